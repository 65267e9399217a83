/*
 * Read-only wrapper pairing a success flag and a message with a list of InspectionType; getData
 * returns null if data was never set.
 */
package com.evveza.ibuy.Models;

import java.util.List;

public class InspectionResponse {
    private boolean success;
    private String message;
    private List<InspectionType> data;

    public boolean isSuccess() {
        return success;
    }
    public String getMessage() {
        return message;
    }
    public List<InspectionType> getData() {
        return data;
    }
}
