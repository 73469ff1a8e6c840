/*
 * Holds a main Bitmap with its Canvas, a two-dimensional grid of tile bitmaps, a tile count and x
 * and y offsets. reset is synchronized on the instance. It detaches and recycles the main bitmap,
 * zeroes offsetX and tileCount, and then recycles every tile through recycleTiles.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class TileBitmapCache {
    public Bitmap bitmap;
    public Canvas canvas;
    public Bitmap[][] tiles;
    public int tileCount;
    public int offsetX;
    public int offsetY;

    public final void recycleTiles() {
        Bitmap[][] bitmapArray = this.tiles;
        // The field is cleared before the loop, so the walk runs on the detached array.
        this.tiles = null;
        if (bitmapArray != null) {
            int row = 0;
            while (row < bitmapArray.length) {
                int column = 0;
                // Each row's own length bounds the inner loop, so rows may differ in size; null
                // tiles are skipped, and recycled ones are set to null.
                while (column < bitmapArray[row].length) {
                    Bitmap bitmap = bitmapArray[row][column];
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmapArray[row][column] = null;
                    }
                    ++column;
                }
                ++row;
            }
        }
    }

    public final synchronized void reset() {
        Bitmap bitmap = this.bitmap;
        // canvas and offsetY keep their values through reset.
        this.bitmap = null;
        this.offsetX = 0;
        this.tileCount = 0;
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.recycleTiles();
    }
}
