package obnolin;

import java.util.Vector;

/**
 * DamagePanelInfo
 *
 * The inspection state of one damage panel, written to DamagePanels.xml in a client file: the
 * red (serious) and black comments, the left list, the checked ratings (one entry per rating
 * box), the separator, the description and the id. The name is the panel's full name.
 */
public class DamagePanelInfo {

    Vector damageStatusRedVector = new Vector();
    Vector damageStatusBlackVector = new Vector();
    Vector damageStatusVector = new Vector();
    String name = "";
    boolean[] ratings = new boolean[0];
    int separatorChoice = 0;
    String description = "";
    int id = 0;

    public DamagePanelInfo() {
    }

    public DamagePanelInfo(Vector red, Vector black, Vector damage, String fullName, boolean[] ratings, int separatorChoice, String description, int id) {
        this.damageStatusRedVector = red;
        this.damageStatusBlackVector = black;
        this.damageStatusVector = damage;
        this.name = fullName;
        this.ratings = ratings;
        this.separatorChoice = separatorChoice;
        this.description = description;
        this.id = id;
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

    public Vector getDamageStatusVector() {
        return damageStatusVector;
    }

    public void setDamageStatusVector(Vector damageStatusVector) {
        this.damageStatusVector = damageStatusVector;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean[] getRatings() {
        return ratings;
    }

    public void setRatings(boolean[] ratings) {
        this.ratings = ratings;
    }

    public int getSeparatorChoice() {
        return separatorChoice;
    }

    public void setSeparatorChoice(int separatorChoice) {
        this.separatorChoice = separatorChoice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
