/*
 * Drives the bale-check screens of MainActivity against the stub server and printer, then checks
 * three things: the server's stored bale records, its request log and the printed slips. Each test
 * opens a screen with openMain, fills fields through the type, pick and save helpers, and waits on
 * server or printer state. The helpers act on main, so main must be set before any of them is
 * called. The meter test builds a shadowed Bluetooth adapter, scan result and GATT connection, so
 * that notifications reach the screen split the way the meter sends them.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Bales.BaleCheckFragment;
import com.evveza.ibuy.Models.Bale;
import com.google.gson.JsonObject;
import com.sunmi.peripheral.printer.PrintedPaper;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

/** Bale checks at the floor: moisture (typed and from the BLE meter), NTRM, grading, arbitration, reclass, look-up, prices. */
public class BaleChecksTest extends AppTestBase {

    /**
     * Activity of the current test; every view helper here reads from it, and each test or
     * openWithGrades replaces it.
     */
    private MainActivity main;

    /**
     * Scans the server's whole bales list on each call, so it always sees the latest stored state.
     * A missing id fails the test instead of returning null.
     */
    private JsonObject bale(long id) throws Exception {
        for (JsonObject b : server().records("bales")) if (b.get("id").getAsLong() == id) return b;
        throw new AssertionError("no bale " + id);
    }

