/*
 * Packs thirty unrelated two-argument functions into one Function2 class, the body chosen by the
 * variant fixed at construction. Most branches cast obj to SaverScope and obj2 to a grid, list,
 * pull-to-refresh, slider or text type and hand both to a static or companion helper; others build
 * list item keys, pass layout objects to LookaheadScopeKt helpers, evaluate expressions or count
 * coroutine context elements. Arguments arrive as Object, so the caller must pass the types its
 * variant expects or the cast throws ClassCastException before any helper runs.
 */
package unnamed;

import android.graphics.Matrix;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LookaheadScopeImpl;
import androidx.compose.ui.layout.LookaheadScopeKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.DeviceRenderNode;
import androidx.compose.ui.platform.RenderNodeLayer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class SaveRestoreDispatcher implements Function2 {
  // Selects which two-argument body invoke() runs.
  public final int variant;

  public SaveRestoreDispatcher(int variant) {
    this.variant = variant;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Variants 0 to 4, 10 and 14 cover lazy list, grid, staggered grid, pull-to-refresh and range
    // slider state; 17 passes obj2 uncast, and 18 to 28 plus default cover text and style types.
    // Any value outside 0 to 28, for example 29 or -1, falls to the TextAlign branch.
    switch (this.variant) {
      case 0:
        return ((LazyGridState.Companion) null).a((SaverScope) obj, (LazyGridState) obj2);
      case 1:
        return LazyListState.b((SaverScope) obj, (LazyListState) obj2);
      case 2:
        return ((LazyListState.Companion) null).c((SaverScope) obj, (LazyListState) obj2);
      case 3:
        return ((LazyListState.Companion) null).a((SaverScope) obj, (LazyListState) obj2);
      case 4:
        return LazyStaggeredGridState.a((SaverScope) obj, (LazyStaggeredGridState) obj2);
      case 5:
        // Casts obj to Integer and obj2 to LiveChannelGroup for channelGroupKey; case 9 does the
        // same with Movie.Video for videoItemKey.
        return LiveScreensKt.channelGroupKey((Integer) obj, (LiveChannelGroup) obj2);
      case 6:
        return LookaheadScopeKt.c((Placeable.PlacementScope) obj, (LayoutCoordinates) obj2);
      case 7:
        return LookaheadScopeKt.f((LayoutNode) obj, (LookaheadScopeImpl) obj2);
      case 8:
        // Unlike most branches, obj is a Composer here and obj2 stays a boxed Integer.
        return ModalBottomSheetKt.f((Composer) obj, (Integer) obj2);
      case 9:
        return PartitionListActivityKt.videoItemKey((Integer) obj, (Movie.Video) obj2);
      case 10:
        return PullToRefreshStateImpl.a((SaverScope) obj, (PullToRefreshStateImpl) obj2);
      case 11:
        {
          EvaluationContext context = (EvaluationContext) obj;
          Expression expression = (Expression) obj2;
          // The context is cast only to check its type; evaluate does not receive it.
          return expression.evaluate();
        }
      case 12:
        {
          EvaluationContext context = (EvaluationContext) obj;
          Expression expression = (Expression) obj2;
          // A ContextualExpression is evaluated directly in the context; any other expression is
          // first converted with asContextual. Case 13 runs the same steps.
          return expression instanceof ContextualExpression ? ((ContextualExpression) expression).evaluateIn(context) : expression.asContextual().evaluateIn(context);
        }
      case 13:
        {
          EvaluationContext context = (EvaluationContext) obj;
          Expression expression = (Expression) obj2;
          return expression instanceof ContextualExpression ? ((ContextualExpression) expression).evaluateIn(context) : expression.asContextual().evaluateIn(context);
        }
      case 14:
        return ((RangeSliderState.Companion) null).b((SaverScope) obj, (RangeSliderState) obj2);
      case 15:
        // Casts obj to DeviceRenderNode and obj2 to Matrix before calling RenderNodeLayer.a.
        return RenderNodeLayer.a((DeviceRenderNode) obj, (Matrix) obj2);
      case 16:
        {
          // Counts context elements; the element itself is not used.
          int count = (Integer) obj;
          CoroutineContext.Element element = (CoroutineContext.Element) obj2;
          // For example count 2 gives 3; a null count throws NullPointerException when unboxed.
          return count + 1;
        }
      case 17:
        // obj2 is passed uncast, so a value of any type reaches SaverKt.a.
        return SaverKt.a((SaverScope) obj, obj2);
      case 18:
        return SaversKt.n((SaverScope) obj, (AnnotatedString) obj2);
      case 19:
        return SaversKt.s((SaverScope) obj, (TextLinkStyles) obj2);
      case 20:
        return SaversKt.p((SaverScope) obj, (TextDecoration) obj2);
      case 21:
        return SaversKt.g((SaverScope) obj, (TextGeometricTransform) obj2);
      case 22:
        return SaversKt.e((SaverScope) obj, (TextIndent) obj2);
      case 23:
        return SaversKt.I((SaverScope) obj, (UrlAnnotation) obj2);
      case 24:
        return SaversKt.X((SaverScope) obj, (FontWeight) obj2);
      case 25:
        return SaversKt.i0((SaverScope) obj, (List) obj2);
      case 26:
        return SaversKt.b0((SaverScope) obj, (BaselineShift) obj2);
      case 27:
        return SaversKt.Z((SaverScope) obj, (TextRange) obj2);
      case 28:
        return SaversKt.v((SaverScope) obj, (Shadow) obj2);
      default:
        return SaversKt.D((SaverScope) obj, (TextAlign) obj2);
    }
  }
}
