/*
 * Binds one MutableState to a single-argument handler chosen by kind. This lets one class serve as
 * the value-change callback for many app pages and sheets. invoke casts the incoming value to the
 * type that handler expects, which is Boolean, String, Integer, LayoutCoordinates or FocusState,
 * and forwards it with the state. A value of the wrong type throws ClassCastException. Each
 * instance touches only its own state holder.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.player.ui.PlayerDanmuInputBarKt;
import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.player.ui.PlayerTopBarKt;
import com.github.tvbox.osc.reader.NovelReaderScreenKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;

import kotlin.jvm.functions.Function1;

public final class StateSetterLambda implements Function1 {
   public final MutableState state;
   /**
    * Expected range is 0 to 29; anything outside 0 to 28 falls to the plugin key handler.
    */
   public final int kind;

   /**
    * kind comes before state here, the reverse of the field order.
    */
   public StateSetterLambda(int kind, MutableState state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            return MpvConfigPageKt.onConfigSwitchChanged(this.state, (Boolean)value);
         case 1:
            return MpvConfigPageKt.onConfigTextChanged(this.state, (String)value);
         case 2:
            return MpvConfigPageKt.onConfigValueChanged(this.state, (String)value);
         case 3:
            // The value goes before the state, as onConfigIndexSelected takes them; case 11 does
            // the same for onPageSelected.
            return MpvConfigPageKt.onConfigIndexSelected((Integer)value, this.state);
         case 4:
            return MpvConfigPageKt.onConfigCheckChanged(this.state, (Boolean)value);
         case 5:
            // Cases 5 to 7 mirror the switch, text and check handlers of cases 0 to 4, but for the
            // MPV settings page.
            return MpvSettingsPageKt.onMpvSwitchChanged(this.state, (Boolean)value);
         case 6:
            return MpvSettingsPageKt.onMpvTextChanged(this.state, (String)value);
         case 7:
            return MpvSettingsPageKt.onMpvCheckChanged(this.state, (Boolean)value);
         case 8:
            return MpvSheetsKt.onSheetTextChanged(this.state, (String)value);
         case 9:
            return MpvSheetsKt.onSheetSwitchChanged(this.state, (Boolean)value);
         case 10:
            return MusicPlayerScreenKt.onTabSelected(this.state, (Integer)value);
         case 11:
            return NovelReaderScreenKt.onPageSelected((Integer)value, this.state);
         case 12:
            return NovelReaderScreenKt.onMenuVisibilityChanged(this.state, (Boolean)value);
         case 13:
            return ParseListSettingsPageKt.onParseNameChanged(this.state, (String)value);
         case 14:
            return ParseListSettingsPageKt.onParseUrlChanged(this.state, (String)value);
         case 15:
            return ParseListSettingsPageKt.onParseTypeChanged(this.state, (String)value);
         case 16:
            // Cases 16 to 21 each update one field of a PHP interface entry from text input.
            return PhpInterfacesPageKt.onNameChanged(this.state, (String)value);
         case 17:
            return PhpInterfacesPageKt.onUrlChanged(this.state, (String)value);
         case 18:
            return PhpInterfacesPageKt.onApiChanged(this.state, (String)value);
         case 19:
            return PhpInterfacesPageKt.onExtChanged(this.state, (String)value);
         case 20:
            return PhpInterfacesPageKt.onKeyChanged(this.state, (String)value);
         case 21:
            return PhpInterfacesPageKt.onPathChanged(this.state, (String)value);
         case 22:
            // Passes layout coordinates with the state to member b.
            return PlatformDefaultTextContextMenuProviders_androidKt.b(this.state, (LayoutCoordinates)value);
         case 23:
            return PlayerDanmuInputBarKt.onDanmuTextChanged(this.state, (String)value);
         case 24:
            // The only branch that takes a FocusState.
            return PlayerSheetsKt.onFocusChanged(this.state, (FocusState)value);
         case 25:
            return PlayerTopBarKt.onTopBarPositioned(this.state, (LayoutCoordinates)value);
         case 26:
            return PluginCenterPageKt.onSearchTextChanged(this.state, (String)value);
         case 27:
            return PluginCenterPageKt.onPluginNameChanged(this.state, (String)value);
         case 28:
            return PluginCenterPageKt.onPluginUrlChanged(this.state, (String)value);
         // Also catches any out-of-range kind, so an invalid kind with a non-String value fails at
         // this cast.
         default:
            return PluginCenterPageKt.onPluginKeyChanged(this.state, (String)value);
      }
   }
}
