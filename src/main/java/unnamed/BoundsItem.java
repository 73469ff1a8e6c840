/*
 * Places an item horizontally centred in the view and gives it a vertical top when it first
 * becomes shown during its display window. updateOffset reads the clock in timer. Outside the
 * window it hides the item and parks it at the view's right edge; inside the window it places the
 * item once. getBounds and the edge getters report the rectangle built from x, y, width and
 * height, and computeOffset caches the centred x for each pair of view width and item width.
 */
package unnamed;

public class BoundsItem extends CacheEntry {
   public float x = 0.0F;
   /**
    * A y of -1 marks an item with no position; updateOffset sets it back to -1 whenever the item
    * falls outside its window.
    */
   public float y = -1.0F;
   /**
    * getBounds returns this same array on every call, so the next call overwrites the values an
    * earlier caller received.
    */
   public float[] bounds = null;
   public int cachedWidth;
   public float cachedSize;
   public float cachedOffset;

   public BoundsItem(DurationSpec duration) {
      this.duration = duration;
   }

   @Override
   public final float getLeft() {
      return   this.x;
   }

   @Override
   public final float getRight() {
      return   this.x + this.width;
   }

   @Override
   public final float getTop() {
      return   this.y;
   }

   @Override
   public final float getBottom() {
      return   this.y + this.height;
   }

   @Override
   public final float[] getBounds(DisplaySurface surface, long time) {
      if (!this.isMeasured()) {
         return null;
      } else {
         // The left bound is recomputed as the centred offset rather than read from x, so until
         // updateOffset places the item it can differ from getLeft.
         float offset = this.computeOffset(surface);
         if (this.bounds == null) {
            this.bounds = new float[4];
         }

         this.bounds[0] = offset;
         this.bounds[1] = this.y;
         this.bounds[2] = offset    + this.width;
         this.bounds[3] = this.y + this.height;
         return this.bounds;
      }
   }

   @Override
   public final void updateOffset(DisplaySurface surface, float top) {
      PlaybackClock clock = this.timer;
      if (clock != null) {
         long elapsed = clock.currentTime - this.getTime();
         // The window is open at both ends. For example, with a duration of 4000, an elapsed time
         // of 0 or 4000 hides the item, while 1 through 3999 keep it visible.
         if (elapsed <= 0L || elapsed >= this.duration.value) {
            this.visibility = 0;
            this.y = -1.0F;
            this.x = ((CanvasRenderer)surface).viewWidth;
            return;
         }

          // Once the item is shown its position stays fixed, and only leaving the window resets
          // it.
          if (this.isShown()) 
             return;
         
         this.x = this.computeOffset(surface);
         this.y = top;
         this.setShown(true);
      }
   }

   // Horizontally centred position, cached per view width and item width.
   public final float computeOffset(DisplaySurface surface) {
      if (this.cachedWidth != ((CanvasRenderer)surface).viewWidth || this.cachedSize != this.width) {
         int viewWidth = ((CanvasRenderer)surface).viewWidth;
         this.cachedSize = this.width;
         this.cachedWidth = viewWidth;
         // Example: with a view width of 1920 and an item width of 400, the offset is (1920 - 400)
         // / 2 = 760.
         this.cachedOffset = ((float)viewWidth - this.width) / 2.0F;
      }

      return this.cachedOffset;
   }

   @Override
   public int getType() {
      return 5;
   }
}
