/*
 * Works through the bales of one dispatch. The dispatch and the mode come from the static fields
 * Utility.SELECT_DISPATCH and Utility.DISPATCH_MODE, read when the view is created. The current
 * bales are fetched with getDispatches, and each user step is then posted through send. Every
 * reply goes through the same callback from reply, which refreshes the adapter and shows the
 * server's message. A step with no colon in its action is treated as finishing, and the screen
 * pops back when it succeeds. Bale IDs come from a dialog or from camera scans, which are
 * throttled to one analysed frame per second.
 */
package com.evveza.ibuy.Bales;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.BaleDispatch;
import com.evveza.ibuy.Models.Dispatch;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.databinding.FragmentBaleDispatchBinding;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bales of the dispatch tapped in the dispatch list (Utility.SELECT_DISPATCH). In "Dispatch"
 * mode each bale ID, typed or scanned, is loaded onto the truck and Finish sends it; in
 * "receiving" mode each bale is received and Finish closes the receiving. Every step is a
 * postDispatch carrying the dispatch ID and the step as its action.
 */
public class BaleDispatchFragment extends Fragment {
    /**
     * Example: after a frame is analysed at t=1000, a frame at t=1500 is closed unread, because
     * 500 < 1000. The next one is read at t=2000 or later.
     */
    private static final long SCAN_INTERVAL_MS = 1000;
    private FragmentBaleDispatchBinding binding;
    private Utility utility;
    private Dispatch dispatch;
    /**
     * True only when DISPATCH_MODE is exactly "receiving". Any other value, including null, gives
     * loading mode.
     */
    private boolean receiving;
    /**
     * Given to the adapter when it is created, and the same instance stays for the fragment's
     * life.
     */
    private final List<BaleDispatch> bales = new ArrayList<>();
    private BaleDispatchAdapter adapter;
    private ExecutorService cameraExecutor;
    /**
     * Also fills the Bale ID dialog, so a scanned bale can be added with one tap.
     */
    private String lastScan;
    /**
     * Starting at 0 lets the very first frame be analysed.
     */
    private long lastScanTime = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBaleDispatchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        utility = new Utility(requireContext());
        // Opened without a tapped dispatch, the server answers each step with "Pick a dispatch first".
        dispatch = Utility.SELECT_DISPATCH != null ? Utility.SELECT_DISPATCH : new Dispatch();
        // Calling equals on the literal keeps a null DISPATCH_MODE from throwing.
        receiving = "receiving".equals(Utility.DISPATCH_MODE);

