/*
 * Shows staff positions as markers on an osmdroid map and refetches them on view creation,
 * refresh, picking a past moment, or returning to live. Every fetch goes through loadStaff, which
 * sends selectedAtMillis (or no time filter when it is null) and hands a successful body to
 * render. render clears the old markers and calls addMarker per located entry; addMarker sets a
 * default icon, then swaps in a ringed avatar from ProfilePhotoCache or from Glide. Tapping a
 * marker fills the info card through showInfo. The lifecycle overrides forward resume, pause and
 * detach to the MapView.
 */
package com.evveza.ibuy.ui.staffmap;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.StaffLocation;
import com.evveza.ibuy.Models.StaffLocationsResponse;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.util.ProfilePhotoCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map of staff positions on OpenStreetMap tiles (osmdroid).
 *
 *   - Markers    : one per staff member, showing a circular avatar with a
 *     coloured ring once the profile photo has loaded.
 *   - Tap card   : bottom info card with staff name, last seen, coords,
 *     phone, and a one-tap "Call" button.
 *   - Timeline   : the time pill opens a date+time picker to view positions
 *     at a past moment; the live pill returns to current positions.
 */
public class StaffMapFragment extends Fragment {

    /**
     * Log tag shared by the network failure and avatar-building warnings.
     */
    private static final String TAG = "StaffMapFragment";

    /**
     * Assigned in onViewCreated, so the lifecycle overrides null-check it before forwarding calls.
     */
    private MapView    map;
    private TextView   statusText;
    private View       infoCard;
    private TextView   infoName, infoMeta, infoCoords, infoPhone;
    private Button     btnCall;
    private TextView   timeText;
    private View       timePill;
    private View       livePill;
    private Utility utility;

    // ── Timeline state ──────────────────────────────────────────────────────
    //   null     → "Live" mode: no time filter.
    //   non-null → the moment chosen in the date+time picker, sent with every
    //              fetch until the user goes back to live.
    private Long selectedAtMillis = null;

    /**
     * Formats the chosen moment in the device's default time zone for the API's at parameter, e.g.
     * "yyyy-MM-dd HH:mm:ss" with zero-padded fields.
     */
    private final SimpleDateFormat apiFmt  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Short label used both on the time pill and in the status suffix; Locale.US keeps month
     * abbreviations in English whatever the device language.
     */
    private final SimpleDateFormat pillFmt = new SimpleDateFormat("dd MMM, HH:mm", Locale.US);

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // osmdroid config must be loaded before any MapView is inflated or
        // tiles are fetched.
        Context ctx = requireContext().getApplicationContext();
        // Uses the application context so the osmdroid configuration outlives this fragment's
        // view.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        // userAgent must be a real, non-empty string or tile downloads get rejected.
        Configuration.getInstance().setUserAgentValue("com.evveza.ibuy");
        return inflater.inflate(R.layout.fragment_staff_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Supplies the auth token that loadStaff sends with each request.
        utility = new Utility(requireContext());

        map        = v.findViewById(R.id.map_view);
        statusText = v.findViewById(R.id.status_text);

        infoCard   = v.findViewById(R.id.info_card);
        infoName   = v.findViewById(R.id.info_name);
        infoMeta   = v.findViewById(R.id.info_meta);
        infoCoords = v.findViewById(R.id.info_coords);
        infoPhone  = v.findViewById(R.id.info_phone);
        btnCall    = v.findViewById(R.id.btn_call);

        timePill = v.findViewById(R.id.time_pill);
        livePill = v.findViewById(R.id.live_pill);
        timeText = v.findViewById(R.id.time_text);

        // The time pill opens the picker; the live pill clears the moment and is hidden while
        // already live.
        timePill.setOnClickListener(vv -> openDateTimePicker());
        livePill.setOnClickListener(vv -> goLive());
        // Runs before the first fetch so the pill text matches selectedAtMillis, which as a field
        // keeps its value if the view is recreated on the same fragment instance.
        updateTimeUi();

        // Tile source and initial frame are set before loadStaff so markers land on a configured
        // map.
        configureMap();

        v.findViewById(R.id.fab_refresh).setOnClickListener(vv -> loadStaff());

        loadStaff();
    }

