package obnolin;

import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Wizard step for a page with 1 damage panel and 1 selection panel. It collects a tab name and the panel
 * names shown on the report.
 */
public class DamageSelectionPanel extends WizardPanel{

    private JTextField[] fields;

    public DamageSelectionPanel(){
        fields = addNameRows("<html><center>Creating A Page With 1 Damage Panel and 1 Selection Panel" +
                "<br>The Damage Panel name is what will appear on the report.<br><br></center></html>",
                new String[]{"Tab Name:", "Damage Panel Name:", "Selection Panel Name:"},
                new FocusListener[]{tabNameFocusListener, damage1FocusListener, selection1FocusListener});
        setButtonsEnabled(true,true,false,true);
        clearFields();
        // Set after clearFields, so these panels are required and the others stay null.
        this.damagePanel1Name = "";
        this.selectionPanel1Name = "";
    }

    /**
     * Prefills the names of an existing page. tabIndex is the page's tab in PageEditor.tabbedPane.
     */
    public DamageSelectionPanel(int pageIndex, int tabIndex, String damagePanel1Name, String selectionPanel1Name, String name){
        this();
        this.pageIndex = pageIndex;
        this.tabIndex = tabIndex;
        this.damagePanel1Name = damagePanel1Name;
        fields[1].setText(damagePanel1Name);
        this.selectionPanel1Name = selectionPanel1Name;
        fields[2].setText(selectionPanel1Name);
        this.tabName = name;
        fields[0].setText(name);
    }
}
