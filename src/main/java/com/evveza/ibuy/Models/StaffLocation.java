package com.evveza.ibuy.Models;

/**
 * A staff member's last known position, as the staff map reads it.
 */
public class StaffLocation {
    private long userId;
    private String name;
    private double lat;
    private double lng;
    private String phone;
    private String photoUrl;
    private String dateTime;

    public long getUserId() { return userId; }
    public String getName() { return name; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public String getPhone() { return phone; }
    public String getPhotoUrl() { return photoUrl; }
    public String getDateTime() { return dateTime; }
}
