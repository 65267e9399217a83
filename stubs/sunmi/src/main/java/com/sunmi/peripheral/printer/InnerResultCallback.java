// Stand-in of the Sunmi printer service library (com.sunmi.peripheral.printer) for machines
// without a Sunmi device: the per-call result callback the print methods take (callers pass null).
package com.sunmi.peripheral.printer;

public abstract class InnerResultCallback {
}
