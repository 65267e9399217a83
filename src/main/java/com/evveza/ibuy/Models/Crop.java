/*
 * Holds one crop record that ObjectBox persists, with every value kept as a string.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Crop {
    @Id
    long id;
    public String UID;
    public String DateTime;
    public String Crop;
    public String Hectarage;
    public String Variety;
    public String Seed;
    public String Yield;
    public String Season;
    public String GPS;
    public String OwnerID;
    public String RegistrationDate;
    public String PeriodID;
    /**
     * A new Crop starts with nrc null and sync_status "Local"; CropCursor skips null fields when
     * writing.
     */
    public String nrc = null;
    public String sync_status = "Local";
    public String CropRegStatus;
    public String MeasuredHectarage;
    public String BoundaryPoints;
}
