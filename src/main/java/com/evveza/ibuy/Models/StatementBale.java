/*
 * Holds one statement bale line: grade, weights, unit price, value and ticket.
 */
package com.evveza.ibuy.Models;

public class StatementBale {
    public String id;
    public String grade;
    public double netWeight;
    public double unitPrice;
    public double value;
    public double grossWeight;
    public String ticket;
}
