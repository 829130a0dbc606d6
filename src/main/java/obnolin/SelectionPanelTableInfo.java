package obnolin;

import java.util.Vector;

/**
 * SelectionPanelTableInfo
 *
 * The template record of one selection panel, written to SelectionPanelTables.xml: the list of
 * material types, the separator, the description and the id. The name is the panel's full name.
 */
public class SelectionPanelTableInfo {

    Vector materialTypesVector = new Vector();
    String name = "";
    int separatorChoice = 0;
    String description = "";
    int id = 0;

    public SelectionPanelTableInfo() {
    }

    public SelectionPanelTableInfo(Vector materialTypes, String fullName, int separatorChoice, String description, int id) {
        this.materialTypesVector = materialTypes;
        this.name = fullName;
        this.separatorChoice = separatorChoice;
        this.description = description;
        this.id = id;
    }

    public Vector getMaterialTypesVector() {
        return materialTypesVector;
    }

    public void setMaterialTypesVector(Vector materialTypesVector) {
        this.materialTypesVector = materialTypesVector;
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
