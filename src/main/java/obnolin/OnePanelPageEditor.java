/*
 * Wizard page for setting up a report page with one selection panel. It lays out an instruction
 * label and two labelled, spell-checked text rows, one for the tab name and one for the selection
 * panel name. The full constructor runs the no-argument one first, so the fields exist and are
 * cleared before the given names are copied into both the inherited state and the text fields.
 * Each text field gets the inherited focus listener for its value, plus a jOrtho spell-check
 * registration with its own checker popup.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class OnePanelPageEditor extends WizardPanel{

    private JPanel mainPanel;
    private JLabel instructionLabel;
    private JPanel tabNamePanel;
    private JLabel tabNameLabel;
    private JTextField tabNameField;
    private JPanel selectionNamePanel;
    private JLabel selectionNameLabel;
    private JTextField  selectionNameField;
    
    public OnePanelPageEditor(){
        buildLayout();
        setButtonsEnabled(true,true,false,true);
        clearFields();
        // Set after clearFields so the no-argument editor starts with an empty selection panel
        // name.
        this.selectionPanel1Name = "";
    }
        
    public OnePanelPageEditor(int pageIndex, int tabIndex,
        String selectionPanel1Name, String name){
        // Must come first: buildLayout creates the text fields that the setText calls below write
        // into.
        this();    
        this.pageIndex = pageIndex;
        this.tabIndex = tabIndex;
        this.selectionPanel1Name = selectionPanel1Name;
        // Each name is stored in the inherited field and shown in its text field, so both start
        // out equal.
        this.selectionNameField.setText(this.selectionPanel1Name);
        this.tabName = name;
        this.tabNameField.setText(this.tabName);        
    }
    
    private void buildLayout(){
        instructionLabel = new JLabel();
        mainPanel = new JPanel();
        tabNamePanel = new JPanel();
        tabNameLabel = new JLabel();
        tabNameField = new JTextField();
        selectionNamePanel = new JPanel();
        selectionNameLabel = new JLabel();
        selectionNameField = new JTextField();

        // Fixed at 400 by 300 by giving the same maximum, minimum and preferred size, so
        // size-respecting layouts can neither stretch nor shrink it.
        this.setMaximumSize(new Dimension(400, 300));
        this.setMinimumSize(new Dimension(400, 300));
        this.setPreferredSize(new Dimension(400, 300));

        instructionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        instructionLabel.setText("<html><center>Creating A Page With 1 Selection Panel" +
                "<br>The Selection Panel name is what will appear on the report.<br><br></center></html>");
        // The BorderLayout constraints here and for mainPanel take effect only if the inherited
        // layout manager is a BorderLayout.
        this.add(instructionLabel, BorderLayout.NORTH);

        // A height of 42 fits exactly the two 21-high rows stacked vertically below.
        mainPanel.setMaximumSize(new Dimension(400, 42));
        mainPanel.setMinimumSize(new Dimension(400, 42));
        mainPanel.setPreferredSize(new Dimension(400, 42));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        tabNamePanel.setMaximumSize(new Dimension(400, 21));
        tabNamePanel.setMinimumSize(new Dimension(400, 21));
        tabNamePanel.setPreferredSize(new Dimension(400, 21));
        tabNamePanel.setLayout(new BoxLayout(tabNamePanel, BoxLayout.LINE_AXIS));

        tabNameLabel.setText("Tab Name:");
        // Each row splits its 400 width into a 200-wide label and a 200-wide field laid out along
        // the line axis.
        tabNameLabel.setMaximumSize(new Dimension(200, 21));
        tabNameLabel.setMinimumSize(new Dimension(200, 21));
        tabNameLabel.setPreferredSize(new Dimension(200, 21));
        tabNamePanel.add(tabNameLabel);

        tabNameField.setMaximumSize(new Dimension(200, 21));
        tabNameField.setMinimumSize(new Dimension(200, 21));
        tabNameField.setPreferredSize(new Dimension(200, 21));
        // The focus listener is an inherited field, so the superclass decides what happens on a
        // focus change.
        tabNameField.addFocusListener(tabNameFocusListener);
        //enable the spell-check feature in jOrtho
        SpellChecker.register( tabNameField );
        // Each field gets its own popup instance from createCheckerPopup, attached through a mouse
        // listener.
        tabNameField.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
        tabNamePanel.add(tabNameField);

        mainPanel.add(tabNamePanel);
        
        selectionNamePanel.setMaximumSize(new Dimension(400, 21));
        selectionNamePanel.setMinimumSize(new Dimension(400, 21));
        selectionNamePanel.setPreferredSize(new Dimension(400, 21));
        selectionNamePanel.setLayout(new BoxLayout(selectionNamePanel, BoxLayout.LINE_AXIS));

        selectionNameLabel.setText("Selection Panel Name: ");
        selectionNameLabel.setMaximumSize(new Dimension(200, 21));
        selectionNameLabel.setMinimumSize(new Dimension(200, 21));
        selectionNameLabel.setPreferredSize(new Dimension(200, 21));
        selectionNamePanel.add(selectionNameLabel);

        selectionNameField.setMaximumSize(new Dimension(200, 21));
        selectionNameField.setMinimumSize(new Dimension(200, 21));
        selectionNameField.setPreferredSize(new Dimension(200, 21));
        selectionNameField.addFocusListener(selection1FocusListener);
        //enable the spell-check feature in jOrtho
        SpellChecker.register( selectionNameField );
        selectionNameField.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
        selectionNamePanel.add(selectionNameField);

        mainPanel.add(selectionNamePanel);

        this.add(mainPanel, BorderLayout.CENTER);
    }
}
