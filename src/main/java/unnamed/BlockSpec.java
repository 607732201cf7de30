/*
 * Holds a detected symbol's bit matrix and result points, passed on to the DetectorResult
 * constructor, together with a compact flag and two codeword counts that the getters return
 * unchanged.
 */
package unnamed;

public final class BlockSpec extends DetectorResult {

  public final boolean compact;
  public final int dataCapacity;
  public final int errorCapacity;

  public BlockSpec(BitMatrix bits,
            ResultPoint[] points,
            boolean compact,
            int maxCodewords,
            int maxCodewordsRecommended) {
    super(bits, points);
    this.compact = compact;
    // Receives the maxCodewords argument, and the next line receives maxCodewordsRecommended,
    // despite the field names.
    this.dataCapacity = maxCodewords;
    this.errorCapacity = maxCodewordsRecommended;
  }

  public int getDataCapacity() {
    return dataCapacity;
  }

  public int getErrorCapacity() {
    return errorCapacity;
  }

  public boolean isCompact() {
    return compact;
  }
}
