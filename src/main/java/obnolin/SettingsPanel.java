/*
 * Builds a fixed-size settings panel with four tabs (Layout, Item Options, Picture Editing,
 * Security) whose controls are filled from the shared static HomeInspectorFrame.templateInfo and
 * HomeInspectorFrame.companyInfo objects when the panel is constructed. Each listener writes its
 * control's new state straight back into one of those two objects the moment it changes, so there
 * is no separate apply or cancel step; text fields commit only when they lose focus. Every check
 * box and combo box gets its stored value before its listener is attached, which keeps the seeding
 * from writing values back. Two reset buttons copy the stored default separator onto every
 * existing SelectionPanel or DamagePanel2 instance. Line color and text font are picked in modal
 * option dialogs that update companyInfo and then refresh the preview labels here.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Swing panel that edits report-template and company photo-editing settings in place; it keeps no
 * copy of its own, so the shared info objects are its only state.
 */
public class SettingsPanel extends JPanel {
    private JCheckBox alphabetItemsCheck;
    private JPanel lineColorRow;
    private JCheckBox continuousPagesCheck;
    private JTextField coverTitleField;
    private JComboBox damageColumnsCombo;
    private JComboBox damageSeparatorCombo;
    private JCheckBox descriptionCheck;
    private JCheckBox pdfEncryptionCheck;
    private JLabel textOnPhotoLabel;
    private JComboBox headerLayoutCombo;
    private JLabel layoutNoteLabel;
    private JLabel itemNoteLabel;
    private JLabel pictureNoteLabel;
    private JLabel securityNoteLabel;
    /**
     * The only public component, so outside code can reach the text-highlight check box directly;
     * its change listener writes to companyInfo, not templateInfo.
     */
    public JCheckBox photoTextHighlightCheck;
    private JPanel highlightRow;
    private JCheckBox indentDescriptionCheck;
    private JLabel coverTitleLabel;
    private JLabel selectionColumnsSpacerLabel;
    private JLabel headerFooterLabel;
    private JLabel separatorDescLabel;
    private JLabel damageSeparatorDescLabel;
    private JLabel separatorSpacerLabel;
    private JLabel damageSeparatorSpacerLabel;
    private JLabel damageColumnsDescLabel;
    private JLabel damageColumnsSpacerLabel;
    private JLabel selectionColumnsDescLabel;
    private JPanel headerFooterRow;
    private JPanel securityPanel;
    private JPanel selectionSeparatorRow;
    private JPanel damageSeparatorRow;
    private JPanel damageColumnsRow;
    private JPanel selectionColumnsRow;
    private JPanel itemOptionsPanel;
    private JPanel layoutPanel;
    /**
     * Opaque label used as a color swatch: its background shows the photo-editing line color, and
     * clicking it opens pickLineColor.
     */
    private JLabel lineColorSwatch;
    /**
     * Entries are the thicknesses 1 to 10, so a selected index is always the thickness minus one.
     */
    private JComboBox lineThicknessCombo;
    private JTabbedPane tabbedPane;
    private JLabel slideShowLabel;
    private JPanel slideShowRow;
    private JComboBox slideShowCombo;
    private JPanel pictureEditingPanel;
    private JCheckBox agentInfoCheck;
    private JCheckBox companyNameCheck;
    private JCheckBox itemsWithoutCommentsCheck;
    private JButton resetDamageSeparatorsButton;
    private JButton resetDamageColumnsButton;
    private JButton resetSelectionColumnsButton;
    private JButton resetSelectionSeparatorsButton;
    private JCheckBox romanNumeralsCheck;
    private JComboBox selectionColumnsCombo;
    private JComboBox selectionSeparatorCombo;
    private JLabel summaryTitleLabel;
    private JLabel lineThicknessLabel;
    private JLabel lineColorLabel;
    private JLabel textColorLabel;
    private JCheckBox summaryAtEndCheck;
    private JPanel summaryTitleRow;
    private JTextField summaryTitleField;
    private JCheckBox texasCoverCheck;
    private JPanel textColorRow;
    private JPanel lineThicknessRow;
    private JPanel coverTitleRow;
    
    /**
     * Everything is built in buildComponents, which reads templateInfo and companyInfo at once, so
     * both must be populated before this panel is created.
     */
    public SettingsPanel(){  
        buildComponents();
    } 
            
