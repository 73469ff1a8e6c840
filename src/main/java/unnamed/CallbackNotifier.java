/*
 * Hands one RequestResult to the owner's resultCallback when run: kind 0 reports it as a success,
 * and any other kind reports it as an error.
 */
package unnamed;

public final class CallbackNotifier implements Runnable {
    public final int kind;
    public final CachingCallback owner;
    public final RequestResult item;

    public CallbackNotifier(CachingCallback owner, RequestResult item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        // onFinish is called second in both branches, so the callback sees the outcome before the
        // finish signal; if onSuccess or onError throws, onFinish is not reached.
        switch (this.kind) {
            case 0 -> {
                this.owner.resultCallback.onSuccess(this.item);
                this.owner.resultCallback.onFinish();
            }
            default -> {
                this.owner.resultCallback.onError(this.item);
                this.owner.resultCallback.onFinish();
            }
        }
    }
}
