/*
 * Runs the whole program as Main starts it, once per JVM, and works it through File menu items, a
 * private save method and static panel fields. The tests check three things: that company
 * information survives a save and load but is not stored as readable text, that a misspelt comment
 * word is highlighted, and that a saved .hzf reopens with its client, comments, rating and photo.
 * Saving into a missing folder must show an error dialog. File choosers and dialogs are answered
 * by PanelsTest.DialogAnswerer threads. All tests share Main.frame and the static panels, so each
 * calls start() first and sets every value it later checks.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program as Main starts it: File > Save Inspection writes the client, the chosen comments, a
 * rating and a photo to a .hzf, and File > Open Inspection brings all of them back into the
 * rebuilt panels; the company information is kept in CompanyInfo.enc; comments are spell checked.
 */
public class InspectionTest {

    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs on the event thread and clicks every item of the first menu whose text equals the given
     * text. invokeAndWait returns only when the item's action, including any modal chooser it
     * opens, has finished.
     */
    static void fileMenu(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JMenu file = Main.frame.getJMenuBar().getMenu(0);
            for (Component item : file.getMenuComponents())
                if (item instanceof AbstractButton && text.equals(((AbstractButton) item).getText()))
                    ((AbstractButton) item).doClick();
        });
    }

    //the program as Main starts it, once in this test class's JVM
    static void start() throws Exception {
        // main runs only when no frame exists yet, so later tests reuse the same window. The loop
        // then polls every 100 ms until the frame is showing.
        if (Main.frame == null)
            Main.main(new String[0]);
        while (Main.frame == null || !Main.frame.isShowing()) Thread.sleep(100);
    }

    @Test
    public void companyInformationIsKeptEncryptedInCompanyInfoEnc() throws Exception {
        start();
        // saveCompanyInfoFile is private, so it is reached by reflection. Checked exceptions are
        // wrapped so they can leave the lambda.
        final Method save = HomeInspectorFrame.class.getDeclaredMethod("saveCompanyInfoFile");
        save.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            InspectorInfoPanel.licenseNumberField.setText("TREC 1234");
            InspectorInfoPanel.phoneField.setText("555-0100");
            try {
                save.invoke(Main.frame);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The fields are cleared so the values seen after loadCompanyInfoFile can only come
            // from the file.
            InspectorInfoPanel.licenseNumberField.setText("");
            InspectorInfoPanel.phoneField.setText("");
            Main.frame.loadCompanyInfoFile();
        });
        assertEquals("TREC 1234", InspectorInfoPanel.licenseNumberField.getText());
        assertEquals("555-0100", HomeInspectorFrame.companyInfo.getPhone());
        assertEquals("DEMO VERSION", HomeInspectorFrame.companyInfo.inspectorName);
        File enc = new File("./Data/CompanyInfo.enc");
        // ISO-8859-1 maps each byte to one character, so a licence number stored as plain text
        // would show up as a substring.
        assertFalse(new String(Files.readAllBytes(enc.toPath()), "ISO-8859-1").contains("TREC 1234"));
        try {
            // Decrypting with another password has to throw; reaching fail means it produced
            // output instead.
            new PasswordCipher("wrong").decrypt(new FileInputStream(enc), new ByteArrayOutputStream());
            fail("decrypted with a wrong password");
        } catch (Exception expected) {
        }
    }

    @Test
    public void misspeltWordInACommentIsFlagged() throws Exception {
        start();
        // In edit mode the panel's Add button opens the "Enter Comment Text" dialog that the
        // answerer watches.
        final DamagePanel2 panel = new DamagePanel2("Gutters", true);
        panel.setEditMode(true);
        final String[] flagged = new String[1];
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                JDialog d = PanelsTest.dialog("Enter Comment Text");
                // Once a result is recorded the answerer does nothing more, so the dialog is
                // cancelled only once.
                if (d == null || flagged[0] != null)
                    return;
                JTextPane text = (JTextPane) PanelsTest.find(d, JTextPane.class, null);
                // The text is typed only on the first poll. Later polls just look for highlights.
                if (step++ == 0)
                    text.setText("The gutter is leakking");
                Highlighter.Highlight[] marks = text.getHighlighter().getHighlights();
                //the dictionary loads in the background: give it up to 30 seconds
                if (marks.length > 0 || step > 200) {
                    // With exactly one highlight, its text is recorded. Otherwise the count is
                    // recorded, so a failure shows how many marks there were; 200 polls of 150 ms
                    // is the 30 seconds above.
                    flagged[0] = marks.length == 1 ? text.getText().substring(marks[0].getStartOffset(), marks[0].getEndOffset()) : "" + marks.length;
                    click(d, "Cancel");
                }
            }
        };
        answerer.start();
        SwingUtilities.invokeAndWait(() -> panel.editPanel.getAddButton().doClick());
        answerer.done = true;
        assertEquals("leakking", flagged[0]);
    }

    @Test
    public void savedInspectionOpensWithClientCommentsRatingAndPhoto() throws Exception {
        start();
        //the shipped template, whatever other tests left (their temp folder may be gone)
        new File(Main.tempDirectory).mkdirs();
        // The temporary directory is recreated first because openTemplate unpacks the shipped
        // template there.
        TemplateInfoTest.openTemplate("DefaultTemplate.tpz");
        File photo = tmp.newFile("roof.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        File hzf = new File(tmp.getRoot(), "Jane Doe.hzf");
        //the file choosers of Add Photo and Save Inspection get these files, in this order
        final LinkedList<File> answers = new LinkedList<>(Arrays.asList(photo, hzf));
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                for (Window w : Window.getWindows()) {
                    // Each showing dialog that holds a JFileChooser is answered with the next
                    // queued file. removeFirst hands each file out once: the photo, then the .hzf.
                    JFileChooser fc = w instanceof JDialog && w.isShowing() ? (JFileChooser) PanelsTest.find((JDialog) w, JFileChooser.class, null) : null;
                    if (fc != null && !answers.isEmpty()) {
                        fc.setSelectedFile(answers.removeFirst());
                        fc.approveSelection();
                    }
                }
            }
        };
        answerer.start();
        // The first two comments of Roof Covering are recorded so the checks after reopening do
        // not depend on their wording.
        final String[] chosen = new String[2];
        try {
            SwingUtilities.invokeAndWait(() -> {
                ClientInfoPanel.firstNameField.setText("Jane");
                ClientInfoPanel.lastNameField.setText("Doe");
                DamagePanel2 roof = TemplateInfoTest.damagePanel("Roof Covering");
                chosen[0] = (String) roof.damageStatuses.get(0);
                chosen[1] = (String) roof.damageStatuses.get(1);
                // Comment 0 goes to the red list and comment 1 to the black list, and rating box 1
                // is checked.
                roof.damageList.setSelectedIndices(new int[]{0});
                roof.addRedButton.doClick();
                roof.damageList.setSelectedIndices(new int[]{1});
                roof.addBlackButton.doClick();
                roof.ratingsPanel.ratingBoxes[1].setSelected(true);

                // The top-left slot of the first photo tab takes the photo. Its Add Photo chooser
                // is answered with the 640x480 JPEG.
                PhotoPanel slot = ((PhotoRegistry) HomeInspectorFrame.photoTabs.getComponentAt(0)).topLeft;
                ((JButton) PanelsTest.find(slot, JButton.class, "Add Photo")).doClick();
                slot.captionCombo.setSelectedItem("Worn shingles");
                Component editor = slot.captionCombo.getEditor().getEditorComponent();
                // focusLost is called on the caption editor's listeners, as when the user leaves
                // the field. Only then is the chosen caption taken over.
                for (FocusListener l : editor.getFocusListeners())
                    l.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
                slot.printAtEndBox.setSelected(true);
            });
            fileMenu("Save Inspection");
            assertTrue(hzf.exists());

            // The first name is changed so the "Jane" seen after reopening must come from the
            // file.
            SwingUtilities.invokeAndWait(() -> ClientInfoPanel.firstNameField.setText("Other"));
            Main.startupArg = hzf.getPath(); //read by Open Inspection instead of its file chooser
            fileMenu("Open Inspection");
        } finally {
            // startupArg is reset in finally so later Open Inspection calls use the file chooser
            // again.
            Main.startupArg = "";
            answerer.done = true;
        }

        assertEquals("Jane", ClientInfoPanel.firstNameField.getText());
        assertEquals("Doe", ClientInfoPanel.lastNameField.getText());
        DamagePanel2 roof = TemplateInfoTest.damagePanel("Roof Covering");
        assertEquals(Arrays.asList(chosen[0]), roof.redStatuses);
        assertEquals(Arrays.asList(chosen[1]), roof.blackStatuses);
        assertTrue(roof.ratingsPanel.ratingBoxes[1].isSelected());
        PhotoPanel slot = ((PhotoRegistry) HomeInspectorFrame.photoTabs.getComponentAt(0)).topLeft;
        assertTrue(slot.photoFile.exists());
        // The stored photo is 500 px wide although the source was 640 px, so the photo is resized
        // when it is added.
        assertEquals(500, ImageIO.read(slot.photoFile).getWidth());
        assertEquals("Worn shingles", slot.photoInfo.getCaption());
        assertTrue(slot.printAtEndBox.isSelected());

        //a folder that is not there cannot take the file, and the save says so
        final File nowhere = new File(tmp.getRoot(), "missing/Jane Doe.hzf");
        final boolean[] told = new boolean[1];
        PanelsTest.DialogAnswerer failing = new PanelsTest.DialogAnswerer() {
            void step() {
                JDialog error = PanelsTest.dialog("Error Saving");
                // told makes sure the error dialog's OK is clicked only once.
                if (error != null && !told[0]) {
                    told[0] = true;
                    click(error, "OK");
                }
                for (Window w : Window.getWindows()) {
                    JFileChooser fc = w instanceof JDialog && w.isShowing() ? (JFileChooser) PanelsTest.find((JDialog) w, JFileChooser.class, null) : null;
                    // step++ == 0 answers only the first chooser, with the path in the missing
                    // folder.
                    if (fc != null && step++ == 0) {
                        fc.setSelectedFile(nowhere);
                        fc.approveSelection();
                    }
                }
            }
        };
        failing.start();
        fileMenu("Save Inspection");
        failing.done = true;
        // The save must have shown "Error Saving" before fileMenu returned.
        assertTrue(told[0]);
    }
}
