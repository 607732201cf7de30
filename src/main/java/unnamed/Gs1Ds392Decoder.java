/*
 * Builds a string from the information bits and fails with NotFoundException when fewer than 48
 * bits exist. Otherwise it appends the prefix, wraps the number decoded at bit 48 in "(392...)",
 * then appends the general-purpose fields decoded from bit 50.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class Gs1Ds392Decoder extends AbstractGeneralDecoder {

    public Gs1Ds392Decoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException {
        if (this.getInformation().getSize() < 48) {
            throw NotFoundException.getNotFoundInstance();
        }

        StringBuilder buf = new StringBuilder();

        this.appendPrefix(buf, 8);

        int currentPos = this.getFieldParser().decodeNumeric(48, 2);
        buf.append("(392");
        buf.append(currentPos);
        buf.append(')');

        DecodedInformation general = this.getFieldParser().decodeGeneralPurposeFields(50, null);
        buf.append(general.getValue());

        return buf.toString();
    }
}
