/*
 * Adapts one of three composable helpers on ComposeViewContext to Function2, so it can be called
 * with a Composer and an Integer. The view and content captured at construction go to the chosen
 * helper on every call, ahead of those two arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.ComposeViewContext;

import kotlin.jvm.functions.Function2;

public final class ComposeViewInvoker implements Function2 {
  // Selects which composable body invoke() runs.
  public final int variant;
  public final AndroidComposeView view;
  public final Function2 content;

  public ComposeViewInvoker(AndroidComposeView view, Function2 content, int variant) {
    this.variant = variant;
    this.view = view;
    this.content = content;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Only 0 and 1 are matched; any other variant, negative included, uses a. A null obj2 throws
    // NullPointerException when unboxed.
    switch (this.variant) {
      case 0:
        return ComposeViewContext.l(this.view, this.content, (Composer) obj, ((Integer) obj2).intValue());
      case 1:
        return ComposeViewContext.e(this.view, this.content, (Composer) obj, ((Integer) obj2).intValue());
      default:
        return ComposeViewContext.a(this.view, this.content, (Composer) obj, ((Integer) obj2).intValue());
    }
  }
}
