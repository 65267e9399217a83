/*
 * Holds a season year and boxed Boolean open flags, any of which can be null rather than false.
 */
package com.evveza.ibuy.Models;

public class ActiveSeason {
    public String year;
    public Boolean inputsOpen;
    public Boolean barnOpen;
    public Boolean cropOpen;
    public Boolean fieldOpen;
    public Boolean buyingOpen;
    public Boolean nurseryOpen;
}
