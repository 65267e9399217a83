/*
 * Describes one inventory item that can be handed out, with code, name, unit, price and grouping
 * kept as text, stored in ObjectBox.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class InputType {

    @Id
    long id;

    public String iID;
    public String InventoryCode;
    public String InventoryName;
    public String Unit;
    public String SellingPrice;
    public String AdditionalInfo;
    public String ItemGroup;
    public String ItemCategory;
    public String AnytimeRequest;

    public int quantity = 0;

    /**
     * Accepts only "1" or "true" in any case, after trimming; " TRUE " gives true, while null,
     * "yes" or "0" give false.
     */
    public boolean isAnytimeRequest() {
        if (AnytimeRequest == null) return false;
        String v = AnytimeRequest.trim();
        if ("1".equals(v)) return true;
        if ("true".equalsIgnoreCase(v)) return true;
        return false;
    }

    @Override
    public String toString() {
        return InventoryName == null ? "" : InventoryName;
    }
}
