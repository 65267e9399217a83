/*
 * Covers rainfall readings and the grower document registry, both sent to the stub server. For
 * rainfall, record opens the new-reading form from the list and calls fillAndSave, which
 * overwrites date and gauge only when they are given, so the form's defaults are kept otherwise.
 * readings() returns the local Rainfall rows and serverRow returns the server copy matched by Ref.
 * For the registry, openUpload sets Utility.pickGrowerForRegistry so that a grower tap leads to
 * RegistryFragment, then captures pages; upload types a title and waits until the add screen is
 * gone.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.Rainfall;
import com.evveza.ibuy.Models.RegistryUpload;
import com.evveza.ibuy.Rainfall.AddRainfallFragment;
import com.evveza.ibuy.Rainfall.RainGauges;
import com.evveza.ibuy.Registry.AddRegistryFragment;
import com.evveza.ibuy.Registry.RegistryFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Rainfall readings (G1-G3) and the grower document registry (H1-H2). */
public class RainfallRegistryTest extends AppTestBase {

    private static String day(int offset) {
        // Returns the date offset days from today as yyyy-MM-dd: day(0) is today and day(1) is
        // tomorrow. Locale.US keeps the digits ASCII.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** From the rainfall list: a new reading on a gauge, saved; date null keeps today. */
    private void record(MainActivity main, String date, String gauge, String mm) throws Exception {
        view(main, R.id.fab_new_reading).performClick();
        settle();
        fillAndSave(main, date, gauge, mm);
    }

    private void fillAndSave(MainActivity main, String date, String gauge, String mm) throws Exception {
        if (date != null) ((EditText) view(main, R.id.dateField)).setText(date);
        if (gauge != null) ((Spinner) view(main, R.id.gaugeSpinner)).setSelection(gaugeIndex(gauge));
        ((EditText) view(main, R.id.mmField)).setText(mm);
        view(main, R.id.buttonSubmit).performClick();
        settle();
    }

    private static int gaugeIndex(String gauge) {
        // Adds 1 because spinner position 0 is not one of the codes: a code at index 0 maps to
        // position 1, and an unknown code (-1) maps to position 0.
        return RainGauges.codes().indexOf(gauge) + 1;
    }

    private List<Rainfall> readings() {
        return ObjectBox.get().boxFor(Rainfall.class).getAll();
    }

    @Test
    public void readingIsStoredAndReachesServer() throws Exception {
        MainActivity main = openMain(R.id.nav_rainfall);
        record(main, null, "RG1", "12.5");
        Rainfall r = readings().get(0);
        // With no date typed, the form keeps today's date.
        assertEquals(day(0), r.ReadingDate);
        // The region is stored as Eastern even though the form never set it here.
        assertEquals("Eastern", r.Location);
        waitUntil(() -> "Synced".equals(readings().get(0).sync_status));
        JsonObject held = serverRow("rainfall", "Ref", r.Ref);
        assertEquals("RG1", held.get("RainGauge").getAsString());
        assertEquals(12.5, held.get("RainfallMm").getAsDouble(), 0.001);
        assertEquals(day(0), held.get("ReadingDate").getAsString());
    }

    @Test
    public void secondReadingForSameGaugeRegionAndDayIsRefused() throws Exception {
        MainActivity main = openMain(R.id.nav_rainfall);
        record(main, null, "RG1", "12.5");
        record(main, null, "RG1", "3");
        // A second reading for the same gauge, region and day is refused with a dialog, nothing
        // more is stored, and the form stays open.
        assertTrue(dialogMessage(), dialogMessage().startsWith("RG1 in Eastern already has a reading for " + day(0)));
        assertEquals(1, readings().size());
        assertTrue(currentFragment(main) instanceof AddRainfallFragment);
    }

    @Test
    public void futureDateIsRefused() throws Exception {
        MainActivity main = openMain(R.id.nav_rainfall);
        record(main, day(1), "RG1", "5");
        // A reading dated tomorrow is refused before anything is stored.
        assertEquals("The date of reading cannot be in the future.", dialogMessage());
        assertTrue(readings().isEmpty());
    }

    @Test
    public void editingKeepsRefAndSendsNewValue() throws Exception {
        MainActivity main = openMain(R.id.nav_rainfall);
        record(main, null, "RG2", "12.25");
        String ref = readings().get(0).Ref;
        // Waiting for the first upload means the later change can only show up as an update of
        // that server row.
        waitUntil(() -> serverRow("rainfall", "Ref", ref) != null);
        // Tapping the row reopens the reading in the form with its stored value.
        clickRow(view(main, R.id.recyclerView), "RG2");
        assertEquals("12.25", ((EditText) view(main, R.id.mmField)).getText().toString());
        fillAndSave(main, null, null, "20");
        // The edited value reaches the server under the same Ref, so the server row is updated in
        // place.
        waitUntil(() -> serverRow("rainfall", "Ref", ref).get("RainfallMm").getAsDouble() == 20.0);
        assertEquals(1, readings().size());
        assertEquals(ref, readings().get(0).Ref);
        assertEquals(2, server().records("rainfall").size()); // the seeded reading and this one
    }

    @Test
    public void listShowsMonthTotalOfTwoReadings() throws Exception {
        MainActivity main = openMain(R.id.nav_rainfall);
        record(main, null, "RG1", "12.5");
        record(main, null, "RG3", "7.5");
        // 12.5 + 7.5 = 20.0, shown with one decimal place.
        assertEquals("20.0 mm this month", ((TextView) view(main, R.id.tvSummaryTotal)).getText().toString());
        assertTrue(((TextView) view(main, R.id.tvSummarySub)).getText().toString().startsWith("2 readings this month"));
    }

    // ---- registry ----

    /** Picks Mwila Banda for the registry, opens the upload screen and captures pages. */
    private MainActivity openUpload(int pages) throws Exception {
        // The static flag is set before the grower list opens, so the row tap below opens the
        // grower's registry instead of the profile.
        Utility.pickGrowerForRegistry = true;
        MainActivity main = openMain(R.id.nav_growers);
        // clickRow matches a row by part of the grower's name.
        clickRow(view(main, R.id.growers_recycler_view), "Mwila");
        assertTrue(currentFragment(main) instanceof RegistryFragment);
        view(main, R.id.fab_upload).performClick();
        settle();
        assertTrue(currentFragment(main) instanceof AddRegistryFragment);
        for (int i = 0; i < pages; i++) {
            view(main, R.id.btnCapture).performClick();
            // Each capture is answered by answerCamera, so pages equals the number of captured
            // images.
            answerCamera(main);
        }
        return main;
    }

    private void upload(MainActivity main, String title) throws Exception {
        ((EditText) view(main, R.id.titleField)).setText(title);
        view(main, R.id.btnUpload).performClick();
        // Leaving AddRegistryFragment marks that the upload was handled, either sent or queued.
        waitUntil(() -> !(currentFragment(main) instanceof AddRegistryFragment));
        settle();
    }

    @Test
    public void twoPageDocumentIsBuiltQueuedAndUploaded() throws Exception {
        MainActivity main = openUpload(2);
        upload(main, "Farm list 2/3");
        List<JsonObject> files = server().records("registryFiles");
        assertEquals(1, files.size());
        assertEquals("234567-11-1", files.get(0).get("growerKey").getAsString());
        // The title becomes the file name with spaces and the slash replaced by underscores, and
        // .pdf added.
        assertEquals("Farm_list_2_3.pdf", files.get(0).get("filename").getAsString());
        // ISO_8859_1 maps each byte to exactly one char, so the binary PDF can be searched as
        // text.
        String pdf = new String(server().file(files.get(0).get("path").getAsString()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // The \b excludes "/Type /Pages", so only page objects are counted: one per capture.
        Matcher m = Pattern.compile("/Type\\s*/Page\\b").matcher(pdf);
        int count = 0;
        while (m.find()) count++;
        assertEquals(2, count);
        // After a successful upload nothing remains in the local upload queue.
        assertTrue(ObjectBox.get().boxFor(RegistryUpload.class).getAll().isEmpty());
    }

    @Test
    public void documentWithoutTitleIsRefused() throws Exception {
        MainActivity main = openUpload(1);
        view(main, R.id.btnUpload).performClick();
        settle();
        EditText title = view(main, R.id.titleField);
        assertNotNull(title.getError());
        // A missing title puts an error on the field and queues nothing.
        assertEquals("Give this document a title", title.getError().toString());
        assertTrue(ObjectBox.get().boxFor(RegistryUpload.class).getAll().isEmpty());
    }

    @Test
    public void registryListShowsPendingThenUploadedDocument() throws Exception {
        MainActivity main = openUpload(1);
        // Going offline before upload leaves the document queued locally.
        setOnline(false);
        upload(main, "Consent form");
        assertTrue(currentFragment(main) instanceof RegistryFragment);
        RecyclerView list = view(main, R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rowMeta(list).endsWith("Waiting to upload"));

        setOnline(true);
        // The sync menu action sends the queued document once back online.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_sync));
        // The list still has one row after sync, which means the pending entry was replaced, not
        // joined by a second row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && !rowMeta(list).contains("Waiting"));
        assertEquals(1, server().records("registryFiles").size());
        // The uploaded row's meta text names the uploading user.
        assertTrue(rowMeta(list).contains("admin"));
    }

    private static String rowMeta(RecyclerView list) {
        // laidOut makes sure the list has laid out its rows, so child 0 exists.
        return ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tvMeta)).getText().toString();
    }
}
