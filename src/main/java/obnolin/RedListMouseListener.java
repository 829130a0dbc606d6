/*
 * Opens an edit dialog for a red-list row when the same row is pressed twice within 600 ms. The
 * comment is loaded into a new text pane, and each <<name>> marker that Insert.getInsertWithName
 * recognises is replaced by that insert's combo box, which goes into a fresh
 * panel.insertComboboxes list. A modal dialog shows the pane; on OK the text is read back, each
 * combo's single-character slot becomes the combo's selected item, and the result replaces the row
 * in panel.redStatuses. Any other press starts a new pair.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.Dimension;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

/**
 * One instance per red list; the two fields keep state from one press to the next.
 */
class RedListMouseListener extends MouseAdapter {

    /**
     * Null until the first press, which then only records time and row.
     */
    Date lastClickTime;
    /**
     * Row of the first press, -1 on an empty list; a second press must hit the same row.
     */
    int clickedIndex;

    RedListMouseListener(DamagePanel2 that) {
        panel = that;
    }

    /**
     * Clicks, enters and exits are ignored; pairs of presses are timed in mousePressed, and the
     * event's click count is not used.
     */
    @Override
        public void mouseClicked(java.awt.event.MouseEvent e) {
            
        }

    @Override
    public void mouseEntered(java.awt.event.MouseEvent e) {

    }

    @Override
    public void mouseExited(java.awt.event.MouseEvent e) {

    }

