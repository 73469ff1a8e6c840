/*
 * Wraps one of two single-argument callbacks, and the constructor used decides which call invoke
 * makes. The String and List constructor sets classId 1 and routes the argument, as a
 * TextFieldBuffer, to an ImeEditCommand_androidKt function. The boolean, int, xw and Animatable
 * constructor sets classId 0 and routes a Float to BottomSheetKt.handleSheetOffset.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;

import com.github.tvbox.osc.ui.components.BottomSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BottomSheetOrImeLambda implements Function1 {
   public final int classId;
   /**
    * first and second hold the String and List for classId 1, or the xw and Animatable for classId
    * 0.
    */
   public final Object first;
   public final Object second;
   public final int count;
   public final boolean flag;

   public BottomSheetOrImeLambda(String first, List second, int count, boolean flag) {
      this.classId = 1;
      this.first = first;
      this.second = second;
      this.count = count;
      this.flag = flag;
   }

   public BottomSheetOrImeLambda(boolean flag, int count, xw first, Animatable second) {
      this.classId = 0;
      this.flag = flag;
      this.count = count;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      // Argument order differs between the branches: flag and count come first for the sheet call
      // and last for the edit call.
      switch (this.classId) {
         case 0:
            return BottomSheetKt.handleSheetOffset(this.flag, this.count, (xw)this.first, (Animatable)this.second, (Float)arg);
         default:
            return ImeEditCommand_androidKt.f((String)this.first, (List)this.second, this.count, this.flag, (TextFieldBuffer)arg);
      }
   }
}
