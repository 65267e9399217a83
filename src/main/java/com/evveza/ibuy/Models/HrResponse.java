package com.evveza.ibuy.Models;

import java.util.List;
import java.util.Map;

/**
 * Reply to an HR list: one map of field name to value per record.
 */
public class HrResponse {
    private boolean success;
    private String message;
    private List<Map<String, Object>> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<Map<String, Object>> getData() { return data; }
}
