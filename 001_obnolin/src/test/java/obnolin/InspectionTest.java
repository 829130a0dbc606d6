package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Save Inspection writes the client, the chosen comments, a rating and a photo to a .hzf, and
 * File > Open Inspection brings all of them back into the rebuilt panels.
 */
public class InspectionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void fileMenu(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JMenu file = Main.frame.getJMenuBar().getMenu(0);
            for (Component item : file.getMenuComponents())
                if (item instanceof AbstractButton && text.equals(((AbstractButton) item).getText()))
                    ((AbstractButton) item).doClick();
        });
    }

    @Test
    public void savedInspectionOpensWithClientCommentsRatingAndPhoto() throws Exception {
        if (Main.frame == null)
            Main.main(new String[0]);
        while (Main.frame == null || !Main.frame.isShowing()) Thread.sleep(100);
        //the shipped template, whatever other tests left (their temp folder may be gone)
        new File(Main.tempDirectory).mkdirs();
        TemplateInfoTest.openTemplate("DefaultTemplate.tpz");
        File photo = tmp.newFile("roof.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        File hzf = new File(tmp.getRoot(), "Jane Doe.hzf");
        //the file choosers of Add Photo and Save Inspection get these files, in this order
        final LinkedList<File> answers = new LinkedList<>(Arrays.asList(photo, hzf));
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                for (Window w : Window.getWindows()) {
                    JFileChooser fc = w instanceof JDialog && w.isShowing() ? (JFileChooser) PanelsTest.find((JDialog) w, JFileChooser.class, null) : null;
                    if (fc != null && !answers.isEmpty()) {
                        fc.setSelectedFile(answers.removeFirst());
                        fc.approveSelection();
                    }
                }
            }
        };
        answerer.start();
        final String[] chosen = new String[2];
        try {
            SwingUtilities.invokeAndWait(() -> {
                ClientInfoPanel.firstNameField.setText("Jane");
                ClientInfoPanel.lastNameField.setText("Doe");
                DamagePanel2 roof = TemplateInfoTest.damagePanel("Roof Covering");
                chosen[0] = (String) roof.damageStatuses.get(0);
                chosen[1] = (String) roof.damageStatuses.get(1);
                roof.damageList.setSelectedIndices(new int[]{0});
                roof.addRedButton.doClick();
                roof.damageList.setSelectedIndices(new int[]{1});
                roof.addBlackButton.doClick();
                roof.ratingsPanel.ratingBoxes[1].setSelected(true);

                PhotoPanel slot = ((PhotoRegistry) HomeInspectorFrame.photoTabs.getComponentAt(0)).topLeft;
                PhotosSignaturesTest.findButton(slot, "Add Photo").doClick();
                slot.captionCombo.setSelectedItem("Worn shingles");
                Component editor = slot.captionCombo.getEditor().getEditorComponent();
                for (FocusListener l : editor.getFocusListeners())
                    l.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
                slot.printAtEndBox.setSelected(true);
            });
            fileMenu("Save Inspection");
            assertTrue(hzf.exists());

            SwingUtilities.invokeAndWait(() -> ClientInfoPanel.firstNameField.setText("Other"));
            Main.startupArg = hzf.getPath(); //read by Open Inspection instead of its file chooser
            fileMenu("Open Inspection");
        } finally {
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
        assertEquals(500, ImageIO.read(slot.photoFile).getWidth());
        assertEquals("Worn shingles", slot.photoInfo.getCaption());
        assertTrue(slot.printAtEndBox.isSelected());
    }
}
