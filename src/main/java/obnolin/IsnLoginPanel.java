/*
 * Shows a three-row login form for the Inspection Support Network under a one-line prompt,
 * pre-filled from HomeInspectorFrame.companyInfo. The three input fields are public so the
 * dialog's caller can read them after OK; the panel itself writes nothing back to companyInfo.
 */
package obnolin;

/**
 * Login for the Inspection Support Network (Internet > ISN Login Information). The fields start
 * from the ISN login kept in companyInfo; the caller writes them back on OK.
 */
public class IsnLoginPanel extends javax.swing.JPanel
{

        /**
         * These three fields are public for the caller to read, while the labels below stay
         * private.
         */
        public javax.swing.JTextField isnUsernameField;
        public javax.swing.JPasswordField isnPasswordField;
        public javax.swing.JTextField companyKeyField;
        private javax.swing.JLabel messageLabel;
        private javax.swing.JLabel usernameLabel;
        private javax.swing.JLabel passwordLabel;
        private javax.swing.JLabel companyKeyLabel;

        /** Creates new form IsnLoginPanel */
        public IsnLoginPanel() {
                initComponents();
                // These calls must follow initComponents, which creates the three fields. A null
                // from companyInfo leaves a field empty, since setText treats null as no text.
                isnUsernameField.setText(HomeInspectorFrame.companyInfo.getISNUsername());
                isnPasswordField.setText(HomeInspectorFrame.companyInfo.getISNPassword());
                companyKeyField.setText(HomeInspectorFrame.companyInfo.getISNCompanyKey());
        }

        // This method is called from within the constructor to
        // initialize the form.
        private void initComponents() {
                messageLabel = new javax.swing.JLabel();
                usernameLabel = new javax.swing.JLabel();
                isnUsernameField = new javax.swing.JTextField();
                passwordLabel = new javax.swing.JLabel();
                isnPasswordField = new javax.swing.JPasswordField();
                companyKeyLabel = new javax.swing.JLabel();
                companyKeyField = new javax.swing.JTextField();

                setLayout(new java.awt.BorderLayout(0, 5));
                // GridLayout(0, 2, 5, 5) allows any number of rows in two columns with 5-pixel
                // gaps, and it fills cells left to right in add order. So each label must be added
                // directly before its field to sit beside it.
                javax.swing.JPanel fieldsPanel = new javax.swing.JPanel(new java.awt.GridLayout(0, 2, 5, 5));
                setPreferredSize(new java.awt.Dimension(350, 110));

                messageLabel.setText("Your Inspection Support Network login:");
                add(messageLabel, java.awt.BorderLayout.NORTH);
                add(fieldsPanel, java.awt.BorderLayout.CENTER);

                usernameLabel.setText("ISN Username:");
                fieldsPanel.add(usernameLabel);
                fieldsPanel.add(isnUsernameField);

                passwordLabel.setText("ISN Password:");
                fieldsPanel.add(passwordLabel);
                fieldsPanel.add(isnPasswordField);

                companyKeyLabel.setText("Company Key:");
                fieldsPanel.add(companyKeyLabel);
                fieldsPanel.add(companyKeyField);
        }
}
