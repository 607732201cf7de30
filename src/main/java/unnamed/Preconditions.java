/*
 * Argument guards that throw NullPointerException for a null reference or IllegalArgumentException
 * for a false condition, both with no message; checkNotNull returns its argument so it can be used
 * inline.
 */
package unnamed;

public final class Preconditions {
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static void checkArgument(boolean b) {
    if (!b) {
      throw new IllegalArgumentException();
    }
  }
}
