/*
 * Carries a receiver, an integer and a context object, and on each call passes them with the cast
 * argument to one of eight callbacks picked by kind. Kinds outside 0..6 go to the text-style
 * provider callback. The stored fields are typed Any?, so they are only checked when invoke casts
 * them. A mismatched receiver or context therefore fails at call time rather than at construction.
 */
package unnamed

import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.CacheWindowScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LegacyCacheWindowLogic
import androidx.compose.foundation.text.modifiers.TextStyleProviderNodeKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.TextStyle
import androidx.collection.MutableObjectIntMap
import com.github.tvbox.osc.ui.activity.DetailViewModel
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.ui.activity.channelBrowserList
import com.github.tvbox.osc.ui.activity.detailListItems
import com.github.tvbox.osc.ui.music.musicPlayerItems
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/** Shared lambda body; [kind] selects which callback receives the captured values. */
class ScopeDispatchFunction(
    val receiver: Any?,
    val index: Int,
    val context: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Takes context before index and reorders them for the primary constructor, so both argument
     * orders produce the same fields. The two signatures differ in parameter types, so overload
     * resolution can tell them apart.
     */
    constructor(receiver: Any?, context: Any?, index: Int, kind: Int) : this(receiver, index, context, kind)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0, 3 and 4 build lazy-list content: the invocation argument is the
            // LazyListScope, and index is forwarded unchanged.
            0 -> detailListItems(
                receiver as List<*>,
                index,
                context as DetailViewModel,
                p1 as LazyListScope,
            )
            1 -> `LazyListState$prefetchScope$1`.a(
                receiver as Function1<*, *>,
                index,
                context as LazyListMeasureResult,
                p1 as LazyLayoutPrefetchState.PrefetchResultScope,
            )
            // For kind 2 the invocation argument is an Int passed after index, and context comes
            // before index in the call, unlike kinds 0 and 1.
            2 -> LegacyCacheWindowLogic.b(
                receiver as LegacyCacheWindowLogic,
                context as CacheWindowScope,
                index,
                p1 as Int,
            )
            3 -> channelBrowserList(
                receiver as ArrayList<*>,
                context as LivePlayActivity,
                index,
                p1 as LazyListScope,
            )
            4 -> musicPlayerItems(
                receiver as List<*>,
                index,
                context as Function1<*, *>,
                p1 as LazyListScope,
            )
            // For kind 5 the argument must be a Composition; the index sits between the receiver
            // and the map.
            5 -> RecomposeScopeImpl.a(
                receiver as RecomposeScopeImpl,
                index,
                context as MutableObjectIntMap<*>,
                p1 as Composition,
            )
            // For kind 6 the argument is the placement scope, and the captured Placeable travels
            // as context.
            6 -> ScrollNode.c(
                receiver as ScrollNode,
                index,
                context as Placeable,
                p1 as Placeable.PlacementScope,
            )
            else -> TextStyleProviderNodeKt.a(
                receiver as Ref.ObjectRef<*>,
                index,
                context as TextStyle,
                p1 as TraversableNode,
            )
        }
    }
}
