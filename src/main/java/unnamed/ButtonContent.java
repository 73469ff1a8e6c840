/*
 * Packs the arguments of one Material3 button call into a Function2, so it can be invoked later
 * with a Composer and an Integer. The kind field is fixed at construction and picks one of five
 * ButtonKt static methods to receive the stored arguments. Kinds 0 to 3 map to n, m, l and h, and
 * any other value goes to e. Every captured value is passed through unchanged and in the same
 * order, followed by the composer and the second argument cast to Integer.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonContent implements Function2 {
   /**
    * Only invoke reads this, to choose the target method. Any value outside 0 to 3 takes the
    * default branch.
    */
   public final int kind;
   public final Function0 onClick;
   public final Modifier modifier;
   public final boolean enabled;
   public final Shape shape;
   public final ButtonColors colors;
   public final ButtonElevation elevation;
   public final BorderStroke border;
   public final PaddingValues contentPadding;
   public final MutableInteractionSource interactionSource;
   public final Function3 content;
   /**
    * Passed to the target as given. No bit of it is read in this class.
    */
   public final int changed;
   /**
    * Also forwarded untouched, placed just after changed in every call.
    */
   public final int defaultFlags;
   public ButtonContent(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int defaultFlags, int kind) {
      super();
      this.kind=kind;
      this.onClick=onClick;this.modifier=modifier;this.enabled=enabled;this.shape=shape;this.colors=colors;this.elevation=elevation;this.border=border;this.contentPadding=contentPadding;this.interactionSource=interactionSource;
      this.content=content;this.changed=changed;this.defaultFlags=defaultFlags;
   }
   @Override
   public final Object invoke(Object composer,Object changedValue) {
      // Each branch passes the same twelve stored values and then the two call arguments. If
      // changedValue is not an Integer, the cast throws ClassCastException before any target runs.
      // If composer is not a Composer, the cast fails the same way.
      switch(kind){case 0:return ButtonKt.n(this.onClick,this.modifier,this.enabled,this.shape,this.colors,this.elevation,this.border,this.contentPadding,this.interactionSource,this.content,this.changed,this.defaultFlags,(Composer)composer,(Integer)changedValue);case 1:return ButtonKt.m(this.onClick,this.modifier,this.enabled,this.shape,this.colors,this.elevation,this.border,this.contentPadding,this.interactionSource,this.content,this.changed,this.defaultFlags,(Composer)composer,(Integer)changedValue);case 2:return ButtonKt.l(this.onClick,this.modifier,this.enabled,this.shape,this.colors,this.elevation,this.border,this.contentPadding,this.interactionSource,this.content,this.changed,this.defaultFlags,(Composer)composer,(Integer)changedValue);case 3:return ButtonKt.h(this.onClick,this.modifier,this.enabled,this.shape,this.colors,this.elevation,this.border,this.contentPadding,this.interactionSource,this.content,this.changed,this.defaultFlags,(Composer)composer,(Integer)changedValue);default:return ButtonKt.e(this.onClick,this.modifier,this.enabled,this.shape,this.colors,this.elevation,this.border,this.contentPadding,this.interactionSource,this.content,this.changed,this.defaultFlags,(Composer)composer,(Integer)changedValue);}
   }
}
