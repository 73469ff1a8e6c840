/*
 * Captures the full argument list of a split button call and exposes it as a Function2, so it can
 * run later with only a Composer and an Integer. The constructor stores fourteen values plus
 * variant; invoke picks one of five SplitButtonDefaults helpers and forwards all fourteen in a
 * fixed order, followed by the two call arguments. Every field is final, so each instance always
 * renders with the values it was built with.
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SplitButtonInvoker implements Function2 {
  // Selects which split button body invoke() runs.
  public final int variant;
  public final SplitButtonDefaults defaults;
  public final Function0 onClick;
  public final Modifier modifier;
  /**
   * enabled is fixed at construction, so toggling it needs a new instance.
   */
  public final boolean enabled;
  public final SplitButtonShapes shapes;
  public final ButtonColors colors;
  public final ButtonElevation elevation;
  public final BorderStroke border;
  public final PaddingValues contentPadding;
  public final MutableInteractionSource interactionSource;
  /**
   * content is a three-argument lambda forwarded as is; this class never calls it.
   */
  public final Function3 content;
  /**
   * index1 to index3 are forwarded unchanged after content and before the Composer.
   */
  public final int index1;
  public final int index2;
  public final int index3;

  /**
   * Parameter order here matches the argument order of every helper call, with variant last and
   * not forwarded.
   */
  public SplitButtonInvoker(SplitButtonDefaults defaults, Function0 onClick, Modifier modifier, boolean enabled, SplitButtonShapes shapes,
      ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
      MutableInteractionSource interactionSource, Function3 content, int index1, int index2, int index3, int variant) {
    this.variant = variant;
    this.defaults = defaults;
    this.onClick = onClick;
    this.modifier = modifier;
    this.enabled = enabled;
    this.shapes = shapes;
    this.colors = colors;
    this.elevation = elevation;
    this.border = border;
    this.contentPadding = contentPadding;
    this.interactionSource = interactionSource;
    this.content = content;
    this.index1 = index1;
    this.index2 = index2;
    this.index3 = index3;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Variants 0 to 3 select m, h, s and k; every other value, negative included, selects n.
    switch (this.variant) {
      case 0:
        // obj is cast to Composer and obj2 unboxed, so a null obj2 throws NullPointerException
        // before the helper runs.
        return SplitButtonDefaults.m(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.index1, this.index2, this.index3, (Composer) obj, ((Integer) obj2).intValue());
      case 1:
        return SplitButtonDefaults.h(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.index1, this.index2, this.index3, (Composer) obj, ((Integer) obj2).intValue());
      case 2:
        return SplitButtonDefaults.s(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.index1, this.index2, this.index3, (Composer) obj, ((Integer) obj2).intValue());
      case 3:
        return SplitButtonDefaults.k(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.index1, this.index2, this.index3, (Composer) obj, ((Integer) obj2).intValue());
      default:
        return SplitButtonDefaults.n(this.defaults, this.onClick, this.modifier, this.enabled, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.index1, this.index2, this.index3, (Composer) obj, ((Integer) obj2).intValue());
    }
  }
}
