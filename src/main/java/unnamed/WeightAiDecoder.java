/*
 * Splits a numeric weight segment at 10000: values below it keep prefix (3202) unchanged, while
 * larger values get (3203) and lose 10000, so 12345 becomes 2345.
 */
package unnamed;

public final class WeightAiDecoder extends AiNumericDecoder {

  public WeightAiDecoder(BitArray information) {
    super(information);
  }

  @Override
  public int computeSegmentValue(int AiSegmentPrefixSize) {
    int v = AiSegmentPrefixSize;
    return v < 10000 ? v : v - 10000;
  }

  @Override
  public void appendPrefix(StringBuilder buf, int AiSegmentPrefixSize) {
    buf.append(AiSegmentPrefixSize < 10000 ? "(3202)" : "(3203)");
  }
}
