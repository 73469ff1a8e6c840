/*
 * Stores the arguments of either a tooltip call or a wavy progress indicator call so invoke can
 * replay it with a composer and flags. Both forms share one set of fields. The constructor chosen
 * sets kind, and invoke casts the generic fields back to the types that form needs. The argument
 * order also differs between the two targets.
 */
package unnamed;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndicatorComposable implements Function2 {
   /**
    * 0 for the tooltip form and 1 for the progress form; only the constructors assign it.
    */
   public final int kind;
   /**
    * Holds a TooltipScope for kind 0 or a Function0 for kind 1.
    */
   public final Object source;
   public final Modifier modifier;
   /**
    * Holds a Shape for kind 0 and a Stroke for kind 1; secondStyle follows the same rule.
    */
   public final Object firstStyle;
   public final float size;
   public final Object secondStyle;
   public final long firstColor;
   public final long secondColor;
   public final float firstDimension;
   public final float secondDimension;
   /**
    * Holds a Function2 for kind 0 or a Function1 for kind 1, matching what each target expects.
    */
   public final Function content;
   public final int changed;
   public final int defaults;

   /**
    * Selects the progress form (kind 1) even though it is declared first; a Stroke-taking call
    * must come through here.
    */
   public IndicatorComposable(Function0 source, Modifier modifier, long firstColor, long secondColor, Stroke firstStyle, Stroke secondStyle, float size, Function1 content, float firstDimension, float secondDimension, int changed, int defaults) {
      this.kind = 1;
      this.source = source;
      this.modifier = modifier;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.firstStyle = firstStyle;
      this.secondStyle = secondStyle;
      this.size = size;
      this.content = content;
      this.firstDimension = firstDimension;
      this.secondDimension = secondDimension;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Selects the tooltip form (kind 0).
    */
   public IndicatorComposable(TooltipScope source, Modifier modifier, Shape firstStyle, float size, Shape secondStyle, long firstColor, long secondColor, float firstDimension, float secondDimension, Function2 content, int changed, int defaults) {
      this.kind = 0;
      this.source = source;
      this.modifier = modifier;
      this.firstStyle = firstStyle;
      this.size = size;
      this.secondStyle = secondStyle;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.firstDimension = firstDimension;
      this.secondDimension = secondDimension;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch (this.kind) {
         case 0:
            // The tooltip target takes the first style, size and second style before the two
            // colors.
            return TooltipKt.b((TooltipScope)this.source, this.modifier, (Shape)this.firstStyle, this.size, (Shape)this.secondStyle, this.firstColor, this.secondColor, this.firstDimension, this.secondDimension, (Function2)this.content, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         default:
            // The progress target takes both colors first, then the two strokes, then size.
            // Keeping this order separate from the tooltip order matters, because swapping
            // arguments between the two branches would mix up values of the same type.
            return WavyProgressIndicatorKt.a((Function0)this.source, this.modifier, this.firstColor, this.secondColor, (Stroke)this.firstStyle, (Stroke)this.secondStyle, this.size, (Function1)this.content, this.firstDimension, this.secondDimension, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
