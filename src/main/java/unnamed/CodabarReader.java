package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * <p>Decodes Codabar barcodes.</p>
 *
 */
public final class CodabarReader extends OneDimensionalReader {

  public static final char[] ALPHABET = "0123456789-$:/.+ABCDTN".toCharArray();

  /**
   * These represent the encodings of characters, as patterns of wide and narrow bars. The 7 least-significant bits of
   * each int correspond to the pattern of wide and narrow, with 1s representing "wide" and 0s representing narrow.
   */
  public static final int[] CHAR_PATTERNS = {
      0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
      0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E, // -$:/.+ABCD
      0x01A, 0x029 // TN
  };

  // official start and end patterns
  public static final char[] START_END = { 'E', '*', 'A', 'B', 'C', 'D', 'T', 'N' };


  /**
   * @param counters widths of the 7 elements of one character
   * @return The decoded character, or '!' if no match is being found
   */
  public static char toNarrowWidePattern(int[] counters) {
    int length = counters.length;
    int minWidth = Integer.MAX_VALUE;
    int threshold = 0;
    for (int i = 0; i < length; i++) {
      if (counters[i] < minWidth) {
        minWidth = counters[i];
      }
      if (counters[i] > threshold) {
        threshold = counters[i];
      }
    }
    // Lower the threshold until 2 or 3 wide elements form a known pattern
    do {
      int wideCount = 0;
      int pattern = 0;
      for (int i = 0; i < length; i++) {
        if (counters[i] > threshold) {
          pattern |= 1 << length - 1 - i;
          wideCount++;
        }
      }
      if (wideCount == 2 || wideCount == 3) {
        for (int i = 0; i < CHAR_PATTERNS.length; i++) {
          if (CHAR_PATTERNS[i] == pattern) {
            return ALPHABET[i];
          }
        }
      }
    } while (--threshold > minWidth);
    return '!';
  }



  /** Returns the start and end offsets of the start pattern. */
  public static int[] findStartGuard(BitArray row) throws NotFoundException {
    int nextStart = row.getNextSet(0);
    int[] counters = new int[7]; // A Codabar symbol is made up of 4 bars and 3 spaces
    char wideBar;
    int nusedLen = counters.length;
    int patternStart = nextStart;
    boolean isWhite = false;
    int counterPosition = 0;
    for (int i = nextStart, e = row.getSize(); i < e; i++) {
      if (row.get(i) ^ isWhite) {
        counters[counterPosition]++;
      }
      else {
        if (counterPosition == nusedLen - 1) {
          try {
            wideBar = toNarrowWidePattern(counters);
            // Look for whitespace before start pattern, >= 50% of width of start pattern
            // We make an exception if the whitespace is the first element in the row
            if (contains(START_END, wideBar) &&
                row.isRange(Math.max(0, patternStart - (i - patternStart) / 2), patternStart, false)) {
              return new int[]{patternStart, i};
            }
          }
          catch (IllegalArgumentException ignored) {
            // invalid range, keep scanning
          }
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0,  nusedLen - 2);
          counters[nusedLen - 2] = 0;
          counters[nusedLen - 1] = 0;
          counterPosition--;
        }
        else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  public static boolean contains(char[] array, char key) {
    if (array != null) {
      for (char c : array) {
        if (c == key) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints) throws NotFoundException {
    int[] start = findStartGuard(row);
    start[1] = 0;
    int startOffset = row.getNextSet(start[1]);
    int endOffset   = row.getSize();

    StringBuilder result = new StringBuilder();
    int[] counters = new int[7];

    while (true) {
      for (int i = 0; i < counters.length; i++) {
        counters[i] = 0;
      }

      OneDimensionalReader.recordPattern(row, startOffset, counters);
      char decodedChar = toNarrowWidePattern(counters);
      if (decodedChar == '!') {
        throw NotFoundException.getNotFoundInstance();
      }
      result.append(decodedChar);

      int patternEnd = startOffset;
      for (int counter : counters) {
        patternEnd += counter;
      }

      // Read off white space
      int nextStartOffset = row.getNextSet(patternEnd);
      if (nextStartOffset >= endOffset) {
        int patternSize = 0;
        for (int counter : counters) {
          patternSize += counter;
        }

        // To avoid false positives with 2D barcodes (and other patterns), make
        // an assertion that there's white space following the last character.
        int trailingWhitespace = nextStartOffset - startOffset - patternSize;
        if (nextStartOffset != endOffset && trailingWhitespace / 2 < patternSize) {
          throw NotFoundException.getNotFoundInstance();
        }

        if (result.length() < 2) {
          throw NotFoundException.getNotFoundInstance();
        }

        char startchar = result.charAt(0);
        if (!contains(START_END, startchar)) {
          // no start/end
          throw NotFoundException.getNotFoundInstance();
        }

        // Cut everything between the first repeat of the start character and the last character
        for (int k = 1; k < result.length(); k++) {
          if (result.charAt(k) == startchar) {
            if ((k + 1) != result.length()) {
              result.delete(k + 1,  result.length() -1);
              break;
            }
          }
        }

        if (result.length() <= 6) {
          throw NotFoundException.getNotFoundInstance();
        }
        // remove stop/start characters
        result.deleteCharAt(result.length() - 1);
        result.deleteCharAt(0);

        float left = (start[1] + start[0]) / 2.0f;
        float right = (nextStartOffset + startOffset) / 2.0f;

        return new Result(
            result.toString(),
            null,
            new ResultPoint[] {
              new ResultPoint(left, (float) rowNumber),
              new ResultPoint(right, (float) rowNumber)},
            BarcodeFormat.CODABAR);
      }
      startOffset = nextStartOffset;
    }
  }
}
