/*
 * A plain bean with a public no-argument constructor and a getter/setter pair for each field,
 * which is the shape XMLEncoder writes and XMLDecoder reads back. XMLEncoder skips properties that
 * still hold the value a new instance has, so null strings and a zero date are not written. On
 * reading, such fields come back as null or 0. The long constructor fills all 22 fields at once in
 * its own parameter order.
 */
package obnolin;

/**
 * One client's details, saved as ClientInfo.xml in the inspection file (.hzf) with XMLEncoder.
 * inspectionDate is in milliseconds; version is the program version that wrote it.
 */
public class ClientInfo {
    /**
     * The String fields start as null, not "", so a property that is never set comes back as null.
     */
    private String address2;
    private String address;
    /**
     * The agent is kept as a display name, not as an address book index.
     */
    private String agentName;
    private String city;
    private String suburb;
    private String email;
    private String firstName;
    private String lastName;
    private String firstName2;
    private String lastName2;
    private String state;
    private String fax;
    private String phone;
    private String zip;
    /**
     * Stays 0 when it is never set.
     */
    private long inspectionDate;
    /**
     * Fee, time, age and size are free text; nothing here parses them as numbers.
     */
    private String inspectionFee;
    private String time;
    private String weather;
    private String age;
    private String sqft;
    private String otherInfo;
    /**
     * The only double field; like the date, it reads 0 when it was not set.
     */
    private double version;

    /**
     * Needed by XMLDecoder, which creates the object first and then calls the setters.
     */
    public ClientInfo() {
    }

    /**
     * Many parameters in a row are Strings, and address2 comes before address, so passing
     * arguments in the wrong order still compiles and silently swaps values.
     */
    public ClientInfo(String address2, String address, String agentName, String city, String suburb, String email, String firstName,
            String lastName, String firstName2, String lastName2, String state, String fax, String phone, String zip, long inspectionDate,
            String inspectionFee, String time, String weather, String age, String sqft, String otherInfo, double version) {
        this.address2 = address2;
        this.address = address;
        this.agentName = agentName;
        this.city = city;
        this.suburb = suburb;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.firstName2 = firstName2;
        this.lastName2 = lastName2;
        this.state = state;
        this.fax = fax;
        this.phone = phone;
        this.zip = zip;
        this.inspectionDate = inspectionDate;
        this.inspectionFee = inspectionFee;
        this.time = time;
        this.weather = weather;
        this.age = age;
        this.sqft = sqft;
        this.otherInfo = otherInfo;
        this.version = version;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getFirstName2() {
        return firstName2;
    }

    public void setFirstName2(String firstName2) {
        this.firstName2 = firstName2;
    }

    public String getLastName2() {
        return lastName2;
    }

    public void setLastName2(String lastName2) {
        this.lastName2 = lastName2;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public long getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(long inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getInspectionFee() {
        return inspectionFee;
    }

    public void setInspectionFee(String inspectionFee) {
        this.inspectionFee = inspectionFee;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSqft() {
        return sqft;
    }

    public void setSqft(String sqft) {
        this.sqft = sqft;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public double getVersion() {
        return version;
    }

    public void setVersion(double version) {
        this.version = version;
    }
}
