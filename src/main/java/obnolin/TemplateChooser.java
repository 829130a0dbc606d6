/*
 * Builds a Swing panel that lists every .tpz file found in ./Data, labelled with the template name
 * and description decoded from each archive's TabbedPanes.tpl entry. The constructor sets the mode
 * first, because initComponents reads it to choose the instruction text, the preferred height, and
 * whether the editable fields and the selection listener exist. It then calls loadTemplates to
 * fill the list and the file-name-to-info map that the cell renderer and the getters share. Once
 * the panel has been shown, the caller reads the result through the three getters. They answer
 * from the list selection in open mode and from the text fields in save mode.
 */
package obnolin;

import java.awt.Component;
import java.beans.XMLDecoder;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the templates (./Data/*.tpz) with the name and description stored in each one's
 * TabbedPanes.tpl. In open mode a template is picked from the list; in save mode the file name,
 * template name and description are typed (picking a listed template fills them in, to replace it).
 */
public class TemplateChooser extends javax.swing.JPanel
{

        /** the file names inside ./Data */
        public javax.swing.JList templateList;
        private javax.swing.JScrollPane listScrollPane;
        private javax.swing.JPanel fieldsPanel;
        private javax.swing.JLabel fileNameLabel;
        private javax.swing.JTextField fileNameField;
        private javax.swing.JLabel templateNameLabel;
        private javax.swing.JTextField templateNameField;
        private javax.swing.JLabel descriptionLabel;
        private javax.swing.JTextArea descriptionArea;
        private javax.swing.JLabel instructionLabel;
        /**
         * Set only by the constructor, before any component is built; initComponents and all three
         * getters branch on it.
         */
        boolean openMode;
        // file name -> {template name, description}
        private HashMap templateInfos = new HashMap();

        /** Creates new form TemplateChooser */
        public TemplateChooser(boolean openMode) {
                this.openMode = openMode;
                initComponents();
                // Runs after initComponents because it fills templateList, which must already
                // exist.
                loadTemplates();
                // In save mode, prefills the fields from the template currently loaded, so saving
                // without edits targets the same file; getName drops the directory, e.g.
                // ./Data/Basic.tpz becomes Basic.tpz.
                if (!openMode && HomeInspectorFrame.templateInfo != null) {
                        fileNameField.setText(new File(HomeInspectorFrame.templatePath).getName());
                        templateNameField.setText(HomeInspectorFrame.templateInfo.getTemplateName());
                        descriptionArea.setText(HomeInspectorFrame.templateInfo.getTemplateDescription());
                }
        }

        // This method is called from within the constructor to
        // initialize the form.
        private void initComponents() {
                instructionLabel = new javax.swing.JLabel();
                templateList = new javax.swing.JList();
                listScrollPane = new javax.swing.JScrollPane(templateList);
                fieldsPanel = new javax.swing.JPanel();
                fileNameLabel = new javax.swing.JLabel("File Name:");
                fileNameField = new javax.swing.JTextField();
                templateNameLabel = new javax.swing.JLabel("Template Name:");
                templateNameField = new javax.swing.JTextField();
                descriptionLabel = new javax.swing.JLabel("Description:");
                descriptionArea = new javax.swing.JTextArea(3, 20);

                setLayout(new java.awt.BorderLayout(0, 5));
                // Save mode is 80 pixels taller to make room for the fields panel added at the
                // south.
                setPreferredSize(new java.awt.Dimension(450, openMode ? 300 : 380));

                instructionLabel.setText(openMode ? "Choose the template for a new inspection:"
                        : "Enter a file name, a name and a description for your template:");
                add(instructionLabel, java.awt.BorderLayout.NORTH);

                templateList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
                templateList.setCellRenderer(new DefaultListCellRenderer() {
                        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                                // value is the bare file name stored by loadTemplates, and every
                                // listed name was put into the map there, so the lookup finds an
                                // entry.
                                String[] info = (String[]) templateInfos.get(value);
                                // For file Basic.tpz with name Basic and description Standard,
                                // this yields <b>Basic</b> (Basic.tpz) on the first line and
                                // Standard on the second.
                                String text = "<html><b>" + info[0] + "</b> (" + value + ")<br>" + info[1] + "</html>";
                                // Passes the HTML string in place of the value so the default
                                // renderer still applies its selection and focus colours.
                                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
                        }
                });
                add(listScrollPane, java.awt.BorderLayout.CENTER);

                if (!openMode) {
                        // Only save mode copies a clicked entry into the fields, so picking an
                        // existing template fills in its file name and therefore saves over that
                        // file unless the name is edited.
                        templateList.addListSelectionListener(new ListSelectionListener() {
                                public void valueChanged(ListSelectionEvent e) {
                                        // The index is -1 when the selection is cleared, for
                                        // example when setListData replaces the data, and there is
                                        // then nothing to copy.
                                        if (templateList.getSelectedIndex() != -1) {
                                                String file = templateList.getSelectedValue().toString();
                                                String[] info = (String[]) templateInfos.get(file);
                                                fileNameField.setText(file);
                                                templateNameField.setText(info[0]);
                                                descriptionArea.setText(info[1]);
                                        }
                                }
                        });
                        fieldsPanel.setLayout(new java.awt.BorderLayout(5, 5));
                        // Both columns are one-column grids with the same gaps, and labels and
                        // fields are added in pairs, so each label lines up with its field.
                        javax.swing.JPanel labels = new javax.swing.JPanel(new java.awt.GridLayout(0, 1, 5, 5));
                        javax.swing.JPanel fields = new javax.swing.JPanel(new java.awt.GridLayout(0, 1, 5, 5));
                        labels.add(fileNameLabel);
                        fields.add(fileNameField);
                        labels.add(templateNameLabel);
                        fields.add(templateNameField);
                        fieldsPanel.add(labels, java.awt.BorderLayout.WEST);
                        fieldsPanel.add(fields, java.awt.BorderLayout.CENTER);
                        // Word wrapping keeps long descriptions inside the 20-column area instead
                        // of scrolling sideways.
                        descriptionArea.setLineWrap(true);
                        descriptionArea.setWrapStyleWord(true);
                        javax.swing.JPanel descriptionRow = new javax.swing.JPanel(new java.awt.BorderLayout(5, 5));
                        descriptionRow.add(descriptionLabel, java.awt.BorderLayout.WEST);
                        descriptionRow.add(new javax.swing.JScrollPane(descriptionArea), java.awt.BorderLayout.CENTER);
                        fieldsPanel.add(descriptionRow, java.awt.BorderLayout.SOUTH);
                        add(fieldsPanel, java.awt.BorderLayout.SOUTH);
                }
        }

        /**
         * Reads the name and description out of every ./Data/*.tpz and fills the list.
         */
        private void loadTemplates() {
                // The path is relative to the working directory; listFiles returns null when it is
                // not a readable directory, which is turned into an empty list.
                File[] files = new File("./Data").listFiles();
                if (files == null) {
                        files = new File[0];
                }
                // Sorting by pathname gives the list its display order.
                Arrays.sort(files);
                java.util.Vector names = new java.util.Vector();
                for (int i = 0; i < files.length; i++) {
                        // The suffix test is case-sensitive, so a file ending in .TPZ is not
                        // listed.
                        if (!files[i].getName().endsWith(".tpz")) {
                                continue;
                        }
                        // Blank defaults keep the file listed, with an empty name and description,
                        // when the entry is missing, a stored value is null or reading fails.
                        String[] info = {"", ""};
                        try {
                                ZipFile zip = new ZipFile(files[i]);
                                ZipEntry entry = zip.getEntry("TabbedPanes.tpl");
                                if (entry != null) {
                                        XMLDecoder d = new SafeXMLDecoder(zip.getInputStream(entry));
                                        // A decoded object that is not a TemplateInfo throws
                                        // ClassCastException, which the catch below handles like
                                        // any other read failure.
                                        TemplateInfo ti = (TemplateInfo) d.readObject();
                                        d.close();
                                        if (ti.getTemplateName() != null) {
                                                info[0] = ti.getTemplateName();
                                        }
                                        if (ti.getTemplateDescription() != null) {
                                                info[1] = ti.getTemplateDescription();
                                        }
                                }
                                zip.close();
                        } catch (Exception e) {
                                // Failures are only printed; the file is still added below with
                                // whatever info was filled in before the failure.
                                System.out.println("Could not read template " + files[i] + ": " + e);
                        }
                        // Map key and list value are the same bare name, which the renderer, the
                        // listener and the getters rely on for lookup.
                        templateInfos.put(files[i].getName(), info);
                        names.add(files[i].getName());
                }
                templateList.setListData(names);
        }

        /** The chosen template's name, or the typed one in save mode; "" if none */
        public String getTemplateName() {
                if (!openMode) {
                        // Returned untrimmed, unlike the file name.
                        return templateNameField.getText();
                }
                if (templateList.getSelectedIndex() == -1) {
                        return "";
                }
                // The selected value is the file name, which keys templateInfos; index 0 is the
                // stored template name.
                return ((String[]) templateInfos.get(templateList.getSelectedValue()))[0];
        }

        /**
         * Same rules as getTemplateName, but for the description: the typed text in save mode, the
         * stored description of the selection in open mode, and an empty string when nothing is
         * selected.
         */
        public String getTemplateDescription() {
                if (!openMode) {
                        return descriptionArea.getText();
                }
                if (templateList.getSelectedIndex() == -1) {
                        return "";
                }
                return ((String[]) templateInfos.get(templateList.getSelectedValue()))[1];
        }

        /** The file name inside ./Data (may end in .tpz); "" if none */
        public String getSelectedFileName() {
                if (!openMode) {
                        // Trimmed so that stray spaces do not become part of the saved file name;
                        // an empty result means nothing was typed.
                        return fileNameField.getText().trim();
                }
                if (templateList.getSelectedIndex() == -1) {
                        return "";
                }
                return templateList.getSelectedValue().toString();
        }
}
