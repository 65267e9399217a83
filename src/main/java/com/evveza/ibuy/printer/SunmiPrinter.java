/*
 * Prints plain-text slips on a Sunmi device's built-in thermal printer. init binds the SDK's
 * printer service, and the callback stores the connected service in one shared volatile field.
 * Each print method reads that field once into a local and returns with a log line when it is
 * null. Otherwise it resets the printer, prints a header, fields and dashed separators, and feeds
 * three lines. The helpers field, safe, row and money handle missing values and format figures for
 * a 32-character line. Printing only happens after the binding has connected; earlier calls are
 * skipped, not queued, and every failure is logged and swallowed so callers never see an
 * exception.
 */
package com.evveza.ibuy.printer;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.evveza.ibuy.Models.AuditEntry;
import com.evveza.ibuy.Models.BaleDetails;
import com.evveza.ibuy.Models.Bank;
import com.evveza.ibuy.Models.FloorBooking;
import com.evveza.ibuy.Models.SeasonSummary;
import com.evveza.ibuy.Models.StatementBale;
import com.evveza.ibuy.Models.User;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Thin wrapper around the Sunmi printer SDK.
 * <p>
 * On a Sunmi device the SDK binds to the on-board printer service; on any
 * non-Sunmi device {@link #isAvailable()} stays false and the print methods
 * are no-ops, so the app still works everywhere.
 */
public final class SunmiPrinter {

    private static final String TAG = "SunmiPrinter";

    /**
     * Written by the SDK callback and read by the print methods, so volatile makes the latest
     * connect or disconnect visible to them; null means the service is not bound yet, or has
     * dropped.
     */
    private static volatile SunmiPrinterService printerService;

    /**
     * The class has only static members, so it is never instantiated.
     */
    private SunmiPrinter() {}

    /**
     * The same callback instance goes to every bindService call, so repeated init calls all report
     * into this one field.
     */
    private static final InnerPrinterCallback CALLBACK = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            // From here isAvailable returns true and the print methods stop skipping.
            printerService = service;
            Log.i(TAG, "Sunmi printer service connected");
        }

        @Override
        protected void onDisconnected() {
            // Clearing the field makes later print calls skip until onConnected runs again.
            printerService = null;
            Log.w(TAG, "Sunmi printer service disconnected");
        }
    };

    /** Safe to call on every screen / device — returns silently if there is no printer service. */
    public static void init(Context context) {
        // With no context nothing is bound and the service field stays as it was.
        if (context == null) return;
        try {
            // Binding with the application context keeps the service connection off the caller's
            // screen context, so the connection does not depend on that screen staying alive.
            InnerPrinterManager.getInstance().bindService(context.getApplicationContext(), CALLBACK);
        } catch (InnerPrinterException e) {
            // The SDK reports a missing printer service this way, so it is logged at info level
            // and ignored.
            Log.i(TAG, "Printer service unavailable: " + e.getMessage());
        } catch (Throwable t) {
            // Any other binding failure is also swallowed, which keeps init from ever throwing to
            // the caller.
            Log.w(TAG, "bindService failed", t);
        }
    }

    public static boolean isAvailable() {
        // This only reflects the last callback. A disconnect can still land between this check and
        // a print, and the print methods' catch blocks cover that case.
        return printerService != null;
    }

    /**
     * Prints a registration slip. Silent no-op if the printer isn't available.
     */
    public static void printRegistrationSlip(User u) {
        // Taking one local copy means a disconnect that nulls the field mid-print cannot cause a
        // NullPointerException; calls on a dropped service then fail into the catch blocks
        // instead.
        SunmiPrinterService ps = printerService;
        if (ps == null) {
            Log.i(TAG, "printRegistrationSlip: printer not available, skipping.");
            return;
        }
        // Availability is checked first, so a null user with no printer still logs the skip
        // message, while a null user with a printer prints nothing and logs nothing.
        if (u == null) return;
        try {
            // Resets the printer's formatting state so settings left by an earlier slip, such as
            // centre alignment, do not carry over. The null callback arguments here and below mean
            // no per-call result is reported back.
            ps.printerInit(null);

            // alignment: 0 = left, 1 = centre
            ps.setAlignment(1, null);
            ps.printText("ACME iBuy\n", null);
            ps.printText("Grower Registration\n", null);

            ps.setAlignment(0, null);
            // Thirty-two dashes, the same width that row pads to, so separators and two-column
            // lines line up.
            ps.printText("--------------------------------\n", null);
            // A fresh SimpleDateFormat on each call avoids sharing that non-thread-safe class.
            // Locale.UK keeps the month abbreviation in English whatever the device language is.
            ps.printText("Issued: " + new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.UK)
                    .format(new Date()) + "\n", null);
            // The ID is printed only when it is non-null, non-empty and not the text "null" in any
            // case; otherwise the slip reads PENDING CONFIRMATION.
            ps.printText("Reg ID: " + (u.uid != null && !u.uid.isEmpty()
                    && !"null".equalsIgnoreCase(u.uid) ? u.uid : "PENDING CONFIRMATION") + "\n", null);
            ps.printText("--------------------------------\n", null);

            // Each missing value drops its whole line through field, so the slip's length varies,
            // while the order of these calls fixes the order of the lines.
            field(ps, "Name", u.getName());
            field(ps, "NRC", u.getNrc());
            field(ps, "Phone", u.getPhone());
            field(ps, "DOB", u.getDob());
            field(ps, "Club", u.club);
            field(ps, "Address", u.getAddress());
            field(ps, "Town", u.getTown());
            field(ps, "Province", u.getProvince());
            field(ps, "District", u.getDistrict());
            field(ps, "GPS", u.getLocation());
            field(ps, "Country", u.getCountry());

            ps.printText("--------------------------------\n", null);
            ps.setAlignment(1, null);
            ps.printText("Welcome to ACME\n", null);
            ps.printText("Keep this slip for your records.\n", null);

            // Feeds three extra lines past the last text before the slip ends.
            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            // A binder failure stops printing at the failing call, so part of the slip may already
            // have printed.
            Log.e(TAG, "Print failed", e);
        } catch (Throwable t) {
            // Any runtime error is logged too, so nothing propagates to the screen that asked for
            // the print.
            Log.e(TAG, "Print failed (unexpected)", t);
        }
    }

    /**
     * Prints "label: value" or nothing at all. It shares safe's test for a missing value, but it
     * drops the line instead of printing "-". A RemoteException goes to the calling method's
     * catch.
     */
    private static void field(SunmiPrinterService ps, String label, String value)
            throws RemoteException {
        if (value == null || value.isEmpty() || "null".equalsIgnoreCase(value)) return;
        ps.printText(label + ": " + value + "\n", null);
    }

    // ---- Bale print ----

    /** Compact grade slip. */
    public static void printBaleGradeSlip(String action, String ticketId, String classification, String byUser) {
        // Passes null for every optional argument, so the slip has no Grower ID line and no weight
        // or price lines.
        printBaleGradeSlip(action, ticketId, classification, byUser,
                null, null, null, null, null);
    }

    /**
     * Bale print receipt with the bale's weight/pricing and timestamp.
     * Numeric figures are optional (pass null to omit).
     * Silent no-op if the printer isn't available.
     */
    public static void printBaleGradeSlip(String action, String ticketId, String classification,
                                          String byUser, String growerId, Double weight,
                                          Double netWeight, Double unitPrice, Double totalPrice) {
        SunmiPrinterService ps = printerService;
        if (ps == null) { Log.i(TAG, "printBaleGradeSlip: printer not available, skipping."); return; }
        // A null or empty action defaults to "Graded". The value feeds both the "at" and "By"
        // lines, so passing "Regraded" prints "Bale Regraded at:" and "Bale Regraded By:".
        String act = (action == null || action.isEmpty()) ? "Graded" : action;
        try {
            ps.printerInit(null);
            ps.setAlignment(0, null);
            // Includes seconds, unlike the minute-level stamps on the registration, bank and
            // booking slips.
            String when = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss", Locale.UK).format(new Date());
            ps.printText("--------------------------------\n", null);
            ps.printText("Bale " + act + " at: " + when + "\n", null);
            ps.printText("Bale " + act + " By: " + safe(byUser) + "\n", null);
            // The Grower ID line is left out entirely when missing, whereas the ticket and
            // classification lines below always print, with "-" as a placeholder.
            if (growerId != null && !growerId.isEmpty() && !"null".equalsIgnoreCase(growerId)) {
                ps.printText("Grower ID: " + growerId + "\n", null);
            }
            ps.printText("Bale Ticket ID: " + safe(ticketId) + "\n", null);
            ps.printText("Bale Classification: " + safe(classification) + "\n", null);
            // Each figure prints only when non-null; the Double is unboxed into money, so 101.5
            // becomes "101.50".
            if (weight != null)      ps.printText("Weight: " + money(weight) + " kg\n", null);
            // The label names a 2 kg deduction, but the value is printed as passed; nothing here
            // subtracts it.
            if (netWeight != null)   ps.printText("Net (-2kg): " + money(netWeight) + " kg\n", null);
            if (unitPrice != null)   ps.printText("Unit Price: $" + money(unitPrice) + "\n", null);
            if (totalPrice != null)  ps.printText("Total Price: $" + money(totalPrice) + "\n", null);
            ps.printText("--------------------------------\n", null);
            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printBaleGradeSlip failed", e);
        } catch (Throwable t) {
            Log.e(TAG, "printBaleGradeSlip failed (unexpected)", t);
        }
    }

    /**
     * Substitutes "-" for null, empty or literal "null" text, so lines that must always appear
     * still print.
     */
    private static String safe(String s) {
        return (s == null || s.isEmpty() || "null".equalsIgnoreCase(s)) ? "-" : s;
    }

    // ---- Season statement ----

    /**
     * Prints the season statement from the {@link SeasonSummary} fields.
     * Silent no-op if unavailable.
     */
    public static void printSeasonStatement(String grower, String nrc, String season,
                                            SeasonSummary s, String printed, String operator) {
        SunmiPrinterService ps = printerService;
        // Only the printer is checked here; a null summary is handled further down, after the
        // header.
        if (ps == null) { Log.i(TAG, "printSeasonStatement: printer not available, skipping."); return; }
        try {
            ps.printerInit(null);
            ps.setAlignment(1, null);
            ps.printText("ACME iBuy\n", null);
            ps.printText("Grower Season Statement\n", null);

            ps.setAlignment(0, null);
            ps.printText("--------------------------------\n", null);
            // The Printed value is whatever string the caller supplies, unlike the other slips,
            // which stamp the current time themselves.
            field(ps, "Grower", grower);
            field(ps, "NRC", nrc);
            field(ps, "Season", season);
            field(ps, "Operator", operator);
            field(ps, "Printed", printed);
            ps.printText("--------------------------------\n", null);

            // Without a summary, a single message replaces the figures, but the header and the
            // snapshot warning still print.
            if (s == null) {
                ps.printText("Summary not available.\n", null);
            } else {
                ps.printText("SEASON FINANCIAL SUMMARY\n", null);
                // Each figure goes through row, with the label on the left and the amount on the
                // right in 32 columns; deductions carry a "-$" prefix.
                ps.printText(row("Bales Value", "$" + money(s.totalBalesValue)) + "\n", null);
                ps.printText(row("Input Cost", "-$" + money(s.totalInputCost)) + "\n", null);
                ps.printText(row("Advances", "-$" + money(s.totalAdvance)) + "\n", null);
                ps.printText(row("Grower Rep", "-$" + money(s.growerRep)) + "\n", null);
                ps.printText(row("Council Levy", "-$" + money(s.councilLevy)) + "\n", null);
                ps.printText(row("Transport", "-$" + money(s.transport)) + "\n", null);
                ps.printText(row("TBZ Levy", "-$" + money(s.tbzLevy)) + "\n", null);
                ps.printText(row("Floor Comm", "-$" + money(s.floorCommission)) + "\n", null);
                ps.printText(row("Admin O/H", "-$" + money(s.adminOverhead)) + "\n", null);
                // The previous-season lines appear only for positive amounts, so zero or negative
                // values are left off.
                if (s.prevInputDebt > 0)
                    ps.printText(row("Prev Input Debt", "-$" + money(s.prevInputDebt)) + "\n", null);
                if (s.prevOverpaid > 0)
                    ps.printText(row("Prev Overpaid", "-$" + money(s.prevOverpaid)) + "\n", null);
                ps.printText("--------------------------------\n", null);
                // The totals are printed as stored in the summary; this method does not add up the
                // rows above.
                ps.printText(row("Total Debits", "$" + money(s.totalDebits)) + "\n", null);
                ps.printText(row("Due to Grower", "$" + money(s.dueToGrower)) + "\n", null);
                // The ZMW rows have no currency sign, and their labels are indented two spaces
                // under the dollar figure they convert.
                ps.printText(row("  in ZMW", money(s.dueToGrowerZmw)) + "\n", null);
                ps.printText(row("Total Paid Out", "$" + money(s.totalPaidOut)) + "\n", null);
                ps.printText(row("  in ZMW", money(s.totalPaidOutZmw)) + "\n", null);
                ps.printText("--------------------------------\n", null);
                ps.printText(row("BALANCE PAYABLE", "$" + money(s.balanceOfPayment)) + "\n", null);
                ps.printText(row("  in ZMW", money(s.balanceOfPaymentZmw)) + "\n", null);
            }

            ps.printText("--------------------------------\n", null);
            ps.setAlignment(1, null);
            // The warning block prints whether or not a summary was given.
            ps.printText("***  SNAPSHOT ONLY  ***\n", null);
            ps.setAlignment(0, null);
            ps.printText("Balance shown is as at the\n", null);
            ps.printText("time of printing and MAY BE\n", null);
            ps.printText("INCORRECT. Payments may still\n", null);
            ps.printText("be processing & figures can\n", null);
            ps.printText("change. NOT a guarantee or\n", null);
            ps.printText("confirmation of payment.\n", null);
            ps.printText("--------------------------------\n", null);
            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printSeasonStatement failed", e);
        } catch (Throwable t) {
            Log.e(TAG, "printSeasonStatement failed (unexpected)", t);
        }
    }

    /** A label left-aligned and a value right-aligned on one thermal-width line. */
    private static String row(String label, String value) {
        final int width = 32;   // 32 char line
        // For example, "Bales Value" (11 chars) with "$1234.50" (8 chars) gives a gap of 13, so 13
        // spaces make a 32-character line.
        int gap = width - label.length() - value.length();
        // When the label and value leave no room, they are joined by one space and the line runs
        // longer than 32 characters.
        if (gap < 1) return label + " " + value;
        StringBuilder sb = new StringBuilder(label);
        for (int i = 0; i < gap; i++) sb.append(' ');
        sb.append(value);
        return sb.toString();
    }

    /** Two-decimal money format. */
    private static String money(double amount) {
        // Locale.UK fixes '.' as the decimal separator on any device, and no grouping is added, so
        // 1234.5 prints as "1234.50".
        return String.format(Locale.UK, "%.2f", amount);
    }

    // ---- NTRM print ----

    /**
     * Prints the result of an NTRM check. Silent no-op if the printer isn't available.
     */
    public static void printNtrmSlip(String baleId, String status, String reason, String checkedBy) {
        // Same single read of the shared service as the other print methods.
        SunmiPrinterService ps = printerService;
        if (ps == null) { Log.i(TAG, "printNtrmSlip: printer not available, skipping."); return; }
        try {
            ps.printerInit(null);

            ps.setAlignment(1, null);
            ps.printText("ACME iBuy\n", null);
            ps.printText("NTRM Check\n", null);

            ps.setAlignment(0, null);
            ps.printText("--------------------------------\n", null);
            ps.printText("Checked at: " + new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss", Locale.UK)
                    .format(new Date()) + "\n", null);
            ps.printText("Checked by: " + safe(checkedBy) + "\n", null);
            ps.printText("Bale ID: " + safe(baleId) + "\n", null);
            ps.printText("Status: " + safe(status) + "\n", null);
            // The Reason line is optional and omitted when missing, while the status and bale ID
            // always print, with "-" as a fallback.
            if (reason != null && !reason.isEmpty() && !"null".equalsIgnoreCase(reason)) {
                ps.printText("Reason: " + reason + "\n", null);
            }
            ps.printText("--------------------------------\n", null);

            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printNtrmSlip failed", e);
        } catch (Throwable t) {
            Log.e(TAG, "printNtrmSlip failed (unexpected)", t);
        }
    }

    // ---- Bale check print ----

    /**
     * Prints a bale's full check details. Silent no-op if the printer isn't available.
     */
    public static void printBaleDetails(BaleDetails d, String checkedBy) {
        SunmiPrinterService ps = printerService;
        if (ps == null) { Log.i(TAG, "printBaleDetails: printer not available, skipping."); return; }
        // Null details print nothing, but only after the availability check has passed.
        if (d == null) return;
        try {
            ps.printerInit(null);

            ps.setAlignment(1, null);
            ps.printText("ACME iBuy\n", null);
            ps.printText("Bale Check\n", null);

            ps.setAlignment(0, null);
            ps.printText("--------------------------------\n", null);
            ps.printText("Printed: " + new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.UK)
                    .format(new Date()) + "\n", null);
            field(ps, "Bale ID", d.baleId);
            field(ps, "Ext Ticket", d.localTicket);
            field(ps, "Grower", d.growerName);
            // A weight of zero or less passes null to field, which drops the line.
            field(ps, "Weight", d.weight > 0 ? money(d.weight) + " kg" : null);
            field(ps, "Moisture", d.moisture);
            field(ps, "Status", d.status);
            field(ps, "NTRM", d.ntrm);
            field(ps, "Comment", d.comment);
            field(ps, "Buy Grade", d.baleClass);
            field(ps, "Internal Grade", d.internalClass);
            // The positive guard is needed because field only skips missing text, so a formatted
            // "$0.00" would otherwise print.
            if (d.unitPrice > 0) field(ps, "Unit Price", "$" + money(d.unitPrice));
            if (d.balePrice > 0) field(ps, "Bale Price", "$" + money(d.balePrice));
            field(ps, "Buyer", d.buyerName);
            field(ps, "Added", d.addedDate);
            field(ps, "Floor", d.floorDate);
            field(ps, "Sold", d.soldDate);

            ps.printText("--------------------------------\n", null);
            ps.printText("Audit Trail:\n", null);
            // A null or empty trail prints "(none)" so the section is never blank.
            if (d.auditTrail == null || d.auditTrail.isEmpty()) {
                ps.printText("  (none)\n", null);
            } else {
                for (AuditEntry e : d.auditTrail) {
                    // Each entry takes two lines, date and user first and then the indented
                    // action, in list order; any missing part shows as "-".
                    ps.printText(safe(e.dateTime) + "  [" + safe(e.userId) + "]\n", null);
                    ps.printText("  " + safe(e.action) + "\n", null);
                }
            }

            ps.printText("--------------------------------\n", null);
            // The Checked by line is omitted when no name is given.
            field(ps, "Checked by", checkedBy);

            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printBaleDetails failed", e);
        } catch (Throwable t) {
            Log.e(TAG, "printBaleDetails failed (unexpected)", t);
        }
    }

    // ---- Bank print ----

    /**
     * Prints the grower's bank details. Silent no-op if the printer isn't available.
     */
    public static void printBankSlip(Bank bank, String grower) {
        SunmiPrinterService ps = printerService;
        if (ps == null) { Log.i(TAG, "printBankSlip: printer not available, skipping."); return; }
        // A null bank prints nothing.
        if (bank == null) return;
        try {
            ps.printerInit(null);

            ps.setAlignment(1, null);
            ps.printText("ACME iBuy\n", null);
            ps.printText("Bank Details\n", null);

            ps.setAlignment(0, null);
            ps.printText("--------------------------------\n", null);
            ps.printText("Issued: " + new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.UK)
                    .format(new Date()) + "\n", null);
            ps.printText("--------------------------------\n", null);

            // Every bank line is optional and is dropped when its value is missing.
            field(ps, "Grower", grower);
            field(ps, "NRC", bank.nrc);
            field(ps, "Bank", bank.BankName);
            field(ps, "Branch", bank.Branch);
            field(ps, "Sort Code", bank.BranchCode);
            field(ps, "Account No", bank.AccountNo);
            field(ps, "Beneficiary", bank.AccountBeneficiary);

            ps.printText("--------------------------------\n", null);
            ps.setAlignment(1, null);
            ps.printText("Keep this slip for your records.\n", null);

            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printBankSlip failed", e);
        } catch (Throwable t) {
            Log.e(TAG, "printBankSlip failed (unexpected)", t);
        }
    }

    // ---- Floor booking print ----

    /**
     * Prints a sales-floor booking slip. Silent no-op if the printer isn't available.
     */
    public static void printBookingSlip(FloorBooking b, String grower) {
        SunmiPrinterService ps = printerService;
        if (ps == null) { Log.i(TAG, "printBookingSlip: printer not available, skipping."); return; }
        // A null booking prints nothing.
        if (b == null) return;
        try {
            ps.printerInit(null);

            ps.setAlignment(1, null);
            ps.printText("ACME iBuy\n", null);
            ps.printText("Floor Booking\n", null);

            ps.setAlignment(0, null);
            ps.printText("--------------------------------\n", null);
            ps.printText("Issued: " + new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.UK)
                    .format(new Date()) + "\n", null);
            ps.printText("--------------------------------\n", null);

            field(ps, "Grower", grower);
            field(ps, "NRC", b.getNrc());
            field(ps, "Sales Floor", b.getSalesFloor());
            field(ps, "No. of Bales", b.getBales());
            field(ps, "Sale Date", b.getSaleDate());

            ps.printText("--------------------------------\n", null);
            ps.setAlignment(1, null);
            ps.printText("Keep this slip for your records.\n", null);

            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printBookingSlip failed", e);
        } catch (Throwable t) {
            Log.e(TAG, "printBookingSlip failed (unexpected)", t);
        }
    }

    // ---- Grower statement ----

    /**
     * Prints the grower's sales statement. Silent no-op if the printer isn't available.
     */
    public static void printGrowerStatement(String grower, String nrc, String salesDate,
                                            List<StatementBale> bales,
                                            double totalNetWeight, double totalValue,
                                            String operator) {
        SunmiPrinterService ps = printerService;
        // The bales list may be null or empty; both cases fall into the "No sales" branch and a
        // count of 0.
        if (ps == null) { Log.i(TAG, "printGrowerStatement: printer not available, skipping."); return; }
        try {
            ps.printerInit(null);

            ps.setAlignment(1, null);
            ps.printText("ACME iBuy\n", null);
            ps.printText("Grower Sales Statement\n", null);

            ps.setAlignment(0, null);
            ps.printText("--------------------------------\n", null);
            ps.printText("Printed: " + new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.UK)
                    .format(new Date()) + "\n", null);
            field(ps, "Grower", grower);
            field(ps, "NRC", nrc);
            field(ps, "Sales date", salesDate);
            field(ps, "Operator", operator);
            ps.printText("--------------------------------\n", null);

            if (bales == null || bales.isEmpty()) {
                ps.printText("No sales for this date.\n", null);
            } else {
                for (StatementBale b : bales) {
                    // The ticket is preferred, and the id is used when the ticket is null or
                    // empty; safe then turns a missing id into "-".
                    String tag = (b.ticket != null && !b.ticket.isEmpty()) ? b.ticket : b.id;
                    ps.printText(safe(tag) + "  [" + safe(b.grade) + "]\n", null);
                    // For example, 100.0 kg at 2.5 with value 250.0 prints "  100.00kg x $2.50 =
                    // $250.00". The value is printed as stored, not computed from weight times
                    // price.
                    ps.printText("  " + money(b.netWeight) + "kg x $" + money(b.unitPrice)
                            + " = $" + money(b.value) + "\n", null);
                }
            }

            ps.printText("--------------------------------\n", null);
            // The count comes from the list, but the weight and value totals are the caller's
            // figures and are not summed from these bales.
            ps.printText("Bales sold: " + (bales != null ? bales.size() : 0) + "\n", null);
            ps.printText("Net weight: " + money(totalNetWeight) + " kg\n", null);
            ps.printText("TOTAL VALUE: $" + money(totalValue) + "\n", null);
            ps.printText("--------------------------------\n", null);

            ps.setAlignment(1, null);
            ps.printText("Keep this slip for your records.\n", null);

            ps.lineWrap(3, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printGrowerStatement failed", e);
        } catch (Throwable t) {
            Log.e(TAG, "printGrowerStatement failed (unexpected)", t);
        }
    }
}
