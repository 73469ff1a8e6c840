/*
 * Wraps a static apply call as a Kotlin one-argument function, casting its argument to Long.
 */
package com.github.tvbox.osc.ui.tv;

import kotlin.jvm.functions.Function1;

public final class TvFocusAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return TvAdaptationKt$tvInitialFocus$1$1.apply((Long) obj);
    }
}
