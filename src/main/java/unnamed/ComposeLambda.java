/*
 * Captures a subject, two state objects and a flag, then on invoke passes them with the single
 * incoming argument to one of five static functions chosen by kind. The argument's type depends on
 * the kind: a content draw scope, a disposable effect scope, a lazy list scope, an IntSize or a
 * graphics layer scope. Because subject and both state fields are typed Object, each branch casts
 * them, so a value of the wrong type for its kind fails with ClassCastException at invoke time,
 * not at construction.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.material3.ModalWideNavigationRailState;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import com.github.tvbox.osc.reader.NovelReaderScreenKt;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeLambda implements Function1 {
   public final int kind;
   public final Object subject;
   public final boolean flag;
   public final Object stateA;
   public final Object stateB;

   /**
    * Fixes kind at 4, which has no case of its own and so always reaches the default wide
    * navigation rail branch.
    */
   public ComposeLambda(Animatable subject, ModalWideNavigationRailState stateA, RailPredictiveBackState stateB, boolean flag) {
      this.kind = 4;
      this.subject = subject;
      this.stateA = stateA;
      this.stateB = stateB;
      this.flag = flag;
   }

   public ComposeLambda(int kind, Object subject, Object stateA, Object stateB, boolean flag) {
      this.kind = kind;
      this.subject = subject;
      this.flag = flag;
      this.stateA = stateA;
      this.stateB = stateB;
   }

   /**
    * Unlike the other general constructor, stateB must be a State here; kind is still chosen by
    * the caller.
    */
   public ComposeLambda(boolean flag, Object subject, Object stateA, State stateB, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.subject = subject;
      this.stateA = stateA;
      this.stateB = stateB;
   }

   @Override
   public final Object invoke(Object argument) {
      boolean flag = this.flag;
      Object stateB = this.stateB;
      Object stateA = this.stateA;
      Object subject = this.subject;
      switch (this.kind) {
         case 0:
            return AndroidSelectionHandles_androidKt.e((Function0)subject, flag, (ImageBitmap)stateA, (ColorFilter)stateB, (ContentDrawScope)argument);
         case 1:
            // The argument is a DisposableEffectScope, so here the instance serves as the body of
            // a DisposableEffect, with the flag passed first.
            return NovelReaderScreenKt.createTtsEffect(flag, (Context)subject, (MutableState)stateA, (MutableState)stateB, (DisposableEffectScope)argument);
         case 2:
            // The subject must be a List, stateA a String and stateB a Function1 for this kind.
            return SearchScreensKt.searchResultItems((List)subject, flag, (String)stateA, (Function1)stateB, (LazyListScope)argument);
         case 3:
            return SliderKt.Y(flag, (Density)subject, (SliderState)stateA, (State)stateB, (IntSize)argument);
         default:
            return WideNavigationRailKt.x((Animatable)subject, (ModalWideNavigationRailState)stateA, (RailPredictiveBackState)stateB, flag, (GraphicsLayerScope)argument);
      }
   }
}
