/*
 * Shows a form that either edits an existing bale tag request or creates a new request together
 * with a floor booking. onViewCreated picks the mode from the static
 * Utility.selectedBaleTagRequest: a non-null value means edit mode, so the form is prefilled, the
 * booking section is hidden and submit goes through post. A null value means new mode: the type
 * defaults to FCV, the grower NRC comes from Utility.selectedGrower, and submit builds a
 * FloorBooking for postCombined. Both paths validate first, check connectivity, show progress with
 * the button disabled during the call, and call popBack on success.
 */
package com.evveza.ibuy.BaleTags;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.BaleTagsRequest;
import com.evveza.ibuy.Models.FloorBooking;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Create or edit a bale tag request. A request identifies the grower by NRC,
 * the number of bales and the tobacco type. New requests are submitted
 * together with a floor booking.
 */
public class AddBaleTagFragment extends Fragment {

    /**
     * etSalesFloor and etSaleDate only matter in new mode, where their text goes into the
     * FloorBooking; etSaleDate is filled by a date picker rather than typed.
     */
    private EditText etGrowerID, etBales, etSaleDate;
    private MaterialAutoCompleteTextView etType, etSalesFloor;
    private Button btnSubmit;
    private ProgressBar loading;
    private View bookingSection;

    private Utility utility;
    private NavListener navListener;
    /**
     * Read once in onViewCreated from Utility.selectedGrower. It is used to prefill and lock the
     * NRC in new mode and to name the grower on the printed booking slip.
     */
    private User grower;
    /**
     * In edit mode this is the shared instance from Utility, changed in place before it is posted.
     * In new mode it is a blank instance whose type follows the dropdown but which is never sent.
     */
    private BaleTagsRequest baleTagsRequest;
    /**
     * Set once in onViewCreated. It decides the button label, whether a sales floor is required,
     * and which endpoint submit calls.
     */
    private boolean editing;

    /**
     * Fixed choices for the type dropdown; "FCV" is also the default set for new requests.
     */
    private final ArrayList<String> typeList = new ArrayList<>(Arrays.asList("FCV","BUR","ORN","DFC"));
    /**
     * Fixed sales floor choices; a selected floor reaches the server only through the
     * FloorBooking.
     */
    private final ArrayList<String> floorsList = new ArrayList<>(Arrays.asList("CHI", "CHO", "LUN", "MUL", "NKE", "TAZ"));
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_bale_tag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        utility = new Utility(requireContext());
        grower = Utility.selectedGrower;

        etGrowerID = view.findViewById(R.id.etGrowerID);
        etBales = view.findViewById(R.id.etBales);
        etType = view.findViewById(R.id.etType);
        etSalesFloor = view.findViewById(R.id.etSalesFloor);
        etSaleDate = view.findViewById(R.id.etSaleDate);
        bookingSection = view.findViewById(R.id.bookingSection);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        loading = view.findViewById(R.id.loading);

