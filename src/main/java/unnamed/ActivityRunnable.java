/*
 * Wraps one of two static ComponentActivity calls as a Runnable, so an activity action can be
 * passed to anything that takes a Runnable; the kind fixed at construction picks the call.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable implements Runnable {

    public final int kind;

    public final ComponentActivity activity;

    public ActivityRunnable(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ComponentActivity activity = this.activity;
        // Kind 0 runs h, and every other value, such as 1 or -5, falls to k, so no kind is
        // rejected.
        switch (i) {
            case 0:
                ComponentActivity.h(activity);
                break;
            default:
                ComponentActivity.k(activity);
                break;
        }
    }
}
