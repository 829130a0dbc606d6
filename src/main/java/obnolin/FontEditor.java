/*
 * The cell editor is a borderless button. getTableCellEditorComponent stores the cell's FontInfo
 * and queues a click, which opens a modal dialog around a FontSettingsPanel bound to that same
 * object. When the dialog closes, editing stops and the table reads the edited FontInfo back.
 */
package obnolin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a FontInfo cell: a click opens the font settings (face, size, style, colour) of that
 * FontInfo, which the settings panel changes in place. getCellEditorValue() returns the FontInfo.
 */
public class FontEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    FontInfo currentFont;
    JButton button;

    public FontEditor() {
        button = new JButton();
        button.setBorderPainted(false);
        button.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // A new panel each time, bound below to the FontInfo being edited.
        FontSettingsPanel fontPanel = new FontSettingsPanel("Section Font");
        fontPanel.loadFontSettings(currentFont);
        Object[] options = {"Done"};
        JOptionPane.showOptionDialog(button, fontPanel, "Section Font Settings",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        // Stops editing however the dialog was closed; the changes are already in currentFont.
        fireEditingStopped();
    }

    public Object getCellEditorValue() {
        return currentFont;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        currentFont = (FontInfo) value;
        // Queued so the button is installed in the table before the modal dialog opens.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        return button;
    }
}
