/*
 * Checks grower statements and bale dispatch against the stub server. Statement tests type an NRC
 * into the statement screen, then load, print or print the season statement; printed text is read
 * through printed(). Dispatch tests open the dispatch list from the home tiles in the sending or
 * the receiving mode. openDispatch opens the dispatch of one driver, and baleStep adds bales
 * through a dialog and finishes. Progress is followed only through the server's "dispatches" and
 * "baleDispatches" records, and baleStep waits on the server after each action before the next
 * one.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Bales.BaleDispatchFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.server.IbuyServer;

/** Issue 11: grower statements (K1–K2) and dispatch (L1–L3). */
public class StatementDispatchTest extends AppTestBase {
    /**
     * The NRC of grower G0001, written with dashes.
     */
    private static final String NRC = "234567-11-1";

    private MainActivity statementFor(String nrc) throws Exception {
        MainActivity main = openMain(R.id.nav_grower_statement);
        ((EditText) view(main, R.id.etNrc)).setText(nrc);
        return main;
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void dayStatementOfTwoGradedBalesSumsThemAndPrints() throws Exception {
        // Marks G0001's graded bales (those with a baleClass) as sold today at 10:20, so the day
        // statement picks them up.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date());
        for (JsonObject b : server().records("bales"))
            if ("G0001".equals(b.get("growerID").getAsString()) && b.has("baleClass")) b.addProperty("baleSoldDate", today + " 10:20:00");
        MainActivity main = statementFor(NRC);
        view(main, R.id.btnLoad).performClick();
        // listShowing waits until the list shows a row with this text.
        RecyclerView list = listShowing(main, R.id.stmtList, "CHI-0002");
        assertEquals(2, list.getAdapter().getItemCount());
        // Totals for the two bales are shown with two decimals: count, net mass and value.
        assertEquals("Bales: 2    Net: 174.50 kg    Total: $698.90", ((TextView) view(main, R.id.tvTotals)).getText().toString());
        view(main, R.id.btnPrint).performClick();
        assertTrue(printed().contains("Bales sold: 2"));
        assertTrue(printed().contains("TOTAL VALUE: $698.90"));
    }

    @Test
    public void statementWithoutNrcIsRefused() throws Exception {
        MainActivity main = statementFor("");
        view(main, R.id.btnLoad).performClick();
        // Both the day and the season actions are tried with the NRC field empty.
        view(main, R.id.btnPrintSeason).performClick();
        settle();
        assertEquals("Grower NRC is required", ((EditText) view(main, R.id.etNrc)).getError().toString());
        // No request path in the server's log contains "statement".
        assertFalse(server().requests().toString().contains("statement"));
    }

    @Test
    public void seasonStatementPrintsSeasonTotals() throws Exception {
        MainActivity main = statementFor(NRC);
        view(main, R.id.btnPrintSeason).performClick();
        waitUntil(() -> printed().contains("Grower Season Statement"));
        // (?s) lets .* span line breaks, so the pattern requires these three lines in this order,
        // with advances shown as a negative amount.
        assertTrue(printed(), printed().matches("(?s).*Bales Value +\\$698\\.90.*Advances +-\\$150\\.00.*Total Paid Out +\\$250\\.00.*"));
        assertTrue(dialogMessage().startsWith("Bales value:   $698.90"));
    }

    @Test
    public void dispatchListInEachModeShowsServerDispatches() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        view(main, R.id.dispatch_btn).performClick();
        settle();
        // The sending mode lists two server dispatches.
        RecyclerView list = listShowing(main, R.id.rvDispatchList, "Peter Lungu");
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(rowWith(list, "Joseph Mumba"));
        main.onBackPressed();
        settle();
        // The receiving mode shows one of them.
        view(main, R.id.dispatch_receive_btn).performClick();
        settle();
        RecyclerView receiving = listShowing(main, R.id.rvDispatchList, "Peter Lungu");
        assertEquals(1, receiving.getAdapter().getItemCount());
    }

