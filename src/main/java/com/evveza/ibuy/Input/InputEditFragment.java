/*
 * Edits one grower input record through a form with an NRC field, a product spinner and a quantity
 * field, then stores it locally. onViewCreated takes the record from the static
 * Utility.selectedInput, or builds a new one seeded from Utility.selectedGrower, then fills the
 * spinner from the synced input-type catalogue and wires the spinner and the submit button. As the
 * user picks a product, the spinner listener copies its name, unit, code and price into the
 * record. updateInputObject then validates the typed fields, runs DataSync's allocation and window
 * checks, saves with putData and pops this screen off the navigation stack.
 */
package com.evveza.ibuy.Input;

import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.Models.InputType;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class InputEditFragment extends Fragment {

    Context context;
    DataSync dataSync;
    Utility utility;

    private Input input;
    /**
     * True when the screen opened on an existing record; submit then refuses to save it.
     */
    private boolean savedInput;
    private EditText nrcField, quantityField;
    private Spinner inputNameField;
    /**
     * Kept parallel to inputNameList, so spinner position i maps to inputTypes.get(i) while the
     * catalogue is in use; it is empty while the fallback names are shown.
     */
    private List<InputType> inputTypes = new ArrayList<>();
    ArrayList<String> inputNameList;
    ArrayAdapter<String> listAdapter;

    public static InputEditFragment newInstance() {
        return new InputEditFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_input_edit, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        // A non-null selectedInput is an existing, already-saved input; null starts a new one.
        // Missing grower fields fall back to selectedGrower's.
        input = Utility.selectedInput;
        savedInput = input != null;
        if (input == null) {
            input = new Input();
        }
        if (input.nrc == null) {
            input.nrc = Utility.selectedGrower != null ? Utility.selectedGrower.nrc : "";
        }
        if (input.GrowerID == null) {
            input.GrowerID = Utility.selectedGrower != null ? Utility.selectedGrower.uid : "";
        }

        nrcField = view.findViewById(R.id.nrcField);
        inputNameField = view.findViewById(R.id.inputNameField);
        quantityField = view.findViewById(R.id.quantityField);
        // The season is set to the current calendar year as text, replacing any season the record
        // already carried.
        input.Season = currentSeason();

        inputTypes = new ArrayList<>();
        inputNameList = new ArrayList<>();
        // Catalogue entries with a null or blank name are dropped from both lists together, so
        // their indices stay aligned.
        for (InputType type : dataSync.getInputTypeList()) {
            if (type.InventoryName != null && !type.InventoryName.trim().isEmpty()) {
                inputTypes.add(type);
                inputNameList.add(type.InventoryName);
            }
        }
        if (inputNameList.isEmpty()) {
            // No master list synced yet — fall back so the form stays usable.
            inputTypes = new ArrayList<>();
            inputNameList = new ArrayList<>(Arrays.asList(
                    "Main Inputs CAN", "Main Inputs NPK", "Nursery Inputs Chem Pack", "Nursery Inputs S Comp"));
        }
        listAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, inputNameList);
        listAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        inputNameField.setAdapter(listAdapter);

        inputNameField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View selectedView, int pos, long id) {
                // The name comes from the spinner list, so fallback names are stored too, but only
                // positions backed by a catalogue entry carry a unit, code and price. Example:
                // with the fallback list, picking "Main Inputs NPK" at position 1 fails 1 < 0, so
                // the unit becomes kg and the code and price become null.
                input.InputName = inputNameList.get(pos);
                if (pos >= 0 && pos < inputTypes.size()) {
                    InputType type = inputTypes.get(pos);
                    // A null or blank unit becomes kg, and a unit such as " bags " is trimmed to
                    // "bags".
                    input.Unit = (type.Unit != null && !type.Unit.trim().isEmpty()) ? type.Unit.trim() : "kg";
                    input.InventoryCode = type.InventoryCode;
                    input.SellingPrice = type.SellingPrice;
                } else {
                    input.Unit = "kg";
                    input.InventoryCode = null;
                    input.SellingPrice = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (input != null) {
            nrcField.setText(input.nrc);
            quantityField.setText(String.valueOf(input.Quantity));
            if (input.InputName != null) {
                // Restoring the saved name moves the spinner to it, and the listener then
                // refreshes the unit, code and price from that entry; a name no longer in the list
                // leaves the spinner at its default position.
                int index = inputNameList.indexOf(input.InputName);
                if (index >= 0) {
                    inputNameField.setSelection(index);
                }
            }
        }

        Button submitButton = view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(v -> updateInputObject());
    }

    /**
     * Checks run in order and each failure returns before anything is written: NRC present,
     * quantity numeric and above zero, record not already saved, then DataSync's allocation and
     * window checks, where a non-null string is the message shown to the user.
     */
    private void updateInputObject() {
        String nrc = nrcField.getText().toString().trim();
        if (nrc.isEmpty()) {
            nrcField.setError("Grower NRC is required");
            return;
        }
        double quantity;
        try {
            // Example: " 12.5 " parses to 12.5; "" or "12kg" throws and sets the field error; "0"
            // or "-3" parse but fail the next check.
            quantity = Double.parseDouble(quantityField.getText().toString().trim());
        } catch (NumberFormatException e) {
            quantityField.setError("Enter a valid quantity");
            return;
        }
        if (quantity <= 0) {
            quantityField.setError("Quantity must be greater than zero");
            return;
        }

        if (savedInput) {
            // Already-saved inputs can't be amended from the app.
            utility.generalDialog("This input has already been saved and can't be changed from the app. "
                    + "Contact the office to amend it.");
            return;
        }

        // Enforce the grower's allocation and the input window.
        String blocked = dataSync.inputAllocationBlockReason(input.GrowerID, nrc);
        if (blocked != null) {
            utility.generalDialog(blocked);
            return;
        }
        // With the fallback names, or with no selection, this is null and the window check
        // receives null.
        InputType type = selectedType();
        String windowBlocked = dataSync.inputWindowBlockReason(type);
        if (windowBlocked != null) {
            utility.generalDialog(windowBlocked);
            return;
        }

        input.nrc = nrc;
        input.Quantity = quantity;
        // Marks the record as not yet uploaded before it is stored.
        input.sync_status = "Local";
        if (input.Season == null || input.Season.trim().isEmpty()) {
            input.Season = currentSeason();
        }
        dataSync.putData(input);
        // Popping inclusively removes this edit screen itself, returning to the screen that opened
        // it.
        popBack(R.id.nav_input_edit);
        Toast.makeText(context, "Input saved!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the spinner position back to its catalogue entry, or null when the position has no
     * entry.
     */
    private InputType selectedType() {
        int pos = inputNameField.getSelectedItemPosition();
        return (pos >= 0 && pos < inputTypes.size()) ? inputTypes.get(pos) : null;
    }

    private String currentSeason() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void popBack(int destId) {
        NavController controller = Navigation.findNavController(requireView());
        controller.popBackStack(destId, true);
    }
}
