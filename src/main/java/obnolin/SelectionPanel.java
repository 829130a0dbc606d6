/*
 * Shows one named list of text items in a scrollable, wrapping JList, tracks which items are
 * chosen, and joins the chosen ones into narrative text with a chosen separator. The items live in
 * the materialTypes vector, which the list displays. The edit toolbar's buttons, the double-click
 * editor in SelectionListMouseHandler and the load methods all change it in place. Items may hold
 * <<name::choice>> markers, which expandInserts turns into the choice when the narrative is built.
 * Every constructed panel joins the static allPanels list that the name lookups search, and the
 * panel's full name comes from an enclosing AreaMenuData's prefix.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Listens to its own ancestor events so it can size the list once it is shown.
 */
public class SelectionPanel extends JPanel implements AncestorListener {

    public JList materialList = new JList();
    /**
     * Backs materialList. It is swapped out whole by the load and set methods, which also hand the
     * new vector to the list.
     */
    Vector materialTypes = new Vector();
    /**
     * Built on the first setEditing(true) and null until then, as are the buttons,
     * separatorComboBox and descriptionField.
     */
    ItemListEditorPanel editToolbar;
    JPanel bodyPanel = new JPanel(new BorderLayout());
    JPanel toolbarPanel = new JPanel(new BorderLayout());
    String selectionName = new String();
    /**
     * Prefix from an enclosing AreaMenuData followed by selectionName, recomputed by
     * updateFullName; empty until that succeeds.
     */
    String fullName = new String();
    JScrollPane listScroller;
    /**
     * Counts ancestorAdded calls across all panels.
     */
    static int ancestorCount = 0;
    JComboBox separatorComboBox;
    JTextField descriptionField;

    /**
     * Used only while descriptionField is null; once the toolbar exists, the field's text wins.
     */
    String description = "Materials:";

    JButton deleteButton;
    JButton moveUpButton;
    JButton moveDownButton;
    JButton sortButton;
    JButton insertButton;

    private JLabel titleLabel = new JLabel();
    String defaultSeparatorName = "Comma";
    /**
     * Index into the separators of getSeparatorString, kept equal to separatorComboBox's index by
     * that combo's listener.
     */
    int separatorChoice = 0;
    /**
     * 0 means no id; the load methods replace 0 with the next value from
     * HomeInspectorFrame.nextSelectionPanelId.
     */
    int id = 0;

    /**
     * Time of the last setSelectionInterval call, used by the list's selection model to ignore
     * calls that follow too closely.
     */
    Date lastClickTime = new Date();

    /**
     * Combo boxes of the insert editor currently open, replaced at each double-click edit.
     */
    ArrayList insertComboBoxes = new ArrayList();

    /**
     * Every panel built by the four-argument constructor, which the others call, is added here.
     */
    public static List allPanels = new ArrayList();

    /**
     * Linear search by full name that returns at the first match.
     */
    public static boolean hasPanelNamed(String s) {
        for (int i = 0; i < allPanels.size(); i++) {
            if (((SelectionPanel) allPanels.get(i)).getFullName().equals(s)) {
                System.out.println(((SelectionPanel) allPanels.get(i)).getFullName() + " equal to " + s);
                return true;
            }
            System.out.println(((SelectionPanel) allPanels.get(i)).getFullName() + " not equal to " + s);
        }
        return false;
    }

    /**
     * Like hasPanelNamed, but a panel with the given id does not count, so a panel can check its
     * own name without finding itself. Example: with panels ("Roof A", 3) and ("Roof A", 5),
     * asking for "Roof A" with id 3 finds the one with id 5 and returns true.
     */
    public static boolean hasPanelNamedWithOtherId(String s, int id) {
        for (int i = 0; i < allPanels.size(); i++) {
            SelectionPanel sp = ((SelectionPanel) allPanels.get(i));
            if (sp.getFullName().equals(s)) {
                if (sp.id != id) {
                    System.out.println(((SelectionPanel) allPanels.get(i)).getFullName() + " equal to " + s);
                    return true;
                }
            } else {
                System.out.println(((SelectionPanel) allPanels.get(i)).getFullName() + " not equal to " + s);
            }
        }
        return false;
    }

