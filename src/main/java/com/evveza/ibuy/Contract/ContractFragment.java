/*
 * Lists the contracts stored locally and lets the user open one for editing or start a new one. On
 * each view creation it asks DataSync to sync contracts, reads the local list, and sets an adapter
 * only when the list is non-empty. Selections pass to other screens through Utility's static
 * fields and navigation goes through the host's NavListener, which onAttach requires.
 */
package com.evveza.ibuy.Contract;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContractFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContractFragment extends Fragment {
    RecyclerView usersListView;
    Context context;
    Utility utility;
    NavListener navListener;
    DataSync dataSync;
    /**
     * The list last read from DataSync; it is what the adapter shows.
     */
    List<Contract> list;
    EditText searchEdit;
    /**
     * Hidden once contracts exist; with an empty list it keeps its layout visibility and no
     * adapter is set.
     */
    TextView noData;
    Button addContractBtn;
    public ContractFragment() {
        // Required empty public constructor
    }

    public static ContractFragment newInstance(String param1, String param2) {
        return new ContractFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract, container, false);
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
        addContractBtn = view.findViewById(R.id.add_contract_btn);
        dataSync = new DataSync(context);
        // getContracts reads immediately afterwards, so the list shows whatever DataSync returns
        // at that moment.
        dataSync.syncContracts();
        getContracts();


        addContractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navListener != null) {
                    // Both shared selections are cleared so the add form does not carry over a
                    // grower or contract from an earlier screen.
                    Utility.selectedGrower = null;
                    Utility.selectedContract = null;
                    navListener.onButtonClicked(R.id.nav_add_contract);
                }
            }
        });

    }


    /**
     * Public so it can be called again to reload the list; each call builds a new adapter from a
     * fresh read.
     */
    public void getContracts() {
        list = dataSync.getContracts(null);
        if (!list.isEmpty()) {
            noData.setVisibility(View.GONE);
            // The layout manager is set only on this branch, so with no contracts the RecyclerView
            // has neither a layout manager nor an adapter.
            usersListView.setLayoutManager(new LinearLayoutManager(context));
            usersListView.setAdapter(new ContractAdapter(context, list, new SelectContractListener() {
                @Override
                public void onItemClicked(Contract contract) {
                    // Only the tapped contract is passed on; the grower selection is cleared so
                    // the edit screen works from the contract alone.
                    Utility.selectedGrower = null;
                    Utility.selectedContract = contract;
                    if (navListener != null) {
                        navListener.onButtonClicked(R.id.nav_contract_edit);
                    }
                }
            }));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unlike BookingsFragment, this fragment cannot attach to a host that lacks NavListener,
        // so navListener is non-null whenever this check has passed.
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }
}
