/*
 * Binds a string and a MutableState to one of three actions and exposes it as a no-argument
 * Function0, so the action runs only when invoked.
 */
package unnamed;

import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.DanmuLoginPageKt;

import kotlin.jvm.functions.Function0;

public final class DialogActionInvoker implements Function0 {
  // Selects which action invoke() runs.
  public final int variant;
  public final String text;
  public final MutableState state;

  public DialogActionInvoker(String text, MutableState state, int variant) {
    this.variant = variant;
    this.text = text;
    this.state = state;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Variant 0 calls logoutPlatform and 1 calls selectPlatform, both with state before text; any
    // other value goes to the dropdown box helper b with the same argument order.
    switch (this.variant) {
      case 0:
        return DanmuLoginPageKt.logoutPlatform(this.state, this.text);
      case 1:
        return DanmuLoginPageKt.selectPlatform(this.state, this.text);
      default:
        return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.b(this.state, this.text);
    }
  }
}
