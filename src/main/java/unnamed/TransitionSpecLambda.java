/*
 * Supplies the same captured animation spec for every transition segment, computed inside a
 * composer replace group. kind changes only the group key and the trace label.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

public final class TransitionSpecLambda implements Function3 {
    public final int kind;
    public final FiniteAnimationSpec spec;

    public TransitionSpecLambda(FiniteAnimationSpec finiteAnimationSpec, int i) {
        this.kind = i;
        this.spec = finiteAnimationSpec;
    }

    /**
     * The segment is used only through getClass, which throws NullPointerException when it is
     * null; its states never affect the returned spec.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ((Transition.Segment) obj).getClass();
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Each startReplaceGroup needs the matching endReplaceGroup below, with the same
                // key, before the method returns.
                composer.startReplaceGroup(-621048072);
                // Trace start and trace end are each guarded by isTraceInProgress, so no trace
                // events are emitted when tracing is off.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-621048072, intValue, -1, "com.materialkolor.DynamicMaterialExpressiveTheme.<anonymous> (DynamicMaterialExpressiveTheme.kt:204)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.spec;
            default:
                ((Transition.Segment) obj).getClass();
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                composer2.startReplaceGroup(-641306765);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-641306765, intValue2, -1, "com.materialkolor.DynamicMaterialTheme.<anonymous> (DynamicMaterialTheme.kt:184)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer2.endReplaceGroup();
                return this.spec;
        }
    }
}
