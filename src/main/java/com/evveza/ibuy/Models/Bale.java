/*
 * Mutable record for one bale, holding identity, grower and buyer links, weight, grading, pricing,
 * dates, status and quality checks, each behind a plain getter and setter. Setters store values
 * exactly as given, with no validation and no cross-field updates, so changing weight or unit
 * price leaves balePrice untouched. Numeric and boolean fields are primitives that read 0 or false
 * until set, while string fields read null.
 */
package com.evveza.ibuy.Models;

public class Bale {
    /**
     * Starts at 0; nothing in this class assigns it.
     */
    private long id;
    private String localTicket;
    private String growerID;
    /**
     * Weight and prices are float, which holds about seven significant digits: 1234.56f is stored
     * as 1234.56005859375, so totals summed over many bales can drift from exact decimal sums.
     */
    private float baleWeight;
    private String baleClass;
    private String gradeInternational;
    /**
     * Dates are kept as strings in whatever format the caller supplies; no parsing or ordering
     * happens here.
     */
    private String baleAddedDate;
    private String baleFloorDate;
    private String baleSoldDate;
    private String buyerID;
    private float unitPrice;
    private float balePrice;
    /**
     * userID and batchID are int while growerID, buyerID and sellerID are strings, so ids of
     * different kinds cannot be compared without conversion.
     */
    private int userID;
    private String location;
    private int batchID;
    /**
     * Free text; the class enforces no set of allowed values and no order of transitions.
     */
    private String baleStatus;
    private String sellerID;
    private String type;
    private String currency;
    private String comment;
    // moisture stored as float, ntrm/op as text; boolean reject flag for rejected bales
    private float moisture;
    private String ntrm;
    private String op;
    /**
     * Reads false until setReject(true) is called, so a new bale is never marked rejected by
     * default.
     */
    private boolean reject;
    private String floor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalTicket() {
        return localTicket;
    }

    public void setLocalTicket(String localTicket) {
        this.localTicket = localTicket;
    }

    public String getGrowerID() {
        return growerID;
    }

    public void setGrowerID(String growerID) {
        this.growerID = growerID;
    }

    public float getBaleWeight() {
        return baleWeight;
    }

    public void setBaleWeight(float baleWeight) {
        this.baleWeight = baleWeight;
    }

    public String getBaleClass() {
        return baleClass;
    }

    public void setBaleClass(String baleClass) {
        this.baleClass = baleClass;
    }

    public String getGradeInternational() {
        return gradeInternational;
    }

    public void setGradeInternational(String gradeInternational) {
        this.gradeInternational = gradeInternational;
    }

    public String getBaleAddedDate() {
        return baleAddedDate;
    }

    public void setBaleAddedDate(String baleAddedDate) {
        this.baleAddedDate = baleAddedDate;
    }

    public String getBaleFloorDate() {
        return baleFloorDate;
    }

    public void setBaleFloorDate(String baleFloorDate) {
        this.baleFloorDate = baleFloorDate;
    }

    public String getBaleSoldDate() {
        return baleSoldDate;
    }

    public void setBaleSoldDate(String baleSoldDate) {
        this.baleSoldDate = baleSoldDate;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getBalePrice() {
        return balePrice;
    }

    public void setBalePrice(float balePrice) {
        this.balePrice = balePrice;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getBatchID() {
        return batchID;
    }

    public void setBatchID(int batchID) {
        this.batchID = batchID;
    }

    public String getBaleStatus() {
        return baleStatus;
    }

    public void setBaleStatus(String baleStatus) {
        this.baleStatus = baleStatus;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    // Getters/setters for quality grading fields
    public float getMoisture() { return moisture; }
    /**
     * An unset moisture reads 0.0, which cannot be told apart from a measured zero.
     */
    public void  setMoisture(float moisture) { this.moisture = moisture; }
    public String getNtrm() { return ntrm; }
    public void  setNtrm(String ntrm) { this.ntrm = ntrm; }
    public String getOp() { return op; }
    public void  setOp(String op) { this.op = op; }
    public boolean isReject() { return reject; }
    public void    setReject(boolean reject) { this.reject = reject; }

    /**
     * floor is a plain string, separate from the baleFloorDate string.
     */
    public String getFloor() { return floor; }
    public void   setFloor(String floor) { this.floor = floor; }
}
