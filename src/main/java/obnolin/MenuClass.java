package obnolin;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JMenuItem;

/**
 * MenuClass
 * 
 * This class holds the information on a menu.
 */
public class MenuClass implements Serializable {

    String menuName;
    ArrayList menuItems = new ArrayList();
    Integer cardLayoutNumber;

    public MenuClass() {
        // The name defaults to empty, never null.
        menuName = "";
    }

    public String getName() {
        return menuName;
    }

    public void setName(String name) {
        this.menuName = name;
    }

    public ArrayList getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ArrayList menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Builds a new JMenuItem on each call. Its component name holds the card layout number as a
     * string, or for a plain String entry the string itself (e.g. "Add/Review Photos").
     */
    public JMenuItem getMenuItemAt(int index) {
        JMenuItem jMenuItem = null;
        try {
            jMenuItem = new JMenuItem(((MenuItemClass) menuItems.get(index)).getMenuItemName());
            // A plain String entry, or a null card number, throws here. A MenuItemClass with no
            // card number keeps its item, with no card name; a String entry goes on to the String
            // case. An entry that is neither then fails with ClassCastException.
            jMenuItem.setName(((MenuItemClass) menuItems.get(index)).getCardLayoutNumber().toString());
        } catch (Exception e) {
            //if the item is not a MenuItemClass, treat it as a string that also names its card
            if (!(menuItems.get(index) instanceof MenuItemClass)) {
                jMenuItem = new JMenuItem((String) menuItems.get(index));
                jMenuItem.setName((String) menuItems.get(index));
            }
        }
        return jMenuItem;
    }
}
