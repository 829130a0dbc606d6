package obnolin;

import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Wizard step for a page with 2 selection panels. It collects a tab name and the panel
 * names shown on the report.
 */
public class DoubleSelectionPanel extends WizardPanel{

    private JPanel mainPanel;
    private JTextField tabNameField;
    private JTextField selection1NameField;
    private JTextField selection2NameField;

    public DoubleSelectionPanel(){
        buildLayout();
        setButtonsEnabled(true,true,false,true);
        clearFields();
        // Set after clearFields, so these panels are required and the others stay null.
        this.selectionPanel1Name = "";
        this.selectionPanel2Name = "";
    }

    /**
     * Prefills the names of an existing page. tabIndex is the page's tab in PageEditor.tabbedPane.
     */
    public DoubleSelectionPanel(int pageIndex, int tabIndex, String selectionPanel1Name, String selectionPanel2Name, String name){
        this();
        this.pageIndex = pageIndex;
        this.tabIndex = tabIndex;
        this.selectionPanel1Name = selectionPanel1Name;
        this.selection1NameField.setText(this.selectionPanel1Name);
        this.selectionPanel2Name = selectionPanel2Name;
        this.selection2NameField.setText(this.selectionPanel2Name);
        this.tabName = name;
        this.tabNameField.setText(this.tabName);
    }

    private void buildLayout(){
        mainPanel = new JPanel();

        this.setMaximumSize(new Dimension(400, 300));
        this.setMinimumSize(new Dimension(400, 300));
        this.setPreferredSize(new Dimension(400, 300));

        JLabel instructionLabel = new JLabel();
        instructionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        instructionLabel.setText("<html><center>Creating A Page With 2 Selection Panels" +
                "<br>The Selection Panel names are what will appear on the report.<br><br></center></html>");
        this.add(instructionLabel, BorderLayout.NORTH);

        // one 21-point row per name
        mainPanel.setMaximumSize(new Dimension(400, 63));
        mainPanel.setMinimumSize(new Dimension(400, 63));
        mainPanel.setPreferredSize(new Dimension(400, 63));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        tabNameField = addRow("Tab Name:", tabNameFocusListener);
        selection1NameField = addRow("1st Selection Panel Name:", selection1FocusListener);
        selection2NameField = addRow("2nd Selection Panel Name:", selection2FocusListener);

        this.add(mainPanel, BorderLayout.CENTER);
    }

    /**
     * Adds a label and a spell-checked field; the inherited focus listener copies the typed name.
     */
    private JTextField addRow(String text, FocusListener listener){
        JPanel row = new JPanel();
        row.setMaximumSize(new Dimension(400, 21));
        row.setMinimumSize(new Dimension(400, 21));
        row.setPreferredSize(new Dimension(400, 21));
        row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));

        JLabel label = new JLabel(text);
        label.setMaximumSize(new Dimension(200, 21));
        label.setMinimumSize(new Dimension(200, 21));
        label.setPreferredSize(new Dimension(200, 21));
        row.add(label);

        JTextField field = new JTextField();
        field.setMaximumSize(new Dimension(200, 21));
        field.setMinimumSize(new Dimension(200, 21));
        field.setPreferredSize(new Dimension(200, 21));
        field.addFocusListener(listener);
        // register also installs the right-click suggestions popup
        SpellChecker.register(field);
        row.add(field);

        mainPanel.add(row);
        return field;
    }
}
