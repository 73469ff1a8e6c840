/*
 * Moves an item horizontally based on elapsed time, while keeping the Y it was given when first
 * shown. updateStart hides the item by setting visibility to 0 when there is no clock or the
 * elapsed time falls outside the duration. Otherwise it recomputes x and sets y only on first
 * show. getVertices then reports the item's box at any render time and reuses one array.
 */
package unnamed;

public final class TrackedFloatNode extends MovingItem {

	@Override
	public final float getLeft() {
		return x;
	}

	@Override
	public final int getShapeType() {
		return 6;
	}

	@Override
	public final float getBottom() {
		return y + height;
	}

	@Override
	public final float getTop() {
		return y;
	}

	@Override
	public final void updateStart(Renderer renderer, float topY) {
		if (this.clock == null) {
			this.visibility = 0;
		} else {
			long now = this.clock.currentTime;
			long timeSinceCollision = now - getStartTime();
			// Zero elapsed time counts as outside the window, as does an elapsed time of exactly
			// duration.millis.
			if (timeSinceCollision > 0L && timeSinceCollision < duration.millis) {
				this.x = this.computeX(renderer, now);
				if (!this.isShown()) {
					this.y = topY;
					this.setShown(true);
				}
			} else {
				this.visibility = 0;
			}
		}
	}

	@Override
	public final float getRight() {
		return x + width;
	}

	@Override
	public final float computeX(Renderer renderer, long now) {
		long collisionTimeMs = now - getStartTime();
		// Once the duration has passed, x is set to viewWidth.
		if (collisionTimeMs >= duration.millis) {
			return ((CanvasRenderer) renderer).viewWidth;
		} else {
			// x grows linearly and starts one width left of zero. For example, speed 0.5 at 200 ms
			// with width 80 gives 100 - 80 = 20.
			float distance = speed * collisionTimeMs;
			return distance - width;
		}
	}

	@Override
	public final float[] getVertices(Renderer renderer, long renderTimeMs) {
		if (!isMeasured()) return null;
		float left = this.computeX(renderer, renderTimeMs);
		// One array is allocated and then overwritten on each call, so callers who keep the values
		// must copy them.
		if (vertices == null) vertices = new float[4];
		vertices[0] = left;
		vertices[1] = y;
		vertices[2] = left + width;
		vertices[3] = y + height;

		return vertices;
	}

	public TrackedFloatNode(TimeBudget timeBudget) {
		super(timeBudget);
	}
}
