/*
 * Appends a blur to a blur target's render-effect chain on API 31 and later, and records the
 * largest radius seen.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.graphics.BlurEffect;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.graphics.TileMode;

public abstract class BlurEffectHelper {
    public static void applyBlur(EffectHolder effectHolder, float f) {
        TileMode.Companion companion = TileMode.Companion;
        int clampTileMode = companion.getClamp_3opZhB0();
        // Below API 31 the call does nothing, and radii of zero or less are ignored as well.
        if (Build.VERSION.SDK_INT >= 31) {
            if (f <= 0.0F) {
                return;
            }
            BlurTarget blurTarget = (BlurTarget) effectHolder;
            // Only grow the recorded radius when an effect is already chained or a non-clamp mode is used
            if (!TileMode.equals_impl0(clampTileMode, companion.getClamp_3opZhB0()) || blurTarget.renderEffect != null) {
                if (f > blurTarget.maxRadius) {
                    blurTarget.maxRadius = f;
                }
            }
            RenderEffect previousEffect = blurTarget.renderEffect;
            // The previous effect becomes the new blur's input, so repeated calls nest blurs. For
            // example, calling with 4 and then 6 yields blur(6) applied over blur(4).
            blurTarget.renderEffect = new BlurEffect(previousEffect, f, f, clampTileMode, null);
        }
    }
}
