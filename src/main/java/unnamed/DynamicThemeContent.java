/*
 * Holds every argument of a DynamicMaterialTheme call so the theme can be recomposed later with
 * only a Composer. invoke replays the stored seed colour, flags, colour overrides, contrast level,
 * palette, platform spec, shapes, typography and animation settings in one call, then returns
 * Unit.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import com.materialkolor.DynamicMaterialThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DynamicThemeContent implements Function2 {
    public final long seedColor;
    public final boolean dark;
    public final boolean highContrast;
    public final Color primary;
    public final Color secondary;
    public final Color tertiary;
    public final Color error;
    public final Color background;
    public final ColorSpecHolder motion;
    public final double contrastLevel;
    public final ColorPalette specScheme;
    public final PlatformSpec platform;
    public final Shapes shapes;
    public final Typography typography;
    public final boolean animated;
    public final FiniteAnimationSpec animationSpec;
    public final Function2 content;
    /**
     * Three flag words for the theme call; only the first two are normalised in invoke.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Parameters follow the theme call's own order, with the three flag ints last.
     */
    public DynamicThemeContent(long j, boolean z, boolean z2, Color color, Color color2, Color color3, Color color4, Color color5, ColorSpecHolder colorSpecHolder, double d, ColorPalette colorPalette, PlatformSpec platformSpec, Shapes shapes, Typography typography, boolean z3, FiniteAnimationSpec finiteAnimationSpec, Function2 function2, int i, int i2, int i3) {
        this.seedColor = j;
        this.dark = z;
        this.highContrast = z2;
        this.primary = color;
        this.secondary = color2;
        this.tertiary = color3;
        this.error = color4;
        this.background = color5;
        this.motion = colorSpecHolder;
        this.contrastLevel = d;
        this.specScheme = colorPalette;
        this.platform = platformSpec;
        this.shapes = shapes;
        this.typography = typography;
        this.animated = z3;
        this.animationSpec = finiteAnimationSpec;
        this.content = function2;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The lowest bit is set on the first flag word before updateChangedFlags, so a stored 0
        // goes in as 1 and a stored 6 as 7; the second word gets no such bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.changedFlags2;
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i);
        // The Composer is cast only here, after the flags are computed.
        DynamicMaterialThemeKt.DynamicMaterialTheme_0OstJqQ(this.seedColor, this.dark, this.highContrast, this.primary, this.secondary, this.tertiary, this.error, this.background, this.motion, this.contrastLevel, this.specScheme, this.platform, this.shapes, this.typography, this.animated, this.animationSpec, this.content, (Composer) obj, updateChangedFlags, updateChangedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
