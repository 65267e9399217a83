/*
 * Captures a new crop registration and stores it as a fresh Crop. onViewCreated fills the season,
 * crop-type and variety inputs and the NRC field, then wires the submit, skip and update-location
 * controls. On submit, validateForm checks the inputs and utility.cropOpen gates the save. The
 * form is then copied into the Crop, dataSync.putData receives it, and advanceOrPop either goes on
 * to contract registration or pops this screen. The static Utility fields pendingPickedNrc,
 * inRegistrationChain and selectedGrower carry state in from other screens. getCoordinates fills
 * the GPS field from the last known location, asking for permission through
 * locationPermissionRequest when neither fine nor coarse location is held.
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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;

public class CropUpdateFragment extends Fragment {

    /**
     * Record built by this screen: the crop-type spinner listener sets its Crop field, and the
     * submit handler copies the other fields from the form.
     */
    Crop crop;
    Button confirmBtn;
    private EditText nrcEdit, yieldsEdit, seasonEdit, editHectarageEdit;
    private Spinner editVarietyEdit, cropTypeEdit;
    Context context;
    /**
     * Host activity, cast in onAttach; onAttach throws when the host does not implement
     * NavListener.
     */
    NavListener navListener;
    String [] cropTypeList;
    ArrayAdapter<String> listAdapter;
    Utility utility;
    DataSync dataSync;

    private String[] varietyList;
    private ArrayAdapter<String> varietyAdapter;
    private FusedLocationProviderClient fusedLocationClient;
    private EditText locationEdit;
    TextView updateLocation;

    /**
     * Registered in a field initializer, which meets the rule that registerForActivityResult be
     * called before the fragment is started. The callback reads a location only on a fine grant,
     * writes nothing on a coarse-only grant, and shows a dialog when both are refused.
     */
    private final ActivityResultLauncher<String[]> locationPermissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // getOrDefault maps a permission absent from the result map to false, so only an
                // explicit grant passes the checks below.
                Boolean fineLocationGranted = result.getOrDefault(
                        Manifest.permission.ACCESS_FINE_LOCATION, false);
                Boolean coarseLocationGranted = result.getOrDefault(
                        Manifest.permission.ACCESS_COARSE_LOCATION,false);
                // Relies on fusedLocationClient having been set by getCoordinates before it
                // launched this request. The Activity overload of addOnSuccessListener drops the
                // listener when that activity stops.
                if (fineLocationGranted != null && fineLocationGranted) {
                    // Precise location access granted.
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener((Activity) context, new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    // Got last known location. In some rare situations this can be null.
                                    if (location != null) {
                                        // Latitude 1.5 and longitude 2.25 give "1.5,2.25".
                                        String latLng = location.getLatitude() + "," + location.getLongitude();
                                        locationEdit.setText(latLng);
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

    public CropUpdateFragment() {
        // Required empty public constructor
    }


    public static CropUpdateFragment newInstance() {
        return new CropUpdateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_update, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        ObjectBox.init(context);
        dataSync = new DataSync(context);
        // A new, empty Crop for each view creation; nothing is loaded from storage into this
        // screen.
        crop = new Crop();

        nrcEdit = view.findViewById(R.id.editUID);
        yieldsEdit = view.findViewById(R.id.editYield1);
        seasonEdit = view.findViewById(R.id.editSeason1);
        editHectarageEdit = view.findViewById(R.id.editHectarage1);
        editVarietyEdit = view.findViewById(R.id.editVariety1);
        locationEdit = view.findViewById(R.id.gpsField);
        updateLocation = view.findViewById(R.id.update_location);

        // Defaults: new records are registered for the active season, or
        // the current calendar year when there is no active season.
        if (seasonEdit.getText().toString().trim().isEmpty()) {
            String season = utility.activeSeason();
            seasonEdit.setText(season != null ? season : String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        }


        // Crop types come from the tobaccoTypes resource array, and spinner positions index
        // straight into it.
        cropTypeList = context.getResources().getStringArray(R.array.tobaccoTypes);
        cropTypeEdit = view.findViewById(R.id.cropType1);
        listAdapter = new ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, cropTypeList);
        listAdapter.setDropDownViewResource (android.R.layout.simple_dropdown_item_1line);
        cropTypeEdit.setAdapter (listAdapter);

        // Pick up a pending NRC hand-off, then clear it.
        if (Utility.pendingPickedNrc != null) {
            nrcEdit.setText(Utility.pendingPickedNrc);
            // Cleared after use so the picked NRC fills the field only once; later visits fall
            // back to the registration-chain grower or stay empty.
            Utility.pendingPickedNrc = null;
        } else if (Utility.inRegistrationChain && Utility.selectedGrower != null) {
            // In the registration chain the new grower comes in selectedGrower.
            nrcEdit.setText(Utility.selectedGrower.nrc);
        }

        confirmBtn = view.findViewById(R.id.buttonSubmit);

        varietyList = context.getResources().getStringArray(R.array.tobaccoVarieties);
        varietyAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, varietyList);
        varietyAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        editVarietyEdit.setAdapter(varietyAdapter);

        cropTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String [] levelList = context.getResources().getStringArray(R.array.tobaccoTypes);
                // The same resource array is read again and indexed by position, so crop.Crop
                // holds the entry at that position, including entry 0. Android also reports the
                // initial selection, so crop.Crop is set even if the user never opens the spinner.
                crop.Crop = levelList[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the window check, so field errors are shown even while
                // registration is closed.
                if (!validateForm()) {
                    return;
                }
                // A valid form is still refused, with a dialog and no save, when the registration
                // window is closed.
                if (!utility.cropOpen()) {
                    utility.generalDialog("Crop registration is not open at the moment. Registrations can only be captured while the season's registration window is open.");
                    return;
                }
                // Text values are trimmed before storing, except GPS, which is stored exactly as
                // displayed.
                crop.nrc = nrcEdit.getText().toString().trim();
                crop.Yield = yieldsEdit.getText().toString().trim();

                crop.Hectarage = editHectarageEdit.getText().toString().trim();

                // Cannot be null here, because validateForm fails when no variety beyond position
                // 0 is chosen.
                crop.Variety = selectedVariety();

                crop.GPS = locationEdit.getText().toString();
                crop.Season = seasonEdit.getText().toString().trim();

                // No result from putData is checked before the toast and the navigation that
                // follow.
                dataSync.putData(crop);
                Toast.makeText(context, "Crop saved.", Toast.LENGTH_SHORT).show();
                advanceOrPop();
            }
        });

        // "Skip" step, only shown while in a registration chain.
        View skipBtn = view.findViewById(R.id.btn_skip_step);
        // findViewById returns null when the layout has no view with this id, so the skip control
        // is wired only when it exists.
        if (skipBtn != null) {
            if (Utility.inRegistrationChain) {
                skipBtn.setVisibility(View.VISIBLE);
                // Skipping bypasses validation and saving and goes straight to the next step or
                // back.
                skipBtn.setOnClickListener(v -> advanceOrPop());
            } else {
                skipBtn.setVisibility(View.GONE);
            }
        }


        // Location is fetched automatically only when the field is empty; the update-location text
        // fetches again on demand and overwrites the field.
        if (locationEdit.getText().toString().isEmpty()) {
            getCoordinates();
        }
        updateLocation.setOnClickListener(v -> getCoordinates());
    }

    // Post-save navigation: in a registration chain continue on to
    // contract registration, otherwise pop this screen.
    private void advanceOrPop() {
        if (Utility.inRegistrationChain) {
            // Inside the registration chain, a save or a skip continues to the contract screen
            // instead of returning.
            Navigation.findNavController(requireView()).navigate(R.id.nav_add_contract);
        } else {
            // Outside the chain, this screen itself is removed from the back stack.
            popBack(R.id.nav_crop_update);
        }
    }

    // Selected tobacco variety, or null when nothing has been picked yet
    // (position 0 counts as no selection).
    private String selectedVariety() {
        int position = editVarietyEdit.getSelectedItemPosition();
        // Position 0 counts as no choice, so the first tobaccoVarieties entry is never stored.
        // With five entries, positions 0 and 5 or more give null, and positions 1 to 4 give that
        // entry.
        if (position <= 0 || varietyList == null || position >= varietyList.length) {
            return null;
        }
        return varietyList[position];
    }

    // Inline validation for the crop registration form. Returns true only
    // when every required field is filled and the season year matches the
    // active season.
    private boolean validateForm() {
        // Every check runs even after an earlier failure, so all field errors are shown at once.
        boolean valid = true;

        if (nrcEdit.getText().toString().trim().isEmpty()) {
            nrcEdit.setError("NRC is required");
            valid = false;
        } else {
            // Clearing the error lets a corrected field drop the message from a previous attempt.
            nrcEdit.setError(null);
        }

        if (yieldsEdit.getText().toString().trim().isEmpty()) {
            yieldsEdit.setError("Yield is required");
            valid = false;
        } else {
            yieldsEdit.setError(null);
        }

        if (editHectarageEdit.getText().toString().trim().isEmpty()) {
            editHectarageEdit.setError("Hectarage is required");
            valid = false;
        } else {
            editHectarageEdit.setError(null);
        }

        // A spinner has no setError, so a missing variety is reported with a toast.
        if (selectedVariety() == null) {
            Toast.makeText(context, "Select a variety", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        String season = seasonEdit.getText().toString().trim();
        // Only the length is checked: "1234" passes this step, while "123" or an empty field
        // fails.
        if (season.isEmpty() || season.length() != 4) {
            seasonEdit.setError("Enter a 4-digit season year");
            valid = false;
        } else if (utility.activeSeason() != null && !utility.activeSeason().equals(season)) {
            seasonEdit.setError("The active season is " + utility.activeSeason());
            valid = false;
        } else {
            seasonEdit.setError(null);
        }
        return valid;
    }

    private void getCoordinates() {
        // A client is created on every call and kept in the field, so the permission callback
        // finds one ready when it runs.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // The request is launched only when neither permission is held; holding coarse alone goes
        // straight to getLastLocation.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            locationPermissionRequest.launch(new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });

            // Returns early; after a fine grant, the location is read in the permission callback
            // instead.
            return;
        }
        // Only success is handled, so on failure, or on a null location, the field keeps its
        // current text.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener((Activity) context, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            String latLng = location.getLatitude() + "," + location.getLongitude();
                            locationEdit.setText(latLng);
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here and again from getContext in onViewCreated; the location callbacks cast it to
        // Activity.
        this.context = context;
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void popBack(int destination) {
        androidx.navigation.NavController nav = Navigation.findNavController(requireView());
        // inclusive true pops the given destination as well as everything above it, returning to
        // the screen below.
        nav.popBackStack(destination, true);
    }
}
