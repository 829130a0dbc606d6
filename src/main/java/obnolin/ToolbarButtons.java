/*
 * Builds a vertical column of four buttons: Add Red, Add Black, Remove Selected, and a Show Photos
 * toggle that starts hidden. The constructor creates and lays them out, and the getters hand the
 * components to other code to attach listeners and change visibility; nothing here reacts to
 * clicks.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The button column between a damage panel's left list and its red/black lists. It only builds
 * the buttons; DamagePanel2 attaches their actions and shows the photo toggle when photos sit
 * behind the lists.
 */
public class ToolbarButtons extends JPanel {

    public ToolbarButtons() {
        initComponents();
    }

    public JButton getAddRedButton() {
        return addRedButton;
    }

    public JButton getAddBlackButton() {
        return addBlackButton;
    }

    public JButton getRemoveSelectedButton() {
        return removeSelectedButton;
    }

    public JToggleButton getPhotoToggle() {
        return photoToggle;
    }

    private void initComponents() {

        addRedButton = new JButton();
        addBlackButton = new JButton();
        removeSelectedButton = new JButton();
        photoToggle = new JToggleButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The HTML line break makes each caption two lines tall within the 90-pixel maximum width.
        addRedButton.setText("<html><center>Add<br>Red</center></html>");
        addRedButton.setForeground(Color.red);
        addBlackButton.setText("<html><center>Add<br>Black</center></html>");
        removeSelectedButton.setText("<html><center>Remove<br>Selected</center></html>");
        photoToggle.setText("<html><body><center>Show<br />Photos</center></body></html>");
        photoToggle.setVisible(false);

        // Glue above and below centres the buttons vertically in whatever height the panel gets.
        add(Box.createVerticalGlue());
        AbstractButton[] buttons = {addRedButton, addBlackButton, removeSelectedButton, photoToggle};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setAlignmentX(Component.CENTER_ALIGNMENT);
            // A maximum size keeps BoxLayout from stretching the buttons to the panel's full
            // width, and centre alignment keeps them on one axis.
            buttons[i].setMaximumSize(new Dimension(90, 50));
            add(buttons[i]);
        }
        add(Box.createVerticalGlue());
    }

    private JButton addRedButton;
    private JButton addBlackButton;
    private JButton removeSelectedButton;
    private JToggleButton photoToggle;
}