        adapter = new BaleDispatchAdapter(bales);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.addBtn.setText(receiving ? "Receive bale" : "Add bale");
        binding.finishBtn.setText(receiving ? "Finish receiving" : "Finish");
        binding.addBtn.setOnClickListener(v -> askBaleId());
        // Neither "receive" nor "finish" has a colon, so send treats both as finishing steps.
        binding.finishBtn.setOnClickListener(v -> send(receiving ? "receive" : "finish"));

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }
        cameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();

        // The bales already on this dispatch come with a filter naming its ID.
        Dispatch filter = new Dispatch();
        // Only the ID is set on the filter, and the other fields keep their defaults.
        filter.ID = dispatch.ID;
        // reply(false) is used because loading the list must not close the screen.
        if (isOnline()) Api.apiCall().getDispatches(filter, utility.token()).enqueue(reply(false));
        else utility.generalDialog("There is no Internet connection!");
    }

    /** Asks for the bale ID, filled with the last scanned one, and loads or receives that bale. */
    private void askBaleId() {
        EditText input = new EditText(requireContext());
        input.setHint("Bale ID");
        if (lastScan != null) input.setText(lastScan);
        new AlertDialog.Builder(requireContext())
                .setTitle(receiving ? "Receive bale" : "Add bale")
                .setView(input)
                .setPositiveButton(receiving ? "Receive" : "Add", (d, w) -> addBale(input.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void addBale(String baleId) {
        // Builds the action from the mode and the ID, for example "add:12345" or "receive:12345".
        send((receiving ? "receive:" : "add:") + baleId);
    }

    private void send(String action) {
        if (!isOnline()) {
            utility.generalDialog("There is no Internet connection!");
            return;
        }
        Dispatch step = new Dispatch();
        step.ID = dispatch.ID;
        step.action = action;
        // A colon marks a bale step. "add:55" gives finishing=false and stays on the screen, while
        // "finish" gives true and leaves.
        Api.apiCall().postDispatch(step, utility.token()).enqueue(reply(!action.contains(":")));
    }

    /** Shows the dispatch's bales from a reply; a finishing step leaves the screen when it succeeds. */
    private Callback<ApiResponse> reply(boolean finishing) {
        return new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                // The reply may come after the view is gone, and binding is then null.
                if (binding == null) return;
                ApiResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                    utility.generalDialog(body != null && body.getMessage() != null
                            ? body.getMessage() : "We received an expected response! Please try again");
                    return;
                }
                // The list is replaced only when the reply carries bales, so a reply without them
                // keeps the rows already shown.
                if (body.getBaleDispatches() != null) adapter.updateData(body.getBaleDispatches());
                if (body.getMessage() != null && !body.getMessage().isEmpty()) binding.tvResult.setText(body.getMessage());
                if (finishing) {
                    // On success, a finishing step toasts the server's message and returns to the
                    // previous screen.
                    Toast.makeText(requireContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                    Navigation.findNavController(requireView()).popBackStack();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (binding != null) utility.generalDialog("Error : " + t.getLocalizedMessage());
            }
        };
    }

    private boolean isOnline() {
        // Returns true only with an active network that reports itself connected.
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request in onViewCreated. getView guards against a result arriving
        // after the view has been destroyed.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            startCamera();
        }
    }

    /** Binds the preview and a barcode analyser, one frame a second, to this fragment's lifecycle. */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        future.addListener(() -> {
            try {
                Preview preview = new Preview.Builder().build();
                // This runs on the main executor, after the provider future completes, so binding
                // is read on the UI thread.
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                analysis.setAnalyzer(cameraExecutor, this::analyzeImage);
                ProcessCameraProvider provider = future.get();
                // Unbinding first keeps a second call, after the permission grant, from binding
                // the camera twice.
                provider.unbindAll();
                provider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.e("BarcodeScanner", "Camera initialization failed", e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    /** A new code shows as scanned, and is loaded or received at once when the check box is ticked. */
    @SuppressLint("UnsafeOptInUsageError")
    private void analyzeImage(ImageProxy imageProxy) {
        long now = System.currentTimeMillis();
        // Skipped frames must still be closed. Otherwise CameraX delivers no further frames.
        if (now - lastScanTime < SCAN_INTERVAL_MS || imageProxy.getImage() == null) {
            imageProxy.close();
            return;
        }
        // The time is stored before decoding, so a frame with no barcode still starts the
        // one-second wait.
        lastScanTime = now;
        InputImage image = InputImage.fromMediaImage(imageProxy.getImage(), imageProxy.getImageInfo().getRotationDegrees());
        // Uses a scanner client with default options, created for each analysed frame.
        BarcodeScanning.getClient().process(image)
                .addOnSuccessListener(barcodes -> {
                    for (Barcode barcode : barcodes) {
                        String raw = barcode.getRawValue();
                        // A repeat of the last code, a null value or a destroyed view skips that
                        // barcode and moves on to the rest in the frame.
                        if (raw == null || Objects.equals(lastScan, raw) || binding == null) continue;
                        lastScan = raw;
                        binding.tvResult.setText("Scanned: " + raw);
                        utility.vibrate(70);
                        // With the box ticked, each new code is sent as a step at once. Otherwise
                        // it waits for the user to tap Add, which opens the dialog filled with the
                        // code.
                        if (binding.actionCheckBox.isChecked()) addBale(raw);
                    }
                })
                .addOnFailureListener(e -> Log.e("BarcodeScanner", "Barcode scanning failed", e))
                .addOnCompleteListener(task -> imageProxy.close());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the analyser's executor. Callbacks check binding, which is set to null here,
        // before touching the views.
        cameraExecutor.shutdown();
        binding = null;
    }
}
