/*
 * Binds one SnackbarData into a Function2 composable lambda, so Compose can later call it with
 * only a Composer and changed flags. Kind 0 calls SnackbarKt.a and every other value calls
 * SnackbarKt.e, both with the same data and the unboxed flags.
 */
package unnamed;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SnackbarComposable implements Function2 {
    public final int kind;
    public final SnackbarData data;

    public SnackbarComposable(SnackbarData snackbarData, int i) {
        this.kind = i;
        this.data = snackbarData;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        SnackbarData data = this.data;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                return SnackbarKt.a(data, composer, intValue);
            default:
                return SnackbarKt.e(data, composer, intValue);
        }
    }
}
