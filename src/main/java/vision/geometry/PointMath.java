/*
 * Geometry helpers for distances, rounding and array sums.
 */
package vision.geometry;

public final class PointMath {
   public static float distance(float fx1, float fy1, float fx2, float fy2) {
      float dx = fx1 - fx2;
      float dy = fy1 - fy2;
      return (float) Math.sqrt(dx * dx + dy * dy);
   }

   public static float distance(int x1, int y1, int x2, int y2) {
      int dx = x1 - x2;
      int dy = y1 - y2;
      return (float) Math.sqrt(dx * dx + dy * dy);
   }

   public static int round(float d) {
      // Rounds half away from zero: 2.5 gives 3, -2.5 gives -3, -1.4 gives -1.
      return (int) (d + (d < 0.0F ? -0.5F : 0.5F));
   }

   /**
    * Returns 0 for an empty array.
    */
   public static int sum(int[] values) {
      int total = 0;
      for (int value : values) {
         total += value;
      }

      return total;
   }
}