    @Test
    public void newDispatchNeedsDriverAndReachesServer() throws Exception {
        MainActivity main = openMain(R.id.nav_dispatch);
        view(main, R.id.fabAddDispatch).performClick();
        settle();
        // ids and texts are parallel arrays: ids[i] receives texts[i], and the driver-name field
        // is left empty on purpose.
        int[] ids = {R.id.etFrom, R.id.etTo, R.id.etTransporter, R.id.etDriverNRC, R.id.etHorsePlateNum, R.id.etTrailerPlateNum};
        String[] texts = {"CHI", "LUN", "Kafue Haulage", "111222/33/1", "ACD 100", "ACD 101"};
        for (int i = 0; i < ids.length; i++) ((EditText) view(main, ids[i])).setText(texts[i]);
        settle();
        view(main, R.id.btnSubmit).performClick();
        settle();
        // An empty driver name sets an error on that field and sends no POST.
        assertEquals("Driver Name is required!", ((EditText) view(main, R.id.etDriverName)).getError().toString());
        assertFalse(server().requests().contains("POST /api/mobileapiv2/dispatch"));
        ((EditText) view(main, R.id.etDriverName)).setText("Moses Tembo");
        view(main, R.id.btnSubmit).performClick();
        settle();
        // With no material type picked, the submit is still blocked.
        assertFalse("no material type picked", server().requests().contains("POST /api/mobileapiv2/dispatch"));
        ((Spinner) view(main, R.id.etMaterialType)).setSelection(1);
        settle();
        view(main, R.id.btnSubmit).performClick();
        IbuyServer server = server();
        // The server starts with two dispatches, so the new one is the third record, index 2.
        waitUntil(() -> server.records("dispatches").size() == 3);
        JsonObject d = server.records("dispatches").get(2);
        assertEquals("Moses Tembo", d.get("DriverName").getAsString());
        assertEquals("FCV", d.get("MaterialType").getAsString());
        // A new dispatch is sent as Local Movements with status Pending.
        assertEquals("Local Movements", d.get("DispatchType").getAsString());
        assertEquals("Pending", d.get("Status").getAsString());
    }

    /** Opens the dispatch driven by the driver from the dispatch list in the mode set there. */
    private MainActivity openDispatch(MainActivity main, int tile) throws Exception {
        view(main, tile).performClick();
        settle();
        RecyclerView list = listShowing(main, R.id.rvDispatchList, "Joseph Mumba");
        // The dispatch is chosen by its driver's row, and the wait lasts until
        // BaleDispatchFragment is showing.
        rowWith(list, "Joseph Mumba").performClick();
        waitUntil(() -> currentFragment(main) instanceof BaleDispatchFragment);
        return main;
    }

    /** Types each bale ID into the add dialog, then finishes; waits for each bale's and the dispatch's status. */
    private void baleStep(MainActivity main, String baleStatus, String status, String... baleIds) throws Exception {
        IbuyServer server = server();
        for (String id : baleIds) {
            view(main, R.id.add_btn).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(id);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Each bale must appear on the server with the expected status before the next is
            // added, so the dialog steps never overlap.
            waitUntil(() -> onDispatchOne(server, baleStatus).contains(id));
        }
        view(main, R.id.finish_btn).performClick();
        // Finishing is confirmed through the status of the first server dispatch.
        waitUntil(() -> status.equals(server.records("dispatches").get(0).get("Status").getAsString()));
    }

    private static List<String> onDispatchOne(IbuyServer server, String status) {
        List<String> ids = new ArrayList<>();
        for (JsonObject bd : server.records("baleDispatches"))
            if ("1".equals(bd.get("DispatchID").getAsString()) && status.equals(bd.get("Status").getAsString())) ids.add(bd.get("BaleID").getAsString());
        return ids;
    }

    @Test
    public void loadingTwoBalesAndFinishingRecordsThem() throws Exception {
        MainActivity main = openDispatch(openMain(R.id.nav_home), R.id.dispatch_btn);
        baleStep(main, "Loaded", "In Transit", "100001", "100002");
        // Both bales are recorded as Loaded, in the order they were added.
        assertEquals(List.of("100001", "100002"), onDispatchOne(server(), "Loaded"));
    }

    @Test
    public void receivingTheDispatchReceivesItsBales() throws Exception {
        MainActivity main = openDispatch(openMain(R.id.nav_home), R.id.dispatch_btn);
        baleStep(main, "Loaded", "In Transit", "100001", "100002");
        // Returning home first lets the receiving tile be tapped.
        main.onButtonClicked(R.id.nav_home);
        settle();
        openDispatch(main, R.id.dispatch_receive_btn);
        // In receiving mode the add button reads "Receive bale".
        assertEquals("Receive bale", ((TextView) view(main, R.id.add_btn)).getText().toString());
        RecyclerView list = view(main, R.id.recyclerView);
        // The two loaded bales are listed before any is received.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        baleStep(main, "Received", "Received", "100001", "100002");
        assertEquals(List.of("100001", "100002"), onDispatchOne(server(), "Received"));
    }
}
