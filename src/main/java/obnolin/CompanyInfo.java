/*
 * Holds the inspector's company, address, report, login and photo-editing settings as a bean:
 * private fields with get/set pairs and a no-argument constructor, the shape XMLEncoder and
 * XMLDecoder need to write it and rebuild it property by property. Two methods link it to the
 * Company Information screen through InspectorInfoPanel's static widgets. loadCompanyInfo pushes
 * the fields onto the screen after the bean is read, and saveCompanyInfo pulls the editable ones
 * back before it is written. Both use those static fields directly, so the panel's widgets must
 * exist before either method is called.
 */
package obnolin;

import java.awt.Color;
import java.util.Date;

/**
 * The inspector's company, licence and login settings. HomeInspectorFrame writes it with
 * XMLEncoder, encrypted, to ./Data/CompanyInfo.enc. A new install starts from these defaults, and
 * the inspector name "DEMO VERSION" (or "") runs the program in demo mode (LicenseDialog refuses
 * every licence file in this build). The licensed names and the expiration date are not copied
 * back from the screen by saveCompanyInfo.
 */
public class CompanyInfo {

    /** Read directly by HomeInspectorFrame and SettingsPanel. */
    public String inspectorName = "DEMO VERSION";
    /**
     * Changed only through setCompanyName, which is also how a decoded file replaces this demo
     * default.
     */
    private String companyName = "DEMO VERSION";
    /**
     * Has no initializer, so it starts null, and neither screen method shows or reads it.
     */
    private Date expirationDate;
    private String licenseNumber = "";
    private String address = "";
    private String address2 = "";
    private String city = "";
    private String state = "";
    private String postalCode = "";
    /**
     * Unlike the other address fields this one starts non-empty, so a new install already shows a
     * country after loadCompanyInfo.
     */
    private String country = "United States";
    private String phone = "";
    private String fax = "";
    private String email = "";
    private String website = "";
    private String footerInfo = "";
    /** 0 = month/day/year, 1 = day/month/year, 2 = year/month/day. */
    private int dateFormat = 0;
    /**
     * Neither screen method touches this field or any field below it, so their values change only
     * through their setters.
     */
    private String defaultTemplateName = "DefaultTemplate.tpz";
    private String username = "";
    private String password = "";
    private String ISNUsername = "";
    private String ISNPassword = "";
    private String ISNCompanyKey = "";
    private int lineThickness = 5;
    private Color photoEditingColor = Color.RED;
    private FontInfo photoEditingFont = new FontInfo("Helvetica", java.awt.Font.BOLD, 16, Color.RED, Color.YELLOW);
    private boolean usePhotoTextHighlight = false;

    /**
     * Public and empty so XMLDecoder can create the bean before calling its setters; the field
     * initializers supply every default.
     */
    public CompanyInfo() {
    }

    /** Copies the Company Information screen into this bean (before it is saved). */
    public void saveCompanyInfo() {
        // Reads the widgets in the same order loadCompanyInfo writes them, but skips the inspector
        // and company name fields, whose bean values stay as they were.
        licenseNumber = InspectorInfoPanel.licenseNumberField.getText();
        address = InspectorInfoPanel.addressField.getText();
        address2 = InspectorInfoPanel.address2Field.getText();
        city = InspectorInfoPanel.cityField.getText();
        // getSelectedItem is null when the combo has no selection, and the cast then stores null
        // as the state.
        state = (String) InspectorInfoPanel.stateCombo.getSelectedItem();
        postalCode = InspectorInfoPanel.postalCodeField.getText();
        country = InspectorInfoPanel.countryField.getText();
        phone = InspectorInfoPanel.phoneField.getText();
        fax = InspectorInfoPanel.faxField.getText();
        email = InspectorInfoPanel.emailField.getText();
        website = InspectorInfoPanel.websiteField.getText();
        footerInfo = InspectorInfoPanel.footerInfoField.getText();
        // getSelectedIndex gives -1 when nothing is selected; that -1 is stored and later passed
        // back by loadCompanyInfo, where JComboBox treats it as clearing the selection.
        dateFormat = InspectorInfoPanel.dateFormatCombo.getSelectedIndex();
    }

