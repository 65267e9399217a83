/*
 * ObjectBox entity for a file upload tied to a grower, with createdAt and sync_status kept as
 * strings, plus a page count.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class RegistryUpload {
    @Id
    public long id;
    public String growerKey;
    public String growerName;
    public String title;
    public String notes;
    public String filePath;
    public String fileName;
    public String createdAt;
    public String sync_status;
    public int pageCount;
}
