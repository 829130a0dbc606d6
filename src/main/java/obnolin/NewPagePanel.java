/*
 * Builds the wizard step that names a page holding one damage panel and two selection panels,
 * either blank for a new page or prefilled for an existing one. The WizardPanel constructor runs
 * first and gives a BorderLayout with the button row at the bottom. initComponents then adds four
 * label-and-field rows in the centre and an instruction header on top. Each field's focus
 * listener, inherited from WizardPanel, copies its text into the shared name fields that
 * canFinish, canUpdate and savePage read. Every field is registered with the JOrtho spell checker.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Only the tab, damage panel 1 and both selection panel fields get listeners, so damagePanel2Name
 * is never set from this panel and stays null.
 */
public class NewPagePanel extends WizardPanel
{
        /**
         * The four text fields feed tabName, damagePanel1Name, selectionPanel1Name and
         * selectionPanel2Name through focus listeners; the labels and row panels only shape the
         * layout.
         */
        private JTextField damagePanelNameField;
        private JLabel headerLabel;
        private JLabel damagePanelLabel;
        private JLabel selection1Label;
        private JLabel selection2Label;
        private JLabel tabNameLabel;
        private JPanel tabNameRow;
        private JPanel damagePanelRow;
        private JPanel selection1Row;
        private JPanel selection2Row;
        private JPanel mainPanel;
        private JTextField selection1NameField;
        private JTextField selection2NameField;
        private JTextField tabNameField;

        /** Creates a new page panel with one damage panel and two selection panels
        *
        */
        public NewPagePanel() {
                // The fields are created here before anything touches them; the prefilling
                // constructor calls this() and then writes their text, so they must exist by then.
                initComponents();
                // The order is cancel, back, next, finish: everything but Next is enabled, so from
                // this step the user can only go Back, Cancel or Finish.
                this.setButtonsEnabled(true, true, false, true);
                //establish all of the default values for the fields
                clearFields();
                // clearFields has just set all four panel names to null and the tab name to empty;
                // the three names this page uses are reset to empty strings here, while
                // damagePanel2Name stays null. canFinish skips a null name as a panel the layout
                // lacks, but fails an empty one as required and not yet typed, so Finish is
                // refused until all three fields and the tab name have been filled and left.
                damagePanel1Name="";
                selectionPanel1Name="";
                selectionPanel2Name="";
        }

        //Prefills all names for the elements of an existing page
        public NewPagePanel(int pgIndex, int tIndex, String dp1Name, String sp1Name, String sp2Name, String tName){
        // this() builds the form and resets the names first, so the values below overwrite those
        // defaults.
        this();
        
        //sets the instance variables and then set the fields to the said values
        this.pageIndex = pgIndex;
        // tabIndex picks the tab whose title the Update branch of the inherited button listener
        // rewrites.
        this.tabIndex = tIndex;
                
        // Both the stored name and the field text are set: the focus listeners copy text only on
        // focus loss, so a field the user never touches would otherwise leave its name empty and
        // fail validation.
        this.damagePanel1Name = dp1Name;
        this.damagePanelNameField.setText(this.damagePanel1Name);
                
        this.selectionPanel1Name = sp1Name;
        this.selection1NameField.setText(this.selectionPanel1Name);
                
        this.selectionPanel2Name = sp2Name;
        this.selection2NameField.setText(this.selectionPanel2Name);
                
        this.tabName = tName;
        this.tabNameField.setText(this.tabName);
        
        
        
    }
        

