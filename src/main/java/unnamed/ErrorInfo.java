/*
 * Has no fields, and the constructor keeps neither of its arguments.
 */
package unnamed;

public class ErrorInfo {
    public ErrorInfo(String str, int value) {
    }
}
