package com.evveza.ibuy.ui.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.List;

import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Minimal grower-locations map. Plots marker-drop pins from each grower's
 * {@code crop.GPS}. Tapping a pin opens a small info card; tapping "View
 * profile" navigates to {@code nav_grower}. The "Directions" button opens
 * the device's installed maps app via a {@code geo:} URI.
 *
 * <p>Markers are one plain {@link Marker} per grower with
 * {@code Marker.setInfoWindow(null)}; a shared info card is filled in
 * when a marker is tapped.</p>
 */
public class GrowerMapFragment extends Fragment {

    private static final String TAG        = "GrowerMapFragment";
    private static final int    REQ_LOCATION = 4001;

    private DataSync       dataSync;
    private MapView        map;
    private TextView       statusText;

    // Info card
    private View           infoCard;
    private TextView       infoName;
    private TextView       infoId;
    private TextView       infoLocation;
    private Button         btnViewProfile;
    private Button         btnDirections;
    private ImageView      infoClose;
    private MarkerPayload  selected;

    // Live location overlay (added once the user asks to be centred)
    private MyLocationNewOverlay  liveLocationOverlay;

    // Fused Location provider used by the FAB to recentre on the user.
    private FusedLocationProviderClient fused;

    // ------------------------------------------------------------------
    //  Fragment lifecycle
    // ------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Initialise osmdroid's configuration and user agent before the
        // MapView inflates.
        Context ctx = requireContext().getApplicationContext();
        Configuration.getInstance().load(
                ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        // Identifies the app to the tile servers; set before any tiles are requested.
        Configuration.getInstance().setUserAgentValue("com.evveza.ibuy");

        return inflater.inflate(R.layout.fragment_grower_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        dataSync = new DataSync(requireContext());
        fused    = LocationServices.getFusedLocationProviderClient(requireContext());

        map          = root.findViewById(R.id.map_view);
        statusText   = root.findViewById(R.id.status_text);
        infoCard     = root.findViewById(R.id.info_card);
        infoName     = root.findViewById(R.id.info_name);
        infoId       = root.findViewById(R.id.info_id);
        infoLocation = root.findViewById(R.id.info_location);
        btnDirections = root.findViewById(R.id.btn_directions);
        btnViewProfile= root.findViewById(R.id.btn_view_profile);
        infoClose    = root.findViewById(R.id.info_close);

        configureMap();

        // Centre-on-me FAB.
        View fabLoc = root.findViewById(R.id.fab_my_location);
        fabLoc.setOnClickListener(v -> centerOnMe());

        // Tap on empty map → close info card. osmdroid needs an explicit
        // overlay for raw map-tap events.
        MapEventsOverlay taps = new MapEventsOverlay(
                new MapEventsReceiver() {
                    @Override public boolean singleTapConfirmedHelper(GeoPoint p) {
                        hideInfoCard();
                        // Returning false leaves the tap unconsumed, so later handlers still see
                        // it.
                        return false; // let other overlays (markers) take the tap too
                    }
                    @Override public boolean longPressHelper(GeoPoint p) { return false; }
                });
        map.getOverlays().add(0 /* lowest z-order so markers render above */, taps);

        // Card buttons.
        infoClose.setOnClickListener(v -> hideInfoCard());
        btnDirections.setOnClickListener(v -> openDirections());
        btnViewProfile.setOnClickListener(v -> openProfile());

        // Growers are read synchronously from DataSync.
        loadGrowers();
    }

    // ------------------------------------------------------------------
    //  Map configuration
    // ------------------------------------------------------------------

    /** Bounding box around Zambia used for the initial zoom. */
    private static final double ZM_N = -7.5;    // north
    private static final double ZM_S = -19.5;   // south
    private static final double ZM_W = 20.5;    // west
    private static final double ZM_E = 34.5;    // east

    private void configureMap() {
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setMultiTouchControls(true);
        // Limit the zoom band the user can pinch through.
        map.setMinZoomLevel(3.0);
        map.setMaxZoomLevel(19.0);

        // Zoom onto Zambia once the view has been laid out
        // (zoomToBoundingBox needs a non-zero pane size).
        final BoundingBox zambia = new BoundingBox(ZM_N, ZM_E, ZM_S, ZM_W);
        // The 40 px padding keeps pins at the border from sitting on the screen edge.
        map.post(() -> map.zoomToBoundingBox(zambia, /* animated */ false, /* paddingPx */ 40));
    }

    // ------------------------------------------------------------------
    //  Data load + markers
    // ------------------------------------------------------------------

    private void loadGrowers() {
        // Match each grower against the crop from their latest season for GPS.
        java.util.Map<String, Crop> latestCropByUid = new java.util.HashMap<>();
        List<Crop> allCrops = dataSync.getAllCrops(null);
        if (allCrops != null) {
            for (Crop c : allCrops) {
                // Crops without GPS are dropped before the season comparison. A newer season with
                // no coordinates therefore never hides an older season that has them.
                if (c == null || c.UID == null || TextUtils.isEmpty(c.GPS)) continue;
                Crop existing = latestCropByUid.get(c.UID);
                // Strictly greater, so on a tie the first crop seen for that UID is kept.
                if (existing == null || compareSeasons(c.Season, existing.Season) > 0) {
                    latestCropByUid.put(c.UID, c);
                }
            }
        }

        List<User> growers = dataSync.getGrowers(null);
        int mapped = 0;
        if (growers != null) {
            for (User u : growers) {
                if (u == null || u.uid == null) continue;
                Crop newest = latestCropByUid.get(u.uid);
                // Growers with no located crop are skipped and are not counted in the status line.
                if (newest == null) continue;
                double[] latLng = parseGps(newest.GPS);
                if (latLng == null) continue;
                if (!inZambia(latLng[0], latLng[1])) continue;
                addGrowerMarker(u, latLng[0], latLng[1]);
                mapped++;
            }
        }

        // Forces a redraw now that all the marker overlays have been added.
        map.invalidate();
        // 1 gives "1 grower on map"; 0 or more than 1 gives the plural form.
        statusText.setText(mapped + " grower" + (mapped == 1 ? "" : "s") + " on map");
        Log.d(TAG, "Mapped " + mapped + " growers");
    }

    private void addGrowerMarker(User user, double lat, double lng) {
        Marker m = new Marker(map);
        m.setPosition(new GeoPoint(lat, lng));
        // The bottom-centre anchor puts the pin's tip on the coordinate rather than the icon's
        // middle.
        m.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        // Single-state icon. The selected/hover styling lives in the info
        // card, not on the pin, so we only need one drawable.
        final Drawable icon = ContextCompat.getDrawable(requireContext(), R.drawable.marker_grower);
        m.setIcon(icon);
        m.setTitle(safeName(user));
        m.setRelatedObject(user);
        // Suppress osmdroid's default InfoWindow; the shared info card is
        // shown instead.
        m.setInfoWindow(null);

        m.setOnMarkerClickListener((marker, mapView) -> {
            // The payload takes the marker's own position, which is the same lat/lng that was
            // parsed for this grower.
            showInfoCard(new MarkerPayload(user, marker.getPosition().getLatitude(),
                                                 marker.getPosition().getLongitude()));
            // Centre the map on the tapped marker.
            mapView.getController().animateTo(marker.getPosition());
            // Returning true consumes the tap. This skips osmdroid's default marker handling and
            // keeps the tap from reaching the map-tap overlay, which would hide the card again.
            return true;
        });
        map.getOverlays().add(m);
    }

    // ------------------------------------------------------------------
    //  Info card
    // ------------------------------------------------------------------

    private void showInfoCard(MarkerPayload payload) {
        // openProfile and openDirections read this field. hideInfoCard clears it, so both buttons
        // do nothing while no card is shown.
        selected = payload;
        User u = payload.user;
        infoName.setText(safeName(u));
        StringBuilder sub = new StringBuilder();
        // With both values the line reads "ID 12  ·  NRC 34". With neither it is empty.
        if (u.uid != null && !u.uid.isEmpty()) sub.append("ID ").append(u.uid);
        if (u.nrc != null && !u.nrc.isEmpty()) {
            if (sub.length() > 0) sub.append("  ·  ");
            sub.append("NRC ").append(u.nrc);
        }
        infoId.setText(sub.toString());

        StringBuilder loc = new StringBuilder();
        appendIf(loc, u.getTown());
        appendIf(loc, u.getDistrict());
        appendIf(loc, u.getProvince());
        // Parts are joined as "Town, District, Province", and missing parts are skipped. If all
        // three are missing, a dash is shown instead of a blank line.
        infoLocation.setText(loc.length() == 0 ? "—" : loc.toString());
        infoCard.setVisibility(View.VISIBLE);
    }

    private void hideInfoCard() {
        selected = null;
        infoCard.setVisibility(View.GONE);
    }

    /** Jumps to the grower screen via NavController. */
    private void openProfile() {
        if (selected == null) return;
        // Assigned before navigating, and it stays assigned even if navigation fails.
        Utility.selectedGrower = selected.user;
        try {
            // Throws if this view is not inside a navigation host. The catch turns that into a
            // toast.
            NavController nav = Navigation.findNavController(requireView());
            nav.navigate(R.id.nav_grower);
        } catch (Exception ex) {
            Log.e(TAG, "openProfile: navigation failed", ex);
            Toast.makeText(requireContext(),
                    "Could not open grower profile.", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens an installed maps app via a {@code geo:} URI labelled with the grower's name. */
    private void openDirections() {
        if (selected == null) return;
        String label = safeName(selected.user);
        // Gives e.g. geo:-15.4,28.3?q=-15.4,28.3(Jane%20Banda). The label is encoded so spaces and
        // commas in a name do not split the query.
        String uri = "geo:" + selected.lat + "," + selected.lng
                   + "?q=" + selected.lat + "," + selected.lng + "(" + Uri.encode(label) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(Intent.createChooser(intent, "Open directions with"));
        } catch (Exception ex) {
            Toast.makeText(requireContext(),
                    "No maps app installed to handle directions.",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void centerOnMe() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQ_LOCATION);
            return;
        }
        zoomToLastLocation();
    }

    /**
     * Only reached after ACCESS_FINE_LOCATION has been checked or granted. The SecurityException
     * catch covers the permission being revoked in between.
     */
    @SuppressWarnings("MissingPermission")
    private void zoomToLastLocation() {
        try {
            fused.getLastLocation()
                    .addOnSuccessListener(loc -> {
                        if (getView() == null) return;
                        // There is no cached fix yet. The live overlay starts GPS updates, so a
                        // later tap can find a location.
                        if (loc == null) {
                            enableLiveLocationOverlay();
                            Toast.makeText(requireContext(),
                                    "Getting your location… try again in a moment.",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 15.0 ≈ city-block-level zoom — enough to see neighbouring
                        // marker pins around the user.
                        animateTo(loc.getLatitude(), loc.getLongitude(), 15.0);
                        // Also add a live location overlay so the user can
                        // watch their position update as they move.
                        enableLiveLocationOverlay();
                    })
                    .addOnFailureListener(ex -> {
                        Log.e(TAG, "getLastLocation failed", ex);
                        if (getView() == null) return;
                        Toast.makeText(requireContext(),
                                "Could not read location: " + ex.getLocalizedMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
        } catch (SecurityException se) {
            Log.e(TAG, "SecurityException reading location", se);
        }
    }

    /** Lazily installs osmdroid's live-location overlay (the small "dot"
     *  that tracks the user's GPS fix). Idempotent — subsequent calls no-op. */
    private void enableLiveLocationOverlay() {
        if (liveLocationOverlay != null) return;
        liveLocationOverlay = new MyLocationNewOverlay(
                new GpsMyLocationProvider(requireContext()), map);
        liveLocationOverlay.enableMyLocation();
        // Added last so it draws above the markers.
        map.getOverlays().add(liveLocationOverlay);
        map.invalidate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code sent by centerOnMe is handled here.
        if (requestCode == REQ_LOCATION) {
            // An empty result array means the request was interrupted, and it is treated the same
            // as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zoomToLastLocation();
            } else {
                Toast.makeText(requireContext(),
                        "Location permission denied — can't centre the map on you.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    private void animateTo(double lat, double lng, double zoom) {
        // The zoom is set first, so the animation pans at the target zoom level.
        map.getController().setZoom(zoom);
        map.getController().animateTo(new GeoPoint(lat, lng));
    }

    // ------------------------------------------------------------------
    //  osmdroid lifecycle hooks
    // ------------------------------------------------------------------

    @Override public void onResume() {
        super.onResume();
        if (map != null) map.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        if (map != null) map.onPause();
    }

    @Override public void onDestroyView() {
        // The map is detached before the view hierarchy is torn down. The null guard covers a view
        // that was never created.
        if (map != null) map.onDetach();
        liveLocationOverlay = null;
        super.onDestroyView();
    }

    // ------------------------------------------------------------------
    //  Helpers
    // ------------------------------------------------------------------

    /** Parses a GPS value of two numbers (latitude first) separated by
     *  commas and/or whitespace. Returns null if it can't be parsed. */
    private static double[] parseGps(String raw) {
        if (raw == null) return null;
        String s = raw.trim();
        if (s.isEmpty()) return null;
        // Collapse whitespace + comma into a single split token.
        String[] parts = s.split("[,\\s]+");
        // A lone number yields null. Values after the second, such as an altitude, are ignored.
        if (parts.length < 2) return null;
        try {
            double a = Double.parseDouble(parts[0]);
            double b = Double.parseDouble(parts[1]);
            // No range check here. Latitude is assumed to come first, and inZambia filters
            // implausible pairs.
            return new double[]{ a, b };
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Returns a negative, zero or positive value, as Comparator does, with a null season ranking
     * oldest.
     */
    private static int compareSeasons(String a, String b) {
        if (a == null && b == null) return 0;
        // A null season ranks below any non-null one, so a crop with a season replaces one
        // without.
        if (a == null) return -1;
        if (b == null) return  1;
        // Numeric seasons compare as integers; anything else lexicographically.
        try {
            // Numeric seasons compare by value, so "10" is newer than "9". A plain string
            // comparison would rank "9" higher.
            int yA = Integer.parseInt(a.trim());
            int yB = Integer.parseInt(b.trim());
            return Integer.compare(yA, yB);
        } catch (NumberFormatException e) {
            // This path is used if either side is not a whole integer. It compares the untrimmed
            // strings.
            return a.compareTo(b);
        }
    }

    private static String safeName(User u) {
        if (u == null) return "Grower";
        StringBuilder sb = new StringBuilder();
        // "Jane" + "Banda" gives "Jane Banda", and a surname alone gives just the surname. getName
        // is used only when both are blank, and "Grower" is the last fallback.
        if (notBlank(u.getFirstName())) sb.append(u.getFirstName());
        if (notBlank(u.getSurname()))   sb.append(sb.length() > 0 ? " " : "").append(u.getSurname());
        if (sb.length() == 0 && notBlank(u.getName())) sb.append(u.getName());
        return sb.length() == 0 ? "Grower" : sb.toString();
    }

    private static void appendIf(StringBuilder sb, String v) {
        if (!notBlank(v)) return;
        if (sb.length() > 0) sb.append(", ");
        sb.append(v);
    }

    private static boolean notBlank(String s) {
        // The literal text "null", in any case, counts as blank. Whitespace-only text does not.
        return s != null && !s.isEmpty() && !"null".equalsIgnoreCase(s);
    }

    /** Plausibility check: is the point inside Zambia's bbox (with a small buffer)? */
    private static boolean inZambia(double lat, double lng) {
        // Deliberately looser than the ZM_ bounds used for the initial zoom (lat -19.5..-7.5, lng
        // 20.5..34.5). It also rejects swapped pairs: "28.3, -15.4" parses as lat 28.3, which
        // fails the lat <= -5.0 test.
        return lat >= -22.0 && lat <= -5.0 && lng >= 20.0 && lng <= 37.0;
    }

    /** Carries the minimum info the info card needs from a marker tap. */
    private static class MarkerPayload {
        final User user;
        final double lat, lng;
        MarkerPayload(User u, double lat, double lng) { user = u; this.lat = lat; this.lng = lng; }
    }
}