    /**
     * True only when the request log holds that exact path; for example "bale" matches "POST
     * /api/mobileapiv2/bale". The IOException is rethrown unchecked, so the helper can sit inside
     * waitUntil conditions and plain assertions without a throws clause.
     */
    private static boolean posted(String name) {
        try {
            return server().requests().contains("POST /api/mobileapiv2/" + name);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private void type(int id, String text) {
        ((EditText) view(main, id)).setText(text);
    }

    /**
     * Saving runs asynchronously, so the click is followed by settle to let queued main-thread
     * work finish before the caller asserts.
     */
    private void save() throws Exception {
        view(main, R.id.save_btn).performClick();
        settle();
    }

    /** Picks an item from a dropdown field as a tap on the list does: the text is set, then the item click. */
    private void pick(int id, String item) {
        AutoCompleteTextView field = view(main, id);
        // The text is set before the listener runs, as a real tap leaves the field showing the
        // item; setting text alone does not count as a pick (see gradeTypedButNotPickedIsRefused).
        field.setText(item);
        ListAdapter a = field.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (!item.equals(a.getItem(i))) continue;
            // The item-click listener takes an AdapterView, so a throwaway ListView over the same
            // adapter stands in for the dropdown's popup; the position is passed as both position
            // and id.
            ListView list = new ListView(main);
            list.setAdapter(a);
            field.getOnItemClickListener().onItemClick(list, null, i, i);
            return;
        }
        // Reached when no adapter entry equals the item, for example when the grades have not
        // loaded yet.
        throw new AssertionError(item + " is not listed");
    }

    /** Opens a grading screen and waits for its grades list. */
    private void openWithGrades(int destination) throws Exception {
        main = openMain(destination);
        // pick needs the grades adapter filled from the server; without this wait it would find no
        // entries and fail.
        waitUntil(() -> ((AutoCompleteTextView) view(main, R.id.etClass)).getAdapter().getCount() > 0);
    }

    @Test
    public void typedMoistureIsStoredOnTheBale() throws Exception {
        main = openMain(R.id.nav_moisture_check);
        type(R.id.etBale, "100003");
        type(R.id.etBaleMoisture, "14.5");
        save();
        // The save posts in the background, so the test waits for the POST and then settles to let
        // the response be handled before it reads the stored bale.
        waitUntil(() -> posted("bale"));
        settle();
        assertEquals("14.5", bale(100003).get("moisture").getAsString());
        assertTrue(bale(100003).get("auditTrail").toString().contains("Moisture 14.5%"));
        assertFalse("an accepted reading keeps no reject reason", bale(100003).has("comment"));
    }

    @Test
    public void moistureRejectMarksTheBaleWithItsReason() throws Exception {
        main = openMain(R.id.nav_moisture_check);
        type(R.id.etBale, "100003");
        type(R.id.etBaleMoisture, "22");
        ((CheckBox) view(main, R.id.etBaleStatus)).setChecked(true);
        ((Spinner) view(main, R.id.etComment)).setSelection(3);
        // Settling lets the checkbox and spinner changes reach their listeners before saving; the
        // test expects spinner position 3 to map to the reason "Wet".
        settle();
        save();
        waitUntil(() -> posted("bale"));
        settle();
        assertEquals("Rejected", bale(100003).get("baleStatus").getAsString());
        assertEquals("Wet", bale(100003).get("comment").getAsString());
    }

    @Test
    public void serverRefusalIsShownAndTheBaleKeptAsIs() throws Exception {
        main = openMain(R.id.nav_moisture_check);
        type(R.id.etBale, "100003");
        // 150 gets past the screen's own empty check, but the server refuses it. The test expects
        // the server's message in a dialog and the bale left with no moisture field.
        type(R.id.etBaleMoisture, "150");
        save();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Moisture must be between 0 and 100%", dialogMessage());
        assertFalse(bale(100003).has("moisture"));
    }

    @Test
    public void emptyMoistureIsRefused() throws Exception {
        main = openMain(R.id.nav_moisture_check);
        type(R.id.etBale, "100003");
        save();
        assertEquals("Please enter moisture value", ((EditText) view(main, R.id.etBaleMoisture)).getError().toString());
        // The empty field is caught before any request is made, so no bale POST appears in the
        // log.
        assertFalse(posted("bale"));
    }

    @Test
    public void meterNotificationFillsMoisture() throws Exception {
        // Both Bluetooth permissions are granted and the adapter enabled before the screen opens.
        // The scanner is seeded with one result: a device named like the meter, at RSSI -60.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice meter = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(meter).setName("Protimeter BLE");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(meter, null, -60, 0));
        main = openMain(R.id.nav_moisture_check);

        view(main, R.id.btnConnectMeter).performClick();
        // Fake time is advanced seven seconds on the main looper so the scan started by the click
        // runs its course and the device picker dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the first listed device, which opens a GATT connection that the shadow device
        // records.
        picker.getListView().performItemClick(null, 0, 0);
        settle();

        // The first GATT opened to the meter. The service built below gets a random UUID, its
        // notify characteristic gets a random UUID, and only the characteristic's descriptor has a
        // fixed UUID.
        BluetoothGatt gatt = shadowOf(meter).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        data.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(data);
        // Reporting the connection lets the app's callback run. After settle, the test expects the
        // button to read Disconnect and the meter's address to be saved under last_meter_address.
        shadowGatt.notifyConnection(meter.getAddress());
        settle();
        assertEquals("Disconnect", ((Button) view(main, R.id.btnConnectMeter)).getText().toString());
        assertEquals(meter.getAddress(), app.getSharedPreferences("protimeter_prefs", Context.MODE_PRIVATE)
                .getString("last_meter_address", null));

        // A reading split over two notifications, as the meter sends it.
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, data, "WME 14".getBytes(StandardCharsets.US_ASCII));
        // Neither piece alone is a full reading. Joined, they give "WME 14.46 %" plus a line end,
        // and the test expects 14.46 to show as 14.5 in both the field and the status line.
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, data, ".46 %\r\n".getBytes(StandardCharsets.US_ASCII));
        settle();
        assertEquals("14.5", ((EditText) view(main, R.id.etBaleMoisture)).getText().toString());
        assertEquals("Reading: 14.5%", ((TextView) view(main, R.id.tvMeterStatus)).getText().toString());
    }

    @Test
    public void ntrmRejectWithReasonPostsAndPrints() throws Exception {
        main = openMain(R.id.nav_ntrm_check);
        type(R.id.etBale, "100004");
        ((CheckBox) view(main, R.id.etBaleStatus)).setChecked(true);
        ((Spinner) view(main, R.id.etComment)).setSelection(3);
        settle();
        save();
        // Waiting on the printed reason covers both the post and the slip. The reject is then
        // expected in the bale's ntrm field rather than baleStatus, with comment Wet.
        waitUntil(() -> printed().contains("Reason: Wet"));
        JsonObject b = bale(100004);
        assertEquals("Rejected", b.get("ntrm").getAsString());
        assertEquals("Wet", b.get("comment").getAsString());
        assertTrue(printed().contains("Bale ID: 100004") && printed().contains("Status: Rejected"));
    }

    @Test
    public void gradingPostsClassificationAndPrintsServerFigures() throws Exception {
        openWithGrades(R.id.nav_bale_grading);
        type(R.id.etBale, "100003");
        pick(R.id.etClass, "L1F");
        save();
        waitUntil(() -> printed().contains("Total Price"));
        JsonObject b = bale(100003);
        assertEquals("L1F", b.get("baleClass").getAsString());
        // Grading is expected to mark the bale Sold as well as store its class.
        assertEquals("Sold", b.get("baleStatus").getAsString());
        String slip = printed();
        // These figures come back from the server's response. The total is the net weight times
        // the unit price: 76.50 × 4.20 = 321.30.
        for (String line : new String[]{"Grower ID: G0001", "Bale Classification: L1F",
                "Weight: 78.00 kg", "Net (-2kg): 76.50 kg", "Unit Price: $4.20", "Total Price: $321.30"}) {
            assertTrue(line + " in " + slip, slip.contains(line));
        }
    }

    @Test
    public void gradeTypedButNotPickedIsRefused() throws Exception {
        openWithGrades(R.id.nav_bale_grading);
        type(R.id.etBale, "100003");
        // Typing the grade without the item click must be refused: no bale POST is logged and the
        // status stays Weighed.
        type(R.id.etClass, "L1F");
        save();
        assertFalse(posted("bale"));
        assertEquals("Weighed", bale(100003).get("baleStatus").getAsString());
    }

    @Test
    public void baleIdThatIsNotANumberIsFlaggedOnEachScreen() throws Exception {
        // The same non-numeric id is tried on five screens, and each must set an error on etBale.
        // After the loop, bale 100003 must still be Weighed, so none of the five wrote to it.
        for (int screen : new int[]{R.id.nav_moisture_check, R.id.nav_ntrm_check, R.id.nav_bale_grading,
                R.id.nav_warehouse_reclass, R.id.nav_arbitration}) {
            main = openMain(screen);
            type(R.id.etBale, "FCV100003");
            save();
            assertNotNull(((EditText) view(main, R.id.etBale)).getError());
        }
        assertEquals("Weighed", bale(100003).get("baleStatus").getAsString());
    }

    @Test
    public void arbitrationRegradesAGradedBale() throws Exception {
        openWithGrades(R.id.nav_arbitration);
        type(R.id.etBale, "100001");
        pick(R.id.etClass, "L1F");
        save();
        waitUntil(() -> printed().contains("Bale Arbitrated"));
        JsonObject b = bale(100001);
        assertEquals("L1F", b.get("baleClass").getAsString());
        // Bale 100001 starts out graded; regrading it to L1F is expected to reprice it to 357.00,
        // both on the server and on the slip.
        assertEquals(357.0, b.get("balePrice").getAsDouble(), 0.001);
        assertTrue(printed().contains("Total Price: $357.00"));
    }

    @Test
    public void reclassOnAFloorPostsAndPrints() throws Exception {
        openWithGrades(R.id.nav_warehouse_reclass);
        type(R.id.etBale, "100003");
        pick(R.id.etFloor, "CHO");
        pick(R.id.etClass, "L3F");
        save();
        waitUntil(() -> printed().contains("Bale Reclassified"));
        JsonObject b = bale(100003);
        // Reclass writes internalClass, not baleClass, and moves the bale to floor CHO.
        assertEquals("L3F", b.get("internalClass").getAsString());
        assertEquals("CHO", b.get("floor").getAsString());
        assertTrue(printed().contains("Bale Classification: L3F"));
    }

    @Test
    public void baleLookupShowsDetailsAndAuditTrailAndPrints() throws Exception {
        // Two checks are posted for bale 100006 through the API before the screen opens: first a
        // moisture reading, then an NTRM result with moisture set back to 0. The details are
        // expected to still show 15.5, so the second post must not clear the first reading.
        Bale check = new Bale();
        check.setId(100006);
        check.setMoisture(15.5f);
        signIn("admin", "admin123");
        String token = new Utility(app).token();
        Api.apiCall().postBale(check, token).execute();
        check.setMoisture(0);
        check.setNtrm("Accepted");
        Api.apiCall().postBale(check, token).execute();
        main = openMain(R.id.nav_bale_scanner);
        BaleCheckFragment fragment = (BaleCheckFragment) currentFragment(main);
        // lookup is reached by reflection and called directly with a bale id, in place of a scan.
        Method lookup = BaleCheckFragment.class.getDeclaredMethod("lookup", String.class);
        lookup.setAccessible(true);
        lookup.invoke(fragment, "100006");
        TextView details = view(main, R.id.tvDetails);
        waitUntil(() -> details.getText().toString().startsWith("Bale ID: 100006"));
        assertTrue(details.getText().toString().contains("Moisture: 15.5"));
        assertTrue(details.getText().toString().contains("NTRM: Accepted"));
        RecyclerView trail = view(main, R.id.auditList);
        // The audit list must show one row per audit entry the server holds for the bale.
        assertEquals(bale(100006).getAsJsonArray("auditTrail").size(), trail.getAdapter().getItemCount());

        view(main, R.id.btnPrint).performClick();
        String slip = printed();
        assertTrue(slip, slip.contains("Bale ID: 100006") && slip.contains("Moisture 15.5%") && slip.contains("NTRM Accepted"));

        // A look-up that fails leaves nothing printable from the bale before it.
        PrintedPaper.clearPrinted();
        // Pausing the stub server makes the look-up of 100007 fail. resume sits in finally so a
        // failed wait cannot leave the server paused for later steps.
        server().pause();
        try {
            lookup.invoke(fragment, "100007");
            // The wait ends once the status no longer reads "Looking up", that is, once the failed
            // look-up has finished.
            waitUntil(() -> !details.getText().toString().startsWith("Looking up"));
        } finally {
            server().resume();
        }
        view(main, R.id.btnPrint).performClick();
        // The printer was cleared before the failed look-up, so empty output shows that the
        // details of 100006 were dropped.
        assertEquals("", printed());
    }

    @Test
    public void priceMatrixListsSeededGrades() throws Exception {
        main = openMain(R.id.nav_price_matrix);
        RecyclerView list = view(main, R.id.pmList);
        // The subtitle is built from the seeded grade count; with 12 grades, for example, it reads
        // "12 grades  ·  unit price in USD per kg".
        int seeded = server().records("grades").size();
        waitUntil(() -> list.getAdapter().getItemCount() == seeded);
        assertEquals(seeded + " grades  ·  unit price in USD per kg",
                ((TextView) view(main, R.id.pmSubtitle)).getText().toString());
    }
}
