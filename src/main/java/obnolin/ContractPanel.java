package obnolin;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Contract screen (card "Contract2"). HomeInspectorFrame loads ./Data/Contract.xml (an
 * XML-encoded String) into the text pane at start; every edit writes it back there. The printer
 * button makes a PDF of the contract with the report's page events in contract mode.
 */
public class ContractPanel extends javax.swing.JPanel {

    static File contractFile = new File("./Data/Contract.xml");

    public ContractPanel() {
        initComponents();
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    /** Writes the contract text to ./Data/Contract.xml. */
    public void saveContract() {
        try {
            XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(contractFile)));
            e.writeObject(textPane.getText());
            e.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Writes ./Client Reports/Contract.pdf and opens it. */
    private void printContract(java.awt.event.ActionEvent evt) {
        File dir = new File("./Client Reports");
        dir.mkdirs();
        File pdf = new File(dir, "Contract.pdf");
        try {
            Document document = new Document(PageSize.LETTER);
            // the top margin leaves room for the company name and title banner on page 1
            document.setMargins(36, 36, 120, 36);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdf));
            PdfReportPageEvents events = new PdfReportPageEvents();
            events.contractMode = true;
            writer.setPageEvent(events);
            document.open();
            document.add(new Paragraph(textPane.getText()));
            document.close();
            com.lowagie.tools.Executable.openDocument(pdf);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "The contract could not be printed to " + pdf + "\n" + ex.getMessage(),
                    "Print Contract", JOptionPane.ERROR_MESSAGE);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        toolBar = new javax.swing.JToolBar();
        printButton = new javax.swing.JButton();
        scrollPane = new javax.swing.JScrollPane();
        textPane = new JTextPane();

        setLayout(new java.awt.BorderLayout());

        toolBar.setFloatable(false);
        printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/document_view.png")));
        printButton.setToolTipText("Print the contract");
        printButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printContract(evt);
            }
        });
        toolBar.add(printButton);
        add(toolBar, java.awt.BorderLayout.NORTH);

        textPane.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                saveContract();
            }

            public void removeUpdate(DocumentEvent e) {
                saveContract();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        scrollPane.setViewportView(textPane);
        add(scrollPane, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton printButton;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextPane textPane;
    private javax.swing.JToolBar toolBar;
    // End of variables declaration//GEN-END:variables
}
