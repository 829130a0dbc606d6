package obnolin;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JList;

/**
 * Listener of the toolbar's Cut, Copy and Paste buttons. Their action commands are the names of
 * TransferHandler's cut, copy and paste actions. The listener remembers the comment list that last
 * held the focus, because pressing a toolbar button may take it, and runs that list's action of
 * the same name, which goes to the list's TransferHandler (ListTransferHandler).
 */
public class ClipboardActionListener implements ActionListener, PropertyChangeListener {

    private JList focusedList = null;

    public ClipboardActionListener() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", this);
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getNewValue() instanceof JList) {
            focusedList = (JList) e.getNewValue();
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (focusedList == null) {
            return;
        }
        Action a = focusedList.getActionMap().get(e.getActionCommand());
        if (a != null) {
            a.actionPerformed(new ActionEvent(focusedList, ActionEvent.ACTION_PERFORMED, null));
        }
    }
}
