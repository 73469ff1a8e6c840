/*
 * Captures the full argument set of a dynamic Material theme call so Compose can re-invoke it when
 * the composable restarts. Two constructors fill the same fields and fix kind. The one taking a
 * MotionScheme sets kind 0 and routes to the expressive theme. The one taking an extra Color sets
 * kind 1 and routes to the standard dynamic theme. In both paths styleSource holds the per-kind
 * extra value, invoke ignores the passed flags apart from unboxing them, and the stored change
 * flags are refreshed before forwarding.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import com.materialkolor.DynamicMaterialExpressiveThemeKt;
import com.materialkolor.DynamicMaterialThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DynamicThemeLambda implements Function2 {
   /**
    * 0 for the expressive variant, 1 for the standard one; only the constructors set it, and any
    * value other than 0 takes the default branch.
    */
   public final int kind;
   public final long seedColor;
   /**
    * Holds a MotionScheme when kind is 0 and a Color when kind is 1; invoke casts it back by kind,
    * so the two must always be set together.
    */
   public final Object styleSource;
   public final boolean darkTheme;
   public final boolean amoled;
   public final Color primaryColor;
   public final Color secondaryColor;
   public final Color tertiaryColor;
   public final Color neutralColor;
   public final Color neutralVariantColor;
   public final ColorSpecHolder colorSpec;
   public final double contrastLevel;
   public final ColorSpec paletteStyle;
   public final ColorSpec2 schemeSpec;
   public final Shapes shapes;
   public final Typography typography;
   public final boolean highContrast;
   public final FiniteAnimationSpec animationSpec;
   public final Function2 content;
   /**
    * Change and default flags captured from the original call; changedFlags gets bit 0 set on
    * replay, changedFlags2 only passes through updateChangedFlags, and defaultFlags is forwarded
    * as is.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultFlags;

   /**
    * The Color stored as styleSource comes ninth here, between neutralVariantColor and colorSpec,
    * matching its position in the standard theme call.
    */
   public DynamicThemeLambda(long seedColor, boolean darkTheme, boolean amoled, Color primaryColor, Color secondaryColor, Color tertiaryColor, Color neutralColor, Color neutralVariantColor, Color styleSource, ColorSpecHolder colorSpec, double contrastLevel, ColorSpec paletteStyle, ColorSpec2 schemeSpec, Shapes shapes, Typography typography, boolean highContrast, FiniteAnimationSpec animationSpec, Function2 content, int changedFlags, int changedFlags2, int defaultFlags) {
      this.kind = 1;
      this.seedColor = seedColor;
      this.darkTheme = darkTheme;
      this.amoled = amoled;
      this.primaryColor = primaryColor;
      this.secondaryColor = secondaryColor;
      this.tertiaryColor = tertiaryColor;
      this.neutralColor = neutralColor;
      this.neutralVariantColor = neutralVariantColor;
      this.styleSource = styleSource;
      this.colorSpec = colorSpec;
      this.contrastLevel = contrastLevel;
      this.paletteStyle = paletteStyle;
      this.schemeSpec = schemeSpec;
      this.shapes = shapes;
      this.typography = typography;
      this.highContrast = highContrast;
      this.animationSpec = animationSpec;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   /**
    * The MotionScheme comes second, right after seedColor, matching the expressive theme's
    * parameter order.
    */
   public DynamicThemeLambda(long seedColor, MotionScheme motionScheme, boolean darkTheme, boolean amoled, Color primaryColor, Color secondaryColor, Color tertiaryColor, Color neutralColor, Color neutralVariantColor, ColorSpecHolder colorSpec, double contrastLevel, ColorSpec paletteStyle, ColorSpec2 schemeSpec, Shapes shapes, Typography typography, boolean highContrast, FiniteAnimationSpec animationSpec, Function2 content, int changedFlags, int changedFlags2, int defaultFlags) {
      this.kind = 0;
      this.seedColor = seedColor;
      this.styleSource = motionScheme;
      this.darkTheme = darkTheme;
      this.amoled = amoled;
      this.primaryColor = primaryColor;
      this.secondaryColor = secondaryColor;
      this.tertiaryColor = tertiaryColor;
      this.neutralColor = neutralColor;
      this.neutralVariantColor = neutralVariantColor;
      this.colorSpec = colorSpec;
      this.contrastLevel = contrastLevel;
      this.paletteStyle = paletteStyle;
      this.schemeSpec = schemeSpec;
      this.shapes = shapes;
      this.typography = typography;
      this.highContrast = highContrast;
      this.animationSpec = animationSpec;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object revision) {
      switch (this.kind) {
         case 0:
            MotionScheme motionScheme = (MotionScheme)this.styleSource;
            Composer composer1 = (Composer)composer;
            ((Integer)revision).intValue();
            // Setting bit 0 makes the restarted call run rather than skip; for example, stored
            // flags of 6 become 7 before updateChangedFlags adjusts them.
            int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int j = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
            DynamicMaterialExpressiveThemeKt.DynamicMaterialExpressiveTheme_aFsTsbY(this.seedColor, motionScheme, this.darkTheme, this.amoled, this.primaryColor, this.secondaryColor, this.tertiaryColor, this.neutralColor, this.neutralVariantColor, this.colorSpec, this.contrastLevel, this.paletteStyle, this.schemeSpec, this.shapes, this.typography, this.highContrast, this.animationSpec, this.content, composer1, i, j, this.defaultFlags);
            return Unit.INSTANCE;
         default:
            Color color = (Color)this.styleSource;
            Composer composer2 = (Composer)composer;
            ((Integer)revision).intValue();
            int k = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Same flag handling as the expressive branch; changedFlags2 does not get the forced
            // bit.
            int l = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
            DynamicMaterialThemeKt.DynamicMaterialTheme_bLGS3X0(this.seedColor, this.darkTheme, this.amoled, this.primaryColor, this.secondaryColor, this.tertiaryColor, this.neutralColor, this.neutralVariantColor, color, this.colorSpec, this.contrastLevel, this.paletteStyle, this.schemeSpec, this.shapes, this.typography, this.highContrast, this.animationSpec, this.content, composer2, k, l, this.defaultFlags);
            return Unit.INSTANCE;
      }
   }
}
