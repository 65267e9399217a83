/*
 * Lets a user reclassify a bale by picking a grade and a sales floor from dropdowns, typing or
 * scanning a bale ID, and posting the result to the server. When the view is created it reads
 * cached grades and floors. If either list is empty it fetches it, one list at a time, and re-runs
 * the check after each fetch; if a list still can't be loaded it leaves the screen. Once both
 * lists exist it builds the dropdowns, wires the save button, starts a camera whose barcode
 * results fill the bale ID field, and refreshes both lists in the background. A single Bale object
 * gets the grade and floor from the dropdown listeners and the ID at save time. On a successful
 * post the fragment prints a slip and pops itself off the back stack.
 */
package com.evveza.ibuy.Bales;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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
import com.evveza.ibuy.Models.ResponseData;
import com.evveza.ibuy.Models.SalesFloor;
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
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must implement NavListener (enforced in onAttach). Camera, scanner and dropdowns exist
 * only after setupGradingScreen has run.
 */
public class WarehouseReclassFragment extends Fragment {
    MaterialAutoCompleteTextView baleClass;
    private EditText baleID;
    /**
     * Replaced by the cached list in onViewCreated and by later fetches. The floor filter reads
     * this field on every query, not the adapter's contents.
     */
    ArrayList<String> floorsList = new ArrayList<>();
    private MaterialAutoCompleteTextView etFloor;
    CheckBox baleStatus;
    private PreviewView previewView;
    private TextView tvResult;
    private ExecutorService cameraExecutor;
    private BarcodeScanner barcodeScanner;
    /**
     * The last barcode value written into the bale ID field. If the same code stays in view, the
     * field is not overwritten again, so edits made after a scan survive until a different code is
     * read.
     */
    String lastScan;
    private Button saveBtn;
    private Context context;
    ArrayList<String> gradesList;
    DataSync dataSync;
    private static final String GRADES_TAG = "GradesDbg";
    private NavListener listener;
    private Utility utility;
    /**
     * One instance per view creation, shared by the grade and floor listeners and the save button.
     * It is reused across save attempts, so a failed post keeps the selections.
     */
    private Bale bale;
    ArrayAdapter<String> floorAdapter;
    ArrayAdapter<String> listAdapter;
    private long lastScanTime = 0;
    private static final long SCAN_INTERVAL_MS = 1000; // Minimum interval between scans (in milliseconds)

