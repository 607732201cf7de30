/*
 * Decoder whose segment value is the last segment unchanged and whose output is prefixed with the
 * fixed text "(3103)".
 */
package unnamed;

public final class Code3103Part extends AiNumericDecoder {
    @Override
    public int computeSegmentValue( int lastSegment ) {
        return lastSegment;
    }

    @Override
    public void appendPrefix( StringBuilder builder, int value ) {
        builder.append("(3103)");
    }

    public Code3103Part( BitRow bitRow ) {
        super( bitRow );
    }
}
