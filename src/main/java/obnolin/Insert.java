package obnolin;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of choices, written as <<Name>> inside a comment. While a comment is edited each
 * <<Name>> is shown as an InsertComboBox holding this list. All inserts are kept in a static
 * list, saved by HomeInspectorFrame as Inserts.xml with XMLEncoder.
 *
 * The name is always stored with its brackets, for example "<<Roof>>".
 */
public class Insert {

    private static ArrayList<Insert> inserts = new ArrayList<Insert>();

    String insertName = "";
    ArrayList<String> insertComments = new ArrayList<String>();

    /**
     * For XMLDecoder. It does not register the insert; loadInserts does that for a whole list.
     */
    public Insert() {
    }

    /**
     * Creates an empty list with this name and adds it to the static list.
     */
    public Insert(String name) {
        insertName = name;
        inserts.add(this);
    }

    public static ArrayList<Insert> getInserts() {
        return inserts;
    }

    /**
     * Replaces all inserts with the decoded list.
     */
    public static void loadInserts(ArrayList list) {
        inserts = list;
    }

    public static void deleteInsertAt(int index) {
        inserts.remove(index);
    }

    /**
     * Exact match on the name with its brackets; null when there is none.
     */
    public static Insert getInsertWithName(String name) {
        for (int i = 0; i < inserts.size(); i++) {
            if (inserts.get(i).getInsertName().equals(name)) {
                return inserts.get(i);
            }
        }
        return null;
    }

    public String getInsertName() {
        return insertName;
    }

    public void setInsertName(String name) {
        insertName = name;
    }

    public ArrayList<String> getInsertComments() {
        return insertComments;
    }

    public void setInsertComments(ArrayList<String> comments) {
        insertComments = comments;
    }

    /**
     * The same list as getInsertComments.
     */
    public List<String> getInsertArrayComments() {
        return insertComments;
    }

    public String getInsertCommentAt(int index) {
        return insertComments.get(index);
    }

    public void updateCommentAt(int index, String comment) {
        insertComments.set(index, comment);
    }

    public void add(String comment) {
        insertComments.add(comment);
    }

    /**
     * A new combo on every call, since one comment can hold the same list twice. The first item
     * is "", meaning no choice made yet; the combo's name is this insert's name.
     */
    public InsertComboBox getInsertCombobox() {
        InsertComboBox combo = new InsertComboBox();
        combo.addItem("");
        for (int i = 0; i < insertComments.size(); i++) {
            combo.addItem(insertComments.get(i));
        }
        combo.setName(insertName);
        return combo;
    }

    public String toString() {
        return insertName;
    }
}
