/*
 * Stored ObjectBox entity for an inspection type, keyed by boxId, with an int ID and text fields
 * exposed through getters.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class InspectionType {
    @Id
    public long boxId;
    public int ID;
    public String Name;
    public String Description;
    public String Stage;
    public String Deadline;
    public int getID() { return ID; }
    public String getName() { return Name; }
    public String getDescription() { return Description; }
    public String getStage() { return Stage; }
    public String getDeadline() { return Deadline; }

    @Override
    public String toString() {
        // A null Name falls back to the ID, so an object with ID 4 and no name prints "Inspection
        // 4".
        return Name != null ? Name : "Inspection " + ID;
    }

}
