package com.evveza.ibuy.Rainfall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Rainfall;
import com.evveza.ibuy.Models.Region;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.google.android.gms.location.LocationServices;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Records a daily rainfall reading. A recorder enters the rainfall for one of the
 * four rain gauges on site (RG1..RG4) and saves offline. The reading uploads when
 * the device later syncs. One reading is allowed per gauge per region per day.
 *
 * Also used to correct a saved reading: open it from the list, it is loaded here, the
 * fields come pre-filled, and saving updates it in place. Every save marks the
 * reading Local, so it goes up on the next sync.
 */
public class AddRainfallFragment extends Fragment {

    /**
     * Index 0 of each spinner holds this prompt, so spinner position i + 1 maps to list entry i,
     * and position 0 means nothing chosen.
     */
    private static final String REGION_PROMPT = "Select a region";
    private static final String GAUGE_PROMPT = "Select a rain gauge";

    /** A single reading above this is almost certainly a fat-fingered entry. */
    private static final double MAX_MM = 500;

    /**
     * Locale.US keeps digits and weekday names fixed whatever the device language. DATE_FMT gives
     * the ReadingDate text that readings are looked up by, DAY_FMT the English weekday stored in
     * DayOfWeek.
     */
    private static final SimpleDateFormat DATE_FMT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat DAY_FMT =
            new SimpleDateFormat("EEEE", Locale.US);
    private static final SimpleDateFormat STAMP_FMT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private Context context;
    private Utility utility;
    private DataSync dataSync;

    /** The reading being corrected, or null for a new reading. */
    private Rainfall editing;

    private EditText dateField, timeField, mmField, remarksField;
    private TextView dayField, regionNote, gaugeNote, syncNote, pageTitle, pageSubtitle;
    private Spinner regionSpinner, gaugeSpinner;
    private AutoCompleteTextView regionInput;
    private Button submitBtn;

    private List<Region> regions = new ArrayList<>();
    private List<String> gaugeCodes = new ArrayList<>();

    /** Guards so the spinners do not react to being set programmatically. */
    private boolean populatingRegions;
    /**
     * Set true before any programmatic adapter or selection change, so the gauge listener skips
     * the event that change causes, clearing the flag when that event arrives.
     */
    private boolean populatingGauges;

    /**
     * True when this recorder's account has no region assigned, so they pick the
     * region each reading is taken in by typing instead of a dropdown.
     */
    private boolean regionTyped;

    /** The field device's last known location, captured when the page opens. */
    private String coordinates;

