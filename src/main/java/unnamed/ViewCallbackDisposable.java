/*
 * When disposed, removes any pending posts of the stored Runnable from the dispatcher's handler.
 * Removal matches by that Runnable object, so it must be the same instance that was posted.
 */
package unnamed;

public final class ViewCallbackDisposable implements DisposableResource {
    public final HandlerDispatcher view;
    public final Runnable callback;

    public ViewCallbackDisposable(HandlerDispatcher view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        Runnable callback = this.callback;
        view.handler.removeCallbacks(callback);
    }
}
