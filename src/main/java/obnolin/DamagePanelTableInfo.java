package obnolin;

import java.util.Vector;

/**
 * DamagePanelTableInfo
 *
 * The template record of one damage panel, written to DamagePanelTables.xml. It holds the left
 * list of comments, the separator, the description and the id. The name is the panel's full name,
 * which is the key used to find the panel again when the template is loaded.
 */
public class DamagePanelTableInfo {

    Vector damageStatusVector = new Vector();
    String name = "";
    int separatorChoice = 0;
    String description = "";
    int id = 0;

    public DamagePanelTableInfo() {
    }

    public DamagePanelTableInfo(Vector damageStatuses, String fullName, int separatorChoice, String description, int id) {
        this.damageStatusVector = damageStatuses;
        this.name = fullName;
        this.separatorChoice = separatorChoice;
        this.description = description;
        this.id = id;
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
