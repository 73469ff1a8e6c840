/*
 * Implements OnReceiveContentViewBehavior by handing each received ContentInfoCompat payload to
 * ViewCompat.a and returning that call's result; it keeps no state of its own.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiverBehavior implements OnReceiveContentViewBehavior {
    @Override // androidx.core.view.OnReceiveContentViewBehavior
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return ViewCompat.a(payload);
    }
}
