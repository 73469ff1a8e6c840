/*
 * Coroutine context element carrying one mutable boolean flag, stored under whatever key its
 * constructor receives.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class SuspendFlagContext extends AbstractCoroutineContextElement {
    public static final CoroutineFlagKey Key = new CoroutineFlagKey();
    public boolean active;

    public SuspendFlagContext(CoroutineContext.Key key) {
        super(key);
    }
}