    public int getSeparatorChoice() {
        return this.separatorChoice;
    }

    public void setPanelName(String s) {
        selectionName = s;
        titleLabel.setText(selectionName);
        updateFullName();
    }

    public String getFullName() {
        return fullName;
    }

    public String getDescription() {
        if (descriptionField != null) {
            return descriptionField.getText();
        } else {
            return description;
        }
    }

    /**
     * Choices 0 to 5 map to the separators below; any other value falls back to the comma of
     * choice 0.
     */
    public String getSeparatorString() {
        if (separatorChoice == 0) { //Comma
            return ", ";
        } else if (separatorChoice == 1) { // Bullet
            return " \u2022 ";
        } else if (separatorChoice == 2) { // Period
            return ". ";
        } else if (separatorChoice == 3) { // New Line Only
            return "\n";
        } else if (separatorChoice == 4) { // New Line Bullet
            return "\n\u2022 ";
        } else if (separatorChoice == 5) { // New Line Paragraph
            return "\n\n";
        } else {
            return ", ";
        }
    }

    /**
     * fullName depends on where the panel sits, so it is refreshed before being stored.
     */
    public SelectionPanelTableInfo getTableInfo() {
        updateFullName();
        return new SelectionPanelTableInfo(materialTypes, fullName, separatorChoice, getDescription(), id);
    }

    public SelectionPanelInfo getSelectionInfo() {
        updateFullName();
        return new SelectionPanelInfo(materialTypes, materialList.getSelectedIndices(), fullName, separatorChoice, getDescription(), id);
    }

    /**
     * The separator combo and description field exist only after editing has been turned on;
     * before that, the loaded values are just kept in the fields for when the toolbar is built.
     */
    public void loadSelectionInfo(SelectionPanelInfo spi) {
        // The vector from the info object is used as the list's data from here on.
        materialTypes = spi.getMaterialTypesVector();
        materialList.setListData(materialTypes);
        materialList.setSelectedIndices(spi.getSelectedIndices());
        this.separatorChoice = spi.getSeparatorChoice();
        if (separatorComboBox != null) {
            System.out.println("SeparatorComboBox was not null");
            separatorComboBox.setSelectedIndex(separatorChoice);
        }
        this.description = spi.getDescription();
        if (descriptionField != null) {
            System.out.println("DescriptionField was not null");
            descriptionField.setText(description);
        }
        this.id = spi.getId();
        // An id of 0 means none was stored. A fresh one is taken from
        // HomeInspectorFrame.nextSelectionPanelId, which is then advanced so the next panel gets a different
        // value.
        if (id == 0) {
            id = HomeInspectorFrame.nextSelectionPanelId++;
        }
    }

    public void loadTableInfo(SelectionPanelTableInfo spti) {
        materialTypes = spti.getMaterialTypesVector();
        materialList.setListData(materialTypes);
        this.separatorChoice = spti.getSeparatorChoice();
        if (separatorComboBox != null) {
            System.out.println("SeparatorComboBox was not null");
            separatorComboBox.setSelectedIndex(separatorChoice);
        }
        this.description = spti.getDescription();
        if (descriptionField != null) {
            System.out.println("DescriptionField was not null");
            descriptionField.setText(description);
        }
        this.id = spti.getId();
        if (id == 0) {
            id = HomeInspectorFrame.nextSelectionPanelId++;
        }
    }

    public void setMaterialTypes(Vector v) {
        materialTypes = v;
        materialList.setListData(materialTypes);
    }

