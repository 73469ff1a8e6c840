/*
 * Holds the state and callbacks for a danmu settings or search sheet body. When invoked with a
 * ColumnScope, a Composer and change flags, it forwards everything to that body. Each constructor
 * fixes kind at 0, 2 or 1, so the constructor that built the instance decides which body is
 * called. The fields are shared across kinds with different meanings and are typed loosely, so one
 * set can carry MutableState, MutableIntState, a Handler, a Context or a search sheet state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.player.state.DanmuSearchSheetState;
import com.github.tvbox.osc.player.ui.DanmuSheetsKt;
import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SheetContent implements Function3 {
   public final int kind;
   public final MutableState fontSize;
   public final Function1 onChange;
   public final MutableState speed;
   public final MutableState opacity;
   public final MutableState color;
   /**
    * Holds a MutableState in kind 0, a Handler in kind 2 and a MutableIntState in kind 1.
    */
   public final Object handler;
   /**
    * Holds a Function0 in kinds 0 and 2, but a MutableIntState in kind 1.
    */
   public final Object onClose;
   /**
    * Holds a Context in kind 0, a DanmuSearchSheetState in kind 2 and a MutableIntState in kind 1.
    */
   public final Object context;

   public SheetContent(MutableState fontSize, Function1 onChange, MutableState speed, Function0 onClose, MutableState opacity, MutableState color, Context context, MutableState handler) {
      this.kind = 0;
      this.fontSize = fontSize;
      this.onChange = onChange;
      this.speed = speed;
      this.onClose = onClose;
      this.opacity = opacity;
      this.color = color;
      this.context = context;
      this.handler = handler;
   }

   public SheetContent(Function1 onChange, MutableState fontSize, Handler handler, Function0 onClose, DanmuSearchSheetState context, MutableState speed, MutableState opacity, MutableState color) {
      this.kind = 2;
      this.onChange = onChange;
      this.fontSize = fontSize;
      this.handler = handler;
      this.onClose = onClose;
      this.context = context;
      this.speed = speed;
      this.opacity = opacity;
      this.color = color;
   }

   /**
    * Every state here is a MutableIntState, stored in fields declared as MutableState or Object;
    * invoke casts them back for kind 1.
    */
   public SheetContent(MutableIntState fontSize, Function1 onChange, MutableIntState speed, MutableIntState opacity, MutableIntState color, MutableIntState handler, MutableIntState onClose, MutableIntState context) {
      this.kind = 1;
      this.fontSize = fontSize;
      this.onChange = onChange;
      this.speed = speed;
      this.opacity = opacity;
      this.color = color;
      this.handler = handler;
      this.onClose = onClose;
      this.context = context;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return DanmuSettingsPageKt.danmuSettingsSheetBody(this.fontSize, this.onChange, this.speed, (Function0)this.onClose, this.opacity, this.color, (Context)this.context, (MutableState)this.handler, (ColumnScope)scope, (Composer)composer, (Integer)changed);
         case 1:
            return DanmuSettingsPageKt.danmuIntSettingsSheetBody((MutableIntState)this.fontSize, this.onChange, (MutableIntState)this.speed, (MutableIntState)this.opacity, (MutableIntState)this.color, (MutableIntState)this.handler, (MutableIntState)this.onClose, (MutableIntState)this.context, (ColumnScope)scope, (Composer)composer, (Integer)changed);
         default:
            // The search body takes onChange before fontSize, the reverse of the order used by the
            // two settings bodies.
            return DanmuSheetsKt.danmuSearchSheetBody(this.onChange, this.fontSize, (Handler)this.handler, (Function0)this.onClose, (DanmuSearchSheetState)this.context, this.speed, this.opacity, this.color, (ColumnScope)scope, (Composer)composer, (Integer)changed);
      }
   }
}
