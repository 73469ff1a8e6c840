/*
 * Keeps the latest column and row counts and pixel size, counting how often the pixel size
 * changes.
 */
package unnamed;

public final class SizeTracker {
   public int changeCount;
   public float width;
   public float height;
   public int cols;
   public int rows;

   public final void update(int cols, int rows, float width, float height) {
      // Float.compare treats NaN as equal to NaN and -0.0 as different from 0.0; a change in cols
      // or rows alone is not counted.
      if (Float.compare(this.width, width) != 0 || Float.compare(this.height, height) != 0) {
         ++this.changeCount;
      }

      this.cols = cols;
      this.rows = rows;
      this.width = width;
      this.height = height;
   }
}
