/*
 * Carries one latitude and longitude pair as doubles for tracking.
 */
package com.evveza.ibuy.Models;

public class TrackingRequest {
    public double lat;
    public double lng;
}
