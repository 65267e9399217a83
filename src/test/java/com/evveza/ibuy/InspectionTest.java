/*
 * Drives the inspection screen of MainActivity from start to finish against the stub server, then
 * checks what ends up in the local ObjectBox store and what ends up on the server. The helpers
 * build on each other. start opens the screen and calls pick, which taps a grower row and then a
 * stage row. fieldInspection picks the field stage and answers its two mandatory questions. answer
 * finds a question row by its text. submit clicks and then settles, so queued work has run before
 * any assertion. Tests read results from two sides: stored() returns the local InspectionSubmit
 * rows and records() returns what the server holds.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evveza.ibuy.Models.InspectionSubmit;
import com.evveza.ibuy.Models.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Field inspections (M1) and the sync banner's refusals and retries (M2). */
public class InspectionTest extends AppTestBase {

    /** Opens the inspection screen and picks the grower and the stage. */
    private MainActivity start(String grower, String stage) throws Exception {
        MainActivity main = openMain(R.id.nav_inspection);
        // pick taps the grower row first and the stage row second; stage questions are looked up
        // only after both taps.
        pick(main, grower, stage);
        return main;
    }

    private static void pick(MainActivity main, String grower, String stage) throws Exception {
        clickRow(view(main, R.id.grower_list), grower);
        clickRow(view(main, R.id.stage_list), stage);
    }

    /** A field inspection of the grower with its two mandatory questions answered. */
    private static void fieldInspection(MainActivity main, String grower, String plantStand) throws Exception {
        pick(main, grower, "Field Inspection");
        answer(main, "Has the field been ridged?", "yes");
        answer(main, "Plant stand", plantStand);
    }

    /** Answers a question: "yes" ticks Yes, anything else is typed. */
    private static void answer(MainActivity main, String question, String answer) {
        ViewGroup questions = view(main, R.id.questions_container);
        for (int i = 0; i < questions.getChildCount(); i++) {
            View row = questions.getChildAt(i);
            // The match is by prefix, so a short label such as "Plant stand" also finds a row
            // whose full text adds units, as the refusal toast below shows with "(plants per
            // hectare)".
            if (!((TextView) row.findViewById(R.id.q_text)).getText().toString().startsWith(question)) continue;
            // Only the exact string "yes" clicks the Yes control; any other answer, including "no"
            // or "Yes", is typed into the row's text input.
            if (answer.equals("yes")) row.findViewById(R.id.q_yes).performClick();
            else ((EditText) row.findViewById(R.id.q_text_input)).setText(answer);
            // The method stops at the first matching row, so if two questions share a prefix only
            // the earlier one gets answered.
            return;
        }
        // This is reached only when no row matched, so a mistyped question fails the test instead
        // of being skipped without notice.
        throw new AssertionError("no question " + question);
    }

    private static void submit(MainActivity main) throws Exception {
        view(main, R.id.btn_submit).performClick();
        // settle runs the pending work, so the toast or the stored row can be seen by the
        // assertions that follow.
        settle();
    }

    private static List<InspectionSubmit> stored() {
        // Returns every InspectionSubmit in the local box, so an empty result means the refused
        // submission queued nothing locally.
        return ObjectBox.get().boxFor(InspectionSubmit.class).getAll();
    }

    @Test
    public void fieldInspectionWithPhotoReachesServer() throws Exception {
        MainActivity main = openMain(R.id.nav_inspection);
        fieldInspection(main, "Mwila Banda", "14000");
        view(main, R.id.btn_take_photo).performClick();
        answerCamera(main);
        submit(main);
        // This waits on the photo record only; the inspection record is read right after it
        // without a wait of its own.
        waitUntil(() -> records("inspectionPhotos").size() == 1);
        JsonObject held = records("inspections").get(0);
        assertEquals("G0001", held.get("GrowerID").getAsString());
        // The field stage is sent to the server as InspectionType 2.
        assertEquals(2, held.get("InspectionType").getAsInt());
        // QuestionData arrives as one JSON string, so the typed answer is checked as the substring
        // "answer":"14000" instead of being parsed.
        assertTrue(held.get("QuestionData").getAsString().contains("\"answer\":\"14000\""));
        JsonObject photo = records("inspectionPhotos").get(0);
        // The photo record points to its inspection through the inspection's Ref value.
        assertEquals(held.get("Ref").getAsString(), photo.get("inspectionRef").getAsString());
        assertNotNull(server().file(photo.get("path").getAsString()));
        // Once the upload succeeds, the local row's sync_status reads Synced.
        assertEquals("Synced", stored().get(0).sync_status);
    }

    @Test
    public void unansweredMandatoryQuestionIsRefused() throws Exception {
        MainActivity main = start("Mwila Banda", "Field Inspection");
        answer(main, "Has the field been ridged?", "yes");
        submit(main);
        // The toast names the missing mandatory question by its full label, and the empty box
        // shows the submission was blocked before it was stored.
        assertEquals("Please answer: Plant stand (plants per hectare)", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void nurseryStageWithoutPhotoIsRefused() throws Exception {
        MainActivity main = start("Mwila Banda", "Nursery Inspection");
        answer(main, "Are the seedbeds free of disease?", "yes");
        answer(main, "Irrigation method", "drip");
        submit(main);
        // The nursery stage needs a photo even when every question is answered; without one,
        // nothing is stored.
        assertEquals("Take at least one photo. It is required for nursery inspections.", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void bannerRetriesWaitingInspectionAndShowsServerRefusal() throws Exception {
        MainActivity main = openMain(R.id.nav_home);
        // A grower registered on this device only: the server does not know it yet.
        User local = new User();
        local.setFirstName("Jane");
        local.setSurname("Mbewe");
        local.nrc = "999999/99/9";
        // sync_status "Local" marks the grower as never sent to the server.
        local.sync_status = "Local";
        ObjectBox.get().boxFor(User.class).put(local);

        // While offline, submit only queues the inspection, and the banner counts what is waiting.
        setOnline(false);
        main.onButtonClicked(R.id.nav_inspection);
        settle();
        fieldInspection(main, "Mwila Banda", "14000");
        submit(main);
        TextView banner = view(main, R.id.syncBanner);
        assertEquals("1 inspection waiting to upload.", banner.getText().toString());
        setOnline(true);
        // Tapping the banner once back online retries the waiting upload.
        banner.performClick();
        waitUntil(() -> records("inspections").size() == 1);

        fieldInspection(main, "Jane Mbewe", "9000");
        submit(main);
        // The second inspection names the grower that exists only on the device, so the server
        // refuses it and the local row turns Rejected.
        waitUntil(() -> stored().stream().anyMatch(s -> "Rejected".equals(s.sync_status)));
        // Navigating to the screen again rebuilds the banner, so the banner view is looked up
        // again below.
        main.onButtonClicked(R.id.nav_inspection);
        settle();
        banner = view(main, R.id.syncBanner);
        assertEquals("1 inspection was refused by the server. Tap for the reason.", banner.getText().toString());
        banner.performClick();
        // The refusal dialog shows the server's reason, which quotes the NRC with dashes in place
        // of slashes; the message is also passed as the assertion text.
        assertTrue(dialogMessage(), dialogMessage().contains("Unknown grower 999999-99-9"));
        // The server still holds only the first inspection; the refused one was not added.
        assertEquals(1, records("inspections").size());
    }

    private static List<JsonObject> records(String kind) {
        try {
            // IOException is rethrown unchecked so that lambdas passed to waitUntil can call
            // records without a throws clause.
            return server().records(kind);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
