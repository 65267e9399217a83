/*
 * ObjectBox entity for one rainfall reading; every field but id and RainfallMm is a string, and
 * sync_status starts as "Local" on each new object.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Rainfall {
    @Id
    long id;
    public String Ref;
    public String RainGauge;
    public String Location;
    public String DayOfWeek;
    public String ReadingDate;
    public double RainfallMm;
    public String ReadingTime;
    public String Remarks;
    public String Season;
    public String GPS;
    public String RecordedBy;
    public String CreatedAt;
    public String sync_status = "Local";
}
