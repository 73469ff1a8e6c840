/*
 * Packages a subtitle size change as a Function0, holding the visibility flag, sheet state and
 * MutableState it needs until invoked.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.player.state.SubtitleSheetState;
import com.github.tvbox.osc.player.ui.SubtitleSheetsKt;

import kotlin.jvm.functions.Function0;

public final class SubtitleSheetAction implements Function0 {
  // Selects which subtitle action invoke() runs.
  public final int variant;
  public final boolean visible;
  public final SubtitleSheetState sheetState;
  public final MutableState stateHolder;

  public SubtitleSheetAction(boolean visible, SubtitleSheetState sheetState, MutableState stateHolder, int variant) {
    this.variant = variant;
    this.visible = visible;
    this.sheetState = sheetState;
    this.stateHolder = stateHolder;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Variant 0 decreases the size; every other value increases it. visible is the value captured
    // at construction, not a live reading.
    switch (this.variant) {
      case 0:
        return SubtitleSheetsKt.decreaseSubtitleSize(this.visible, this.sheetState, this.stateHolder);
      default:
        return SubtitleSheetsKt.increaseSubtitleSize(this.visible, this.sheetState, this.stateHolder);
    }
  }
}