    /** Shows this bean on the Company Information screen (after it is loaded). */
    public void loadCompanyInfo() {
        // Each setText replaces the widget's current text, so anything typed on the screen but not
        // yet saved is lost when this runs.
        InspectorInfoPanel.inspectorNameField.setText(inspectorName);
        InspectorInfoPanel.companyNameField.setText(companyName);
        InspectorInfoPanel.licenseNumberField.setText(licenseNumber);
        InspectorInfoPanel.addressField.setText(address);
        InspectorInfoPanel.address2Field.setText(address2);
        InspectorInfoPanel.cityField.setText(city);
        // If the stored state is not one of the combo's items and the combo is not editable,
        // setSelectedItem keeps the previous selection, so the screen can show a state other than
        // the stored one.
        InspectorInfoPanel.stateCombo.setSelectedItem(state);
        InspectorInfoPanel.postalCodeField.setText(postalCode);
        InspectorInfoPanel.countryField.setText(country);
        InspectorInfoPanel.phoneField.setText(phone);
        InspectorInfoPanel.faxField.setText(fax);
        InspectorInfoPanel.emailField.setText(email);
        InspectorInfoPanel.websiteField.setText(website);
        InspectorInfoPanel.footerInfoField.setText(footerInfo);
        // setSelectedIndex throws IllegalArgumentException for a value below -1 or at least the
        // item count, so an out-of-range dateFormat stops here, after every other widget is
        // filled.
        InspectorInfoPanel.dateFormatCombo.setSelectedIndex(dateFormat);
    }

    public String getInspectorName() {
        return inspectorName;
    }

    public void setInspectorName(String inspectorName) {
        this.inspectorName = inspectorName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /** null means the licence does not expire. */
    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** Also the default state of a new client. */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /** "United States", "New Zealand" or another country: picks the address order in the report. */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFooterInfo() {
        return footerInfo;
    }

    public void setFooterInfo(String footerInfo) {
        this.footerInfo = footerInfo;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDefaultTemplateName() {
        return defaultTemplateName;
    }

    public void setDefaultTemplateName(String defaultTemplateName) {
        this.defaultTemplateName = defaultTemplateName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getISNUsername() {
        return ISNUsername;
    }

    public void setISNUsername(String ISNUsername) {
        this.ISNUsername = ISNUsername;
    }

    public String getISNPassword() {
        return ISNPassword;
    }

    public void setISNPassword(String ISNPassword) {
        this.ISNPassword = ISNPassword;
    }

    public String getISNCompanyKey() {
        return ISNCompanyKey;
    }

    public void setISNCompanyKey(String ISNCompanyKey) {
        this.ISNCompanyKey = ISNCompanyKey;
    }

    public int getLineThickness() {
        return lineThickness;
    }

    public void setLineThickness(int lineThickness) {
        this.lineThickness = lineThickness;
    }

    public Color getPhotoEditingColor() {
        return photoEditingColor;
    }

    public void setPhotoEditingColor(Color photoEditingColor) {
        this.photoEditingColor = photoEditingColor;
    }

    /** The stored object itself: callers change it in place. */
    public FontInfo getPhotoEditingFont() {
        return photoEditingFont;
    }

    public void setPhotoEditingFont(FontInfo photoEditingFont) {
        this.photoEditingFont = photoEditingFont;
    }

    /**
     * Uses the get prefix for a boolean; java.beans introspection accepts get as well as is, so
     * XMLEncoder still pairs it with setUsePhotoTextHighlight.
     */
    public boolean getUsePhotoTextHighlight() {
        return usePhotoTextHighlight;
    }

    public void setUsePhotoTextHighlight(boolean usePhotoTextHighlight) {
        this.usePhotoTextHighlight = usePhotoTextHighlight;
    }
}
