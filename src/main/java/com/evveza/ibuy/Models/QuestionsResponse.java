/*
 * Read-only holder for a success flag, a message and a list of InspectionQuestion items; nothing
 * here sets the fields.
 */
package com.evveza.ibuy.Models;

import java.util.List;

public class QuestionsResponse {
    private boolean success;
    private String message;
    private List<InspectionQuestion> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<InspectionQuestion> getData() {
        return data;
    }
}
