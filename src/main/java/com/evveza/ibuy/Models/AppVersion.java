/*
 * Plain holder for a published app release; primitive fields read 0 or false when unset.
 */
package com.evveza.ibuy.Models;

public class AppVersion {
    public int    versionCode;
    public String versionName;
    public String apkUrl;
    public String releaseNotes;
    public boolean mandatory;
    public long   fileSize;
}
