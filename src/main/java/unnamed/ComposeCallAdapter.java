/*
 * Wraps one composable call whose target depends on which constructor built it. The
 * long-and-Function4 constructor sets variant 1, so invoke calls VectorPainterKt.a. The
 * Modifier-and-long constructor sets variant 0, so invoke calls AndroidCursorHandle_androidKt.b.
 * The single target field holds either object and is cast back according to the variant.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Composable call holding either a modifier (variant 0) or vector content (variant 1) plus a packed value.
 */
public final class ComposeCallAdapter implements Function2 {
    public final Object target;
    /**
     * Passed on unchanged as an opaque long; its encoding belongs to the called function.
     */
    public final long packedValue;
    public final int variant;

    public ComposeCallAdapter(long packedValue, Function4 content) {
        this.variant = 1;
        this.target = content;
        this.packedValue = packedValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                return AndroidCursorHandle_androidKt.b(this.packedValue, modifier, (Composer) composerArg, ((Integer) changedArg).intValue());
            // Only constructor variants 0 and 1 exist, so reaching here means the Function4
            // constructor was used.
            default:
                return VectorPainterKt.a((Function4) this.target, this.packedValue, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    public ComposeCallAdapter(Modifier modifier, long packedValue) {
        this.variant = 0;
        this.packedValue = packedValue;
        this.target = modifier;
    }
}
