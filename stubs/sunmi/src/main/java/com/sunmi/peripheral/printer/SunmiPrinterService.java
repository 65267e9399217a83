// Stand-in of the Sunmi printer service library (com.sunmi.peripheral.printer) for machines
// without a Sunmi device: what is printed goes onto PrintedPaper as plain text.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public class SunmiPrinterService {

    SunmiPrinterService() {}

    /** Plain text carries no style or alignment, so there is nothing to reset. */
    public void printerInit(InnerResultCallback callback) throws RemoteException {}

    /** Plain text keeps no alignment. */
    public void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException {}

    public void printText(String text, InnerResultCallback callback) throws RemoteException {
        PrintedPaper.feed(text);
    }

    /** Feeds n blank lines. */
    public void lineWrap(int n, InnerResultCallback callback) throws RemoteException {
        for (int i = 0; i < n; i++) PrintedPaper.feed("\n");
    }
}
