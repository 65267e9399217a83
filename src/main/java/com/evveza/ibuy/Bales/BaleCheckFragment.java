/*
 * Scans barcodes from the back camera, looks up each new value as a bale ID on the server, and
 * shows the returned details and audit trail, with the option to print them. Camera frames go to
 * the barcode scanner on a single background thread. Each decoded value is passed to the main
 * thread, where lastScan and isLoading drop repeats and overlapping requests before lookup sends
 * the network call. A successful reply fills loaded, the details text and auditItems through
 * showDetails. A failed reply clears them and resets lastScan so the same bale can be scanned
 * again, and the print button only prints once loaded is set.
 */
package com.evveza.ibuy.Bales;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.AuditEntry;
import com.evveza.ibuy.Models.BaleDetails;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonSyntaxException;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaleCheckFragment extends Fragment {

    /**
     * Request code matched in onRequestPermissionsResult so the camera is restarted once CAMERA
     * permission is granted.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    private Context context;
    private Utility utility;
    private NavListener listener;
    private PreviewView previewView;
    private TextView tvResult, tvDetails;
    private RecyclerView auditList;
    private Button btnPrint;

    private ExecutorService cameraExecutor;
    private BarcodeScanner barcodeScanner;

    /**
     * Last barcode value sent to lookup. A frame with the same value is ignored, so holding one
     * bale in view triggers a single lookup. It is set back to null after every failed lookup so
     * rescanning retries.
     */
    private String lastScan;
    /**
     * True while a lookup request is in flight. Both lookup and the scan callback check it, so
     * only one request runs at a time. Both the response and failure callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Backing list shared with auditAdapter. It is cleared and refilled in place and never
     * replaced, so the adapter keeps reading the same list.
     */
    private final List<AuditEntry> auditItems = new ArrayList<>();
    private AuditEntryAdapter auditAdapter;
    /**
     * Bale from the last successful lookup, or null. The print button refuses to print while it is
     * null.
     */
    private BaleDetails loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bale_check, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);

        previewView = view.findViewById(R.id.previewView);
        tvResult = view.findViewById(R.id.tvResult);
        tvDetails = view.findViewById(R.id.tvDetails);
        auditList = view.findViewById(R.id.auditList);
        btnPrint = view.findViewById(R.id.btnPrint);

        auditList.setLayoutManager(new LinearLayoutManager(context));
        auditAdapter = new AuditEntryAdapter(auditItems);
        auditList.setAdapter(auditAdapter);

        btnPrint.setOnClickListener(v -> {
            // Only failed lookups disable the button here, so this guard covers taps made before
            // any successful scan.
            if (loaded == null) {
                Toast.makeText(context, "Scan a bale first.", Toast.LENGTH_SHORT).show();
                return;
            }
            SunmiPrinter.printBaleDetails(loaded, utility.getUsername());
            Toast.makeText(context, "Printing bale details…", Toast.LENGTH_SHORT).show();
        });

        // When permission is missing the request is made, but startCamera still runs below. The
        // result callback calls startCamera again once permission is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }

        // Accepts every barcode format, so any decodable code's raw value is treated as a bale ID.
        barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                .build());
        // One background thread runs the image analyzer, so frame decoding stays off the main
        // thread. It is shut down in onDestroyView.
        cameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The getView check avoids binding the camera after the view has already been destroyed.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            startCamera();
        }
    }

    // ---- Lookup --------------------------------------------------------

    private void lookup(String baleId) {
        // Drops the call while another lookup is pending. The scan callback checks isLoading too,
        // so this is a second guard.
        if (isLoading) return;

        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // When offline, the message is shown and lastScan is cleared so that rescanning the same
        // bale after reconnecting tries again. isLoading is never set on this path.
        if (cm == null || cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            tvDetails.setText("No internet — connect to look up bale details.");
            lastScan = null;
            return;
        }

        isLoading = true;
        tvDetails.setText("Looking up bale " + baleId + "…");

        // Sends an asynchronous request with the stored token. Retrofit on Android delivers these
        // callbacks on the main thread, so the UI fields are changed directly.
        Api.apiCall().getBaleDetails(baleId, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                // isLoading is reset before the isAdded check, so a reply that arrives after
                // detaching does not leave lookups blocked.
                isLoading = false;
                if (!isAdded()) return;

                ApiResponse body = response.body();
                // All four conditions must hold. For example, an HTTP 200 whose body reports no
                // success falls to the else branch and shows the server's message.
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getBaleDetails() != null) {
                    showDetails(body.getBaleDetails());
                } else {
                    // Clearing loaded and the audit list keeps the screen and the printer from
                    // using an earlier bale's data.
                    loaded = null;
                    btnPrint.setEnabled(false);
                    auditItems.clear();
                    auditAdapter.notifyDataSetChanged();
                    String msg = body != null && body.getMessage() != null
                            ? body.getMessage() : "Bale not found.";
                    tvDetails.setText(msg + "  (scan again to retry)");
                    lastScan = null; // reset so user can re-scan same bale
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                isLoading = false;
                if (!isAdded()) return;
                loaded = null;
                btnPrint.setEnabled(false);
                auditItems.clear();
                auditAdapter.notifyDataSetChanged();
                // malformed is true when the exception is a JsonSyntaxException or when its
                // message contains any of three JSON reader phrases. A null message can only match
                // through the type check.
                String raw = t.getLocalizedMessage();
                // A non-JSON reply means the server doesn't offer this endpoint yet
                boolean malformed = t instanceof JsonSyntaxException
                        || (raw != null && (raw.contains("JsonReader") || raw.contains("malformed JSON")
                        || raw.contains("column 1 path $")));
                if (malformed) {
                    tvDetails.setText("Bale Check isn't available on the server yet.\n"
                            + "The latest server update needs to be deployed.\n"
                            + "Scan again once it's live.");
                } else {
                    // Any other failure shows the raw message, which reads "null" when the
                    // throwable has no message.
                    tvDetails.setText("Network error: " + raw + "  (scan again)");
                }
                lastScan = null;
            }
        });
    }

    /**
     * Builds one "Label: value" line per present field through line and leaves out numbers that
     * are not positive. It then replaces the audit list and enables printing. For example, a
     * weight of 52.5 gives "Weight: 52.50 kg", while a weight of 0 leaves the line out.
     */
    private void showDetails(BaleDetails d) {
        this.loaded = d;
        StringBuilder sb = new StringBuilder();
        line(sb, "Bale ID", d.baleId);
        line(sb, "Ext Ticket", d.localTicket);
        line(sb, "Grower", d.growerName);
        // Locale.UK fixes a dot as the decimal separator whatever the device locale.
        if (d.weight > 0) line(sb, "Weight", String.format(Locale.UK, "%.2f kg", d.weight));
        line(sb, "Moisture", d.moisture);
        line(sb, "Status", d.status);
        line(sb, "NTRM", d.ntrm);
        line(sb, "Comment", d.comment);
        line(sb, "Buy Grade", d.baleClass);
        line(sb, "Internal Grade", d.internalClass);
        if (d.unitPrice > 0) line(sb, "Unit Price", String.format(Locale.UK, "$%.2f", d.unitPrice));
        if (d.balePrice > 0) line(sb, "Bale Price", String.format(Locale.UK, "$%.2f", d.balePrice));
        line(sb, "Buyer", d.buyerName);
        line(sb, "Added", d.addedDate);
        line(sb, "Floor", d.floorDate);
        line(sb, "Sold", d.soldDate);
        // The builder is only empty here when every field is null, empty, "null" or not positive.
        if (sb.length() == 0) sb.append("No details available.");
        // trim removes the trailing newline left by the last appended line.
        tvDetails.setText(sb.toString().trim());

        auditItems.clear();
        if (d.auditTrail != null) auditItems.addAll(d.auditTrail);
        auditAdapter.notifyDataSetChanged();

        btnPrint.setEnabled(true);
        utility.vibrate(70);
    }

    private static void line(StringBuilder sb, String label, String value) {
        // Skips null, empty and the literal text "null" in any letter case, so a serialized null
        // does not show as a value.
        if (value == null || value.isEmpty() || "null".equalsIgnoreCase(value)) return;
        sb.append(label).append(": ").append(value).append('\n');
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof NavListener) listener = (NavListener) context;
    }

    // ---- Camera --------------------------------------------------------

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(requireContext());

        // The listener runs on the main executor, because CameraX requires bindToLifecycle to be
        // called on the main thread.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // KEEP_ONLY_LATEST drops frames that arrive while one is still being decoded, so
                // scanning never queues up behind the camera.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

                imageAnalysis.setAnalyzer(cameraExecutor, imageProxy -> {
                    InputImage image = InputImage.fromMediaImage(
                            Objects.requireNonNull(imageProxy.getImage()),
                            imageProxy.getImageInfo().getRotationDegrees());

                    // imageProxy is closed in the complete listener after either success or
                    // failure. Until it is closed, the analyzer receives no further frames.
                    barcodeScanner.process(image)
                            .addOnSuccessListener(barcodes -> {
                                for (Barcode barcode : barcodes) {
                                    String scanned = barcode.getRawValue();
                                    if (scanned == null) continue;
                                    FragmentActivity activity = getActivity();
                                    // This return leaves the whole success listener, skipping any
                                    // remaining barcodes in the frame, once the fragment has no
                                    // activity.
                                    if (activity == null) return;
                                    // lastScan and isLoading are only read and written on the main
                                    // thread, so this check and lookup do not race with the
                                    // analyzer thread. When a frame holds two codes, the second is
                                    // dropped once the first has started a request.
                                    activity.runOnUiThread(() -> {
                                        if (Objects.equals(lastScan, scanned) || isLoading) return;
                                        lastScan = scanned;
                                        tvResult.setText("Scanned: " + scanned);
                                        lookup(scanned);
                                    });
                                }
                            })
                            .addOnFailureListener(e -> Log.e("BaleCheck", "Barcode scanning failed", e))
                            .addOnCompleteListener(task -> imageProxy.close());
                });

                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                // unbindAll clears use cases bound by an earlier startCamera call, such as the
                // repeat call after permission is granted, before binding again.
                cameraProvider.unbindAll();
                // Binding to the fragment's lifecycle makes the camera stop and start along with
                // the fragment.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);

            } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                Log.e("BaleCheck", "Camera initialization failed", e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the analyzer thread and releases the scanner along with the view. A later
        // onViewCreated creates new ones.
        if (cameraExecutor != null) cameraExecutor.shutdown();
        if (barcodeScanner != null) barcodeScanner.close();
    }
}
