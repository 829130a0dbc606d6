/*
 * Detects a double press on a row of the selection panel's list and opens a dialog for editing
 * that row's text. The handler keeps the time and row of the last press itself, and a second press
 * on the same row within 600 ms opens the editor. Each <<name>> or <<name::choice>> marker in the
 * text is swapped for a combo box embedded in a text pane. On OK the boxes are turned back into
 * markers and the result replaces the list entry. The handler reads and writes the panel's
 * materialTypes, materialList and insertComboBoxes directly.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.Dimension;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

/**
 * Registered by SelectionPanel's constructor on its list. Only mousePressed does any work; the
 * other overrides are empty.
 */
class SelectionListMouseHandler extends MouseAdapter {

    /**
     * Time of the press that started the current double-click window; null until the first press.
     */
    Date lastClick;
    /**
     * Row under that press, from locationToIndex, compared with the row of the next press.
     */
    int clickedRow;
    final SelectionPanel selectionPanel;

    SelectionListMouseHandler(SelectionPanel selectionPanel) {
        this.selectionPanel = selectionPanel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        System.out.println("Location: " + e.getPoint());

        // The very first press only records time and row, so it can never open the editor.
        if (lastClick == null) {
            lastClick = new Date();
            clickedRow = selectionPanel.materialList.locationToIndex(e.getPoint());
            System.out.println("Date is null, clicked on row: " + clickedRow);
        } else {
            long timeSinceLastClick = (new Date().getTime() - lastClick.getTime());

            System.out.println("in mousepressed time between clicks: " + timeSinceLastClick);
            // Opens the editor only when both presses hit the same row within 600 ms, for example
            // 450 ms apart on row 3. lastClick is not refreshed on this branch, so timing
            // continues from the first press of the pair.
            if (timeSinceLastClick < 600 && clickedRow == selectionPanel.materialList.locationToIndex(e.getPoint())) {

                int listIndex = selectionPanel.materialList.locationToIndex(e.getPoint());
                if (selectionPanel.materialTypes.size() > 0) {
                    // Receives each looked-up Insert, null included, in marker order; it is not
                    // read later in this method.
                    java.util.List aliasList = new ArrayList();
                    // A fresh list for each edit, held by the panel so that its handleKeyDeletion
                    // and the rebuild below see the same boxes.
                    selectionPanel.insertComboBoxes = new ArrayList();

                    CommentPanel cp = new CommentPanel(selectionPanel.insertComboBoxes);

                    JTextPane commentTextPane = cp.getTextPane();
                    final Document doc = commentTextPane.getDocument();

                    KeyListener k = new CommentKeyListener(this);
                    commentTextPane.addKeyListener(k);

                    // Show the list entry's text for editing
                    commentTextPane.setText(selectionPanel.materialTypes.elementAt(listIndex).toString());
                    // A shadow copy of the text that tracks the document. Each replaced insert
                    // becomes the single placeholder 'X', matching the one character an inserted
                    // component takes in the document, so offsets found here stay valid in doc.
                    // the text pane holds a CRLF line break as one character, so the copy does too
                    String replaceNarrativeString = selectionPanel.materialTypes.elementAt(listIndex).toString().replace("\r\n", "\n");

                    // startAt is where the next search for "<<" begins in the shadow copy; the
                    // other positions are recomputed for each marker.
                    int startAt = 0, currentStartPosition = 0, nextStartPosition = 0, currentEndPosition = 0, nextEndPosition = 0, defaultPosition = 0;

                    // Worked example: for "Roof <<Type::Metal>> ok", "<<" is at 5, "::" at 11 and
                    // ">>" at 18. The name becomes "<<Type>>", the comment "Metal", and 15
                    // characters (5 to 19) are replaced, leaving "Roof X ok" with startAt 5.
                    while (replaceNarrativeString.indexOf("<<", startAt) >= 0) {
                        currentStartPosition = replaceNarrativeString.indexOf("<<", startAt);
                        currentEndPosition = replaceNarrativeString.indexOf(">>", currentStartPosition + 2);
                        nextStartPosition = replaceNarrativeString.indexOf("<<", currentStartPosition + 2);

                        defaultPosition = replaceNarrativeString.indexOf("::", currentStartPosition + 2);

                        System.out.println("Current << is at " + currentStartPosition + ", current :: is at " + defaultPosition + ", next >> is at " + currentEndPosition + ", next << is at " + nextStartPosition);

                        String comment = "";
                        // A marker counts only when its ">>" exists and comes before the next "<<".
                        if ((nextStartPosition == -1 && currentEndPosition > currentStartPosition) || (currentEndPosition > currentStartPosition && currentEndPosition < nextStartPosition)) {// A complete <<...>> insert
                            String insertName;
                            // A "::" counts only inside this marker; one found after the ">>"
                            // belongs to a later marker and leaves the whole marker text as the
                            // name.
                            if (defaultPosition > -1 && defaultPosition < currentEndPosition) {
                                insertName = replaceNarrativeString.substring(currentStartPosition, defaultPosition);
                                insertName += ">>";
                                comment = replaceNarrativeString.substring(defaultPosition + 2, currentEndPosition);
                                System.out.println("Insert Comment Selected: " + comment);
                            } else {
                                insertName = replaceNarrativeString.substring(currentStartPosition, currentEndPosition + 2);
                            }

                            // Runs from the first '<' through the closing ">>", whether or not a
                            // choice is present.
                            int lengthToReplace = (currentEndPosition + 2 - currentStartPosition);

                            System.out.println("Insert Name is: " + insertName);

                            // The name is always looked up in <<name>> form, without any choice.
                            Insert insertO = Insert.getInsertWithName(insertName);
                            aliasList.add(insertO);

                            // An unknown name leaves its text in the pane, and the search moves
                            // two characters past its "<<".
                            if (insertO != null) {
                                InsertComboBox icb = insertO.getInsertCombobox();
                                icb.setMaximumSize(icb.getPreferredSize());
                                // A stored choice preselects the box; an empty one keeps whatever
                                // selection the box already has.
                                if (comment != null && comment.length() > 0) {
                                    icb.setSelectedItem(comment);
                                }
                                selectionPanel.insertComboBoxes.add(icb);

                                // insertComponent places the box at the caret, so the caret must
                                // sit where the marker text began.
                                commentTextPane.setCaretPosition(currentStartPosition);
                                // Replace the insert's text with the combo box
                                try {
                                    System.out.println("Doc: '" + doc.getText(0, doc.getLength()) + "'");
                                    System.out.println("Text in doc at " + currentStartPosition + " is '" + doc.getText(currentStartPosition, lengthToReplace) + "'");

                                    // Removing from the document and rebuilding the shadow copy
                                    // together keeps both the same length once the box takes its
                                    // one character.
                                    doc.remove(currentStartPosition, lengthToReplace);
                                    System.out.println("Narrative pre replacement: " + replaceNarrativeString);
                                    String tString = replaceNarrativeString.substring(0, currentStartPosition);
                                    tString += 'X';
                                    tString += replaceNarrativeString.substring(currentEndPosition + 2, replaceNarrativeString.length());
                                    replaceNarrativeString = tString;
                                    System.out.println("Narrative post replacement: " + replaceNarrativeString);
                                    // The search resumes at the placeholder, which holds no "<<".
                                    startAt = currentStartPosition;
                                } catch (Exception ex) {
                                    System.out.println("Error removing text");
                                    ex.printStackTrace();
                                }
                                commentTextPane.insertComponent(icb);
                                try {
                                    // A Position at the box's offset moves with later edits to the
                                    // pane, which the rebuild after OK relies on.
                                    icb.setPosition(doc.createPosition(currentStartPosition));
                                    Position pos = icb.getPosition();

                                    if (pos != null) {
                                        System.out.println("Current Position: " + pos.getOffset());
                                    } else {
                                        System.out.println("Position is null immediately after setting it");
                                    }

                                    System.out.println("Current Insert Locations After Setting: ");
                                    for (int i = 0; i < selectionPanel.insertComboBoxes.size(); i++) {
                                        Position p = ((InsertComboBox) selectionPanel.insertComboBoxes.get(i)).getPosition();
                                        if (p != null) {
                                            System.out.println("Position: " + p.getOffset());
                                        } else {
                                            System.out.println("Position is null");
                                        }
                                    }
                                } catch (BadLocationException ble) {
                                    System.out.println("Bad Position Location");
                                }
                            } else {
                                System.out.println("Not a real insert or an error");
                                startAt = currentStartPosition + 2;
                            }
                        } else {
                            startAt = currentStartPosition + 2;
                        }
                    }
                    System.out.println("Current Insert Locations: ");

                    for (int i = 0; i < selectionPanel.insertComboBoxes.size(); i++) {
                        Position p = ((InsertComboBox) selectionPanel.insertComboBoxes.get(i)).getPosition();
                        if (p != null) {
                            System.out.println("Position: " + p.getOffset());
                        } else {
                            System.out.println("Position is null");
                        }
                    }

                    commentTextPane.setMinimumSize(new Dimension(500, 400));
                    commentTextPane.setMaximumSize(new Dimension(500, 400));

                    // Spell checking is registered on the pane, with its suggestion popup opened
                    // through a mouse listener.
                    SpellChecker.register(commentTextPane);
                    JPopupMenu spellCheckerPopup = SpellChecker.createCheckerPopup();
                    commentTextPane.addMouseListener(new PopupListener(spellCheckerPopup));

                    Object[] options = {"OK",
                        "Cancel"};
                    int n = JOptionPane.showOptionDialog(Main.frame,
                            cp,
                            "Enter Comment Text",
                            JOptionPane.DEFAULT_OPTION,
                            JOptionPane.PLAIN_MESSAGE,
                            null,
                            options,
                            options[0]);
                    // showOptionDialog returns the chosen index, so OK_OPTION, which is 0, matches
                    // "OK". Cancel or closing the dialog leaves the list entry unchanged.
                    if (n == JOptionPane.OK_OPTION) {

                        // getText gives back the line breaks read in, CRLF as two characters; the combo offsets count one
                        String replacement = commentTextPane.getText().replace("\r\n", "\n");

                        // Called before the sort, which reads the Position of every box still in
                        // the list.
                        InsertComboBox.dropRemoved(selectionPanel.insertComboBoxes, commentTextPane);
                        // Order the combo boxes by their position in the text
                        Collections.sort(selectionPanel.insertComboBoxes, new Comparator() {
                            public int compare(Object o1, Object o2) {
                                int comparison = 0;
                                if (((InsertComboBox) o1).getPosition().getOffset() < ((InsertComboBox) o2).getPosition().getOffset()) {
                                    comparison = -1;
                                } else if (((InsertComboBox) o1).getPosition().getOffset() > ((InsertComboBox) o2).getPosition().getOffset()) {
                                    comparison = 1;
                                }
                                return comparison;
                            }
                        });

                        // Turn each combo box back into <<name>> or <<name::choice>> markup, last first
                        for (int i = selectionPanel.insertComboBoxes.size() - 1; i > -1; i--) {
                            // Going from the highest offset down means each splice changes only
                            // text after the offsets still to be used. The selected item is read
                            // as a String.
                            String comment = (String) ((InsertComboBox) selectionPanel.insertComboBoxes.get(i)).getSelectedItem();
                            String comboBoxMarkup = "";
                            // Example: a box named "<<Type>>" with choice "Metal" gives "<<Type"
                            // plus "::Metal>>"; with an empty choice it gives "<<Type>>" again.
                            if (comment.length() > 0) {
                                comboBoxMarkup = "::" + comment + ">>";
                            } else {
                                comboBoxMarkup = ">>";
                            }
                            // The single character at the box's offset, its place in the pane
                            // text, is swapped for the markup.
                            replacement = replacement.substring(0, ((InsertComboBox) selectionPanel.insertComboBoxes.get(i)).getPosition().getOffset())
                                    + ((InsertComboBox) selectionPanel.insertComboBoxes.get(i)).getName().substring(0, ((InsertComboBox) selectionPanel.insertComboBoxes.get(i)).getName().length() - 2) + comboBoxMarkup
                                    + replacement.substring(((InsertComboBox) selectionPanel.insertComboBoxes.get(i)).getPosition().getOffset() + 1, replacement.length());
                        }

                        // An empty result leaves the entry as it was.
                        if (replacement != null && replacement.length() > 0) {
                            //we update the selectionPanel's listData
                            selectionPanel.materialTypes.setElementAt(replacement, listIndex);
                            // The list reads the vector directly, so it is refreshed by hand after
                            // the in-place change.
                            selectionPanel.materialList.updateUI();
                        }
                    }
                }
            } else {
                // A slow press, or one on another row, starts a new window from this press.
                System.out.println("First click or last more than 600ms ago: " + timeSinceLastClick + " row " + selectionPanel.materialList.locationToIndex(e.getPoint()));
                System.out.println("Selected rows before current click: " + Arrays.toString(selectionPanel.materialList.getSelectedIndices()));
                clickedRow = selectionPanel.materialList.locationToIndex(e.getPoint());
                lastClick = new Date();

            }
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
