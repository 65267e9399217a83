/*
 * Plain holder of season totals: advance, bale value, itemised deductions, debits, balance and
 * payouts, some also held in ZMW, plus previous input debt, overpayment, amount due and input
 * cost. No member computes anything.
 */
package com.evveza.ibuy.Models;

public class SeasonSummary {
    public double totalAdvance;
    public double totalBalesValue;
    public double floorCommission;
    public double tbzLevy;
    public double transport;
    public double adminOverhead;
    public double councilLevy;
    public double growerRep;
    public double totalDebits;
    public double balanceOfPayment;

    public double totalPaidOut;
    public double totalPaidOutZmw;
    public double balanceOfPaymentZmw;
    public double dueToGrowerZmw;

    public double prevInputDebt;
    public double prevOverpaid;
    public double dueToGrower;
    public double totalInputCost;

}
