/*
 * Robolectric tests for the HR self-service screens: the tile hub, my information, request forms
 * with history, attachments, and read-only record lists. The helpers find views by walking the
 * view tree, all, and gather the text on screen, texts, so the tests depend on the order of fields
 * in a form and not on view ids. fill types values into a form's editors in order, and mine reads
 * the admin's records of one kind back from the stub server. Several tests leave a screen right
 * after loading, submitting or saving, to check that late replies are dropped while submissions
 * still arrive.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.ui.hr.HrFormFragment;
import com.evveza.ibuy.ui.hr.MyInformationFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** HR self-service: the hub, my information, requests with attachments and read-only records. */
public class HrTest extends AppTestBase {

    /** Every view of the type under root, in layout order. */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> into) {
        // Depth-first pre-order: root is checked before its children, which gives the layout
        // order; matches are added to the list passed in, and that same list is returned.
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, into);
        return into;
    }

    /** The texts shown under root, joined by newlines. */
    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        // Button and EditText are subclasses of TextView, so their labels and contents are
        // included as well.
        for (TextView t : all(root, TextView.class, new ArrayList<>())) sb.append(t.getText()).append('\n');
        return sb.toString();
    }

    /** Opens a form and types the values into its editors in order. */
    private MainActivity form(int destination, String... values) throws Exception {
        MainActivity main = openMain(destination);
        fill(main, values);
        return main;
    }

    /** Types the values into the open form's editors in order. */
    private static void fill(MainActivity main, String... values) {
        // The editors are matched to the values by position; passing more values than editors
        // throws, and passing fewer leaves the remaining editors as they were.
        List<EditText> edits = all(view(main, R.id.form_fields), EditText.class, new ArrayList<>());
        for (int i = 0; i < values.length; i++) edits.get(i).setText(values[i]);
    }

    /** The admin's (user 1) records of a kind on the server. */
    private static List<JsonObject> mine(String kind) {
        List<JsonObject> l = new ArrayList<>();
        try {
            // Only records whose userid is "1" are kept; an IOException from the server fails the
            // test as an AssertionError, so callers need no checked exception.
            for (JsonObject o : server().records(kind)) if ("1".equals(o.get("userid").getAsString())) l.add(o);
        } catch (java.io.IOException e) { throw new AssertionError(e); }
        return l;
    }

    @Test
    public void hubOpensEachTilesScreen() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        view(main, R.id.hr_badge).performClick();
        settle();
        // tiles and resources are paired by index (14 each); the resource name is the argument the
        // form fragment expects to receive.
        int[] tiles = {R.id.hr_leave, R.id.hr_travel, R.id.hr_fuel, R.id.hr_refund, R.id.hr_approvals, R.id.hr_complaints,
                R.id.hr_advance, R.id.hr_payslips, R.id.hr_incident, R.id.hr_medical, R.id.hr_kin, R.id.hr_education,
                R.id.hr_assets, R.id.hr_vehicle};
        String[] resources = {"leave", "travel", "fuel", "refund", "approvals", "complaints", "advance", "payslips",
                "incident", "medical", "kin", "education", "assets", "vehicles"};
        for (int i = 0; i < tiles.length; i++) {
            View tile = view(main, tiles[i]);
            // The label is read from the tile before the click, then checked against the form
            // title and used as the message for each assertion.
            String label = texts(tile).trim();
            tile.performClick();
            settle();
            Fragment f = currentFragment(main);
            assertTrue(label, f instanceof HrFormFragment);
            assertEquals(resources[i], f.requireArguments().getString("resource"));
            assertEquals(label, ((TextView) view(main, R.id.hr_title)).getText().toString());
            // These four kinds are read-only history, so the form card must be GONE; every other
            // kind shows the form.
            boolean history = resources[i].matches("approvals|payslips|assets|vehicles");
            assertEquals(label, history ? View.GONE : View.VISIBLE, view(main, R.id.form_card).getVisibility());
            // Going back to the hub before the next tile keeps the tile views on screen for the
            // following loop pass.
            main.onBackPressed();
            settle();
        }
        view(main, R.id.hr_info).performClick();
        settle();
        assertTrue(currentFragment(main) instanceof MyInformationFragment);
    }

    @Test
    public void myInformationShowsServerRecordAndSavesPhone() throws Exception {
        MainActivity main = openMain(R.id.nav_hr_info);
        // The server record has loaded once the identity container has children.
        waitUntil(() -> ((ViewGroup) view(main, R.id.identity_container)).getChildCount() > 0);
        assertTrue(texts(view(main, R.id.identity_container)).contains("EMP-001"));
        assertTrue(texts(view(main, R.id.contract_container)).contains("2001001001"));
        // The phone is the first editor in the editable section and starts with the seeded number.
        EditText phone = all(view(main, R.id.editable_container), EditText.class, new ArrayList<>()).get(0);
        assertEquals("+260971000001", phone.getText().toString());
        // The surrounding spaces must be trimmed before saving, because the server value is
        // compared without them.
        phone.setText(" +260977123456 ");
        view(main, R.id.btn_save).performClick();
        waitUntil(() -> "Information updated ✓".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject user = server().records("myinfo").get(0).getAsJsonObject("user");
        assertEquals("+260977123456", user.get("MobilePhone").getAsString());
        // Town is not edited here, so this checks that saving the phone keeps the other fields of
        // the record.
        assertEquals("Chipata", user.get("Town").getAsString());
    }

    @Test
    public void leaveRequestReachesServerAndShowsInHistory() throws Exception {
        MainActivity main = form(R.id.nav_hr_leave, "Annual", "2026-06-01", "2026-06-05", "5", "Harvest break");
        // Submitting only after the empty history has shown ensures the history load is complete,
        // so the single row checked next is the new request.
        waitUntil(() -> view(main, R.id.empty_text).getVisibility() == View.VISIBLE);
        view(main, R.id.btn_submit).performClick();
        waitUntil(() -> ((ViewGroup) view(main, R.id.history_container)).getChildCount() == 1);
        JsonObject row = mine("hr:leave").get(0);
        assertEquals("2026-06-01", row.get("start_date").getAsString());
        assertEquals("2026-06-05", row.get("end_date").getAsString());
        assertEquals("Harvest break", row.get("reason").getAsString());
        String shown = texts(view(main, R.id.history_container));
        assertTrue(shown, shown.contains("Leave Type: Annual") && shown.contains("Start Date: 2026-06-01"));
        // After a successful submit the form is cleared, starting with its first editor.
        assertEquals("", all(view(main, R.id.form_fields), EditText.class, new ArrayList<>()).get(0).getText().toString());
    }

    @Test
    public void repliesArrivingAfterTheScreenIsLeftAreDropped() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        // Leaving as the screen loads: the payslip list and my information come back to no screen.
        for (int destination : new int[]{R.id.nav_hr_payslips, R.id.nav_hr_info}) {
            // Each screen is left before settle, so its load replies arrive after the screen is
            // gone; the loop settles in between.
            main.onButtonClicked(destination);
            leaveAtOnce(main);
            settle();
        }
        // Leaving right after a submit or a save: each still reaches the server.
        main.onButtonClicked(R.id.nav_hr_leave);
        settle();
        fill(main, "Annual", "2026-06-01", "2026-06-05", "5", "Harvest break");
        view(main, R.id.btn_submit).performClick();
        // The screen is left straight after submit, and the request must still reach the server.
        leaveAtOnce(main);
        waitUntil(() -> !mine("hr:leave").isEmpty());
        settle();
        main.onButtonClicked(R.id.nav_hr_info);
        waitUntil(() -> ((ViewGroup) view(main, R.id.editable_container)).getChildCount() > 0);
        all(view(main, R.id.editable_container), EditText.class, new ArrayList<>()).get(0).setText("+260977123456");
        view(main, R.id.btn_save).performClick();
        leaveAtOnce(main);
        JsonObject user = server().records("myinfo").get(0).getAsJsonObject("user");
        waitUntil(() -> "+260977123456".equals(user.get("MobilePhone").getAsString()));
        settle();
    }

    @Test
    public void requiredFieldLeftEmptyIsRefused() throws Exception {
        // A Days value of spaces only counts as empty.
        MainActivity main = form(R.id.nav_hr_leave, "Annual", "2026-06-01", "2026-06-05", "  ", "Harvest break");
        settle();
        view(main, R.id.btn_submit).performClick();
        settle();
        assertEquals("Please fill Days", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any network call: the request log has no leave POST and the
        // server holds no leave record.
        assertFalse(server().requests().contains("POST /api/mobileapiv2/mobileapi/hr/leave"));
        assertTrue(mine("hr:leave").isEmpty());
    }

    @Test
    public void refundUploadsGalleryReceiptAndSubmitsItsUrl() throws Exception {
        MainActivity main = form(R.id.nav_hr_refund, "120.50", "Taxi to the floor");
        // The attach control is the first Button in the refund form.
        Button attach = all(view(main, R.id.form_fields), Button.class, new ArrayList<>()).get(0);
        attach.performClick();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second option in the attach sheet opens a GET_CONTENT picker instead of the camera.
        shadowOf(sheet.getListView()).performItemClick(1);
        settle();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File receipt = new File(app.getCacheDir(), "receipt.jpg");
        // Five bytes are written so that their length can be matched against the uploaded file at
        // the end.
        Files.write(receipt.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The picked file is returned as a file URI in the result's data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        waitUntil(() -> texts(view(main, R.id.form_fields)).contains("Attached ✓"));
        view(main, R.id.btn_submit).performClick();
        waitUntil(() -> !mine("hr:refund").isEmpty());
        JsonObject upload = server().records("uploads").get(0);
        // The refund record's receipt_url must be the URL from the upload record, which shows the
        // upload finished before the submit.
        assertEquals(upload.get("url").getAsString(), mine("hr:refund").get(0).get("receipt_url").getAsString());
        assertEquals(5, server().file(upload.get("path").getAsString()).length);
    }

    @Test
    public void payslipsShowServerRecordsReadOnly() throws Exception {
        MainActivity main = openMain(R.id.nav_hr_payslips);
        waitUntil(() -> ((ViewGroup) view(main, R.id.history_container)).getChildCount() > 0);
        // Payslips is a read-only kind, so the form card stays hidden.
        assertEquals(View.GONE, view(main, R.id.form_card).getVisibility());
        ViewGroup history = view(main, R.id.history_container);
        assertEquals(1, history.getChildCount());
        String shown = texts(history);
        // The seeded payslip lists its period as the season year followed by "-03".
        assertTrue(shown, shown.contains("Period: " + SEASON + "-03") && shown.contains("Net: 14210.50"));
    }
}
