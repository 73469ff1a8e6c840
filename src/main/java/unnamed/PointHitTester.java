/*
 * For each visited cache entry, copies the entry's bounds into a RectF and reports the entry to
 * hitListener when the stored point lies strictly inside those bounds. Each visit returns 0
 * whether or not it was a hit.
 */
package unnamed;

import android.graphics.RectF;

public final class PointHitTester extends IndexedNode {
    public final RectHolder rectHolder;
    public final float pointX;
    public final float pointY;
    public final HitListener hitListener;

    public PointHitTester(RectHolder rectHolder, float pointX, float pointY, HitListener hitListener) {
        super(13);
        this.rectHolder = rectHolder;
        this.pointX = pointX;
        this.pointY = pointY;
        this.hitListener = hitListener;
    }

    @Override
    public final int visit(CacheEntry cacheEntry) {
        // The RectF inside rectHolder is overwritten on every visit, so any other reader of it
        // sees only the most recent entry's values.
        RectF v = (RectF) this.rectHolder.rect;
        v.set(cacheEntry.left(), cacheEntry.top(), cacheEntry.right(), cacheEntry.bottom());
        float f = this.pointX;
        float f2 = this.pointY;
        // test the bounds against a zero-sized rectangle at the point
        if (v.intersect(f - 0.0f, f2 - 0.0f, f + 0.0f, f2 + 0.0f)) {
            this.hitListener.onHit(cacheEntry);
        }
        // The result does not depend on whether the listener was called.
        return 0;
    }
}
