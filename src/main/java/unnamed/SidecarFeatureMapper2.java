/*
 * Stateless Function1 that casts each feature to SidecarDisplayFeature and passes it to
 * SidecarAdapter.b, returning that result unchanged.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarFeatureMapper2 implements Function1 {
    @Override
    public final Object invoke(Object feature) {
        return SidecarAdapter.b((SidecarDisplayFeature) feature);
    }
}
