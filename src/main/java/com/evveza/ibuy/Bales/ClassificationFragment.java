/*
 * Lets an operator classify or reject a bale and send the result to the server. On view creation
 * it takes the grade names from the local cache or, when none are cached, fetches them and builds
 * the page only once they arrive. It wires searchable dropdowns for the grade and the reject
 * reason, and reads barcodes from the camera to fill the bale ID and load that bale's grades. The
 * shared bale record, the grade list and the suppress flags tie the dropdowns, the text watchers,
 * the save validation and the network calls together. The host must implement NavListener, because
 * onAttach runs before any of this.
 */
package com.evveza.ibuy.Bales;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.Image;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.Bale;
import com.evveza.ibuy.Models.Grade;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds a single bale record per view. The text watchers keep its stored grade or comment null
 * unless the value was picked from a dropdown, and save checks that stored value before posting.
 */
public class ClassificationFragment extends Fragment {
    private static final String GRADES_TAG = "GradesDbg";

    private EditText baleID;
    View classCont;
    View commentCont;
    CheckBox baleStatus;
    CheckBox actionCheckBox;
    MaterialAutoCompleteTextView baleClass;
    /**
     * Current grade names. Each load assigns a new list instead of changing this one, so the class
     * filter reads this field on every query and save checks membership against whichever list was
     * loaded last.
     */
    ArrayList<String> gradesList;
    /**
     * Adapter behind the grade dropdown. Its items are the filtered subset, which publishResults
     * replaces on each filter pass and refreshClassAdapterData replaces after each grade load.
     */
    ArrayAdapter<String> listAdapter;
    ArrayAdapter<String> commentAdapter;
    MaterialAutoCompleteTextView baleComment;

    /**
     * Fixed reject reasons. Both the comment filter and the save validation read this list, so an
     * entry added here becomes searchable and accepted at once.
     */
    ArrayList<String> baleCommentList = new ArrayList<>(Arrays.asList(
            "Moldy",
            "Mixed TFA",
            "Dry",
            "Wet",
            "Underweight",
            "Overweight",
            "NTRM",
            "RTG",
            "Price dispute"
    ));

    private Context context;
    private Utility utility;
    private NavListener listener;
    DataSync dataSync;

    TextView classTv;
    /**
     * Filled by the dropdown item clicks and the save handler, then sent as is by post.
     */
    private Bale bale;
    /**
     * Set by getGrades until its response, failure or offline branch. While it is true, the scan
     * success listener drops every decoded barcode.
     */
    private boolean isProcessing = false; // Prevent multiple API calls
    /**
     * Raised around programmatic setText calls, so the matching text watcher does not treat the
     * new text as a manual edit and clear the stored selection.
     */
    private boolean suppressClassWatcher = false;
    private boolean suppressCommentWatcher = false;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    /**
     * The analyzer closes a frame without decoding while less than this many milliseconds have
     * passed since lastScanTime.
     */
    private static final long SCAN_INTERVAL_MS = 1000;

    /**
     * Raw value of the last barcode acted on. A repeat of the same value is ignored, so a label
     * held in view triggers one lookup.
     */
    String lastScan;
    private long lastScanTime = 0;

    private PreviewView previewView;
    private TextView tvResult;
    private ExecutorService cameraExecutor;
    private BarcodeScanner barcodeScanner;
    private String scanResult;
    private String scanType;
    private Button saveBtn;

    /**
     * Fragments are re-created through their public no-argument constructor, so it must stay.
     */
    public ClassificationFragment() {
    }

    /**
     * Takes no arguments and puts nothing in the fragment's argument bundle.
     */
    public static ClassificationFragment newInstance() {
        ClassificationFragment fragment = new ClassificationFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for dialogs, system services and Toasts that run later in network and camera
        // callbacks.
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);
        // Each view starts with an empty bale, so nothing from an earlier page survives
        // re-creation of the view.
        bale = new Bale();