    /**
     * Creates every component first and seeds the stateful ones from stored settings, then sizes,
     * labels and wires each one and adds it to its tab in display order; the order of the add
     * calls is the top-to-bottom order on screen.
     */
    private void buildComponents(){
        tabbedPane = new JTabbedPane();
        layoutPanel = new JPanel();
        layoutNoteLabel = new JLabel();
        continuousPagesCheck = new JCheckBox();
        // Selection is set before the item listener is attached further down, so this seeding does
        // not call onContinuousPagesChanged and write the same value back.
        continuousPagesCheck.setSelected(HomeInspectorFrame.templateInfo.getPrintReportPagesContinuously());
        romanNumeralsCheck = new JCheckBox();
        romanNumeralsCheck.setSelected(HomeInspectorFrame.templateInfo.getUseRomanNumerals());
        alphabetItemsCheck = new JCheckBox();
        alphabetItemsCheck.setSelected(HomeInspectorFrame.templateInfo.getAlphabetForItems());
        texasCoverCheck = new JCheckBox();
        texasCoverCheck.setSelected(HomeInspectorFrame.templateInfo.getTexasCoverPage());
        summaryAtEndCheck = new JCheckBox();
        summaryAtEndCheck.setSelected(HomeInspectorFrame.templateInfo.getSummaryAtEnd());
        companyNameCheck = new JCheckBox();
        companyNameCheck.setSelected(HomeInspectorFrame.templateInfo.getPrintCompanyNameOnCover ());
        agentInfoCheck = new JCheckBox();
        agentInfoCheck.setSelected(HomeInspectorFrame.templateInfo.getPrintAgentInfo ());
        summaryTitleRow = new JPanel();
        summaryTitleLabel = new JLabel();
        // Title fields are seeded with the stored text; their focus listeners, added later, are
        // the only path that writes them back.
        summaryTitleField = new JTextField(); summaryTitleField.setText(HomeInspectorFrame.templateInfo.getSummaryTitle());
        coverTitleRow = new JPanel();
        coverTitleLabel = new JLabel();
        coverTitleField = new JTextField();coverTitleField.setText(HomeInspectorFrame.templateInfo.getCoverTitle());
        headerFooterRow = new JPanel();
        headerFooterLabel = new JLabel();
        // Items and initial selection for this combo are set later, right before its action
        // listener is attached.
        headerLayoutCombo = new JComboBox();
        itemOptionsPanel = new JPanel();
        itemNoteLabel = new JLabel();
        descriptionCheck = new JCheckBox();
        descriptionCheck.setSelected(HomeInspectorFrame.templateInfo.getPrintDescriptionWithNoComments());
        indentDescriptionCheck = new JCheckBox();
        indentDescriptionCheck.setSelected(HomeInspectorFrame.templateInfo.getIndentItemDescription());
        itemsWithoutCommentsCheck = new JCheckBox();
        itemsWithoutCommentsCheck.setSelected(HomeInspectorFrame.templateInfo.getPrintItemsWithNoComments());
        selectionSeparatorRow = new JPanel();
        separatorDescLabel = new JLabel();
        selectionSeparatorCombo = new JComboBox();
        separatorSpacerLabel = new JLabel();
        resetSelectionSeparatorsButton = new JButton();
        damageSeparatorRow = new JPanel();
        damageSeparatorDescLabel = new JLabel();
        damageSeparatorCombo = new JComboBox();
        damageSeparatorSpacerLabel = new JLabel();
        resetDamageSeparatorsButton = new JButton();
        selectionColumnsRow = new JPanel();
        selectionColumnsDescLabel = new JLabel();
        selectionColumnsCombo = new JComboBox();
        selectionColumnsSpacerLabel = new JLabel();
        resetSelectionColumnsButton = new JButton();
        damageColumnsRow = new JPanel();
        damageColumnsDescLabel = new JLabel();
        damageColumnsCombo = new JComboBox();
        damageColumnsSpacerLabel = new JLabel();
        resetDamageColumnsButton = new JButton();
        pictureEditingPanel = new JPanel();
        pictureNoteLabel = new JLabel();
        slideShowRow = new JPanel();
        slideShowLabel = new JLabel();
        slideShowCombo = new JComboBox();
        lineThicknessRow = new JPanel();
        lineThicknessLabel = new JLabel();
        lineThicknessCombo = new JComboBox();
        lineColorRow = new JPanel();
        lineColorLabel = new JLabel();
        lineColorSwatch = new JLabel();
        textColorRow = new JPanel();
        textColorLabel = new JLabel();
        textOnPhotoLabel = new JLabel();
        highlightRow = new JPanel();
        photoTextHighlightCheck = new JCheckBox();
        securityPanel = new JPanel();
        securityNoteLabel = new JLabel();
        pdfEncryptionCheck = new JCheckBox();
        pdfEncryptionCheck.setSelected(HomeInspectorFrame.templateInfo.getPdfEncryption());
        // Prints the inspector name to standard output on every construction; inspectorName must
        // not be null here, because equals is called on it in the next test.
        System.out.println("Inspector Name: " + HomeInspectorFrame.companyInfo.inspectorName);
        //Encryption can not be changed in demo mode
        if(HomeInspectorFrame.companyInfo.inspectorName.equals("DEMO VERSION") || HomeInspectorFrame.companyInfo.inspectorName.equals("")){
            // A disabled check box still shows the stored encryption value, and since it cannot be
            // clicked its action listener never fires, so the stored setting stays as it was.
            pdfEncryptionCheck.setEnabled(false);
        }
        
        // Maximum, minimum and preferred are all 600 by 500, which stops layout managers from
        // stretching or shrinking the panel.
        setMaximumSize(new Dimension(600, 500));
        setMinimumSize(new Dimension(600, 500));
        setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());

        // The tabbed pane is 10 pixels narrower than the panel it sits in.
        tabbedPane.setMaximumSize(new Dimension(590, 500));
        tabbedPane.setMinimumSize(new Dimension(590, 500));
        tabbedPane.setPreferredSize(new Dimension(590, 500));

        layoutPanel.setMaximumSize(new Dimension(590, 410));
        layoutPanel.setMinimumSize(new Dimension(590, 410));
        layoutPanel.setPreferredSize(new Dimension(590, 410));
        // A Y-axis BoxLayout stacks the rows top to bottom in add order and honors each row's
        // maximum size, which is why every row below pins all three sizes.
        layoutPanel.setLayout(new BoxLayout(layoutPanel, BoxLayout.Y_AXIS));

        // HTML text lets the label wrap inside its 490-pixel width; the trailing line breaks leave
        // blank space under the note.
        layoutNoteLabel.setText("<html><body><center>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center><br><br></body></html>");
        layoutNoteLabel.setVerticalAlignment(SwingConstants.TOP);
        layoutNoteLabel.setMaximumSize(new Dimension(490, 60));
        layoutNoteLabel.setMinimumSize(new Dimension(490, 60));
        layoutNoteLabel.setPreferredSize(new Dimension(490, 60));
        layoutNoteLabel.setVerticalTextPosition(SwingConstants.TOP);
        layoutPanel.add(layoutNoteLabel);
        // The accessible name repeats the note without the trailing line breaks.
        layoutNoteLabel.getAccessibleContext().setAccessibleName("<html><body><center>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center></body></html>");

