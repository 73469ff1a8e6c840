/*
 * Packs fourteen one-argument callbacks from Compose screens and library code into one Function1.
 * A constructor stores up to five captured values and a kind. invoke later casts those values back
 * to their real types and passes them, with the single argument the caller supplies, into the
 * static function that kind selects. The five fields are untyped, so the meaning of each slot
 * depends wholly on kind. The general constructor relies on the caller to place values in the
 * order the matching case reads them. Four typed constructors fix both the kind and the slot order
 * for kinds 5, 6, 7 and 9.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldCursorKt;
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter;
import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.player.ui.CastSheetKt;
import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.reader.NovelReaderScreenKt;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.activity.SearchViewModel;
import com.github.tvbox.osc.ui.components.VodCardMenuState;
import com.github.tvbox.osc.ui.page.DownloadPageKt;
import com.github.tvbox.osc.ui.page.DownloadViewModel;
import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;
import com.github.tvbox.osc.ui.page.HomePageKt;
import com.github.tvbox.osc.ui.page.HomeViewModel;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.util.UpdateInfo;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class ComposeLambdaSwitch implements Function1 {
    /**
     * Fixed at construction. Values 0 to 12 select a case; every other value runs the
     * TextFieldCursorKt branch.
     */
    public final int kind;
    /**
     * The five captured slots. Their types are checked only by the casts in invoke, so a slot
     * stored in the wrong order shows up as a ClassCastException when the callback first runs, not
     * at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * General constructor. kind comes last, and the slots must follow the order the chosen case
     * casts them, first to fifth.
     */
    public ComposeLambdaSwitch(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 3 and 9 take a DisposableEffectScope and kinds 5, 6 and 7 a
                // LazyListScope. The argument's type depends on where the function object is
                // handed, not on the fields.
                return ActivityResultRegistryKt.b((ActivityResultLauncherHolder) this.first, (ActivityResultRegistry) this.second, (String) this.third, (ActivityResultContract) this.fourth, (State) this.fifth, (DisposableEffectScope) o);
            case 1:
                // Kind 1 passes the argument through without a cast, so any object type reaches
                // the call.
                return ((AnchoredDraggableState.Companion) null).h((Function1) this.first, (Function0) this.second, (AnimationSpec) this.third, (DecayAnimationSpec) this.fourth, (Function1) this.fifth, o);
            case 2:
                return AndroidLegacyPlatformTextInputServiceAdapter.a((TextFieldValue) this.first, (AndroidLegacyPlatformTextInputServiceAdapter) this.second, (ImeOptions) this.third, (Function1) this.fourth, (Function1) this.fifth, (LegacyTextInputMethodRequest) o);
            case 3:
                return CastSheetKt.m((Context) this.first, (Handler) this.second, (MutableState) this.third, (MutableState) this.fourth, (Function1) this.fifth, (DisposableEffectScope) o);
            case 4:
                return DatePickerKt.K((xw) this.first, (MutableState) this.second, (LazyListState) this.third, (IntRange) this.fourth, (CalendarMonth) this.fifth, (Integer) o);
            case 5:
                // Kind 5 reads fifth as its first argument. The typed DownloadViewModel
                // constructor stores its leading State there, which keeps the two in step.
                return DownloadPageKt.s((State) this.fifth, (DownloadViewModel) this.first, (Context) this.second, (State) this.third, (MutableState) this.fourth, (LazyListScope) o);
            case 6:
                // Kind 6 passes third before second. The typed constructor stores the String in
                // third and the SortData in second to match.
                return HomeGridLayoutKt.n((List) this.first, (String) this.third, (MovieSort.SortData) this.second, (MovieSort.SortFilter) this.fourth, (Function1) this.fifth, (LazyListScope) o);
            case 7:
                // Kind 7 passes fifth before fourth. This matches the typed constructor, which
                // stores its first State in fifth and its second in fourth.
                return HomePageKt.d((HomeViewModel) this.first, (Context) this.second, (VodCardMenuState) this.third, (State) this.fifth, (State) this.fourth, (LazyListScope) o);
            case 8:
                return MpvSheetsKt.p((Function1) this.first, (Context) this.second, (Function0) this.third, (MutableState) this.fourth, (MutableState) this.fifth, (Boolean) o);
            case 9:
                // Kind 9 reads third first and then first, mirroring where the String constructor
                // stores its two strings.
                return NovelReaderScreenKt.o((String) this.third, (String) this.first, (ScrollState) this.second, (MutableState) this.fourth, (MutableState) this.fifth, (DisposableEffectScope) o);
            case 10:
                return PlayerSheetsKt.z((xw) this.first, (MutableState) this.second, (Animatable) this.third, (Function0) this.fourth, (MutableState) this.fifth, (Function0) o);
            case 11:
                return SearchActivityKt.c((Activity) this.first, (SearchViewModel) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.fifth, (String) o);
            case 12:
                return SettingsPageKt.Q((xw) this.first, (MutableState) this.second, (MutableState) this.third, (Context) this.fourth, (MutableState) this.fifth, (UpdateInfo) o);
            // Default covers kind 13 and any unlisted value.
            default:
                return TextFieldCursorKt.a((CursorAnimationState) this.first, (OffsetMapping) this.second, (TextFieldValue) this.third, (LegacyTextFieldState) this.fourth, (Brush) this.fifth, (ContentDrawScope) o);
        }
    }

    /**
     * Typed constructor for kind 9. str goes to third and str2 to first, so invoke passes str as
     * the first argument and str2 as the second. Changing either side alone would hand the strings
     * over reversed.
     */
    public ComposeLambdaSwitch(String str, String str2, ScrollState scrollState, MutableState mutableState, MutableState mutableState2) {
        this.kind = 9;
        this.third = str;
        this.first = str2;
        this.second = scrollState;
        this.fourth = mutableState;
        this.fifth = mutableState2;
    }

    /**
     * Typed constructor for kind 7. The two State arguments are stored crosswise, state into fifth
     * and state2 into fourth, and case 7 restores the original order.
     */
    public ComposeLambdaSwitch(HomeViewModel homeViewModel, Context context, VodCardMenuState vodCardMenuState, State state, State state2) {
        this.kind = 7;
        this.first = homeViewModel;
        this.second = context;
        this.third = vodCardMenuState;
        this.fifth = state;
        this.fourth = state2;
    }

    /**
     * Typed constructor for kind 5. Its leading State goes to fifth, the slot case 5 reads first.
     */
    public ComposeLambdaSwitch(State state, DownloadViewModel downloadViewModel, Context context, State state2, MutableState mutableState) {
        this.kind = 5;
        this.fifth = state;
        this.first = downloadViewModel;
        this.second = context;
        this.third = state2;
        this.fourth = mutableState;
    }

    /**
     * Typed constructor for kind 6. The String and the SortData swap slots (third and second) and
     * case 6 passes them back in parameter order.
     */
    public ComposeLambdaSwitch(List list, String str, MovieSort.SortData sortData, MovieSort.SortFilter sortFilter, Function1 function1) {
        this.kind = 6;
        this.first = list;
        this.third = str;
        this.second = sortData;
        this.fourth = sortFilter;
        this.fifth = function1;
    }

}
