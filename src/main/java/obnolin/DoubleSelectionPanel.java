package obnolin;

import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Wizard step for a page with 2 selection panels. It collects a tab name and the panel
 * names shown on the report.
 */
public class DoubleSelectionPanel extends WizardPanel{

    private JTextField[] fields;

    public DoubleSelectionPanel(){
        fields = addNameRows("<html><center>Creating A Page With 2 Selection Panels" +
                "<br>The Selection Panel names are what will appear on the report.<br><br></center></html>",
                new String[]{"Tab Name:", "1st Selection Panel Name:", "2nd Selection Panel Name:"},
                new FocusListener[]{tabNameFocusListener, selection1FocusListener, selection2FocusListener});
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
        fields[1].setText(selectionPanel1Name);
        this.selectionPanel2Name = selectionPanel2Name;
        fields[2].setText(selectionPanel2Name);
        this.tabName = name;
        fields[0].setText(name);
    }
}
