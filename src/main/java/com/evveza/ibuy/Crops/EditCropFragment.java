/*
 * Edits a crop record, or starts a new one when no crop is selected. onCreate registers the
 * location-permission launcher. onViewCreated takes Utility.selectedCrop, or a new Crop given the
 * selected grower's NRC, fills the spinners and fields from it, and wires save and
 * update-location. On save, validate checks the required fields, and updateCropObject copies the
 * form into the same Crop, sets its sync status to Local, stores it through dataSync.putData and
 * pops this screen. getCoordinates fills the GPS field, first requesting permission when neither
 * fine nor coarse location is held.
 */
package com.evveza.ibuy.Crops;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EditCropFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditCropFragment extends Fragment {
    /**
     * When a crop is selected this is the same object as Utility.selectedCrop, so changes made
     * here change that shared instance directly.
     */
    Crop crop;
    private EditText hectarageField, yieldField, seasonField, gpsField, nrcField;
    private Spinner varietyField, cropTypeEdit;
    Context context;
    /**
     * The resource arrays are copied into ArrayLists because selectExisting may append a stored
     * value the array lacks; an Arrays.asList view is fixed-size and would throw.
     */
    private ArrayList<CharSequence> varietyList;
    List<CharSequence> cropTypeList;
    DataSync dataSync;
    Utility utility;
    ArrayAdapter<CharSequence> listAdapter;
    private ArrayAdapter<CharSequence> varietyAdapter;
    private FusedLocationProviderClient fusedLocationClient;
    TextView updateLocation;
    private ActivityResultLauncher<String[]> locationPermissionRequest;

    public EditCropFragment() {
        // Required empty public constructor
    }


    public static EditCropFragment newInstance() {
        return new EditCropFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the fragment starts, as registerForActivityResult
        // requires. Only a fine grant reads a location; a coarse-only grant writes nothing, and a
        // refusal shows a dialog.
        locationPermissionRequest =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    Boolean fineLocationGranted = result.getOrDefault(
                            Manifest.permission.ACCESS_FINE_LOCATION, false);
                    Boolean coarseLocationGranted = result.getOrDefault(
                            Manifest.permission.ACCESS_COARSE_LOCATION,false);
                    // Uses the client created by getCoordinates, which always runs before this
                    // launcher is triggered.
                    if (fineLocationGranted != null && fineLocationGranted) {
                        // Precise location access granted.
                        fusedLocationClient.getLastLocation()
                                .addOnSuccessListener((Activity) context, new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        // Got last known location. In some rare situations this can be null.
                                        if (location != null) {
                                            String latLng = location.getLatitude() + "," + location.getLongitude();
                                            gpsField.setText(latLng);
                                        }
                                    }
                                });
                    } else if (coarseLocationGranted != null && coarseLocationGranted) {
                        // Only approximate location access granted.

                    } else {
                        // No location access granted.
                        utility.generalDialog("please give the app location permission and enable location");
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_crop, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);

        crop = Utility.selectedCrop;
        if (crop == null) {
            crop = new Crop();
        }
        // A crop without an NRC takes the selected grower's NRC, or empty text when no grower is
        // selected.
        if (crop.nrc == null) {
            crop.nrc = Utility.selectedGrower != null ? Utility.selectedGrower.nrc : "";
        }


        hectarageField = view.findViewById(R.id.hectarageField);
        varietyField = view.findViewById(R.id.varietyField);
        yieldField = view.findViewById(R.id.yieldField);
        seasonField = view.findViewById(R.id.seasonField);
        gpsField = view.findViewById(R.id.gpsField);
        nrcField = view.findViewById(R.id.nrcField);
        updateLocation = view.findViewById(R.id.update_location);

        cropTypeList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.tobaccoTypes)));
        cropTypeEdit = view.findViewById(R.id.cropField);
        listAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, cropTypeList);
        listAdapter.setDropDownViewResource (android.R.layout.simple_dropdown_item_1line);
        cropTypeEdit.setAdapter (listAdapter);

        varietyList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.tobaccoVarieties)));
        varietyAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, varietyList);
        varietyAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        varietyField.setAdapter(varietyAdapter);

        cropTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the possibly extended list, so a type appended by selectExisting is stored
                // back as the same text.
                crop.Crop = cropTypeList.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button saveBtn = view.findViewById(R.id.submitButton);
        // A failed check shows one generic dialog; validate marks no individual field.
        saveBtn.setOnClickListener(v -> {
            if (validate()) {
                updateCropObject();
            } else {
                utility.generalDialog("please fill in all fields");
            }
        });

        if (crop != null){

            hectarageField.setText(crop.Hectarage);
            // A stored variety missing from the resource list is appended, so editing keeps it
            // instead of falling back to position 0.
            selectExisting(varietyField, varietyList, varietyAdapter, crop.Variety);
            yieldField.setText(crop.Yield);
            seasonField.setText(crop.Season);
            gpsField.setText(crop.GPS);
            nrcField.setText(crop.nrc != null ? crop.nrc :
                    (Utility.selectedGrower != null ? Utility.selectedGrower.nrc : ""));
            // Selecting the stored type fires the listener, which writes that same text back into
            // crop.Crop.
            selectExisting(cropTypeEdit, cropTypeList, listAdapter, crop.Crop);

        }


        // As on the update screen, location is fetched only when no GPS value is stored, and the
        // update-location text re-fetches on demand.
        if (gpsField.getText().toString().isEmpty()) {
            getCoordinates();
        }
        updateLocation.setOnClickListener(v -> getCoordinates());
    }

    // Selects a stored value in the spinner, adding it to the list adapter
    // when it isn't already there (so existing data is never lost on edit).
    private void selectExisting(Spinner spinner, List<CharSequence> items,
                                ArrayAdapter<CharSequence> adapter, String value) {
        // A null or blank value selects position 0, the same position that validate treats as no
        // choice.
        if (value == null || value.trim().isEmpty()) {
            spinner.setSelection(0);
            return;
        }
        // indexOf matches with String.equals, so the match is exact and case-sensitive. For items
        // [A, B] and value C, C is appended, the adapter is told, and index 2 is selected.
        int index = items.indexOf(value);
        if (index < 0) {
            items.add(value);
            adapter.notifyDataSetChanged();
            index = items.size() - 1;
        }
        spinner.setSelection(index);
    }


    private void updateCropObject() {
        crop.Hectarage = hectarageField.getText().toString();
        int varietyPos = varietyField.getSelectedItemPosition();
        // Position 0 or an out-of-range position keeps the old Variety instead of clearing it.
        if (varietyPos > 0 && varietyPos < varietyList.size()) {
            crop.Variety = varietyList.get(varietyPos).toString();
        }
        crop.Yield = yieldField.getText().toString();
        crop.GPS = gpsField.getText().toString();
        crop.nrc = nrcField.getText().toString();
        crop.Season = seasonField.getText().toString();
        // sync_status is set to "Local" on every save through this screen.
        crop.sync_status = "Local";
        dataSync.putData(crop);

        // Pops the edit screen itself, returning to the screen below it.
        popBack(R.id.nav_crop_edit);
    }

    private void popBack(int destination) {
        // pop out of the fragment
        androidx.navigation.NavController nav = Navigation.findNavController(requireView());
        nav.popBackStack(destination, true);
    }

    private void getCoordinates() {
        // The client is stored before any permission request, because the launcher's callback
        // reads this field.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            locationPermissionRequest.launch(new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });

            return;
        }
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener((Activity) context, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            String latLng = location.getLatitude() + "," + location.getLongitude();
                            gpsField.setText(latLng);
                        }
                    }
                });
    }

    private boolean validate() {
        boolean isValid = true;
        // Fails when the crop type is "Tobacco Type"; Objects.equals also handles a null crop.Crop
        // without throwing.
        if (Objects.equals(crop.Crop, "Tobacco Type")) {
            isValid = false;
        }
        if (hectarageField.getText().toString().isEmpty()) {
            isValid = false;
        }
        // Position 0 counts as no variety, matching the bounds used in updateCropObject.
        if (varietyField.getSelectedItemPosition() <= 0) {
            isValid = false;
        }
        // The text checks do not trim, so a field holding only spaces passes; the NRC and GPS
        // fields are not checked.
        if (yieldField.getText().toString().isEmpty()) {
            isValid = false;
        }
        if (seasonField.getText().toString().isEmpty()) {
            isValid = false;
        }
        return isValid;
    }
}
