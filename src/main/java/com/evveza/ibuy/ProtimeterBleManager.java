package com.evveza.ibuy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a Protimeter moisture meter over Bluetooth LE, connects to it and turns the text lines it
 * notifies into readings. Every listener call arrives on the main thread; none after close().
 */
@SuppressLint("MissingPermission")
public class ProtimeterBleManager {

    public interface Listener {
        void onStatus(String message);
        void onConnectionChanged(boolean connected);
        /** moisturePct is null for a line that carries no moisture value (then auxLine has it). */
        void onReading(Float moisturePct, String moistureLine, String auxLine);
        void onCandidates(List<Found> candidates);
        void onError(String message);
    }

    /** One device seen during a scan; likely marks a meter by its name or the preferred address. */
    public static class Found {
        public final BluetoothDevice device;
        public final int rssi;
        public final boolean likely;
        private final String name;

        Found(BluetoothDevice device, String name, int rssi, boolean likely) {
            this.device = device;
            this.name = name;
            this.rssi = rssi;
            this.likely = likely;
        }

        public String displayName() {
            return name == null || name.trim().isEmpty() ? "Unknown device" : name.trim();
        }
    }

    private static final long SCAN_MS = 6000;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** A number followed by a percent sign, e.g. "14.5%" or "WME 12,3 %". */
    private static final Pattern PCT = Pattern.compile("(\\d+(?:[.,]\\d+)?)\\s*%");

    private final Context context;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Found> found = new LinkedHashMap<>();
    private final ArrayDeque<BluetoothGattDescriptor> pendingWrites = new ArrayDeque<>();
    private final StringBuilder lineBuffer = new StringBuilder();
    private String preferredAddress;
    private BluetoothLeScanner scanner;
    private BluetoothGatt gatt;
    private boolean closed;
    private final Runnable scanTimeout = this::finishScan;

    public ProtimeterBleManager(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** BLUETOOTH_SCAN and BLUETOOTH_CONNECT from Android 12; before that, LE scans need location. */
    public static String[] requiredPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    public static boolean hasPermissions(Context context) {
        for (String p : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public String getPreferredAddress() {
        return preferredAddress;
    }

    public void setPreferredAddress(String address) {
        preferredAddress = address;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null ? null : bm.getAdapter();
    }

    public boolean isBluetoothReady() {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    /**
     * Scans for SCAN_MS, then offers what it saw through onCandidates. The preferred meter is
     * connected to as soon as it is seen.
     */
    public void startScan() {
        stopScan();
        BluetoothAdapter a = adapter();
        scanner = a == null ? null : a.getBluetoothLeScanner();
        if (scanner == null) {
            emitError("Bluetooth LE is not available.");
            return;
        }
        found.clear();
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            scanner = null;
            emitError("Bluetooth permission denied.");
            return;
        }
        main.postDelayed(scanTimeout, SCAN_MS);
    }

    private void stopScan() {
        main.removeCallbacks(scanTimeout);
        if (scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException ignored) {
                // Bluetooth was turned off or the permission withdrawn; the scan is over anyway.
            }
            scanner = null;
        }
    }

    private void finishScan() {
        if (scanner == null) return;
        stopScan();
        List<Found> list = new ArrayList<>(found.values());
        if (list.isEmpty()) {
            emitError("No meter found. Switch it on, bring it closer and tap Connect.");
            return;
        }
        // Likely meters first, then the strongest signal.
        list.sort((x, y) -> x.likely != y.likely ? (x.likely ? -1 : 1) : Integer.compare(y.rssi, x.rssi));
        post(() -> listener.onCandidates(list));
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (scanner == null) return;
            BluetoothDevice device = result.getDevice();
            String address = device.getAddress();
            if (address.equalsIgnoreCase(String.valueOf(preferredAddress))) {
                connect(device);
                return;
            }
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            if (name == null) name = device.getName();
            boolean likely = name != null && name.toLowerCase(Locale.ROOT).contains("protimeter");
            found.put(address, new Found(device, name, result.getRssi(), likely));
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanner = null;
            main.removeCallbacks(scanTimeout);
            emitError("Bluetooth scan failed (" + errorCode + ").");
        }
    };

    public void connect(BluetoothDevice device) {
        stopScan();
        closeGatt();
        preferredAddress = device.getAddress();
        emitStatus("Connecting to " + device.getAddress() + "…");
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public void disconnect() {
        if (gatt != null) gatt.disconnect();
    }

    /** Stops any scan and connection; the listener hears nothing more. */
    public void close() {
        closed = true;
        stopScan();
        main.removeCallbacksAndMessages(null);
        closeGatt();
    }

    private void closeGatt() {
        if (gatt != null) gatt.close();
        gatt = null;
        pendingWrites.clear();
        lineBuffer.setLength(0);
    }

    // GATT callbacks come on a binder thread: each hands its work to the main thread.
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (closed || g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    listener.onConnectionChanged(true);
                    listener.onStatus("Connected. Waiting for a reading…");
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    closeGatt();
                    listener.onConnectionChanged(false);
                    listener.onStatus(status == BluetoothGatt.GATT_SUCCESS
                            ? "Meter disconnected" : "Meter connection lost (" + status + ").");
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (closed || g != gatt) return;
                // Subscribe to every characteristic that notifies or indicates, one descriptor
                // write at a time (GATT takes one operation at a time).
                for (BluetoothGattService s : g.getServices()) {
                    for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                        int p = c.getProperties();
                        boolean indicate = (p & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                        if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0 && !indicate) continue;
                        g.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
                        if (d == null) continue;
                        d.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        pendingWrites.add(d);
                    }
                }
                writeNextDescriptor();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> {
                if (!closed && g == gatt) writeNextDescriptor();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            received(g, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            received(g, c.getValue());
        }
    };

    private void writeNextDescriptor() {
        BluetoothGattDescriptor d = pendingWrites.poll();
        if (d != null && gatt != null) gatt.writeDescriptor(d);
    }

    private void received(BluetoothGatt g, byte[] value) {
        if (value == null) return;
        String text = new String(value, StandardCharsets.US_ASCII);
        main.post(() -> {
            if (closed || g != gatt) return;
            // The meter sends text; a line ends with CR or LF and may span notifications.
            lineBuffer.append(text);
            int end;
            while ((end = firstLineEnd(lineBuffer)) >= 0) {
                String line = lineBuffer.substring(0, end).trim();
                lineBuffer.delete(0, end + 1);
                if (!line.isEmpty()) reading(line);
            }
        });
    }

    private static int firstLineEnd(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n' || s.charAt(i) == '\r') return i;
        }
        return -1;
    }

    private void reading(String line) {
        Matcher m = PCT.matcher(line);
        if (m.find()) {
            listener.onReading(Float.parseFloat(m.group(1).replace(',', '.')), line, null);
        } else {
            listener.onReading(null, null, line);
        }
    }

    private void emitStatus(String message) {
        post(() -> listener.onStatus(message));
    }

    private void emitError(String message) {
        post(() -> listener.onError(message));
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (!closed) r.run();
        });
    }
}
