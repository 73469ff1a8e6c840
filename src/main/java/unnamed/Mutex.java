/*
 * Contract for a coroutine lock whose operations take an owner object, with a suspending lock, a
 * non-suspending tryLock and a select clause.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Mutex {
    SelectClause getOnLock();

    boolean holdsLock(Object obj);

    boolean isLocked();

    Object lock(Object obj, Continuation continuation);

    boolean tryLock(Object obj);

    void unlock(Object obj);
}
