/*
 * An AWT ActionListener whose actionPerformed ignores every event and does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class EmptyActionListener2 implements ActionListener {
    @Override // java.awt.event.ActionListener
    public final void actionPerformed(ActionEvent actionEvent) {
    }
}
