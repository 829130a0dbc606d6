/*
 * Stores one address book contact as a bean of seventeen String properties, each with a get/set
 * pair, plus getFullName for display; the public no-argument constructor and the accessors let
 * XMLEncoder write it and XMLDecoder rebuild it.
 */
package obnolin;

/**
 * One address book entry (a real estate agent), kept in ./Data/Contacts.xml with XMLEncoder.
 */
public class Contact {
    /**
     * Every field starts as the empty string rather than null, so a new Contact yields text from
     * each getter; a setter given null stores null.
     */
    private String firstName = "";
    private String lastName = "";
    private String companyName = "";
    private String workPhone = "";
    private String workFax = "";
    private String homePhone = "";
    private String homeFax = "";
    private String cellPhone = "";
    private String pager = "";
    private String address = "";
    private String address2 = "";
    private String city = "";
    private String state = "";
    /**
     * Named zip here, while CompanyInfo calls the same kind of value postalCode; the XML property
     * name follows this field's getter and setter.
     */
    private String zip = "";
    private String email = "";
    private String website = "";
    private String notes = "";

    /**
     * XMLDecoder calls this and then the setter for each stored property; XMLEncoder leaves out
     * properties still at their defaults, so those keep the empty string.
     */
    public Contact() {
    }

    /** The name shown in the client's agent list. */
    public String getFullName() {
        // Joins the names with one space, and trim removes that space when a part is empty: first
        // "A" and last "" give "A ", trimmed to "A"; both empty give "". A null part becomes the
        // text "null" through string concatenation.
        return (firstName + " " + lastName).trim();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getWorkFax() {
        return workFax;
    }

    public void setWorkFax(String workFax) {
        this.workFax = workFax;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getHomeFax() {
        return homeFax;
    }

    public void setHomeFax(String homeFax) {
        this.homeFax = homeFax;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getPager() {
        return pager;
    }

    public void setPager(String pager) {
        this.pager = pager;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
