/*
 * Runs a grower inspection as a three-panel wizard inside one fragment. showStep switches which
 * panel is visible, and the adapter pick callbacks move the flow forward. The selected grower and
 * stage, the question list, the questionViews map, the GPS fields and the photo file list are
 * shared state that submitInspection reads to build one InspectionSubmit plus its photo records
 * for dataSync.putData. After that, resetFlow clears the state and returns to step 1. Network
 * refreshes arrive through Retrofit callbacks and mostly feed the local caches. The sync banner is
 * recomputed on every resume and after every submit.
 */
package com.evveza.ibuy.ui.inspection;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.InspectionPhoto;
import com.evveza.ibuy.Models.InspectionQuestion;
import com.evveza.ibuy.Models.InspectionResponse;
import com.evveza.ibuy.Models.InspectionSubmit;
import com.evveza.ibuy.Models.InspectionType;
import com.evveza.ibuy.Models.QuestionsResponse;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.util.PhotoShrinker;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 3-step offline-first inspection flow:
 *
 *   1. Grower      — pick the grower being inspected (searched locally)
 *   2. Stage       — InspectionType list (cached), plus "selected grower" echo
 *   3. Questions + GPS  — dynamic form run through InspectionQuestion.Type,
 *                    GPS via FusedLocationProviderClient; submit queues the
 *                    InspectionSubmit locally via putData
 *
 * Offline-first: stages and questions are shown from the local cache first
 * and refreshed from the API when a connection is available.
 */
public class InspectionFragment extends Fragment {

    /**
     * Log tag for the network and GPS failure paths; the photo helpers pass the same text as a
     * literal.
     */
    private static final String TAG = "InspectionFragment";
    /**
     * Request code that onRequestPermissionsResult matches, so only the location request re-enters
     * captureLocation.
     */
    private static final int REQ_LOCATION = 5001;

    /** Maximum number of photos per inspection. */
    private static final int MAX_PHOTOS = 5;

    /**
     * Exactly one of the three panels is visible at a time; showStep enforces this.
     */
    private View panel1, panel2, panel3;
    private TextView step1Label, step2Label, step3Label;
    /**
     * Spinner that is visible only while a fetch runs and nothing cached is on screen.
     */
    private ProgressBar loading;

    // step 1
    private EditText growerSearch;
    /**
     * Fed by growerAdapter and refilled from the local store on every edit of growerSearch.
     */
    private RecyclerView growerList;

    // step 1 -> step 2 echo
    private TextView selectedGrowerLabel;
    // step 2
    private RecyclerView stageList;
    // step 3 header bar
    private TextView stageLabel, growerLabel;
    // status of the local write queue
    private TextView syncBanner;

    // step 3 body
    private TextView gpsValue;
    /**
     * Wired in setupStep3Handlers to captureLocation.
     */
    private Button captureGps;

    /**
     * Starts submitInspection, which validates the form before anything is queued.
     */
    private Button submitBtn;
    /**
     * Free-text remarks copied verbatim into InspectionSubmit.Remarks and cleared by resetFlow.
     */
    private EditText remarksInput;
    /**
     * Holds one inflated row per question and is rebuilt from scratch by renderQuestions.
     */
    private ViewGroup questionsContainer;

    // photos: up to MAX_PHOTOS JPEGs per inspection, compressed at capture
    // time (util/PhotoShrinker). Files live under the app's private storage;
    // unsubmitted ones are deleted on reset or destroy, submitted ones are
    // handed to the local queue.
    private TextView photosTitle, photosHint;
    /**
     * Disabled by renderPhotos once MAX_PHOTOS files are held.
     */
    private Button takePhotoBtn;
    /**
     * Hidden while the photo list is empty, so no blank strip shows.
     */
    private View photosScroll;
    /**
     * Gets one tile per file in photos, in list order.
     */
    private LinearLayout photosStrip;
    /**
     * List order sets the tile numbers and the index that removePhoto uses.
     */
    private final List<File> photos = new ArrayList<>();
    private File pendingPhoto;  // the file the current in-flight capture is writing into

    /**
     * TakePicture contract: the camera writes into the Uri passed to launch, and the callback gets
     * only a success flag.
     */
    private ActivityResultLauncher<Uri> cameraLauncher;

    /**
     * Used only for the CAMERA permission; location uses the older requestPermissions path.
     */
    private ActivityResultLauncher<String> cameraPermissionLauncher;

    /**
     * Source of the auth token sent with each API call.
     */
    private Utility utility;
    /**
     * Local store for growers, cached stages and questions, and the queue of submits and photos.
     */
    private DataSync dataSync;
    /**
     * Fused location client that captureLocation reads its last known fix from.
     */
    private FusedLocationProviderClient fused;

    private GrowerAdapter growerAdapter;
    private StageAdapter stageAdapter;