    /**
     * Matched in onRequestPermissionsResult to start the camera once access is granted.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_warehouse_reclass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for dialogs, toasts and network callbacks that run later;
        // showReferenceDataNotLoadedAndExit checks it for null.
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        bale = new Bale();

        baleClass = view.findViewById(R.id.etClass);

        etFloor = view.findViewById(R.id.etFloor);
        baleID = view.findViewById(R.id.etBale);
        baleStatus = view.findViewById(R.id.etBaleStatus);
        previewView = view.findViewById(R.id.previewView);
        tvResult = view.findViewById(R.id.tvResult);
        saveBtn = view.findViewById(R.id.save_btn);

        // Restore grades and floors from cache.
        gradesList = dataSync.getGrades();
        // Both lists must be non-null here, because the log line below and
        // ensureReferenceDataThenSetup call methods on them.
        floorsList = dataSync.getFloors();
        Log.d(GRADES_TAG, "Reclass onViewCreated: cached grades = " + gradesList.size() + ", cached floors = " + floorsList.size());

        // Require grades and floors before using this screen
        ensureReferenceDataThenSetup();
    }

    /**
     * Runs only from ensureReferenceDataThenSetup, after both lists are non-empty. It creates the
     * adapters, listeners, scanner and camera executor, then starts the camera, so it must not run
     * before the lists exist.
     */
    private void setupGradingScreen(){
        // The adapter takes gradesList as given. loadGradesLive later replaces the field and
        // refills this adapter instead of building a new one.
        listAdapter = new ArrayAdapter<>(requireContext(), R.layout.dropdown_item, gradesList);
        listAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        baleClass.setAdapter(listAdapter);

        // Hint so user knows they can tap to choose (especially when list has many items)
        baleClass.setHint("Select grade");
        // Tap anywhere on the field to show the full dropdown
        baleClass.setOnClickListener(v -> baleClass.showDropDown());

        // The grade is stored only when an item is picked from the list. No text watcher clears it
        // afterwards, so the last picked grade stays in bale even if the field's text is edited.
        baleClass.setOnItemClickListener((adapterView, view, i, l) -> {
            String selectedItem = (String) adapterView.getItemAtPosition(i);
                bale.setBaleClass(selectedItem);

        });

        // Setup filterable floor dropdown
        setupFloorSearchField();

        // Checks run in order: ID, then floor, then grade. The first failure marks its field and
        // returns, so nothing is posted until all three pass.
        saveBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                    // The trimmed ID must parse as a long. For example, "00123" becomes 123, while
                    // "A123" or a value too large for a long sets the "Invalid bale ID" error.
                    if (!baleID.getText().toString().trim().isEmpty()) {
                        try {
                            bale.setId(Long.parseLong(baleID.getText().toString().trim()));
                        } catch (NumberFormatException e) {
                            baleID.setError("Invalid bale ID");
                            return;
                        }
                        baleID.setError(null);
                    } else {
                        baleID.setError("Bale ID is required");
                        return;
                    }

                    // The floor is set only by a dropdown pick, and the text watcher resets it to
                    // null on any edit that no longer matches. Free-typed text therefore fails
                    // here.
                    if(bale.getFloor() != null && !bale.getFloor().isEmpty()){

                    }else{
                        utility.setError(etFloor);
                        return;
                    }

                    if(bale.getBaleClass() != null && !bale.getBaleClass().isEmpty()){

                    }else{
                        utility.setError(baleClass);
                        return;
                    }

                    post(bale);

            }
        });

        // Check and request permission
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                .build();

        // The scanner and executor must exist before startCamera, because the analyzer it installs
        // uses both.
        barcodeScanner = BarcodeScanning.getClient(options);        cameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();
    }

    /** Bale reclass requires both lists; fetch each if missing. Only shows dropdowns when data is truly loaded. */
    private void ensureReferenceDataThenSetup() {
        if (gradesList.isEmpty()) {
            fetchGradesThenContinue();
            return;
        }
        if (floorsList.isEmpty()) {
            fetchFloorsThenContinue();
            return;
        }
        // Both from cache or already fetched
        setupGradingScreen();
        loadGradesLive();
        loadFloorsLive();
    }

    /** Fetch grades; on success continue setup, else show must-sync alert and exit. */
    private void fetchGradesThenContinue() {
        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // Offline goes straight to the alert, with no request made.
        boolean online = cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        if (!online) {
            showReferenceDataNotLoadedAndExit("Classification grades");
            return;
        }
        // The progress dialog is dismissed on every outcome, before the isAdded check, so it never
        // stays on screen after the fragment detaches.
        final ProgressDialog pd = ProgressDialog.show(context, "", "Loading grades...", true);
        Api.apiCall().getGrades("", utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.body();
                // A failed HTTP status or a null body counts as no grades. Unlike loadGradesLive,
                // the body's success flag is not checked here.
                List grades = response.isSuccessful() && body != null ? body.getGrades() : null;
                pd.dismiss();
                // If the fragment is no longer attached, setup stops here and no alert is shown.
                if (!isAdded()) return;
                if (grades != null && !grades.isEmpty()) {
                    // The displayed strings come from the converted list, while the raw grade
                    // objects go to the cache.
                    gradesList = utility.gradeToList(grades);
                    dataSync.cacheGrades(grades);
                    ensureReferenceDataThenSetup();
                } else {
                    showReferenceDataNotLoadedAndExit("Classification grades");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                pd.dismiss();
                if (isAdded()) showReferenceDataNotLoadedAndExit("Classification grades");
            }
        });
    }

    /** Fetch floors; on success continue setup, else show must-sync alert and exit. */
    private void fetchFloorsThenContinue() {
        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        boolean online = cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        if (!online) {
            showReferenceDataNotLoadedAndExit("Sales floors");
            return;
        }
        final ProgressDialog pd = ProgressDialog.show(context, "", "Loading floors...", true);
        Api.apiCall().getFloors(utility.token()).enqueue(new Callback<ResponseData<List<SalesFloor>>>() {
            @Override
            public void onResponse(Call<ResponseData<List<SalesFloor>>> call, Response<ResponseData<List<SalesFloor>>> response) {
                ResponseData<List<SalesFloor>> body = response.body();
                // A failed HTTP status or a null body counts as no floors, which leads to the
                // alert below.
                List<SalesFloor> floors = response.isSuccessful() && body != null ? body.data : null;
                pd.dismiss();
                if (!isAdded()) return;
                if (floors != null && !floors.isEmpty()) {
                    floorsList = utility.floorToList(floors);
                    dataSync.cacheFloors(floors);
                    ensureReferenceDataThenSetup();
                } else {
                    showReferenceDataNotLoadedAndExit("Sales floors");
                }
            }

            @Override
            public void onFailure(Call<ResponseData<List<SalesFloor>>> call, Throwable t) {
                pd.dismiss();
                if (isAdded()) showReferenceDataNotLoadedAndExit("Sales floors");
            }
        });
    }

    /** Show alert asking user to sync (and have internet) to load data, then go back on OK. */
    private void showReferenceDataNotLoadedAndExit(String listLabel) {
        // Sync is requested for both lists whichever one failed. It starts even when there is no
        // context to show the dialog.
        dataSync.syncGrades();
        dataSync.syncFloors();
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle("Data not loaded")
                .setMessage(listLabel + " haven't loaded. Please run a Sync (and check your connection), then try again.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    popBack(R.id.nav_warehouse_reclass, false);
                })
                .show();
    }
    
    /**
     * The adapter starts with a copy of floorsList, and its filter searches the floorsList field.
     * Matches are therefore always drawn from the full list, even after earlier filtering has
     * shrunk the adapter's own contents.
     */
    private void setupFloorSearchAdapter() {
        // Create a new filterable ArrayAdapter
        floorAdapter = new ArrayAdapter<String>(requireContext(), R.layout.dropdown_item, new ArrayList<>(floorsList)) {
            @NonNull
            @Override
            public Filter getFilter() {
                return new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        FilterResults results = new FilterResults();
                        // Reading the field here means a list replaced by loadFloorsLive is used
                        // by the next query.
                        List<String> sourceList = floorsList;

                        // An empty or null query returns a copy of the full list, so opening the
                        // dropdown on an empty field shows every floor.
                        if (constraint == null || constraint.length() == 0) {
                            results.values = new ArrayList<>(sourceList);
                            results.count = sourceList.size();
                        } else {
                            // Matching is a case-insensitive substring test, and only the query is
                            // trimmed. For example, with "Floor A", "Floor B" and "Annex", the
                            // query "a" keeps "Floor A" and "Annex".
                            String filterPattern = constraint.toString().toLowerCase().trim();
                            List<String> filteredList = new ArrayList<>();

                            for (String item : sourceList) {
                                if (item.toLowerCase().contains(filterPattern)) {
                                    filteredList.add(item);
                                }
                            }

                            results.values = filteredList;
                            results.count = filteredList.size();
                        }

                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        // Replaces the adapter's contents with the filter result, then notifies
                        // the view.
                        clear();
                        if (results.values != null) {
                            List<String> filteredList = (List<String>) results.values;
                            addAll(filteredList);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public CharSequence convertResultToString(Object resultValue) {
                        // Returns the item unchanged, so picking a result fills the field with the
                        // exact floor name stored in bale.
                        return (String) resultValue;
                    }
                };
            }
        };
        
        floorAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        etFloor.setAdapter(floorAdapter);
    }
    
    private void setupFloorSearchField() {
        setupFloorSearchAdapter();
        
        // Hint so the field looks like a searchable dropdown (tap to open list / type to filter)
        etFloor.setHint("Search floor");
        
        // Lower threshold so dropdown shows with 1 character typed
        etFloor.setThreshold(1);
        
        // Tap empty field to open the full list
        etFloor.setOnClickListener(v -> {
            // A tap opens the full list only when the field is empty. With text present, the
            // filter decides what is shown.
            if (etFloor.getText() == null || etFloor.getText().toString().trim().isEmpty()) {
                etFloor.showDropDown();
            }
        });
        
        // Handle item selection from dropdown
        etFloor.setOnItemClickListener((parent, view, position, id) -> {
            String selectedFloor = (String) parent.getItemAtPosition(position);
            // The flag keeps the text watcher idle while the text is set here. Passing false to
            // setText stops that text from re-running the filter and reopening the dropdown.
            suppressFloorWatcher = true;
            bale.setFloor(selectedFloor);
            etFloor.setText(selectedFloor, false);
            suppressFloorWatcher = false;
            // Hides the keyboard after a pick so the rest of the form is visible.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etFloor.getWindowToken(), 0);
        });

        // Clear the selected floor once the text no longer matches it
        etFloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (suppressFloorWatcher) return;
                // Any edit that makes the text differ from the stored floor clears it. For
                // example, after picking "Floor A", typing "Floor A2" sets the floor to null, so
                // save fails until a floor is picked again.
                if (!s.toString().equals(bale.getFloor())) {
                    bale.setFloor(null);
                }
            }
        });
    }

    /**
     * True only while a picked floor is written into the field.
     */
    private boolean suppressFloorWatcher = false;

    /**
     * A silent background refresh. The new list is applied only when the body reports success and
     * holds at least one floor; otherwise the cached list stays on screen.
     */
    private void loadFloorsLive(){
        ConnectivityManager cm =
                ContextCompat.getSystemService(context, ConnectivityManager.class);
        boolean isConnected = cm != null && cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();

        if(isConnected){
            Call<ResponseData<List<SalesFloor>>> call = Api.apiCall().getFloors(utility.token());
            call.enqueue(new Callback<ResponseData<List<SalesFloor>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<SalesFloor>>> call, Response<ResponseData<List<SalesFloor>>> response) {
                    ResponseData<List<SalesFloor>> body = response.body();
                    List<SalesFloor> apiFloors = (response.isSuccessful() && body != null) ? body.data : null;
                    if(response.isSuccessful() && body != null && body.success && apiFloors != null && !apiFloors.isEmpty()){
                        // Update the floors list and refresh the adapter
                        floorsList = utility.floorToList(apiFloors);
                        // Refills the adapter's own copy from the new list; the floorsList field
                        // itself is replaced, not mutated.
                        floorAdapter.clear();
                        floorAdapter.addAll(floorsList);
                        floorAdapter.notifyDataSetChanged();
                        dataSync.cacheFloors(apiFloors);
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<List<SalesFloor>>> call, Throwable t) {
                    // Silently fail - we already have cached data
                }
            });
        }
    }

    /**
     * Works like loadFloorsLive. It replaces the field, refills the grade adapter and re-caches,
     * but only when the response reports success with a non-empty list.
     */
    private void loadGradesLive() {
        //In the background try to check for new updates of grades
        ConnectivityManager cm =
                ContextCompat.getSystemService(context, ConnectivityManager.class);
        boolean isConnected = cm != null && cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();

        if(isConnected){
            Call<ApiResponse> call = Api.apiCall().getGrades("", utility.token());
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                    ApiResponse body = response.body();
                    List apiGrades = (response.isSuccessful() && body != null) ? body.getGrades() : null;
                    if(response.isSuccessful() && body != null && body.isSuccess() && apiGrades != null && !apiGrades.isEmpty()){
                        gradesList = utility.gradeToList(apiGrades);
                        listAdapter.clear();
                        listAdapter.addAll(gradesList);
                        listAdapter.notifyDataSetChanged();
                        dataSync.cacheGrades(apiGrades);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {

                }
            });
        }
    }


    /**
     * The OK-only alert is built up front and used only for transport failures. The progress
     * dialog is shown before the connectivity check, so the offline branch must dismiss it too.
     */
    private void post(Bale bale){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        final AlertDialog dialog = alert.create();

        final ProgressDialog progress = ProgressDialog.show(context, "", "Please wait...", true);
        ConnectivityManager cm =
                ContextCompat.getSystemService(context, ConnectivityManager.class);

        boolean isConnected = cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();

        if (isConnected) {
            // The bale carries the ID, floor and grade set on the form.
            Api.apiCall().postWarehouseReclass(bale, utility.token()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        ApiResponse result = response.body();

                        if (result.isSuccess()) {


                            utility.vibrate(100);

                            // The slip uses the ID text as typed, not bale.getId(). For example,
                            // "00123" prints as "00123" while 123 is posted.
                            SunmiPrinter.printBaleGradeSlip(
                                    "Reclassified",
                                    baleID.getText().toString().trim(),
                                    bale.getBaleClass(),
                                    utility.getUsername()
                            );
                            // Pops the screen and notifies the listener before showing the toast,
                            // which uses the context captured earlier.
                            popBack(R.id.nav_warehouse_reclass, true);

                            if (result.getMessage() != null) {
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Bale reclassified!", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            // A server-side rejection keeps the user on the screen with the form
                            // as filled, so they can correct it and save again.
                            if (result.getMessage() != null) {

                                utility.generalDialog(result.getMessage());

                            } else {
                                utility.generalDialog("We received an expected response! Please try again");
                            }

                        }
                        progress.dismiss();
                    } else {
                        progress.dismiss();

                        utility.generalDialog("We received an expected response! Please try again");

                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    String errorMessage = "Error : " + t.getLocalizedMessage();
                    // This exact message comes from parsing an empty response body and is replaced
                    // with a connection hint. Any other failure shows its own localized message.
                    if(Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                        errorMessage = "We are having trouble connecting to the internet! Please make sure you have a working Internet connection.";
                    }

                    progress.dismiss();

                    //Update the text of the alert dialog
                    dialog.setMessage(errorMessage);

                    //show the alert dialog
                    dialog.show();
                }
            });
        } else {
            // Offline: nothing is sent, and the form stays as filled.
            progress.dismiss();
            utility.generalDialog("There is no Internet connection!");
        }
    }

    /**
     * Pops the back stack up to and including destinationId. The listener is told only when
     * notifyListener is true, which is the case after a successful post.
     */
    private void popBack(int destinationId, boolean notifyListener) {
        NavController navController = Navigation.findNavController(requireView());
        navController.popBackStack(destinationId, true);

        if (listener != null && notifyListener) {
            listener.onButtonClicked(destinationId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast, so this fragment can only be added to a host that implements NavListener.
        if (context instanceof NavListener) {
            listener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the camera only when access was granted and the view still exists, since
        // startCamera uses the preview view and the scanner.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            startCamera();
        }
    }

    /**
     * The provider is fetched asynchronously, and its listener runs on the main thread. unbindAll
     * before binding lets a second call, after a permission grant, replace the first binding
     * instead of failing.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(requireContext());

        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // Only the newest frame is kept while one is being analysed, so slow scanning
                // drops frames instead of queueing them.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

                // Analysis runs on the single camera thread, not the main thread.
                imageAnalysis.setAnalyzer(cameraExecutor, imageProxy -> {
                    long currentTime = System.currentTimeMillis();
                    // Frames that arrive within SCAN_INTERVAL_MS of lastScanTime are closed
                    // without scanning.
                    if (currentTime - lastScanTime < SCAN_INTERVAL_MS) {
                        // Skip processing if not enough time has passed since the last scan
                        imageProxy.close();
                        return;
                    }
                    // Throws if the frame has no image.
                    InputImage inputImage = InputImage.fromMediaImage(
                            Objects.requireNonNull(imageProxy.getImage()),
                            imageProxy.getImageInfo().getRotationDegrees());
                    barcodeScanner.process(inputImage)
                            .addOnSuccessListener(barcodes -> {
                                // Results that arrive after the fragment detaches are ignored.
                                if (!isAdded()) return;
                                for (Barcode barcode : barcodes) {
                                    String scannedValue = barcode.getRawValue();
                                    if (scannedValue != null) {
                                        // View updates must run on the main thread, while the
                                        // scanner's listeners may not.
                                        requireActivity().runOnUiThread(() -> {
                                            // A value equal to the last scan is skipped, so a
                                            // barcode held in view fills the field and vibrates
                                            // only once.
                                            if(!Objects.equals(lastScan, scannedValue)){
                                                tvResult.setText("Scanned: " + scannedValue);
                                                baleID.setText(scannedValue);
                                                lastScan = scannedValue;
                                                utility.vibrate(70);
                                            }

                                        });
                                    }
                                }
                            })
                            .addOnFailureListener(e -> Log.e("BarcodeScanner", "Barcode scanning failed", e))
                            .addOnCompleteListener(task -> imageProxy.close());
                });

                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                cameraProvider.unbindAll();
                // The preview and analysis are bound to this fragment's lifecycle, so the camera
                // stops and starts with it.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
            } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                Log.e("BarcodeScanner", "Camera initialization failed", e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shuts down the analysis thread and the scanner; setupGradingScreen creates new ones the
        // next time the view is created.
        if (cameraExecutor != null) cameraExecutor.shutdown();
        if (barcodeScanner != null) barcodeScanner.close();
    }
}
