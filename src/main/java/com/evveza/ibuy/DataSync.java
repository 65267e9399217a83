/*
 * Keeps an on-device ObjectBox store and the server in step, and answers local lookups and
 * allocation checks from that store. It covers growers, crops, contracts, banks, PAN details,
 * inputs, rainfall, inspections and their photos, grower documents and plot boundaries. Rows saved
 * on the device carry sync_status "Local". The upload paths post them and flip them to "Synced"
 * when the server accepts them, and park inputs, inspections, photos and plots as "Rejected" when
 * the server refuses them for good. refresh() starts every upload pass in a fixed order on one
 * background thread, then pulls the reference tables and the bulk dataset; applyBulkSync()
 * replaces Synced rows and keeps Local ones. Enqueued uploads share a static in-flight key set so
 * one row is not posted twice, and plot uploads check a second static set to drop answers for rows
 * edited while their post was out.
 */
package com.evveza.ibuy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evveza.ibuy.Models.ActiveSeason;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.Bank;
import com.evveza.ibuy.Models.Bank_;
import com.evveza.ibuy.Models.Club;
import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.Models.Contract_;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.Crop_;
import com.evveza.ibuy.Models.FarmBoundary;
import com.evveza.ibuy.Models.FarmBoundary_;
import com.evveza.ibuy.Models.Grade;
import com.evveza.ibuy.Models.Grower;
import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.Models.InputType;
import com.evveza.ibuy.Models.Input_;
import com.evveza.ibuy.Models.InspectionPhoto;
import com.evveza.ibuy.Models.InspectionPhoto_;
import com.evveza.ibuy.Models.InspectionQuestion;
import com.evveza.ibuy.Models.InspectionQuestion_;
import com.evveza.ibuy.Models.InspectionResponse;
import com.evveza.ibuy.Models.InspectionSubmit;
import com.evveza.ibuy.Models.InspectionSubmit_;
import com.evveza.ibuy.Models.InspectionType;
import com.evveza.ibuy.Models.PanDetails;
import com.evveza.ibuy.Models.PanDetails_;
import com.evveza.ibuy.Models.QuestionsResponse;
import com.evveza.ibuy.Models.Rainfall;
import com.evveza.ibuy.Models.Rainfall_;
import com.evveza.ibuy.Models.Region;
import com.evveza.ibuy.Models.Region_;
import com.evveza.ibuy.Models.RegistryUpload;
import com.evveza.ibuy.Models.RegistryUpload_;
import com.evveza.ibuy.Models.ResponseData;
import com.evveza.ibuy.Models.SalesFloor;
import com.evveza.ibuy.Models.SortCode;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.Models.User_;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each caller builds its own instance over the same store. The box and list fields belong to the
 * instance, while the executor, main-thread handler, both key sets and the BoxStore reference are
 * static, so every instance shares them and sees the same in-flight claims.
 */
public class DataSync {

    /**
     * Called when a background refresh finishes, on the main thread. success is true when the
     * pull from the server went through, false otherwise.
     */
    public interface SyncCallback { void onFinished(boolean success); }

    /**
     * Log tag used by most sync paths; several lookups and the grower registration log under "DB"
     * instead, and the grade download logs under "GradesDbg".
     */
    private static final String SYNC_TAG = "iBuySync";

    /** All sync (upload + download) work runs on this single thread. */
    private static final ExecutorService SYNC_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper, so posting a Runnable to it is how a result worked out on the sync
     * thread reaches a SyncCallback on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // Rows whose upload is currently in flight. A key is claimed before a write is sent and
    // released when its outcome settles, so an overlapping sweep skips the row instead of
    // posting it twice.
    private static final Set<String> UPLOADS_IN_FLIGHT = ConcurrentHashMap.newKeySet();

    // Ids of plots saved by putData() since the current boundary sweep began.
    private static final Set<Long> BOUNDARIES_EDITED = ConcurrentHashMap.newKeySet();

    /**
     * Set.add returns false when the key is already there, so only the first caller for a key goes
     * on. Keys look like "crop:" plus the row's store id, e.g. "crop:12". Each true result must be
     * matched by one releaseUpload; otherwise later sweeps skip that row for as long as the
     * process lives, because the set is static and held only in memory.
     */
    private static boolean claimUpload(String key) {
        if (UPLOADS_IN_FLIGHT.add(key)) return true;
        Log.d(SYNC_TAG, "skip " + key + ": upload already in flight");
        return false;
    }

    /**
     * Removing a key that is not in the set does nothing, so a release on a path where the claim
     * was already dropped has no effect.
     */
    private static void releaseUpload(String key) { UPLOADS_IN_FLIGHT.remove(key); }

    /** Fire-and-forget refresh. */
    public void refresh() { refresh(null); }

    /**
     * User-triggered refresh: first pushes every unsynced row up to the server, then pulls the full
     * current dataset down, then reports back on the main thread whether the pull succeeded. If
     * there is no connection it tells the user and reports failure without touching anything else.
     */
    public void refresh(SyncCallback callback) {
        // Connectivity is tested on the calling thread before anything is queued. Without a
        // connection the dialog is shown through utility and the callback is called directly on
        // the caller's thread, not through MAIN_HANDLER.
        ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // getActiveNetworkInfo() is read twice. A missing manager, no active network, or a network
        // that is not connected all count as offline.
        if (manager == null || manager.getActiveNetworkInfo() == null
                || !manager.getActiveNetworkInfo().isConnected()) {
            utility.generalDialog("You have no internet connection!");
            if (callback != null) callback.onFinished(false);
            return;
        }
        // The whole chain is one task on the single-thread executor. Plot, photo and document
        // drains queued by other calls wait until it returns, because that executor runs one task
        // at a time.
        SYNC_EXECUTOR.execute(() -> {
            try {
                // Push first so server edits made in another session converge with local ones.
                syncGrowers();     // register Local growers on the server (gets real UID back)
                syncCrops();       // then upload crops registered against those growers
                syncContracts();   // then upload contracts against those growers
                syncBanks();       // then upload bank details
                syncPanDetails();  // then upload PAN details
                // Inputs upload synchronously here so allocations reach the server before
                // getData() replaces the synced rows below.
                syncInputBlocking();
                // Then upload rainfall readings so edits made in another session converge.
                syncRainfallBlocking();
                // Then file queued grower documents.
                syncRegistryUploadsBlocking();
                // Then upload pending inspections.
                syncInspectionsBlocking();
                // Then file pending inspection photos under rows now known to be on the server.
                syncInspectionPhotosBlocking();
                // Then upload plot boundaries (plots wait on a crop registration that is still Local).
                syncBoundariesBlocking();
                // Then pull everything down
                syncGrades();
                // These reference downloads also enqueue and return at once. Each replaces its
                // cached table only when its own response carries a non-empty list, so a slow or
                // failed download leaves the old table in place.
                syncClubs();
                syncInputType();
                syncSortCodes();
                syncFloors();
                syncRegions();
                syncInspectionTypes();
                syncInspectionQuestions();
                // This pull executes its request on the sync thread, so team rainfall is stored
                // before getData() queues the bulk download.
                syncRainfallDown();
                // The callback goes to getData, so the reported boolean describes only the bulk
                // pull and its store transaction, not whether any upload above succeeded.
                getData(callback);
            } catch (Throwable t) {
                // Reached when a step lets a Throwable escape. getData has not been called in that
                // case, so this post is the only report the caller gets, and it still arrives on
                // the main thread.
                Log.e(SYNC_TAG, "refresh failed", t);
                if (callback != null) MAIN_HANDLER.post(() -> callback.onFinished(false));
            }
        });
    }

    /**
     * Quiet background counterpart of refresh(). Offline it returns with no dialog. Clubs download
     * only while the club table is empty. Rainfall and inspections use the enqueued posts. The
     * bulk pull runs only when no grower is stored. Inputs, documents and inspection photos are
     * not drained by this method.
     */
    public void syncData() {
        SYNC_EXECUTOR.execute(() -> {
            try {
                // Unlike refresh(), the connectivity test runs inside the task on the sync thread,
                // so the caller is not told when the device is offline.
                ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (manager == null || manager.getActiveNetworkInfo() == null
                        || !manager.getActiveNetworkInfo().isConnected()) return;

                syncGrowers();
                syncCrops();
                syncContracts();
                syncBanks();
                syncPanDetails();
                // A non-empty club table skips the club download here; refresh() downloads clubs
                // every time, and applyBulkSync replaces clubs when the bulk pull carries any.
                if (clubBox.isEmpty()) syncClubs();
                syncGrades();
                syncInputType();
                syncSortCodes();
                syncFloors();
                syncRegions();
                syncInspectionTypes();
                syncInspectionQuestions();
                syncRainfall();
                syncInspections();
                // Called directly rather than through syncBoundaries(), which would only queue a
                // second task to run after this one ends.
                syncBoundariesBlocking();

                // An empty grower table, as on a first run, is the only case in which this method
                // triggers the bulk pull; otherwise the stored growers are left as they are.
                if (userBox.isEmpty()) getData();
            } catch (Throwable t) {
                // Catching Throwable keeps a failure here from killing the process.
                Log.e(SYNC_TAG, "syncData failed", t);
            }
        });
    }

    /**
     * Used for the system connectivity service and to build the Utility that supplies the token,
     * season files and window flags.
     */
    Context context;
    Utility utility;
    /**
     * Result of the last sweep query for each table. Each list is overwritten on every call of its
     * sync method and read only inside that call; it stays null until the method first runs.
     */
    List<User> growers;
    List<Crop> crops;
    List<Contract> contracts;
    List<Bank> banks;
    List<PanDetails> pans;
    List<Input> inputs;

    /**
     * Overwritten by syncRainfall() on each sweep; the blocking and download rainfall paths use
     * their own local lists instead.
     */
    List<Rainfall> rainfall;

    /**
     * One box per entity type, all opened from the shared store in the constructor.
     */
    Box<User> userBox;
    Box<Crop> cropBox;
    Box<Contract> contractBox;
    Box<Club> clubBox;
    Box<Bank> bankBox;
    Box<PanDetails> panBox;
    Box<Input> inputBox;
    Box<Grade> gradeBox;
    Box<InputType> inputTypeBox;
    Box<SortCode> sortCodeBox;
    Box<SalesFloor> salesFloorBox;
    Box<Rainfall> rainfallBox;
    Box<Region> regionBox;
    Box<RegistryUpload> registryUploadBox;
    Box<InspectionType> inspectionTypeBox;
    Box<InspectionQuestion> inspectionQuestionBox;
    Box<InspectionSubmit> inspectionSubmitBox;
    Box<InspectionPhoto> inspectionPhotoBox;
    Box<FarmBoundary> boundaryBox;

    /**
     * Static, so every constructor call reassigns the one reference all instances share. The
     * transactional paths call runInTx on it.
     */
    private static BoxStore boxStore;

    /**
     * Creates a Utility for the given context and takes a box for each entity type from the store
     * returned by ObjectBox.get(). The row lists stay null until the matching sync method fills
     * them.
     */
    public DataSync(Context context) {
        this.context = context;
        utility = new Utility(context);
        // Ensure ObjectBox is initialised before we touch the store.
        ObjectBox.init(context);
        boxStore = ObjectBox.get();
        userBox = boxStore.boxFor(User.class);
        cropBox = boxStore.boxFor(Crop.class);
        contractBox = boxStore.boxFor(Contract.class);
        clubBox = boxStore.boxFor(Club.class);
        bankBox = boxStore.boxFor(Bank.class);
        panBox = boxStore.boxFor(PanDetails.class);
        inputBox = boxStore.boxFor(Input.class);
        gradeBox = boxStore.boxFor(Grade.class);
        inputTypeBox = boxStore.boxFor(InputType.class);
        sortCodeBox = boxStore.boxFor(SortCode.class);
        salesFloorBox = boxStore.boxFor(SalesFloor.class);
        rainfallBox = boxStore.boxFor(Rainfall.class);
        regionBox = boxStore.boxFor(Region.class);
        registryUploadBox = boxStore.boxFor(RegistryUpload.class);
        inspectionTypeBox = boxStore.boxFor(InspectionType.class);
        inspectionQuestionBox = boxStore.boxFor(InspectionQuestion.class);
        inspectionSubmitBox = boxStore.boxFor(InspectionSubmit.class);
        inspectionPhotoBox = boxStore.boxFor(InspectionPhoto.class);
        boundaryBox = boxStore.boxFor(FarmBoundary.class);

    }

    /**
     * Uploads are not attempted while offline; the rows stay Local and wait for the next
     * connected sync.
     */
    private boolean onlineForSync(String what) {
        // Same test as refresh(): a null manager, no active network or a disconnected one is
        // offline. The caller then returns before querying or posting anything, so pending rows
        // keep their status.
        ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        boolean online = manager != null && manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isConnected();
        // Logged at warning level so a sweep skipped for being offline shows up among the failures
        // rather than the routine debug lines.
        if (!online) Log.w(SYNC_TAG, what + ": SKIPPED \u2014 device is offline");
        return online;
    }