        // This method is called from within the constructor to
        // initialize the form.
        private void initComponents() {

                mainPanel = new javax.swing.JPanel();
                tabNameRow = new javax.swing.JPanel();
                tabNameLabel = new javax.swing.JLabel();
                tabNameField = new javax.swing.JTextField();
                damagePanelRow = new javax.swing.JPanel();
                damagePanelLabel = new javax.swing.JLabel();
                damagePanelNameField = new javax.swing.JTextField();
                selection1Row = new javax.swing.JPanel();
                selection1Label = new javax.swing.JLabel();
                selection1NameField = new javax.swing.JTextField();
                selection2Row = new javax.swing.JPanel();
                selection2Label = new javax.swing.JLabel();
                selection2NameField = new javax.swing.JTextField();
                headerLabel = new javax.swing.JLabel();

                // Overrides the 400 by 500 size set by the WizardPanel constructor.
                setMaximumSize(new java.awt.Dimension(400, 300));
                setMinimumSize(new java.awt.Dimension(400, 300));
                setPreferredSize(new java.awt.Dimension(400, 300));
                // 84 is four rows of 21 points each: tab, damage panel and the two selection panel
                // rows.
                mainPanel.setMaximumSize(new java.awt.Dimension(400, 84));
                mainPanel.setMinimumSize(new java.awt.Dimension(400, 84));
                mainPanel.setPreferredSize(new java.awt.Dimension(400, 84));
                mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel,
                    javax.swing.BoxLayout.Y_AXIS));

                tabNameRow.setLayout(new javax.swing.BoxLayout(tabNameRow,
                    javax.swing.BoxLayout.LINE_AXIS));

                tabNameLabel.setText("Tab Name:");
                tabNameLabel.setMaximumSize(new java.awt.Dimension(200, 21));
                tabNameLabel.setMinimumSize(new java.awt.Dimension(200, 21));
                tabNameLabel.setPreferredSize(new java.awt.Dimension(200, 21));
                tabNameRow.add(tabNameLabel);

                tabNameField.setMaximumSize(new java.awt.Dimension(200, 21));
                tabNameField.setMinimumSize(new java.awt.Dimension(200, 21));
                tabNameField.setPreferredSize(new java.awt.Dimension(200, 21));
                // Typed text reaches tabName only when this field loses focus, through the
                // inherited listener.
                tabNameField.addFocusListener(tabNameFocusListener);
                // Registering turns on spell checking for the field, and the PopupListener added
                // next attaches a checker popup menu to mouse events on it.
                SpellChecker.register(tabNameField);
                tabNameField.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
                tabNameRow.add(tabNameField);

                mainPanel.add(tabNameRow);
                // The damage panel and first selection rows are pinned at 400 by 21; the tab name
                // row gets no explicit size.
                damagePanelRow.setMaximumSize(new java.awt.Dimension(400, 21));
                damagePanelRow.setMinimumSize(new java.awt.Dimension(400, 21));
                damagePanelRow.setPreferredSize(new java.awt.Dimension(400, 21));
                damagePanelRow.setLayout(new javax.swing.BoxLayout(
                    damagePanelRow, javax.swing.BoxLayout.LINE_AXIS));

                damagePanelLabel.setText("Damage Panel Name:");
                damagePanelLabel.setHorizontalTextPosition(SwingConstants.LEFT);
                damagePanelLabel.setMaximumSize(new java.awt.Dimension(200, 21));
                damagePanelLabel.setMinimumSize(new java.awt.Dimension(200, 21));
                damagePanelLabel.setPreferredSize(new java.awt.Dimension(200, 21));
                damagePanelRow.add(damagePanelLabel);

                damagePanelNameField.setMaximumSize(new java.awt.Dimension(200, 21));
                damagePanelNameField.setMinimumSize(new java.awt.Dimension(200, 21));
                damagePanelNameField.setPreferredSize(new java.awt.Dimension(200, 21));
                // Feeds damagePanel1Name, the only damage panel name this page sets.
                damagePanelNameField.addFocusListener(damage1FocusListener);

                SpellChecker.register(damagePanelNameField);
                damagePanelNameField.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
                damagePanelRow.add(damagePanelNameField);

                mainPanel.add(damagePanelRow);
                selection1Row.setMaximumSize(new java.awt.Dimension(400, 21));
                selection1Row.setMinimumSize(new java.awt.Dimension(400, 21));
                selection1Row.setPreferredSize(new java.awt.Dimension(400, 21));
                selection1Row.setLayout(new javax.swing.BoxLayout(selection1Row,
                    javax.swing.BoxLayout.LINE_AXIS));

                selection1Label.setText("1st Selection Panel Name:");
                selection1Label.setMaximumSize(new java.awt.Dimension(200, 21));
                selection1Label.setMinimumSize(new java.awt.Dimension(200, 21));
                selection1Label.setPreferredSize(new java.awt.Dimension(200, 21));
                selection1Row.add(selection1Label);

                selection1NameField.setMaximumSize(new java.awt.Dimension(200, 21));
                selection1NameField.setMinimumSize(new java.awt.Dimension(200, 21));
                selection1NameField.setPreferredSize(new java.awt.Dimension(200, 21));
                selection1NameField.addFocusListener(selection1FocusListener);
                SpellChecker.register(selection1NameField);
                selection1NameField.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
                selection1Row.add(selection1NameField);

                mainPanel.add(selection1Row);

                selection2Row.setLayout(new javax.swing.BoxLayout(selection2Row,
                    javax.swing.BoxLayout.LINE_AXIS));

                selection2Label.setText("2nd Selection Panel Name:");
                selection2Label.setMaximumSize(new java.awt.Dimension(200, 21));
                selection2Label.setMinimumSize(new java.awt.Dimension(200, 21));
                selection2Label.setPreferredSize(new java.awt.Dimension(200, 21));
                selection2Row.add(selection2Label);

                selection2NameField.setMaximumSize(new java.awt.Dimension(200, 21));
                selection2NameField.setMinimumSize(new java.awt.Dimension(200, 21));
                selection2NameField.setPreferredSize(new java.awt.Dimension(200, 21));
                // Feeds selectionPanel2Name; this page sets both selection names but only the
                // first damage name.
                selection2NameField.addFocusListener(selection2FocusListener);

                SpellChecker.register(selection2NameField);
                selection2NameField.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
                selection2Row.add(selection2NameField);

                mainPanel.add(selection2Row);

                // The WizardPanel constructor set a BorderLayout and put the buttons at PAGE_END,
                // so the form goes in CENTER between the header and the buttons.
                add(mainPanel, BorderLayout.CENTER);

                headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
                // The HTML text lets the JLabel break the instructions over two lines and centre
                // them.
                headerLabel.setText(
                    "<html><center>Creating A Page With 1 Damage Panel and 2 Selection Panels<br>"
                    +
                    "The Damage Panel name is what will appear on the report.<br><br></center></html>");
                add(headerLabel, BorderLayout.NORTH);
        }

}
