/*
 * Stand-in for swingphotodisplay.DragPictureDemo, which no registry serves: a panel that
 * shows an item's photos in a grid of thumbnails.
 */
package swingphotodisplay;

import java.awt.GridLayout;
import java.awt.Image;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DragPictureDemo extends JPanel {

    public DragPictureDemo(Image[] images) {
        super(new GridLayout(0, 2, 4, 4));
        for (Image image : images) {
            add(new JLabel(new ImageIcon(image.getScaledInstance(160, -1, Image.SCALE_SMOOTH))));
        }
    }
}
