/*
 * Lets the user arbitrate a bale's grade from a camera scan or a typed ID, using grades taken
 * first from DataSync's cache and then refreshed from the server. If no grade can be had at all,
 * the screen leaves at once. CameraX frames go through an ML Kit barcode scanner on a
 * single-thread executor, and each new code is written into the bale field. save checks the bale
 * ID and either the reject box or a class picked from the list, then hands a Bale to post. post
 * sends it, prints a slip for a graded bale, and closes and reopens the screen for the next bale
 * through the activity's NavListener.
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
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.Bale;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.databinding.FragmentArbitrationBinding;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Arbitration of a bale's grade: the bale ID is scanned or typed, the class agreed at arbitration
 * is picked from the grades list (or the bale is rejected), and the result is posted as a bale
 * with op "arbitration". The server regrades the bale; its new weights and prices are printed
 * on the grade slip, as grading does.
 */
public class ArbitrationFragment extends Fragment {
    /**
     * Set to null in onDestroyView. Network and scan callbacks check isAdded or binding before
     * touching the views.
     */
    private FragmentArbitrationBinding binding;
    private Context context;
    private Utility utility;
    private DataSync dataSync;
    private NavListener listener;
    /**
     * save checks the class against this list. A successful refresh replaces it, and the dropdown
     * adapter holds its own copy.
     */
    private ArrayList<String> gradesList;
    private ArrayAdapter<String> gradesAdapter;
    /** Set only by a pick from the list; typing changes the text but not this. */
    private String pickedClass;
    /**
     * The last barcode value written into the bale field. The same code seen again in later frames
     * is ignored.
     */
    private String lastScan;
    /**
     * Runs the image analyser off the main thread, and is shut down with the view.
     */
    private ExecutorService cameraExecutor;
    private BarcodeScanner barcodeScanner;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentArbitrationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        gradesList = dataSync.getGrades();
        // The adapter gets a copy of the list. ArrayAdapter edits the list it is given, so
        // gradesAdapter.clear() cannot empty gradesList.
        gradesAdapter = new ArrayAdapter<>(requireContext(), R.layout.dropdown_item, new ArrayList<>(gradesList));
        binding.etClass.setAdapter(gradesAdapter);
        binding.etClass.setHint("Select new grade");
        binding.etClass.setOnClickListener(v -> binding.etClass.showDropDown());
        // Typing into the field never sets pickedClass. Only a tap on a dropdown row does.
        binding.etClass.setOnItemClickListener((parent, v, position, id) ->
                pickedClass = (String) parent.getItemAtPosition(position));
        // A ticked reject box hides the class field, and save then asks for no class.
        binding.etBaleStatus.setOnCheckedChangeListener((b, isChecked) ->
                binding.classCont.setVisibility(isChecked ? View.GONE : View.VISIBLE));
        binding.saveBtn.setOnClickListener(v -> save());
        // Runs before the camera starts. With no cached grades and no network, the screen pops
        // back straight away.
        loadGrades();

