/*
 * Records an NTRM (non-tobacco related material) check for one bale and submits it. The user types
 * the bale ID or scans it with the back camera. Ticking the status box marks the bale rejected and
 * reveals a comment picker. Save turns these inputs into a single shared Bale object, posts it to
 * the server, prints a slip on success and pops back through navigation. Camera frames are
 * analysed on a single background thread at most once per second, and each new barcode value is
 * written into the ID field on the UI thread.
 */
package com.evveza.ibuy.Bales;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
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
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  NtrmFragment extends Fragment {
    private Utility utility;
    private NavListener listener;
    private Context context;
    /**
     * One Bale instance is reused for every save. The spinner writes its comment here, and the
     * save button writes the id, status and ntrm fields just before posting.
     */
    private Bale bale;
    private EditText baleID;
    CheckBox baleStatus,actionCheckBox;
    Spinner baleComment;
    private Button saveBtn;
    DataSync dataSync;
    ArrayAdapter<String> listAdapter;
    View commentCont;

    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private PreviewView previewView;
    private TextView tvResult;
    private String scanResult;
    private ExecutorService cameraExecutor;
    private String scanType;
    /**
     * Last barcode value written to the ID field. If the same value is decoded again, the frame is
     * ignored, so a manual edit to the field is not overwritten by the same code.
     */
    String lastScan;
    /**
     * Time in milliseconds of the last frame analyzeImage accepted. Starting at 0 means the first
     * frame always passes the one-second gate.
     */
    private long lastScanTime = 0;
    private static final long SCAN_INTERVAL_MS = 1000; // 1 second



    /**
     * Spinner positions index this list directly, so the order here is the order shown and the
     * string stored.
     */
    ArrayList<String> baleCommentList = new ArrayList<>(Arrays.asList("Moldy","Mixed TFA","Dry","Wet","Underweight","Overweight","NTRM","Price dispute"));
    ArrayList<String> gradesList;
    public static ClassificationFragment newInstance() {
        return new ClassificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ntrm, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);
        bale = new Bale();
        baleID = view.findViewById(R.id.etBale);
        baleStatus = view.findViewById(R.id.etBaleStatus);
        baleComment = view.findViewById(R.id.etComment);
        commentCont = view.findViewById(R.id.comment_cont);
        previewView = view.findViewById(R.id.previewView);
        tvResult = view.findViewById(R.id.tvResult);
        saveBtn = view.findViewById(R.id.save_btn);


        // The comment picker stays hidden until the status box is checked.
        commentCont.setVisibility(View.GONE);
        listAdapter = new ArrayAdapter<>(requireContext(), R.layout.dropdown_item, baleCommentList);

        listAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        baleComment.setAdapter(listAdapter);

        // The chosen string is copied onto the bale straight away. It only reaches the printed
        // slip when the bale status is non-null, that is, when the bale is rejected.
        baleComment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bale.setComment(baleCommentList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checked means rejected, which shows the comment picker; unchecking hides it again
        // without clearing the comment already stored on the bale.
        baleStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (baleStatus.isChecked()) {
                    commentCont.setVisibility(View.VISIBLE);
                }else {
                    commentCont.setVisibility(View.GONE);
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty ID is skipped; text that is not a decimal number fitting in a long is
                // flagged on the field.
                if (!baleID.getText().toString().trim().isEmpty()){
                    try {
                        bale.setId(Long.parseLong(baleID.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        baleID.setError("Bale ID must be a number");
                        return;
                    }
                    // Clears any earlier error once the text parses.
                    baleID.setError(null);
                    // Checked sets both status and ntrm to "Rejected". Unchecked sets status to
                    // null and ntrm to "Accepted", and the null status later suppresses the
                    // comment on the slip.
                    if (baleStatus.isChecked()){
                        bale.setBaleStatus("Rejected");
                        bale.setNtrm("Rejected");
                    }else {
                        bale.setBaleStatus(null);
                        bale.setNtrm("Accepted");
                    }
                    post(bale);
                }else{
                    baleID.setError("Bale ID is required");
                }
            }
        });



        // If permission is missing, the result arrives in onRequestPermissionsResult, which starts
        // the camera again. startCamera below still runs immediately either way.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }

        // Analyzer callbacks run on this one background thread. It is shut down in onDestroyView.
        cameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();

    }
    /**
     * Shows a non-cancellable progress dialog, checks connectivity, then enqueues postBale with
     * the stored token. Every outcome path dismisses the progress dialog and reports through a
     * dialog or a toast.
     */
    private void post(Bale data){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        // Used only in onFailure, where it shows the same error text as the general dialog.
        AlertDialog alertDialog = dialogBuilder.create();
        ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...", true);
        ConnectivityManager cm = ContextCompat.getSystemService(context,ConnectivityManager.class);
        // A null active network or one that is not connected skips the request entirely.
        if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected()) {
            Api.apiCall().postBale(data, utility.token()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                    // Printing and navigation need both an HTTP success code and the success flag
                    // in the body; either failing leads to a retry message.
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            utility.vibrate(100);
                            // Example: with the box unchecked, ntrm is "Accepted" and status is
                            // null, so bCom is null and no comment is printed. With the box
                            // checked, bCom is the selected comment.
                            String ntrm = (data.getNtrm() != null ? data.getNtrm() : "Accepted");
                            String bCom = data.getBaleStatus() != null ? data.getComment() : null;
                            // The slip uses the current trimmed text of the ID field rather than
                            // the id stored on data.
                            SunmiPrinter.printNtrmSlip(baleID.getText().toString().trim(), ntrm,
                                    bCom,utility.getUsername());
                            if (response.body().getMessage() != null)
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(context, "NTRM saved!", Toast.LENGTH_SHORT).show();
                            // Removes this screen from the back stack and then notifies the host
                            // with the same destination id.
                            popBack(R.id.nav_ntrm_check, true);
                        } else {
                            if (response.body().getMessage() != null) {
                                utility.generalDialog(response.body().getMessage());
                            } else {
                                utility.generalDialog("We received an expected response! Please try again");
                            }
                        }
                        // Reached after either branch of the body success check.
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        utility.generalDialog("We received an expected response! Please try again");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                    String err = "Error : " + t.getLocalizedMessage();
                    // This one parser message, produced by an empty body, is replaced with a
                    // connectivity hint. Any other error is shown with its localized text.
                    if (Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                        err = "We are having trouble connecting to the internet! Please make sure you have a working Internet connection.";
                    }
                    utility.generalDialog(err);
                    progressDialog.dismiss();
                    alertDialog.setMessage(err);
                    alertDialog.show();
                }
            });
        } else {
            progressDialog.dismiss();
            utility.generalDialog("There is no Internet connection!");
        }

    }

    /**
     * popBackStack with inclusive set to true pops up to and including the destination id. When
     * atcNext is true, the attached NavListener is also told which id was popped.
     */
    private void popBack(int id, boolean atcNext) {
        NavController navController = Navigation.findNavController(requireView());
        navController.popBackStack(id, true);
        if (atcNext) {
            if (listener != null) {
                listener.onButtonClicked(id);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement NavListener; any other host makes attaching fail with a
        // RuntimeException.
        if(context instanceof NavListener) {
            listener = (NavListener) context;
        } else { throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the camera only for this request code, a granted first result, and a view that
        // still exists, since startCamera needs previewView.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            startCamera();
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(requireContext());

        // Runs on the main thread once the camera provider is ready.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // KEEP_ONLY_LATEST drops older frames while the analyzer is still busy, so frames
                // do not queue up.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

                imageAnalysis.setAnalyzer(cameraExecutor, this::analyzeImage);

                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                // UNBIND ALL USE CASES BEFORE REBINDING
                cameraProvider.unbindAll();

                // Binding to the fragment's lifecycle makes CameraX stop and start the camera
                // along with it.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);

            } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                Log.e("BarcodeScanner", "Camera initialization failed", e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    @SuppressLint("UnsafeOptInUsageError")
    private void analyzeImage(ImageProxy imageProxy) {
        // Add cooldown check to prevent rapid processing
        long currentTime = System.currentTimeMillis();
        // Example: a frame arriving 500 ms after the last accepted one is closed and skipped, and
        // one arriving 1000 ms after it is processed. Closing is required for CameraX to keep
        // delivering frames.
        if (currentTime - lastScanTime < SCAN_INTERVAL_MS) {
            imageProxy.close();
            return;
        }
        lastScanTime = currentTime;

        // Throws if the proxy carries no media image.
        InputImage image = InputImage.fromMediaImage(
                Objects.requireNonNull(imageProxy.getImage()),
                imageProxy.getImageInfo().getRotationDegrees()
        );

        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                .build();
        // A fresh scanner client accepting all barcode formats is created for each accepted frame.
        BarcodeScanner scanner = BarcodeScanning.getClient(options);

        scanner.process(image)
                .addOnSuccessListener(barcodes -> {
                    // Results can arrive after the fragment is detached; requireActivity would
                    // then throw.
                    if (!isAdded()) return;
                    for (Barcode barcode : barcodes) {
                        String rawValue = barcode.getRawValue();
                        if (rawValue != null) {
                            // UI changes are posted to the main thread. When one frame holds
                            // several differing codes, the last one posted ends up in the field.
                            requireActivity().runOnUiThread(() -> {
                                // Check if it's a different scan
                                if (!Objects.equals(lastScan, rawValue)) {
                                    tvResult.setText("Scanned: " + rawValue);
                                    baleID.setText(rawValue);
                                    lastScan = rawValue;
                                    utility.vibrate(70);
                                }
                            });
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    Log.e("BarcodeScanner", "Barcode scanning failed", e);
                })
                .addOnCompleteListener(task -> {
                    imageProxy.close(); // CRITICAL: Always close the image
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the analyzer thread once the view, and with it the preview, is gone.
        cameraExecutor.shutdown();
    }

}
