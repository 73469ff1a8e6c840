/*
 * Exposes SidecarAdapter.a as a Function1; an argument that is not a SidecarDisplayFeature throws
 * ClassCastException.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarDisplayFeatureMapper implements Function1 {
    @Override
    public final Object invoke(Object target) {
        return SidecarAdapter.a((SidecarDisplayFeature) target);
    }
}
