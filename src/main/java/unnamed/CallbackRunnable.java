/*
 * Adapts a Function0 callback to Runnable so it can be passed wherever a Runnable is expected,
 * such as a handler or executor. The kind fixed at construction picks one of eight static targets.
 * When run executes, it hands the stored callback to that target rather than calling it itself.
 * Kinds 0 to 6 each have their own case, and any other value, negatives included, reaches the
 * ViewKt default.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.window.PopupLayout;
import androidx.core.view.ViewKt;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {
    /**
     * Final and read once per run; the switch takes no other input, so a given instance routes to
     * the same target on every run.
     */
    public final int kind;
    public final Function0 callback;

    public CallbackRunnable(int kind, Function0 function0) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Function0 callback = this.callback;
        switch (kind) {
            case 0:
                Actual_androidKt.a(callback);
                return;
            case 1:
                AndroidComposeView.i(callback);
                return;
            case 2:
                AndroidComposeView.g(callback);
                return;
            case 3:
                AndroidTextContextMenuToolbarProvider.i(callback);
                return;
            case 4:
                AndroidViewHolder.b(callback);
                return;
            case 5:
                AndroidViewHolder.m(callback);
                return;
            case 6:
                PopupLayout.g(callback);
                return;
            default:
                ViewKt.a(callback);
                return;
        }
    }
}
