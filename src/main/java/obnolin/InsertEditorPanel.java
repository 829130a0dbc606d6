/*
 * A Swing panel for editing named groups of comment strings: the left list shows Insert objects
 * read through the static Insert.getInserts(), and the right list shows the comments of the Insert
 * selected on the left. The left list is rebuilt whenever the panel is added to a visible
 * hierarchy and after each add or delete. Each toolbar button calls a private handler that changes
 * the selected Insert and then reloads the right list from it, so the Insert holds the real data
 * and the JList only a copy. A timestamped mouse listener turns two quick presses on one row into
 * a rename dialog.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class contains the functionality to handle the addition and removal of
 * custom Insert and the comments within. The user can add new Inserts and then
 * select individual comments under the Insert to add or remove.
 * 
 * GUI components are also created by this class and then managed. The two main
 * components on the left and right constantly have listeners on them to monitor
 * and take appropriate actions when the selections changed by the user.
 */
public class InsertEditorPanel extends javax.swing.JPanel {

    /** Creates new form InsertEditorPanel */
    public InsertEditorPanel() {
        initComponents();
        // These modes are set after initComponents and so replace what it set; in particular the
        // comment list becomes multi-select here, although initComponents made it single-select,
        // which the delete and move handlers depend on.
        insertList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        commentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        insertList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Events sent while a drag or click is still in progress are skipped, so the
                // comment list is reloaded once per finished selection change rather than for
                // every intermediate step.
                if (e.getValueIsAdjusting()) {
                    return;
                } else {
                    System.out.println("Selected from " + e.getFirstIndex() + " to " + e.getLastIndex());
                    // The selection is empty right after the left list's data is replaced, because
                    // setListData installs a new model and clears the selection, so the null check
                    // is needed. The Insert is then looked up again by name; if that lookup finds
                    // nothing, the right list keeps whatever it showed before.
                    if(insertList.getSelectedValue()!=null && Insert.getInsertWithName(((Insert)insertList.getSelectedValue()).getInsertName())!=null){
                        commentList.setListData(Insert.getInsertWithName(((Insert)insertList.getSelectedValue()).getInsertName()).getInsertArrayComments().toArray());
                    }
                }
            }
        });
        // Instance field initializers run before the constructor body, so commentClickListener is
        // already built when it is attached here even though it is declared further down.
        commentList.addMouseListener(commentClickListener);

    }

    //Initialize all the listeners that will be watching for changes before creating them in
    //initComponents()
    MouseListener commentClickListener = new MouseAdapter() {

        // Time and row of the last press that began a possible double click; stays null until the
        // first press on the comment list.
        Date lastClickTime;
        // Row under the last press, from locationToIndex, which gives the nearest row for points
        // below the last cell and -1 when the list is empty.
        int lastClickIndex;

        //Listener to catch a double left click on the comments and then rename them through
        //a JOptionPane window for the user to enter in a new comment name
        @Override
        public void mousePressed(MouseEvent evt) {
            // The very first press can only start a pair, so it is just recorded.
            if (lastClickTime == null) {
                lastClickTime = new Date();
                lastClickIndex = commentList.locationToIndex(evt.getPoint());
            } else {

                Date currentTime = new Date();
                // Two presses count as a double click only when they are less than 600 ms apart
                // and land on the same row. Example: row 2 pressed at 1000 ms and again at 1400 ms
                // gives 400 < 600, so the rename dialog opens; a second press at 1700 ms gives
                // 700, so that press becomes the new first click.
                if (((currentTime.getTime() - lastClickTime.getTime()) < 600)
                        && lastClickIndex == commentList.locationToIndex(evt.getPoint())) {
                    int selectedLocation = commentList.locationToIndex(evt.getPoint());
                    Insert selectedInsert = (Insert) insertList.getSelectedValue();
                    if (selectedInsert != null) {
                        String oldClause = selectedInsert.getInsertCommentAt(selectedLocation);
                        // The dialog is prefilled with the current text and returns null when the
                        // user cancels.
                        String newComment = JOptionPane.showInputDialog(
                                Main.frame,
                                "Update the comment name.",
                                oldClause);
                        // Cancel leaves the comment untouched; unlike addComment, an empty string
                        // is accepted here and stored as the new text.
                        if (newComment != null) {
                            selectedInsert.updateCommentAt(selectedLocation, newComment);
                            // The list is reloaded from the Insert so the shown text matches what
                            // was stored.
                            commentList.setListData(selectedInsert.getInsertArrayComments().toArray());
                        }

                    } else {
                        System.out.println("selectedInsert was null");
                    }
                } else {
                    lastClickTime = new Date();
                    lastClickIndex = commentList.locationToIndex(evt. getPoint());
                }
            }
        }
    };

    /**
     * Simple method to delete the selected comments from the selected Insert
     * and then refresh the comment list.
     * @param evt 
     */
    private void deleteComments(ActionEvent evt){
        // Selected comments are gathered as values, not row indices, and are removed from the
        // Insert by value below.
        Object[] selectedComments = commentList.getSelectedValues();
        Insert selectedInsert = (Insert) insertList.getSelectedValue();
        if(selectedInsert == null){
            return;
        }
        System.out.println("Selected Insert Name: "+selectedInsert.getInsertName()+", Items: "+selectedComments.length);
        
        // When nothing is selected on the right, nothing is removed, but the list is still
        // reloaded from the Insert.
        if(selectedInsert != null && selectedComments.length > 0){
            for(int i=0;i<selectedComments.length;i++) {
                selectedInsert.insertComments.remove(selectedComments[i]);
            }
        }
        commentList.setListData(selectedInsert.getInsertArrayComments().toArray());
    }

    /**
     * Simple method to handle moving the selected comments at specific indexes down
     * within the commentList through swapping the comment names and then refreshing the comment list.
     * @param evt 
     */
    private void moveCommentsDown(ActionEvent evt) {
        // With no Insert selected, e.g. just after one was deleted, there are no comments to move.
        if (insertList.getSelectedValue() == null) {
            return;
        }
        // getSelectedIndices returns the rows in ascending order, which the bound check below
        // depends on.
        int[] selectedComments = commentList.getSelectedIndices();
        // Walking from the lowest row upward frees each slot below before the selected row above
        // it tries to move into it. Example with 5 rows and {1,2} selected: row 2 swaps with 3,
        // then row 1 swaps with 2, giving {2,3}.
        for (int i = selectedComments.length - 1; i >= 0; i--) {
            // Rows already at the bottom, alone or in a block, have nowhere to go, so they stay.
            if (selectedComments[i] < commentList.getModel().getSize() - selectedComments.length + i) {
                swapComments(selectedComments[i], selectedComments[i] + 1, (Insert) insertList.getSelectedValue());
                // The array is updated to the new positions so the selection can be restored on
                // the moved rows.
                selectedComments[i]++;
            }

        }
        commentList.setListData(((Insert) insertList.getSelectedValue()).getInsertComments().toArray());
        // Selecting the moved rows again lets repeated clicks keep moving the same comments.
        commentList.setSelectedIndices(selectedComments);
        commentList.updateUI();
    }

    /**
     * Simple method to move the selected comments at specific indexes up
     * within the commentList through swapping the comment names and then refreshing the comment list.
     * @param evt 
     */
    private void moveCommentsUp(ActionEvent evt) {
        if (insertList.getSelectedValue() == null) {
            return;
        }
        int[] selectedComments = commentList.getSelectedIndices();
        // Rows are handled top to bottom, so a row above has already moved up before the next
        // selected row is checked.
        for (int i = 0; i < selectedComments.length; i++) {
            // Rows already at the top, alone or in a block, cannot move up.
            if (selectedComments[i] > i) {
                swapComments(selectedComments[i], selectedComments[i] - 1, (Insert) insertList.getSelectedValue());
                selectedComments[i]--;
            }
        }
        commentList.setListData(((Insert) insertList.getSelectedValue()).getInsertComments().toArray());
        commentList.setSelectedIndices(selectedComments);
        commentList.updateUI();
    }

    //Swap positioning of two comments
    public void swapComments(int indexA, int indexB, Insert parentInsert) {
        String tempComment = parentInsert.getInsertCommentAt(indexA);
        parentInsert.updateCommentAt(indexA, parentInsert.getInsertCommentAt(indexB));
        parentInsert.updateCommentAt(indexB, tempComment);
    }

    /**
     * Method to handle adding custom comment names within the Insert that is selected
     * @param evt 
     */
    private void addComment(ActionEvent evt){
        // The prompt appears before any check for a selected Insert, and it returns null when the
        // user cancels.
        String newComment = JOptionPane.showInputDialog(
                Main.frame,
                "Enter the new comment name to add to this list.");
        if(newComment == null){
            return;
        }
        
        Insert selectedInsert = (Insert)insertList.getSelectedValue();
        // With no Insert selected on the left, the entered text is dropped without any message.
        if(selectedInsert!=null){
            // Only the exact empty string is rejected; text made only of spaces passes this check
            // and is added.
            if(newComment.equals("")){
                JOptionPane.showMessageDialog(this,"You haven't entered in a comment!","Blank Comments Not Allowed",JOptionPane.ERROR_MESSAGE);
            } else {
                selectedInsert.add(newComment);
                commentList.setListData(selectedInsert.getInsertArrayComments().toArray());
            } 
        }

    }
    
    /**
     * Method to handle adding a new Insert or group of comments under a specific name
     * @param evt 
     */
    private void addInsert(ActionEvent evt){
        //Display window to ask user for input
        String newInsertName = JOptionPane.showInputDialog(
                Main.frame,
                "Enter the name of your new list. \nDo not include << >>, the program adds them automatically to help \n"
                + "the list name stand out within comments.");
        if(newInsertName == null){
            return;
        }
        
        //Clean up user input
        int startDelimit = newInsertName.indexOf("<<");
        // The end marker is searched here for input with no start marker; if a start marker is
        // found, the text is cut and the end marker must be searched again, because its index in
        // the shorter string has changed.
        int endDelimit = newInsertName.indexOf(">>");
        if(startDelimit > -1) { //Make sure -1 means not found
            // Everything before and including the first "<<" is dropped. Example: "<<Colors>>"
            // becomes "Colors>>", the new end index is 6, and the result is "Colors", which is
            // then wrapped back to "<<Colors>>".
            newInsertName = newInsertName.substring(startDelimit+2);
            endDelimit = newInsertName.indexOf(">>");
        } 
        if(endDelimit > -1) {
            // Text from the first ">>" on is dropped. Example: "abc>>def" has no start marker, so
            // it becomes "abc" and then "<<abc>>".
            newInsertName = newInsertName.substring(0,endDelimit);
        }
        // Every name is wrapped this way, so an empty entry is stored as "<<>>".
        newInsertName = "<<" + newInsertName + ">>";
        
        //Check if the Insert name is already in use and alert user to question the name
        for(int i=0;i<Insert.getInserts().size();i++){
            // The check compares the full wrapped names exactly, so names that differ only in
            // letter case are accepted as distinct.
            if(Insert.getInserts().get(i).getInsertName().equals(newInsertName)){
                JOptionPane.showMessageDialog(this,
                        "An Insert with this name already exists. Please choose a unique name",
                        "Insert Name Already In Use",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        
        // The new Insert is not kept here; the next line rebuilds the left list from
        // Insert.getInserts(), and the new Insert is shown only if it appears in that collection.
        new Insert(newInsertName);
        insertList.setListData(Insert.getInserts().toArray());
    }
    
    /**
     * This will remove the selected Insert from the Insert Editor
     * @param evt 
     */
    private void deleteInsert(ActionEvent evt){
        Insert selectedInsert = (Insert) insertList.getSelectedValue();
        if(selectedInsert!= null){
            Insert.getInserts().remove(selectedInsert);
        }
        
        // Replacing the model also clears the left selection, so the selection listener finds null
        // and does not reload the right list; the next line therefore empties it explicitly.
        insertList.setListData(Insert.getInserts().toArray());
        commentList.setListData(new Object[0]);
    }
    
    /**
     * When the Insert Editor is opened by the user, the listener to detect
     * the editor becoming visible will then refresh the list with the ArrayList
     * of Inserts
     * @param evt 
     */
    private void refreshInsertList(AncestorEvent evt){
        // Runs each time the panel is added to a showing hierarchy, so Inserts changed while the
        // editor was closed are displayed when it is reopened.
        insertList.setListData(Insert.getInserts().toArray()); 
    }

    //Creates and lays out the GUI components and hooks up their listeners
    private void initComponents() {

        northPanel = new javax.swing.JPanel();
        instructionsLabel = new javax.swing.JLabel();
        westPanel = new javax.swing.JPanel();
        westToolBar = new javax.swing.JToolBar();
        addListButton = new javax.swing.JButton();
        deleteListButton = new javax.swing.JButton();
        insertScroll = new javax.swing.JScrollPane();
        insertList = new javax.swing.JList();
        centerPanel = new javax.swing.JPanel();
        eastPanel = new javax.swing.JPanel();
        eastToolBar = new javax.swing.JToolBar();
        addCommentButton = new javax.swing.JButton();
        deleteCommentsButton = new javax.swing.JButton();
        moveUpButton = new javax.swing.JButton();
        moveDownButton = new javax.swing.JButton();
        commentScroll = new javax.swing.JScrollPane();
        commentList = new javax.swing.JList();

        setMaximumSize(new java.awt.Dimension(600, 600));
        setMinimumSize(new java.awt.Dimension(600, 600));
        // BorderLayout places the instructions in the north, the Insert column in the west, an
        // empty spacer in the center and the comment column in the east.
        setLayout(new java.awt.BorderLayout());

        northPanel.setMaximumSize(new java.awt.Dimension(600, 100));
        northPanel.setMinimumSize(new java.awt.Dimension(600, 100));
        northPanel.setPreferredSize(new java.awt.Dimension(600, 100));
        northPanel.setLayout(new java.awt.BorderLayout());

        instructionsLabel.setText("<html><center>Add new Inserts on the left side. Inserts could contain manufacturers, material types, directions, or anything else you'd like to contain in a drop down within a comment. Once you click on the name of the Insert on the left, the possible selections (comments) will appear on the right. Add/Delete comments or double click on a comment to rename it.</center></html>");
        instructionsLabel.setMaximumSize(new java.awt.Dimension(600, 100));
        instructionsLabel.setMinimumSize(new java.awt.Dimension(600, 100));
        instructionsLabel.setPreferredSize(new java.awt.Dimension(600, 100));
        northPanel.add(instructionsLabel, java.awt.BorderLayout.CENTER);

        add(northPanel, java.awt.BorderLayout.NORTH);

        // The vertical BoxLayout stacks the toolbar above the scrolling Insert list.
        westPanel.setLayout(new javax.swing.BoxLayout(westPanel, javax.swing.BoxLayout.Y_AXIS));

        westToolBar.setFloatable(false);
        westToolBar.setRollover(true);
        westToolBar.setMaximumSize(new java.awt.Dimension(275, 50));
        westToolBar.setMinimumSize(new java.awt.Dimension(275, 50));
        westToolBar.setPreferredSize(new java.awt.Dimension(275, 50));
        westToolBar.setFloatable(false);

        addListButton.setText("<html><center>Add List</center></html>");
        addListButton.setFocusable(false);
        addListButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addListButton.setMaximumSize(new java.awt.Dimension(50, 50));
        addListButton.setMinimumSize(new java.awt.Dimension(50, 50));
        addListButton.setPreferredSize(new java.awt.Dimension(50, 50));
        addListButton.setVerticalTextPosition(SwingConstants.BOTTOM);

        addListButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                addInsert(evt);
            }
        });
        westToolBar.add(addListButton);

        deleteListButton.setText("<html><center>Delete List</center></html>");
        deleteListButton.setFocusable(false);
        deleteListButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteListButton.setMaximumSize(new java.awt.Dimension(60, 50));
        deleteListButton.setMinimumSize(new java.awt.Dimension(60, 50));
        deleteListButton.setPreferredSize(new java.awt.Dimension(60, 50));
        deleteListButton.setVerticalTextPosition(SwingConstants.BOTTOM);

        deleteListButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                deleteInsert(evt);
            }
        });
        westToolBar.add(deleteListButton);

        westPanel.add(westToolBar);

        insertScroll.setMaximumSize(new java.awt.Dimension(275, 500));
        insertScroll.setMinimumSize(new java.awt.Dimension(275, 500));
        insertScroll.setPreferredSize(new java.awt.Dimension(275, 500));

        insertList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Only ancestorAdded does anything; it triggers refreshInsertList whenever the list
        // becomes part of a displayed window.
        insertList.addAncestorListener(new AncestorListener() {

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }

            @Override
            public void ancestorAdded(AncestorEvent event) {
                refreshInsertList(event);
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
            }
        });
        insertScroll.setViewportView(insertList);

        westPanel.add(insertScroll);

        add(westPanel, java.awt.BorderLayout.WEST);

        // centerPanel holds no components; its 50-pixel width only separates the two columns.
        centerPanel.setMaximumSize(new java.awt.Dimension(50, 500));
        centerPanel.setMinimumSize(new java.awt.Dimension(50, 500));
        centerPanel.setPreferredSize(new java.awt.Dimension(50, 500));
        centerPanel.setLayout(new javax.swing.BoxLayout(centerPanel, javax.swing.BoxLayout.LINE_AXIS));
        add(centerPanel, java.awt.BorderLayout.CENTER);

        eastPanel.setMaximumSize(new java.awt.Dimension(275, 550));
        eastPanel.setMinimumSize(new java.awt.Dimension(275, 550));
        eastPanel.setPreferredSize(new java.awt.Dimension(275, 550));
        eastPanel.setLayout(new javax.swing.BoxLayout(eastPanel, javax.swing.BoxLayout.Y_AXIS));

        eastToolBar.setFloatable(false);
        eastToolBar.setRollover(true);
        eastToolBar.setMaximumSize(new java.awt.Dimension(275, 50));
        eastToolBar.setMinimumSize(new java.awt.Dimension(275, 50));
        eastToolBar.setPreferredSize(new java.awt.Dimension(275, 50));
        eastToolBar.setFloatable(false);

        addCommentButton.setText("<html><center>Add Comment</center></html>");
        addCommentButton.setFocusable(false);
        addCommentButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addCommentButton.setMaximumSize(new java.awt.Dimension(75, 50));
        addCommentButton.setMinimumSize(new java.awt.Dimension(75, 50));
        addCommentButton.setPreferredSize(new java.awt.Dimension(75, 50));
        addCommentButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        addCommentButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                addComment(evt);
            }
        });
        eastToolBar.add(addCommentButton);

        deleteCommentsButton.setText("<html><center>Delete Comments</center></html>");
        deleteCommentsButton.setFocusable(false);
        deleteCommentsButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteCommentsButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
        deleteCommentsButton.setMaximumSize(new java.awt.Dimension(70, 50));
        deleteCommentsButton.setMinimumSize(new java.awt.Dimension(70, 50));
        deleteCommentsButton.setPreferredSize(new java.awt.Dimension(70, 50));
        deleteCommentsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        
        deleteCommentsButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                deleteComments(evt);
            }
        });
        eastToolBar.add(deleteCommentsButton);

        moveUpButton.setText("<html><center>Move<br>Up</center></html>");
        moveUpButton.setFocusable(false);
        moveUpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveUpButton.setMaximumSize(new java.awt.Dimension(54, 50));
        moveUpButton.setMinimumSize(new java.awt.Dimension(54, 50));
        moveUpButton.setPreferredSize(new java.awt.Dimension(54, 50));
        moveUpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // This plain arrow label replaces the HTML text set a few lines above, so the HTML text is
        // never shown.
        moveUpButton.setText("Move \u2191");
        
        moveUpButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                moveCommentsUp(evt);
            }
        });
        eastToolBar.add(moveUpButton);

        moveDownButton.setText("<html><center>Move Down</center></html>");
        moveDownButton.setFocusable(false);
        moveDownButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveDownButton.setMaximumSize(new java.awt.Dimension(54, 50));
        moveDownButton.setMinimumSize(new java.awt.Dimension(54, 50));
        moveDownButton.setPreferredSize(new java.awt.Dimension(54, 50));
        moveDownButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // As with the up button, this arrow label replaces the HTML text set earlier.
        moveDownButton.setText("Move \u2193");
        
        moveDownButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt){
                moveCommentsDown(evt);
            }
        });
        eastToolBar.add(moveDownButton);

        eastPanel.add(eastToolBar);

        commentScroll.setMaximumSize(new java.awt.Dimension(275, 500));
        commentScroll.setMinimumSize(new java.awt.Dimension(275, 500));
        commentScroll.setPreferredSize(new java.awt.Dimension(275, 500));

        // The constructor later switches this list to multiple-interval selection, so this setting
        // is overridden.
        commentList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        commentScroll.setViewportView(commentList);

        eastPanel.add(commentScroll);

        add(eastPanel, java.awt.BorderLayout.EAST);
    }

    private JButton addCommentButton;
    private JButton addListButton;
    private JButton deleteCommentsButton;
    private JButton deleteListButton;
    /**
     * Holds Insert objects, which every handler casts back to Insert; the default renderer
     * displays each one using its toString.
     */
    private JList insertList;
    private JLabel instructionsLabel;
    private JPanel northPanel;
    private JPanel centerPanel;
    private JPanel westPanel;
    private JPanel eastPanel;
    private JToolBar westToolBar;
    private JToolBar eastToolBar;
    /**
     * Always shows the array taken from the selected Insert's comments, or nothing after an Insert
     * is deleted.
     */
    private JList commentList;
    private JScrollPane commentScroll;
    private JScrollPane insertScroll;
    private JButton moveDownButton;
    private JButton moveUpButton;
}
