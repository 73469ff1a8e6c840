/*
 * Row content lambda for the MPV sheets. The Compose runtime calls it with a RowScope, a Composer
 * and boxed change flags. invoke forwards those, after the captured Context, MutableIntState and
 * callback, to the primary, secondary or tertiary row function of MpvSheetsKt. Variant 0 picks
 * primary, 1 picks secondary and any other code picks tertiary.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import com.github.tvbox.osc.player.ui.MpvSheetsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Row content of the MPV sheets; {@link #variant} picks which row is drawn.
 */
public final class MpvSheetsRowAction implements Function3 {
    public final Context context;
    /**
     * Passed as the holder itself, so the row function reads its live value at composition time.
     */
    public final MutableIntState intState;
    public final Function1 callback;
    public final int variant;

    /**
     * The constructor takes the callback before the int state, but every target receives the state
     * before the callback; the named fields keep that reordering correct.
     */
    public MpvSheetsRowAction(Context context, Function1 callback, MutableIntState intState, int variant) {
        this.variant = variant;
        this.context = context;
        this.intState = intState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // Unboxing throws on a null or non-Integer argument, before any row function runs.
                int intValue = ((Integer) changedArg).intValue();
                return MpvSheetsKt.primaryRowContent(this.context, this.intState, this.callback, rowScope, composer, intValue);
            }
            case 1: {
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return MpvSheetsKt.secondaryRowContent(this.context, this.intState, this.callback, rowScope, composer, intValue);
            }
            default: {
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return MpvSheetsKt.tertiaryRowContent(this.context, this.intState, this.callback, rowScope, composer, intValue);
            }
        }
    }
}
