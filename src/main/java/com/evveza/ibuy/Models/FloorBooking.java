/*
 * Holds booking details as plain strings: name, grower id, bales, sale date, sales floor, nrc,
 * status and type. Each field has a getter and a setter, with no validation or conversion, so bale
 * counts and dates stay as text. Nothing here touches the ObjectBox store.
 */
package com.evveza.ibuy.Models;

public class FloorBooking {


    private String name;
    private String GrowerID;
    private String Bales;
    private String SaleDate;
    private String SalesFloor;
    private String nrc;
    private String Status;
    private String type;


    /**
     * Sets every field except type, which stays null until setType is called.
     */
    public FloorBooking(String name, String growerID, String bales, String saleDate, String salesFloor, String nrc, String status) {
        this.name = name;
        GrowerID = growerID;
        Bales = bales;
        SaleDate = saleDate;
        SalesFloor = salesFloor;
        this.nrc = nrc;
        Status = status;
    }

    /**
     * Leaves every field null, to be filled in through the setters.
     */
    public FloorBooking() {

    }

    public String getGrowerID() {
        return GrowerID;
    }

    public void setGrowerID(String growerID) {
        GrowerID = growerID;
    }

    public String getBales() {
        return Bales;
    }

    public void setBales(String bales) {
        Bales = bales;
    }

    public String getSaleDate() {
        return SaleDate;
    }

    public void setSaleDate(String saleDate) {
        SaleDate = saleDate;
    }

    public String getSalesFloor() {
        return SalesFloor;
    }

    public void setSalesFloor(String salesFloor) {
        SalesFloor = salesFloor;
    }

    public String getNrc() {
        return nrc;
    }

    public void setNrc(String nrc) {
        this.nrc = nrc;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
