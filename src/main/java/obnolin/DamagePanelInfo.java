package obnolin;

import java.util.Vector;

/**
 * DamagePanelInfo
 *
 * The inspection state of one damage panel, written to DamagePanels.xml in a client file: the
 * template record (left list, separator, description, id, full name) plus the red (serious) and
 * black comments and the checked ratings (one entry per rating box).
 */
public class DamagePanelInfo extends DamagePanelTableInfo {

    Vector damageStatusRedVector = new Vector();
    Vector damageStatusBlackVector = new Vector();
    boolean[] ratings = new boolean[0];

    public DamagePanelInfo() {
    }

    public DamagePanelInfo(Vector red, Vector black, Vector damage, String fullName, boolean[] ratings, int separatorChoice, String description, int id) {
        super(damage, fullName, separatorChoice, description, id);
        this.damageStatusRedVector = red;
        this.damageStatusBlackVector = black;
        this.ratings = ratings;
    }

    public Vector getDamageStatusRedVector() {
        return damageStatusRedVector;
    }

    public void setDamageStatusRedVector(Vector damageStatusRedVector) {
        this.damageStatusRedVector = damageStatusRedVector;
    }

    public Vector getDamageStatusBlackVector() {
        return damageStatusBlackVector;
    }

    public void setDamageStatusBlackVector(Vector damageStatusBlackVector) {
        this.damageStatusBlackVector = damageStatusBlackVector;
    }

    public boolean[] getRatings() {
        return ratings;
    }

    public void setRatings(boolean[] ratings) {
        this.ratings = ratings;
    }
}