        // Populate tobacco-type dropdown
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                typeList
        );
        etType.setAdapter(adapter);

        // Opens the full list on tap, so the user can see the options without typing a filter
        // first.
        etType.setOnClickListener(v -> etType.showDropDown());

        etType.setOnItemClickListener((parent, v, position, id) -> {
            // baleTagsRequest is assigned further down, so this check skips the update if the
            // listener runs before that.
            if (baleTagsRequest == null) return;
            baleTagsRequest.setType((String) parent.getItemAtPosition(position));
        });

        // Populate sales-floor dropdown
        ArrayAdapter<String> floorAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                floorsList
        );
        etSalesFloor.setAdapter(floorAdapter);

        etSalesFloor.setOnClickListener(v -> etSalesFloor.showDropDown());
        // The picker writes the chosen date into the field as text, and that text is sent
        // unchanged as the sale date.
        etSaleDate.setOnClickListener(v -> utility.showDatePickerDialog(etSaleDate));

        // Decide mode based on whether the listing handed us an existing entity
        baleTagsRequest = Utility.selectedBaleTagRequest;
        // The listing screen stores a tapped row in Utility.selectedBaleTagRequest and clears it
        // before a new request, so null here means create.
        editing = baleTagsRequest != null;

        if (editing) {
            preFill(baleTagsRequest);
            // Booking section is hidden in edit mode — only the request
            // itself can be edited; the booking is created when you submit
            // a NEW request.
            bookingSection.setVisibility(View.GONE);
        } else {
            baleTagsRequest = new BaleTagsRequest();
            baleTagsRequest.setType("FCV");
            // Passing false turns off filtering, so setting the default does not pop the dropdown
            // open.
            etType.setText("FCV", false);
            // The NRC is locked only when the picked grower has one; otherwise the user types it.
            if (grower != null && !TextUtils.isEmpty(grower.nrc)) {
                etGrowerID.setText(grower.nrc);
                etGrowerID.setEnabled(false);
            }
        }

        btnSubmit.setText(editing ? "Update request" : "Submit request & booking");
        btnSubmit.setOnClickListener(v -> {
            // validate flags every empty field at once and returns false, so nothing is sent until
            // all of them are fixed.
            if (!validate()) return;
            String growerId = etGrowerID.getText().toString().trim();
            String bales = etBales.getText().toString().trim();
            String type = etType.getText().toString().trim();

            if (editing) {
                baleTagsRequest.setGrowerID(growerId);
                // Edit mode sends bales as an int, while the booking below carries the same value
                // as a trimmed string.
                baleTagsRequest.setBales(Integer.parseInt(bales));
                baleTagsRequest.setType(type);
                post(baleTagsRequest);
            } else {
                FloorBooking floorBooking = new FloorBooking();
                floorBooking.setNrc(growerId);
                floorBooking.setBales(bales);
                floorBooking.setType(type);
                floorBooking.setSalesFloor(etSalesFloor.getText().toString().trim());
                floorBooking.setSaleDate(etSaleDate.getText().toString().trim());

                // New mode sends only the booking, built from the same form values plus floor and
                // date.
                postCombined(floorBooking);
            }
        });
    }

    /**
     * Returns true only if grower NRC, bales and type are non-empty, plus the sales floor when not
     * editing; the sale date is not checked. For example, with bales and type both empty, both
     * fields get an error and the result is false.
     */
    private boolean validate() {
        boolean ok = true;
        String growerId = etGrowerID.getText().toString().trim();
        if (growerId.isEmpty()) {
            etGrowerID.setError("Grower NRC is required.");
            ok = false;
        }
        String bales = etBales.getText().toString().trim();
        if (bales.isEmpty()) {
            etBales.setError("Number of bales is required.");
            ok = false;
        }
        String type = etType.getText().toString().trim();
        if (type.isEmpty()) {
            etType.setError("Pick a tobacco type.");
            ok = false;
        }
        if (!editing) {
            String floor = etSalesFloor.getText().toString().trim();
            if (floor.isEmpty()) {
                etSalesFloor.setError("Select a sales floor.");
                ok = false;
            }
        }
        return ok;
    }

    private void post(BaleTagsRequest baleTagsRequest) {
        // When offline, only a dialog is shown: no request is made, and the button stays enabled.
        if (!isOnline()) { utility.generalDialog("No internet connection."); return; }
        loading.setVisibility(View.VISIBLE);
        btnSubmit.setEnabled(false);

        Api.apiCall().postBaleTagRequest(baleTagsRequest, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                // A null view means the user left while the request was in flight, so the widgets
                // are not touched.
                if (getView() == null) return;
                loading.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);
                // Success needs an HTTP 2xx response, a body, and the body's own success flag;
                // anything else falls to the dialog.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(requireContext(), "Bale tag request saved.", Toast.LENGTH_SHORT).show();
                    popBack();
                } else {
                    // The error text comes from the body's status field, or a fixed fallback when
                    // the body or status is missing.
                    String msg = (response.body() != null && response.body().getStatus() != null)
                            ? response.body().getStatus()
                            : "Unexpected response — try again.";
                    utility.generalDialog(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (getView() == null) return;
                loading.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);
                utility.generalDialog("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * New-request path: posts the FloorBooking and, on success, prints a booking slip before
     * returning to the list.
     */
    private void postCombined(FloorBooking floorBooking) {
        if (!isOnline()) {
            utility.generalDialog("No internet connection.");
            return;
        }
        loading.setVisibility(View.VISIBLE);
        btnSubmit.setEnabled(false);

        Api.apiCall().postBooking(floorBooking, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(
                    @NonNull Call<ApiResponse> call,
                    @NonNull Response<ApiResponse> response
            ) {
                loading.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    String growerName = grower != null ? grower.getName() : null;
                    // Printing happens before the view check, so the slip still prints if the user
                    // has already left the screen; growerName is null when no grower was selected.
                    SunmiPrinter.printBookingSlip(floorBooking, growerName);
                    if (getView() == null) return;

                    Toast.makeText(
                            requireContext(),
                            "Bale tag request & floor booking saved.",
                            Toast.LENGTH_SHORT
                    ).show();
                    popBack();
                } else {
                    // This path reads the body's message field for the error text, whereas post
                    // reads status.
                    String msg = response.body() != null && response.body().getMessage() != null
                            ? response.body().getMessage()
                            : "Unexpected response — try again.";
                    if (getView() != null) utility.generalDialog(msg);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (getView() == null) return;
                loading.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);
                utility.generalDialog("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Pops the navigation back stack; if there is nothing to pop, it asks the host, when it is a
     * NavListener, to open the bale tags list instead.
     */
    private void popBack() {
        if (!Navigation.findNavController(requireView()).popBackStack()) {
            if (navListener != null) navListener.onButtonClicked(R.id.nav_bale_tags);
        }
    }

    /**
     * A null request is ignored. Bales is shown through String.valueOf, and the grower ID is
     * locked only when the request already has one.
     */
    private void preFill(BaleTagsRequest request) {
        if (request == null) return;
        etGrowerID.setText(request.getGrowerID());
        etBales.setText(String.valueOf(request.getBales()));
        etType.setText(request.getType(), false);

        // Lock the grower ID once the request already has one
        if (!TextUtils.isEmpty(request.getGrowerID())) {
            etGrowerID.setEnabled(false);
        }
    }

    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null
                && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the static selection so the next entry starts clean
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Utility.selectedBaleTagRequest = null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // navListener stays null if the host does not implement NavListener, and popBack's
        // fallback is then skipped.
        if (context instanceof NavListener) navListener = (NavListener) context;
    }
}
