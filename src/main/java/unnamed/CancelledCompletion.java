/*
 * A CompletedState built from a throwable and a resumed flag passed to the superclass; loading the
 * class looks up its volatile field's offset through UnsafeAccess.unsafe.
 */
package unnamed;

public final class CancelledCompletion extends CompletedState {
    public static final long resumedOffset;
    private volatile int _resumed$volatile;

    static {
        try {
            resumedOffset = UnsafeAccess.unsafe.objectFieldOffset(CancelledCompletion.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable thrown) {
            // A failed lookup rethrows the original throwable, which fails class initialisation.
            throw rethrow(thrown);
        }
    }

    public CancelledCompletion(Throwable thrown, boolean resumed) {
        super(thrown, resumed);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
