/*
 * Holds nrc, PAN and CardNo strings under a long key; sync_status starts as "Local".
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class PanDetails {
    @Id
    long id;
    public String nrc;
    public String PAN;
    public String CardNo;
    public String sync_status = "Local";
}
