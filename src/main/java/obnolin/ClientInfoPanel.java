/*
 * Builds the client form at fixed pixel positions with AbsoluteLayout. Every input field is a
 * public static assigned in initComponents, so each new ClientInfoPanel replaces them, and the
 * static methods act on the panel built last. Calling those methods before any panel exists meets
 * null fields. clearFields empties the text fields and the agent, sets the state to the company's
 * state, then calls initFields to reload the agents from the address book and set today's date.
 * setupCalendar chooses the order of day, month and year from the company's date format number.
 */
package obnolin;

import java.util.Calendar;
import org.gui.JCalendarCombo;
import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Client Information screen (card "3"). The fields are static: opening and saving an inspection
 * (ClientInfo.xml) and the report read and fill them through the class. agentCombo lists the
 * address book contacts by full name, in the address book's order.
 */
public class ClientInfoPanel extends javax.swing.JPanel {

    /** The first entry is blank, so the state combos always have a String selected. */
    public static final String[] STATES = {"", "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL",
        "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO",
        "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD",
        "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY"};

    public ClientInfoPanel() {
        // Reassigns the static fields, so the new panel becomes the one that other classes read
        // and fill.
        initComponents();
    }

    /** Fills the agent list from the address book and sets the inspection date to today. */
    public static void initFields() {
        // Needs AddressBookPanel's instance to exist. It rebuilds agentCombo and keeps the current
        // agent when that name is still in the address book.
        AddressBookPanel.getInstance().updateAgentCombo();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 passes 1 for January through 12 for December.
        // For example, on 5 March get(MONTH) is 2 and 3 is passed.
        inspectionDateCombo.setSelectedDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /** Applies the date format chosen on the Company Information screen. */
    public static void setupCalendar() {
        // 1 gives day/month/year and 2 gives year/month/day. Any other value, including 0, falls
        // through to month/day/year, so 1 turns a date into 05/03/2024 where the default shows
        // 03/05/2024.
        switch (HomeInspectorFrame.companyInfo.getDateFormat()) {
            case 1:
                inspectionDateCombo.setDateFormat(JCalendarCombo.DAY, JCalendarCombo.MONTH, JCalendarCombo.YEAR, '/');
                break;
            case 2:
                inspectionDateCombo.setDateFormat(JCalendarCombo.YEAR, JCalendarCombo.MONTH, JCalendarCombo.DAY, '/');
                break;
            default:
                inspectionDateCombo.setDateFormat(JCalendarCombo.MONTH, JCalendarCombo.DAY, JCalendarCombo.YEAR, '/');
        }
    }

    /** Empties the client for a new inspection. */
    public void clearFields() {
        // Every text component on the form is listed here except the combos and the date. A field
        // added to the form must also be added here, or it keeps the previous client's text.
        javax.swing.text.JTextComponent[] fields = {firstNameField, lastNameField, firstName2Field, lastName2Field,
            addressField, address2Field, suburbField, cityField, zipField, phoneField, faxField, emailField,
            timeField, inspectionFeeField, weatherField, ageField, sqftField, otherInfoField};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText("");
        }
        // With -1 the agent is null, so the updateAgentCombo called through initFields has nothing
        // to restore and the agent stays empty.
        agentCombo.setSelectedIndex(-1);
        // Starts the new client in the company's own state.
        stateCombo.setSelectedItem(HomeInspectorFrame.companyInfo.getState());
        // Also resets the inspection date to today.
        initFields();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        titleLabel = new javax.swing.JLabel();
        firstNameLabel = new javax.swing.JLabel();
        lastNameLabel = new javax.swing.JLabel();
        firstName2Label = new javax.swing.JLabel();
        lastName2Label = new javax.swing.JLabel();
        addressLabel = new javax.swing.JLabel();
        address2Label = new javax.swing.JLabel();
        suburbLabel = new javax.swing.JLabel();
        cityLabel = new javax.swing.JLabel();
        stateLabel = new javax.swing.JLabel();
        zipLabel = new javax.swing.JLabel();
        phoneLabel = new javax.swing.JLabel();
        faxLabel = new javax.swing.JLabel();
        emailLabel = new javax.swing.JLabel();
        agentLabel = new javax.swing.JLabel();
        dateLabel = new javax.swing.JLabel();
        timeLabel = new javax.swing.JLabel();
        feeLabel = new javax.swing.JLabel();
        weatherLabel = new javax.swing.JLabel();
        ageLabel = new javax.swing.JLabel();
        sqftLabel = new javax.swing.JLabel();
        otherInfoLabel = new javax.swing.JLabel();
        firstNameField = new javax.swing.JTextField();
        lastNameField = new javax.swing.JTextField();
        firstName2Field = new javax.swing.JTextField();
        lastName2Field = new javax.swing.JTextField();
        addressField = new javax.swing.JTextField();
        address2Field = new javax.swing.JTextField();
        suburbField = new javax.swing.JTextField();
        cityField = new javax.swing.JTextField();
        // Built from STATES, so the blank first entry is selected until something else is chosen.
        stateCombo = new javax.swing.JComboBox(STATES);
        zipField = new javax.swing.JTextField();
        phoneField = new javax.swing.JTextField();
        faxField = new javax.swing.JTextField();
        emailField = new javax.swing.JTextField();
        // Empty until AddressBookPanel.updateAgentCombo fills it with contact names in address
        // book order.
        agentCombo = new javax.swing.JComboBox();
        // Uses its own default date format until setupCalendar applies the company's choice.
        inspectionDateCombo = new JCalendarCombo();
        timeField = new javax.swing.JTextField();
        inspectionFeeField = new javax.swing.JTextField();
        weatherField = new javax.swing.JTextField();
        ageField = new javax.swing.JTextField();
        sqftField = new javax.swing.JTextField();
        otherInfoScrollPane = new javax.swing.JScrollPane();
        otherInfoField = new javax.swing.JTextArea();

        // AbsoluteConstraints take x, y, width and height in pixels, and -1 means the component's
        // preferred size. Rows below are 30 pixels apart, from y 30 to 390. Labels sit at x 10 and
        // fields start at x 140, with right-hand labels at 280 and their fields at 360, so most
        // rows end at x 500 (140+360 or 360+140).
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        titleLabel.setFont(titleLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        titleLabel.setText("Client Information");
        add(titleLabel, new AbsoluteConstraints(10, 0, 500, 25));

        firstNameLabel.setText("First Name");
        add(firstNameLabel, new AbsoluteConstraints(10, 30, 125, -1));
        add(firstNameField, new AbsoluteConstraints(140, 30, 130, -1));
        lastNameLabel.setText("Last Name");
        add(lastNameLabel, new AbsoluteConstraints(280, 30, -1, -1));
        add(lastNameField, new AbsoluteConstraints(360, 30, 140, -1));

        firstName2Label.setText("2nd First Name");
        add(firstName2Label, new AbsoluteConstraints(10, 60, 125, -1));
        add(firstName2Field, new AbsoluteConstraints(140, 60, 130, -1));
        lastName2Label.setText("Last Name");
        add(lastName2Label, new AbsoluteConstraints(280, 60, -1, -1));
        add(lastName2Field, new AbsoluteConstraints(360, 60, 140, -1));

        addressLabel.setText("Property Address");
        add(addressLabel, new AbsoluteConstraints(10, 90, 125, -1));
        add(addressField, new AbsoluteConstraints(140, 90, 360, -1));

        address2Label.setText("Address (Line 2)");
        add(address2Label, new AbsoluteConstraints(10, 120, 125, -1));
        add(address2Field, new AbsoluteConstraints(140, 120, 360, -1));

        suburbLabel.setText("Suburb / Area");
        add(suburbLabel, new AbsoluteConstraints(10, 150, 125, -1));
        add(suburbField, new AbsoluteConstraints(140, 150, 360, -1));

        cityLabel.setText("City");
        add(cityLabel, new AbsoluteConstraints(10, 180, 125, -1));
        // City, state and zip share one row: city ends at 250, the state combo spans 300 to 360,
        // and zip spans 400 to 500.
        add(cityField, new AbsoluteConstraints(140, 180, 110, -1));
        stateLabel.setText("State");
        add(stateLabel, new AbsoluteConstraints(260, 180, -1, -1));
        add(stateCombo, new AbsoluteConstraints(300, 180, 60, -1));
        zipLabel.setText("Zip");
        add(zipLabel, new AbsoluteConstraints(370, 180, -1, -1));
        add(zipField, new AbsoluteConstraints(400, 180, 100, -1));

        phoneLabel.setText("Phone");
        add(phoneLabel, new AbsoluteConstraints(10, 210, 125, -1));
        add(phoneField, new AbsoluteConstraints(140, 210, 130, -1));
        faxLabel.setText("Fax");
        add(faxLabel, new AbsoluteConstraints(280, 210, -1, -1));
        add(faxField, new AbsoluteConstraints(360, 210, 140, -1));

        emailLabel.setText("Email Address");
        add(emailLabel, new AbsoluteConstraints(10, 240, 125, -1));
        add(emailField, new AbsoluteConstraints(140, 240, 360, -1));

        agentLabel.setText("Agent");
        add(agentLabel, new AbsoluteConstraints(10, 270, 125, -1));
        agentCombo.setToolTipText("Agents are added in the Address Book");
        add(agentCombo, new AbsoluteConstraints(140, 270, 360, -1));

        dateLabel.setText("Inspection Date");
        add(dateLabel, new AbsoluteConstraints(10, 300, 125, -1));
        add(inspectionDateCombo, new AbsoluteConstraints(140, 300, 130, -1));
        timeLabel.setText("Time");
        add(timeLabel, new AbsoluteConstraints(280, 300, -1, -1));
        add(timeField, new AbsoluteConstraints(360, 300, 140, -1));

        feeLabel.setText("Inspection Fee");
        add(feeLabel, new AbsoluteConstraints(10, 330, 125, -1));
        add(inspectionFeeField, new AbsoluteConstraints(140, 330, 130, -1));
        weatherLabel.setText("Weather");
        add(weatherLabel, new AbsoluteConstraints(280, 330, -1, -1));
        add(weatherField, new AbsoluteConstraints(360, 330, 140, -1));

        ageLabel.setText("Age of Home");
        add(ageLabel, new AbsoluteConstraints(10, 360, 125, -1));
        add(ageField, new AbsoluteConstraints(140, 360, 130, -1));
        sqftLabel.setText("Size");
        add(sqftLabel, new AbsoluteConstraints(280, 360, -1, -1));
        add(sqftField, new AbsoluteConstraints(360, 360, 140, -1));

        otherInfoLabel.setText("Other Info");
        add(otherInfoLabel, new AbsoluteConstraints(10, 390, 125, -1));
        // Wraps at word boundaries, so long notes grow downward inside the fixed box and do not
        // scroll sideways.
        otherInfoField.setLineWrap(true);
        otherInfoField.setWrapStyleWord(true);
        otherInfoScrollPane.setViewportView(otherInfoField);
        // The only field with a fixed height: 80 pixels, ending at y 470.
        add(otherInfoScrollPane, new AbsoluteConstraints(140, 390, 360, 80));
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JTextField address2Field;
    private javax.swing.JLabel address2Label;
    public static javax.swing.JTextField addressField;
    private javax.swing.JLabel addressLabel;
    public static javax.swing.JTextField ageField;
    private javax.swing.JLabel ageLabel;
    /**
     * Holds full names only; its index matches the contact's index in the address book.
     */
    public static javax.swing.JComboBox agentCombo;
    private javax.swing.JLabel agentLabel;
    public static javax.swing.JTextField cityField;
    private javax.swing.JLabel cityLabel;
    private javax.swing.JLabel dateLabel;
    public static javax.swing.JTextField emailField;
    private javax.swing.JLabel emailLabel;
    public static javax.swing.JTextField faxField;
    private javax.swing.JLabel faxLabel;
    private javax.swing.JLabel feeLabel;
    public static javax.swing.JTextField firstName2Field;
    private javax.swing.JLabel firstName2Label;
    public static javax.swing.JTextField firstNameField;
    private javax.swing.JLabel firstNameLabel;
    /**
     * Static like the text fields, so setupCalendar and initFields can reach it without a panel
     * reference.
     */
    public static JCalendarCombo inspectionDateCombo;
    public static javax.swing.JTextField inspectionFeeField;
    public static javax.swing.JTextField lastName2Field;
    private javax.swing.JLabel lastName2Label;
    public static javax.swing.JTextField lastNameField;
    private javax.swing.JLabel lastNameLabel;
    public static javax.swing.JTextArea otherInfoField;
    private javax.swing.JLabel otherInfoLabel;
    private javax.swing.JScrollPane otherInfoScrollPane;
    public static javax.swing.JTextField phoneField;
    private javax.swing.JLabel phoneLabel;
    public static javax.swing.JTextField sqftField;
    private javax.swing.JLabel sqftLabel;
    /**
     * Non-editable, so setSelectedItem only takes a value that is one of the STATES entries.
     */
    public static javax.swing.JComboBox stateCombo;
    private javax.swing.JLabel stateLabel;
    public static javax.swing.JTextField suburbField;
    private javax.swing.JLabel suburbLabel;
    public static javax.swing.JTextField timeField;
    private javax.swing.JLabel timeLabel;
    private javax.swing.JLabel titleLabel;
    public static javax.swing.JTextField weatherField;
    private javax.swing.JLabel weatherLabel;
    public static javax.swing.JTextField zipField;
    private javax.swing.JLabel zipLabel;
    // End of variables declaration//GEN-END:variables
}
