package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity representing a farm boundary captured for a grower and season.
 * The boundary points are stored as text in {@link #BoundaryPoints} together with
 * the measured hectarage in {@link #MeasuredHectarage}.
 */
@Entity
public class FarmBoundary {

    /**
     * Assignable, so a non-zero id set before put is kept, while 0 lets the store assign one.
     */
    @Id(assignable = true)
    public long id;

    public String Ref;

    /** Unique id of the grower. */
    public String GrowerUID;

    public String nrc;

    public String Season;

    /** User-visible label. */
    public String Label;

    /** Encoded boundary points. */
    public String BoundaryPoints;

    /** Measured area in hectares. */
    public double MeasuredHectarage;

    /** Number of boundary points captured. */
    public int PointCount;

    public String CapturedAt;
    public String CapturedBy;

    /** Non-zero marks the boundary as deleted. */
    public int Deleted;

    /**
     * New objects start as Local until this field is changed.
     */
    public String sync_status = "Local";
    public String SyncMessage;

    /**
     * Any non-zero value counts as deleted, e.g. 2 or -1.
     */
    public boolean isDeleted() {
        return Deleted != 0;
    }
}
