/*
 * Drives the signature window and the photo panel with synthetic mouse events and button clicks,
 * then reads back the image files they write. The signature test draws one horizontal stroke,
 * saves, and checks the PNG pixel by pixel. Each photo test resets Main.tempDirectory,
 * PhotoRegistry and the static PhotoPanel.photoInfoList. It then feeds a generated black 800x600
 * PNG through an overridden chooseFile. The tests check that the photo is registered and scaled
 * down, and that a line drawn in the edit dialog shows up in the saved file.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PhotosSignaturesTest {

	/**
	 * Each test gets a fresh directory, removed afterwards, which holds the signature file, the
	 * source photo and the Temp folder.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	//a stroke along y = 18 from x = 10 to x = 100, as the mouse would draw it
	static void drawStroke(Component pad){
		// The pad receives one press at (10,18) and one drag to (100,18); no release event
		// follows.
		pad.dispatchEvent(new MouseEvent(pad, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 10, 18, 1, false, MouseEvent.BUTTON1));
		pad.dispatchEvent(new MouseEvent(pad, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 100, 18, 0, false, MouseEvent.BUTTON1));
	}

	static void assertStrokeOnWhite(BufferedImage image){
		// Masking with 0xffffff drops the alpha byte so only RGB is compared; (50,5) lies above
		// the stroke and (200,30) beyond its right end, so both must still be white.
		assertEquals(0xffffff, image.getRGB(50, 5) & 0xffffff);
		assertEquals(0xffffff, image.getRGB(200, 30) & 0xffffff);
		// The low byte is the blue channel; below 64 at (50,18), a point on the stroke, means the
		// pixel is dark.
		assertTrue((image.getRGB(50, 18) & 0xff) < 64);
	}

	@Test
	public void signatureWindowSaveWritesPngWithTheStrokes() throws Exception {
		SignatureWindow window = new SignatureWindow();
		window.signatureFile = new File(folder.getRoot(), "InspectorSignature.png");
		drawStroke(window.pad);
		window.saveButton.doClick();
		// Save is expected to dispose the window, which makes it no longer displayable.
		assertFalse(window.isDisplayable());
		assertStrokeOnWhite(ImageIO.read(window.signatureFile));
	}

	//a photo panel in slot 1 with a black 800x600 photo added through its Add Photo button
	PhotoPanel photoPanelWithPhoto() throws Exception {
		// Points the panel's working copies at the test folder instead of the program's temp
		// directory.
		Main.tempDirectory = folder.newFolder("Temp").getPath();
		final File source = new File(folder.getRoot(), "house.png");
		// A new TYPE_INT_RGB image has every pixel zero, so the source photo is all black.
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", source);
		PhotoRegistry.loadRegistry(false);
		// Replaced with an empty list so photos from an earlier test cannot satisfy the contains
		// checks.
		PhotoPanel.photoInfoList = new ArrayList();

		// Overriding chooseFile skips the file dialog: it sets pendingFile to house.png and
		// returns true, as if the user had picked that file.
		PhotoPanel panel = new PhotoPanel(1){
			public boolean chooseFile(){
				pendingFile = source;
				return true;
			}
		};
		panel.setSlot(1);
		((JButton) PanelsTest.find(panel, JButton.class, "Add Photo")).doClick();
		return panel;
	}

	@Test
	public void photoAddedThroughPhotoPanelIsRegistered() throws Exception {
		PhotoPanel panel = photoPanelWithPhoto();
		assertTrue(PhotoRegistry.savedFiles.contains(panel.photoFile));
		assertTrue(PhotoPanel.photoInfoList.contains(panel.photoInfo));
		assertEquals(panel.photoFile.getName(), panel.photoInfo.getFileName());
		// The stored copy must be no wider than 500, so the 800-wide source has been scaled down.
		assertTrue(ImageIO.read(panel.photoFile).getWidth() <= 500);
	}

	@Test
	public void lineDrawnInEditPhotoReachesTheItemsPhoto() throws Exception {
		PhotoPanel panel = photoPanelWithPhoto();
		((JButton) PanelsTest.find(panel, JButton.class, "Edit Photo")).doClick();
		PhotoEditDialog editor = null;
		// Takes the last showing PhotoEditDialog among all open windows; if none is showing,
		// editor stays null and the next line throws.
		for(Window w : Window.getWindows())
			if(w instanceof PhotoEditDialog && w.isShowing())
				editor = (PhotoEditDialog)w;
		editor.lineButton.doClick();
		Component canvas = editor.canvas;
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 20, 100, 1, false, MouseEvent.BUTTON1));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 200, 100, 0, false, MouseEvent.BUTTON1));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 200, 100, 1, false, MouseEvent.BUTTON1));
		((JButton) PanelsTest.find(editor.getContentPane(), JButton.class, "Save")).doClick();

		BufferedImage photo = ImageIO.read(panel.photoFile);
		// The red channel (bits 16 to 23) at (100,100), which is on the drawn line, must exceed
		// 150, while at (100,200), off the line, the black photo keeps it under 50.
		assertTrue(((photo.getRGB(100, 100) >> 16) & 0xff) > 150);
		assertTrue(((photo.getRGB(100, 200) >> 16) & 0xff) < 50);
	}
}
