/*
 * Every file in documentsDir is shown in documentList, sorted by name. Selecting one reads it with
 * XMLDecoder into the name field and the HTML text pane, and looks up its print location in the
 * template. Save rewrites the whole file with XMLEncoder and only then replaces the location. New
 * makes a file name from the typed name, saves an empty document and selects it, which opens it
 * through the list listener. currentFile ties the editor to the file being changed; paneIds must
 * stay index-aligned with sectionCombo, and both are rebuilt each time the panel is shown.
 */
package obnolin;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.text.StyledEditorKit;

/**
 * Documents screen (card "Documents"): documents (agreements, standards of practice...) kept as
 * DocumentData files in ./Data/Documents/, and where each one is printed in the report. The place
 * is a templateInfo document location {file name, "Before" or "On", pane id}, where the pane id is
 * a section's, "Summary" (before it = right after the cover) or "In Texas Intro"; it is saved
 * with the template.
 */
public class DocumentsPanel extends javax.swing.JPanel {

    /**
     * Relative to the working directory; static, so every instance reads and writes the same
     * folder.
     */
    static File documentsDir = new File("./Data/Documents");
    /**
     * WHERE and WHERE_CODES are parallel: the whereCombo index picks the code, e.g. "At the start
     * of" (2) is stored as "On". Index 0 maps to "", which setLocation treats as "remove the
     * location".
     */
    private static final String[] WHERE = {"Not printed", "Before", "At the start of"};
    private static final String[] WHERE_CODES = {"", "Before", "On"};
    /**
     * Built at field initialisation because initComponents hands it to the JList, and field
     * initialisers run before the constructor body.
     */
    private DefaultListModel listModel = new DefaultListModel();
    /**
     * Pane id for each sectionCombo item at the same index; the combo shows titles and the
     * template stores these ids.
     */
    private ArrayList paneIds = new ArrayList();
    /**
     * Name of the open file inside documentsDir, not a path; null until a document is opened and
     * again after Delete.
     */
    private String currentFile;

    /**
     * initComponents must run first so listModel has its JList; editing stays off until a document
     * is chosen.
     */
    public DocumentsPanel() {
        initComponents();
        listDocuments();
        setEditing(false);
    }

