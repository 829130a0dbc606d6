package obnolin;

import java.util.Vector;

/**
 * SelectionPanelInfo
 *
 * The inspection state of one selection panel, written to SelectionPanels.xml in a client file:
 * the list of material types with the rows the inspector selected, the separator, the
 * description and the id. The name is the panel's full name.
 */
public class SelectionPanelInfo {

    Vector materialTypesVector = new Vector();
    int[] selectedIndices = new int[0];
    String name = "";
    int separatorChoice = 0;
    String description = "";
    int id = 0;

    public SelectionPanelInfo() {
    }

    public SelectionPanelInfo(Vector materialTypes, int[] selectedIndices, String fullName, int separatorChoice, String description, int id) {
        this.materialTypesVector = materialTypes;
        this.selectedIndices = selectedIndices;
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

    public int[] getSelectedIndices() {
        return selectedIndices;
    }

    public void setSelectedIndices(int[] selectedIndices) {
        this.selectedIndices = selectedIndices;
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
