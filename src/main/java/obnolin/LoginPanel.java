package obnolin;

/**
 * Login for the report upload service (Internet > HIP Login Information). The fields start from
 * the login kept in companyInfo; the caller writes them back on OK.
 */
public class LoginPanel extends javax.swing.JPanel
{

        public javax.swing.JTextField usernameField;
        public javax.swing.JPasswordField passwordField;
        private javax.swing.JLabel messageLabel;
        private javax.swing.JLabel usernameLabel;
        private javax.swing.JLabel passwordLabel;

        /** Creates new form LoginPanel */
        public LoginPanel() {
                initComponents();
                usernameField.setText(HomeInspectorFrame.companyInfo.getUsername());
                passwordField.setText(HomeInspectorFrame.companyInfo.getPassword());
        }

        // This method is called from within the constructor to
        // initialize the form.
        private void initComponents() {
                messageLabel = new javax.swing.JLabel();
                usernameLabel = new javax.swing.JLabel();
                usernameField = new javax.swing.JTextField();
                passwordLabel = new javax.swing.JLabel();
                passwordField = new javax.swing.JPasswordField();

                setLayout(new java.awt.BorderLayout(0, 5));
                javax.swing.JPanel fieldsPanel = new javax.swing.JPanel(new java.awt.GridLayout(0, 2, 5, 5));
                setPreferredSize(new java.awt.Dimension(350, 80));

                messageLabel.setText("Enter the login you use to upload reports.");
                add(messageLabel, java.awt.BorderLayout.NORTH);
                add(fieldsPanel, java.awt.BorderLayout.CENTER);

                usernameLabel.setText("Username:");
                fieldsPanel.add(usernameLabel);
                fieldsPanel.add(usernameField);

                passwordLabel.setText("Password:");
                fieldsPanel.add(passwordLabel);
                fieldsPanel.add(passwordField);
        }
}
