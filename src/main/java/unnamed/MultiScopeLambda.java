/*
 * A Function3 that is invoked with a scope and two further arguments. It forwards the captured
 * flag, action and title to one of five targets picked by the variant. Four targets are composable
 * contents that take a column or lazy item scope, a Composer and an Integer flag word. Variant 1
 * is a measure block that receives a MeasureScope, a Measurable and Constraints instead. The
 * second constructor always sets variant 3, for search item content.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.github.tvbox.osc.player.state.KernelSettingSheetState;
import com.github.tvbox.osc.player.ui.KernelSheetsKt;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;
import com.github.tvbox.osc.ui.theme.ThemeConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class MultiScopeLambda implements Function3 {
   // Selects which scoped content or measure block is invoked
   public final int variant;
   /**
    * The title and action fields are Object because their types change with the variant. For
    * example, variant 1 stores two MutableIntState values in them, and variant 2 stores a
    * KernelSettingSheetState and a Context.
    */
   public final Object title;
   public final boolean flag;
   public final Object action;

   public MultiScopeLambda(boolean flag, Object action, Object title, int variant) {
      this.variant = variant;
      this.flag = flag;
      this.action = action;
      this.title = title;
   }

   /**
    * The argument order differs from the first constructor: title comes first, then flag, then
    * action.
    */
   public MultiScopeLambda(String title, boolean flag, Function1 action) {
      this.variant = 3;
      this.flag = flag;
      this.title = title;
      this.action = action;
   }

   @Override
   public Object invoke(Object scope, Object second, Object third) {
      switch (this.variant) {
         case 0:
            // In the composable variants the third argument must be an Integer flag word. A null
            // throws NullPointerException when it is unboxed.
            return ConfigManagePageKt.configColumnContent(this.flag, (Function0)this.action, (String)this.title, (ColumnScope)scope, (Composer)second, ((Integer)third).intValue());
         case 1:
            // This is the only branch where second and third are not a Composer and flags. Here
            // they are a Measurable and Constraints.
            return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.d(this.flag, (MutableIntState)this.action, (MutableIntState)this.title, (MeasureScope)scope, (Measurable)second, (Constraints)third);
         case 2:
            return KernelSheetsKt.kernelSettingsColumn(this.flag, (KernelSettingSheetState)this.action, (Context)this.title, (ColumnScope)scope, (Composer)second, ((Integer)third).intValue());
         case 3:
            return SearchScreensKt.searchItemContent(this.flag, (String)this.title, (Function1)this.action, (LazyItemScope)scope, (Composer)second, ((Integer)third).intValue());
         default:
            // Any variant above 3 or below 0 falls through to the theme column content.
            return ThemeSettingsPageKt.themeColumnContent(this.flag, (ThemeConfig)this.action, (MutableState)this.title, (ColumnScope)scope, (Composer)second, ((Integer)third).intValue());
      }
   }
}
