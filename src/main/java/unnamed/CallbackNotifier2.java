/*
 * Runnable that reports a RequestResult to the target's resultCallback: kind 0 calls onSuccess,
 * any other kind onError, and both then call onFinish.
 */
package unnamed;

public final class CallbackNotifier2 implements Runnable {
    public final int kind;
    public final CachingCallback target;
    public final RequestResult result;

    public CallbackNotifier2(CachingCallback cachingCallback, RequestResult requestResult, int i) {
        this.kind = i;
        this.target = cachingCallback;
        this.result = requestResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // onFinish runs after the outcome callback on both paths, so listeners see the
                // result before the finish signal.
                this.target.resultCallback.onSuccess(this.result);
                this.target.resultCallback.onFinish();
                return;
            default:
                this.target.resultCallback.onError(this.result);
                this.target.resultCallback.onFinish();
                return;
        }
    }
}