        baleClass = view.findViewById(R.id.etClass);
        baleID = view.findViewById(R.id.etBale);
        baleStatus = view.findViewById(R.id.etBaleStatus);
        baleComment = view.findViewById(R.id.etComment);
        commentCont = view.findViewById(R.id.comment_cont);
        classCont = view.findViewById(R.id.class_cont);

        previewView = view.findViewById(R.id.previewView);
        tvResult = view.findViewById(R.id.tvResult);
        saveBtn = view.findViewById(R.id.save_btn);

        // Starts in classify mode: the grade field is shown and the reason field hidden, the same
        // as the checkbox listener's unchecked branch.
        commentCont.setVisibility(View.GONE);
        classCont.setVisibility(View.VISIBLE);

        classTv = view.findViewById(R.id.classTv);

        // Instant first paint from the cached grades.
        gradesList = dataSync.getGrades();
        // The caller must get a non-null list here, because size() is called on it directly.
        Log.d(GRADES_TAG, "onViewCreated: cached grades = " + gradesList.size() + " -> " + gradesList);

        // Grades are required to grade. Proceed ONLY if we already have a cached
        // list; otherwise fetch grades first and, only if they show up, open the
        // grading page. If they can't be loaded, tell the user and return to the
        // grading list instead of opening this page.
        if (!gradesList.isEmpty()) {
            // The page is built from the cache first, and loadGradesLive may then replace
            // gradesList and the dropdown items once the server answers.
            setupGradingScreen();
            loadGradesLive(); // refresh silently in the background if online
        } else {
            ensureGradesThenSetup(); // blocks setup until grades are available
        }
    }

    // Wire up the whole grading page (fields, buttons, camera). Only called once
    // grades are confirmed loaded.
    private void setupGradingScreen() {
        // Each view reaches this at most once, either from the cached branch of onViewCreated or
        // from a successful ensureGradesThenSetup, so one barcode scanner and one camera executor
        // are created per view.
        setupClassSearchField();
        setupCommentSearchField();

        // Checked means reject mode: the reason field shows and the grade field hides.
        baleStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            commentCont.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            classCont.setVisibility(!isChecked ? View.VISIBLE : View.GONE);

            // Clear because the two fields are mutually exclusive
            if (isChecked) {
                // The flag stops the watcher from running during the clear. The stored value is
                // then nulled explicitly. For example, picking grade X and then ticking reject
                // leaves no class, so unticking means picking a grade again.
                suppressClassWatcher = true;
                baleClass.setText("", false);
                suppressClassWatcher = false;
                bale.setBaleClass(null);
            } else {
                suppressCommentWatcher = true;
                baleComment.setText("", false);
                suppressCommentWatcher = false;
                bale.setComment(null);
            }
        });

        // Validation runs in order: the ID is non-empty, then numeric, then the current mode has a
        // confirmed dropdown pick. The first failure marks its field and stops the save.
        saveBtn.setOnClickListener(view -> {
            if (baleID.getText().toString().trim().isEmpty()) {
                baleID.setError("Bale ID is required");
                return;
            }

            try {
                // Accepts only whole numbers within long range. "00123" becomes 123, while "12a"
                // or an over-long digit string raises NumberFormatException.
                bale.setId(Long.parseLong(baleID.getText().toString().trim()));
            } catch (NumberFormatException e) {
                baleID.setError("Bale ID must be a number");
                return;
            }
            // Clears an error left by an earlier failed attempt once the ID parses.
            baleID.setError(null);

            if (baleStatus.isChecked()) {
                // Reject mode — comment must be picked from the comment list
                String txt = baleComment.getText() != null ? baleComment.getText().toString().trim() : "";
                // Passes only when a reason was picked, the trimmed text is one of the fixed
                // reasons and it equals the stored pick. Picking "Dry" and then typing a trailing
                // space makes the watcher see "Dry " and null the pick, so the save fails.
                if (bale.getComment() == null || bale.getComment().isEmpty()
                        || !baleCommentList.contains(txt) || !txt.equals(bale.getComment())) {
                    utility.setError(baleComment);
                    return;
                }
            } else {
                // Classify mode — class must be picked from the grades list
                String txt = baleClass.getText() != null ? baleClass.getText().toString().trim() : "";
                // Same rule against gradesList. If a scan has since replaced the list with that
                // bale's grades, an earlier pick that is not in the new list fails here.
                if (bale.getBaleClass() == null || bale.getBaleClass().isEmpty()
                        || !gradesList.contains(txt) || !txt.equals(bale.getBaleClass())) {
                    utility.setError(baleClass);
                    return;
                }
            }

            // Sends the shared bale, which now holds the parsed ID and the mode's confirmed value.
            post(bale);
        });

        // Only asks for the permission; startCamera below still runs. When the permission is
        // granted, onRequestPermissionsResult calls startCamera again.
        if (ContextCompat.checkSelfPermission(requireContext(),
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }

        // Every barcode format is decoded, so any symbology on the label can fill the bale ID.
        BarcodeScannerOptions options =
                new BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                        .build();

        barcodeScanner = BarcodeScanning.getClient(options);
        // One background thread runs the frame analyzer, so frames are analyzed one at a time.
        // onDestroyView shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();
    }

    // Dedicated search-as-you-type class field, filtered the same way as the
    // comment field.
    private void setupClassSearchField() {
        // The adapter is built from a copy of gradesList, so its clear() calls never empty the
        // shared list.
        setupClassSearchAdapter();
        baleClass.setHint("Search grade");
        // Filtering starts after one typed character.
        baleClass.setThreshold(1);

        // Show everything when the box is empty
        baleClass.setOnClickListener(v -> {
            if (baleClass.getText() == null || baleClass.getText().toString().trim().isEmpty()) {
                baleClass.showDropDown();
            }
        });

        // The pick is stored in the bale before setText, and the flag stops the watcher from
        // clearing it. Passing false to setText stops a new filter pass.
        baleClass.setOnItemClickListener((parent, v, position, id) -> {
            String selected = (String) parent.getItemAtPosition(position);
            suppressClassWatcher = true;
            bale.setBaleClass(selected);
            baleClass.setText(selected, false); // false = don't re-filter
            suppressClassWatcher = false;
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(baleClass.getWindowToken(), 0);
        });

        // Typing a value that isn't a confirmed grade invalidates any prior selection
        baleClass.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Any text that is not exactly the stored pick (case included) nulls it. This is
                // what makes save reject typed-but-unpicked grades.
                if (suppressClassWatcher) return;
                if (!editable.toString().equals(bale.getBaleClass())) {
                    bale.setBaleClass(null);
                }
            }
        });
    }

    private void setupCommentSearchField() {
        // Create adapter with live filtering so the dropdown shows only matches
        // while the user types.
        commentAdapter = new ArrayAdapter<String>(requireContext(), R.layout.dropdown_item,
                new ArrayList<>(baleCommentList)) {
            @NonNull
            @Override
            public Filter getFilter() {
                return new Filter() {
                    // Runs off the UI thread inside Filter and matches by case-insensitive
                    // substring. For example, "ry" matches "Dry" and "Price dispute" stays out.
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        FilterResults results = new FilterResults();
                        // An empty query returns a copy of every reason, which restores the full
                        // dropdown after the text is deleted.
                        if (constraint == null || constraint.length() == 0) {
                            results.values = new ArrayList<>(baleCommentList);
                            results.count = baleCommentList.size();
                        } else {
                            String query = constraint.toString().toLowerCase().trim();
                            ArrayList<String> filteredList = new ArrayList<>();
                            for (String item : baleCommentList) {
                                if (item.toLowerCase().contains(query)) {
                                    filteredList.add(item);
                                }
                            }
                            results.values = filteredList;
                            results.count = filteredList.size();
                        }
                        return results;
                    }

                    // Runs on the UI thread and swaps the adapter's items for the filtered subset.
                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        clear();
                        if (results.values != null) {
                            //noinspection unchecked
                            List<String> filtered = (List<String>) results.values;
                            addAll(filtered);
                        }
                        notifyDataSetChanged();
                    }

                    // The item string itself is the text written into the field when an entry is
                    // picked.
                    @Override
                    public CharSequence convertResultToString(Object resultValue) {
                        return (String) resultValue;
                    }
                };
            }
        };

        // Sets the row layout for the dropdown, while the layout passed to the constructor shapes
        // the item views.
        commentAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        baleComment.setAdapter(commentAdapter);
        baleComment.setHint("Search reason");
        baleComment.setThreshold(1);

        // As with the grade field, a tap on an empty field lists every reason.
        baleComment.setOnClickListener(v -> {
            if (baleComment.getText() == null || baleComment.getText().toString().trim().isEmpty()) {
                baleComment.showDropDown();
            }
        });

        // Handle selection
        baleComment.setOnItemClickListener((parent, view, position, id) -> {
            String selected = (String) parent.getItemAtPosition(position);
            suppressCommentWatcher = true;
            bale.setComment(selected);
            // keep exact text sync
            baleComment.setText(selected, false); // false = don't re-filter
            suppressCommentWatcher = false;

            // Hide keyboard after selecting
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(baleComment.getWindowToken(), 0);
        });

        // If user manually edits text (not selecting), invalidate previous selection
        baleComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (suppressCommentWatcher) return;
                // If current displayed text doesn't match last selected comment,
                // clear the stored comment so validation fails until user selects
                String displayed = s.toString();
                if (!displayed.equals(bale.getComment())) {
                    bale.setComment(null);
                }
            }
        });
    }

    private void setupClassSearchAdapter() {
        // giving the adapter an initial snapshot is fine — refreshClassAdapterData()
        // clears/refills it on every grades refresh
        listAdapter = new ArrayAdapter<String>(requireContext(), R.layout.dropdown_item, new ArrayList<>(gradesList)) {
            @NonNull
            @Override
            public Filter getFilter() {
                return new Filter() {
                    // Reads gradesList at query time. Typing "a" against grades A1, B2 and CA
                    // gives A1 and CA.
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        FilterResults results = new FilterResults();
                        // read the CURRENT global list, not the constructor snapshot,
                        // so filtering always searches the latest grades
                        List<String> source = gradesList;
                        if (constraint == null || constraint.length() == 0) {
                            results.values = new ArrayList<>(source);
                            results.count = source.size();
                        } else {
                            String query = constraint.toString().toLowerCase().trim();
                            ArrayList<String> filtered = new ArrayList<>();
                            for (String item : source) {
                                if (item.toLowerCase().contains(query)) {
                                    filtered.add(item);
                                }
                            }
                            results.values = filtered;
                            results.count = filtered.size();
                        }
                        return results;
                    }

                    // The clear and refill act on the adapter's own copy, never on gradesList.
                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        clear();
                        if (results.values != null) {
                            //noinspection unchecked
                            List<String> filtered = (List<String>) results.values;
                            addAll(filtered);
                        }
                        notifyDataSetChanged();
                    }

                    // Puts the picked grade string into the field verbatim, which is what the save
                    // check compares against.
                    @Override
                    public CharSequence convertResultToString(Object resultValue) {
                        return (String) resultValue;
                    }
                };
            }
        };

        listAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        baleClass.setAdapter(listAdapter);
    }

    /**
     * Re-reads the global {@code gradesList} into the adapter so the grade-search
     * dropdown shows the latest grades instead of the ones captured when the
     * field was constructed.
     */
    private void refreshClassAdapterData() {
        // Returns early when the dropdown has not been built yet.
        if (listAdapter == null) return;
        listAdapter.clear();
        // Loads every grade without a filter. A filter pass from later typing narrows it again.
        listAdapter.addAll(gradesList);
        listAdapter.notifyDataSetChanged();
    }

    // Block until grades are confirmed loaded, THEN show the grading page. This is
    // the entry point used when there's no cached grade list. At least one grade
    // is required before opening grading — an empty result is treated the same
    // as a failed fetch, so grading is never opened without a classification list.
    private void ensureGradesThenSetup() {
        // Counts as online only when a connectivity manager exists and the active network reports
        // connected. Any missing piece counts as offline.
        ConnectivityManager connectivityManager = ContextCompat
                .getSystemService(context, ConnectivityManager.class);
        boolean online = connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();

        // With no cache and no connection there is nothing to grade, so the user is sent back at
        // once.
        if (!online) {
            showGradesNotLoadedAndExit();
            return;
        }

        // Blocks the page while the one request needed to build it is in flight.
        ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading grades...", true);
        // Unlike loadGradesLive, this reads the grades from any non-null body of an HTTP success.
        // The body's success flag is only logged.
        Api.apiCall().getGrades("", utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.body();
                boolean ok = response.isSuccessful() && body != null;
                List<Grade> grades = ok ? body.getGrades() : null;
                Log.d(GRADES_TAG, "ensureGrades: http=" + response.code()
                        + " success=" + (body != null && body.isSuccess())
                        + " gradesCount=" + (grades == null ? "null" : grades.size()));
                // Dismissed before the isAdded check, so the dialog closes even when the fragment
                // has already gone.
                progressDialog.dismiss();
                // A response that arrives after the fragment is detached does no UI work.
                if (!isAdded()) return;
                if (grades != null && !grades.isEmpty()) {
                    // Converts the grades to display names for the dropdown and caches the raw
                    // grades, so the next open takes the cached path in onViewCreated.
                    gradesList = utility.gradeToList(grades);
                    dataSync.cacheGrades(grades);
                    setupGradingScreen();
                } else {
                    // No grades returned -> cannot grade. Go back to the list.
                    showGradesNotLoadedAndExit();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Any network or parse failure ends the same way as an empty list.
                Log.e(GRADES_TAG, "ensureGrades: network/parse error", t);
                progressDialog.dismiss();
                if (!isAdded()) return;
                showGradesNotLoadedAndExit();
            }
        });
    }

    // Grades could not be loaded — without a classification list there's nothing
    // to grade, so inform the user and send them back to the grading list.
    private void showGradesNotLoadedAndExit() {
        // Starts a grade sync before the dialog, so a later open may find cached grades.
        Log.w(GRADES_TAG, "Grades not loaded — not opening grading.");
        // Start a grade sync before telling the user.
        dataSync.syncGrades();
        // Skips the dialog when no context was captured. The sync above has still been started.
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle("Grades not loaded")
                .setMessage("Classification grades haven't loaded. Please run a Sync (and check your connection), then try again.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // Leaves through popBack without notifying the listener.
                    popBack(R.id.nav_bale_grading, false);
                })
                .show();
    }

    /**
     * Marks the bale as a classification, sets the reject flag, checks connectivity and posts it.
     * On success it confirms, vibrates, prints a slip for graded bales and returns to the grading
     * list.
     */
    private void post( Bale data) {
        data.setOp("classification");
        // The reject flag comes from the checkbox at send time, which matches the mode that the
        // save validation just checked.
        data.setReject(baleStatus.isChecked() ? true : false);
        // Build an AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The OK button does nothing beyond closing the dialog. This dialog is shown only from
        // onFailure.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        AlertDialog alertDialog = builder.create();
        ProgressDialog progressDialog = ProgressDialog.show(context, "",
                "Please wait...", true);


        // Get the connectivity manager system service
        ConnectivityManager connectivityManager =
                ContextCompat.getSystemService(context, ConnectivityManager.class);

        // The progress dialog is already showing, so each branch below dismisses it.
        if(connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected())
        {
            // Make the API call
            Api.apiCall().postBale(data, utility.token()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Success needs both an HTTP success code and the body's success flag. Each
                    // failure shows the server message when there is one, or a generic text.
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // vibrate
                            utility.vibrate(100);

                            // notify and return
                            ApiResponse body = response.body();
                            // Rejected bales get only a Toast. Graded bales print a slip with the
                            // typed ID, the picked class, the user and the grower, weights and
                            // prices that the server returned, then get a Toast.
                            if (data.isReject()) {
                                // Rejected bales carry no grade, so no slip is printed —
                                // just confirm and return.
                                String msg = response.body().getMessage() != null
                                        ? response.body().getMessage() : "Bale rejected";
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                // Print a slip with the grade / weight / price returned
                                // by the server.
                                SunmiPrinter.printBaleGradeSlip("Graded",
                                        baleID.getText().toString().trim(),
                                        bale.getBaleClass(),
                                        utility.getUsername(),
                                        body.getGrowerId(),
                                        body.getGrossWeight(),
                                        body.getNetWeight(),
                                        body.getUnitPrice(),
                                        body.getTotalPrice());
                                String msg = response.body().getMessage() != null
                                        ? response.body().getMessage() : "Grade saved!";
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }

                            // Passing true also reports the destination to the host listener,
                            // unlike the grades-not-loaded exit.
                            popBack(R.id.nav_bale_grading, true);
                        } else {
                            if (response.body().getMessage() != null) {
                                utility.generalDialog(response.body().getMessage());
                            }
                            else{
                                utility.generalDialog("We received an expected response! Please try again");
                            }
                        }

                        // Runs after the success path has already navigated, so the dismissal also
                        // follows popBack.
                        progressDialog.dismiss();
                    } else {
                        // Handle the case when the response is not successful
                        progressDialog.dismiss();
                        utility.generalDialog("We received an expected response! Please try again");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // By default the message shows the throwable's text.
                    String mes = "Error : " + t.getLocalizedMessage();

                    // When the failure text is exactly this string, the message is swapped for a
                    // connectivity hint.
                    if (Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                        mes = "We are having trouble connecting to the internet! Please make sure you have a working Internet connection.";
                    }

                    // The same message goes both to the utility dialog and to the local alert
                    // dialog built above.
                    utility.generalDialog(mes);
                    progressDialog.dismiss();
                    alertDialog.setMessage(mes);
                    alertDialog.show();
                }
            });

        }
        else{
            // Offline: nothing is sent and the bale stays on screen, so the user can retry.
            progressDialog.dismiss();
            utility.generalDialog("There is no Internet connection!");
        }
    }

    // Back to the grading list; the destination entry itself is always removed too.
    // With includeCurrent=true the listener is also notified.
    private void popBack(int dest, boolean includeCurrent) {
        // Uses this fragment's view, so it must be called while the view exists.
        NavController controller = Navigation.findNavController(requireView());
        // Passing true pops the destination entry as well as everything above it.
        controller.popBackStack(dest, true);
        // The listener is set in onAttach. The null check covers a call after detachment.
        if (includeCurrent && listener != null) {
            listener.onButtonClicked(dest);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement NavListener. Any other host fails at attach time with a
        // RuntimeException.
        if (context instanceof NavListener) {
            listener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and only while the view exists, because startCamera
        // needs previewView.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            startCamera();
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(requireContext());

        // The provider arrives asynchronously. Binding runs on the main executor once the future
        // completes.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // When the analyzer is busy, older frames are dropped and only the newest waits,
                // so decoding never falls behind the preview.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

                // Runs on cameraExecutor. Every path must close imageProxy, either right away when
                // throttled or in the complete listener, or no further frames are delivered.
                imageAnalysis.setAnalyzer(cameraExecutor, imageProxy -> {
                    // Example: with lastScanTime at 5000 ms, a frame at 5600 ms is closed unread
                    // and one at 6000 ms is decoded.
                    if (System.currentTimeMillis() - lastScanTime < SCAN_INTERVAL_MS) {
                        imageProxy.close();
                        return;
                    }

                    // Throws when the proxy carries no image.
                    @SuppressLint("UnsafeOptInUsageError") Image mediaImage = Objects.requireNonNull(imageProxy.getImage());
                    InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());

                    // Decoding is asynchronous. The frame is released in the complete listener,
                    // which runs after success or failure.
                    barcodeScanner.process(image)
                            .addOnSuccessListener(barcodes -> {
                                // Results that arrive after detachment are dropped, since
                                // requireActivity would throw.
                                if (!isAdded()) return;
                                for (Barcode barcode : barcodes) {
                                    String result = barcode.getRawValue();
                                    // isProcessing is read here on the listener's thread, and
                                    // lastScan is compared later on the UI thread. A frame holding
                                    // several codes can queue several UI tasks.
                                    if (result != null && !isProcessing ) {
                                        requireActivity().runOnUiThread(() -> {
                                            // A repeat of the last handled value is ignored.
                                            // Scanning A, then B, then A again looks up A twice.
                                            if (!Objects.equals(lastScan, result)) {
                                                tvResult.setText("Scanned: " + result);
                                                baleID.setText(result);
                                                lastScan = result;

                                                utility.vibrate(70);

                                                // Use scanned result for grades
                                                getGrades(result);
                                            }
                                        });
                                    }

                                }
                            })
                            .addOnFailureListener(e -> {
                                Log.e("BarcodeScanner", "Barcode scanning failed", e);
                            })
                            .addOnCompleteListener(task -> imageProxy.close());
                });

                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                // Clears earlier bindings, so a second startCamera call after the permission is
                // granted does not stack use cases.
                cameraProvider.unbindAll();
                // Bound to the fragment's own lifecycle, so the camera stops and resumes with it.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);


            } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                Log.e("BarcodeScanner", "Camera initialization failed", e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));


    }

    /**
     * Loads the grade list for one bale ID. On a non-empty success it replaces gradesList,
     * refreshes the dropdown and shows the first grade's type in the heading.
     */
    public void getGrades(String baleID) {
        // Raised before any work, and each exit (response, failure, offline) lowers it again,
        // which lets scanning resume.
        isProcessing = true;

        // Build an AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        // This dialog is used only in onFailure.
        AlertDialog alertDialog = builder.create();
        ProgressDialog progressDialog = ProgressDialog.show(context, "",
                "Please wait...", true);


        // Get the connectivity manager system service
        ConnectivityManager connectivityManager =
                ContextCompat.getSystemService(context, ConnectivityManager.class);

        // Offline: the flag is lowered and the scan is not retried. lastScan already holds the
        // value, so the same barcode is ignored until a different one is read.
        if(connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected())
        {
            // Make the API call
            Api.apiCall().getGrades(baleID, utility.token()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Lowered first, before any body access.
                    isProcessing = false;
                    if (response.isSuccessful()) {
                        // A body-level failure shows the server message or a generic text, and the
                        // grade list is not touched.
                        if (response.body().isSuccess()) {
                            List<Grade> grades = response.body().getGrades();
                            Log.d(GRADES_TAG, "getGrades(scan): bale=" + baleID
                                    + " http=" + response.code()
                                    + " message=" + response.body().getMessage()
                                    + " gradesCount=" + (grades == null ? "null" : grades.size()));

                            // An empty result keeps the current list instead of
                            // blanking the dropdown.
                            if (grades != null && !grades.isEmpty()) {
                                // From here on, both the dropdown and the save validation use only
                                // this bale's grades, until a later load replaces them.
                                gradesList = utility.gradeToList(grades);
                                refreshClassAdapterData(); // dropdown shows this bale's grades
                                // The heading shows the type of the first grade in the response.
                                classTv.setText("Classification  -- ".concat(grades.get(0).Type));
                            } else {
                                Log.w(GRADES_TAG, "getGrades(scan): empty for bale=" + baleID
                                        + " — keeping full list (" + gradesList.size() + ")");
                            }
                        } else {
                            if (response.body().getMessage() != null) {
                                utility.generalDialog(response.body().getMessage());
                            }
                            else{
                                utility.generalDialog("We received an expected response! Please try again");
                            }
                        }

                        progressDialog.dismiss();
                    } else {
                        // Handle the case when the response is not successful
                        progressDialog.dismiss();
                        // A non-success HTTP code leaves the current list in place.
                        utility.generalDialog("We received an expected response! Please try again");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    isProcessing = false;
                    String mes = "Error : " + t.getLocalizedMessage();

                    if (Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                        mes = "We are having trouble connecting to the internet! Please make sure you have a working Internet connection.";
                    }
                    utility.generalDialog(mes);
                    progressDialog.dismiss();
                    alertDialog.setMessage(mes);
                    alertDialog.show();
                }
            });

        }
        else{
            isProcessing = false;
            progressDialog.dismiss();
            utility.generalDialog("There is no Internet connection!");
        }
    }

    // Fetch the latest grade list from the server and apply it to the UI + cache.
    // An empty or failed result never replaces an already-loaded list.
    private void loadGradesLive() {
        // Runs once after the page is built from the cache. It only ever replaces the list with a
        // non-empty successful result, and offline or failure just logs.
        ConnectivityManager connectivityManager =
                ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            // The token is masked through maskToken before it is logged.
            Log.d(GRADES_TAG, "loadGradesLive: GET grades (no bale) token=" + maskToken(utility.token()));

            // An empty bale id requests the general grade list.
            Api.apiCall().getGrades("", utility.token()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    ApiResponse body = response.body();
                    boolean ok = response.isSuccessful() && body != null;
                    List<Grade> grades = ok ? body.getGrades() : null;

                    Log.d(GRADES_TAG, "loadGradesLive: http=" + response.code()
                            + " success=" + (body != null && body.isSuccess())
                            + " message=" + (body != null ? body.getMessage() : "null")
                            + " gradesCount=" + (grades == null ? "null" : grades.size()));

                    // Only a non-empty grade set updates anything; an empty result
                    // leaves the current (cache-seeded) list untouched.
                    if (ok && body.isSuccess() && grades != null && !grades.isEmpty()) {
                        // Requires an HTTP success, the body's success flag and at least one
                        // grade. It then updates the list, the dropdown and the cache together.
                        gradesList = utility.gradeToList(grades);
                        refreshClassAdapterData();
                        dataSync.cacheGrades(grades);
                        Log.d(GRADES_TAG, "loadGradesLive: dropdown set with " + gradesList.size() + " grades -> " + gradesList);
                    } else {
                        Log.w(GRADES_TAG, "loadGradesLive: server returned NO grades — keeping current list ("
                                + gradesList.size() + "). Check server deploy / OpCache.");
                    }
                }

                // A failure only logs, so the cached list stays in use.
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    Log.e(GRADES_TAG, "loadGradesLive: network/parse error", t);
                }
            });
        } else {
            // Offline: the page keeps working on the cached grades.
            Log.w(GRADES_TAG, "loadGradesLive: OFFLINE — keeping cached grades (" + gradesList.size() + ")");
        }
    }

    /** Mask a bearer token for logs (length + last 4 chars) — never log the full secret. */
    private static String maskToken(String token) {
        // Examples: null gives "null", "abcd" gives "****", and "abcdefgh" gives "len8…efgh".
        if (token == null) return "null";
        if (token.length() <= 4) return "****";
        return "len" + token.length() + "…" + token.substring(token.length() - 4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both checks are needed: when grades failed to load, setupGradingScreen never ran and
        // both fields are null.
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
    }
}
