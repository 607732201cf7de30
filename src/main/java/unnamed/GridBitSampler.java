/*
 * Reads a grid of modules out of a binary image by mapping each module's center through a
 * perspective transform and copying the image bit found there. The first overload builds the
 * transform from four destination and four source corner points and passes it to the second. The
 * second fills a BitMatrix row by row. It throws NotFoundException for non-positive sizes or for
 * points that land outside the image.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class GridBitSampler extends GridSampler {

  @Override
  public BitMatrix sampleGrid(BitMatrix image,
                              int dimensionX,
                              int dimensionY,
                              float p1ToX, float p1ToY,
                              float p2ToX, float p2ToY,
                              float p3ToX, float p3ToY,
                              float p4ToX, float p4ToY,
                              float p1FromX, float p1FromY,
                              float p2FromX, float p2FromY,
                              float p3FromX, float p3FromY,
                              float p4FromX, float p4FromY) throws NotFoundException {

    PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(p1ToX, p1ToY, p2ToX, p2ToY, p3ToX, p3ToY, p4ToX, p4ToY, p1FromX, p1FromY, p2FromX, p2FromY, p3FromX, p3FromY, p4FromX, p4FromY);
    return sampleGrid(image, dimensionX, dimensionY, transform);
  }

  @Override
  public BitMatrix sampleGrid(BitMatrix image,
                              int dimensionX,
                              int dimensionY,
                              PerspectiveTransform transform) throws NotFoundException {
    if (dimensionX <= 0 || dimensionY <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
    // Holds one row as interleaved x,y pairs of module centers; with dimensionX 3, row 0 is [0.5,
    // 0.5, 1.5, 0.5, 2.5, 0.5] before transforming.
    float[] points = new float[dimensionX << 1];
    for (int y = 0; y < dimensionY; y++) {
      int max = points.length;
      float iValue = (float) y + 0.5f;
      for (int x = 0; x < max; x += 2) {
        points[x] = (float) (x >> 1) + 0.5f;
        points[x + 1] = iValue;
      }
      // The whole row is transformed in place, which is why the array is refilled at the top of
      // each row.
      transform.transformPoints(points);
      // Quick check to see if points transformed to something inside the image;
      // sufficient to check the endpoints
      GridSampler.checkAndNudgePoints(image, points);
      for (int x = 0; x < max; x += 2) {
        try {
          // Float coordinates are cast to int, truncating toward zero, and x >> 1 turns the pair
          // index back into the module column.
          if (image.get((int) points[x], (int) points[x + 1])) {
            // Black(-ish) pixel
            bits.set(x >> 1, y);
          }
        } catch (ArrayIndexOutOfBoundsException aioobe) {
          // A skewed transform can map inner points outside the image even when the
          // endpoints are in bounds; report that as not found.
          throw NotFoundException.getNotFoundInstance();
        }
      }
    }
    return bits;
  }

}
