/*
 * Main window of the inspection program: it builds the toolbar, the menus and a card panel of
 * editor screens, and it loads and saves templates and client inspections and writes the PDF
 * report. Templates (.tpz) and inspections (.hzf) are zip archives. They are unpacked into
 * Main.tempDirectory, decoded from XML, and matched to the live damage and selection panels by
 * full name. Saving reverses this: panel info is encoded to XML in the temp folder and zipped
 * again. printReport writes a cover, inserted documents, each printed area through writeSection,
 * end photos and a summary, then reorders the pages. Much state is static and shared with other
 * classes, such as templateInfo, companyInfo, the card layout and the menu bar, so the order of
 * template loading, panel matching and printing matters.
 */
package obnolin;

import io.github.geniot.jortho.FileUserDictionary;
import io.github.geniot.jortho.SpellChecker;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.ToolTipManager;

import org.gui.JCalendarCombo;

/**
 * Listeners and helpers in this class reach the window through the static Main.frame rather than
 * through this, so they work only once Main.frame holds the instance built by this constructor.
 */
public class HomeInspectorFrame extends JFrame {

    /**
     * Assigned in the constructor before anything else logs. It writes to the log file when that
     * can be opened and otherwise falls back to the default handlers, so every later method can
     * call it without a null check.
     */
    public static Logger logger;
    /**
     * Written into every saved ClientInfo, so each inspection file records the program version
     * that saved it.
     */
    static double version = 2.4;
    /**
     * Shared company and license settings. loadCompanyInfoFile replaces this object with the
     * decrypted copy, and saveCompanyInfoFile and saveAllXmlFiles write it back.
     */
    public static CompanyInfo companyInfo = new CompanyInfo();
    /**
     * Count of non-blank rating names. computeRatingColumns recomputes it before each report, and
     * buildRatingHeader reads it to choose how many rating columns to build.
     */
    static int ratingCount = 0;
    JProgressBar progressBar = new JProgressBar(0, 100);
    /**
     * Template settings decoded from TabbedPanes.tpl by loadTemplate. Most settings dialogs and
     * the whole report read it, so it is null until the first template load succeeds.
     */
    public static TemplateInfo templateInfo;
    /**
     * Cleared at the start of printReport and set once the cover page has been written and a new
     * page started, so other code can tell cover pages from later ones.
     */
    public static boolean coverPageDone = false;
    /**
     * Archive unpacked for a new inspection and the target that saveAllXmlFiles zips the template
     * back into. openTemplate, saveTemplateFile and the first default-template choice in
     * reloadTemplateAndClient change it.
     */
    static String templatePath = "./Data/DefaultTemplate.tpz";
    /**
     * Unpacked template inside the temp folder. unzipFile points it at any .tpl entry it extracts,
     * and saveInspection puts this file into each inspection archive.
     */
    static String templateFileName = Main.tempDirectory + "/TabbedPanes.tpl";
    /**
     * Set to null by openTemplate. When it is null, chooseReportFile derives it from the report
     * path, and saveInspection and chooseReportFile use its name to suggest file names.
     */
    static File clientFile; //this is the client file being modified
    /**
     * True once a template or inspection has been opened. loadTemplate then strips the menus added
     * by the previous load before decoding the new template.
     */
    static boolean clientLoaded = false;
    /**
     * File name of the encrypted company settings inside ./Data. It is also part of the cipher
     * passphrase in saveCompanyInfoFile and loadCompanyInfoFile, so renaming it makes existing
     * settings files unreadable.
     */
    String companyInfoFileName = "CompanyInfo.enc";
    public static Integer maxItemsPerPage = new Integer(1000);
    public static int nextDamagePanelId = 2000;
    public static int nextSelectionPanelId = 3000;
    /**
     * Page bookkeeping for printReport: where the summary starts and ends, how many pages it has,
     * and how many inserted document pages follow the cover. writeSection reads summaryPageCount,
     * which still holds the value from the previous report run.
     */
    public static int summaryStartPage = 1000, summaryEndPage = 1000, summaryPageCount = 0, pagesAfterCover = 0;
    /**
     * docsPrinted records whether any inserted document file was found in the current block.
     * openedSavedClient tells reloadTemplateAndClient and loadCompanyInfoFile that a saved
     * inspection is loaded, so they keep its template, contract and state instead of the defaults.
     */
    public static boolean docsPrinted = false, openedSavedClient = false;

    static String[] fontFamilyNames;
    /**
     * Three-column summary of page and item, item title and serious comment. writeSection fills it
     * while the sections are written, and printReport adds it to the document after all sections.
     */
    PdfPTable summaryTable;
    static ArrayList pendingItems = new ArrayList();
    /**
     * Each card is registered under the name of the menu item that opens it, for example "3" for
     * client information. The literal keys in showClientInfo, showAddressBook, showContract,
     * showDocuments and openInspection must stay equal to those names.
     */
    static CardLayout cardLayout = new CardLayout();
    static JPanel cardPanel = new JPanel(cardLayout);
    ObjectOutputStream objectOutput;
    ObjectInputStream objectInput;
    /**
     * Screen size read once when the class loads; every card panel is sized to it.
     */
    public static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    ClipboardActionListener clipboardListener = new ClipboardActionListener();
    public static PhotoTabbedPane photoTabs;
    public static InspectorInfoPanel inspectorInfoPanel = new InspectorInfoPanel();
    public static AddressBookPanel addressBookPanel = new AddressBookPanel();
    /**
     * Created in the constructor. The fields read from ClientInfoPanel are static and are used
     * directly by saveInspection, openInspection and printReport.
     */
    public static ClientInfoPanel clientInfoPanel;
    EarthquakePanel earthquakePanel = new EarthquakePanel();
    DocumentsPanel documentsPanel;
    public static ContractPanel contractPanel = new ContractPanel();
    public static EditorPanel footerPanel = new EditorPanel();
    Boolean pendingFlag = Boolean.FALSE;
    /**
     * Set true after the Texas introductory pages and false again before the end photos and the
     * summary, so it tells whether leading Texas pages are being written.
     */
    static Boolean documentsAtStart = Boolean.FALSE;
    JFrame tempFrame = new JFrame();
    /**
     * Relative widths of the rating column and the item column used by writeSection and the rating
     * header row. computeRatingColumns sets them.
     */
    float[] columnWidths;
    /**
     * One 0.20 width per rating column. buildRatingHeader sets it and buildRatingCells reuses it
     * for indented items.
     */
    float[] itemWidths;
    /**
     * Header row of rating names built by buildRatingHeader. buildRatingCells copies it when item
     * descriptions are not indented.
     */
    PdfPTable ratingTable;
    PageEditor templateEditor;
    /**
     * Start of the window title. The open and save methods change it to name the current template
     * or inspection file, and each screen appends its own name.
     */
    String titlePrefix = "Home Inspector Pro - ";
    /**
     * Makes reloadTemplateAndClient pick the default template from the company settings only on
     * its first call, which happens from the constructor.
     */
    boolean firstTemplateLoad = true;
    public static boolean launched = false;
    // shows the card named by the menu item that fired the event
    public static ActionListener menuActionListener = new ActionListener() {

        // Goes through the static Main.frame, so menu clicks reach handleMenuAction only after
        // Main.frame refers to this window.
        public void actionPerformed(ActionEvent evt) {
            Main.frame.handleMenuAction(evt);
        }
    };

