/*
 * Implements ActionListener with an empty handler, so any action event it receives is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionListenerStub implements ActionListener {
    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
    }
}
