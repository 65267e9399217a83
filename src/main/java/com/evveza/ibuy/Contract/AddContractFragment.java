/*
 * Collects a new contract for a grower and saves it through DataSync. The grower field is filled
 * in advance from a pending NRC picked elsewhere or, during the registration chain, from the
 * selected grower. The crop, variety and year spinners are filled from string arrays and a fixed
 * year list. On confirm the two required fields are validated, a fresh Contract is built from the
 * inputs and spinner positions, saved, and the step finishes. Finishing either ends the
 * registration chain by moving to the grower list, or pops this screen. Utility's static fields
 * carry the state shared with other screens.
 */
package com.evveza.ibuy.Contract;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AddContractFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddContractFragment extends Fragment {
    Context context;
    Utility utility;
    List<String> seasonsList;
    ArrayAdapter<String> listAdapter;
    /**
     * Grower NRC, hectarage, TBZ number and TPIN inputs; only the first two are required.
     */
    EditText growerId, hectaresEdit, tbzidEdit, tpinEdit;
    private Spinner yearSpinner;
    private Spinner cropTypeEdit;
    /**
     * Loaded from the tobaccoTypes array; spinner positions index straight into it.
     */
    String[] cropTypeList;
    String[] varietyList;
    Button confirmBtn;
    private Spinner varietyField;
    ArrayAdapter<String> varietyAdapter;
    NavListener navListener;
    /**
     * The spinner listeners write into this instance, but the confirm handler builds a new
     * Contract and reads the spinners directly.
     */
    Contract contract;
    DataSync dataSync;

    public AddContractFragment() {
        // Required empty public constructor
    }

    public static AddContractFragment newInstance(String param1, String param2) {
        return new AddContractFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_contract, container, false);
    }
    @Override

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        utility = new Utility(context);
        ObjectBox.init(context);
        contract = new Contract();
        dataSync = new DataSync(context);

        growerId = view.findViewById(R.id.grower);
        hectaresEdit = view.findViewById(R.id.hectarage);
        tbzidEdit = view.findViewById(R.id.tbznumber);
        tpinEdit = view.findViewById(R.id.tpin);
        confirmBtn = view.findViewById(R.id.confirm_btn);

        cropTypeList = context.getResources().getStringArray(R.array.tobaccoTypes);
        cropTypeEdit = view.findViewById(R.id.cropType1);

        // This field is reassigned to the year adapter further down; the crop spinner keeps its
        // own reference to this first adapter.
        listAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, cropTypeList);
        listAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        cropTypeEdit.setAdapter(listAdapter);

        varietyList = context.getResources().getStringArray(R.array.tobaccoVarieties);
        varietyField = view.findViewById(R.id.varietyField);

        varietyAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, varietyList);
        varietyAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        varietyField.setAdapter(varietyAdapter);

        // A pending NRC takes priority and is cleared after use, so it fills only one form;
        // otherwise, during the registration chain, the selected grower's NRC is used.
        if (Utility.pendingPickedNrc != null) {
            growerId.setText(Utility.pendingPickedNrc);
            Utility.pendingPickedNrc = null;
        } else if (Utility.inRegistrationChain && Utility.selectedGrower != null) {
            growerId.setText(Utility.selectedGrower.nrc);
        }

            // From API 26 the first entry is the current year, which is listed twice when it falls
            // in the fixed range; below API 26 the first entry is the placeholder "select year".
            String current = "select year";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 current = String.valueOf(Year.now().getValue());
            }
            seasonsList = new ArrayList<>(Arrays.asList(current,"2024","2025","2026","2027","2028","2029","2030","2031"));
            yearSpinner = view.findViewById(R.id.yearSpinner);
            listAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, seasonsList);
            listAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            yearSpinner.setAdapter(listAdapter);

            // Set default values
            contract.Crop = cropTypeList[0];

            cropTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the array again from resources; it is the same array as cropTypeList,
                    // so the index maps the same way.
                    String[] cropTypes = context.getResources().getStringArray(R.array.tobaccoTypes);
                    contract.Crop = cropTypes[position];
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes seasonsList, which lines up with the adapter it backs.
                    contract.Season = seasonsList.get(position);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is built or saved unless both required fields pass; failing fields
                    // show their errors instead.
                    if (validateForm()) {
                        contract = new Contract();
                        contract.nrc = growerId.getText().toString().trim();
                        contract.Hectarage = hectaresEdit.getText().toString().trim();
                        contract.tbznumber = tbzidEdit.getText().toString().trim();
                        contract.tpin = tpinEdit.getText().toString().trim();

// Crop and variety are only taken when the spinner is past its first entry
                        Object pickedSeason = yearSpinner.getSelectedItem();
                        // A null selection or the "select year" placeholder falls back to the year
                        // from Calendar, so the season is never the placeholder text.
                        contract.Season = (pickedSeason != null && !"select year".equals(pickedSeason)) ? pickedSeason.toString() : String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
                        int cropIdx = cropTypeEdit.getSelectedItemPosition();
                        if (cropIdx > 0 && cropIdx < cropTypeList.length) contract.Crop = cropTypeList[cropIdx];
                        int varIdx = varietyField.getSelectedItemPosition();
                        if (varIdx > 0 && varIdx < varietyList.length) contract.Variety = varietyList[varIdx];

                        // After saving, only the grower and hectarage fields are cleared; the TBZ
                        // and TPIN text stays, as do the spinner positions.
                        dataSync.putData(contract);
                        growerId.setText("");
                        hectaresEdit.setText("");
                        Toast.makeText(context,"Contract added.",Toast.LENGTH_SHORT).show();
                        // Runs only after a successful save; the skip button below reaches the
                        // same exit without saving.
                        finishStep();
                    }
                }
            });

        // The skip button is optional in the layout and is shown only during the registration
        // chain.
        View skip = view.findViewById(R.id.btn_skip_step);
        if (skip != null) {
            if (Utility.inRegistrationChain) {
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(v -> finishStep());
            } else {
                skip.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Checks every field without stopping at the first failure, so all the errors appear at once;
     * setting the error to null clears a message left from an earlier attempt.
     */
    private boolean validateForm() {
        boolean valid = true;
        if (growerId.getText().toString().trim().isEmpty()) {
            growerId.setError("Grower ID is required");
            valid = false;
        } else {
            growerId.setError(null);
        }

        if (hectaresEdit.getText().toString().trim().isEmpty()) {
            hectaresEdit.setError("Hectarage is required");
            valid = false;
        } else {
            hectaresEdit.setError(null);
        }
        // TBZ number and TPIN are optional.
        tbzidEdit.setError(null);
        // Cleared unconditionally so no stale error stays on the optional fields.
        tpinEdit.setError(null);

        return valid;
    }

    /**
     * Leaves the form: inside the registration chain it clears the flag first, so later opens of
     * this form are not treated as part of the chain, then pops back to home (keeping home) and
     * opens the grower list; otherwise it pops this screen.
     */
    private void finishStep() {
        if (Utility.inRegistrationChain) {
            Utility.inRegistrationChain = false;
            androidx.navigation.NavOptions opts = new androidx.navigation.NavOptions.Builder()
                    .setPopUpTo(com.evveza.ibuy.R.id.nav_home, false)
                    .build();
            androidx.navigation.Navigation.findNavController(requireView())
                    .navigate(com.evveza.ibuy.R.id.nav_grower, null, opts);
        } else {
            popBack(com.evveza.ibuy.R.id.nav_add_contract);
        }
    }

    private void popBack(int id) {
        // Inclusive pop: the destination with this id is removed as well, so it goes back to the
        // screen that opened the form.
        androidx.navigation.Navigation.findNavController(requireView()).popBackStack(id, true);
    }

}
