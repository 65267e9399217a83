/*
 * Records a bale's moisture. The bale ID is typed or taken from barcodes found in back-camera
 * frames, and the moisture is typed or filled in by readings pushed from a Bluetooth moisture
 * meter. Save checks both fields, fills the shared Bale with an optional reject status, posts it
 * to the server and pops back on success. The meter listener, the camera analyzer and the form all
 * write into the same views. onViewCreated creates the views, utility, scanner and executor that
 * the later callbacks use, and onDestroyView releases the executor, scanner and meter.
 */
package com.evveza.ibuy.Bales;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.Bale;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ProtimeterBleManager;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoistureFragment extends Fragment {

    /**
     * Reasons shown in the reject spinner; onItemSelected indexes this list by spinner position,
     * so the adapter and this list must keep the same order.
     */
    ArrayList<String> baleCommentList = new ArrayList<>(
            Arrays.asList("Moldy", "Mixed TFA", "Dry", "Wet",
                    "Underweight", "Overweight", "NTRM", "Price dispute"));
    View commentCont;
    private EditText baleMoisture;
    private EditText baleID;

    CheckBox baleStatus, actionCheckBox;
    Spinner baleComment;
    /**
     * Barcode value last copied into the ID field; the same code seen again in later frames is
     * ignored, so it neither re-vibrates nor overwrites a manual edit until a different code is
     * scanned.
     */
    String lastScan;
    private String scanResult;
    private String scanType;
    /**
     * Single Bale reused for every save: the spinner writes its comment on selection, and save
     * writes id, moisture and status just before posting.
     */
    private Bale bale;
    private Context context;
    private Utility utility;
    private PreviewView previewView;
    private TextView tvResult;
    private TextView tvMeterStatus;
    private Button btnConnectMeter;
    private Button saveBtn;

    private BarcodeScanner barcodeScanner;
    ArrayAdapter<String> listAdapter;
    private ExecutorService cameraExecutor;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private ProtimeterBleManager bleManager;
    private ActivityResultLauncher<String[]> blePermissionLauncher;

    /**
     * Analyzer frames that arrive within this many milliseconds of lastScanTime are closed without
     * being scanned.
     */
    private static final long SCAN_INTERVAL_MS = 1000;
    private long lastScanTime = 0;

    public static ClassificationFragment newInstance() {
        return new ClassificationFragment();
    }

    private NavListener listener;

    DataSync dataSync;

    /**
     * Preferences file and key holding the last connected meter's address; setupMeter reads it and
     * onConnectionChanged writes it.
     */
    private static final String BLE_PREFS = "protimeter_prefs";
    private static final String KEY_LAST_METER = "last_meter_address";
    /**
     * Flips the connect button between connecting and disconnecting, and decides which branch its
     * click takes.
     */
    private boolean meterConnected = false;

    /** Callbacks coming from the BLE manager. */
    private final ProtimeterBleManager.Listener bleListener = new ProtimeterBleManager.Listener() {
        @Override
        public void onStatus(String message) {
            setMeterStatus(message);
        }

        @Override
        public void onConnectionChanged(boolean connected) {
            // Every connection change re-enables the button and relabels it from this flag.
            meterConnected = connected;
            updateMeterButton();
            if (connected) {
                // Remember the connected meter's address.
                String address = bleManager.getPreferredAddress();
                if (address != null) {
                    requireContext()
                            .getSharedPreferences(BLE_PREFS, Context.MODE_PRIVATE)
                            .edit().putString(KEY_LAST_METER, address).apply();
                }
            }
        }

        @Override
        public void onReading(Float moisturePct, String moistureLine, String auxLine) {
            if (moisturePct != null) {
                // Locale.US keeps a dot as the decimal mark so save's Float.parseFloat can read
                // the text back; for example 14.26 becomes "14.3", where a comma locale would give
                // "14,3".
                String pct = String.format(Locale.US, "%.1f", moisturePct);
                baleMoisture.setText(pct);
                baleMoisture.setError(null);
                setMeterStatus("Reading: " + pct + "%");
                utility.vibrate(70);
            } else {
                // A null percentage means the meter sent no moisture value, so only its auxiliary
                // line is shown and the moisture field is left untouched.
                setMeterStatus("Meter data: " + auxLine);
            }
        }

        @Override
        public void onCandidates(List<ProtimeterBleManager.Found> candidates) {
            // startMeterScan disabled the button, so it is re-enabled here before the operator
            // picks from the found meters.
            updateMeterButton();
            showMeterPicker(candidates);
        }

        @Override
        public void onError(String message) {
            updateMeterButton();
            setMeterStatus(message);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because a result launcher must exist before the fragment is
        // started. The connect button launches it when meter permissions are missing.
        blePermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Starts false for an empty result, as when the request is dismissed, so an
                    // empty map counts as denial; any null or false entry also denies.
                    boolean all = !result.isEmpty();
                    for (Boolean granted : result.values()) {
                        if (granted == null || !granted) all = false;
                    }
                    if (all) {
                        startMeterScan();
                    } else {
                        setMeterStatus("Bluetooth permission denied.");
                    }
                });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_moisture, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);
        bale = new Bale();
        baleMoisture = view.findViewById(R.id.etBaleMoisture);
        baleID = view.findViewById(R.id.etBale);
        baleStatus = view.findViewById(R.id.etBaleStatus);
        baleComment = view.findViewById(R.id.etComment);
        commentCont = view.findViewById(R.id.comment_cont);
        previewView = view.findViewById(R.id.previewView);
        tvResult = view.findViewById(R.id.tvResult);
        saveBtn = view.findViewById(R.id.save_btn);
        // The reason spinner stays hidden until the reject box is checked.
        commentCont.setVisibility(View.GONE);
        listAdapter = new ArrayAdapter<>(requireContext(), R.layout.dropdown_item, baleCommentList);
        listAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        baleComment.setAdapter(listAdapter);
        baleComment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bale.setComment(baleCommentList.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        baleStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows the reason spinner only while the bale is marked rejected.
                if (baleStatus.isChecked()) {
                    commentCont.setVisibility(View.VISIBLE);
                } else {
                    commentCont.setVisibility(View.GONE);
                }
            }
        });

        saveBtn.setOnClickListener(v -> {
            // Checks run in order and stop at the first problem: a blank ID, then an ID that is
            // not a long (for example "12a"), then a blank moisture field. Only when all three
            // pass is the bale posted.
            if (!baleID.getText().toString().trim().isEmpty()) {
                try {
                    bale.setId(Long.parseLong(baleID.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    baleID.setError("Bale ID must be a number");
                    return;
                }
                // Clears any earlier ID error once the ID parses.
                baleID.setError(null);
                if (!baleMoisture.getText().toString().trim().isEmpty()) {
                    bale.setMoisture(Float.parseFloat(baleMoisture.getText().toString().trim()));
                    // The reject box marks the bale Rejected; only then does the reason count (the
                    // spinner always holds one).
                    bale.setBaleStatus(baleStatus.isChecked() ? "Rejected" : null);
                    post(bale);
                } else {
                    baleMoisture.setError("Please enter moisture value");
                }
            } else {
                baleID.setError("Bale ID is required");
            }
        });

        btnConnectMeter = view.findViewById(R.id.btnConnectMeter);
        tvMeterStatus = view.findViewById(R.id.tvMeterStatus);
        setupMeter();
        // The result comes back to this fragment, which then starts the camera.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked only when not already granted; startCamera below runs either way.
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE
            );
        }

        // retrieve the Barcode scanner client
        BarcodeScannerOptions scannerOptions = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                .build();
        // FORMAT_ALL_FORMATS lets any barcode symbology fill the bale ID.
        barcodeScanner = BarcodeScanning.getClient(scannerOptions);

        // create a new thread for scanning
        // any lengthy process should be done in a separate thread rather than main to prevent unresponsiveness
        cameraExecutor = Executors.newSingleThreadExecutor();


        // When camera permission is granted later, onRequestPermissionsResult calls this again,
        // and unbindAll inside clears the earlier binding before rebinding.
        startCamera();
    }
    /**
     * Shows a blocking progress dialog, checks connectivity, then posts the bale asynchronously.
     * Each outcome dismisses the progress dialog and reports through a toast or a dialog.
     */
    private void post(Bale bale) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The OK button only closes the error dialog shown in onFailure.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing here
            }
        });
        final AlertDialog alertDialog = builder.create();
        ProgressDialog dialog = ProgressDialog.show(context, "", "Please wait...", true);
        ConnectivityManager cm = ContextCompat.getSystemService(context,
                ConnectivityManager.class);
        // getActiveNetworkInfo is null when no network is active, so that case goes to the
        // no-connection branch.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            // The request carries the bale and the token from utility.token().
            Call<ApiResponse> parcelPostCall = Api.apiCall().postBale(bale, utility.token());
            parcelPostCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        // An HTTP success can still carry a failure flag in the body. Either way
                        // the server's message is preferred, with fixed text when it is null.
                        if (response.body().isSuccess()) {
                            utility.vibrate(100);
                            if (response.body().getMessage()!= null) {
                                Toast.makeText(context, response.body().getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Bale moisture updated!",
                                        Toast.LENGTH_SHORT).show();
                            }
                            // On success the screen leaves the back stack and the host is
                            // notified.
                            popBack(R.id.nav_moisture_check, true);

                        } else {
                            if (response.body().getMessage()!=null) {
                                utility.generalDialog(response.body().getMessage());
                            } else {
                                utility.generalDialog("We received an expected response!" +
                                        " Please try again");
                            }
                        }
                        // Dismissed on both body outcomes, after the toast or dialog has been
                        // raised.
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        utility.generalDialog("We received an expected response!" +
                                " Please try again");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    String errorMsg = "Error : " + t.getLocalizedMessage();
                    // This exact parser message, produced when the body is empty, is replaced with
                    // a plain connection hint; any other failure shows its own text after "Error :
                    // ".
                    if (Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                        errorMsg = "We are having trouble connecting to the internet! " +
                                "Please make sure you have a working Internet connection.";
                    }
                    utility.generalDialog(errorMsg);
                    dialog.dismiss();
                    alertDialog.setMessage(errorMsg);
                    alertDialog.show();

                }
            });
        } else {
            dialog.dismiss();
            utility.generalDialog("There is no Internet connection!");
        }
    }

    /**
     * popBackStack with inclusive true removes every destination down to and including id. When
     * notify is set, the host receives that same id.
     */
    private void popBack(int id, boolean notify) {
        Navigation.findNavController(requireView())
                .popBackStack(id, true);
        if (notify) {
            if (listener != null) {
                listener.onButtonClicked(id);
            }
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement NavListener, or attaching throws and the fragment never
        // shows.
        if (context instanceof NavListener) {
            listener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Restarts the camera only when the first result is a grant and the view still exists,
        // since startCamera needs previewView and a context.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            startCamera();
        }
    }

    private void startCamera() {
        // The provider future completes on the main executor, so use cases are built and bound on
        // the main thread.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
        cameraProviderFuture.addListener(() -> {
            try {
                // camera provider
                final ProcessCameraProvider processCameraProvider = cameraProviderFuture.get();
                // build a preview use case
                final Preview preview = new Preview.Builder().build();
                // get a preview surface
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                // build the image analyser
                final ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                // Every path must close imageProxy, since CameraX delivers no further frame to the
                // analyzer until the current one is closed.
                imageAnalysis.setAnalyzer(cameraExecutor, imageProxy -> {
                    // throttling check
                    if (System.currentTimeMillis() - lastScanTime < SCAN_INTERVAL_MS) {
                        (imageProxy).close();
                        return;
                    }
                    // requireNonNull throws if the proxy carries no media image.
                    final InputImage image = InputImage.fromMediaImage(Objects.requireNonNull(imageProxy.getImage()),
                            imageProxy.getImageInfo().getRotationDegrees());
                    barcodeScanner.process(image)
                            .addOnSuccessListener(barcodes -> {
                                // The scan result can arrive after the fragment is detached, when
                                // requireActivity would throw, so late results are discarded.
                                if (!isAdded()) return;
                                // Each decoded barcode in a frame posts its own UI update in turn;
                                // a later code in the same frame replaces the ID field if it
                                // differs from lastScan.
                                for (Barcode barcode : barcodes) {
                                    final String scannedValue = barcode.getRawValue();
                                    if (scannedValue != null) {
                                        // Views are touched only on the UI thread, not on the ML
                                        // Kit callback.
                                        requireActivity().runOnUiThread(() -> {
                                            if (!Objects.equals(lastScan, scannedValue)) {
                                                tvResult.setText("Scanned: "+scannedValue);
                                                baleID.setText(scannedValue);
                                                lastScan = scannedValue;
                                                utility.vibrate(70);
                                            }
                                        });

                                    }
                                }
                            })
                            .addOnFailureListener(e -> {
                                // log error
                                Log.e("BarcodeScanner", "Barcode scanning failed", e);
                            })
                            .addOnCompleteListener(task -> {
                                // The complete listener runs after success and failure alike, so
                                // the frame is released in both cases.
                                imageProxy.close();
                            });
                });
                // use the back camera
                final CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();
                // Clears any earlier binding so a second startCamera call does not bind the same
                // use cases twice.
                processCameraProvider.unbindAll();
                // Bound to this fragment's lifecycle, so CameraX stops and restarts the camera as
                // the fragment stops and starts.
                processCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
            } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                //log error
                Log.e("BarcodeScanner", "Camera initialization failed", e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    private void setupMeter() {
        // Built with the application context so the manager keeps no reference to the fragment's
        // activity.
        bleManager = new ProtimeterBleManager(
                requireContext().getApplicationContext(), bleListener);

        SharedPreferences prefs =
                requireContext().getSharedPreferences(BLE_PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_LAST_METER, null);
        // Without a saved address the manager starts with no preferred meter.
        if (saved != null) bleManager.setPreferredAddress(saved);

        updateMeterButton();
        // A click disconnects when connected, otherwise scans if meter permissions are held, or
        // asks for them and lets the launcher start the scan on a full grant.
        btnConnectMeter.setOnClickListener(v -> {
            if (meterConnected) {
                bleManager.disconnect();
            } else if (ProtimeterBleManager.hasPermissions(requireContext())) {
                startMeterScan();
            } else {
                blePermissionLauncher.launch(ProtimeterBleManager.requiredPermissions());
            }
        });
    }

    private void startMeterScan() {
        if (bleManager == null) return;
        // With Bluetooth off, no scan starts and the button stays enabled so the operator can
        // retry.
        if (!bleManager.isBluetoothReady()) {
            setMeterStatus("Turn on Bluetooth, then tap Connect.");
            return;
        }
        // Disabled while scanning; updateMeterButton re-enables it from onCandidates, onError,
        // onConnectionChanged or a cancelled picker.
        btnConnectMeter.setEnabled(false);
        setMeterStatus("Scanning for meter…");
        bleManager.startScan();
    }

    private void setMeterStatus(String message) {
        // The status view may still be null if a callback arrives before onViewCreated has found
        // it.
        if (tvMeterStatus != null) tvMeterStatus.setText(message);
    }

    private void updateMeterButton() {
        if (btnConnectMeter == null) return;
        // Always re-enables, ending any disabled state from startMeterScan.
        btnConnectMeter.setEnabled(true);
        btnConnectMeter.setText(meterConnected ? "Disconnect" : "Connect Meter");
    }

    /** Lets the operator pick a meter from the scan candidates. */
    private void showMeterPicker(List<ProtimeterBleManager.Found> candidates) {
        // Each label is one entry per candidate, for example "★ name  (-62 dBm)" with the device
        // address on a second line; the star marks candidates flagged likely.
        String[] labels = new String[candidates.size()];
        for (int i = 0; i < candidates.size(); i++) {
            ProtimeterBleManager.Found f = candidates.get(i);
            labels[i] = (f.likely ? "★ " : "") + f.displayName()
                    + "  (" + f.rssi + " dBm)\n" + f.device.getAddress();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("Select meter")
                .setItems(labels, (d, which) -> bleManager.connect(candidates.get(which).device))
                .setOnCancelListener(d -> {
                    // Dismissing the picker without a choice restores the button and reports the
                    // meter as not connected.
                    updateMeterButton();
                    setMeterStatus("Meter not connected");
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release resources when the view is destroyed
        if (cameraExecutor != null) {
            // shutdown accepts no new frames but lets an analysis already queued finish.
            cameraExecutor.shutdown();
        }
        if (barcodeScanner != null) {
            // Closing the scanner releases the ML Kit detector.
            barcodeScanner.close();
        }
        if (bleManager != null) {
            // Closing the manager ends the meter session when the view goes away, so a later view
            // needs setupMeter to build a new manager.
            bleManager.close();
        }
    }

}
