/*
 * Holds a sales floor's code and name with an ObjectBox id field.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Id;

public class SalesFloor {
    @Id
    long id;
    public String Code;
    public String Name;
}
