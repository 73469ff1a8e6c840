/*
 * Removes a captured pre-draw listener when invoked, ignoring its argument and returning Unit.
 */
package unnamed;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreDrawListenerRemover implements Function1 {
    public final PreDrawListener listener;
    public final RealViewSizeResolver viewHolder;
    public final ViewTreeObserver observer;

    public PreDrawListenerRemover(RealViewSizeResolver realViewSizeResolver, ViewTreeObserver viewTreeObserver, PreDrawListener preDrawListener) {
        this.viewHolder = realViewSizeResolver;
        this.observer = viewTreeObserver;
        this.listener = preDrawListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ViewTreeObserver viewTreeObserver = this.observer;
        // A ViewTreeObserver that is no longer alive throws when used, so in that case the
        // listener is removed from the view's current observer instead.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this.listener);
        } else {
            this.viewHolder.view.getViewTreeObserver().removeOnPreDrawListener(this.listener);
        }
        return Unit.INSTANCE;
    }
}
