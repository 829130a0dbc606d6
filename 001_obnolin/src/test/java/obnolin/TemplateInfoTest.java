package obnolin;

import static org.junit.Assert.assertEquals;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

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
}