    /**
     * Null until a grower is picked in step 1; resetFlow nulls it again, and submitInspection
     * refuses to run without it.
     */
    private User selectedGrower;
    private InspectionType selectedStage;
    /**
     * Replaced wholesale by fetchQuestions and read by both renderQuestions and submitInspection.
     */
    private List<InspectionQuestion> questions = new ArrayList<>();

    /**
     * Zero until a fix arrives, so submit checks gpsCaptured rather than the coordinates to decide
     * whether a location exists.
     */
    private double gpsLat = 0, gpsLng = 0;
    private boolean gpsCaptured = false;

    /** Maps each rendered question id -> the View holding its answer (EditText or RadioGroup). */
    private final Map<Integer, View> questionViews = new HashMap<>();

    /**
     * The launchers are registered here because the Activity Result API requires registration
     * before the fragment is started; a later registration would throw.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pendingPhoto is read and cleared before anything else, so a stale file can never be
        // attached to a later capture.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), saved -> {
            File file = pendingPhoto;
            pendingPhoto = null;
            if (file == null) return;
            // A capture only counts when the flag is true and the file is non-empty. A camera that
            // reports success but writes 0 bytes is treated like a cancel.
            if (saved != null && saved && file.length() > 0) {
                // The file is shrunk in place before it is listed, so thumbnails and the upload
                // queue both see the compressed version.
                PhotoShrinker.shrink(file);
                photos.add(file);
                renderPhotos();
            } else {
                file.delete();  // canceled or the camera failed — drop the empty file
            }
        });
        // A grant goes straight to launchCamera; a denial only shows a toast, and the user must
        // tap again to retry.
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) launchCamera();
            else toast("Camera permission is needed to take inspection photos.");
        });
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return i.inflate(R.layout.fragment_inspection, c, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle s) {
        // The helpers are created first and the views bound before the setup calls, because every
        // setup step dereferences them; showStep(1) runs last so only the grower panel shows.
        super.onViewCreated(v, s);
        utility = new Utility(requireContext());
        dataSync = new DataSync(requireContext());
        fused = LocationServices.getFusedLocationProviderClient(requireContext());

        bindViews(v);
        setupStep1();
        setupStep3Handlers();
        showStep(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the queue on each resume so uploads that finished while the screen was away are
        // reflected.
        refreshSyncBanner();
    }

    /**
     * Every id looked up here must exist in fragment_inspection, because the setup code
     * dereferences the results without null checks.
     */
    private void bindViews(View v) {
        panel1 = v.findViewById(R.id.panel_step1);
        panel2 = v.findViewById(R.id.panel_step2);
        panel3 = v.findViewById(R.id.panel_step3);
        step1Label = v.findViewById(R.id.step_1);
        step2Label = v.findViewById(R.id.step_2);
        step3Label = v.findViewById(R.id.step_3);
        loading = v.findViewById(R.id.loading);

        growerSearch = v.findViewById(R.id.grower_search);
        growerList = v.findViewById(R.id.grower_list);
        selectedGrowerLabel = v.findViewById(R.id.selected_grower_label);
        stageList = v.findViewById(R.id.stage_list);
        syncBanner = v.findViewById(R.id.syncBanner);
        stageLabel = v.findViewById(R.id.stage_label);
        growerLabel = v.findViewById(R.id.grower_label);
        gpsValue = v.findViewById(R.id.gps_value);
        captureGps = v.findViewById(R.id.btn_capture_gps);
        submitBtn = v.findViewById(R.id.btn_submit);
        remarksInput = v.findViewById(R.id.remarks_input);
        questionsContainer = v.findViewById(R.id.questions_container);

        photosTitle = v.findViewById(R.id.photos_title);
        photosHint = v.findViewById(R.id.photos_hint);
        photosScroll = v.findViewById(R.id.photos_scroll);
        photosStrip = v.findViewById(R.id.photos_strip);
        takePhotoBtn = v.findViewById(R.id.btn_take_photo);
    }

    // ==================== Step 1 — select grower ====================

