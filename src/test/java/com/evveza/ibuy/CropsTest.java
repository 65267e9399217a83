/*
 * Tests crop registration and editing, the crops list, and plot boundaries: capturing, uploading,
 * listing and deleting plots. Local state is read from ObjectBox and server state from the stub
 * server's records. fillCropForm first registers a grower without a crop on the server, then
 * submits the crop form for that grower. openPlots reaches Mwila's plot list through the Capture
 * Boundary tile. row lays out a RecyclerView so its holders can be found by position. clickDialog
 * presses a button on whichever dialog was shown last.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Crops.BoundaryCaptureFragment;
import com.evveza.ibuy.Crops.EditCropFragment;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.FarmBoundary;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.util.GeoAreaUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Crops and plot boundaries: register, edit, list, capture a plot, view and delete plots. */
public class CropsTest extends AppTestBase {
    /**
     * NRC is a grower registered during the test with no crop; MWILA is the grower whose existing
     * crop and plots the tests work on.
     */
    private static final String NRC = "765432/10/1", MWILA = "234567-11-1";

    /** A grower the server holds without a crop, pulled by the start sync. */
    private void serverGrowerWithoutCrop() throws Exception {
        signIn("admin", "admin123");
        User u = new User();
        u.setNrc(NRC);
        u.setName("Chipo Mwale");
        Api.apiCall().register(u, new Utility(app).token()).execute();
    }

    /** Opens the crop form from the crops list's add button and fills it for the new grower. */
    private MainActivity fillCropForm(String season) throws Exception {
        serverGrowerWithoutCrop();
        MainActivity main = openMain(R.id.nav_crops);
        view(main, R.id.add_contract_btn).performClick();
        settle();
        ((EditText) view(main, R.id.editUID)).setText(NRC);
        ((EditText) view(main, R.id.editYield1)).setText("4000");
        ((EditText) view(main, R.id.editHectarage1)).setText("2.0");
        ((EditText) view(main, R.id.editSeason1)).setText(season);
        ((Spinner) view(main, R.id.editVariety1)).setSelection(1);
        ((Spinner) view(main, R.id.cropType1)).setSelection(1);
        // Settling lets both spinner selections apply before submit; the register test expects
        // position 1 to give K326 and FCV.
        settle();
        view(main, R.id.buttonSubmit).performClick();
        // Settling after the click lets validation and the save run before the caller checks
        // errors or stored crops.
        settle();
        return main;
    }

    private List<Crop> crops(String nrc) {
        List<Crop> l = new ArrayList<>();
        // Returns an empty list when no local crop has that nrc.
        for (Crop c : ObjectBox.get().boxFor(Crop.class).getAll()) if (nrc.equals(c.nrc)) l.add(c);
        return l;
    }

