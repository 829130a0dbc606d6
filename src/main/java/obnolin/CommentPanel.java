/*
 * Provides a fixed-size comment editor: a toolbar with Insert List and Edit Lists buttons above a
 * scrolling JTextPane into which InsertComboBox components can be embedded. Each inserted combo
 * box is added to a caller-supplied list and given a document Position marking its offset in the
 * text. The three key handlers share two flags. keyPressed notes that the caret sat at offset 0,
 * and keyTyped notes that a character was produced. keyReleased runs last and uses both to
 * re-create the Position of any combo box still recorded at offset 0, so that it follows the text
 * typed in front of it.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.text.Position;

/**
 * CommentPanel
 *
 * A comment text pane with a toolbar for inserting and editing comment lists.
 */
public class CommentPanel extends JPanel implements ComponentListener {

    /**
     * Shared with the caller that passes it to the constructor. Every element is cast to
     * InsertComboBox, so anything else in the list fails with ClassCastException in the key
     * handlers.
     */
    ArrayList comboBoxes;
    /**
     * Set by keyTyped and cleared at the end of every keyReleased.
     */
    boolean keyTyped = false;
    /**
     * Set by keyPressed when the caret is at 0, and cleared by keyReleased on every path.
     */
    boolean caretAtStart = false;
    int insertIndex = -1;
    private JPanel toolBarPanel;
    private JScrollPane scrollPane;
    private JTextPane textPane;
    private JButton editListsButton;
    private JButton insertListButton;
    private JToolBar toolBar;

    /**
     * Builds no components and leaves comboBoxes null, so getTextPane returns null for a panel
     * made this way.
     */
    public CommentPanel() {
    }

