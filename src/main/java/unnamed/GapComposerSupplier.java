/*
 * Defers a call on one GapComposer: each invoke passes the stored composer to GapComposer.b when
 * kind is 0 and to GapComposer.d otherwise. The result is returned without caching.
 */
package unnamed;

import androidx.compose.runtime.GapComposer;

import kotlin.jvm.functions.Function0;

public final class GapComposerSupplier implements Function0 {
    public final int kind;
    public final GapComposer composer;

    public GapComposerSupplier(GapComposer composer, int kind) {
        this.kind = kind;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GapComposer.b(this.composer);
            default:
                return GapComposer.d(this.composer);
        }
    }
}
