/*
 * Shows the grower list and also acts as the grower picker for several other screens. onCreate
 * copies the one-shot pick flags from Utility and resets each one. onViewCreated takes the status
 * filter the same way, so both apply only to this opening. A background thread loads four id sets
 * and the filtered growers, then hands them to the UI thread. Search text re-queries DataSync as
 * the user types. Tapping a row publishes the grower in Utility.selectedGrower and navigates
 * through NavListener. The destination comes from the first pick flag that is true, and the grower
 * detail screen is used when none is set.
 */
package com.evveza.ibuy.Growers;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GrowersFragment extends Fragment {

    Context context;
    Utility utility;
    NavListener navListener;
    User user = null;
    RecyclerView usersListView;
    TextView noData;
    EditText searchEdit;
    Button addGrowertBtn;
    DataSync dataSync;
    List<User> users;
    /**
     * Checked on row tap in this order: input, bank, pan, bale tag, statement, boundary, registry,
     * then crop or contract. If several are true, the earliest one wins.
     */
    private boolean pickForInput, pickForBank, pickForPan, pickForBaleTag, pickForStatement,
            pickForBoundary, pickForCrop, pickForContract, pickForRegistry;
    /**
     * Passed to the adapter through setCompletionSets. They stay null until the background load
     * finishes, so a list built earlier, for example by a search, receives nulls.
     */
    private Set<String> cropIds, contractIds, bankIds, inputIds;
    // grower list filter, null = all growers; taken from Utility.growerListFilter
    private String statusFilter;

    public static GrowersFragment newInstance(String param1, String param2) {
        return new GrowersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each flag is read and then reset to false, so a picking mode does not carry over into a
        // later, unrelated opening of the list.
        pickForInput = Utility.pickGrowerForInput;
        Utility.pickGrowerForInput = false;
        pickForBank = Utility.pickGrowerForBank;
        Utility.pickGrowerForBank = false;
        pickForPan = Utility.pickGrowerForPan;
        Utility.pickGrowerForPan = false;
        pickForBaleTag = Utility.pickGrowerForBaleTag;
        Utility.pickGrowerForBaleTag = false;
        pickForStatement = Utility.pickGrowerForStatement;
        Utility.pickGrowerForStatement = false;
        pickForBoundary = Utility.pickGrowerForBoundary;
        Utility.pickGrowerForBoundary = false;
        pickForCrop = Utility.pickGrowerForCrop;
        Utility.pickGrowerForCrop = false;
        pickForContract = Utility.pickGrowerForContract;
        Utility.pickGrowerForContract = false;
        pickForRegistry = Utility.pickGrowerForRegistry;
        Utility.pickGrowerForRegistry = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_growers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        utility = new Utility(context);

        ObjectBox.init(context);

        usersListView = view.findViewById(R.id.growers_recycler_view);
        searchEdit = view.findViewById(R.id.searchEdit);
        noData = view.findViewById(R.id.no_data);
        addGrowertBtn = view.findViewById(R.id.add_contract_btn);
        dataSync = new DataSync(context);
        // Read and cleared in the same way as the pick flags.
        statusFilter = Utility.growerListFilter;
        Utility.growerListFilter = null;

        // The DataSync queries run off the main thread. The results are posted only while the
        // fragment is still added and has an activity, because otherwise there are no views to
        // update.
        new Thread(() -> {
            Set<String> synced = dataSync.idsWithCrops();
            Set<String> synced2 = dataSync.idsWithContracts();
            Set<String> synced3 = dataSync.idsWithBanks();
            Set<String> synced4 = dataSync.idsWithInputs();
            List<User> growers = dataSync.getGrowersByStatus(statusFilter);
            FragmentActivity activity = getActivity();
            if (activity != null && isAdded()) {
                activity.runOnUiThread(() -> {
                    cropIds = synced;
                    contractIds = synced2;
                    bankIds = synced3;
                    inputIds = synced4;
                    updateGrowerList(growers);
                });
            }
        }).start();

        // growers are downloaded only for the unfiltered or synced list
        if (statusFilter == null || "Synced".equalsIgnoreCase(statusFilter)) {
            dataSync.syncGrowers();
        }

        addGrowertBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // navListener is null when the host does not implement NavListener, and the button
                // then does nothing.
                if (navListener != null)
                    navListener.onButtonClicked(R.id.nav_register);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or whitespace-only query falls back to the full filtered list;
                // otherwise searchGrowers applies the query within the same status filter. Both
                // queries run on the UI thread after every edit.
                String query = editable.toString().trim();
                if (query.isEmpty())
                    users = dataSync.getGrowersByStatus(statusFilter);
                else
                    users = dataSync.searchGrowers(query, statusFilter);
                // Setting the message before the update means an empty search result shows this
                // text rather than the layout's default.
                noData.setText("No grower matches your search term!");
                noData.setTextSize(16);
                updateGrowerList(users);
            }
        });

    }

    /**
     * Each call builds a new layout manager and a new adapter. The parameter shadows the users
     * field, so the field is not changed here.
     */
    public void updateGrowerList(List<User> users) {
        if (!users.isEmpty())
            noData.setVisibility(View.GONE);
        else {
            noData.setVisibility(View.VISIBLE);
            // An empty list shows the no-data text. The adapter is then given a fresh empty list
            // instead of the caller's list.
            users = new ArrayList<>();
        }
        usersListView.setLayoutManager(new LinearLayoutManager(context));
        UserAdapter adapter = new UserAdapter(context, users, new SelectGrowerInterface() {
            @Override
            public void onItemClicked(User user) {
                if (navListener != null) {
                    Utility.selectedGrower = user;
                    if (pickForInput)
                        navListener.onButtonClicked(R.id.nav_input_batch);
                    else if (pickForBank)
                        navListener.onButtonClicked(R.id.nav_bank_edit);
                    else if (pickForPan) {
                        // The PAN record is looked up by NRC. A grower with no NRC leaves
                        // selectedPan null, so the edit screen opens with no existing record.
                        Utility.selectedPan = (user.nrc != null) ? dataSync.getPanDetails(user.nrc) : null;
                        navListener.onButtonClicked(R.id.nav_pan_edit);
                    } else if (pickForBaleTag) {
                        navListener.onButtonClicked(R.id.nav_add_bale_tag);
                    } else if (pickForStatement) {
                        navListener.onButtonClicked(R.id.nav_grower_statement);
                    } else if (pickForBoundary) {
                        // Boundary picking needs a season and then a crop for it. A null season or
                        // a missing crop shows a dialog and stays on the list. Otherwise the crop
                        // found for that uid, NRC and season becomes selectedCrop.
                        String season = utility.activeSeason();
                        if (season == null) {
                            utility.generalDialog("This device doesn't know the current season yet. Open the app with a connection so it can sync, then try again.");
                            return;
                        }
                        Crop crop = dataSync.findCropForSeason(user.uid, user.nrc, season);
                        if (crop == null) {
                            utility.generalDialog("This grower has no crop registration for season "
                                    + season + " on this device. Register a crop for this season first (or sync, if it was registered on another device).");
                            return;
                        }
                        Utility.selectedCrop = crop;
                        navListener.onButtonClicked(R.id.nav_farm_boundaries);
                    } else if (pickForRegistry) {
                        navListener.onButtonClicked(R.id.nav_registry);
                    } else if (pickForCrop || pickForContract) {
                        // Only the NRC is passed along. The crop flag leads to the crop update
                        // screen; otherwise the contract flag leads to the add-contract screen.
                        Utility.pendingPickedNrc = user.nrc;
                        navListener.onButtonClicked(pickForCrop ? R.id.nav_crop_update : R.id.nav_add_contract);
                    } else {
                        navListener.onButtonClicked(R.id.nav_grower);
                    }
                }
            }
        });
        // The sets may still be null here if the background load has not finished.
        adapter.setCompletionSets(cropIds, contractIds, bankIds, inputIds);
        usersListView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement the interface gets a dialog, and navListener stays null,
        // so row taps and the add button are ignored.
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        } else
            new Utility(context).generalDialog(context.toString() + " must implement NavListener");
    }
}
