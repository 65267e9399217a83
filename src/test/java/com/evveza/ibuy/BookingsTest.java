/*
 * Tests the bale-tag request and floor-booking screens against the stub server. Lists must match
 * the server's record counts. A new request for a picked grower must post a booking and print a
 * slip. Edits must change the existing record in place instead of adding one. openRow and fill
 * serve the edit and refusal tests: openRow opens a list screen and taps the row holding some
 * text, and fill sets a field's text.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.BaleTags.AddBaleTagFragment;
import com.evveza.ibuy.Booking.AddBookingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import stubs.server.IbuyServer;

/** Issue 9: bale-tag requests (I1–I3) and floor bookings (I4–I5). */
public class BookingsTest extends AppTestBase {

    /** Opens a list screen and taps the row holding the text. */
    private MainActivity openRow(int destination, String text) throws Exception {
        MainActivity main = openMain(destination);
        RecyclerView list = listShowing(main, R.id.recyclerView, text);
        rowWith(list, text).performClick();
        // Settling lets the row's click handler open the edit form before the caller reads its
        // fields.
        settle();
        return main;
    }

    private static void fill(MainActivity main, int id, String text) {
        EditText field = view(main, id);
        // On dropdown fields, setText with filter false puts the value in without filtering the
        // list or opening the popup.
        if (field instanceof AutoCompleteTextView) ((AutoCompleteTextView) field).setText(text, false);
        else field.setText(text);
    }

    @Test
    public void baleTagListShowsServerRequests() throws Exception {
        MainActivity main = openMain(R.id.nav_bale_tags);
        RecyclerView list = listShowing(main, R.id.recyclerView, "Grower 345678-22-1");
        // Every request the server holds must appear as a row, including the one with 6 bales.
        assertEquals(server().records("baleTagRequests").size(), list.getAdapter().getItemCount());
        assertNotNull(rowWith(list, "6 bales"));
    }

    @Test
    public void newRequestForPickedGrowerPostsBookingAndPrintsSlip() throws Exception {
        MainActivity main = openMain(R.id.nav_bale_tags);
        view(main, R.id.fab_new_request).performClick();
        settle();
        // The grower picker. Tapping Banda is expected to open the add form with the NRC filled in
        // and locked.
        RecyclerView growers = listShowing(main, R.id.growers_recycler_view, "Banda");
        rowWith(growers, "Banda").performClick();
        settle();
        assertTrue(currentFragment(main) instanceof AddBaleTagFragment);
        EditText nrc = view(main, R.id.etGrowerID);
        assertEquals("234567-11-1", nrc.getText().toString());
        assertFalse(nrc.isEnabled());
        fill(main, R.id.etBales, "4");
        fill(main, R.id.etSalesFloor, "CHI");
        fill(main, R.id.etSaleDate, "2026-05-02");
        view(main, R.id.btnSubmit).performClick();
        waitUntil(() -> printed().contains("Floor Booking"));
        List<JsonObject> bookings = server().records("bookings");
        JsonObject added = bookings.get(bookings.size() - 1);
        // One booking is seeded, so adding one gives 2. The last record is the new one; it must
        // carry the grower's id G0001 and type FCV, although no type was typed here.
        assertEquals(2, bookings.size());
        assertEquals("G0001", added.get("GrowerID").getAsString());
        assertEquals("4", added.get("Bales").getAsString());
        assertEquals("CHI", added.get("SalesFloor").getAsString());
        assertEquals("FCV", added.get("type").getAsString());
        assertTrue(printed().contains("Banda"));
        assertTrue(printed().contains("2026-05-02"));
    }

    @Test
    public void editingRequestBalesReachesServer() throws Exception {
        MainActivity main = openRow(R.id.nav_bale_tags, "Grower 345678-22-1");
        assertEquals("6", ((EditText) view(main, R.id.etBales)).getText().toString());
        fill(main, R.id.etBales, "9");
        view(main, R.id.btnSubmit).performClick();
        IbuyServer server = server();
        // The update is sent in the background, so the test waits for the first request's bales to
        // become 9. The count staying at 1 shows the edit changed that request in place.
        waitUntil(() -> server.records("baleTagRequests").get(0).get("bales").getAsInt() == 9);
        assertEquals(1, server().records("baleTagRequests").size());
    }

    @Test
    public void requestWithoutBaleTypeIsRefused() throws Exception {
        MainActivity main = openRow(R.id.nav_bale_tags, "Grower 345678-22-1");
        // Clearing etType must put an error on it and send no baletag POST.
        fill(main, R.id.etType, "");
        view(main, R.id.btnSubmit).performClick();
        settle();
        assertEquals("Pick a tobacco type.", ((EditText) view(main, R.id.etType)).getError().toString());
        assertFalse(server().requests().contains("POST /api/mobileapiv2/baletag"));
    }

    @Test
    public void bookingsListShowsServerBookings() throws Exception {
        MainActivity main = openMain(R.id.nav_bookings);
        RecyclerView list = listShowing(main, R.id.recyclerView, "Grower ID: G0002");
        assertEquals(server().records("bookings").size(), list.getAdapter().getItemCount());
        assertNotNull(rowWith(list, "Sales Floor: MUL"));
        // Sale dates are built from SEASON so they match the seeded rows.
        assertNotNull(rowWith(list, "Sale Date: " + SEASON + "-04-20"));
    }

    @Test
    public void editedBookingStaysOneBookingWithNewValues() throws Exception {
        MainActivity main = openRow(R.id.nav_bookings, "Grower ID: G0002");
        assertTrue(currentFragment(main) instanceof AddBookingFragment);
        assertEquals("345678-22-1", ((EditText) view(main, R.id.etNrc)).getText().toString());
        fill(main, R.id.etBales, "3");
        fill(main, R.id.etSalesFloor, "CHO");
        fill(main, R.id.etSaleDate, SEASON + "-05-10");
        view(main, R.id.btnSubmit).performClick();
        IbuyServer server = server();
        // The test waits until the first booking shows CHO. The count must stay 1 and every edited
        // value must replace the old one. After settle, the list must show just that one booking
        // with its new floor.
        waitUntil(() -> server.records("bookings").get(0).get("SalesFloor").getAsString().equals("CHO"));
        JsonObject edited = server().records("bookings").get(0);
        assertEquals(1, server().records("bookings").size());
        assertEquals("3", edited.get("Bales").getAsString());
        assertEquals(SEASON + "-05-10", edited.get("SaleDate").getAsString());
        settle();
        RecyclerView list = listShowing(main, R.id.recyclerView, "Sales Floor: CHO");
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