    /**
     * Looks two, three and then four levels up the container chain for an AreaMenuData and takes
     * the first one found. A panel not yet placed deep enough makes getParent return null, which
     * ends in the NullPointerException branch and leaves fullName as it was.
     */
    public void updateFullName() {
        if (selectionName.length() > 0) {
            try {
                if (getParent().getParent() instanceof AreaMenuData) {
                    fullName = (((AreaMenuData) getParent().getParent()).getNamePrefix()) + selectionName;
                } else if (getParent().getParent().getParent() instanceof AreaMenuData) {
                    fullName = (((AreaMenuData) getParent().getParent().getParent()).getNamePrefix()) + selectionName;
                } else if (getParent().getParent().getParent().getParent() instanceof AreaMenuData) {
                    fullName = (((AreaMenuData) getParent().getParent().getParent().getParent()).getNamePrefix()) + selectionName;
                } else {
                    System.out.println("Neither are TabbedPane:" + selectionName);
                }
            } catch (ClassCastException ex) {
                ex.printStackTrace();
                System.out.println("Exception...");
                System.out.println("Exception Class:" + getParent().getParent().getClass());
            } catch (NullPointerException ex) {
                System.out.print(selectionName + ": ");
                ex.printStackTrace();
                System.out.println("Exception...");
                System.out.println("Set Panel Name to: " + fullName);
            }
        } else {
            System.out.println("Selection panel has no name!!");
        }
    }

    /**
     * Items appear in ascending index order, as getSelectedIndices returns them, with the
     * separator only between items. Example: items "A" and "B" selected with choice 0 give "A, B".
     */
    public String buildNarrative() {
        int[] selectedIndices = materialList.getSelectedIndices();

        String s = new String();
        // The two new-line choices that add a prefix also start the text with their separator, so
        // choice 4 puts a new line and bullet before "A" as well as before "B".
        if ((separatorChoice == 4 || separatorChoice == 5) && selectedIndices.length > 0) {
            s = getSeparatorString();
        }

        // Insert the separator between the selected items
        for (int i = 0; i < selectedIndices.length; i++) {
            s += expandInserts(materialTypes.get(selectedIndices[i]).toString());
            if (i != selectedIndices.length - 1) {
                s += getSeparatorString();
            }
        }
        return s;
    }

    /**
     * Turns each <<name::choice>> into its choice and leaves each <<name>> without a choice as it
     * is. Example: "Use <<Kind::steel>> bolts" becomes "Use steel bolts". The search stops at the
     * first marker whose ">>" is missing or comes after the next "<<", returning the text with
     * that marker and all later ones unchanged.
     */
    String expandInserts(String s) {
        int startAt = 0, currentStartPosition = 0, nextStartPosition = 0, currentEndPosition = 0, defaultPosition = 0;

        while (s.indexOf("<<", startAt) >= 0) {
            currentStartPosition = s.indexOf("<<", startAt);
            currentEndPosition = s.indexOf(">>", currentStartPosition + 2);
            nextStartPosition = s.indexOf("<<", currentStartPosition + 2);

            defaultPosition = s.indexOf("::", currentStartPosition + 2);

            System.out.println("Current << is at " + currentStartPosition + ", current :: is at " + defaultPosition + ", next >> is at " + currentEndPosition + ", next << is at " + nextStartPosition);

            String badInsertName = "";
            // Stop at the first marker that is not a complete <<...>> insert
            if ((nextStartPosition != -1 || currentEndPosition <= currentStartPosition) && currentEndPosition >= nextStartPosition) {
                return s;
            }
            if (defaultPosition > -1 && defaultPosition < currentEndPosition) {
                // Replace <<name::choice>> with the chosen text
                s = s.substring(0, currentStartPosition) + s.substring(defaultPosition + 2, currentEndPosition)
                        + s.substring(currentEndPosition + 2, s.length());
                System.out.println("Narrative with one list replaced: " + s);
                // startAt stays put because the marker's text is gone, so the next "<<" is
                // searched for from the same spot.
                continue;
            }
            System.out.println(":: not found in the right position");
            // A marker with no choice is kept, and the search moves past its "<<".
            startAt = currentStartPosition + 2;
        }
        return s;
    }
    
