/*
 * Emitter that, on every emit, throws the Throwable it was built with instead of accepting the
 * value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ThrowingContinuationEmitter implements fh0 {
    public final Throwable error;

    public ThrowingContinuationEmitter(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Throwable e = error;
        // T is inferred as RuntimeException, so checked errors need no throws clause; a null error
        // throws NullPointerException.
        sneakyThrow(e);
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