    /**
     * Builds the window in a fixed order: logging, panels, toolbar and menus, the cards, the
     * template, then license checks, spell checking and the calendar. The cards are added after
     * initComponents because their keys are the names set on the menu items there, and editMenu
     * must exist before the languages menu is added to it.
     */
    public HomeInspectorFrame() throws FileNotFoundException {
        super("Home Inspector Pro");
        this.setIconImage(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/hip.png")).getImage());
        // Every unpacked template and inspection file lives in this folder. It is created up front
        // and marked for deletion when the JVM exits, which succeeds only if it is empty by then.
        File tempDir = new File(Main.tempDirectory);
        tempDir.mkdirs();
        tempDir.deleteOnExit();

        try {
            // Appends to the existing log file. If the file cannot be opened or the logging
            // configuration cannot be read, the catch falls back to a logger without the file
            // handler.
            FileHandler handler = new FileHandler("./Data/hip.log", true);
            LogManager.getLogManager().readConfiguration(getClass().getResourceAsStream("logging.properties"));
            logger = Logger.getLogger(getClass().getName());

            logger.addHandler(handler);
        } catch (IOException ex) {
            ex.printStackTrace();
            logger = Logger.getLogger(getClass().getName()); //without the log file

        }
        logger.info("Starting ObnoLin");

        clientInfoPanel = new ClientInfoPanel();

        new WizardPanel();
        logger.info("Making wizardpanel1");

        new StartPage();
        initComponents();

        // Tooltips stay up while the mouse remains over a control and appear after one second,
        // which suits the long HTML tooltips on the toolbar buttons.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        ToolTipManager.sharedInstance().setInitialDelay(1000);
        logger.info("Finished initComponents");

        cardPanel.setBackground(Color.WHITE);

        logger.info("Creating mainPanel");

        clientInfoPanel.setSize(screenSize);

        JScrollPane pane = new JScrollPane(clientInfoPanel);
        pane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The client information card uses the menu item name "3", the same literal that
        // showClientInfo, openInspection and openTemplate show.
        cardPanel.add(pane, clientInfoMenuItem.getName());

        inspectorInfoPanel.setSize(screenSize);
        JPanel panel4 = new JPanel();
        panel4.add(inspectorInfoPanel);
        // Company information, contract and cover footer screens are each wrapped and registered
        // under their menu item names so menuActionListener can show them by the item that fired.
        cardPanel.add(panel4, companyInfoItem.getName());

        contractPanel.setSize(screenSize);
        JPanel panel5 = new JPanel(new BorderLayout());
        panel5.add(contractPanel, BorderLayout.CENTER);
        cardPanel.add(panel5, contractItem.getName());

        footerPanel.setSize(screenSize);
        panel5 = new JPanel(new BorderLayout());
        panel5.add(footerPanel, BorderLayout.CENTER);
        cardPanel.add(panel5, coverFooterItem.getName());

        addressBookPanel.setSize(screenSize);
        panel4 = new JPanel();
        cardPanel.add(addressBookPanel, addressBookItem.getName());

        // This item only supplies the card key "33" for the earthquake panel; it is not placed
        // into a menu here. printReport writes the earthquake section only when a menu holds an
        // item with the text "Earthquake Report".
        JMenuItem earthquakeItem = new JMenuItem();
        earthquakeItem.addActionListener(menuActionListener);
        earthquakeItem.setText("Earthquake Report");
        earthquakeItem.setName("33");

        earthquakePanel.setSize(screenSize);
        panel4 = new JPanel();
        panel4.add(earthquakePanel);
        cardPanel.add(panel4, earthquakeItem.getName());

        photoTabs = new PhotoTabbedPane();
        // The photos card is keyed by a fixed text instead of a menu item name.
        cardPanel.add(photoTabs, "Add/Review Photos");

        // Loads the company settings and the template and matches the panels before the documents
        // card exists, so DocumentsPanel is created with templateInfo already loaded.
        reloadTemplateAndClient();

        documentsPanel = new DocumentsPanel();
        documentsPanel.setSize(screenSize);
        panel5 = new JPanel(new BorderLayout());
        panel5.add(documentsPanel, BorderLayout.CENTER);
        cardPanel.add(panel5, documentsItem.getName());

        // The toolbar is moved from the content pane where initComponents put it into a new
        // content pane, above the card panel.
        this.toolBar.setFloatable(false);

        panel5 = new JPanel(new BorderLayout());
        panel5.add(cardPanel, BorderLayout.CENTER);
        panel5.add(toolBar, BorderLayout.PAGE_START);

        setContentPane(panel5);
        panel5.setVisible(true);
        cardPanel.setVisible(true);

        //Code to display license information.
        logger.info("Inspector Name: " + companyInfo.inspectorName);

        // Compares the stored expiration time with now. An expired license shows a message and
        // replaces the names; fewer than ten days left only shows a warning with the remaining
        // days.
        boolean expired = false;
        if (companyInfo.getExpirationDate() != null) {
            Date now = new Date();

            System.out.println("Current Time: " + now.getTime() + ", Expiration Time: " + companyInfo.getExpirationDate().getTime());
            float daysBetween;
            // The long division truncates to whole days before the float conversion; for example
            // 3.5 days left gives 3, and the message adds one to show 4 days.
            daysBetween = ((companyInfo.getExpirationDate().getTime() - now.getTime()) / (1000L * 60L * 60L * 24L));
            if (now.getTime() > (companyInfo.getExpirationDate().getTime())) {
                // After expiry the company and inspector names are replaced both in the fields and
                // in companyInfo, so the report cover and saved settings show the expired state.
                expired = true;

                JOptionPane.showMessageDialog(this, "Your license has expired.\nPlease contact sales@vendor.example to get a new license file.\nHome Inspector Pro will now operate in trial mode.", "License Expired", JOptionPane.INFORMATION_MESSAGE);
                InspectorInfoPanel.companyNameField.setText("License Expired");
                companyInfo.setCompanyName("License Expired");
                InspectorInfoPanel.inspectorNameField.setText("License Expired");
                companyInfo.setInspectorName("License Expired");
            } else if ((companyInfo.getExpirationDate().getTime() - now.getTime()) < (1000L * 60L * 60L * 24L * 10L)) {
                JOptionPane.showMessageDialog(this, "Your license expires in " + ((int) daysBetween + 1) + " days" + "\n" + "Please contact sales@vendor.example to get a new license file.", "License Expires Soon!", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        // The license dialog opens for the demo name, an empty inspector name or an expired
        // license. It is created on its own thread so the constructor continues without waiting
        // for it.
        if (companyInfo.inspectorName.equals("DEMO VERSION") || companyInfo.inspectorName.equals("") || expired == true) {
            new Thread() {

                @Override
                public void run() {
                    new LicenseDialog();
                }
            }.start();

        }
        // Fields are filled after the license check so they show any names changed above.
        ClientInfoPanel.initFields();
        inspectorInfoPanel.refresh();

        try {

            // Registers the dictionary for the listed languages, a file-backed user dictionary,
            // case-insensitive checking and 15 suggestions. Any failure only disables spell
            // checking and is printed; the languages menu goes into editMenu, which initComponents
            // created.
            SpellChecker.registerDictionaries(new File("./lib/dictionary_en.ortho").toURI().toURL(), "en,es,fr,it", null);
            SpellChecker.setUserDictionaryProvider(new FileUserDictionary());
            SpellChecker.getOptions().setCaseSensitive(false);
            SpellChecker.getOptions().setSuggestionsLimitMenu(15);
            SpellChecker.getOptions().setSuggestionsLimitDialog(15);

            editMenu.add(SpellChecker.createLanguagesMenu());
        } catch (Exception ex) {
            System.out.println("Error loading the dictionary");
            ex.printStackTrace();
        }

        System.out.println("Date Format: " + companyInfo.getDateFormat());
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // A local calendar combo limited to the years 2004 to 2020 is set to today in
        // month/day/year order and printed to the console. ClientInfoPanel.setupCalendar then
        // prepares inspectionDateCombo, which saveInspection reads and openInspection sets.
        JCalendarCombo cc = new JCalendarCombo(0, false, 2004, 2020, false);
        cc.setSelectedDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        System.out.println("Current Date Created: " + cc.getSelectedDate());
        cc.setDateFormat(JCalendarCombo.MONTH, JCalendarCombo.DAY, JCalendarCombo.YEAR, '/');
        System.out.println("Date After Editing: " + cc.getSelectedDate());
        ClientInfoPanel.setupCalendar();
        System.out.println("ClientInfo Date: " + ClientInfoPanel.inspectionDateCombo.getSelectedDate());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates every toolbar button and menu item, wires each to its handler and installs the
        // menu bar. The constructor depends on the names set here as card keys, so this must run
        // before any card is added.
        toolBar = new javax.swing.JToolBar();
        openInspectionButton = new javax.swing.JButton();
        saveInspectionButton = new javax.swing.JButton();
        toolbarSeparatorA = new javax.swing.JSeparator();
        openTemplateButton = new javax.swing.JButton();
        saveTemplateButton = new javax.swing.JButton();
        toolbarSeparatorB = new javax.swing.JSeparator();

        // This toggle first gets an icon from a relative Images folder; the classpath icon set
        // further down replaces it.
        editCommentsToggle = new JToggleButton();

        editCommentsToggle.setIcon(new ImageIcon("Images" + File.separator + "24x24" + File.separator + "form_blue_edit.png"));

        editTemplateButton = new javax.swing.JButton();
        editDocumentsButton = new javax.swing.JButton();
        toolbarSeparatorC = new javax.swing.JSeparator();
        clientInfoButton = new javax.swing.JButton();
        addressBookButton = new javax.swing.JButton();
        contractButton = new javax.swing.JButton();
        toolbarSeparatorD = new javax.swing.JSeparator();
        cutButton = new javax.swing.JButton();
        copyButton = new javax.swing.JButton();
        pasteButton = new javax.swing.JButton();
        toolbarSeparatorE = new javax.swing.JSeparator();
        generateReportButton = new javax.swing.JButton();
        tutorialsButton = new javax.swing.JButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        openInspectionItem = new javax.swing.JMenuItem();
        openTemplateItem = new javax.swing.JMenuItem();
        fileMenuSeparator1 = new javax.swing.JSeparator();
        importIsnItem = new javax.swing.JMenuItem();
        importInspectVueItem = new javax.swing.JMenuItem();
        fileMenuSeparator2 = new javax.swing.JSeparator();
        saveInspectionItem = new javax.swing.JMenuItem();
        saveTemplateItem = new javax.swing.JMenuItem();
        fileMenuSeparator3 = new javax.swing.JSeparator();
        exitItem = new javax.swing.JMenuItem();
        fileMenuSeparator4 = new javax.swing.JSeparator();
        editMenu = new javax.swing.JMenu();
        clientInfoMenuItem = new javax.swing.JMenuItem();
        // Items that open a card get menuActionListener when created, before their names are set
        // further down. The listener reads the name at click time, so this order is harmless.
        clientInfoMenuItem.addActionListener(menuActionListener);
        editMenuSeparator = new javax.swing.JSeparator();
        addressBookItem = new javax.swing.JMenuItem();
        addressBookItem.addActionListener(menuActionListener);
        companyInfoItem = new javax.swing.JMenuItem();
        companyInfoItem.addActionListener(menuActionListener);
        contractItem = new javax.swing.JMenuItem();
        contractItem.addActionListener(menuActionListener);
        documentsItem = new javax.swing.JMenuItem();
        documentsItem.addActionListener(menuActionListener);
        loadLicenseItem = new javax.swing.JMenuItem();
        internetMenu = new javax.swing.JMenu();
        hipLoginItem = new javax.swing.JMenuItem();
        isnLoginItem = new javax.swing.JMenuItem();
        uploadReportItem = new javax.swing.JMenuItem();
        reportSettingsMenu = new javax.swing.JMenu();
        coverFooterItem = new javax.swing.JMenuItem();
        coverFooterItem.addActionListener(menuActionListener);
        companyLogoItem = new javax.swing.JMenuItem();
        inspectorSignatureItem = new javax.swing.JMenuItem();
        clientSignatureItem = new javax.swing.JMenuItem();
        editTemplateItem = new javax.swing.JMenuItem();
        editTemplateItem.setIcon(new ImageIcon("Images" + File.separator + "16x16" + File.separator + "window_edit.png"));
        ratingsItem = new javax.swing.JMenuItem();
        formattingItem = new javax.swing.JMenuItem();
        sectionColorsItem = new javax.swing.JMenuItem();
        itemNameFormatItem = new javax.swing.JMenuItem();
        optionsItem = new javax.swing.JMenuItem();

        // Closing the window goes through confirmExit, which asks whether to save and decides
        // whether to exit.
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                confirmExit(evt);
            }
        });

        toolBar.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        toolBar.setRollover(true);
        // Toolbar and button sizes are fixed in pixels with equal or near-equal minimum, preferred
        // and maximum sizes, so the two-line captions keep their width.
        toolBar.setMaximumSize(new java.awt.Dimension(419, 55));
        toolBar.setMinimumSize(new java.awt.Dimension(411, 55));
        toolBar.setPreferredSize(new java.awt.Dimension(416, 55));
        openInspectionButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/folder.png")));
        // HTML labels let each button show its caption on two centered lines below the icon, as
        // set by the vertical text position.
        openInspectionButton.setText("<HTML><CENTER>Open<BR>Inspection</CENTER></HTML>");
        openInspectionButton.setToolTipText("Open a previously saved inspection");
        openInspectionButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        openInspectionButton.setIconTextGap(0);
        openInspectionButton.setMaximumSize(new java.awt.Dimension(62, 55));
        openInspectionButton.setMinimumSize(new java.awt.Dimension(62, 55));
        openInspectionButton.setPreferredSize(new java.awt.Dimension(62, 55));
        openInspectionButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        openInspectionButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openInspection(evt);
            }
        });

        toolBar.add(openInspectionButton);

        saveInspectionButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/disk_blue.png")));
        saveInspectionButton.setText("<HTML><CENTER>Save<BR>Inspection</CENTER></HTML>");
        saveInspectionButton.setToolTipText("<html>Saves the current clients inspection.<br>This allows you to come back in the future and make changes</html>");
        saveInspectionButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        saveInspectionButton.setIconTextGap(0);
        saveInspectionButton.setMaximumSize(new java.awt.Dimension(62, 55));
        saveInspectionButton.setMinimumSize(new java.awt.Dimension(62, 55));
        saveInspectionButton.setPreferredSize(new java.awt.Dimension(57, 55));
        saveInspectionButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        saveInspectionButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveInspection(evt);
            }
        });

        toolBar.add(saveInspectionButton);

        // Vertical separators get a 2 pixel maximum width and unlimited height so the toolbar
        // layout does not widen them.
        toolbarSeparatorA.setOrientation(javax.swing.SwingConstants.VERTICAL);
        toolbarSeparatorA.setMaximumSize(new java.awt.Dimension(2, 32767));

        toolBar.add(toolbarSeparatorA);

        openTemplateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/document_dirty.png")));
        openTemplateButton.setText("<HTML><CENTER>Open<BR>Template</CENTER></HTML>");
        openTemplateButton.setToolTipText("<html>Open up an existing template</html>");
        openTemplateButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        openTemplateButton.setIconTextGap(0);
        openTemplateButton.setMaximumSize(new java.awt.Dimension(55, 55));
        openTemplateButton.setMinimumSize(new java.awt.Dimension(55, 55));
        openTemplateButton.setPreferredSize(new java.awt.Dimension(55, 55));
        openTemplateButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        openTemplateButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openTemplate(evt);
            }
        });

        toolBar.add(openTemplateButton);

        saveTemplateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/disk_yellow.png")));
        saveTemplateButton.setText("<HTML><CENTER>Save<BR>Template</CENTER></HTML>");
        saveTemplateButton.setToolTipText("<html>Save the current template.<br>You can create an unlimited number of templates for future use</html>");
        saveTemplateButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        saveTemplateButton.setIconTextGap(0);
        saveTemplateButton.setMaximumSize(new java.awt.Dimension(55, 55));
        saveTemplateButton.setMinimumSize(new java.awt.Dimension(55, 55));
        saveTemplateButton.setPreferredSize(new java.awt.Dimension(55, 55));
        saveTemplateButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        saveTemplateButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveTemplateAction(evt);
            }
        });

        toolBar.add(saveTemplateButton);

        toolbarSeparatorB.setOrientation(javax.swing.SwingConstants.VERTICAL);
        toolbarSeparatorB.setMaximumSize(new java.awt.Dimension(2, 32767));

        toolBar.add(toolbarSeparatorB);

        editCommentsToggle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/form_blue_edit.png")));
        editCommentsToggle.setText("<html><center>Edit<br>Comments</center></html>");
        editCommentsToggle.setToolTipText("<html>Converts the rating panel to the left of each section into a place to add/remove/reorder comments.</html>");
        editCommentsToggle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        editCommentsToggle.setIconTextGap(0);
        editCommentsToggle.setMaximumSize(new java.awt.Dimension(62, 55));
        editCommentsToggle.setMinimumSize(new java.awt.Dimension(62, 55));
        editCommentsToggle.setPreferredSize(new java.awt.Dimension(62, 55));
        editCommentsToggle.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        editCommentsToggle.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                toggleComments(evt);
            }
        });

        toolBar.add(editCommentsToggle);

        editTemplateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/window_edit.png")));
        editTemplateButton.setText("<html><center>Edit<br>Template</center></html>");
        editTemplateButton.setToolTipText("<html>Customize the current template.<br>You can add and remove sections from the report as well as reorganize them menus.</html>");
        editTemplateButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        editTemplateButton.setIconTextGap(0);
        editTemplateButton.setMaximumSize(new java.awt.Dimension(55, 55));
        editTemplateButton.setMinimumSize(new java.awt.Dimension(55, 55));
        editTemplateButton.setPreferredSize(new java.awt.Dimension(55, 55));
        editTemplateButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        editTemplateButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editTemplate(evt);
            }
        });

        toolBar.add(editTemplateButton);

        editDocumentsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/documents.png")));
        editDocumentsButton.setText("<html><center>Edit Documents</center></html>");
        editDocumentsButton.setToolTipText("<html>Create documents that can be inserted anywhere in the report<br>Make sure to check out the Animated Tutorial on the website for details</html>");
        editDocumentsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        editDocumentsButton.setIconTextGap(0);
        editDocumentsButton.setMaximumSize(new java.awt.Dimension(65, 55));
        editDocumentsButton.setMinimumSize(new java.awt.Dimension(65, 55));
        editDocumentsButton.setPreferredSize(new java.awt.Dimension(65, 55));
        editDocumentsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        editDocumentsButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showDocuments(evt);
            }
        });

        toolBar.add(editDocumentsButton);

        toolbarSeparatorC.setOrientation(javax.swing.SwingConstants.VERTICAL);
        toolbarSeparatorC.setMaximumSize(new java.awt.Dimension(2, 32767));

        toolBar.add(toolbarSeparatorC);

        clientInfoButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/client.png")));
        clientInfoButton.setText("<html><center>Client<br>Info</center></html>");
        clientInfoButton.setToolTipText("Enter in the Clients information");
        clientInfoButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        clientInfoButton.setIconTextGap(0);
        clientInfoButton.setMaximumSize(new java.awt.Dimension(40, 55));
        clientInfoButton.setMinimumSize(new java.awt.Dimension(40, 55));
        clientInfoButton.setPreferredSize(new java.awt.Dimension(40, 55));
        clientInfoButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        clientInfoButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showClientInfo(evt);
            }
        });

        toolBar.add(clientInfoButton);

        addressBookButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/address_book.png")));
        addressBookButton.setText("<html><center>Address<br>Book</center></html>");
        addressBookButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        addressBookButton.setIconTextGap(0);
        addressBookButton.setMaximumSize(new java.awt.Dimension(50, 55));
        addressBookButton.setMinimumSize(new java.awt.Dimension(50, 55));
        // Name "4" matches the address book card key that showAddressBook uses.
        addressBookButton.setName("4");
        addressBookButton.setPreferredSize(new java.awt.Dimension(50, 55));
        addressBookButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        addressBookButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showAddressBook(evt);
            }
        });

        toolBar.add(addressBookButton);

        contractButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/contract.png")));
        contractButton.setText("<html><center>Contract<br>Page</center></html>");
        contractButton.setToolTipText("<html>Customize the contract for your area and Print out the Contract page.<br> There is a printer icon above the contract itself.</html>");
        contractButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        contractButton.setIconTextGap(0);
        contractButton.setMaximumSize(new java.awt.Dimension(52, 55));
        contractButton.setMinimumSize(new java.awt.Dimension(52, 55));
        contractButton.setPreferredSize(new java.awt.Dimension(52, 55));
        contractButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contractButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showContract(evt);
            }
        });

        toolBar.add(contractButton);

        toolbarSeparatorD.setOrientation(javax.swing.SwingConstants.VERTICAL);
        toolbarSeparatorD.setMaximumSize(new java.awt.Dimension(2, 32767));
        toolbarSeparatorD.setMinimumSize(new java.awt.Dimension(2, 0));
        toolBar.add(toolbarSeparatorD);

        cutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/cut.png")));
        cutButton.setText("Cut");
        cutButton.setToolTipText("<html>Removes a single or multiple comments from a section<br> so that you may paste them into another section.</html>");
        cutButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        cutButton.setMaximumSize(new java.awt.Dimension(35, 55));
        cutButton.setMinimumSize(new java.awt.Dimension(35, 55));
        cutButton.setPreferredSize(new java.awt.Dimension(35, 55));
        cutButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        // The action command is the name of the standard TransferHandler cut action; copy and
        // paste below do the same, so the shared clipboardListener receives the standard action
        // names.
        cutButton.setActionCommand((String) TransferHandler.getCutAction().getValue(Action.NAME));

        cutButton.addActionListener(clipboardListener);
        toolBar.add(cutButton);

        copyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/copy.png")));
        copyButton.setText("Copy");
        copyButton.setToolTipText("<html>Copies a single or multiple comments<br>so that you may paste them into another section</html>");
        copyButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        copyButton.setMaximumSize(new java.awt.Dimension(40, 55));
        copyButton.setMinimumSize(new java.awt.Dimension(40, 55));
        copyButton.setPreferredSize(new java.awt.Dimension(40, 55));
        copyButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        copyButton.setActionCommand((String) TransferHandler.getCopyAction().getValue(Action.NAME));

        copyButton.addActionListener(clipboardListener);
        toolBar.add(copyButton);

        pasteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/paste.png")));
        pasteButton.setText("Paste");
        pasteButton.setToolTipText("<html>Pastes comments that you have cut or copied into a new section</html>");
        pasteButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pasteButton.setMaximumSize(new java.awt.Dimension(40, 55));
        pasteButton.setMinimumSize(new java.awt.Dimension(40, 55));
        pasteButton.setPreferredSize(new java.awt.Dimension(40, 55));
        pasteButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        pasteButton.setActionCommand((String) TransferHandler.getPasteAction().getValue(Action.NAME));

        pasteButton.addActionListener(clipboardListener);
        // Alt+P triggers the paste button from the keyboard.
        pasteButton.setMnemonic(java.awt.event.KeyEvent.VK_P);
        toolBar.add(pasteButton);

        toolbarSeparatorE.setOrientation(javax.swing.SwingConstants.VERTICAL);
        toolbarSeparatorE.setMaximumSize(new java.awt.Dimension(2, 32767));

        toolBar.add(toolbarSeparatorE);

        generateReportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/document_view.png")));
        generateReportButton.setText("<html><center>Generate Report</center></html>");
        generateReportButton.setToolTipText("<html>Generate the report and open it up in Adobe Acrobat.<br>You are asked to save the report first to make sure you don't forget later.<br>You can print the report once you are in the preview as well.</html>");
        generateReportButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        generateReportButton.setIconTextGap(0);
        generateReportButton.setMaximumSize(new java.awt.Dimension(50, 55));
        generateReportButton.setMinimumSize(new java.awt.Dimension(50, 55));
        generateReportButton.setPreferredSize(new java.awt.Dimension(50, 55));
        generateReportButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        generateReportButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generateReport(evt);
            }
        });

        toolBar.add(generateReportButton);

        tutorialsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/help2.png")));
        tutorialsButton.setText("<html><center>Animated Tutorials</center></html>");
        tutorialsButton.setToolTipText("<html>Find out how to perform many of the basic features in the program<br>We recommend you check out the Animated Tutorials on the website for an even better review</html>");
        tutorialsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        tutorialsButton.setIconTextGap(0);
        tutorialsButton.setMaximumSize(new java.awt.Dimension(60, 55));
        tutorialsButton.setMinimumSize(new java.awt.Dimension(60, 55));
        tutorialsButton.setPreferredSize(new java.awt.Dimension(60, 55));
        tutorialsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        tutorialsButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openTutorials(evt);
            }
        });

        toolBar.add(tutorialsButton);

        tutorialsButton.getAccessibleContext().setAccessibleDescription("Help");
        // The toolbar is added to the default content pane here. The constructor later moves it
        // into a new content pane.
        getContentPane().add(toolBar, java.awt.BorderLayout.NORTH);

        fileMenu.setMnemonic('F');
        fileMenu.setText("File");
        fileMenu.setName("File");
        fileMenu.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileMenuAction(evt);
            }
        });

        // Ctrl+O opens an inspection; saveInspectionItem below gets Ctrl+S.
        openInspectionItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
        openInspectionItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/folder.png")));
        openInspectionItem.setText("Open Inspection");
        openInspectionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openInspection(evt);
            }
        });

        fileMenu.add(openInspectionItem);

        openTemplateItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/document_dirty.png")));
        openTemplateItem.setText("Open Template");
        openTemplateItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openTemplate(evt);
            }
        });

        fileMenu.add(openTemplateItem);

        fileMenu.add(fileMenuSeparator1);

        importIsnItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        importIsnItem.setText("Import Data From ISN Client");
        importIsnItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importIsnClient(evt);
            }
        });

        fileMenu.add(importIsnItem);

        importInspectVueItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        importInspectVueItem.setText("Import InspectVue Template");
        // The import item is hidden and its handler does nothing.
        importInspectVueItem.setVisible(false);
        importInspectVueItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importInspectVue(evt);
            }
        });

        fileMenu.add(importInspectVueItem);

        fileMenu.add(fileMenuSeparator2);

        saveInspectionItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        saveInspectionItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/disk_blue.png")));
        saveInspectionItem.setText("Save Inspection");
        saveInspectionItem.setActionCommand("Save Clien");
        saveInspectionItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveInspection(evt);
            }
        });

        fileMenu.add(saveInspectionItem);

        saveTemplateItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/disk_yellow.png")));
        saveTemplateItem.setText("Save Template");
        saveTemplateItem.setName("Save");
        saveTemplateItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The menu's Save Template writes to the current template path without asking for
                // a name, unlike the toolbar button, which prompts through saveTemplateAction.
                saveTemplate(evt);
            }
        });

        fileMenu.add(saveTemplateItem);

        fileMenu.add(fileMenuSeparator3);

        exitItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/door2.png")));
        exitItem.setText("Exit");
        exitItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitApp(evt);
            }
        });

        fileMenu.add(exitItem);

        fileMenu.add(fileMenuSeparator4);

        menuBar.add(fileMenu);

        editMenu.setMnemonic('E');
        editMenu.setText("Edit");
        editMenu.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editMenuAction(evt);
            }
        });

        clientInfoMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/client.png")));
        clientInfoMenuItem.setText("Client Information");
        // Name "3" is the client information card key. The item also has menuActionListener, which
        // shows the card, while the handler added below does nothing.
        clientInfoMenuItem.setName("3");
        clientInfoMenuItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noOpClientInfo(evt);
            }
        });

        editMenu.add(clientInfoMenuItem);

        editMenu.add(editMenuSeparator);

        addressBookItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/address_book.png")));
        addressBookItem.setText("Address Book");
        // Names set on these items are the card keys the constructor registers: "4" address book,
        // "1" company information, "Contract2" contract and "Documents" documents.
        addressBookItem.setName("4");
        editMenu.add(addressBookItem);

        companyInfoItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        companyInfoItem.setText("Company Information");
        companyInfoItem.setName("1");
        editMenu.add(companyInfoItem);

        contractItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/contract.png")));
        contractItem.setText("Contract");
        contractItem.setName("Contract2");
        editMenu.add(contractItem);

        documentsItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/documents.png")));
        documentsItem.setText("Documents");
        documentsItem.setName("Documents");
        editMenu.add(documentsItem);

        loadLicenseItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        loadLicenseItem.setText("Load New License");
        loadLicenseItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadLicense(evt);
            }
        });

        editMenu.add(loadLicenseItem);

        menuBar.add(editMenu);

        internetMenu.setText("Internet");

        hipLoginItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        hipLoginItem.setText("HIP Login Information");
        hipLoginItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showHipLogin(evt);
            }
        });

        internetMenu.add(hipLoginItem);

        isnLoginItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        isnLoginItem.setText("ISN Login Information");
        isnLoginItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showIsnLogin(evt);
            }
        });

        internetMenu.add(isnLoginItem);

        uploadReportItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        uploadReportItem.setText("Upload Report");
        uploadReportItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uploadReport(evt);
            }
        });

        internetMenu.add(uploadReportItem);

        menuBar.add(internetMenu);

        reportSettingsMenu.setText("Report Settings");
        reportSettingsMenu.setName("Report Settings");

        coverFooterItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        coverFooterItem.setText("Cover Page Footer");
        // This name is also the card key of the cover footer screen.
        coverFooterItem.setName("Cover Page Footer");
        reportSettingsMenu.add(coverFooterItem);

        companyLogoItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        companyLogoItem.setText("Company Logo");
        companyLogoItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showAddLogo(evt);
            }
        });

        reportSettingsMenu.add(companyLogoItem);

        inspectorSignatureItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        inspectorSignatureItem.setText("Inspector Signature");
        inspectorSignatureItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showInspectorSignature(evt);
            }
        });

        reportSettingsMenu.add(inspectorSignatureItem);

        clientSignatureItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        clientSignatureItem.setText("Client Signature");
        clientSignatureItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showClientSignature(evt);
            }
        });

        reportSettingsMenu.add(clientSignatureItem);

        editTemplateItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/window_edit.png")));
        editTemplateItem.setText("Edit Template");
        editTemplateItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editTemplate(evt);
            }
        });

        reportSettingsMenu.add(editTemplateItem);

        ratingsItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        ratingsItem.setText("Ratings");
        ratingsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showRatingsOptions(evt);
            }
        });

        reportSettingsMenu.add(ratingsItem);

        formattingItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        formattingItem.setText("Formatting");
        formattingItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showReportSettings(evt);
            }
        });

        reportSettingsMenu.add(formattingItem);

        sectionColorsItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        sectionColorsItem.setText("Section Colors & Print Order");
        sectionColorsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showSectionColors(evt);
            }
        });

        reportSettingsMenu.add(sectionColorsItem);

        itemNameFormatItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        itemNameFormatItem.setText("Item Name Format");
        itemNameFormatItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showItemNameFormat(evt);
            }
        });

        reportSettingsMenu.add(itemNameFormatItem);

        optionsItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        optionsItem.setText("Options");
        optionsItem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showLayoutOptions(evt);
            }
        });

        reportSettingsMenu.add(optionsItem);

        menuBar.add(reportSettingsMenu);

        // pack sizes the frame from the preferred sizes set above, before the constructor replaces
        // the content pane.
        setJMenuBar(menuBar);

        this.pack();
    }

    /**
     * Sets the title and leaves the loading to LicenseDialog.loadLicenseFile.
     */
    private void loadLicense(ActionEvent evt) {
        super.setTitle(titlePrefix + "Load License");
        LicenseDialog.loadLicenseFile();
    }

    /**
     * Shows SettingsPanel in an OK-only dialog sized 500 by 500; nothing is read back from the
     * dialog here, whatever closes it.
     */
    private void showLayoutOptions(ActionEvent evt) {
        super.setTitle(titlePrefix + "Layout Options");

        Object[] options = {"OK"};
        JPanel settingsPanel = new JPanel(new BorderLayout());

        SettingsPanel settings = new SettingsPanel();
        settings.setMinimumSize(new Dimension(500, 500));
        settings.setPreferredSize(new Dimension(500, 500));
        settingsPanel.add(settings, BorderLayout.CENTER);
        int n = JOptionPane.showOptionDialog(this,
                settings,
                "Layout Options",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
        }
    }

    /**
     * Whatever closes the dialog, the swatch background chosen in ItemDescriptionOptionsPanel
     * becomes the item-name background, which writeSection and the end-photo heading use.
     */
    private void showItemNameFormat(ActionEvent evt) {
        super.setTitle(titlePrefix + "Item Description Report Settings");
        Object[] options = {"Done"};

        int n = JOptionPane.showOptionDialog(this,
                new ItemDescriptionOptionsPanel(),
                "Report Item Descriptions",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        templateInfo.getItemNameFont().setBackgroundColor(ItemDescriptionOptionsPanel.swatch.getBackground());
    }

    /**
     * Only Save (index 0) stores the rating names, saves them through RatingsManager and sets
     * showRatings from the include check box. Cancel or closing the dialog (-1) leaves the
     * template unchanged.
     */
    private void showRatingsOptions(ActionEvent evt) {
        super.setTitle(titlePrefix + "Ratings");

        Object[] options = {"Save", "Cancel"};

        int n = JOptionPane.showOptionDialog(this,
                new RatingSettingsPanel(),
                "Rating Options",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
            templateInfo.setRatingNames(RatingSettingsPanel.ratingNames);
            RatingsManager.save();
            if (RatingSettingsPanel.includeRatingsBox.isSelected()) {
                templateInfo.showRatings = true;
            } else {
                templateInfo.showRatings = false;
            }

        }
    }

    /**
     * "Documents" is the name given to documentsItem, so the key must stay in step with it.
     */
    private void showDocuments(ActionEvent evt) {
        cardLayout.show(cardPanel, "Documents");
        super.setTitle(titlePrefix + "Documents");
    }

    /**
     * Shows the logo panel in an OK-only dialog. printReport later reads the logo from
     * ./Data/CompanyLogo.png or ./Data/CompanyLogo.jpg.
     */
    private void showAddLogo(ActionEvent evt) {
        super.setTitle(titlePrefix + "Add Logo");
        Object[] options = {"OK"};
        JPanel logoHolderPanel = new JPanel(new BorderLayout());
        LogoPanel logoPanel = new LogoPanel();
        logoPanel.setMinimumSize(new Dimension(400, 400));
        logoPanel.setPreferredSize(new Dimension(400, 400));
        logoHolderPanel.add(logoPanel, BorderLayout.CENTER);
        int n = JOptionPane.showOptionDialog(this,
                logoPanel,
                "Add Logo",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
        }
    }

    private void showAddressBook(ActionEvent evt) {
        // "4" is the address book card key set on addressBookItem.
        cardLayout.show(cardPanel, "4");
        super.setTitle(titlePrefix + "Address Book");
    }

    private void showContract(ActionEvent evt) {
        // "Contract2" is the contract card key set on contractItem.
        cardLayout.show(cardPanel, "Contract2");
        super.setTitle(titlePrefix + "Contract");

    }

    private void showClientInfo(ActionEvent evt) {
        // "3" is the client information card key set on clientInfoMenuItem.
        cardLayout.show(cardPanel, "3");
        super.setTitle(titlePrefix + "Client Information");
    }

    private void noOpClientInfo(ActionEvent evt) {
    }

    private void toggleComments(ActionEvent evt) {
        System.out.println("JTogglebutton hit");
        // Forwards the toggle to the shared AreaMenuData.commentsListener with a null event, so
        // that listener must not rely on its event.
        AreaMenuData.commentsListener.stateChanged(null);
    }

    /**
     * OK (index 0) stores the username and, when the password field returns an array, the password
     * in companyInfo; uploadReport checks both before sending.
     */
    private void showHipLogin(ActionEvent evt) {
        super.setTitle(titlePrefix + "vendor.example Login Settings");
        Object[] options = {"OK", "Cancel"};
        LoginPanel loginPanel = new LoginPanel();
        int n = JOptionPane.showOptionDialog(this,
                loginPanel,
                "Login Settings",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
            companyInfo.setUsername(loginPanel.usernameField.getText());
            if (loginPanel.passwordField.getPassword() != null) {
                companyInfo.setPassword(new String(loginPanel.passwordField.getPassword()));
                logger.info("New password was set");
            }
        }
    }

    private void uploadReport(ActionEvent evt) {
        // Uploading needs both a username and a password; if either is null or empty the user is
        // told where to enter them and nothing is sent.
        if (companyInfo.getUsername() == null || companyInfo.getUsername().equals("")
                || companyInfo.getPassword() == null || companyInfo.getPassword().equals("")) {
            JOptionPane.showMessageDialog(null, "You need to enter your username and password into Internet->Login Information menu.", "Invalid Login Info", JOptionPane.ERROR_MESSAGE);
        } else {
            super.setTitle(titlePrefix + "Send Report");
            Object[] options = {"Create and send report for current inspection", "Cancel"};
            final UploadOptionsPanel sendPanel = new UploadOptionsPanel();
            int n = JOptionPane.showOptionDialog(this,
                    sendPanel,
                    "Send Report",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    options,
                    options[0]);
            logger.info("Choice: " + n);
            if (n == 0) {
                // chooseReportFile asks for the PDF path and writes the report. It returns null on
                // cancel or a rejected name, and then nothing is uploaded.
                final File reportFile = chooseReportFile();
                if (reportFile != null) {
                    // The progress dialog is shown from a later event-queue task, so this handler
                    // returns first; the final locals carry the file and the two check box states
                    // into the task.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            Object[] sendOptions = {"Close"};
                            UploadProgressPanel sender = new UploadProgressPanel(reportFile, sendPanel.sendClientCheckBox.isSelected(), sendPanel.sendAgentCheckBox.isSelected());
                            JOptionPane.showOptionDialog(Main.frame,
                                    sender,
                                    "Sending Report",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.PLAIN_MESSAGE,
                                    null,
                                    sendOptions,
                                    sendOptions[0]);
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads a saved .hzf inspection. It resets the shared panel registries, unpacks the archive
     * into the temp folder and reloads the template stored with it. It then restores inserts,
     * client fields, earthquake data, damage and selection panels, and photos, in that order. Each
     * XML file is optional: a missing or unreadable one is logged and that part keeps its current
     * or template state.
     */
    private void openInspection(ActionEvent evt) {
        File fileName = null;

        // A file given on the command line is opened directly, without the chooser or the
        // extension and existence checks.
        if (Main.startupArg.equals("")) {

            JFileChooser fc = new JFileChooser(new File("./Client Data").getAbsolutePath());
            fc.addChoosableFileFilter(new ExtensionFileFilter(new String[]{"hzf"}, "Client Files"));
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int fileChoice = fc.showOpenDialog(this);
            // Cancel leaves the current inspection untouched.
            if (fileChoice == JFileChooser.CANCEL_OPTION) {
                return; //get out here, cancel was clicked
            } else {
                fileName = fc.getSelectedFile();

                if (!fileName.getName().endsWith(".hzf")) {
                    JOptionPane.showMessageDialog(this, "This is not a Home Inspector Pro inspection file. You can only open an inspection file made by Home Inspector Pro.", "Invalid File Type", JOptionPane.ERROR_MESSAGE);
                    return;
                }

                if (!fileName.exists()) {
                    JOptionPane.showMessageDialog(this, "This file does not exist. You can only open an inspection that's been previously saved.", "Inspection Doesn't Exist!", JOptionPane.ERROR_MESSAGE);
                    return;

                }
            }
        } else {

            fileName = new File(Main.startupArg);
        }
        // These flags are set before loading so the company settings and later reloads keep the
        // inspection's own template, contract and state.
        openedSavedClient = true;

        clientLoaded = true;
        // The photo file list starts empty. saveInspection later zips every file in it, so it must
        // only hold photos of this inspection.
        PhotoRegistry.savedFiles = new ArrayList(); //savedFiles is where we store the filenames of the photo files
        titlePrefix = "Home Inspector Pro - Inspection File: " + fileName.getName() + " - ";
        cardLayout.show(cardPanel, "3");
        super.setTitle(titlePrefix + "Client Information");

        clientFile = fileName;
        System.out.println("Client was opened so we set the clientFileName to: " + clientFile.getAbsolutePath());
        // Registries are cleared before loadTemplate rebuilds the panels, so the matching loops
        // below see only panels created from this inspection's template.
        DamagePanel2.panels.clear();
        SelectionPanel.allPanels.clear();
        RatingsManager.ratingEntries.clear();

        ArrayList damagePanelInfo = new ArrayList();
        ArrayList selectionPanelInfo = new ArrayList();
        ArrayList photoInfo = new ArrayList();
        PhotoPanel.photoInfoList = new ArrayList();
        ClientInfo clientInfo = null;
        int[] earthquakeInfo = null;
        GregorianCalendar time = new GregorianCalendar();
        logger.info("Before reading in damageList:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
        if (fileName != null && !fileName.getName().equals("")) {
            if (!new File(Main.tempDirectory).exists()) {
                new File(Main.tempDirectory).mkdirs();
            }
            // unzipFile writes every entry into the temp folder, including TabbedPanes.tpl, which
            // loadTemplate then decodes; the current template is therefore replaced by the copy
            // saved with the inspection.
            unzipFile(fileName);

            loadTemplate(true);

            ArrayList insertsTableInfo = new ArrayList();

            try {

                File file = new File(Main.tempDirectory + "/Inserts.xml");
                // Each block below decodes one XML file with SafeXMLDecoder and closes the decoder
                // only when reading succeeds.
                XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                insertsTableInfo = (ArrayList) e.readObject();
                if (insertsTableInfo == null) {
                    System.out.println("insertsTableInfo is null!");
                } else {
                    Insert.loadInserts(insertsTableInfo);
                }

                e.close();

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                System.out.println("Error in loading Inserts from saved file");

            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("Exception in loading Inserts from saved file");

            }
            // Null inserts are removed. Decrementing the index after a removal checks again the
            // element that moved into that slot, so nulls at 2 and 3 are both removed.
            for (int xx = 0; xx < Insert.getInserts().size(); xx++) {

                if (Insert.getInserts().get(xx) == null) {

                    System.out.println("Deleting null Insert");

                    Insert.deleteInsertAt(xx--);
                }
            }

            try {
                File file = new File(Main.tempDirectory + "/ClientInfo.xml");
                XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                clientInfo = (ClientInfo) e.readObject();
                e.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                logger.info("ClientInfo.xml not found");
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("An unexpected error occured");

            }
            // Without ClientInfo.xml the client fields keep whatever they held before.
            if (clientInfo != null) {
                ClientInfoPanel.address2Field.setText(clientInfo.getAddress2());
                ClientInfoPanel.addressField.setText(clientInfo.getAddress());
                ClientInfoPanel.agentCombo.setSelectedItem(clientInfo.getAgentName());
                ClientInfoPanel.cityField.setText(clientInfo.getCity());
                ClientInfoPanel.suburbField.setText(clientInfo.getSuburb());
                ClientInfoPanel.emailField.setText(clientInfo.getEmail());
                ClientInfoPanel.firstNameField.setText(clientInfo.getFirstName());
                ClientInfoPanel.lastNameField.setText(clientInfo.getLastName());
                ClientInfoPanel.firstName2Field.setText(clientInfo.getFirstName2());
                ClientInfoPanel.lastName2Field.setText(clientInfo.getLastName2());
                ClientInfoPanel.stateCombo.setSelectedItem(clientInfo.getState());
                ClientInfoPanel.faxField.setText(clientInfo.getFax());
                ClientInfoPanel.phoneField.setText(clientInfo.getPhone());
                ClientInfoPanel.zipField.setText(clientInfo.getZip());

                ClientInfoPanel.inspectionFeeField.setText(clientInfo.getInspectionFee());
                ClientInfoPanel.timeField.setText(clientInfo.getTime());
                ClientInfoPanel.weatherField.setText(clientInfo.getWeather());
                ClientInfoPanel.ageField.setText(clientInfo.getAge());
                ClientInfoPanel.sqftField.setText(clientInfo.getSqft());
                ClientInfoPanel.otherInfoField.setText(clientInfo.getOtherInfo());

                Calendar cal = Calendar.getInstance();
                // The inspection date is stored as milliseconds and turned into a Calendar for the
                // date combo.
                cal.setTimeInMillis(clientInfo.getInspectionDate());
                Date date = new Date();
                date.setTime(clientInfo.getInspectionDate());
                System.out.println("Opening inspection mils: " + clientInfo.getInspectionDate() + date.toString());

                ClientInfoPanel.inspectionDateCombo.setDate(cal);
                System.out.println("Inspection Date Time: " + ClientInfoPanel.inspectionDateCombo.getDate().getTimeInMillis());

                System.out.println("Inspection Date: " + ClientInfoPanel.inspectionDateCombo.getSelectedDay() + ", " + ClientInfoPanel.inspectionDateCombo.getSelectedMonth() + ", " + ClientInfoPanel.inspectionDateCombo.getSelectedYear());
                // A month of "0" from the combo becomes December of the previous year with the
                // same day; for example year 2010, month 0, day 5 becomes 5 December 2009.
                if (ClientInfoPanel.inspectionDateCombo.getSelectedMonth().equals("0")) {
                    System.out.println("Month was zero, adjusting to valid value");
                    ClientInfoPanel.inspectionDateCombo.setSelectedDate(Integer.parseInt(ClientInfoPanel.inspectionDateCombo.getSelectedYear()) - 1, 12, Integer.parseInt(ClientInfoPanel.inspectionDateCombo.getSelectedDay()));
                    System.out.println("NEW Inspection Date: " + ClientInfoPanel.inspectionDateCombo.getSelectedDay() + ", " + ClientInfoPanel.inspectionDateCombo.getSelectedMonth() + ", " + ClientInfoPanel.inspectionDateCombo.getSelectedYear());
                }
            }

            try {
                File file = new File(Main.tempDirectory + "/EarthquakeInfo.xml");
                XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                earthquakeInfo = ((int[]) e.readObject());
                e.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                logger.info("EarthquakeInfo.xml not found");
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("An unexpected error occured while opening EarthquakeInfo.xml");
            }
            // Called even when EarthquakeInfo.xml was missing, in which case restoreInfo receives
            // null.
            EarthquakePanel.restoreInfo(earthquakeInfo);
            try {
                File file = new File(Main.tempDirectory + "/DamagePanels.xml");
                XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                damagePanelInfo = (ArrayList) e.readObject();

                e.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                logger.info("DamagePanels.xml not found");
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("An unexpected error occured");
            }
            try {
                File file = new File(Main.tempDirectory + "/SelectionPanels.xml");
                XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                selectionPanelInfo = (ArrayList) e.readObject();
                e.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                logger.info("SelectionPanels.xml not found");
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("An unexpected error occured");
            }
            // Maps each saved panel name to its saved info. Hashtable.put keeps the last of
            // duplicate names, and a live panel whose full name is absent keeps its template
            // state.
            Hashtable dpMap = new Hashtable();
            Hashtable spMap = new Hashtable();
            logger.info("damagePanelInfo.size: " + damagePanelInfo.size());

            for (int i = 0; i < damagePanelInfo.size(); i++) {
                dpMap.put(((DamagePanelInfo) damagePanelInfo.get(i)).getName(), damagePanelInfo.get(i));
            }
            for (int i = 0; i < selectionPanelInfo.size(); i++) {
                spMap.put(((SelectionPanelInfo) selectionPanelInfo.get(i)).getName(), selectionPanelInfo.get(i));
            }
            for (int i = 0; i < DamagePanel2.panels.size(); i++) {
                DamagePanel2 dp1 = (DamagePanel2) DamagePanel2.panels.get(i);
                // Full names are recomputed before the lookup because they are the keys the saved
                // info was stored under.
                dp1.updateFullName();
                if (dpMap.containsKey(dp1.fullName)) {
                    logger.info("Damage Panel loading in openclient with name " + dp1.fullName);
                    dp1.reloadPanel((DamagePanelInfo) dpMap.get(dp1.fullName));
                } else {
                    logger.info("Damage Panel not found");
                }
            }
            for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {

                SelectionPanel sp1 = (SelectionPanel) SelectionPanel.allPanels.get(i);
                sp1.updateFullName();
                if (spMap.containsKey(sp1.fullName)) {
                    logger.info("Found selection panel:" + sp1.fullName);
                    sp1.loadSelectionInfo((SelectionPanelInfo) spMap.get(sp1.fullName));
                } else {
                    logger.info("Selection Panel not found:" + sp1.fullName);
                }
            }
            try {
                File file = new File(Main.tempDirectory + "/PhotoInfo.xml");
                XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                photoInfo = (ArrayList) e.readObject();
                e.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                logger.info("PhotoInfo.xml not found");
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.info("An unexpected error occured");
            }
            // The photo registry is reloaded before the photo tabs are rebuilt from the saved
            // photo info.
            PhotoRegistry.loadRegistry(false);

            logger.info("About to clear phototabbedpanes");
            // All photo tabs are removed so they can be rebuilt for the loaded photos.
            photoTabs.removeAll();
            int photoTabCount = photoTabs.getTabCount();
            logger.info("Number of tabs after removing all is " + photoTabCount);
            int j = 0;

            //Process photoInfo here, four photos per page
            int numPages;
            // Four photos fit on each page, so the page count rounds up: 9 photos give 3 pages, 8
            // give 2, and none give 0.
            if (photoInfo.size() % 4 != 0) {
                numPages = (photoInfo.size() / 4) + 1;
            } else {
                numPages = (photoInfo.size() / 4);
            }
            // At least ten tabs are created, followed by the "Add Page" tab; for example 45 photos
            // give 12 pages and 12 tabs, while 9 photos still give 10 tabs.
            int numTabs = numPages < 10 ? 10 : numPages; //Make sure at least 10 tabs

            for (int i = 0; i < numTabs; i++) {
                photoTabs.addTab("Photos " + (i + 1), null, new PhotoRegistry(), "Photos " + (i + 1));
                logger.info("Adding tab Photos " + (i + 1));
            }
            photoTabCount = photoTabs.getTabCount();
            logger.info("Number of tabs after adding all tabs is " + photoTabCount);
            //Insert Add Page Tab
            photoTabs.addTab("Add Page", null, null, "Add Page");
            logger.info("Number photo pages:" + numPages);

            photoInfo.iterator();
            int count = 0;
            int size = photoInfo.size();
            // Photos fill each page top left, top right, bottom left, bottom right. count stops at
            // the list size, so 6 photos fill page 0 and only the top row of page 1.
            for (int i = 0; i < numPages; i++) {
                logger.info("i:" + i);
                // Page i is expected to be the PhotoRegistry added for tab i above.
                PhotoRegistry current = PhotoRegistry.getPage(i);
                if (count < size) {

                    current.topLeft.restorePhoto((PhotoInfo) photoInfo.get(count));
                    count++;
                }
                if (count < size) {

                    current.topRight.restorePhoto((PhotoInfo) photoInfo.get(count));
                    count++;
                }
                if (count < size) {
                    current.bottomLeft.restorePhoto((PhotoInfo) photoInfo.get(count));
                    count++;
                }
                if (count < size) {
                    current.bottomRight.restorePhoto((PhotoInfo) photoInfo.get(count));
                    count++;
                }
            }

            // A Help menu is appended after loading. It sits after the first four menus, so
            // loadTemplate removes it again on the next load.
            menuBar.add(Main.frame.buildHelpMenu());
        } else {
            // Reached only when the file name is empty.
            JOptionPane.showMessageDialog(this, "Invalid File Name", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    private void exitApp(ActionEvent evt) {
        // The Exit item uses the same confirmation as closing the window, with no event.
        confirmExit(null);
    }

    /**
     * Builds a new menu with support and about items on each call, then renames it to "About".
     * Callers append it to the menu bar, and loadTemplate removes it on the next load as one of
     * the menus after the first four.
     */
    public JMenu buildHelpMenu() {
        JMenu openHelp = new JMenu("Help");
        JMenuItem contactSupport = new JMenuItem("Contact Support");
        contactSupport.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // The support item opens the help desk page in the default browser through
                        // BrowserLauncher.
                        BrowserLauncher.openUrl("http://www.vendor.example/Help-Desk.html");
                    }
                });

        contactSupport.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        openHelp.add(contactSupport);
        JMenuItem aboutButton = new JMenuItem("About");

        aboutButton.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        Object[] options = {"OK"};
                        int n = JOptionPane.showOptionDialog(Main.frame,
                                new AboutPanel(),
                                "About",
                                JOptionPane.DEFAULT_OPTION,
                                JOptionPane.PLAIN_MESSAGE,
                                null,
                                options,
                                options[0]);
                    }
                });
        aboutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/16x16/spacer.png")));
        openHelp.add(aboutButton);

        openHelp.setText("About");

        return openHelp;
    }

    /**
     * Opens a template picked in TemplateChooser. Open (index 0) with a selection sets
     * templatePath under ./Data, forgets the client file, clears the panel registries and client
     * fields, and reloads through reloadTemplateAndClient. Cancel or closing the dialog changes
     * nothing.
     */
    private void openTemplate(ActionEvent evt) {
        Object[] options = {"Open", "Cancel"};

        TemplateChooser tc = new TemplateChooser(true);
        int n = JOptionPane.showOptionDialog(this,
                tc,
                "Select A Template",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
            // Clearing clientFile makes the next inspection and report choosers start without a
            // suggested name.
            clientFile = null;
            if (tc.templateList.getSelectedIndex() != -1) {
                File templateFile = new File("./Data/" + tc.templateList.getSelectedValue().toString());
                templatePath = templateFile.getAbsolutePath();
                String templateName = tc.getTemplateName();
                // When the chooser gives no template name, the file name is shown in the title
                // instead.
                if (templateName.length() == 0) {
                    templateName = templateFile.getName();
                }
                titlePrefix = "Home Inspector Pro - Template: " + templateName + " - ";
                cardLayout.show(cardPanel, "3");
                super.setTitle(titlePrefix + "Client Information");

                DamagePanel2.panels.clear();
                SelectionPanel.allPanels.clear();
                RatingsManager.ratingEntries.clear();
                clientInfoPanel.clearFields();
                clientInfoPanel.invalidate();
                clientInfoPanel.validate();
                clientInfoPanel.updateUI();

                ArrayList damagePanelInfo = new ArrayList();
                ArrayList damagePanelTablesInfo = new ArrayList();
                ArrayList selectionPanelInfo = new ArrayList();
                // clientLoaded lets loadTemplate remove the previous template's menus;
                // openedSavedClient false makes the reload unpack the chosen template and read the
                // default contract and contacts.
                clientLoaded = true;
                openedSavedClient = false;
                reloadTemplateAndClient();
            } else {
                JOptionPane.showMessageDialog(this, "No template was selected!", "Error", JOptionPane.ERROR_MESSAGE);
            }

        }
    }

    private void saveTemplateAction(ActionEvent evt) {
        // The toolbar save prompts for a template name first; the table XML files are written and
        // zipped only when that prompt succeeds.
        if (saveTemplateFile(true)) {
            saveAllXmlFiles();
        }
    }

    private void showSectionColors(ActionEvent evt) {
        super.setTitle(titlePrefix + "Section Colors & Print Order");
        Object[] options = {"Close"};
        // Shows the section colors and print order panel in a Close-only dialog; nothing is read
        // back here.
        int n = JOptionPane.showOptionDialog(this,
                new ReportSectionsPanel(),
                "Print Settings",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
    }

    private void editMenuAction(ActionEvent evt) {
    }

    public void handleMenuAction(ActionEvent e) {
        // Shows the card named by the source item and sets the title from its text. The event
        // source must be a JMenuItem, or the casts fail.
        cardLayout.show(cardPanel, ((JMenuItem) e.getSource()).getName());
        logger.info("JMenu name in handlemenu for: " + ((JMenuItem) e.getSource()).getText() + " is " + ((JMenuItem) e.getSource()).getName());
        String itemText = ((JMenuItem) e.getSource()).getText();
        String topic = "overview";
        if (itemText.equals("Add/Review Photos")) {
            topic = "adding_a_photo";
        } else if (itemText.equals("Address Book")) {
            topic = "address_book_overview";
        } else if (itemText.equals("Menu Tree")) {
            topic = "template_overview";
        }
        super.setTitle(titlePrefix + ((JMenuItem) e.getSource()).getText());
    }

    /**
     * Runs PageEditor in a modal dialog built by hand so it can only be left through Done: Escape
     * is unbound and the close button does nothing. The property listener hides the dialog when
     * the option pane's value is set, setVisible(true) then returns, and finishEditing runs on the
     * editor.
     */
    private void editTemplate(ActionEvent evt) {
        super.setTitle(titlePrefix + "Template Editor");
        Object[] options = {"Done"};
        templateEditor = new PageEditor();
        templateEditor.setSize(780, 475);
        templateEditor.setMinimumSize(new Dimension(780, 475));
        templateEditor.setPreferredSize(new Dimension(780, 475));
        templateEditor.setVisible(true);

        final JOptionPane optionPane = new JOptionPane(
                templateEditor, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, "Done");

        // Mapping Escape to "none" in the focused-window input map overrides the option pane's own
        // Escape handling, which would otherwise close it.
        optionPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("pressed ESCAPE"), "none");

        final JDialog dialog = new JDialog(Main.frame, "Home Inspector Pro - Edit Template", true);
        optionPane.addPropertyChangeListener(
                new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent e) {
                        String prop = e.getPropertyName();

                        if (dialog.isVisible()
                                && (e.getSource() == optionPane)
                                && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
                            dialog.setVisible(false);
                        }
                    }
                });
        dialog.setContentPane(optionPane);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        dialog.pack();
        dialog.setLocationRelativeTo(Main.frame);
        // Blocks here because the dialog is modal, until the property listener hides it.
        dialog.setVisible(true);

        String val = (String) optionPane.getValue();

        templateEditor.finishEditing();
    }

    private void generateReport(ActionEvent evt) {
        // chooseReportFile writes the PDF and returns it, or null when the user cancelled or the
        // name was rejected; only a real file is opened in the system's PDF viewer.
        File f = chooseReportFile();
        System.out.println(f);
        if (f != null) {
            try {
                // An IOException from opening is reported as a missing viewer, and any other
                // exception as a viewer already open.
                Executable.openDocument(f);


            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "Acrobat not installed, please install Acrobat and try printing again", "Acrobat Not Installed", JOptionPane.ERROR_MESSAGE);
                logger.info(e.getMessage());
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, "Acrobat is already open, please close Acrobat and try printing again", "Acrobat Open", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }
    }

    private void showReportSettings(ActionEvent evt) {
        super.setTitle(titlePrefix + "Report Settings");
        Object[] options = {"OK", "Cancel"};
        // The three colors are saved first so Cancel (index 1) can put them back. OK or closing
        // the dialog keeps whatever the panel set.
        Color originalHeaderColor = templateInfo.getHeaderFontColor();
        Color originalHeaderBackground = templateInfo.getHeaderBackgroundColor();
        Color originalBorderColor = templateInfo.getBorderColor();

        int n = JOptionPane.showOptionDialog(this,
                new ReportHeaderPanel(),
                "Report Settings",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);

        if (n == 1) { //cancel was hit
            templateInfo.setHeaderFontColor(originalHeaderColor);
            templateInfo.setHeaderBackgroundColor(originalHeaderBackground);
            templateInfo.setBorderColor(originalBorderColor);
        }

        System.out.println("After report settings, Report Titlestyle: " + templateInfo.getReportTitleFont().getFontStyle());
    }

    /**
     * Saves the current inspection to a .hzf archive. It validates the chosen name, writes the
     * template and each kind of panel info as XML in the temp folder, and zips those files with
     * the photos. It returns false on cancel, a rejected name or a failed zip, which confirmExit
     * uses to stay open.
     */
    private boolean saveInspection(ActionEvent evt) {
        // The client information card is shown before the chooser opens.
        cardLayout.show(cardPanel, clientInfoMenuItem.getName());
        if (!new File("Client Data").exists()) {
            new File("Client Data").mkdirs();
        }
        JFileChooser fc = new JFileChooser(new File("./Client Data").getAbsolutePath());
        if (clientFile != null) {
            System.out.println("Client File Name Does not equal null");
            // Proposes the current inspection's name inside ./Client Data, even when it was opened
            // from another folder.
            fc.setSelectedFile(new File("./Client Data/" + clientFile.getName()));
        }
        fc.addChoosableFileFilter(new ExtensionFileFilter(new String[]{"hzf"}, "Client Files"));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int fileChoice = fc.showSaveDialog(this);
        File fileName;
        int colonItemLocation;
        // Only Cancel returns false here; any other result carries on with the selected file.
        if (fileChoice == JFileChooser.CANCEL_OPTION) {
            return false; //get out here, cancel was clicked
        } else {
            fileName = fc.getSelectedFile();
            if (fileName == null || fileName.getName().equals("")) {
                JOptionPane.showMessageDialog(this, "File name cannot be blank", "Invalid File name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // Names with a double space, colon, ampersand, apostrophe or hash are rejected with a
            // message; chooseReportFile applies the same checks to report names.
            colonItemLocation = fileName.getName().indexOf(":");
            if (fileName.getName().indexOf("  ") != -1) {
                JOptionPane.showMessageDialog(this, "File name cannot contain a double space due to a problem with Acrobat. Please remove the double space.", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (colonItemLocation != -1) {
                JOptionPane.showMessageDialog(this, "File name cannot contain a :", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (fileName.getName().indexOf("&") != -1) {
                JOptionPane.showMessageDialog(this, "File name cannot contain a &", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (fileName.getName().indexOf("'") != -1) {
                JOptionPane.showMessageDialog(this, "File name cannot contain a '", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (fileName.getName().indexOf("#") != -1) {
                JOptionPane.showMessageDialog(this, "File name cannot contain a #", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // The .hzf extension is removed and added back when zipping, so "smith.hzf" and
            // "smith" both produce smith.hzf, and clientFile holds the path without the extension.
            int j = fileName.toString().lastIndexOf(".hzf");
            if (j != -1) {
                fileName = new File(fileName.toString().substring(0, j));
            }
            clientFile = fileName;
            titlePrefix = "Home Inspector Pro - Inspection File: " + fileName.getName() + " - ";

            GregorianCalendar time = new GregorianCalendar();
            logger.info("Before saving template time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));

            // Writes the current template to TabbedPanes.tpl in the temp folder without prompting,
            // so the archive carries the template as it is now; the return value is ignored.
            saveTemplateFile(false);
            time = new GregorianCalendar();
            logger.info("After saving template time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
            logger.info("# of saved photos:" + PhotoRegistry.savedFiles.size());
            for (int x = 0; x < PhotoRegistry.savedFiles.size(); x++) {
                logger.info(((File) PhotoRegistry.savedFiles.get(x)).getName());
            }
            //save everything
            ArrayList damagePanelInfo = new ArrayList();
            ArrayList selectionPanelInfo = new ArrayList();

            logger.info(DamagePanel2.panels.size() + " damage panels----" + DamagePanel2.panels.toString());
            //This block saves all damage panel info
            for (int i = 0; i < DamagePanel2.panels.size(); i++) {
                // Each damage panel contributes one info object in registry order. openInspection
                // matches them back by full name, not by position.
                damagePanelInfo.add(((DamagePanel2) DamagePanel2.panels.get(i)).getPanelInfo());
            }

            time = new GregorianCalendar();
            logger.info("After getting all damagePanelInfo time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
            File dpFile1 = new File(Main.tempDirectory + "/DamagePanels.xml");
            // deleteOnExit removes the temp copies when the JVM exits; the zip written below is
            // the lasting copy.
            dpFile1.deleteOnExit();

            // Write failures are only logged. zipFiles later skips any listed file that does not
            // exist.
            try {
                XMLEncoder e = new XMLEncoder(
                        new BufferedOutputStream(
                        new FileOutputStream(dpFile1)));
                e.writeObject(damagePanelInfo);
                e.close();
            } catch (FileNotFoundException ex) {
                logger.info("File not found. Error: ");
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
                logger.info("Error Saving: " + dpFile1);
            }
            time = new GregorianCalendar();
            logger.info("After saving damagePanelInfo time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
            //This block saves all selection panel info
            for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {
                // Each selection panel contributes one info object, matched by full name when the
                // inspection is opened.
                selectionPanelInfo.add(((SelectionPanel) SelectionPanel.allPanels.get(i)).getSelectionInfo());
            }
            time = new GregorianCalendar();
            logger.info("After getting selectionPanelInfo time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));

            File spFile1 = new File(Main.tempDirectory + "/SelectionPanels.xml");
            spFile1.deleteOnExit();

            try {
                XMLEncoder e = new XMLEncoder(
                        new BufferedOutputStream(
                        new FileOutputStream(spFile1)));
                e.writeObject(selectionPanelInfo);
                e.close();
            } catch (FileNotFoundException ex) {
                logger.info("File not found. Error: ");
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
                logger.info("Error Saving: " + spFile1);
            }
            time = new GregorianCalendar();
            logger.info("After saving selectionPanelInfo time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
            //This block saves all client info
            ClientInfo clientInfo = new ClientInfo(ClientInfoPanel.address2Field.getText(),
                    ClientInfoPanel.addressField.getText(), (String) ClientInfoPanel.agentCombo.getSelectedItem(),
                    ClientInfoPanel.cityField.getText(), ClientInfoPanel.suburbField.getText(), ClientInfoPanel.emailField.getText(),
                    ClientInfoPanel.firstNameField.getText(), ClientInfoPanel.lastNameField.getText(),
                    ClientInfoPanel.firstName2Field.getText(), ClientInfoPanel.lastName2Field.getText(),
                    (String) ClientInfoPanel.stateCombo.getSelectedItem(),
                    ClientInfoPanel.faxField.getText(), ClientInfoPanel.phoneField.getText(),
                    ClientInfoPanel.zipField.getText(), ClientInfoPanel.inspectionDateCombo.getDate().getTimeInMillis(),
                    ClientInfoPanel.inspectionFeeField.getText(), ClientInfoPanel.timeField.getText(),
                    ClientInfoPanel.weatherField.getText(), ClientInfoPanel.ageField.getText(), ClientInfoPanel.sqftField.getText(),
                    ClientInfoPanel.otherInfoField.getText(), version);

            // The Date, JCalendarCombo and Calendar built next are only printed to the console.
            // The inspection date saved in ClientInfo comes from inspectionDateCombo in
            // milliseconds.
            Date date = new Date();
            System.out.println("Date Right Now: " + date.toString());
            JCalendarCombo c = new JCalendarCombo();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());

            c.setSelectedDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            System.out.println("Current time from new JCalendarCombo: " + c.getDate().getTime().toString());

            date.setTime(ClientInfoPanel.inspectionDateCombo.getDate().getTimeInMillis());

            System.out.println("JCalendarCombo Date: ");
            System.out.println("Inspection Time: " + ClientInfoPanel.inspectionDateCombo.getDate().getTimeInMillis() + " actual mil time: " + cal.getTime().getTime());

            // ClientInfo holds every client field and the program version; openInspection puts the
            // same fields back.
            File clientInfoFile = new File(Main.tempDirectory + "/ClientInfo.xml");
            clientInfoFile.deleteOnExit();
            try {
                XMLEncoder e = new XMLEncoder(
                        new BufferedOutputStream(
                        new FileOutputStream(clientInfoFile)));
                e.writeObject(clientInfo);
                e.close();
            } catch (FileNotFoundException ex) {
                logger.info("File not found. Error: ");
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
                logger.info("Error Saving: " + clientInfoFile);
            }
            time = new GregorianCalendar();
            logger.info("After getting & saving clientInfo time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));


            File earthquakeFile = new File(Main.tempDirectory + "/EarthquakeInfo.xml");
            earthquakeFile.deleteOnExit();
            try {
                XMLEncoder e = new XMLEncoder(
                        new BufferedOutputStream(
                        new FileOutputStream(earthquakeFile)));
                e.writeObject(EarthquakePanel.captureInfo());
                e.close();
            } catch (FileNotFoundException ex) {
                logger.info("File not found. Error: ");
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
                logger.info("Error Saving: " + earthquakeFile);
            }

            time = new GregorianCalendar();
            logger.info("After saving earthquakeInfo time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));

            //These are filenames that we parse and zip up
            ArrayList filesToArchive = new ArrayList();
            // The client signature is archived only when a PNG of it exists in the temp folder.
            File clientSignatureFile = new File(Main.tempDirectory + "/" + "ClientInspectionSignature.png");
            if (clientSignatureFile != null && clientSignatureFile.exists()) {
                filesToArchive.add(clientSignatureFile);
            }
            System.out.println("About to save Inserts");
            // Inserts.xml is written here as well as by saveAllXmlFiles, so inserts are stored
            // both with the template and with each inspection.
            File insertFile = new File(Main.tempDirectory + "/Inserts.xml");
            filesToArchive.add(insertFile);
            try {
                XMLEncoder e = new XMLEncoder(
                        new BufferedOutputStream(
                        new FileOutputStream(insertFile)));
                e.writeObject(Insert.getInserts());
                e.close();
            } catch (FileNotFoundException ex) {
                logger.info("Insert File not found. Error: ");
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
                logger.info("Error Saving: " + insertFile);
            }
            File photoFile = new File(Main.tempDirectory + "/" + "PhotoInfo.xml");
            photoFile.deleteOnExit();

            filesToArchive.add(photoFile);
            try {
                XMLEncoder e = new XMLEncoder(
                        new BufferedOutputStream(
                        new FileOutputStream(photoFile)));
                e.writeObject(PhotoPanel.photoInfoList);
                e.close();
            } catch (FileNotFoundException ex) {
                logger.info("File not found. Error: ");
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
                logger.info("Error Saving: " + photoFile);
            }

            time = new GregorianCalendar();
            logger.info("After saving photoInfo time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
            // Photo files in PhotoRegistry.savedFiles go into the archive under their bare names.
            // writeSection and the end photos read them from the temp folder by those names.
            filesToArchive.addAll(PhotoRegistry.savedFiles);

            // templateFileName is the unpacked template, so each inspection carries its own
            // template copy, and openInspection reloads that copy.
            filesToArchive.add(new File(templateFileName));
            filesToArchive.add(clientInfoFile);
            filesToArchive.add(dpFile1);
            filesToArchive.add(spFile1);
            filesToArchive.add(earthquakeFile);

            // zipFiles shows its own error message, so this only passes the failure on as false.
            if (!zipFiles(filesToArchive, new File(fileName + ".hzf"))) {
                return false;
            }
            time = new GregorianCalendar();
            logger.info("After saving zip file time is:" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
        }
        return true;
    }

    /** Returns false, after telling the user, when the archive could not be written. */
    public boolean zipFiles(ArrayList filesToArchive, File fileName) {
        // Each existing file becomes one entry named by its bare file name and is copied through a
        // 1 KB buffer. Missing files are printed and skipped without failing. Two files with the
        // same name in different folders give a duplicate entry, which ZipOutputStream rejects
        // with an exception handled below.
        byte[] buf = new byte[1024];
        ZipOutputStream out = null;
        FileInputStream in = null;
        try {

            // Creating the stream truncates any existing archive with this name immediately.
            out = new ZipOutputStream(new FileOutputStream(fileName));
            for (int i = 0; i < filesToArchive.size(); i++) {
                File f = (File) filesToArchive.get(i);
                if (!f.exists()) {
                    System.out.println("ERROR: FILE TO BE ZIPPED DID NOT EXIST!! " + f.getName());
                } else {
                    in = new FileInputStream(f);
                    out.putNextEntry(new ZipEntry(f.getName()));
                    int len;

                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }

                    out.closeEntry();
                    in.close();
                }
            }
            out.close();
        } catch (IOException e) {
            // On failure both streams are closed, the user sees the message and false is returned;
            // the archive may be left partly written.
            e.printStackTrace();
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            JOptionPane.showMessageDialog(this, "The file " + fileName.getName() + " could not be saved:\n" + e.getMessage(), "Error Saving", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Extracts every entry into the temp folder under its bare name, overwriting files already
     * there and marking each for deletion on exit. Any exception, such as a missing or corrupt
     * archive, is printed and ends extraction, leaving the entries written so far; callers are not
     * told.
     */
    public void unzipFile(File unzipFile) {
        int BUFFER = 2048;
        System.out.println("Unzipping: " + unzipFile);
        try {
            BufferedOutputStream dest = null;
            ZipInputStream zIS = new ZipInputStream(new FileInputStream(unzipFile));
            ZipEntry originalEntry;
            while ((originalEntry = zIS.getNextEntry()) != null) {
                logger.info("Extracting: " + originalEntry);
                // zipFiles stores bare file names, so only the name part is used and every file stays in the temp folder
                String entryName = new File(originalEntry.getName()).getName();
                // A .tpl entry redirects templateFileName to it, so the next saveInspection
                // archives the template that came with this file.
                if (entryName.endsWith(".tpl")) {
                    logger.info("Template is: " + entryName);
                    templateFileName = Main.tempDirectory + "/" + entryName;

                }
                int count;
                byte data[] = new byte[BUFFER];

                // write the files to the disk
                File curFile = new File(Main.tempDirectory + "/" + entryName);
                curFile.deleteOnExit();
                FileOutputStream fos = new FileOutputStream(curFile);
                dest = new BufferedOutputStream(fos, BUFFER);
                // read returns -1 at the end of the current entry, not of the whole archive, so
                // each entry is copied in full before getNextEntry moves on.
                while ((count = zIS.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                dest.flush();
                dest.close();
            }
            zIS.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Writes the whole report PDF to name: cover page, optional Texas introduction, documents
     * placed before the summary, each printed area with its documents and items, photos marked for
     * the end, the earthquake section and the summary. Pages are written in that order and
     * reordered at the end, so the summary can follow the cover and leading documents. Document
     * and I/O errors are logged and shown in a dialog.
     */
    private void printReport(String name, int rowToTalliesMultiplier) {
        coverPageDone = false;
        int page = 1;
        Document document = new Document(PageSize.LETTER);
        try {
            // The output file is opened here, so a file locked by another program throws and lands
            // in the error dialogs at the end.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(name));

            // When enabled, the PDF gets 128-bit standard encryption with no user password and an
            // owner password, and only printing and copying are allowed.
            if (templateInfo.getPdfEncryption()) {
                String ownerPassword = "PDF_OWNER_PASSWORD";

                writer.setEncryption(null, ownerPassword.getBytes(), PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.STANDARD_ENCRYPTION_128);

            }
            // Linear page mode keeps a single flat page tree, which iText's reorderPages at the
            // end of this method requires.
            writer.setLinearPageMode();
            // Opening with the outline panel shows the chapter bookmarks added below.
            writer.setViewerPreferences(PdfWriter.PageModeUseOutlines);
            // Strict image sequence keeps images in the order they are added instead of moving
            // text ahead of an image that does not fit on the page.
            writer.setStrictImageSequence(true);
            // PdfReportPageEvents receives the writer's page events. Its static fields
            // borderColor, headerBackground, headerFontColor and pageOffsetMode are changed
            // throughout this method.
            writer.setPageEvent(new PdfReportPageEvents());

            // The cover uses a 60 point top margin; the bottom margin is 36 or 40 points depending
            // on the header layout.
            if (templateInfo.reportHeaderLayout == 0) {
                document.setMargins(36, 36, 60, 36);
            } else {
                document.setMargins(36, 36, 60, 40);
            }

            document.open();

            //This is the start of the cover page
            float[] summaryWidths = {0.18F, 0.20F, 0.62F};
            // The summary table is created new for each run and filled by writeSection before it
            // is added near the end.
            summaryTable = new PdfPTable(summaryWidths);
            PdfPTable outerTable = new PdfPTable(1);

            outerTable.setWidthPercentage(100.0f);
            outerTable.getDefaultCell().setBorderWidth(0f);

            FontFactory.getFont("Helvetica", 1, Font.NORMAL, Color.WHITE);
            Chunk start = new Chunk("Cover Page");
            // The cover title is drawn invisibly, so the chapter gives the cover page an outline
            // entry without visible text.
            start.setTextRenderMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE, 0.0f, new Color(0, 255, 0));
            Chapter chapter = new Chapter(new Paragraph(start), 0);
            chapter.setTriggerNewPage(false); //This makes it so that no page break is put right before the chapter title.
            // Number depth 0 keeps chapter numbers out of the bookmark title.
            chapter.setNumberDepth(0);
            document.add(chapter);
            outerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

            File logoFile = null;

            // A PNG logo is used when it exists; otherwise the JPG path is tried.
            File logoFile1 = new File("./Data/CompanyLogo.png");
            if (logoFile1.exists()) {
                logoFile = logoFile1;
            } else {
                logoFile = new File("./Data/CompanyLogo.jpg");
            }
            PdfPCell picturePdfCell = new PdfPCell();
            if (logoFile.exists()) {
                Image logo = Image.getInstance(logoFile.getAbsolutePath());
                logo.setAlignment(templateInfo.getLogoAlignment());
                float percent;
                percent = 0.6545454f;
                // The logo is scaled by one fixed factor in both directions, so its aspect ratio
                // is kept.
                logo.scaleAbsolute(logo.getWidth() * percent, logo.getHeight() * percent);

                picturePdfCell = new PdfPCell(logo);
                picturePdfCell.setBorder(PdfPCell.NO_BORDER);
                picturePdfCell.setHorizontalAlignment(templateInfo.getLogoAlignment());
                picturePdfCell.setVerticalAlignment(Element.ALIGN_BOTTOM);

                // With the logo at the top, padding leaves room above it: 15 points when the
                // company name is on the cover plus 5 more for a cover title, so 20 with both.
                if (!templateInfo.printLogoAtBottom) {
                    int paddingTop = 0;
                    if (templateInfo.getPrintCompanyNameOnCover()) {
                        paddingTop = 15;
                    }
                    if (!templateInfo.coverTitle.equals("")) {
                        paddingTop += 5;
                    }
                    picturePdfCell.setPaddingTop(paddingTop);
                    outerTable.addCell(picturePdfCell);
                    outerTable.addCell("\n");
                }

            } else {
                // Without any logo, five blank lines push the cover text down.
                outerTable.addCell("\n\n\n\n\n");
            }

            PdfPCell picCell = null;
            // The top-left photo of the first photo page becomes the cover picture.
            if (PhotoRegistry.getPage(0).topLeft.photoFile != null) {
                Image p1 = Image.getInstance(PhotoRegistry.getPage(0).topLeft.photoFile.getAbsolutePath());
                p1.setAlignment(Image.MIDDLE);
                // scaleToFit keeps the aspect ratio within 350 by 350 points. Pictures under 300
                // points high get a 300 point cell; taller ones get a 350 point cell, with two
                // blank lines before them when the logo prints at the bottom.
                p1.scaleToFit(350, 350);
                System.out.println("Scaled Height " + p1.getScaledHeight());
                picCell = new PdfPCell(p1);

                if (p1.getScaledHeight() < 300) {
                    picCell.setFixedHeight(300.0f);

                } else {
                    if (templateInfo.printLogoAtBottom) {
                        outerTable.addCell(new Paragraph("\n\n"));
                    }
                    picCell.setFixedHeight(350.0f);
                }
                picCell.setBorderWidth(0f);
                picCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                picCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                outerTable.addCell(picCell);

            }

            Paragraph toAddress2 = new Paragraph();
            // The address order depends on the company country: New Zealand puts suburb before
            // city, the United States uses city, state and zip, and others use city, suburb and
            // zip. Empty parts and their commas are left out.
            if (companyInfo.getCountry().equals("New Zealand")) //order is address, suburb, city, and then the zip.
            {
                toAddress2.add(ClientInfoPanel.addressField.getText()
                        + (ClientInfoPanel.suburbField.getText().length() > 0
                        ? ", " + ClientInfoPanel.suburbField.getText() : "")
                        + (ClientInfoPanel.cityField.getText().length() > 0 ? ", " + ClientInfoPanel.cityField.getText()
                        : "") + (ClientInfoPanel.zipField.getText().length() > 0 ? ", "
                        + ClientInfoPanel.zipField.getText() : "") + "\n\n");
            } else if (companyInfo.getCountry().equals("United States")) {
                // For "12 Elm St", "Springfield", "IL" and "62701" this gives "12 Elm St,
                // Springfield IL, 62701". The selected state must not be null, since its length is
                // read.
                toAddress2.add(ClientInfoPanel.addressField.getText()
                        + (ClientInfoPanel.cityField.getText().length() > 0
                        ? ", " + ClientInfoPanel.cityField.getText() + " " : "")
                        + (((String) ClientInfoPanel.stateCombo.getSelectedItem()).length() > 0
                        ? (String) ClientInfoPanel.stateCombo.getSelectedItem() : "")
                        + (ClientInfoPanel.zipField.getText().length() > 0 ? ", "
                        + ClientInfoPanel.zipField.getText() + "\n" : "\n"));

            } else {
                toAddress2.add(ClientInfoPanel.addressField.getText()
                        + (ClientInfoPanel.cityField.getText().length() > 0
                        ? ", " + ClientInfoPanel.cityField.getText() : "")
                        + (ClientInfoPanel.suburbField.getText().length() > 0
                        ? ", " + ClientInfoPanel.suburbField.getText() : "")
                        + (ClientInfoPanel.zipField.getText().length() > 0 ? ", "
                        + ClientInfoPanel.zipField.getText() : "") + "\n\n");
            }

            // The client block then lists the client names, an optional second client joined with
            // " & ", agent, date, time, age, size, weather, other information and the inspector's
            // details, each left out when its field is empty.
            toAddress2.add("Inspection prepared for: " + ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText());
            toAddress2.add(((ClientInfoPanel.firstName2Field.getText().length() > 0)
                    ? " & " + ClientInfoPanel.firstName2Field.getText() + " " + ClientInfoPanel.lastName2Field.getText() : ""));
            if (templateInfo.printAgentInfo) {
                toAddress2.add(ClientInfoPanel.agentCombo.getSelectedIndex() > -1 ? "\nAgent: " + ClientInfoPanel.agentCombo.getSelectedItem().toString() + "\n" : "");
            }
            toAddress2.add((ClientInfoPanel.inspectionDateCombo.getSelectedDate().length() > 0
                    ? "\n Inspection Date: " + ClientInfoPanel.inspectionDateCombo.getSelectedDate() : ""));
            toAddress2.add((ClientInfoPanel.timeField.getText().length() > 0)
                    ? " Time: " + ClientInfoPanel.timeField.getText() : "");
            toAddress2.add(ClientInfoPanel.ageField.getText().length() > 0 ? "\n Age: " + ClientInfoPanel.ageField.getText() : "");
            toAddress2.add(ClientInfoPanel.sqftField.getText().length() > 0 ? " Size: " + ClientInfoPanel.sqftField.getText() : "");
            toAddress2.add(ClientInfoPanel.weatherField.getText().length() > 0 ? "\n Weather: " + ClientInfoPanel.weatherField.getText() : "");
            toAddress2.add(ClientInfoPanel.otherInfoField.getText().length() > 0 ? "\n" + ClientInfoPanel.otherInfoField.getText() + "\n" : "");
            toAddress2.add("\n\nInspector: " + InspectorInfoPanel.inspectorNameField.getText() + "\n");
            toAddress2.add(InspectorInfoPanel.licenseNumberField.getText().length() > 0
                    ? InspectorInfoPanel.licenseNumberField.getText() + "\n" : "");
            //this adds the inspector address information to the cover page
            if (InspectorInfoPanel.cityField.getText().length() > 0) {
                // Inspector address lines are printed only when the inspector's city is filled in;
                // the United States form uses the state combo, others use the country field.
                if (companyInfo.getCountry().equals("United States")) {
                    toAddress2.add((InspectorInfoPanel.addressField.getText().length() > 0 ? InspectorInfoPanel.addressField.getText() + ", " : "")
                            + (InspectorInfoPanel.address2Field.getText().length() > 0 ? InspectorInfoPanel.address2Field.getText() + ", " : "")
                            + (InspectorInfoPanel.cityField.getText().length() > 0 ? InspectorInfoPanel.cityField.getText() + ", " : "")
                            + (inspectorInfoPanel.stateCombo.getSelectedItem() != null ? (String) inspectorInfoPanel.stateCombo.getSelectedItem() + " " : "")
                            + inspectorInfoPanel.postalCodeField.getText() + "\n");
                } else {
                    toAddress2.add((InspectorInfoPanel.addressField.getText().length() > 0 ? InspectorInfoPanel.addressField.getText() + ", " : "")
                            + (InspectorInfoPanel.address2Field.getText().length() > 0 ? InspectorInfoPanel.address2Field.getText() + ", " : "")
                            + (InspectorInfoPanel.cityField.getText().length() > 0 ? InspectorInfoPanel.cityField.getText() + ", " : "")
                            + inspectorInfoPanel.countryField.getText() + " " + inspectorInfoPanel.postalCodeField.getText() + "\n");
                }

            }

            toAddress2.add(InspectorInfoPanel.phoneField.getText().length() > 0 ? "Phone: " + InspectorInfoPanel.phoneField.getText() + "  " : "");
            toAddress2.add(InspectorInfoPanel.faxField.getText().length() > 0 ? "Fax: " + InspectorInfoPanel.faxField.getText() + "\n" : "");
            toAddress2.add(inspectorInfoPanel.emailField.getText().length() > 0 ? "\nEmail: " + inspectorInfoPanel.emailField.getText() + "\n" : "");
            toAddress2.add(inspectorInfoPanel.websiteField.getText().length() > 0 ? inspectorInfoPanel.websiteField.getText() + "\n" : "");
            toAddress2.setAlignment(Element.ALIGN_CENTER);

            outerTable.addCell(toAddress2);
            // With printLogoAtBottom, the logo cell goes after the client block instead of before
            // it.
            if (logoFile.exists() && templateInfo.printLogoAtBottom) { //If we have a cover logo, and printLogoAtBottom is true, then print now
                outerTable.addCell(picturePdfCell);
            }


            document.add(outerTable);

            // The footer table is drawn at a fixed spot under the page content: 16 points left of
            // the margin, 34 points wider than the text area, with its top at the first row's
            // height plus 30 points. On a letter page with 36 point side margins it is 540 + 34 =
            // 574 points wide and starts at x 20.
            PdfPTable table = footerPanel.getFooterTable();
            PdfContentByte cb = writer.getDirectContentUnder();
            // saveState and restoreState leave the direct content's graphics state as it was for
            // later drawing.
            cb.saveState();
            table.setWidthPercentage(100.0f);
            table.getDefaultCell().setBorderWidth(10.0f);
            table.setTotalWidth(document.right() - document.left() + 34);
            table.writeSelectedRows(0, -1, document.left() - 16, (table.getRowHeight(0)) + 30, cb);
            System.out.println("Footer table height: " + (int) table.getTotalHeight() + " " + (int) table.getRowHeight(0) + " " + (int) table.getHeaderHeight());

            cb.restoreState();
            // The cover ends here; coverPageDone tells later code that the cover is finished.
            document.newPage();

            coverPageDone = true;

            // The Texas cover is one single-column table: a ruled title, a two-column "prepared
            // for" block, the legal notices, and a heading for additional information. Documents
            // assigned to "In Texas Intro" follow it.
            if (templateInfo.texasCoverPage) {
                PdfPTable texasCoverTable = new PdfPTable(1);
                texasCoverTable.setWidthPercentage(100);
                texasCoverTable.getDefaultCell().setBorderWidth(0);
                texasCoverTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                texasCoverTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
                Font texasFont = new Font();
                texasFont.setSize(8);
                Font titleFont = new Font();
                titleFont.setSize(18);
                titleFont.setStyle(Font.BOLD);
                Paragraph title = new Paragraph("PROPERTY INSPECTION REPORT", titleFont);
                title.setAlignment(Paragraph.ALIGN_CENTER);
                PdfPCell titleCell = new PdfPCell(title);
                titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                titleCell.setBorderWidth(0);
                titleCell.setBorderWidthBottom(1);
                float[] preparedForWidths = {0.20F, 0.80F};
                // Each row holds a label and a value, with an empty 12 point cell before each
                // small caption row: client, property and inspector rows make six rows in all.
                PdfPTable preparedTable = new PdfPTable(preparedForWidths);
                preparedTable.getDefaultCell().setBorderWidth(0);
                PdfPCell preparedForCell = new PdfPCell(new Paragraph("Prepared For:"));
                preparedForCell.setBorderWidth(0);
                PdfPCell nameCell = new PdfPCell(new Paragraph(ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText()));
                nameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                nameCell.setBorderWidth(0);
                nameCell.setBorderWidthBottom(1);
                PdfPCell midSpaceCell = new PdfPCell();
                midSpaceCell.setFixedHeight(12);
                midSpaceCell.setBorderWidth(0);
                PdfPCell nameLabelCell = new PdfPCell(new Paragraph("(Name of Client)", texasFont));
                nameLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                nameLabelCell.setBorderWidth(0);
                nameLabelCell.setFixedHeight(12);
                PdfPCell concerningCell = new PdfPCell(new Paragraph("Concerning:"));
                concerningCell.setBorderWidth(0);
                PdfPCell propertyCell = new PdfPCell(new Paragraph((ClientInfoPanel.addressField.getText().length() > 0 ? ClientInfoPanel.addressField.getText() + ", " : "")
                        + (ClientInfoPanel.address2Field.getText().length() > 0 ? ClientInfoPanel.address2Field.getText() + "\n" : "")
                        + (ClientInfoPanel.cityField.getText().length() > 0 ? ClientInfoPanel.cityField.getText() + " " : "")
                        + (((String) ClientInfoPanel.stateCombo.getSelectedItem()).length() > 0 ? (String) ClientInfoPanel.stateCombo.getSelectedItem() : "")
                        + (ClientInfoPanel.zipField.getText().length() > 0 ? ", " + ClientInfoPanel.zipField.getText() : "")));
                propertyCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                propertyCell.setBorderWidth(0);
                propertyCell.setBorderWidthBottom(1);
                PdfPCell propertyLabelCell = new PdfPCell(new Paragraph("(Address or Other Identification of Inspected Property)", texasFont));
                propertyLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                propertyLabelCell.setFixedHeight(12);
                propertyLabelCell.setBorderWidth(0);
                PdfPCell byCell = new PdfPCell(new Paragraph("By:"));
                byCell.setBorderWidth(0);
                float[] inspectorWidths = {0.70F, 0.30F};
                // inspectorTable and byTable share the 70/30 widths, so each caption sits under
                // its value: name and license over date.
                PdfPTable inspectorTable = new PdfPTable(inspectorWidths);
                inspectorTable.getDefaultCell().setBorderWidth(0);
                PdfPCell inspectorCell1 = new PdfPCell(new Paragraph(InspectorInfoPanel.inspectorNameField.getText() + ", " + InspectorInfoPanel.licenseNumberField.getText()));
                inspectorCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                inspectorCell1.setBorderWidth(0);
                inspectorCell1.setBorderWidthBottom(1);
                PdfPCell dateCell = new PdfPCell(new Paragraph(ClientInfoPanel.inspectionDateCombo.getSelectedDate()));
                dateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dateCell.setBorderWidth(0);
                dateCell.setBorderWidthBottom(1);
                inspectorTable.addCell(inspectorCell1);
                inspectorTable.addCell(dateCell);
                PdfPTable byTable = new PdfPTable(inspectorWidths);
                byTable.getDefaultCell().setBorderWidth(0);
                PdfPCell byCell1Label = new PdfPCell(new Paragraph("(Name and License Number of Inspector)", texasFont));
                byCell1Label.setHorizontalAlignment(Element.ALIGN_CENTER);
                byCell1Label.setBorderWidth(0);
                PdfPCell dateCellLabel = new PdfPCell(new Paragraph("Date", texasFont));
                dateCellLabel.setHorizontalAlignment(Element.ALIGN_CENTER);
                dateCellLabel.setBorderWidth(0);
                byTable.addCell(byCell1Label);
                byTable.addCell(dateCellLabel);
                preparedTable.addCell(preparedForCell);
                preparedTable.addCell(nameCell);
                preparedTable.addCell(midSpaceCell);
                preparedTable.addCell(nameLabelCell);
                preparedTable.addCell(concerningCell);
                preparedTable.addCell(propertyCell);
                preparedTable.addCell(midSpaceCell);
                preparedTable.addCell(propertyLabelCell);
                preparedTable.addCell(byCell);
                preparedTable.addCell(inspectorTable);
                preparedTable.addCell(midSpaceCell);
                preparedTable.addCell(byTable);
                Paragraph legalText = new Paragraph("\nThis property inspection report may include an inspection agreement (contract), addenda, and other information related to property conditions. If any item or comment is unclear, you should ask the inspector to clarify the findings. It is important that you carefully read ALL of this information.\n\n" +
                        "This inspection is subject to the rules (“Rules”) of the Texas Real Estate Commission (“TREC”), which can be found at www.trec.state.tx.us.\n\n" +
                        "The TREC Standards of Practice (Sections 535.227-535.233 of the Rules) are the minimum standards for inspections by TREC-licensed inspectors. An inspection addresses only those components and conditions that are present, visible, and accessible at the time of the inspection. While there may be other parts, components or systems present, only those items specifically noted as being inspected were inspected. The inspector is not required to move furnishings or stored items. The inspection report may address issues that are code-based or may refer to a particular code; however, this is NOT a code compliance inspection and does NOT verify compliance with manufacturer’s installation instructions. The inspection does NOT imply insurability or warrantability of the structure or its components. Although some safety issues may be addressed in this report, this inspection is NOT a safety/code inspection, and the inspector is NOT required to identify all potential hazards.\n\n" +
                        "In this report, the inspector will note which systems and components were Inspected (I), Not Inspected (NI), Not Present (NP), and/or Deficient (D). General deficiencies include inoperability, material distress, water penetration, damage, deterioration, missing parts, and unsuitable installation. Comments may be provided by the inspector whether or not an item is deemed deficient. The inspector is not required to prioritize or emphasize the importance of one deficiency over another.\n\n" +
                        "Some items reported as Deficient may be considered life-safety upgrades to the property. For more information, refer to Texas Real Estate Consumer Notice Concerning Recognized Hazards, form OP-I.\n\n" +
                        "This property inspection is not an exhaustive inspection of the structure, systems, or components. The inspection may not reveal all deficiencies. A real estate inspection helps to reduce some of the risk involved in purchasing a home, but it cannot eliminate these risks, nor can the inspection anticipate future events or changes in performance due to changes in use or occupancy. It is recommended that you obtain as much information as is available about this property, including any seller’s disclosures, previous inspection reports, engineering reports, building/remodeling permits, and reports performed for or by relocation companies, municipal inspection departments, lenders, insurers, and appraisers. You should also attempt to determine whether repairs, renovation, remodeling, additions, or other such activities have taken place at this property. It is not the inspector’s responsibility to confirm that information obtained from these sources is complete or accurate or that this inspection is consistent with the opinions expressed in previous or future reports.\n\n");
                PdfPCell legalTextCell = new PdfPCell(legalText);
                legalTextCell.setBorderWidth(0);
                legalTextCell.setBorderWidthTop(1);
                Paragraph promulgated = new Paragraph("Promulgated by the Texas Real Estate Commission (TREC) P.O. Box 12188, Austin, TX 78711-2188, 1-800-250-8732 or (512) 459-6544 (http://www.trec.state.tx.us). REI 7-2      (8/09)");
                PdfPCell promulgatedCell = new PdfPCell(promulgated);
                promulgatedCell.setBorderWidth(0);
                promulgatedCell.setBorderWidthTop(1);
                Paragraph important = new Paragraph("ITEMS IDENTIFIED IN THE REPORT DO NOT OBLIGATE ANY PARTY TO MAKE REPAIRS OR TAKE OTHER ACTIONS, NOR IS THE PURCHASER REQUIRED TO REQUEST THAT THE SELLER TAKE ANY ACTION. When a deficiency is reported, it is the client’s responsibility to obtain further evaluations and/or cost estimates from qualified service professionals. Any such follow-up should take place prior to the expiration of any time limitations such as option periods. Evaluations by qualified tradesmen may lead to the discovery of additional deficiencies which may involve additional repair costs. Failure to address deficiencies or comments noted in this report may lead to further damage of the structure or systems and add to the original repair costs. The inspector is not required to provide follow-up services to verify that proper repairs have been made." +
                        "\n\nProperty conditions change with time and use. For example, mechanical devices can fail at any time, plumbing gaskets and seals may crack if the appliance or plumbing fixture is not used often, roof leaks can occur at any time regardless of the apparent condition of the roof, and the performance of the structure and the systems may change due to changes in use or occupancy, effects of weather, etc. These changes or repairs made to the structure after the inspection may render information contained herein obsolete or invalid. This report is provided for the specific benefit of the client named above and is based on observations at the time of the inspection. If you did not hire the inspector yourself, reliance on this report may provide incomplete or outdated information. Repairs, professional opinions or additional inspection reports may affect the meaning of the information in this report. It is recommended that you hire a licensed inspector to perform an inspection to meet your specific needs and to provide you with current information concerning this property.\n\n");
                PdfPCell importantCell = new PdfPCell(important);
                importantCell.setBorderWidth(0);
                importantCell.setBorderWidthBottom(1);
                texasCoverTable.addCell(titleCell);
                texasCoverTable.addCell(preparedTable);
                texasCoverTable.addCell(legalTextCell);
                texasCoverTable.addCell(promulgatedCell);
                texasCoverTable.addCell(importantCell);
                document.add(texasCoverTable);
                PdfPTable addInfoTable = new PdfPTable(1);
                addInfoTable.setWidthPercentage(100);
                addInfoTable.getDefaultCell().setBorderWidth(0);
                addInfoTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                Paragraph addInfo = new Paragraph("ADDITIONAL INFORMATION PROVIDED BY INSPECTOR");
                addInfo.setAlignment(Paragraph.ALIGN_CENTER);
                addInfoTable.addCell(addInfo);
                document.add(addInfoTable);

                System.out.println("Number of Document Locations: " + templateInfo.getDocumentLocations().size());
                // Only files that exist under ./Data/Documents are printed; pageOffsetMode is on
                // while these pages are written and off afterwards.
                ArrayList docsfileNamesToPrint = templateInfo.getDocumentFileNamesBeforePaneID("In Texas Intro");
                System.out.println("Looking for documents to print In Texas Intro, there were : " + docsfileNamesToPrint.size());
                docsPrinted = false;
                if (docsfileNamesToPrint.size() > 0) {
                    PdfReportPageEvents.pageOffsetMode = true;
                    for (int i = 0; i < docsfileNamesToPrint.size(); i++) {

                        File f = new File("./Data/Documents/" + (String) docsfileNamesToPrint.get(i));
                        if (f.exists()) {
                            docsPrinted = true;
                            System.out.println("Opening: " + f);
                            DocumentConverter dc = null;
                            DocumentData dd = new DocumentData();
                            try {
                                XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(f)));
                                dd = (DocumentData) e.readObject();


                                dc = new DocumentConverter(dd);
                                System.out.println("Document Name is: " + dd.getDocumentName());
                                PdfPTable t = dc.toTable();
                                t.setSplitLate(false);
                                t.setWidthPercentage(100f);
                                document.add(t);
                                e.close();
                            } catch (FileNotFoundException ex) {
                                ex.printStackTrace();
                                System.out.println(f + " not found");

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                System.out.println("An unexpected error occured");

                            }
                        }
                    }
                    PdfReportPageEvents.pageOffsetMode = false;
                }
                // After the Texas introduction, the top margin grows to 120 points for the
                // following pages.
                if (templateInfo.reportHeaderLayout == 0) {
                    document.setMargins(36, 36, 120, 36);
                } else {
                    document.setMargins(36, 36, 120, 40);
                }
                document.newPage();
                // Marks that the report began with leading Texas pages.
                documentsAtStart = true;
            }



            System.out.println("Number of Document Locations: " + templateInfo.getDocumentLocations().size());
            // Documents placed before the summary come next, each followed by a new page. The page
            // numbers before and after tell how many pages sit between the cover and the sections.
            ArrayList docsfileNamesToPrint = templateInfo.getDocumentFileNamesBeforePaneID("Summary");
            System.out.println("Looking for documents before Summary, there were : " + docsfileNamesToPrint.size());
            docsPrinted = false;
            // startDocs is the page the first such document starts on.
            int startDocs = writer.getPageNumber();
            int endDocs = writer.getPageNumber();

            if (docsfileNamesToPrint.size() > 0) {
                PdfReportPageEvents.pageOffsetMode = true;
                for (int i = 0; i < docsfileNamesToPrint.size(); i++) {

                    File f = new File("./Data/Documents/" + (String) docsfileNamesToPrint.get(i));
                    if (f.exists()) {
                        docsPrinted = true;
                        System.out.println("Opening: " + f);
                        DocumentConverter dc = null;
                        DocumentData dd = new DocumentData();
                        try {
                            XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(f)));
                            dd = (DocumentData) e.readObject();


                            dc = new DocumentConverter(dd);
                            System.out.println("Document Name is: " + dd.getDocumentName());
                            PdfPTable docTable = dc.toTable();

                            docTable.setSplitLate(false);
                            docTable.setWidthPercentage(100f);
                            document.add(docTable);
                            document.newPage();
                            e.close();
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                            System.out.println(f + " not found");

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            System.out.println("An unexpected error occured");

                        }
                    }
                }
                PdfReportPageEvents.pageOffsetMode = false;
            }
            // With documents on pages 2 to 4, the page number after the last new page is 5, so
            // endDocs is 4 and pagesAfterCover is 4 - 2 + 1 = 3. Without documents, endDocs is 1,
            // the cover, and the count is 0.
            if (docsPrinted) {
                endDocs = writer.getPageNumber() - 1;
                pagesAfterCover = endDocs - startDocs + 1;

            } else {
                pagesAfterCover = 0;
                endDocs = 1;
            }

            System.out.println("Docs after Cover: " + startDocs + "-" + endDocs + ", total: " + pagesAfterCover + " pages after Cover Page");

            //Now I need to setup the rating table header
            computeRatingColumns();
            // Column widths and the rating header are computed once per report, before any section
            // uses them.
            buildRatingHeader();
            int areaSequenceNumber = 0; // only counts printable sections, used for the section number

            // Areas are written in AreaMenuData order; areas not marked as printed are skipped and
            // do not take a section number.
            for (int i = 0; i < AreaMenuData.areas.size(); i++) {
                if (AreaMenuData.getArea(i).isPrinted()) {

                    areaSequenceNumber++;

                    Paragraph fillHeader = new Paragraph();
                    // The page event colors follow the current area, so this section's pages get
                    // its border and header colors.
                    PdfReportPageEvents.borderColor = AreaMenuData.getArea(i).getBorderColor();
                    PdfReportPageEvents.headerBackground = AreaMenuData.getArea(i).getHeaderBackgroundColor();
                    PdfReportPageEvents.headerFontColor = AreaMenuData.getArea(i).getHeaderFontColor();

                    // Documents placed before a section are printed only without the Texas cover.
                    // Each starts and ends on a new page unless pages print continuously.
                    if (!templateInfo.getTexasCoverPage()) {
                        //Check for documents to print here
                        docsfileNamesToPrint = templateInfo.getDocumentFileNamesBeforePaneID(AreaMenuData.getArea(i).getPaneId());

                        System.out.println("Looking for document before" + AreaMenuData.getArea(i).getTitle() + " section, document file name is: " + docsfileNamesToPrint.toArray().toString());
                        if (docsfileNamesToPrint.size() > 0) {
                            for (int j = 0; j < docsfileNamesToPrint.size(); j++) {
                                File f = new File("./Data/Documents/" + (String) docsfileNamesToPrint.get(j));
                                if (f.exists()) {
                                    if (!templateInfo.printReportPagesContinuously) {
                                        document.newPage();
                                    }
                                    System.out.println("Opening: " + f);
                                    DocumentConverter dc = null;
                                    DocumentData dd = new DocumentData();
                                    try {
                                        XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(f)));
                                        dd = (DocumentData) e.readObject();


                                        dc = new DocumentConverter(dd);
                                        fillHeader = new Paragraph();
                                        PdfPTable t = dc.toTable();
                                        t.setSplitLate(false);
                                        t.setWidthPercentage(100f);
                                        document.add(t);
                                        if (!templateInfo.getPrintReportPagesContinuously()) {
                                            document.newPage();
                                        }
                                        e.close();
                                    } catch (FileNotFoundException ex) {
                                        ex.printStackTrace();
                                        System.out.println(f + " not found");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        System.out.println("An unexpected error occured");
                                    }
                                }
                            }
                        }
                    }

                    // Without continuous printing, every section starts on a new page.
                    if (!templateInfo.getPrintReportPagesContinuously()) {
                        System.out.println("Continuous is false");
                        document.newPage();
                    }



                    //This is section heading
                    Paragraph p = new Paragraph();
                    // The Texas layout left-aligns the heading with a 95 point indent; otherwise
                    // it is centered.
                    if (!templateInfo.getTexasCoverPage()) {
                        p.setAlignment(Paragraph.ALIGN_CENTER);

                    } else {
                        p.setAlignment(Paragraph.ALIGN_LEFT);
                        p.setIndentationLeft(95.0f);

                    }
                    p.setSpacingAfter(3); // put 3 points of spacing in after the heading
                    // With Roman numerals the heading counts only printed sections, so the third
                    // printed area gets "III. " before its title.
                    if (templateInfo.getUseRomanNumerals()) {
                        p.add(new Chunk(NumberingUtil.toRoman(areaSequenceNumber) + ". " + AreaMenuData.getArea(i).getTitle(), AreaMenuData.getArea(i).getSectionFont().getITextFont()));
                    } else {
                        p.add(new Chunk(AreaMenuData.getArea(i).getTitle(), AreaMenuData.getArea(i).getSectionFont().getITextFont()));
                    }

                    // Documents placed on the section follow its heading. The chapter that carries
                    // the heading and its bookmark is added before the first listed document, and
                    // in the Texas layout only the heading is added while document bodies are
                    // skipped.
                    docsfileNamesToPrint = templateInfo.getDocumentFileNamesOnPaneID(AreaMenuData.getArea(i).getPaneId());

                    System.out.println("Looking for document before" + AreaMenuData.getArea(i).getTitle() + " section, document file name is: " + docsfileNamesToPrint.toArray().toString());
                    if (docsfileNamesToPrint.size() > 0) {
                        for (int j = 0; j < docsfileNamesToPrint.size(); j++) {
                            File f = new File("./Data/Documents/" + (String) docsfileNamesToPrint.get(j));
                            if (f.exists()) {
                                if (!templateInfo.printReportPagesContinuously) {
                                    document.newPage();
                                }
                                if (j == 0) {

                                    if (templateInfo.getPrintReportPagesContinuously()) {
                                        document.add(new Paragraph("\n"));
                                    }
                                    // Chapter numbers use the area index plus one, not the printed
                                    // sequence, but number depth 0 keeps them out of the titles.
                                    Chapter chapter2 = new Chapter(p, i + 1);
                                    chapter2.setNumberDepth(0);
                                    chapter2.setTriggerNewPage(false); //This makes it so that no page break is put right before the chapter title.
                                    document.add(chapter2);
                                }
                                if (!templateInfo.getTexasCoverPage()) {
                                    System.out.println("Opening: " + f);
                                    DocumentConverter dc = null;
                                    DocumentData dd = new DocumentData();
                                    try {
                                        XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(f)));
                                        dd = (DocumentData) e.readObject();
                                        dc = new DocumentConverter(dd);
                                        System.out.println("Document Name is: " + dd.getDocumentName());
                                        PdfPTable t = dc.toTable();
                                        t.setSplitLate(false);
                                        t.setWidthPercentage(100f);
                                        document.add(t);
                                        e.close();
                                    } catch (FileNotFoundException ex) {
                                        ex.printStackTrace();
                                        System.out.println(f + " not found");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        System.out.println("An unexpected error occured");
                                    }
                                }
                            }
                        }

                    }




                    // When no documents are placed on the section, the heading chapter is added
                    // here instead.
                    if (docsfileNamesToPrint.size() == 0) {
                        if (templateInfo.getPrintReportPagesContinuously()) {
                            document.add(new Paragraph("\n"));
                        }
                        Chapter chapter2 = new Chapter(p, i + 1);
                        chapter2.setNumberDepth(0);
                        chapter2.setTriggerNewPage(false); //This makes it so that no page break is put right before the chapter title.
                        document.add(chapter2);
                    }

                    //Now for the ratings
                    if (templateInfo.getIndentItemDescription() && templateInfo.getShowRatings()) {


                        // With indented descriptions and ratings shown, a header row puts the
                        // rating names in the rating column beside an empty cell, lined up with
                        // the item tables below.
                        PdfPTable hfTable = new PdfPTable(columnWidths);
                        hfTable.getDefaultCell().setBorderWidth(0.0f);
                        hfTable.addCell(ratingTable);
                        hfTable.addCell(fillHeader);

                        hfTable.setWidthPercentage(100f);
                        document.add(hfTable);

                    } else {
                        // Otherwise the empty paragraph is added centered in place of the header
                        // row.
                        fillHeader.setAlignment(Element.ALIGN_CENTER);
                        document.add(fillHeader);
                    }



                    // writeSection writes the items and their photos and adds each red comment to
                    // summaryTable.
                    writeSection(AreaMenuData.getArea(i), document, writer);

                    if (!templateInfo.getPrintReportPagesContinuously()) {


                        System.out.println("Continuous is false");
                        document.newPage();
                    } else if ((AreaMenuData.areas.size() - 1) != i) {
                    }
                }
            }
            // The template's own colors are restored for the pages that follow the sections.
            PdfReportPageEvents.borderColor = templateInfo.getBorderColor();
            PdfReportPageEvents.headerBackground = templateInfo.getHeaderBackgroundColor();
            PdfReportPageEvents.headerFontColor = templateInfo.getHeaderFontColor();
            // Now we check to see if we have photos with the end of report printing mode
            int photoTotal = 0;
            boolean printPhotoEndOfReport = false;
            // Counts photos marked for the end of the report; the count decides below whether the
            // last one spans both columns.
            for (int h = 0; h < PhotoPanel.photoInfoList.size(); h++) {
                if (((PhotoInfo) PhotoPanel.photoInfoList.get(h)).getPrintPhotoAtEndOfReport()) {
                    printPhotoEndOfReport = true;
                    photoTotal++;
                }
            }
            if (printPhotoEndOfReport) { //there are at least one photo at end of report

                documentsAtStart = false;
                // Margins go back to the 60 point top before the photo pages.
                if (templateInfo.reportHeaderLayout == 0) {
                    document.setMargins(36, 36, 60, 36);
                } else {
                    document.setMargins(36, 36, 60, 40);
                }
                document.newPage();
                // End photos go two per row in a table headed "Photos" with the item-name
                // background, followed by one blank row.
                PdfPTable photoTable = new PdfPTable(new float[]{.5f, .5f});
                photoTable.setWidthPercentage(100f);
                photoTable.getDefaultCell().setBorderWidth(0.0f);
                photoTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);


                PdfPCell photoCell = new PdfPCell(new Paragraph("Photos"));
                photoCell.setColspan(2);
                photoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                photoCell.setBackgroundColor(templateInfo.getItemNameFont().getBackgroundColor());
                photoTable.addCell(photoCell);
                photoTable.addCell("  ");
                photoTable.addCell("  ");

                int p = 0;
                for (int y = 0; y < PhotoPanel.photoInfoList.size(); y++) {
                    logger.info("i:" + y);
                    PhotoInfo pi = (PhotoInfo) PhotoPanel.photoInfoList.get(y);
                    // Photos are read from the temp folder by bare file name, where saving and
                    // unzipping place them.
                    if (pi.getFileName() != null && pi.getPrintPhotoAtEndOfReport()) {
                        p++;
                        PdfPTable innerTable2 = new PdfPTable(1);
                        innerTable2.getDefaultCell().setBorderWidth(0.0f);
                        innerTable2.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

                        File f = new File(pi.getFileName());
                        Image p1 = Image.getInstance(Main.tempDirectory + "/" + f.getName());
                        p1.setAlignment(Image.MIDDLE);
                        // The true argument fits the image into the cell, which is fixed at 200
                        // points high.
                        PdfPCell cCell = new PdfPCell(p1, true);

                        cCell.setBorderWidth(0f);
                        cCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cCell.setVerticalAlignment(Element.ALIGN_BOTTOM);

                        cCell.setFixedHeight(200f);
                        innerTable2.addCell(cCell);
                        if (pi.getPhotoDescription().length() > 0) {
                            PdfPCell descriptionCell = new PdfPCell(new Paragraph(new Chunk(pi.getPhotoDescription(), templateInfo.getPhotoCaptionFont().getITextFont())));
                            descriptionCell.setBorder(PdfPCell.NO_BORDER);
                            descriptionCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            descriptionCell.setUseDescender(true);
                            descriptionCell.setPadding(1f);
                            innerTable2.addCell(descriptionCell);
                        } else {
                            innerTable2.addCell("");
                        }
                        PdfPCell outerImageCell = new PdfPCell(innerTable2);
                        outerImageCell.setBorderWidth(0.0f);
                        // An odd last photo spans both columns so the row is complete; with 3
                        // photos the third takes the whole row.
                        if (p == photoTotal && photoTotal % 2 > 0) {
                            outerImageCell.setColspan(2);
                        }
                        photoTable.addCell(outerImageCell);
                    }
                }

                document.add(photoTable);
                document.newPage();
            }

            boolean found = false;
            // The earthquake section is added only when some menu holds an item titled "Earthquake
            // Report". break leaves only the inner loop, but found stays true.
            for (int j = 0; j < menuBar.getMenuCount(); j++) {
                for (int k = 0; k < menuBar.getMenu(j).getItemCount(); k++) {
                    if (menuBar.getMenu(j).getItem(k) != null && menuBar.getMenu(j).getItem(k).getText().equals("Earthquake Report")) {
                        System.out.println("    Found Earthquake Report!!");
                        found = true;
                        break;

                    }
                }
            }
            if (found == true) {

                document.add(earthquakePanel.buildElement());

            }

            // Summary pages use the summary colors and a 60 point top margin and start on a new
            // page, whose number becomes summaryStartPage.
            if (templateInfo.reportHeaderLayout == 0) {
                document.setMargins(36, 36, 60, 36);
            } else {
                document.setMargins(36, 36, 60, 40);
            }
            PdfReportPageEvents.borderColor = templateInfo.getSummaryBorderColor();
            PdfReportPageEvents.headerBackground = templateInfo.getSummaryBackgroundColor();
            PdfReportPageEvents.headerFontColor = templateInfo.getSummaryHeaderFontColor();
            document.newPage();
            documentsAtStart = false;
            summaryStartPage = writer.getPageNumber();

            // With the summary enabled, an invisible title gives it a bookmark, then come the
            // visible title, the documents assigned to "Summary" and the summary table.
            if (templateInfo.getPrintSummary()) {
                Paragraph headPar = new Paragraph();
                headPar.add(new Chunk(templateInfo.getSummaryTitle() + "\n\n",
                        templateInfo.getSummaryFont().getITextFont()));

                Chunk summaryTitleChunk = new Chunk(templateInfo.getSummaryTitle());
                summaryTitleChunk.setTextRenderMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE, 0.0f, new Color(0, 255, 0));
                Chapter chapter2 = new Chapter(new Paragraph(summaryTitleChunk), 0);
                chapter2.setNumberDepth(0);
                chapter2.setTriggerNewPage(false); //This makes it so that no page break is put right before the chapter title.
                document.add(chapter2);

                headPar.setAlignment(Paragraph.ALIGN_CENTER);

                summaryTable.setWidthPercentage(100f);
                document.add(headPar);


                docsfileNamesToPrint = templateInfo.getDocumentFileNamesOnPaneID("Summary");

                System.out.println("Looking for document before summary document file name is: " + docsfileNamesToPrint.toArray().toString());
                if (docsfileNamesToPrint.size() > 0) {
                    for (int j = 0; j < docsfileNamesToPrint.size(); j++) {
                        File f = new File("./Data/Documents/" + (String) docsfileNamesToPrint.get(j));
                        if (f.exists()) {

                            System.out.println("Opening: " + f);
                            DocumentConverter dc = null;
                            DocumentData dd = new DocumentData();
                            try {
                                XMLDecoder e = new XMLDecoder(new BufferedInputStream(new FileInputStream(f)));
                                dd = (DocumentData) e.readObject();
                                dc = new DocumentConverter(dd);
                                System.out.println("Document Name is: " + dd.getDocumentName());
                                PdfPTable t = dc.toTable();
                                t.setSplitLate(false);
                                t.setWidthPercentage(100f);
                                document.add(t);
                                e.close();
                            } catch (FileNotFoundException ex) {
                                ex.printStackTrace();
                                System.out.println(f + " not found");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                System.out.println("An unexpected error occured");
                            }
                        }
                    }

                }

                document.add(summaryTable);


                System.out.println("Page Number before tocEndPage newpage = " + writer.getPageNumber());
                document.newPage();
                System.out.println("Page Number after tocEndPage newPage = " + writer.getPageNumber());
            }

            // reorderPages(null) reorders nothing and returns the page count, so summaryEndPage is
            // the last page, and the summary runs from summaryStartPage to it.
            summaryEndPage = writer.reorderPages(null);
            // This count is what writeSection uses for summary page references on the next run.
            summaryPageCount = summaryEndPage - summaryStartPage + 1;
            logger.info("Number of summary pages: " + summaryPageCount);
            int numPagesToReorder = summaryEndPage;
            // The order array names the source page for each final position and must list every
            // page once. The cover and leading document pages keep their places; with cover 1,
            // sections on 2 to 8 and summary on 9 and 10, the summary-first order is 1, 9, 10, 2,
            // 3, up to 8.
            int[] order = new int[numPagesToReorder];
            for (int y = 0; y < endDocs; y++) {
                order[y] = y + 1;
                System.out.println("PageNum:" + y + "Assigned to:" + (y + 1));
            }
            int orderIndex = endDocs;
            if (!templateInfo.getSummaryAtEnd()) {
                System.out.println("Summary Start Page: " + summaryStartPage);
                System.out.println("Summary End Page:" + summaryEndPage);
                System.out.println("TotalPages:" + numPagesToReorder);
                for (int y = summaryStartPage; (y <= summaryEndPage); y++) {
                    System.out.println("PageNum: " + orderIndex + " assigned to Summary Page " + y);
                    order[orderIndex] = y;
                    orderIndex++;
                }
                for (int y = endDocs + 1; (y <= numPagesToReorder - summaryPageCount); y++) {
                    System.out.println("Printing rest of the pages..");
                    System.out.println("PageNum:" + orderIndex + "Assigned to:" + y);
                    order[orderIndex] = y;
                    orderIndex++;
                }
            } else {
                // With the summary at the end, every page keeps its place.
                for (int y = endDocs + 1; (y <= numPagesToReorder); y++) {
                    order[orderIndex] = y;
                    orderIndex++;
                }
            }

            for (int y = 0; y < numPagesToReorder; y++) {
                System.out.println(order[y] + " ");
            }
            System.out.println("Number of pages:" + numPagesToReorder);
            System.out.println("arary size:" + order.length);
            System.out.println("Reoarder Pages: " + writer.reorderPages(null));
            System.out.println("Pages: " + writer.getPageNumber());
            // Applies the order while the document is still open, before close writes the page
            // tree.
            writer.reorderPages(order);



            document.close();

        } catch (DocumentException de) {
            logger.info(de.getMessage());
            JOptionPane.showMessageDialog(this, "There was an error, please make sure that a previous report is not already open", "Error Printing Report", JOptionPane.ERROR_MESSAGE);
            de.printStackTrace();
        } catch (IOException ioe) {
            logger.info(ioe.getMessage());
            JOptionPane.showMessageDialog(this, "There was an error, please make sure that a previous report is not already open", "Error Printing Report", JOptionPane.ERROR_MESSAGE);
            ioe.printStackTrace();
        }
    }

    /**
     * Joins the selection panels of one page into a paragraph. A panel with a narrative gives its
     * description in the description font, a space, the narrative in the selection font and a line
     * break. A panel without narrative gives its description only when
     * printDescriptionWithNoComments is set; null panels are skipped. An empty Paragraph prints as
     * "[]", which writeSection tests by length.
     */
    public Paragraph buildSelectionParagraph(PageModel page) {
        com.lowagie.text.Font selectionNormalFont = templateInfo.getSelectionFont().getITextFont();
        System.out.println("Selection Font Type: " + selectionNormalFont.getFamilyname());

        Paragraph paragraph = new Paragraph();
        SelectionPanel tempSelectionPanel;

        for (int i = 0; i < page.getSelectionCount(); i++) {
            tempSelectionPanel = page.getSelectionPanel(i);
            if ((tempSelectionPanel != null) && tempSelectionPanel.buildNarrative().length() > 0) {
                paragraph.add(new Chunk(tempSelectionPanel.getDescription() + (tempSelectionPanel.getDescription().length() > 0 ? " " : ""),
                        templateInfo.getSelectionDescriptionFont().getITextFont()));
                paragraph.add(new Chunk(tempSelectionPanel.buildNarrative(),
                        selectionNormalFont));
                paragraph.add("\n");
            } else {
                if ((tempSelectionPanel != null) && templateInfo.getPrintDescriptionWithNoComments()) {
                    paragraph.add(new Chunk(tempSelectionPanel.getDescription(),
                            templateInfo.getSelectionDescriptionFont().getITextFont()));
                    paragraph.add("\n");
                }
            }

        }
        return paragraph;
    }

    /**
     * Appends one damage panel's text to the paragraph passed in and returns that same paragraph:
     * description in the description font, black comments in the normal font, then the separator
     * and the red comments in the serious font. With no comments, only the description is added,
     * and only when printDescriptionWithNoComments is set.
     */
    public Paragraph buildDamageParagraph(DamagePanel2 damagePanel, Paragraph paragraph) {
        FontFactory.getFont("Helvetica", 12, Font.NORMAL, new Color(0xFF, 0x00, 0x00));
        com.lowagie.text.Font damageNormalFont = templateInfo.getDamageNormalFont().getITextFont();
        System.out.println("Normal Font Type: " + damageNormalFont.getFamilyname());
        com.lowagie.text.Font damageSeriousFont = templateInfo.getDamageSeriousFont().getITextFont();
        System.out.println("Serious Font Type: " + damageSeriousFont.getFamilyname());

        if ((damagePanel != null) && ((damagePanel.getBlackStatusString().length() > 0) ||
                (damagePanel.getRedStatusString().length() > 0))) {
            paragraph.add(new Chunk(damagePanel.getDescription() + (damagePanel.getDescription().length() > 0 ? " " : ""),
                    templateInfo.getDamageDescriptionFont().getITextFont()));
            paragraph.add(new Chunk(damagePanel.getBlackStatusString(),
                    damageNormalFont));
            // The separator is added only when both black and red text exist.
            if ((damagePanel.getBlackStatusString().length() > 0) && (damagePanel.getRedStatusString().length() > 0)) {

                // separator choice 4 means no separator between the two comments
                if (damagePanel.getSeparatorChoice() != 4) {
                    paragraph.add(damagePanel.getSeparatorString());
                }

                paragraph.add(new Chunk(damagePanel.getRedStatusString() + "\n",
                        damageSeriousFont));

                logger.info("Trying to print table of contents");

            } else if (damagePanel.getRedStatusString().length() > 0) {
                paragraph.add(new Chunk(damagePanel.getRedStatusString() + "\n",
                        damageSeriousFont));

            }

        } else {
            if ((damagePanel != null) && templateInfo.getPrintDescriptionWithNoComments()) {
                paragraph.add(new Chunk(damagePanel.getDescription(),
                        templateInfo.getDamageDescriptionFont().getITextFont()));
                paragraph.add("\n");
            }

        }

        System.out.println(paragraph.toString());
        return paragraph;
    }

    /**
     * Builds ratingTable with one 0.20 column per non-blank rating name. Counts 1 to 4 give that
     * many columns; any other count, 0 included, gives five. PdfPTable treats the widths as
     * relative, so equal widths split the table evenly. In the Texas layout the cells hold a blank
     * instead of the name.
     */
    public void buildRatingHeader() {

        if (ratingCount == 1) {
            itemWidths = new float[]{0.20f};
        } else if (ratingCount == 2) {
            itemWidths = new float[]{0.20f, 0.20f};
        } else if (ratingCount == 3) {
            itemWidths = new float[]{0.20f, 0.20f, 0.20f};
        } else if (ratingCount == 4) {
            itemWidths = new float[]{0.20f, 0.20f, 0.20f, 0.20f};
        } else {
            itemWidths = new float[]{0.20f, 0.20f, 0.20f, 0.20f, 0.20f};
        }
        ratingTable = new PdfPTable(itemWidths);
        Font ratingFont = new Font();
        ratingFont.setSize(6);
        PdfPCell ratingHeaderCell;
        System.out.println("Ratings size: " + templateInfo.getRatingNames().size());
        for (int j = 0; j < templateInfo.getRatingNames().size(); j++) {
            System.out.println("Rating Name: " + templateInfo.getRatingNames().get(j));
            // Blank names are skipped, so the header cells match the ratingCount columns.
            if (!templateInfo.getRatingNames().get(j).equals("")) {
                if (!templateInfo.getTexasCoverPage()) {
                    ratingHeaderCell = new PdfPCell(new Paragraph((String) templateInfo.getRatingNames().get(j), ratingFont));
                } else {
                    ratingHeaderCell = new PdfPCell(new Paragraph(" "));
                }

                ratingHeaderCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                ratingHeaderCell.setBorderWidth(0f);
                ratingTable.addCell(ratingHeaderCell);
            }

        }

    }

    /**
     * Builds the rating marks for one item: an "X" in the rating color for each checked box, a
     * blank otherwise, then a filler cell. Without indentation it starts from a copy of
     * ratingTable, so the rating names come above the marks. With indentation a fresh table with
     * the same widths holds only the marks.
     */
    public PdfPTable buildRatingCells(DamagePanel2 damagePanel) {
        //This method builds the checkboxes for the ratings
        //Check box PdfPCells are nested within a table.
        PdfPTable ratingTable2;


        if (!templateInfo.getIndentItemDescription()) {
            ratingTable2 = new PdfPTable(this.ratingTable);
        } else {
            ratingTable2 = new PdfPTable(itemWidths);
        }
        RatingCellEvent rect = new RatingCellEvent();
        Font ratingFont = new Font();
        ratingFont.setColor(templateInfo.getRatingColor());
        PdfPCell ratingsCell = new PdfPCell(new Paragraph("X", ratingFont));
        ratingsCell.setBorder(PdfPCell.NO_BORDER);
        // All mark cells share one RatingCellEvent instance.
        ratingsCell.setCellEvent(rect);
        ratingsCell.setPadding(5);
        ratingsCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        ratingTable2.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        ratingTable2.getDefaultCell().setCellEvent(rect);
        ratingTable2.getDefaultCell().setPadding(5);
        if (damagePanel != null) {
            //Now for each checkbox, check to see whether it was checked, if it was, write it to the ratingsCell
            for (int h = 0; h < templateInfo.getRatingNames().size(); h++) {
                // ratingBoxes is indexed by the position in the full name list, blanks included,
                // so the boxes and the names must keep the same order.
                if (!templateInfo.getRatingNames().get(h).equals("")) {
                    if (damagePanel.ratingsPanel.ratingBoxes[h].isSelected()) {
                        ratingTable2.addCell(ratingsCell);
                    } else {
                        ratingTable2.addCell(" ");
                    }
                }
            }
        }


        //filler cell spanning all rating columns
        PdfPCell blankCell = new PdfPCell();
        // The filler spans the full name count, blanks included; with indentation it is only 0.1
        // point high.
        blankCell.setColspan(templateInfo.getRatingNames().size());
        blankCell.setBorderWidth(0);
        if (templateInfo.getIndentItemDescription()) {
            blankCell.setFixedHeight(0.1f);
        }
        ratingTable2.addCell(blankCell);

        return ratingTable2;
    }

    /**
     * Counts non-blank rating names and sets columnWidths for the item tables. With ratings shown,
     * the first column gets 0.044 per rating: 3 ratings give 0.132 and 0.868, while 0 or more than
     * 4 give 0.220 and 0.780. Without ratings a single full-width column is used.
     */
    public void computeRatingColumns() {
        ratingCount = 0;
        for (int j = 0; j < templateInfo.getRatingNames().size(); j++) {
            if (!templateInfo.getRatingNames().get(j).equals("")) {
                ratingCount++;
            }
        }

        if (templateInfo.showRatings) {
            if (ratingCount == 1) {
                columnWidths = new float[]{0.044f, 0.956f};
            } else if (ratingCount == 2) {
                columnWidths = new float[]{0.088f, 0.912f};
            } else if (ratingCount == 3) {
                columnWidths = new float[]{0.132f, 0.868f};
            } else if (ratingCount == 4) {
                columnWidths = new float[]{0.176f, 0.824f};
            } else {
                columnWidths = new float[]{0.220f, 0.780f};
            }
        } else {
            columnWidths = new float[]{1.0f};
        }
    }

    /**
     * Writes every item of an area. For each page model it visits the damage panels in turn. The
     * first pass also carries the page's selection text, and the do-while makes one pass even when
     * a page has no damage panels. An item prints when the template prints empty items or it has a
     * comment, selection text, a checked rating or photos. Items with red comments also go into
     * the summary table under one section header row.
     */
    public void writeSection(AreaMenuData area, Document doc, PdfWriter writer) throws BadElementException, MalformedURLException {
        //write selection panel and damage panel
        PdfPCell descriptionCell = null, ratingsCell = null;
        PdfPTable outerTable;
        float[] outerColumnWidths;

        outerColumnWidths = new float[]{1f};
        outerTable = new PdfPTable(outerColumnWidths);
        outerTable.getDefaultCell().setBorderWidth(0f);

        com.lowagie.text.Font damageSeriousFont = templateInfo.getDamageSeriousFont().getITextFont();
        System.out.println("Serious Font Type: " + damageSeriousFont.getFamilyname());

        int tableHeader = 0; //whether the table header has been entered yet
        int lineNumber = 1;  //number printed in front of each item name
        for (int j = 0; j < area.getPageCount(); j++) {
            int sequenceOfDamagePanel = 0;
            do {
                Paragraph innerPara;
                // Selection text belongs only to the first item of each page.
                if (sequenceOfDamagePanel == 0) {
                    innerPara = buildSelectionParagraph(area.getPageModel(j));
                } else {
                    innerPara = new Paragraph();
                }

                boolean atLeastOneRatingChecked = false;  //we use this to see whether to print the rating cells or not
                boolean hasDamageComment = false; //black or red damage comment is non-blank
                boolean isTextNonBlank = false;
                ArrayList itemPhotos = new ArrayList();
                // The flags exclude each other: a damage comment wins over selection text, which
                // wins over a checked rating. An item with both a comment and a checked rating
                // sets only hasDamageComment.
                if (area.getPageModel(j).getDamageCount() > sequenceOfDamagePanel
                        && (area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getBlackStatusString().length() != 0
                        || area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getRedStatusString().length() != 0)) {
                    hasDamageComment = true;
                } else if (innerPara.toString().length() > 2) {
                    // More than two characters means the paragraph has content, since an empty
                    // Paragraph prints as "[]".
                    System.out.println("Selection Length:" + innerPara.toString().length() + ": " + innerPara.toString());
                    isTextNonBlank = true;
                } else if (area.getPageModel(j).getDamageCount() > sequenceOfDamagePanel
                        && area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).hasRatingChecked()) {
                    atLeastOneRatingChecked = true;
                }
                PdfPTable imageTable2;
                PdfPCell photoCell;
                // Photos are looked up by the damage panel's id; pages without damage panels get
                // no photos.
                if (area.getPageModel(j).getDamageCount() > 0) {
                    itemPhotos = PhotoPanel.findPhotosNotPrinted(area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).id);
                }

                if (templateInfo.getPrintItemsWithNoComments()
                        || hasDamageComment
                        || isTextNonBlank
                        || itemPhotos.size() > 0
                        || atLeastOneRatingChecked) {

                    float[] sectionWidths = {1.0f};
                    PdfPTable outerItemTable = new PdfPTable(sectionWidths);
                    outerItemTable.setWidthPercentage(100f);
                    outerItemTable.getDefaultCell().setBorderWidth(0f);
                    // splitLate true lets the outer table move a whole item to the next page when
                    // it does not fit, while the inner tables below split freely.
                    outerItemTable.setSplitLate(true);


                    PdfPCell itemCell = null;
                    String itemName;
                    if (area.getPageModel(j).getDamageCount() > sequenceOfDamagePanel) {
                        itemName = area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getTitle();
                    } else {
                        // Pages without damage panels take the item name from the selection panel
                        // at index 0.
                        itemName = area.getPageModel(j).getSelectionPanel(sequenceOfDamagePanel).getFullName();
                    }
                    PdfPTable itemTable2 = new PdfPTable(columnWidths);
                    itemTable2.setSplitLate(false); //this causes items and comments to get split up between pages as needed
                    itemTable2.getDefaultCell().setBorderWidth(0);

                    System.out.println("Use Alphabet: " + templateInfo.useAlphabetForItems);
                    com.lowagie.text.Font itemNameFont = templateInfo.getItemNameFont().getITextFont();

                    // Items are numbered from 1 in each section, or lettered through
                    // NumberingUtil.toLetter when useAlphabetForItems is set.
                    if (templateInfo.useAlphabetForItems) {
                        Chunk underlined = new Chunk(NumberingUtil.toLetter(lineNumber) + ". " + itemName, itemNameFont);
                        itemCell = new PdfPCell(new Paragraph(underlined));
                    } else {

                        Chunk underlined = new Chunk(lineNumber + ". " + itemName, itemNameFont);
                        itemCell = new PdfPCell(new Paragraph(underlined));
                    }
                    ratingsCell = new PdfPCell();
                    Paragraph textPara = new Paragraph();

                    if (area.getPageModel(j).getDamageCount() > sequenceOfDamagePanel) {

                        // With ratings shown the item gets its mark table. Without ratings, an
                        // item with no comments and no selection text gets five spaces as a spacer
                        // cell.
                        if (templateInfo.showRatings) {
                            PdfPTable textTable = buildRatingCells(area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel));
                            textTable.setSplitLate(true);

                            ratingsCell = new PdfPCell(textTable);
                        } else {
                            if ((area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getBlackStatusString().length() == 0)
                                    && (area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getRedStatusString().length() == 0)
                                    && (innerPara.toString().length() == 2)) {
                                ratingsCell = new PdfPCell(new Phrase("     "));
                            }
                        }
                        // Damage text is appended to the selection paragraph, so the first item of
                        // a page shows the selection text and then its comments.
                        innerPara = buildDamageParagraph(area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel), innerPara);
                        System.out.println("Damage Content: " + textPara.toString());
                    } else {
                        if (innerPara.toString().length() == 2) {
                            System.out.println("There are no selection comments, print a few spaces");
                            ratingsCell = new PdfPCell(new Phrase("     "));
                        } else {
                            System.out.println("There was selection panel content of size: " + innerPara.toString());
                            ratingsCell = new PdfPCell(new Phrase("     "));
                        }
                    }

                    ratingsCell.setBorderWidth(0f);
                    itemCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    itemCell.setBackgroundColor(templateInfo.getItemNameFont().getBackgroundColor());
                    itemCell.setBorderWidth(0f);

                    descriptionCell = new PdfPCell(innerPara);
                    descriptionCell.setBorderWidth(0f);

                    PdfPTable finalCellTable = new PdfPTable(1);
                    finalCellTable.setSplitLate(false);
                    finalCellTable.getDefaultCell().setBorderWidth(0f);

                    finalCellTable.addCell(descriptionCell);


                    // Indented ratings put the marks beside the item name and the description
                    // below the name. Otherwise the name spans both columns, with marks and
                    // description below it. Without ratings, name and description stack in one
                    // column.
                    if (templateInfo.showRatings) {

                        if (templateInfo.getIndentItemDescription()) {
                            itemCell.setColspan(1);
                            itemTable2.addCell(ratingsCell);
                            itemTable2.addCell(itemCell);
                            PdfPCell finalCell = new PdfPCell();
                            finalCell.setBorderWidth(0f);
                            itemTable2.addCell(finalCell);
                            itemTable2.addCell(finalCellTable);
                        } else {
                            itemCell.setColspan(2);
                            itemTable2.addCell(itemCell);
                            itemTable2.addCell(ratingsCell);
                            itemTable2.addCell(finalCellTable);
                        }
                    } else {
                        itemCell.setColspan(1);
                        itemTable2.addCell(itemCell);
                        itemTable2.addCell(finalCellTable);
                    }

                    // A two-column filler row ends each indented item.
                    if (templateInfo.getIndentItemDescription()) {
                        PdfPCell fillerCell = new PdfPCell();
                        fillerCell.setColspan(2);
                        fillerCell.setBorderWidth(0f);
                        itemTable2.addCell(fillerCell);
                    }




                    System.out.println("Content: " + innerPara);

                    outerItemTable.addCell(itemTable2);

                    try {
                        doc.add(outerItemTable);
                    } catch (DocumentException de) {
                        de.printStackTrace();
                        logger.info(de.getMessage());
                    }
                    // Item photos follow in a two-column table, each photo 200 points high above
                    // its caption.
                    PdfPTable imageTable = new PdfPTable(new float[]{0.5f, 0.5f});
                    imageTable.getDefaultCell().setBorderWidth(0f);
                    imageTable.setWidthPercentage(100f);

                    for (int i = 0; i < itemPhotos.size(); i++) {
                        System.out.println("We have photos for this section");
                        PhotoInfo pi = (PhotoInfo) itemPhotos.get(i);
                        // Photos marked for the end of the report are skipped here; printReport
                        // prints them after the sections.
                        if (pi.getFileName() != null && !pi.getPrintPhotoAtEndOfReport()) {
                            try {
                                imageTable2 = new PdfPTable(1);
                                imageTable2.getDefaultCell().setBorderWidth(0f);
                                imageTable2.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                                System.out.println("Add photo: " + pi.getFileName());
                                File f = new File(pi.getFileName());
                                Image p1 = Image.getInstance(Main.tempDirectory + "/" + f.getName());
                                p1.setAlignment(Image.MIDDLE);
                                photoCell = new PdfPCell(p1, true);
                                photoCell.setBorderWidth(0f);
                                photoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                photoCell.setVerticalAlignment(Element.ALIGN_BOTTOM);

                                photoCell.setFixedHeight(200f);
                                imageTable2.addCell(photoCell);
                                if (pi.getPhotoDescription().length() > 0) {
                                    PdfPCell descriptionCell2 = new PdfPCell(new Paragraph(new Chunk(pi.getPhotoDescription(), templateInfo.getPhotoCaptionFont().getITextFont())));
                                    descriptionCell2.setBorder(PdfPCell.NO_BORDER);
                                    descriptionCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                                    descriptionCell2.setUseDescender(true);
                                    descriptionCell2.setPadding(1f);
                                    imageTable2.addCell(descriptionCell2);
                                } else {
                                    imageTable2.addCell("");
                                }
                                PdfPCell outerImageCell = new PdfPCell(imageTable2);
                                outerImageCell.setBorderWidth(0f);
                                // An odd last photo spans both columns so the row closes; with 3
                                // photos the third spans the row.
                                if (i == itemPhotos.size() - 1 && itemPhotos.size() % 2 > 0) {
                                    outerImageCell.setColspan(2);
                                }
                                imageTable.addCell(outerImageCell);
                            } catch (IOException ioe) {
                                System.out.println("Problem Creating Photo");
                                ioe.printStackTrace();
                            }
                        }
                    }

                    // Without ratings, an item with no text and no photos gets a blank row for
                    // spacing.
                    if ((templateInfo.showRatings == false) &&
                            (!hasDamageComment) && //there is no damage comment
                            (!isTextNonBlank) && //there is no selection comment
                            (itemPhotos.size() <= 0) //there are no photos
                            ) {
                        imageTable.addCell("     ");
                        imageTable.addCell("     ");
                    }

                    try {
                        doc.add(imageTable);
                    } catch (DocumentException de) {
                        de.printStackTrace();
                        logger.info(de.getMessage());
                    }

                    if (area.getPageModel(j).getDamageCount() > sequenceOfDamagePanel) {
                        if ((area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getRedStatusString().length() > 0)) {
                            // The section title row is added once per section, before its first
                            // item with a red comment.
                            if (tableHeader == 0) {
                                PdfPCell summarySectionCell = new PdfPCell(new Paragraph(area.getTitle(),
                                        templateInfo.getItemNameFont().getITextFont()));

                                summarySectionCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                summarySectionCell.setBackgroundColor(templateInfo.getItemNameFont().getBackgroundColor());
                                summarySectionCell.setColspan(3);
                                summaryTable.addCell(summarySectionCell);
                                tableHeader = 1;
                            }
                            if (templateInfo.getPrintSummary()) {
                                // When the summary prints first, the page shown is the current
                                // page shifted by summaryPageCount from the previous run, since
                                // the summary pages are later moved ahead: page 5 with a two-page
                                // summary shows "Page 6". With the summary at the end, only one is
                                // subtracted.
                                if (!templateInfo.getSummaryAtEnd()) {
                                    System.out.println("Writer.PageNumber: " + writer.getPageNumber() + " and numpagesaftercover: " + pagesAfterCover);
                                    summaryTable.addCell("Page " + ((writer.getPageNumber() + summaryPageCount - 1)) + " Item: " + (templateInfo.useAlphabetForItems ? NumberingUtil.toLetter(lineNumber) : lineNumber + ""));
                                } else {
                                    summaryTable.addCell("Page " + ((writer.getPageNumber() - 1)) + " Item: " + (templateInfo.useAlphabetForItems ? NumberingUtil.toLetter(lineNumber) : lineNumber + ""));
                                }
                                summaryTable.addCell(area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getTitle());
                                summaryTable.addCell(new Paragraph(new Chunk(area.getPageModel(j).getDamagePanel(sequenceOfDamagePanel).getRedStatusBulletString() + "\n", damageSeriousFont)));
                            }

                        }
                    }

                    // lineNumber advances only for printed items, so the numbers have no gaps.
                    lineNumber++;
                }

                sequenceOfDamagePanel++;
            } while (sequenceOfDamagePanel < area.getPageModel(j).getDamageCount());

        }
    }

    /**
     * Asks for the report path, checks it, writes the report with printReport and returns the
     * file, or null on cancel or a rejected name. The suggested name comes from the inspection
     * file, and when there is none, an inspection name is derived from the report path.
     */
    private File chooseReportFile() {
        System.out.println("Switching to client information page");
        cardLayout.show(cardPanel, clientInfoMenuItem.getName());

        FocusListener newFocusListener = new FocusListener() {
            public void focusGained(FocusEvent fe) {
            }

            public void focusLost(FocusEvent fe) {
            }
        };
        // Reports default to ./Client Reports, which is created when missing.
        if (!new File("Client Reports").exists()) { //create the directory if it doesnt already exist
            new File("Client Reports").mkdirs();
        }
        JFileChooser fc = new JFileChooser(new File("./Client Reports").getAbsolutePath());
        fc.addFocusListener(newFocusListener);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.addChoosableFileFilter(new ExtensionFileFilter(new String[]{"pdf"},
                "PDF Files"));
        if (clientFile != null) {
            System.out.println("Current FileName: " + clientFile.getAbsolutePath());
            int k = clientFile.getName().lastIndexOf(".hzf");
            System.out.println("currentClientFileName was not null, period location is: " + k);
            // "smith.hzf" suggests "./Client Reports/smith.pdf"; a name without .hzf gets ".pdf"
            // added to the whole name.
            if (k != -1) {
                //chop off the file extension
                String suggestedReportName = "./Client Reports/" + clientFile.getName().toString().substring(0, k) + ".pdf";
                System.out.println("Going to prepopulate pdf with: " + suggestedReportName);
                fc.setSelectedFile(new File(suggestedReportName));
            } else {
                String suggestedReportName = "./Client Reports/" + clientFile.getName().toString() + ".pdf";
                fc.setSelectedFile(new File(suggestedReportName));
            }
        } else {
            System.out.println("CurrentClientFileName was null");
        }
        int fileChoice = fc.showSaveDialog(this);
        File fileTosave;
        if (fileChoice == JFileChooser.CANCEL_OPTION) {
            return null;
        } else {
            fileTosave = fc.getSelectedFile();
            if (fileTosave != null && !fileTosave.getName().equals("")) {
                // ".pdf" is added when missing, so "smith" is written as smith.pdf.
                if (!fileTosave.toString().endsWith(".pdf")) {
                    fileTosave = new File(fileTosave + ".pdf");
                }
                int colonItemLocation = fileTosave.getName().indexOf(":");
                int doubleSpaceLocation = fileTosave.getName().indexOf("  ");
                if (colonItemLocation != -1) {
                    JOptionPane.showMessageDialog(this, "File name cannot contain a :", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                    return null;
                }
                if (doubleSpaceLocation != -1) {
                    JOptionPane.showMessageDialog(this, "File name cannot contain a double space due to a problem with Acrobat. Please remove the double space.", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                    return null;
                }
                if (fileTosave.getName().indexOf("&") != -1) {
                    JOptionPane.showMessageDialog(this, "File name cannot contain a &", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                    return null;
                }
                if (fileTosave.getName().indexOf("'") != -1) {
                    JOptionPane.showMessageDialog(this, "File name cannot contain a '", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                    return null;
                }
                if (fileTosave.getName().indexOf("#") != -1) {
                    JOptionPane.showMessageDialog(this, "File name cannot contain a #", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                    return null;
                }
                // Without a current inspection file, clientFile becomes the report path with .hzf;
                // ".../smith.pdf" gives ".../smith.hzf", which saveInspection then proposes.
                if (clientFile == null) {
                    int extensionIndex = fileTosave.getAbsolutePath().lastIndexOf(".pdf");
                    if (extensionIndex != -1) {
                        //chop off the file extension
                        clientFile = new File(fileTosave.toString().substring(0, extensionIndex) + ".hzf");
                        System.out.println("saved client file name: " + clientFile.getAbsolutePath());
                    }

                }


                // Registers the system font folders with iText's FontFactory, so template fonts
                // can be found by name.
                com.lowagie.text.FontFactory.registerDirectories();
                try {
                    // printReport runs twice. The second run uses the summaryPageCount computed at
                    // the end of the first, so the summary's page references account for the
                    // summary's own length.
                    printReport(fileTosave.toString(), 1);

                    printReport(fileTosave.toString(), 1);
                } catch (Exception e) {
                    // printReport handles its own document errors; anything else is printed, and
                    // the file is still returned.
                    System.out.println("Error creating the pdf");
                    e.printStackTrace();
                }

                return fileTosave;
            } else {
                JOptionPane.showMessageDialog(this, "Invalid File Name", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                return null;
            }
        }

    }

    private void fileMenuAction(ActionEvent evt) {
    }

    private void saveTemplate(ActionEvent evt) {
        // The menu save overwrites the current template without a name prompt, then writes and
        // zips the table XML files.
        saveTemplateFile(false);
        saveAllXmlFiles();
    }

    /**
     * Decodes TabbedPanes.tpl from the temp folder into templateInfo and calls openTemplateInfo on
     * it. Errors are logged and templateInfo keeps its previous value. When a template or
     * inspection was loaded before, the menus after the first four are removed and AreaMenuData is
     * cleared first.
     */
    public void loadTemplate(boolean reloadingClient) {
        int numMenus = menuBar.getMenuCount();
        if (clientLoaded) {
            // The loop runs numMenus - 4 times and always removes index 4, so with six menus two
            // are removed and File, Edit, Internet and Report Settings remain. A Help menu added
            // by an earlier load goes with them.
            for (int i = 3; i < numMenus - 1; i++) {
                menuBar.remove(4);
            }
            AreaMenuData.clearAreas();
        }
        try {
            XMLDecoder e = new SafeXMLDecoder(
                    new BufferedInputStream(
                    new FileInputStream(Main.tempDirectory + "/TabbedPanes.tpl")));
            System.out.println("About to call decoder.readObject");
            templateInfo = (TemplateInfo) e.readObject();
            System.out.println("Done calling decoder.readObject");
            // openTemplateInfo runs right after decoding; the callers match the live panels
            // afterwards.
            templateInfo.openTemplateInfo();
        } catch (FileNotFoundException ex) {
            logger.info("File not found. Error loading template: ");
            ex.printStackTrace();
        } catch (IOException ex) {
            logger.info("Error Opening: TabbedPanes");
            ex.printStackTrace();
        } catch (Exception ex) {
            logger.info("Other error occured opening template");
            ex.printStackTrace();
        }


    }

    /**
     * Prepares the window for an inspection. It loads the company settings, chooses the default
     * template on the first call, and unpacks the template unless a saved inspection is open. It
     * then loads the template, restores inserts and the damage and selection table info, and for a
     * new inspection reads the default contract and contacts from ./Data. It ends by adding a Help
     * menu.
     */
    public void reloadTemplateAndClient() {
        logger.info("About to unzip templateZipFile");

        loadCompanyInfoFile();
        //we need a template file to base all of our stuff off of
        System.out.println("OpenedSavedClient: " + openedSavedClient);
        System.out.println("Default Template is: " + companyInfo.getDefaultTemplateName());

        // On the first call the company's default template is used when set and present. Otherwise
        // a message is shown, unless templatePath already names DefaultTemplate.tpz, and the
        // default name is reset to that file.
        if (firstTemplateLoad) {
            if (companyInfo.getDefaultTemplateName().length() > 0 && new File("./Data/" + companyInfo.getDefaultTemplateName()).exists()) {
                System.out.println("The default template exists");
                templatePath = "./Data/" + companyInfo.getDefaultTemplateName();

            } else {
                System.out.println("The default template does not exist");

                if (!templatePath.equals("./Data/DefaultTemplate.tpz")) {  //if we are not already on the fallback default template, show error message and load the fallback template
                    JOptionPane.showMessageDialog(this, "The template you selected as the default does not exist. Loading DefaultTemplate.tpz", "Error Finding Template", JOptionPane.ERROR_MESSAGE);
                    templatePath = "./Data/DefaultTemplate.tpz";
                    companyInfo.setDefaultTemplateName("DefaultTemplate.tpz");
                }
            }
            firstTemplateLoad = false;
        }

        if (!openedSavedClient) { //the template is only unzipped when no saved client was opened
            unzipFile(new File(templatePath));
        }

        int numTabs = 0;

        logger.info("About to loadTemplate");
        loadTemplate(false);


        ArrayList insertsTableInfo = new ArrayList();

        try {

            File file = new File(Main.tempDirectory + "/Inserts.xml");
            XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
            insertsTableInfo = (ArrayList) e.readObject();
            if (insertsTableInfo == null) {
                System.out.println("insertsTableInfo is null!");
            } else {
                Insert.loadInserts(insertsTableInfo);
            }

            e.close();


        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            System.out.println("Error in loading Inserts from saved file");
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Exception in loading Inserts from saved file");
        }
        // Same null-insert removal as in openInspection: the decrement checks the element that
        // moved into the freed slot.
        for (int x = 0; x < Insert.getInserts().size(); x++) {

            if (Insert.getInserts().get(x) == null) {

                System.out.println("Deleting null Insert");

                Insert.deleteInsertAt(x--);
            }
        }

        ArrayList damagePanelTablesInfo = new ArrayList();
        ArrayList selectionPanelTablesInfo = new ArrayList();
        try {
            File file = new File(Main.tempDirectory + "/DamagePanelTables.xml");
            XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
            damagePanelTablesInfo = (ArrayList) e.readObject();

            e.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            logger.info("DamagePanelTablesInfo.xml not found");
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.info("An unexpected error occured");
        }
        try {

            File file = new File(Main.tempDirectory + "/SelectionPanelTables.xml");
            XMLDecoder e = new SafeXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
            selectionPanelTablesInfo = (ArrayList) e.readObject();
            e.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            logger.info("SelectionPanelTables.xml not found");
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.info("An unexpected error occured");
        }
        // Table info is matched to live panels by full name; a panel without saved info keeps the
        // template's defaults.
        Hashtable dpMap = new Hashtable();
        Hashtable spMap = new Hashtable();
        logger.info("damagePanelTablesInfo.size: " + damagePanelTablesInfo.size());
        logger.info("selectionPanelTablesInfo.size:" + selectionPanelTablesInfo.size());

        for (int i = 0; i < damagePanelTablesInfo.size(); i++) {
            dpMap.put(((DamagePanelTableInfo) damagePanelTablesInfo.get(i)).getName(), damagePanelTablesInfo.get(i));
        }
        for (int i = 0; i < selectionPanelTablesInfo.size(); i++) {
            spMap.put(((SelectionPanelTableInfo) selectionPanelTablesInfo.get(i)).getName(), selectionPanelTablesInfo.get(i));
        }
        for (int i = 0; i < DamagePanel2.panels.size(); i++) {
            DamagePanel2 dp1 = (DamagePanel2) DamagePanel2.panels.get(i);
            dp1.updateFullName();
            if (dpMap.containsKey(dp1.fullName)) {
                System.out.println("Damage Panel loading in open client with name " + dp1.fullName + ", " + dp1.id);
                dp1.loadFromTableInfo((DamagePanelTableInfo) dpMap.get(dp1.fullName));
            } else {
                logger.info("Damage Panel not found");
            }
        }
        for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {
            SelectionPanel sp1 = (SelectionPanel) SelectionPanel.allPanels.get(i);
            sp1.updateFullName();
            if (spMap.containsKey(sp1.fullName)) {
                logger.info("Selection Panel loading in open client with name " + sp1.fullName);
                sp1.loadTableInfo((SelectionPanelTableInfo) spMap.get(sp1.fullName));
            } else {
                logger.info("Selection Panel not found");
            }
        }


        // Contract text and contacts come from ./Data only for a new inspection; only a missing
        // file is caught here.
        if (!openedSavedClient) {

            try {
                XMLDecoder e = new XMLDecoder(new BufferedInputStream(
                        new FileInputStream("./Data/Contract.xml")));
                contractPanel.getTextPane().setText((String) e.readObject());
                e.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                logger.info("Contract.xml not found");
            }
            try {
                XMLDecoder e = new XMLDecoder(new BufferedInputStream(
                        new FileInputStream("./Data/Contacts.xml")));
                addressBookPanel.setContacts((ArrayList) e.readObject());
                e.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                logger.info("Contacts.xml not found");
            }
        }

        getJMenuBar().add(buildHelpMenu());

    }

    /**
     * Rebuilds the template archive at templatePath from the temp folder: TabbedPanes.tpl,
     * Inserts.xml, and the damage and selection table info written here, after the company
     * settings are saved. The zip result is not checked; zipFiles shows its own error.
     */
    private void saveAllXmlFiles() {

        ArrayList damagePanelTablesInfo = new ArrayList();
        ArrayList selectionPanelTablesInfo = new ArrayList();
        DamagePanelTableInfo dptInfo = null;
        ArrayList filesToZip = new ArrayList();

        // TabbedPanes.tpl must already be current, which is why both callers run saveTemplateFile
        // first.
        File templateFile = new File(Main.tempDirectory + "/TabbedPanes.tpl");
        filesToZip.add(templateFile);

        System.out.println("About to save Inserts");
        File insertFile = new File(Main.tempDirectory + "/Inserts.xml");
        filesToZip.add(insertFile);
        try {
            XMLEncoder e = new XMLEncoder(
                    new BufferedOutputStream(
                    new FileOutputStream(insertFile)));
            e.writeObject(Insert.getInserts());
            e.close();
        } catch (FileNotFoundException ex) {
            logger.info("Insert File not found. Error: ");
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
            logger.info("Error Saving: " + insertFile);
        }
        System.out.println("About to save " + DamagePanel2.panels.size() + " damage panels");

        logger.info(DamagePanel2.panels.size() + " damage panels----" + DamagePanel2.panels.toString());
        //This block saves all damage panel table info
        for (int i = 0; i < DamagePanel2.panels.size(); i++) {
            damagePanelTablesInfo.add(((DamagePanel2) DamagePanel2.panels.get(i)).getTableInfo());
        }

        File dpFile2 = new File(Main.tempDirectory + "/DamagePanelTables.xml");
        dpFile2.deleteOnExit();
        filesToZip.add(dpFile2);
        try {
            XMLEncoder e = new XMLEncoder(
                    new BufferedOutputStream(
                    new FileOutputStream(dpFile2)));
            e.writeObject(damagePanelTablesInfo);
            e.close();
        } catch (FileNotFoundException ex) {
            logger.info("File not found. Error: ");
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
            logger.info("Error Saving: " + dpFile2);
        }
        //This block saves all selection panel table info
        for (int i = 0; i < SelectionPanel.allPanels.size(); i++) {
            selectionPanelTablesInfo.add(((SelectionPanel) SelectionPanel.allPanels.get(i)).getTableInfo());
        }


        File spFile2 = new File(Main.tempDirectory + "/SelectionPanelTables.xml");
        spFile2.deleteOnExit();
        filesToZip.add(spFile2);
        try {
            XMLEncoder e = new XMLEncoder(
                    new BufferedOutputStream(
                    new FileOutputStream(spFile2)));
            e.writeObject(selectionPanelTablesInfo);
            e.close();
        } catch (FileNotFoundException ex) {
            logger.info("File not found. Error: ");
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
            logger.info("Error Saving: " + spFile2);
        }

        companyInfo.saveCompanyInfo();

        zipFiles(filesToZip, new File(templatePath));
        System.out.println("Finished with SaveXMLConfigFiles");
    }

    /**
     * Encodes companyInfo to XML in memory and writes it encrypted to ./Data/CompanyInfo.enc.
     * loadCompanyInfoFile builds the passphrase the same way; changing either side makes existing
     * files unreadable.
     */
    private void saveCompanyInfoFile() {
        companyInfo.saveCompanyInfo();
        System.out.println("Saving company info, line thickness is: " + companyInfo.getLineThickness());
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            PasswordCipher cipher = new PasswordCipher(DamagePanel2.getUpperTitle() + companyInfoFileName + "!");
            XMLEncoder e = new XMLEncoder(new BufferedOutputStream(output));
            e.writeObject(companyInfo);
            e.close();
            cipher.encrypt(new ByteArrayInputStream(output.toByteArray()),
                    new FileOutputStream("./Data/CompanyInfo.enc"));
        } catch (FileNotFoundException ex) {
            logger.info("File not found. Error: ");
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
            logger.info("Error Saving: CompanyInfo.enc");
        }
    }

    /**
     * Decrypts and decodes the company file into companyInfo, then calls loadCompanyInfo on it.
     * For a new inspection, the client state defaults to the company's state. Errors are printed;
     * a failure while decoding leaves a fresh CompanyInfo in place.
     */
    public void loadCompanyInfoFile() {
        if (new File("Data", companyInfoFileName).exists()) { //only try to open if we have a saved companyInfo file
            try {
                PasswordCipher cipher = new PasswordCipher(DamagePanel2.getUpperTitle() + companyInfoFileName + "!");
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                cipher.decrypt(new FileInputStream("./Data/CompanyInfo.enc"), output);
                XMLDecoder e = new XMLDecoder(new BufferedInputStream(new ByteArrayInputStream(output.toByteArray())));


                companyInfo = new CompanyInfo();
                companyInfo = (CompanyInfo) e.readObject();
                System.out.println("Opening company info, line thickness is: " + companyInfo.getLineThickness());
                companyInfo.loadCompanyInfo();

                if (!openedSavedClient) {
                    ClientInfoPanel.stateCombo.setSelectedItem(companyInfo.getState());
                }

                e.close();
            } catch (FileNotFoundException ex) {
                logger.info("File not found. Error: ");
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // With no file, the current settings are saved first and then loaded. The recursion
            // stops because the inner call happens only after the file exists.
            saveCompanyInfoFile();    //create the file, then load it
            if (new File("Data", companyInfoFileName).exists()) { //a file that could not be written is not looked for again
                loadCompanyInfoFile();
            }
        }
    }

    /**
     * Writes templateInfo to TabbedPanes.tpl in the temp folder after calling saveTemplateInfo.
     * With putTemplateName it first asks for a name and file, rejects empty names and colons,
     * strips ".tpz", asks before replacing a different existing template, and sets templatePath to
     * the chosen file with ".tpz". Returns false only when that prompt is cancelled or rejected;
     * write errors are logged and still return true.
     */
    public boolean saveTemplateFile(boolean putTemplateName) {
        if (putTemplateName) {
            Object[] options = {"Save", "Cancel"};
            TemplateChooser tc = new TemplateChooser(false);
            int n = JOptionPane.showOptionDialog(
                    this,
                    tc,
                    "Save Your Template",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    options,
                    options[0]);
            if (n == 0) {
                templateInfo.setTemplateName(tc.getTemplateName());
                templateInfo.setTemplateDescription(tc.getTemplateDescription());
                if (tc.getSelectedFileName().equals("")) {
                    JOptionPane.showMessageDialog(this, "No template was selected!", "Error", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                File fileTosave = new File("./Data/" + tc.getSelectedFileName());
                if (fileTosave == null) {
                    JOptionPane.showMessageDialog(this, "File name cannot be blank", "Invalid File name", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                int colonItemLocation = fileTosave.getName().indexOf(":");
                logger.info("*********Colon location:" + colonItemLocation);
                if (colonItemLocation != -1) {
                    JOptionPane.showMessageDialog(this, "File name cannot contain a :", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                int extensionIndex = fileTosave.toString().lastIndexOf(".tpz");
                if (extensionIndex != -1) {
                    fileTosave = new File(fileTosave.toString().substring(0, extensionIndex));
                }

                String currentTemplateName;
                // The current file name is taken after the last slash, or after the platform
                // separator for paths from getAbsolutePath; "./Data/Home.tpz" gives "Home.tpz".
                if (templatePath.contains("/")) {
                    currentTemplateName = templatePath.substring(templatePath.lastIndexOf("/") + 1, templatePath.length());
                } else {
                    currentTemplateName = templatePath.substring(templatePath.lastIndexOf(File.separator) + 1, templatePath.length());
                }
                System.out.println("Old Template File Name: " + currentTemplateName + ", New Name: " + fileTosave.getName() + ".tpz");
                // Saving over the template that is already open needs no confirmation.
                if (!currentTemplateName.equals(fileTosave.getName() + ".tpz")) {
                    if (new File(fileTosave.getAbsolutePath() + ".tpz").exists()) {
                        int selection = JOptionPane.showConfirmDialog(this, "<html>The template <b>" + fileTosave.getName() + "</b> already exists," + " are you SURE you want to replace it with the current template?</html>", "Are you sure?", JOptionPane.YES_NO_OPTION);
                        if (selection != JOptionPane.YES_OPTION) { //if they clicked no or closed the dialog
                            return false;
                        }
                    }
                }

                templatePath = fileTosave.getAbsolutePath() + ".tpz";
                logger.info("Saving TEMPLATE: " + templatePath);
            } else {
                return false;
            }
        }
        try {
            XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(Main.tempDirectory + "/TabbedPanes.tpl")));
            templateInfo.saveTemplateInfo();
            e.writeObject(templateInfo);
            e.close();
        } catch (FileNotFoundException ex) {
            logger.info("File not found. Error: ");
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
            logger.info("Error Opening: " + templateFileName);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.info("Some other error saving template: " + ex.getStackTrace().toString());
        }
        return true;
    }

    /**
     * Closes the object input stream; a failure is shown and ends the program with status 1.
     */
    private void closeInput() {
        try {
            objectInput.close();
        } catch (IOException e) {
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this,
                    "Error closing file",
                    "Error",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
    }

    /**
     * Closes the object output stream; a failure is shown and ends the program with status 1.
     */
    private void closeOutput() {
        try {
            objectOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this,
                    "Error closing file",
                    "Error",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
    }

    /**
     * DO_NOTHING_ON_CLOSE keeps the window open unless this method exits, and the company settings
     * are saved before the question. Yes saves the inspection and stays open if that save is
     * cancelled or fails; No exits without saving; Cancel or closing the question returns.
     */
    private void confirmExit(java.awt.event.WindowEvent evt) {
        this.setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
        saveCompanyInfoFile();

        int n = javax.swing.JOptionPane.showConfirmDialog(this, "Would you like to save this client inspection before exiting?");
        logger.info("Exit Choice: " + n);
        if (n == JOptionPane.YES_OPTION) {
            if (!saveInspection(null)) {
                return;
            }
        } else if (n != JOptionPane.NO_OPTION) {
            return;
        }
        // Object streams are closed only if they were opened.
        if (objectInput != null) {
            closeInput();
        }
        if (objectOutput != null) {
            closeOutput();
        }
        System.exit(0);
    }

    private void openTutorials(ActionEvent evt) {
        // Opens the tutorials page in the default browser.
        BrowserLauncher.openUrl("http://www.vendor.example/software-tutorials/");
    }

    private void importInspectVue(ActionEvent evt) {
    }

    private void showInspectorSignature(ActionEvent evt) {
        // Shows the inspector signature panel in an OK-only dialog; nothing is read back here.
        super.setTitle(titlePrefix + "Add Inspector Signature");
        Object[] options = {"OK"};
        JPanel signatureHolderPanel = new JPanel(new BorderLayout());
        SignaturePanel signaturePanel = new SignaturePanel();
        signaturePanel.setMinimumSize(new Dimension(400, 400));
        signaturePanel.setPreferredSize(new Dimension(400, 400));
        signatureHolderPanel.add(signaturePanel, BorderLayout.CENTER);
        int n = JOptionPane.showOptionDialog(this,
                signaturePanel,
                "Add Inspector Signature",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
        }

    }

    private void showIsnLogin(ActionEvent evt) {
        // OK (index 0) stores the ISN username, the password when the field returns one, and the
        // company key in companyInfo.
        super.setTitle(titlePrefix + "Inspection Support Network Login Settings");
        Object[] options = {"OK", "Cancel"};
        IsnLoginPanel isnLoginPanel = new IsnLoginPanel();
        int n = JOptionPane.showOptionDialog(this,
                isnLoginPanel,
                "ISN Login Settings",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
            companyInfo.setISNUsername(isnLoginPanel.isnUsernameField.getText());
            if (isnLoginPanel.isnPasswordField.getPassword() != null) {
                companyInfo.setISNPassword(new String(isnLoginPanel.isnPasswordField.getPassword()));
                logger.info("New password was set");
            }
            companyInfo.setISNCompanyKey(isnLoginPanel.companyKeyField.getText());
        }
    }

    private void importIsnClient(ActionEvent evt) {
        // Only the import button imports clients; the panel is closed however the dialog ends.
        super.setTitle(titlePrefix + "Inspection Support Network Clients");
        Object[] options = {"Import ISN Client", "Close"};
        IsnImportPanel isnPanel = new IsnImportPanel();
        int n = JOptionPane.showOptionDialog(this,
                isnPanel,
                "Import ISN Client",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
            isnPanel.importClients();
        }
        isnPanel.close();

    }

    private void showClientSignature(ActionEvent evt) {
        // Shows the client signature panel in an OK-only dialog; nothing is read back here.
        super.setTitle(titlePrefix + "Add Client Signature");
        Object[] options = {"OK"};
        JPanel signatureHolderPanel = new JPanel(new BorderLayout());
        ClientSignaturePanel signaturePanel = new ClientSignaturePanel();
        signaturePanel.setMinimumSize(new Dimension(400, 400));
        signaturePanel.setPreferredSize(new Dimension(400, 400));
        signatureHolderPanel.add(signaturePanel, BorderLayout.CENTER);
        int n = JOptionPane.showOptionDialog(this,
                signaturePanel,
                "Add Client Signature",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        if (n == 0) {
        }
    }

    /**
     * Asks the graphics environment for the font families once and caches the array in a static
     * field shared by all instances.
     */
    public String[] getFontFamilyNames() {
        if (fontFamilyNames == null) {
            fontFamilyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        }
        return fontFamilyNames;
    }

    private javax.swing.JMenuItem addressBookItem;
    private javax.swing.JButton addressBookButton;
    private javax.swing.JMenuItem clientInfoMenuItem;
    private javax.swing.JMenuItem clientSignatureItem;
    private javax.swing.JButton clientInfoButton;
    private javax.swing.JMenuItem companyInfoItem;
    private javax.swing.JMenuItem companyLogoItem;
    private javax.swing.JButton contractButton;
    private javax.swing.JMenuItem contractItem;

    public javax.swing.JButton copyButton;
    public javax.swing.JButton cutButton;
    private javax.swing.JMenuItem coverFooterItem;
    private javax.swing.JMenuItem documentsItem;
    private javax.swing.JButton editDocumentsButton;
    public JToggleButton editCommentsToggle;
    private javax.swing.JButton editTemplateButton;
    private javax.swing.JMenuItem editTemplateItem;
    private javax.swing.JMenuItem loadLicenseItem;

    private javax.swing.JMenu editMenu;
    private javax.swing.JMenuItem exitItem;
    private javax.swing.JSeparator fileMenuSeparator4;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JSeparator fileMenuSeparator1;
    private javax.swing.JSeparator fileMenuSeparator2;
    private javax.swing.JSeparator fileMenuSeparator3;
    private javax.swing.JSeparator editMenuSeparator;
    private javax.swing.JMenuItem formattingItem;
    private javax.swing.JButton generateReportButton;
    private javax.swing.JMenuItem hipLoginItem;
    private javax.swing.JButton tutorialsButton;
    private javax.swing.JMenu internetMenu;
    private javax.swing.JMenuItem importInspectVueItem;
    private javax.swing.JMenuItem importIsnItem;
    private javax.swing.JMenuItem inspectorSignatureItem;
    private javax.swing.JMenuItem ratingsItem;
    private javax.swing.JMenuItem itemNameFormatItem;
    private javax.swing.JMenuItem isnLoginItem;
    /**
     * Static and public so other code can reach the same menu bar: printReport searches it,
     * loadTemplate trims it, and Help menus are appended to it.
     */
    public static JMenuBar menuBar;
    private javax.swing.JButton openInspectionButton;
    private javax.swing.JButton openTemplateButton;
    private javax.swing.JMenuItem openInspectionItem;
    private javax.swing.JMenuItem openTemplateItem;
    private javax.swing.JMenuItem optionsItem;
    public javax.swing.JButton pasteButton;

    private javax.swing.JMenu reportSettingsMenu;
    private javax.swing.JMenuItem sectionColorsItem;
    private javax.swing.JMenuItem saveInspectionItem;
    private javax.swing.JButton saveInspectionButton;
    private javax.swing.JMenuItem saveTemplateItem;
    private javax.swing.JButton saveTemplateButton;
    /**
     * Static and shared; initComponents creates it and the constructor moves it into the final
     * content pane.
     */
    private static javax.swing.JToolBar toolBar;
    private javax.swing.JSeparator toolbarSeparatorA;
    private javax.swing.JSeparator toolbarSeparatorB;
    private javax.swing.JSeparator toolbarSeparatorC;
    private javax.swing.JSeparator toolbarSeparatorD;
    private javax.swing.JSeparator toolbarSeparatorE;
    private javax.swing.JMenuItem uploadReportItem;
}
