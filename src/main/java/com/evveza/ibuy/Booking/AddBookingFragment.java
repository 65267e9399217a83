package com.evveza.ibuy.Booking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.FloorBooking;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.databinding.FragmentAddBookingBinding;
import com.evveza.ibuy.printer.SunmiPrinter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Books a grower's bales onto a sales floor. Opened from the bookings list with the tapped booking
 * in Utility.selectedBooking, or from a grower with Utility.selectedGrower and no booking; either
 * fills the form. The booking is posted through postBooking and a slip is printed.
 */
public class AddBookingFragment extends Fragment {
    private FragmentAddBookingBinding binding;
    private Utility utility;
    private DataSync dataSync;
    private FloorBooking booking;
    private String growerName;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBookingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        utility = new Utility(requireContext());
        dataSync = new DataSync(requireContext());

        // The floor list comes from the downloaded floors; it is fetched now if none is cached yet
        // and read again on every tap.
        if (!dataSync.hasFloors()) dataSync.syncFloors();
        binding.etSalesFloor.setOnClickListener(v -> {
            binding.etSalesFloor.setAdapter(new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_dropdown_item_1line, dataSync.getFloors()));
            binding.etSalesFloor.showDropDown();
        });
        binding.etSaleDate.setOnClickListener(v -> utility.showDatePickerDialog(binding.etSaleDate));

        // A tapped booking fills the whole form; otherwise a new booking for the picked grower.
        booking = Utility.selectedBooking != null ? Utility.selectedBooking : new FloorBooking();
        growerName = booking.getName();
        if (booking.getNrc() == null && Utility.selectedGrower != null) {
            booking.setNrc(Utility.selectedGrower.nrc);
            growerName = Utility.selectedGrower.getName();
        }
        binding.etNrc.setText(booking.getNrc());
        binding.etBales.setText(booking.getBales());
        binding.etSaleDate.setText(booking.getSaleDate());
        binding.etSalesFloor.setText(booking.getSalesFloor(), false);
        // The booking stays tied to the grower it was opened for.
        if (!TextUtils.isEmpty(booking.getNrc())) binding.etNrc.setEnabled(false);

        binding.btnSubmit.setOnClickListener(v -> {
            if (!validate()) return;
            booking.setNrc(binding.etNrc.getText().toString().trim());
            booking.setBales(binding.etBales.getText().toString().trim());
            booking.setSalesFloor(binding.etSalesFloor.getText().toString().trim());
            booking.setSaleDate(binding.etSaleDate.getText().toString().trim());
            post(booking);
        });
    }

    /** NRC, bales and floor are required, each marked at once; the sale date may stay empty. */
    private boolean validate() {
        boolean ok = true;
        if (binding.etNrc.getText().toString().trim().isEmpty()) {
            binding.etNrc.setError("Grower NRC is required.");
            ok = false;
        }
        if (binding.etBales.getText().toString().trim().isEmpty()) {
            binding.etBales.setError("Number of bales is required.");
            ok = false;
        }
        if (binding.etSalesFloor.getText().toString().trim().isEmpty()) {
            binding.etSalesFloor.setError("Select a sales floor.");
            ok = false;
        }
        return ok;
    }

    private void post(FloorBooking floorBooking) {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            utility.generalDialog("No internet connection.");
            return;
        }
        binding.btnSubmit.setEnabled(false);
        Api.apiCall().postBooking(floorBooking, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (binding == null) return;
                binding.btnSubmit.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    SunmiPrinter.printBookingSlip(floorBooking, growerName);
                    Toast.makeText(requireContext(), "Floor booking saved.", Toast.LENGTH_SHORT).show();
                    Navigation.findNavController(requireView()).popBackStack();
                } else {
                    utility.generalDialog(response.body() != null && response.body().getMessage() != null
                            ? response.body().getMessage() : "Unexpected response — try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (binding == null) return;
                binding.btnSubmit.setEnabled(true);
                utility.generalDialog("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Kept across a rotation, so the recreated screen still edits the same record.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Utility.selectedBooking = null;
        }
    }
}
