package obnolin;

import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Wizard step for a page with 1 damage panel. It collects a tab name and the panel
 * name shown on the report.
 */
public class DamagePanel extends WizardPanel{

    private JTextField[] fields;

    public DamagePanel(){
        fields = addNameRows("<html><center>Creating A Page With 1 Damage Panel" +
                "<br>The Damage Panel name is what will appear on the report.<br><br></center></html>",
                new String[]{"Tab Name:", "Damage Panel Name:"},
                new FocusListener[]{tabNameFocusListener, damage1FocusListener});
        setButtonsEnabled(true,true,false,true);
        clearFields();
        // Set after clearFields, so these panels are required and the others stay null.
        this.damagePanel1Name = "";
    }

    /**
     * Prefills the names of an existing page. tabIndex is the page's tab in PageEditor.tabbedPane.
     */
    public DamagePanel(int pageIndex, int tabIndex, String damagePanel1Name, String name){
        this();
        this.pageIndex = pageIndex;
        this.tabIndex = tabIndex;
        this.damagePanel1Name = damagePanel1Name;
        fields[1].setText(damagePanel1Name);
        this.tabName = name;
        fields[0].setText(name);
    }
}
