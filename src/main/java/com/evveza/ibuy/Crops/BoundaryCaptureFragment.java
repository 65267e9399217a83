/*
 * Lets a user walk a farm plot's boundary, marking GPS fixes as corners, then stores the ring as a
 * FarmBoundary record, or shows one saved plot read-only. onViewCreated reads the selected grower,
 * crop and boundary from Utility's static fields and the active season, then picks a mode. If a
 * boundary is selected, it draws that plot and shows its summary panel. Otherwise it asks for
 * location, wires the capture buttons, and lets addPoint and undoLastPoint grow and shrink the
 * walked points, redrawing the line and status each time; askLabelThenSave then leads to
 * saveBoundary, which writes through DataSync and swaps the control bar for a result panel. Other
 * saved plots for the same grower, crop and season are drawn dimmed beneath in both modes.
 */
package com.evveza.ibuy.Crops;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.FarmBoundary;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.util.GeoAreaUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class BoundaryCaptureFragment extends Fragment {

    private static final String TAG = "BoundaryCaptureFragment";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * both places must use this same constant.
     */
    private static final int REQ_LOCATION = 4101;

    // Boundary colours — only the current plot is drawn in the "active" colour.
    private static final int COLOR_ACTIVE = 0xFF16A34A;      // green — the plot being walked or viewed
    private static final int COLOR_VIEW_FILL = 0x3316A34A;   // soft green fill when viewing a saved plot
    private static final int COLOR_OTHER_LINE = 0xFF64748B;  // slate — already-saved plots
    private static final int COLOR_OTHER_FILL = 0x2264748B;  // faint slate tint

    private MapView map;
    private TextView statusText, contextText, resultTitle, resultSummary, resultSyncNote, btnCancel;
    private Button btnAddPoint, btnUndo, btnFinish, btnDone;
    private View controlBar, resultPanel;

    // The plot currently being walked (active colour).
    private final List<GeoPoint> points = new ArrayList<>();
    /**
     * markers.get(i) is the map marker for points.get(i); undoLastPoint drops the last entry of
     * each, so the two lists must always be added to and removed from together.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Open line through the walked points, null while fewer than two exist; redrawPolyline
     * replaces it on every change and saveBoundary closes it into a ring.
     */
    private Polyline polyline;

    // Other saved plots for this (grower, crop, season) — context only, never active.
    private final List<FarmBoundary> otherPlots = new ArrayList<>();

    // View-mode state: if set, we're inspecting one saved plot and nothing is editable.
    @Nullable
    private FarmBoundary viewing;

    private User grower;
    private Crop crop;
    /**
     * uid and nrc take the grower's values when non-blank and otherwise fall back to the crop's;
     * they key both the boundary lookup and the record that gets saved.
     */
    private String season, uid, nrc;

    private DataSync dataSync;
    private Utility utility;
    private MyLocationNewOverlay liveLocationOverlay;
    /**
     * Set on the first call to saveBoundary so a second tap on Save plot cannot store a duplicate
     * record; nothing resets it while this fragment exists.
     */
    private boolean saved = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // osmdroid reads its configuration from SharedPreferences before any MapView inflates.
        Context ctx = requireContext().getApplicationContext();
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        // Tile servers such as OpenStreetMap's expect requests to carry an identifying user agent.
        Configuration.getInstance().setUserAgentValue("com.evveza.ibuy");
        return inflater.inflate(R.layout.fragment_boundary_capture, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ObjectBox.init(requireContext());
        dataSync = new DataSync(requireContext());
        utility = new Utility(requireContext());

        grower = Utility.selectedGrower;
        crop = Utility.selectedCrop;
        season = utility.activeSeason();
        // A non-null selected boundary switches the whole screen into view mode further down.
        viewing = Utility.selectedBoundary;

        // Without a selection the screen toasts and pops back before any view is looked up, so map
        // stays null and the rest of the method can rely on all three values being set; viewing
        // alone may be null.
        if (grower == null || crop == null || season == null) {
            Toast.makeText(requireContext(), "Open a grower's plots from the Capture Boundary tile first.", Toast.LENGTH_LONG).show();
            popBack();
            return;
        }

        uid = FarmBoundariesFragment.notBlank(grower.uid) ? grower.uid : crop.UID;
        nrc = FarmBoundariesFragment.notBlank(grower.nrc) ? grower.nrc : crop.nrc;

        map = view.findViewById(R.id.map_view);
        statusText = view.findViewById(R.id.status_text);
        contextText = view.findViewById(R.id.context_text);
        btnAddPoint = view.findViewById(R.id.btn_add_point);
        btnUndo = view.findViewById(R.id.btn_undo);
        btnFinish = view.findViewById(R.id.btn_finish);
        btnCancel = view.findViewById(R.id.btn_cancel);
        controlBar = view.findViewById(R.id.control_bar);

        resultPanel = view.findViewById(R.id.result_panel);
        resultTitle = view.findViewById(R.id.result_title);
        resultSummary = view.findViewById(R.id.result_summary);
        resultSyncNote = view.findViewById(R.id.result_sync_note);
        btnDone = view.findViewById(R.id.btn_done);

        configureMap();

        // Load the other plots for this grower+crop+season.
        for (FarmBoundary r : dataSync.getBoundaries(uid, nrc, season, false)) {
            // The viewed plot is left out by matching Ref so it is not drawn twice, once dimmed
            // here and once highlighted; a viewed record whose Ref is null is not left out.
            if (viewing != null && viewing.Ref != null && viewing.Ref.equals(r.Ref)) {
                continue; // we're viewing this one — draw it prominently below, not dimmed here
            }
            otherPlots.add(r);
        }
        drawOtherPlots();

        btnDone.setOnClickListener(v -> popBack());

        // Returning early leaves Add Point, Undo and Finish without listeners, so nothing in view
        // mode can change points.
        if (viewing != null) {
            // ── VIEW MODE: one saved plot, no location request, no editing controls at all.
            enterViewMode(viewing);
            return;
        }

        // ── CAPTURE MODE
        ensureLocationPermissionThenEnableOverlay();

        btnAddPoint.setOnClickListener(v -> addCurrentLocationAsPoint());
        btnUndo.setOnClickListener(v -> undoLastPoint());
        btnFinish.setOnClickListener(v -> askLabelThenSave());
        btnCancel.setOnClickListener(v -> confirmCancel());

        // Frame the other plots for context.
        if (!otherPlots.isEmpty()) {
            // Only saved plots are framed here; with no walked points yet, the live location later
            // re-centres only if a first fix arrives while points is still empty.
            zoomToPlots(otherPlots, null);
        }
        // For example, 2 other plots gives "Season <season> · 2 plots so far", 1 gives "1 plot so
        // far", and 0 gives "first plot".
        int others = otherPlots.size();
        contextText.setText("Season " + season + " · "
                + (others == 0 ? "first plot" : others + (others == 1 ? " plot" : " plots") + " so far"));
        updateStatus();
    }

    // ─── Map setup / drawing ─────────────────────────────────────────────────────────────

    private void configureMap() {
        // MAPNIK is osmdroid's standard OpenStreetMap tile style.
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setMultiTouchControls(true);
        map.setMinZoomLevel(3.0);
        map.setMaxZoomLevel(20.0);
        map.getController().setZoom(18.0); // field-level default, not country-level
    }

    private void drawOtherPlots() {
        for (FarmBoundary r : otherPlots) {
            List<GeoPoint> pts = parsePoints(r.BoundaryPoints);
            // Records with fewer than three readable points, including ones whose JSON fails to
            // parse (parsePoints then returns an empty list), enclose no area and are skipped
            // without a message.
            if (pts.size() < 3) continue;
            Polygon p = new Polygon(map);
            p.setPoints(closed(pts));
            p.getFillPaint().setColor(COLOR_OTHER_FILL);
            p.getOutlinePaint().setColor(COLOR_OTHER_LINE);
            p.getOutlinePaint().setStrokeWidth(3f);
            p.setTitle(r.Label); // shown on tap
            // Inserting at index 0 puts the polygon ahead of markers, the walked line and the
            // location overlay in draw order, so those are painted on top of it.
            map.getOverlays().add(0, p); // drawn beneath the active plot
        }
        map.invalidate();
    }

    /**
     * Draws the plot in the active colour with a thicker stroke and fits the map to it, then fills
     * the result panel from the stored record's values rather than recomputing the area from its
     * points.
     */
    private void enterViewMode(@NonNull FarmBoundary r) {
        List<GeoPoint> pts = parsePoints(r.BoundaryPoints);
        if (pts.size() >= 3) {
            Polygon p = new Polygon(map);
            p.setPoints(closed(pts));
            p.getFillPaint().setColor(COLOR_VIEW_FILL);
            p.getOutlinePaint().setColor(COLOR_ACTIVE);
            p.getOutlinePaint().setStrokeWidth(6f);
            map.getOverlays().add(p);
            zoomToPlots(null, pts);
        }

        // Show the live location only if permission was already granted; never ask for it here
        // and don't re-centre on the first fix.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            enableLiveLocationOverlay(false);
        }

        String label = FarmBoundariesFragment.notBlank(r.Label) ? r.Label.trim() : "Plot";
        contextText.setText("Season " + season + " · viewing");
        statusText.setText(label);

        // Hide the capture controls.
        controlBar.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);

        resultTitle.setText(label);
        // For example, a record with MeasuredHectarage 1.234, PointCount 5 and a capture time
        // reads "1.23 ha · 5 points · <time>"; a blank CapturedAt drops the last part.
        resultSummary.setText(String.format(Locale.US, "%.2f ha · %d points%s",
                r.MeasuredHectarage, r.PointCount,
                FarmBoundariesFragment.notBlank(r.CapturedAt) ? " · " + r.CapturedAt : ""));
        resultSummary.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.ink_700));
        resultSyncNote.setText(syncNote(r));
        btnDone.setText("Back to plots");
        resultPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Maps sync_status to user text: "Rejected" plus the trimmed server message when one exists,
     * "Local" as pending, and any other value, null included, as synced.
     */
    private static String syncNote(FarmBoundary r) {
        if ("Rejected".equals(r.sync_status)) {
            return "Rejected by the server"
                    + (FarmBoundariesFragment.notBlank(r.SyncMessage) ? ": " + r.SyncMessage.trim() : ".");
        }
        return "Local".equals(r.sync_status)
                ? "Saved on this device — syncs automatically when you're online."
                : "Synced.";
    }

    /**
     * Gathers extraPoints and then every record's parsed points into one list; an empty list
     * leaves the map as it is, a single point re-centres without changing zoom, and two or more
     * are fitted with 96 px padding.
     */
    private void zoomToPlots(@Nullable List<FarmBoundary> records, @Nullable List<GeoPoint> extraPoints) {
        List<GeoPoint> all = new ArrayList<>();
        if (extraPoints != null) all.addAll(extraPoints);
        if (records != null) {
            for (FarmBoundary r : records) all.addAll(parsePoints(r.BoundaryPoints));
        }
        if (all.isEmpty()) return;
        if (all.size() == 1) {
            map.getController().setCenter(all.get(0));
            return;
        }
        BoundingBox box = BoundingBox.fromGeoPoints(all);
        // Posted to the view's queue so the fit runs after the current layout pass, once the map
        // has a size to fit the box into.
        map.post(() -> map.zoomToBoundingBox(box, false, 96));
    }

    // ─── Live location ───────────────────────────────────────────────────────────────────

    private void ensureLocationPermissionThenEnableOverlay() {
        int perm = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            // Returns without an overlay; onRequestPermissionsResult enables it on grant, and
            // until then Add Point only shows "Waiting for location permission…".
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQ_LOCATION);
            return;
        }
        enableLiveLocationOverlay(true);
    }

    private void enableLiveLocationOverlay(boolean centerOnFirstFix) {
        // Keeps a single overlay even when both view setup and the permission callback reach here.
        if (liveLocationOverlay != null) return;
        liveLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(requireContext()), map);
        liveLocationOverlay.enableMyLocation();
        if (centerOnFirstFix) {
            // Re-check the fix and that no point has been walked yet before centring.
            liveLocationOverlay.runOnFirstFix(() -> {
                // The first fix can arrive after the fragment has left its activity, in which case
                // there is nothing to update.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    final GeoPoint fix = liveLocationOverlay == null ? null : liveLocationOverlay.getMyLocation();
                    // Once a point has been marked, addPoint already pans to it, so a late first
                    // fix must not pull the view away from the walk.
                    if (fix != null && points.isEmpty()) {
                        map.getController().setZoom(18.0);
                        map.getController().animateTo(fix);
                    }
                });
            });
        }
        map.getOverlays().add(liveLocationOverlay);
        map.invalidate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_LOCATION) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableLiveLocationOverlay(true);
            } else {
                Toast.makeText(requireContext(), "Location permission is required to capture a boundary.", Toast.LENGTH_LONG).show();
            }
        }
    }

    // ─── Walking / capturing points ──────────────────────────────────────────────────────

    private void addCurrentLocationAsPoint() {
        if (liveLocationOverlay == null) {
            Toast.makeText(requireContext(), "Waiting for location permission…", Toast.LENGTH_SHORT).show();
            return;
        }
        GeoPoint fix = liveLocationOverlay.getMyLocation();
        if (fix == null) {
            Toast.makeText(requireContext(), "Still acquiring GPS signal — this can take longer without a network connection. Move to open sky and wait.", Toast.LENGTH_LONG).show();
            return;
        }
        // Builds a fresh GeoPoint from latitude and longitude, so each stored corner is its own
        // object rather than the one the overlay returned, and altitude is not kept.
        addPoint(new GeoPoint(fix.getLatitude(), fix.getLongitude()));
    }

    private void addPoint(@NonNull GeoPoint pt) {
        points.add(pt);

        Marker m = new Marker(map);
        m.setPosition(pt);
        m.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        // Numbered from the list size at the time of adding, so after an undo the next point
        // reuses the freed number.
        m.setTitle("Point " + points.size());
        markers.add(m);
        map.getOverlays().add(m);

        redrawPolyline();
        map.getController().animateTo(pt);
        map.invalidate();

        utility.vibrate(70);
        Toast.makeText(requireContext(), "Point " + points.size() + " marked", Toast.LENGTH_SHORT).show();

        btnUndo.setEnabled(true);
        // Finish becomes available from the third point on, the minimum for a polygon with area.
        btnFinish.setEnabled(points.size() >= 3);
        updateStatus();
    }

    private void undoLastPoint() {
        // Undo on an empty walk does nothing, so the two lists never go out of step.
        if (points.isEmpty()) return;
        points.remove(points.size() - 1);
        Marker removed = markers.remove(markers.size() - 1);
        map.getOverlays().remove(removed);
        redrawPolyline();
        map.invalidate();
        btnUndo.setEnabled(!points.isEmpty());
        btnFinish.setEnabled(points.size() >= 3);
        updateStatus();
    }

    private void redrawPolyline() {
        // The old line is removed and rebuilt on every change rather than updated in place, so
        // undoing down to one point leaves no line behind.
        if (polyline != null) {
            map.getOverlays().remove(polyline);
            polyline = null;
        }
        if (points.size() < 2) return;
        polyline = new Polyline();
        polyline.setPoints(points);
        polyline.getOutlinePaint().setColor(COLOR_ACTIVE);
        polyline.getOutlinePaint().setStrokeWidth(6f);
        map.getOverlays().add(polyline);
    }

    private void updateStatus() {
        if (points.size() < 3) {
            statusText.setText(points.isEmpty()
                    ? "Walk to the first corner and tap Add Point"
                    : points.size() + " point" + (points.size() == 1 ? "" : "s") + " · need at least 3 to finish");
        } else {
            // Area comes from the open point list; for example, 4 points enclosing 0.456 ha read
            // "4 points · ~0.46 ha".
            double ha = GeoAreaUtils.polygonAreaHectares(points);
            statusText.setText(points.size() + " points · ~" + String.format(Locale.US, "%.2f", ha) + " ha");
        }
    }

    private void confirmCancel() {
        // Nothing walked means nothing to lose, so leave at once without a dialog.
        if (points.isEmpty()) {
            popBack();
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setMessage("Discard the " + points.size() + " points walked for this plot?")
                .setPositiveButton("Discard", (d, w) -> popBack())
                .setNegativeButton("Keep walking", null)
                .show();
    }

    private void askLabelThenSave() {
        // Repeats the three-point rule that also governs btnFinish.
        if (points.size() < 3) return;

        final EditText input = new EditText(requireContext());
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setSingleLine(true);
        // Default name counts the plots already saved for this season; with 2 others it offers
        // "Plot 3", pre-selected so typing replaces it.
        input.setText("Plot " + (otherPlots.size() + 1));
        input.setSelectAllOnFocus(true);

        // Converts 20 dp to pixels; for example, at density 2.0 the padding is 40 px at the sides
        // and 20 px on top.
        int pad = Math.round(20 * getResources().getDisplayMetrics().density);
        FrameLayout wrapper = new FrameLayout(requireContext());
        wrapper.setPadding(pad, pad / 2, pad, 0);
        wrapper.addView(input);

        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle("Name this plot")
                .setMessage(String.format(Locale.US, "%d points · %.2f ha", points.size(), GeoAreaUtils.polygonAreaHectares(points)))
                .setView(wrapper)
                .setPositiveButton("Save plot", (d, w) -> {
                    String label = input.getText().toString().trim();
                    // A blank or whitespace-only name falls back to the same default the field
                    // started with.
                    if (label.isEmpty()) label = "Plot " + (otherPlots.size() + 1);
                    saveBoundary(label);
                })
                .setNegativeButton("Keep walking", null)
                .show();
        input.requestFocus();
    }

    private void saveBoundary(@NonNull String label) {
        if (saved) return;
        saved = true;

        // Area is measured on the open list; the extra closing point is added only to the drawn
        // line below.
        double ha = GeoAreaUtils.polygonAreaHectares(points);

        // Close the ring visually before it's committed.
        if (polyline != null) {
            polyline.setPoints(closed(points));
            map.invalidate();
        }

        // Stored as a JSON array of [latitude, longitude] pairs, the same shape parsePoints reads
        // back.
        List<double[]> serialised = new ArrayList<>();
        for (GeoPoint p : points) {
            serialised.add(new double[]{p.getLatitude(), p.getLongitude()});
        }

        FarmBoundary b = new FarmBoundary();
        b.GrowerUID = uid;
        b.nrc = nrc;
        b.Season = season;
        b.Label = label;
        b.BoundaryPoints = new Gson().toJson(serialised);
        // Rounded to two decimals; for example, 1.2349 becomes 123.49, rounds to 123, and is
        // stored as 1.23.
        b.MeasuredHectarage = Math.round(ha * 100.0) / 100.0;
        b.PointCount = points.size();
        b.CapturedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        b.CapturedBy = utility.readFile("userid");
        // "Local" marks the record as not yet synced, which syncNote shows as pending.
        b.sync_status = "Local";

        dataSync.putData(b);

        showResult(b);
    }

    /**
     * The total covers every other plot plus the new one, and both the total text and its colour
     * come from comparing it against the hectares declared on the crop.
     */
    private void showResult(@NonNull FarmBoundary saved) {
        List<FarmBoundary> all = new ArrayList<>(otherPlots);
        all.add(saved);
        double total = DataSync.totalHectares(all);
        Double declared = FarmBoundariesFragment.declaredHectares(crop);

        resultTitle.setText(saved.Label + " saved");
        resultSummary.setText(String.format(Locale.US, "This plot: %.2f ha\nAll %d plots: ", saved.MeasuredHectarage, all.size())
                + FarmBoundariesFragment.totalLine(total, declared));
        resultSummary.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), FarmBoundariesFragment.totalColor(total, declared)));
        // Fixed text rather than syncNote, since a record saved here always starts as "Local".
        resultSyncNote.setText("Saved on this device — syncs automatically when you're online.");

        btnDone.setText("Back to plots");

        // Swap the control bar for the result panel; keep the map visible above it.
        controlBar.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────────────────

    static List<GeoPoint> parsePoints(String json) {
        // Returns an empty list for null, blank, JSON null or unparseable input; entries with
        // fewer than two numbers are skipped, and any values after the first two are ignored.
        List<GeoPoint> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) return out;
        try {
            double[][] arr = new Gson().fromJson(json, double[][].class);
            if (arr == null) return out;
            for (double[] c : arr) {
                if (c != null && c.length >= 2) out.add(new GeoPoint(c[0], c[1]));
            }
        } catch (Exception e) {
            Log.w(TAG, "Unreadable BoundaryPoints", e);
        }
        return out;
    }

    private static List<GeoPoint> closed(List<GeoPoint> raw) {
        // Returns a new list with the first point appended, leaving the input unchanged; an empty
        // input stays empty.
        List<GeoPoint> ring = new ArrayList<>(raw);
        if (!raw.isEmpty()) ring.add(raw.get(0));
        return ring;
    }

    private void popBack() {
        try {
            // A failed lookup or pop is logged rather than thrown, so leaving the screen can never
            // crash it.
            Navigation.findNavController(requireView()).popBackStack();
        } catch (Exception e) {
            Log.e(TAG, "popBack failed", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // map is null when onViewCreated popped back before finding its views.
        if (map != null) map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (map != null) map.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops GPS updates so the provider does not keep running after the view is gone.
        if (liveLocationOverlay != null) {
            liveLocationOverlay.disableMyLocation();
        }
        // onDetach releases the map's tile and overlay resources.
        if (map != null) map.onDetach();
        super.onDestroyView();
    }
}
