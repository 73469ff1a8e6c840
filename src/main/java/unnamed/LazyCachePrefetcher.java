/*
 * Adapts a cache window into a Function1 that takes a list. By case index, it hands the window and
 * the list either to method d of LazyGridState.Companion or to method b of LazyListState.Companion
 * and returns that result.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyCachePrefetcher implements Function1 {
	public final int caseIndex;

	public final LazyLayoutCacheWindow cacheWindow;

	public LazyCachePrefetcher(LazyLayoutCacheWindow cacheWindow, int caseIndex) {
		this.caseIndex = caseIndex;
		this.cacheWindow = cacheWindow;
	}

	@Override
	public final Object invoke(Object input) {
		int caseIndex = this.caseIndex;
		LazyLayoutCacheWindow cacheWindow = this.cacheWindow;
		List list = (List) input;
		// Index 0 takes the grid path. All other indexes take the list path.
		switch (caseIndex) {
		case 0:
			return ((LazyGridState.Companion) null).d(cacheWindow, list);
		default:
			return ((LazyListState.Companion) null).b(cacheWindow, list);
		}
	}
}
