/*
 * Exercises the grower map, the location-tracking service, the staff map and the dashboard against
 * the stub server. Map tests collect osmdroid Marker overlays from the MapView and trigger taps by
 * calling each marker's click listener through reflection. Tracking tests build
 * LocationTrackingService from the intent MainActivity issued and push fixes into its private
 * callback. Several tests edit the server's records before opening a screen, so those edits are in
 * place when the screen's sync or request reads them.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.evveza.ibuy.Growers.ViewGrowerFragment;
import com.evveza.ibuy.tracking.LocationTrackingService;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Issue 13: grower map, staff location tracking, staff map and the dashboard. */
public class MapsTrackingTest extends AppTestBase {


    private static List<Marker> markers(MainActivity main) {
        // Keeps only Marker overlays; other overlay types on the map are skipped.
        List<Marker> l = new ArrayList<>();
        for (Object o : ((MapView) view(main, R.id.map_view)).getOverlays()) if (o instanceof Marker) l.add((Marker) o);
        return l;
    }

    /** A tap on the marker: the listener the screen set on it (osmdroid's hit test needs a drawn map). */
    private static void tap(MainActivity main, Marker m) throws Exception {
        // Reads osmdroid's private listener field by name; if the library names it otherwise,
        // getDeclaredField throws and the test fails.
        Field f = Marker.class.getDeclaredField("mOnMarkerClickListener");
        f.setAccessible(true);
        ((Marker.OnMarkerClickListener) f.get(m)).onMarkerClick(m, (MapView) view(main, R.id.map_view));
        settle();
    }

    /** The grower map after a start sync in which grower G0003's crop has no GPS. */
    private MainActivity openGrowerMap() throws Exception {
        // Blanks the GPS of every crop record of G0003 on the server before the screen opens, so
        // the synced data contains one grower without coordinates.
        for (JsonObject c : server().records("crops")) if ("G0003".equals(c.get("UID").getAsString())) c.addProperty("GPS", "");
        return openMain(R.id.nav_grower_map);
    }

    @Test
    public void growerMapMarksGrowerWithZambianGpsAndNoneWithout() throws Exception {
        MainActivity main = openGrowerMap();
        List<String> titles = new ArrayList<>();
        for (Marker m : markers(main)) titles.add(m.getTitle());
        // Sorting makes the check independent of overlay order; the grower without GPS is absent
        // from the list, so only two titles remain.
        Collections.sort(titles);
        assertEquals("[Chanda Phiri, Mwila Banda]", titles.toString());
        // The status line counts the growers that got a marker.
        assertEquals("2 growers on map", text(main, R.id.status_text));
    }

    @Test
    public void viewProfileOpensThatGrower() throws Exception {
        MainActivity main = openGrowerMap();
        Marker banda = null;
        // Keeps the last marker with that title; if none matched, banda stays null and tap fails.
        for (Marker m : markers(main)) if ("Mwila Banda".equals(m.getTitle())) banda = m;
        tap(main, banda);
        assertEquals("ID G0001  ·  NRC 234567-11-1", text(main, R.id.info_id));
        view(main, R.id.btn_directions).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The directions button wraps its geo intent in a chooser, so the geo URI is read from
        // EXTRA_INTENT; the label in the query has its space encoded as %20.
        assertEquals("geo:-13.6333,32.65?q=-13.6333,32.65(Mwila%20Banda)",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString());
        view(main, R.id.btn_view_profile).performClick();
        settle();
        assertTrue(currentFragment(main) instanceof ViewGrowerFragment);
        // View profile records the tapped grower in Utility.selectedGrower before showing
        // ViewGrowerFragment.
        assertEquals("G0001", Utility.selectedGrower.uid);
    }

    /** Starts the tracking service MainActivity asked for, as the system would. */
    private LocationTrackingService trackingService(MainActivity main) {
        // Takes the start-service intent MainActivity issued, which also checks that tracking was
        // requested at all.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(LocationTrackingService.class.getName(), started.getComponent().getClassName());
        // The same intent is passed to buildService, so the service sees the extras MainActivity
        // set; startCommand is called with flags 0 and startId 1.
        return Robolectric.buildService(LocationTrackingService.class, started).create().startCommand(0, 1).get();
    }

