/*
 * Wraps seven captured values as a Compose two-argument function. invoke takes the Composer and a
 * boxed changed-flags Integer, unboxes the flags and passes everything to one of two AlertDialogKt
 * functions, picked by kind, then returns whatever that function returns.
 */
package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda implements Function2 {
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final DialogProperties properties;
    public final Function2 content;
    public final int flagsA;
    public final int flagsB;
    /**
     * Fixed at construction and read only by invoke: 0 selects AlertDialogKt.g and every other
     * value selects AlertDialogKt.i.
     */
    public final int kind;

    public AlertDialogLambda(Function0 onDismiss, Modifier modifier, DialogProperties properties, Function2 content,
            int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.properties = properties;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * The first argument must be a Composer and the second a boxed Integer; a null second argument
     * fails when it is unboxed, and a wrong type fails at the cast.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return AlertDialogKt.g(onDismiss, modifier, properties, content, flagsA, flagsB, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AlertDialogKt.i(onDismiss, modifier, properties, content, flagsA, flagsB, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
