/*
 * Stateless setter chosen by variant. invoke receives a target node and a value, casts both to the
 * types the selected function expects, and returns that function's result. Codes 0 to 8 apply to a
 * PathComponent, 9 to 16 to a GroupComponent, and 17 to an Android View with a Matrix. Any other
 * code treats the pair as a SaverScope and a WideNavigationRailState. A mismatched target or value
 * type throws ClassCastException before the function runs.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.compose.material3.WideNavigationRailState;
import androidx.compose.material3.WideNavigationRailStateImpl;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.PathFillType;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.vector.GroupComponent;
import androidx.compose.ui.graphics.vector.PathComponent;
import androidx.compose.ui.graphics.vector.VectorComposeKt;
import androidx.compose.ui.platform.ViewLayer;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Applies one property to a vector path or group node; {@link #variant} picks the property.
 */
public final class VectorPropertySetter implements Function2 {
    /**
     * Only the code is stored, so one instance per code can be reused for any number of targets.
     */
    public final int variant;

    public VectorPropertySetter(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object target, Object value) {
        // For example variant 4 with a PathComponent and a Float calls VectorComposeKt.l, while
        // the same pair under variant 10 fails on the GroupComponent cast.
        switch (this.variant) {
            case 0:
                return VectorComposeKt.A((PathComponent) target, (String) value);
            case 1:
                return VectorComposeKt.e((PathComponent) target, (List) value);
            case 2:
                return VectorComposeKt.w((PathComponent) target, (PathFillType) value);
            case 3:
                return VectorComposeKt.k((PathComponent) target, (Brush) value);
            case 4:
                // Boxed values are cast, not converted; a Double or Integer passed where a Float
                // is expected throws ClassCastException.
                return VectorComposeKt.l((PathComponent) target, (Float) value);
            case 5:
                return VectorComposeKt.u((PathComponent) target, (Brush) value);
            case 6:
                return VectorComposeKt.i((PathComponent) target, (Float) value);
            case 7:
                return VectorComposeKt.h((PathComponent) target, (Float) value);
            case 8:
                return VectorComposeKt.a((PathComponent) target, (StrokeJoin) value);
            case 9:
                return VectorComposeKt.d((GroupComponent) target, (String) value);
            case 10:
                return VectorComposeKt.g((GroupComponent) target, (Float) value);
            case 11:
                return VectorComposeKt.n((GroupComponent) target, (Float) value);
            case 12:
                return VectorComposeKt.c((GroupComponent) target, (Float) value);
            case 13:
                return VectorComposeKt.f((GroupComponent) target, (Float) value);
            case 14:
                return VectorComposeKt.x((GroupComponent) target, (Float) value);
            case 15:
                return VectorComposeKt.r((GroupComponent) target, (Float) value);
            case 16:
                return VectorComposeKt.j((GroupComponent) target, (Float) value);
            case 17:
                // The only branch whose target is a platform View rather than a vector node.
                return ViewLayer.a((View) target, (Matrix) value);
            default:
                return ((WideNavigationRailStateImpl.Companion) null).a((SaverScope) target, (WideNavigationRailState) value);
        }
    }
}
