/*
 * Lists the input records of the grower held in Utility.selectedGrower, and opens the edit screen
 * for a tapped record or for a new one. Records are looked up by the grower's uid and, if that
 * returns null, by the NRC; with no grower or no records, an empty-state view is shown instead.
 * The chosen record is handed over through the static Utility.selectedInput before navigating to
 * nav_input_edit through the host activity's NavListener.
 */
package com.evveza.ibuy.Input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.List;

public class InputViewFragment extends Fragment {

    private List<Input> inputList;
    private RecyclerView recyclerView;
    private InputAdapter inputAdapter;
    private LinearLayout noData;
    TextView add_input;
    NavListener navListener;
    Context context;
    DataSync dataSync;
    Utility utility;

    public static InputViewFragment newInstance() {
        return new InputViewFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_input_view, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        noData = view.findViewById(R.id.input_no_data);
        add_input = view.findViewById(R.id.add_input);

        // Only a null result triggers the NRC lookup; an empty list from the uid lookup is kept
        // and shows the empty state.
        if (Utility.selectedGrower != null) {
            inputList = dataSync.getInput(Utility.selectedGrower.uid);
            if(inputList == null) {
                inputList = dataSync.getInput(Utility.selectedGrower.nrc);
            }
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if(inputList != null && !inputList.isEmpty()) {
            inputAdapter = new InputAdapter(inputList, new InputSelectListener() {
                @Override
                public void onItemClicked(Input input) {
                    if (navListener != null) {
                        // The edit screen reads this static field, so it must be set before
                        // navigating.
                        Utility.selectedInput = input;
                        navListener.onButtonClicked(R.id.nav_input_edit);
                    }
                }
            });
            recyclerView.setAdapter(inputAdapter);
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }

        add_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navListener != null) {
                    // Clearing the shared selection makes the edit screen start a fresh record
                    // instead of reopening the last tapped one.
                    Utility.selectedInput = null;
                    navListener.onButtonClicked(R.id.nav_input_edit);
                }

            }
        });
    }

    /**
     * onAttach runs before the view is created, so navListener is known by the time clicks are
     * wired; a host that is not a NavListener gets a dialog, and taps then do nothing.
     */
    @Override
     public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        } else {
            utility = new Utility(context);
            utility.generalDialog(context.toString() + " must implement NavListener");
        }
    }
}
