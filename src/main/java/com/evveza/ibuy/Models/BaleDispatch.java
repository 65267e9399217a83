package com.evveza.ibuy.Models;

/**
 * BaleDispatch represents the link between a bale and a dispatch.
 */
public class BaleDispatch {
    /**
     * Only BaleID and DispatchID are set by the constructor.
     */
    public String ID;
    public String BaleID;
    public String DispatchID;
    public String Status;
    public String action;

    /**
     * Parameter order is bale first, then dispatch. Both are strings, so swapped arguments still
     * compile.
     */
    public BaleDispatch(String BaleID, String DispatchID) {
        this.DispatchID = DispatchID;
        this.BaleID = BaleID;
    }
}