    private void listDocuments() {
        listModel.clear();
        // list() returns null when the folder does not exist yet, which leaves the list empty.
        // Every name in the folder is listed, whatever its extension.
        String[] names = documentsDir.list();
        if (names != null) {
            // Plain String order, so upper-case names sort before lower-case ones.
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                listModel.addElement(names[i]);
            }
        }
    }

    /** Fills the section combo from the current template. */
    private void listSections() {
        // Both are cleared and refilled together so an index in one means the same entry in the
        // other.
        paneIds.clear();
        sectionCombo.removeAllItems();
        paneIds.add("Summary");
        sectionCombo.addItem("Summary");
        // The stored id differs from the shown text: "In Texas Intro" appears as "Texas Intro
        // Page".
        paneIds.add("In Texas Intro");
        sectionCombo.addItem("Texas Intro Page");
        // One entry per area, in AreaMenuData's order, after the two fixed entries.
        for (int i = 0; i < AreaMenuData.getAreaCount(); i++) {
            paneIds.add(AreaMenuData.getArea(i).getPaneId());
            sectionCombo.addItem(AreaMenuData.getArea(i).getTitle());
        }
    }

    /**
     * The New button and the list are not touched, so a document can still be created or picked
     * while editing is off.
     */
    private void setEditing(boolean editing) {
        nameField.setEnabled(editing);
        whereCombo.setEnabled(editing);
        sectionCombo.setEnabled(editing);
        textPane.setEnabled(editing);
        saveButton.setEnabled(editing);
        deleteButton.setEnabled(editing);
    }

    /**
     * Returns the first entry whose file name matches, or null. It hands back the stored array
     * itself, which setLocation depends on: ArrayList.remove compares arrays by identity, so a
     * copy would not be found.
     */
    private String[] findLocation(String fileName) {
        ArrayList locations = HomeInspectorFrame.templateInfo.getDocumentLocations();
        for (int i = 0; i < locations.size(); i++) {
            String[] location = (String[]) locations.get(i);
            if (location[0].equals(fileName)) {
                return location;
            }
        }
        return null;
    }

    /** Replaces the document's location (none when code is ""). */
    private void setLocation(String fileName, String code, String paneId) {
        // Removes the first entry for the file, then appends the new one, so a changed location
        // moves to the end of the list.
        ArrayList locations = HomeInspectorFrame.templateInfo.getDocumentLocations();
        String[] old = findLocation(fileName);
        if (old != null) {
            locations.remove(old);
        }
        if (code.length() > 0) {
            locations.add(new String[]{fileName, code, paneId});
        }
        // Written back explicitly instead of relying on the edits to the list obtained above.
        HomeInspectorFrame.templateInfo.setDocumentLocations(locations);
    }

    private void openDocument(String fileName) {
        DocumentData dd = new DocumentData();
        try {
            // The file is resolved by name inside documentsDir.
            XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(new File(documentsDir, fileName))));
            dd = (DocumentData) e.readObject();
            e.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        currentFile = fileName;
        nameField.setText(dd.getDocumentName());
        // The pane's content type is text/html, so the stored HTML is rendered as styled text.
        textPane.setText(dd.getDocumentText());
        // Moves to the top so a long document opens at its start.
        textPane.setCaretPosition(0);
        showLocation(fileName);
        setEditing(true);
    }

    private void showLocation(String fileName) {
        String[] location = findLocation(fileName);
        // A missing location selects "Not printed" (0); otherwise the code's position in
        // WHERE_CODES gives the index, e.g. "Before" gives 1.
        whereCombo.setSelectedIndex(location == null ? 0 : Arrays.asList(WHERE_CODES).indexOf(location[1]));
        // The section is only reselected if its pane id exists in the current template; otherwise
        // the combo keeps its previous choice.
        if (location != null && paneIds.contains(location[2])) {
            sectionCombo.setSelectedIndex(paneIds.indexOf(location[2]));
        }
    }

    /**
     * The event is not read; newDocument calls this with null.
     */
    private void saveDocument(java.awt.event.ActionEvent evt) {
        DocumentData dd = new DocumentData();
        dd.setDocumentName(nameField.getText());
        dd.setDocumentText(textPane.getText());
        try {
            // Replaces the whole file with the current name and text.
            XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(new File(documentsDir, currentFile))));
            e.writeObject(dd);
            e.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "The document could not be saved.", "Error Saving", JOptionPane.ERROR_MESSAGE);
            // Returning here keeps the old location when the file could not be written.
            return;
        }
        int where = whereCombo.getSelectedIndex();
        // Example: whereCombo 1 ("Before") with section 0 gives {file, "Before", "Summary"},
        // printed right after the cover. With 0 ("Not printed") the code is "" and the section is
        // ignored, so any location is removed.
        setLocation(currentFile, WHERE_CODES[where], where > 0 ? (String) paneIds.get(sectionCombo.getSelectedIndex()) : "");
    }

    private void newDocument(java.awt.event.ActionEvent evt) {
        String name = JOptionPane.showInputDialog(this, "Name of the new document:", "New Document", JOptionPane.QUESTION_MESSAGE);
        // null means the dialog was cancelled; a blank name is ignored too.
        if (name == null || name.trim().length() == 0) {
            return;
        }
        // Each character other than letters, digits, space, underscore and hyphen becomes "_",
        // e.g. "Agreement #2" gives "Agreement _2.xml".
        String fileName = name.trim().replaceAll("[^A-Za-z0-9 _-]", "_") + ".xml";
        if (new File(documentsDir, fileName).exists()) {
            JOptionPane.showMessageDialog(this, "A document with this name already exists.", "New Document", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Creates the folder for the first document so the save below can open its file.
        documentsDir.mkdirs();
        currentFile = fileName;
        nameField.setText(name.trim());
        textPane.setText("");
        // Clears the fields so the first save writes an empty document with no print location,
        // which also drops any entry left for that file name.
        whereCombo.setSelectedIndex(0);
        // Saved before listing so the new file appears in the list.
        saveDocument(null);
        listDocuments();
        // Selecting fires the list listener, which reopens the file from disk and turns editing
        // on.
        documentList.setSelectedValue(fileName, true);
    }

    private void deleteDocument(java.awt.event.ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(this, "Delete the document \"" + nameField.getText() + "\"?", "Delete Document",
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // The result of delete is not checked; the location is removed and the list rebuilt either
        // way.
        new File(documentsDir, currentFile).delete();
        // "" removes the template's location entry so the report no longer refers to this file.
        setLocation(currentFile, "", "");
        // Cleared before the list is rebuilt, so nothing refers to the deleted file.
        currentFile = null;
        nameField.setText("");
        textPane.setText("");
        setEditing(false);
        listDocuments();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        listPanel = new javax.swing.JPanel();
        listScrollPane = new javax.swing.JScrollPane();
        documentList = new javax.swing.JList(listModel);
        listButtonPanel = new javax.swing.JPanel();
        newButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        editPanel = new javax.swing.JPanel();
        topPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField(25);
        whereLabel = new javax.swing.JLabel();
        // Built from WHERE so its indexes line up with WHERE_CODES.
        whereCombo = new javax.swing.JComboBox(WHERE);
        // Filled by listSections when the panel is first shown.
        sectionCombo = new javax.swing.JComboBox();
        toolBar = new javax.swing.JToolBar();
        textScrollPane = new javax.swing.JScrollPane();
        textPane = new javax.swing.JTextPane();
        saveButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        listPanel.setLayout(new java.awt.BorderLayout());
        listPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Documents"));
        // One selection at a time, matching the single currentFile.
        documentList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        documentList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                // Skips the intermediate events of a drag selection; the null check covers the
                // deselection caused when listDocuments clears the model.
                if (!evt.getValueIsAdjusting() && documentList.getSelectedValue() != null) {
                    openDocument((String) documentList.getSelectedValue());
                }
            }
        });
        listScrollPane.setViewportView(documentList);
        listScrollPane.setPreferredSize(new java.awt.Dimension(200, 300));
        listPanel.add(listScrollPane, java.awt.BorderLayout.CENTER);

        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/list_add.png")));
        newButton.setText("New");
        newButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newDocument(evt);
            }
        });
        listButtonPanel.add(newButton);

        deleteButton.setText("Delete");
        deleteButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteDocument(evt);
            }
        });
        listButtonPanel.add(deleteButton);
        listPanel.add(listButtonPanel, java.awt.BorderLayout.SOUTH);
        add(listPanel, java.awt.BorderLayout.WEST);

        editPanel.setLayout(new java.awt.BorderLayout());
        topPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        nameLabel.setText("Name");
        topPanel.add(nameLabel);
        topPanel.add(nameField);
        whereLabel.setText("Print");
        topPanel.add(whereLabel);
        whereCombo.setToolTipText("Where the document is printed in the report; \"Before Summary\" prints it right after the cover page. The place is saved with the template.");
        topPanel.add(whereCombo);
        topPanel.add(sectionCombo);
        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/disk_blue.png")));
        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveDocument(evt);
            }
        });
        topPanel.add(saveButton);
        editPanel.add(topPanel, java.awt.BorderLayout.NORTH);

        // HTML content type makes getText return the HTML that DocumentConverter later parses for
        // the report.
        textPane.setContentType("text/html");
        toolBar.setFloatable(false);
        // StyledEditorKit actions act on the editor pane that has, or last had, the focus, which
        // here is textPane.
        toolBar.add(new StyledEditorKit.BoldAction()).setText("Bold");
        toolBar.add(new StyledEditorKit.ItalicAction()).setText("Italic");
        toolBar.add(new StyledEditorKit.UnderlineAction()).setText("Underline");
        textScrollPane.setViewportView(textPane);
        javax.swing.JPanel textPanel = new javax.swing.JPanel(new java.awt.BorderLayout());
        textPanel.add(toolBar, java.awt.BorderLayout.NORTH);
        textPanel.add(textScrollPane, java.awt.BorderLayout.CENTER);
        editPanel.add(textPanel, java.awt.BorderLayout.CENTER);
        add(editPanel, java.awt.BorderLayout.CENTER);

        // the template (and with it the sections) can change while the program runs
        addAncestorListener(new javax.swing.event.AncestorListener() {

            // Fires when the panel becomes part of a shown hierarchy, e.g. when its card is
            // displayed; the open document's location is shown again against the fresh section
            // list.
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                listSections();
                if (currentFile != null) {
                    showLocation(currentFile);
                }
            }

            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }

            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
        });
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton deleteButton;
    private javax.swing.JList documentList;
    private javax.swing.JPanel editPanel;
    private javax.swing.JPanel listButtonPanel;
    private javax.swing.JPanel listPanel;
    private javax.swing.JScrollPane listScrollPane;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JButton newButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JComboBox sectionCombo;
    private javax.swing.JTextPane textPane;
    private javax.swing.JScrollPane textScrollPane;
    private javax.swing.JToolBar toolBar;
    private javax.swing.JPanel topPanel;
    private javax.swing.JComboBox whereCombo;
    private javax.swing.JLabel whereLabel;
    // End of variables declaration//GEN-END:variables
}