    public static AddRainfallFragment newInstance() { return new AddRainfallFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_rainfall, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = requireContext();
        utility = new Utility(context);
        ObjectBox.init(context);
        dataSync = new DataSync(context);

        dateField = view.findViewById(R.id.dateField);
        dayField = view.findViewById(R.id.dayField);
        regionSpinner = view.findViewById(R.id.regionSpinner);
        regionInput = view.findViewById(R.id.regionInput);
        regionNote = view.findViewById(R.id.regionNote);
        gaugeSpinner = view.findViewById(R.id.gaugeSpinner);
        gaugeNote = view.findViewById(R.id.gaugeNote);
        mmField = view.findViewById(R.id.mmField);
        timeField = view.findViewById(R.id.timeField);
        remarksField = view.findViewById(R.id.remarksField);
        syncNote = view.findViewById(R.id.syncNote);
        pageTitle = view.findViewById(R.id.page_title);
        pageSubtitle = view.findViewById(R.id.page_subtitle);
        submitBtn = view.findViewById(R.id.buttonSubmit);

        // Take the reading selected for correction, if any. onDestroy consumes it so that opening
        // Add Reading fresh afterwards starts blank.
        editing = Utility.selectedRainfall;

        // Regions must be loaded before the date is filled in below, because the date watcher
        // calls refreshGaugeOptions, which reads the selected region.
        setupRegions();

        // Re-derive the day whenever the date changes, and refresh which gauges are
        // already recorded for that date.
        dateField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                dayField.setText(dayOfWeek(s.toString()));
                refreshGaugeOptions();
            }
        });
        // Pick the date and time from pickers.
        dateField.setOnClickListener(v -> utility.showDatePickerDialog(dateField));
        timeField.setOnClickListener(v -> utility.showTimePickerDialog(timeField));

        // Four fixed gauges. One reading is allowed per gauge per site per day.
        gaugeCodes = RainGauges.codes();
        gaugeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Skip the event caused by rebuilding the list, so a rebuild never opens the
                // duplicate warning.
                if (populatingGauges) { populatingGauges = false; return; }
                warnIfGaugeAlreadyRecorded(pos);
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        if (editing != null) {
            bindForEdit();
        } else {
            bindForNew();
        }
        // Run once more after binding so the gauge spinner always has its list and, when
        // correcting, the reading's own gauge selected.
        refreshGaugeOptions();
        resolveCoordinates();

        submitBtn.setOnClickListener(v -> save());
    }

    /** A new reading starts blank apart from today's date and the current time. */
    private void bindForNew() {
        Calendar c = Calendar.getInstance();
        dateField.setText(DATE_FMT.format(c.getTime()));
        // Zero-padded HH:mm, for example 07:05, which is the exact shape save() accepts.
        timeField.setText(String.format(Locale.US, "%02d:%02d",
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
        syncNote.setVisibility(View.GONE);
    }

    /**
     * Fill the form from the reading chosen for correction. The region and gauge are
     * set by setupRegions and refreshGaugeOptions, both of which read editing.
     */
    private void bindForEdit() {
        pageTitle.setText("Edit Rainfall Reading");
        pageSubtitle.setText("Correct a reading you already captured.");
        submitBtn.setText("Update reading");

        dateField.setText(editing.ReadingDate == null ? "" : editing.ReadingDate);
        timeField.setText(editing.ReadingTime == null ? "" : editing.ReadingTime);
        remarksField.setText(editing.Remarks == null ? "" : editing.Remarks);

        // Show the value as it was entered, without a needless trailing .0.
        mmField.setText(editing.RainfallMm == Math.floor(editing.RainfallMm)
                ? String.format(Locale.US, "%.0f", editing.RainfallMm)
                : BigDecimal.valueOf(editing.RainfallMm).toPlainString());

        syncNote.setVisibility(View.VISIBLE);
        // "Local" marks a reading saved on the device but not yet uploaded.
        if ("Local".equals(editing.sync_status)) {
            syncNote.setText("Not yet synced. It will upload on the next sync.");
        } else {
            syncNote.setText("Already synced. Saving will send the correction to the server.");
        }
    }

    // REGIONS AND GAUGES

    private void setupRegions() {
        regions = new ArrayList<>(dataSync.getRegions());
        String assigned = utility.loginRegion();

        // With no assigned region the dropdown is replaced by free text and the rest of this
        // method does not run.
        if (assigned == null) {
            setupTypedRegion();
            return;
        }

        Region match = null;
        for (Region r : regions) if (sameLocation(r.Name, assigned)) { match = r; break; }
        // An assigned region missing from the synced list is appended, so it can still be shown
        // and selected.
        if (match == null) { match = new Region(); match.Name = assigned; regions.add(match); }

        // Only admin or accounts-payable accounts may change the region. Everyone else stays on
        // their assigned one.
        boolean canChange = utility.isAdmin() || utility.isAccountsPayable();

        List<String> labels = new ArrayList<>();
        labels.add(REGION_PROMPT);
        int assignedIndex = 0, editIndex = 0;
        for (int i = 0; i < regions.size(); i++) {
            Region r = regions.get(i);
            labels.add(r.toString());
            if (r == match) assignedIndex = i + 1;
            if (editing != null && sameLocation(editing.Location, r.Name)) editIndex = i + 1;
        }
        // A reading being corrected belongs to the region it was recorded in, which
        // may differ from the one assigned to this account.
        int selection = (editIndex != 0) ? editIndex : assignedIndex;

        populatingRegions = true;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(adapter);
        regionSpinner.setSelection(selection);
        regionSpinner.setEnabled(canChange);
        populatingRegions = false;

        if (canChange) {
            regionNote.setVisibility(View.GONE);
        } else {
            regionNote.setText("Assigned to your account.");
            regionNote.setVisibility(View.VISIBLE);
        }

        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                if (populatingRegions) return;
                refreshGaugeOptions();
                // A different region has different gauges taken, so the current gauge is checked
                // again.
                warnIfGaugeAlreadyRecorded(gaugeSpinner.getSelectedItemPosition());
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Switch region selection to a free-text field with the existing regions as
     * suggestions, for recorders signed in without an assigned region.
     */
    private void setupTypedRegion() {
        regionTyped = true;
        regionSpinner.setVisibility(View.GONE);
        regionInput.setVisibility(View.VISIBLE);

        regionNote.setText("No region is assigned to your account. Type the region this "
                + "reading was taken in.");
        regionNote.setVisibility(View.VISIBLE);

        List<String> labels = new ArrayList<>();
        for (Region r : regions) labels.add(r.toString());
        regionInput.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_dropdown_item_1line, labels));

        // Prefill a reading being corrected with the region it was recorded in.
        if (editing != null && editing.Location != null) {
            // Passing false sets the text without filtering, so the suggestion dropdown does not
            // open. The watcher is not attached yet, so this does not trigger a refresh.
            regionInput.setText(editing.Location, false);
        }

        // No dropdown selection changes for a typed region, so refresh the gauge list
        // as the text changes instead.
        regionInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { refreshGaugeOptions(); }
        });
    }

    /**
     * The region the reading is being taken in: the one picked in the dropdown, or
     * whatever was typed in the region field, which is free text with the known
     * regions as suggestions.
     */
    private Region selectedRegion() {
        if (regionTyped) {
            String typed = regionInput.getText().toString().trim();
            // An empty or whitespace-only field counts as no region.
            if (typed.isEmpty()) return null;
            // Reuse the matching region object if one exists, else a new one to carry
            // the name through to the saved reading.
            for (Region r : regions) if (sameLocation(r.Name, typed)) return r;
            // This region is not added to the regions list. A new one is built on every call.
            Region adHoc = new Region();
            adHoc.Name = typed;
            return adHoc;
        }
        if (regionSpinner == null || regions.isEmpty()) return null;
        int pos = regionSpinner.getSelectedItemPosition();
        // Position 0 is the prompt, and anything past the list end is treated as no selection.
        if (pos <= 0 || pos > regions.size()) return null;
        return regions.get(pos - 1);
    }

    /** Case-insensitive, whitespace-trimmed comparison of two location names. */
    private static boolean sameLocation(String a, String b) {
        // A null never matches anything, not even another null.
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /**
     * Rebuild the gauge list for the chosen date and region, ticking the gauges that
     * already carry a reading, so the recorder sees at a glance what is left to do.
     */
    private void refreshGaugeOptions() {
        if (gaugeSpinner == null) return;

        String date = dateField.getText().toString().trim();
        String previous = selectedGauge();
        // The first build while correcting has no selection yet, so the reading's own gauge is
        // used, with legacy codes normalised.
        if (previous == null && editing != null) {
            previous = RainGauges.normalize(editing.RainGauge);
        }

        Map<String, Rainfall> taken = recordedGaugesFor(date);

        List<String> labels = new ArrayList<>();
        labels.add(GAUGE_PROMPT);
        for (String code : gaugeCodes) {
            labels.add(taken.containsKey(code) ? code + " ✓" : code);
        }

        populatingGauges = true;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gaugeSpinner.setAdapter(adapter);

        // indexOf returns -1 for a code not offered in the picker, which lands on 0, the prompt.
        int restore = (previous == null) ? 0 : gaugeCodes.indexOf(previous) + 1;
        gaugeSpinner.setSelection(Math.max(restore, 0));
        // The spinner reports this selection later, and the gauge listener clears the flag then.

        Region region = selectedRegion();
        if (date.isEmpty()) {
            gaugeNote.setText("Pick a date to see which gauges are still outstanding.");
        } else if (region == null) {
            String prompt = regionTyped ? "Type a region" : "Pick a region";
            gaugeNote.setText(prompt + " to see which gauges are still outstanding.");
        } else {
            gaugeNote.setText(taken.size() + " of " + RainGauges.GAUGE_COUNT
                    + " gauges recorded in " + region.Name + " for this date.");
        }
    }

    /** Gauges already carrying a reading for this region on this date, keyed by gauge. */
    private Map<String, Rainfall> recordedGaugesFor(String date) {
        Map<String, Rainfall> taken = new HashMap<>();
        Region region = selectedRegion();
        if (date == null || date.trim().isEmpty() || region == null) return taken;

        List<Rainfall> dayReadings = dataSync.rainfallForDate(date.trim());
        for (Rainfall existing : dayReadings) {
            // Only this region's readings can occupy this region's gauges. The same code
            // recorded at a different site does not conflict.
            if (existing.Location != null && !sameLocation(existing.Location, region.Name)) continue;
            String code = RainGauges.normalize(existing.RainGauge);
            // If two readings share a gauge, the later one in the list replaces the earlier in the
            // map.
            if (code != null) taken.put(code, existing);
        }
        return taken;
    }

    /** True if this gauge in this region already has a reading for this date, other than the one being corrected. */
    private boolean gaugeTaken(String date, String gauge, String ownRef) {
        Map<String, Rainfall> taken = recordedGaugesFor(date);
        Rainfall hit = taken.get(gauge);
        // For a new reading ownRef is null, so any hit counts. When correcting, the reading's own
        // Ref is excluded, so re-saving it is allowed.
        return hit != null && (ownRef == null || !ownRef.equals(hit.Ref));
    }

    private String selectedGauge() {
        if (gaugeSpinner == null) return null;
        int pos = gaugeSpinner.getSelectedItemPosition();
        if (pos <= 0 || pos > gaugeCodes.size()) return null;
        return gaugeCodes.get(pos - 1);
    }

    /**
     * Called the moment a gauge is chosen. If that gauge already has a reading for
     * this date in this region, say so immediately rather than only at save time, and
     * offer to open the existing reading so it is edited rather than duplicated.
     */
    private void warnIfGaugeAlreadyRecorded(int pos) {
        String date = dateField.getText().toString().trim();
        String gauge = selectedGauge();
        if (gauge == null || date.isEmpty()) return;

        String ownRef = (editing == null) ? null : editing.Ref;
        // gaugeTaken can only be true when selectedRegion() returned a region, so the Name lookup
        // in the dialog below has a region to read.
        if (!gaugeTaken(date, gauge, ownRef)) return;

        Map<String, Rainfall> taken = recordedGaugesFor(date);
        Rainfall existing = taken.get(gauge);

        new AlertDialog.Builder(context)
                .setTitle("Already recorded")
                .setMessage(gauge + " in " + selectedRegion().Name
                        + " already has a reading for " + date
                        + (existing == null ? "" : " (" + formatMm(existing.RainfallMm) + ")")
                        + ". Open that reading to correct it, or pick another gauge.")
                .setPositiveButton("Open that reading", (d, w) -> openExisting(existing))
                .setNegativeButton("Pick another", (d, w) -> clearGaugeSelection())
                .setCancelable(false)
                .show();
    }

    /** Switch this screen to correct the given existing reading. */
    private void openExisting(Rainfall existing) {
        if (existing == null) { clearGaugeSelection(); return; }
        // From here the save updates the existing reading, keeping its Ref, instead of creating a
        // duplicate.
        editing = existing;
        bindForEdit();
        refreshGaugeOptions();
        Toast.makeText(context, "Editing the existing reading.", Toast.LENGTH_SHORT).show();
    }

    private void clearGaugeSelection() {
        populatingGauges = true;
        // Back to the prompt, with the guard set so the listener does not warn again.
        gaugeSpinner.setSelection(0);
        populatingGauges = false;
    }

    private String formatMm(double mm) {
        return mm == Math.floor(mm)
                ? String.format(Locale.US, "%.0f mm", mm)
                : String.format(Locale.US, "%.1f mm", mm);
    }

    /** The weekday the reading was taken, derived live from the date. */
    private String dayOfWeek(String date) {
        Date d = parseDate(date);
        return d == null ? "Pick a date first" : DAY_FMT.format(d);
    }

    private Date parseDate(String date) {
        if (date == null || date.trim().isEmpty()) return null;
        try {
            // Non-lenient parsing returns null for out-of-range fields such as month 13, instead
            // of rolling them into another date.
            DATE_FMT.setLenient(false);
            return DATE_FMT.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    // SAVE

    private void save() {
        String date = dateField.getText().toString().trim();
        String time = timeField.getText().toString().trim();
        String mmText = mmField.getText().toString().trim();
        String remarks = remarksField.getText().toString().trim();

        // The date has to parse and cannot be in the future.
        Date parsed = parseDate(date);
        if (parsed == null) {
            utility.generalDialog("Pick the date the reading was taken.");
            return;
        }
        // The parsed date is midnight of its day, so any date up to today passes and tomorrow's
        // midnight fails.
        Calendar endOfToday = Calendar.getInstance();
        endOfToday.set(Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(Calendar.MINUTE, 59);
        endOfToday.set(Calendar.SECOND, 59);
        if (parsed.after(endOfToday.getTime())) {
            utility.generalDialog("The date of reading cannot be in the future.");
            return;
        }

        // Only the shape is checked: exactly two digits, a colon and two digits. The values are
        // not range-checked.
        if (!time.matches("\\d{2}:\\d{2}")) {
            utility.generalDialog("Pick the time the gauge was read.");
            return;
        }

        // Rainfall is required. 0 is a legitimate value (a dry day), so it cannot be
        // treated as "empty".
        if (mmText.isEmpty()) {
            mmField.setError("Enter the rainfall in mm (0 for a dry day)");
            return;
        }
        double mm;
        try {
            mm = Double.parseDouble(mmText);
        } catch (NumberFormatException e) {
            mmField.setError("Enter a number, e.g. 24.5");
            return;
        }
        // Accepted range is 0 to MAX_MM inclusive.
        if (mm < 0) { mmField.setError("Rainfall cannot be negative"); return; }
        if (mm > MAX_MM) { mmField.setError("That looks too high. Check the decimal point."); return; }
        mmField.setError(null);

        Region region = selectedRegion();
        if (region == null) {
            utility.generalDialog(regionTyped
                    ? "Type the region this reading was taken in."
                    : "Pick the region this reading was taken in.");
            return;
        }
        String gauge = selectedGauge();
        if (gauge == null) {
            utility.generalDialog("Pick the rain gauge this reading came from.");
            return;
        }
        String ownRef = (editing == null) ? null : editing.Ref;
        // Checked against readings on this device only, because recordedGaugesFor queries local
        // data.
        if (gaugeTaken(date, gauge, ownRef)) {
            utility.generalDialog(gauge + " in " + region.Name
                    + " already has a reading for " + date
                    + " on this device. Open that reading to change it, or pick another gauge.");
            return;
        }

        // Update the reading being corrected in place, or build a new one. Anything
        // not set here keeps its saved value.
        Rainfall r = (editing != null) ? editing : new Rainfall();
        // A Ref is generated once and kept through later corrections, which is how gaugeTaken
        // recognises the reading's own record.
        if (r.Ref == null || r.Ref.trim().isEmpty()) r.Ref = UUID.randomUUID().toString();
        // Creation time is stamped only once, so a correction keeps the original value.
        if (r.CreatedAt == null) r.CreatedAt = STAMP_FMT.format(new Date());
        r.ReadingDate = date;
        r.DayOfWeek = DAY_FMT.format(parsed);
        r.Location = region.Name;
        r.RainGauge = gauge;
        r.ReadingTime = time;
        r.RainfallMm = mm;
        // A blank remark is stored as null rather than an empty string.
        r.Remarks = remarks.isEmpty() ? null : remarks;
        // Season and RecordedBy are overwritten on every save, corrections included, with the
        // current session's values.
        r.Season = utility.activeSeason();
        r.RecordedBy = utility.getUsername();

        // Always Local on save, so a new reading or a correction goes up on the next sync.
        r.sync_status = "Local";

        // Keep the original recording point rather than stamping the editor's current location.
        if (r.GPS == null) r.GPS = coordinates;

        dataSync.putData(r);

        Toast.makeText(context,
                (editing != null) ? "Reading updated." : "Reading saved.",
                Toast.LENGTH_SHORT).show();
        popBack();
    }

    /**
     * Capture the field device's last known location once, on page open, so the
     * reading carries a reference to the site. Failure to do so never blocks the save.
     */
    private void resolveCoordinates() {
        try {
            // Either the fine or the coarse permission is enough to continue. With neither,
            // nothing is requested and coordinates stays null.
            if (ActivityCompat.checkSelfPermission(context,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            com.google.android.gms.location.FusedLocationProviderClient client =
                    LocationServices.getFusedLocationProviderClient(context);
            // Returns without waiting. The last known location can be null, for example when no
            // fix is cached, and then coordinates is left unset.
            client.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            coordinates = location.getLatitude() + "," + location.getLongitude();
                        }
                    });
        } catch (Exception ignored) {
            // GPS is a convenience, never a blocker.
        }
    }

    private void popBack() {
        NavController navController = Navigation.findNavController(requireView());
        // popBackStack returns false when there is nothing to pop, and then the rainfall list is
        // opened directly.
        if (!navController.popBackStack()) navController.navigate(R.id.nav_rainfall);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaced in onViewCreated by requireContext(), which also refers to the attached
        // context.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Kept across a rotation, so the recreated screen still edits the same record.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Utility.selectedRainfall = null;
        }
    }
}
