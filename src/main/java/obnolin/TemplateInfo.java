/*
 * Holds one template's report settings as a JavaBean. Every saved value is a field with a public
 * getter and setter pair, and both this class and AreaInfo have public no-argument constructors,
 * which XMLDecoder needs to rebuild them. The field initializers are the defaults a new template
 * starts with, and any property missing from a decoded file keeps its default. The
 * document-location helpers filter the String[3] entries by placement and pane id.
 * openTemplateInfo and saveTemplateInfo move the area list between this bean and the static
 * AreaMenuData list, so saveTemplateInfo reflects whatever areas are live when it runs.
 */
package obnolin;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * TemplateInfo
 *
 * The template, saved with XMLEncoder as TabbedPanes.tpl inside the .tpz (and inside each client
 * file). It holds the report options, colours and fonts, the rating names, the document
 * placements, the menus shown after "Report Settings" and the areas (report sections) with their
 * pages and panel names. The comment lists of the panels are kept in DamagePanelTables.xml and
 * SelectionPanelTables.xml, matched by full name.
 *
 * openTemplateInfo() builds the live areas, cards and menus from this bean after decoding, and
 * saveTemplateInfo() copies the live structure back before encoding. Both run while Main.frame may
 * still be null, so they use the statics of HomeInspectorFrame only.
 *
 * Some values are also read as fields by the report code; each such field is the one behind its
 * getter and setter.
 */
public class TemplateInfo {

    /**
     * Both start as empty strings rather than null; a decoded file can still set null, which
     * TemplateChooser checks for.
     */
    String templateName = "";
    String templateDescription = "";
    boolean pdfEncryption = false;
    int reportHeaderLayout = 0;
    int logoAlignment = 1;
    boolean printLogoAtBottom = false;
    boolean printCompanyNameOnCover = true;
    String coverTitle = "Property Inspection Report";
    boolean printAgentInfo = false;
    boolean texasCoverPage = false;
    /**
     * Entries must be String[3] arrays, since getDocumentFileNames casts each element and reads
     * indexes 0 to 2.
     */
    ArrayList documentLocations = new ArrayList();
    boolean printReportPagesContinuously = false;
    boolean useRomanNumerals = true;
    boolean useAlphabetForItems = false;
    boolean indentItemDescription = false;
    boolean printDescriptionWithNoComments = false;
    boolean printItemsWithNoComments = false;
    /**
     * The same dark blue default (RGB 0, 51, 102) is used for the report border, the header
     * background, the summary colours and each AreaInfo, so a new template starts with one colour
     * scheme.
     */
    Color borderColor = new Color(0, 51, 102);
    Color headerBackgroundColor = new Color(0, 51, 102);
    Color headerFontColor = Color.WHITE;
    int borderThickness = 1;
    /**
     * Each report font starts as Helvetica at a fixed style and point size, with two colours
     * passed to FontInfo; among these only itemNameFont has a non-white second colour, light grey
     * 220, 220, 220.
     */
    FontInfo reportTitleFont = new FontInfo("Helvetica", Font.BOLD, 24, Color.BLACK, Color.WHITE);
    FontInfo coverCompanyFont = new FontInfo("Helvetica", Font.BOLD, 20, Color.WHITE, Color.WHITE);
    FontInfo itemNameFont = new FontInfo("Helvetica", Font.BOLD, 11, Color.BLACK, new Color(220, 220, 220));
    FontInfo selectionFont = new FontInfo("Helvetica", Font.PLAIN, 10, Color.BLACK, Color.WHITE);
    FontInfo selectionDescriptionFont = new FontInfo("Helvetica", Font.BOLD, 10, Color.BLACK, Color.WHITE);
    FontInfo damageNormalFont = new FontInfo("Helvetica", Font.PLAIN, 10, Color.BLACK, Color.WHITE);
    /**
     * The only difference from damageNormalFont is the red first colour.
     */
    FontInfo damageSeriousFont = new FontInfo("Helvetica", Font.PLAIN, 10, Color.RED, Color.WHITE);
    FontInfo damageDescriptionFont = new FontInfo("Helvetica", Font.BOLD, 10, Color.BLACK, Color.WHITE);
    FontInfo photoCaptionFont = new FontInfo("Helvetica", Font.PLAIN, 9, Color.BLACK, Color.WHITE);
    boolean printSummary = true;
    String summaryTitle = "Summary";
    boolean summaryAtEnd = false;
    FontInfo summaryFont = new FontInfo("Helvetica", Font.BOLD, 16, Color.BLACK, Color.WHITE);
    Color summaryBorderColor = new Color(0, 51, 102);
    Color summaryBackgroundColor = new Color(0, 51, 102);
    Color summaryHeaderFontColor = Color.WHITE;
    boolean showRatings = false;
    /**
     * Copied into a new ArrayList because Arrays.asList returns a fixed-size list, which could not
     * be added to or removed from; the five defaults end with an empty name.
     */
    ArrayList ratingNames = new ArrayList(Arrays.asList(new String[]{"I", "NI", "NP", "D", ""}));
    Color ratingColor = Color.BLACK;
    int ratingSpacing = 2;
    int damagePanelDefaultNumColumns = 0;
    int damagePanelDefaultSeparator = 0;
    int selectionPanelDefaultNumColumns = 0;
    int selectionPanelDefaultSeparator = 0;
    int photoReportLayout = 0;
    /**
     * menus holds MenuClass objects and areaList holds AreaInfo objects; openTemplateInfo casts
     * each element to that type.
     */
    ArrayList menus = new ArrayList();
    ArrayList areaList = new ArrayList();

