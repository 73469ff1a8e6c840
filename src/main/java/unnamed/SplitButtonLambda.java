/*
 * Captures a shape, padding, layout direction and content lambda, so one Function2 can call either
 * of two SplitButtonDefaults functions with them once it receives the Composer and changed value.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SplitButtonLambda implements Function2 {
	public final int caseIndex;

	public final PaddingValues padding;

	public final LayoutDirection direction;

	public final Function3 content;

	public final Shape shape;

	/**
	 * Shape comes first here, matching the argument order that invoke uses in both branches.
	 */
	public SplitButtonLambda(Shape shape, PaddingValues padding, LayoutDirection direction, Function3 content, int caseIndex) {
		this.caseIndex = caseIndex;
		this.shape = shape;
		this.padding = padding;
		this.direction = direction;
		this.content = content;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int caseIndex = this.caseIndex;
		// Index 0 calls f. Any other index calls a.
		switch (caseIndex) {
		case 0:
			return SplitButtonDefaults.f(
					this.shape,
					this.padding,
					this.direction,
					this.content,
					(Composer) composer,
					(Integer) changed);
		default:
			return SplitButtonDefaults.a(
					this.shape,
					this.padding,
					this.direction,
					this.content,
					(Composer) composer,
					(Integer) changed);
		}
	}
}
