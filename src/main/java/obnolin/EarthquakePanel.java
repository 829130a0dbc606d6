package obnolin;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Earthquake Report screen (card "33"): the residential earthquake hazards questions, each
 * answered from ANSWERS. The answers are static so that an inspection can be saved and opened
 * (EarthquakeInfo.xml holds captureInfo()) through the class.
 */
public class EarthquakePanel extends javax.swing.JPanel {

    static final String[] QUESTIONS = {
        "Is the water heater braced, strapped, or anchored to resist falling during an earthquake?",
        "Is the house anchored or bolted to the foundation?",
        "If the house has cripple walls, are the exterior cripple walls braced?",
        "If the exterior foundation consists of unconnected concrete piers and posts, have they been strengthened?",
        "If the exterior foundation, or part of it, is made of unreinforced masonry, has it been strengthened?",
        "If the house is on a hillside, are the exterior tall foundation walls braced?",
        "Were the tall posts or columns either built to resist earthquakes or have they been strengthened?",
        "If the exterior walls of the house, or part of them, are made of unreinforced masonry, have they been strengthened?",
        "If the house has a living area over the garage, was the wall around the garage door opening built to resist earthquakes or has it been strengthened?",
        "Is the house outside an Alquist-Priolo Earthquake Fault Zone?",
        "Is the house outside a Seismic Hazard Zone?"};
    /** Index 0 is "not answered". */
    static final String[] ANSWERS = {"", "Yes", "No", "N/A", "Don't Know"};
    static JComboBox[] answerCombos;

    public EarthquakePanel() {
        initComponents();
    }

    /** The selected answer index of every question. */
    public static int[] captureInfo() {
        int[] info = new int[answerCombos.length];
        for (int i = 0; i < info.length; i++) {
            info[i] = answerCombos[i].getSelectedIndex();
        }
        return info;
    }

    /** Shows saved answers; null (no EarthquakeInfo.xml in the inspection) clears them. */
    public static void restoreInfo(int[] info) {
        for (int i = 0; i < answerCombos.length; i++) {
            answerCombos[i].setSelectedIndex(info != null && i < info.length ? info[i] : 0);
        }
    }

    /** The report section: a heading and the questions with their answers. */
    public Element buildElement() {
        PdfPTable table = new PdfPTable(new float[]{5f, 1f});
        table.setWidthPercentage(100f);
        PdfPCell heading = new PdfPCell(new Paragraph("Residential Earthquake Hazards Report", new Font(Font.HELVETICA, 14, Font.BOLD)));
        heading.setColspan(2);
        heading.setBorder(PdfPCell.NO_BORDER);
        heading.setPaddingBottom(10f);
        table.addCell(heading);
        Font font = new Font(Font.HELVETICA, 10, Font.NORMAL);
        for (int i = 0; i < QUESTIONS.length; i++) {
            table.addCell(new Paragraph((i + 1) + ". " + QUESTIONS[i], font));
            table.addCell(new Paragraph((String) answerCombos[i].getSelectedItem(), font));
        }
        return table;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        titleLabel = new JLabel();
        answerCombos = new JComboBox[QUESTIONS.length];

        setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
        c.insets = new java.awt.Insets(3, 5, 3, 5);
        c.anchor = java.awt.GridBagConstraints.WEST;

        titleLabel.setFont(titleLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        titleLabel.setText("Residential Earthquake Hazards Report");
        c.gridwidth = 2;
        add(titleLabel, c);
        c.gridwidth = 1;

        for (int i = 0; i < QUESTIONS.length; i++) {
            c.gridy = i + 1;
            c.gridx = 0;
            // html lets the long questions wrap at 500 pixels
            add(new JLabel("<html><body style='width:500px'>" + (i + 1) + ". " + QUESTIONS[i] + "</body></html>"), c);
            answerCombos[i] = new JComboBox(ANSWERS);
            c.gridx = 1;
            add(answerCombos[i], c);
        }
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel titleLabel;
    // End of variables declaration//GEN-END:variables
}
