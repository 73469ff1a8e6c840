/*
 * Back-press callback that routes the platform's onBackInvoked to one of two targets picked by
 * kind: kind 0 hands target to OnBackInvokedInput.a, and any other kind runs target as a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.navigationevent.OnBackInvokedInput;

public final class BackCallback implements OnBackInvokedCallback {
    public final int kind;
    /**
     * Cast according to kind, so a mismatched pairing throws ClassCastException.
     */
    public final Object target;

    public BackCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                OnBackInvokedInput.a((OnBackInvokedInput) target);
                return;
            default:
                Runnable callback = (Runnable) target;
                callback.run();
                return;
        }
    }
}
