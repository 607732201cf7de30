/*
 * Holds one compile-time int constant named for a toast view.
 */
package unnamed;

public final class ToastResIds {
  public static final int utils_toast_view = 2131558749;
}