    public TemplateInfo() {
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateDescription() {
        return templateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public boolean getPdfEncryption() {
        return pdfEncryption;
    }

    public void setPdfEncryption(boolean pdfEncryption) {
        this.pdfEncryption = pdfEncryption;
    }

    public int getReportHeaderLayout() {
        return reportHeaderLayout;
    }

    public void setReportHeaderLayout(int reportHeaderLayout) {
        this.reportHeaderLayout = reportHeaderLayout;
    }

    public int getLogoAlignment() {
        return logoAlignment;
    }

    public void setLogoAlignment(int logoAlignment) {
        this.logoAlignment = logoAlignment;
    }

    public boolean getPrintLogoAtBottom() {
        return printLogoAtBottom;
    }

    public void setPrintLogoAtBottom(boolean printLogoAtBottom) {
        this.printLogoAtBottom = printLogoAtBottom;
    }

    public boolean getPrintCompanyNameOnCover() {
        return printCompanyNameOnCover;
    }

    public void setPrintCompanyNameOnCover(boolean printCompanyNameOnCover) {
        this.printCompanyNameOnCover = printCompanyNameOnCover;
    }

    public String getCoverTitle() {
        return coverTitle;
    }

    public void setCoverTitle(String coverTitle) {
        this.coverTitle = coverTitle;
    }

    public boolean getPrintAgentInfo() {
        return printAgentInfo;
    }

    public void setPrintAgentInfo(boolean printAgentInfo) {
        this.printAgentInfo = printAgentInfo;
    }

    public boolean getTexasCoverPage() {
        return texasCoverPage;
    }

    public void setTexasCoverPage(boolean texasCoverPage) {
        this.texasCoverPage = texasCoverPage;
    }

    /**
     * Returns the list itself, not a copy, so a caller that adds or removes entries changes what
     * is saved and what the document-name lookups return.
     */
    public ArrayList getDocumentLocations() {
        return documentLocations;
    }

    public void setDocumentLocations(ArrayList documentLocations) {
        this.documentLocations = documentLocations;
    }

    public boolean getPrintReportPagesContinuously() {
        return printReportPagesContinuously;
    }

    public void setPrintReportPagesContinuously(boolean printReportPagesContinuously) {
        this.printReportPagesContinuously = printReportPagesContinuously;
    }

    public boolean getUseRomanNumerals() {
        return useRomanNumerals;
    }

    public void setUseRomanNumerals(boolean useRomanNumerals) {
        this.useRomanNumerals = useRomanNumerals;
    }

    /**
     * The accessors are named AlphabetForItems while the field is useAlphabetForItems, so bean
     * introspection, and with it the saved XML, uses the property name alphabetForItems.
     */
    public boolean getAlphabetForItems() {
        return useAlphabetForItems;
    }

    public void setAlphabetForItems(boolean useAlphabetForItems) {
        this.useAlphabetForItems = useAlphabetForItems;
    }

    public boolean getIndentItemDescription() {
        return indentItemDescription;
    }

    public void setIndentItemDescription(boolean indentItemDescription) {
        this.indentItemDescription = indentItemDescription;
    }

    public boolean getPrintDescriptionWithNoComments() {
        return printDescriptionWithNoComments;
    }

    public void setPrintDescriptionWithNoComments(boolean printDescriptionWithNoComments) {
        this.printDescriptionWithNoComments = printDescriptionWithNoComments;
    }

    public boolean getPrintItemsWithNoComments() {
        return printItemsWithNoComments;
    }

    public void setPrintItemsWithNoComments(boolean printItemsWithNoComments) {
        this.printItemsWithNoComments = printItemsWithNoComments;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public Color getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public void setHeaderBackgroundColor(Color headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public Color getHeaderFontColor() {
        return headerFontColor;
    }

    public void setHeaderFontColor(Color headerFontColor) {
        this.headerFontColor = headerFontColor;
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
    }

    public FontInfo getReportTitleFont() {
        return reportTitleFont;
    }

    public void setReportTitleFont(FontInfo reportTitleFont) {
        this.reportTitleFont = reportTitleFont;
    }

    public FontInfo getCoverCompanyFont() {
        return coverCompanyFont;
    }

    public void setCoverCompanyFont(FontInfo coverCompanyFont) {
        this.coverCompanyFont = coverCompanyFont;
    }

    public FontInfo getItemNameFont() {
        return itemNameFont;
    }

    public void setItemNameFont(FontInfo itemNameFont) {
        this.itemNameFont = itemNameFont;
    }

    public FontInfo getSelectionFont() {
        return selectionFont;
    }

    public void setSelectionFont(FontInfo selectionFont) {
        this.selectionFont = selectionFont;
    }

    public FontInfo getSelectionDescriptionFont() {
        return selectionDescriptionFont;
    }

    public void setSelectionDescriptionFont(FontInfo selectionDescriptionFont) {
        this.selectionDescriptionFont = selectionDescriptionFont;
    }

    public FontInfo getDamageNormalFont() {
        return damageNormalFont;
    }

    public void setDamageNormalFont(FontInfo damageNormalFont) {
        this.damageNormalFont = damageNormalFont;
    }

    public FontInfo getDamageSeriousFont() {
        return damageSeriousFont;
    }

    public void setDamageSeriousFont(FontInfo damageSeriousFont) {
        this.damageSeriousFont = damageSeriousFont;
    }

    public FontInfo getDamageDescriptionFont() {
        return damageDescriptionFont;
    }

    public void setDamageDescriptionFont(FontInfo damageDescriptionFont) {
        this.damageDescriptionFont = damageDescriptionFont;
    }

    public FontInfo getPhotoCaptionFont() {
        return photoCaptionFont;
    }

    public void setPhotoCaptionFont(FontInfo photoCaptionFont) {
        this.photoCaptionFont = photoCaptionFont;
    }

    public boolean getPrintSummary() {
        return printSummary;
    }

    public void setPrintSummary(boolean printSummary) {
        this.printSummary = printSummary;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    public boolean getSummaryAtEnd() {
        return summaryAtEnd;
    }

    public void setSummaryAtEnd(boolean summaryAtEnd) {
        this.summaryAtEnd = summaryAtEnd;
    }

    public FontInfo getSummaryFont() {
        return summaryFont;
    }

    public void setSummaryFont(FontInfo summaryFont) {
        this.summaryFont = summaryFont;
    }

    public Color getSummaryBorderColor() {
        return summaryBorderColor;
    }

    public void setSummaryBorderColor(Color summaryBorderColor) {
        this.summaryBorderColor = summaryBorderColor;
    }

    public Color getSummaryBackgroundColor() {
        return summaryBackgroundColor;
    }

    public void setSummaryBackgroundColor(Color summaryBackgroundColor) {
        this.summaryBackgroundColor = summaryBackgroundColor;
    }

    public Color getSummaryHeaderFontColor() {
        return summaryHeaderFontColor;
    }

    public void setSummaryHeaderFontColor(Color summaryHeaderFontColor) {
        this.summaryHeaderFontColor = summaryHeaderFontColor;
    }

    public boolean getShowRatings() {
        return showRatings;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    /**
     * Also returns the list itself, so edits to it change the saved rating names directly.
     */
    public ArrayList getRatingNames() {
        return ratingNames;
    }

    public void setRatingNames(ArrayList ratingNames) {
        this.ratingNames = ratingNames;
    }

    public Color getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(Color ratingColor) {
        this.ratingColor = ratingColor;
    }

    public int getRatingSpacing() {
        return ratingSpacing;
    }

    public void setRatingSpacing(int ratingSpacing) {
        this.ratingSpacing = ratingSpacing;
    }

    public int getDamagePanelDefaultNumColumns() {
        return damagePanelDefaultNumColumns;
    }

    public void setDamagePanelDefaultNumColumns(int damagePanelDefaultNumColumns) {
        this.damagePanelDefaultNumColumns = damagePanelDefaultNumColumns;
    }

    public int getDamagePanelDefaultSeparator() {
        return damagePanelDefaultSeparator;
    }

    public void setDamagePanelDefaultSeparator(int damagePanelDefaultSeparator) {
        this.damagePanelDefaultSeparator = damagePanelDefaultSeparator;
    }

    public int getSelectionPanelDefaultNumColumns() {
        return selectionPanelDefaultNumColumns;
    }

    public void setSelectionPanelDefaultNumColumns(int selectionPanelDefaultNumColumns) {
        this.selectionPanelDefaultNumColumns = selectionPanelDefaultNumColumns;
    }

    public int getSelectionPanelDefaultSeparator() {
        return selectionPanelDefaultSeparator;
    }

    public void setSelectionPanelDefaultSeparator(int selectionPanelDefaultSeparator) {
        this.selectionPanelDefaultSeparator = selectionPanelDefaultSeparator;
    }

    public int getPhotoReportLayout() {
        return photoReportLayout;
    }

    public void setPhotoReportLayout(int photoReportLayout) {
        this.photoReportLayout = photoReportLayout;
    }

    /**
     * Returned as the field itself; openTemplateInfo iterates this list to build the menu bar.
     */
    public ArrayList getMenus() {
        return menus;
    }

    public void setMenus(ArrayList menus) {
        this.menus = menus;
    }

    /**
     * Each saveTemplateInfo call replaces the list, so a reference obtained before saving no
     * longer matches the saved areas.
     */
    public ArrayList getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList areaList) {
        this.areaList = areaList;
    }

    /**
     * Each document location is a String[3]: {file name in ./Data/Documents, "Before" or "On", pane
     * id}. The pane id is an area's pane id, "Summary" or "In Texas Intro".
     */
    public ArrayList getDocumentFileNamesBeforePaneID(String paneId) {
        return getDocumentFileNames("Before", paneId);
    }

    public ArrayList getDocumentFileNamesOnPaneID(String paneId) {
        return getDocumentFileNames("On", paneId);
    }

    /**
     * Scans every location in list order and keeps the file names whose placement and pane id both
     * match exactly; the result is a new list, empty when nothing matches. For example, with
     * entries {a.pdf, Before, Summary} and {b.pdf, On, Summary}, asking for Before and Summary
     * yields [a.pdf].
     */
    ArrayList getDocumentFileNames(String where, String paneId) {
        ArrayList names = new ArrayList();
        for (int i = 0; i < documentLocations.size(); i++) {
            String[] location = (String[]) documentLocations.get(i);
            // equals is case-sensitive, so the stored placement must read exactly Before or On, as
            // the two public wrappers pass it.
            if (location[1].equals(where) && location[2].equals(paneId)) {
                names.add(location[0]);
            }
        }
        return names;
    }

    /**
     * Builds the areas (each one a card of HomeInspectorFrame.cardPanel named by its card number)
     * in print order, then adds the menus to the end of HomeInspectorFrame.menuBar. A menu item
     * shows the card named by its card number, or by its text when it is kept as a plain String
     * ("Add/Review Photos").
     */
    public void openTemplateInfo() {
        // The areaList order decides both the order of AreaMenuData.areas and the order in which
        // the cards are added.
        for (int i = 0; i < areaList.size(); i++) {
            AreaInfo info = (AreaInfo) areaList.get(i);
            AreaMenuData area = new AreaMenuData(info);
            // Appended to the static AreaMenuData.areas; nothing here clears areas, cards or menus
            // left from an earlier template.
            AreaMenuData.areas.add(area);
            // hidden until its menu shows it, and laid out below, as at start-up, so its panels
            // read their real sizes when first shown
            area.setVisible(false);
            // The constraint string is the card number as text, so an area with card number 3 is
            // added as card "3", the name a menu item uses to show it.
            HomeInspectorFrame.cardPanel.add(area, String.valueOf(info.getCardNumber()));
        }
        HomeInspectorFrame.cardPanel.validate();
        // Menus are appended after whatever the menu bar already holds, in list order.
        for (int i = 0; i < menus.size(); i++) {
            MenuClass menuClass = (MenuClass) menus.get(i);
            JMenu menu = new JMenu(menuClass.getName());
            for (int j = 0; j < menuClass.getMenuItems().size(); j++) {
                JMenuItem item = menuClass.getMenuItemAt(j);
                item.addActionListener(HomeInspectorFrame.menuActionListener);
                menu.add(item);
            }
            HomeInspectorFrame.menuBar.add(menu);
        }
    }

    /**
     * Copies the areas in their current print order, with their settings, pages and panel names
     * and ids, into areaList. The menus are kept as they were loaded.
     */
    public void saveTemplateInfo() {
        // Builds a new list instead of clearing the old one, so an AreaInfo list handed out
        // earlier, such as the one openTemplateInfo iterated, stays unchanged.
        areaList = new ArrayList();
        for (int i = 0; i < AreaMenuData.getAreaCount(); i++) {
            areaList.add(AreaMenuData.getArea(i).getAreaInfo());
        }
    }

    /**
     * AreaInfo
     *
     * The saved form of one area (AreaMenuData): its name (the prefix of its panels' full names),
     * title, pane id, card number, print flag, colours, heading font and pages.
     */
    public static class AreaInfo {

        String name = "";
        String title = "";
        String paneId = "";
        /**
         * openTemplateInfo turns this into the card name, e.g. 0 becomes "0".
         */
        int cardNumber = 0;
        /**
         * New areas start marked for printing.
         */
        boolean printed = true;
        /**
         * Same dark blue and white defaults as the report-wide colours, so a new area matches the
         * template's defaults.
         */
        Color borderColor = new Color(0, 51, 102);
        Color headerBackgroundColor = new Color(0, 51, 102);
        Color headerFontColor = Color.WHITE;
        /**
         * The section heading font starts larger than the report fonts, bold at 18 points.
         */
        FontInfo sectionFont = new FontInfo("Helvetica", Font.BOLD, 18, Color.BLACK, Color.WHITE);
        ArrayList pages = new ArrayList();

        /**
         * The class is static and has a public no-argument constructor, so XMLDecoder can create
         * an AreaInfo without an enclosing TemplateInfo instance.
         */
        public AreaInfo() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPaneId() {
            return paneId;
        }

        public void setPaneId(String paneId) {
            this.paneId = paneId;
        }

        public int getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(int cardNumber) {
            this.cardNumber = cardNumber;
        }

        /**
         * Uses the is form of a boolean getter, which introspection accepts just like the get form
         * used by the outer class.
         */
        public boolean isPrinted() {
            return printed;
        }

        public void setPrinted(boolean printed) {
            this.printed = printed;
        }

        public Color getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(Color borderColor) {
            this.borderColor = borderColor;
        }

        public Color getHeaderBackgroundColor() {
            return headerBackgroundColor;
        }

        public void setHeaderBackgroundColor(Color headerBackgroundColor) {
            this.headerBackgroundColor = headerBackgroundColor;
        }

        public Color getHeaderFontColor() {
            return headerFontColor;
        }

        public void setHeaderFontColor(Color headerFontColor) {
            this.headerFontColor = headerFontColor;
        }

        public FontInfo getSectionFont() {
            return sectionFont;
        }

        public void setSectionFont(FontInfo sectionFont) {
            this.sectionFont = sectionFont;
        }

        public ArrayList getPages() {
            return pages;
        }

        public void setPages(ArrayList pages) {
            this.pages = pages;
        }
    }
}
