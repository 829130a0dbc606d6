package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * First card of the page wizard: the choice of page layout. The choice is a WizardPanel held one
 * level inside this panel, because Next shows the chosen card on its grandparent, the card panel.
 */
public class StartPage extends JPanel {

    private TypeSelector typeSelector;

    public StartPage() {
        setLayout(new BorderLayout());
        typeSelector = new TypeSelector();
        add(typeSelector, BorderLayout.CENTER);
    }

    public TypeSelector getTypeSelector() {
        return typeSelector;
    }

    /**
     * Lists the six page layouts. Choosing one sets the card Next shows and the layout code.
     */
    public static class TypeSelector extends WizardPanel {

        // card names (as added in PageCardPanel) and their layout codes, in the same order
        static final String[] TYPES = {"1 Damage Panel", "2 Damage Panels", "1 Selection Panel",
            "1 Damage Panel & 1 Selection Panel", "2 Selection Panels", "1 Damage Panel & 2 Selection Panels"};
        static final String[] CODES = {"1DP", "2DP", "1SP", "1DP1SP", "2SP", "1DP2SP"};

        JRadioButton[] typeButtons = new JRadioButton[TYPES.length];

        public TypeSelector() {
            setMaximumSize(new Dimension(400, 300));
            setMinimumSize(new Dimension(400, 300));
            setPreferredSize(new Dimension(400, 300));
            setButtonsEnabled(true, false, true, false);

            JLabel instructionLabel = new JLabel("<html><center>Add A Page<br>Choose the panels the new page will hold, then click Next.<br><br></center></html>", SwingConstants.CENTER);
            add(instructionLabel, BorderLayout.NORTH);

            JPanel choicePanel = new JPanel(new GridLayout(0, 1));
            ButtonGroup group = new ButtonGroup();
            for (int i = 0; i < TYPES.length; i++) {
                final int type = i;
                typeButtons[i] = new JRadioButton(TYPES[i]);
                typeButtons[i].addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        setType(type);
                    }
                });
                group.add(typeButtons[i]);
                choicePanel.add(typeButtons[i]);
            }
            add(choicePanel, BorderLayout.CENTER);
            setType(0);
        }

        /**
         * Selects a layout: 0 to 5 in the order of TYPES.
         */
        public void setType(int type) {
            typeButtons[type].setSelected(true);
            setPanelType(TYPES[type]);
            setLayoutType(CODES[type]);
        }
    }
}
