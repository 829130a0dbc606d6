package obnolin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * PageModel
 *
 * One page (tab) of an area: its tab name and the names and ids of its damage panels and
 * selection panels (0 to 2 of each). These are saved in the template. The live panels are built
 * by buildPage() and are not saved; their comment lists are kept in the *Tables.xml files.
 */
public class PageModel {

    String tabName = "";
    ArrayList damagePanelNames = new ArrayList();
    ArrayList damagePanelIds = new ArrayList();
    ArrayList selectionPanelNames = new ArrayList();
    ArrayList selectionPanelIds = new ArrayList();
    /**
     * The live panels and the tab component, built by buildPage().
     */
    ArrayList damagePanels = new ArrayList();
    ArrayList selectionPanels = new ArrayList();
    JPanel page;

    public PageModel() {
    }

    /**
     * A new page; each panel gets a new id (damage panels from nextDamagePanelId, selection panels from
     * nextSelectionPanelId).
     */
    public PageModel(String[] damageNames, String[] selectionNames, String tabName) {
        this.tabName = tabName;
        for (int i = 0; i < damageNames.length; i++) {
            damagePanelNames.add(damageNames[i]);
            damagePanelIds.add(new Integer(HomeInspectorFrame.nextDamagePanelId++));
        }
        for (int i = 0; i < selectionNames.length; i++) {
            selectionPanelNames.add(selectionNames[i]);
            selectionPanelIds.add(new Integer(HomeInspectorFrame.nextSelectionPanelId++));
        }
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * Also renames the page's tab in its area.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
        if (page != null && page.getParent() instanceof JTabbedPane) {
            JTabbedPane area = (JTabbedPane) page.getParent();
            area.setTitleAt(area.indexOfComponent(page), tabName);
        }
    }

    public ArrayList getDamagePanelNames() {
        return damagePanelNames;
    }

    public void setDamagePanelNames(ArrayList damagePanelNames) {
        this.damagePanelNames = damagePanelNames;
    }

    public ArrayList getDamagePanelIds() {
        return damagePanelIds;
    }

    public void setDamagePanelIds(ArrayList damagePanelIds) {
        this.damagePanelIds = damagePanelIds;
    }

    public ArrayList getSelectionPanelNames() {
        return selectionPanelNames;
    }

    public void setSelectionPanelNames(ArrayList selectionPanelNames) {
        this.selectionPanelNames = selectionPanelNames;
    }

    public ArrayList getSelectionPanelIds() {
        return selectionPanelIds;
    }

    public void setSelectionPanelIds(ArrayList selectionPanelIds) {
        this.selectionPanelIds = selectionPanelIds;
    }

    public void setDamagePanelName(int index, String name) {
        damagePanelNames.set(index, name);
    }

    public void setSelectionPanelName(int index, String name) {
        selectionPanelNames.set(index, name);
    }

    public int getDamageCount() {
        return damagePanels.size();
    }

    public int getSelectionCount() {
        return selectionPanels.size();
    }

    public DamagePanel2 getDamagePanel(int index) {
        return (DamagePanel2) damagePanels.get(index);
    }

    public SelectionPanel getSelectionPanel(int index) {
        return (SelectionPanel) selectionPanels.get(index);
    }

    /**
     * Builds the panels and the tab component. The selection panels sit side by side above the
     * damage panels (or fill the page when there are none). Each panel sits in a holder inside
     * the tab, three levels below the area, where updateFullName looks for it.
     */
    JPanel buildPage() {
        page = new JPanel(new BorderLayout());
        JPanel selectionHolder = new JPanel(new GridLayout(1, 0));
        JPanel damageHolder = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < selectionPanelNames.size(); i++) {
            int id = ((Integer) selectionPanelIds.get(i)).intValue();
            if (id >= HomeInspectorFrame.nextSelectionPanelId) {
                HomeInspectorFrame.nextSelectionPanelId = id + 1;
            }
            SelectionPanel sp = new SelectionPanel(8, 400, 150, (String) selectionPanelNames.get(i), id);
            selectionPanels.add(sp);
            selectionHolder.add(sp);
        }
        for (int i = 0; i < damagePanelNames.size(); i++) {
            int id = ((Integer) damagePanelIds.get(i)).intValue();
            if (id >= HomeInspectorFrame.nextDamagePanelId) {
                HomeInspectorFrame.nextDamagePanelId = id + 1;
            }
            DamagePanel2 dp = new DamagePanel2((String) damagePanelNames.get(i), true, id);
            damagePanels.add(dp);
            damageHolder.add(dp);
        }
        if (damagePanels.size() > 0) {
            if (selectionPanels.size() > 0) {
                page.add(selectionHolder, BorderLayout.NORTH);
            }
            page.add(damageHolder, BorderLayout.CENTER);
        } else {
            page.add(selectionHolder, BorderLayout.CENTER);
        }
        return page;
    }

    /**
     * Copies the names and ids of the live panels into the saved lists.
     */
    void update() {
        for (int i = 0; i < damagePanels.size(); i++) {
            damagePanelNames.set(i, getDamagePanel(i).name);
            damagePanelIds.set(i, new Integer(getDamagePanel(i).id));
        }
        for (int i = 0; i < selectionPanels.size(); i++) {
            selectionPanelNames.set(i, getSelectionPanel(i).getSelectionName());
            selectionPanelIds.set(i, new Integer(getSelectionPanel(i).id));
        }
    }
}
