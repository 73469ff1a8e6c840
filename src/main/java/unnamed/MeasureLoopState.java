/*
 * Places draw items vertically in rows. It keeps a queue of placed items and a RowFinder that
 * scans the queue to choose where the next item goes. measureItem derives a top Y from the
 * finder's results, checks whether the item fits, and lets an optional callback veto the placement
 * before updating the item and the queue. An item that does not fit empties the queue through
 * cancel.
 */
package unnamed;

public class MeasureLoopState {

	public void cancel() {
		isCanceled = true;
		queue.clear();
	}

	public void measureItem(DrawItem item, Renderer renderer, EnqueueCallback callback) {
		if (!item.isExpired()) {
			final CanvasRenderer axisRenderer = (CanvasRenderer) renderer;
			boolean isShown = item.isShown();
			final HitListener queue = this.queue;
			// These defaults hold for items already shown. For new items they are replaced by the
			// finder's results.
			boolean willOverlap = !isShown && !queue.isEmpty();
			final int spacing = axisRenderer.config.itemSpacing;
			float itemY = 0.0f;
			DrawItem insertAfter = null;
			boolean overflows;
			int skippedItems;
			if (!isShown) {
				isCanceled = false;
				RowFinder finder = tracker;
				finder.renderer = axisRenderer;
				finder.target = item;
				queue.forEachItem(finder);
				final int lineCount = finder.lineCount;
				DrawItem firstItem = finder.firstItem;
				DrawItem matchedItem = finder.matchedItem;
				DrawItem lastItem = finder.lastItem;
				DrawItem fallbackItem = finder.fallbackItem;
				final boolean reuseRow = finder.reuseRow;
				isShown = finder.alreadyShown;
				willOverlap = finder.willOverlap;
				boolean checkBounds;
				// Priority: after a match, place the item below the last item, or else at the
				// match's top. Otherwise use a reusable row, then below the last item, then the
				// top of an empty queue, then the first item's slot. For example, a last bottom of
				// 40 with spacing 10 gives itemY 50.
				if (matchedItem != null) {
					if (lastItem != null) {
						itemY = lastItem.getBottom() + spacing;
					} else {
						itemY = matchedItem.getTop();
					}

					if (matchedItem != item) {
						insertAfter = matchedItem;
						isShown = false;
					}
					checkBounds = true;
				} else if (reuseRow && fallbackItem != null) {
					itemY = fallbackItem.getTop();
					checkBounds = false;
					isShown = false;
				} else if (lastItem != null) {
					itemY = spacing + lastItem.getBottom();
					checkBounds = true;
					willOverlap = false;
				} else if (firstItem == null) {
					itemY = 0.0f;
					checkBounds = true;
				} else {
					itemY = firstItem.getTop();
					insertAfter = firstItem;
					checkBounds = true;
					isShown = false;
				}

				if (checkBounds) {
					overflows = canSkip(item, axisRenderer, itemY, firstItem);
				} else {
					overflows = false;
				}

				// An item that does not fit restarts from the top
				if (overflows) {
					itemY = 0.0f;
					skippedItems = 1;
					willOverlap = true;
				} else {
					// When the item displaces another, one fewer line counts as skipped.
					skippedItems = insertAfter != null ? lineCount - 1 : lineCount;
				}

				// An item placed at the very top is always queued again as new.
				if (itemY == 0.0f) {
					isShown = false;
				}
			} else {
				skippedItems = 0;
				overflows = false;
			}

			// A callback returning true leaves the item and the queue untouched, even when the
			// item overflowed.
			if (callback == null || !callback.shouldSkip(skippedItems, item, willOverlap)) {
				if (overflows) {
					cancel();
				}

				item.getLeft();
				item.updateStart(axisRenderer, itemY);
				if (!isShown) {
					// Drops the displaced item recorded in insertAfter before queueing this one.
					queue.remove(insertAfter);
					queue.add(item);
				}

			}
		}
	}

	/**
	 * True for a negative Y, a first item not at the top, or a bottom past viewHeight. For
	 * example, itemY 450 with height 60 in a 500-high view gives 510 > 500.
	 */
	public boolean canSkip(DrawItem item, Renderer renderer, float itemY, DrawItem firstItem) {
		CanvasRenderer axisRenderer = (CanvasRenderer) renderer;
		return itemY < 0.0f || firstItem != null && firstItem.getTop() > 0.0F || itemY + item.height > axisRenderer.viewHeight;
	}

	public final HitListener queue = new HitListener(1, 0);

	public boolean isCanceled = false;

	public final RowFinder tracker;

	{
		tracker = new RowFinder(this);
	}
}
