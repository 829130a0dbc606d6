/*
 * Starts the program and adds a "Standards" document placed Before the Structure section. It sets
 * a cover page footer, item letters, client name, ratings and Roman numerals, and replaces the
 * Gutters comments. It then prints the report once in @BeforeClass. The text of every page is
 * extracted into the shared string `all`, where each test only searches. The upload test starts a
 * ReportVaultStub on port 8080 and compares the uploaded bytes and form fields with the local
 * report. The test deletes the document file before the run and after it.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import reportvault.ReportVaultStub;

/**
 * Generate Report and Upload Report on the program as Main starts it, with the shipped default
 * template (run from the repository root), a document, a cover page footer and letters for items.
 */
public class ReportTest {

    /**
     * A path relative to the working directory, so the test must be run from the repository root.
     */
    static File report = new File("target/ReportTest.pdf");
    /**
     * Where the new Standards document is expected to be saved; deleted before and after the class
     * so each run starts without it.
     */
    static File document = new File("./Data/Documents/Standards.xml");
    /**
     * Text of every page, each followed by "\n<page>\n"; filled once in startAndPrint and only
     * read by the tests.
     */
    static String all;

    @BeforeClass
    public static void startAndPrint() throws Exception {
        // Removes a file a previous run may have left behind.
        document.delete();
        InspectionTest.start();
        //Edit Documents > New asks for the name
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                JDialog d = PanelsTest.dialog("New Document");
                // Moving step from 0 to 1 makes the New Document dialog be answered once, even if
                // step runs again while that dialog is still open.
                if (step == 0 && d != null) {
                    step = 1;
                    ((JTextField) PanelsTest.find(d, JTextField.class, null)).setText("Standards");
                    click(d, "OK");
                }
            }
        };
        answerer.start();
        //the screen lists the sections once it is shown
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) PanelsTest.find(Main.frame.getContentPane(), AbstractButton.class, "Edit Documents")).doClick());
        SwingUtilities.invokeAndWait(() -> {
            try {
                DocumentsPanel documents = Main.frame.documentsPanel;
                ((AbstractButton) PanelsTest.find(documents, AbstractButton.class, "New")).doClick();
                ((JTextPane) PanelsTest.find(documents, JTextPane.class, null)).setText("<html><body><p>Standards of practice apply.</p></body></html>");
                JComboBox where = (JComboBox) PanelsTest.find(documents, JComboBox.class, null);
                where.setSelectedItem("Before");
                ((JComboBox) where.getParent().getComponent(where.getParent().getComponentZOrder(where) + 1)).setSelectedItem("Structure");
                ((AbstractButton) PanelsTest.find(documents, AbstractButton.class, "Save")).doClick();

                HomeInspectorFrame.footerPanel.getTextPane().setText("Thank you for your business");
                //Report Settings > Options: letters for items
                ((AbstractButton) PanelsTest.find(new SettingsPanel(), JCheckBox.class, "letters")).doClick();
                ClientInfoPanel.firstNameField.setText("John");
                ClientInfoPanel.lastNameField.setText("Smith");
                ClientInfoPanel.addressField.setText("12 Oak Street");
                HomeInspectorFrame.templateInfo.setShowRatings(true);
                HomeInspectorFrame.templateInfo.setUseRomanNumerals(true);
                for (Object o : DamagePanel2.panels) {
                    DamagePanel2 panel = (DamagePanel2) o;
                    if (panel.getTitle().equals("Gutters")) {
                        DamagePanelInfo info = panel.getPanelInfo();
                        boolean[] ratings = info.getRatings();
                        // Turns on the second rating of Gutters; the other entries of the array
                        // the item already had are kept.
                        ratings[1] = true;
                        // Reloads Gutters with one new comment in each of two lists, keeping its
                        // status vector, name and id, so both comments can be searched in the
                        // printed text.
                        panel.reloadPanel(new DamagePanelInfo(new Vector(Arrays.asList("Gutters are clogged")),
                                new Vector(Arrays.asList("Gutters are aluminum")), info.getDamageStatusVector(),
                                info.getName(), ratings, 0, "", panel.id));
                    }
                }
                // as chooseReportFile does: two passes, the first counts the pages
                Method print = HomeInspectorFrame.class.getDeclaredMethod("printReport", String.class, int.class);
                print.setAccessible(true);
                // printReport is private, so it is reached by reflection. It is called twice with
                // the same arguments: per the comment above, the first pass counts the pages, so
                // the second can print totals such as "Page 2 of" and the summary's page numbers.
                print.invoke(Main.frame, report.getPath(), 1);
                print.invoke(Main.frame, report.getPath(), 1);
            } catch (Exception e) {
                // Any failure is wrapped unchecked; invokeAndWait then throws it as an
                // InvocationTargetException, which fails the whole class in @BeforeClass.
                throw new RuntimeException(e);
            }
        });
        // Tells the dialog answerer to stop now that the New Document dialog has been handled.
        answerer.done = true;
        PdfReader reader = new PdfReader(report.getPath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            // Each page's text is followed by a "<page>" marker, which lets
            // coverPageFooterIsOnTheCoverPage cut out page 1.
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append("\n<page>\n");
        }
        all = text.toString();
    }

    @AfterClass
    public static void removeDocument() {
        document.delete();
    }

    @Test
    public void reportHoldsSectionsRatingsCommentsAndSummary() throws Exception {
        assertTrue(all, all.contains("I. Roof System"));
        assertTrue(all, all.contains("III. Electrical"));
        // "NI" must appear, which checks that the ratings are printed.
        assertTrue(all, all.contains("NI"));
        assertTrue(all, all.contains("Gutters are aluminum"));
        // the summary lists the red comment with the page its item is on
        assertTrue(all, all.matches("(?s).*Page \\d+ Item: A.*Gutters are clogged.*"));
        assertTrue(all, all.contains("Page 2 of"));
    }

    @Test
    public void documentIsPrintedBeforeItsSection() {
        int at = all.indexOf("Standards of practice apply.");
        // The document text must come after the Gutters comment and before the "II. Structure"
        // heading. This holds only if it is printed between the first section and the second one.
        assertTrue(all, all.indexOf("Gutters are aluminum") < at && at < all.indexOf("II. Structure"));
    }

    @Test
    public void coverPageFooterIsOnTheCoverPage() {
        // Everything before the first marker is page 1, the cover page.
        assertTrue(all, all.substring(0, all.indexOf("<page>")).contains("Thank you for your business"));
    }

    @Test
    public void itemsAreLetteredAsOptionsSay() {
        assertTrue(all, all.contains("A. Gutters"));
    }

    @Test
    public void uploadSendsTheReportToTheVault() throws Exception {
        File vault = Files.createTempDirectory("vault").toFile();
        File users = new File(vault, "users");
        // The users file holds one name=password line for the stub to check logins against.
        Files.write(users.toPath(), "inspector=secret\n".getBytes());
        new ReportVaultStub(users, vault).start(8080);
        HomeInspectorFrame.companyInfo.setUsername("inspector");
        HomeInspectorFrame.companyInfo.setPassword("secret");
        // The status label must read exactly this HTML after a successful upload.
        assertEquals("<html><center>Report uploaded successfully.</center></html>", upload());
        // The stored copy in the vault must match the local report byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(report.toPath()), Files.readAllBytes(new File(vault, report.getName()).toPath())));
        Properties fields = new Properties();
        // The stub keeps the upload's form fields in a properties file named after the report plus
        // ".properties".
        fields.load(new FileInputStream(new File(vault, report.getName() + ".properties")));
        assertEquals("John Smith", fields.getProperty("clientName"));
        assertEquals("true", fields.getProperty("sendClientEmail"));

        HomeInspectorFrame.companyInfo.setPassword("wrong");
        // The same report is sent again with a wrong password, and the label must show the login
        // failure.
        assertTrue(upload().contains("Username/Password incorrect"));
    }

    static String upload() throws Exception {
        // the panel starts the upload when it is shown, as the Sending Report dialog shows it
        UploadProgressPanel[] progress = new UploadProgressPanel[1];
        // The panel is built on the event thread; its first child panel's second component is the
        // status label read below.
        SwingUtilities.invokeAndWait(() -> progress[0] = new UploadProgressPanel(report, true, false));
        // An empty task that returns only after the event thread has run everything queued before
        // it, including the work queued while the panel was built.
        SwingUtilities.invokeAndWait(() -> { });
        return ((JLabel) ((javax.swing.JPanel) progress[0].getComponent(0)).getComponent(1)).getText();
    }

    @Test
    public void sectionsAndItemsAreNumbered() {
        assertEquals("XIV", NumberingUtil.toRoman(14));
        // 1999 is M + CM + XC + IX.
        assertEquals("MCMXCIX", NumberingUtil.toRoman(1999));
        assertEquals("Z", NumberingUtil.toLetter(26));
        // Letters run A to Z for 1 to 26, then 27 becomes two letters, AA.
        assertEquals("AA", NumberingUtil.toLetter(27));
    }
}
