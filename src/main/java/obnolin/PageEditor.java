package obnolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Template editor (Edit Template): the template's areas on the left and the pages of the chosen
 * area as tabs. "Add Page" runs the page wizard for that area; "Edit Page" renames the chosen
 * page and its panels. The changes go straight into the areas and are saved with the template.
 */
public class PageEditor extends JPanel {

    /** the page being renamed (the wizard's Update reads it) */
    public static PageModel currentPage;
    /** the pages of the chosen area, one tab each, in the area's order */
    public static JTabbedPane tabbedPane;
    // the wizard window open now, and the cards it shows
    static JDialog wizardDialog;
    static PageCardPanel pageCards;

    private JList areaList;
    private JButton addPageButton;
    private JButton editPageButton;

    public PageEditor() {
        initComponents();
        Vector names = new Vector();
        for (int i = 0; i < AreaMenuData.getAreaCount(); i++) {
            names.add(AreaMenuData.getMenu(i).getTitle());
        }
        areaList.setListData(names);
        if (names.size() > 0) {
            areaList.setSelectedIndex(0);
        }
    }

    private void initComponents() {
        areaList = new JList();
        tabbedPane = new JTabbedPane();
        addPageButton = new JButton("Add Page");
        editPageButton = new JButton("Edit Page");

        setLayout(new BorderLayout(5, 5));
        add(new JLabel("<html>Choose an area on the left. Add Page adds a page to it; Edit Page renames the chosen page and its panels.</html>"), BorderLayout.NORTH);

        areaList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        areaList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                showPages();
            }
        });
        JScrollPane areaScrollPane = new JScrollPane(areaList);
        areaScrollPane.setPreferredSize(new java.awt.Dimension(180, 300));
        add(areaScrollPane, BorderLayout.WEST);
        add(tabbedPane, BorderLayout.CENTER);

        addPageButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addPage();
            }
        });
        editPageButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editPage();
            }
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(addPageButton);
        buttonPanel.add(editPageButton);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Shows the pages of the chosen area, each tab listing the page's panels.
     */
    void showPages() {
        tabbedPane.removeAll();
        int area = areaList.getSelectedIndex();
        addPageButton.setEnabled(area != -1);
        editPageButton.setEnabled(area != -1);
        if (area == -1) {
            return;
        }
        AreaMenuData menu = AreaMenuData.getMenu(area);
        for (int j = 0; j < menu.getPageCount(); j++) {
            PageModel page = menu.getPageModel(j);
            String text = "<html>";
            for (int i = 0; i < page.getDamageCount(); i++) {
                text += "Damage Panel: " + page.getDamagePanel(i).getTitle() + "<br>";
            }
            for (int i = 0; i < page.getSelectionCount(); i++) {
                text += "Selection Panel: " + page.getSelectionPanel(i).getSelectionName() + "<br>";
            }
            JLabel pageLabel = new JLabel(text + "</html>");
            pageLabel.setVerticalAlignment(JLabel.TOP);
            tabbedPane.addTab(page.getTabName(), pageLabel);
        }
    }

    /**
     * Runs the page wizard for the chosen area.
     */
    void addPage() {
        WizardPanel.menuNumber = areaList.getSelectedIndex();
        pageCards = new PageCardPanel();
        showWizard(pageCards, "Add A Page");
    }

    /**
     * Renames the chosen page and its panels.
     */
    void editPage() {
        int tab = tabbedPane.getSelectedIndex();
        if (tab != -1) {
            showWizard(editStep(tab), "Edit Page");
        }
    }

    /**
     * The step of the page's layout with its names filled in and Finish turned into Update.
     */
    WizardPanel editStep(int tab) {
        WizardPanel.menuNumber = areaList.getSelectedIndex();
        PageModel page = AreaMenuData.getMenu(WizardPanel.menuNumber).getPageModel(tab);
        currentPage = page;
        WizardPanel.setPageModel(page);
        int damages = page.getDamageCount();
        int selections = page.getSelectionCount();
        String dp1 = damages > 0 ? page.getDamagePanel(0).getTitle() : null;
        String dp2 = damages > 1 ? page.getDamagePanel(1).getTitle() : null;
        String sp1 = selections > 0 ? page.getSelectionPanel(0).getSelectionName() : null;
        String sp2 = selections > 1 ? page.getSelectionPanel(1).getSelectionName() : null;
        WizardPanel step;
        if (damages == 1 && selections == 0) {
            step = new DamagePanel(tab, tab, dp1, page.getTabName());
            WizardPanel.setLayoutType("1DP");
        } else if (damages == 2) {
            step = new DoubleDamagePanel(tab, tab, dp1, dp2, page.getTabName());
            WizardPanel.setLayoutType("2DP");
        } else if (damages == 0 && selections == 1) {
            step = new OnePanelPageEditor(tab, tab, sp1, page.getTabName());
            WizardPanel.setLayoutType("1SP");
        } else if (damages == 1 && selections == 1) {
            step = new DamageSelectionPanel(tab, tab, dp1, sp1, page.getTabName());
            WizardPanel.setLayoutType("1DP1SP");
        } else if (damages == 0) {
            step = new DoubleSelectionPanel(tab, tab, sp1, sp2, page.getTabName());
            WizardPanel.setLayoutType("2SP");
        } else {
            step = new NewPagePanel(tab, tab, dp1, sp1, sp2, page.getTabName());
            WizardPanel.setLayoutType("1DP2SP");
        }
        // Back would look for the start page, which this window does not have
        step.setButtonsEnabled(true, false, false, true);
        step.getFinishButton().setText("Update");
        return step;
    }

    private void showWizard(Component content, String title) {
        wizardDialog = new JDialog(SwingUtilities.getWindowAncestor(this), "Home Inspector Pro - " + title,
                Dialog.ModalityType.APPLICATION_MODAL);
        wizardDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        wizardDialog.setContentPane((java.awt.Container) content);
        wizardDialog.pack();
        wizardDialog.setLocationRelativeTo(this);
        wizardDialog.setVisible(true);
        // the wizard has closed
        if (pageCards != null) {
            // frees the shared card layout for the next wizard
            pageCards.cardPanel.removeAll();
            pageCards = null;
        }
        currentPage = null;
        int tab = tabbedPane.getSelectedIndex();
        showPages();
        if (tab != -1 && tab < tabbedPane.getTabCount()) {
            tabbedPane.setSelectedIndex(tab);
        }
    }

    /**
     * Closes the wizard window (Cancel, Finish, Update).
     */
    public static void close() {
        if (wizardDialog != null) {
            wizardDialog.dispose();
            wizardDialog = null;
        }
    }

    /**
     * Called when the template editor has closed: ends any wizard left open and shows the
     * changed areas in the main window.
     */
    public void finishEditing() {
        close();
        currentPage = null;
        HomeInspectorFrame.cardPanel.revalidate();
        HomeInspectorFrame.cardPanel.repaint();
    }
}
