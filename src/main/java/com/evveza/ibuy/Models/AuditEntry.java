/*
 * Plain string record of who did which action and when.
 */
package com.evveza.ibuy.Models;

public class AuditEntry {
    public String action;
    public String userId;
    public String dateTime;
}
