package unnamed;

import java.math.RoundingMode;

public final class LongMath {

  /**
   * Divides p by q rounding as mode says; q of zero throws. Examples: 7/2 HALF_EVEN gives 4, -7/2
   * FLOOR gives -4.
   */
  public static long divideRounded(long p, long q, RoundingMode mode) {
    ConditionChecks.checkNotNull(mode);
    long div = p / q; // throws if q == 0
    long rem = p - q * div; // equals p % q

    if (rem == 0) {
      return div;
    }

    /*
     * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
     * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
     * p / q.
     *
     * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
     */
    long signum = 1 | ((p ^ q) >> (Long.SIZE - 1));
    boolean increment;
    switch (mode) {
      case UNNECESSARY:
        // rem is nonzero here because exact quotients returned earlier, so this check receives
        // false.
        ArgChecks.checkRoundingUnnecessary(rem == 0);
        // fall through
      case DOWN:
        increment = false;
        break;
      case UP:
        increment = true;
        break;
      case CEILING:
        increment = signum > 0;
        break;
      case FLOOR:
        increment = signum < 0;
        break;
      case HALF_EVEN:
      case HALF_DOWN:
      case HALF_UP:
        long absRem = Math.abs(rem);
        // Example: rem 3, q 7 gives 3 - (7 - 3) = -1, below half, so no increment.
        long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
        // subtracting two nonnegative longs can't overflow
        // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
        if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
          increment = (mode == RoundingMode.HALF_UP | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
        } else {
          increment = cmpRemToHalfDivisor > 0; // closer to the UP value
        }
        break;
      default:
        throw new AssertionError();
    }
    // Adding signum moves one step away from zero in the direction of the true quotient.
    return increment ? div + signum : div;
  }

  private static  final long[][] MAX_PRIME_FACTORS = {
          {291830, 126401071349994536L},
          {885594168, 725270293939359937L, 3569819667048198375L},
          {273919523040L, 15, 7363882082L, 992620450144556L},
          {47636622961200L, 2, 2570940, 211991001, 3749873356L},
          {7999252175582850L, 2, 4130806001517L, 149795463772692060L, 186635894390467037L,
                  3967304179347715805L},
          {585226005592931976L, 2, 123635709730000L, 9233062284813009L, 43835965440333360L,
                  761179012939631437L, 1263739024124850375L},
          {Long.MAX_VALUE, 2, 325, 9375, 28178, 450775, 9780504, 1795265022}
  };
}
