/*
 * Builds the company information screen as a fixed-position form of labelled text fields, a state
 * combo and a date-format combo, then fills it from HomeInspectorFrame.companyInfo. The input
 * components are public static fields, so each new panel replaces the components that every other
 * class reaches through InspectorInfoPanel, and only the most recently built panel is tied to
 * them. Choosing a date format stores its index in companyInfo at once. When the client screen
 * already exists, that choice also rebuilds the client screen's calendar.
 */
package obnolin;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Company Information screen (card "1"). The fields are static because the report, the page
 * events and CompanyInfo read and fill them through the class. CompanyInfo.saveCompanyInfo copies
 * them into HomeInspectorFrame.companyInfo and loadCompanyInfo shows the bean here.
 */
public class InspectorInfoPanel extends javax.swing.JPanel {

    public InspectorInfoPanel() {
        initComponents();
        // refresh must run after initComponents, because the static fields that loadCompanyInfo
        // fills are created there; before the first panel is built they are still null.
        refresh();
    }

    /** Shows HomeInspectorFrame.companyInfo again, e.g. after the licence check changed it. */
    public void refresh() {
        // Reloads from the bean companyInfo currently holds, so values shown here are replaced by
        // the bean's values.
        HomeInspectorFrame.companyInfo.loadCompanyInfo();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        titleLabel = new javax.swing.JLabel();
        inspectorNameLabel = new javax.swing.JLabel();
        companyNameLabel = new javax.swing.JLabel();
        licenseNumberLabel = new javax.swing.JLabel();
        addressLabel = new javax.swing.JLabel();
        address2Label = new javax.swing.JLabel();
        cityLabel = new javax.swing.JLabel();
        stateLabel = new javax.swing.JLabel();
        postalCodeLabel = new javax.swing.JLabel();
        countryLabel = new javax.swing.JLabel();
        phoneLabel = new javax.swing.JLabel();
        faxLabel = new javax.swing.JLabel();
        emailLabel = new javax.swing.JLabel();
        websiteLabel = new javax.swing.JLabel();
        footerInfoLabel = new javax.swing.JLabel();
        dateFormatLabel = new javax.swing.JLabel();
        inspectorNameField = new javax.swing.JTextField();
        companyNameField = new javax.swing.JTextField();
        licenseNumberField = new javax.swing.JTextField();
        addressField = new javax.swing.JTextField();
        address2Field = new javax.swing.JTextField();
        cityField = new javax.swing.JTextField();
        // Takes its choices from ClientInfoPanel.STATES rather than from a list of its own.
        stateCombo = new javax.swing.JComboBox(ClientInfoPanel.STATES);
        postalCodeField = new javax.swing.JTextField();
        countryField = new javax.swing.JTextField();
        phoneField = new javax.swing.JTextField();
        faxField = new javax.swing.JTextField();
        emailField = new javax.swing.JTextField();
        websiteField = new javax.swing.JTextField();
        footerInfoField = new javax.swing.JTextField();
        // The order of these strings matters because the listener below stores the selected index:
        // 0 is MM/DD/YYYY, 1 is DD/MM/YYYY and 2 is YYYY/MM/DD. Reordering them changes what a
        // stored index means.
        dateFormatCombo = new javax.swing.JComboBox(new String[]{"MM/DD/YYYY", "DD/MM/YYYY", "YYYY/MM/DD"});

        // AbsoluteLayout puts each component at the x, y, width and height of its
        // AbsoluteConstraints, and a width or height of -1 keeps the component's preferred size.
        // Rows step 30 pixels down from y=30. Labels sit at x=10 with width 125, and full-width
        // fields run from x=140 to 500 (140 + 360).
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        titleLabel.setFont(titleLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        titleLabel.setText("Company Information");
        add(titleLabel, new AbsoluteConstraints(10, 0, 500, 25));

        // The two licensed names come from the licence file (Edit > Load New License), so they
        // cannot be typed here.
        inspectorNameLabel.setText("Inspector Name");
        add(inspectorNameLabel, new AbsoluteConstraints(10, 30, 125, -1));
        inspectorNameField.setEditable(false);
        inspectorNameField.setToolTipText("Set by your license file (Edit > Load New License)");
        add(inspectorNameField, new AbsoluteConstraints(140, 30, 360, -1));

        companyNameLabel.setText("Company Name");
        add(companyNameLabel, new AbsoluteConstraints(10, 60, 125, -1));
        companyNameField.setEditable(false);
        companyNameField.setToolTipText("Set by your license file (Edit > Load New License)");
        add(companyNameField, new AbsoluteConstraints(140, 60, 360, -1));

        licenseNumberLabel.setText("License Number");
        add(licenseNumberLabel, new AbsoluteConstraints(10, 90, 125, -1));
        add(licenseNumberField, new AbsoluteConstraints(140, 90, 360, -1));

        addressLabel.setText("Address");
        add(addressLabel, new AbsoluteConstraints(10, 120, 125, -1));
        add(addressField, new AbsoluteConstraints(140, 120, 360, -1));

        address2Label.setText("Address (Line 2)");
        add(address2Label, new AbsoluteConstraints(10, 150, 125, -1));
        add(address2Field, new AbsoluteConstraints(140, 150, 360, -1));

        cityLabel.setText("City");
        add(cityLabel, new AbsoluteConstraints(10, 180, 125, -1));
        // The city row shares its width with state and zip: city spans 140–250, the state label
        // sits at 260, the combo spans 300–360, the zip label sits at 370 and the zip field spans
        // 400–500. Widening one of them means moving the others.
        add(cityField, new AbsoluteConstraints(140, 180, 110, -1));

        stateLabel.setText("State");
        add(stateLabel, new AbsoluteConstraints(260, 180, -1, -1));
        add(stateCombo, new AbsoluteConstraints(300, 180, 60, -1));

        postalCodeLabel.setText("Zip");
        add(postalCodeLabel, new AbsoluteConstraints(370, 180, -1, -1));
        add(postalCodeField, new AbsoluteConstraints(400, 180, 100, -1));

        countryLabel.setText("Country");
        add(countryLabel, new AbsoluteConstraints(10, 210, 125, -1));
        countryField.setToolTipText("\"United States\" and \"New Zealand\" select those address formats in the report");
        add(countryField, new AbsoluteConstraints(140, 210, 360, -1));

        phoneLabel.setText("Phone");
        add(phoneLabel, new AbsoluteConstraints(10, 240, 125, -1));
        // Phone (140–270) and fax (label at 290, field 340–500) share one row in the same way.
        add(phoneField, new AbsoluteConstraints(140, 240, 130, -1));

        faxLabel.setText("Fax");
        add(faxLabel, new AbsoluteConstraints(290, 240, -1, -1));
        add(faxField, new AbsoluteConstraints(340, 240, 160, -1));

        emailLabel.setText("Email Address");
        add(emailLabel, new AbsoluteConstraints(10, 270, 125, -1));
        add(emailField, new AbsoluteConstraints(140, 270, 360, -1));

        websiteLabel.setText("Website");
        add(websiteLabel, new AbsoluteConstraints(10, 300, 125, -1));
        add(websiteField, new AbsoluteConstraints(140, 300, 360, -1));

        footerInfoLabel.setText("Report Footer");
        add(footerInfoLabel, new AbsoluteConstraints(10, 330, 125, -1));
        footerInfoField.setToolTipText("Printed at the bottom left of each page when the report header layout has a footer");
        add(footerInfoField, new AbsoluteConstraints(140, 330, 360, -1));

        dateFormatLabel.setText("Date Format");
        add(dateFormatLabel, new AbsoluteConstraints(10, 360, 125, -1));
        // JComboBox fires this listener when code changes the selection as well as when the user
        // does. So any selection set from code after this point is also written back through
        // setDateFormat.
        dateFormatCombo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HomeInspectorFrame.companyInfo.setDateFormat(dateFormatCombo.getSelectedIndex());
                // the client screen is built after this panel, so it may not exist yet
                if (ClientInfoPanel.inspectionDateCombo != null) {
                    ClientInfoPanel.setupCalendar();
                }
            }
        });
        add(dateFormatCombo, new AbsoluteConstraints(140, 360, 130, -1));
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel address2Label;
    private javax.swing.JLabel addressLabel;
    /**
     * Only the input components are public static, for other classes to read and fill; the labels
     * are private instance fields used only for layout.
     */
    public static javax.swing.JTextField addressField;
    private javax.swing.JLabel cityLabel;
    public static javax.swing.JTextField companyNameField;
    private javax.swing.JLabel companyNameLabel;
    public static javax.swing.JTextField countryField;
    private javax.swing.JLabel countryLabel;
    public static javax.swing.JComboBox dateFormatCombo;
    private javax.swing.JLabel dateFormatLabel;
    public static javax.swing.JTextField emailField;
    private javax.swing.JLabel emailLabel;
    public static javax.swing.JTextField faxField;
    private javax.swing.JLabel faxLabel;
    public static javax.swing.JTextField footerInfoField;
    private javax.swing.JLabel footerInfoLabel;
    public static javax.swing.JTextField inspectorNameField;
    private javax.swing.JLabel inspectorNameLabel;
    public static javax.swing.JTextField licenseNumberField;
    private javax.swing.JLabel licenseNumberLabel;
    public static javax.swing.JTextField phoneField;
    private javax.swing.JLabel phoneLabel;
    public static javax.swing.JTextField postalCodeField;
    private javax.swing.JLabel postalCodeLabel;
    public static javax.swing.JTextField cityField;
    public static javax.swing.JComboBox stateCombo;
    public static javax.swing.JTextField address2Field;
    private javax.swing.JLabel stateLabel;
    private javax.swing.JLabel titleLabel;
    public static javax.swing.JTextField websiteField;
    private javax.swing.JLabel websiteLabel;
    // End of variables declaration//GEN-END:variables
}
