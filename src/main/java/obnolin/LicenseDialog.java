package obnolin;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Shown at start while the program runs in demo mode ("DEMO VERSION" or an empty inspector name)
 * or the licence has expired; Edit > Load New License calls loadLicenseFile().
 * Licence files come from the vendor; this build cannot check one, so it refuses every file.
 */
public class LicenseDialog extends javax.swing.JDialog {

    /** Builds and shows the modal demo-mode dialog. */
    public LicenseDialog() {
        super((java.awt.Frame) null, "Home Inspector Pro - Demo Version", true);
        initComponents();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /** Lets the user choose a licence file; it is refused, so the program stays in demo mode. */
    public static void loadLicenseFile() {
        JFileChooser chooser = new JFileChooser(".");
        chooser.setDialogTitle("Load License File");
        if (chooser.showOpenDialog(Main.frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        JOptionPane.showMessageDialog(Main.frame, "This file is not a valid Home Inspector Pro license.\n"
                + "Please contact sales@vendor.example to get a license file.", "Invalid License", JOptionPane.ERROR_MESSAGE);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        messageLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        loadButton = new javax.swing.JButton();
        demoButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.BorderLayout());

        messageLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 15, 15, 15));
        messageLabel.setText("<html>Home Inspector Pro is running in <b>demo mode</b>.<br><br>"
                + "Reports show \"DEMO VERSION\" as the inspector and company name.<br>"
                + "To purchase a license please contact sales@vendor.example,<br>"
                + "then load the license file you receive.</html>");
        getContentPane().add(messageLabel, java.awt.BorderLayout.CENTER);

        loadButton.setText("Load License File...");
        loadButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
                loadLicenseFile();
            }
        });
        buttonPanel.add(loadButton);

        demoButton.setText("Continue in Demo Mode");
        demoButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        buttonPanel.add(demoButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton demoButton;
    private javax.swing.JButton loadButton;
    private javax.swing.JLabel messageLabel;
    // End of variables declaration//GEN-END:variables
}
