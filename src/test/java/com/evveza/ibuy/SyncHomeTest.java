/*
 * Robolectric tests that drive MainActivity through the AppTestBase helpers and then check what a
 * user would see or what the app stored. Each test opens the activity on Home, then acts as the
 * user would: a toolbar menu item, a drawer entry, a button or a dialog button. It then checks the
 * results in the ObjectBox boxes, in the settings read through Utility, or in the text of views.
 * The sync tests change or pause the records that server() serves, then wait for the dialog
 * message that the sync ends with.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evveza.ibuy.Models.*;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import io.objectbox.Box;

/** Issue 3: the toolbar sync, Home's work summary, Settings (clear data, account, log-out) and About. */
public class SyncHomeTest extends AppTestBase {

    /**
     * Looks up the box in the shared store on each call, so a test always reads the store the app
     * writes to.
     */
    private static <T> Box<T> box(Class<T> type) { return ObjectBox.get().boxFor(type); }


    /**
     * Calls the menu handler directly with a fake item, so no toolbar view has to be found or
     * tapped.
     */
    private static void toolbarSync(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_sync));
    }

    /** Opens a destination from the drawer, as a tap on its menu item does. */
    private static void fromDrawer(MainActivity main, int item) throws Exception {
        ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Settles after the drawer action, so the assertions that follow run against the
        // destination it opened.
        settle();
    }

    /**
     * Puts one grower made on the device. The caller later reads it back by g.id, so the id that
     * put assigns must end up in the object.
     */
    private User localGrower() {
        User g = new User();
        g.nrc = "987654/32/1";
        g.setName("Lubasi Mwale");
        box(User.class).put(g);
        return g;
    }

    @Test
    public void toolbarSyncFillsBoxesFromServerAndWritesActiveSeason() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        // Empties every box before the sync, so each count checked below can only come from the
        // sync.
        ObjectBox.get().removeAllObjects();
        JsonObject season = server().records("season").get(0);
        // Makes the server's season differ from the one already stored: if SEASON were 10, the
        // record would now say 11, and the test expects the sync to store 11.
        season.addProperty("year", String.valueOf(Integer.parseInt(SEASON) + 1));
        season.addProperty("cropOpen", false);
        toolbarSync(main);
        // The progress dialog must already be showing when the sync call returns, before the
        // success message arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> "Data synced successfully.".equals(dialogMessage()));
        Utility u = new Utility(app);
        assertEquals(String.valueOf(Integer.parseInt(SEASON) + 1), u.activeSeason());
        assertFalse(u.cropOpen());
        // inputsOpen is not changed on the record, so this shows the sync keeps the server's other
        // flags.
        assertTrue(u.inputsOpen());
        // kinds[i] names the server records for boxes[i], so both arrays must list the same kinds
        // in the same order. The loop is bounded by boxes.length.
        String[][] kinds = {{"growers"}, {"crops"}, {"contracts"}, {"banks"}, {"pans"}, {"inputs"}, {"clubs"}, {"grades"},
                {"inputTypes"}, {"sortCodes"}, {"floors"}, {"regions"}, {"inspectionTypes"}, {"inspectionQuestions"}, {"rainfall"}};
        Class<?>[] boxes = {User.class, Crop.class, Contract.class, Bank.class, PanDetails.class, Input.class, Club.class, Grade.class,
                InputType.class, SortCode.class, SalesFloor.class, Region.class, InspectionType.class, InspectionQuestion.class, Rainfall.class};
        for (int i = 0; i < boxes.length; i++)
            assertEquals(kinds[i][0], server().records(kinds[i][0]).size(), box(boxes[i]).count());
        assertEquals("Synced", box(User.class).getAll().get(0).sync_status);
    }

    @Test
    public void syncWithServerDownShowsFailureAndLosesNothing() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        User local = localGrower();
        // The server is paused inside try/finally, so it is resumed even when the wait for the
        // failure message times out.
        server().pause();
        try {
            toolbarSync(main);
            waitUntil(() -> "Sync failed. Please try again.".equals(dialogMessage()));
        } finally {
            server().resume();
        }
        assertEquals("Local", box(User.class).get(local.id).sync_status);
        // 4 is the three synced growers from the fixture (see the "3" on Home) plus the local one.
        assertEquals(4, box(User.class).count());
        assertEquals(SEASON, new Utility(app).activeSeason());
    }

    @Test
    public void homeCountsLocalAndSyncedGrowersAndShowsUserAndSeason() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        localGrower();
        // Reopens Home after the grower is added, so the counts shown include it.
        main.onButtonClicked(R.id.nav_home);
        waitUntil(() -> "1".equals(text(main, R.id.grower_count)));
        // The local grower counts only toward grower_count ("1"); the three synced ones count
        // here.
        assertEquals("3", text(main, R.id.grower_count_sync));
        assertEquals("Mutale Zulu", text(main, R.id.username));
        assertEquals("Administrator  ·  ID 1", text(main, R.id.user_role));
        assertEquals("Season " + SEASON, text(main, R.id.active_season));
        assertEquals(View.VISIBLE, view(main, R.id.tile_dashboard).getVisibility());
    }

    @Test
    public void clearLocalDataEmptiesGrowersAndKeepsRainfall() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        // A rainfall row with a Ref is added so the test can show that clearing data leaves
        // rainfall alone.
        Rainfall r = new Rainfall();
        r.Ref = "r-1";
        box(Rainfall.class).put(r);
        fromDrawer(main, R.id.nav_settings);
        view(main, R.id.clear_data).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles after the positive button is clicked, so the counts are read only after the
        // clear has run.
        settle();
        assertEquals(0, box(User.class).count());
        assertEquals(0, box(Crop.class).count());
        assertEquals(1, box(Rainfall.class).count());
        // Pan details also survive the clear: exactly one row remains.
        assertEquals(1, box(PanDetails.class).count());
    }

    @Test
    public void settingsShowsSignedInRoleAndId() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        fromDrawer(main, R.id.nav_settings);
        assertTrue(currentFragment(main) instanceof SettingsFragment);
        assertEquals("Mutale Zulu", text(main, R.id.user_name));
        assertEquals("Administrator  ·  ID 1", text(main, R.id.user_role));
        assertEquals("mutale.zulu@ibuy.example", text(main, R.id.user_email));
    }

    @Test
    public void aboutShowsEndpointBaseUrlFromHostSetting() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        fromDrawer(main, R.id.nav_about);
        ViewGroup rows = view(main, R.id.app_info_container);
        // The endpoint row is expected to be the last row the About screen adds.
        View last = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("Endpoint base URL", ((TextView) last.findViewById(R.id.row_label)).getText().toString());
        // The URL is the server's base URL plus the API path, so the host setting must point at
        // the server the tests run against.
        assertEquals(server().baseUrl() + "/api/mobileapiv2/", ((TextView) last.findViewById(R.id.row_value)).getText().toString());
    }

    @Test
    public void settingsLogoutClearsSessionAndOpensLogin() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        fromDrawer(main, R.id.nav_settings);
        view(main, R.id.logout_btn).performClick();
        Utility u = new Utility(app);
        assertNull(u.readFile("token"));
        assertNull(u.readFile("role"));
        assertFalse(u.hasStoredCredentials());
        // Log-out must start LoginActivity as its next activity, once the stored token, role and
        // credentials are gone.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
