/*
 * Runnable that pairs an AndroidComposeView with a kind tag so one class can post any of four
 * static view actions: o for kind 0, v for kind 1, Companion.b for kind 2 and Companion.c for
 * every other value.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AndroidComposeViewTask implements Runnable {
    public final int kind;
    public final AndroidComposeView view;

    public AndroidComposeViewTask(AndroidComposeView androidComposeView, int i) {
        this.kind = i;
        this.view = androidComposeView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                AndroidComposeView.o(this.view);
                return;
            case 1:
                AndroidComposeView.v(this.view);
                return;
            case 2:
                AndroidComposeView.Companion.b(this.view);
                return;
            default:
                AndroidComposeView.Companion.c(this.view);
                return;
        }
    }
}
