/*
 * Shows a fixed form for a real estate agent's contact details: labelled text fields, an editable
 * state combo box and a scrolling notes area. Each control sits at fixed pixel coordinates under
 * the NetBeans AbsoluteLayout. The constructor builds and places every control through
 * initComponents, and the getters then hand callers the live Swing components to read or fill. The
 * input fields are also public, so other classes can reach them directly. The two static lists
 * belong to the class, so every instance shares the same pair.
 */
package obnolin;

import java.util.ArrayList;
import java.util.List;

public class AgentInfoPanel extends javax.swing.JPanel {

    /**
     * initComponents must run here, before any getter is called, because every field below stays
     * null until it has run.
     */
    public AgentInfoPanel() {
        initComponents();
    }

    /**
     * Returns the field named firstName, which initComponents places beside the "First" label at
     * (310, 20).
     */
    public javax.swing.JTextField getFirstName() {
        return this.firstName;
    }

    public javax.swing.JTextField getLastName() {
        // Returns the field beside "Agent Last Name" at (130, 20); it is the only field created
        // with a fixed height of 20 instead of its preferred height.
        return this.lastName;
    }
    
    public javax.swing.JTextField getCompany() {
        // The company field spans the full row from x 130 to x 500, as address, address2, email
        // and website do.
        return this.company;
    }

    /**
     * workPhoneField sits beside the "Work Phone" label.
     */
    public javax.swing.JTextField getWorkPhone() {
        return this.workPhoneField;
    }

    public javax.swing.JTextField getCellPhone() {
        // The cell phone field sits on the third phone row (y 140), below the home phone row (y
        // 110), although its label is declared before the home phone label.
        return this.cellPhone;
    }

    /**
     * workFaxField sits beside the "Work Fax" label.
     */
    public javax.swing.JTextField getWorkFax() {
        return this.workFaxField;
    }

    /**
     * Returns homePhoneField, the field beside the "Home Phone" label.
     */
    public javax.swing.JTextField getHomePhone() {
        return this.homePhoneField;
    }

    public javax.swing.JTextField getAddress() {
        return this.address;
    }

    public javax.swing.JTextField getAddress2() {
        // Returns the field for the second address line, directly under the first at y 200.
        return this.address2;
    }

    /**
     * Returns the field named city, placed beside the "City" label at (130, 230).
     */
    public javax.swing.JTextField getCity() {
        return this.city;
    }

    public javax.swing.JTextField getZip() {
        // The zip field is the last control on the city/state/zip row, at x 410 with width 90, so
        // it ends at x 500 like the other right-hand fields.
        return this.zip;
    }

    /**
     * Returns the field named email, placed beside the "Email Address" label at (130, 260).
     */
    public javax.swing.JTextField getEmail() {
        return this.email;
    }

    public javax.swing.JTextField getWebsite() {
        // Each getter returns the component object itself, so text set through it appears in the
        // panel at once.
        return this.website;
    }

    public javax.swing.JTextField getHomeFax() {
        return this.homeFax;
    }

    public javax.swing.JTextField getPager() {
        return this.pager;
    }

    public javax.swing.JTextArea getNotes() {
        // Returns the text area itself, not its scroll pane; the scroll pane is what
        // initComponents places on the panel.
        return this.notes;
    }

    /**
     * Raw, static lists: every AgentInfoPanel instance reads and writes the same two lists, and
     * they outlive any single panel.
     */
    public static List agents = new ArrayList();
    public static List savedAgents = new ArrayList();

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Every component is created before the first add call, so each add below receives an
        // object that already exists.
        titleLabel = new javax.swing.JLabel();
        lastNameLabel = new javax.swing.JLabel();
        companyLabel = new javax.swing.JLabel();
        workPhoneLabel = new javax.swing.JLabel();
        cellPhoneLabel = new javax.swing.JLabel();
        homePhoneLabel = new javax.swing.JLabel();
        addressLabel = new javax.swing.JLabel();
        address2Label = new javax.swing.JLabel();
        cityLabel = new javax.swing.JLabel();
        stateLabel = new javax.swing.JLabel();
        zipLabel = new javax.swing.JLabel();
        workFaxLabel = new javax.swing.JLabel();
        emailLabel = new javax.swing.JLabel();
        websiteLabel = new javax.swing.JLabel();
        notesLabel = new javax.swing.JLabel();
        lastName = new javax.swing.JTextField();
        company = new javax.swing.JTextField();
        workPhoneField = new javax.swing.JTextField();
        cellPhone = new javax.swing.JTextField();
        workFaxField = new javax.swing.JTextField();
        homePhoneField = new javax.swing.JTextField();
        address = new javax.swing.JTextField();
        address2 = new javax.swing.JTextField();
        city = new javax.swing.JTextField();
        zip = new javax.swing.JTextField();
        email = new javax.swing.JTextField();
        website = new javax.swing.JTextField();
        state = new javax.swing.JComboBox();
        homeFaxLabel = new javax.swing.JLabel();
        homeFax = new javax.swing.JTextField();
        notesScrollPane = new javax.swing.JScrollPane();
        notes = new javax.swing.JTextArea();
        pagerLabel = new javax.swing.JLabel();
        pager = new javax.swing.JTextField();
        firstNameLabel = new javax.swing.JLabel();
        firstName = new javax.swing.JTextField();

