package obnolin;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A combo box whose drop-down list is as wide as its widest entry, even when the box itself is
 * narrower. The popup takes its width from getSize(), which reports at least the preferred width
 * except while the box lays itself out.
 */
public class AutoWidthComboBox extends JComboBox {

    private boolean layingOut = false;

    public AutoWidthComboBox() {
        super();
    }

    public AutoWidthComboBox(Object[] items) {
        super(items);
    }

    public void doLayout() {
        layingOut = true;
        super.doLayout();
        layingOut = false;
    }

    public Dimension getSize() {
        Dimension size = super.getSize();
        if (!layingOut) {
            size.width = Math.max(size.width, getPreferredSize().width);
        }
        return size;
    }
}
