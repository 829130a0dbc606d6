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
 * Wizard step for a page with 2 damage panels. It collects a tab name and the panel
 * names shown on the report.
 */
public class DoubleDamagePanel extends WizardPanel{

    private JPanel mainPanel;
    private JTextField tabNameField;
    private JTextField damage1NameField;
    private JTextField damage2NameField;

    public DoubleDamagePanel(){
        buildLayout();
        setButtonsEnabled(true,true,false,true);
        clearFields();
        // Set after clearFields, so these panels are required and the others stay null.
        this.damagePanel1Name = "";
        this.damagePanel2Name = "";
    }

    /**
     * Prefills the names of an existing page. tabIndex is the page's tab in PageEditor.tabbedPane.
     */
    public DoubleDamagePanel(int pageIndex, int tabIndex, String damagePanel1Name, String damagePanel2Name, String name){
        this();
        this.pageIndex = pageIndex;
        this.tabIndex = tabIndex;
        this.damagePanel1Name = damagePanel1Name;
        this.damage1NameField.setText(this.damagePanel1Name);
        this.damagePanel2Name = damagePanel2Name;
        this.damage2NameField.setText(this.damagePanel2Name);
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
        instructionLabel.setText("<html><center>Creating A Page With 2 Damage Panels" +
                "<br>The Damage Panel names are what will appear on the report.<br><br></center></html>");
        this.add(instructionLabel, BorderLayout.NORTH);

        // one 21-point row per name
        mainPanel.setMaximumSize(new Dimension(400, 63));
        mainPanel.setMinimumSize(new Dimension(400, 63));
        mainPanel.setPreferredSize(new Dimension(400, 63));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        tabNameField = addRow("Tab Name:", tabNameFocusListener);
        damage1NameField = addRow("1st Damage Panel Name:", damage1FocusListener);
        damage2NameField = addRow("2nd Damage Panel Name:", damage2FocusListener);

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
