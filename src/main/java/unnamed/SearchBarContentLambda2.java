/*
 * Captures the arguments of one of two search bar composables so that they can be called later
 * with a Composer and a flag word. The first constructor sets variant 0 and stores animation
 * state, a float state, two mutable states, colors and layout values for SearchBarKt.s0. The
 * second sets variant 1 and stores a SearchBarState, app bar colors, padding and scroll behavior
 * for SearchBarKt.D. The Object fields are shared by both variants and hold different types in
 * each, so a field's name does not tell its type; the variant does.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarWithSearchColors;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarScrollBehavior;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarContentLambda2 implements Function2 {
   // 0: expanded search bar content, 1: app bar with search
   public final int variant;
   /**
    * Holds the Animatable in variant 0 and the SearchBarState in variant 1.
    */
   public final Object searchState;
   /**
    * Holds a MutableFloatState in variant 0 and a Function2 slot lambda in variant 1.
    */
   public final Object expandedProgress;
   /**
    * Holds a MutableState in variant 0 and the AppBarWithSearchColors in variant 1.
    */
   public final Object barColors;
   /**
    * Holds a second MutableState in variant 0 and the PaddingValues in variant 1.
    */
   public final Object barPadding;
   public final Modifier modifier;
   public final Function2 content;
   public final Shape shape;
   /**
    * Variant 0 stores its SearchBarColors here. Variant 1 stores the SearchBarScrollBehavior.
    */
   public final Object scrollBehavior;
   public final float tonalElevation;
   public final float shadowElevation;
   public final WindowInsets windowInsets;
   public final Function3 trailingContent;
   /**
    * The changed, changed1 and defaultBits values are passed through untouched, as the last three
    * captured ints before the Composer.
    */
   public final int changed;
   public final int changed1;
   public final int defaultBits;

   /**
    * Sets variant 0. The colors argument is stored in scrollBehavior, and invoke casts it back to
    * SearchBarColors.
    */
   public SearchBarContentLambda2(Animatable animatable, MutableFloatState floatState, MutableState mutableState, MutableState mutableState1, Modifier modifier, Function2 content, Shape shape, SearchBarColors colors, float tonalElevation, float shadowElevation, WindowInsets windowInsets, Function3 trailingContent, int changed, int changed1, int defaultBits) {
      this.variant = 0;
      this.searchState = animatable;
      this.expandedProgress = floatState;
      this.barColors = mutableState;
      this.barPadding = mutableState1;
      this.modifier = modifier;
      this.content = content;
      this.shape = shape;
      this.scrollBehavior = colors;
      this.tonalElevation = tonalElevation;
      this.shadowElevation = shadowElevation;
      this.windowInsets = windowInsets;
      this.trailingContent = trailingContent;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaultBits = defaultBits;
   }

   /**
    * Sets variant 1. The function argument is stored in expandedProgress and read back as a
    * Function2.
    */
   public SearchBarContentLambda2(SearchBarState state, Function2 content, Modifier modifier, Function2 function, Function3 trailingContent, Shape shape, AppBarWithSearchColors colors, float tonalElevation, float shadowElevation, PaddingValues padding, WindowInsets windowInsets, SearchBarScrollBehavior scrollBehavior, int changed, int changed1, int defaultBits) {
      this.variant = 1;
      this.searchState = state;
      this.content = content;
      this.modifier = modifier;
      this.expandedProgress = function;
      this.trailingContent = trailingContent;
      this.shape = shape;
      this.barColors = colors;
      this.tonalElevation = tonalElevation;
      this.shadowElevation = shadowElevation;
      this.barPadding = padding;
      this.windowInsets = windowInsets;
      this.scrollBehavior = scrollBehavior;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaultBits = defaultBits;
   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      // Every variant other than 0 takes the SearchBarKt.D branch. Since only the constructors set
      // the variant, they alone decide which path runs.
      switch (this.variant) {
         case 0:
            // These casts only succeed because the variant 0 constructor stored matching types.
            // The flag object passed to invoke must be a non-null Integer.
            return SearchBarKt.s0((Animatable)this.searchState, (MutableFloatState)this.expandedProgress, (MutableState)this.barColors, (MutableState)this.barPadding, this.modifier, this.content, this.shape, (SearchBarColors)this.scrollBehavior, this.tonalElevation, this.shadowElevation, this.windowInsets, this.trailingContent, this.changed, this.changed1, this.defaultBits, (Composer)composer, ((Integer)changedFlags).intValue());
         default:
            return SearchBarKt.D((SearchBarState)this.searchState, this.content, this.modifier, (Function2)this.expandedProgress, this.trailingContent, this.shape, (AppBarWithSearchColors)this.barColors, this.tonalElevation, this.shadowElevation, (PaddingValues)this.barPadding, this.windowInsets, (SearchBarScrollBehavior)this.scrollBehavior, this.changed, this.changed1, this.defaultBits, (Composer)composer, ((Integer)changedFlags).intValue());
      }
   }
}
