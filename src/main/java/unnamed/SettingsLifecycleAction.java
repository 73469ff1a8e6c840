/*
 * Turns a pair of captured objects into a no-argument Function0, so a two-argument call can be
 * stored and run later by code that knows nothing about its inputs. The constructor keeps both
 * objects as plain Object along with a kind. invoke switches on kind, casts primary and secondary
 * to the types the selected target expects, calls it and returns the result. Targets include a
 * settings action, a DNS call, swipe-to-dismiss, text field state, toggleable menu items, view
 * composition disposal and navigation rail state. Casting happens at invoke time, so a mismatched
 * pair is stored without complaint and fails only when run.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.material3.ToggleableButtonGroupItem;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRailState;
import androidx.compose.material3.WideNavigationRailStateKt;
import androidx.compose.material3.WideNavigationRailValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.ViewCompositionStrategy$DisposeOnDetachedFromWindow$installFor$listener$1;
import androidx.compose.ui.platform.ViewCompositionStrategy$DisposeOnViewTreeLifecycleDestroyed$installFor$listener$1;
import androidx.compose.ui.platform.ViewCompositionStrategy_androidKt;
import androidx.lifecycle.Lifecycle;

import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsViewModel;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Dns;
import okhttp3.internal.dns.StateMachineDnsCall;

public final class SettingsLifecycleAction implements Function0 {
   public final int kind;
   /**
    * Always passed as the first argument of the selected target.
    */
   public final Object primary;
   /**
    * Always passed as the second argument of the selected target.
    */
   public final Object secondary;

   /**
    * No type check happens here; the stored pair must match what kind will cast them to.
    */
   public SettingsLifecycleAction(Object primary, Object secondary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object secondary = this.secondary;
      Object primary = this.primary;
      Object result;
      // Every case breaks to the single return below, so no case falls through into the next.
      switch(kind) {
      case 0:
         result = SettingsPageKt.onSettingsAction((SettingsViewModel)primary, (Context)secondary);
         break;
      case 1:
         result = StateMachineDnsCall.a((Dns.Callback)primary, (StateMachineDnsCall)secondary);
         break;
      case 2:
         result = SwipeToDismissBoxKt.f((SwipeToDismissBoxValue)primary, (Function1)secondary);
         break;
      case 3:
         result = TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager)primary, (MutableState)secondary);
         break;
      case 4:
         result = ThemeSettingsPageKt.applyColorSpec((Function1)primary, (ColorSpecHolder)secondary);
         break;
      case 5:
         result = ToggleableAppBarItem.d((ToggleableAppBarItem)primary, (AppBarMenuState)secondary);
         break;
      case 6:
         result = ToggleableButtonGroupItem.b((ToggleableButtonGroupItem)primary, (ButtonGroupMenuState)secondary);
         break;
      case 7:
         result = TransformedTextFieldState.b((TransformedTextFieldState)primary, (OutputTransformation)secondary);
         break;
      case 8:
         result = TransformedTextFieldState.a((TransformedTextFieldState)primary, (CodepointTransformation)secondary);
         break;
      case 9:
         // Cases 9 and 10 differ only in strategy and listener type; each cast names its own
         // strategy's listener, so swapping the kinds throws ClassCastException.
         result = ViewCompositionStrategy.DisposeOnDetachedFromWindow.a((AbstractComposeView)primary,
               (ViewCompositionStrategy$DisposeOnDetachedFromWindow$installFor$listener$1)secondary);
         break;
      case 10:
         result = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.a((AbstractComposeView)primary,
               (ViewCompositionStrategy$DisposeOnViewTreeLifecycleDestroyed$installFor$listener$1)secondary);
         break;
      case 11:
         result = ViewCompositionStrategy_androidKt.a((Lifecycle)primary, (CompositionDisposeListener)secondary);
         break;
      case 12:
         result = WideNavigationRailKt.u((RailScope)primary, (WideNavigationRailState)secondary);
         break;
      case 13:
         // Cases 13 and 14 share a ComposeFunction primary but differ in secondary: a
         // WideNavigationRailState here, an Animatable in the next case.
         result = WideNavigationRailKt.k((ComposeFunction)primary, (WideNavigationRailState)secondary);
         break;
      case 14:
         result = WideNavigationRailKt.h((ComposeFunction)primary, (Animatable)secondary);
         break;
      default:
         // Any kind other than 0 to 14 lands here, so the stored pair must then be a
         // WideNavigationRailValue and a FiniteAnimationSpec.
         result = WideNavigationRailStateKt.a((WideNavigationRailValue)primary, (FiniteAnimationSpec)secondary);
      }

      return result;
   }
}
