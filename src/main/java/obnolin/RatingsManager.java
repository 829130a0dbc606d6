package obnolin;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The rating column of one damage panel: one check box per rating name of the template, in the
 * template's order, so ratingBoxes[h] belongs to templateInfo.getRatingNames().get(h). Boxes of
 * blank names are hidden. Every manager is kept in ratingEntries so that renamed ratings can be
 * applied to all of them by save().
 */
public class RatingsManager extends JPanel {

    /**
     * All managers made since the last template or inspection was opened.
     */
    public static ArrayList ratingEntries = new ArrayList();

    public JCheckBox[] ratingBoxes = new JCheckBox[0];

    /**
     * Reads the rating names from HomeInspectorFrame.templateInfo, which must be loaded first.
     */
    public RatingsManager() {
        initComponents();
        ratingEntries.add(this);
    }

    /**
     * Rebuilds the boxes of every manager from the template's current rating names, keeping which
     * ones are checked.
     */
    public static void save() {
        for (int i = 0; i < ratingEntries.size(); i++) {
            ((RatingsManager) ratingEntries.get(i)).buildBoxes();
        }
    }

    /**
     * The checked state of each box, by rating index.
     */
    public boolean[] getRatings() {
        boolean[] ratings = new boolean[ratingBoxes.length];
        for (int i = 0; i < ratingBoxes.length; i++) {
            ratings[i] = ratingBoxes[i].isSelected();
        }
        return ratings;
    }

    /**
     * Checks the boxes from a saved state. The template's ratings may have changed since it was
     * saved, so only the indices both have are applied.
     */
    public void setRatings(boolean[] ratings) {
        for (int i = 0; i < ratingBoxes.length && i < ratings.length; i++) {
            ratingBoxes[i].setSelected(ratings[i]);
        }
    }

    void buildBoxes() {
        List names = HomeInspectorFrame.templateInfo.getRatingNames();
        boolean[] checked = getRatings();
        removeAll();
        ratingBoxes = new JCheckBox[names.size()];
        for (int i = 0; i < names.size(); i++) {
            ratingBoxes[i] = new JCheckBox((String) names.get(i));
            ratingBoxes[i].setVisible(!names.get(i).equals(""));
            add(ratingBoxes[i]);
        }
        setRatings(checked);
        revalidate();
        repaint();
    }

    private void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        buildBoxes();
    }
}
