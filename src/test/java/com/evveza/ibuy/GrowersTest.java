/*
 * Robolectric tests for the grower screens: registering with three camera photos and a GPS fix,
 * searching the growers list by phone or by slashed NRC, opening a profile, editing it and
 * printing the registration slip. fillRegistration drives the form up to the point of submission,
 * and takePhoto answers each camera request, so a test only has to press submit. Results are
 * checked in three places: the local ObjectBox User rows through stored, the stub server's records
 * and files, and the printed text. Tests that need a profile first find the seeded grower with
 * search, then open it through openProfile.
 */
package com.evveza.ibuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Growers.EditGrowerFragment;
import com.evveza.ibuy.Growers.ViewGrowerFragment;
import com.evveza.ibuy.Models.User;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/** Growers: register, browse and search, view, edit, print the slip. */
public class GrowersTest extends AppTestBase {
    /**
     * NRC is the registered grower's number in the slashed form typed on the form; PICS is the
     * server folder for photos, where the NRC appears with dashes instead.
     */
    private static final String NRC = "765432/10/1", PICS = "datastore/identities/pictures/";

    /**
     * photos may be 0 to 3; each one takes the next button in order (profile, NRC front, NRC
     * back), so 2 leaves the NRC back photo missing. A value above 3 runs past the end of the
     * buttons array.
     */
    private MainActivity fillRegistration(int photos) throws Exception {
        // A resolvable camera activity is registered so the ACTION_IMAGE_CAPTURE intent sent by
        // the photo buttons can be started.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainActivity main = openMain(R.id.nav_register);
        // The fix is read back on the server as "-13.9,32.1" in the Location field.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-13.9);
        fix.setLongitude(32.1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // ids and values are paired by index, so both arrays must stay the same length and in the
        // same order.
        int[] ids = {R.id.editUID, R.id.editName, R.id.editPhoneNumber, R.id.editEmail, R.id.editAddress,
                R.id.editTown, R.id.countryText, R.id.dob};
        String[] values = {NRC, "Chipo Mwale", "+260966555444", "chipo@mail.example", "Farm 7", "Katete", "Zambia", "1990-01-01"};
        for (int i = 0; i < ids.length; i++) ((EditText) view(main, ids[i])).setText(values[i]);
        // The province is chosen and settled before the district, and the district is later
        // checked on the server as "Katete".
        select(view(main, R.id.provinceSpinner), "Eastern");
        select(view(main, R.id.districtSpinner), "Katete");
        int[] buttons = {R.id.BSelectImage, R.id.BSelectImage2, R.id.BSelectImage3};
        for (int i = 0; i < photos; i++) takePhoto(main, buttons[i]);
        return main;
    }

    private static void select(Spinner s, String item) throws Exception {
        // Every position is scanned, so if labels repeat the last match wins; if none matches, the
        // selection stays unchanged and no error is raised.
        for (int i = 0; i < s.getCount(); i++) if (item.equals(s.getItemAtPosition(i).toString())) s.setSelection(i);
        settle();
    }

    /** Answers the camera intent as the camera would: the photo written to the file behind its output URI. */
    private void takePhoto(MainActivity main, int button) throws Exception {
        view(main, button).performClick();
        // The click has just started the camera for a result; taking that intent also reads the
        // output URI the app chose.
        Intent shot = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name is the URI's last path segment inside the app files directory, so the app
        // has to resolve its output URI to that same file.
        try (OutputStream o = new FileOutputStream(new File(app.getFilesDir(), out.getLastPathSegment()))) {
            o.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The result carries no data intent, so the app must take the photo from the output file
        // it chose and not from the result.
        shadowOf(main).receiveResult(shot, Activity.RESULT_OK, null);
        settle();
    }

    private User stored(String nrc) {
        // A linear scan over every stored User that returns the first one with this NRC, or null
        // when none matches, as the failed-save test expects.
        for (User u : ObjectBox.get().boxFor(User.class).getAll()) if (nrc.equals(u.nrc)) return u;
        return null;
    }

    /** The growers list searched for the seeded grower Mwila Banda's phone: its one row. */
    private View search(MainActivity main, String text) throws Exception {
        ((EditText) view(main, R.id.searchEdit)).setText(text);
        // The search filter has to run before the list is read.
        settle();
        RecyclerView list = view(main, R.id.growers_recycler_view);
        // The RecyclerView is measured and laid out explicitly so that row 0 has a view holder;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Exactly one row has to match, so the search can neither miss the grower nor return
        // several.
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private MainActivity openProfile() throws Exception {
        MainActivity main = openMain(R.id.nav_growers);
        search(main, "+260977123456").findViewById(R.id.gcard).performClick();
        settle();
        assertTrue(currentFragment(main) instanceof ViewGrowerFragment);
        return main;
    }

    @Test
    public void registerStoresSyncsUploadsPhotosAndPrintsSlip() throws Exception {
        MainActivity main = fillRegistration(3);
        view(main, R.id.buttonSubmitRegistration).performClick();
        // This is checked before settle, so the row is already saved locally with status "Local"
        // when the click returns, and syncing happens later.
        assertEquals("Local", stored(NRC).sync_status);
        settle();
        stubs.server.IbuyServer server = server();
        // The NRC back photo is used as the sign that the upload has finished; the other two
        // photos are checked only afterwards.
        waitUntil(() -> server.file(PICS + "765432-10-1-nrc-back.jpg") != null);
        User u = stored(NRC);
        assertEquals("Synced", u.sync_status);
        // On the server the NRC is kept in dashed form, and its ID must equal the uid assigned
        // locally.
        JsonObject held = server().records("growers").stream().filter(g -> "765432-10-1".equals(g.get("nrc").getAsString())).findFirst().get();
        assertEquals(held.get("ID").getAsString(), u.uid);
        assertEquals("Katete", held.get("District").getAsString());
        assertEquals("-13.9,32.1", held.get("Location").getAsString());
        for (String f : Arrays.asList("-profile.jpg", "-nrc.jpg", "-nrc-back.jpg"))
            assertNotNull(server().file(PICS + "765432-10-1" + f));
        assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(Api.growerPhotoUrl(NRC)).build()).execute().code());
        // printed() is also passed as the assertion message, so a failure shows the whole slip.
        assertTrue(printed(), printed().contains("Grower Registration") && printed().contains("Chipo Mwale"));
        // After registration the app continues to crop update, with the UID field filled in with
        // the slashed NRC.
        assertTrue(Utility.inRegistrationChain);
        assertEquals(R.id.nav_crop_update, currentDestination(main));
        assertEquals(NRC, ((EditText) view(main, R.id.editUID)).getText().toString());
    }

    @Test
    public void missingNrcBackPhotoStopsTheSave() throws Exception {
        MainActivity main = fillRegistration(2);
        view(main, R.id.buttonSubmitRegistration).performClick();
        settle();
        // With only two photos the save is refused by a dialog, and no local User is created.
        assertEquals("Please capture profile photo, NRC front and NRC back.", dialogMessage());
        assertNull(stored(NRC));
    }

    @Test
    public void searchByPhoneFindsTheGrower() throws Exception {
        TextView name = search(openMain(R.id.nav_growers), "+260977123456").findViewById(R.id.nameView);
        // \s+ allows any spacing between the first and last names shown in the row.
        assertTrue(name.getText().toString().matches("Mwila\\s+Banda"));
    }

    @Test
    public void searchByNrcTypedWithSlashesFindsTheGrower() throws Exception {
        TextView name = search(openMain(R.id.nav_growers), "234567/11/1").findViewById(R.id.nameView);
        assertTrue(name.getText().toString().matches("Mwila\\s+Banda"));
    }

    @Test
    public void profileShowsCropAndContractTicks() throws Exception {
        MainActivity main = openProfile();
        // Waiting on the crop tick alone also gives the contract and PAN ticks time to load before
        // they are checked.
        waitUntil(() -> ((TextView) view(main, R.id.pcmpCrop)).getText().toString().equals("Crop ✓"));
        assertEquals("Contract ✓", ((TextView) view(main, R.id.pcmpContract)).getText().toString());
        assertEquals("PAN ✓", ((TextView) view(main, R.id.pcmpPan)).getText().toString());
        assertEquals("234567/11/1", ((TextView) view(main, R.id.tvNrc)).getText().toString());
    }

    @Test
    public void editingPhoneAndNrcChangesThatGrowerOnTheServer() throws Exception {
        MainActivity main = openProfile();
        // The grower count is taken before the edit so that the test can show the edit updates the
        // existing row and adds no new one.
        int growers = server().records("growers").size();
        view(main, R.id.ugrower).performClick();
        settle();
        assertTrue(currentFragment(main) instanceof EditGrowerFragment);
        ((EditText) view(main, R.id.phoneField)).setText("+260977000111");
        ((EditText) view(main, R.id.nrcField)).setText("234567/11/2");
        // The phone and NRC have been replaced; the local row found by the new NRC must keep uid
        // G0001.
        view(main, R.id.submitButton).performClick();
        assertEquals("G0001", stored("234567/11/2").uid);
        // The sync is finished once a server row carries the new NRC in dashed form.
        waitUntil(() -> serverRow("growers", "nrc", "234567-11-2") != null);
        assertEquals(growers, server().records("growers").size());
        JsonObject held = serverRow("growers", "ID", "G0001");
        assertEquals("+260977000111", held.get("Phone").getAsString());
        assertEquals("234567-11-2", held.get("nrc").getAsString());
    }

    @Test
    public void printFabPrintsTheRegistrationSlip() throws Exception {
        MainActivity main = openProfile();
        view(main, R.id.fab_print_receipt).performClick();
        // The slip prints the NRC in dashed form, unlike the slashed value shown on the profile.
        assertTrue(printed(), printed().contains("Grower Registration") && printed().contains("NRC: 234567-11-1"));
    }

    /**
     * The current navigation destination in the main nav host; used to check where the app goes
     * after registration.
     */
    private static int currentDestination(MainActivity main) {
        return androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId();
    }
}
