/*
 * Turns an int into a one-argument Kotlin function that forwards its argument to one of thirty
 * static helpers. The helpers cover IME actions, text layout results, semantics receivers, theme
 * settings values, drawing scopes, lists and pointer changes. invoke casts the argument to the
 * type its branch expects and returns whatever the helper returns. The route and the argument type
 * supplied by the caller must therefore agree.
 */
package unnamed;

import androidx.compose.foundation.gestures.TransformGestureDetectorKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.input.internal.TextStyleBuffer;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerStateImpl;
import androidx.compose.material3.ToggleButtonKt;
import androidx.compose.material3.ToggleFloatingActionButtonDefaults;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextInputServiceAndroid;

import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LambdaRouter implements Function1 {
      /**
       * Routes 0 to 28 map to fixed helpers; every other value reaches the pointer-change handler
       * in the default branch.
       */
      public final int route;

      public LambdaRouter(int route) {
         this.route = route;
      }

      @Override
      public final Object invoke(Object p1) {
         switch(this.route) {
         case 0:
            // An argument of the wrong type fails with ClassCastException here, when the function
            // is called, rather than when it is built.
            return TextInputServiceAndroid.a((ImeAction)p1);
         case 1:
            return TextKt.c((TextLayoutResult)p1);
         case 2:
            return TextKt.b((TextLayoutResult)p1);
         case 3:
            return TextKt.j((TextLayoutResult)p1);
         case 4:
            return TextKt.i((TextLayoutResult)p1);
         case 5:
            return TextKt.m((TextLayoutResult)p1);
         case 6:
            return TextLinkScope.e((SemanticsPropertyReceiver)p1);
         case 7:
            return TextLinkScope.i((AnnotatedString.Range)p1);
         case 8:
            return TextStyleBuffer.a(p1);
         case 9:
            // Routes 9 to 16 hand a value to the theme settings page: an Integer for 9, 10 and 15,
            // a Boolean for 11, 13, 14 and 16, and a SchemeVariant for 12.
            return ThemeSettingsPageKt.onIntSelected((Integer)p1);
         case 10:
            return ThemeSettingsPageKt.onIntPicked((Integer)p1);
         case 11:
            return ThemeSettingsPageKt.onSwitchToggled((Boolean)p1);
         case 12:
            return ThemeSettingsPageKt.onVariantSelected((SchemeVariant)p1);
         case 13:
            return ThemeSettingsPageKt.onCheckToggled((Boolean)p1);
         case 14:
            return ThemeSettingsPageKt.onOptionToggled((Boolean)p1);
         case 15:
            return ThemeSettingsPageKt.onIntChanged((Integer)p1);
         case 16:
            return ThemeSettingsPageKt.onFlagToggled((Boolean)p1);
         case 17:
            // Routes 17 to 24 each apply a time-picker semantics block to the given
            // SemanticsPropertyReceiver.
            return TimePickerKt.r0((SemanticsPropertyReceiver)p1);
         case 18:
            return TimePickerKt.U0((SemanticsPropertyReceiver)p1);
         case 19:
            return TimePickerKt.h((SemanticsPropertyReceiver)p1);
         case 20:
            return TimePickerKt.j((SemanticsPropertyReceiver)p1);
         case 21:
            return TimePickerKt.s((SemanticsPropertyReceiver)p1);
         case 22:
            return TimePickerKt.v0((SemanticsPropertyReceiver)p1);
         case 23:
            return TimePickerKt.p((SemanticsPropertyReceiver)p1);
         case 24:
            return TimePickerKt.L((SemanticsPropertyReceiver)p1);
         case 25:
            return ((TimePickerStateImpl.Companion)null).b((List)p1);
         case 26:
            return ToggleButtonKt.f((SemanticsPropertyReceiver)p1);
         case 27:
            return ToggleFloatingActionButtonDefaults.a((ContentDrawScope)p1);
         case 28:
            return TopAppBarState.c((List)p1);
         default:
            return TransformGestureDetectorKt.a((PointerInputChange)p1);
         }
      }
   }
