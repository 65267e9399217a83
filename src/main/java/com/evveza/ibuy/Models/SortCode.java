/*
 * Holds one bank, branch and sort code entry with an ObjectBox id.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Id;

public class SortCode {
    @Id long id;
    public String Bank;
    public String Branch;
    public String Sort;
}
