/*
 * An ActionListener that ignores every event it receives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class EmptyActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
