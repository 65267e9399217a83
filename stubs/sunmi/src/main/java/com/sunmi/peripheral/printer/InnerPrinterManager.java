// Stand-in of the Sunmi printer service library (com.sunmi.peripheral.printer) for machines
// without a Sunmi device: binding connects at once to a service that prints onto PrintedPaper.
package com.sunmi.peripheral.printer;

import android.content.Context;

public final class InnerPrinterManager {

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    private final SunmiPrinterService service = new SunmiPrinterService();

    private InnerPrinterManager() {}

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    /** Hands the callback the service straight away, as the bound on-board service would. */
    public boolean bindService(Context context, InnerPrinterCallback callback)
            throws InnerPrinterException {
        callback.onConnected(service);
        return true;
    }
}
