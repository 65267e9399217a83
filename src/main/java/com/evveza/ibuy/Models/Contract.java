/*
 * Plain contract record with every field held as a string, including hectarage, so no numeric
 * checks happen here. sync_status starts as "Local" and the package-private id stays 0 until set.
 */
package com.evveza.ibuy.Models;

public class Contract {
    long id;
    public String nrc;
    public String sync_status = "Local";
    public String ContractID  ;
    public String GrowerID    ;
    public String Crop        ;
    public String Variety     ;
    public String Hectarage   ;
    public String Season      ;
    public String Status      ;
    public String CreatedAt   ;
    public String UpdatedAt   ;
    public String CreatedBy   ;
    public String tpin        ;
    public String tbznumber   ;
}
