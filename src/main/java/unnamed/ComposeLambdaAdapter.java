/*
 * Binds seven captured values to one of four single-argument callbacks and, when invoked, forwards
 * them with the argument to a target function. Each constructor fixes kind at 0 to 3 and may store
 * its parameters in differently named fields. invoke reads them back so that the target receives
 * them in the constructor's parameter order, followed by the invoke argument. The argument is cast
 * to what the chosen target expects: a Placeable.PlacementScope, an Integer or a LazyListScope. A
 * wrong type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import com.github.tvbox.osc.player.state.SubtitleSearchSheetState;
import com.github.tvbox.osc.player.ui.SubtitleSheetsKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.viewmodel.SubtitleViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeLambdaAdapter implements Function1 {
    /**
     * Fixed by the chosen constructor and never changed; invoke switches on it.
     */
    public final int kind;
    public final Object first;
    public final MutableState second;
    public final Object third;
    public final Object fourth;
    public final MutableState fifth;
    public final Object sixth;
    public final MutableState seventh;

    public ComposeLambdaAdapter(
            Placeable first,
            MutableState second,
            xw third,
            FiniteAnimationSpec fourth,
            MutableState fifth,
            FiniteAnimationSpec sixth,
            MutableState seventh) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public ComposeLambdaAdapter(
            Function0 first,
            MutableIntState second,
            MutableIntState third,
            MutableIntState fourth,
            MutableIntState fifth,
            MutableIntState sixth,
            MutableIntState seventh) {
        // Fields are filled out of order: third gets the fifth parameter, fifth gets the third,
        // and so on. Case 1 of invoke undoes this, so onIntOptionSelected receives the six int
        // states in the order passed here.
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = fifth;
        this.fourth = sixth;
        this.fifth = third;
        this.sixth = seventh;
        this.seventh = fourth;
    }

    public ComposeLambdaAdapter(
            Context first,
            MutableIntState second,
            MutableIntState third,
            MutableState fourth,
            MutableState fifth,
            MutableIntState sixth,
            MutableState seventh) {
        // The fourth parameter goes to second, and the second and third parameters shift to third
        // and fourth. Case 2 reverses this, restoring the parameter order for
        // onContextOptionSelected.
        this.kind = 2;
        this.first = first;
        this.second = fourth;
        this.third = second;
        this.fourth = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public ComposeLambdaAdapter(
            MutableState first,
            SubtitleViewModel second,
            Handler third,
            SubtitleSearchSheetState fourth,
            Function0 fifth,
            MutableState sixth,
            MutableState seventh) {
        // The first and second parameters trade fields, as do the fifth and sixth. The default
        // branch trades them back, so buildSearchResultItems gets the MutableState first and the
        // SubtitleViewModel second, as passed here.
        this.kind = 3;
        this.first = second;
        this.second = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = sixth;
        this.sixth = fifth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(Object item) {
        // Any kind besides 0, 1 and 2 reaches the default branch; the constructors produce only 0
        // to 3.
        return switch (this.kind) {
            case 0 -> FloatingActionButtonMenuKt.g(
                    (Placeable) this.first,
                    (MutableState) this.second,
                    (xw) this.third,
                    (FiniteAnimationSpec) this.fourth,
                    (MutableState) this.fifth,
                    (FiniteAnimationSpec) this.sixth,
                    (MutableState) this.seventh,
                    (Placeable.PlacementScope) item
            );
            case 1 -> MpvSettingsPageKt.onIntOptionSelected(
                    (Function0) this.first,
                    (MutableIntState) this.second,
                    (MutableIntState) this.fifth,
                    (MutableIntState) this.seventh,
                    (MutableIntState) this.third,
                    (MutableIntState) this.fourth,
                    (MutableIntState) this.sixth,
                    (Integer) item
            );
            case 2 -> MpvSettingsPageKt.onContextOptionSelected(
                    (Context) this.first,
                    (MutableIntState) this.third,
                    (MutableIntState) this.fourth,
                    (MutableState) this.second,
                    (MutableState) this.fifth,
                    (MutableIntState) this.sixth,
                    (MutableState) this.seventh,
                    (Integer) item
            );
            default -> SubtitleSheetsKt.buildSearchResultItems(
                    (MutableState) this.second,
                    (SubtitleViewModel) this.first,
                    (Handler) this.third,
                    (SubtitleSearchSheetState) this.fourth,
                    (Function0) this.sixth,
                    (MutableState) this.fifth,
                    (MutableState) this.seventh,
                    (LazyListScope) item
            );
        };
    }
}
