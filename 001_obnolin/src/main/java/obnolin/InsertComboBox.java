package obnolin;

import javax.swing.JComboBox;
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
}
