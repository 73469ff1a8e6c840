/*
 * Shares one three-argument composable callback among six settings-page content blocks. Each kind
 * forwards the captured view model, context and state, together with the ColumnScope, Composer and
 * flags from the call, to one static content function and returns its result. Kinds 0 to 4 are
 * explicit; 5 and any other value reach dohSettingsRow.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.github.tvbox.osc.ui.page.PlaySettingsPageKt;
import com.github.tvbox.osc.ui.page.PreferenceSettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsViewModel;

import kotlin.jvm.functions.Function3;

public final class SettingsPageLambda implements Function3 {
   /**
    * Kind 0 targets the play settings card, 1 and 2 the screen orientation options and card, 3 the
    * settings section, and 4 the clear-cache row.
    */
   public final int kind;
   public final SettingsViewModel viewModel;
   public final Context context;
   public final State state;

   /**
    * Stores the three values that every kind passes through unchanged as the target's first three
    * arguments.
    */
   public SettingsPageLambda(SettingsViewModel viewModel, Context context, State state, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object revision) {
      switch (this.kind) {
         case 0:
            ColumnScope columnScope = (ColumnScope)scope;
            Composer composer1 = (Composer)composer;
            int intValue = (Integer)revision;
            return PlaySettingsPageKt.playSettingsCardContent(this.viewModel, this.context, this.state, columnScope, composer1, intValue);
         case 1:
            ColumnScope columnScope1 = (ColumnScope)scope;
            Composer composer2 = (Composer)composer;
            int intValue1 = (Integer)revision;
            return PreferenceSettingsPageKt.composeScreenOrientationOptions(this.viewModel, this.context, this.state, columnScope1, composer2, intValue1);
         case 2:
            ColumnScope columnScope2 = (ColumnScope)scope;
            Composer composer3 = (Composer)composer;
            int intValue2 = (Integer)revision;
            return PreferenceSettingsPageKt.composeScreenOrientationCard(this.viewModel, this.context, this.state, columnScope2, composer3, intValue2);
         case 3:
            ColumnScope columnScope3 = (ColumnScope)scope;
            Composer composer4 = (Composer)composer;
            int intValue3 = (Integer)revision;
            return SettingsPageKt.settingsSectionContent(this.viewModel, this.context, this.state, columnScope3, composer4, intValue3);
         case 4:
            ColumnScope columnScope4 = (ColumnScope)scope;
            Composer composer5 = (Composer)composer;
            int intValue4 = (Integer)revision;
            return SettingsPageKt.clearCacheRow(this.viewModel, this.context, this.state, columnScope4, composer5, intValue4);
         default:
            ColumnScope columnScope5 = (ColumnScope)scope;
            Composer composer6 = (Composer)composer;
            int intValue5 = (Integer)revision;
            return SettingsPageKt.dohSettingsRow(this.viewModel, this.context, this.state, columnScope5, composer6, intValue5);
      }
   }

   /**
    * Sets the same fields as the first constructor, with state and context swapped in the
    * parameter list, so either argument order builds an identical object.
    */
   public SettingsPageLambda(SettingsViewModel viewModel, State state, Context context, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.state = state;
      this.context = context;
   }
}
