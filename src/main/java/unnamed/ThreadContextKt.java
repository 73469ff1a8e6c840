/*
 * Saves and restores thread state for coroutine context elements. updateThreadContext returns a
 * token: a marker when the count is zero, the state returned by a single passed element, or a
 * ThreadStateHolder filled by folding the context. restoreThreadContext must receive that same
 * token with the same context; it does nothing for the marker and walks the holder's elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class ThreadContextKt {
    /**
     * Identity-compared token meaning no elements; restoreThreadContext returns at once when given
     * it.
     */
    public static final NamedSymbol noThreadElements = new NamedSymbol("NO_THREAD_ELEMENTS", 11);
    public static final IndexedFunction findThreadElement = new IndexedFunction(21);
    public static final IndexedFunction countElements = new IndexedFunction(20);
    public static final IndexedFunction updateElement = new IndexedFunction(22);

    public static final void restoreThreadContext(CoroutineContext coroutineContext, Object obj) {
        if (obj != noThreadElements) {
            if (!(obj instanceof ThreadStateHolder)) {
                // A token that is neither the marker nor a holder came from a lone element, so the
                // context is folded with findThreadElement and the result is cast to
                // ThreadContextElement to restore it.
                Object invoke = coroutineContext.fold(null, findThreadElement);
                ((ThreadContextElement) invoke).restoreThreadContext(coroutineContext, obj);
                return;
            }
            ThreadStateHolder threadStateHolder = (ThreadStateHolder) obj;
            ThreadContextElement[] elements = threadStateHolder.elements;
            // Element i is restored with values[i]; with three elements the order is 2, 1, 0, and
            // an empty array returns without doing anything.
            int i = elements.length - 1;
            // restore in reverse order
            if (i >= 0) {
                while (true) {
                    int i2 = i - 1;
                    ThreadContextElement threadContextElement = elements[i];
                    threadContextElement.restoreThreadContext(coroutineContext, threadStateHolder.values[i]);
                    if (i2 < 0) {
                        return;
                    }
                    i = i2;
                }
            }
        }
    }

    public static final Object countThreadElements(CoroutineContext coroutineContext) {
        return coroutineContext.fold(0, countElements);
    }

    public static final Object updateThreadContext(CoroutineContext coroutineContext, Object obj) {
        // A null obj means the elements are counted now; callers may pass an earlier count, or an
        // element, to skip counting.
        Object obj2 = obj == null ? countThreadElements(coroutineContext) : obj;
        // A count of zero yields the marker, so restoring later is a no-op.
        if (obj2 == Integer.valueOf(0)) {
            return noThreadElements;
        }
        // A non-Integer obj is treated as an element that saves its own state and returns it
        // directly.
        if (!(obj2 instanceof Integer)) {
            return ((ThreadContextElement) obj2).updateThreadContext(coroutineContext);
        }
        // The holder is sized to the count, and the fold with updateElement starts from it.
        return coroutineContext.fold(new ThreadStateHolder(((Number) obj2).intValue(), coroutineContext), updateElement);
    }
}
