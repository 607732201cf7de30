/*
 * Declares a single offer call with no arguments or result.
 */
package unnamed;

public interface Offerable {
    void offer();
}
