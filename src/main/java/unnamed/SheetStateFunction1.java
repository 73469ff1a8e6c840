/*
 * Binds one SheetState to a Function1, so each call hands the state and the call's argument to one
 * of four sheet helpers.
 */
package unnamed;

import androidx.compose.material3.BottomSheetKt;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class SheetStateFunction1 implements Function1 {
   public final int kind;
   public final SheetState sheetState;
   public SheetStateFunction1(SheetState s, int k) {
      this.kind=k;this.sheetState=s;
   }
   @Override
   public final Object invoke(Object arg) {
      int k=this.kind;
      SheetState state=this.sheetState;
      // Kind 0 goes to BottomSheetKt and 1 to BottomSheetScaffoldKt, both with a Float. Kind 2 and
      // any other value go to SheetDefaultsKt with a GraphicsLayerScope. An argument of the wrong
      // type throws ClassCastException.
      switch(k){case 0:return BottomSheetKt.p(state,(Float)arg);case 1:return BottomSheetScaffoldKt.n(state,(Float)arg);case 2:return SheetDefaultsKt.b(state,(GraphicsLayerScope)arg);default:return SheetDefaultsKt.h(state,(GraphicsLayerScope)arg);}
   }
}
