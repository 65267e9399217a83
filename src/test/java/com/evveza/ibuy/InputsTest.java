/*
 * Robolectric tests for allocating farm inputs to growers: the batch screen reached from home
 * through a grower picker, the sheet that adds one line, season and contract checks, rejection by
 * the server, and the single-input form. openBatch and addRow take the app to the point of Save
 * All, and localInputs and serverInputs count rows on each side. Counting works by the GrowerID of
 * each row, so it holds whatever order the server replies in. The sheet is found in the current
 * fragment's child fragment manager under the tag "input_edit", which lets tests check whether it
 * closed after a save, a refusal or a rotation.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.evveza.ibuy.Input.InputBatchFragment;
import com.evveza.ibuy.Input.InputEditFragment;
import com.evveza.ibuy.Input.InputEditSheet;
import com.evveza.ibuy.Input.InputViewFragment;
import com.evveza.ibuy.Models.Input;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Allocating a batch of inputs to a grower, the sheet that adds a line, and a single input. */
public class InputsTest extends AppTestBase {

    /**
     * Product names exactly as offered by the product suggestions; NPK is also looked up on the
     * server by InputName.
     */
    private static final String NPK = "Compound D NPK 10:20:10", SEED = "K326 Tobacco Seed";

    /** Home tile "add input", then the grower picker, to the batch screen. */
    private MainActivity openBatch(String growerId) throws Exception {
        // The picker row for a grower is found by its "ID " label text.
        MainActivity a = openMain(R.id.nav_home);
        view(a, R.id.add_input_btn).performClick();
        settle();
        tapRow(a, "ID " + growerId);
        assertTrue(currentFragment(a) instanceof InputBatchFragment);
        return a;
    }

    /** Opens the add sheet, picks a product from its suggestions (none if null), types a quantity and saves. */
    private InputEditSheet addRow(MainActivity a, String product, String quantity) throws Exception {
        view(a, R.id.btnAddRow).performClick();
        settle();
        // The sheet is a child of the batch fragment, so it has to be looked up in that fragment's
        // child manager and not the activity's.
        InputEditSheet sheet = (InputEditSheet) currentFragment(a).getChildFragmentManager().findFragmentByTag("input_edit");
        View v = sheet.requireView();
        if (product != null) {
            AutoCompleteTextView field = v.findViewById(R.id.sheetProductField);
            field.requestFocus();
            field.setText(product);
            // Typing filters the suggestions; the test waits for exactly one match so that
            // position 0 is the intended product.
            waitUntil(() -> field.getAdapter().getCount() == 1);
            // A tap on the one suggestion (the drop-down is in touch mode, where it keeps no selection).
            ListView suggestions = new ListView(app);
            suggestions.setAdapter(field.getAdapter());
            field.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        }
        ((EditText) v.findViewById(R.id.sheetQuantity)).setText(quantity);
        // The sheet is returned whether or not the save was accepted, so callers can check if it
        // is still open.
        v.findViewById(R.id.sheetSave).performClick();
        settle();
        return sheet;
    }

    private static List<Input> localInputs(String growerId) {
        List<Input> l = new ArrayList<>();
        // A linear scan of every local Input, keeping rows whose GrowerID matches.
        for (Input i : ObjectBox.get().boxFor(Input.class).getAll()) if (growerId.equals(i.GrowerID)) l.add(i);
        return l;
    }

    private static int serverInputs(String growerId) {
        int n = 0;
        try {
            // Server rows are counted by GrowerID; an IOException fails the test, so the method
            // can be used inside waitUntil.
            for (JsonObject o : server().records("inputs")) if (growerId.equals(o.get("GrowerID").getAsString())) n++;
        } catch (java.io.IOException e) { throw new AssertionError(e); }
        return n;
    }

    private static String count(MainActivity a) {
        // The label is singular for one row ("1 input") and plural otherwise, including "0
        // inputs".
        return ((TextView) view(a, R.id.tvInputCount)).getText().toString();
    }

    @Test
    public void allocatingTwoProductsStoresThemAndTheyReachServer() throws Exception {
        MainActivity a = openBatch("G0002");
        addRow(a, SEED, "2");
        addRow(a, NPK, "3");
        assertEquals("2 inputs", count(a));
        view(a, R.id.btnSaveAll).performClick();
        // The toast is already shown when the click returns, before the rows reach the server.
        assertEquals("2 saved.", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> serverInputs("G0002") == 2);
        assertEquals(3.0, serverRow("inputs", "InputName", NPK).get("Quantity").getAsDouble(), 0);
        settle();
        List<Input> local = localInputs("G0002");
        assertEquals(2, local.size());
        // The rows are marked Synced only after the upload, so the test settles before reading
        // them.
        for (Input i : local) assertEquals("Synced", i.sync_status);
    }

