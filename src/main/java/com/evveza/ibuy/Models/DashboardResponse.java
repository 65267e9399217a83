/*
 * Holds a dashboard reply: a success flag, a message and a Data block. Data groups per-type bale
 * statistics (fcv, bly and totals), general season figures and a list of floors. Every field is
 * private with no setter or constructor, so values can only arrive reflectively, for example from
 * a JSON mapper that matches field names. A fresh object holds false, null and zeros. Callers go
 * from getData into the nested objects, and any nested object that was not filled stays null.
 */
package com.evveza.ibuy.Models;

import java.util.List;

public class DashboardResponse {
    private boolean success;
    private String message;
    private String errors;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * fcv, bly and totals share the TypeStats shape; nothing here computes totals from the other
     * two, so it is just another received value.
     */
    public static class Data {
        private TypeStats fcv;
        private TypeStats bly;
        private TypeStats totals;
        private General general;
        private List<Floor> floors;

        public General getGeneral() {
            return general;
        }

        public TypeStats getFcv() {
            return fcv;
        }

        public TypeStats getBly() {
            return bly;
        }

        public TypeStats getTotals() {
            return totals;
        }

        /**
         * Returns the list itself, so a caller's changes affect this object; the result is null if
         * no floors were filled.
         */
        public List<Floor> getFloors() {
            return floors;
        }
    }

    /**
     * Counts are ints, while money, hectare and yield figures are doubles. Unfilled values read as
     * 0 rather than null, so a zero cannot be told apart from a missing value.
     */
    public static class General {
        private String season;

        private int approvedContracts;
        private int pendingContracts;

        private double totalRecovered;

        private int activeGrowers;

        private double totalPaid;
        private double totalUnpaid;
        private double totalOverpaid;

        private double hectaresFCV;
        private double hectaresBLY;

        private double expectedYieldFCV;
        private double expectedYieldBLY;

        private double inputsDistributed;
        private double advancesDistributed;

        public String getSeason() {
            return season;
        }

        public int getApprovedContracts() {
            return approvedContracts;
        }

        public int getPendingContracts() {
            return pendingContracts;
        }

        public int getActiveGrowers() {
            return activeGrowers;
        }

        public double getInputsDistributed() {
            return inputsDistributed;
        }

        public double getAdvancesDistributed() {
            return advancesDistributed;
        }

        public double getTotalRecovered() {
            return totalRecovered;
        }

        public double getTotalPaid() {
            return totalPaid;
        }

        public double getTotalUnpaid() {
            return totalUnpaid;
        }

        public double getTotalOverpaid() {
            return totalOverpaid;
        }

        public double getHectaresFCV() {
            return hectaresFCV;
        }

        public double getHectaresBLY() {
            return hectaresBLY;
        }

        public double getExpectedYieldFCV() {
            return expectedYieldFCV;
        }

        public double getExpectedYieldBLY() {
            return expectedYieldBLY;
        }
    }

    /**
     * avgPricePerKg is stored as received, not derived from totalValue and totalWeight.
     */
    public static class TypeStats {
        private int balesCount;

        private double totalWeight;
        private double totalValue;
        private double avgPricePerKg;

        public int getBalesCount() {
            return balesCount;
        }

        public double getTotalWeight() {
            return totalWeight;
        }

        public double getTotalValue() {
            return totalValue;
        }

        public double getAvgPricePerKg() {
            return avgPricePerKg;
        }
    }

    /**
     * There is one row per floor in Data.floors; code and name stay null if not filled, while the
     * counts and sums default to zero.
     */
    public static class Floor {
        private String code;
        private String name;

        // Composition and counts
        private int bales;
        private int growers;

        // Aggregations
        private double weight;
        private double value;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getBales() {
            return bales;
        }

        public double getWeight() {
            return weight;
        }

        public double getValue() {
            return value;
        }

        public int getGrowers() {
            return growers;
        }
    }
}
