package com.evveza.ibuy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.databinding.ActivityMainBinding;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Host activity for the drawer and nav graph. Fragments call back through NavListener to navigate
 * and to build the options menu.
 */
public class MainActivity extends AppCompatActivity implements NavListener {

    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainBinding binding;
    Context context;
    Utility utility;
    User user;
    DataSync dataSync;
    /**
     * Set only by startSync and cleared only in the refresh callback. While true, further sync
     * requests are ignored.
     */
    private boolean syncing;
    /**
     * Stays null until the NavListener menu overload runs. Every use of it is null-checked.
     */
    private MenuItem syncMenuItem;
    NavController navController;
    /**
     * Static, so one worker thread is shared by every instance of this activity and outlives each
     * of them.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Opt the whole window, including all descendant views, out of the
        // system autofill framework.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    android.view.View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        context = getApplicationContext();
        utility = new Utility(context);
        // Initial silent sync so the home-screen data is fresh on start.
        dataSync = new DataSync(context);
        // Started before the navigation setup and before any permission or location check.
        dataSync.syncData();

        // Bind the Sunmi thermal-printer service.
        SunmiPrinter.init(this);



        setSupportActionBar(binding.appBarMain.toolbar);

        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;

        // nav_home is the only top-level destination, so only it shows the drawer toggle; every
        // other destination shows an Up arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home)
                .setOpenableLayout(drawer)
                .build();


        // Needs the layout set above, since the host view is looked up by id.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);

        // Bale dispatch, bale receiving and the growers registry are handled
        // inline; every other drawer item falls through to the Navigation
        // controller.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.menu_bale_dispatch) {
                // Bale dispatch -> dispatch fragment in "Dispatch" mode.
                Utility.DISPATCH_MODE = "Dispatch";
                navController.navigate(R.id.nav_dispatch);
                drawer.closeDrawers();
                return true;
            } else if (id == R.id.menu_bale_receive) {
                // Bale receiving -> dispatch fragment in "receiving" mode.
                Utility.DISPATCH_MODE = "receiving";
                navController.navigate(R.id.nav_dispatch);
                drawer.closeDrawers();
                return true;
            } else if (id == R.id.nav_registry) {
                // Growers Registry -> open the growers list as a picker.
                // Clear growerListFilter so a previous filter can't leak
                // into the picker.
                Utility.pickGrowerForRegistry = true;
                // Set both statics before navigate() so the growers screen sees them on creation.
                Utility.growerListFilter = null;
                navController.navigate(R.id.nav_growers);
                drawer.closeDrawers();
                return true;
            }
            // Returns false when the item id matches no destination; the drawer then stays open.
            boolean handled = NavigationUI.onNavDestinationSelected(menuItem, navController);
            if (handled) drawer.closeDrawers();
            return handled;
        });

        // Both of these read stored values through utility, which is created above.
        bindNavHeader(navigationView);

        // Hide role-protected entries based on the logged-in user's role.
        applyRoleVisibility(navigationView);

        ensureTrackingPermissions();
    }

    /**
     * Location tracking: ask at startup for the runtime permissions the
     * tracking service needs (fine location; notifications on Android 13+).
     * If those are already granted, start the service immediately.
     * Background location is requested separately in the result callback,
     * after foreground location has been granted.
     */
    private static final int REQ_TRACKING_PERMS = 7421;

