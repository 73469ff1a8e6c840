/*
 * Runnable bound to a Toolbar. When run, kind 0 collapses the toolbar's expanded action view, and
 * any other kind invalidates its menu so that the menu is recreated.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int i) {
        this.kind = i;
        this.toolbar = toolbar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Toolbar toolbar = this.toolbar;
        switch (kind) {
            case 0:
                toolbar.collapseActionView();
                return;
            default:
                toolbar.invalidateMenu();
                return;
        }
    }
}
