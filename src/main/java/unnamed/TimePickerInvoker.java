/*
 * Adapts one of four time picker row helpers on TimePickerKt to Function3, taking a RowScope, a
 * Composer and an Integer per call. The TimePickerState and TextStyle captured at construction are
 * passed first, so every call of one instance uses the same state object and style.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

public final class TimePickerInvoker implements Function3 {
  // Selects which time picker body invoke() runs.
  public final int variant;
  public final TimePickerState state;
  public final TextStyle style;

  public TimePickerInvoker(TimePickerState state, TextStyle style, int variant) {
    this.variant = variant;
    this.state = state;
    this.style = style;
  }

  @Override // kotlin.jvm.functions.Function3
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    // Variant 0 uses O0, 1 uses N0, 2 uses n, and any other value F0.
    switch (this.variant) {
      case 0:
        return TimePickerKt.O0(this.state, this.style, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
      case 1:
        return TimePickerKt.N0(this.state, this.style, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
      case 2:
        return TimePickerKt.n(this.state, this.style, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
      default:
        return TimePickerKt.F0(this.state, this.style, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
  }
}
