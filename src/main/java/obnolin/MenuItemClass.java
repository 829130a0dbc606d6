package obnolin;

/**
 * MenuItemClass
 *
 * Holds the menu item name that is shown.  This name is used to create a JMenuItem.
 * 
 * The getCardLayoutNumber holds the card layout number.
 */
public class MenuItemClass {

    String menuItemName;
    Integer cardLayoutNumber;

    public MenuItemClass() {
    }

    /**
     * cardLayoutLocation may be null. MenuClass then gives its menu item no card name.
     */
    public MenuItemClass(String name, Integer cardLayoutLocation) {
        menuItemName = name;
        cardLayoutNumber = cardLayoutLocation;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public void setMenuItemName(String name) {
        this.menuItemName = name;
    }

    public Integer getCardLayoutNumber() {
        return cardLayoutNumber;
    }

    public void setCardLayoutNumber(Integer number) {
        cardLayoutNumber = number;
    }
}
