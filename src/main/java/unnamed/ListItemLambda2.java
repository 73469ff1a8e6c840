/*
 * Captures padding, layout direction, an index, a content lambda and a State, so one Function2 can
 * later call either of two ListItemKt functions with them plus the Composer and changed value it
 * receives.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

public final class ListItemLambda2 implements Function2 {
	public final int caseIndex;

	public final LayoutDirection direction;

	public final int itemIndex;

	public final Function2 content;

	/**
	 * Both targets take the same parameter list in this order, so the stored values reach either
	 * branch unchanged.
	 */
	public ListItemLambda2(PaddingValues padding, LayoutDirection direction, int itemIndex, Function2 content, State state, int caseIndex) {
		this.caseIndex = caseIndex;
		this.padding = padding;
		this.direction = direction;
		this.itemIndex = itemIndex;
		this.content = content;
		this.state = state;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int caseIndex = this.caseIndex;
		// Index 0 calls x. Any other index calls b.
		switch (caseIndex) {
		case 0:
			return ListItemKt.x(this.padding, this.direction, this.itemIndex, this.content, this.state, (Composer) composer, (Integer) changed);
		default:
			return ListItemKt.b(this.padding, this.direction, this.itemIndex, this.content, this.state, (Composer) composer, (Integer) changed);
		}
	}

	public final PaddingValues padding;

	public final State state;
}
