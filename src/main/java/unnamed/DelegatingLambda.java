/*
 * Packs a selector and up to four captured values into one Function0, so many different
 * zero-argument callbacks share one class. Each constructor writes its arguments into
 * value1..value4 in the slot order that the matching invoke branch reads back. invoke switches on
 * the selector and forwards the four values, cast to the expected types, to one static function.
 * Constructor slots and branch casts must agree, because a value in the wrong slot only fails with
 * ClassCastException when invoke runs.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.composer.gapbuffer.SlotReader;
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Density;
import androidx.navigationevent.NavigationEventInfo;
import androidx.navigationevent.compose.NavigationEventState;
import androidx.navigationevent.compose.RememberNavigationEventStateKt;

import com.github.tvbox.osc.player.mpv.MpvConfigStore;
import com.github.tvbox.osc.ui.components.BottomSheetKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.DanmuApiSettingsPageKt;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DelegatingLambda implements Function0 {
    /**
     * Chooses the invoke branch: 0 to 12 map to specific targets, and any other value falls
     * through to the swipe-to-dismiss branch.
     */
    public final int selector;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;

    /**
     * Fixed to selector 4. scope goes to value3, state to value4, state2 to value1 and function1
     * to value2, which is the layout branch 4 reads.
     */
    public DelegatingLambda(AsyncScope scope, MutableState state, MutableState state2, Function1 function1) {
        this.selector = 4;
        this.value3 = scope;
        this.value4 = state;
        this.value1 = state2;
        this.value2 = function1;
    }

    /**
     * The general form puts the arguments into value1..value4 in order, so the caller must know
     * which slot each branch reads.
     */
    public DelegatingLambda(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.selector = i;
        this.value1 = obj;
        this.value2 = obj2;
        this.value3 = obj3;
        this.value4 = obj4;
    }

    /**
     * The selector is passed in. This layout suits branches 8 and 9, which read value2 as the
     * ColumnScope, value1 as the callback, value3 as the Context and value4 as the script or
     * profile item.
     */
    public DelegatingLambda(ColumnScope columnScope, Function0 function0, Context context, Object obj, int i) {
        this.selector = i;
        this.value2 = columnScope;
        this.value1 = function0;
        this.value3 = context;
        this.value4 = obj;
    }

    /**
     * Fixed to selector 2. The Animatable sits in value4 and the callback in value1, matching what
     * branch 2 reads.
     */
    public DelegatingLambda(SheetState sheetState, AsyncScope scope, Animatable animatable, Function0 function0) {
        this.selector = 2;
        this.value2 = sheetState;
        this.value3 = scope;
        this.value4 = animatable;
        this.value1 = function0;
    }

    /**
     * Puts the Function0 in value1 and the other three values in value2, value3 and value4. This
     * is the layout branches 0 and 5 read.
     */
    public DelegatingLambda(Object obj, Object obj2, Function0 function0, Object obj3, int i) {
        this.selector = i;
        this.value2 = obj;
        this.value3 = obj2;
        this.value1 = function0;
        this.value4 = obj3;
    }

    /**
     * Puts the function in value1 and the states in value4, value2 and value3. This is the layout
     * branches 3 and 11 read.
     */
    public DelegatingLambda(Function function, MutableState state, MutableState state2, MutableState state3, int i) {
        this.selector = i;
        this.value1 = function;
        this.value4 = state;
        this.value2 = state2;
        this.value3 = state3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The locals copy the slots in reverse order: obj is value4, obj2 is value3, obj3 is
        // value2 and obj4 is value1.
        int i = this.selector;
        Object obj = this.value4;
        Object obj2 = this.value3;
        Object obj3 = this.value2;
        Object obj4 = this.value1;
        switch (i) {
            case 0:
                return BasicTooltipKt.a((Function0) obj4, (TooltipState) obj3, (AsyncScope) obj2, (MutableState) obj);
            case 1:
                return BottomSheetKt.onOptionSelected((Function1) obj3, (String) obj2, (Function0) obj4, (MutableState) obj);
            case 2:
                return androidx.compose.material3.BottomSheetKt.c((SheetState) obj3, (AsyncScope) obj2, (Animatable) obj, (Function0) obj4);
            case 3:
                return ConfigManagePageKt.confirmConfigAction((Function0) obj4, (MutableState) obj, (MutableState) obj3, (MutableState) obj2);
            case 4:
                return DanmuApiSettingsPageKt.launchApiSave((AsyncScope) obj2, (MutableState) obj, (MutableState) obj4, (Function1) obj3);
            case 5:
                return ExposedDropdownMenuKt.d((String) obj3, (FocusRequester) obj2, (Function0) obj4, (SoftwareKeyboardController) obj);
            case 6:
                return GapComposer.f((GapComposer) obj4, (ChangeList) obj3, (SlotReader) obj2, (MovableContentStateReference) obj);
            case 7:
                return InfiniteTransitionKt.a(obj4, (InfiniteTransition.TransitionAnimationState) obj3, obj2, (InfiniteRepeatableSpec) obj);
            case 8:
                return MpvConfigPageKt.deleteScriptAction((ColumnScope) obj3, (Function0) obj4, (Context) obj2, (MpvConfigStore.ScriptItem) obj);
            case 9:
                return MpvConfigPageKt.switchProfile((ColumnScope) obj3, (Function0) obj4, (Context) obj2, (MpvConfigStore.ConfigProfile) obj);
            case 10:
                return NavigationDrawerKt.z((DrawerState) obj4, (Density) obj3, (FiniteAnimationSpec) obj2, (FiniteAnimationSpec) obj);
            case 11:
                return ParseListSettingsPageKt.submitParseEdit((Function3) obj4, (MutableState) obj, (MutableState) obj3, (MutableState) obj2);
            case 12:
                return RememberNavigationEventStateKt.a((NavigationEventState) obj4, (NavigationEventInfo) obj3, (List) obj2, (List) obj);
            // The default also catches any unlisted selector, so an out-of-range value is not
            // rejected and reaches this call with whatever the slots hold.
            default:
                return SwipeToDismissBoxKt.a((SwipeToDismissBoxValue) obj4, (Density) obj3, (Function1) obj2, (Function1) obj);
        }
    }
}
