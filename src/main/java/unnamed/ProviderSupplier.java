/*
 * A Function0 that resolves a value chosen by kind. Kinds 0 to 27 each return the result of one
 * no-argument static call. Kinds 28 and above instead build a list of provider entries and return
 * CoroutineRunnerKt.selectProvider applied to that list. Kind 28 supplies exactly one new
 * PluginInfo, and any kind above it supplies none. Errors while building either list are rethrown
 * as ServiceConfigurationError.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.SelectionStateKt;
import androidx.compose.material3.ScrimKt;
import androidx.compose.material3.ScrollFieldKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsSortKt;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import com.github.tvbox.osc.ui.activity.SearchActivityKt;

import java.util.Arrays;
import java.util.ServiceConfigurationError;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

public final class ProviderSupplier implements Function0 {
    public final int kind;

    public ProviderSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Assigned only in the two list-building cases. It is read after the switch, which only
        // those cases reach through break.
        Iterable providers;
        switch (this.kind) {
            case 0:
                return SafeActivityEmbeddingComponentProvider.Y();
            case 1:
                return SafeActivityEmbeddingComponentProvider.m();
            case 2:
                return SafeActivityEmbeddingComponentProvider.X();
            case 3:
                return SafeActivityEmbeddingComponentProvider.D();
            case 4:
                return SafeActivityEmbeddingComponentProvider.q();
            case 5:
                return SafeActivityEmbeddingComponentProvider.B();
            case 6:
                return SafeActivityEmbeddingComponentProvider.h0();
            case 7:
                return SafeActivityEmbeddingComponentProvider.J();
            case 8:
                return SafeActivityEmbeddingComponentProvider.f();
            case 9:
                return SafeActivityEmbeddingComponentProvider.v();
            case 10:
                return SafeActivityEmbeddingComponentProvider.W();
            case 11:
                return SafeActivityEmbeddingComponentProvider.a0();
            case 12:
                return SaveableStateHolderKt.a();
            case 13:
                return SaveableStateRegistryKt.a();
            case 14:
                return SavedStateRegistryImpl.b();
            case 15:
                return ScrimKt.d();
            case 16:
                return ScrimKt.e();
            case 17:
                return ScrollFieldKt.g();
            case 18:
                return SearchActivityKt.emptyAction();
            case 19:
                return SearchBarDefaults.a();
            case 20:
                return SearchBarDefaults.k();
            case 21:
                return SelectionContainerKt.m();
            case 22:
                return SelectionRegistrarKt.a();
            case 23:
                return SelectionStateKt.a();
            case 24:
                return SemanticsConfigurationKt.a();
            case 25:
                return SemanticsSortKt.b();
            case 26:
                return SemanticsSortKt.d();
            case 27:
                return SemanticsSortKt.c();
            case 28:
                // Wraps any Throwable, including errors from the PluginInfo constructor, in a
                // ServiceConfigurationError that keeps the original message and cause.
                try {
                    providers = Arrays.asList(new PluginInfo[]{new PluginInfo()});
                } catch (Throwable th) {
                    throw new ServiceConfigurationError(th.getMessage(), th);
                }
                break;
            // Any kind above 28 yields an empty provider list, so selectProvider receives a list
            // with zero entries.
            default:
                try {
                    providers = Arrays.asList(new ServiceEntryBase[0]);
                } catch (Throwable th2) {
                    throw new ServiceConfigurationError(th2.getMessage(), th2);
                }
                break;
        }
        // Turns the iterator into a sequence and then into a list so selectProvider gets a
        // materialised List.
        return CoroutineRunnerKt.selectProvider(SequencesKt.toList(SequencesKt.asSequence(providers.iterator())));
    }
}
