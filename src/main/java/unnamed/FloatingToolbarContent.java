/*
 * Packs the arguments of one floating toolbar call into a Function2, so it can be invoked later
 * with a Composer and an Integer. The kind field is fixed at construction. Kind 0 sends the stored
 * values to FloatingToolbarKt.D, and any other kind sends them to FloatingToolbarKt.z. Both calls
 * pass all fifteen stored arguments in the same order, followed by the composer and the second
 * argument cast to Integer.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.FloatingToolbarColors;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.FloatingToolbarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FloatingToolbarContent implements Function2 {
   /**
    * Only invoke reads this. Zero picks D and every other value picks z.
    */
   public final int kind;
   public final Modifier modifier;
   public final boolean enabled;
   public final Function1 onAction;
   public final FloatingToolbarColors colors;
   public final float contentSpacing;
   public final PaddingValues contentPadding;
   public final FloatingToolbarScrollBehavior scrollBehavior;
   public final Shape shape;
   public final FiniteAnimationSpec animationSpec;
   public final Function2 content;
   /**
    * changed, changedFlags and defaultFlags are forwarded exactly as given. No bit of them is read
    * in this class.
    */
   public final int changed;
   /**
    * The two float heights are passed in this order, between changed and actions.
    */
   public final float maxHeight;
   public final float floatingHeight;
   public final Function3 actions;
   public final int changedFlags;
   public final int defaultFlags;
   public FloatingToolbarContent(Modifier modifier,boolean enabled,Function1 onAction,FloatingToolbarColors colors,float contentSpacing,PaddingValues contentPadding,FloatingToolbarScrollBehavior scrollBehavior,Shape shape,FiniteAnimationSpec animationSpec,Function2 content,int changed,float maxHeight,float floatingHeight,Function3 actions,int changedFlags,int defaultFlags,int kind) {
      super();
      this.kind=kind;
      this.modifier=modifier;this.enabled=enabled;this.onAction=onAction;this.colors=colors;this.contentSpacing=contentSpacing;this.contentPadding=contentPadding;this.scrollBehavior=scrollBehavior;this.shape=shape;
      this.animationSpec=animationSpec;this.content=content;this.changed=changed;this.maxHeight=maxHeight;this.floatingHeight=floatingHeight;this.actions=actions;this.changedFlags=changedFlags;this.defaultFlags=defaultFlags;
   }
   @Override
   public final Object invoke(Object composer,Object changedValue) {
      // If composer is not a Composer, or changedValue is not an Integer, the cast throws
      // ClassCastException before either target runs.
      switch(this.kind){case 0:return FloatingToolbarKt.D(this.modifier,this.enabled,this.onAction,this.colors,this.contentSpacing,this.contentPadding,this.scrollBehavior,this.shape,this.animationSpec,this.content,this.changed,this.maxHeight,this.floatingHeight,this.actions,this.changedFlags,this.defaultFlags,(Composer)composer,(Integer)changedValue);default:return FloatingToolbarKt.z(this.modifier,this.enabled,this.onAction,this.colors,this.contentSpacing,this.contentPadding,this.scrollBehavior,this.shape,this.animationSpec,this.content,this.changed,this.maxHeight,this.floatingHeight,this.actions,this.changedFlags,this.defaultFlags,(Composer)composer,(Integer)changedValue);}
   }
}