    @Test
    public void sameProductTwiceInSeasonIsRefused() throws Exception {
        MainActivity a = openBatch("G0001"); // already has CAN 27 this season
        // The count starts at 1 because the existing CAN 27 row is loaded into the batch.
        assertEquals("1 input", count(a));
        addRow(a, "CAN 27 Top Dressing", "2");
        assertEquals("CAN 27 Top Dressing is already on this grower's list for this season and can't be added twice.",
                ShadowToast.getTextOfLatestToast());
        assertEquals("1 input", count(a));
    }

    @Test
    public void growerWithoutApprovedContractIsBlockedAndNothingSaved() throws Exception {
        // G0003's crop is approved, its contract is still Pending.
        for (JsonObject c : server().records("crops")) if ("G0003".equals(c.get("UID").getAsString())) c.addProperty("CropRegStatus", "APPROVED");
        MainActivity a = openBatch("G0003");
        addRow(a, NPK, "1");
        view(a, R.id.btnSaveAll).performClick();
        settle();
        assertEquals("This grower's season " + SEASON + " contract is Pending, not approved. "
                + "Inputs can only be allocated against an approved contract.", dialogMessage());
        // The block happens before anything is stored, on the device as well as on the server.
        assertTrue(localInputs("G0003").isEmpty());
        assertEquals(0, serverInputs("G0003"));
    }

    @Test
    public void sheetRefusesRowWithoutProduct() throws Exception {
        MainActivity a = openBatch("G0002");
        InputEditSheet sheet = addRow(a, null, "2");
        // Without a product, the sheet shows a toast, stays open and adds no row.
        assertEquals("Select a product.", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());
        assertEquals("0 inputs", count(a));
    }

    @Test
    public void sheetRebuiltByARotationClosesInsteadOfSavingNowhere() throws Exception {
        MainActivity a = openBatch("G0002");
        view(a, R.id.btnAddRow).performClick();
        settle();
        a.recreate();
        settle();
        // recreate destroys a; the rebuilt activity is the one now resumed, found through the
        // lifecycle registry.
        MainActivity rebuilt = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        // The sheet rebuilt after the rotation has no batch to save into and removes itself, so
        // nothing is left under its tag.
        assertNull(currentFragment(rebuilt).getChildFragmentManager().findFragmentByTag("input_edit"));
    }

    @Test
    public void serverRefusalParksRowAsRejectedAndItCanBeDeleted() throws Exception {
        MainActivity a = openBatch("G0002");
        // The office closed the input window after this device last synced.
        server().records("season").get(0).addProperty("inputsOpen", false);
        addRow(a, NPK, "1");
        view(a, R.id.btnSaveAll).performClick();
        // The refused row stays in local storage as Rejected with the server's reason in
        // SyncMessage instead of being discarded.
        waitUntil(() -> !localInputs("G0002").isEmpty() && "Rejected".equals(localInputs("G0002").get(0).sync_status));
        assertEquals("The input distribution window for " + SEASON + " is closed", localInputs("G0002").get(0).SyncMessage);
        assertEquals(0, serverInputs("G0002"));

        // Back in the picker, the grower's batch shows the parked row; tapping it offers Delete.
        tapRow(a, "ID G0002");
        assertTrue(currentFragment(a) instanceof InputBatchFragment);
        // The rejected row still counts in the batch.
        assertEquals("1 input", count(a));
        tapRow(a, NPK);
        // The dialog text starts with the stored rejection reason; its negative button deletes the
        // row.
        assertTrue(dialogMessage().startsWith("The input distribution window for " + SEASON + " is closed"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(localInputs("G0002").isEmpty());
        assertEquals("0 inputs", count(a));
    }

    @Test
    public void singleInputFromInputViewReachesServer() throws Exception {
        MainActivity a = openMain(R.id.nav_growers);
        tapRow(a, "ID G0002");
        NavigationView drawer = view(a, R.id.nav_view);
        // The drawer menu action is performed directly to reach the input view for the grower just
        // selected.
        drawer.getMenu().performIdentifierAction(R.id.nav_input_view, 0);
        settle();
        assertTrue(currentFragment(a) instanceof InputViewFragment);
        view(a, R.id.add_input).performClick();
        settle();
        assertTrue(currentFragment(a) instanceof InputEditFragment);
        // The NRC is filled in with dashes for the selected grower.
        assertEquals("345678-22-1", ((EditText) view(a, R.id.nrcField)).getText().toString());
        Spinner products = view(a, R.id.inputNameField);
        // The spinner items are compared with equals, not toString, unlike the growers tests'
        // select helper.
        for (int i = 0; i < products.getCount(); i++) if ("Baling Twine".equals(products.getItemAtPosition(i))) products.setSelection(i);
        settle();
        type(a, R.id.quantityField, "5");
        view(a, R.id.submitButton).performClick();
        // The server row is found by the inventory code of the chosen product, not by its name.
        JsonObject row = awaitRow("inputs", "InventoryCode", "TWN-BALE");
        assertEquals("G0002", row.get("GrowerID").getAsString());
        assertEquals(5.0, row.get("Quantity").getAsDouble(), 0);
        // No row may carry the FRT-NPKD code, so only the chosen product was sent.
        assertNull(serverRow("inputs", "InventoryCode", "FRT-NPKD"));
    }
}
