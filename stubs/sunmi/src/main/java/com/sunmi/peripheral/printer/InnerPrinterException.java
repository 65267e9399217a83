// Stand-in of the Sunmi printer service library (com.sunmi.peripheral.printer) for machines
// without a Sunmi device: the error a failed bind reports.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
}