    /** A fix from the fused provider (which needs Play services, absent here) handed to the service's callback. */
    private static void feed(LocationTrackingService service, double lat, double lng) throws Exception {
        Location l = new Location("fused");
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Reads the service's private "callback" field by name and hands it a one-fix
        // LocationResult.
        Field f = LocationTrackingService.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((LocationCallback) f.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(l)));
    }

    private static int sizeOf(String kind) {
        // IOException becomes AssertionError so the helper can be used inside waitUntil lambdas.
        try { return server().records(kind).size(); } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    private static Marker only(MainActivity main) {
        List<Marker> l = markers(main);
        // Fails unless exactly one marker is on the map, then returns that marker.
        assertEquals(1, l.size());
        return l.get(0);
    }

    @Test
    public void trackedLocationReachesServerAndStaffMapShowsIt() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        feed(trackingService(main), -15.4167, 28.2833);
        // Waits until the fix has been posted and the server holds one staff location.
        waitUntil(() -> sizeOf("staffLocations") == 1);
        // Leaving the map before its reply comes back must not break the app.
        main.onButtonClicked(R.id.nav_staff_map);
        // Leaving immediately lets the staff-location reply arrive after the screen is gone;
        // settle then runs that late reply.
        leaveAtOnce(main);
        settle();
        main.onButtonClicked(R.id.nav_staff_map);
        // The second visit must load normally, which the status line confirms.
        waitUntil(() -> "1 staff member tracked".equals(text(main, R.id.status_text)));
        Marker m = only(main);
        assertEquals("Mutale Zulu", m.getTitle());
        // Coordinates are compared within 1e-6 degrees.
        assertEquals(-15.4167, m.getPosition().getLatitude(), 1e-6);
        assertEquals(28.2833, m.getPosition().getLongitude(), 1e-6);
        tap(main, m);
        view(main, R.id.btn_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with the staff member's number rather than placing the
        // call.
        assertEquals("tel:+260971000001", dial.getData().toString());
    }

    @Test
    public void trackingStopsWithoutToken() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        LocationTrackingService service = trackingService(main);
        // logoutFull removes the token before the next fix arrives.
        new Utility(app).logoutFull();
        feed(service, -15.4167, 28.2833);
        settle();
        // A fix received without a token makes the service stop itself and send nothing.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, sizeOf("staffLocations"));
    }

    @Test
    public void staffMapAtEarlierTimeShowsEarlierPosition() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        LocationTrackingService service = trackingService(main);
        feed(service, -13.6333, 32.65);
        waitUntil(() -> sizeOf("staffLocations") == 1);
        Calendar earlier = Calendar.getInstance();
        // earlier is two days back at 09:15, with the current seconds kept.
        earlier.add(Calendar.DAY_OF_MONTH, -2);
        earlier.set(Calendar.HOUR_OF_DAY, 9);
        earlier.set(Calendar.MINUTE, 15);
        // Back-dates the first stored location to that time, so the server holds an older and a
        // newer position for the same staff member.
        server().records("staffLocations").get(0).addProperty("dateTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(earlier.getTime()));
        feed(service, -15.4167, 28.2833);
        waitUntil(() -> sizeOf("staffLocations") == 2);
        main.onButtonClicked(R.id.nav_staff_map);
        waitUntil(() -> "1 staff member tracked".equals(text(main, R.id.status_text)));
        // Without a chosen time the map shows the newest position, longitude 28.2833.
        assertEquals(28.2833, only(main).getPosition().getLongitude(), 1e-6);

        view(main, R.id.time_pill).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Choosing the earlier day at 10:00 places the query after 09:15 but before the second
        // fix, so the first position is the one shown.
        date.updateDate(earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH), earlier.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The status line writes the chosen time as "dd MMM, HH:mm" after "@".
        String at = new SimpleDateFormat("dd MMM", Locale.US).format(earlier.getTime()) + ", 10:00";
        waitUntil(() -> ("1 staff member @ " + at).equals(text(main, R.id.status_text)));
        assertEquals(32.65, only(main).getPosition().getLongitude(), 1e-6);
        // The historic view is fetched through this stafflocations GET.
        assertTrue(server().requests().contains("GET /api/mobileapiv2/stafflocations"));
    }

    @Test
    public void dashboardShowsGrowersAndContractsServerHolds() throws Exception {
        // Moves C0002 to the previous season before the dashboard opens, so only one contract
        // counts for the current season.
        for (JsonObject c : server().records("contracts")) if ("C0002".equals(c.get("ContractID").getAsString())) c.addProperty("Season", LAST_SEASON);
        MainActivity main = openMain(R.id.nav_dashboard);
        // The season label appearing marks that the dashboard data has loaded.
        waitUntil(() -> ("Season " + SEASON).equals(text(main, R.id.season_label)));
        // Each KPI tile is an included layout, so its number is read from the kpi_value view
        // inside it; the figures come from the server's seeded records.
        assertEquals("1", ((TextView) view(main, R.id.kpi_contracts).findViewById(R.id.kpi_value)).getText().toString());
        assertEquals("2", ((TextView) view(main, R.id.kpi_growers).findViewById(R.id.kpi_value)).getText().toString());
        assertEquals("11.0", ((TextView) view(main, R.id.kpi_yield_fcv).findViewById(R.id.kpi_value)).getText().toString());
        assertEquals("$230", ((TextView) view(main, R.id.kpi_advances).findViewById(R.id.kpi_value)).getText().toString());
    }
}
