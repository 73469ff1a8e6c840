/*
 * Adapts a Disposable to vr0, disposing it when l receives a Throwable; k always returns false.
 */
package unnamed;

public final class CancelDisposer extends vr0 {

    public final Disposable handle;

    public CancelDisposer(Disposable disposable) {
        this.handle = disposable;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void l(Throwable th) {
        this.handle.dispose();
    }
}