    /**
     * buildLayout must run before the listeners are added, since it is what creates textPane.
     */
    public CommentPanel(ArrayList comboBoxList) {
        buildLayout();
        comboBoxes = comboBoxList;
        textPane.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                System.out.println("----Key Released------"); 
              System.out.println(evt.getKeyChar() + " pressed."); 
                System.out.println("Current Caret Location: " + textPane.getCaretPosition());
                for (int i = 0; i < comboBoxes.size(); i++) {
                Position temp = ((InsertComboBox) comboBoxes.get(i)).getPosition(); 
               if (temp != null) {
                  System.out.println("Position: " + temp.getOffset()); 
               }
              else {
                  System.out.println("Position is null");
              }
        }           

                // Only a keystroke that began with the caret at 0 and produced a character gets
                // here. Arrow keys and other non-character keys fire no keyTyped event, so they
                // never move a combo box.
                if (caretAtStart && keyTyped) {
                    caretAtStart = false;
                    System.out.println("Carret is at 0 and key was pressed, looking for combo boxes");
                    for (int j = 0; j < comboBoxes.size(); j++) {

                        InsertComboBox comboBox = (InsertComboBox) comboBoxes.get(j);
                        Position pos = comboBox.getPosition();
                        // A box whose Position is null has not been placed yet and is skipped.
                        if ((pos != null) && (pos.getOffset() == 0)) {
                            if (textPane.getCaretPosition() != 0) {
                                System.out.println("Found JComboBox at 0, caret is at 0 and a key was typed, moving to 1 or current caret position.");
                                try {
                                    if (textPane.getCaretPosition() == 0) {

                                        comboBox.setPosition(textPane.getDocument().createPosition(1));
                                    } else {
                                        // Example: typing 'a' at offset 0 leaves the caret at 1,
                                        // so a box recorded at 0 gets a new Position at 1, just
                                        // after the typed character. createPosition can throw
                                        // BadLocationException, which is caught and printed.
                                        comboBox.setPosition(textPane.getDocument().createPosition(textPane.getCaretPosition()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                System.out.println("Moved to new Combo Box Position: " + pos.getOffset());
                            }
                        }
                    }
                }
               // Cleared on every release, so a later keystroke without a keyTyped event cannot
               // reuse this one's flag.
               keyTyped = false;
               for (int i = 0; i < comboBoxes.size(); i++) {
                Position temp = ((InsertComboBox) comboBoxes.get(i)).getPosition(); 
               if (temp != null) {
                  System.out.println("Combo Box Position: " + temp.getOffset()); 
               }
              else {
                  System.out.println("Position is null");
              }
        }
              if (caretAtStart) {
                caretAtStart = false;              
              }                        
              System.out.println("Comment Text:" + textPane.getText());
              System.out.println("--End Key Released---\n");
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                System.out.println("\n--- Start Key Pressed ------");
                System.out.println("Caret Position When Key Pressed: " + textPane.getCaretPosition());
                // keyPressed runs before the typed character enters the document, so the caret
                // here is where the keystroke began; by keyReleased it has moved.
                if (textPane.getCaretPosition() == 0) {
                    caretAtStart = true;
                }
                System.out.println("--- End Key Pressed ------\n");
            }

            @Override
            public void keyTyped(KeyEvent evt) {
             System.out.println("--- Start Key Typed ------");
             System.out.println("A Key was typed: " + evt.getKeyChar() + " , at Position: " + textPane.getCaretPosition());
             keyTyped = true;
             System.out.println("*COMBOBOX POSITIONS*");
             for (int i = 0; i < comboBoxes.size(); i++) {
                Position temp = ((InsertComboBox) comboBoxes.get(i)).getPosition(); 
               if (temp != null) {
                  System.out.println("Combo Box Position: " + temp.getOffset()); 
               }
              else {
                  System.out.println("Position is null");
              }
        }
             System.out.println("*END COMBOBOX POSITIONS*");
             System.out.println("--- End Key Typed ------");
            }
        });
        // Added on the text pane itself, so componentResized below runs when the text pane, not
        // this panel, changes size.
        textPane.addComponentListener(this);
    }

    public JTextPane getTextPane() {
        return this.textPane;
    }

    private void buildLayout() {
        
        toolBarPanel = new JPanel();
        toolBar = new JToolBar();
        insertListButton = new JButton();
        editListsButton = new JButton();
        scrollPane = new JScrollPane();
        textPane = new JTextPane();

        // The sizes add up: a 50-pixel-high toolbar row at PAGE_START plus a 450-pixel-high scroll
        // pane in CENTER fill the 500 by 500 panel.
        this.setMaximumSize(new Dimension(500, 500));
        this.setMinimumSize(new Dimension(500, 500));
        this.setPreferredSize(new Dimension(500, 500));
        this.setLayout(new BorderLayout());
        //TOOL BAR PANEL
        
        toolBarPanel.setMaximumSize(new Dimension(500, 50));
        toolBarPanel.setMinimumSize(new Dimension(500, 50));
        toolBarPanel.setPreferredSize(new Dimension(500, 50));

        toolBarPanel.setLayout(new BoxLayout(toolBarPanel, BoxLayout.X_AXIS));

        //TOOL BAR
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setMaximumSize(new Dimension(500, 50));
        toolBar.setMinimumSize(new Dimension(500, 50));
        toolBar.setPreferredSize(new Dimension(500, 50));

        //Insert List Button
        insertListButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/list_add.png"))); // NOI18N
        insertListButton.setText("Insert List");
        // Non-focusable buttons leave keyboard focus and the caret in the text pane when clicked,
        // so insertComboList reads the caret where the user left it.
        insertListButton.setFocusable(false);
        insertListButton.setHorizontalTextPosition(SwingConstants.CENTER);
        insertListButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        insertListButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                insertComboList(evt);
            }
        });
        toolBar.add(insertListButton);


        //Edit Lists Button
        editListsButton.setIcon(new ImageIcon(getClass().getResource("/obnolin/images/24x24/list_edit.png"))); // NOI18N
        editListsButton.setText("Edit Lists");
        editListsButton.setFocusable(false);
        editListsButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editListsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editListsButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                editLists(evt);
            }
        });
        toolBar.add(editListsButton);

        toolBarPanel.add(toolBar);

        this.add(toolBarPanel, BorderLayout.PAGE_START);

        //SCROLL PANE
        scrollPane.setMaximumSize(new Dimension(500, 450));
        scrollPane.setMinimumSize(new Dimension(500, 450));
        scrollPane.setPreferredSize(new Dimension(500, 450));

        //TEXT PANE
        textPane.setMaximumSize(new Dimension(500, 450));
        textPane.setMinimumSize(new Dimension(500, 450));
        textPane.setPreferredSize(new Dimension(500, 450));
        scrollPane.setViewportView(textPane);

        this.add(scrollPane, BorderLayout.CENTER);

    }

    /**
     * Asks which Insert to add, embeds its combo box at the caret and records its offset as a
     * Position.
     */
    private void insertComboList(ActionEvent evt) {

           System.out.println("Position when Insert is called: " + textPane.getCaretPosition()); 
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));
        JComboBox insertList;
        insertList = new JComboBox(Insert.getInserts().toArray());
        messagePanel.add(new JLabel("What Comment List Would You Like To Insert?"));
        messagePanel.add(insertList);

        Object[] options = {"OK", "Cancel"};
        int result = JOptionPane.showOptionDialog(this, messagePanel,
                "Insert List",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);

        // showOptionDialog returns the index of the chosen option, so "OK" at index 0 matches
        // OK_OPTION (0). Cancel returns 1 and closing the dialog returns CLOSED_OPTION (-1), and
        // neither inserts anything.
        switch (result) {

            case JOptionPane.OK_OPTION:
                //Combo Box
                Insert comboPopUpInsertList = ((Insert) insertList.getSelectedItem());
                // The selected item is looked up again by its name through
                // Insert.getInsertWithName, and that result supplies the combo box.
                comboPopUpInsertList = Insert.getInsertWithName(comboPopUpInsertList.getInsertName());
                InsertComboBox insertCombolist = comboPopUpInsertList.getInsertCombobox();
                comboBoxes.add(insertCombolist);
                // Caps the box at its preferred size so the text pane does not stretch the
                // embedded component.
                insertCombolist.setMaximumSize(insertCombolist.getPreferredSize());

                this.getTextPane().insertComponent(insertCombolist);
                this.getTextPane().requestFocus();
                try {
                   System.out.println("Adding new combobox at : " + (this.getTextPane().getCaretPosition() -1)); 
                    // insertComponent puts the box in as one character at the caret and moves the
                    // caret past it, so caret minus one is the box's offset. For example,
                    // inserting at caret 5 leaves the caret at 6 and records a Position at 5,
                    // which then shifts as text is inserted or removed ahead of it.
                    insertCombolist.setPosition(this.getTextPane().getDocument().createPosition(this.getTextPane().getCaretPosition() - 1));
                   System.out.println("Position: " + insertCombolist.getPosition().getOffset());  
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void editLists(ActionEvent evt) {
        Object[] options = {"OK", "Cancel"};
        //edit the insert lists  
        InsertEditorPanel insertEditor = new InsertEditorPanel();
        // The dialog's return value is ignored, so OK and Cancel both just close it; it is owned
        // by Main.frame rather than this panel.
        JOptionPane.showOptionDialog(Main.frame, insertEditor,
                "Edit Your Lists",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
    }

    /**
     * Moves keyboard focus back to the text pane whenever it is resized.
     */
    @Override
    public void componentResized(ComponentEvent e) {
        System.out.println("resizing Component commentTextPane");
        this.textPane.requestFocusInWindow();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }
}
