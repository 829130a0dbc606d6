package obnolin;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;

/**
 * The drop-down that stands for one insert in a comment being edited. It takes one character in
 * the text pane; the Position follows that character through later edits. getName() is the
 * insert's name with brackets.
 */
public class InsertComboBox extends JComboBox {

    Position position;

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Drops from combos each combo that no longer stands in the pane, e.g. one cut out or typed
     * over before OK, so its name is not put back into the text.
     */
    static void dropRemoved(List combos, JTextPane pane) {
        for (int i = combos.size() - 1; i > -1; i--)
            if (!SwingUtilities.isDescendingFrom((InsertComboBox) combos.get(i), pane))
                combos.remove(i);
    }
}
