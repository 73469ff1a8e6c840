/*
 * Turns a one-argument callback into a state update whose target depends on kind. The constructor
 * fixes a kind and the MutableState to change. invoke casts its argument to the type that kind
 * expects and hands it, with the state, to a page-level helper, returning that helper's result.
 * Kinds 0 to 25 each pick one helper, and every other value falls through to the focus-state
 * handler at the end. Because each cast depends on kind, a caller must pair every kind with a
 * callback that delivers the matching argument type, or invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.input.TextFieldValue;

import com.github.tvbox.osc.player.ui.SubtitleSheetsKt;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.components.SearchSettingsSheetKt;
import com.github.tvbox.osc.ui.components.ThemeColorPickerSheetKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.ui.page.PreferenceSettingsPageKt;
import com.github.tvbox.osc.ui.page.PreloadSettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;
import com.github.tvbox.osc.ui.tv.TvAdaptationKt;
import com.github.tvbox.osc.util.SearchSettings;

import kotlin.jvm.functions.Function1;

public final class FloatStateSetter
implements Function1 {
    /**
     * Chooses the branch in invoke and so fixes the expected argument type, for example a String
     * for kinds 0, 1, 9, 10, 12, 14 and 15, and a Float for kinds 4 to 8 and 17 to 20.
     */
    public final int kind;
    /**
     * Every branch receives this state as its first argument, so one instance only ever updates
     * this one holder.
     */
    public final MutableState state;

    public FloatStateSetter(int n, MutableState mutableState) {
        this.kind = n;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object object) {
        // No case breaks out of the switch, since each one returns, so control reaches the final
        // return only when kind is outside 0 to 25.
        switch (this.kind) {
            case 0: {
                return PluginCenterPageKt.serviceConfigTextChanged(this.state, (String)object);
            }
            case 1: {
                return PluginCenterPageKt.serviceConfigTextUpdate(this.state, (String)object);
            }
            case 2: {
                // Unboxing a null Boolean here throws NullPointerException, so a toggle callback
                // must never pass null.
                boolean bl = (Boolean)object;
                return PluginCenterPageKt.setServiceConfigFlag(this.state, bl);
            }
            case 3: {
                boolean bl = (Boolean)object;
                return PluginCenterPageKt.serviceConfigToggle(this.state, bl);
            }
            case 4: {
                // The Float is unboxed before the call, so a null argument throws, and a Double or
                // Integer argument throws ClassCastException rather than being converted.
                float f = ((Float)object).floatValue();
                return PreferenceSettingsPageKt.updateBufferTimesDraft(this.state, f);
            }
            case 5: {
                float f = ((Float)object).floatValue();
                return PreferenceSettingsPageKt.updateSearchThreadsDraft(this.state, f);
            }
            case 6: {
                float f = ((Float)object).floatValue();
                return PreferenceSettingsPageKt.updateLongPressSpeedDraft(this.state, f);
            }
            case 7: {
                float f = ((Float)object).floatValue();
                return PreloadSettingsPageKt.setPreloadSliderValue(this.state, f);
            }
            case 8: {
                float f = ((Float)object).floatValue();
                return PreloadSettingsPageKt.setPreloadSliderDraft(this.state, f);
            }
            case 9: {
                return SearchActivityKt.removeHistoryItem(this.state, (String)object);
            }
            case 10: {
                return SearchActivityKt.setSelectedSource(this.state, (String)object);
            }
            case 11: {
                return SearchActivityKt.updateResultLayout(this.state, (SearchSettings.SearchLayout)object);
            }
            case 12: {
                return SearchActivityKt.setQuery(this.state, (String)object);
            }
            case 13: {
                boolean bl = (Boolean)object;
                return SearchSettingsSheetKt.setSearchOptionEnabled(this.state, bl);
            }
            case 14: {
                return SettingsPageKt.setTextFieldValue(this.state, (String)object);
            }
            case 15: {
                return SubtitleSheetsKt.updateSearchWord(this.state, (String)object);
            }
            case 16: {
                // The float array goes to the color helper as it is, with no copy and no check on
                // its length.
                return ThemeColorPickerSheetKt.updateColorValues(this.state, (float[])object);
            }
            case 17: {
                float f = ((Float)object).floatValue();
                return ThemeColorPickerSheetKt.updateColorComponent(this.state, f);
            }
            case 18: {
                float f = ((Float)object).floatValue();
                return ThemeSettingsPageKt.updateThemeSliderDraft(this.state, f);
            }
            case 19: {
                float f = ((Float)object).floatValue();
                return ThemeSettingsPageKt.updateThemeSliderState(this.state, f);
            }
            case 20: {
                float f = ((Float)object).floatValue();
                return ThemeSettingsPageKt.updateThemeSliderValue(this.state, f);
            }
            case 21: {
                return TimePickerKt.I(this.state, (TextFieldValue)object);
            }
            case 22: {
                return TimePickerKt.o(this.state, (TextFieldValue)object);
            }
            case 23: {
                return TooltipKt.m(this.state, (LayoutCoordinates)object);
            }
            case 24: {
                return TooltipKt.a(this.state, (LayoutCoordinates)object);
            }
            case 25: {
                return TvAdaptationKt.onFocusChanged(this.state, (FocusState)object);
            }
        }
        // This default covers kind 26 and any other value outside 0 to 25, and it expects a
        // FocusState argument.
        return TvAdaptationKt.onFocusStateChanged(this.state, (FocusState)object);
    }
}