    private static RecyclerView.ViewHolder row(MainActivity main, int list, int position) {
        RecyclerView rv = view(main, list);
        rv.measure(0, 0);
        // Measuring and laying out the view within fixed 1000 by 4000 bounds makes it bind
        // holders. findViewHolderForAdapterPosition returns null for any position that was not
        // laid out.
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static void clickDialog(int which) throws Exception {
        // The latest dialog may be an androidx or a framework AlertDialog, so the button is taken
        // from whichever class it is; settle then lets the click handler run.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        settle();
    }

    @Test
    public void registerCropWithSeasonOpenReachesTheServer() throws Exception {
        fillCropForm(SEASON);
        Crop c = crops(NRC).get(0);
        assertEquals("K326", c.Variety);
        assertEquals("FCV", c.Crop);
        // The upload runs asynchronously. Once the local crop is Synced, the server row is looked
        // up by the NRC with slashes turned into dashes.
        waitUntil(() -> "Synced".equals(crops(NRC).get(0).sync_status));
        JsonObject held = serverRow("crops", "nrc", NRC.replace("/", "-"));
        assertEquals(SEASON, held.get("Season").getAsString());
        assertEquals("2.0", held.get("Hectarage").getAsString());
    }

    @Test
    public void seasonOtherThanActiveOrClosedWindowIsRefused() throws Exception {
        // Closing cropOpen on the season record makes both paths fail. LAST_SEASON gets the field
        // error, and SEASON then reaches the closed-window dialog. Nothing may be stored locally
        // or on the server.
        server().records("season").get(0).addProperty("cropOpen", false);
        MainActivity main = fillCropForm(LAST_SEASON);
        assertEquals("The active season is " + SEASON, ((EditText) view(main, R.id.editSeason1)).getError().toString());
        ((EditText) view(main, R.id.editSeason1)).setText(SEASON);
        view(main, R.id.buttonSubmit).performClick();
        assertTrue(dialogMessage(), dialogMessage().startsWith("Crop registration is not open"));
        settle();
        assertTrue(crops(NRC).isEmpty());
        assertNull(serverRow("crops", "nrc", NRC));
    }

    @Test
    public void editingHectarageReachesTheServer() throws Exception {
        MainActivity main = openMwilasCrop();
        ((EditText) view(main, R.id.hectarageField)).setText("3.5");
        view(main, R.id.submitButton).performClick();
        waitUntil(() -> "Synced".equals(crops(MWILA).get(0).sync_status));
        assertEquals("3.5", serverRow("crops", "nrc", MWILA).get("Hectarage").getAsString());
    }

    @Test
    public void editRefusesEmptyHectarageAndKeepsAnEditedSeason() throws Exception {
        MainActivity main = openMwilasCrop();
        ((EditText) view(main, R.id.hectarageField)).setText("");
        // Empty hectarage brings up a dialog and leaves the crop Synced. The retry with 2.5 and
        // LAST_SEASON is expected to store the edited season locally.
        view(main, R.id.submitButton).performClick();
        settle();
        assertEquals("please fill in all fields", dialogMessage());
        assertEquals("Synced", crops(MWILA).get(0).sync_status);
        ((EditText) view(main, R.id.hectarageField)).setText("2.5");
        ((EditText) view(main, R.id.seasonField)).setText(LAST_SEASON);
        view(main, R.id.submitButton).performClick();
        settle();
        assertEquals(LAST_SEASON, crops(MWILA).get(0).Season);
    }

    /** Opens the edit screen of Mwila's crop from the crops list. */
    private MainActivity openMwilasCrop() throws Exception {
        MainActivity main = openMain(R.id.nav_crops);
        RecyclerView.ViewHolder mwila = null;
        // Rows are checked from position 0 upward until one's nameView text equals MWILA.
        for (int i = 0; mwila == null; i++) {
            RecyclerView.ViewHolder h = row(main, R.id.growers_recycler_view, i);
            if (MWILA.equals(((TextView) h.itemView.findViewById(R.id.nameView)).getText().toString())) mwila = h;
        }
        mwila.itemView.findViewById(R.id.item_cont).performClick();
        settle();
        assertTrue(currentFragment(main) instanceof EditCropFragment);
        return main;
    }

    @Test
    public void cropsListShowsLocalAndSyncedCrops() throws Exception {
        MainActivity main = fillCropForm(SEASON);
        // Navigating back to the crops list after the new crop is saved, so the list is built with
        // both local and synced crops.
        main.onButtonClicked(R.id.nav_crops);
        settle();
        RecyclerView rv = view(main, R.id.growers_recycler_view);
        // Four rows are expected, and the names shown must include both the new grower and Mwila.
        assertEquals(4, rv.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) shown.add(((TextView) row(main, R.id.growers_recycler_view, i).itemView.findViewById(R.id.nameView)).getText().toString());
        assertTrue(shown.toString(), shown.contains(NRC) && shown.contains(MWILA));
    }

    /** Picks Mwila Banda through the Capture Boundary tile's grower picker: his season's plots. */
    private MainActivity openPlots() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        view(main, R.id.capture_boundary_btn).performClick();
        settle();
        ((EditText) view(main, R.id.searchEdit)).setText("Mwila");
        // The search narrows the picker to Mwila, and the first row's card is tapped to open his
        // plots.
        settle();
        row(main, R.id.growers_recycler_view, 0).itemView.findViewById(R.id.gcard).performClick();
        settle();
        return main;
    }

