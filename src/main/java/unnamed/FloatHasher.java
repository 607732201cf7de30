package unnamed;

public final class FloatHasher {

  /** Returns the same value as {@code Float.hashCode(float)}. */
  public static int hashFloat(float value) {
    // The boxed form matches Float.hashCode(float), which older Android levels lack.
    return Float.valueOf(value).hashCode();
  }
}
