/*
 * Lets the user edit one contract and save it for later sync. The contract comes from the shared
 * Utility.selectedContract, or is new when none is set; its NRC falls back to
 * Utility.selectedGrower. onViewCreated fills four text fields and three spinners from it, and the
 * crop and season spinners write picks straight back into it. On submit, updateContractObject
 * copies every field back, marks the contract "Local", passes it to DataSync.putData and leaves
 * the screen. Spinner positions index the backing lists directly, so selectExisting has to run
 * after all three adapters are attached.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Every listener and the submit handler read and write the same contract field, so they all share
 * one object.
 */
public class EditContractFragment extends Fragment {
    private EditText nrcField, hectarageField, tbzNumberField, tpinField,EditReason ;
    private Spinner cropTypeEdit, yearSpinner, varietyField;
    Context context;
    Utility utility;
    DataSync dataSync;
    Contract contract;
    /**
     * Each list is the data behind the adapter next to it. Adding to a list and then notifying its
     * adapter adds a spinner option, and a spinner position always indexes its own list.
     */
    ArrayList<String> cropTypeList;
    ArrayAdapter<String> cropAdapter;
    ArrayList<String> varietyList;
    ArrayAdapter<String> varietyAdapter;
    ArrayList<String> seasonsList;
    ArrayAdapter<String> seasonAdapter;

    /**
     * Takes no arguments, because the fragment reads its input from Utility's static fields.
     */
    public static EditContractFragment newInstance() {
        return new EditContractFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_contract, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        // When a contract is selected, this is that same object, so the spinner listeners change
        // the shared selection in place even if the user never submits.
        contract = Utility.selectedContract;
        if (contract == null) {
            contract = new Contract();
        }

        // Default the NRC to the selected grower's when the contract has none
        if (contract.nrc == null) {
            // With no selected grower the NRC becomes "", so the field below is filled with an
            // empty string rather than null.
            contract.nrc = (Utility.selectedGrower != null) ? Utility.selectedGrower.nrc : "";
        }

        // Initialize UI components
        nrcField = view.findViewById(R.id.nrcField);
        hectarageField = view.findViewById(R.id.hectarageField);
        tbzNumberField = view.findViewById(R.id.tbzNumberField);
        tpinField = view.findViewById(R.id.tpinField);

        // java.time.Year needs API 26. On older devices the first entry is the current year
        // read from Calendar. If the current year falls within
        // 2024–2031, it is listed twice.
        String displayYear = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? String.valueOf(Year.now().getValue()) : String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The list starts with the current year, so a contract with no season shows the current
        // year first.
        seasonsList = new ArrayList<>(Arrays.asList(displayYear,"2024", "2025", "2026", "2027", "2028", "2029", "2030", "2031"));

        yearSpinner = view.findViewById(R.id.yearSpinner);
        seasonAdapter = new ArrayAdapter<String>(requireContext(),
                android.R.layout.simple_spinner_item, seasonsList);
        seasonAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        yearSpinner.setAdapter(seasonAdapter);

        Button submitButton = view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(view1 -> updateContractObject());


        // Retrieve CropTypes Array from strings.xml
        cropTypeList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.tobaccoTypes)));

        cropTypeEdit = view.findViewById(R.id.cropField);
        cropAdapter = new ArrayAdapter<String>(requireContext(),
                android.R.layout.simple_spinner_item, cropTypeList);
        cropAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        cropTypeEdit.setAdapter(cropAdapter);

        varietyList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.tobaccoVarieties)));

        varietyField = view.findViewById(R.id.varietyField);
        varietyAdapter = new ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, varietyList);
        varietyAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        varietyField.setAdapter(varietyAdapter);

        cropTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also calls this for its own selection, not only for user taps, so
                // Crop can be written before any interaction.
                contract.Crop = cropTypeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                contract.Season = seasonsList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (contract != null) {
            nrcField.setText(contract.nrc);
            hectarageField.setText(contract.Hectarage);
            tbzNumberField.setText(contract.tbznumber);
            tpinField.setText(contract.tpin);

            // For example, a Season of "2019" is missing from the list, so it is added at index 9
            // and selected, and the saved value is not lost.
            selectExisting(cropTypeEdit, cropTypeList, cropAdapter, contract.Crop);
            selectExisting(yearSpinner, seasonsList, seasonAdapter, contract.Season);
            selectExisting(varietyField, varietyList, varietyAdapter, contract.Variety);
        }

    }

    // Selects the given value in the spinner, appending it to the options if it is not listed yet
    private void selectExisting(Spinner spinner, ArrayList<String> options, ArrayAdapter<String> adapter, String value) {
        // A null or blank value selects the first option. For the season spinner that is the
        // current year.
        if (value == null || value.trim().isEmpty()) {
            spinner.setSelection(0);
            return;
        }

        // indexOf compares with equals, so "flue" and "Flue" count as different options.
        int index = options.indexOf(value);
        if (index < 0) {
            options.add(value);
            // The adapter is told about the new option before setSelection uses its index.
            adapter.notifyDataSetChanged();
            index = options.size() - 1;
        }

        spinner.setSelection(index);
    }


    /**
     * Text is copied exactly as typed, with no trimming or parsing, so Hectarage stays a string.
     * Each spinner value is taken only when its position falls inside its list. When nothing is
     * selected the position is -1, and the previous value stays.
     */
    private void updateContractObject() {
        contract.nrc = nrcField.getText().toString();
        contract.Hectarage = hectarageField.getText().toString();
        contract.tbznumber = tbzNumberField.getText().toString();
        contract.tpin = tpinField.getText().toString();

        int cropIndex = cropTypeEdit.getSelectedItemPosition();
        if (cropIndex >= 0 && cropIndex < cropTypeList.size()) {
            contract.Crop = cropTypeList.get(cropIndex);
        }

        int seasonIndex = yearSpinner.getSelectedItemPosition();
        if (seasonIndex >= 0 && seasonIndex < seasonsList.size()) {
            contract.Season = seasonsList.get(seasonIndex);
        }

        int varietyIndex = varietyField.getSelectedItemPosition();
        // The check starts at 1, so with the first variety selected the contract's Variety stays
        // as it was.
        if (varietyIndex > 0 && varietyIndex < varietyList.size()) {
            contract.Variety = varietyList.get(varietyIndex);
        }


        // Marks the contract as changed locally and not yet synced.
        contract.sync_status = "Local";

        // The save happens before popBack, which removes this fragment.
        dataSync.putData(contract);
        popBack(R.id.nav_contract_edit);
    }

    /**
     * Popping with inclusive set to true also removes the destination itself. If the destination
     * is not on the back stack, nothing is popped.
     */
    private void popBack(int destinationId) {
        // Get NavController associated with the view
        NavController navController = Navigation.findNavController(requireView());

        // Pop back to the specified destination
        navController.popBackStack(destinationId, true);
    }

}
