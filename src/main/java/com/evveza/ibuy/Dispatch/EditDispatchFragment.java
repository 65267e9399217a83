/*
 * Collects a new dispatch from a form and posts it to the server. The three spinners write their
 * choice straight into the fragment's dispatch object as soon as a selection is reported, while
 * the text fields are copied into the same object only on submit, after validate passes. post
 * checks connectivity, sends the object with the user's token, and on success pops this screen off
 * the navigation stack and shows a toast; failures leave the form in place with a dialog.
 */
package com.evveza.ibuy.Dispatch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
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
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.Dispatch;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditDispatchFragment extends Fragment {

    /**
     * Spinner positions index straight into these arrays, since each adapter is built from the
     * matching array; a spinner starts at position 0, so Status and DispatchType hold the first
     * entry once the initial selection is reported.
     */
    private static final String[] STATUS_OPTIONS = new String[]{"Pending","In Transit","Delivered","Cancelled"};
    /**
     * Has no placeholder, so every reported selection sets a non-null DispatchType.
     */
    private static final String[] dispatch_type_OPTIONS = new String[]{"Local Movements","3rd Party","Shipments"};
    /**
     * Index 0 is a placeholder and is stored as null. The listener saves the string at any other
     * chosen position.
     */
    private static final String[] material_type_OPTIONS = new String[]{"Select Option","FCV","BLY","Cases","All"};
    Context context;
    private EditText etFrom, etTo, etTransporter, etDriverName, etDriverNRC, etHorsePlateNum, etTrailerPlateNum, etTruckWeight;
    private Spinner etMaterialType, actvStatus, etDispatchType;
    private Button btnSubmit;
    Utility utility;
    /**
     * One instance, created in onViewCreated, filled in by the spinner listeners and then by
     * createDispatchFromInput, and sent by post.
     */
    private Dispatch dispatch;
    /**
     * Reused for all three spinners; after onViewCreated it holds the material type adapter, while
     * each spinner keeps its own.
     */
    ArrayAdapter<String> statusAdapter;

    public static EditDispatchFragment newInstance() {
        return new EditDispatchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_dispatch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        utility = new Utility(context);

        // Must exist before the spinner adapters are set, because their listeners write into it.
        dispatch = new Dispatch();

        etDispatchType = view.findViewById(R.id.etDispatchType);
        etMaterialType = view.findViewById(R.id.etMaterialType);
        etFrom = view.findViewById(R.id.etFrom);
        etTo = view.findViewById(R.id.etTo);
        etTransporter = view.findViewById(R.id.etTransporter);
        actvStatus = view.findViewById(R.id.actvStatus);
        etDriverName = view.findViewById(R.id.etDriverName);
        etDriverNRC = view.findViewById(R.id.etDriverNRC);
        etHorsePlateNum = view.findViewById(R.id.etHorsePlateNum);
        etTrailerPlateNum = view.findViewById(R.id.etTrailerPlateNum);
        etTruckWeight = view.findViewById(R.id.etTruckWeight);
        btnSubmit = view.findViewById(R.id.btnSubmit);

        statusAdapter = new ArrayAdapter<String>(context, R.layout.dropdown_item, STATUS_OPTIONS);
        actvStatus.setAdapter(statusAdapter);
        actvStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dispatch.Status = STATUS_OPTIONS[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        statusAdapter = new ArrayAdapter<String>(context, R.layout.dropdown_item, dispatch_type_OPTIONS);
        etDispatchType.setAdapter(statusAdapter);
        etDispatchType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dispatch.DispatchType = dispatch_type_OPTIONS[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        statusAdapter = new ArrayAdapter<String>(context, R.layout.dropdown_item, material_type_OPTIONS);
        etMaterialType.setAdapter(statusAdapter);
        etMaterialType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example position 2 stores BLY, while going back to position 0 clears the
                // field so validate flags it again.
                dispatch.MaterialType = position == 0 ? null : material_type_OPTIONS[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Text fields are copied and the request sent only when every check passes; a failed post
        // leaves the same object for the next attempt.
        btnSubmit.setOnClickListener(clickedView -> {
            if (validate()) {
                // Returns the same dispatch instance after filling it, so the reassignment keeps
                // the spinner values.
                dispatch = createDispatchFromInput();
                post(dispatch);
            }
        });
    }

    /**
     * Runs every check rather than stopping at the first failure, so all missing fields are marked
     * at once. Status and truck weight are not checked.
     */
    private boolean validate() {
        boolean isValid = true;

        // Spinner fields are judged by the values their listeners stored in dispatch, not by
        // reading the spinners.
        if (dispatch.DispatchType == null) {
            isValid = false;
            utility.setError(etDispatchType);
        }

        if (dispatch.MaterialType == null) {
            isValid = false;
            utility.setError(etMaterialType);
        }

        // Trimmed before the check, so input made only of spaces counts as empty.
        if (etFrom.getText().toString().trim().isEmpty()) {
            isValid = false;
            etFrom.setError("From location is required!");
        }

        if (etTo.getText().toString().trim().isEmpty()) {
            isValid = false;
            etTo.setError("To location is required!");
        }

        if (etTransporter.getText().toString().trim().isEmpty()) {
            isValid = false;
            etTransporter.setError("Transporter is required!");
        }

        if (etDriverName.getText().toString().trim().isEmpty()) {
            isValid = false;
            etDriverName.setError("Driver Name is required!");
        }
        if (etDriverNRC.getText().toString().trim().isEmpty()) {
            isValid = false;
            etDriverNRC.setError("Driver NRC is required!");
        }
        if (etHorsePlateNum.getText().toString().trim().isEmpty()) {
            isValid = false;
            etHorsePlateNum.setError("Horse Plate Number is required!");
        }
        if (etTrailerPlateNum.getText().toString().trim().isEmpty()) {
            isValid = false;
            etTrailerPlateNum.setError("Trailer Plate Number is required!");
        }

        return isValid;
    }

    private Dispatch createDispatchFromInput() {

        // From, To and Transporter are stored as typed, surrounding spaces included, while the
        // driver and vehicle fields below are trimmed.
        dispatch.From = etFrom.getText().toString();
        dispatch.To = etTo.getText().toString();
        dispatch.Transporter = etTransporter.getText().toString();
        dispatch.DriverName = etDriverName.getText().toString().trim();
        dispatch.DriverNRC = etDriverNRC.getText().toString().trim();
        dispatch.HorsePlateNum = etHorsePlateNum.getText().toString().trim();
        dispatch.TrailerPlateNum = etTrailerPlateNum.getText().toString().trim();
        // Truck weight may be an empty string, since validate does not require it.
        dispatch.TruckWeight = etTruckWeight.getText().toString().trim();

        return dispatch;
    }

    /**
     * Follows the same sequence as the dispatch list load: progress dialog, connectivity check,
     * then an asynchronous request whose callbacks dismiss the progress dialog on every path.
     */
    private void post(Dispatch dispatch) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        final AlertDialog alertDialog = builder.create();
        final ProgressDialog dialog = ProgressDialog.show(context, "",
                "Please wait...", true);


        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // Offline: dismiss the progress dialog and stop without sending.
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            dialog.dismiss();
            utility.generalDialog("There is no Internet connection!");
            return;
        }

        Api.apiCall().postDispatch(dispatch, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Leaves the screen first; the toast uses the context captured in
                        // onViewCreated rather than the fragment's view.
                        popBack();
                        Toast.makeText(context, "DISPATCH saved!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        utility.generalDialog("We received an expected response! Please try again");
                    }

                    dialog.dismiss();
                } else {
                    dialog.dismiss();

                    utility.generalDialog("We received an expected response! Please try again");
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                String errorMsg = "Error : " + t.getLocalizedMessage();
                // Only this exact message is replaced with a connectivity hint; Objects.equals
                // also copes with a null message.
                if (Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                    errorMsg = "We are having trouble connecting to the internet! Please make sure you have a working Internet connection.";
                }
                // The message goes to utility.generalDialog and to the alertDialog built at the
                // start.
                utility.generalDialog(errorMsg);

                dialog.dismiss();

                alertDialog.setMessage(errorMsg);
                alertDialog.show();
            }
        });
    }

    /**
     * Pops back through nav_dispatch_edit inclusively, so this form itself leaves the stack;
     * requireView throws if the view is already gone.
     */
    private void popBack() {
        NavController controller = Navigation.findNavController(requireView());
        controller.popBackStack(R.id.nav_dispatch_edit, true);
    }
}
