/*
 * Packs a dispatch number and four captured values into one two-argument callback, so many
 * distinct Compose lambdas share a single class. Each invoke switches on kind and forwards the
 * captured values, cast to the types the target expects, plus the two call arguments to one static
 * function, and returns whatever that function returns. For most kinds the call arguments are a
 * Composer and an Integer of change flags; kinds 2 and 13 instead take them as other values. The
 * cast types must match what the creator stored, or invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DropdownMenuPopupPositionProvider;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.FloatingActionButtonMenuScope;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.RichTooltipColors;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;

import com.github.tvbox.osc.dlna.CastDevice;
import com.github.tvbox.osc.player.state.CastSheetState;
import com.github.tvbox.osc.player.ui.CastSheetKt;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.DanmuApiSettingsPageKt;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.MusicPageKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSwitchLambda implements Function2 {
   /**
    * Selects the target in invoke; 0 to 17 pick an explicit case, and any other value, including
    * negatives, falls through to the TooltipKt call.
    */
   public final int kind;
   /**
    * Captured values passed in this order as the first four arguments of the target; their meaning
    * differs per kind.
    */
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;

   public ComposeSwitchLambda(int kind, Object arg1, Object arg2, Object arg3, Object arg4) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
   }

   @Override
   public final Object invoke(Object composer, Object revision) {
      // Fields are read into locals once and cast per case, so a wrong stored type for the chosen
      // kind only shows up here as a ClassCastException.
      int kind = this.kind;
      Object a3 = this.arg3;
      Object a4 = this.arg4;
      Object a2 = this.arg2;
      Object a1 = this.arg1;
      switch (kind) {
         case 0:
            return BasicEdgeToEdgeDialog_androidKt.a((Modifier)a1, (State)a2, (State)a3, (State)a4, (Composer)composer, (Integer)revision);
         case 1:
            return BasicTextContextMenuProviderKt.e((Modifier)a1, (MutableState)a2, (Function2)a3, (BasicTextContextMenuProvider)a4, (Composer)composer, (Integer)revision);
         case 2:
            // Here the two invoke arguments are not composition inputs: the first is cast to a
            // CastDevice and the second to a Function0, so callers of this kind pass those values
            // instead of a Composer and flags.
            return CastSheetKt.onCastDeviceSelected((CastSheetState)a1, (Context)a2, (Handler)a3, (MutableState)a4, (CastDevice)composer, (Function0)revision);
         case 3:
            return ConfigManagePageKt.dialogActionsContent((Function0)a1, (MutableState)a2, (MutableState)a3, (MutableState)a4, (Composer)composer, (Integer)revision);
         case 4:
            return ConfigManagePageKt.dialogBodyContent((MutableState)a1, (MutableState)a2, (Function2)a3, (MutableState)a4, (Composer)composer, (Integer)revision);
         case 5:
            Transition transition = (Transition)a1;
            FiniteAnimationSpec spec = (FiniteAnimationSpec)a2;
            Function3 function3 = (Function3)a4;
            Composer composer1 = (Composer)composer;
            int intValue = (Integer)revision;
            // Unlike the other cases, arg3 is passed without a cast, so the target accepts it as a
            // plain Object in third position.
            return CrossfadeKt.g(transition, spec, this.arg3, function3, composer1, intValue);
         case 6:
            return DanmuApiSettingsPageKt.apiDialogContent((Function1)a1, (Function2)a2, (MutableState)a3, (MutableState)a4, (Composer)composer, (Integer)revision);
         case 7:
            ColorScheme colorScheme = (ColorScheme)a1;
            Shapes shapes = (Shapes)a2;
            Typography typography = (Typography)a3;
            Function2 function2 = (Function2)a4;
            Composer composer2 = (Composer)composer;
            int intValue2 = (Integer)revision;
            // The low two bits of the flags drive skipping: with revision 2, (2 & 3) == 2, so the
            // first argument is false and the composer may skip; with revision 3 it is true and
            // the theme is recomposed. Bit 0 is passed separately as the second argument.
            if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
               // Trace events are emitted only while a trace is in progress, and start and end are
               // paired around the theme call so the trace section stays balanced.
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-809648367, intValue2, -1, "com.materialkolor.DynamicMaterialTheme.<anonymous> (DynamicMaterialTheme.kt:188)");
               }

               MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, function2, composer2, 0, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               // When nothing changed, the composer skips past this group's stored content instead
               // of calling MaterialTheme again; the case still returns Unit.
               composer2.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         case 8:
            return FloatingActionButtonMenuKt.t((FloatingActionButtonMenuScope)a1, (MutableState)a2, (Function2)a3, (Function2)a4, (Composer)composer, (Integer)revision);
         case 9:
            return MenuDefaults.c((Modifier)a1, (PaddingValues)a2, (Alignment)a3, (Function2)a4, (Composer)composer, (Integer)revision);
         case 10:
            return MenuKt.j((Modifier)a1, (MutableTransitionState)a2, (DropdownMenuPopupPositionProvider)a3, (Function3)a4, (Composer)composer, (Integer)revision);
         case 11:
            return MenuKt.A((RowScope)a1, (Function2)a2, (Function2)a3, (Function2)a4, (Composer)composer, (Integer)revision);
         case 12:
            return MpvConfigPageKt.configListContent((List)a1, (Context)a2, (Function0)a3, (MutableState)a4, (Composer)composer, (Integer)revision);
         case 13:
            // Both invoke arguments are cast to String here, so this kind is called with two
            // strings after the four captured values rather than with a Composer and flags.
            return MusicPageKt.handleMusicResult((String)a1, (String)a2, (String)a3, (Context)a4, (String)composer, (String)revision);
         case 14:
            return SearchScreensKt.searchItemContent((MutableInteractionSource)a1, (Function0)a2, (Function0)a3, (String)a4, (Composer)composer, (Integer)revision);
         case 15:
            return TextFieldImplKt.w((MutableState)a1, (TextFieldLabelPosition.Cutout)a2, (PaddingValues)a3, (Function2)a4, (Composer)composer, (Integer)revision);
         case 16:
            return TextLinkScope.j((TextLinkScope)a1, (AnnotatedString.Range)a2, (MutableInteractionSource)a3, (UriHandler)a4, (Composer)composer, (Integer)revision);
         case 17:
            return TimePickerDialogKt.h((Function3)a1, (Function2)a2, (Function2)a3, (Function2)a4, (Composer)composer, (Integer)revision);
         default:
            // Reached for kind 18 and for any value outside 0 to 17.
            return TooltipKt.o((Function2)a1, (Function2)a2, (RichTooltipColors)a3, (Function2)a4, (Composer)composer, (Integer)revision);
      }
   }
}
