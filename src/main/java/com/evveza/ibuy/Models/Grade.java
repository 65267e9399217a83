/*
 * ObjectBox entity for a grade code with its price, buyer, date, type and validity flag; the store
 * assigns its id.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Grade {
    @Id
    public long id;
    public String Code;
    public String International;
    public String BuyerID;
    public float Price;
    public String Date;
    public String Type;
    public int Valid;
}
