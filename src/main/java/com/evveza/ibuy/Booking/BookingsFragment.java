/*
 * Shows floor bookings in a vertical list, fetched from the server once the fragment's view
 * exists. It first checks for an active network, then enqueues a Retrofit call built with the
 * token from Utility and binds the returned bookings through a FloorBookingAdapter. A progress
 * dialog covers the request and is dismissed on each path that gets past the cancellation guard.
 * Tapping a booking stores it in Utility.selectedBooking and asks the host's NavListener to open
 * the add-booking destination. The pending call is kept in a field so that onDestroyView can
 * cancel it, and both callbacks return early once the call is cancelled or the view is gone.
 */
package com.evveza.ibuy.Booking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.FloorBooking;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingsFragment extends Fragment {
    /**
     * Set in onAttach and set again in onViewCreated, so every dialog and the network check use
     * the attached host.
     */
    private Context context;
    Utility utility;
    /**
     * Holds the bookings from the most recent successful response, and is replaced on each fetch.
     */
    List<FloorBooking> floorBookingList;
    /**
     * Stays null when the host activity does not implement NavListener; a tap then only records
     * the selection and does not navigate.
     */
    NavListener navListener;
    private RecyclerView recyclerView;
    private FloorBookingAdapter floorBookingAdapter;
    /**
     * Kept so that onDestroyView can cancel the in-flight request.
     */
    private Call<ApiResponse> bookingsCall;

    public BookingsFragment() {
        // Required empty public constructor
    }

    /**
     * Both arguments are ignored, and the fragment is created without an arguments bundle.
     */
    public static BookingsFragment newInstance(String param1, String param2) {
        return new BookingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookings, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each time the view is recreated, for example on returning from the back stack, this runs
        // again and fetches the bookings afresh.
        context = getContext();
        utility = new Utility(context);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        getBookings();
    }

    /**
     * Runs one fetch cycle: progress dialog, connectivity check, then either the asynchronous
     * request or an immediate "no connection" message.
     */
    private void getBookings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
            }
        });

        // Built up front but shown only by onFailure, where it repeats the error text.
        final AlertDialog alertDialog = builder.create();
        // Indeterminate spinner with an empty title, shown before the connectivity check so that
        // every branch below has to dismiss it.
        final ProgressDialog dialog = ProgressDialog.show(context, "", "Please wait...", true);
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // A null active network, as in airplane mode, goes to the offline branch without making
        // any request.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
            bookingsCall = Api.apiCall().getBookings(utility.token());
            bookingsCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Prevents touching the RecyclerView or showing dialogs after onDestroyView
                    // has cancelled the call or the view has been torn down.
                    if (call.isCanceled() || getView() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // Passing the HTTP check is not enough: the body's own success flag must
                        // also be true before its bookings are used.
                        if (response.body().isSuccess()) {
                            floorBookingList = response.body().getBookings();
                            // A new adapter is built for each response rather than updating the
                            // old one, so the list always shows exactly the latest result.
                            floorBookingAdapter = new FloorBookingAdapter(floorBookingList, new SelectBookingFloor() {
                                @Override
                                public void onClicked(FloorBooking selectedBooking) {
                                    Utility.selectedBooking = selectedBooking;
                                    if (navListener != null) {
                                        navListener.onButtonClicked(R.id.nav_add_booking);
                                    }
                                }
                            });
                            recyclerView.setAdapter(floorBookingAdapter);
                        } else {
                            utility.generalDialog("We received an expected response! Please try again");
                        }
                        // Dismissed after both the success and the flag-false outcomes, once the
                        // list or the message is in place.
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        utility.generalDialog("We received an expected response! Please try again");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if (call.isCanceled() || getView() == null) {
                        return;
                    }
                    String error = "Error : " + t.getLocalizedMessage();
                    // Only a failure whose message is exactly this text is reworded as a
                    // connectivity hint; any other failure shows "Error : " followed by its
                    // message.
                    if (Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                        error = "We are having trouble connecting to the internet! Please make sure you have a working Internet connection.";
                    }

                    // The same text goes to both the Utility dialog and the local alertDialog.
                    utility.generalDialog(error);
                    dialog.dismiss();
                    alertDialog.setMessage(error);
                    alertDialog.show();
                }
            });

        } else {
            // Dismissed at once because no callback will arrive to do it.
            dialog.dismiss();
            utility.generalDialog("There is no Internet connection!");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling makes a late callback see isCanceled() and return before it touches the
        // destroyed view.
        if (bookingsCall != null) {
            bookingsCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context1) {
        // navListener is assigned only if the host implements NavListener, so attaching to any
        // other host still works.
        super.onAttach(context1);
        context = context1;
        if (context instanceof NavListener) {
            navListener = (NavListener) context;
        }
    }
}
