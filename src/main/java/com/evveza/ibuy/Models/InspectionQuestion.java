/*
 * Stored ObjectBox entity for one inspection question. boxId is the store key, kept apart from the
 * plain int ID, and getters cover every field except boxId and DateAdded.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class InspectionQuestion {
    /**
     * Holds 0 until the first put, which writes the assigned key back here.
     */
    @Id
    public long boxId;

    public int ID;
    public String Question;

    public String Type;
    public int Mandatory;
    public String DateAdded;
    public int inspectionType;
    public String inspectionTypeName;
    public String Stage;

    public int getID() {return ID;}
    public String getQuestion() {return Question;}
    public String getType() {return Type;}
    public int getMandatory() {return Mandatory;}
    public int getInspectionType() {return inspectionType;}
    public String getInspectionTypeName() {return inspectionTypeName;}
    public String getStage() {return Stage;}
}
