/*
 * Exposes a success flag, message and StaffLocation list through getters only; nothing in the
 * class sets them.
 */
package com.evveza.ibuy.Models;

import java.util.List;

public class StaffLocationsResponse {
    private boolean success;
    private String message;
    private List<StaffLocation> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<StaffLocation> getData() { return data; }
}
