/*
 * Decoder base that turns a numeric field read from the bit array into text. The text is a prefix
 * written by the subclass, followed by a value the subclass computes, padded with leading zeros.
 */
package unnamed;

public abstract class GroupedDigitEncoder extends AbstractExpandedDecoder {

    /**
     * @param information the bits to decode
     */
    public GroupedDigitEncoder(BitArray information) {
        super(information);
    }

    public abstract int computeSegmentValue(int value);
    public abstract void appendPrefix(StringBuilder buf, int value);

    public void appendEncodedGroup(StringBuilder buf, int offset, int divideValue) {

        int threeDigits = getGeneralDecoder().extractNumericValueFromBitArray(offset, divideValue);
        appendPrefix(buf, threeDigits);

        int value = computeSegmentValue(threeDigits);

        // Pad the value with leading zeros to six digits
        for (int mod = 100000; mod > 1; mod /= 10) {
            // Each divisor from 100000 down to 10 that exceeds the value adds one zero. So 42
            // becomes 000042, 0 becomes 000000, and values of a million or more get no zeros.
            if ((value / mod) == 0) {
                buf.append('0');
            }
        }
        buf.append(value);
    }
}
