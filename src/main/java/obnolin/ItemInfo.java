package obnolin;

import java.util.Objects;

/**
 * One report item (a damage panel) as offered in the photo item combo: its title and the id that
 * ties photos to the panel. Shown by its title; two ItemInfos are equal when title and id match.
 */
public class ItemInfo {

    String title;
    int id;

    public ItemInfo(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String toString() {
        return title;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ItemInfo)) {
            return false;
        }
        return ((ItemInfo) o).id == id && Objects.equals(((ItemInfo) o).title, title);
    }

    public int hashCode() {
        return id;
    }
}
