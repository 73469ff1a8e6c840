/*
 * Stateless one-argument function whose kind picks the argument's cast: a placement scope for
 * ImageKt$Image$1$1.a at kind 0, or a Long for MagnifierNode$onAttach$1.c otherwise.
 */
package androidx.compose.foundation;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class e implements Function1 {
    public final int c;

    public e(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.c) {
            case 0: {
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) arg);
            }
            default: {
                return MagnifierNode$onAttach$1.c((Long) arg);
            }
        }
    }
}
