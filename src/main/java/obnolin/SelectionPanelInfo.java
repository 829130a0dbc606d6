package obnolin;

import java.util.Vector;

/**
 * SelectionPanelInfo
 *
 * The inspection state of one selection panel, written to SelectionPanels.xml in a client file:
 * the template record (material types, separator, description, id, full name) plus the rows the
 * inspector selected.
 */
public class SelectionPanelInfo extends SelectionPanelTableInfo {

    int[] selectedIndices = new int[0];

    public SelectionPanelInfo() {
    }

    public SelectionPanelInfo(Vector materialTypes, int[] selectedIndices, String fullName, int separatorChoice, String description, int id) {
        super(materialTypes, fullName, separatorChoice, description, id);
        this.selectedIndices = selectedIndices;
    }

    public int[] getSelectedIndices() {
        return selectedIndices;
    }

    public void setSelectedIndices(int[] selectedIndices) {
        this.selectedIndices = selectedIndices;
    }
}
