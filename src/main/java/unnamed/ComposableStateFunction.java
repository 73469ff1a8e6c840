/*
 * Holds the captured state of four different composable lambdas in six generic slots plus a kind,
 * so one Function2 class can replay any of them with a Composer and changed flags. Each
 * constructor belongs to one kind and fills the slots in its own order. invoke casts the slots
 * back to the types that kind's target needs: the config-manage dialog, the detail screen content,
 * the search field or a Material 3 tooltip function. This pairing of constructor and kind keeps
 * the casts valid, because reading the slots under another kind's layout would throw
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.DetailViewModel;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.activity.SearchViewModel;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableStateFunction implements Function2 {
    public final int kind;
    /**
     * Typed Object because its content depends on the kind: a Context for kinds 0 and 1, a
     * SearchViewModel for kind 2 and a State for kind 3.
     */
    public final Object firstState;
    public final MutableState secondState;
    /**
     * Declared as State, but kinds 0, 1 and 2 cast it back to MutableState; their constructors
     * always store a MutableState here.
     */
    public final State thirdState;
    public final Object fourthState;
    public final Object fifthState;
    /**
     * Holds a MutableState for kind 0, a Function0 for kind 1, an Activity for kind 2 and a
     * TooltipScopeImpl for kind 3.
     */
    public final Object sixthState;

    /**
     * Sets kind 0; the Context is the third parameter yet lands in firstState, so the parameter
     * order differs from the slot order.
     */
    public ComposableStateFunction(MutableState secondState, MutableState thirdState, Context firstState, MutableState fourthState, MutableState fifthState, MutableState sixthState) {
        this.kind = 0;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        return switch (i) {
            // Rebuilds the kind-0 argument order: the Context first, then the five MutableStates,
            // then the Composer and the unboxed changed flags.
            case 0 -> ConfigManagePageKt.configDialogContent(
                    (Context) this.firstState,
                    this.secondState,
                    (MutableState) this.thirdState,
                    (MutableState) this.fourthState,
                    (MutableState) this.fifthState,
                    (MutableState) this.sixthState,
                    (Composer) p1,
                    ((Integer) p2).intValue());
            // Passes the detail activity, view model and callback before the Context and the two
            // states, following the kind-1 constructor's parameter order rather than the slot
            // order.
            case 1 -> DetailScreensKt.detailContent(
                    (DetailActivity) this.fourthState,
                    (DetailViewModel) this.fifthState,
                    (Function0) this.sixthState,
                    (Context) this.firstState,
                    this.secondState,
                    (MutableState) this.thirdState,
                    (Composer) p1,
                    ((Integer) p2).intValue());
            case 2 -> SearchActivityKt.buildSearchField(
                    (SearchViewModel) this.firstState,
                    (Activity) this.sixthState,
                    this.secondState,
                    (MutableState) this.thirdState,
                    (MutableState) this.fourthState,
                    (MutableState) this.fifthState,
                    (Composer) p1,
                    ((Integer) p2).intValue());
            // Only the kind-3 constructor leads here; it keeps a plain State in thirdState, so
            // that slot is passed without the MutableState cast the other kinds use.
            default -> TooltipKt.j(
                    this.secondState,
                    (State) this.firstState,
                    this.thirdState,
                    (State) this.fourthState,
                    (Function3) this.fifthState,
                    (TooltipScopeImpl) this.sixthState,
                    (Composer) p1,
                    ((Integer) p2).intValue());
        };
    }

    /**
     * Sets kind 3 for the tooltip target; the plain State stored in firstState is what invoke
     * casts back to State.
     */
    public ComposableStateFunction(MutableState secondState, State firstState, State thirdState, State fourthState, Function3 fifthState, TooltipScopeImpl sixthState) {
        this.kind = 3;
        this.secondState = secondState;
        this.firstState = firstState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    public ComposableStateFunction(DetailActivity fourthState, DetailViewModel fifthState, Function0 sixthState, Context firstState, MutableState secondState, MutableState thirdState) {
        this.kind = 1;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    public ComposableStateFunction(SearchViewModel firstState, Activity sixthState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        this.kind = 2;
        this.firstState = firstState;
        this.sixthState = sixthState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }
}
