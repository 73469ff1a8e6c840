/*
 * Holds the arguments of a lifecycle effect call (three keys, an owner, an event callback and two
 * flag ints), so one Function2 can re-invoke either of two LifecycleEffectKt functions. invoke
 * appends the Composer and changed value it receives as the last two arguments and otherwise
 * forwards the fields in constructor order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
    public final Function1 onEvent;
    public final LifecycleOwner lifecycleOwner;
    public final Object keyA;
    public final Object keyB;
    public final int caseIndex;
    public final int flagsA;
    public final int flagsB;
    public final Object keyC;

    public LifecycleEffectLambda(Object keyA, Object keyB, Object keyC, LifecycleOwner lifecycleOwner, Function1 onEvent, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.keyA = keyA;
        this.keyB = keyB;
        this.keyC = keyC;
        this.lifecycleOwner = lifecycleOwner;
        this.onEvent = onEvent;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int caseIndex = this.caseIndex;
        // Index 0 calls d and every other index calls k. Both receive an identical argument list.
        switch (caseIndex) {
            case 0:
                return LifecycleEffectKt.d(keyA, keyB, keyC, lifecycleOwner, onEvent, flagsA, flagsB, (Composer) arg1, (Integer) arg2);
            default:
                return LifecycleEffectKt.k(keyA, keyB, keyC, lifecycleOwner, onEvent, flagsA, flagsB, (Composer) arg1, (Integer) arg2);
        }
    }
}
