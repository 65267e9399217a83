/*
 * Holds one grower's personal, identity, contact and address details as text, along with a role,
 * club and sync state, through plain getter and setter pairs that do no checks or conversions.
 * Each private field stays null until its setter runs. Role, club and sync_status start with fixed
 * values, so a new object reports "0", an empty club and "Synced". Setters store whatever they
 * get, including null or empty strings, and getters return that same reference.
 */
package com.evveza.ibuy.Models;

public class Grower {

    /**
     * Every field from here to Town is a String that starts null; dates, phone numbers and codes
     * are kept as the text given, so callers must do any parsing or validation.
     */
    private String AccountType;
    private String Country;
    private String DateOfBirth;
    private String Disability;
    private String District;
    private String FirstName;
    private String GovernmentID;
    private String ID;
    private String MaritalStatus;
    private String MiddleName;
    private String MobilePhone;
    private String Nationality;
    private String PlaceOfBirth;
    private String PostalCode;
    private String PrivateEmail;
    private String Province;
    private String Sex;
    private String ShortID;
    private String Status;
    private String StreetName;
    private String Surname;
    private String TBZNO;
    private String TPIN;
    private String Town;

    /**
     * Starts as the text "0" rather than null, so getRole returns a non-null value until setRole
     * is called with null.
     */
    private String role = "0";

    /**
     * Public as well as reachable through getClub and setClub, so code can change it either way;
     * it starts empty, not null.
     */
    public String club = "";
    /**
     * Starts as "Synced", unlike the "Local" default on Input and InspectionPhoto, so a new Grower
     * reads as already in sync until setSync_status changes it.
     */
    public String sync_status = "Synced";

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would only overwrite the parameter.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGovernmentID() {
        return GovernmentID;
    }

    public void setGovernmentID(String governmentID) {
        GovernmentID = governmentID;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getPlaceOfBirth() {
        return PlaceOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        PlaceOfBirth = placeOfBirth;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getDisability() {
        return Disability;
    }

    public void setDisability(String disability) {
        Disability = disability;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getPrivateEmail() {
        return PrivateEmail;
    }

    public void setPrivateEmail(String privateEmail) {
        PrivateEmail = privateEmail;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getShortID() {
        return ShortID;
    }

    public void setShortID(String shortID) {
        ShortID = shortID;
    }

    public String getTBZNO() {
        return TBZNO;
    }

    /**
     * Same shadowing as in setID: without this. the TBZNO field would stay unchanged.
     */
    public void setTBZNO(String TBZNO) {
        this.TBZNO = TBZNO;
    }

    public String getTPIN() {
        return TPIN;
    }

    public void setTPIN(String TPIN) {
        this.TPIN = TPIN;
    }

    /**
     * Reads the same public field that callers may also write directly, so both paths see one
     * value.
     */
    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }
}
