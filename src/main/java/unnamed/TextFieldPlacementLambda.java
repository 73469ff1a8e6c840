/*
 * Defers a text field placement step as a Function1 over a PlacementScope, capturing the modifier
 * node, an index, the Placeable and the MeasureScope at construction so placement can run later.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class TextFieldPlacementLambda implements Function1 {
  // Selects which placement body invoke() runs.
  public final int variant;
  public final TextFieldCoreModifierNode node;
  public final int index;
  public final Placeable placeable;
  public final MeasureScope scope;

  public TextFieldPlacementLambda(TextFieldCoreModifierNode node, int index, Placeable placeable, MeasureScope scope, int variant) {
    this.variant = variant;
    this.node = node;
    this.index = index;
    this.placeable = placeable;
    this.scope = scope;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // Variant 0 calls d and any other value e; both get the captured values first and the
    // PlacementScope cast from obj last.
    switch (this.variant) {
      case 0:
        return TextFieldCoreModifierNode.d(this.node, this.index, this.placeable, this.scope, (Placeable.PlacementScope) obj);
      default:
        return TextFieldCoreModifierNode.e(this.node, this.index, this.placeable, this.scope, (Placeable.PlacementScope) obj);
    }
  }
}