    @Test
    public void capturedPlotIsStoredAndUploadedOnceItsCropIsSynced() throws Exception {
        MainActivity main = openPlots();
        Crop crop = crops(MWILA).get(0);
        // The crop is set back to Local before capture, so the new plot cannot be uploaded until
        // the crop itself syncs.
        crop.sync_status = "Local";
        ObjectBox.get().boxFor(Crop.class).put(crop);
        view(main, R.id.fab_new_plot).performClick();
        settle();
        assertTrue(currentFragment(main) instanceof BoundaryCaptureFragment);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        double[][] corners = {{-13.6330, 32.6500}, {-13.6330, 32.6510}, {-13.6340, 32.6510}, {-13.6340, 32.6500}};
        List<GeoPoint> walked = new ArrayList<>();
        for (double[] c : corners) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(c[0]);
            fix.setLongitude(c[1]);
            fix.setAccuracy(3);
            fix.setTime(System.currentTimeMillis());
            // Each corner is sent as a GPS fix with 3 m accuracy. Settling before the add-point
            // click lets the screen take the fix before recording it.
            shadowOf(lm).simulateLocation(fix);
            settle();
            view(main, R.id.btn_add_point).performClick();
            walked.add(new GeoPoint(c[0], c[1]));
        }
        view(main, R.id.btn_finish).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        FarmBoundary b = ObjectBox.get().boxFor(FarmBoundary.class).getAll().get(0);
        assertEquals(4, b.PointCount);
        // The stored hectarage is the polygon area rounded to two places; for example, 1.2345 ha
        // becomes 123.45, rounds to 123, and is stored as 1.23.
        assertEquals(Math.round(GeoAreaUtils.polygonAreaHectares(walked) * 100.0) / 100.0, b.MeasuredHectarage, 1e-9);
        assertEquals("Local", b.sync_status);
        // The plot must stay Local, with nothing on the server, while its crop is unsynced.
        assertTrue(server().records("boundaries").isEmpty());

        // Syncing the crops must also upload the plot. The test waits for Synced, then matches the
        // server row's Ref with the local one.
        new DataSync(app).syncCrops();
        settle();
        waitUntil(() -> "Synced".equals(ObjectBox.get().boxFor(FarmBoundary.class).get(b.id).sync_status));
        assertEquals(b.Ref, serverRow("boundaries", "nrc", MWILA).get("Ref").getAsString());
    }

    /** The server holds one plot of Mwila Banda's of the given size; his plots are opened. */
    private MainActivity openPlotsWithServerPlot(double ha) throws Exception {
        signIn("admin", "admin123");
        FarmBoundary b = new FarmBoundary();
        b.Ref = "plot-1";
        b.GrowerUID = "G0001";
        b.nrc = MWILA;
        b.Season = SEASON;
        b.Label = "River plot";
        b.BoundaryPoints = "[[-13.633,32.65],[-13.633,32.651],[-13.634,32.651]]";
        // The measured area comes from the argument, so each test chooses how far it sits from the
        // declared hectarage.
        b.MeasuredHectarage = ha;
        b.PointCount = 3;
        Api.apiCall().postBoundary(b, new Utility(app).token()).execute();
        MainActivity main = openPlots();
        settle();
        assertEquals(1, ((RecyclerView) view(main, R.id.recyclerView)).getAdapter().getItemCount());
        return main;
    }

    @Test
    public void deletingPlotRemovesItOnTheServer() throws Exception {
        MainActivity main = openPlotsWithServerPlot(2.4);
        // Tapping the plot opens a dialog. Its negative button leads to a second dialog, whose
        // positive button deletes the plot both on the server and locally.
        row(main, R.id.recyclerView, 0).itemView.performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(server().records("boundaries").isEmpty());
        assertTrue(ObjectBox.get().boxFor(FarmBoundary.class).getAll().isEmpty());
    }

    @Test
    public void measuredAreaOffDeclaredByOver15PercentIsMarked() throws Exception {
        MainActivity main = openPlotsWithServerPlot(2.0);
        TextView total = view(main, R.id.tvSummaryTotal);
        // (2.00 − 2.50) / 2.50 = −20%, which is more than 15% off the declared 2.50 ha, so the
        // total is drawn in the danger color.
        assertEquals("2.00 of 2.50 ha declared · -20%", total.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.danger_500), total.getCurrentTextColor());
    }
}
