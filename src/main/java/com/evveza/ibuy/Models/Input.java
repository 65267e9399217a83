/*
 * Records one input item assigned to a grower for a season, stored as an ObjectBox entity.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity

public class Input {

    @Id
    long id;
    public String nrc;
    public String GrowerID;
    public String InputName;
    public String InventoryCode;
    public String AssignedBy;
    public String DateAssigned;
    public String Season;
    public double Quantity;
    public String SellingPrice;
    public String Unit;
    public String Status;
    /**
     * New records start as "Local", not "Synced" as on Grower.
     */
    public String sync_status = "Local";
    public String SyncMessage;


}
