package obnolin;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * AreaMenuData
 *
 * One area (a section of the report, e.g. "Roof"). It is the tabbed pane shown as a card of the
 * main window, with one tab per page, and holds the section's print settings. The static list
 * areas holds every area of the loaded template in print order; getMenu and getArea index the
 * same list.
 *
 * The damage and selection panels of a page sit inside its tab, and their full names are
 * getNamePrefix() (the area's name) followed by the panel name.
 */
public class AreaMenuData extends JTabbedPane {

    public static ArrayList areas = new ArrayList();
    /**
     * Turns the comment editors of every damage and selection panel on or off, following the
     * Edit Comments toggle of the main window. The event is not used (it is called with null).
     */
    public static ChangeListener commentsListener = new ChangeListener() {

        public void stateChanged(ChangeEvent e) {
            boolean editing = Main.frame.editCommentsToggle.isSelected();
            for (int i = 0; i < DamagePanel2.panels.size(); i++) {
                ((DamagePanel2) DamagePanel2.panels.get(i)).setEditMode(editing);
            }
            for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {
                ((SelectionPanel) SelectionPanel.allPanels.get(i)).setEditing(editing);
            }
        }
    };
    /**
     * The prefix of the full names of this area's panels.
     */
    public String name = "";
    /**
     * The saved form of this area, which holds its settings and pages.
     */
    TemplateInfo.AreaInfo info;
    ArrayList pages;

    /**
     * Builds the area and the panels of its pages from the saved form.
     */
    public AreaMenuData(TemplateInfo.AreaInfo info) {
        this.info = info;
        name = info.getName();
        pages = info.getPages();
        for (int i = 0; i < pages.size(); i++) {
            PageModel page = (PageModel) pages.get(i);
            addTab(page.getTabName(), page.buildPage());
        }
    }

    /**
     * The saved form of this area, with the names and ids of its live panels.
     */
    public TemplateInfo.AreaInfo getAreaInfo() {
        for (int i = 0; i < pages.size(); i++) {
            ((PageModel) pages.get(i)).update();
        }
        return info;
    }

    public static AreaMenuData getArea(int index) {
        return (AreaMenuData) areas.get(index);
    }

    public static int getAreaCount() {
        return areas.size();
    }

    /**
     * Puts an area at a place in the print order.
     */
    public static void setArea(int index, AreaMenuData area) {
        areas.set(index, area);
    }

    public static AreaMenuData getMenu(int index) {
        return getArea(index);
    }

    /**
     * Forgets every area and removes their cards from the main window.
     */
    public static void clearAreas() {
        for (int i = 0; i < areas.size(); i++) {
            HomeInspectorFrame.cardPanel.remove(getArea(i));
        }
        areas.clear();
    }

    /**
     * The area titles for a combo box, after a blank first entry.
     */
    public static Object[] getAreaNames() {
        Object[] names = new Object[areas.size() + 1];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i + 1] = getArea(i).getTitle();
        }
        return names;
    }

    /**
     * The damage panels of this area (title and id), after a blank first entry.
     */
    public Object[] getItems() {
        ArrayList items = new ArrayList();
        items.add(new ItemInfo("", 0));
        for (int i = 0; i < pages.size(); i++) {
            PageModel page = getPageModel(i);
            for (int j = 0; j < page.getDamageCount(); j++) {
                items.add(page.getDamagePanel(j).getPanelTitleInfo());
            }
        }
        return items.toArray();
    }

    /**
     * Adds a page (tab) built by the page wizard, with new panels of these names.
     */
    public void addPage(String[] damageNames, String[] selectionNames, String tabName) {
        PageModel page = new PageModel(damageNames, selectionNames, tabName);
        pages.add(page);
        addTab(tabName, page.buildPage());
    }

    public int getPageCount() {
        return pages.size();
    }

    public PageModel getPageModel(int index) {
        return (PageModel) pages.get(index);
    }

    public String getNamePrefix() {
        return name;
    }

    public String getTitle() {
        return info.getTitle();
    }

    public String getPaneId() {
        return info.getPaneId();
    }

    public boolean isPrinted() {
        return info.isPrinted();
    }

    public void setPrinted(boolean printed) {
        info.setPrinted(printed);
    }

    public Color getBorderColor() {
        return info.getBorderColor();
    }

    public void setBorderColor(Color borderColor) {
        info.setBorderColor(borderColor);
    }

    public Color getHeaderBackgroundColor() {
        return info.getHeaderBackgroundColor();
    }

    public void setHeaderBackgroundColor(Color headerBackgroundColor) {
        info.setHeaderBackgroundColor(headerBackgroundColor);
    }

    public Color getHeaderFontColor() {
        return info.getHeaderFontColor();
    }

    public void setHeaderFontColor(Color headerFontColor) {
        info.setHeaderFontColor(headerFontColor);
    }

    public FontInfo getSectionFont() {
        return info.getSectionFont();
    }

    public void setSectionFont(FontInfo sectionFont) {
        info.setSectionFont(sectionFont);
    }
}
