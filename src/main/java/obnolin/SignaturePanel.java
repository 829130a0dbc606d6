/*
 * Lets the user show, import, draw and delete a signature image kept at
 * ./Data/InspectorSignature.png. Importing and drawing both set sourceFile and then build an inner
 * panel whose initializer calls saveScaledSignature, which fits the image within 240x36 (using
 * scaleImage for larger ones), writes it to the signature file and points signatureFile at it.
 * Each inner panel's paintComponent reloads signatureFile from disk, shrinks it to the panel and
 * draws it centered horizontally. The three button listeners, restoreSignature and
 * saveScaledSignature share signatureFile, sourceFile and signaturePanel, and signaturePanel is
 * the one component swapped in and out of the CENTER region.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * @TODO - Purpose of this class is to hold a panel with a default signature...
 */

public class SignaturePanel extends JPanel {
    
    /**
     * The stored, already fitted signature; paintComponent draws only while this is non-null, and
     * the listeners test it to decide whether a shown signature must be removed first.
     */
    File signatureFile = null;

    /**
     * The panel currently placed in CENTER; each import or drawing replaces it and the remove
     * button takes it out.
     */
    JPanel signaturePanel;
    
    /**
     * The image most recently chosen or drawn, which saveScaledSignature reads as its input.
     */
    public File sourceFile = null;
    
    /**
     * Static, so every SignaturePanel's chooser opens in the directory last used by any of them;
     * null until the first successful choice.
     */
    public static File lastDirectory = null;
    
    boolean ready = true;
    
