/*
 * Checks single screens one at a time: license loading refused in demo mode, the address book's
 * Contact dialog saving to XML, earthquake answers round-tripping, clearing client fields, and the
 * contract text written as it is typed. Modal dialogs are answered by a PanelsTest.DialogAnswerer
 * whose step counter records how far it got. Static files and HomeInspectorFrame.companyInfo are
 * pointed at temporary values and put back in finally blocks so later tests see the originals.
 */
package obnolin;

import static org.junit.Assert.*;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreensTest {

    /**
     * Fresh directory per test for the license, contacts and contract files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadNewLicenseRefusesAChosenFileAndStaysInDemoMode() throws Exception {
        final File license = tmp.newFile("license.lic");
        FileWriter w = new FileWriter(license);
        // A license with the inspector and company names and an empty expirationDate; the test
        // expects it to be refused.
        w.write("inspectorName=Jane Doe\ncompanyName=Doe Inspections\nexpirationDate=\n");
        w.close();
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                JDialog chooser = PanelsTest.dialog("Load License File");
                JDialog refused = PanelsTest.dialog("Invalid License");
                // Step 0 answers the chooser and step 1 the refusal, so the refusal only counts if
                // it appears after a file was chosen.
                if (step == 0 && chooser != null) {
                    step = 1;
                    JFileChooser fc = (JFileChooser) PanelsTest.find(chooser, JFileChooser.class, null);
                    fc.setSelectedFile(license);
                    fc.approveSelection();
                } else if (step == 1 && refused != null) {
                    step = 2;
                    click(refused, "OK");
                }
            }
        };
        answerer.start();
        // loadLicenseFile opens modal dialogs, so invokeAndWait returns only after the answerer
        // has closed them.
        SwingUtilities.invokeAndWait(() -> LicenseDialog.loadLicenseFile());
        answerer.done = true;
        // Step 2 proves both dialogs appeared, in that order.
        assertEquals(2, answerer.step);
        // The names in the refused file must not replace the demo values.
        assertEquals("DEMO VERSION", HomeInspectorFrame.companyInfo.inspectorName);
        assertEquals("DEMO VERSION", HomeInspectorFrame.companyInfo.getCompanyName());
    }

    @Test
    public void addressBookAddsContactsSavesThemAndListsThemAsAgents() throws Exception {
        // Built for its static fields, such as agentCombo, which are checked at the end.
        new ClientInfoPanel();
        final AddressBookPanel book = new AddressBookPanel();
        // Set after the panel is built, so the saves triggered by Add Contact go to the temporary
        // file.
        AddressBookPanel.contactsFile = tmp.newFile("Contacts.xml");
        final LinkedList<String> names = new LinkedList<>(Arrays.asList("Ann Lee", "Bob Ray"));
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            // The last dialog filled in, so a Contact dialog that is still open is not filled
            // twice; each new dialog takes the next name.
            JDialog answered;
            void step() {
                JDialog d = PanelsTest.dialog("Contact");
                if (d != null && d != answered && !names.isEmpty()) {
                    answered = d;
                    AgentInfoPanel form = (AgentInfoPanel) PanelsTest.find(d, AgentInfoPanel.class, null);
                    String name = names.removeFirst();
                    form.getFirstName().setText(name.split(" ")[0]);
                    form.getLastName().setText(name.split(" ")[1]);
                    form.getEmail().setText(name.charAt(0) + "@example.com");
                    click(d, "OK");
                }
            }
        };
        answerer.start();
        SwingUtilities.invokeAndWait(() -> {
            AbstractButton add = (AbstractButton) PanelsTest.find(book, AbstractButton.class, "Add Contact");
            // Two clicks open two Contact dialogs in turn, answered with "Ann Lee" and then "Bob
            // Ray".
            add.doClick();
            add.doClick();
        });
        answerer.done = true;

        XMLDecoder d = new XMLDecoder(new BufferedInputStream(new FileInputStream(AddressBookPanel.contactsFile)));
        // The file holds one ArrayList of Contact objects in the order they were added.
        ArrayList saved = (ArrayList) d.readObject();
        d.close();
        assertEquals(2, saved.size());
        assertEquals("Bob Ray", ((Contact) saved.get(1)).getFullName());
        assertEquals("B@example.com", ((Contact) saved.get(1)).getEmail());
        assertEquals(2, ClientInfoPanel.agentCombo.getItemCount());
        assertEquals("Ann Lee", ClientInfoPanel.agentCombo.getItemAt(0));
        // The new agents are listed but none is selected.
        assertEquals(-1, ClientInfoPanel.agentCombo.getSelectedIndex());
    }

    @Test
    public void earthquakeAnswersAreCapturedAndRestored() {
        EarthquakePanel panel = new EarthquakePanel();
        int[] answers = new int[EarthquakePanel.QUESTIONS.length];
        for (int i = 0; i < answers.length; i++) {
            // Taking i modulo the number of answers keeps each entry a valid answer index; with
            // three answers the pattern is 0, 1, 2, 0, 1, …
            answers[i] = i % EarthquakePanel.ANSWERS.length;
        }
        EarthquakePanel.restoreInfo(answers);
        assertArrayEquals(answers, EarthquakePanel.captureInfo());
        // The PDF table has one row more than there are questions.
        assertEquals(answers.length + 1, ((com.lowagie.text.pdf.PdfPTable) panel.buildElement()).size());
        // Restoring null must reset every answer to 0.
        EarthquakePanel.restoreInfo(null);
        assertArrayEquals(new int[answers.length], EarthquakePanel.captureInfo());
    }

    @Test
    public void clearFieldsStartsANewClientDatedToday() {
        CompanyInfo company = HomeInspectorFrame.companyInfo;
        // A fresh CompanyInfo with state TX; the original is put back in finally.
        HomeInspectorFrame.companyInfo = new CompanyInfo();
        HomeInspectorFrame.companyInfo.setState("TX");
        try {
            ClientInfoPanel panel = new ClientInfoPanel();
            new AddressBookPanel();
            ClientInfoPanel.firstNameField.setText("Jane");
            ClientInfoPanel.otherInfoField.setText("Gate code 1234");
            // A past date, so the check below shows that clearFields resets it.
            ClientInfoPanel.inspectionDateCombo.setSelectedDate(2020, 1, 2);
            panel.clearFields();
            assertEquals("", ClientInfoPanel.firstNameField.getText());
            assertEquals("", ClientInfoPanel.otherInfoField.getText());
            // The state comes from the company info and is not cleared with the client fields.
            assertEquals("TX", ClientInfoPanel.stateCombo.getSelectedItem());
            java.util.Calendar today = java.util.Calendar.getInstance();
            // Only the day of the year is compared, so the year is not checked.
            assertEquals(today.get(java.util.Calendar.DAY_OF_YEAR), ClientInfoPanel.inspectionDateCombo.getDate().get(java.util.Calendar.DAY_OF_YEAR));
        } finally {
            HomeInspectorFrame.companyInfo = company;
        }
    }

    @Test
    public void typedContractIsKeptInContractXml() throws Exception {
        // The static path is saved here and restored in finally.
        File contract = ContractPanel.contractFile;
        ContractPanel.contractFile = tmp.newFile("Contract.xml");
        try {
            // No save button is clicked; setting the text alone must write the file.
            new ContractPanel().getTextPane().setText("The inspector agrees to inspect the property.");
            XMLDecoder d = new XMLDecoder(new FileInputStream(ContractPanel.contractFile));
            // The file must decode to a single String object equal to the typed text.
            assertEquals("The inspector agrees to inspect the property.", d.readObject());
            d.close();
        } finally {
            ContractPanel.contractFile = contract;
        }
    }
}
