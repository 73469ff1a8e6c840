/*
 * Sends one argument to one of thirty Compose helper calls, chosen by a fixed kind, so a single
 * Function1 class serves many call sites. Each case casts the argument to the type its target
 * expects and returns whatever the target returns.
 */
package unnamed;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.Transition;
import androidx.compose.material3.ExpandedDockedSearchBarStyle;
import androidx.compose.material3.ExpandedDockedSearchBarStyleScope;
import androidx.compose.material3.FabVisibleNode;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.FloatingToolbarState;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusEnterExitScope;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.graphics.TransformOrigin;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntSize;
import androidx.graphics.shapes.Cubic;
import androidx.graphics.shapes.Feature;
import androidx.graphics.shapes.FeatureSerializer;

import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction13 implements Function1 {
   /**
    * Fixed at construction. Values 0 to 28 pick their own case, and any other value uses the
    * default FocusProperties.b branch.
    */
   public final int kind;
   public DispatchFunction13(int id) {
      this.kind=id;
   }
   @Override
   public final Object invoke(Object a) {
      // Cases 0 to 11 go to EnterExitTransitionKt, 13 and 14 to ExpandedDockedSearchBarStyle, 18
      // to 21 to floating action button helpers, 22 to FloatingNavBarKt.navBarSemantics, 23 to 25
      // to floating toolbar helpers, and 27 onward to FocusProperties. Kind 12 returns the element
      // only when it is a CoroutineElement and null otherwise. Kind 26 returns its argument
      // unchanged. An argument of the wrong type throws ClassCastException.
      switch(kind){case 0:return EnterExitTransitionKt.u((IntSize)a);case 1:return EnterExitTransitionKt.z((IntSize)a);case 2:return EnterExitTransitionKt.h((TransformOrigin)a);case 3:return EnterExitTransitionKt.e((AnimationVector2D)a);case 4:return EnterExitTransitionKt.f((Integer)a);case 5:return EnterExitTransitionKt.F((Integer)a);case 6:return EnterExitTransitionKt.w((Integer)a);case 7:return EnterExitTransitionKt.C((Transition.Segment)a);case 8:return EnterExitTransitionKt.o((Integer)a);case 9:return EnterExitTransitionKt.B((Integer)a);case 10:return EnterExitTransitionKt.g((IntSize)a);case 11:return EnterExitTransitionKt.k((Integer)a);case 12:CoroutineContext.Element b=(CoroutineContext.Element)a;return b instanceof CoroutineElement?(CoroutineElement)b:null;case 13:return ExpandedDockedSearchBarStyle.b((ExpandedDockedSearchBarStyleScope)a);case 14:return ExpandedDockedSearchBarStyle.a((ExpandedDockedSearchBarStyleScope)a);case 15:return FabVisibleNode.g((Placeable.PlacementScope)a);case 16:return Feature.Corner.a((Cubic)a);case 17:return ((FeatureSerializer.Companion)null).a((Float)a);case 18:return FloatingActionButtonKt.t((SemanticsPropertyReceiver)a);case 19:return FloatingActionButtonKt.c((SemanticsPropertyReceiver)a);case 20:return FloatingActionButtonKt.v((SemanticsPropertyReceiver)a);case 21:return FloatingActionButtonMenuKt.q((SemanticsPropertyReceiver)a);case 22:return FloatingNavBarKt.navBarSemantics((SemanticsPropertyReceiver)a);case 23:return FloatingToolbarKt.O((FocusProperties)a);case 24:return FloatingToolbarKt.p((FocusProperties)a);case 25:return FloatingToolbarState.Companion.a((List)a);case 26:return a;case 27:return FocusProperties.a((FocusDirection)a);case 28:return FocusProperties.c((FocusEnterExitScope)a);default:return FocusProperties.b((FocusEnterExitScope)a);}
   }
}