        // startCamera below runs whether or not access is granted. When the user grants it later,
        // onRequestPermissionsResult calls startCamera again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }
        // Accepts every barcode format, so any printed code on the bale tag can fill the field.
        barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build());
        cameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();
    }

    /**
     * Returns true only when the connectivity service exists and its active network reports itself
     * connected.
     */
    private boolean online() {
        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /** Refreshes the grades from the server; without any grade the screen cannot work and leaves. */
    private void loadGrades() {
        // Offline, the cached grades are enough. The screen leaves only when there are none.
        if (!online()) {
            if (gradesList.isEmpty()) gradesNotLoaded();
            return;
        }
        Api.apiCall().getGrades("", utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.body();
                // The reply can arrive after the user has left. Without this check, Toast and
                // navigation would run against a detached fragment.
                if (!isAdded()) return;
                // A successful reply with an empty grade list counts as a failure, so cached
                // grades are never replaced by nothing.
                if (response.isSuccessful() && body != null && body.isSuccess()
                        && body.getGrades() != null && !body.getGrades().isEmpty()) {
                    // The cache, gradesList and the adapter are all replaced from the same reply,
                    // so save validates against exactly what the dropdown offers.
                    dataSync.cacheGrades(body.getGrades());
                    gradesList = utility.gradeToList(body.getGrades());
                    gradesAdapter.clear();
                    gradesAdapter.addAll(gradesList);
                } else if (gradesList.isEmpty()) {
                    gradesNotLoaded();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (isAdded() && gradesList.isEmpty()) gradesNotLoaded();
            }
        });
    }

    /**
     * Passes false, so the screen closes without reopening.
     */
    private void gradesNotLoaded() {
        Toast.makeText(context, "Grades not loaded. Please run a Sync and try again.", Toast.LENGTH_LONG).show();
        popBack(false);
    }

    private void save() {
        // The ID is trimmed and parsed as a long. " 4567 " gives 4567, "00123" gives 123, and
        // "12A" gets the number error.
        String id = binding.etBale.getText().toString().trim();
        if (id.isEmpty()) {
            binding.etBale.setError("Bale ID is required");
            return;
        }
        Bale bale = new Bale();
        try {
            bale.setId(Long.parseLong(id));
        } catch (NumberFormatException e) {
            binding.etBale.setError("Bale ID must be a number");
            return;
        }
        // Clears any error left from an earlier attempt once the ID is valid.
        binding.etBale.setError(null);
        bale.setOp("arbitration");
        bale.setReject(binding.etBaleStatus.isChecked());
        // A rejected bale gets the status "Rejected" and no class, whatever the hidden class field
        // holds.
        if (bale.isReject()) {
            bale.setBaleStatus("Rejected");
        } else {
            // The new class counts only when picked from the list and still shown as picked.
            String txt = binding.etClass.getText().toString().trim();
            // Example: the user picks "L1F" and then types "L1FX", so txt no longer equals
            // pickedClass and the field is marked. The contains check also fails when a refresh
            // has dropped the picked grade from gradesList.
            if (pickedClass == null || !gradesList.contains(txt) || !txt.equals(pickedClass)) {
                utility.setError(binding.etClass);
                return;
            }
            utility.removeError(binding.etClass);
            bale.setBaleClass(pickedClass);
        }
        post(bale);
    }

    private void post(Bale bale) {
        // Offline, nothing is queued. The user only sees the dialog, and the bale is not saved.
        if (!online()) {
            utility.generalDialog("There is no Internet connection!");
            return;
        }
        // Stops double posts while the request is in flight. The button is enabled again on every
        // reply and every failure.
        binding.saveBtn.setEnabled(false);
        Api.apiCall().postBale(bale, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (!isAdded()) return;
                binding.saveBtn.setEnabled(true);
                ApiResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                    // Prefers the server's message. The fixed text is shown only when the body or
                    // its message is missing.
                    utility.generalDialog(body != null && body.getMessage() != null ? body.getMessage()
                            : "We received an expected response! Please try again");
                    return;
                }
                utility.vibrate(100);
                // Only a regraded bale gets a slip. It shows the class picked here with the
                // grower, weights and prices taken from the server's reply.
                if (!bale.isReject()) {
                    SunmiPrinter.printBaleGradeSlip("Arbitrated", String.valueOf(bale.getId()), bale.getBaleClass(),
                            utility.getUsername(), body.getGrowerId(), body.getGrossWeight(), body.getNetWeight(),
                            body.getUnitPrice(), body.getTotalPrice());
                }
                Toast.makeText(context, body.getMessage() != null ? body.getMessage() : "Arbitration saved!",
                        Toast.LENGTH_SHORT).show();
                // Passes true, so the screen reopens empty for the next bale.
                popBack(true);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (!isAdded()) return;
                binding.saveBtn.setEnabled(true);
                utility.generalDialog("Error : " + t.getLocalizedMessage());
            }
        });
    }

    /** Leaves this screen; after a save it opens again, ready for the next bale. */
    private void popBack(boolean again) {
        // inclusive=true also removes this destination itself, not just the screens above it.
        Navigation.findNavController(requireView()).popBackStack(R.id.nav_arbitration, true);
        // listener is set in onAttach only when the activity is a NavListener. Otherwise the
        // screen just closes.
        if (again && listener != null) listener.onButtonClicked(R.id.nav_arbitration);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request in onViewCreated. getView is checked because the answer can
        // come after the view has been destroyed.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            startCamera();
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        // The listener runs on the main executor, so the binding and its preview surface are
        // touched on the UI thread.
        future.addListener(() -> {
            try {
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                // Analysis runs on cameraExecutor. Each found value is passed to scanned on the UI
                // thread, and when one frame holds several codes the last one ends up in the
                // field.
                analysis.setAnalyzer(cameraExecutor, frame -> barcodeScanner
                        .process(InputImage.fromMediaImage(Objects.requireNonNull(frame.getImage()),
                                frame.getImageInfo().getRotationDegrees()))
                        .addOnSuccessListener(codes -> {
                            if (!isAdded()) return;
                            for (Barcode code : codes) {
                                String value = code.getRawValue();
                                if (value != null) requireActivity().runOnUiThread(() -> scanned(value));
                            }
                        })
                        .addOnCompleteListener(task -> frame.close()));
                ProcessCameraProvider provider = future.get();
                // Unbinding first means a second call, after a late permission grant, does not
                // bind the camera twice.
                provider.unbindAll();
                // Tied to the view's lifecycle, the camera stops when the view is destroyed, even
                // though the fragment itself lives on.
                provider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.e("Arbitration", "Camera initialization failed", e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    private void scanned(String value) {
        // A code held in front of the camera fills the field only once. After that, a hand edit is
        // not overwritten by later frames of the same code.
        if (binding == null || Objects.equals(lastScan, value)) return;
        lastScan = value;
        binding.tvResult.setText("Scanned: " + value);
        binding.etBale.setText(value);
        utility.vibrate(70);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Left null when the host is not a NavListener, and popBack checks for that.
        if (context instanceof NavListener) listener = (NavListener) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shuts the executor, so no more analysis jobs run, and closes the ML Kit scanner, before
        // the binding goes.
        if (cameraExecutor != null) cameraExecutor.shutdown();
        if (barcodeScanner != null) barcodeScanner.close();
        binding = null;
    }
}
