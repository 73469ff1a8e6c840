/*
 * A no-argument Function0 that asks one of two selection-handle helpers a yes-or-no question about
 * the stored OffsetProvider. Kind 0 uses AndroidSelectionHandles_androidKt.i and any other kind
 * uses its a function; the answer comes back boxed as a Boolean.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

public final class OffsetProviderLambda implements Function0 {
    public final int kind;
    public final OffsetProvider provider;

    public OffsetProviderLambda(OffsetProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    public Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(AndroidSelectionHandles_androidKt.i(this.provider));
            default:
                return Boolean.valueOf(AndroidSelectionHandles_androidKt.a(this.provider));
        }
    }

}
