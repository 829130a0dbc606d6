package obnolin;

import static org.junit.Assert.*;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The CompanyInfo.enc format: XMLEncoder bytes encrypted by PasswordCipher, as HomeInspectorFrame does it. */
    @Test
    public void companyInfoSurvivesEncryptedSaveAndLoad() throws Exception {
        CompanyInfo info = new CompanyInfo();
        assertEquals("DEMO VERSION", info.inspectorName);
        info.setLicenseNumber("TREC 1234");
        info.setUsername("inspector1");
        info.setExpirationDate(new Date(1893456000000L));
        File enc = new File(tmp.getRoot(), "CompanyInfo.enc");

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        XMLEncoder e = new XMLEncoder(output);
        e.writeObject(info);
        e.close();
        new PasswordCipher("KEY!").encrypt(new ByteArrayInputStream(output.toByteArray()), new FileOutputStream(enc));
        assertFalse(new String(java.nio.file.Files.readAllBytes(enc.toPath()), "ISO-8859-1").contains("inspector1"));

        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        new PasswordCipher("KEY!").decrypt(new FileInputStream(enc), plain);
        CompanyInfo read = (CompanyInfo) new XMLDecoder(new ByteArrayInputStream(plain.toByteArray())).readObject();
        assertEquals("DEMO VERSION", read.inspectorName);
        assertEquals("TREC 1234", read.getLicenseNumber());
        assertEquals("inspector1", read.getUsername());
        assertEquals(info.getExpirationDate(), read.getExpirationDate());

        try {
            new PasswordCipher("wrong").decrypt(new FileInputStream(enc), new ByteArrayOutputStream());
            fail("decrypted with a wrong password");
        } catch (Exception expected) {
        }
    }

    @Test
    public void licenseDialogRefusesFilesWithoutTheVendorSignature() throws Exception {
        File forged = tmp.newFile("forged.lic");
        FileWriter w = new FileWriter(forged);
        w.write("inspectorName=Jane Doe\ncompanyName=Doe Inspections\nexpirationDate=\nsignature="
                + java.util.Base64.getEncoder().encodeToString(new byte[256]) + "\n");
        w.close();
        assertNull(LicenseDialog.readLicense(forged));

        File other = tmp.newFile("notes.txt");
        w = new FileWriter(other);
        w.write("just some text");
        w.close();
        assertNull(LicenseDialog.readLicense(other));
    }

    @Test
    public void addressBookSavesContactsAndListsThemAsAgents() throws Exception {
        new ClientInfoPanel();
        AddressBookPanel book = new AddressBookPanel();
        AddressBookPanel.contactsFile = tmp.newFile("Contacts.xml");
        ArrayList contacts = new ArrayList();
        for (String name : new String[]{"Ann Lee", "Bob Ray"}) {
            Contact c = new Contact();
            c.setFirstName(name.split(" ")[0]);
            c.setLastName(name.split(" ")[1]);
            c.setEmail(name.charAt(0) + "@example.com");
            c.setCompanyName("Realty " + name.charAt(0));
            contacts.add(c);
        }
        book.setContacts(contacts);
        book.saveContacts();

        XMLDecoder d = new XMLDecoder(new BufferedInputStream(new FileInputStream(AddressBookPanel.contactsFile)));
        book.setContacts((ArrayList) d.readObject());
        d.close();
        assertSame(book, AddressBookPanel.getInstance());
        assertEquals("Bob Ray", book.getContact(1).getFullName());
        assertEquals("B@example.com", book.getContact(1).getEmail());
        assertEquals("Realty A", book.getContact(0).getCompanyName());
        assertEquals(2, ClientInfoPanel.agentCombo.getItemCount());
        assertEquals("Ann Lee", ClientInfoPanel.agentCombo.getItemAt(0));
        assertEquals(-1, ClientInfoPanel.agentCombo.getSelectedIndex());
    }

    @Test
    public void earthquakeAnswersAreCapturedAndRestored() {
        EarthquakePanel panel = new EarthquakePanel();
        int[] answers = new int[EarthquakePanel.QUESTIONS.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = i % EarthquakePanel.ANSWERS.length;
        }
        EarthquakePanel.restoreInfo(answers);
        assertArrayEquals(answers, EarthquakePanel.captureInfo());
        assertEquals(answers.length + 1, ((com.lowagie.text.pdf.PdfPTable) panel.buildElement()).size());
        EarthquakePanel.restoreInfo(null);
        assertArrayEquals(new int[answers.length], EarthquakePanel.captureInfo());
    }

    @Test
    public void clearFieldsStartsANewClientDatedToday() {
        CompanyInfo company = HomeInspectorFrame.companyInfo;
        HomeInspectorFrame.companyInfo = new CompanyInfo();
        HomeInspectorFrame.companyInfo.setState("TX");
        try {
            ClientInfoPanel panel = new ClientInfoPanel();
            new AddressBookPanel();
            ClientInfoPanel.firstNameField.setText("Jane");
            ClientInfoPanel.otherInfoField.setText("Gate code 1234");
            ClientInfoPanel.inspectionDateCombo.setSelectedDate(2020, 1, 2);
            panel.clearFields();
            assertEquals("", ClientInfoPanel.firstNameField.getText());
            assertEquals("", ClientInfoPanel.otherInfoField.getText());
            assertEquals("TX", ClientInfoPanel.stateCombo.getSelectedItem());
            java.util.Calendar today = java.util.Calendar.getInstance();
            assertEquals(today.get(java.util.Calendar.DAY_OF_YEAR), ClientInfoPanel.inspectionDateCombo.getDate().get(java.util.Calendar.DAY_OF_YEAR));
        } finally {
            HomeInspectorFrame.companyInfo = company;
        }
    }

    @Test
    public void typedContractIsKeptInContractXml() throws Exception {
        File contract = ContractPanel.contractFile;
        ContractPanel.contractFile = tmp.newFile("Contract.xml");
        try {
            new ContractPanel().getTextPane().setText("The inspector agrees to inspect the property.");
            XMLDecoder d = new XMLDecoder(new FileInputStream(ContractPanel.contractFile));
            assertEquals("The inspector agrees to inspect the property.", d.readObject());
            d.close();
        } finally {
            ContractPanel.contractFile = contract;
        }
    }

    /** What printReport does with a document placed before a section: one table row per paragraph. */
    @Test
    public void documentPlacedBeforeASectionBecomesAReportTable() throws Exception {
        TemplateInfo template = new TemplateInfo();
        ArrayList locations = new ArrayList();
        locations.add(new String[]{"Standards.xml", "Before", "Structure"});
        template.setDocumentLocations(locations);
        assertEquals(java.util.Arrays.asList("Standards.xml"), template.getDocumentFileNamesBeforePaneID("Structure"));
        assertTrue(template.getDocumentFileNamesOnPaneID("Structure").isEmpty());
        DocumentData document = new DocumentData();
        document.setDocumentText("<html><body><p>Standards of practice.</p><p><b>Limits</b> of the inspection.</p></body></html>");
        assertEquals(2, new DocumentConverter(document).toTable().size());
    }
}
