/*
 * Builds a Swing panel of list-editing controls: a column of five buttons on top, an
 * item-separator choice in the middle and a description text field at the bottom. It attaches no
 * listeners itself. Its getters hand out the very component instances placed in the layout, so a
 * caller's handlers and reads act on what is shown.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ItemListEditorPanel extends JPanel {

	JButton deleteButton = new JButton("Delete");
	JButton moveUpButton = new JButton("Move \u2191");
	JButton moveDownButton = new JButton("Move \u2193");
	JButton sortButton = new JButton("Sort");
        JButton addButton = new JButton("Add");
        JTextField descriptionField = new JTextField(15);
        JComboBox separatorCombo = new JComboBox();
        /**
         * Display strings for the separator choices, also used as the combo items, so a caller can
         * compare the selected item against these fields. They are not final, and reassigning one
         * after a panel is built leaves that panel's combo items unchanged.
         */
        public static String commaOption = "Comma";
        public static String bulletOption = "Bullet";
        public static String periodOption = "Period";
        public static String newLineOption = "New Line";
        public static String newLineBulletOption = "New Line & Bullet";
        public static String newBlankLineOption = "New & Blank Line";
        JLabel separatorLabel = new JLabel("<html><center>Item Separator:</center></html>");
        JLabel descriptionLabel = new JLabel("<html><center>Description Text:</center></html>");
    	
	public ItemListEditorPanel(){
		super();
		setLayout(new BorderLayout());
		setAlignmentX(Component.LEFT_ALIGNMENT);               
                
		// Grid of 5 rows by 1 column, so the buttons stack at equal size in the order added: up,
		// down, sort, delete, add.
		JPanel buttonPanel = new JPanel(new GridLayout(5,1));
		buttonPanel.add(moveUpButton);
		buttonPanel.add(moveDownButton);
		buttonPanel.add(sortButton);
		buttonPanel.add(deleteButton);
                buttonPanel.add(addButton);
		add(buttonPanel, BorderLayout.NORTH);
                
                JPanel separatorPanel = new JPanel(new BorderLayout());
                separatorPanel.add(separatorLabel, BorderLayout.NORTH);
                // Item order here sets the combo indexes, from 0 for comma to 5 for
                // new-and-blank-line.
                separatorCombo.addItem(commaOption);
                separatorCombo.addItem(bulletOption);
                separatorCombo.addItem(periodOption);
                separatorCombo.addItem(newLineOption);
                separatorCombo.addItem(newLineBulletOption);
                separatorCombo.addItem(newBlankLineOption);
                separatorPanel.add(separatorCombo, BorderLayout.SOUTH);
                
                add(separatorPanel, BorderLayout.CENTER);
                
                JPanel descriptionPanel = new JPanel(new BorderLayout());
                descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
                descriptionPanel.add(descriptionField, BorderLayout.SOUTH);
                
                add(descriptionPanel, BorderLayout.SOUTH);

		// Minimum of zero width and 150 height: a surrounding layout that honors minimums may
		// narrow the panel but not make it shorter than 150.
		setMinimumSize(new Dimension(0,150));
		validate();
	}
        
        public JTextField getDescriptionField(){
            return descriptionField;
        }
        
        public JComboBox getSeparatorCombo(){
            return separatorCombo;
        }
	
	public JButton getDeleteButton(){
		return this.deleteButton;
	}
	public JButton getMoveUpButton(){
		return this.moveUpButton;
	}	
	public JButton getMoveDownButton(){
		return this.moveDownButton;
	}	
	public JButton getSortButton(){
		return this.sortButton;
	}
	public JButton getAddButton(){
		return this.addButton;
	}
}
