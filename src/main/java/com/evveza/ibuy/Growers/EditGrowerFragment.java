/*
 * Edits a grower record in place. When the view is created it binds the form, loads club names
 * from DataSync into a spinner, and fills the fields from Utility.selectedGrower, keeping that
 * same object as the one being edited. Picking a club writes straight into that object. Submitting
 * copies every text field back onto it, saves it through DataSync, publishes it again as the
 * selected grower and pops this screen. The spinner's adapter has to be set before preFillInfo
 * runs, because preselection looks the club up in the loaded list.
 */
package com.evveza.ibuy.Growers;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;

public class EditGrowerFragment extends Fragment {

    Context context;
    Utility utility;
    DataSync dataSync;
    /**
     * The grower being edited, assigned from Utility.selectedGrower rather than copied, so changes
     * show through every holder of that reference.
     */
    private User user;
    private EditText firstNameField, middleNameField, surnameField,
            roleField, statusField, townField, typeField, phoneField, locationField,
            emailField, genderField, addressField, districtField, provinceField,
            countryField, usernameField, uidField, nrcField, dobField;
    ArrayAdapter<CharSequence> adapter;
    private Spinner clubField;
    /**
     * Club names behind the spinner; a spinner position is an index into this list, which is how a
     * selection is mapped back to a name.
     */
    ArrayList<CharSequence> clubs;

    public static EditGrowerFragment newInstance(String param1, String param2) {
        return new EditGrowerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_grower, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);
        firstNameField = view.findViewById(R.id.firstNameField);
        middleNameField = view.findViewById(R.id.middleNameField);
        surnameField = view.findViewById(R.id.surnameField);
        roleField = view.findViewById(R.id.roleField);
        statusField = view.findViewById(R.id.statusField);
        townField = view.findViewById(R.id.townField);
        typeField = view.findViewById(R.id.typeField);
        phoneField = view.findViewById(R.id.phoneField);
        locationField = view.findViewById(R.id.locationField);
        emailField = view.findViewById(R.id.emailField);
        genderField = view.findViewById(R.id.genderField);
        addressField = view.findViewById(R.id.addressField);
        districtField = view.findViewById(R.id.districtField);
        provinceField = view.findViewById(R.id.provinceField);
        countryField = view.findViewById(R.id.countryField);
        usernameField = view.findViewById(R.id.usernameField);
        uidField = view.findViewById(R.id.uidField);
        nrcField = view.findViewById(R.id.nrcField);
        dobField = view.findViewById(R.id.dobField);
        clubField = view.findViewById(R.id.clubField);

        Button submitButton = view.findViewById(R.id.submitButton);
        // Saving comes first, then the edited object is re-published and this screen is popped, so
        // the previous screen reads the updated grower.
        submitButton.setOnClickListener(v -> {
            updateUserObject();
            Utility.selectedGrower = user;
            popBack(R.id.nav_grower_edit);
        });

        clubs = dataSync.getClubs();
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, clubs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        clubField.setAdapter(adapter);

        // Filled in once the clubs are loaded so the grower's club can be preselected
        preFillInfo();

        clubField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The empty check avoids indexing an empty list. The club goes straight into the
                // user field and reaches storage only when submit calls updateUserObject.
                if (!clubs.isEmpty())
                    user.club = clubs.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Focus opens the picker on the tap that first focuses the field. The click listener below
        // covers later taps, when focus does not change.
        dobField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    utility.showDatePickerDialog(dobField);
                }
            }
        });

        dobField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utility.showDatePickerDialog(dobField);
            }
        });


    }

    /**
     * With inclusive set to true, the destination with this id is removed as well, so navigation
     * returns to the screen below it.
     */
    private void popBack(int id) {
        Navigation.findNavController(requireView()).popBackStack(id, true);
    }

    /**
     * Fills the form from Utility.selectedGrower and keeps that object as the one edited. When it
     * is null, the fields stay as inflated.
     */
    public void preFillInfo() {
        user = Utility.selectedGrower;
        if (user != null) {
            firstNameField.setText(user.getFirstName());
            middleNameField.setText(user.getMiddleName());
            surnameField.setText(user.getSurname());
            roleField.setText(user.getRole());
            statusField.setText(user.getStatus());
            townField.setText(user.getTown());
            typeField.setText(user.getType());
            phoneField.setText(user.getPhone());
            locationField.setText(user.getLocation());
            emailField.setText(user.getEmail());
            genderField.setText(user.getGender());
            addressField.setText(user.getAddress());
            districtField.setText(user.getDistrict());
            provinceField.setText(user.getProvince());
            countryField.setText(user.getCountry());
            usernameField.setText(user.getUsername());
            uidField.setText(user.getUid());
            nrcField.setText(user.getNrc());
            dobField.setText(user.getDob());

            //Preselect club
            if (clubs != null) {
                // Looks up the stored club name by equals. A result of -1, meaning the club is not
                // in the list, leaves the spinner at its default position.
                int clubIndex = clubs.indexOf(user.getClub());
                if (clubIndex >= 0)
                    clubField.setSelection(clubIndex);
            }
        }
    }

    /**
     * Overwrites every text attribute with the field contents, empty fields included. The club is
     * not read here because the spinner listener has already set it. The record is stamped with
     * sync status "Local" before putData stores it.
     */
    private void updateUserObject() {
        user.setFirstName(firstNameField.getText().toString());
        user.setMiddleName(middleNameField.getText().toString());
        user.setSurname(surnameField.getText().toString());
        user.setRole(roleField.getText().toString());
        user.setStatus(statusField.getText().toString());
        user.setTown(townField.getText().toString());
        user.setType(typeField.getText().toString());
        user.setPhone(phoneField.getText().toString());
        user.setLocation(locationField.getText().toString());
        user.setEmail(emailField.getText().toString());
        user.setGender(genderField.getText().toString());
        user.setAddress(addressField.getText().toString());
        user.setDistrict(districtField.getText().toString());
        user.setProvince(provinceField.getText().toString());
        user.setCountry(countryField.getText().toString());
        user.setUsername(usernameField.getText().toString());
        user.setUid(uidField.getText().toString());
        user.setNrc(nrcField.getText().toString());
        user.setDob(dobField.getText().toString());

        user.setSync_status("Local");

        dataSync.putData(user);
    }
}
