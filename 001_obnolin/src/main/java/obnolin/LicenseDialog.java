package obnolin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Properties;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Shown at start while the program runs in demo mode ("DEMO VERSION" or an empty inspector name)
 * or the licence has expired; Edit > Load New License calls loadLicenseFile().
 *
 * What is accepted as a licence file: a properties text file (UTF-8) with
 * <pre>
 *   inspectorName=...
 *   companyName=...
 *   expirationDate=yyyy-MM-dd     (empty: the licence does not expire)
 *   signature=...                 (Base64)
 * </pre>
 * where signature is the SHA256withRSA signature of inspectorName + "\n" + companyName + "\n" +
 * expirationDate (UTF-8), made by the vendor with the private key that matches VENDOR_KEY below.
 * That private key is not part of this program, so licence files come only from the vendor. Any
 * other file, or a changed one, is refused. A valid file sets the licensed names and the expiry
 * date in HomeInspectorFrame.companyInfo (kept in CompanyInfo.enc when the program exits).
 */
public class LicenseDialog extends javax.swing.JDialog {

    /** The vendor's RSA public key (X.509, Base64). */
    private static final String VENDOR_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkBGuAOvAmmRBp1+1hkppYthTcXHER1cms71lgRxt0QlW"
            + "QA3zSeGVNFMANf0KHNM4eenfSq+4yNRrF5JtfKiHPx4+Y27oyyf8MWvEuWl9+f2RRZU/Njjxj0BCnd/TDvPHLeAh4Rc0vSkhHzH6S0Nd1AHt"
            + "ZhXmuxxKYQJWF/Jjc2Ss6xjv4eQx+NwN1l1VLgfIau3EO+srHFpqBRvpRnA6e18nmXVl8o4xahRQFVMsUAeleg1FZhLXa2JG5JTsD9wfLYYK"
            + "tIrQ9cGE8dqP8HLJskPwG6Jg6NEZSUa/FDio3bTBMkvIsauwSnXnwt2n+Cs/HqNBIXasEw4TPj+C+9z1ZwIDAQAB";

    /** Builds and shows the modal demo-mode dialog. */
    public LicenseDialog() {
        super((java.awt.Frame) null, "Home Inspector Pro - Demo Version", true);
        initComponents();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Reads and checks a licence file. Returns {inspectorName, companyName, expirationDate} or
     * null when the file is not a valid licence.
     */
    static String[] readLicense(File file) {
        try {
            Properties p = new Properties();
            InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            p.load(in);
            in.close();
            String[] license = {p.getProperty("inspectorName"), p.getProperty("companyName"), p.getProperty("expirationDate")};
            if (license[0] == null || license[1] == null || license[2] == null || p.getProperty("signature") == null
                    || license[0].trim().length() == 0) {
                return null;
            }
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(VENDOR_KEY)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update((license[0] + "\n" + license[1] + "\n" + license[2]).getBytes(StandardCharsets.UTF_8));
            if (!signature.verify(Base64.getDecoder().decode(p.getProperty("signature").trim()))) {
                return null;
            }
            if (license[2].length() > 0) {
                new SimpleDateFormat("yyyy-MM-dd").parse(license[2]);
            }
            return license;
        } catch (Exception ex) {
            System.out.println("Not a valid license file: " + file + " " + ex);
            return null;
        }
    }

    /** Lets the user choose a licence file and installs it if it is valid. */
    public static void loadLicenseFile() {
        JFileChooser chooser = new JFileChooser(".");
        chooser.setDialogTitle("Load License File");
        if (chooser.showOpenDialog(Main.frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String[] license = readLicense(chooser.getSelectedFile());
        if (license == null) {
            JOptionPane.showMessageDialog(Main.frame, "This file is not a valid Home Inspector Pro license.\n"
                    + "Please contact sales@vendor.example to get a license file.", "Invalid License", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Date expires = null;
        try {
            if (license[2].length() > 0) {
                expires = new SimpleDateFormat("yyyy-MM-dd").parse(license[2]);
            }
        } catch (java.text.ParseException ex) {
            // readLicense already parsed it
        }
        HomeInspectorFrame.companyInfo.setInspectorName(license[0]);
        HomeInspectorFrame.companyInfo.setCompanyName(license[1]);
        HomeInspectorFrame.companyInfo.setExpirationDate(expires);
        HomeInspectorFrame.inspectorInfoPanel.refresh();
        JOptionPane.showMessageDialog(Main.frame, "License installed for " + license[0] + ", " + license[1]
                + (expires != null ? "\nExpires: " + license[2] : ""), "License Installed", JOptionPane.INFORMATION_MESSAGE);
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
