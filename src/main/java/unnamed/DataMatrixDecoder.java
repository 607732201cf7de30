package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class DataMatrixDecoder {

  public final ReedSolomonDecoder rsDecoder;

  public DataMatrixDecoder() {
    rsDecoder = new ReedSolomonDecoder(GaloisField.CODEWORD_FIELD);
  }

  public AztecDecodeResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException {

    BitMatrixParser parser = new BitMatrixParser(bits);
    byte[] codewords = parser.readCodewords();
    // error-correct and copy data blocks together into a stream of bytes
    correctErrors(codewords, 0, 10, 10, 0);
    int mode = (codewords[0] & 0x0F);
    byte[] rawCodewords;
    switch (mode) {
    case 2:
    case 3:
    case 4:
      // Modes 2 to 4: from index 20, 84 data and 40 EC codewords interleaved, corrected as even
      // and odd halves of 42 data and 20 EC each.
      correctErrors(codewords, 20, 84, 40, 1);
      correctErrors(codewords, 20, 84, 40, 2);
      rawCodewords = new byte[94];
      break;
    case 5:
      // Mode 5: 68 data and 56 EC codewords, halves of 34 data and 28 EC.
      correctErrors(codewords, 20, 68, 56, 1);
      correctErrors(codewords, 20, 68, 56, 2);
      rawCodewords = new byte[78];
      break;
    default:
      throw FormatException.getFormatInstance();
    }
    // Output skips the EC bytes at 10..19: 10 + 84 = 94 or 10 + 68 = 78 bytes.
    System.arraycopy(codewords, 0, rawCodewords, 0, 10);
    System.arraycopy(codewords, 20, rawCodewords, 10, rawCodewords.length - 10);
      return DecodedBitStreamParser.decode(rawCodewords,mode);
  }

  /**
   * <p>Given data and error-correction codewords received, possibly corrupted by errors, attempts to
   * correct the errors in-place.</p>
   *
   * @param codewordBytes data and error correction codewords
   * @param start first index in array to consider, inclusive
   * @param dataCodewords number of codewords that are data bytes
   * @param ecCodewords number of codewords that are error correction codewords
   * @param step 0 to use all codewords, 1 or 2 to use only those at even or odd indexes
   * @throws ChecksumException if error correction fails
   */
  public final void correctErrors(byte[] codewordBytes,
                             int start,
                             int dataCodewords,
                             int ecCodewords,
                             int step) throws ChecksumException {
    int codewords = dataCodewords + ecCodewords;
    // every other codeword is used when only the even or odd ones are corrected
    int divisor = step == 0 ? 1 : 2;
    // First read into an array of ints
    int[] codewordsInts = new int[codewords / divisor];
    for (int i = 0; i < codewords; i++) {
      // step 1 takes even i, step 2 odd i; i / 2 packs the chosen codewords densely.
      if (step == 0 || i % 2 == step - 1) {
          codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
      }
    }
    try {
        // EC count per half, e.g. 40 / 2 = 20; all counts used here are even.
        rsDecoder.decode(codewordsInts, ecCodewords / divisor);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codewords
    for (int i = 0; i < dataCodewords; i++) {
      if (step == 0 || i % 2 == step - 1) {
        codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
      }
    }
  }

}
