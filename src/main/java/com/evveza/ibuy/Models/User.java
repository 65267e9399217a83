/*
 * ObjectBox entity holding a person's profile: name parts and joined name, contact and location
 * details, identity numbers, image references and a sync status. The no-argument constructor marks
 * a record "Local". The Grower constructor copies grower fields, builds the joined name and marks
 * the record "Synced". Every other member is a plain getter or setter with no checks on the
 * values.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class User {
    /**
     * ObjectBox id; it is 0 on a new object, and ObjectBox assigns a fresh id when such an object
     * is put.
     */
    @Id
    public long id;

    /**
     * The name parts default to null; of the two constructors, only the Grower one fills them.
     */
    public String FirstName= null;
    public String MiddleName= null;
    public String Surname= null;

    /**
     * Role, region and status are reached only through their getters and setters; the Grower
     * constructor fills status but leaves role and region null.
     */
    private String role=null;
    private String region=null;
    private String status=null;

    /**
     * Name holds the joined full name; setName replaces it without touching the name parts, so the
     * two can disagree.
     */
    private String Name=null;
    private String Town=null;
    private String Type=null;
    private String Phone=null;
    private String Location=null;
    private String Email=null;
    private String Gender=null;
    private String Address=null;
    private String District=null;
    private String Province=null;
    private String Country=null;
    /**
     * Username and uid both take the grower ID in the Grower constructor; the no-argument
     * constructor leaves both null.
     */
    private String Username=null;
    public String uid=null;
    public String nrc=null;
    public String idImage=null;
    public String profileImage=null;
    public String created_by=null;
    public String dob=null;
    public String club=null;

    /**
     * Has no initializer; each constructor gives it a value, "Local" or "Synced".
     */
    public  String sync_status;

    /**
     * Leaves id at 0 and every other field null except sync_status.
     */
    public User (){
        sync_status="Local";
    }
    /**
     * Maps grower fields under new names: account type to Type, mobile phone to Phone, private
     * email to Email, sex to Gender, street name to Address, government ID to nrc. Location, role,
     * region, images and created_by stay null. A null grower throws NullPointerException on the
     * first getter call.
     */
    public User(Grower grower){
        status=grower.getStatus();
        FirstName=grower.getFirstName();
        MiddleName=grower.getMiddleName();
        Surname=grower.getSurname();
        // A null middle name is left out: first "A", middle null, surname "B" gives "A B".
        // A null first name or surname still becomes the text "null". An empty middle name leaves two spaces.
        Name=grower.getFirstName()+" "+(grower.getMiddleName()==null ? "" : grower.getMiddleName()+" ")+grower.getSurname();
        Town=grower.getTown();
        Type=grower.getAccountType();
        Phone=grower.getMobilePhone();
        Email=grower.getPrivateEmail();
        Gender=grower.getSex();
        Address=grower.getStreetName();
        District=grower.getDistrict();
        Province=grower.getProvince();
        Country=grower.getCountry();
        Username=grower.getID();
        uid=grower.getID();
        nrc=grower.getGovernmentID();
        sync_status="Synced";
        dob=grower.getDateOfBirth();
        // club is read directly from the Grower field, not through a getter.
        club=grower.club;
    }

    public String getSync_status() {
        return sync_status;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getIdImage() {
        return idImage;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNrc() {
        return nrc;
    }

    public void setNrc(String nrc) {
        this.nrc = nrc;
    }

    /**
     * Returns the stored joined name, not a fresh join of FirstName, MiddleName and Surname.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    /**
     * Username is not kept in step with uid; setting one leaves the other unchanged.
     */
    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
