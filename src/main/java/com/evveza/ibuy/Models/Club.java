/*
 * Club record persisted through ClubCursor; sync_status starts as "Local" on construction.
 */
package com.evveza.ibuy.Models;

public class Club {
    long id;
    public String sync_status = "Local";
    public String Name;
    public String Supervisor;
    public String RegionID;
}
