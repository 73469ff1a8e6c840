/*
 * Adapts one of three list item helpers on ListItemKt to Function2 so it can be called with a
 * Composer and an Integer. The index, content lambda and State captured at construction are
 * forwarded first on each call, and the fields are final, so changing them needs a new instance.
 */
package unnamed;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class ListItemInvoker implements Function2 {
  // Selects which list item body invoke() runs.
  public final int variant;
  public final int index;
  public final Function2 content;
  public final State state;

  public ListItemInvoker(int index, Function2 content, State state, int variant) {
    this.variant = variant;
    this.index = index;
    this.content = content;
    this.state = state;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Variant 0 uses O, 1 uses H, and any other value e; obj2 must be a non-null Integer.
    switch (this.variant) {
      case 0:
        return ListItemKt.O(this.index, this.content, this.state, (Composer) obj, ((Integer) obj2).intValue());
      case 1:
        return ListItemKt.H(this.index, this.content, this.state, (Composer) obj, ((Integer) obj2).intValue());
      default:
        return ListItemKt.e(this.index, this.content, this.state, (Composer) obj, ((Integer) obj2).intValue());
    }
  }
}
