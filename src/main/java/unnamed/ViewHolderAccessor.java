/*
 * Defers one of two static AndroidViewHolder calls on a captured holder as a no-argument function.
 * Kind 0 calls k, any other kind calls f; each receives the holder, and its result is returned.
 */
package unnamed;

import androidx.compose.ui.viewinterop.AndroidViewHolder;

import kotlin.jvm.functions.Function0;

public final class ViewHolderAccessor implements Function0 {
    public final int kind;
    public final AndroidViewHolder holder;

    public ViewHolderAccessor(AndroidViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AndroidViewHolder androidViewHolder = this.holder;
        switch (i) {
            case 0:
                return AndroidViewHolder.k(androidViewHolder);
            default:
                return AndroidViewHolder.f(androidViewHolder);
        }
    }
}
