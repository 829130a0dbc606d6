package obnolin;

import io.github.geniot.jortho.SpellChecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;

/**
 * The Add button of a damage panel's comment editor. It asks for a new comment in a CommentPanel
 * and appends it to the left list. Lists put in with "Insert List" are written back as their
 * <<Name>>, as DamageListMouseListener does on edit.
 */
class KeyEventRelay implements ActionListener {

    final DamagePanel2 owner;

    KeyEventRelay(DamagePanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // A fresh list for this dialog, shared with the CommentPanel and the panel's key handling.
        owner.insertComboboxes = new ArrayList();
        CommentPanel commentPanel = new CommentPanel(owner.insertComboboxes);
        JTextPane tempText = commentPanel.getTextPane();
        tempText.addKeyListener(new KeyPressForwarder(this));
        SpellChecker.register(tempText);

        Object[] options = { "OK", "Cancel" };
        // 0 is the index of "OK"; Cancel or closing the dialog adds nothing.
        if (JOptionPane.showOptionDialog(Main.frame, commentPanel, "Enter Comment Text",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]) == JOptionPane.OK_OPTION) {
            String comment = tempText.getText();
            Collections.sort(owner.insertComboboxes, new Comparator() {
                public int compare(Object a, Object b) {
                    return Integer.compare(((InsertComboBox) a).getPosition().getOffset(), ((InsertComboBox) b).getPosition().getOffset());
                }
            });
            // put each insert's name back in place of its placeholder, last offset first
            for (int index = owner.insertComboboxes.size() - 1; index > -1; index--) {
                InsertComboBox combo = (InsertComboBox) owner.insertComboboxes.get(index);
                int offset = combo.getPosition().getOffset();
                comment = comment.substring(0, offset) + combo.getName() + comment.substring(offset + 1);
            }
            // An empty comment is not added.
            if (comment.length() > 0) {
                owner.damageStatuses.add(comment);
                owner.damageList.updateUI();
            }
        }
    }
}
