/*
 * The table calls getTableCellRendererComponent for each cell, and the single label is
 * reconfigured and returned every time. Text and font come from the cell's FontInfo, and the
 * optional matte border follows the selection state.
 */
package obnolin;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a FontInfo cell as the font's name and size, written in that font and colour on its
 * background colour.
 */
public class FontRenderer extends JLabel implements TableCellRenderer {

    /**
     * Created once on first use and cached, so their colours come from the first table rendered
     * and are reused afterwards.
     */
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;

    public FontRenderer(boolean isBordered) {
        this.isBordered = isBordered;
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        FontInfo fontInfo = (FontInfo) value;
        setText(fontInfo.getFontFamilyName() + " " + fontInfo.getFontSize());
        // Keeps the family and style but draws at 12 points.
        setFont(fontInfo.getAWTFont().deriveFont(12f)); // the real size would not fit the row
        setForeground(fontInfo.getFontColor());
        setBackground(fontInfo.getBackgroundColor());
        // Without a border the label keeps whatever border it already had.
        if (isBordered) {
            if (isSelected) {
                if (selectedBorder == null) {
                    selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }
        return this;
    }
}
