/*
 * Lists stored crops and opens the add and edit screens. onViewCreated loads every crop through
 * dataSync.getAllCrops, binds them to the RecyclerView with a CropAdapter, then starts
 * dataSync.syncCrops. Tapping a row puts that Crop in Utility.selectedCrop and navigates to the
 * edit screen. The add button clears selectedGrower and selectedCrop before opening the update
 * screen. Navigation goes through the NavListener host captured in onAttach.
 */
package com.evveza.ibuy.Crops;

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
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CropsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CropsFragment extends Fragment {

    RecyclerView usersListView;
    NavListener navListener;
    List<Crop> list;
    DataSync dataSync;
    Context context;
    EditText searchEdit;
    TextView noData;
    Button addContractBtn;
    Utility utility;

    public CropsFragment() {
        // Required empty public constructor
    }


    public static CropsFragment newInstance(String param1, String param2) {
        return new CropsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crops, container, false);

        return view;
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
        // The list is read once, before the sync is started, and syncCrops is given no callback
        // into this fragment.
        getCrops();

        // Start a crop sync.
        dataSync.syncCrops();

        addContractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navListener != null) {
                    // Both statics are cleared so a grower or crop chosen earlier does not follow
                    // into the new registration.
                    Utility.selectedGrower = null;
                    Utility.selectedCrop = null;
                    navListener.onButtonClicked(R.id.nav_crop_update);
                }
            }
        });
    }

    public void getCrops(){
        // getAllCrops is called with null. The no-data view is hidden and the adapter attached
        // only when entries come back; an empty result leaves the RecyclerView without an adapter.
        list = dataSync.getAllCrops(null);
        if (!list.isEmpty()) {
            noData.setVisibility(View.GONE);
            usersListView.setLayoutManager(new LinearLayoutManager(context));
            usersListView.setAdapter(new CropAdapter(context, list, new SelectCropListener() {
                @Override
                public void onItemClicked(Crop crop) {
                    // Set before navigating because EditCropFragment reads selectedCrop. With
                    // selectedGrower cleared, a crop whose nrc is null gets empty text there.
                    Utility.selectedCrop = crop;
                    if (navListener != null) {
                        Utility.selectedGrower = null;
                        navListener.onButtonClicked(R.id.nav_crop_edit);
                    }
                }
            }));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws when the host cannot navigate for this screen, so the list never runs with a null
        // navListener.
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

}
