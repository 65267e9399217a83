/*
 * Stored ObjectBox entity for one inspection submission, keyed by id, with sync state fields.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class InspectionSubmit {
    @Id
    public long id;
    public String Ref;
    public String GrowerID;
    public String InspectionDate;
    public String InspectionLocation;
    public String QuestionData;
    public int InspectionType;
    public String Remarks;
    public String CreatedAt;


    /**
     * New objects start with "Local", and since the value is non-null, put writes it unless it is
     * cleared.
     */
    public String sync_status = "Local";
    public String SyncMessage;

}
