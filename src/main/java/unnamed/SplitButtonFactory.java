/*
 * Captures every argument of a split button composable so the Composer can run it again as a
 * two-argument function during recomposition. The id picks which of four SplitButtonDefaults
 * helpers receives the captured values. All four take the same argument list in the same order,
 * with the caller's composer and changed flags appended last.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.material3.SplitButtonShapes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SplitButtonFactory implements Function2 {
   public final boolean $enabled;
   public final BorderStroke border;
   public final SplitButtonShapes shapes;
   public final boolean checked;
   public final ButtonElevation elevation;
   public final ButtonColors colors;
   public final PaddingValues contentPadding;
   public final SplitButtonDefaults defaults;
   public final MutableInteractionSource interactionSource;
   public final Modifier modifier;
   public final Function1 onClick;
   public final int id;
   public final Function3 content;
   /**
    * These three ints are captured as given and passed through in this order after content.
    */
   public final int changed;
   public final int changed1;
   public final int interactionSourceChanged;

   /**
    * The id is the last parameter but is stored first; every field is final and set only here, so
    * each invoke replays identical captured arguments.
    */
   public SplitButtonFactory(SplitButtonDefaults defaults, boolean enabled, Function1 onClick, Modifier modifier, boolean checked, SplitButtonShapes shapes, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int changed1, int interactionSourceChanged, int id) {
      this.id = id;
      this.defaults = defaults;
      this.$enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
      this.checked = checked;
      this.shapes = shapes;
      this.colors = colors;
      this.elevation = elevation;
      this.border = border;
      this.contentPadding = contentPadding;
      this.interactionSource = interactionSource;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
      this.interactionSourceChanged = interactionSourceChanged;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Ids 0, 1 and 2 select i, j and l, and any other id selects q. Only the composer and
      // changed arguments differ between calls. changedArg must be a non-null Integer, or the cast
      // or unboxing throws.
      switch(this.id) {
      case 0:
         return SplitButtonDefaults.i(this.defaults, this.$enabled, this.onClick, this.modifier, this.checked, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.interactionSourceChanged, (Composer)composerArg, (Integer)changedArg);
      case 1:
         return SplitButtonDefaults.j(this.defaults, this.$enabled, this.onClick, this.modifier, this.checked, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.interactionSourceChanged, (Composer)composerArg, (Integer)changedArg);
      case 2:
         return SplitButtonDefaults.l(this.defaults, this.$enabled, this.onClick, this.modifier, this.checked, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.interactionSourceChanged, (Composer)composerArg, (Integer)changedArg);
      default:
         return SplitButtonDefaults.q(this.defaults, this.$enabled, this.onClick, this.modifier, this.checked, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.interactionSourceChanged, (Composer)composerArg, (Integer)changedArg);
      }
   }
}
