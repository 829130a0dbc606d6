package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A template built the way the program builds it (areas opened from the bean, a page added by the
 * wizard) is saved with XMLEncoder, read back and opened again with the same areas, pages, panel
 * names and menus.
 */
public class TemplateInfoTest {

    private static TemplateInfo roundTrip(TemplateInfo info) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLEncoder encoder = new XMLEncoder(out);
        encoder.writeObject(info);
        encoder.close();
        XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(out.toByteArray()));
        TemplateInfo read = (TemplateInfo) decoder.readObject();
        decoder.close();
        return read;
    }

    @Test
    public void savedTemplateOpensWithTheSameAreasPagesAndNames() {
        AreaMenuData.clearAreas();
        HomeInspectorFrame.menuBar = new JMenuBar();
        TemplateInfo info = new TemplateInfo();
        HomeInspectorFrame.templateInfo = info;
        TemplateInfo.AreaInfo roof = new TemplateInfo.AreaInfo();
        roof.setName("Roof");
        roof.setTitle("Roof System");
        roof.setPaneId("Roof");
        roof.setCardNumber(100);
        roof.getPages().add(new PageModel(new String[]{"Covering"}, new String[]{"Material"}, "Roof Covering"));
        info.getAreaList().add(roof);
        MenuClass menu = new MenuClass();
        menu.setName("Inspection");
        menu.getMenuItems().add(new MenuItemClass("Roof System", new Integer(100)));
        menu.getMenuItems().add("Add/Review Photos");
        info.getMenus().add(menu);
        info.setCoverTitle("My Report");

        info.openTemplateInfo();
        AreaMenuData.getArea(0).addPage(new String[]{"Flashing", "Gutters"}, new String[0], "Drainage");
        info.saveTemplateInfo();

        TemplateInfo read = roundTrip(info);
        AreaMenuData.clearAreas();
        HomeInspectorFrame.menuBar = new JMenuBar();
        HomeInspectorFrame.templateInfo = read;
        read.openTemplateInfo();

        assertEquals("My Report", read.getCoverTitle());
        assertEquals(1, AreaMenuData.getAreaCount());
        AreaMenuData area = AreaMenuData.getArea(0);
        assertEquals("Roof System", area.getTitle());
        assertEquals(2, area.getPageCount());
        assertEquals("Roof Covering", area.getTitleAt(0));
        assertEquals("Drainage", area.getTitleAt(1));
        PageModel first = area.getPageModel(0);
        first.getDamagePanel(0).updateFullName();
        first.getSelectionPanel(0).updateFullName();
        assertEquals("RoofCovering", first.getDamagePanel(0).getFullName());
        assertEquals("RoofMaterial", first.getSelectionPanel(0).getFullName());
        PageModel second = area.getPageModel(1);
        assertEquals(2, second.getDamageCount());
        assertEquals(0, second.getSelectionCount());
        assertEquals("Gutters", second.getDamagePanel(1).getTitle());
        JMenu areaMenu = HomeInspectorFrame.menuBar.getMenu(0);
        assertEquals("Inspection", areaMenu.getText());
        assertEquals("100", areaMenu.getItem(0).getName());
        assertEquals("Add/Review Photos", areaMenu.getItem(1).getName());
    }

    static DamagePanel2 damagePanel(String title) {
        for (Object o : DamagePanel2.panels)
            if (((DamagePanel2) o).getTitle().equals(title))
                return (DamagePanel2) o;
        return null;
    }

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
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) PanelsTest.find(Main.frame.getContentPane(), AbstractButton.class, "<HTML><CENTER>Open<BR>Template</CENTER></HTML>")).doClick());
        answerer.done = true;
    }

    @Test
    public void fileSaveTemplateWritesTheTemplateThatOpenTemplateBringsBack() throws Exception {
        if (Main.frame == null)
            Main.main(new String[0]);
        while (Main.frame == null || !Main.frame.isShowing()) Thread.sleep(100);
        HomeInspectorFrame.menuBar = Main.frame.getJMenuBar();
        File copy = new File("./Data/TemplateInfoTest.tpz");
        Files.copy(new File("./Data/DefaultTemplate.tpz").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            openTemplate(copy.getName());
            final int guttersId = damagePanel("Gutters").id;
            SwingUtilities.invokeAndWait(() -> {
                DamagePanel2 gutters = damagePanel("Gutters");
                gutters.loadFromTableInfo(new DamagePanelTableInfo(new Vector(Arrays.asList("Gutters are <<Color>>", "Leaking seams")), gutters.getFullName(), 3, "Gutters:", gutters.id));
                SelectionPanel brand = selectionPanel("Panel Brand");
                brand.loadTableInfo(new SelectionPanelTableInfo(new Vector(Arrays.asList("Eaton")), brand.getFullName(), 1, "Brand:", brand.id));
                new Insert("<<Color>>").add("green");
                AreaMenuData.getArea(0).addPage(new String[]{"Skylights"}, new String[0], "Openings");
                //File > Save Template overwrites the current template
                JMenu file = Main.frame.getJMenuBar().getMenu(0);
                for (Component item : file.getMenuComponents())
                    if (item instanceof AbstractButton && "Save Template".equals(((AbstractButton) item).getText()))
                        ((AbstractButton) item).doClick();
            });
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
            assertEquals(3, roof.getPageCount());
            assertEquals("Openings", roof.getTitleAt(2));
            assertEquals("Skylights", roof.getPageModel(2).getDamagePanel(0).getTitle());
        } finally {
            copy.delete();
        }
    }
}
