// Stand-in of the Sunmi printer service library (com.sunmi.peripheral.printer) for machines
// without a Sunmi device: the callback told when the printer service is bound or lost.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
