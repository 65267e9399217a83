// Stand-in of the Sunmi printer service library (com.sunmi.peripheral.printer) for machines
// without a Sunmi device: the paper roll, where tests and the run read what was printed.
package com.sunmi.peripheral.printer;

public final class PrintedPaper {

    private static final StringBuilder PAPER = new StringBuilder();

    private PrintedPaper() {}

    static synchronized void feed(String text) {
        PAPER.append(text);
    }

    /** Everything printed since the last clearPrinted(). */
    public static synchronized String printed() {
        return PAPER.toString();
    }

    public static synchronized void clearPrinted() {
        PAPER.setLength(0);
    }
}
