package com.evveza.ibuy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Models.ApiResponse;
import com.google.gson.JsonObject;
import com.sunmi.peripheral.printer.PrintedPaper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import stubs.server.IbuyServer;

/**
 * Shared set-up for the app's tests: one stand-in server per test JVM (the app finds it through
 * the ibuy.host setting), an empty store, a fresh server state and the device permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The active season the stand-in serves: this year (its seed moves with the calendar). */
    protected static final String SEASON = String.valueOf(java.time.Year.now().getValue());
    protected static final String LAST_SEASON = String.valueOf(java.time.Year.now().getValue() - 1);
    private static IbuyServer server;
    protected Application app;

    protected static synchronized IbuyServer server() throws java.io.IOException {
        if (server == null) {
            // Retrofit hands replies to the main looper only on Android's VM, as on a device.
            System.setProperty("java.vm.name", "Dalvik");
            server = IbuyServer.start(0);
            System.setProperty("ibuy.host", server.baseUrl());
        }
        return server;
    }

    @Before
    public void resetState() throws Exception {
        server().reset();
        app = RuntimeEnvironment.getApplication();
        // Robolectric starts no manifest provider: this does what ML Kit's start-up provider does on a device.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app);
        ObjectBox.init(app);
        ObjectBox.get().removeAllObjects();
        for (Field f : Utility.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) || Modifier.isFinal(m) || !Modifier.isPublic(m)) continue;
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        Utility.DISPATCH_MODE = "Dispatch";
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PrintedPaper.clearPrinted();
        // FileProvider keeps its folder roots per authority for the process; each test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Signs in through the app's own sign-in call and stores the session as the login screen does. */
    protected void signIn(String username, String password) throws Exception {
        ApiResponse body = Api.apiCall().login(username, password).execute().body();
        if (!LoginActivity.saveSession(new Utility(app), body, username, password)) {
            throw new AssertionError("sign-in refused for " + username);
        }
    }

    /** Starts the host activity signed in as the admin, waits for its start sync, and opens a destination. */
    protected MainActivity openMain(int destination) throws Exception {
        if (new Utility(app).readFile("token") == null) signIn("admin", "admin123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        if (destination != R.id.nav_home) {
            activity.onButtonClicked(destination);
            settle();
        }
        return activity;
    }

    /** The fragment the nav host shows now. */
    protected static Fragment currentFragment(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Leaves the screen shown now with back after its first layout, before any reply it asked for is handled. */
    protected static void leaveAtOnce(MainActivity activity) {
        androidx.fragment.app.FragmentManager nav = activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager();
        nav.executePendingTransactions();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        activity.onBackPressed();
        nav.executePendingTransactions();
    }

    /** Runs the main looper and waits for the background sync queue until both are quiet. */
    protected static void settle() throws Exception {
        Field f = DataSync.class.getDeclaredField("SYNC_EXECUTOR");
        f.setAccessible(true);
        ExecutorService sync = (ExecutorService) f.get(null);
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            sync.submit(() -> { }).get();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (a reply arrived), or fails after ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** The message of the dialog shown last, or null. */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static <T extends View> T view(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** The shown row of a list that holds the text, or null. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /** The list with that id once it shows a row holding the text. */
    protected static RecyclerView listShowing(MainActivity activity, int id, String text) throws Exception {
        RecyclerView list = view(activity, id);
        waitUntil(() -> rowWith(list, text) != null);
        return list;
    }

    /** The first view under root whose text is exactly text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for a list row showing text and taps it (its nearest clickable ancestor). */
    protected static void tapRow(MainActivity a, String text) throws Exception {
        View content = a.findViewById(R.id.nav_host_fragment_content_main);
        waitUntil(() -> findText(content, text) != null);
        View v = findText(content, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    protected static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    protected static void type(MainActivity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /** The first record of a kind on the server whose key has value, or null. */
    protected static JsonObject serverRow(String kind, String key, String value) {
        try {
            for (JsonObject o : server().records(kind)) {
                if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
            }
        } catch (java.io.IOException e) { throw new AssertionError(e); }
        return null;
    }

    /** Waits until the server holds a row of kind whose key has value, and returns it. */
    protected static JsonObject awaitRow(String kind, String key, String value) throws Exception {
        waitUntil(() -> serverRow(kind, key, value) != null);
        return serverRow(kind, key, value);
    }

    protected static String printed() {
        return PrintedPaper.printed();
    }

    /** Answers the camera intent the activity started last, writing a small JPEG where asked. */
    protected void answerCamera(MainActivity activity) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The FileProvider's paths: "cache" is the cache folder, "files" the files folder.
        List<String> seg = out.getPathSegments();
        File file = new File(seg.get(0).equals("cache") ? app.getCacheDir() : app.getFilesDir(),
                String.join("/", seg.subList(1, seg.size())));
        try (OutputStream os = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        settle();
    }

    /** Clicks the row of a list that shows the text (the nearest clickable view holding it). */
    protected static void clickRow(RecyclerView list, String text) throws Exception {
        View hit = find(laidOut(list), text);
        while (hit != null && !hit.hasOnClickListeners()) hit = (View) hit.getParent();
        if (hit == null) throw new AssertionError("no row shows " + text);
        hit.performClick();
        settle();
    }

    /** The list with its rows laid out as they are now (a test does not wait for a frame). */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Takes the device off the network (false) or back on it (true). */
    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
