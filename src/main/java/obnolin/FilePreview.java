package obnolin;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Image preview shown beside a JFileChooser. It repaints when the chosen file changes.
 */
class FilePreview extends JComponent
                         implements PropertyChangeListener
    {
        ImageIcon previewIcon=null;//default

        public FilePreview(JFileChooser fc) {
            setPreferredSize(new Dimension(100, 50));
            // Registering here is what drives propertyChange. Without it the preview never
            // updates.
            fc.addPropertyChangeListener(this);
        }

        public void loadImage(File file) {

            // No file selected clears the preview.
            if(file==null){
            previewIcon=null;
            } else {
                ImageIcon icon = new ImageIcon(file.getPath());//gets an icon from a path

                // This code is purely to make sure that the preview
                // image isn't too large to fit in the Preview panel
                if (icon.getIconWidth() > 90) {
                    // Width is capped at 90, and -1 keeps the aspect ratio: a 300x200 image
                    // becomes 90x60.
                    previewIcon = new ImageIcon(icon.getImage().getScaledInstance(90,-1, java.awt.Image.SCALE_FAST));

                } else { //no need to scale anything
                    previewIcon = icon;
                }
            }
        }

        public void propertyChange(PropertyChangeEvent e) {
            String prop = e.getPropertyName();

            //Only a newly selected file updates the preview
            if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY) && this.isShowing()) {

                    // The update happens only while the preview is on screen. A selection made
                    // while it is hidden leaves the old image.
                    loadImage((File)e.getNewValue());
                    repaint();

            }

            


        }

        

        @Override
            public void paint(Graphics g) {

                if(previewIcon!=null){
                    //centers the icon horizontally
                    int x = getWidth()/2 - previewIcon.getIconWidth()/2;

                    //centers the icon vertically
                    int y = getHeight()/2 - previewIcon.getIconHeight()/2;

                    // A taller icon is pinned to the top and clipped at the bottom, not drawn
                    // above the edge.
                    if(y<0){
                        y=0;
                    }

                    // Keeps a 5-pixel left margin. At the 100-pixel preferred width, a 90-wide
                    // icon gives 50 - 45 = 5.
                    if(x<5){
                        x=5;
                    }

                    previewIcon.paintIcon(this, g, x, y);
                }

                
            }


    }
