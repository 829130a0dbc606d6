package obnolin;

import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Wizard step for a page with 2 damage panels. It collects a tab name and the panel
 * names shown on the report.
 */
public class DoubleDamagePanel extends WizardPanel{

    private JTextField[] fields;

    public DoubleDamagePanel(){
        fields = addNameRows("<html><center>Creating A Page With 2 Damage Panels" +
                "<br>The Damage Panel names are what will appear on the report.<br><br></center></html>",
                new String[]{"Tab Name:", "1st Damage Panel Name:", "2nd Damage Panel Name:"},
                new FocusListener[]{tabNameFocusListener, damage1FocusListener, damage2FocusListener});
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
        fields[1].setText(damagePanel1Name);
        this.damagePanel2Name = damagePanel2Name;
        fields[2].setText(damagePanel2Name);
        this.tabName = name;
        fields[0].setText(name);
    }
}