    /**
     * Set by saveScaledSignature to the fitted size and then passed to scaleImage.
     */
    int scaledHeight=0;
    int scaledWidth=0;

    
    /**
     * Sets up the signature panel with its create, add and remove buttons
     * and restores a previously saved signature.
     */
    public SignaturePanel() {
        // Options go in NORTH and the signature panel in CENTER, so a new signature takes whatever
        // space the buttons leave.
        this.setLayout(new BorderLayout());
        this.setMinimumSize(new Dimension(400, 400));
        this.setPreferredSize(new Dimension(400, 400));
        
        JButton newSignatureButton = new JButton("Create Signature");
        JButton addExternalSignatureButton = new JButton("Add External Signature");
        JButton removeSignatureButton = new JButton("Remove Signature");
        
        JPanel mainSignaturePanel = new JPanel(new GridLayout(3,1));
        
        JPanel optionsPanel = new JPanel(new FlowLayout());
        optionsPanel.add(newSignatureButton);
        optionsPanel.add(addExternalSignatureButton);
        optionsPanel.add(removeSignatureButton);

        mainSignaturePanel.add(optionsPanel);
        
        this.add(mainSignaturePanel, BorderLayout.NORTH);

        /**
         * @TODO action listener for user selecting an image from hard drive
         */
        addExternalSignatureButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // chooseImageFile returns false when the chooser is cancelled or the file is no image.
                if (chooseImageFile()) {
                    System.out.println("Adding Signature");
                    // The old panel is removed before the new one is added so CENTER holds just
                    // one signature panel; signatureFile is cleared here and set again by
                    // saveScaledSignature.
                    if (signatureFile != null && signatureFile.exists()) {
                        System.out.println("Signature file name is: " + signatureFile.getAbsolutePath());
                        SignaturePanel.this.remove(signaturePanel);
                        signatureFile = null;
                    }
                    // The instance initializer runs while the panel is built, so the fitted file
                    // is written and signatureFile set before the panel is added and first
                    // painted.
                    signaturePanel = new JPanel() {
                        {
                            if (sourceFile != null) {
                                saveScaledSignature();

                                this.setVisible(true);
                                System.out.println("Done shrinking file");
                                this.revalidate();
                                this.repaint();
                            }
                        }

                        /**
                         * @TODO override of the paint component so logo is centered horizontally
                         */
                        public void paintComponent(Graphics g) {
                            System.out.println("In paintComponent");
                            super.paintComponent(g);
                            // Nothing is drawn while signatureFile is null, for example when
                            // saveScaledSignature could not read the chosen image.
                            if (signatureFile != null) {
                                Graphics2D g2 = (Graphics2D) g;
                                try {
                                    // default original size
                                    Image origImage = Toolkit.getDefaultToolkit().createImage(signatureFile.toString());
                                    System.out.println("Size after getting image: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                    MediaTracker mediaTracker = new MediaTracker(new Container());
                                    mediaTracker.addImage(origImage, 0);
                                    try {
                                        mediaTracker.waitForID(0);
                                    } catch (InterruptedException ie) {
                                        ie.printStackTrace();
                                    }
                                    System.out.println("Size after tracker: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                    // if height is the limiting factor
                                    if (origImage.getHeight(null) > this.getHeight()) {
                                        origImage = origImage.getScaledInstance(-1, this.getHeight(),
                                                Image.SCALE_FAST);
                                        System.out.println("Size after first if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                        // # resize again if the width is also limiting.
                                        if (origImage.getWidth(null) > this.getWidth()) {
                                            origImage = origImage.getScaledInstance(this.getWidth(), -1,
                                                    Image.SCALE_FAST);
                                            System.out.println("Size after 2nd if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                        }
                                    } else if (origImage.getWidth(null) > this.getWidth()) {
                                        origImage = origImage.getScaledInstance(this.getWidth(), -1,
                                                Image.SCALE_FAST);
                                        System.out.println("Size after 3rd if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                    }
                                    // The scaled instance is also produced lazily, so a second
                                    // wait is needed before its width is used for centering.
                                    MediaTracker tracker = new MediaTracker(new Container());
                                    tracker.addImage(origImage, 0);
                                    try {
                                        tracker.waitForID(0);
                                    } catch (InterruptedException ie) {
                                        ie.printStackTrace();
                                    }
                                    // place image in center
                                    int center = this.getWidth() - origImage.getWidth(null);
                                    int margin = (center / 2);
                                    // draw image into panel
                                    System.out.println("Size before drawing: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                    g2.drawImage(origImage, margin, 0, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    System.out.println("Error drawing logo image");
                                } finally {
                                    if (cachedImage != null) {
                                        cachedImage.flush();
                                    }
                                }
                            }
                        }
                    };
                    // The blue border outlines the signature area inside the panel's yellow
                    // border.
                    signaturePanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
                    SignaturePanel.this.add(signaturePanel, BorderLayout.CENTER);
                    SignaturePanel.this.revalidate();
                    SignaturePanel.this.repaint();
                    
                }
                
            }
        }); 
        
        
        /**
         * @TODO action listener for user deciding to create a signature
         */
        newSignatureButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {

                
                // The dialog is modal, so setVisible blocks until it closes and getSignatureImage
                // can then be read; a null result leaves the shown signature untouched.
                SignatureDialog sd = new SignatureDialog(240,36,2);
                sd.setModal(true);
                sd.setVisible(true);
                SignaturePanel.this.setVisible(true);

                Image signatureImage = sd.getSignatureImage();

                if(signatureImage != null) {
                    try {
                        if (signatureFile != null && signatureFile.exists()) {
                            System.out.println("Signature file name is: " + signatureFile.getAbsolutePath());
                            SignaturePanel.this.remove(signaturePanel);
                            signatureFile = null;
                        }
                        // The drawing goes to a temporary PNG, removed when the JVM exits, which
                        // then serves as sourceFile so saveScaledSignature copies it into the
                        // stored signature file.
                        sourceFile = new File("./Data/TempInspectionSignature.png");
                        sourceFile.deleteOnExit();

                        ImageIcon signatureIcon = new ImageIcon(signatureImage);

                        // ImageIcon waits for the image to load, so these sizes are real and can
                        // size the buffer.
                        int w = signatureIcon.getIconWidth();
                        int h = signatureIcon.getIconHeight();

                        // TYPE_INT_RGB has no alpha channel, so any transparency in the drawing is
                        // not kept in the saved PNG.
                        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                        Graphics2D g = bi.createGraphics();
                        g.drawImage(signatureImage, 0, 0, null);

                        // The directory must exist before ImageIO.write, which cannot create a
                        // stream inside a missing folder.
                        new File("./Data/").mkdirs();
                        boolean drawsuccess = ImageIO.write(bi, "PNG", sourceFile);
                        System.out.println("Drawing signature succcess: " + drawsuccess);
                        g.dispose();

                        System.out.println("Adding New Drawn Signature");
                        signaturePanel = new JPanel() {
                            {
                                if (sourceFile != null) {
                                    saveScaledSignature();

                                    this.setVisible(true);
                                    System.out.println("Done shrinking file");
                                    this.revalidate();
                                    this.repaint();
                                }
                            }

                            /**
                             * @TODO override of the paint component so logo is centered horizontally
                             */
                            public void paintComponent(Graphics g) {
                                System.out.println("In paintComponent");
                                super.paintComponent(g);
                                if (signatureFile != null) {
                                    Graphics2D g2 = (Graphics2D) g;
                                    try {
                                        // default original size
                                        Image origImage = Toolkit.getDefaultToolkit().createImage(signatureFile.toString());
                                        System.out.println("Size after getting image: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                        MediaTracker mediaTracker = new MediaTracker(new Container());
                                        mediaTracker.addImage(origImage, 0);
                                        try {
                                            mediaTracker.waitForID(0);
                                        } catch (InterruptedException ie) {
                                            ie.printStackTrace();
                                        }
                                        System.out.println("Size after tracker: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                        // if height is the limiting factor
                                        if (origImage.getHeight(null) > this.getHeight()) {
                                            origImage = origImage.getScaledInstance(-1,
                                                    this.getHeight(), Image.SCALE_FAST);
                                            System.out.println("Size after first if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                            // # resize again if the width is also limiting.
                                            if (origImage.getWidth(null) > this.getWidth()) {
                                                origImage = origImage.getScaledInstance(
                                                        this.getWidth(), -1, Image.SCALE_FAST);
                                                System.out.println("Size after 2nd if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                            }
                                        } else if (origImage.getWidth(null) > this.getWidth()) {
                                            origImage = origImage.getScaledInstance(
                                                    this.getWidth(), -1, Image.SCALE_FAST);
                                            System.out.println("Size after 3rd if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                        }
                                        MediaTracker tracker = new MediaTracker(new Container());
                                        tracker.addImage(origImage, 0);
                                        try {
                                            tracker.waitForID(0);
                                        } catch (InterruptedException ie) {
                                            ie.printStackTrace();
                                        }
                                        // place image in center
                                        int center = this.getWidth() - origImage.getWidth(null);
                                        int margin = (center / 2);
                                        // draw image into panel
                                        System.out.println("Size before drawing: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                        g2.drawImage(origImage, margin, 0, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        System.out.println("Error drawing logo image");
                                    } finally {
                                        if (cachedImage != null) {
                                            cachedImage.flush();
                                        }
                                    }
                                }
                            }
                        };
                        signaturePanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
                        SignaturePanel.this.add(signaturePanel, BorderLayout.CENTER);
                        SignaturePanel.this.revalidate();
                        SignaturePanel.this.repaint();
                    } catch (Exception e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(
                                null,
                                "Sorry! An unknown arror occurred. Could not save image",
                                "Error Saving Image", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        });
        
        
        /**
         * @TODO action listener for user deciding to remove the current signature
         */
        removeSignatureButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                
                // Deleting the file itself means restoreSignature finds nothing on the next start;
                // with no stored file the click does nothing.
                if(signatureFile != null && signatureFile.exists()){
                    signatureFile.delete();
                    signatureFile = null;
                    SignaturePanel.this.remove(signaturePanel);
                    SignaturePanel.this.revalidate();
                    SignaturePanel.this.repaint();
                }
            }
        });
        this.setBorder(BorderFactory.createLineBorder(Color.yellow, 2));
        // Runs last so the buttons and borders exist before a saved signature is placed in CENTER.
        this.restoreSignature();

    }
    
    /**
     * Restores the saved inspector signature, if one exists, into the center of the panel.
     */
    public void restoreSignature() {
        // The same fixed path saveScaledSignature writes to, so a saved signature survives a
        // restart.
        signatureFile = new File("./Data/InspectorSignature.png");
        
        // When no file exists no panel is added; signatureFile still holds the path, and the
        // listeners check exists() before treating it as shown.
        if(signatureFile.exists()){
           try {
                System.out.println("Filename: " + signatureFile.getName());
                System.out.println("Restoring photo at:" + signatureFile.getCanonicalPath());
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("Error getting filename of photo");
            }

            signaturePanel = new JPanel() {
                {
                    // In the constructor's call sourceFile is still null, so the stored file is
                    // shown as it is without being rewritten.
                    if (sourceFile != null) {
                        saveScaledSignature();

                        this.setVisible(true);
                        System.out.println("Done shrinking file");
                        this.revalidate();
                        this.repaint();
                    }
                }

                /**
                 * @TODO override of the paint component so logo is centered horizontally
                 */
                public void paintComponent(Graphics g) {
                    System.out.println("In paintComponent");
                    super.paintComponent(g);
                    if (signatureFile != null) {
                        Graphics2D g2 = (Graphics2D) g;
                        try {
                            // default original size
                            Image origImage = Toolkit.getDefaultToolkit().createImage(signatureFile.toString());
                            System.out.println("Size after getting image: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                            MediaTracker mediaTracker = new MediaTracker(new Container());
                            mediaTracker.addImage(origImage, 0);
                            try {
                                mediaTracker.waitForID(0);
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }
                            System.out.println("Size after tracker: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                            // if height is the limiting factor
                            if (origImage.getHeight(null) > this.getHeight()) {
                                origImage = origImage.getScaledInstance(-1, this.getHeight(),
                                        Image.SCALE_FAST);
                                System.out.println("Size after first if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                // # resize again if the width is also limiting.
                                if (origImage.getWidth(null) > this.getWidth()) {
                                    origImage = origImage.getScaledInstance(this.getWidth(), -1,
                                            Image.SCALE_FAST);
                                    System.out.println("Size after 2nd if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                                }
                            } else if (origImage.getWidth(null) > this.getWidth()) {
                                origImage = origImage.getScaledInstance(this.getWidth(), -1,
                                        Image.SCALE_FAST);
                                System.out.println("Size after 3rd if: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                            }
                            MediaTracker tracker = new MediaTracker(new Container());
                            tracker.addImage(origImage, 0);
                            try {
                                tracker.waitForID(0);
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }
                            // place image in center
                            int center = this.getWidth() - origImage.getWidth(null);
                            int margin = (center / 2);
                            // draw image into panel
                            System.out.println("Size before drawing: "+origImage.getWidth(null)+"x"+origImage.getHeight(null));
                            g2.drawImage(origImage, margin, 0, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("Error drawing logo image");
                        } finally {
                            if (cachedImage != null) {
                                cachedImage.flush();
                            }
                        }
                    }
                }
            };
           // Unlike the listeners this only adds the panel; the caller's layout pass shows it, and
           // the panel gets no blue border.
           SignaturePanel.this.add(signaturePanel, BorderLayout.CENTER);
        }
        
        
    }

    
    /**
     * @TODO sets the last directory visisted (static)
     * @post returns false if the dialog was cancelled, otherwise the chosen file is kept
     *       as the source file
     */
    public boolean chooseImageFile() {
        // With lastDirectory still null, JFileChooser opens in the user's default directory.
        JFileChooser chooser = new JFileChooser(lastDirectory);
        ExtensionFileFilter filter = new ExtensionFileFilter(new String[] { "gif", "jpg", "png" },
                "GIF, JPEG, and PNG Image Files");
        chooser.addChoosableFileFilter(filter);
        // The preview is placed beside the file list as the chooser's accessory.
        FilePreview preview = new FilePreview(chooser);
        chooser.getAccessory();
        chooser.setAccessory(preview);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int returnVal = chooser.showOpenDialog(this);
        // CANCEL_OPTION returns false.
        if (returnVal == JFileChooser.CANCEL_OPTION) {
            return false;
        }
        this.sourceFile = chooser.getSelectedFile();

        // Recorded before the type check, so the next chooser opens here even if this file is
        // refused.
        lastDirectory = chooser.getCurrentDirectory();
        System.out.println(SignaturePanel.lastDirectory);

        // The test ignores case; a file of another type is refused, so the current signature
        // is kept.
        if (!(sourceFile.getName().toLowerCase().endsWith("jpg") || sourceFile.getName().toLowerCase().endsWith("png") || sourceFile
                .getName().toLowerCase().endsWith("gif"))) {
            JOptionPane.showMessageDialog(this, "Invalid File Type \nPlease select a jpg , gif or png",
                    "Invalid File Name", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        /**
         * @TODO check valid name and file exists
         */
        if (sourceFile == null || sourceFile.getName().equals("")) {
            JOptionPane.showMessageDialog(this, "Invalid File Name \nPlease select a jpg , gif or png",
                    "Invalid File Name", JOptionPane.ERROR_MESSAGE);
        }
        return true;
    }

    Image cachedImage = null;

    /**
     * @TODO if an new file is sourced then duplicate the logo into correct directory, and
     *       resize it to fit within 240x36
     */
    public void saveScaledSignature() {
 
        // Toolkit.getImage loads in the background; the wait below makes the width and height real
        // before the fit is computed.
        Image origImage = Toolkit.getDefaultToolkit().getImage(sourceFile.toString());
        MediaTracker mediaTracker = new MediaTracker(new Container());
        mediaTracker.addImage(origImage, 0);
        try {
            mediaTracker.waitForID(0);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        int originalWidth = origImage.getWidth(null);
        int originalHeight = origImage.getHeight(null);

        System.out.println("Original Size:" + originalWidth + "," + originalHeight);
        System.out.println("Panel Size:" + this.getWidth() + "," + this.getHeight());

        double scaleFactor = 0;
        

        // Height is fitted to 36 first, then width to 240 if still too wide. Example: 600x90 gives
        // factor 0.4 and 240x36; 1200x90 gives 480x36, then factor 0.5 gives 240x18. The int casts
        // round down, so 100x70 gives 51x36.
        if (originalHeight > 36) {
            scaleFactor = (((double) 36 / (double) originalHeight));
            scaledWidth = ((int) (scaleFactor * originalWidth));
            scaledHeight = ((int) (scaleFactor * originalHeight));
            System.out.println("Image Ratio =36 / " + originalHeight + "=" + scaleFactor);
            System.out.println("New image size1:" + scaledWidth + "," + scaledHeight);
            if (scaledWidth > 240) {
                double scaleFactor2 = (((double) 240 / (double) scaledWidth));
                System.out.println("Image Ratio =240 / " + scaledWidth + "=" + scaleFactor2);
                scaledWidth = ((int) (scaleFactor2 * scaledWidth));
                scaledHeight = ((int) (scaleFactor2 * scaledHeight));
                System.out.println("New image size2:" + scaledWidth + "," + scaledHeight);
            }

        } 
        else {
            // An image no taller than 36 is fitted by width alone: 480x30 gives factor 0.5 and
            // 240x15; one within both limits keeps its size.
            if (originalWidth > 240) {
                scaleFactor = (((double) 240 / (double) originalWidth));
                scaledHeight= ((int) (scaleFactor * originalHeight));
                scaledWidth = ((int) (scaleFactor * originalWidth));
                System.out.println("New image size3:" + scaledWidth + "," + scaledHeight);

            }
            else {
                scaledWidth = originalWidth;
                scaledHeight = originalHeight;
            }
        }    
        if (!new File("./Data/").exists()) {
            new File("./Data/").mkdirs();
        }
        // The stored signature always goes to this one fixed path, overwriting any earlier one.
        signatureFile = new File("./Data/InspectorSignature.png");
        
        BufferedImage source = null;
        BufferedImage target = null;

        // Images already within 240x36 are only re-encoded as PNG, with no resampling.
        if ((originalHeight <= 36) && (originalWidth <= 240)) { /* if its thumbnail sizes */
            System.out.println("Original logo is less than 240x36 so just copy it");
            try {
                source = ImageIO.read(sourceFile);
                // the old signature goes only once the chosen image has been read
                if (signatureFile.exists()) {
                    signatureFile.delete();
                }
                ImageIO.write(source, "png", signatureFile);
            } catch (IOException ie) {
                ie.printStackTrace();
                // A failed read keeps the earlier stored file, because the delete above is only
                // reached after the read succeeds.
                JOptionPane.showMessageDialog(this, "The image could not be read:\n" + ie.getMessage(), "Invalid File", JOptionPane.ERROR_MESSAGE);
            } finally {
                try {
                    if (source != null) {
                        source.flush();
                    }
                } catch (Exception e) {
                    System.out.println("Error saving without resizing OriginalLogo.png");
                    e.printStackTrace();
                }
            }
        } else {

            try {
                source = ImageIO.read(sourceFile);
                // The unscaled image is written first and then replaced by the scaled one; read
                // failures here are only printed, with no dialog unlike the branch above.
                ImageIO.write(source, "png", new File("./Data/InspectorSignature.png"));

                target = scaleImage(source, scaledWidth,
                        scaledHeight, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
                ImageIO.write(target, "png", new File("./Data/InspectorSignature.png"));
            } catch (IOException ie) {
                ie.printStackTrace();
            } finally {
                try {
                    if (source != null) {
                        source.flush();
                    }
                    if (target != null) {
                        target.flush();
                    }
                } catch (Exception e) {
                    System.out.println("Error closing OriginalLogo.png");
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Scales the image to the given size; with higherQuality the size is halved step by
     * step until the target size is reached.
     * @post returns scaled image
     */
    public BufferedImage scaleImage(BufferedImage image, int scaledWidth, int scaledHeight,
            Object hint, boolean higherQuality) {
        // Opaque images get an RGB buffer and all others ARGB, so transparency survives every
        // step.
        int type = (image.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB
                : BufferedImage.TYPE_INT_ARGB;
       BufferedImage currentImage = image;
        int currentWidth;
        int currentHeight;

        // With higherQuality the image shrinks from its own size in halving steps; otherwise the
        // loop runs once, drawing straight at the target size.
        if (higherQuality) {
            currentWidth = image.getWidth();
            currentHeight = image.getHeight();
        } else {
            currentWidth = scaledWidth;
            currentHeight = scaledHeight;
        }

        while (true) {
            // Each pass halves a dimension that is still too large, clamped at the target. Example
            // from 1200x90 to 240x18: 600x45, then 300x22, then 240x18. Passes only shrink, so
            // with higherQuality the targets must not exceed the source size for the loop to reach
            // them.
            if (higherQuality && currentWidth > scaledWidth) {
                currentWidth /= 2;
                if (currentWidth < scaledWidth) {
                    currentWidth = scaledWidth;
                }
            }

            if (higherQuality && currentHeight > scaledHeight) {
                currentHeight /= 2;
                if (currentHeight < scaledHeight) {
                    currentHeight = scaledHeight;
                }
            }

            BufferedImage scaledImage = new BufferedImage(currentWidth, currentHeight, type);
            Graphics2D g2 = scaledImage.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            // Each step draws the previous result with the given interpolation hint, so bilinear
            // filtering is applied over several small reductions instead of one large one.
            g2.drawImage(currentImage, 0, 0, currentWidth, currentHeight, null);
            g2.dispose();

            currentImage = scaledImage;

            // The loop ends only when both dimensions equal the target exactly, which the clamping
            // above guarantees on the last step.
            if (currentWidth == scaledWidth && currentHeight == scaledHeight) {
                break;
            }
        }
        return currentImage;
    }

}
