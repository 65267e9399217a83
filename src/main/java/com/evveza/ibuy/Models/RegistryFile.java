/*
 * Plain record of a stored file with its download details; pending is transient, so Java
 * serialization and Gson's default settings skip it.
 */
package com.evveza.ibuy.Models;

public class RegistryFile {
    public int id;
    public String name;
    public String type;
    public String notes;
    public String download;
    public String filename;
    public String uploader;
    public String uploaded;
    public transient boolean pending;
}
