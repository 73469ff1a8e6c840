/*
 * Forwards each lifecycle event from the observed owner to one of two static ComponentActivity
 * handlers, along with the activity captured at construction.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    /**
     * Fixed at construction and picks the handler: 0 routes to ComponentActivity.a, and every
     * other value goes to ComponentActivity.j.
     */
    public final int mode;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, int mode) {
        this.mode = mode;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int mode = this.mode;
        ComponentActivity componentActivity = this.activity;
        switch (mode) {
            case 0:
                ComponentActivity.a(componentActivity, lifecycleOwner, event);
                return;
            default:
                ComponentActivity.j(componentActivity, lifecycleOwner, event);
                return;
        }
    }
}
