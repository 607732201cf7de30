/*
 * Holds three weighted points taken from the first three slots of an array, in array order.
 */
package unnamed;

public final class PointTriple {
   public final WeightedPoint first;
   public final WeightedPoint second;
   public final WeightedPoint third;

   /**
    * Arrays shorter than three throw ArrayIndexOutOfBoundsException, and any extra elements are
    * ignored.
    */
   public PointTriple(WeightedPoint[] obj) {
      this.first = obj[0];
      this.second = obj[1];
      this.third = obj[2];
   }

   public WeightedPoint getFirst() {
      return this.first;
   }

   public WeightedPoint getSecond() {
      return this.second;
   }

   public WeightedPoint getThird() {
      return this.third;
   }
}
