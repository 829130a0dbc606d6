/*
 * Edits the rating settings of HomeInspectorFrame.templateInfo in a fixed-size panel with two
 * tabs. The Ratings tab has a table over the template's own list of rating names, so a committed
 * cell edit changes that list directly, plus a checkbox initialised from templateInfo.showRatings.
 * The Ratings Options tab has a spacing combo box and a clickable colour swatch, and both write
 * their value back to templateInfo as soon as they change. The constructor reassigns the static
 * includeRatingsBox and ratingNames, so these refer to whichever panel was built last.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class RatingSettingsPanel extends JPanel {

    JTable ratingTable;
    TableModel ratingTableModel;
    /**
     * Static and replaced by each constructor run, so the checkbox it holds belongs to the most
     * recently built panel.
     */
    public static JCheckBox includeRatingsBox;
    /**
     * The empty list here is replaced in the constructor by the template's list.
     */
    public static ArrayList ratingNames = new ArrayList();
    JButton addRatingButton = new JButton("Add Rating");
    JComboBox spacingCombo = new JComboBox();
    JLabel colorSwatch = new JLabel();

    public RatingSettingsPanel() {
        System.out.println("Creating Rating Settings");
        // Maximum, minimum, current and preferred sizes are all set to 500 x 400, so layouts keep
        // this panel at that size.
        this.setMaximumSize(new Dimension(500, 400));
        this.setMinimumSize(new Dimension(500, 400));
        this.setSize(new Dimension(500, 400));
        this.setPreferredSize(new Dimension(500, 400));

        // Use the template's own list of rating names; the table
        // edits that same list.
        ratingNames = HomeInspectorFrame.templateInfo.getRatingNames();

        // CREATE THE RATING TABLE. TO CREATE THE TABLE WE MUST FIRST CREATE ITS MODEL.
        ratingTableModel = new AbstractTableModel() {

            // Column 0 is a display-only "Choice" column and column 1 holds the editable names.
            public int getColumnCount() {
                return 2;
            }

            public int getRowCount() {
                // The row count is read live from the list, so it tracks the list's current size.
                return ratingNames.size();
            }

            public Class getColumnClass(int col) {
                // The class is taken from row 0, so column 0 reports Boolean and shows checkboxes,
                // and column 1 reports String.
                return getValueAt(0, col).getClass();
            }

            public String getColumnName(int col) {
                if (col == 0) {
                    return "Choice";
                } else {
                    return "Rating Name";
                }
            }

            public boolean isCellEditable(int row, int col) {
                if (col == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            public Object getValueAt(int row, int col) {
                if (col == 0) {
                    // The choice cell is always a new false value and is never stored, so every
                    // box shows unchecked.
                    return new Boolean(false);
                } else {
                    return (String) ratingNames.get(row);
                }
            }

            public void setValueAt(Object value, int row, int col) {
                if (col == 1) {
                    // Writes straight into the template's list, so the new name is in templateInfo
                    // once the edit is committed with Enter; edits to column 0 are ignored.
                    ratingNames.set(row, (String) value);
                    fireTableCellUpdated(row, col);
                }
            }
        };

        // Create the rating table using the model
        ratingTable = new JTable(ratingTableModel);

        // Create its scrollpane and give it the table.
        JScrollPane ratingScrollPane = new JScrollPane(ratingTable);
        ratingScrollPane.setPreferredSize(new Dimension(500, 150));

        JLabel ratingNameLabel = new JLabel("<html><center>Choose the names of the ratings you'd like to appear to the left of each section in the report.<br>" +
                " To change a name simply click on it, type in the new name, click enter, then click save when you are done."
                + "<br> The program can handle descriptions of multiple words, but each word should only be 5 characters long. <br>"
                + " If you would like to write something longer we suggest that you use an abbreviation which you explain in an "
                + " added document.<br><br></center></html>",JLabel.CENTER);

        ratingNameLabel.setPreferredSize(new Dimension(500, 150));
        this.setLayout(new BorderLayout());

        // The box starts checked or unchecked according to templateInfo.showRatings.
        includeRatingsBox = new JCheckBox("Check This Box To Include Ratings In The Report", 
                HomeInspectorFrame.templateInfo.showRatings);
        includeRatingsBox.setHorizontalAlignment(SwingConstants.CENTER);
        includeRatingsBox.setPreferredSize(new Dimension(500, 50));

        JPanel ratingsTab = new JPanel(new BorderLayout());

        // In the BorderLayout the instructions take the top, the table takes the bottom and the
        // checkbox fills the centre.
        ratingsTab.add(ratingNameLabel, BorderLayout.NORTH);
        ratingsTab.add(ratingScrollPane, BorderLayout.SOUTH);
        ratingsTab.add(includeRatingsBox,BorderLayout.CENTER);
        ratingsTab.setPreferredSize(new Dimension(500, 400));
        ratingsTab.setMaximumSize(new Dimension(500, 400));
        JTabbedPane tabs = new JTabbedPane();
        tabs.add("Ratings",ratingsTab);
        JPanel optionsTab = new JPanel();
        optionsTab.setLayout(new BoxLayout(optionsTab,BoxLayout.Y_AXIS));
        optionsTab.setPreferredSize(new Dimension(500, 400));
        optionsTab.setMaximumSize(new Dimension(500, 400));

        JPanel optionPanel1 = new JPanel();
        
        optionPanel1.setPreferredSize(new Dimension(500,19));
        optionPanel1.setMaximumSize(new Dimension(500,19));
        optionPanel1.setLayout(new BoxLayout(optionPanel1, BoxLayout.X_AXIS));
        JLabel spacingLabel = new JLabel("<html>&nbsp;&nbsp;Number of Pixels (spacing) Between Rating Boxes</html>");
        spacingLabel.setPreferredSize(new Dimension(400,19));
        spacingLabel.setMaximumSize(new Dimension(400,19));
        optionPanel1.add(spacingLabel);
        // Index i holds the text of i, so a selected index doubles as the spacing value from 0 to
        // 5.
        spacingCombo.setModel(new DefaultComboBoxModel(new String[]{"0", "1", "2", "3", "4", "5"}));
        spacingCombo.setPreferredSize(new Dimension(100,19));
        spacingCombo.setMaximumSize(new Dimension(100,19));
        // setSelectedIndex rejects values below -1 or at least 6 with IllegalArgumentException.
        // Setting it before the listener is added keeps the initial value from being written back.
        spacingCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getRatingSpacing());
        spacingCombo.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                // itemStateChanged fires for both the deselected and the selected item, and each
                // call writes the combo's current selected index.
                onSpacingChanged(e);
            }
        });
        optionPanel1.add(spacingCombo);
        optionPanel1.setPreferredSize(new Dimension(500,19));
        JPanel optionPanel3 = new JPanel();
        
        optionPanel3.setPreferredSize(new Dimension(500,19));
        optionPanel3.setMaximumSize(new Dimension(500,19));
        optionPanel3.setLayout(new BoxLayout(optionPanel3, BoxLayout.X_AXIS));

        JLabel colorLabel = new JLabel("<html>&nbsp;&nbsp;Color of the Rating Boxes</html>");
        colorLabel.setPreferredSize(new Dimension(400,19));
        colorLabel.setMaximumSize(new Dimension(400,19));
        optionPanel3.add(colorLabel);
        colorSwatch.setBackground(HomeInspectorFrame.templateInfo.getRatingColor());
        colorSwatch.setMaximumSize(new Dimension(100,19));
        colorSwatch.setMinimumSize(new Dimension(100,19));
        // The JLabel must be opaque, or its background colour is not painted and the swatch shows
        // nothing.
        colorSwatch.setOpaque(true);
        colorSwatch.setPreferredSize(new Dimension(100,19));
        colorSwatch.addMouseListener(new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent e){
                chooseRatingColor(e);
            }
        });
        // Adding colorLabel a second time moves it within the same parent, so it appears once,
        // just before the swatch.
        optionPanel3.add(colorLabel);
        optionPanel3.add(colorSwatch);
        // A label holding two line breaks acts as a spacer above the two option rows.
        optionsTab.add(new JLabel("<html><br><br></html>"));
        optionsTab.add(optionPanel1);
        optionsTab.add(optionPanel3);
        
        tabs.add("Ratings Options",optionsTab);
        this.add(tabs);
    }
    
    private void chooseRatingColor(MouseEvent e){
        JColorChooser panel = new JColorChooser();
        panel.setColor(HomeInspectorFrame.templateInfo.getRatingColor());
        Object[] options = { "OK", "Cancel"};
        
        // With custom options, showOptionDialog returns the index of the chosen button: 0 for
        // "OK", 1 for "Cancel", or -1 if the dialog is closed.
        int n = JOptionPane.showOptionDialog(this,
            panel,"Rating Box Color",
           JOptionPane.DEFAULT_OPTION,
           JOptionPane.PLAIN_MESSAGE,
           null,options,options[0]);
        // OK_OPTION is 0, which matches the index of "OK"; Cancel or closing leaves the colour
        // unchanged.
        if(n==JOptionPane.OK_OPTION){
            // The template and the swatch both receive the chooser's colour, so the swatch always
            // shows the stored colour.
            HomeInspectorFrame.templateInfo.setRatingColor(panel.getColor());
            this.colorSwatch.setBackground(panel.getColor());
        }
    }
    
    private void onSpacingChanged(ItemEvent evt){
        // The selected index is stored as the spacing because the item at index i is the number i.
        HomeInspectorFrame.templateInfo.setRatingSpacing(spacingCombo.getSelectedIndex());
    }
    
}
