/*
 * Shows a strip of five 50-pixel image buttons placed by absolute position: an arrow in slot 0, up
 * to three images from ./src/obnolin/images in slots 1 to 3, and an arrow in slot 4. A click on an
 * arrow changes the shared offset and rebuilds every button through refreshButtons, while a click
 * on any other image shows its file name in a dialog.
 */
package obnolin;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * @TODO - Purpose of this class is to hold a panel with click buttons that can be
 *         selected...there is also an arrows to shift through available logos
 */

public class LogoSelectorPanel extends JPanel {
    /**
     * Index in the filtered file list of the image shown in slot 1; arrow clicks change it by one
     * and refreshButtons pulls it back when it leaves the range it accepts.
     */
    int offset =0;

    public LogoSelectorPanel() {
        try {
            this.configureLayout();
            this.refreshButtons(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the border, bounds and absolute layout of the panel.
     * @throws Exception
     */
    private void configureLayout() throws Exception {
        this.setBorder(BorderFactory.createEtchedBorder());

        this.setBounds(new Rectangle(30, 50, 150, 150));
        // With no layout manager, the bounds set in addImageButton alone decide where each button
        // sits.
        this.setLayout(null);

    }

    private void refreshButtons(boolean initalize) {
        // Clearing first keeps each rebuild from stacking new buttons on top of the old ones.
        this.removeAll();
        
        int displayed = 0;

        // look for images in a directory and add button at a time
        File[] files = new File(
                "./src/obnolin/images").listFiles(new java.io.FilenameFilter() {
                    // the arrows are not logos
                    public boolean accept(File dir, String name) {
                        return !name.equalsIgnoreCase("left.png") && !name.equalsIgnoreCase("right.png");
                    }
                });
        // Five 50-pixel slots, one every 51 pixels, end at 4 * 51 + 50 = 254, which fits in 256.
        this.setSize(256, this.getHeight());
        if(initalize){
            addImageButton(0, new File(
                    "./src/obnolin/images/left.png"));
            for(int i=0; i< (files.length < 3 ? files.length : 3); i++){
                addImageButton(i+1, files[i]);
            }
            addImageButton(4, new File(
                    "./src/obnolin/images/right.png"));
        } else {
            // The offset is kept only when it is above zero and offset + 3 does not pass the file
            // count; otherwise it drops by one if above 1, else to 0. Example with 5 files and
            // offset 3: 5 >= 6 fails, so offset becomes 2 and files 2, 3 and 4 are shown.
            if((files.length >= (offset + 3)) && (offset > 0) ){
                addImageButton(0, new File(
                        "./src/obnolin/images/left.png"));
                for(int i=0; i< (files.length<3?files.length:3); i++){
                    addImageButton(i+1, files[offset+i]);
                }
                addImageButton(4, new File(
                        "./src/obnolin/images/right.png"));
               
            } else {
                if(offset >1){
                    offset --;
                } else {
                    offset=0;
                }
                addImageButton(0, new File(
                        "./src/obnolin/images/left.png"));
                for(int i=0; i< (files.length<3?files.length:3); i++){
                    addImageButton(i+1, files[offset+i]);
                }
                addImageButton(4, new File(
                        "./src/obnolin/images/right.png"));
            }
        }
        this.repaint();
    }

    private void addImageButton(int index, File f) {
        ImageIcon icon = new ImageIcon(f.getAbsolutePath());
        JButton iButton = new JButton(icon);
        // Slot n starts at x = n * 51, so slot 3 starts at 153.
        iButton.setBounds((0 + (index * 50) + index), 0, 50, 50);
        // The listener compares this name to tell the arrow buttons from the image buttons.
        iButton.setName(f.getName());
        iButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if(((JButton)ae.getSource()).getName().equalsIgnoreCase("left.png")){
                    offset ++;
                    refreshButtons(false);
                } else if (((JButton)ae.getSource()).getName().equalsIgnoreCase("right.png")){
                    offset --;
                    refreshButtons(false);
                } else JOptionPane.showMessageDialog(null, ((JButton)ae.getSource()).getName());
            }
        });
        this.add(iButton);
    }
}