    /**
     * Posts every grower still marked Local. Each post only enqueues, so this returns before any
     * result is stored, and the rows stay Local until their callbacks run.
     */
    public void syncGrowers() {
        try {
            if (!onlineForSync("syncGrowers")) return;
            Query<User> userQuery = userBox.query(User_.sync_status.equal("Local")).build();
            growers = userQuery.find();
            userQuery.close();
            Log.d(SYNC_TAG, "syncGrowers: " + growers.size() + " local grower(s) to upload");
            // registerUser claims each row's key first, so a grower whose post from an earlier
            // sweep is still out is skipped here.
            for (User user : growers) {
                registerUser(user);
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncGrowers threw", e);
        }
    }

    /**
     * Same pattern as syncGrowers for crops. A crop accepted by the server queues a boundary drain
     * from postCrop's callback, so plots held back for that crop are sent next.
     */
    public void syncCrops() {
        try {
            if (!onlineForSync("syncCrops")) return;
            Query<Crop> cropQuery = cropBox.query(Crop_.sync_status.equal("Local")).build();
            crops = cropQuery.find();
            cropQuery.close();
            Log.d(SYNC_TAG, "syncCrops: " + crops.size() + " local crop(s) to upload");
            for (Crop crop : crops) {
                postCrop(crop);
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncCrops threw", e);
        }
    }

    /**
     * Enqueues a post for each Local contract. Accepted contracts flip to Synced in postContract's
     * callback; refused or failed ones stay Local and are picked up by the next sweep.
     */
    public void syncContracts() {
        try {
            if (!onlineForSync("syncContracts")) return;
            Query<Contract> contractQuery = contractBox.query(Contract_.sync_status.equal("Local")).build();
            contracts = contractQuery.find();
            contractQuery.close();
            Log.d(SYNC_TAG, "syncContracts: " + contracts.size() + " local contract(s) to upload");
            for (Contract contract : contracts) {
                postContract(contract);
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncContracts threw", e);
        }
    }

    /**
     * Enqueues a post for each Local bank row. Only an accepted response changes the row, so any
     * refusal leaves it Local and retried on the next sweep.
     */
    public void syncBanks() {
        try {
            if (!onlineForSync("syncBanks")) return;
            Query<Bank> bankQuery = bankBox.query(Bank_.sync_status.equal("Local")).build();
            banks = bankQuery.find();
            bankQuery.close();
            Log.d(SYNC_TAG, "syncBanks: " + banks.size() + " local bank(s) to upload");
            for (Bank bank : banks) {
                postBank(bank);
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncBanks threw", e);
        }
    }

    /**
     * Enqueues a post for each Local PAN record, with the same outcomes as the bank sweep: Synced
     * on acceptance, otherwise left Local.
     */
    public void syncPanDetails() {
        try {
            if (!onlineForSync("syncPanDetails")) return;
            Query<PanDetails> panDetailsQuery = panBox.query(PanDetails_.sync_status.equal("Local")).build();
            pans = panDetailsQuery.find();
            panDetailsQuery.close();
            Log.d(SYNC_TAG, "syncPanDetails: " + pans.size() + " local PAN record(s) to upload");
            for (PanDetails panDetails : pans) {
                postPanDetails(panDetails);
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncPanDetails threw", e);
        }
    }

    /**
     * Enqueued variant used by putData(Input) and putInputs(); refresh() uses syncInputBlocking
     * instead. Both claim the same "input:" keys, so neither sends a row whose post from the other
     * is still out.
     */
    public void syncInput() {
        try {
            if (!onlineForSync("syncInput")) return;
            Query<Input> inputQuery = inputBox.query(Input_.sync_status.equal("Local")).build();
            inputs = inputQuery.find();
            inputQuery.close();
            Log.d(SYNC_TAG, "syncInput: " + inputs.size() + " local input(s) to upload");
            for (Input input : inputs) {
                postInput(input);
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncInput threw", e);
        }
    }

    /** Synchronous counterpart of syncInput() — only ever called from SYNC_EXECUTOR. */
    private void syncInputBlocking() {
        try {
            if (!onlineForSync("syncInput")) return;
            Query<Input> inputQuery = inputBox.query(Input_.sync_status.equal("Local")).build();
            List<Input> rows = inputQuery.find();
            inputQuery.close();
            Log.d(SYNC_TAG, "syncInputBlocking: " + rows.size() + " local input(s) to upload");
            for (Input input : rows) {
                // Same duplicate guard as postInput: never re-post a row whose write is still settling.
                String key = "input:" + inputBox.getId(input);
                if (!claimUpload(key)) continue;
                try {
                    // execute() blocks the sync thread until the server answers, so this row is
                    // settled before the next one is sent and before refresh() moves on to the
                    // bulk pull.
                    retrofit2.Response<ApiResponse> response = Api.apiCall().postInput(input, utility.token()).execute();
                    // An accepted post stores the server's copy of the row through markSynced. A
                    // refusal with the REJECTED code parks the row. Any other outcome is only
                    // logged and the row stays Local.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        markSynced(input, response.body());
                        Log.d(SYNC_TAG, "syncInputBlocking OK -> Synced nrc=" + input.nrc);
                    } else if (!markRejectedIfFinal(input, response.body())) {
                        Log.w(SYNC_TAG, "syncInputBlocking FAILED nrc=" + input.nrc
                                + " httpCode=" + response.code());
                    }
                } catch (Exception e) { // includes IOException (offline) — row stays Local, retried next Sync
                    Log.w(SYNC_TAG, "syncInputBlocking network error nrc=" + input.nrc, e);
                } finally {
                    // Released in finally, so the key is freed whether the post was accepted,
                    // refused or threw.
                    releaseUpload(key);
                }
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncInputBlocking threw", e);
        }
    }

    /**
     * Posts one grower. On success it stores the server-assigned id as both uid and username and
     * marks the row Synced. The key stays claimed until a callback has stored or logged the
     * outcome, so a sweep in between skips the grower.
     */
    public void registerUser(User user) {
        String key = "grower:" + userBox.getId(user);
        if (!claimUpload(key)) return;
        try {
            // A row already registered by an earlier post is not sent again from a stale list.
            User stored = userBox.getId(user) != 0 ? userBox.get(userBox.getId(user)) : null;
            // This early exit releases the key itself, because no call is enqueued and so no
            // callback will do it.
            if (stored != null && "Synced".equals(stored.sync_status)) { releaseUpload(key); return; }
            Call<ApiResponse> responseCall = Api.apiCall().register(user, utility.token());
            responseCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Released only after the outcome is stored, so a sweep running meanwhile
                    // skips the row.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        // Server assigned the real grower id.
                        String realId = response.body().getGrowerId();
                        // A null, empty or "0" id leaves uid and username as they were, but the
                        // row is still marked Synced below.
                        if (realId != null && !realId.isEmpty() && !"0".equals(realId)) {
                            user.uid = realId;
                            user.setUsername(realId);
                        }
                        user.sync_status = "Synced";
                        // The object keeps the store id it was loaded with, so putting it back
                        // updates the existing row rather than adding a second grower.
                        userBox.put(user);

                        // Keep the live selectedGrower in sync so a same-session follow-up upload
                        // (e.g. crop right after registration) carries the real uid, and clear its
                        // Local flag.
                        User selected = Utility.selectedGrower;
                        // The match is by NRC, so the selected grower is updated only when it is
                        // the same person as the row just registered; a null NRC on either side
                        // skips the update.
                        if (selected != null && user.nrc != null && user.nrc.equals(selected.nrc)) {
                            selected.uid = user.uid;
                            selected.setUsername(user.getUsername());
                            selected.sync_status = "Synced";
                        }
                        Log.d("DB", "registerUser: synced NRC=" + user.nrc + " id=" + realId);
                    } else {
                        // The server's message is preferred. Without a body or a message the HTTP
                        // status is logged instead, e.g. "HTTP 500".
                        String msg = response.body() != null && response.body().getMessage() != null
                                ? response.body().getMessage()
                                : "HTTP " + response.code();
                        // Leave as Local — will retry on next sync
                        Log.w("DB", "registerUser: FAILED for NRC=" + user.nrc + " \u2014 " + msg);
                    }
                    releaseUpload(key); // claimed before enqueue; this callback is the outcome
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key); // claimed before enqueue; this callback is the outcome
                    // Leave as Local — will retry on next sync
                    Log.w("DB", "registerUser: network error for NRC=" + user.nrc, t);
                }
            });
        } catch (Exception e) {
            releaseUpload(key); // enqueue never happened, so there is no callback to clear it
            Log.e("DB", "registerUser: threw", e);
        }
    }

    /**
     * Enqueues one crop post. Unlike registerUser, each callback releases the key before storing
     * the outcome. An accepted crop queues a boundary sweep, because syncBoundariesBlocking holds
     * back a plot whose season crop is still Local.
     */
    public void postCrop(Crop crop) {
        Log.d(SYNC_TAG, "postCrop -> uploading crop nrc=" + crop.nrc + " season=" + crop.Season);
        String key = "crop:" + cropBox.getId(crop);
        if (!claimUpload(key)) return;
        try {
            Call<ApiResponse> responseCall = Api.apiCall().postCrop(crop, utility.token());
            responseCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    releaseUpload(key);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        crop.sync_status = "Synced";
                        cropBox.put(crop);
                        Log.d(SYNC_TAG, "postCrop OK -> Synced nrc=" + crop.nrc);
                        // Plots wait on their crop registration — queue the ones held back while
                        // this crop was still Local.
                        syncBoundaries();
                    } else {
                        // The log carries the HTTP code, the body's success flag and its message,
                        // so an HTTP 200 with success false can be told apart from a transport
                        // error.
                        Log.w(SYNC_TAG, "postCrop FAILED nrc=" + crop.nrc
                                + " httpCode=" + response.code()
                                + " success=" + (response.body() != null && response.body().isSuccess())
                                + " msg=" + (response.body() != null
                                        ? response.body().getMessage() : "null body"));
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key);
                    Log.w(SYNC_TAG, "postCrop NETWORK/PARSE ERROR nrc=" + crop.nrc, t);
                }
            });
        } catch (Exception e) {
            // Reached only when building or enqueuing the call throws. No callback will run, so
            // the key is freed here.
            releaseUpload(key);
            Log.e(SYNC_TAG, "postCrop threw nrc=" + crop.nrc, e);
        }
    }

    /**
     * Same shape as postCrop for contracts: the key is released first in each callback, an
     * accepted response marks the row Synced, and anything else leaves it Local for the next
     * sweep.
     */
    public void postContract(Contract contract) {
        Log.d(SYNC_TAG, "postContract -> uploading contract nrc=" + contract.nrc + " season=" + contract.Season);
        String key = "contract:" + contractBox.getId(contract);
        if (!claimUpload(key)) return;
        try {
            Call<ApiResponse> responseCall = Api.apiCall().postContract(contract, utility.token());
            responseCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    releaseUpload(key);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        contract.sync_status = "Synced";
                        contractBox.put(contract);
                        Log.d(SYNC_TAG, "postContract OK -> Synced nrc=" + contract.nrc);
                    } else {
                        Log.w(SYNC_TAG, "postContract FAILED nrc=" + contract.nrc
                                + " httpCode=" + response.code()
                                + " success=" + (response.body() != null && response.body().isSuccess())
                                + " msg=" + (response.body() != null
                                        ? response.body().getMessage() : "null body"));
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key);
                    Log.w(SYNC_TAG, "postContract NETWORK/PARSE ERROR nrc=" + contract.nrc, t);
                }
            });
        } catch (Exception e) {
            releaseUpload(key);
            Log.e(SYNC_TAG, "postContract threw nrc=" + contract.nrc, e);
        }
    }

    /**
     * Enqueues one bank post and marks the row Synced on acceptance. There is no Rejected state
     * for banks, so a refused row is posted again on every sweep.
     */
    public void postBank(Bank bank) {
        Log.d(SYNC_TAG, "postBank -> uploading bank nrc=" + bank.nrc);
        String key = "bank:" + bankBox.getId(bank);
        if (!claimUpload(key)) return;
        try {
            Call<ApiResponse> responseCall = Api.apiCall().postBank(bank, utility.token());
            responseCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    releaseUpload(key);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        bank.sync_status = "Synced";
                        bankBox.put(bank);
                        Log.d(SYNC_TAG, "postBank OK -> Synced nrc=" + bank.nrc);
                    } else {
                        Log.w(SYNC_TAG, "postBank FAILED nrc=" + bank.nrc
                                + " httpCode=" + response.code()
                                + " msg=" + (response.body() != null
                                        ? response.body().getMessage() : "null body"));
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key);
                    Log.w(SYNC_TAG, "postBank NETWORK/PARSE ERROR nrc=" + bank.nrc, t);
                }
            });
        } catch (Exception e) {
            releaseUpload(key);
            Log.e(SYNC_TAG, "postBank threw nrc=" + bank.nrc, e);
        }
    }

    /**
     * Enqueues one PAN post. Acceptance marks the row Synced; a refusal or network error only
     * logs, so the record stays Local.
     */
    public void postPanDetails(PanDetails panDetails) {
        Log.d(SYNC_TAG, "postPanDetails -> uploading PAN details nrc=" + panDetails.nrc);
        String key = "pan:" + panBox.getId(panDetails);
        if (!claimUpload(key)) return;
        try {
            Call<ApiResponse> responseCall = Api.apiCall().postPanDetails(panDetails, utility.token());
            responseCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    releaseUpload(key);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        panDetails.sync_status = "Synced";
                        panBox.put(panDetails);
                        Log.d(SYNC_TAG, "postPanDetails OK -> Synced nrc=" + panDetails.nrc);
                    } else {
                        Log.w(SYNC_TAG, "postPanDetails FAILED nrc=" + panDetails.nrc
                                + " httpCode=" + response.code()
                                + " msg=" + (response.body() != null
                                        ? response.body().getMessage() : "null body"));
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key);
                    Log.w(SYNC_TAG, "postPanDetails NETWORK/PARSE ERROR nrc=" + panDetails.nrc, t);
                }
            });
        } catch (Exception e) {
            releaseUpload(key);
            Log.e(SYNC_TAG, "postPanDetails threw nrc=" + panDetails.nrc, e);
        }
    }

    /**
     * Enqueued upload of one input, with the same outcomes as syncInputBlocking. Acceptance goes
     * through markSynced, a REJECTED code through markRejectedIfFinal, and anything else leaves
     * the row Local.
     */
    public void postInput(Input input) {
        Log.d(SYNC_TAG, "postInput -> uploading input nrc=" + input.nrc + " name=" + input.InputName);
        String key = "input:" + inputBox.getId(input);
        if (!claimUpload(key)) return;
        try {
            Call<ApiResponse> responseCall = Api.apiCall().postInput(input, utility.token());
            responseCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    releaseUpload(key);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        markSynced(input, response.body());
                        Log.d(SYNC_TAG, "postInput OK -> Synced nrc=" + input.nrc);
                    } else if (!markRejectedIfFinal(input, response.body())) {
                        Log.w(SYNC_TAG, "postInput FAILED nrc=" + input.nrc
                                + " httpCode=" + response.code()
                                + " msg=" + (response.body() != null
                                        ? response.body().getMessage() : "null body"));
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key);
                    // Leave as Local — will retry on next sync
                    Log.w(SYNC_TAG, "postInput NETWORK/PARSE ERROR nrc=" + input.nrc, t);
                }
            });
        } catch (Exception e) {
            releaseUpload(key);
            Log.e(SYNC_TAG, "postInput threw nrc=" + input.nrc, e);
        }
    }

    /**
     * A null or empty status returns every grower. Otherwise the status match ignores case, so
     * "local" finds rows stored as "Local". A query failure yields an empty list.
     */
    public List<User> getGrowersByStatus(String status) {
        try {
            if (status == null || status.isEmpty()) return userBox.getAll(); // Return everything if no status param
            return userBox.query().equal(User_.sync_status, status, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find(); // Return result based on status requested/passed
        } catch (Exception e) {
            Log.e("DB", "getGrowersByStatus failed", e);
            return new ArrayList<>();
        }
    }

    /** Canonical form of an NRC / id matching key: slashes become dashes, trimmed. */
    public static String normId(String id) {
        // For example " 12/34/5 " becomes "12-34-5". A null becomes an empty string, so callers
        // can compare keys without a null check.
        return id == null ? "" : id.replace("/", "-").trim();
    }

    /** Distinct NRC (and UID) keys present in a table, slash/dash-normalised. */
    private <T> Set<String> collectIds(Box<T> box, Property<T> nrc, Property<T> uid) {
        // A HashSet, so a key present in many rows, or in both columns, appears once.
        HashSet<String> s = new HashSet<>();
        try {
            Query<T> q = box.query().build();
            // Reads the whole NRC column through one property query. Null and empty values are
            // dropped and the rest normalised, so "1/2" and "1-2" count as one key.
            String[] a = q.property(nrc).findStrings();
            if (a != null) for (String v : a) if (v != null && !v.isEmpty()) s.add(normId(v));
            // The uid column is optional; when given, its values go into the same set, so a grower
            // can be found by either NRC or grower id.
            if (uid != null) {
                String[] b = q.property(uid).findStrings();
                if (b != null) for (String v : b) if (v != null && !v.isEmpty()) s.add(normId(v));
            }
            // The query is closed after both property reads, because both reuse it; a failure in
            // either read leaves the set holding what was collected before it.
            q.close();
        } catch (Throwable t) { Log.e(SYNC_TAG, "collectIds failed", t); }
        return s;
    }

    /**
     * Each returns the normalised keys of growers with at least one row in that table, taken from
     * the table's NRC column and its grower-id column.
     */
    public Set<String> idsWithCrops()     { return collectIds(cropBox,     Crop_.nrc,     Crop_.UID); }
    public Set<String> idsWithContracts() { return collectIds(contractBox, Contract_.nrc, Contract_.GrowerID); }
    public Set<String> idsWithBanks()     { return collectIds(bankBox,     Bank_.nrc,     Bank_.GrowerID); }
    public Set<String> idsWithInputs()    { return collectIds(inputBox,    Input_.nrc,    Input_.GrowerID); }

    /**
     * Matches the NRC in dash form or the uid exactly, ignoring case, or a substring of any name
     * or phone field. An empty filter falls back to getGrowersByStatus, and a non-empty status
     * adds a status condition to the builder after the OR chain.
     */
    public List<User> searchGrowers(String filter, String status) {
        try {
            if (filter == null || filter.isEmpty()) return getGrowersByStatus(status);
            // The NRC test uses the dash form, e.g. "123/45/6" is compared as "123-45-6"; the uid
            // and text conditions use the filter as typed.
            String nrcTest = filter.replace("/", "-");
            QueryBuilder<User> queryBuilder = userBox.query();
            queryBuilder.equal(User_.nrc, nrcTest, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.equal(User_.uid, filter, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.Name, filter, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.FirstName, filter, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.Surname, filter, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.MiddleName, filter, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.Phone, filter, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            if (status != null && !status.isEmpty()) {
                queryBuilder.equal(User_.sync_status, status, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            }
            Query<User> query = queryBuilder.build();
            List<User> user = query.find();
            query.close();
            return user;
        } catch (Exception e) {
            Log.e("DB", "searchGrowers failed", e);
            return new ArrayList<>();
        }
    }

    /**
     * Same matching as searchGrowers without a status condition. An empty search returns every
     * grower, and a query failure returns the empty list created at the start.
     */
    public List<User> getGrowers(String searchString) {
        List<User> user = new ArrayList<>();
        try {
            if (searchString == null || searchString.isEmpty()) return userBox.getAll();

            String nrcTest = searchString.replace("/", "-");
            QueryBuilder<User> queryBuilder = userBox.query();
            queryBuilder.equal(User_.nrc, nrcTest, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.equal(User_.uid, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.Name, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.FirstName, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.Surname, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.MiddleName, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            queryBuilder.or();
            queryBuilder.contains(User_.Phone, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);

            Query<User> query = queryBuilder.build();
            user = query.find();
            query.close();

            return user;
        } catch (Exception e) {
            Log.e("DB", "getGrowers failed", e);
        }
        return user;
    }

    /**
     * An empty search returns every crop. Otherwise the NRC in dash form or the UID must match,
     * ignoring case, or the text must appear in crop, variety or season.
     */
    public List<Crop> getAllCrops(String searchString) {
        List<Crop> crop = new ArrayList<>();
        try {
            if (searchString == null || searchString.isEmpty())
                return cropBox.getAll();
            else {
                String nrcTest = searchString.replace("/", "-");
                QueryBuilder<Crop> qb = cropBox.query();
                qb.equal(Crop_.nrc, nrcTest, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                qb.or(); qb.equal(Crop_.UID, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                qb.or(); qb.contains(Crop_.Crop, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                qb.or(); qb.contains(Crop_.Variety, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                qb.or(); qb.contains(Crop_.Season, searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query<Crop> query = qb.build();
                crop = query.find();
                query.close();
                return crop;
            }
        } catch (Exception e) {
            Log.e("DB", "getAllCrops failed", e);
        }
        return crop;
    }

    /**
     * With no search text only Local contracts are listed, not every contract. Search text matches
     * NRC or grower id exactly, or appears in any of the other listed fields.
     */
    public List<Contract> getContracts(String searchString) {
        List<Contract> contract = new ArrayList<>();
        try {
            Query<Contract> query;
            if (searchString == null || searchString.isEmpty()) query = contractBox.query(Contract_.sync_status.equal("Local")).build();
            else {
                String nrcTest = searchString.replace("/", "-");
                query = contractBox.query(
                        Contract_.nrc.equal(nrcTest).or(Contract_.GrowerID.equal(searchString)) // search grower id
                                .or(Contract_.Crop.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search crop
                                .or(Contract_.Hectarage.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search hectarage
                                .or(Contract_.tbznumber.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by contract number
                                .or(Contract_.Season.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by season
                                .or(Contract_.tpin.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by tpin
                                .or(Contract_.Status.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by status
                                .or(Contract_.CreatedAt.contains(searchString))
                ).build();
            }
            contract = query.find();
            query.close();
        } catch (Exception e) {
            Log.e("DB", "Error querying user", e);
        }
        return contract;
    }

    /**
     * Like getContracts for inputs: an empty search lists only Local rows. On a query failure the
     * result is null rather than an empty list, so callers have to allow for null.
     */
    public List<Input> getInput(String searchString) {
        List<Input> input = null;
        try {
            Query<Input> query;
            if (searchString == null || searchString.isEmpty())
                query = inputBox.query(Input_.sync_status.equal("Local")).build();
            else {
                String nrcTest = searchString.replace("/", "-");
                query = inputBox.query(
                        Input_.nrc.equal(nrcTest).or(Input_.GrowerID.equal(searchString)) // search grower id
                                .or(Input_.InputName.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search Input
                                .or(Input_.Season.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by season
                                .or(Input_.Unit.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by Unit
                                .or(Input_.Status.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by Status
                                .or(Input_.DateAssigned.contains(searchString, QueryBuilder.StringOrder.CASE_INSENSITIVE)) // search by DateAssigned
                ).build();
            }

            input = query.find();
            query.close();
        } catch (Exception e) {
            Log.e("DB", "Error querying user", e);
        }
        return input;
    }

    /**
     * Returns the Name of each cached club. An empty table yields an empty list, and a club with a
     * null Name adds null.
     */
    public ArrayList<CharSequence> getClubs() {
        List<Club> club = new ArrayList<>();
        ArrayList<CharSequence> result = new ArrayList<>();
        club = clubBox.getAll();
        if (!club.isEmpty()) {
            for (Club item : club) {
                result.add(item.Name);
            }
        }
        return result;
    }

    /**
     * Stores the grower and, when it is marked Local, sweeps every Local grower, not only this
     * one; a grower saved with any other status is stored without an upload.
     */
    public void putData(User users) {
        userBox.put(users);
        // A grower registered locally is pushed up straight away.
        if (users != null && "Local".equals(users.sync_status)) syncGrowers();
    }

    /**
     * Each save sweeps every Local contract on the calling thread; the store query runs there,
     * while the network work is enqueued.
     */
    public void putData(Contract contract) {
        contractBox.put(contract);
        syncContracts();
    }

    /**
     * Each save sweeps every Local crop; crops accepted by that sweep then trigger a boundary
     * drain.
     */
    public void putData(Crop crops) {
        cropBox.put(crops);
        syncCrops();
    }

    /**
     * Club rows are stored without any upload; syncClubs uses this to refill the table one row at
     * a time.
     */
    public void putData(Club club) {
        clubBox.put(club);
    }

    /**
     * Each save triggers a sweep of every Local bank row, so older unsent rows go up together with
     * this one.
     */
    public void putData(Bank bank) {
        bankBox.put(bank);
        syncBanks();
    }

    /**
     * Each save triggers a sweep of every Local PAN record.
     */
    public void putData(PanDetails panDetails) {
        panBox.put(panDetails);
        syncPanDetails();
    }

    /**
     * Each save triggers the enqueued input sweep, which claims the same keys as the blocking
     * sweep.
     */
    public void putData(Input input) {
        inputBox.put(input);
        syncInput();
    }

    /** Server error code from a response, trimmed and upper-cased; null if absent. */
    private static String errorCode(ApiResponse body) {
        // A null body, a null code or a blank code gives null; otherwise " rejected " becomes
        // "REJECTED". Locale.US keeps the upper-casing independent of the device language.
        String c = body != null ? body.getCode() : null;
        return (c == null || c.trim().isEmpty()) ? null : c.trim().toUpperCase(Locale.US);
    }

    /** Code meaning the server will refuse this row every time it is sent. */
    private static final String CODE_REJECTED = "REJECTED";

    /**
     * Park a row the server will never accept. It stays in the table but leaves the sync sweep.
     * Returns true when the row was settled this way.
     */
    private boolean markRejectedIfFinal(Input input, ApiResponse body) {
        // Any code other than REJECTED, including null, returns false at once and leaves the row
        // untouched for the caller to log.
        String code = errorCode(body);
        if (!CODE_REJECTED.equals(code)) return false;
        input.sync_status = "Rejected";
        // body cannot be null here, because a null body gives a null code and returns above. The
        // server's message is kept on the row so it can be shown beside the refused input.
        input.SyncMessage = body.getMessage();
        try {
            inputBox.put(input);
            Log.w(SYNC_TAG, "postInput REJECTED " + code + " nrc=" + input.nrc);
        } catch (Exception e) {
            Log.e(SYNC_TAG, "postInput: couldn't mark rejected nrc=" + input.nrc, e);
        }
        // Returns true even when the put failed, so the caller logs no second failure; the object
        // is marked Rejected in memory either way.
        return true;
    }

    /**
     * Drop a refused row. Only Rejected rows can be deleted — anything else still belongs
     * to the sync pipeline.
     */
    public boolean deleteRejectedInput(Input input) {
        // A null input or any status other than Rejected returns false without touching the store,
        // so Local and Synced rows cannot be removed through this method.
        if (input == null || !"Rejected".equals(input.sync_status)) return false;
        try {
            inputBox.remove(input);
            return true;
        } catch (Exception e) {
            Log.e(SYNC_TAG, "deleteRejectedInput failed nrc=" + input.nrc, e);
            return false;
        }
    }

    /**
     * Mark an uploaded input Synced, taking the server's copy of its fields when the response
     * carries one in data.
     */
    private void markSynced(Input input, ApiResponse body) {
        // The data element may be absent. Only a JSON object is read, so an array or a primitive
        // in data leaves the local fields as they were.
        JsonElement data = body != null ? body.getDataJson() : null;
        if (data != null && data.isJsonObject()) {
            try {
                // Gson maps the object onto a fresh Input; fields missing from the JSON come back
                // unset, which is why most of the copies below are guarded.
                Input server = new Gson().fromJson(data, Input.class);
                if (server.Season != null) input.Season = server.Season;
                if (server.InputName != null) input.InputName = server.InputName;
                if (server.InventoryCode != null) input.InventoryCode = server.InventoryCode;
                // Quantity is only taken when the server actually sent it.
                if (data.getAsJsonObject().has("Quantity")) input.Quantity = server.Quantity;
                if (server.Unit != null) input.Unit = server.Unit;
                // These three are copied unguarded, so a server copy without them clears the local
                // values.
                input.AssignedBy = server.AssignedBy;
                input.DateAssigned = server.DateAssigned;
                input.Status = server.Status;
                Log.w(SYNC_TAG, "postInput: server already had " + input.InputName
                        + " for nrc=" + input.nrc + "; took the server's copy (" + input.Quantity + ")");
            } catch (Exception e) {
                Log.w(SYNC_TAG, "postInput: couldn't read server copy nrc=" + input.nrc, e);
            }
        }
        // Runs whether or not a server copy was read, so an accepted post always ends Synced with
        // no message.
        input.sync_status = "Synced";
        input.SyncMessage = null;
        inputBox.put(input);
    }

    /** Store a batch of inputs locally, then try to upload them. */
    public void putInputs(List<Input> inputs) {
        // A null or empty batch does nothing. Otherwise the whole batch is stored in one put, and
        // then a single sweep uploads every Local input.
        if (inputs == null || inputs.isEmpty()) return;
        inputBox.put(inputs);
        syncInput();
    }

    /**
     * Admission gate for input allocation: the grower must have an approved crop registration
     * and an approved contract for the current season. Returns null when allocation is
     * permitted, otherwise a user-facing reason.
     */
    public String inputAllocationBlockReason(User grower) {
        // A null grower is refused here; otherwise the uid and NRC go to the key-pair form.
        if (grower == null) return "No grower selected.";
        return inputAllocationBlockReason(grower.uid, grower.nrc);
    }

    /** Key-pair form for callers that hold only the uid / NRC. */
    @SuppressWarnings("DataFlowIssue")
    public String inputAllocationBlockReason(String uid, String nrc) {
        // A blank uid falls back to the NRC as the lookup key, e.g. uid "" with NRC "1-2-3" looks
        // everything up under "1-2-3".
        String holderUid = uid == null || uid.trim().isEmpty() ? nrc : uid;
        if (holderUid == null || holderUid.trim().isEmpty())
            return "No grower identified \u2014 enter the grower's NRC before allocating inputs.";
        // The season comes from the "current_season" file that applyBulkSync writes from the
        // server's active season; until a bulk pull has stored one, no allocation is allowed.
        String year = utility.readFile("current_season");
        if (year == null || year.trim().isEmpty())
            return "This device doesn't know the current season yet. Sync, then try again.";
        final String curSeason = year.trim();

        // Gate 1 — Crop Registration approved for the current season. Look up by uid, then by nrc.
        Crop crop = findCropForSeason(holderUid, nrc, curSeason);
        // getCrop normalises slashes to dashes and ignores season, so the crop found here can
        // belong to an older season and is then caught by the season check below.
        if (crop == null) crop = getCrop(holderUid); if (crop == null && nrc != null && !nrc.trim().isEmpty()) crop = getCrop(nrc);
        // A crop for the current season is looked up first. Only when none exists is the first
        // match by holder key, then by NRC, checked against the season.
        if (crop == null)
            return "This grower has no crop registration on file. Register a crop before allocating inputs.";
        // A fallback crop from another season stops here with a message naming that season, e.g.
        // current season "B" and a crop on file for "A" reports both.
        if (crop.Season == null || !curSeason.equals(crop.Season.trim()))
            return "This grower has no crop registration for season " + curSeason + " on this device"
                    + (crop.Season != null && !crop.Season.trim().isEmpty() ? " (the one on file is for " + crop.Season.trim() + ")" : "")
                    + ". Sync, and register a crop for this season before allocating inputs.";
        // A blank registration status counts as unverifiable rather than unapproved, so the
        // message asks for a sync instead of naming a status.
        if (crop.CropRegStatus == null || crop.CropRegStatus.trim().isEmpty())
            return "This grower's crop registration approval can't be verified on this device. Sync, then try again.";
        // Ignores case and surrounding spaces, so " approved " passes as well as "APPROVED".
        if (!"APPROVED".equalsIgnoreCase(crop.CropRegStatus.trim()))
            return "This grower's season " + curSeason + " crop registration is " + crop.CropRegStatus.trim()
                    + ", not approved. Inputs can only be allocated against an approved registration.";

        // Gate 2 — Contract approved for the current season.
        Contract contract = findContractForSeason(holderUid, curSeason); if (contract == null && nrc != null && !nrc.trim().isEmpty()) contract = findContractForSeason(nrc, curSeason);
        // The contract lookup mirrors the crop one: a season match by holder key, then by NRC, and
        // only then the first contract for either key whatever its season.
        if (contract == null) contract = getContract(holderUid); if (contract == null && nrc != null && !nrc.trim().isEmpty()) contract = getContract(nrc);
        if (contract == null)
            return "This grower has no contract on file. A contract must be approved before allocating inputs.";
        if (contract.Season == null || !curSeason.equals(contract.Season.trim()))
            return "This grower has no contract for season " + curSeason + " on this device"
                    + (contract.Season != null && !contract.Season.trim().isEmpty() ? " (the one on file is for " + contract.Season.trim() + ")" : "")
                    + ". Sync, and ensure a contract for this season is approved before allocating inputs.";
        if (contract.Status == null || contract.Status.trim().isEmpty())
            return "This grower's contract approval can't be verified on this device. Sync, then try again.";
        // Contracts compare against "Approved" and crops against "APPROVED"; both comparisons
        // ignore case, so either spelling passes.
        if (!"Approved".equalsIgnoreCase(contract.Status.trim()))
            return "This grower's season " + curSeason + " contract is " + contract.Status.trim()
                    + ", not approved. Inputs can only be allocated against an approved contract.";

        // Reached only after both the crop and the contract are found for the current season and
        // approved.
        return null; // permitted
    }

    /** Input phase derived from the catalogue ItemGroup; any other group is not phase-gated. */
    private enum InputPhase {
        /**
         * Each label is the word used in the block message, e.g. "is a field input".
         */
        NURSERY("nursery"), FIELD("field"), BARN("barn");
        final String label;
        InputPhase(String label) { this.label = label; }
    }

    /**
     * Classifies by substring of the lower-cased ItemGroup, tested in the order nursery, field,
     * barn, so a group containing both "nursery" and "field" counts as nursery, and "nurser" also
     * matches "Nurseries".
     */
    private InputPhase phaseOf(InputType type) {
        String g = type == null || type.ItemGroup == null
                ? "" : type.ItemGroup.trim().toLowerCase(Locale.US);
        if (g.isEmpty()) return null;
        if (g.contains("nurser")) return InputPhase.NURSERY;
        if (g.contains("field"))  return InputPhase.FIELD;
        if (g.contains("barn"))   return InputPhase.BARN;
        return null; // unknown group: ungated
    }

    /**
     * Reads the matching window flag through utility; the default branch is not reached for the
     * three constants defined.
     */
    private boolean phaseOpen(InputPhase p) {
        switch (p) {
            case NURSERY: return utility.nurseryOpen();
            case FIELD:   return utility.fieldOpen();
            case BARN:    return utility.barnOpen();
            default:      return true;
        }
    }

    /**
     * Window admission gate: anytime requests always pass; otherwise the season's input window
     * and then the item's phase window must be open. null = allocation permitted; otherwise a
     * user-facing reason.
     */
    public String inputWindowBlockReason(InputType type) {
        // Anytime items skip both windows. A null type skips this check and then faces the general
        // window under the generic label.
        if (type != null && type.isAnytimeRequest()) return null;
        String label = (type != null && type.InventoryName != null && !type.InventoryName.trim().isEmpty())
                ? "\"" + type.InventoryName.trim() + "\"" : "This input";
        // The season-wide input window is tested first, so a closed input window is reported even
        // when the item's own phase window is open.
        if (!utility.inputsOpen())
            return label + " can only be allocated while the season's input distribution window is open.";
        InputPhase p = phaseOf(type);
        // A null phase, from a blank or unrecognised ItemGroup, passes as soon as the input window
        // is open.
        if (p != null && !phaseOpen(p))
            return label + " is a " + p.label + " input, so it can only be allocated while the "
                    + p.label + " window is open.";
        return null;
    }

    public void putData(Grade grade) {
        gradeBox.put(grade);
    }

    /** Cache an InputType definition returned by the server. */
    public void putData(InputType inputType) {
        inputTypeBox.put(inputType);
    }

    /**
     * Enqueues a club download with no connectivity test. A non-empty list empties the table and
     * refills it row by row through putData(Club); failures and empty lists are dropped without
     * logging.
     */
    public void syncClubs() {
        try {
            Call<ApiResponse> call = Api.apiCall().getClubs(utility.token());
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        List<Club> clubs = response.body().getClubs();
                        if (clubs != null && !clubs.isEmpty()) {
                            clubBox.removeAll();
                            for (Club v : clubs) putData(v);
                        }
                    }
                }
                @Override public void onFailure(Call<ApiResponse> call, Throwable t) {}
            });
        } catch (Exception ignored) {}
    }

    /** Download the grade table and replace the cached one. */
    public void syncGrades() {
        try {
            // The grade table is emptied and refilled only when a non-empty list arrives, so a
            // failed or empty response keeps the cached grades.
            Call<ApiResponse> call = Api.apiCall().getGrades(null, utility.token());
            call.enqueue(new Callback<ApiResponse>() {
                @Override public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    ApiResponse body = response.body();
                    List<Grade> grades = (response.isSuccessful() && body != null) ? body.getGrades() : null;
                    Log.d("GradesDbg", "syncGrades: http=" + response.code()
                            + " success=" + (body != null && body.isSuccess())
                            + " message=" + (body != null ? body.getMessage() : "null")
                            + " gradesCount=" + (grades == null ? "null" : grades.size()));
                    if (grades != null && !grades.isEmpty()) {
                        gradeBox.removeAll();
                        gradeBox.put(grades);
                    }
                }
                @Override public void onFailure(Call<ApiResponse> call, Throwable t) {
                    Log.w("GradesDbg", "syncGrades: network/parse error", t);
                }
            });
        } catch (Exception ignored) {}
    }

    // ── Inspections: download (pull + cache) ──────────────────────────────────

    /** Download the inspection types and replace the cached ones. */
    public void syncInspectionTypes() {
        // Same replace-only-on-data rule as the grade download: the inspection types are swapped
        // only for a non-empty list.
        try {
            Call<InspectionResponse> call = Api.apiCall().getInspectionTypes(utility.token());
            call.enqueue(new Callback<InspectionResponse>() {
                @Override public void onResponse(Call<InspectionResponse> call, Response<InspectionResponse> response) {
                    InspectionResponse body = response.body();
                    List<InspectionType> types = (response.isSuccessful() && body != null) ? body.getData() : null;
                    Log.d(SYNC_TAG, "syncInspectionTypes: http=" + response.code()
                            + " count=" + (types == null ? "null" : types.size()));
                    if (types != null && !types.isEmpty()) {
                        inspectionTypeBox.removeAll();
                        inspectionTypeBox.put(types);
                    }
                }
                @Override public void onFailure(Call<InspectionResponse> call, Throwable t) {
                    Log.w(SYNC_TAG, "syncInspectionTypes: network/parse error", t);
                }
            });
        } catch (Exception ignored) {}
    }

    /** Download the inspection questions (all types) and replace the cached ones. */
    public void syncInspectionQuestions() {
        try {
            // The whole question table, for every type, is replaced by a non-empty result, unlike
            // cacheInspectionQuestions, which replaces a single type.
            Call<QuestionsResponse> call = Api.apiCall().getInspectionQuestions(0, utility.token());
            call.enqueue(new Callback<QuestionsResponse>() {
                @Override public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {
                    QuestionsResponse body = response.body();
                    List<InspectionQuestion> q = (response.isSuccessful() && body != null) ? body.getData() : null;
                    Log.d(SYNC_TAG, "syncInspectionQuestions: http=" + response.code()
                            + " count=" + (q == null ? "null" : q.size()));
                    if (q != null && !q.isEmpty()) {
                        inspectionQuestionBox.removeAll();
                        inspectionQuestionBox.put(q);
                    }
                }
                @Override public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                    Log.w(SYNC_TAG, "syncInspectionQuestions: network/parse error", t);
                }
            });
        } catch (Exception ignored) {}
    }

    /** Replace the cached inspection types. */
    public void cacheInspectionTypes(List<InspectionType> types) {
        // A null or empty list leaves the cache as it is.
        try {
            if (types != null && !types.isEmpty()) {
                inspectionTypeBox.removeAll();
                inspectionTypeBox.put(types);
            }
        } catch (Exception e) { Log.e("DB", "cacheInspectionTypes failed", e); }
    }

    /** Cache the questions for one inspection type (replaces prior cache for that type). */
    public void cacheInspectionQuestions(int inspectionType, List<InspectionQuestion> questions) {
        try {
            // Empty input returns before anything is removed, so the cached questions of this type
            // survive.
            if (questions == null || questions.isEmpty()) return;
            // Only rows whose inspectionType equals the argument are removed. The new questions
            // are put as given, so any rows for other types in the list are added as well.
            Query<InspectionQuestion> q = inspectionQuestionBox.query(
                    InspectionQuestion_.inspectionType.equal(inspectionType)).build();
            inspectionQuestionBox.remove(q.find());
            q.close();
            inspectionQuestionBox.put(questions);
        } catch (Exception e) { Log.e("DB", "cacheInspectionQuestions failed", e); }
    }

    // ── Inspections: upload (push the result) ─────────────────────────────────

    /** Persist a completed submission offline-first and upload it in the background. */
    public void putData(InspectionSubmit submit) {
        // Stored before the sweep, so the submission stays on the device even if the upload never
        // starts; the sweep posts every Local inspection, not only this one.
        inspectionSubmitBox.put(submit);
        syncInspections();
    }

    /** Push every pending (Local) inspection. */
    public void syncInspections() {
        try {
            if (!onlineForSync("syncInspections")) return;
            Query<InspectionSubmit> q = inspectionSubmitBox.query(
                    InspectionSubmit_.sync_status.equal("Local")).build();
            List<InspectionSubmit> pending = q.find();
            q.close();
            Log.d(SYNC_TAG, "syncInspections: " + pending.size() + " local inspection(s) to upload");
            // Each post is only enqueued. As with registerUser and the other posts, a row whose
            // post is still in flight is skipped.
            for (InspectionSubmit s : pending) postInspection(s);
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncInspections threw", e);
        }
    }

    /**
     * Enqueues one inspection. Success marks it Synced and queues the photo drain so its photos
     * can follow; a refusal goes through applyRefusal, which either leaves it Local or parks it.
     */
    public void postInspection(InspectionSubmit s) {
        Log.d(SYNC_TAG, "postInspection -> uploading ref=" + s.Ref
                + " type=" + s.InspectionType + " date=" + s.InspectionDate);
        String key = "inspection:" + inspectionSubmitBox.getId(s);
        if (!claimUpload(key)) return;
        try {
            Api.apiCall().postInspection(s, utility.token()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    ApiResponse body = response.body();
                    if (response.isSuccessful() && body != null && body.isSuccess()) {
                        s.sync_status = "Synced";
                        inspectionSubmitBox.put(s);
                        Log.d(SYNC_TAG, "postInspection OK -> Synced ref=" + s.Ref);
                        syncInspectionPhotos(); // file this submission's photos under their ref
                    } else {
                        applyRefusal(s, response.code(), body != null ? body.getMessage() : null, "postInspection");
                    }
                    // Released after the outcome is stored, so an overlapping sweep still finds
                    // the key taken until the row has its final status.
                    releaseUpload(key);
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key);
                    // Offline / parse error — stays Local and retries on next sync.
                    Log.w(SYNC_TAG, "postInspection NETWORK/PARSE ERROR ref=" + s.Ref, t);
                }
            });
        } catch (Exception e) {
            releaseUpload(key);
            Log.e(SYNC_TAG, "postInspection threw ref=" + s.Ref, e);
        }
    }

    /** Synchronous twin of syncInspections() for the full Sync cycle (runs on SYNC_EXECUTOR). */
    public void syncInspectionsBlocking() {
        try {
            if (!onlineForSync("syncInspectionsBlocking")) return;
            Query<InspectionSubmit> q = inspectionSubmitBox.query(
                    InspectionSubmit_.sync_status.equal("Local")).build();
            List<InspectionSubmit> pending = q.find();
            q.close();
            Log.d(SYNC_TAG, "syncInspectionsBlocking: " + pending.size() + " local inspection(s)");
            for (InspectionSubmit s : pending) {
                try {
                    // execute() settles this submission before the next, so
                    // syncInspectionPhotosBlocking, which refresh() runs next, sees every
                    // inspection accepted here as Synced.
                    retrofit2.Response<ApiResponse> response =
                            Api.apiCall().postInspection(s, utility.token()).execute();
                    ApiResponse body = response.body();
                    if (response.isSuccessful() && body != null && body.isSuccess()) {
                        s.sync_status = "Synced";
                        inspectionSubmitBox.put(s);
                        Log.d(SYNC_TAG, "syncInspectionsBlocking OK -> Synced ref=" + s.Ref);
                    } else {
                        applyRefusal(s, response.code(), body != null ? body.getMessage() : null, "syncInspectionsBlocking");
                    }
                } catch (Exception e) {
                    Log.w(SYNC_TAG, "syncInspectionsBlocking threw for ref=" + s.Ref, e);
                }
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncInspectionsBlocking threw", e);
        }
    }

    /**
     * Called only when the inspection post was NOT accepted. A non-2xx code, an empty message,
     * "not logged in" or "failed to save" is transient: the row stays Local and retries. Any
     * other 2xx refusal parks the row as Rejected.
     */
    private void applyRefusal(InspectionSubmit s, int httpCode, String message, String source) {
        // For example, HTTP 200 with a message such as "invalid form" parks the row Rejected with
        // that message. HTTP 200 with "Not logged in", HTTP 200 with no message, or HTTP 500 with
        // any message leaves it Local.
        String code = message != null ? message.trim() : "";
        boolean transport = httpCode < 200 || httpCode >= 300 || code.isEmpty()
                || code.toLowerCase().contains("not logged in")
                || code.toLowerCase().contains("failed to save");
        if (transport) {
            Log.w(SYNC_TAG, source + " RETRYABLE ref=" + s.Ref
                    + " http=" + httpCode + " message=" + (code.isEmpty() ? "null body" : code));
            return;
        }
        s.sync_status = "Rejected";
        s.SyncMessage = code;
        inspectionSubmitBox.put(s);
        Log.w(SYNC_TAG, source + " REJECTED ref=" + s.Ref + " message=" + code);
    }

    /** Queue a submission together with its photos, then upload. */
    public void putData(InspectionSubmit incoming, List<InspectionPhoto> photos) {
        // Photos are stored before the submission, so the photo drain can find them once the
        // inspection is accepted; a null or empty list stores none.
        if (photos != null && !photos.isEmpty()) inspectionPhotoBox.put(photos);
        putData(incoming);
    }

    // ── Inspections: photo upload (offline-first, FIFO worker) ────────────────
    // Each queued InspectionPhoto row is POSTed as multipart once its inspection has synced.
    // On a confirmed upload the local file + row are deleted.

    /** Drain the photo queue on the background worker (call after a photo is queued). */
    public void syncInspectionPhotos() {
        // Queued behind any task already on the sync thread, such as a running refresh().
        SYNC_EXECUTOR.execute(this::syncInspectionPhotosBlocking);
    }

    /** Synchronous photo drain — only ever called from SYNC_EXECUTOR. */
    public void syncInspectionPhotosBlocking() {
        try {
            if (!onlineForSync("syncInspectionPhotos")) return;
            Query<InspectionPhoto> q = inspectionPhotoBox.query(
                    InspectionPhoto_.sync_status.equal("Local")).build();
            List<InspectionPhoto> pending = q.find();
            q.close();
            Log.d(SYNC_TAG, "syncInspectionPhotos: " + pending.size() + " photo(s) queued");
            for (InspectionPhoto p : pending) {
                try {
                    // A null path, a missing file or a zero-length file all count as gone and
                    // remove the queue row.
                    File f = p.filePath != null ? new File(p.filePath) : null;
                    if (f == null || !f.exists() || f.length() == 0) {
                        // Source image gone — drop the orphan row rather than retrying forever.
                        Log.w(SYNC_TAG, "syncInspectionPhotos: file missing, dropping " + p.id + " (" + p.filePath + ")");
                        inspectionPhotoBox.remove(p);
                        continue;
                    }
                    // Only upload once the parent inspection has been filed on the server.
                    InspectionSubmit parent = inspectionByRef(p.inspectionRef);
                    // A photo whose inspection is still Local, Rejected or not stored at all is
                    // skipped and stays Local; it is checked again on each drain.
                    if (parent == null || !"Synced".equals(parent.sync_status)) {
                        Log.d(SYNC_TAG, "syncInspectionPhotos: waiting on inspection ref=" + p.inspectionRef
                                + " (" + (parent == null ? "not found" : parent.sync_status) + ")");
                        continue;
                    }
                    // Mint the photoRef before the POST and persist it, so a retry of this photo
                    // goes up under the same key.
                    if (p.photoRef == null || p.photoRef.isEmpty()) {
                        p.photoRef = UUID.randomUUID().toString();
                        inspectionPhotoBox.put(p);
                    }
                    // Sent as image/jpeg under the stored file name, or the file's own name when
                    // none is stored.
                    RequestBody img = RequestBody.create(f, MediaType.parse("image/jpeg"));
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("file",
                            p.fileName != null ? p.fileName : f.getName(), img);
                    RequestBody ref = RequestBody.create(p.inspectionRef, MediaType.parse("text/plain"));
                    RequestBody photoRefPart = RequestBody.create(p.photoRef, MediaType.parse("text/plain"));
                    // The inspection ref and the photoRef travel as text parts beside the image,
                    // and execute() blocks until this photo is settled.
                    retrofit2.Response<ApiResponse> resp = Api.apiCall()
                            .postInspectionPhoto(ref, photoRefPart, photo, utility.token()).execute();
                    ApiResponse body = resp.body();
                    if (resp.isSuccessful() && body != null && body.isSuccess()) {
                        // The file is deleted before the row, and the result of delete is not
                        // checked, so the row goes even when the file cannot be removed.
                        f.delete();
                        inspectionPhotoBox.remove(p);
                        Log.d(SYNC_TAG, "syncInspectionPhotos OK -> ref=" + p.inspectionRef
                                + " photoRef=" + p.photoRef + " (" + body.getMessage() + ")");
                    } else {
                        // Distinguish a server rejection (parked as Rejected) from a transient failure.
                        applyPhotoRefusal(p, resp.code(), body != null ? body.getMessage() : null);
                    }
                } catch (Exception e) {
                    Log.w(SYNC_TAG, "syncInspectionPhotos threw for ref=" + p.inspectionRef, e);
                }
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncInspectionPhotos threw", e);
        }
    }

    /** Refusal vs transient failure for photo uploads: only the recognised 2xx refusal messages
     *  park the row as Rejected; anything else stays Local and retries. */
    private void applyPhotoRefusal(InspectionPhoto p, int httpCode, String message) {
        // Only a 2xx with one of the listed messages parks the photo. HTTP 200 "Photo rejected:
        // blurred" parks it; HTTP 413 with any message, or HTTP 200 with an unlisted message,
        // leaves it Local.
        String code = message != null ? message.trim() : "";
        String lower = code.toLowerCase(Locale.US);
        boolean rejected = httpCode >= 200 && httpCode < 300
                && (lower.contains("maximum of")
                || lower.startsWith("photo rejected")
                || lower.contains("exceeded the server limit")
                || lower.startsWith("photoref must")
                || lower.startsWith("no photo uploaded"));
        if (!rejected) {
            Log.w(SYNC_TAG, "syncInspectionPhotos RETRYABLE ref=" + p.inspectionRef
                    + " http=" + httpCode + " message=" + (code.isEmpty() ? "null body" : code));
            return;
        }
        p.sync_status = "Rejected";
        p.SyncMessage = code;
        inspectionPhotoBox.put(p);
        Log.w(SYNC_TAG, "syncInspectionPhotos REJECTED ref=" + p.inspectionRef + " message=" + code);
    }

    /**
     * A null ref returns null without querying; when several rows share a ref, findFirst returns
     * one of them.
     */
    private InspectionSubmit inspectionByRef(String ref) {
        if (ref == null) return null;
        Query<InspectionSubmit> q = inspectionSubmitBox.query(
                InspectionSubmit_.Ref.equal(ref)).build();
        InspectionSubmit s = q.findFirst();
        q.close();
        return s;
    }

    /** Photos captured but not yet delivered. */
    public long countPendingInspectionPhotos() {
        return countInspectionPhotos("Local");
    }

    /** Photos the server refused outright. */
    public List<InspectionPhoto> getRejectedInspectionPhotos() {
        // A query failure returns an empty list, which looks the same as having no rejected
        // photos.
        try {
            Query<InspectionPhoto> q = inspectionPhotoBox.query(
                    InspectionPhoto_.sync_status.equal("Rejected")).build();
            List<InspectionPhoto> rows = q.find();
            q.close();
            return rows;
        } catch (Exception e) {
            Log.e("DB", "getRejectedInspectionPhotos failed", e);
            return new ArrayList<>();
        }
    }

    /** Number of queued photos with the given sync status. */
    public long countInspectionPhotos(String status) {
        // A query failure counts as zero.
        try {
            Query<InspectionPhoto> q = inspectionPhotoBox.query(
                    InspectionPhoto_.sync_status.equal(status)).build();
            long n = q.count();
            q.close();
            return n;
        } catch (Exception e) {
            Log.e("DB", "countInspectionPhotos failed", e);
            return 0;
        }
    }

    /** Submissions the server refused. */
    public List<InspectionSubmit> getRejectedInspections() {
        // A query failure returns the empty list created at the start.
        List<InspectionSubmit> list = new ArrayList<>();
        try {
            Query<InspectionSubmit> q = inspectionSubmitBox.query(
                    InspectionSubmit_.sync_status.equal("Rejected")).build();
            list = q.find();
            q.close();
        } catch (Exception e) { Log.e("DB", "getRejectedInspections failed", e); }
        return list;
    }

    /**
     * Lists Local submissions, the same rows the next sweep will try to post; a failure yields the
     * empty list.
     */
    public List<InspectionSubmit> getPendingInspections() {
        List<InspectionSubmit> list = new ArrayList<>();
        try {
            Query<InspectionSubmit> q = inspectionSubmitBox.query(
                    InspectionSubmit_.sync_status.equal("Local")).build();
            list = q.find();
            q.close();
        } catch (Exception e) { Log.e("DB", "getPendingInspections failed", e); }
        return list;
    }

    public List<InspectionType> getCachedInspectionTypes() {
        try { return inspectionTypeBox.getAll(); }
        catch (Exception e) { Log.e("DB", "getCachedInspectionTypes failed", e); return new ArrayList<>(); }
    }

    /**
     * Questions for one type, ordered by ID; a query failure yields an empty list.
     */
    public List<InspectionQuestion> getCachedInspectionQuestions(int inspectionType) {
        List<InspectionQuestion> list = new ArrayList<>();
        try {
            Query<InspectionQuestion> q = inspectionQuestionBox.query(
                    InspectionQuestion_.inspectionType.equal(inspectionType))
                    .order(InspectionQuestion_.ID).build();
            list = q.find();
            q.close();
        } catch (Exception e) { Log.e("DB", "getCachedInspectionQuestions failed", e); }
        return list;
    }

    // ── Input types (item catalogue) ──────────────────────────────────────────

    /** Download the item catalogue and cache it for offline use. */
    public void syncInputType() {
        try {
            // Unlike syncClubs and syncGrades, this download tests connectivity before building
            // the call.
            if (!onlineForSync("syncInputType")) return;
            Call<ResponseData<List<InputType>>> call = Api.apiCall().getInputTypes(utility.token());
            call.enqueue(new Callback<ResponseData<List<InputType>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<InputType>>> call,
                                       Response<ResponseData<List<InputType>>> response) {
                    // An empty or failed response keeps the cached catalogue, because the table is
                    // emptied only once a non-empty list is in hand.
                    if (response.isSuccessful() && response.body() != null
                            && response.body().data != null && !response.body().data.isEmpty()) {
                        List<InputType> types = response.body().data;
                        inputTypeBox.removeAll();
                        inputTypeBox.put(types);
                        Log.d(SYNC_TAG, "syncInputType: cached " + types.size() + " input type(s)");
                    } else {
                        Log.w(SYNC_TAG, "syncInputType: empty/!ok response (HTTP " + response.code() + ")");
                    }
                }
                @Override
                public void onFailure(Call<ResponseData<List<InputType>>> call, Throwable t) {
                    Log.w(SYNC_TAG, "syncInputType: network error", t);
                }
            });
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncInputType threw", e);
        }
    }

    /** All cached item-catalogue rows (the full {@link InputType} records). */
    public List<InputType> getInputTypeList() {
        try { return inputTypeBox.getAll(); }
        catch (Exception e) { Log.e(SYNC_TAG, "getInputTypeList failed", e); return new ArrayList<>(); }
    }

    /** Item-catalogue rows as a label list (InventoryName). */
    public ArrayList<String> getInputTypes() {
        // Null or blank names are skipped; duplicates are kept, and each name is added untrimmed.
        ArrayList<String> list = new ArrayList<>();
        try {
            for (InputType t : inputTypeBox.getAll()) {
                if (t.InventoryName != null && !t.InventoryName.trim().isEmpty()) {
                    list.add(t.InventoryName);
                }
            }
        } catch (Exception e) { Log.e(SYNC_TAG, "getInputTypes failed", e); }
        return list;
    }

    // ── Sort codes (branch lookup by bank) ────────────────────────────────────

    /** Download the branch lookup and cache it for offline use. */
    public void syncSortCodes() {
        try {
            if (!onlineForSync("syncSortCodes")) return;
            Call<ResponseData<List<SortCode>>> call = Api.apiCall().getSortCodes(utility.token());
            call.enqueue(new Callback<ResponseData<List<SortCode>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<SortCode>>> call,
                                       Response<ResponseData<List<SortCode>>> response) {
                    // Same rule as the catalogue: the branch lookup is replaced only by a
                    // non-empty list.
                    if (response.isSuccessful() && response.body() != null
                            && response.body().data != null && !response.body().data.isEmpty()) {
                        List<SortCode> codes = response.body().data;
                        sortCodeBox.removeAll();
                        sortCodeBox.put(codes);
                        Log.d(SYNC_TAG, "syncSortCodes: cached " + codes.size() + " sort code(s)");
                    } else {
                        Log.w(SYNC_TAG, "syncSortCodes: empty/!ok response (HTTP " + response.code() + ")");
                    }
                }
                @Override
                public void onFailure(Call<ResponseData<List<SortCode>>> call, Throwable t) {
                    Log.w(SYNC_TAG, "syncSortCodes: network error", t);
                }
            });
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncSortCodes threw", e);
        }
    }

    /** True when a branch lookup has been downloaded. */
    public boolean hasSortCodes() {
        // Any store error reads as no sort codes.
        try { return sortCodeBox.count() > 0; } catch (Exception e) { return false; }
    }

    /** Sorted, distinct bank names from the cached branch lookup. */
    public ArrayList<String> getBankNames() {
        // Case-insensitive sort and de-duplication.
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        try {
            for (SortCode s : sortCodeBox.getAll()) {
                // Names are trimmed before insertion, so "Bank A " and "bank a" collapse to one
                // entry, keeping whichever spelling was added first.
                if (s.Bank != null && !s.Bank.trim().isEmpty()) names.add(s.Bank.trim());
            }
        } catch (Exception e) { Log.e(SYNC_TAG, "getBankNames failed", e); }
        return new ArrayList<>(names);
    }

    // ── Sales floors ──────────────────────────────────────────────────────────

    /**
     * Download the sales-floor lookup and cache it for offline use. Cleared + replaced on each
     * successful refresh; a failed or empty response leaves the existing cache untouched.
     */
    public void syncFloors() {
        try {
            if (!onlineForSync("syncFloors")) return;
            Call<ResponseData<List<SalesFloor>>> call = Api.apiCall().getFloors(utility.token());
            call.enqueue(new Callback<ResponseData<List<SalesFloor>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<SalesFloor>>> call,
                                       Response<ResponseData<List<SalesFloor>>> response) {
                    // Same replace-only-on-data rule: the cached floors are emptied and refilled
                    // only when a non-empty list arrives.
                    if (response.isSuccessful() && response.body() != null
                            && response.body().data != null && !response.body().data.isEmpty()) {
                        List<SalesFloor> floors = response.body().data;
                        salesFloorBox.removeAll();
                        salesFloorBox.put(floors);
                        Log.d(SYNC_TAG, "syncFloors: cached " + floors.size() + " floor(s)");
                    } else {
                        Log.w(SYNC_TAG, "syncFloors: empty/!ok response (HTTP " + response.code() + ")");
                    }
                }
                @Override
                public void onFailure(Call<ResponseData<List<SalesFloor>>> call, Throwable t) {
                    Log.w(SYNC_TAG, "syncFloors: network error", t);
                }
            });
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncFloors threw", e);
        }
    }

    // ── Regions ───────────────────────────────────────────────────────────────

    /** Download the region lookup and cache it for offline use. Cleared + replaced on each
     *  successful refresh; a failed or empty response leaves the cache untouched. */
    public void syncRegions() {
        try {
            if (!onlineForSync("syncRegions")) return;
            Call<ResponseData<List<Region>>> call = Api.apiCall().getRegions(utility.token());
            call.enqueue(new Callback<ResponseData<List<Region>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<Region>>> call,
                                       Response<ResponseData<List<Region>>> response) {
                    // A non-empty list replaces the whole region table; anything else only logs
                    // the HTTP code.
                    if (response.isSuccessful() && response.body() != null
                            && response.body().data != null && !response.body().data.isEmpty()) {
                        List<Region> regions = response.body().data;
                        regionBox.removeAll();
                        regionBox.put(regions);
                        Log.d(SYNC_TAG, "syncRegions: cached " + regions.size() + " region(s)");
                    } else {
                        Log.w(SYNC_TAG, "syncRegions: empty/!ok response (HTTP " + response.code() + ")");
                    }
                }
                @Override
                public void onFailure(Call<ResponseData<List<Region>>> call, Throwable t) {
                    Log.w(SYNC_TAG, "syncRegions: network error", t);
                }
            });
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncRegions threw", e);
        }
    }

    /** Cached region rows, ordered by Name. */
    public List<Region> getRegions() {
        try {
            // Sorted in the store by the Name property.
            Query<Region> q = regionBox.query().order(Region_.Name).build();
            List<Region> rows = q.find();
            q.close();
            return rows;
        } catch (Exception e) {
            Log.e(SYNC_TAG, "getRegions failed", e);
            return new ArrayList<>();
        }
    }

    /** True once a floor lookup has been downloaded. */
    public boolean hasFloors() {
        // Any store error reads as no floors.
        try { return salesFloorBox.count() > 0; } catch (Exception e) { return false; }
    }

    /** Floor picker items, built via {@link Utility#floorToList(List)}. */
    public ArrayList<String> getFloors() {
        return utility.floorToList(salesFloorBox.getAll());
    }

    /** Replace the cached floor set. */
    public void cacheFloors(List<SalesFloor> floors) {
        // A null or empty list leaves the cached floors in place.
        if (floors == null || floors.isEmpty()) return;
        try {
            salesFloorBox.removeAll();
            salesFloorBox.put(floors);
            Log.d(SYNC_TAG, "cacheFloors: stored " + floors.size() + " floor(s)");
        } catch (Exception e) {
            Log.e(SYNC_TAG, "cacheFloors failed", e);
        }
    }

    /** Cached branches of one bank, sorted by branch name (case-insensitive). */
    public List<SortCode> getSortCodesForBank(String bank) {
        List<SortCode> list = new ArrayList<>();
        // A null bank gives an empty list. Matching trims the stored bank name but not the
        // argument, and ignores case.
        if (bank == null) return list;
        try {
            for (SortCode s : sortCodeBox.getAll()) {
                if (bank.equalsIgnoreCase(s.Bank == null ? "" : s.Bank.trim())) list.add(s);
            }
            // Null branch names sort as empty strings, so they come first.
            Collections.sort(list, (a, b) -> (a.Branch == null ? "" : a.Branch)
                    .compareToIgnoreCase(b.Branch != null ? b.Branch : ""));
        } catch (Exception e) { Log.e(SYNC_TAG, "getSortCodesForBank failed", e); }
        return list;
    }

    /** Global refresh without a callback. */
    public void getData() { getData(null); }

    /** Global refresh: apply server data off the main thread, then notify the caller on the main
     *  thread. HTTP and network errors report onFinished(false). */
    public void getData(SyncCallback callback) {
        try {
            Call<ApiResponse> call = Api.apiCall().getData(utility.token());
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // An HTTP error or an empty body reports failure straight from the Retrofit
                    // callback, without going through MAIN_HANDLER.
                    if (!response.isSuccessful() || response.body() == null) {
                        if (callback != null) callback.onFinished(false);
                        return;
                    }
                    ApiResponse body = response.body();
                    // Apply off the main thread.
                    SYNC_EXECUTOR.execute(() -> {
                        // The bulk write runs as its own task on the sync thread; when getData was
                        // called from refresh(), it starts only after the refresh task has
                        // returned.
                        boolean applied = applyBulkSync(body);
                        // The boolean is the outcome of the store transaction, so a reachable
                        // server whose data fails to store still reports false.
                        if (callback != null) MAIN_HANDLER.post(() -> callback.onFinished(applied));
                    });
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if (callback != null) callback.onFinished(false);
                }
            });
        } catch (Exception e) {
            // Enqueue itself threw; never strand the caller waiting on a callback.
            if (callback != null) MAIN_HANDLER.post(() -> callback.onFinished(false));
            // The callback reports failure here, so the exception is logged rather than rethrown.
            Log.e(SYNC_TAG, "getData threw", e);
        }
    }

    /** Stores a pulled dataset in one transaction; false when it failed and was rolled back. */
    private boolean applyBulkSync(ApiResponse body) {
        try {
            // All store writes below share one transaction, and an exception that escapes rolls
            // them all back; the season file and gate writes go through utility and are not part
            // of it.
            boxStore.runInTx(() -> {
                // Growers — wipe only synced rows, preserve local-only entries
                List<Grower> synced = body.getGrowers();
                // A null or empty grower list leaves the grower table alone. Otherwise every
                // Synced grower is removed and the server's growers are written, while Local
                // growers stay.
                if (synced != null && !synced.isEmpty()) {
                    try {
                        Query<User> delUser = userBox.query(
                                User_.sync_status.equal("Synced")).build();
                        delUser.remove();
                        delUser.close();
                    } catch (Exception ignored) {}

                    // Each server record is converted through the User(Grower) constructor and
                    // marked Synced, so the next pull's delete pass clears it again.
                    List<User> growers = new ArrayList<>(synced.size());
                    for (Grower grower : synced) {
                        User user = new User(grower);
                        user.sync_status = "Synced";
                        growers.add(user);
                    }
                    userBox.put(growers);
                    Log.d("DB", "Synced " + growers.size() + " growers");
                }

                // Active season: record the current year and mirror the season's window flags.
                ActiveSeason active = body.getActiveSeason();
                // Only a non-blank year overwrites the stored current season, but all six window
                // flags are written whenever an active season is present.
                if (active != null) {
                    if (active.year != null && !active.year.trim().isEmpty())
                        utility.writeToFile("current_season", active.year.trim());
                    utility.writeSeasonGate("crop_open", active.cropOpen);
                    utility.writeSeasonGate("inputs_open", active.inputsOpen);
                    utility.writeSeasonGate("nursery_open", active.nurseryOpen);
                    utility.writeSeasonGate("field_open",   active.fieldOpen);
                    utility.writeSeasonGate("barn_open",    active.barnOpen);
                    utility.writeSeasonGate("buying_open", active.buyingOpen);
                    Log.d("DB", "Active season " + active.year + " (crop=" + active.cropOpen
                            + ", inputs=" + active.inputsOpen
                            + ", nursery=" + active.nurseryOpen + ", field=" + active.fieldOpen
                            + ", barn=" + active.barnOpen + ", buying=" + active.buyingOpen + ")");
                }

                // Crops — wipe only synced rows, preserve local-only entries
                List<Crop> inboundCrops = body.getCrops();
                // Inbound crops are stored as sent and marked Synced so the next pull replaces
                // them; Local crops stay beside them until uploaded.
                if (inboundCrops != null && !inboundCrops.isEmpty()) {
                    try {
                        Query<Crop> delCrop = cropBox.query(
                                Crop_.sync_status.equal("Synced")).build();
                        delCrop.remove();
                        delCrop.close();
                    } catch (Exception ignored) {}

                    for (Crop c : inboundCrops) c.sync_status = "Synced";
                    cropBox.put(inboundCrops);
                    Log.d("DB", "Synced " + inboundCrops.size() + " crops");
                }

                // Contracts — wipe only synced rows, preserve local-only entries
                List<Contract> inboundContracts = body.getContracts();
                // Same replace rule for contracts: only a non-empty list clears the Synced
                // contracts.
                if (inboundContracts != null && !inboundContracts.isEmpty()) {
                    try {
                        Query<Contract> delContract = contractBox.query(
                                Contract_.sync_status.equal("Synced")).build();
                        delContract.remove();
                        delContract.close();
                    } catch (Exception ignored) {}

                    for (Contract contract : inboundContracts) contract.sync_status = "Synced";
                    contractBox.put(inboundContracts);
                    Log.d("DB", "Synced " + inboundContracts.size() + " contracts");
                }

                // Banks — wipe only synced rows, preserve local-only entries
                List<Bank> inboundBanks = body.getBanks();
                // Same replace rule for banks; unsent Local bank rows are kept.
                if (inboundBanks != null && !inboundBanks.isEmpty()) {
                    try {
                        Query<Bank> delBank = bankBox.query(
                                Bank_.sync_status.equal("Synced")).build();
                        delBank.remove();
                        delBank.close();
                    } catch (Exception ignored) {}

                    for (Bank bank : inboundBanks) bank.sync_status = "Synced";
                    bankBox.put(inboundBanks);
                    Log.d("DB", "Synced " + inboundBanks.size() + " banks");
                }

                // PAN Details — wipe only synced rows, preserve local-only entries.
                // Null-guarded so the box is never wiped when the server omits the key.
                List<PanDetails> inboundPans = body.getPans();
                if (inboundPans != null && !inboundPans.isEmpty()) {
                    try {
                        Query<PanDetails> delPan = panBox.query(
                                PanDetails_.sync_status.equal("Synced")).build();
                        delPan.remove();
                        delPan.close();
                    } catch (Exception ignored) {}

                    for (PanDetails pan : inboundPans) pan.sync_status = "Synced";
                    panBox.put(inboundPans);
                    Log.d("DB", "Synced " + inboundPans.size() + " pan detail(s)");
                }

                // Inputs — null-guarded like pans/banks, so synced rows are never wiped on absent data.
                List<Input> inboundInputs = body.getInputs();
                if (inboundInputs != null && !inboundInputs.isEmpty()) {
                    try {
                        Query<Input> delInput = inputBox.query(
                                Input_.sync_status.equal("Synced")).build();
                        delInput.remove();
                        delInput.close();
                    } catch (Exception ignored) {}

                    for (Input input : inboundInputs) input.sync_status = "Synced";
                    inputBox.put(inboundInputs);
                    Log.d("DB", "Synced " + inboundInputs.size() + " inputs");
                }

                // Clubs — null-guarded: no clubs => keep the cached list.
                List<Club> inboundClubs = body.getClubs();
                if (inboundClubs != null && !inboundClubs.isEmpty()) {
                    clubBox.removeAll();
                    clubBox.put(inboundClubs);
                }
            });
            // Reached only when the transaction committed.
            return true;
        } catch (Throwable th) {
            Log.e("DB", "Bulk sync failed", th);
            return false;
        }
    }

    // ── Plot boundaries ───────────────────────────────────────────────────────

    /**
     * The grower's crop registration for a season, matched by uid or by NRC (as typed, dash form
     * or slash form), or null. Among several matches an unsynced (Local) row wins.
     */
    public Crop findCropForSeason(String growerUid, String nrc, String season) {
        // A blank season gives null before any query.
        if (season == null || season.trim().isEmpty()) return null;
        String want = season.trim();
        try {
            QueryCondition<Crop> who = null;
            if (growerUid != null && !growerUid.trim().isEmpty()) who = Crop_.UID.equal(growerUid.trim());
            if (nrc != null && !nrc.trim().isEmpty()) {
                // The uid and three NRC spellings are joined with OR, so a crop stored under
                // "1/2/3" is found for NRC "1-2-3", and the reverse.
                QueryCondition<Crop> byNrc = Crop_.nrc.equal(nrc.trim())
                        .or(Crop_.nrc.equal(normId(nrc)))
                        .or(Crop_.nrc.equal(nrc.trim().replace("-", "/")));
                who = (who == null) ? byNrc : who.or(byNrc);
            }
            // With neither uid nor NRC given there is nothing to match on.
            if (who == null) return null;
            Query<Crop> q = cropBox.query(who).build();
            List<Crop> rows = q.find();
            q.close();
            Crop pick = null;
            // Among rows of the wanted season the first seeds the pick and each Local row replaces
            // it, so the last Local row wins: Synced, Local, Local picks the third.
            for (Crop c : rows) if (c.Season != null && want.equals(c.Season.trim()))
                pick = ("Local".equals(c.sync_status) || pick == null) ? c : pick;
            return pick;
        } catch (Exception e) {
            Log.e("DB", "findCropForSeason failed", e);
            return null;
        }
    }

    /**
     * True when the trimmed uid equals the plot's GrowerUID, or when both NRCs match after
     * slash-to-dash normalisation, ignoring case; a blank uid or NRC does not match.
     */
    private static boolean sameGrower(FarmBoundary b, String uid, String nrc) {
        return (uid != null && !uid.trim().isEmpty() && uid.trim().equals(b.GrowerUID))
            || (nrc != null && !nrc.trim().isEmpty() && b.nrc != null
                && normId(nrc).equalsIgnoreCase(normId(b.nrc)));
    }

    /** A grower's plots for one season, oldest first. Deleted plots are included only when asked,
     *  except Rejected ones, which are always included. */
    public List<FarmBoundary> getBoundaries(String uid, String nrc, String season, boolean includeDeleted) {
        List<FarmBoundary> out = new ArrayList<>();
        if (season == null || season.trim().isEmpty()) return out;
        try {
            // Only the season is filtered in the query and the grower is matched in memory, so
            // every plot of that season is read.
            Query<FarmBoundary> q = boundaryBox.query(FarmBoundary_.Season.equal(season.trim()))
                    .order(FarmBoundary_.CapturedAt).build();
            // A plot is kept if it is live, if includeDeleted is set, or if it is Rejected; a
            // Rejected tombstone is listed even with includeDeleted false.
            for (FarmBoundary b : q.find())
                if (sameGrower(b, uid, nrc) && (!b.isDeleted() || includeDeleted
                        || "Rejected".equals(b.sync_status))) out.add(b);
            q.close();
        } catch (Exception e) { Log.e("DB", "getBoundaries failed", e); }
        return out;
    }

    /** Hectares a plot set amounts to: live rows count; a Rejected row counts only when it
        carries the Deleted flag. */
    public static double totalHectares(List<FarmBoundary> boundaries) {
        // For example live 2.0, deleted Local 1.5, Rejected live 0.5 and Rejected deleted 1.0 add
        // up to 2.0 + 0 + 0 + 1.0 = 3.0.
        double sum = 0;
        for (FarmBoundary b : boundaries)
            sum += "Rejected".equals(b.sync_status) ? (b.isDeleted() ? b.MeasuredHectarage : 0)
                    : (b.isDeleted() ? 0 : b.MeasuredHectarage);
        return sum;
    }

    /**
     * A null ref gives null; findFirst returns one row when refs repeat.
     */
    private FarmBoundary boundaryByRef(String ref) {
        if (ref == null) return null;
        Query<FarmBoundary> q = boundaryBox.query(FarmBoundary_.Ref.equal(ref)).build();
        FarmBoundary b = q.findFirst();
        q.close();
        return b;
    }

    /** Persist a boundary locally, then attempt a background upload. */
    public void putData(FarmBoundary b) {
        // The Ref is minted once, before the first put, and syncBoundariesDown pairs local and
        // server plots by it.
        if (b.Ref == null || b.Ref.isEmpty()) b.Ref = UUID.randomUUID().toString();
        BOUNDARIES_EDITED.add(b.id); // an in-flight response for this row must not settle it
        boundaryBox.put(b);
        // The upload is queued on the sync thread, so it runs after any sweep already running
        // there.
        syncBoundaries();
    }

    /** Soft-delete: tombstone plots back to Local so the deletion uploads; drop Rejected rows
     *  outright. One transaction, and the upload only starts once it commits. */
    public void deleteBoundary(FarmBoundary b) {
        // A one-element array, because the lambda cannot assign a captured local variable.
        boolean[] changed = {false};
        boxStore.runInTx(() -> {
            // The stored copy is looked up by Ref when there is one, else by id, so the caller's
            // object is not the one written.
            FarmBoundary tracked = b.Ref != null ? boundaryByRef(b.Ref) : boundaryBox.get(b.id);
            if (tracked == null) return;
            // A Rejected plot is removed locally and nothing is queued, because changed stays
            // false.
            if ("Rejected".equals(tracked.sync_status)) {
                boundaryBox.remove(tracked);
                return;
            }
            // Other plots become Local tombstones with Deleted=1, so the next sweep posts the
            // deletion, and the row is removed only once the server accepts it.
            tracked.Deleted = 1;
            tracked.sync_status = "Local";
            tracked.SyncMessage = null;
            boundaryBox.put(tracked);
            changed[0] = true;
        });
        // Queued only after runInTx returns, so the sweep reads the committed tombstone.
        if (changed[0]) syncBoundaries();
    }

    public long countBoundaries(String status) {
        try {
            Query<FarmBoundary> q = boundaryBox.query(FarmBoundary_.sync_status.equal(status)).build();
            // A query failure counts as zero.
            long n = q.count();
            q.close();
            return n;
        } catch (Exception e) { Log.e("DB", "countBoundaries failed", e); return 0; }
    }

    /** Queue a background drain of pending plot uploads. */
    public void syncBoundaries() {
        // Queued rather than run inline, so callers on the main thread do not wait on network
        // work.
        SYNC_EXECUTOR.execute(this::syncBoundariesBlocking);
    }

    /** Push every pending (Local) plot, including tombstones flipped by deleteBoundary().
        Failures are trapped per row so one plot never stops the rest. */
    public void syncBoundariesBlocking() {
        try {
            if (!onlineForSync("syncBoundaries")) return;
            // Cleared before the query, so only saves made after this point mark a row as edited
            // while its post is out.
            BOUNDARIES_EDITED.clear();
            Query<FarmBoundary> q = boundaryBox.query(FarmBoundary_.sync_status.equal("Local")).build();
            List<FarmBoundary> pending = q.find();
            q.close();
            Log.d(SYNC_TAG, "syncBoundaries: " + pending.size() + " plot(s) to upload");
            for (FarmBoundary b : pending) {
                try {
                    // Tombstones skip the crop check, so a deletion is posted even while the crop
                    // is still Local.
                    if (!b.isDeleted()) {
                        // Never post a plot ahead of its crop registration that is still Local.
                        Crop crop = findCropForSeason(b.GrowerUID, b.nrc, b.Season);
                        // A missing crop does not hold the plot back; only a crop that is found
                        // and still Local does.
                        if (crop != null && "Local".equals(crop.sync_status)) {
                            Log.d(SYNC_TAG, "syncBoundaries: ref=" + b.Ref + " waiting on its crop registration to sync");
                            continue;
                        }
                    }
                    retrofit2.Response<ApiResponse> response =
                            Api.apiCall().postBoundary(b, utility.token()).execute(); // offline/SSL -> IOException, caught per row
                    ApiResponse body = response.body();
                    boolean ok = response.isSuccessful() && body != null && body.isSuccess();
                    int httpCode = response.code();
                    String msg = body != null ? body.getMessage() : null;
                    // The outcome is applied in a transaction against a fresh read of the row, not
                    // the object that was posted.
                    boxStore.runInTx(() -> {
                        // Reads the current stored row by id, so the checks below compare against
                        // what is stored now rather than what was posted.
                        FarmBoundary current = boundaryBox.get(b.id);
                        // If the row was removed, putData() saved an edit, or deleteBoundary() flipped
                        // its Deleted flag while the post was in flight, the response no longer describes the
                        // stored row and is dropped. For example, a plot posted live and then
                        // deleted mid-flight keeps Deleted=1 and Local, so the deletion goes up on
                        // the next sweep.
                        if (current == null || current.Deleted != b.Deleted || BOUNDARIES_EDITED.contains(b.id)) return; // row vanished, flipped or edited mid-flight — never act on a changed row
                        if (ok) {
                            if (current.isDeleted()) { // server confirmed the deletion — drop locally
                                boundaryBox.remove(current.id);
                                Log.d(SYNC_TAG, "syncBoundaries OK -> deleted ref=" + current.Ref);
                            } else {
                                current.sync_status = "Synced";
                                current.SyncMessage = null;
                                boundaryBox.put(current);
                                Log.d(SYNC_TAG, "syncBoundaries OK -> Synced ref=" + current.Ref);
                            }
                        } else applyBoundaryRefusal(current, httpCode, msg);
                    });
                } catch (Exception e) {
                    Log.w(SYNC_TAG, "syncBoundaries threw for ref=" + b.Ref, e);
                }
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncBoundaries threw", e);
        }
    }

    /** 2xx with a message -> refused (park Rejected); non-2xx, no message, "not logged in" or
     *  "failed to save" -> transient, leave Local. */
    private void applyBoundaryRefusal(FarmBoundary b, int httpCode, String message) {
        // For example HTTP 200 with "plot overlaps" parks the plot Rejected with that message,
        // while HTTP 200 with "Failed to save" or HTTP 503 leaves it Local. Called inside the
        // sweep's transaction, so this put joins it.
        String code = message != null ? message.trim() : "";
        String lower = code.toLowerCase(Locale.US);
        boolean transport = httpCode < 200 || httpCode >= 300 || code.isEmpty()
                || lower.contains("not logged in")
                || lower.contains("failed to save");
        if (transport) {
            Log.w(SYNC_TAG, "syncBoundaries RETRYABLE ref=" + b.Ref
                    + " http=" + httpCode + " message=" + (code.isEmpty() ? "null body" : code));
            return;
        }
        b.sync_status = "Rejected";
        b.SyncMessage = code;
        boundaryBox.put(b);
        Log.w(SYNC_TAG, "syncBoundaries REJECTED ref=" + b.Ref + " message=" + code);
    }

    /** Pull the server's plots for this grower + season. Locally Synced plots are replaced by the
     *  server copy with the same Ref, so a plot lives on this phone as one version; Synced plots
     *  the server no longer returns are removed. Pending (non-Synced) plots are never touched. */
    public void syncBoundariesDown(String uid, String nrc, String season) {
        try {
            // A blank season returns before the connectivity test or any network call.
            if (season == null || season.trim().isEmpty()) return;
            if (!onlineForSync("syncBoundariesDown")) return;
            // execute() blocks the calling thread; refreshBoundaries calls this from the sync
            // thread.
            retrofit2.Response<ResponseData<List<FarmBoundary>>> response =
                    Api.apiCall().getBoundaries(uid, nrc, season.trim(), utility.token()).execute();
            // Also returns when the body reports success false, leaving every local plot
            // untouched.
            if (!response.isSuccessful() || response.body() == null || !response.body().success) {
                Log.w(SYNC_TAG, "syncBoundariesDown: no usable body (httpCode=" + response.code() + ")");
                return;
            }
            List<FarmBoundary> server = response.body().data;
            if (server == null) return; // success without a data array — nothing to apply
            boxStore.runInTx(() -> {
                // Refs of local rows that are not Synced must not be overwritten.
                Set<String> untrusted = new HashSet<>();
                Map<String, FarmBoundary> byRef = new HashMap<>();
                List<FarmBoundary> trustedNoRef = new ArrayList<>();
                // Listing with includeDeleted true covers every plot of the grower and season, so
                // Local tombstones land in the untrusted set like other unsent rows.
                for (FarmBoundary local : getBoundaries(uid, nrc, season, true)) {
                    if (!"Synced".equals(local.sync_status)) {
                        if (local.Ref != null) untrusted.add(local.Ref);
                        continue;
                    }
                    if (local.Ref != null) byRef.put(local.Ref, local);
                    else trustedNoRef.add(local);
                }
                List<FarmBoundary> save = new ArrayList<>();
                for (FarmBoundary r : server) {
                    // Server rows without a Ref, rows whose Ref matches an unsent local plot, and
                    // server tombstones are skipped, so a plot edited here and still Local keeps
                    // its local version.
                    if (r.Ref == null || untrusted.contains(r.Ref) || r.isDeleted()) continue;
                    // remove() takes each matched local row out of byRef, so what remains
                    // afterwards had no server counterpart.
                    FarmBoundary current = byRef.remove(r.Ref);
                    // Reusing the local id makes put overwrite that row; an id of 0 inserts a new
                    // one.
                    r.id = current != null ? current.id : 0; // one version per plot on this phone
                    r.sync_status = "Synced";
                    r.SyncMessage = null;
                    // A server plot without a season is filed under the requested season, so it
                    // shows up in the next getBoundaries call for it.
                    if (r.Season == null) r.Season = season.trim();
                    save.add(r);
                }
                boundaryBox.put(save);
                // Synced rows without a Ref, and Synced rows the server no longer returned, go.
                trustedNoRef.addAll(byRef.values());
                boundaryBox.remove(trustedNoRef);
            });
            // The logged count is the size of the server list, including rows skipped above.
            Log.d(SYNC_TAG, "syncBoundariesDown: stored " + server.size() + " plot(s)");
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncBoundariesDown threw", e);
        }
    }

    /** Off-thread plot exchange: drain pending uploads, pull the grower's plots, then report to
     *  the caller on the main thread. */
    public void refreshBoundaries(String uid, String nrc, String season, SyncCallback callback) {
        // Each step traps and logs its own exceptions, so the callback reports false only when a
        // Throwable escapes them.
        SYNC_EXECUTOR.execute(() -> {
            boolean ok;
            try {
                syncBoundariesBlocking(); // push this phone's plots first
                syncBoundariesDown(uid, nrc, season); // then pull the server's plots
                ok = true;
            } catch (Throwable t) {
                Log.e(SYNC_TAG, "refreshBoundaries failed", t);
                ok = false;
            }
            if (callback != null) { boolean done = ok; MAIN_HANDLER.post(() -> callback.onFinished(done)); }
        });
    }

    // ── Rainfall ──────────────────────────────────────────────────────────────

    /** Upload every queued (Local) reading, marking each Synced on a confirmed upload. */
    public void syncRainfall() {
        try {
            if (!onlineForSync("syncRainfall")) return;
            Query<Rainfall> q = rainfallBox.query(Rainfall_.sync_status.equal("Local")).build();
            // The result overwrites the rainfall field, which only this sweep reads.
            rainfall = q.find();
            q.close();
            Log.d(SYNC_TAG, "syncRainfall: " + rainfall.size() + " local reading(s) to upload");
            // Each reading is only enqueued. A reading whose post is still in flight is skipped,
            // so overlapping sweeps do not post it twice.
            for (Rainfall r : rainfall) postRainfall(r);
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncRainfall threw", e);
        }
    }

    /** POST one reading; flip it to Synced on a confirmed upload. */
    public void postRainfall(Rainfall rain) {
        // Enqueues one reading. Only an accepted response changes the row; there is no Rejected
        // state for rainfall, so any refusal leaves it Local and it is sent again on the next
        // sweep.
        Log.d(SYNC_TAG, "postRainfall -> uploading ref=" + rain.Ref + " date=" + rain.ReadingDate + " mm=" + rain.RainfallMm);
        String key = "rainfall:" + rainfallBox.getId(rain);
        if (!claimUpload(key)) return;
        try {
            Api.apiCall().postRainfall(rain, utility.token()).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        rain.sync_status = "Synced";
                        rainfallBox.put(rain);
                        Log.d(SYNC_TAG, "postRainfall OK -> Synced ref=" + rain.Ref);
                    } else {
                        // Leave as Local — will retry on next sync.
                        Log.w(SYNC_TAG, "postRainfall FAILED ref=" + rain.Ref
                                + " httpCode=" + response.code()
                                + " success=" + (response.body() != null && response.body().isSuccess())
                                + " msg=" + (response.body() != null ? response.body().getMessage() : "null body"));
                    }
                    // Released after the put, so a sweep in the meantime skips this reading.
                    releaseUpload(key);
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    releaseUpload(key);
                    Log.w(SYNC_TAG, "postRainfall NETWORK/PARSE ERROR ref=" + rain.Ref, t);
                }
            });
        } catch (Exception e) {
            releaseUpload(key);
            Log.e(SYNC_TAG, "postRainfall threw ref=" + rain.Ref, e);
        }
    }

    /** Pull the full team rainfall set and replace this device's Synced rows. Local-only rows
     *  are preserved. */
    public void syncRainfallDown() {
        try {
            if (!onlineForSync("syncRainfallDown")) return;
            retrofit2.Response<ResponseData<List<Rainfall>>> response =
                    Api.apiCall().getRainfall(utility.token()).execute();
            if (!response.isSuccessful() || response.body() == null || !response.body().success) {
                Log.w(SYNC_TAG, "syncRainfallDown: no usable body (httpCode=" + response.code() + ")");
                return;
            }
            List<Rainfall> teamReadings = response.body().data;
            if (teamReadings == null) return; // success without a data array — nothing to replace with
            // Every Synced reading is removed and the team set written in one transaction, so an
            // empty list still clears them while Local readings stay.
            boxStore.runInTx(() -> {
                try {
                    Query<Rainfall> del = rainfallBox.query(
                            Rainfall_.sync_status.equal("Synced")).build();
                    del.remove();
                    del.close();
                } catch (Exception ignored) {}
                for (Rainfall r : teamReadings) r.sync_status = "Synced";
                rainfallBox.put(teamReadings);
            });
            Log.d(SYNC_TAG, "syncRainfallDown: stored " + teamReadings.size() + " reading(s)");
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncRainfallDown threw", e);
        }
    }

    /** Off-thread rainfall refresh (upload queue, then team rainfall, then regions); reports to
     *  the caller on the main thread. */
    public void refreshRainfall(SyncCallback callback) {
        // syncRegions only enqueues its download, so the callback can fire before the region cache
        // is replaced.
        SYNC_EXECUTOR.execute(() -> {
            boolean ok;
            try {
                syncRainfallBlocking(); // push this phone's queued readings first
                syncRainfallDown(); // then pull team rainfall
                syncRegions(); // refresh the region lookup
                ok = true;
            } catch (Throwable t) {
                Log.e(SYNC_TAG, "refreshRainfall failed", t);
                ok = false;
            }
            if (callback != null) { boolean done = ok; MAIN_HANDLER.post(() -> callback.onFinished(done)); }
        });
    }

    /** Queue a grower-document upload for background delivery. */
    public void putData(RegistryUpload upload) {
        // Stored first, then the drain is queued on the sync thread, so the document stays queued
        // even when the device is offline.
        registryUploadBox.put(upload);
        syncRegistryUploads();
    }

    public void syncRegistryUploads() {
        // Queued behind any running sync task rather than run on the caller's thread.
        SYNC_EXECUTOR.execute(this::syncRegistryUploadsBlocking);
    }

    /** Drain of the document outbox. The row goes only after a confirmed upload; a failure leaves
     *  it Local for the next sync. A row whose local file is missing is dropped. */
    public void syncRegistryUploadsBlocking() {
        try {
            if (!onlineForSync("syncRegistryUploads")) return;
            Query<RegistryUpload> q = registryUploadBox.query(
                    RegistryUpload_.sync_status.equal("Local")).build();
            List<RegistryUpload> pending = q.find();
            q.close();
            Log.d(SYNC_TAG, "syncRegistryUploads: " + pending.size() + " document(s) to upload");
            for (RegistryUpload u : pending) {
                try {
                    File f = u.filePath != null ? new File(u.filePath) : null;
                    // A missing or empty PDF drops its queue row; the rest of the queue still
                    // runs.
                    if (f == null || !f.exists() || f.length() == 0) {
                        // Source PDF gone — drop the orphan rather than retrying forever.
                        Log.w(SYNC_TAG, "syncRegistryUploads: file missing, dropping queue entry " + u.id
                                + " (" + u.filePath + ")");
                        registryUploadBox.remove(u);
                        continue;
                    }
                    // Sent as application/pdf under the stored file name or "document.pdf"; a null
                    // grower key, title or notes is sent as an empty string.
                    RequestBody body = RequestBody.create(f, MediaType.parse("application/pdf"));
                    MultipartBody.Part file = MultipartBody.Part.createFormData("file",
                            u.fileName != null ? u.fileName : "document.pdf", body);
                    MediaType text = MediaType.parse("text/plain");
                    RequestBody growerKey = RequestBody.create(u.growerKey != null ? u.growerKey : "", text);
                    RequestBody titlePart = RequestBody.create(u.title != null ? u.title : "", text);
                    RequestBody notes = RequestBody.create(u.notes != null ? u.notes : "", text);
                    retrofit2.Response<ApiResponse> resp = Api.apiCall()
                            .postRegistryFile(growerKey, titlePart, notes, file, utility.token()).execute();
                    ApiResponse result = resp.body();
                    // On acceptance the PDF is deleted before its row, so a crash in between
                    // leaves a row whose file is gone, and the next drain drops it.
                    if (resp.isSuccessful() && result != null && result.isSuccess()) {
                        f.delete();
                        registryUploadBox.remove(u);
                        Log.d(SYNC_TAG, "syncRegistryUploads OK -> filed \"" + u.title + "\"");
                    } else {
                        // A refusal leaves the row Local, so a document the server keeps refusing
                        // is sent again on every drain.
                        Log.w(SYNC_TAG, "syncRegistryUploads FAILED \"" + u.title + "\" httpCode="
                                + resp.code() + " msg=" + (result != null ? result.getMessage() : "null body"));
                    }
                } catch (Exception e) { // offline / transport — stays queued, retried next sync
                    Log.w(SYNC_TAG, "syncRegistryUploads threw for \"" + u.title + "\"", e);
                }
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncRegistryUploads threw", e);
        }
    }

    /** This grower's queued documents, newest first. */
    public List<RegistryUpload> getPendingRegistryUploads(String growerKey) {
        // Rows are matched by the trimmed grower key and returned newest id first; the status is
        // not filtered, while accepted documents are already removed by the drain.
        if (growerKey == null || growerKey.trim().isEmpty()) return new ArrayList<>();
        try {
            Query<RegistryUpload> q = registryUploadBox.query(
                    RegistryUpload_.growerKey.equal(growerKey.trim()))
                    .orderDesc(RegistryUpload_.id).build();
            List<RegistryUpload> rows = q.find();
            q.close();
            return rows;
        } catch (Exception e) {
            Log.e("DB", "getPendingRegistryUploads failed", e);
            return new ArrayList<>();
        }
    }

    /** Synchronous rainfall drain (mirror of syncInputBlocking) — only called from the sync stack. */
    public void syncRainfallBlocking() {
        try {
            if (!onlineForSync("syncRainfallBlocking")) return;
            Query<Rainfall> q = rainfallBox.query(Rainfall_.sync_status.equal("Local")).build();
            List<Rainfall> pending = q.find();
            q.close();
            Log.d(SYNC_TAG, "syncRainfallBlocking: " + pending.size() + " local reading(s) to upload");
            for (Rainfall r : pending) {
                try {
                    // execute() blocks, so each reading is settled before the next is sent and
                    // before refresh() moves on to the rainfall download.
                    retrofit2.Response<ApiResponse> response = Api.apiCall().postRainfall(r, utility.token()).execute();
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        r.sync_status = "Synced";
                        rainfallBox.put(r);
                        Log.d(SYNC_TAG, "syncRainfallBlocking OK -> Synced ref=" + r.Ref);
                    } else {
                        Log.w(SYNC_TAG, "syncRainfallBlocking FAILED ref=" + r.Ref
                                + " httpCode=" + response.code()
                                + " msg=" + (response.body() != null ? response.body().getMessage() : "null body"));
                    }
                } catch (Exception e) { // offline/SSL — row stays Local, will retry next sync
                    Log.w(SYNC_TAG, "syncRainfallBlocking threw for ref=" + r.Ref, e);
                }
            }
        } catch (Exception e) {
            Log.e(SYNC_TAG, "syncRainfallBlocking threw", e);
        }
    }

    /** Cached rainfall rows for display, optionally filtered (date / day / gauge / remarks / season).
     *  Newest date first, then gauge A→Z, then newest reading time. */
    public List<Rainfall> getRainfall(String filter) {
        List<Rainfall> list = new ArrayList<>();
        try {
            QueryBuilder<Rainfall> qb = rainfallBox.query();
            if (filter != null && !filter.trim().isEmpty()) {
                String f = filter.trim();
                // The filter is a case-insensitive substring test across five fields, e.g. "mon"
                // finds a DayOfWeek of "Monday".
                qb.contains(Rainfall_.ReadingDate, f, QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                        .contains(Rainfall_.DayOfWeek, f, QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                        .contains(Rainfall_.RainGauge, f, QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                        .contains(Rainfall_.Remarks, f, QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                        .contains(Rainfall_.Season, f, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            }
            qb.orderDesc(Rainfall_.ReadingDate).order(Rainfall_.RainGauge).orderDesc(Rainfall_.ReadingTime);
            Query<Rainfall> q = qb.build();
            list = q.find();
            q.close();
        } catch (Exception e) { Log.e("DB", "getRainfall failed", e); }
        return list;
    }

    /** True if a gauge already has a reading for the given date that isn't the record currently
     *  being edited (ignoreRef). */
    public boolean rainfallGaugeExists(String readingDate, String gauge, String ignoreRef) {
        try {
            // The date must match exactly, while the gauge comparison ignores case.
            Query<Rainfall> q = rainfallBox.query(
                    Rainfall_.ReadingDate.equal(readingDate)
                            .and(Rainfall_.RainGauge.equal(gauge, QueryBuilder.StringOrder.CASE_INSENSITIVE))).build();
            List<Rainfall> hits = q.find();
            q.close();
            for (Rainfall r : hits) {
                // With a null ignoreRef any hit counts. Otherwise the row being edited, found by
                // its Ref, is passed over, so editing reading R on gauge A does not clash with R
                // itself.
                if (ignoreRef == null || !ignoreRef.equals(r.Ref)) return true;
            }
        } catch (Exception e) { Log.e("DB", "rainfallGaugeExists failed", e); }
        return false;
    }

    /** Cached rainfall rows for one date. */
    public List<Rainfall> rainfallForDate(String date) {
        List<Rainfall> list = new ArrayList<>();
        try {
            Query<Rainfall> q = rainfallBox.query(Rainfall_.ReadingDate.equal(date)).build();
            list = q.find();
            q.close();
        } catch (Exception e) { Log.e("DB", "rainfallForDate failed", e); }
        return list;
    }

    /** Save a reading locally (offline-first) and kick off a background upload. */
    public void putData(Rainfall rain) {
        // Saving runs a full Local sweep on the calling thread, and the posts themselves are
        // enqueued.
        rainfallBox.put(rain);
        syncRainfall();
    }

    /** Cached grade labels, built via Utility.gradeToList. */
    public ArrayList<String> getGrades() {
        return utility.gradeToList(gradeBox.getAll());
    }

    /** Cached grade rows. */
    public List<Grade> getGradeObjects() {
        return gradeBox.getAll();
    }

    /** Replace the cached grade table. */
    public void cacheGrades(List<Grade> grades) {
        // A null or empty list leaves the cached grades.
        if (grades == null || grades.isEmpty()) return;
        try {
            gradeBox.removeAll();
            gradeBox.put(grades);
            Log.d(SYNC_TAG, "cacheGrades: stored " + grades.size() + " grade(s)");
        } catch (Exception e) {
            Log.e(SYNC_TAG, "cacheGrades failed", e);
        }
    }

    /**
     * Looks a user up by store id, NRC or uid. The dash-normalised input is parsed as a number
     * when possible, else -1 is used as the id. Returns the first match or null, and a null
     * argument also ends in null after the exception is logged.
     */
    public User getuser(String id) {
        User user = null;
        try {
            id = id.replace("/", "-");
            long nrcInt;
            try {
                nrcInt = Long.parseLong(id);
            } catch (NumberFormatException e) {
                nrcInt = -1L; // not a numeric id: match by NRC / uid only
            }
            // Numeric input such as "12" can match store id 12 as well as an NRC or uid of "12";
            // the first row found wins.
            Query<User> userQuery = userBox.query(User_.id.equal(nrcInt).or(User_.nrc.equal(id)).or(User_.uid.equal(id))).build();
            List<User> userList =  userQuery.find();
            userQuery.close();
            if (!userList.isEmpty()) {
                user = userList.get(0);
                Log.d("DB", "User found: " + user.getFirstName());
            } else {
                Log.d("DB", "No user found with ID: " + id);
            }
        } catch (Exception e) {
            Log.e("DB", "Error querying user", e);
        }
        return user;
    }

    /**
     * First crop whose UID or NRC equals the dash-normalised id, with no season filter;
     * findCropForSeason is the season-aware lookup.
     */
    public Crop getCrop(String id) {
        Crop crop = null;
        try {
            id = id.replace("/", "-");
            Query<Crop> cropQuery = cropBox.query(Crop_.UID.equal(id).or(Crop_.nrc.equal(id))).build();
            List<Crop> cropList =  cropQuery.find();
            cropQuery.close();
            if (!cropList.isEmpty()) {
                crop = cropList.get(0);
                Log.d("DB", "Crop found: " + id);
            } else {
                Log.d("DB", "No Crop found with ID: " + id);
            }
        } catch (NumberFormatException e) {
            Log.e("DB", "Invalid Crop ID: " + id, e);
        } catch (Exception e) {
            Log.e("DB", "Error querying user", e);
        }
        return crop;
    }

    /**
     * First contract whose GrowerID or NRC equals the dash-normalised id, whatever its season;
     * null when none match or the id is null.
     */
    public Contract getContract(String id) {
        Contract contract = null;
        try {
            id = id.replace("/", "-");
            Query<Contract> contractQuery = contractBox.query(Contract_.GrowerID.equal(id).or(Contract_.nrc.equal(id))).build();
            List<Contract> contractList = contractQuery.find();
            contractQuery.close();
            if (!contractList.isEmpty()) {
                contract = contractList.get(0);
                Log.d("DB", "Contract found: " + id);
            } else {
                Log.d("DB", "No Contract found with ID: " + id);
            }
        } catch (NumberFormatException e) {
            Log.e("DB", "Invalid Contract ID: " + id, e);
        } catch (Exception e) {
            Log.e("DB", "Error querying Contract", e);
        }
        return contract;
    }

    /** First contract of this grower (uid or NRC) for the given season, or null. */
    private Contract findContractForSeason(String id, String season) {
        // A null id throws inside the try and yields null. The season must equal the trimmed
        // stored season, and inputAllocationBlockReason passes an already trimmed one.
        try {
            String key = id.replace("/", "-");
            Query<Contract> q = contractBox.query(Contract_.GrowerID.equal(key).or(Contract_.nrc.equal(key))).build();
            List<Contract> rows = q.find();
            q.close();
            for (Contract c : rows) if (c.Season != null && season.equals(c.Season.trim())) return c;
        } catch (Exception e) { Log.e("DB", "findContractForSeason failed", e); }
        return null;
    }

    /**
     * First bank row for the grower id or NRC, or null when none matches or the id is null.
     */
    public Bank getBank(String id) {
        Bank bank = null;
        try {
            id = id.replace("/", "-");
            Query<Bank> bankQuery = bankBox.query(Bank_.GrowerID.equal(id).or(Bank_.nrc.equal(id))).build();
            List<Bank> bankList = bankQuery.find();
            bankQuery.close();
            if (!bankList.isEmpty()) {
                bank = bankList.get(0);
            }
        } catch (Exception e) {
            Log.e("DB", "Error querying Bank", e);
        }
        return bank;
    }

    /**
     * Matched by NRC only, after slash-to-dash normalisation; a null NRC ends in null after the
     * exception is logged.
     */
    public PanDetails getPanDetails(String nrc) {
        PanDetails pan = null;
        try {
            nrc = nrc.replace("/", "-");
            Query<PanDetails> query = panBox.query(PanDetails_.nrc.equal(nrc)).build(); // Create a query
            List<PanDetails> results = query.find(); // Fetch matching records
            query.close(); // Close the query to free resources
            if (!results.isEmpty()) {
                pan = results.get(0); // Take the first matching record
            }
        } catch (Exception e) {
            Log.e("DB", "Error querying PanDetails", e);
        }
        return pan;
    }

    /**
     * A null or empty status counts every grower; any other value counts rows with that exact
     * status.
     */
    public long countGrowers(String status) {
        long smallestBankId = 0;
        try {
            if (status != null && !status.isEmpty()) {
                Query<User> bankQuery = userBox.query(User_.sync_status.equal(status)).build();
                smallestBankId = bankQuery.count();
                bankQuery.close();
            } else smallestBankId = userBox.count();

            Log.d("DB", "countGrowers(" + status + ") = " + smallestBankId);
        } catch (Exception e) { Log.e("DB", "countGrowers failed", e); }
        return smallestBankId;
    }

    /**
     * Same counting rule as countGrowers, for crops.
     */
    public long countCrops(String status) {
        long smallestBankId = 0;
        try {
            if (status != null && !status.isEmpty()) {
                Query<Crop> bankQuery = cropBox.query(Crop_.sync_status.equal(status)).build();
                smallestBankId = bankQuery.count();
                bankQuery.close();
            } else smallestBankId = cropBox.count();
        } catch (Exception e) {
            Log.e("DB", "Error querying Crop", e);
        }
        return smallestBankId;
    }

    /**
     * Same counting rule as countGrowers, for contracts.
     */
    public long countContracts(String status) {
        long smallestBankId = 0;
        try {
            if (status != null && !status.isEmpty()) {
                Query<Contract> bankQuery = contractBox.query(Contract_.sync_status.equal(status)).build();
                smallestBankId = bankQuery.count();
                bankQuery.close();
            } else smallestBankId = contractBox.count();
        } catch (Exception e) { Log.e("DB", "Error querying contract", e); }
        return smallestBankId;
    }

    /**
     * Same counting rule as countGrowers, for bank rows.
     */
    public long countBanks(String status) {
        long smallestBankId = 0;
        try {
            if (status != null && !status.isEmpty()) {
                Query<Bank> bankQuery = bankBox.query(Bank_.sync_status.equal(status)).build();
                smallestBankId = bankQuery.count();
                bankQuery.close();
            } else smallestBankId = bankBox.count();
        } catch (Exception e) { Log.e("DB", "Error querying bank", e); }
        return smallestBankId;
    }

    /**
     * Counts by status only; there is no branch that counts every row.
     */
    public long countPans(String status) {
        long count = 0;
        try {
            Query<PanDetails> panQuery = panBox.query(PanDetails_.sync_status.equal(status)).build();
            count = panQuery.count();
            panQuery.close();
        } catch (Exception e) { Log.e("DB", "Error counting PAN details", e); }
        return count;
    }

    /**
     * Counts inputs with the given status, such as Local, Synced or Rejected; a failure counts as
     * zero.
     */
    public long countInputs(String status) {
        long count = 0;
        try {
            Query<Input> inputQuery = inputBox.query(Input_.sync_status.equal(status)).build();
            count = inputQuery.count();
            inputQuery.close();
        } catch (Exception e) { Log.e("DB", "Error counting inputs", e); }
        return count;
    }

    /** Number of rainfall readings with the given sync status. */
    public long countRainfall(String status) {
        long count = 0;
        try {
            Query<Rainfall> q = rainfallBox.query(Rainfall_.sync_status.equal(status)).build();
            count = q.count();
            q.close();
        } catch (Exception e) { Log.e("DB", "Error counting rainfall", e); }
        return count;
    }

    /** Number of queued documents with the given sync status. */
    public long countRegistryUploads(String status) {
        long count = 0;
        try {
            Query<RegistryUpload> q = registryUploadBox.query(
                    RegistryUpload_.sync_status.equal(status)).build();
            count = q.count();
            q.close();
        } catch (Exception e) { Log.e("DB", "Error counting registry uploads", e); }
        return count;
    }

    /**
     * Counts inspections with the given status; a query failure counts as zero.
     */
    public long countInspections(String status) {
        long count = 0;
        try {
            Query<InspectionSubmit> q = inspectionSubmitBox.query(
                    InspectionSubmit_.sync_status.equal(status)).build();
            count = q.count();
            q.close();
        } catch (Exception e) { Log.e("DB", "Error counting inspections", e); }
        return count;
    }

    public void fileUpload() {

    }
}