        // AbsoluteLayout puts each component at the x, y in its AbsoluteConstraints; a width or
        // height of -1 means the component's preferred size is used.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("Real Estate Agent Information");
        // The title spans x 0 to 510 across the top row; the widest rows below end at x 500 (130 +
        // 370).
        add(titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 510, 20));

        lastNameLabel.setText("Agent Last Name");
        // Left-hand labels share x 10 and their fields share x 130; rows step down 30 pixels from
        // y 20, so the notes row lands at y 320.
        add(lastNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 110, -1));

        companyLabel.setText("Company");
        add(companyLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 110, -1));

        workPhoneLabel.setText("Work Phone");
        add(workPhoneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 100, -1));

        cellPhoneLabel.setText("Cell Phone");
        add(cellPhoneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 110, -1));

        homePhoneLabel.setText("Home Phone");
        add(homePhoneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 110, -1));

        addressLabel.setText("Address");
        add(addressLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 110, -1));

        address2Label.setText("Address (Line 2)");
        add(address2Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 110, -1));

        cityLabel.setText("City");
        add(cityLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 80, -1));

        stateLabel.setText("State");
        // The city row packs three pairs: City field at 130 (width 100), State label at 240 with
        // its combo at 290 (width 90), Zip label at 390 with its field at 410.
        add(stateLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 230, -1, -1));

        zipLabel.setText("Zip");
        add(zipLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 230, -1, -1));

        workFaxLabel.setText("Work Fax");
        // Right-hand labels sit at x 270 and their fields at x 340 with width 160, ending at x
        // 500; Work Fax, Home Fax and Pager share the rows of Work, Home and Cell Phone.
        add(workFaxLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 80, -1, -1));

        emailLabel.setText("Email Address");
        add(emailLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 100, -1));

        websiteLabel.setText("Website");
        add(websiteLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 110, -1));

        notesLabel.setText("Notes");
        add(notesLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 320, 80, -1));

        add(lastName, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 120, 20));

        add(company, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 370, -1));

        add(workPhoneField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 80, 120, -1));

        add(cellPhone, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 140, 120, -1));

        add(workFaxField, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, 160, -1));

        add(homePhoneField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 110, 120, -1));

        add(address, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 170, 370, -1));

        add(address2, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 200, 370, -1));

        add(city, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 230, 100, -1));

        add(zip, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 230, 90, -1));

        add(email, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 260, 370, -1));

        add(website, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 290, 370, -1));

        // The combo gets no items, so being editable is what lets the user type a state into it.
        state.setEditable(true);
        add(state, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 230, 90, -1));

        homeFaxLabel.setText("Home Fax");
        add(homeFaxLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 110, -1, -1));

        add(homeFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 110, 160, -1));

        // The notes area is wrapped in the scroll pane, and the pane gets the 370 x 80 box at
        // (130, 320), so text beyond that area scrolls.
        notesScrollPane.setViewportView(notes);

        add(notesScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 320, 370, 80));

        pagerLabel.setText("Pager");
        add(pagerLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 140, -1, -1));

        add(pager, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 140, 160, -1));

        firstNameLabel.setText("First");
        // The short "First" label at x 270 shares the top row with the last name field, and the
        // first name field follows at x 310 with width 190.
        add(firstNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 20, -1, -1));

        add(firstName, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, 190, -1));
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JTextField address;
    public javax.swing.JTextField address2;
    /**
     * Labels are private while every input component is public; state has no getter, so outside
     * code can reach it only through this field.
     */
    private javax.swing.JLabel address2Label;
    private javax.swing.JLabel addressLabel;
    public javax.swing.JTextField cellPhone;
    private javax.swing.JLabel cellPhoneLabel;
    public javax.swing.JTextField city;
    private javax.swing.JLabel cityLabel;
    public javax.swing.JTextField company;
    private javax.swing.JLabel companyLabel;
    public javax.swing.JTextField email;
    private javax.swing.JLabel emailLabel;
    public javax.swing.JTextField firstName;
    private javax.swing.JLabel firstNameLabel;
    private javax.swing.JLabel titleLabel;
    public javax.swing.JTextField homeFax;
    private javax.swing.JLabel homeFaxLabel;
    public javax.swing.JTextField homePhoneField;
    private javax.swing.JLabel homePhoneLabel;
    public javax.swing.JTextField lastName;
    private javax.swing.JLabel lastNameLabel;
    private javax.swing.JScrollPane notesScrollPane;
    public javax.swing.JTextArea notes;
    private javax.swing.JLabel notesLabel;
    public javax.swing.JTextField pager;
    private javax.swing.JLabel pagerLabel;
    /**
     * A raw JComboBox whose value is whatever the user typed or selected, because no items are
     * ever added.
     */
    public javax.swing.JComboBox state;
    private javax.swing.JLabel stateLabel;
    public javax.swing.JTextField website;
    private javax.swing.JLabel websiteLabel;
    public javax.swing.JTextField workFaxField;
    private javax.swing.JLabel workFaxLabel;
    public javax.swing.JTextField workPhoneField;
    private javax.swing.JLabel workPhoneLabel;
    public javax.swing.JTextField zip;
    private javax.swing.JLabel zipLabel;
    // End of variables declaration//GEN-END:variables
}
