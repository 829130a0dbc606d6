/*
 * Opens a copy of the default template and changes the Gutters item, the Panel Brand selection,
 * the <<Color>> insert and the first area's pages, then saves through File > Save Template. It
 * opens the default template to replace that state and reopens the copy, checking that every
 * change came back from the file. The lookups search static registries of panels, so they depend
 * on which template was opened last. A second test checks that a MenuClass takes MenuItemClass
 * entries and plain strings side by side.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * File > Save Template writes the lists, separators, descriptions, inserts and a new page of the
 * running program's template, and the toolbar's Open Template brings them back.
 */
public class TemplateInfoTest {

    /**
     * A linear search of DamagePanel2.panels by title; gives null when no panel has that title.
     */
    static DamagePanel2 damagePanel(String title) {
        for (Object o : DamagePanel2.panels)
            if (((DamagePanel2) o).getTitle().equals(title))
                return (DamagePanel2) o;
        return null;
    }

    /**
     * The same search over SelectionPanel.allPanels, by selection name.
     */
    static SelectionPanel selectionPanel(String name) {
        for (Object o : SelectionPanel.allPanels)
            if (((SelectionPanel) o).getSelectionName().equals(name))
                return (SelectionPanel) o;
        return null;
    }

    //the toolbar's Open Template, answering its chooser with this file of ./Data
    static void openTemplate(final String fileName) throws Exception {
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                JDialog d = PanelsTest.dialog("Select A Template");
                if (step == 0 && d != null) {
                    step = 1;
                    ((TemplateChooser) PanelsTest.find(d, TemplateChooser.class, null)).templateList.setSelectedValue(fileName, false);
                    click(d, "Open");
                }
            }
        };
        answerer.start();
        // The toolbar button is found by its exact HTML label.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) PanelsTest.find(Main.frame.getContentPane(), AbstractButton.class, "<HTML><CENTER>Open<BR>Template</CENTER></HTML>")).doClick());
        answerer.done = true;
    }

    @Test
    public void fileSaveTemplateWritesTheTemplateThatOpenTemplateBringsBack() throws Exception {
        InspectionTest.start();
        // The static menuBar is set from the frame's bar before the menus are used.
        HomeInspectorFrame.menuBar = Main.frame.getJMenuBar();
        File copy = new File("./Data/TemplateInfoTest.tpz");
        // Works on a copy so Save Template cannot overwrite the shipped default; REPLACE_EXISTING
        // covers a copy left by a failed run.
        Files.copy(new File("./Data/DefaultTemplate.tpz").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            openTemplate(copy.getName());
            // The id is kept to check that it survives the save and reopen.
            final int guttersId = damagePanel("Gutters").id;
            SwingUtilities.invokeAndWait(() -> {
                DamagePanel2 gutters = damagePanel("Gutters");
                // New statuses, separator choice 3 and description "Gutters:", keeping the full
                // name and id; each value is asserted after the reopen.
                gutters.loadFromTableInfo(new DamagePanelTableInfo(new Vector(Arrays.asList("Gutters are <<Color>>", "Leaking seams")), gutters.getFullName(), 3, "Gutters:", gutters.id));
                SelectionPanel brand = selectionPanel("Panel Brand");
                brand.loadTableInfo(new SelectionPanelTableInfo(new Vector(Arrays.asList("Eaton")), brand.getFullName(), 1, "Brand:", brand.id));
                new Insert("<<Color>>").add("green");
                // Adds a page titled Openings with one Skylights item to area 0.
                AreaMenuData.getArea(0).addPage(new String[]{"Skylights"}, new String[0], "Openings");
                //File > Save Template overwrites the current template
                JMenu file = Main.frame.getJMenuBar().getMenu(0);
                for (Component item : file.getMenuComponents())
                    if (item instanceof AbstractButton && "Save Template".equals(((AbstractButton) item).getText()))
                        ((AbstractButton) item).doClick();
            });
            // Opening the default template replaces the state in memory. The check below confirms
            // the change is gone, so the later values must come from the saved file.
            openTemplate("DefaultTemplate.tpz");
            assertFalse(damagePanel("Gutters").damageStatuses.contains("Leaking seams"));
            openTemplate(copy.getName());

            DamagePanel2 gutters = damagePanel("Gutters");
            assertEquals(Arrays.asList("Gutters are <<Color>>", "Leaking seams"), gutters.damageStatuses);
            assertEquals(3, gutters.getSeparatorChoice());
            assertEquals("Gutters:", gutters.getDescription());
            assertEquals(guttersId, gutters.id);
            SelectionPanel brand = selectionPanel("Panel Brand");
            assertEquals(Arrays.asList("Eaton"), brand.materialTypes);
            assertEquals(1, brand.getSeparatorChoice());
            assertEquals("Brand:", brand.getDescription());
            assertEquals(Arrays.asList("green"), Insert.getInsertWithName("<<Color>>").getInsertComments());
            AreaMenuData roof = AreaMenuData.getArea(0);
            // Index 2 is the page added above.
            assertEquals(3, roof.getPageCount());
            assertEquals("Openings", roof.getTitleAt(2));
            assertEquals("Skylights", roof.getPageModel(2).getDamagePanel(0).getTitle());
        } finally {
            // The copy is deleted even when an assertion fails.
            copy.delete();
        }
    }

    @Test
    public void menuItemWithoutACardKeepsItsNameBesideAPlainStringItem() {
        MenuClass menu = new MenuClass();
        // The list mixes a MenuItemClass with no card and a plain String.
        menu.setMenuItems(new ArrayList(Arrays.asList(new MenuItemClass("Notes", null), "Add/Review Photos")));
        assertEquals("Notes", menu.getMenuItemAt(0).getText());
        // The plain string entry is read back through getName.
        assertEquals("Add/Review Photos", menu.getMenuItemAt(1).getName());
    }
}
