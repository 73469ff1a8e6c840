/*
 * Builds color-matrix filters that scale the color channels with weighted mixing and add a
 * constant offset, and on newer Android versions chains such a filter onto a blur holder's render
 * effect.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.graphics.ColorMatrix;
import androidx.compose.ui.graphics.ColorMatrixColorFilter;

public abstract class ColorMatrixFiltersKt {
    public static final void applyGrayscale(EffectHolder effectHolder, float grayFactor, float alpha) {
        ColorMatrixColorFilter colorFilter = createSaturationFilter(alpha, grayFactor);
        // Render effects are only available from API 31
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and up the holder must be a BlurEffectHolder or the cast fails; its
            // current renderEffect is passed in and the result replaces it. Below 31 the filter is
            // built but nothing changes.
            BlurEffectHolder blurEffectHolder = (BlurEffectHolder) effectHolder;
            blurEffectHolder.renderEffect = RenderEffectHelper.createColorFilterRenderEffect(blurEffectHolder.renderEffect, colorFilter);
        }
    }

    public static final ColorMatrixColorFilter createSaturationFilter(float alpha, float grayFactor) {
        // With grayFactor 1 and alpha 0 the offset is (0.5 - 0.5 + 0) * 255 = 0; with grayFactor 0
        // and alpha 0 it is 127.5.
        float offset = (0.5f - (grayFactor * 0.5f) + alpha) * 255.0f;
        float rWeight = -0.1065f * grayFactor;
        float gWeight = -0.3575f * grayFactor;
        float bWeight = -0.036f * grayFactor;
        float diagWeight = grayFactor * 1.5f;
        // Row-major 4 by 5 matrix: the three color rows add diagWeight on the diagonal and share
        // the offset in column five, e.g. red-on-red is 1.3935 at grayFactor 1. The last row
        // passes alpha through unchanged.
        float[] values = ColorMatrix.constructor_impl(new float[]{rWeight + diagWeight, gWeight, bWeight, 0.0f, offset, rWeight, gWeight + diagWeight, bWeight, 0.0f, offset, rWeight, gWeight, diagWeight + bWeight, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        return new ColorMatrixColorFilter(values, null);
    }

    static {
        createSaturationFilter(0.0f, 1.0f);
    }
}
