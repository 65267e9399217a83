/*
 * Flat view of a single bale, with its grower, grading, pricing, dates and audit trail list.
 * Weight and prices default to 0.0, while any string field or the audit list may be null.
 */
package com.evveza.ibuy.Models;

import java.util.List;

public class BaleDetails {
    public String baleId;
    public String localTicket;
    public String growerId;
    public String growerName;
    public double weight;
    public String internalClass;
    public String baleClass;
    public double unitPrice;
    public double balePrice;
    public String currency;
    public String status;
    public String addedDate;
    public String floorDate;
    public String soldDate;
    public String buyerName;
    public String moisture;
    public String ntrm;
    public String comment;
    public List<AuditEntry> auditTrail;
}