    /**
     * Requests only the missing permissions, all in one prompt. Before Android 13 notifications
     * need no runtime grant, so they are never requested there.
     */
    private void ensureTrackingPermissions() {
        java.util.ArrayList<String> needed = new java.util.ArrayList<>();
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(android.Manifest.permission.POST_NOTIFICATIONS);
        }
        if (needed.isEmpty()) {
            startTrackingService();
        } else {
            ActivityCompat.requestPermissions(this,
                    needed.toArray(new String[0]), REQ_TRACKING_PERMS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_TRACKING_PERMS) return;
        // A cancelled request gives empty arrays, and a denial matches nothing; tracking then
        // stays off and the location gate shows on the next onResume.
        for (int i = 0; i < permissions.length; i++) {
            if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                startTrackingService();
                // Android 10+: background location is a separate permission
                // that must be requested after foreground location is granted.
                if (android.os.Build.VERSION.SDK_INT >=
                        android.os.Build.VERSION_CODES.Q) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        // This result comes back with code 7422, so the requestCode check above
                        // returns early and nothing waits on it.
                        androidx.core.app.ActivityCompat.requestPermissions(this,
                                new String[]{
                                        android.Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                7422);
                    }
                }
                // Stop at the first grant so the service is started only once.
                return;
            }
        }
    }

    private void startTrackingService() {
        try {
            com.evveza.ibuy.tracking.LocationTrackingService.start(this);
        } catch (Throwable t) {
            // Never crash the app because the tracking service failed to start.
            android.util.Log.w("MainActivity", "Could not start tracking service: " + t.getMessage());
        }
    }

    // ── Forced location gate ──────────────────────────────────────────
    // While location permission is missing OR the device's location
    // services are switched off, a non-dismissable dialog takes over with
    // a button to grant / open settings. It re-checks on every onResume()
    // so returning from system settings clears it.
    @Override
    protected void onResume() {
        super.onResume();
        enforceLocationRequirement();
    }

    private AlertDialog locationGateDialog;

    /**
     * The Grant button reuses REQ_TRACKING_PERMS, so a grant from this dialog also starts tracking
     * through onRequestPermissionsResult.
     */
    private void enforceLocationRequirement() {
        boolean hasPermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean providerOn = isLocationProviderEnabled();

        if (hasPermission && providerOn) {
            // All good — make sure no stale blocking dialog lingers.
            if (locationGateDialog != null && locationGateDialog.isShowing()) {
                locationGateDialog.dismiss();
                // Cleared so the next failure builds a new dialog whose message fits the current
                // cause.
                locationGateDialog = null;
            }
            return;
        }
        if (locationGateDialog != null && locationGateDialog.isShowing()) {
            return; // already explaining to the user; don't stack dialogs
        }

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Location required");
        if (!hasPermission) {
            b.setMessage("iBuy needs your location to register growers, stamp bales, "
                    + "and update your work location. Please grant the permission.");
            b.setPositiveButton("Grant", (d, w) ->
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQ_TRACKING_PERMS));
        } else {
            b.setMessage("iBuy needs your device's location services switched on. "
                    + "Please enable Location in system settings to continue.");
            b.setPositiveButton("Enable Location", (d, w) -> {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Without this check, a device with no location settings screen would make
                // startActivity throw.
                if (i.resolveActivity(getPackageManager()) != null) startActivity(i);
            });
        }
        b.setNegativeButton("Exit app", (d, w) -> finishAndRemoveTask());
        // Back presses and outside taps can't close it; only Grant/Enable or Exit can.
        b.setCancelable(false);
        locationGateDialog = b.create();
        locationGateDialog.show();
    }

    private boolean isLocationProviderEnabled() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A missing LocationManager counts as location off, which keeps the gate up.
        if (lm == null) return false;
        // Either GPS or network location is enough.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Show {@link R.id.section_administrators} only to the admin roles and
     * {@link R.id.nav_inspection} to admins and technician roles. The stored
     * role is matched as a numeric role id, or by name when it isn't numeric.
     */
    private void applyRoleVisibility(NavigationView navigationView) {
        if (navigationView == null) return;

        final int[] adminRoleIds = {
                1000, 105, 1029, 1036, 1001, 1027, 107, 1034, 1041, 1042, 1040, 1028
        };
        final int[] technicianRoleIds = { 100, 104, 1037 };
        final String[] technicianNames = {
                "Accounts Payables",
                "Agronomy Technician",
                "Agronomy Supervisor"
        };
        final String[] adminNames = { "Administrator" };

        // Role matching: a numeric role is checked against the id lists, anything else against the
        // names (case-insensitive), after trimming. For example, " 104 " is a technician and
        // "administrator" is an admin. A null or empty role matches nothing and hides both items.
        String roleStr = utility.readFile("role");

        boolean isAdmin = false;
        if (!TextUtils.isEmpty(roleStr)) {
            String trimmed = roleStr.trim();
            try {
                // A numeric role never goes on to the name lists, and "1000.0" fails to parse, so
                // it is compared against the names and matches none.
                int rid = Integer.parseInt(trimmed);
                for (int id : adminRoleIds) if (id == rid) { isAdmin = true; break; }
            } catch (NumberFormatException e) {
                for (String n : adminNames) if (n.equalsIgnoreCase(trimmed)) { isAdmin = true; break; }
            }
        }

        Log.w("MainActivity",
                "applyRoleVisibility: roleStr='" + roleStr + "', isAdmin=" + isAdmin);

        // Administrators section — admins only.
        MenuItem adminsItem = navigationView.getMenu().findItem(R.id.section_administrators);
        // Null when the menu has no such item; visibility is then left alone.
        if (adminsItem != null) adminsItem.setVisible(isAdmin);

        // Inspections visibility — admins and technician roles.
        boolean isTechnician = false;
        if (!TextUtils.isEmpty(roleStr)) {
            String trimmed = roleStr.trim();
            try {
                int rid = Integer.parseInt(trimmed);
                for (int id : technicianRoleIds) if (id == rid) { isTechnician = true; break; }
            } catch (NumberFormatException e) {
                for (String n : technicianNames) if (n.equalsIgnoreCase(trimmed)) { isTechnician = true; break; }
            }
        }

        MenuItem inspItem = navigationView.getMenu().findItem(R.id.nav_inspection);
        if (inspItem != null) inspItem.setVisible(isAdmin || isTechnician);

        Log.w("MainActivity",
                "applyRoleVisibility: roleStr='" + roleStr + "', isAdmin=" + isAdmin
                        + ", isTechnician=" + isTechnician + ", itemFound=" + (inspItem != null));
    }

    /**
     * Fill in the drawer's header with the logged-in user's name and
     * user ID, falling back to the default strings when they are missing.
     */
    private void bindNavHeader(NavigationView navigationView) {
        // Returns null when the drawer has no header.
        android.view.View header = navigationView.getHeaderView(0);
        if (header == null) return;
        android.widget.TextView title =
                header.findViewById(R.id.nav_header_name);
        android.widget.TextView subtitle =
                header.findViewById(R.id.nav_header_id);
        String name = utility.getUsername();
        String userId = utility.readFile("userid");
        if (title != null) {
            title.setText(TextUtils.isEmpty(name)
                    ? getString(R.string.nav_header_title) : name);
        }
        if (subtitle != null) {
            // Show the ID prefix followed by the user id; falls back to the
            // generic subtitle if readFile misses.
            if (TextUtils.isEmpty(userId)) {
                subtitle.setText(R.string.nav_header_subtitle);
            } else {
                // Prefix string, one space, then the id, e.g. "<prefix> 42".
                subtitle.setText(getString(R.string.nav_header_id_prefix)
                        + " " + userId);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Looked up again on every call rather than relying on the field.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        return NavigationUI.navigateUp(navController, mAppBarConfiguration) ||
                super.onSupportNavigateUp();
    }

    @Override
    public void onButtonClicked(int id) {
        // Navigation throws IllegalArgumentException for an id that is not reachable from the
        // current destination.
        navController.navigate(id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.main, menu);
        syncMenuItem = menu.findItem(R.id.action_sync);
        super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        if (menuItem.getItemId() == R.id.action_logout) {
            // Wipe the stored credentials, then return to the login screen.
            utility.logoutFull();
            startActivity(new Intent(context, LoginActivity.class));
            // Finished so Back from the login screen cannot return here.
            finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.action_sync) {
            startSync();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Refresh the local data. The toolbar item is disabled while in
     * progress and a spinner is shown so a second sync can't be started.
     * On success the currently visible fragment is notified so it can
     * reload its data.
     */
    private void startSync() {
        if (syncing) return;
        syncing = true;
        if (syncMenuItem != null) syncMenuItem.setEnabled(false);
        android.app.ProgressDialog pd = android.app.ProgressDialog.show(
                this, "", "Syncing data...", true);
        // The flag, menu item and spinner are reset before the finishing check, so their state is
        // restored even if the activity is gone.
        dataSync.refresh(success -> {
            syncing = false;
            if (syncMenuItem != null) syncMenuItem.setEnabled(true);
            try { pd.dismiss(); } catch (Exception ignored) {}
            // Showing a dialog on a finishing or destroyed activity would fail because its window
            // is gone.
            if (isFinishing() || isDestroyed()) return;
            // Fragments are notified only on success, and before the result dialog appears.
            if (success) notifyCurrentFragmentSynced();
            new AlertDialog.Builder(this)
                    .setMessage(success ? "Data synced successfully." : "Sync failed. Please try again.")
                    .setPositiveButton(R.string.ok, null)
                    .show();
        });
    }

    /**
     * Tell the currently displayed fragment that the underlying data has
     * just been refreshed, so it can reload.
     */
    private void notifyCurrentFragmentSynced() {
        androidx.fragment.app.Fragment navHost = getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        if (navHost == null) {
            Log.w("iBuySync", "notifyCurrentFragmentSynced: nav host fragment not found");
            return;
        }
        androidx.fragment.app.Fragment current =
                navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        Log.d("iBuySync",
                "notifyCurrentFragmentSynced: current="
                + (current == null ? "null" : current.getClass().getSimpleName()));
        // Only the currently displayed fragment receives the sync callback.
        if (current instanceof SyncAware) {
            ((SyncAware) current).onDataSynced();
        }
    }
}
