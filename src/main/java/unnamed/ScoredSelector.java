/*
 * Decides skipping from an entry's extent and the canvas height.
 */
package unnamed;

public class ScoredSelector extends MeasureLoopState {

    @Override
    public boolean canSkip(CacheEntry entry, LayoutContext layout, float availableWidth, CacheEntry startEntry) {
        CanvasRenderer canvas = (CanvasRenderer) layout;
        // Width 80 plus extent 30 gives 110, above viewHeight 100, so the result is true.
        return availableWidth + entry.extent > canvas.viewHeight;
    }
}