    /**
     * Swaps two entries of the vector only; callers then set the selection and refresh the list.
     */
    public void swapItems(int start, int end) {
            System.out.println("Swapping: (" + start + "," + end + ")");
            Object selectedItem = materialTypes.elementAt(start);
            materialTypes.set(start, materialTypes.elementAt(end));
            materialTypes.set(end, selectedItem);
        }

    /**
     * Turning editing off only hides a toolbar that exists. Turning it on builds the toolbar and
     * wires its listeners on the first call only; later calls just show it again, so listeners are
     * never added twice.
     */
    public void setEditing(boolean editChoice) {
        if (editChoice == false) {

            System.out.println(selectionName + " editChoice == false");
            if (editToolbar != null) {
                editToolbar.setVisible(false);
            }
        } else if (editToolbar == null) {
            System.out.println(selectionName + " does not exist");
            editToolbar = new ItemListEditorPanel();
            deleteButton = editToolbar.getDeleteButton();
            moveUpButton = editToolbar.getMoveUpButton();
            moveDownButton = editToolbar.getMoveDownButton();
            sortButton = editToolbar.getSortButton();
            insertButton = editToolbar.getAddButton();

            separatorComboBox = editToolbar.getSeparatorCombo();
            // The toolbar starts from the values kept while it did not exist.
            separatorComboBox.setSelectedIndex(separatorChoice);

            descriptionField = editToolbar.getDescriptionField();
            descriptionField.setText(description);

            deleteButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] selectedIndices = materialList.getSelectedIndices();
                    // Reverse Loop so as to remove items starting from last to first
                    for (int i = selectedIndices.length - 1; i >= 0; i--) {
                        // Going from the highest index down keeps the lower indices still to
                        // remove pointing at the same items.
                        materialTypes.removeElementAt(selectedIndices[i]);
                    }
                    materialList.updateUI();
                    // Clear the Selection Model
                    materialList.clearSelection();
                }
            });
            moveUpButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] selectedIndices = materialList.getSelectedIndices();
                    // Loop from first to last selected item
                    for (int i = 0; i < selectedIndices.length; i++) {
                        // Do not swap rows already at the top, alone or in a block
                        if (selectedIndices[i] > i) {
                            // Example: with {0, 1, 3} selected, rows 0 and 1 already fill the top
                            // slots and stay, and row 3 moves to 2, giving {0, 1, 2}.
                            swapItems(selectedIndices[i], selectedIndices[i] - 1);
                            selectedIndices[i]--;
                        }
                    }
                    materialList.setSelectedIndices(selectedIndices);
                    materialList.updateUI();
                }
            });
            moveDownButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] selectedIndices = materialList.getSelectedIndices();
                    // Loop from last to first selected item
                    for (int i = selectedIndices.length - 1; i >= 0; i--) {
                        // Do not swap rows already at the bottom, alone or in a block
                        if (selectedIndices[i] < materialTypes.size() - selectedIndices.length + i) {
                            // Example: with 5 items and {3, 4} selected, 4 is not below 5 - 2 + 1
                            // = 4 and 3 is not below 3, so nothing moves. With only {2} selected,
                            // 2 is below 4 and moves to 3.
                            swapItems(selectedIndices[i], selectedIndices[i] + 1);
                            selectedIndices[i]++;
                        }
                    }
                    materialList.setSelectedIndices(selectedIndices);
                    materialList.updateUI();
                }
            });
            sortButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    Object[] options = {"Yes", "No"};
                    // The default button is "No". YES_OPTION is 0, the index of "Yes", so only
                    // that answer sorts.
                    int n = JOptionPane.showOptionDialog(Main.frame,
                            "Are you SURE you want to sort these comments alphabetically?",
                            "Hold on!",
                            JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.PLAIN_MESSAGE,
                            null,
                            options,
                            options[1]);
                    if (n == JOptionPane.YES_OPTION) {
                        String strAlpha[] = new String[materialTypes.size()];
                        for (int i = 0; i < materialTypes.size(); i++) {
                            // Each item is cast to String for the collator.
                            strAlpha[i] = (String) materialTypes.elementAt(i);
                        }
                        // Collator.getInstance orders by the default locale's rules rather than by
                        // raw character codes.
                        sortStrings(Collator.getInstance(), strAlpha);
                        // Write the sorted strings back to the list
                        for (int i = 0; i < materialTypes.size(); i++) {
                            materialTypes.setElementAt(strAlpha[i], i);
                        }
                        materialList.updateUI();
                        // Clear the Selection Model
                        materialList.clearSelection();
                    }
                }
            });

            insertButton.addActionListener(new InsertButtonListener(this));

            // Keeps separatorChoice equal to the combo's index, which getSeparatorString and the
            // info objects read.
            separatorComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    separatorChoice = separatorComboBox.getSelectedIndex();
                }
            });
            // The toolbar goes at the top of the 100-pixel-wide column to the left of the list.
            this.toolbarPanel.add(editToolbar, BorderLayout.NORTH);
            this.toolbarPanel.revalidate();
            editToolbar.setVisible(true);
        } else {
            System.out.println(selectionName + " already exists");
            editToolbar.setVisible(true);
        }
    }

    /**
     * Sort an array of Strings in place using the Collator.
     *
     * @param collator The Collator to use
     * @param array The array of Strings
     */
    public static void sortStrings(Collator collator, String[] array) {
        if (array.length == 1) {
            return;
        }

        // Exchange sort with O(n squared) comparisons: each outer pass leaves the smallest
        // remaining string in slot i. An empty array passes through the loops unchanged.
        for (int i = 0; i < array.length; i++) {
            for (int j = i + 1; j < array.length; j++) {
                if (collator.compare(array[i], array[j]) > 0) {
                    String temp = array[i];
                    array[i] = array[j];
                    array[j] = temp;
                }
            }
        }
    }

    public String getSelectionName() {
        return selectionName;
    }

    /**
     * Sizes the scroller to the component that fired the event, 320 pixels narrower and 50 lower.
     * It derives the visible row count by taking each row as 17 pixels, so a list 340 pixels high
     * shows 20 rows.
     */
    public void ancestorAdded(AncestorEvent event) {
        Component component = event.getComponent();

        //We have to do a bit of work to get the size of the main window so we can resize the scroll area appropriatly
        ancestorCount++;

        int preferredVisibleRowCount = materialList.getVisibleRowCount();
        listScroller.setSize(new Dimension(component.getWidth() - 320, component.getHeight() - 50));
        listScroller.setPreferredSize(new Dimension(component.getWidth() - 320, component.getHeight() - 50));
        this.materialList.setVisibleRowCount(materialList.getHeight() / 17);

        // With no default column count, a list with more items than fit in one column gets cells
        // half the list's width, giving two columns in the wrapped layout; otherwise it gets one
        // full-width column. With a count set, the scroller width is shared among that many
        // columns, so 600 pixels over 3 columns gives 200-pixel cells.
        if (HomeInspectorFrame.templateInfo.getSelectionPanelDefaultNumColumns() == 0) {
            if (materialList.getModel().getSize() > (materialList.getHeight() / 17)) {
                materialList.setFixedCellWidth(materialList.getWidth() / 2);
                System.out.println("New Fixed Cell Selection Width When Lots of Items: " + materialList.getWidth());
            } else {
                materialList.setFixedCellWidth(materialList.getWidth());
                System.out.println("New Fixed Cell Selection Width When Few Items: " + materialList.getWidth());
            }
        } else {
            System.out.println("Size of SelectionListScroller " + listScroller.getWidth());
            System.out.println("Before List Width: " + materialList.getWidth());
            materialList.setFixedCellWidth(listScroller.getWidth() / HomeInspectorFrame.templateInfo.selectionPanelDefaultNumColumns);
            System.out.println("After List Width: " + materialList.getWidth());
            System.out.println("Fixed Cell Width: " + materialList.getFixedCellWidth());
        }
        this.revalidate();
        this.repaint();
    }

    public void ancestorMoved(AncestorEvent event) {
    }

    public void ancestorRemoved(AncestorEvent event) {
    }

    public SelectionPanel(int rowToSet, int width, int height, String selectionName, String description, int separatorChoice, int id) {
        this(rowToSet, width, height, selectionName);
        this.id = id;
        this.description = description;
        this.separatorChoice = separatorChoice;
    }

    public SelectionPanel(int rowToSet, int width, int height, String selectionName, int id) {
        this(rowToSet, width, height, selectionName);
        this.id = id;
        this.separatorChoice = HomeInspectorFrame.templateInfo.getSelectionPanelDefaultSeparator();
    }

    /**
     * Base constructor, called by the other two. It leaves id at 0 and separatorChoice at 0 unless
     * a caller sets them afterwards.
     */
    public SelectionPanel(int rowToSet, int width, int height, String selectionName) {
        setLayout(new BorderLayout());
        setMinimumSize(new Dimension(0, 150));

        this.addAncestorListener(this);
        allPanels.add(this);

        this.selectionName = selectionName;
        materialList = new JList(materialTypes);
        materialList.setDragEnabled(false);
        ListTransferHandler t = new ListTransferHandler(this);
        materialList.setTransferHandler(t);

        titleLabel = new JLabel(selectionName, JLabel.CENTER);

        SelectionListMouseHandler handleIt = new SelectionListMouseHandler(this);
        materialList.addMouseListener(handleIt);
        // The replacement model toggles rather than replaces: a call for a selected row removes
        // that range and one for an unselected row adds it, so clicks pick several items without
        // modifier keys. A call coming 10 ms or less after the previous one still resets
        // lastClickTime but changes nothing.
        materialList.setSelectionModel(new DefaultListSelectionModel() {
            @Override
            public void setSelectionInterval(int index0, int index1) {
                if (isSelectedIndex(index0)) {
                    System.out.println("index0: setSelectionInterval " + index0 + " to " + index1);
                    long timeSinceLastClick = (new Date().getTime() - lastClickTime.getTime());
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClickTime = new Date();
                    if (timeSinceLastClick > 10) {
                        super.removeSelectionInterval(index0, index1);
                    }
                } else {
                    System.out.println("index1: setSelectionInterval " + index0 + " to " + index1);
                    long timeSinceLastClick = (new Date().getTime() - lastClickTime.getTime());
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClickTime = new Date();
                    if (timeSinceLastClick > 10) {
                        super.addSelectionInterval(index0, index1);
                    }
                }
            }
        });

// This code will allow tooltips for long item descriptions
        materialList.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseMoved(MouseEvent e) {
                int index = materialList.locationToIndex(e.getPoint());
                // locationToIndex gives -1 when there is no row, which the index check skips; only
                // texts over 50 characters get a tooltip.
                if (index >= 0 && materialTypes.get(index).toString().length() > 50) {
                    materialList.setToolTipText(DamagePanel2.wrapLongText(materialTypes.get(index).toString()));
                    super.mouseMoved(e);
                } else {
                    materialList.setToolTipText("");
                }
            }
        });

        // Set Row count and display list
        materialList.setVisibleRowCount(rowToSet);
        // Items fill a column top to bottom and then wrap into the next column, which the
        // cell-width choices in ancestorAdded rely on.
        materialList.setLayoutOrientation(JList.VERTICAL_WRAP);

        // Make list selection scrollable
        listScroller = new JScrollPane(materialList);

        listScroller.setPreferredSize(new Dimension(width + 2, height));

        // The panel starts without a toolbar, so editToolbar stays null here.
        setEditing(false);

        toolbarPanel.setPreferredSize(new Dimension(100, 150));
        bodyPanel.add(toolbarPanel, BorderLayout.WEST);
        bodyPanel.add(listScroller, BorderLayout.CENTER);
        // The width adds the 100 pixels of the toolbar column to the list's width.
        bodyPanel.setPreferredSize(new Dimension(width + 100 + 2, height));

        JPanel temp = new JPanel(new BorderLayout());
        temp.add(bodyPanel, BorderLayout.CENTER);
        this.add(temp, BorderLayout.CENTER);
        this.add(titleLabel, BorderLayout.NORTH);

        this.setPreferredSize(new Dimension(width + 100 + 2, height));

        setVisible(true);
        this.validate();
    }

    /**
     * Only updates insertComboBoxes to follow a Delete or Backspace in the editor pane; the pane's
     * text itself is not changed here.
     */
    void handleKeyDeletion(KeyEvent e) {
        JTextPane textPane = (JTextPane)e.getSource();
        // With no selection, the code probes just right of the caret for Delete and 5 pixels left
        // for Backspace. The combo box is looked for as the first child of the component found.
        // Any failure is caught and only logged.
        if(textPane.getSelectionStart() == textPane.getSelectionEnd()) {
            //Delete key pressed
            if(e.getKeyCode() == KeyEvent.VK_DELETE){
                try {
                    // The point looked up is one pixel below the top of the caret's rectangle.
                    Component c = textPane.getComponentAt((int)textPane.modelToView(textPane.getCaretPosition()).getX(), (int)textPane.modelToView(textPane.getCaretPosition()).getY() + 1);
                    if (((Container) c).getComponent(0) instanceof InsertComboBox) {
                        InsertComboBox b = (InsertComboBox) ((Container) c).getComponent(0);
                        insertComboBoxes.remove(b);
                    }
                } catch (Exception ex) {
                    System.out.println("Component other than JComboBox was found");
                }
            }
            //Backspace key pressed
            if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE){
                try {
                    Component c = textPane.getComponentAt((int)textPane.modelToView(textPane.getCaretPosition()).getX() - 5, (int)textPane.modelToView(textPane.getCaretPosition()).getY() + 1);
                    if (((Container) c).getComponent(0) instanceof InsertComboBox) {
                        InsertComboBox b = (InsertComboBox) ((Container) c).getComponent(0);
                        insertComboBoxes.remove(b);
                    }
                } catch (Exception ex) {
                    System.out.println("Component other than JComboBox was found");
                }
            }
        } else {
            //A range of text is selected
            System.out.println("A range of was selected from " + textPane.getSelectionStart() + "to " + textPane.getSelectionEnd());
            if(e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_BACK_SPACE){
                System.out.println("Trying to delete a range ");
                //Remove every combo box positioned between the selection start and end
                int i = 0;
                while (i < insertComboBoxes.size()) {
                    // Example: with the selection running from 3 to 7, boxes at 3 and 6 are
                    // dropped and one at 7 stays.
                    int componentOffset = ((InsertComboBox) insertComboBoxes.get(i)).getPosition().getOffset();
                    System.out.println("Looking at Position: " + componentOffset);
                    if (componentOffset >= textPane.getSelectionStart() && (componentOffset < textPane.getSelectionEnd())) {
                        System.out.println("ComboBox at " + componentOffset + " is within the range to be deleted");
                        // The index is not advanced after a removal, because the next box shifts
                        // into slot i. The range end itself is not deleted.
                        insertComboBoxes.remove(i);
                        continue;
                    }
                    i++;
                }
            }
        }
    }
}