    /**
     * Example: presses at 0 ms and 500 ms on row 1 open row 1; a second press at 650 ms, or on row
     * 2, starts a new pair instead.
     */
    @Override
    public void mousePressed(java.awt.event.MouseEvent e) {

        if (lastClickTime == null) {
            lastClickTime = new Date();
            clickedIndex = panel.redList.locationToIndex(e.getPoint());
        } else {
            long elapsedTime;
            Date currentTime = new Date();

            elapsedTime = currentTime.getTime() - lastClickTime.getTime();

            if (elapsedTime < 600
                && clickedIndex == panel.redList.locationToIndex(e.getPoint())) {
                System.out.println("Double click in less that 1 second: " +
                        elapsedTime);
                int selIndex = panel.redList.locationToIndex(e.getPoint());

                // Guards the empty list, where locationToIndex gives -1 and elementAt(-1) would
                // throw.
                if (panel.redStatuses.size() > 0) {
                    ArrayList al = new ArrayList();
                    // A new list for this edit, filled by the scan below and sorted and read on
                    // OK, so earlier edits' combos are not included.
                    panel.insertComboboxes = new ArrayList();
                    JTextPane tempText = new JTextPane();

                    final Document document = tempText.getDocument();

                    tempText.addKeyListener(
                            new KeyPressAdapter(RedListMouseListener.this));

                    tempText.addContainerListener(new ContainerListener() {
                            public void componentAdded(ContainerEvent e) {
                                System.out.println(
                                        "componentAdded method with name: " +
                                        e.getComponent() + " " +
                                        e.getSource().toString());
                            }

                            public void componentRemoved(ContainerEvent e) {
                                System.out.println(
                                        "componentRemoved method with name: " +
                                        e.getComponent() + " " +
                                        e.getSource().toString());
                            }
                        });

                    // Loaded raw, markers included, so document offsets match tempString.
                    tempText.setText(panel.redStatuses.elementAt(selIndex).toString());

                    // the text pane holds a CRLF line break as one character, so the copy does too
                    String tempString = panel.redStatuses.elementAt(selIndex).toString().replace("\r\n", "\n");

                    int counterA = 0;
                    int counterB = 0;
                    int counterC = 0;
                    int temploc = 0;
                    int counterD = 0;
                    int counterE = 0;
                    int counterF = 0;
                    int temp1 = -1;
                    int counterG = 0;

                    // temploc is the next search start: firstLoc after a replacement, or two past
                    // a rejected '<<'; each pass advances, so the loop ends once no '<<' remains.
                    while (tempString.indexOf("<<", temploc) >= 0) {
                        //find the first and last << >> and pull the template name
                        int firstLoc = tempString.indexOf("<<", temploc);
                        int lastLoc = tempString.indexOf(">>", firstLoc + 2);
                        int nextLoc = tempString.indexOf("<<", firstLoc + 2);

                        System.out.println("Current << is at " + firstLoc +
                            ", next >> is at " + lastLoc +
                            ", next << is at " + nextLoc);

                        // A marker is taken only when a '>>' follows with no other '<<' before it.
                        // Example: in 'a <<x <<y>>' the '<<' at 2 is skipped because the next '<<'
                        // at 6 comes before the '>>' at 9; '<<y>>' is taken.
                        if (((nextLoc == -1) && (lastLoc > firstLoc)) ||
                            ((lastLoc > firstLoc) && (lastLoc < nextLoc))) {
                            String insertNameTemp = tempString.substring(firstLoc,
                                    lastLoc + 2);

                            System.out.println("Insert Name is: " + insertNameTemp);

                            // The name keeps its brackets; a null result leaves the marker as
                            // text.
                            Insert insertTemp = Insert.getInsertWithName(insertNameTemp);

                            al.add(insertTemp);

                            if (insertTemp != null) {
                                InsertComboBox insertCombobox = insertTemp.getInsertCombobox();
                                // Capping the maximum at the preferred size keeps the embedded
                                // combo from stretching along the line.
                                insertCombobox.setMaximumSize(insertCombobox.getPreferredSize());
                                panel.insertComboboxes.add(insertCombobox);
                                // insertComponent places the combo at the caret, so the caret goes
                                // to the marker's start first.
                                tempText.setCaretPosition(firstLoc);

                                //remove the string we asked to be replaced
                                try {
                                    System.out.println("Doc: '" +
                                        document.getText(0, document.getLength()) + "'");

                                    // Reading the marker back at firstLoc matches only while the
                                    // document and tempString agree character for character, which
                                    // the CRLF handling and the one-character slots keep true.
                                    String selText = document.getText(firstLoc,
                                            insertNameTemp.length());

                                    System.out.println("Text in doc at " + firstLoc +
                                        " is '" + selText + "'");

                                    document.remove(firstLoc,
                                        selText.length());

                                    System.out.println("Narrative pre replacement: " +
                                        tempString);

                                    //replace the insert with a single placeholder character
                                    tempString = tempString.substring(0, firstLoc) +
                                        "X" +
                                        tempString.substring(lastLoc + 2,
                                            tempString.length());

                                    System.out.println("Narrative post replacement: " +
                                        tempString);

                                    // The 'X' left at firstLoc is not '<<', so searching from
                                    // there finds the next marker. Example: 'Age <<a>> ok' becomes
                                    // 'Age X ok', resuming at 4.
                                    temploc = firstLoc;
                                } catch (Exception exc) {
                                    System.out.println("Error removing text");
                                    exc.printStackTrace();
                                }
                                // The combo is stored as one character of content at the caret,
                                // the same width as the 'X' in tempString.
                                tempText.insertComponent(insertCombobox);
                                try {
                                    // A Position follows later edits, so on OK it still gives the
                                    // combo's current offset after the user types in front of it.
                                    insertCombobox.setPosition(document.createPosition(
                                            firstLoc));
                                    Position temp = insertCombobox.getPosition();

                                    if (temp != null)
                                        System.out.println("Current Position: " +
                                            temp.getOffset());
                                    else
                                        System.out.println(
                                            "Position is null immediately after setting it");

                                    System.out.println(
                                        "Current Insert Locations After Setting: ");

                                    for (int index = 0;
                                            index < panel.insertComboboxes.size();
                                            index++) {
                                        Position temp2 = ((InsertComboBox) panel.insertComboboxes.get(index))
                                                                         .getPosition();

                                        if (temp2 != null)
                                            System.out.println("Position: " +
                                                temp2.getOffset());
                                        else
                                            System.out.println("Position is null");
                                    }
                                } catch (BadLocationException e1) {
                                    System.out.println("Bad Position Location");
                                }
                            } else {
                                System.out.println(
                                    "Not a real insert or an error");

                                // Unknown insert: skip this '<<' and keep the marker as text.
                                temploc = firstLoc + 2;
                            }
                        } else
                            temploc = firstLoc + 2;
                    }

                    System.out.println("Current Insert Locations: ");

                    for (int index = 0; index < panel.insertComboboxes.size(); index++) {
                        Position temp = ((InsertComboBox) panel.insertComboboxes.get(index)).getPosition();

                        if (temp != null)
                            System.out.println("Position: " + temp.getOffset());
                        else
                            System.out.println("Position is null");
                    }

                    tempText.setMinimumSize(new Dimension(500, 400));
                    tempText.setMaximumSize(new Dimension(500, 400));

                    JScrollPane scrollPane = new JScrollPane(tempText);
                    scrollPane.setSize(500, 400);

                    // Spell checking is registered on the pane, and a right press there opens the
                    // checker's popup.
                    SpellChecker.register(tempText);
                    tempText.addMouseListener(new PopupListener(
                            SpellChecker.createCheckerPopup()));

                    Object[] options = { "OK", "Cancel" };
                    // Building the option pane and its dialog by hand lets the code attach a
                    // component listener and set sizes before it is shown.
                    JOptionPane jopt = new JOptionPane(scrollPane,
                            JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION,
                            null, options, options[0]);
                    JDialog dialog = jopt.createDialog(Main.frame,
                            "Enter comment text");
                    dialog.addComponentListener(new FocusOnShowAdapter(
                            RedListMouseListener.this, tempText));

                    dialog.setMinimumSize(new Dimension(500, 400));
                    dialog.setMaximumSize(new Dimension(600, 400));
                    dialog.setSize(new Dimension(500, 400));
                    dialog.setLocationRelativeTo(null);
                    // The dialog from createDialog is modal, so execution waits here until OK,
                    // Cancel or close.
                    dialog.setVisible(true);

                    String tempName = new String("");

                    // Closing the window leaves no String value, so the dialog is disposed and the
                    // row stays as it was; OK and Cancel both give their String.
                    if ((jopt.getValue() != null) &&
                            (jopt.getValue().getClass() == String.class)) {
                        tempName = (String) jopt.getValue();
                    } else {
                        dialog.dispose();

                        return;
                    }

                    dialog.dispose();

                    // Only OK writes back; Cancel ends here with the row unchanged.
                    if ((tempName != null) && tempName.equals("OK")) {
                        // getText gives back the line breaks read in, CRLF as two characters; the combo offsets count one
                        tempName = tempText.getText().replace("\r\n", "\n");

                        InsertComboBox.dropRemoved(panel.insertComboboxes, tempText);
                        //sort the comboboxes by their position so they are replaced in the correct order
                        Collections.sort(panel.insertComboboxes,
                            new Comparator() {
                                // Orders by current offset, ascending; equal offsets give 0.
                                public int compare(Object a, Object b) {
                                    int returnVar = 0;
                                    if (((InsertComboBox) a).getPosition()
                                     .getOffset() < ((InsertComboBox) b).getPosition()
                                                                        .getOffset())
                                        returnVar = -1;
                                    else if (((InsertComboBox) a).getPosition()
                                      .getOffset() > ((InsertComboBox) b).getPosition()
                                                                         .getOffset())
                                        returnVar = +1;

                                    return returnVar;
                                }
                            });

                        // Works from the highest offset down so longer replacements never move
                        // slots still to be handled. Example: 'A X B X' with slots at 2 and 6
                        // holding 'old' and 'new' gives 'A X B new', then 'A old B new'.
                        for (int index = panel.insertComboboxes.size() - 1;
                                index > -1; index--)
                            tempName = tempName.substring(0,
                                    ((InsertComboBox) panel.insertComboboxes.get(index)).getPosition()
                                    .getOffset()) +
                                (String) ((InsertComboBox) panel.insertComboboxes.get(index)).getSelectedItem() +
                                tempName.substring(((InsertComboBox) panel.insertComboboxes.get(index)).getPosition()
                                           .getOffset() + 1, tempName.length());

                        // An empty result is not stored; updateUI redraws because the list reads
                        // the Vector directly and gets no notice of setElementAt.
                        if ((tempName != null) && (tempName.length() > 0)) {
                            panel.redStatuses.setElementAt(tempName, selIndex);
                            panel.redList.updateUI();
                        }
                    }
                }
            } else {
                // Too slow, or on another row: this press becomes the first of a new pair.
                lastClickTime = new Date();
                clickedIndex = panel.redList.locationToIndex(e.getPoint());
            }
        }
    }

    /**
     * The panel whose red list, Vector and insertComboboxes this listener reads and writes.
     */
    final DamagePanel2 panel;
}