        continuousPagesCheck.setText("<html><body>&nbsp;&nbsp;Print report pages continuously. Do not give each section its own page.&nbsp;</body></html>");
        continuousPagesCheck.setHorizontalAlignment(SwingConstants.LEFT);
        continuousPagesCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        // Only this check box sets a 32-pixel icon-text gap, so its box sits farther from its text
        // than the others.
        continuousPagesCheck.setIconTextGap(32);
        continuousPagesCheck.setMargin(new Insets(0, 0, 0, 0));
        continuousPagesCheck.setMaximumSize(new Dimension(490, 40));
        continuousPagesCheck.setMinimumSize(new Dimension(490, 40));
        // Focus traversal jumps from this check box to descriptionCheck, which lives on the Item
        // Options tab rather than the next row of this one.
        continuousPagesCheck.setNextFocusableComponent(descriptionCheck);
        continuousPagesCheck.setPreferredSize(new Dimension(490, 40));
        // Item listeners fire on both selection and deselection, and the handler reads isSelected
        // rather than the event, so either direction is stored.
        continuousPagesCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onContinuousPagesChanged(evt);
            }
            });
        layoutPanel.add(continuousPagesCheck);
        
        romanNumeralsCheck.setText("<html><body>&nbsp;&nbsp;Use roman numerals instead of integers for labeling areas (required for Texas).</body></html>");
        // LEADING places the text before the box, matching the LEFT text position used on the
        // other rows.
        romanNumeralsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        romanNumeralsCheck.setMargin(new Insets(0, 0, 0, 0));
        romanNumeralsCheck.setMaximumSize(new Dimension(490, 40));
        romanNumeralsCheck.setMinimumSize(new Dimension(490, 40));
        romanNumeralsCheck.setPreferredSize(new Dimension(490, 40));
        romanNumeralsCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onRomanNumeralsChanged(evt);
            }
            });
        layoutPanel.add(romanNumeralsCheck);

        alphabetItemsCheck.setText("<html><body>&nbsp;&nbsp;Use letters instead of numbers when listing items within an area (required for Texas).</body></html>");
        alphabetItemsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        alphabetItemsCheck.setMargin(new Insets(0, 0, 0, 0));
        alphabetItemsCheck.setMaximumSize(new Dimension(490, 40));
        alphabetItemsCheck.setMinimumSize(new Dimension(490, 40));
        alphabetItemsCheck.setPreferredSize(new Dimension(490, 40));
        alphabetItemsCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onAlphabetChanged(evt);
            }
            });
        layoutPanel.add(alphabetItemsCheck);

        // Unlike its neighbours, this HTML label text has no closing body or html tags.
        texasCoverCheck.setText("<html><body>&nbsp;&nbsp;Use the Texas format cover page.");
        texasCoverCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        texasCoverCheck.setMargin(new Insets(0, 0, 0, 0));
        texasCoverCheck.setMaximumSize(new Dimension(490, 40));
        texasCoverCheck.setMinimumSize(new Dimension(490, 40));
        texasCoverCheck.setPreferredSize(new Dimension(490, 40));
        texasCoverCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onTexasCoverChanged(evt);
            }
            });
        layoutPanel.add(texasCoverCheck);

        summaryAtEndCheck.setText("<html><body>&nbsp;&nbsp;Print summary page at the end of the report (required in Texas).</body></html>");
        summaryAtEndCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        summaryAtEndCheck.setMargin(new Insets(0, 0, 0, 0));
        summaryAtEndCheck.setMaximumSize(new Dimension(490, 40));
        summaryAtEndCheck.setMinimumSize(new Dimension(490, 40));
        summaryAtEndCheck.setPreferredSize(new Dimension(490, 40));
        summaryAtEndCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onSummaryAtEndChanged(evt);
            }
            });
        layoutPanel.add(summaryAtEndCheck);

        companyNameCheck.setText("<html><body>&nbsp;Print the company name on the cover page.</body></html>");
        companyNameCheck.setHorizontalAlignment(SwingConstants.LEFT);
        companyNameCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        companyNameCheck.setMaximumSize(new Dimension(490, 40));
        companyNameCheck.setMinimumSize(new Dimension(490, 40));
        companyNameCheck.setPreferredSize(new Dimension(490, 40));
        companyNameCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onCompanyNameChanged(evt);
            }
            });
        layoutPanel.add(companyNameCheck);

        agentInfoCheck.setText(" Print agent information on cover page");
        agentInfoCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        agentInfoCheck.setMaximumSize(new Dimension(490, 40));
        agentInfoCheck.setMinimumSize(new Dimension(490, 40));
        agentInfoCheck.setPreferredSize(new Dimension(490, 40));
        // Storing the agent-info flag is done by this item listener; the action listener added
        // next is wired separately.
        agentInfoCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onAgentInfoChanged(evt);
            }
            });
        agentInfoCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                onAgentInfoAction(evt);
            }
        });
        layoutPanel.add(agentInfoCheck);
        
        summaryTitleRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        summaryTitleRow.setMaximumSize(new Dimension(490, 30));
        summaryTitleRow.setMinimumSize(new Dimension(490, 30));
        summaryTitleRow.setPreferredSize(new Dimension(490, 30));
        // LINE_AXIS puts the label and the text field side by side in add order.
        summaryTitleRow.setLayout(new BoxLayout(summaryTitleRow, BoxLayout.LINE_AXIS));

        summaryTitleLabel.setText("  Summary Page Title:");
        summaryTitleLabel.setMaximumSize(new Dimension(150, 125));
        summaryTitleLabel.setMinimumSize(new Dimension(150, 18));
        summaryTitleLabel.setPreferredSize(new Dimension(150, 18));
        summaryTitleRow.add(summaryTitleLabel);

        summaryTitleField.setMaximumSize(new Dimension(300, 19));
        summaryTitleField.setMinimumSize(new Dimension(300, 19));
        summaryTitleField.setPreferredSize(new Dimension(300, 19));
        // The summary title is written only when the field loses focus, so text typed while focus
        // never leaves the field is not stored.
        summaryTitleField.addFocusListener(new FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                onSummaryTitleFocusLost(evt);
            }
            });
        summaryTitleRow.add(summaryTitleField);

        layoutPanel.add(summaryTitleRow);
        
        coverTitleRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        coverTitleRow.setMaximumSize(new Dimension(490, 30));
        coverTitleRow.setMinimumSize(new Dimension(490, 30));
        coverTitleRow.setPreferredSize(new Dimension(490, 30));
        coverTitleRow.setLayout(new BoxLayout(coverTitleRow, BoxLayout.X_AXIS));

        coverTitleLabel.setText("  Cover Page Title:");
        coverTitleLabel.setMaximumSize(new Dimension(150, 18));
        coverTitleLabel.setMinimumSize(new Dimension(150, 18));
        coverTitleLabel.setPreferredSize(new Dimension(150, 18));
        coverTitleRow.add(coverTitleLabel);
        
        
        
        coverTitleField.setMaximumSize(new Dimension(300, 19));
        coverTitleField.setMinimumSize(new Dimension(300, 19));
        coverTitleField.setPreferredSize(new Dimension(300, 19));
        // Same focus-lost commit as the summary title: the cover title is stored only when focus
        // leaves this field.
        coverTitleField.addFocusListener(new FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                onCoverTitleFocusLost(evt);
            }
            });
        coverTitleRow.add(coverTitleField);

        layoutPanel.add(coverTitleRow);
        
        headerFooterRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        headerFooterRow.setMaximumSize(new Dimension(490, 30));
        headerFooterRow.setMinimumSize(new Dimension(490, 30));
        headerFooterRow.setPreferredSize(new Dimension(490, 30));
        headerFooterRow.setLayout(new BoxLayout(headerFooterRow, BoxLayout.X_AXIS));

        headerFooterLabel.setText("  Header & Footer:");
        headerFooterLabel.setMaximumSize(new Dimension(125, 18));
        headerFooterLabel.setMinimumSize(new Dimension(125, 18));
        headerFooterLabel.setPreferredSize(new Dimension(121, 18));
        headerFooterRow.add(headerFooterLabel);

        // The stored header layout is the item's index, so index 0 is the first string and index 1
        // the second; reordering these strings changes what existing templates display.
        headerLayoutCombo.setModel(new DefaultComboBoxModel(new String[] { "Top:Company Name/Client Address, Bottom:Empty", "Top:Client Name/Job Address, Bottom:Company Name/Inspector" }));
        headerLayoutCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
        headerLayoutCombo.setMaximumSize(new Dimension(325, 19));
        headerLayoutCombo.setMinimumSize(new Dimension(325, 19));
        headerLayoutCombo.setPreferredSize(new Dimension(325, 19));
        // JComboBox throws IllegalArgumentException for an index below -1 or at or above the item
        // count, so a stored layout outside 0 to 1 would stop construction here.
        headerLayoutCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getReportHeaderLayout());
        // Attached after setSelectedIndex so the seeding does not call onHeaderLayoutChanged.
        headerLayoutCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onHeaderLayoutChanged(evt);
            }
            });
        headerFooterRow.add(headerLayoutCombo);

        layoutPanel.add(headerFooterRow);
        
        tabbedPane.addTab("Layout", layoutPanel);
        
        itemOptionsPanel.setMaximumSize(new Dimension(175, 21));
        itemOptionsPanel.setMinimumSize(new Dimension(175, 21));
        itemOptionsPanel.setPreferredSize(new Dimension(175, 21));
        itemOptionsPanel.setLayout(new BoxLayout(itemOptionsPanel, BoxLayout.Y_AXIS));

        itemNoteLabel.setText("<html><body><center>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center><br><br></body></html>");
        itemNoteLabel.setVerticalAlignment(SwingConstants.TOP);
        itemNoteLabel.setMaximumSize(new Dimension(490, 60));
        itemNoteLabel.setMinimumSize(new Dimension(490, 60));
        itemNoteLabel.setPreferredSize(new Dimension(490, 60));
        itemNoteLabel.setVerticalTextPosition(SwingConstants.TOP);
        itemOptionsPanel.add(itemNoteLabel);

        // Seeded from getPrintDescriptionWithNoComments, and the handler writes the same template
        // property back.
        descriptionCheck.setText("<html><body>&nbsp;&nbsp;Print item description (i.e. Comments, Materials) even if no items are selected.</body></html>");
        descriptionCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        descriptionCheck.setMargin(new Insets(0, 0, 0, 0));
        descriptionCheck.setMaximumSize(new Dimension(490, 40));
        descriptionCheck.setMinimumSize(new Dimension(490, 40));
        descriptionCheck.setPreferredSize(new Dimension(490, 40));
        descriptionCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onDescriptionChanged(evt);
            }
            });
        itemOptionsPanel.add(descriptionCheck);
        
        indentDescriptionCheck.setText("<html>&nbsp;&nbsp;Indent item description to line up with comments and only show ratings at the top of each section. (required in Texas).</html>");
        indentDescriptionCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        indentDescriptionCheck.setMargin(new Insets(0, 0, 0, 0));
        indentDescriptionCheck.setMaximumSize(new Dimension(490, 40));
        indentDescriptionCheck.setMinimumSize(new Dimension(490, 40));
        indentDescriptionCheck.setPreferredSize(new Dimension(490, 40));
        indentDescriptionCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onIndentChanged(evt);
            }
            });
        itemOptionsPanel.add(indentDescriptionCheck);

        itemsWithoutCommentsCheck.setText("  Print items even if there are no comments selected.  ");
        itemsWithoutCommentsCheck.setHorizontalTextPosition(SwingConstants.LEADING);
        itemsWithoutCommentsCheck.setMargin(new Insets(0, 0, 0, 0));
        itemsWithoutCommentsCheck.setMaximumSize(new Dimension(490, 40));
        itemsWithoutCommentsCheck.setMinimumSize(new Dimension(490, 40));
        itemsWithoutCommentsCheck.setPreferredSize(new Dimension(490, 40));
        itemsWithoutCommentsCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onItemsWithoutCommentsChanged(evt);
            }
            });
        itemOptionsPanel.add(itemsWithoutCommentsCheck);
        
        selectionSeparatorRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        selectionSeparatorRow.setMaximumSize(new Dimension(490, 60));
        selectionSeparatorRow.setMinimumSize(new Dimension(490, 60));
        selectionSeparatorRow.setPreferredSize(new Dimension(490, 60));
        selectionSeparatorRow.setLayout(new BoxLayout(selectionSeparatorRow, BoxLayout.X_AXIS));

        // Six separator names follow; the index chosen is what SelectionPanel.separatorChoice
        // receives when the reset button is used.
        separatorDescLabel.setText("<html>&nbsp;&nbsp;The default selection panel item separator, used when creating a new selection panel.</html>");
        separatorDescLabel.setMaximumSize(new Dimension(200, 60));
        separatorDescLabel.setMinimumSize(new Dimension(200, 60));
        separatorDescLabel.setPreferredSize(new Dimension(200, 60));
        selectionSeparatorRow.add(separatorDescLabel);

        // The same six names in the same order are used for the damage separator combo, so an
        // index means the same separator in both.
        selectionSeparatorCombo.setModel(new DefaultComboBoxModel(new String[] { "Comma", "Bullet", "Period", "New Line", "New Line & Bullet", "New & Blank Line" }));
        selectionSeparatorCombo.setMaximumSize(new Dimension(100, 19));
        selectionSeparatorCombo.setMinimumSize(new Dimension(100, 19));
        selectionSeparatorCombo.setPreferredSize(new Dimension(100, 19));
        // A stored separator outside 0 to 5 would make setSelectedIndex throw during construction.
        selectionSeparatorCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getSelectionPanelDefaultSeparator());
        selectionSeparatorCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSelectionSeparatorChanged(evt);
            }
            });
        selectionSeparatorRow.add(selectionSeparatorCombo);

        // A one-space label acts as a small horizontal gap between the combo box and the reset
        // button.
        separatorSpacerLabel.setText(" ");
        selectionSeparatorRow.add(separatorSpacerLabel);

        // The button pushes the stored default separator onto every selection panel that already
        // exists, not only onto new ones.
        resetSelectionSeparatorsButton.setText("Reset Selection Panels");
        resetSelectionSeparatorsButton.setMaximumSize(new Dimension(175, 21));
        resetSelectionSeparatorsButton.setMinimumSize(new Dimension(175, 21));
        resetSelectionSeparatorsButton.setPreferredSize(new Dimension(175, 21));
        resetSelectionSeparatorsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetSelectionSeparators(evt);
            }
            });
        selectionSeparatorRow.add(resetSelectionSeparatorsButton);

        itemOptionsPanel.add(selectionSeparatorRow);
        
        damageSeparatorRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        damageSeparatorRow.setMaximumSize(new Dimension(490, 60));
        damageSeparatorRow.setMinimumSize(new Dimension(490, 60));
        damageSeparatorRow.setPreferredSize(new Dimension(490, 60));
        damageSeparatorRow.setLayout(new BoxLayout(damageSeparatorRow, BoxLayout.X_AXIS));

        damageSeparatorDescLabel.setText("<html>&nbsp;&nbsp;The default damage panel item separator, used when creating a new damage panel.</html>");
        damageSeparatorDescLabel.setMaximumSize(new Dimension(200, 60));
        damageSeparatorDescLabel.setMinimumSize(new Dimension(200, 60));
        damageSeparatorDescLabel.setPreferredSize(new Dimension(200, 60));
        damageSeparatorRow.add(damageSeparatorDescLabel);

        // Damage panels share the selection panels' separator list, and the stored value is the
        // index into it.
        damageSeparatorCombo.setModel(new DefaultComboBoxModel(new String[] { "Comma", "Bullet", "Period", "New Line", "New Line & Bullet", "New & Blank Line" }));
        damageSeparatorCombo.setMaximumSize(new Dimension(100, 18));
        damageSeparatorCombo.setMinimumSize(new Dimension(100, 18));
        damageSeparatorCombo.setPreferredSize(new Dimension(100, 18));
        damageSeparatorCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getDamagePanelDefaultSeparator());
        damageSeparatorCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDamageSeparatorChanged(evt);
            }
            });
        damageSeparatorRow.add(damageSeparatorCombo);

        damageSeparatorSpacerLabel.setText(" ");
        damageSeparatorRow.add(damageSeparatorSpacerLabel);

        resetDamageSeparatorsButton.setText("Reset Damage Panels");
        resetDamageSeparatorsButton.setMaximumSize(new Dimension(175, 21));
        resetDamageSeparatorsButton.setMinimumSize(new Dimension(175, 21));
        resetDamageSeparatorsButton.setPreferredSize(new Dimension(175, 21));
        resetDamageSeparatorsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetDamageSeparators(evt);
            }
            });
        damageSeparatorRow.add(resetDamageSeparatorsButton);

        itemOptionsPanel.add(damageSeparatorRow);
        
        selectionColumnsRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        selectionColumnsRow.setMaximumSize(new Dimension(490, 60));
        selectionColumnsRow.setMinimumSize(new Dimension(490, 60));
        selectionColumnsRow.setPreferredSize(new Dimension(490, 60));
        selectionColumnsRow.setLayout(new BoxLayout(selectionColumnsRow, BoxLayout.X_AXIS));

        selectionColumnsDescLabel.setText("<html>&nbsp;&nbsp;The default number of column narrative displayed in a new selection panel.</html>");
        selectionColumnsDescLabel.setMaximumSize(new Dimension(200, 60));
        selectionColumnsDescLabel.setMinimumSize(new Dimension(200, 60));
        selectionColumnsDescLabel.setPreferredSize(new Dimension(200, 60));
        selectionColumnsRow.add(selectionColumnsDescLabel);

        // Auto Adjust takes index 0, so for the numeric entries the index equals the column count:
        // choosing "3" stores 3, and choosing Auto Adjust stores 0.
        selectionColumnsCombo.setModel(new DefaultComboBoxModel(new String[] { "Auto Adjust", "1", "2", "3", "4" }));
        selectionColumnsCombo.setMaximumSize(new Dimension(100, 19));
        selectionColumnsCombo.setMinimumSize(new Dimension(100, 19));
        selectionColumnsCombo.setPreferredSize(new Dimension(100, 19));
        // A stored column value outside 0 to 4 would make setSelectedIndex throw here.
        selectionColumnsCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getSelectionPanelDefaultNumColumns());
        selectionColumnsCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSelectionColumnsChanged(evt);
            }
            });
        selectionColumnsRow.add(selectionColumnsCombo);

        selectionColumnsSpacerLabel.setText(" ");
        selectionColumnsRow.add(selectionColumnsSpacerLabel);

        resetSelectionColumnsButton.setText("Reset Selection Panels");
        resetSelectionColumnsButton.setMaximumSize(new Dimension(175, 21));
        resetSelectionColumnsButton.setMinimumSize(new Dimension(175, 21));
        resetSelectionColumnsButton.setPreferredSize(new Dimension(175, 21));
        resetSelectionColumnsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onResetSelectionColumns(evt);
            }
            });
        selectionColumnsRow.add(resetSelectionColumnsButton);

        itemOptionsPanel.add(selectionColumnsRow);
        
        damageColumnsRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        damageColumnsRow.setMaximumSize(new Dimension(490, 60));
        damageColumnsRow.setMinimumSize(new Dimension(490, 60));
        damageColumnsRow.setPreferredSize(new Dimension(490, 60));
        damageColumnsRow.setLayout(new BoxLayout(damageColumnsRow, BoxLayout.X_AXIS));

        damageColumnsDescLabel.setText("<html>&nbsp;&nbsp;The default number of column narratives displayed in a new damage panel.</html>");
        damageColumnsDescLabel.setMaximumSize(new Dimension(200, 60));
        damageColumnsDescLabel.setMinimumSize(new Dimension(200, 60));
        damageColumnsDescLabel.setPreferredSize(new Dimension(200, 60));
        damageColumnsRow.add(damageColumnsDescLabel);

        // With five entries and at most four visible rows, the popup list scrolls to reach the
        // last entry.
        damageColumnsCombo.setMaximumRowCount(4);
        // Same index scheme as the selection column combo: 0 is Auto Adjust and 1 to 4 are literal
        // column counts.
        damageColumnsCombo.setModel(new DefaultComboBoxModel(new String[] { "Auto Adjust", "1", "2", "3", "4" }));
        damageColumnsCombo.setMaximumSize(new Dimension(100, 18));
        damageColumnsCombo.setMinimumSize(new Dimension(100, 18));
        damageColumnsCombo.setPreferredSize(new Dimension(100, 18));
        damageColumnsCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getDamagePanelDefaultNumColumns());
        damageColumnsCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDamageColumnsChanged(evt);
            }
            });
        damageColumnsRow.add(damageColumnsCombo);

        damageColumnsSpacerLabel.setText(" ");
        damageColumnsRow.add(damageColumnsSpacerLabel);

        resetDamageColumnsButton.setText("Reset Damage Panels");
        resetDamageColumnsButton.setMaximumSize(new Dimension(175, 21));
        resetDamageColumnsButton.setMinimumSize(new Dimension(175, 21));
        resetDamageColumnsButton.setPreferredSize(new Dimension(175, 21));
        resetDamageColumnsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onResetDamageColumns(evt);
            }
            });
        damageColumnsRow.add(resetDamageColumnsButton);

        itemOptionsPanel.add(damageColumnsRow);

        tabbedPane.addTab("Item Options", itemOptionsPanel);

        pictureEditingPanel.setMaximumSize(new Dimension(590, 410));
        pictureEditingPanel.setMinimumSize(new Dimension(590, 410));
        pictureEditingPanel.setPreferredSize(new Dimension(590, 410));
        pictureEditingPanel.setLayout(new BoxLayout(pictureEditingPanel, BoxLayout.Y_AXIS));

        // The picture tab note is 80 pixels tall, taller than the other tabs' notes, to fit its
        // extra opening sentence.
        pictureNoteLabel.setText("<html><body><center>This section is to change the default options when editing a picture. <br>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center><br><br><br /></body></html>");
        pictureNoteLabel.setVerticalAlignment(SwingConstants.TOP);
        pictureNoteLabel.setMaximumSize(new Dimension(490, 80));
        pictureNoteLabel.setMinimumSize(new Dimension(490, 80));
        pictureNoteLabel.setPreferredSize(new Dimension(490, 80));
        pictureNoteLabel.setVerticalTextPosition(SwingConstants.TOP);
        pictureEditingPanel.add(pictureNoteLabel);
        
        slideShowRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        slideShowRow.setMaximumSize(new Dimension(490, 30));
        slideShowRow.setMinimumSize(new Dimension(490, 30));
        slideShowRow.setPreferredSize(new Dimension(490, 30));
        slideShowRow.setLayout(new BoxLayout(slideShowRow, BoxLayout.X_AXIS));

        slideShowLabel.setText("<html><body>&nbsp;&nbsp;Photo slide show layout (appearance when editing report)</body></html>");
        slideShowLabel.setMaximumSize(new Dimension(300, 40));
        slideShowLabel.setMinimumSize(new Dimension(300, 40));
        slideShowLabel.setPreferredSize(new Dimension(300, 40));
        slideShowRow.add(slideShowLabel);

        slideShowCombo.setMaximumRowCount(3);
        // The stored photo report layout is the index into these three entries, with 0 meaning
        // Off.
        slideShowCombo.setModel(new DefaultComboBoxModel(new String[] { "Off", "Right of Red/Black", "Swap with Red/Black" }));
        slideShowCombo.setMaximumSize(new Dimension(150, 19));
        slideShowCombo.setMinimumSize(new Dimension(150, 19));
        slideShowCombo.setPreferredSize(new Dimension(150, 19));
        // The combo is seeded from templateInfo, but the line and text settings further down on
        // this tab come from companyInfo instead.
        slideShowCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getPhotoReportLayout());
        slideShowCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSlideShowLayoutChanged(evt);
            }
            });
        slideShowRow.add(slideShowCombo);

        pictureEditingPanel.add(slideShowRow);
        
        
        lineThicknessRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        lineThicknessRow.setMaximumSize(new Dimension(490, 30));
        lineThicknessRow.setMinimumSize(new Dimension(490, 30));
        lineThicknessRow.setPreferredSize(new Dimension(490, 30));
        lineThicknessRow.setLayout(new BoxLayout(lineThicknessRow, BoxLayout.LINE_AXIS));

        lineThicknessLabel.setText("<html><body>&nbsp;&nbsp;Default Line Thickness for Arrows, Rectangles, Lines, etc (in pixels):</body></html>");
        lineThicknessLabel.setMaximumSize(new Dimension(375, 40));
        lineThicknessLabel.setMinimumSize(new Dimension(375, 40));
        lineThicknessLabel.setPreferredSize(new Dimension(375, 40));
        lineThicknessRow.add(lineThicknessLabel);

        lineThicknessCombo.setModel(new DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }));
        // This index 4 ("5") is only a placeholder; it is replaced below by the stored thickness
        // before the listener is attached.
        lineThicknessCombo.setSelectedIndex(4);
        lineThicknessCombo.setMaximumSize(new Dimension(75, 19));
        lineThicknessCombo.setMinimumSize(new Dimension(75, 19));
        lineThicknessCombo.setPreferredSize(new Dimension(75, 19));
        //Subtract off 1 because the text field has 1-10 and we want index 0-9
        lineThicknessCombo.setSelectedIndex(HomeInspectorFrame.companyInfo.getLineThickness() - 1);
        lineThicknessCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onLineThicknessChanged(evt);
            }
            });
        lineThicknessRow.add(lineThicknessCombo);

        pictureEditingPanel.add(lineThicknessRow);

        lineColorRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        lineColorRow.setMaximumSize(new Dimension(490, 30));
        lineColorRow.setMinimumSize(new Dimension(490, 30));
        lineColorRow.setPreferredSize(new Dimension(490, 30));
        lineColorRow.setLayout(new BoxLayout(lineColorRow, BoxLayout.LINE_AXIS));

        lineColorLabel.setText("<html><body>&nbsp;&nbsp;Default Line Color for Arrows, Rectangles, Lines, etc:</body></html>");
        lineColorLabel.setMaximumSize(new Dimension(375, 18));
        lineColorLabel.setMinimumSize(new Dimension(375, 18));
        lineColorLabel.setPreferredSize(new Dimension(375, 18));
        lineColorRow.add(lineColorLabel);

        // The red background is overwritten a few lines down by the stored color, so it shows only
        // if that setting is never applied.
        lineColorSwatch.setBackground(new Color(255, 0, 0));
        lineColorSwatch.setMaximumSize(new Dimension(75, 18));
        lineColorSwatch.setMinimumSize(new Dimension(75, 18));
        // JLabel is not opaque by default, and without this its background color, the whole point
        // of the swatch, would not be painted.
        lineColorSwatch.setOpaque(true);
        lineColorSwatch.setPreferredSize(new Dimension(75, 18));
        //Use the existing default
        lineColorSwatch.setBackground(HomeInspectorFrame.companyInfo.getPhotoEditingColor());

        // A label fires no action events, so a mouse listener is what makes the swatch clickable.
        lineColorSwatch.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                pickLineColor(evt);
            }
            });
        lineColorRow.add(lineColorSwatch);

        pictureEditingPanel.add(lineColorRow);

        textColorRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        textColorRow.setMaximumSize(new Dimension(490, 30));
        textColorRow.setMinimumSize(new Dimension(490, 30));
        textColorRow.setPreferredSize(new Dimension(490, 30));
        textColorRow.setLayout(new BoxLayout(textColorRow, BoxLayout.LINE_AXIS));

        textColorLabel.setText("<html><body>&nbsp;&nbsp;Default Text Color When Editing Photos</body></html>");
        textColorLabel.setMaximumSize(new Dimension(325, 18));
        textColorLabel.setMinimumSize(new Dimension(325, 18));
        textColorLabel.setPreferredSize(new Dimension(325, 18));
        textColorRow.add(textColorLabel);

        //Set this to correct background color
        textOnPhotoLabel.setBackground(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getBackgroundColor());
        //Sets the font to the appropriate face and point size
        textOnPhotoLabel.setFont(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getAWTFont());
        // Background, font and foreground all come from the same photo-editing font object, so the
        // label previews text exactly as it will be styled on a photo.
        textOnPhotoLabel.setForeground(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getFontColor());
        textOnPhotoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textOnPhotoLabel.setText("Text on Photo");
        textOnPhotoLabel.setMaximumSize(new Dimension(125, 24));
        textOnPhotoLabel.setMinimumSize(new Dimension(125, 24));
        // Opaque so the font object's background color actually paints behind the sample text.
        textOnPhotoLabel.setOpaque(true);
        textOnPhotoLabel.setPreferredSize(new Dimension(125, 24));
        // Clicking the sample opens editTextFont, which refreshes these same three properties
        // afterwards.
        textOnPhotoLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                editTextFont(evt);
            }
            });
        textColorRow.add(textOnPhotoLabel);

        pictureEditingPanel.add(textColorRow);

        highlightRow.setAlignmentX(Component.LEFT_ALIGNMENT);
        highlightRow.setMaximumSize(new Dimension(490, 30));
        highlightRow.setMinimumSize(new Dimension(490, 30));
        highlightRow.setPreferredSize(new Dimension(490, 30));
        highlightRow.setLayout(new BoxLayout(highlightRow, BoxLayout.LINE_AXIS));

        // Seeded before the change listener is attached, so the initial selection does not trigger
        // a write.
        photoTextHighlightCheck.setSelected(HomeInspectorFrame.companyInfo.getUsePhotoTextHighlight());
        photoTextHighlightCheck.setText("Use Text Highlight When Writing On Photo");
        photoTextHighlightCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        photoTextHighlightCheck.setInheritsPopupMenu(true);
        // A ChangeListener fires on every button model change, including rollover and press, not
        // only on selection; each call just copies isSelected, so the repeats store the same
        // value.
        photoTextHighlightCheck.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                onTextHighlightChanged(evt);
            }
            });
        highlightRow.add(photoTextHighlightCheck);

        pictureEditingPanel.add(highlightRow);

        tabbedPane.addTab("Picture Editing", pictureEditingPanel);

        // The security tab is only 123 pixels tall, most of it taken by the 100-pixel note label.
        securityPanel.setMaximumSize(new Dimension(590, 123));
        securityPanel.setMinimumSize(new Dimension(590, 123));
        securityPanel.setPreferredSize(new Dimension(590, 123));
        securityPanel.setLayout(new BoxLayout(securityPanel, BoxLayout.Y_AXIS));

        securityNoteLabel.setText("<html><body><center>This section affects the security of the PDF report. It is highly recommended that you leave encryption on to secure your report so that clients cannot make changes to the PDF without hacking it. The process of hacking a PDF is arguably illegal due to the DCMA and other laws and as such provides an extra layer of security. Whether it's illegal for your clients would depend on the country you are in and any local laws. This option is not changeable when using the Demo mode of the program.</center><br><br><br /></body></html>");
        securityNoteLabel.setVerticalAlignment(SwingConstants.TOP);
        securityNoteLabel.setMaximumSize(new Dimension(490, 100));
        securityNoteLabel.setMinimumSize(new Dimension(490, 100));
        securityNoteLabel.setPreferredSize(new Dimension(490, 100));
        securityNoteLabel.setVerticalTextPosition(SwingConstants.TOP);
        securityPanel.add(securityNoteLabel);

        
        pdfEncryptionCheck.setText("<html>&nbsp;&nbsp;Leave PDF encryption on so that the PDF can not be edited.</html>");
        pdfEncryptionCheck.setHorizontalTextPosition(SwingConstants.LEFT);
        // Action events come only from user clicks, not from setSelected, so the seeding above
        // does not reach onPdfEncryptionChanged, and a disabled box never does.
        pdfEncryptionCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPdfEncryptionChanged(evt);
            }
            });
        securityPanel.add(pdfEncryptionCheck);

        tabbedPane.addTab("Security", securityPanel);

        // PAGE_START puts the tabbed pane at the top of the BorderLayout and gives it its
        // preferred height.
        add(tabbedPane, BorderLayout.PAGE_START);
    }    

    /**
     * Like the other check-box handlers, this ignores the event and reads the control's current
     * state, so it stores the right value whichever way the box was toggled.
     */
    private void onIndentChanged(ItemEvent evt) {
        HomeInspectorFrame.templateInfo.setIndentItemDescription(indentDescriptionCheck.isSelected());
    }

    private void onSummaryAtEndChanged(ItemEvent evt) {
        HomeInspectorFrame.templateInfo.setSummaryAtEnd(summaryAtEndCheck.isSelected());
    }

    private void onTexasCoverChanged(ItemEvent evt) {
        HomeInspectorFrame.templateInfo.setTexasCoverPage(texasCoverCheck.isSelected());
    }

    /**
     * Stores the letters-for-items flag that the Layout tab offers next to the roman-numeral
     * option.
     */
    private void onAlphabetChanged(ItemEvent evt) {
        HomeInspectorFrame.templateInfo.setAlphabetForItems(alphabetItemsCheck.isSelected());
    }

    private void onRomanNumeralsChanged(ItemEvent evt) {
        HomeInspectorFrame.templateInfo.setUseRomanNumerals(romanNumeralsCheck.isSelected());
    }

    /**
     * The text is stored exactly as typed, untrimmed, and an empty field stores an empty title.
     */
    private void onSummaryTitleFocusLost(java.awt.event.FocusEvent evt) {
        HomeInspectorFrame.templateInfo.setSummaryTitle(summaryTitleField.getText());
    }

    /**
     * Prints the stored value before and after the write to standard output, which shows whether
     * the setter took effect.
     */
    private void onItemsWithoutCommentsChanged(ItemEvent evt) {
        System.out.println("Comments Before: " + HomeInspectorFrame.templateInfo.getPrintItemsWithNoComments());
        HomeInspectorFrame.templateInfo.setPrintItemsWithNoComments(itemsWithoutCommentsCheck.isSelected());
        System.out.println("Comments After: " + HomeInspectorFrame.templateInfo.getPrintItemsWithNoComments());
    }

    /**
     * Same before-and-after tracing as the items handler, for the description flag.
     */
    private void onDescriptionChanged(ItemEvent evt) {
        System.out.println("Description Before: " + HomeInspectorFrame.templateInfo.getPrintDescriptionWithNoComments());
        HomeInspectorFrame.templateInfo.setPrintDescriptionWithNoComments(descriptionCheck.isSelected());
        System.out.println("Description After: " + HomeInspectorFrame.templateInfo.getPrintDescriptionWithNoComments());
    }

    /**
     * Same before-and-after tracing, for the continuous-pages flag.
     */
    private void onContinuousPagesChanged(ItemEvent evt) {
        System.out.println("Continuous Before: " + HomeInspectorFrame.templateInfo.getPrintReportPagesContinuously());
        HomeInspectorFrame.templateInfo.setPrintReportPagesContinuously(continuousPagesCheck.isSelected());
        System.out.println("Continuous After: " + HomeInspectorFrame.templateInfo.getPrintReportPagesContinuously());
    }

    private void onCoverTitleFocusLost(java.awt.event.FocusEvent evt) {
        HomeInspectorFrame.templateInfo.setCoverTitle(coverTitleField.getText());
    }

    /**
     * Stores the selected index, 0 or 1, as the header layout code.
     */
    private void onHeaderLayoutChanged(ActionEvent evt) {
        HomeInspectorFrame.templateInfo.setReportHeaderLayout(headerLayoutCombo.getSelectedIndex());
    }

    private void onLineThicknessChanged(ActionEvent evt) {
        // Reverses the minus-one mapping used at seeding: index 4 stores a thickness of 5.
        HomeInspectorFrame.companyInfo.setLineThickness(lineThicknessCombo.getSelectedIndex() + 1);
    }

    /**
     * Opens a color chooser preset to the stored line color inside a modal option dialog, and
     * stores the new color and updates the swatch only if OK is chosen.
     */
    private void pickLineColor(MouseEvent evt) {
        JColorChooser colorChooser = new JColorChooser();
        //Default the color chooser to the existing company default
        colorChooser.setColor(HomeInspectorFrame.companyInfo.getPhotoEditingColor());

        //Show the dialog requiring they click either ok or cancel
        Object options[] = { "OK", "Cancel" };
        // The custom options make the return value the index of the button clicked: "OK" gives 0,
        // "Cancel" gives 1, and closing the window gives CLOSED_OPTION (-1).
        int result = JOptionPane.showOptionDialog(this, colorChooser, "Photo Editing Line Color", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

        //See if they hit OK
        if (result == JOptionPane.OK_OPTION) {
            HomeInspectorFrame.companyInfo.setPhotoEditingColor(colorChooser.getColor());
            //Set the swatch to show as their choice
            lineColorSwatch.setBackground(colorChooser.getColor());
        }
    }

    private void onCompanyNameChanged(ItemEvent evt) {
        HomeInspectorFrame.templateInfo.setPrintCompanyNameOnCover(companyNameCheck.isSelected());
    }

    /**
     * Reached only through the action listener, so it never runs while the check box is disabled
     * in demo mode.
     */
    private void onPdfEncryptionChanged(ActionEvent evt) {
        HomeInspectorFrame.templateInfo.setPdfEncryption(pdfEncryptionCheck.isSelected());
    }

    /**
     * Changing this default affects only panels created later, until the reset button pushes it
     * onto the existing ones.
     */
    private void onSelectionSeparatorChanged(ActionEvent evt) {
        HomeInspectorFrame.templateInfo.setSelectionPanelDefaultSeparator(selectionSeparatorCombo.getSelectedIndex());
    }

    private void onDamageSeparatorChanged(ActionEvent evt) {
        HomeInspectorFrame.templateInfo.setDamagePanelDefaultSeparator(damageSeparatorCombo.getSelectedIndex());
    }

    /**
     * Asks for confirmation first; on Yes, every panel in SelectionPanel.allPanels gets the
     * default separator currently stored in templateInfo.
     */
    private void resetSelectionSeparators(ActionEvent evt) {

        //Confirm with the dialog that we want to reset all the separators
        if (JOptionPane.showConfirmDialog(itemOptionsPanel, "Are you sure you want to reset the separator for all selection panels in this template? They will be reset to the current default.", "Restet Separator For Selection Panels", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Each element is cast to SelectionPanel, so the list must hold only SelectionPanel
            // instances or the cast throws ClassCastException; an empty list does nothing.
            for (int counter = 0; counter < SelectionPanel.allPanels.size(); counter++) {
                //Set the existing panels separator option to the current default
                ((SelectionPanel) SelectionPanel.allPanels.get(counter)).separatorChoice = HomeInspectorFrame.templateInfo.getSelectionPanelDefaultSeparator();
            }
        }
    }

    /**
     * Same confirm-then-reset flow as the selection version, applied to every panel in
     * DamagePanel2.panels.
     */
    private void resetDamageSeparators(ActionEvent evt) {

        //Confirm with the dialog that we want to reset all the separators
        if (JOptionPane.showConfirmDialog(itemOptionsPanel, "Are you sure you want to reset the separator for all damage panels in this template? They will be reset to the current default.", "Restet Separator For Damage Panels", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Elements are cast to DamagePanel2, so any other type in the list would throw
            // ClassCastException; with no panels the loop body never runs.
            for (int counter = 0; counter < DamagePanel2.panels.size(); counter++) {
                //Set the existing panels separator option to the current default
                ((DamagePanel2) DamagePanel2.panels.get(counter)).separatorChoice = HomeInspectorFrame.templateInfo.getDamagePanelDefaultSeparator();
            }
        }
    }

    /**
     * The stored value is the combo index: 0 for Auto Adjust, 1 to 4 for that many columns.
     */
    private void onDamageColumnsChanged(ActionEvent evt) {
        HomeInspectorFrame.templateInfo.setDamagePanelDefaultNumColumns(damageColumnsCombo.getSelectedIndex());
    }

    private void onResetDamageColumns(ActionEvent evt) {
    }

    private void onResetSelectionColumns(ActionEvent evt) {
    }

    /**
     * Stores the combo index as the default, with the same 0-for-Auto-Adjust scheme as the damage
     * columns.
     */
    private void onSelectionColumnsChanged(ActionEvent evt) {
        HomeInspectorFrame.templateInfo.setSelectionPanelDefaultNumColumns(selectionColumnsCombo.getSelectedIndex());
    }

    /**
     * Shows a PhotoEditColorPanel in a modal dialog with a single Done button, then copies that
     * panel's background color into the photo-editing font and refreshes the preview label from
     * companyInfo.
     */
    private void editTextFont(MouseEvent evt) {
        Object options[] = { "Done" };

        PhotoEditColorPanel editColorPanel = new PhotoEditColorPanel();
        // With one custom option, clicking Done returns 0 and closing the window returns
        // CLOSED_OPTION (-1).
        int result = JOptionPane.showOptionDialog(this, editColorPanel, "Photo Editing Font Settings", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

        // OK_OPTION equals 0, the index of Done, so closing the window skips both the background
        // copy and the preview refresh.
        if (result == JOptionPane.OK_OPTION) {
            // Only the background color is copied here, read from the static
            // PhotoEditColorPanel.photoLabel; font color and face are read back from companyInfo
            // below as they stand after the dialog.
            HomeInspectorFrame.companyInfo.getPhotoEditingFont().setBackgroundColor(PhotoEditColorPanel.photoLabel.getBackground());

            // Refreshes the preview from the stored font object so it matches whatever companyInfo
            // now holds.
            textOnPhotoLabel.setForeground(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getFontColor());
            textOnPhotoLabel.setBackground(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getBackgroundColor());
            textOnPhotoLabel.setText("Text on Photo");
            textOnPhotoLabel.setFont(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getAWTFont());
        }
    } 

    /**
     * Called for every change event of the check box, not only toggles, and stores the current
     * selection each time.
     */
    private void onTextHighlightChanged(ChangeEvent evt) {
        HomeInspectorFrame.companyInfo.setUsePhotoTextHighlight(photoTextHighlightCheck.isSelected());
    }
    
    /**
     * This item listener is what stores the agent-info flag.
     */
    private void onAgentInfoChanged(ItemEvent evt) {
        HomeInspectorFrame.templateInfo.setPrintAgentInfo(agentInfoCheck.isSelected());
    }

    private void onAgentInfoAction(ActionEvent evt) {
        
    }

    /**
     * Prints the chosen index to standard output, then stores it as the photo report layout: 0
     * Off, 1 Right of Red/Black, 2 Swap with Red/Black.
     */
    private void onSlideShowLayoutChanged(ActionEvent evt) {
        System.out.println(slideShowCombo.getSelectedIndex() + " has been selected for report layout");
        HomeInspectorFrame.templateInfo.setPhotoReportLayout(slideShowCombo.getSelectedIndex());
    }
}
