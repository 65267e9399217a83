/*
 * ObjectBox entity for a region; Gson maps the JSON key "ID" to RegionID.
 */
package com.evveza.ibuy.Models;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Region {

    @Id
    long id;

    @SerializedName("ID")
    public String RegionID;
    public String Name;
    public String Description;

    /**
     * Returns an empty string, never null, when Name is unset.
     */
    @Override
    public String toString() {
        return Name == null ? "" : Name;
    }
}
