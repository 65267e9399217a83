/*
 * Records one photo file tied to an inspection, with its path, name and creation time as text,
 * stored in ObjectBox.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class InspectionPhoto {

    @Id
    public long id;

    public String inspectionRef;
    public String photoRef;
    public String filePath;
    public String fileName;
    public String createdAt;

    public String sync_status = "Local";
    public String SyncMessage;

}
