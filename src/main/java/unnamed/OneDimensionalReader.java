/*
 * Base for row-based barcode readers. Subclasses decode one row, and this class chooses which rows
 * to scan and tries each row twice, the second time after row.c(). a retries on image.e() when
 * nothing is found, TRY_HARDER is set and image.d() is true. Static helpers count runs of equal
 * row.a values and score them against a reference pattern.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public abstract class OneDimensionalReader implements ab0 {

  /**
   * Works in 8-bit fixed point, where unitBarWidth is the scaled width of one pattern unit;
   * counters and pattern must have the same length. Example: counters {3,3}, pattern {1,2}, max
   * 204 give total 6 and unit 512, so the limit becomes 408. Both diffs are 256, so the result is
   * 512/6 = 85. Too few pixels, or any single diff over the limit, returns Integer.MAX_VALUE.
   */
  public static int patternMatchVariance(int[] counters, int[] pattern, int maxIndividualVariance) {

    int length = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < length; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {

      return Integer.MAX_VALUE;
    }

    int unitBarWidth = (total << 8) / patternLength;
    maxIndividualVariance = maxIndividualVariance * unitBarWidth >> 8;

    int totalVariance = 0;
    for (int x = 0; x < length; x++) {
      int v = counters[x] << 8;
      int n = pattern[x] * unitBarWidth;
      int diff = v > n ? v - n : n - v;
      if (diff > maxIndividualVariance) {
        return Integer.MAX_VALUE;
      }
      totalVariance += diff;
    }

    return totalVariance / total;
  }

  /**
   * Fills counters with the lengths of consecutive runs of equal row.a values, beginning at start.
   * Example: values T,T,F,T from 0 with three counters and row.b() 4 give {2,1,1}. Throws
   * NotFoundException when start is at or past row.b(), or when runs are missing other than a last
   * run cut off by the row's end.
   */
  public static void recordPattern(hb0 row, int start, int[] counters) throws NotFoundException {
    int numCounters = counters.length;
    Arrays.fill(counters, 0, numCounters, 0);
    int end = row.b();
    if (start >= end) {
      throw NotFoundException.getNotFoundInstance();
    }
    boolean isWhite = !row.a(start);
    int counterPosition = 0;
    int i = start;
    while (i < end) {
      if (row.a(i) ^ isWhite) {
        counters[counterPosition]++;
      }
      else {
        counterPosition++;
        if (counterPosition == numCounters) {
          break;
        } else {
          counters[counterPosition] = 1;
          isWhite = !isWhite;
        }
      }
      i++;
    }

    if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Steps left until counters.length + 1 value changes in row.a have passed, then records forward
   * from one pixel right of that point. counters therefore hold the runs just left of the run
   * containing start. Throws if index 0 comes first.
   */
  public static void recordPatternInReverse(hb0 row, int start, int[] counters) throws NotFoundException {

    int numTransitionsLeft = counters.length;
    boolean last = row.a(start);

    while (start > 0 && numTransitionsLeft >= 0) {
      if (row.a(--start) != last) {
        numTransitionsLeft--;
        last = !last;
      }
    }
    if (numTransitionsLeft >= 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    recordPattern(row, start + 1, counters);
  }

  public abstract bb0 decodeRow(int rowNumber, hb0 row, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException, NotFoundException;

  @Override
  public bb0 a(xa0 image, Map<DecodeHintType,?> hints) {
    try {
      return doDecode(image, hints);
    } catch (Throwable thrown) {
      if (thrown instanceof NotFoundException) {
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        if (tryHarder && image.d()) {
          return doDecode(image.e(), hints);
        }
      }
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void reset() {

  }

  /**
   * Scans outward from the middle row. For height 480 without TRY_HARDER, the step is 480>>5 = 15
   * and up to 15 rows are tried: 240, 225, 255, 210, 270 and so on. With TRY_HARDER, the step is
   * height>>8 (at least 1) and up to height rows are tried. Rows whose image.a throws
   * NotFoundException are skipped, and the scan stops at the first row outside the image.
   */
  public final bb0 doDecode(xa0 image, Map<DecodeHintType,?> hints) {
    int width = image.c();
    int height = image.b();
    hb0 row = new hb0(width);

    int middle = height >> 1;
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
    int maxLines;
    if (tryHarder) {
      maxLines = height;
    } else {
      maxLines = 15;
    }

    for (int i = 0; i < maxLines; i++) {

      int rowStepsAboveOrBelow = (i + 1) >> 1;
      boolean isAbove = (i & 0x01) == 0;
      int rowNumber = middle + rowStep * (isAbove ? rowStepsAboveOrBelow : -rowStepsAboveOrBelow);
      if (rowNumber < 0 || rowNumber >= height) {

        break;
      }

      try {

        row = image.a(rowNumber, row);
      } catch (NotFoundException ignored) {

        continue;
      }
      for (int attempt = 0; attempt < 2; attempt++) {
        // A copied map without NEED_RESULT_POINT_CALLBACK keeps the caller's hints unchanged. The
        // copy is also used for every later row.
        if (attempt == 1) {
          row.c();

          if (hints != null && hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
            Map<DecodeHintType,Object> newHints = new EnumMap<>(DecodeHintType.class);
            newHints.putAll(hints);
            newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            hints = newHints;
          }
        }
        try {

          bb0 result = decodeRow(rowNumber, row, hints);

          if (attempt == 1) {

            // A second-attempt hit is tagged orientation 180, and its first two points get a()
            // mapped to width - a() - 1, so 10 in width 100 becomes 89.
            result.a(ResultMetadataType.ORIENTATION, 180);

            cb0[] points = result.c();
            if (points != null) {
              points[0] = new cb0(width - points[0].a() - 1, points[0].b());
              points[1] = new cb0(width - points[1].a() - 1, points[1].b());
            }
          }
          return result;
        } catch (ReaderException re) {
          // try the next attempt
        }
      }
    }

    // Reached when every scanned row failed both attempts.
    throw sneakyThrow(NotFoundException.getNotFoundInstance());
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
