/*
 * Bank record whose package-private id is assigned by BankCursor on put; sync_status starts as
 * "Local".
 */
package com.evveza.ibuy.Models;

public class Bank {
    long id;
    public String sync_status = "Local";
    public String nrc;
    public String GrowerID;
    public String BankName;
    public String BranchCode;
    public String Branch;
    public String AccountNo;
    public String AccountBeneficiary;
}
