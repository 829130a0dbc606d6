package obnolin;

/**
 * Body of Help > About: the program name and version.
 */
public class AboutPanel extends javax.swing.JPanel {

    public AboutPanel() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        nameLabel = new javax.swing.JLabel();
        versionLabel = new javax.swing.JLabel();

        setLayout(new java.awt.GridLayout(2, 1));

        nameLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/hip.png")));
        nameLabel.setFont(nameLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        nameLabel.setText("Home Inspector Pro");
        add(nameLabel);

        versionLabel.setText("Version " + HomeInspectorFrame.version);
        add(versionLabel);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel versionLabel;
    // End of variables declaration//GEN-END:variables
}