    // ── Timeline / date+time picker ─────────────────────────────────────────
    private void openDateTimePicker() {
        // Starts from the current moment, or from the previously chosen one so reopening the
        // picker shows the last selection.
        Calendar cal = Calendar.getInstance();
        if (selectedAtMillis != null) cal.setTimeInMillis(selectedAtMillis);

        // The time dialog opens only after a date is confirmed; cancelling either dialog leaves
        // selectedAtMillis and the map unchanged.
        DatePickerDialog dp = new DatePickerDialog(requireContext(), (view, y, m, d) -> {
            cal.set(Calendar.YEAR, y);
            cal.set(Calendar.MONTH, m);
            cal.set(Calendar.DAY_OF_MONTH, d);

            TimePickerDialog tp = new TimePickerDialog(requireContext(), (tv, h, min) -> {
                cal.set(Calendar.HOUR_OF_DAY, h);
                cal.set(Calendar.MINUTE, min);
                // Seconds are pushed to 59 so the chosen minute covers positions recorded anywhere
                // within it, e.g. 14:30 becomes 14:30:59.
                cal.set(Calendar.SECOND, 59);
                // Don't let the timeline run past "now".
                long t = Math.min(cal.getTimeInMillis(), System.currentTimeMillis());
                selectedAtMillis = t;
                updateTimeUi();
                loadStaff();
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
            tp.show();
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Blocks future days in the date picker; a future time on today is still caught by the
        // Math.min clamp below.
        dp.getDatePicker().setMaxDate(System.currentTimeMillis());
        dp.show();
    }

    /**
     * Clears the moment, then refreshes the pill and refetches without the at parameter.
     */
    private void goLive() {
        selectedAtMillis = null;
        updateTimeUi();
        loadStaff();
    }

    /**
     * Text ends with a down-arrow hint; the live pill is shown only when a past moment is active,
     * since it is the only way back to live.
     */
    private void updateTimeUi() {
        if (selectedAtMillis == null) {
            timeText.setText("Live ▾");
            livePill.setVisibility(View.GONE);
        } else {
            timeText.setText(pillFmt.format(new Date(selectedAtMillis)) + " ▾");
            livePill.setVisibility(View.VISIBLE);
        }
    }

    // ── Map ─────────────────────────────────────────────────────────────────
    private void configureMap() {
        // MAPNIK tiles are downloaded, so the user agent set in onCreateView applies here.
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setMultiTouchControls(true);
        map.setMinZoomLevel(3.0);
        // Zoom is clamped to 3–19 for both pinch gestures and programmatic zooms.
        map.setMaxZoomLevel(19.0);
        // Initial camera frame; markers are added later without moving it.
        BoundingBox bbox = new BoundingBox(-7.5, 34.5, -19.5, 20.5);
        // Posted so the frame is computed after the MapView has been laid out and has a size; 40
        // is the pixel border around the box, with no animation.
        map.post(() -> map.zoomToBoundingBox(bbox, false, 40));
    }

    /**
     * Fetch positions and (re)render markers. With selectedAtMillis null this
     * is "live" mode; otherwise the chosen moment is sent to the API.
     */
    private void loadStaff() {
        statusText.setText("Loading staff locations…");
        // Null leaves the time filter off for live mode; otherwise the moment is formatted with
        // apiFmt.
        String atParam = (selectedAtMillis == null) ? null : apiFmt.format(new Date(selectedAtMillis));
        // Fetches are not cancelled, so if two overlap, whichever response arrives last is the one
        // rendered.
        Api.apiCall()
                .getStaffLocations(utility.token(), atParam)
                .enqueue(new Callback<StaffLocationsResponse>() {
                    @Override public void onResponse(@NonNull Call<StaffLocationsResponse> call, @NonNull Response<StaffLocationsResponse> r) {
                        // The response can arrive after the fragment is detached; returning early
                        // avoids touching views and resources without a host.
                        if (!isAdded()) return;
                        // An HTTP error or empty body leaves the existing markers on screen and
                        // only updates the status line.
                        if (!r.isSuccessful() || r.body() == null) {
                            statusText.setText("Couldn't load staff locations.");
                            return;
                        }
                        StaffLocationsResponse b = r.body();
                        if (!b.isSuccess()) {
                            // An unsuccessful envelope shows the server's message when present,
                            // else a generic text.
                            statusText.setText(b.getMessage() != null ? b.getMessage() : "Server error.");
                            return;
                        }
                        render(b.getData());
                    }
                    @Override public void onFailure(@NonNull Call<StaffLocationsResponse> call, @NonNull Throwable t) {
                        Log.e(TAG, "getStaffLocations failed", t);
                        // Network failures are logged with the stack trace and shown with the
                        // throwable's localized message.
                        statusText.setText("Network error: " + t.getLocalizedMessage());
                    }
                });
    }

    private void render(List<StaffLocation> staff) {
        // Tear out any previous markers without blowing away the tile layer.
        for (int i = map.getOverlays().size() - 1; i >= 0; i--) {
            if (map.getOverlays().get(i) instanceof Marker) {
                map.getOverlays().remove(i);
            }
        }

        int count = 0;
        if (staff != null) {
            for (StaffLocation s : staff) {
                // An exact 0,0 pair marks a missing position, so such entries get no marker and
                // are not counted.
                if (s.getLat() == 0 && s.getLng() == 0) continue;   // skip entries without a position
                addMarker(s);
                count++;
            }
        }
        // Forces a redraw after the overlay list changed.
        map.invalidate();
        String suffix = selectedAtMillis == null
                ? " tracked"
                : " @ " + pillFmt.format(new Date(selectedAtMillis));
        // Pluralises by count, e.g. 1 gives "1 staff member tracked" and 3 in past mode gives "3
        // staff members @ " followed by the pillFmt label.
        statusText.setText(count + " staff member" + (count == 1 ? "" : "s") + suffix);
    }

    private void addMarker(StaffLocation s) {
        Marker m = new Marker(map);
        m.setPosition(new GeoPoint(s.getLat(), s.getLng()));
        // Bottom-centre anchor puts the icon's lower edge on the coordinate.
        m.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        // Default icon until the avatar is available.
        m.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.marker_staff));
        m.setTitle(s.getName());
        // We use our own info card, so disable the native popup.
        m.setInfoWindow(null);
        // Returning true consumes the tap so osmdroid does no default handling; the map pans to
        // the marker while the card shows that entry.
        m.setOnMarkerClickListener((marker, mv) -> {
            showInfo(s);
            mv.getController().animateTo(marker.getPosition());
            return true;
        });
        // Added before the avatar is resolved, so the default icon is visible at once and replaced
        // later.
        map.getOverlays().add(m);
        // Apply a circular, bordered avatar. We load the thumbnail
        // asynchronously, and if it fails we fall back to the view-photo URL.
        // The cache stores the final rendered Bitmap.
        final long uid = s.getUserId();
        // A cache hit with key user id and size 96 gives the already ringed bitmap, so no network
        // load or redraw of the ring is needed.
        android.graphics.Bitmap cached = ProfilePhotoCache.get(uid, 96);
        if (cached != null) {
            m.setIcon(new android.graphics.drawable.BitmapDrawable(getResources(), cached));
            map.invalidate();
            return;
        }

        String explicit = s.getPhotoUrl();
        String thumb = (explicit == null || explicit.isEmpty())
                ? Api.profileThumbUrl(uid, 96) : explicit;
        String viewUrl = Api.profilePhotoUrl(uid);

        // Fallback request to the full photo URL, sized and disk-cached the same way; it runs only
        // if the thumbnail load fails.
        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> reqView = Glide.with(this).asBitmap().load(viewUrl).override(96,96).diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with(this) ties the load to this fragment's lifecycle, so pending requests are
        // cleared with it.
        Glide.with(this)
             .asBitmap()
             .load(thumb)
             .override(96, 96)
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .error(reqView)
             .into(new CustomTarget<android.graphics.Bitmap>() {
                 @Override
                 public void onResourceReady(@NonNull android.graphics.Bitmap resource, @Nullable Transition<? super android.graphics.Bitmap> transition) {
                     // Rings the 96-pixel bitmap with a 6-pixel border, leaving an 84-pixel photo
                     // circle.
                     Drawable avatar = buildBorderedAvatar(resource, 96, 0xFF2563EB, 6); // blue border
                     if (avatar instanceof android.graphics.drawable.BitmapDrawable) {
                         android.graphics.Bitmap out = ((android.graphics.drawable.BitmapDrawable) avatar).getBitmap();
                         // Stores the final composed bitmap, not the raw download, so the next
                         // render of this user skips both loading and compositing.
                         ProfilePhotoCache.put(uid, 96, out);
                     }
                     // If compositing failed, the marker keeps its default icon.
                     if (avatar != null) {
                         m.setIcon(avatar);
                         map.invalidate();
                     }
                 }
                 // Nothing to release because the avatar bitmap is copied into a new composed
                 // bitmap rather than held directly.
                 @Override
                 public void onLoadCleared(@Nullable Drawable placeholder) { }
             });
    }

    /**
     * Compose a circular avatar bitmap with a colored ring of borderPx pixels.
     * The photo is masked to a circle with a SRC_IN transfer mode. Returns a
     * BitmapDrawable suitable for use as marker icon, or null on failure.
     */
    private Drawable buildBorderedAvatar(android.graphics.Bitmap src, int size, int borderColor, int borderPx) {
        try {
            // The output is square, size by size; the ring is a filled circle and the photo is
            // drawn over its middle.
            int total = size;
            android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(total, total, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas c = new android.graphics.Canvas(out);
            android.graphics.Paint p = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            p.setColor(borderColor);
            // Draw border circle
            float cx = total / 2f;
            float cy = total / 2f;
            float r = Math.min(cx, cy);
            c.drawCircle(cx, cy, r, p);

            // Scale src to inner circle size and mask it
            int inner = total - borderPx * 2;
            android.graphics.Bitmap scaled = android.graphics.Bitmap.createScaledBitmap(src, inner, inner, true);
            android.graphics.Bitmap rounded = android.graphics.Bitmap.createBitmap(inner, inner, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas rc = new android.graphics.Canvas(rounded);
            android.graphics.Paint mask = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            mask.setColor(0xFFFFFFFF);
            // White circle first acts as the mask; SRC_IN then keeps photo pixels only where that
            // circle is opaque, so corners stay transparent.
            rc.drawCircle(inner/2f, inner/2f, inner/2f, mask);
            mask.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            rc.drawBitmap(scaled, 0, 0, mask);

            // Draw masked inner image into the output canvas centered
            c.drawBitmap(rounded, borderPx, borderPx, null);

            return new android.graphics.drawable.BitmapDrawable(getResources(), out);
        } catch (Throwable t) {
            // Any failure in scaling or allocation is logged and reported as null so the caller
            // keeps the default icon.
            Log.w(TAG, "buildBorderedAvatar failed", t);
            return null;
        }
    }

    private void showInfo(StaffLocation s) {
        infoName.setText(s.getName());
        // Shows the user id and a relative last-seen time from the entry's timestamp.
        infoMeta.setText("User " + s.getUserId() + "  ·  last seen " + relativeTime(s.getDateTime()));
        // Five decimals with Locale.US so the separator is always a dot.
        infoCoords.setText(String.format(Locale.US, "%.5f, %.5f", s.getLat(), s.getLng()));

        String phone = s.getPhone();
        // Treats null, blank, the literal text "null" in any case, and exactly "1" as no phone; in
        // those cases the phone line and the Call button are hidden.
        boolean hasPhone = phone != null
                && !phone.trim().isEmpty()
                && !"null".equalsIgnoreCase(phone.trim())
                && !"1".equals(phone.trim());

        if (hasPhone) {
            infoPhone.setText(phone);
            infoPhone.setVisibility(View.VISIBLE);
            btnCall.setVisibility(View.VISIBLE);
            // Rebinding the listener each time makes the button dial the number of the entry last
            // shown.
            btnCall.setOnClickListener(v -> dial(phone));
        } else {
            infoPhone.setVisibility(View.GONE);
            btnCall.setVisibility(View.GONE);
        }
        // The card is only ever made visible here.
        infoCard.setVisibility(View.VISIBLE);
    }

    private void dial(String phone) {
        try {
            // Whitespace is stripped so the tel: URI carries a continuous number, e.g. "0 712 345"
            // becomes "0712345".
            String cleaned = phone.replaceAll("\\s+", "");
            // ACTION_DIAL opens the dialer prefilled and needs the user to place the call.
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cleaned));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Throwable t) {
            // A missing dialer app or any other error is reported in a short toast instead of
            // crashing.
            Toast.makeText(requireContext(), "Couldn't open dialer: " + t.getLocalizedMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** Best-effort "x min ago" from the API's `yyyy-MM-dd HH:mm:ss`. */
    private static String relativeTime(String stamp) {
        if (stamp == null || stamp.isEmpty()) return "—";
        try {
            // Parses in the device's default time zone, matching apiFmt; a string that does not
            // parse is returned unchanged.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date d = in.parse(stamp);
            if (d == null) return stamp;
            long diffMs = System.currentTimeMillis() - d.getTime();
            // Timestamps in the future (clock skew) and gaps under a minute both read "just now".
            if (diffMs < 0) return "just now";
            long sec = diffMs / 1000;
            if (sec < 60) return "just now";
            long min = sec / 60;
            if (min  < 60) return min + " min ago";
            // Each unit uses integer division, so 5,400,000 ms gives 5400 s, 90 min, 1 h, and
            // prints "1 h ago".
            long hr  = min / 60;
            if (hr   < 24) return hr + " h ago";
            long day = hr / 24;
            return day + " d ago";
        } catch (ParseException e) {
            return stamp;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Forwards resume to osmdroid so the map restarts tile loading and drawing.
        if (map != null) map.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        // Forwards pause to osmdroid while the fragment is not in the foreground.
        if (map != null) map.onPause();
    }

    @Override public void onDestroyView() {
        // Detaches the MapView before the view hierarchy is torn down, releasing its overlays and
        // tile resources.
        if (map != null) map.onDetach();
        super.onDestroyView();
    }
}
