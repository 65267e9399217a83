package com.evveza.ibuy.Models;

/**
 * BaleTags represents a request from a grower for a batch of tags (bale type + quantity).
 */
public class BaleTagsRequest {
    /**
     * GrowerID, type and bales are the three values a tag request carries.
     */
    private String GrowerID;
    private String type;
    private int bales;

    // Constructor
    public BaleTagsRequest(String GrowerID, String type, int bales) {
        this.GrowerID = GrowerID;
        this.type = type;
        this.bales = bales;
    }

    // Defaults to type FCV with no bales
    public BaleTagsRequest() {
        this.type = "FCV";
        this.bales = 0;
    }

    // Getters and setters
    public String getGrowerID() {
        return GrowerID;
    }

    public void setGrowerID(String GrowerID) {
        this.GrowerID = GrowerID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBales() {
        return bales;
    }

    public void setBales(int bales) {
        this.bales = bales;
    }
}
