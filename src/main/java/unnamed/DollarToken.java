package unnamed;

/**
 * A decoded character token that tells whether it is the '$' symbol.
 */
public final class DollarToken extends sd0 {

  public final char value;

  public DollarToken(int bestLength, char value) {
    super(bestLength);
    this.value = value;
  }

  public char getValue() {
    return value;
  }

  /**
   * True only for the '$' character, which is fixed at construction.
   */
  public boolean isDollar() {
    return value == '$';
  }

}
