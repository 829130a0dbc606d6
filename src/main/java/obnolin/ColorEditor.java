package obnolin;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Color cell: a click opens a colour chooser, OK keeps the new colour, Cancel the old one.
 * getCellEditorValue() returns the Color.
 */
public class ColorEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    Color currentColor;
    JButton button;

    public ColorEditor() {
        button = new JButton();
        button.setBorderPainted(false);
        button.addActionListener(this);
    }

    /**
     * The table starts editing on the click and hands the click on to the button, which opens the chooser.
     */
    public void actionPerformed(ActionEvent e) {
        Color chosen = JColorChooser.showDialog(button, "Pick a Color", currentColor);
        if (chosen != null) {
            currentColor = chosen;
        }
        fireEditingStopped(); // the table then reads getCellEditorValue
    }

    public Object getCellEditorValue() {
        return currentColor;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        currentColor = (Color) value;
        button.setBackground(currentColor);
        return button;
    }
}
