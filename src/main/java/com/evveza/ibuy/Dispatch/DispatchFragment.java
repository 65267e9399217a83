/*
 * Shows the dispatches fetched from the server in a RecyclerView and routes taps and the add
 * button to the host through NavListener. onAttach requires the host to implement NavListener;
 * onViewCreated sets up the list, adjusts the screen for the shared dispatch mode and starts
 * getDispatches. getDispatches sends the mode as the request's action, and on success installs a
 * DispatchAdapter whose selection is stored in Utility.SELECT_DISPATCH before navigating onward.
 * The mode and the selected dispatch are both static fields of Utility shared with other screens.
 */
package com.evveza.ibuy.Dispatch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.Dispatch;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchFragment extends Fragment {

    /**
     * Set in onViewCreated and used by getDispatches for dialogs and the connectivity check, so
     * getDispatches needs the view to have been created.
     */
    Context context;
    /**
     * Replaced by the server's list on each successful load.
     */
    ArrayList<Dispatch> dispatches;
    private RecyclerView recyclerView;
    private DispatchAdapter dispatchAdapter;
    private FloatingActionButton addFab;
    Utility utility;
    /**
     * Set in onAttach from the host activity; still null-checked before each use.
     */
    private NavListener listener;

    public static DispatchFragment newInstance() {
        return new DispatchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dispatch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        utility = new Utility(context);

        recyclerView = view.findViewById(R.id.rvDispatchList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        addFab = view.findViewById(R.id.fabAddDispatch);

        // In receiving mode the title becomes Receiving and the add button is hidden, but both
        // happen only when the host activity exists and has a support action bar.
        if(Utility.DISPATCH_MODE != null && Utility.DISPATCH_MODE.equals("receiving") && getActivity() !=null
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Receiving");
            addFab.setVisibility(View.GONE);
        }


        addFab.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) listener.onButtonClicked(R.id.nav_dispatch_edit);
            }
        } );

        // Runs each time the view is created, so the list is fetched again whenever this screen's
        // view is rebuilt.
        getDispatches();
    }

    public void getDispatches() {

        // The request body sets only action, taken from the shared dispatch mode.
        Dispatch dispatch = new Dispatch();
        dispatch.action = Utility.DISPATCH_MODE;

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        final AlertDialog alertDialog = builder.create();

        // Shown before the connectivity check; every exit path below dismisses it, including the
        // offline return and both callbacks.
        final ProgressDialog dialog = ProgressDialog.show(context, "",
                "Please wait...", true);

        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // No active network, or one not connected, ends the load with a message and no request.
        if(cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            dialog.dismiss();
            utility.generalDialog("There is no Internet connection!");
            return;
        }

        // Asynchronous: the callbacks run later, after this method has returned.
        Api.apiCall().getDispatches(dispatch, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if(response.body().isSuccess()) {
                        dispatches = response.body().getDispatches();
                        Log.e("debug", String.valueOf(dispatches.size()));
                        // A new adapter is built for each successful load rather than updating the
                        // previous one.
                        dispatchAdapter = new DispatchAdapter( dispatches, new SelectDispatchListener() {
                            @Override
                            public void onSelected(Dispatch dispatch) {
                                // The chosen dispatch is handed to the next screen through this
                                // static field, then the host is asked to navigate.
                                Utility.SELECT_DISPATCH = dispatch;
                                if(listener != null) listener.onButtonClicked(R.id.nav_bale_dispatch);
                            }
                        } );
                        recyclerView.setAdapter(dispatchAdapter);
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
                // Objects.equals allows a null message; only this exact text is swapped for a
                // connectivity hint.
                if(Objects.equals(t.getLocalizedMessage(), "End of input at line 1 column 1 path $")) {
                    errorMsg = "We are having trouble connecting to the internet! Please make sure you have a working Internet connection.";
                }
                // The message goes both to utility.generalDialog and to the alertDialog built at
                // the start.
                utility.generalDialog(errorMsg);

                dialog.dismiss();

                alertDialog.setMessage(errorMsg);
                alertDialog.show();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a host that isn't a NavListener fails with a RuntimeException.
        if (context instanceof NavListener) {
            this.listener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
}
