/*
 * Drives the editor panels through their Swing components and the shared statics of
 * HomeInspectorFrame, AreaMenuData and ClientInfoPanel, then checks what reaches those statics or
 * the TemplateInfo after saveTemplateInfo. Each test resets the statics it relies on before
 * building any panel, because the panels read them while they are constructed. Modal dialogs are
 * answered by PanelsTest.DialogAnswerer threads, which poll for a dialog by title and click its
 * buttons while the test thread is blocked in the call that opened it. The ISN test runs against a
 * local IsnStubServer, and the logo test deletes the files it writes in a finally block.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import isn.IsnStubServer;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.Test;

/**
 * The ISN import against the stand-in server, the page wizard, the section order, colours and
 * print settings, and the company logo.
 */
public class EditorsTest {

    @Test
    public void isnImportFillsClientFieldsAndWrongLoginIsRefused() throws Exception {
        // Binding to port 0 lets the system pick a free loopback port. The port actually chosen is
        // read back from getAddress() and put into isn.host before any import panel is built.
        HttpServer server = new IsnStubServer(new File("stubs/isn/isn-data.txt"))
                .start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        try {
            System.setProperty("isn.host", "localhost:" + server.getAddress().getPort());
            // The instance is dropped; it is built so that ClientInfoPanel's static fields exist
            // before the import writes into them.
            new ClientInfoPanel();
            HomeInspectorFrame.companyInfo.setISNUsername("inspector");
            HomeInspectorFrame.companyInfo.setISNPassword("isn-pass");
            HomeInspectorFrame.companyInfo.setISNCompanyKey("HIP100");
            // The ISN credentials are set first because the constructor already loads the order
            // list; the data file yields two orders.
            IsnImportPanel panel = new IsnImportPanel();
            assertEquals(2, panel.orderList.getModel().getSize());
            // Index 1 is the second order, whose client is the Maria Lopez data checked below.
            panel.orderList.setSelectedIndex(1);
            panel.importClients();
            panel.close();
            assertEquals("Maria", ClientInfoPanel.firstNameField.getText());
            assertEquals("Lopez", ClientInfoPanel.lastNameField.getText());
            assertEquals("40 Elm Avenue", ClientInfoPanel.addressField.getText());
            assertEquals("82501", ClientInfoPanel.zipField.getText());

            // Only the password changes, so the refusal comes from the login alone: the list stays
            // empty and the status text contains "refused".
            HomeInspectorFrame.companyInfo.setISNPassword("wrong");
            IsnImportPanel refused = new IsnImportPanel();
            refused.close();
            assertEquals(0, refused.orderList.getModel().getSize());
            assertTrue(refused.statusLabel.getText().contains("refused"));
        } finally {
            // stop(0) closes the server without waiting for running exchanges. It sits in finally
            // so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void wizardAddsPageOfChosenLayoutAndUpdateRenamesIt() {
        // AreaMenuData keeps its areas statically, and openTemplateInfo works from the static
        // menuBar and templateInfo, so all three are reset for a clean template.
        AreaMenuData.clearAreas();
        HomeInspectorFrame.menuBar = new JMenuBar();
        TemplateInfo info = new TemplateInfo();
        HomeInspectorFrame.templateInfo = info;
        // A single area is added, so getArea(0) after openTemplateInfo is this Kitchen area.
        TemplateInfo.AreaInfo kitchen = new TemplateInfo.AreaInfo();
        kitchen.setName("Kitchen");
        kitchen.setTitle("Kitchen");
        kitchen.setPaneId("Kitchen");
        kitchen.setCardNumber(200);
        info.getAreaList().add(kitchen);
        info.openTemplateInfo();
        AreaMenuData area = AreaMenuData.getArea(0);

        // layout 3 = 1 damage panel & 1 selection panel, as PageEditor's Add Page runs it
        WizardPanel.menuNumber = 0;
        // Layout 3 is passed to the wizard. Next on the StartPage shows that layout's step, and
        // the loop below keeps the card that is visible after the click.
        PageCardPanel cards = new PageCardPanel(3);
        ((StartPage) cards.cardPanel.getComponent(0)).getTypeSelector().getNextButton().doClick();
        WizardPanel step = null;
        for (Component c : cards.cardPanel.getComponents()) {
            if (c.isVisible()) {
                step = (WizardPanel) c;
            }
        }
        // The layout-3 step must be a DamageSelectionPanel, or the names set next would have no
        // meaning.
        assertTrue(step instanceof DamageSelectionPanel);
        // The step's name fields are set directly rather than typed. Finish builds one page from
        // them: tab "Sink Area", damage panel "Sink", selection panel "Cabinets".
        step.tabName = "Sink Area";
        step.damagePanel1Name = "Sink";
        step.selectionPanel1Name = "Cabinets";
        step.getFinishButton().doClick();
        cards.cardPanel.removeAll();

        // The single Finish added exactly one page to the Kitchen area, with one damage panel.
        assertEquals(1, area.getPageCount());
        assertEquals("Sink Area", area.getTitleAt(0));
        assertEquals(1, area.getPageModel(0).getDamageCount());
        assertEquals("Cabinets", area.getPageModel(0).getSelectionPanel(0).getSelectionName());

        PageEditor editor = new PageEditor();
        // editStep(0) reopens the wizard on the existing page. Finishing with a new tabName
        // renames it both in the area and in PageEditor's static tabbedPane.
        WizardPanel update = editor.editStep(0);
        update.tabName = "Sink & Counter";
        update.getFinishButton().doClick();
        assertEquals("Sink & Counter", area.getTitleAt(0));
        assertEquals("Sink & Counter", PageEditor.tabbedPane.getTitleAt(0));
        // saveTemplateInfo writes the page models back into the AreaInfo pages list, which is
        // where the new tab name is read from.
        info.saveTemplateInfo();
        PageModel saved = (PageModel) ((TemplateInfo.AreaInfo) info.getAreaList().get(0)).getPages().get(0);
        assertEquals("Sink & Counter", saved.getTabName());
    }

    @Test
    public void sectionOrderAndPrintChoiceAreSavedWithTheTemplate() {
        AreaMenuData.clearAreas();
        HomeInspectorFrame.menuBar = new JMenuBar();
        TemplateInfo info = new TemplateInfo();
        HomeInspectorFrame.templateInfo = info;
        // There are two areas: Roof with card 300 and Attic with card 301.
        String[] names = {"Roof", "Attic"};
        for (int i = 0; i < names.length; i++) {
            TemplateInfo.AreaInfo area = new TemplateInfo.AreaInfo();
            area.setName(names[i]);
            area.setTitle(names[i]);
            area.setPaneId(names[i]);
            area.setCardNumber(300 + i);
            info.getAreaList().add(area);
        }
        info.openTemplateInfo();

        // summary first: row 0 is the summary, row 2 the Attic
        ReportSectionsPanel sections = new ReportSectionsPanel();
        // With the summary in row 0, Roof is row 1 and Attic row 2. Selecting row 2 and moving it
        // up puts Attic above Roof.
        sections.table.setRowSelectionInterval(2, 2);
        // A JButton's action command defaults to its text, so the panel's listener receives "Move
        // Up", just as it would from its own button.
        JButton moveUp = new JButton("Move Up");
        moveUp.addActionListener(sections.buttonListener);
        moveUp.doClick();
        // After the move, row 2 holds Roof. Setting column 2 to FALSE clears its print choice,
        // which is saved as isPrinted false.
        sections.table.setValueAt(Boolean.FALSE, 2, 2);
        info.saveTemplateInfo();

        // The saved area list follows the table's new order, so Attic comes first.
        TemplateInfo.AreaInfo first = (TemplateInfo.AreaInfo) info.getAreaList().get(0);
        TemplateInfo.AreaInfo second = (TemplateInfo.AreaInfo) info.getAreaList().get(1);
        assertEquals("Attic", first.getTitle());
        assertTrue(first.isPrinted());
        assertEquals("Roof", second.getTitle());
        assertTrue(!second.isPrinted());
    }

    @Test
    public void oneClickOnASectionColourOpensOneChooser() throws Exception {
        AreaMenuData.clearAreas();
        HomeInspectorFrame.menuBar = new JMenuBar();
        HomeInspectorFrame.templateInfo = new TemplateInfo();
        final ReportSectionsPanel sections = new ReportSectionsPanel();
        final JFrame window = new JFrame();
        final Set<Window> choosers = new HashSet<>();
        // Each distinct "Pick a Color" dialog goes into the set and is cancelled once. A second
        // chooser opened by the same click would make the count 2.
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                JDialog d = PanelsTest.dialog("Pick a Color");
                if (d != null && choosers.add(d))
                    click(d, "Cancel");
            }
        };
        answerer.start();
        // The panel is shown in a packed frame so getCellRect returns real coordinates and the
        // table processes the dispatched events.
        SwingUtilities.invokeAndWait(() -> {
            window.add(sections);
            window.pack();
            window.setVisible(true);
        });
        //the summary row's Header colour cell, clicked as the mouse does it
        SwingUtilities.invokeAndWait(() -> {
            // Press, release and click land 5 px inside the cell. Only the press carries
            // BUTTON1_DOWN_MASK, as a real single click would.
            Rectangle cell = sections.table.getCellRect(0, 4, true);
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                sections.table.dispatchEvent(new MouseEvent(sections.table, id, 0, id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                        cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
        });
        // The answerer polls every 150 ms, so one second gives it several chances to see any
        // chooser before it stops.
        Thread.sleep(1000);
        answerer.done = true;
        window.dispose();
        assertEquals(1, choosers.size());
    }

    @Test
    public void companyLogoIsStoredWherePrintReportReadsItAndRemoved() throws Exception {
        new File("./Data").mkdirs();
        File jpeg = File.createTempFile("logo", ".jpg");
        // A 30x10 RGB image is written as a JPEG source for the logo.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        File png = new File("./Data/CompanyLogo.png");
        File jpg = new File("./Data/CompanyLogo.jpg");
        LogoPanel logo = new LogoPanel();
        try {
            // A JPEG source is stored as CompanyLogo.jpg. A PNG source then replaces it as
            // CompanyLogo.png and the jpg is removed, so at most one logo file remains.
            logo.saveLogo(jpeg);
            assertTrue(jpg.exists() && !png.exists());
            logo.saveLogo(new File("src/main/resources/obnolin/images/16x16/spacer.png"));
            assertTrue(png.exists() && !jpg.exists());
            ((JButton) ((java.awt.Container) logo.getComponent(0)).getComponent(1)).doClick();
            assertTrue(!png.exists() && !jpg.exists());
        } finally {
            // The logo files and the temporary JPEG are deleted even when an assertion fails, so
            // ./Data is left without a logo.
            png.delete();
            jpg.delete();
            jpeg.delete();
        }
    }

    @Test
    public void formatTextCancelledAfterAnOkChangesNothing() throws Exception {
        //the little program's window, with its Style menu
        JTextPaneToIText.main(new String[0]);
        JFrame frame = null;
        // The program's frame is found among all windows by its exact title and by being shown.
        for (Window w : Window.getWindows())
            if (w instanceof JFrame && w.isShowing() && "JTextPaneToIText".equals(((JFrame) w).getTitle()))
                frame = (JFrame) w;
        JTextPane text = ((JTextPaneToIText) frame.getContentPane().getComponent(0)).textPane;
        JMenu style = (JMenu) PanelsTest.find(frame, JMenu.class, "Style");
        // Format Text is the last item of the Style menu; the assertion guards that position.
        JMenuItem format = style.getItem(style.getItemCount() - 1);
        assertEquals("Format Text", format.getText());
        text.setText("Hello world");
        // The first Format Text dialog is answered OK and the second Cancel; step counts the
        // dialogs answered so far.
        final String[] answers = {"OK", "Cancel"};
        PanelsTest.DialogAnswerer answerer = new PanelsTest.DialogAnswerer() {
            void step() {
                JDialog d = PanelsTest.dialog("Format Text");
                if (d != null && d.isShowing() && step < answers.length) {
                    // The font size combo is reached by position: content pane child 0, then its
                    // child 1. Both dialogs get size 24 before the button is clicked.
                    Container sizes = (Container) ((Container) d.getContentPane().getComponent(0)).getComponent(1);
                    ((JComboBox) PanelsTest.find(sizes, JComboBox.class, null)).setSelectedItem(24f);
                    click(d, answers[step++]);
                }
            }
        };
        answerer.start();
        // "Hello" (0 to 5) is set to 24 and confirmed. The whole text (0 to 11) is then set to 24
        // but cancelled, so offset 0 reads 24 and offset 8 keeps 12. Each call returns only after
        // its dialog closes.
        text.select(0, 5);
        format.getAction().actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, "Format Text"));
        text.select(0, 11);
        format.getAction().actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, "Format Text"));
        answerer.done = true;
        frame.dispose();
        assertEquals(24, StyleConstants.getFontSize(text.getStyledDocument().getCharacterElement(0).getAttributes()));
        assertEquals(12, StyleConstants.getFontSize(text.getStyledDocument().getCharacterElement(8).getAttributes()));
    }
}