    private void setupStep1() {
        // The pick callback hands the tapped grower to onGrowerPicked.
        growerAdapter = new GrowerAdapter(this::onGrowerPicked);
        growerList.setLayoutManager(new LinearLayoutManager(requireContext()));
        growerList.setAdapter(growerAdapter);
        // An empty query loads the first growers before the user types anything.
        growerAdapter.submit(loadGrowers(""));

        growerSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int i, int c, int a) {}
            @Override public void onTextChanged(CharSequence s, int i, int b, int c) {}
            // Queries the local store synchronously on every edit; the list stays capped by
            // loadGrowers.
            @Override public void afterTextChanged(Editable s) {
                growerAdapter.submit(loadGrowers(s.toString()));
            }
        });
    }

    /**
     * A null query becomes "". A result of 120 growers is cut to the first 30 as a subList view,
     * which GrowerAdapter.submit then copies into its own list.
     */
    private List<User> loadGrowers(String query) {
        List<User> all = dataSync.getGrowers(query == null ? "" : query);
        // Cap the rendered list at 30 growers; searching narrows it further.
        if (all.size() > 30) return all.subList(0, 30);
        return all;
    }

    /**
     * Example: a grower whose uid is empty shows "Inspecting " plus the name alone, without the "·
     * ID" suffix.
     */
    private void onGrowerPicked(User grower) {
        this.selectedGrower = grower;
        selectedGrowerLabel.setText("Inspecting " + safeName(grower)
                + (TextUtils.isEmpty(grower.uid) ? "" : "  ·  ID " + grower.uid));
        // The panel switches before the fetch, so the spinner fetchStages may show is on the
        // visible panel.
        showStep(2);
        fetchStages();
    }

    // ==================== Step 2 — select stage ====================

    private void fetchStages() {
        // Offline-first: show the locally-cached InspectionType list
        // immediately, then refresh opportunistically when online.
        List<InspectionType> cached = dataSync.getCachedInspectionTypes();
        // Captured as final so the async callback knows whether an error must be surfaced or the
        // cached list already covers it.
        final boolean hasCache = !cached.isEmpty();
        if (hasCache) showStages(cached);
        loading.setVisibility(hasCache ? View.GONE : View.VISIBLE);
        // The request is sent even when a cache exists, so the stage list is refreshed whenever
        // the network answers.
        Api.apiCall().getInspectionTypes(utility.token()).enqueue(new Callback<InspectionResponse>() {
            @Override public void onResponse(Call<InspectionResponse> call, Response<InspectionResponse> resp) {
                loading.setVisibility(View.GONE);
                // A non-2xx response, a null body and an empty list are all treated as "no data",
                // so the cache is never overwritten with nothing.
                List<InspectionType> data = (resp.isSuccessful() && resp.body() != null)
                        ? resp.body().getData() : null;
                if (data == null || data.isEmpty()) {
                    if (!hasCache) toast("Couldn't load inspection stages.");
                    return;
                }
                // The fresh list is cached and then replaces the one on screen; stages are swapped
                // in place, unlike questions.
                dataSync.cacheInspectionTypes(data);
                showStages(data);
            }
            @Override public void onFailure(Call<InspectionResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Log.e(TAG, "getInspectionTypes failed", t);
                if (!hasCache) toast("No inspection stages saved yet. Connect once to download them.");
            }
        });
    }

    /**
     * A new adapter is built on every call; StageAdapter keeps the given list itself rather than a
     * copy.
     */
    private void showStages(List<InspectionType> stages) {
        stageAdapter = new StageAdapter(stages, this::onStagePicked);
        stageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        stageList.setAdapter(stageAdapter);
    }

    /**
     * Relies on selectedGrower being set, which holds because step 2 is reached only through
     * onGrowerPicked.
     */
    private void onStagePicked(InspectionType stage) {
        this.selectedStage = stage;
        stageLabel.setText(stage.getName());
        growerLabel.setText(safeName(selectedGrower)
                + (TextUtils.isEmpty(selectedGrower.uid) ? "" : "  ·  ID " + selectedGrower.uid));
        showStep(3);
        // Runs before fetchQuestions so the photo heading and hint reflect whether the new stage
        // requires photos.
        renderPhotos();
        fetchQuestions(stage.getID());
    }

    /**
     * Handlers are set once per view creation; they read whatever state is current at tap time.
     */
    private void setupStep3Handlers() {
        captureGps.setOnClickListener(v -> captureLocation());
        takePhotoBtn.setOnClickListener(v -> takePhoto());
        submitBtn.setOnClickListener(v -> submitInspection());
    }

    // ==================== Step 3 — questions + GPS ====================

    private void fetchQuestions(int typeId) {
        // Offline-first: serve the locally-cached per-type question list
        // immediately, then refresh opportunistically when online — a user at
        // step 3 with no signal can still fill the whole form.
        List<InspectionQuestion> cached = dataSync.getCachedInspectionQuestions(typeId);
        // Like stages, the cached list is shown at once and the spinner only appears when there is
        // nothing to show.
        final boolean hasCache = !cached.isEmpty();
        if (hasCache) {
            questions = cached;
            renderQuestions();
        }
        loading.setVisibility(hasCache ? View.GONE : View.VISIBLE);
        Api.apiCall().getInspectionQuestions(typeId, utility.token()).enqueue(new Callback<QuestionsResponse>() {
            @Override public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> resp) {
                loading.setVisibility(View.GONE);
                List<InspectionQuestion> data = (resp.isSuccessful() && resp.body() != null)
                        ? resp.body().getData() : null;
                // Unlike stages, an empty list is valid here and gets cached; only a missing body
                // counts as failure.
                if (data == null) {
                    if (!hasCache) toast("Couldn't load questions for this stage.");
                    return;
                }
                // The refreshed copy is stored even when it is not displayed, so the next visit to
                // this stage uses it.
                dataSync.cacheInspectionQuestions(typeId, data);
                if (hasCache) return;  // cached copy already on screen; don't yank it
                questions = data;
                renderQuestions();
            }
            @Override public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Log.e(TAG, "getInspectionQuestions failed", t);
                if (!hasCache) toast("These questions aren't saved on this device yet. Connect once to download them.");
            }
        });
    }

    /**
     * The map is cleared together with the views so answers are never read from rows of a previous
     * stage.
     */
    private void renderQuestions() {
        questionsContainer.removeAllViews();
        questionViews.clear();
        if (questions.isEmpty()) {
            TextView empty = new TextView(requireContext());
            empty.setText("No questions configured for this stage yet.");
            // Placeholder row for a stage with zero questions; submit then queues an empty answer
            // array.
            empty.setTextColor(getResources().getColor(R.color.ink_500));
            empty.setPadding(0, 16, 0, 16);
            questionsContainer.addView(empty);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (InspectionQuestion q : questions) {
            View row = inflater.inflate(R.layout.item_inspection_question, questionsContainer, false);
            TextView qText = row.findViewById(R.id.q_text);
            RadioGroup qYesNo = row.findViewById(R.id.q_yesno);
            EditText qInput = row.findViewById(R.id.q_text_input);

            // A null question text renders as blank, and only getMandatory() == 1 adds the
            // asterisk that marks a required answer.
            String label = q.getQuestion() == null ? "" : q.getQuestion();
            if (q.getMandatory() == 1) label += "  *";
            qText.setText(label);

            // A null type counts as OPENBOX. Uppercasing with Locale.US makes "yesno" match YESNO
            // in any device locale, and unknown types fall through to the free-text default.
            String type = q.getType() == null ? "OPENBOX" : q.getType().toUpperCase(Locale.US);
            switch (type) {
                case "YESNO":
                    qYesNo.setVisibility(View.VISIBLE);
                    qInput.setVisibility(View.GONE);
                    // Keyed by question id: if two questions share an id, the later row replaces
                    // the earlier one in the map.
                    questionViews.put(q.getID(), qYesNo);
                    break;
                case "MULTIPLECHOICE":
                    // Answered as free text.
                    qYesNo.setVisibility(View.GONE);
                    qInput.setVisibility(View.VISIBLE);
                    qInput.setHint("Choice…");
                    questionViews.put(q.getID(), qInput);
                    break;
                case "OPENBOX":
                default:
                    qYesNo.setVisibility(View.GONE);
                    qInput.setVisibility(View.VISIBLE);
                    qInput.setHint("Type answer…");
                    questionViews.put(q.getID(), qInput);
                    break;
            }
            // Rows are appended in the order of the questions list, which is also the order of the
            // submitted answers.
            questionsContainer.addView(row);
        }
    }

    // ==================== GPS ====================

    private void captureLocation() {
        // Without permission it asks and returns; onRequestPermissionsResult calls this method
        // again once the permission is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQ_LOCATION);
            return;
        }
        try {
            // getLastLocation returns the last cached fix and may be null when the device has none
            // yet, hence the retry toast.
            fused.getLastLocation().addOnSuccessListener(loc -> {
                if (loc != null) {
                    gpsLat = loc.getLatitude();
                    gpsLng = loc.getLongitude();
                    gpsCaptured = true;
                    // Five decimals, always with a dot because of Locale.US; for example
                    // 12.3456789 shows as 12.34568.
                    gpsValue.setText(String.format(Locale.US, "%.5f, %.5f", gpsLat, gpsLng));
                } else {
                    toast("No location fix yet — try again in a moment.");
                }
            }).addOnFailureListener(e -> {
                Log.e(TAG, "getLastLocation failed", e);
                toast("Couldn't read location: " + e.getLocalizedMessage());
            });
        } catch (SecurityException e) {
            Log.e(TAG, "SecurityException reading location", e);
        }
    }

    // ==================== Photos ====================

    /**
     * Nursery-stage inspections must carry at least one photo before they
     * can be submitted; for any other stage photos are optional.
     */
    private boolean photoRequired() {
        // No stage means no requirement. The stage code is checked first, then the name.
        if (selectedStage == null) return false;
        return mentionsNursery(selectedStage.getStage()) || mentionsNursery(selectedStage.getName());
    }

    private static boolean mentionsNursery(String text) {
        // A case-insensitive substring match, so "Nursery" and "NURSERIES" both match.
        return text != null && text.toLowerCase(Locale.US).contains("nurser");
    }

    private void takePhoto() {
        // Enforces the per-inspection cap before any permission prompt or camera launch.
        if (photos.size() >= MAX_PHOTOS) {
            toast("Up to " + MAX_PHOTOS + " photos per inspection.");
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Ends here; the permission callback launches the camera when the permission is
            // granted.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            return;
        }
        launchCamera();
    }

    /**
     * Creates the target file inside app-private storage and hands the camera a content Uri for
     * it. The authority string must match a FileProvider declared for the app, or getUriForFile
     * throws and the catch below shows the toast.
     */
    private void launchCamera() {
        try {
            File dir = new File(requireContext().getFilesDir(), "inspection_photos");
            // A failed mkdirs is turned into an exception so it takes the same error path as a
            // provider failure.
            if (!dir.exists() && !dir.mkdirs()) throw new Exception("Could not create photo folder");
            // Millisecond timestamps keep names distinct between successive captures.
            pendingPhoto = new File(dir, "inspection_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(requireContext(),
                    "com.evveza.ibuy.fileprovider", pendingPhoto);
            cameraLauncher.launch(uri);
        } catch (Exception e) {
            Log.e("InspectionFragment", "could not start camera", e);
            // Cleared so a stray result callback finds no file to attach.
            pendingPhoto = null;
            toast("Couldn't open the camera on this device.");
        }
    }

    /** Rebuild the thumbnail strip and the photos section heading/labels. */
    private void renderPhotos() {
        // Guards against calls made before bindViews has run.
        if (photosStrip == null) return;
        boolean required = photoRequired();
        photosTitle.setText(required ? "Photos  *" : "Photos");
        photosHint.setText(required
                ? "Required for nursery inspections: take at least one, up to " + MAX_PHOTOS + "."
                : "Optional. Up to " + MAX_PHOTOS + " photos.");
        // At MAX_PHOTOS (5) the button is disabled and its label reads "5 photos taken (maximum)".
        boolean full = photos.size() >= MAX_PHOTOS;
        takePhotoBtn.setEnabled(!full);
        takePhotoBtn.setText(full ? MAX_PHOTOS + " photos taken (maximum)"
                : (photos.isEmpty() ? "Take photo" : "Take another photo"));

        // The whole strip is rebuilt, so tile numbers and remove indexes are always current after
        // a removal.
        photosStrip.removeAllViews();
        photosScroll.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (int idx = 0; idx < photos.size(); idx++) {
            // Reuses the page-tile layout and its pageThumb, pageNumber and pageRemove ids.
            View tile = inflater.inflate(R.layout.item_registry_page, photosStrip, false);
            ImageView thumb = tile.findViewById(R.id.pageThumb);
            TextView pageNo = tile.findViewById(R.id.pageNumber);
            ImageView remove = tile.findViewById(R.id.pageRemove);

            // An effectively final copy of the loop index for the remove lambda.
            int i = idx;
            pageNo.setText(String.valueOf(idx + 1));
            thumb.setContentDescription("Inspection photo " + (idx + 1));
            // decodeThumb returns null on failure, which leaves the tile's image empty rather than
            // failing the render.
            thumb.setImageBitmap(decodeThumb(photos.get(idx)));
            remove.setContentDescription("Remove photo " + (idx + 1));
            remove.setOnClickListener(x -> removePhoto(i));
            photosStrip.addView(tile);
        }
    }

    /**
     * Ignores an out-of-range index, then deletes the file on disk and re-renders so later tiles
     * shift down by one number.
     */
    private void removePhoto(int idx) {
        if (idx < 0 || idx >= photos.size()) return;
        photos.remove(idx).delete();
        renderPhotos();
    }

    /**
     * inSampleSize 8 shrinks each side by 8, so a 4000x3000 photo decodes at 500x375. RGB_565 then
     * uses 2 bytes per pixel, about 375 KB. OutOfMemoryError is caught as well, so one bad file
     * cannot crash the strip.
     */
    private static Bitmap decodeThumb(File file) {
        try {
            // inSampleSize keeps the in-memory bitmap small enough for a tile.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 8;
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        } catch (Exception | OutOfMemoryError e) {
            Log.w("InspectionFragment", "thumbnail failed for " + file.getName(), e);
            return null;
        }
    }

    /** Remove unsubmitted photo files — on reset or destroy. */
    private void discardUnsubmittedPhotos() {
        // Deletes every listed file, then empties the list so a second call does nothing.
        for (File f : photos) f.delete();
        photos.clear();
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] perms, @NonNull int[] results) {
        super.onRequestPermissionsResult(code, perms, results);
        // Only the location request is handled, and only its first result is checked.
        if (code == REQ_LOCATION && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            captureLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Also removes a capture target whose camera result never came back.
        super.onDestroy();
        // Anything still on disk at this point was never submitted.
        discardUnsubmittedPhotos();
        if (pendingPhoto != null) pendingPhoto.delete();
    }

    // ==================== Submit ====================

    private Map<String, Object> answerEntry(InspectionQuestion q, String answer) {
        // LinkedHashMap keeps the key order stable in the serialized JSON. selectedStage must be
        // non-null here, which submitInspection checks before calling.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", String.valueOf(q.getID()));
        m.put("Type", q.getType());
        m.put("Stage", firstNonEmpty(q.getStage(), selectedStage.getStage()));
        m.put("answer", answer == null ? "" : answer);
        m.put("Deadline", nullToEmpty(selectedStage.getDeadline()));
        m.put("Question", q.getQuestion());
        m.put("Mandatory", String.valueOf(q.getMandatory()));
        m.put("Description", nullToEmpty(selectedStage.getDescription()));
        m.put("inspectionType", String.valueOf(selectedStage.getID()));
        m.put("inspectionTypeName", firstNonEmpty(q.getInspectionTypeName(), selectedStage.getName()));
        return m;
    }

    /**
     * Example: ("", "Nursery") gives "Nursery", and (null, null) gives "".
     */
    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? nullToEmpty(b) : a;
    }

    /**
     * Order: the selections are checked, then each answer is built, stopping at the first empty
     * mandatory answer; then the photo rule is checked, then the record is built and queued.
     * Nothing is written unless every check passes.
     */
    private void submitInspection() {
        if (selectedGrower == null || selectedStage == null) {
            toast("Pick a grower and an inspection stage first.");
            return;
        }

        List<Map<String, Object>> answers = new ArrayList<>();
        for (InspectionQuestion q : questions) {
            // A question without a rendered field reads as null, so a mandatory one blocks
            // submission.
            View field = questionViews.get(q.getID());
            String ans = readAnswer(q, field);
            if (q.getMandatory() == 1 && TextUtils.isEmpty(ans)) {
                toast("Please answer: " + q.getQuestion());
                return;
            }
            answers.add(answerEntry(q, ans));
        }

        if (photoRequired() && photos.isEmpty()) {
            toast("Take at least one photo. It is required for nursery inspections.");
            return;
        }

        // Device-local time; the same string is used for both record dates and every photo's
        // createdAt.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

        InspectionSubmit submit = new InspectionSubmit();
        // A random Ref gives each inspection its own key, which its photo rows point back to.
        submit.Ref = UUID.randomUUID().toString();
        // Prefer the grower's uid, else the nrc.
        submit.GrowerID = !TextUtils.isEmpty(selectedGrower.uid) ? selectedGrower.uid : selectedGrower.nrc;
        submit.InspectionDate = nowDate;
        submit.CreatedAt = nowDate;
        // Stored as "lat,lng" with Java's default double formatting, or "" when no fix was taken.
        submit.InspectionLocation = gpsCaptured ? (gpsLat + "," + gpsLng) : "";
        submit.InspectionType = selectedStage.getID();
        // Gson turns the list of maps into a JSON array string with one object per question.
        submit.QuestionData = new Gson().toJson(answers);
        submit.Remarks = remarksInput.getText() != null ? remarksInput.getText().toString() : "";

        // Queued photos ride in the same write as the record, linked by its Ref.
        List<InspectionPhoto> queuedPhotos = new ArrayList<>();
        // Each photo gets its own photoRef and keeps its absolute path, so the queue can read the
        // file later.
        for (File file : photos) {
            InspectionPhoto p = new InspectionPhoto();
            p.inspectionRef = submit.Ref;
            p.photoRef = UUID.randomUUID().toString();
            p.filePath = file.getAbsolutePath();
            p.fileName = file.getName();
            p.createdAt = nowDate;
            queuedPhotos.add(p);
        }
        // The list is cleared so the unsubmitted-exit cleanup never
        // deletes the queue's files.
        photos.clear();

        // Offline-first write: the submit is stored locally as pending and
        // uploaded by DataSync when a connection is available.
        dataSync.putData(submit, queuedPhotos);
        // The connectivity check only picks the message; the record is queued the same way in both
        // cases.
        toast(isOnline() ? "Inspection saved ✓"
                : "Inspection saved. It will upload when you have signal.");

        // Resets before the banner refresh so the new pending count is shown on a clean step 1.
        resetFlow();
        refreshSyncBanner();
    }

    // ==================== Sync banner ====================

    /**
     * Make the local write queue visible: rejected rows (server refused them)
     * show amber with a tap-for-detail dialog; otherwise a pending count with
     * tap-to-retry.
     */
    private void refreshSyncBanner() {
        // One message at most, in this priority: refused inspections, refused photos, pending
        // inspections, pending photos. With none of these the banner is hidden.
        if (syncBanner == null) return;
        List<InspectionSubmit> rejected = dataSync.getRejectedInspections();
        List<InspectionSubmit> pending = dataSync.getPendingInspections();
        if (!rejected.isEmpty()) {
            syncBanner.setText(rejected.size() == 1
                    ? "1 inspection was refused by the server. Tap for the reason."
                    : rejected.size() + " inspections were refused by the server. Tap for reasons.");
            syncBanner.setTextColor(ContextCompat.getColor(requireContext(), R.color.amber_700));
            // The dialog lists the rows read during this refresh, not the queue's state at tap
            // time.
            syncBanner.setOnClickListener(v -> showRejectionDetail(rejected));
            syncBanner.setVisibility(View.VISIBLE);
            return;
        }
        List<InspectionPhoto> rejectedPhotos = dataSync.getRejectedInspectionPhotos();
        if (!rejectedPhotos.isEmpty()) {
            syncBanner.setText(rejectedPhotos.size() == 1
                    ? "1 photo was refused by the server. Tap for the reason."
                    : rejectedPhotos.size() + " photos were refused by the server. Tap for reasons.");
            syncBanner.setTextColor(ContextCompat.getColor(requireContext(), R.color.amber_700));
            syncBanner.setOnClickListener(v -> showPhotoRejectionDetail(rejectedPhotos));
            syncBanner.setVisibility(View.VISIBLE);
            return;
        }
        if (!pending.isEmpty()) {
            syncBanner.setText(pending.size() == 1
                    ? "1 inspection waiting to upload."
                    : pending.size() + " inspections waiting to upload.");
            syncBanner.setTextColor(ContextCompat.getColor(requireContext(), R.color.ink_700));
            syncBanner.setOnClickListener(v -> {
                dataSync.syncInspections();
                toast("Trying to upload…");
            });
            syncBanner.setVisibility(View.VISIBLE);
            return;
        }
        // Read only when no inspection is refused or pending, so photo counts appear only after
        // inspections are clear.
        long queued = dataSync.countPendingInspectionPhotos();
        if (queued > 0) {
            syncBanner.setText(queued == 1
                    ? "1 inspection photo waiting to upload."
                    : queued + " inspection photos waiting to upload.");
            syncBanner.setTextColor(ContextCompat.getColor(requireContext(), R.color.ink_700));
            syncBanner.setOnClickListener(v -> {
                dataSync.syncInspectionPhotos();
                toast("Trying to upload…");
            });
            syncBanner.setVisibility(View.VISIBLE);
            return;
        }
        // The listener is removed along with the text so a hidden banner holds no stale action.
        syncBanner.setVisibility(View.GONE);
        syncBanner.setOnClickListener(null);
    }

    /**
     * The first 10 characters of InspectionDate are the yyyy-MM-dd part of the format used at
     * submit; shorter strings are kept whole. A blank SyncMessage falls back to a generic reason,
     * and the final trim drops the trailing blank lines.
     */
    private void showRejectionDetail(List<InspectionSubmit> rejected) {
        StringBuilder msg = new StringBuilder();
        for (InspectionSubmit s : rejected) {
            msg.append("• ")
               .append(s.InspectionDate == null ? "" : s.InspectionDate.substring(0, Math.min(10, s.InspectionDate.length())))
               .append(" — ")
               .append(s.SyncMessage != null && !s.SyncMessage.trim().isEmpty() ? s.SyncMessage.trim() : "Refused, no reason given.")
               .append("\n\n");
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("Refused inspections")
                .setMessage(msg.toString().trim())
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Same layout as showRejectionDetail, dated by each photo's createdAt.
     */
    private void showPhotoRejectionDetail(List<InspectionPhoto> rejected) {
        StringBuilder msg = new StringBuilder();
        for (InspectionPhoto p : rejected) {
            msg.append("• ")
               .append(p.createdAt == null ? "" : p.createdAt.substring(0, Math.min(10, p.createdAt.length())))
               .append(" — ")
               .append(p.SyncMessage != null && !p.SyncMessage.trim().isEmpty() ? p.SyncMessage.trim() : "Refused, no reason given.")
               .append("\n\n");
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("Refused photos")
                .setMessage(msg.toString().trim())
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Any exception while querying connectivity is reported as offline.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null && cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) { return false; }
    }

    /**
     * A YESNO group with no selection gives null. Text is trimmed, so whitespace-only input
     * becomes "", which counts as unanswered for mandatory questions.
     */
    private String readAnswer(InspectionQuestion q, View field) {
        if (field == null) return null;
        if (field instanceof RadioGroup) {
            int checked = ((RadioGroup) field).getCheckedRadioButtonId();
            if (checked == R.id.q_yes) return "yes";
            if (checked == R.id.q_no) return "no";
            return null;
        }
        if (field instanceof EditText) {
            Editable e = ((EditText) field).getText();
            return e == null ? "" : e.toString().trim();
        }
        return null;
    }

    // ==================== Reset / step chrome ====================

    private void resetFlow() {
        // selectedStage is nulled before renderPhotos, so the photo heading falls back to the
        // optional wording.
        selectedGrower = null;
        selectedStage = null;
        questions.clear();
        questionViews.clear();
        questionsContainer.removeAllViews();
        gpsCaptured = false;
        gpsValue.setText("Not captured");
        // Anything captured but never submitted is deleted here.
        discardUnsubmittedPhotos();
        renderPhotos();
        remarksInput.setText("");
        // Clearing the search fires the TextWatcher, which reloads the unfiltered grower list.
        growerSearch.setText("");
        showStep(1);
    }

    /**
     * Any value other than 1, 2 or 3 hides all three panels and greys every label.
     */
    private void showStep(int step) {
        boolean s1 = step == 1, s2 = step == 2, s3 = step == 3;
        panel1.setVisibility(s1 ? View.VISIBLE : View.GONE);
        panel2.setVisibility(s2 ? View.VISIBLE : View.GONE);
        panel3.setVisibility(s3 ? View.VISIBLE : View.GONE);
        int active = getResources().getColor(R.color.brand_700);
        int idle = getResources().getColor(R.color.ink_500);
        step1Label.setTextColor(s1 ? active : idle);
        step2Label.setTextColor(s2 ? active : idle);
        step3Label.setTextColor(s3 ? active : idle);
    }

    private void toast(String m) {
        // getContext rather than requireContext, so late async callbacks after detach show nothing
        // instead of throwing.
        Context c = getContext();
        if (c != null) Toast.makeText(c, m, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: first name "A" with an empty surname gives "A". With both empty, the plain name is
     * used, and with that empty too the result is "Grower"; a null user gives "—".
     */
    private static String safeName(User u) {
        if (u == null) return "—";
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(u.getFirstName())) sb.append(u.getFirstName());
        if (!TextUtils.isEmpty(u.getSurname())) sb.append(sb.length() > 0 ? " " : "").append(u.getSurname());
        if (sb.length() == 0 && !TextUtils.isEmpty(u.getName())) sb.append(u.getName());
        return sb.length() == 0 ? "Grower" : sb.toString();
    }

    private static String nullToEmpty(String s) { return s == null ? "" : s; }

    // ==================== Adapters ====================

    interface GrowerPick { void pick(User u); }
    /**
     * Callback for a stage row tap, implemented by onStagePicked.
     */
    interface StagePick { void pick(InspectionType t); }

    /**
     * Owns its own list, which submit replaces wholesale.
     */
    static class GrowerAdapter extends RecyclerView.Adapter<GrowerAdapter.VH> {
        private final List<User> data = new ArrayList<>();
        private final GrowerPick onPick;

        GrowerAdapter(GrowerPick onPick) { this.onPick = onPick; }

        /**
         * A null list empties the adapter; a full refresh is signalled because the whole list
         * changes.
         */
        void submit(List<User> list) {
            data.clear();
            if (list != null) data.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull @Override
        public VH onCreateViewHolder(@NonNull ViewGroup p, int vt) {
            View row = LayoutInflater.from(p.getContext()).inflate(R.layout.item_inspection_grower, p, false);
            return new VH(row);
        }

        /**
         * The meta line joins "ID uid" and the nrc with a dot separator, skipping whichever is
         * empty.
         */
        @Override
        public void onBindViewHolder(@NonNull VH h, int pos) {
            User u = data.get(pos);
            h.name.setText(safeName(u));
            StringBuilder sub = new StringBuilder();
            if (!TextUtils.isEmpty(u.uid)) sub.append("ID ").append(u.uid);
            if (!TextUtils.isEmpty(u.nrc)) sub.append(sub.length() > 0 ? "  ·  " : "").append(u.nrc);
            h.meta.setText(sub.toString());
            // The listener is re-set on each bind so a recycled row always reports the grower it
            // now shows.
            h.itemView.setOnClickListener(v -> onPick.pick(u));
        }

        @Override public int getItemCount() { return data.size(); }

        static class VH extends RecyclerView.ViewHolder {
            TextView name, meta;
            VH(@NonNull View v) {
                super(v);
                name = v.findViewById(R.id.g_name);
                meta = v.findViewById(R.id.g_meta);
            }
        }
    }

    /**
     * Holds the caller's list as given, so changes to that list show up here.
     */
    static class StageAdapter extends RecyclerView.Adapter<StageAdapter.VH> {
        private final List<InspectionType> data;
        private final StagePick onPick;

        StageAdapter(List<InspectionType> data, StagePick onPick) { this.data = data; this.onPick = onPick; }

        @NonNull @Override
        public VH onCreateViewHolder(@NonNull ViewGroup p, int vt) {
            View row = LayoutInflater.from(p.getContext()).inflate(R.layout.item_inspection_stage, p, false);
            return new VH(row);
        }

        @Override
        public void onBindViewHolder(@NonNull VH h, int pos) {
            InspectionType t = data.get(pos);
            h.name.setText(t.getName());
            StringBuilder sub = new StringBuilder();
            if (!TextUtils.isEmpty(t.getStage())) sub.append(t.getStage());
            // Example: stage "S1" with deadline "D" shows "S1 · by D"; with no stage, just "by D".
            if (!TextUtils.isEmpty(t.getDeadline())) sub.append(sub.length() > 0 ? "  ·  " : "").append("by ").append(t.getDeadline());
            h.meta.setText(sub.toString());
            h.itemView.setOnClickListener(v -> onPick.pick(t));
        }

        /**
         * A null list shows as zero rows.
         */
        @Override public int getItemCount() { return data == null ? 0 : data.size(); }

        static class VH extends RecyclerView.ViewHolder {
            TextView name, meta;
            VH(@NonNull View v) {
                super(v);
                // View ids come from item_inspection_stage.
                name = v.findViewById(R.id.s_name);
                meta = v.findViewById(R.id.s_meta);
            }
        }
    }
}
