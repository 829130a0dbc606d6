package obnolin;

import io.github.geniot.jortho.SpellChecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;

/**
 * The Add button of a selection panel's editor. It asks for a new option in a CommentPanel and
 * appends it to the list. Each list put in with "Insert List" is written back as <<Name::choice>>,
 * or <<Name>> when no choice is made, as SelectionListMouseHandler does on edit. Key presses in
 * the text go to the panel's handleKeyDeletion.
 */
class InsertButtonListener extends KeyAdapter implements ActionListener {

    final SelectionPanel selectionPanel;

    InsertButtonListener(SelectionPanel selectionPanel) {
        this.selectionPanel = selectionPanel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        selectionPanel.handleKeyDeletion(e);
    }

    public void actionPerformed(ActionEvent e) {
        selectionPanel.insertComboBoxes = new ArrayList();
        CommentPanel cp = new CommentPanel(selectionPanel.insertComboBoxes);
        JTextPane commentTextPane = cp.getTextPane();
        commentTextPane.addKeyListener(this);
        SpellChecker.register(commentTextPane);

        Object[] options = {"OK", "Cancel"};
        // Only OK adds; Cancel or closing the dialog discards the text.
        if (JOptionPane.showOptionDialog(Main.frame, cp, "Enter Comment Text",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]) == JOptionPane.OK_OPTION) {
            String option = commentTextPane.getText();
            Collections.sort(selectionPanel.insertComboBoxes, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return Integer.compare(((InsertComboBox) o1).getPosition().getOffset(), ((InsertComboBox) o2).getPosition().getOffset());
                }
            });
            // Turn each combo box into <<name>> or <<name::choice>> markup, last first
            for (int i = selectionPanel.insertComboBoxes.size() - 1; i > -1; i--) {
                InsertComboBox combo = (InsertComboBox) selectionPanel.insertComboBoxes.get(i);
                String choice = (String) combo.getSelectedItem();
                String name = combo.getName().substring(0, combo.getName().length() - 2);
                int offset = combo.getPosition().getOffset();
                option = option.substring(0, offset) + name + (choice.length() > 0 ? "::" + choice : "") + ">>" + option.substring(offset + 1);
            }
            if (option.length() > 0) {
                selectionPanel.materialTypes.add(option);
                selectionPanel.materialList.updateUI();
            }
        }
    }
}
