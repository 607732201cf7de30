/*
 * Builds a text result from the bits: after whatever a(buff, 8) appends, it adds "(393", the 2-bit
 * value at bit 48 and ')', the 10-bit value at bit 50, then the string read from bit 60.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class Ai393xDecoder extends AbstractGeneralDecoder {

    public Ai393xDecoder(BitArray info) {
        super(info);
    }

    @Override
    public String decodeInformation() throws NotFoundException {
        // Below 48 decoding fails before any field is read.
        if (b().b() < 48) {
            throw NotFoundException.a();
        }

        StringBuilder buff = new StringBuilder();

        a(buff, 8);

        int lastAi = a().a(48, 2);
        buff.append("(393");
        buff.append(lastAi);
        buff.append(')');

        int firstThreeDigits = a().a(50, 10);
        // Pads to three digits: 7 gives "007", 42 gives "042".
        if (firstThreeDigits / 100 == 0) {
            buff.append('0');
        }
        if (firstThreeDigits / 10 == 0) {
            buff.append('0');
        }
        buff.append(firstThreeDigits);

        BitArrayReader generalDecoder = a();

        String generalString = generalDecoder.a(60, null).b();
        buff.append(generalString);

        return buff.toString();
    }
}
