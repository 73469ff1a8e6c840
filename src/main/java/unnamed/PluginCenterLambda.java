/*
 * Lets one class serve as three composable callbacks of the plugin center activity. Kind 0
 * forwards to composeTheme, kind 1 to composeScreen, and any other value to composeSheetHost, each
 * given the activity plus the call's Composer and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.PluginCenterActivity;

import kotlin.jvm.functions.Function2;

public final class PluginCenterLambda implements Function2 {
   public final int kind;
   public final PluginCenterActivity activity;

   public PluginCenterLambda(PluginCenterActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composer, Object revision) {
      switch (this.kind) {
         case 0:
            return PluginCenterActivity.composeTheme(this.activity, (Composer)composer, (Integer)revision);
         case 1:
            return PluginCenterActivity.composeScreen(this.activity, (Composer)composer, (Integer)revision);
         default:
            return PluginCenterActivity.composeSheetHost(this.activity, (Composer)composer, (Integer)revision);
      }
   }
}
