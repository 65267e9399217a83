/*
 * Shows one grower's profile, taken from Utility.selectedGrower, and fills its crop, contract,
 * bank, input and PAN sections from records that are loaded on a background thread. onAttach keeps
 * the host as a NavListener. onViewCreated binds the views, renders the profile, starts the record
 * load and wires the tap handlers. Each handler copies the current grower, and where relevant the
 * record, into Utility's static selected fields before asking the NavListener to navigate, so the
 * destination screen can read them. A main-thread Handler re-reads the uid and sync status a few
 * times after display, and its callbacks are cleared in onDestroyView.
 */
package com.evveza.ibuy.Growers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Bank;
import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.Models.PanDetails;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class ViewGrowerFragment extends Fragment {

    /**
     * Assigned in onAttach and again from getContext() in onViewCreated; Toasts, Glide and colour
     * lookups all use it.
     */
    Context context;
    /**
     * Stays null when the host does not implement NavListener, and every navigation handler then
     * does nothing.
     */
    NavListener navListener;

    /**
     * Profile labels filled by setViews; the pcmp labels are completion markers written by
     * markTick rather than data fields.
     */
    private TextView
            tvUid,
            tvStatus,
            tvName,
            pcmpCrop,
            pcmpContract,
            pcmpBank,
            pcmpPan,
            pcmpInput,
            tvTown,
            tvType,
            tvLocation,
            tvGender,
            tvAddress,
            tvDistrict,
            tvProvince,
            tvCountry,
            tvNrc,
            tvSyncStatus,
            tvDob,
            tvClub,
            phone2,
            email2

    ;

    private TextView
            cropyear,
            tvHectarage,
            tvYield,
            tvCrop,
            tvVariety
    ;

    private TextView
            contract_year,
            tvContHectarage,
            tvContCrop,
            tvContTbznumber,
            tvContTpin,
            tvContStatus,
            tvContSyncStatus

    ;

    private TextView
            tvBankName,
            tvBranchCode,
            tvAccountNo,
            accountBeneficiary,
            tvBtvsync_status
            ;

    private TextView
            tvSeason,
            tvInputName,
            tvQuantity,
            tvUnit,
            tvAssignedBy,
            tvDateAssigned
            ;

    ImageView tvProfileImage;
    private LinearLayout input_no_data;
    private LinearLayout input_content;

    /**
     * The content containers start hidden and are shown by the matching set*View method once a
     * record is found; the no-data views are hidden at the same moment.
     */
    private View
            crop_no_data,
            bank_no_data,
            contact_no_data,
            contract_cont,
            crop_cont,
            bank_cont

            ;

    /**
     * Tap targets: the u views edit existing data, the a views add or edit a section, and vinput
     * opens the input batch screen.
     */
    private View
            ugrower,
            ucrop,
            ucontract,
            ubank,
            upan,

            acrop,
            acontract,
            abank,

            vinput
            ;

    private TextView add_input;
    private View vbooking;
    /**
     * The first element of inputList, or null; add_input hands it on as Utility.selectedInput.
     */
    private Input input;
    /**
     * Captured once from the static selection in onViewCreated; handlers write it back because
     * other screens may have changed that static since.
     */
    private User user;

    DataSync dataSync;
    private Utility utility;
    /**
     * Bound to the main looper so its callbacks may touch views; onDestroyView drains it.
     */
    private final Handler idRefreshHandler = new Handler(Looper.getMainLooper());

    /**
     * Takes no arguments; the grower to show comes from Utility.selectedGrower, which must be set
     * before this fragment's view is created.
     */
    public static ViewGrowerFragment newInstance() {
        ViewGrowerFragment fragment = new ViewGrowerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_view_grower, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);
        // When no grower is selected, setViews shows a toast, loadGrowerRecordsAsync returns at
        // once and the print button refuses to print.
        user = Utility.selectedGrower;

        FloatingActionButton btnPrint =
                view.findViewById(R.id.fab_print_receipt);
        if (btnPrint != null) {
            // The grower is checked before the printer, so on a non-Sunmi device with no grower
            // the user only sees the no-grower message.
            btnPrint.setOnClickListener(v -> {
                if (user == null) {
                    Toast.makeText(context, "No grower loaded to print.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!SunmiPrinter.isAvailable()) {
                    Toast.makeText(context,
                            "No printer connected. Slip printing only works on Sunmi POS devices.",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                SunmiPrinter.printRegistrationSlip(user);
                Toast.makeText(context, "Receipt sent to printer.", Toast.LENGTH_SHORT).show();
            });
        }

        contract_cont= view.findViewById(R.id.contract_content);

        crop_cont= view.findViewById(R.id.crop_content);

        bank_cont= view.findViewById(R.id.bank_content);

        crop_no_data= view.findViewById(R.id.crop_no_data);
        bank_no_data= view.findViewById(R.id.bank_no_data);
        contact_no_data= view.findViewById(R.id.contact_no_data);


        // Hidden until loadGrowerRecordsAsync posts its results, so sections never show stale
        // layout text.
        contract_cont.setVisibility(View.GONE);
        crop_cont.setVisibility(View.GONE);
        bank_cont.setVisibility(View.GONE);

        tvUid=view.findViewById(R.id.tvUid);
        tvStatus=view.findViewById(R.id.tvStatus);
        tvName=view.findViewById(R.id.tvName);
        tvTown=view.findViewById(R.id.tvTown);
        tvType=view.findViewById(R.id.tvType);
        tvLocation=view.findViewById(R.id.tvLocation);
        tvGender=view.findViewById(R.id.tvGender);
        tvAddress=view.findViewById(R.id.tvAddress);
        tvDistrict=view.findViewById(R.id.tvDistrict);
        tvProvince=view.findViewById(R.id.tvProvince);
        tvCountry=view.findViewById(R.id.tvCountry);
        tvNrc=view.findViewById(R.id.tvNrc);
        tvSyncStatus=view.findViewById(R.id.tvSyncStatus);
        tvProfileImage=view.findViewById(R.id.pImage);

        tvDob=view.findViewById(R.id.tvDob);
        tvClub=view.findViewById(R.id.tvClub);

        phone2=view.findViewById(R.id.tvPhones);
        email2=view.findViewById(R.id.tvEmails);


        pcmpCrop =view.findViewById(R.id.pcmpCrop);
        pcmpContract=view.findViewById(R.id.pcmpContract);
        pcmpBank=view.findViewById(R.id.pcmpBank);
        pcmpInput=view.findViewById(R.id.pcmpInput);
        pcmpPan=view.findViewById(R.id.pcmpPan);

        cropyear=view.findViewById(R.id.cropyear);
        tvHectarage=view.findViewById(R.id.tvHectarage);
        tvYield=view.findViewById(R.id.tvYield);
        tvCrop=view.findViewById(R.id.tvCrop);
        tvVariety=view.findViewById(R.id.tvVariety);

        contract_year=view.findViewById(R.id.contract_year);
        tvContHectarage=view.findViewById(R.id.tvContHectarage);
        tvContCrop=view.findViewById(R.id.tvContCrop);
        tvContTbznumber=view.findViewById(R.id.tvContTbznumber);
        tvContTpin=view.findViewById(R.id.tvContTpin);
        tvContStatus=view.findViewById(R.id.tvContStatus);
        tvContSyncStatus=view.findViewById(R.id.tvContSyncStatus);

        tvBankName=view.findViewById(R.id.tvBankName);
        tvBranchCode=view.findViewById(R.id.tvBranchCode);
        tvAccountNo=view.findViewById(R.id.tvAccountNo);
        tvBtvsync_status=view.findViewById(R.id.tvBtvsync_status);
        accountBeneficiary=view.findViewById(R.id.tvAccountBeneficiary);

        input_no_data=view.findViewById(R.id.input_no_data);
        input_content=view.findViewById(R.id.input_content);

        tvSeason=view.findViewById(R.id.tvSeason);
        tvInputName=view.findViewById(R.id.tvInputName);
        tvQuantity=view.findViewById(R.id.tvQuantity);
        tvUnit=view.findViewById(R.id.tvUnit);
        tvAssignedBy=view.findViewById(R.id.tvAssignedBy);
        tvDateAssigned=view.findViewById(R.id.tvDateAssigned);

        // Must run after the profile views above are found, or setText would hit null fields; the
        // load needs dataSync, created earlier in this method.
        setViews(user);
        loadGrowerRecordsAsync();

        ugrower=view.findViewById(R.id.ugrower);

        ucrop=view.findViewById(R.id.ucrop);
        ucontract=view.findViewById(R.id.ucontract);
        ubank=view.findViewById(R.id.ubank);

        upan=view.findViewById(R.id.upan);

        acrop=view.findViewById(R.id.acrop);
        acontract=view.findViewById(R.id.acontract);
        abank=view.findViewById(R.id.abank);
        add_input=view.findViewById(R.id.add_input);
        vinput= view.findViewById(R.id.vinput);
        vbooking= view.findViewById(R.id.vbooking);


        // Both the crop update tile and the crop add tile go through openCropTile, which picks the
        // add or edit screen.
        ucrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCropTile();

            }
        });



        // Until the async load posts its results, contract is still null, so a tap in that window
        // opens the add-contract screen rather than the edit screen.
        ucontract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(null != navListener){
                    Utility.selectedGrower = user;
                    Utility.selectedContract = contract;
                    if(null == contract) {
                        navListener.onButtonClicked(R.id.nav_add_contract);
                    }
                    else{
                        navListener.onButtonClicked(R.id.nav_contract_edit);
                    }
                }
            }
        });







        // Always opens the bank edit screen; selectedBank is null when no bank record was found.
        ubank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(null != navListener){
                    Utility.selectedGrower = user;
                    Utility.selectedBank = bank;
                    navListener.onButtonClicked(R.id.nav_bank_edit);
                }
            }
        });



        upan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(null != navListener){
                    Utility.selectedGrower = user;
                    Utility.selectedPan = pan;
                    navListener.onButtonClicked(R.id.nav_pan_edit);
                }
            }
        });


        acrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCropTile();

            }
        });



        acontract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(null != navListener){
                    Utility.selectedGrower = user;
                    Utility.selectedContract = contract;
                    if(null == contract) {
                        navListener.onButtonClicked(R.id.nav_add_contract);
                    }
                    else{
                        navListener.onButtonClicked(R.id.nav_contract_edit);
                    }
                }
            }
        });


        abank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(null != navListener){
                    Utility.selectedGrower = user;
                    Utility.selectedBank = bank;
                    navListener.onButtonClicked(R.id.nav_bank_edit);
                }
            }
        });


        // Passes the first loaded input, or null when the grower has none.
        add_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != navListener){
                    Utility.selectedGrower = user;
                    Utility.selectedInput = input;
                    navListener.onButtonClicked(R.id.nav_input_batch);
                }
            }
        });

        // Unlike add_input, this leaves Utility.selectedInput holding whatever value it had
        // before.
        vinput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != navListener){
                    Utility.selectedGrower = user;
                    navListener.onButtonClicked(R.id.nav_input_batch);
                }
            }
        });

        // vbooking may not be present in the layout, hence the null check; selectedBooking is
        // cleared so the booking screen starts a new entry.
        if (null != vbooking) {
            vbooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != navListener){
                        Utility.selectedGrower = user;
                        Utility.selectedBooking = null;
                        navListener.onButtonClicked(R.id.nav_add_booking);
                    }
                }
            });
        }

        ugrower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != navListener){
                    Utility.selectedGrower = user;
                    navListener.onButtonClicked(R.id.nav_grower_edit);
                }
            }
        });
    }

    /**
     * Any null field is shown as "N/A", while phone and email use their own fallbacks; with null
     * data only a toast is shown and the views keep their layout text.
     */
    public void setViews(User data){
        if(null != data) {

            tvStatus.setText((data.getStatus() != null) ? data.getStatus() : "N/A");
            tvName.setText(data.getName() != null ? data.getName() : "N/A");
            tvTown.setText(data.getTown() != null ? data.getTown() : "N/A");

            tvType.setText(data.getType() != null ? data.getType() : "N/A");
            tvLocation.setText(data.getLocation() != null ? data.getLocation() : "N/A");
            tvGender.setText(data.getGender() != null ? data.getGender() : "N/A");
            tvAddress.setText(data.getAddress() != null ? data.getAddress() : "N/A");
            tvDistrict.setText(data.getDistrict() != null ? data.getDistrict() : "N/A");
            tvProvince.setText(data.getProvince() != null ? data.getProvince() : "N/A");
            tvCountry.setText(data.getCountry() != null ? data.getCountry() : "N/A");
            // Dashes in the NRC are shown as slashes, so "111-22-3" is displayed as "111/22/3".
            tvNrc.setText(data.getNrc() != null ? data.getNrc().replace("-", "/") : "N/A");
            tvSyncStatus.setText(data.sync_status != null ? data.sync_status : "N/A");
            tvDob.setText(data.dob != null ? data.dob : "N/A");
            tvClub.setText(data.club != null ? data.club : "N/A");
            tvUid.setText(data.getUsername() != null ? data.getUsername() : "N/A");
            // Each call queues three more delayed refreshes, so calling setViews again adds to
            // those already pending.
            scheduleIdRefresh();

            phone2.setText(data.getPhone() != null ? data.getPhone() : "No phone");
            email2.setText(data.getEmail() != null ? data.getEmail() : "No email");

            // Display the grower photo, with a generated avatar as fallback.
            loadGrowerPhoto(data);

        }
        else{
            Toast.makeText(context, "no user found!", Toast.LENGTH_SHORT).show();
        }

    }

    /** Loads the grower's photo by NRC when one is set, falling back to an
     *  avatar generated from the grower's name. */
    private void loadGrowerPhoto(User data) {
        // Spaces become plus signs and one pass turns "++" into "+", so "Ab  Cd" becomes "Ab++Cd"
        // and then "Ab+Cd"; an empty name falls back to "Grower".
        String name = data.getName() != null ? data.getName() : "";
        String first = name.replace(" ", "+").replace("++", "+");
        String avatarUrl = "https://ui-avatars.com/api/?name=" + (first.isEmpty() ? "Grower" : first)
                + "&background=random&length=2&rounded=true&font-size=0.33";

        // Built first so it can serve both as the error fallback for the NRC photo and as the
        // direct image when there is no NRC.
        RequestBuilder<Drawable> avatar = Glide.with(context)
                .load(avatarUrl)
                .circleCrop();

        String nrc = data.getNrc();
        // A blank or all-space NRC skips the photo request and shows the generated avatar straight
        // away.
        if (nrc != null && !nrc.trim().isEmpty()) {
            // Photo keyed by NRC; fall back to the avatar if missing.
            Glide.with(context)
                    .load(Api.growerPhotoUrl(nrc))
                    .circleCrop()
                    .error(avatar)
                    .into(tvProfileImage);
        } else {
            avatar.into(tvProfileImage);
        }
    }

    /**
     * Reapplies uid and sync status 2, 4 and 7 seconds after the call, reading the user object's
     * fields when each callback fires, so changes made to that object in the meantime appear on
     * screen.
     */
    private void scheduleIdRefresh() {
        int[] delays = new int[]{2000, 4000, 7000};
        for (int delay : delays) {
            idRefreshHandler.postDelayed(() -> {
                // Skips the work once the fragment is detached, because the views may no longer
                // belong to a live screen.
                if (!isAdded() || user == null) {
                    return;
                }
                // An empty or null username never replaces the text already shown.
                if (tvUid != null && user.getUsername() != null && !user.getUsername().isEmpty()) {
                    tvUid.setText(user.getUsername());
                }
                if (tvSyncStatus != null && user.sync_status != null) {
                    tvSyncStatus.setText(user.sync_status);
                }
            }, delay);
        }
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending refresh, so no callback runs against views that have
        // been destroyed.
        idRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * With no crop record nothing changes, so the no-data view stays visible and the content stays
     * hidden from onViewCreated.
     */
    public void setCropView(){
        if(null != crop) {

            cropyear.setText(crop.Season);
            tvHectarage.setText(crop.Hectarage);
            tvYield.setText(crop.Yield);
            tvCrop.setText(crop.Crop);
            tvVariety.setText(crop.Variety);
            crop_no_data.setVisibility(View.GONE);
            crop_cont.setVisibility(View.VISIBLE);

        }

    }



    public void setContractView(){
        if(null != contract) {
            contract_year.setText(contract.Season);
            // The value is joined with an "H" suffix, so a hectarage of 2.5 is shown as "2.5H".
            tvContHectarage.setText(contract.Hectarage+"H");
            tvContCrop.setText(contract.Crop);
            tvContTbznumber.setText(contract.tbznumber);
            tvContTpin.setText(contract.tpin);
            tvContStatus.setText(contract.Status);
            tvContSyncStatus.setText(contract.sync_status);

            // Hides contact_no_data, the view used here as the contract section's placeholder.
            contact_no_data.setVisibility(View.GONE);
            contract_cont.setVisibility(View.VISIBLE);
        }

    }


    public void setBankView(){
        if(null != bank) {
            tvBankName.setText(bank.BankName);
            tvBranchCode.setText(bank.BranchCode);
            tvAccountNo.setText(bank.AccountNo);
            accountBeneficiary.setText(bank.AccountBeneficiary);
            tvBtvsync_status.setText(bank.sync_status);

            bank_no_data.setVisibility(View.GONE);
            bank_cont.setVisibility(View.VISIBLE);


        }

    }

    /**
     * Unlike the crop, contract and bank views, this sets both visibility states, so a null input
     * explicitly shows the no-data view.
     */
    public void setInputView() {
        if (null != input) {
            input_no_data.setVisibility(View.GONE);
            input_content.setVisibility(View.VISIBLE);
            tvSeason.setText(input.Season);
            tvInputName.setText(input.InputName);
            // Quantity goes through String.valueOf, so a numeric field is shown as text and not
            // looked up as a resource id.
            tvQuantity.setText(String.valueOf(input.Quantity));
            tvUnit.setText(input.Unit);
            tvAssignedBy.setText(input.AssignedBy);
            tvDateAssigned.setText(input.DateAssigned);
        } else {
            input_no_data.setVisibility(View.VISIBLE);
            input_content.setVisibility(View.GONE);
        }
    }

    /**
     * A missing crop opens nav_crop_update and an existing one opens nav_crop_edit; both screens
     * receive the crop and grower through the statics.
     */
    private void openCropTile() {
        if (navListener == null) {
            return;
        }
        Utility.selectedCrop = crop;
        Utility.selectedGrower = user;
        navListener.onButtonClicked(crop == null ? R.id.nav_crop_update : R.id.nav_crop_edit);
    }

    /**
     * These record fields are written only on the UI thread inside loadGrowerRecordsAsync, and the
     * set*View methods and tap handlers read them there.
     */
    private List<Input> inputList;
    public Bank bank;
    public Crop crop;
    public Contract contract;
    public PanDetails pan;
    /**
     * Runs the DataSync lookups off the main thread, then hands all results to the UI thread in a
     * single post.
     */
    private void loadGrowerRecordsAsync() {
        if (user == null) return;
        new Thread(() -> {
            // Records are looked up by uid first, then by NRC for any that are missing.
            String key = user.uid != null ? user.uid : user.nrc;
            Bank localBank = dataSync.getBank(key);
            PanDetails localPan = dataSync.getPanDetails(key);
            Crop localCrop = dataSync.getCrop(key);
            Contract localContract = dataSync.getContract(key);
            List<Input> localInputs = dataSync.getInput(key);

            // Each record falls back on its own, so a bank found by uid and a crop found only by
            // NRC can both appear.
            if (localBank == null) localBank = dataSync.getBank(user.nrc);
            if (localPan == null) localPan = dataSync.getPanDetails(user.nrc);
            if (localCrop == null) localCrop = dataSync.getCrop(user.nrc);
            if (localContract == null) localContract = dataSync.getContract(user.nrc);
            if (localInputs == null) localInputs = dataSync.getInput(user.nrc);

            // Copied into final locals so the UI-thread lambda can capture them.
            final Bank fb = localBank;
            final PanDetails fp = localPan;
            final Crop fc = localCrop;
            final Contract fct = localContract;
            final List<Input> fi = localInputs;

            // If the fragment was detached during the lookups, the results are dropped and no view
            // is touched.
            FragmentActivity activity = getActivity();
            if (activity == null || !isAdded()) return;
            activity.runOnUiThread(() -> {
                bank = fb;
                pan = fp;
                crop = fc;
                contract = fct;
                inputList = fi;
                // Only the first input is shown in the summary and passed on by add_input.
                input = (inputList != null && !inputList.isEmpty()) ? inputList.get(0) : null;

                setCropView();
                setContractView();
                setBankView();
                setInputView();
                // Runs last so the ticks reflect the records just assigned.
                setCompletionTicks();
            });
        }).start();
    }

    /**
     * Input counts as complete only when the list has at least one entry; every other section
     * needs only a non-null record.
     */
    private void setCompletionTicks() {
        markTick(pcmpCrop, "Crop", crop != null);
        markTick(pcmpContract, "Contract", contract != null);
        markTick(pcmpBank, "Bank", bank != null);
        markTick(pcmpInput, "Input", inputList != null && !inputList.isEmpty());
        markTick(pcmpPan, "PAN", pan != null);
    }

    /**
     * For example, ("Bank", true) gives "Bank ✓" in brand_700 and ("Bank", false) gives "Bank ✗"
     * in danger_500; a missing label is skipped.
     */
    private void markTick(TextView tv, String label, boolean done) {
        if (tv == null) return;
        tv.setText(label + (done ? " ✓" : " ✗"));
        tv.setTextColor(ContextCompat.getColor(
                context,
                done ? R.color.brand_700 : R.color.danger_500
        ));
    }


    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        if (ctx instanceof NavListener) {
            navListener = (NavListener) ctx;
        } else {
            if (utility == null) {
                utility = new Utility(ctx);
            }
            utility.generalDialog(ctx.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


}
