/*
 * Wraps one of twelve composable text functions as a two-argument Kotlin function, so it can be
 * passed where a Compose content lambda is expected. Each instance stores an int, a string and a
 * selector. invoke unboxes the composer and changed flags, then dispatches on the selector to the
 * matching static function. The stored int and string always go first, followed by the composer
 * and flags. Selectors 0 to 10 each pick a fixed branch, and every other value falls through to
 * the last one.
 */
package unnamed;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.player.ui.PlayerTopBarKt;
import com.github.tvbox.osc.ui.components.LoadStateBoxKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.page.MainScreenKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
   /**
    * Read once per invoke to choose the target; it is final, so an instance always renders through
    * the same function.
    */
   public final int classId;
   public final int flags;
   public final String text;

   public ComposableLambda2(int flags, String text, int classId) {
      this.classId = classId;
      this.flags = flags;
      this.text = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      int classId = this.classId;
      Composer composer = (Composer)composerArg;
      // The flags arrive boxed, and unboxing throws if the value is null or not an Integer.
      int changed = (Integer)flagsArg;
      switch(classId) {
      case 0:
         return LoadStateBoxKt.invokeStateText(this.flags, this.text, composer, changed);
      case 1:
         return MainScreenKt.mainLabelContent(this.flags, this.text, composer, changed);
      case 2:
         return MusicPlayerScreenKt.musicLabelContent(this.flags, this.text, composer, changed);
      case 3:
         return MusicPlayerScreenKt.musicCaptionContent(this.flags, this.text, composer, changed);
      case 4:
         return PlayerSheetsKt.sheetLabelContent(this.flags, this.text, composer, changed);
      case 5:
         return PlayerSheetsKt.sheetCaptionContent(this.flags, this.text, composer, changed);
      case 6:
         return PlayerTopBarKt.topBarLabelContent(this.flags, this.text, composer, changed);
      case 7:
         return PluginCenterPageKt.progressCardHeader(this.flags, this.text, composer, changed);
      case 8:
         return SettingsPageKt.appInfoHeaderEntry(this.flags, this.text, composer, changed);
      case 9:
         return ThemeSettingsPageKt.themeLabelContent(this.flags, this.text, composer, changed);
      case 10:
         return TimePickerDialogDefaults.d(this.flags, this.text, composer, changed);
      default:
         return TimePickerDialogDefaults.f(this.flags, this.text, composer, changed);
      }
   }

   /**
    * Differs from the first constructor only in the order of the string and int parameters; both
    * fill the same three fields.
    */
   public ComposableLambda2(String text, int flags, int classId) {
      this.classId = classId;
      this.text = text;
      this.flags = flags;
   }
}
