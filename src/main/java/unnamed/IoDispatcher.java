/*
 * A singleton coroutine dispatcher that sends every task to b60.d.c. It always passes true as the
 * second flag and uses the third flag to mark a yield (true) apart from a normal dispatch (false).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        b60.d.c.b(runnable, true, false);
    }

    @Override
    public void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        b60.d.c.b(runnable, true, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int i, String str) {
        of1.g(i);
        // When i is at least mw1.d, this dispatcher is reused, wrapped in u31 only if a name is
        // given. Smaller limits fall back to the superclass.
        return i >= mw1.d ? str != null ? new u31(this, str) : this : super.limitedParallelism(i, str);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

}
