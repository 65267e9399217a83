/*
 * Renders the home screen: a profile header, counters for locally held, synced and rejected
 * records, and a grid of shortcuts that each pass a navigation id to the hosting activity.
 * onAttach must run first, since it stores the activity as the NavListener that every click
 * handler calls. onViewCreated then looks up the views, starts the background count in setViews,
 * fills the header and avatar, wires the buttons and finally calls bindToolsRow to show
 * role-dependent tiles. Several shortcuts also set static fields on Utility (a grower-picking
 * flag, the grower list filter or the dispatch mode) just before navigating, so the chosen mode
 * travels through shared static state rather than through arguments.
 */
package com.evveza.ibuy.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.ibuy.Api;
import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.util.ProfilePhotoCache;

/**
 * Holds only view references, helpers and the listener; every new view goes back through
 * onViewCreated, which rebuilds the helpers and starts a fresh count.
 */
public class HomeFragment extends Fragment {

    /**
     * Shortcut buttons kept as plain View because they only get click listeners; the sync buttons
     * are null-checked before use, but the others are dereferenced directly and so must exist in
     * fragment_home.
     */
    View captureBoundaryBtn, addInputBtn, registryBtn, rainfallBtn, cropsBtn, contractBtn, banksBtn, growersBtn,
            addGrowersBtn, addCropsBtn, addContractBtn, addBanksBtn, addPanBtn, barcodeScannerBtn, baleTagsBtn,
            growersSyncBtn, cropsSyncBtn, contractSyncBtn, banksSyncBtn, dispatchBtn,dispatchReceiveBtn
            , moistureCheckBtn;
    /**
     * Counter labels written by setViews on the UI thread; the SyncCount labels show records
     * counted with status "Synced", the others status "Local".
     */
    TextView growerCount, cropCount, contractCount, bankCount, growerSyncCount, cropSyncCount, contractSyncCount, bankSyncCount;
    /**
     * Taken from getContext in onViewCreated and shared by the Utility, DataSync and Glide calls
     * made there.
     */
    Context context;
    DataSync dataSync;
    Utility utility;
    /**
     * Assigned in onAttach, which throws unless the host implements NavListener; click handlers
     * still check it for null before use.
     */
    private NavListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        // Both helpers are created per view from the current context; setViews and bindToolsRow
        // use these instances.
        dataSync = new DataSync(context);
        addGrowersBtn = view.findViewById(R.id.add_grower);
        addCropsBtn = view.findViewById(R.id.add_crop);
        addContractBtn = view.findViewById(R.id.add_contract_btn);
        addBanksBtn = view.findViewById(R.id.add_bank_btn);
        addPanBtn = view.findViewById(R.id.add_pan_btn);
        baleTagsBtn = view.findViewById(R.id.bale_tags_icon);
        addInputBtn = view.findViewById(R.id.add_input_btn);
        captureBoundaryBtn = view.findViewById(R.id.capture_boundary_btn);
        rainfallBtn = view.findViewById(R.id.rainfall_btn);
        registryBtn = view.findViewById(R.id.registry_btn);
        growersBtn = view.findViewById(R.id.growers);
        cropsBtn = view.findViewById(R.id.crops);
        contractBtn = view.findViewById(R.id.contracts);
        banksBtn = view.findViewById(R.id.banks);
        barcodeScannerBtn = view.findViewById(R.id.bale_scanner_btn);
        growersSyncBtn = view.findViewById(R.id.growers_sync);
        cropsSyncBtn = view.findViewById(R.id.crops_sync);
        contractSyncBtn = view.findViewById(R.id.contracts_sync);
        banksSyncBtn = view.findViewById(R.id.banks_sync);
        dispatchBtn = view.findViewById(R.id.dispatch_btn);
        dispatchReceiveBtn = view.findViewById(R.id.dispatch_receive_btn);
        growerCount = view.findViewById(R.id.grower_count);
        cropCount = view.findViewById(R.id.crop_count);
        contractCount = view.findViewById(R.id.contract_count);
        bankCount = view.findViewById(R.id.bank_count);
        growerSyncCount = view.findViewById(R.id.grower_count_sync);
        cropSyncCount = view.findViewById(R.id.crop_count_sync);
        contractSyncCount = view.findViewById(R.id.contract_count_sync);
        bankSyncCount = view.findViewById(R.id.bank_count_sync);

        // These fields are declared further down the class but are assigned here, before setViews
        // posts values into the counters.
        pansLocalBtn = view.findViewById(R.id.pans_local);
        inspectionsLocalBtn = view.findViewById(R.id.inspections_local);
        inputsLocalBtn = view.findViewById(R.id.inputs_local);
        rainfallLocalBtn = view.findViewById(R.id.rainfall_local);
        registryLocalBtn = view.findViewById(R.id.registry_local);
        photosLocalBtn = view.findViewById(R.id.photos_local);
        boundariesLocalBtn = view.findViewById(R.id.boundaries_local);

        panCount = view.findViewById(R.id.pan_count);
        inspectionCount = view.findViewById(R.id.inspection_count);
        inputCount = view.findViewById(R.id.input_count);
        rainfallCount = view.findViewById(R.id.rainfall_count);
        registryCount = view.findViewById(R.id.registry_count);
        photoCount = view.findViewById(R.id.photo_count);
        boundaryCount = view.findViewById(R.id.boundary_count);
        moistureCheckBtn = view.findViewById(R.id.moisture_check_btn);

        // Must run after every counter TextView has been looked up, because its UI-thread callback
        // writes into all of them and a null field there would crash.
        setViews();

        TextView usernameText = view.findViewById(R.id.username);
        TextView roleText = view.findViewById(R.id.user_role);
        ImageView dpImage = view.findViewById(R.id.dp_image);

        // The HR badge is optional in the layout; when present it opens nav_hr.
        View hrBadge = view.findViewById(R.id.hr_badge);
        if (hrBadge != null) {
            hrBadge.setOnClickListener(v -> {
                if (listener != null) listener.onButtonClicked(R.id.nav_hr);
            });
        }

        String name = utility.readFile("username");
        // A missing or empty stored username falls back to "User", the same default used for the
        // avatar URL below.
        usernameText.setText(name != null && !name.isEmpty() ? name : "User");

        String role = utility.readFile("role");
        String userId = utility.readFile("userid");

        // The literal text "null", in any case, counts as missing, just like null or an empty
        // string.
        boolean hasRole = role != null && !role.isEmpty() && !"null".equalsIgnoreCase(role);
        boolean hasId = userId != null && !userId.isEmpty() && !"null".equalsIgnoreCase(userId);

        // Example: role "Supervisor" and id "42" give "Supervisor  ·  ID 42"; only an id gives "ID
        // 42"; neither leaves the label empty.
        if (hasRole && hasId) {
            roleText.setText(role + "  ·  ID " + userId);
        } else if (hasRole) {
            roleText.setText(role);
        } else if (hasId) {
            roleText.setText("ID " + userId);
        } else {
            roleText.setText("");
        }

        // Active season pill — show the current season
        TextView activeSeason = view.findViewById(R.id.active_season);
        String curSeason = utility.activeSeason();
        // A null season from Utility is shown as not synced in the danger colour instead of the
        // normal ink colour.
        if (curSeason != null) {
            activeSeason.setText("Season " + curSeason);
            activeSeason.setTextColor(ContextCompat.getColor(requireContext(), R.color.ink_700));
        } else {
            activeSeason.setText("Season not synced");
            activeSeason.setTextColor(ContextCompat.getColor(requireContext(), R.color.danger_500));
        }

        String safeName = name != null && !name.isEmpty() ? name : "User";
        // Builds a generated-avatar URL from the display name with spaces turned into plus signs;
        // for example "Ann  Lee" with two spaces becomes "Ann++Lee" and then "Ann+Lee". It is used
        // when no user id is stored or when both photo requests fail.
        String avatarUrl = "https://ui-avatars.com/api/?name="
                + safeName.replace(" ", "+").replace("++", "+")
                + "&background=16A34A&color=fff&length=2&rounded=true&font-size=0.33";

        // Only prepared here; it is started from onLoadFailed, so no avatar request is made when a
        // real photo loads.
        RequestBuilder<Drawable> avatarFallback =
                Glide.with(context).load(avatarUrl).circleCrop();

        // The real photo is looked up only when an id is stored; without one the generated avatar
        // is loaded directly with a placeholder.
        if (hasId) {
            // 1. Memory-cache hit — no network
            Bitmap circled192 = ProfilePhotoCache.get(userId, 192);
            if (circled192 != null) {
                dpImage.setImageBitmap(circled192);
            } else {
                // 2. Memory miss — try thumbnail, fall back to full picture
                RequestBuilder<Bitmap> fullReq =
                        Glide.with(context).asBitmap()
                                .load(Api.profilePhotoUrl(userId))
                                .override(192, 192);
                // The thumbnail is tried first; if it fails Glide runs fullReq, and onLoadFailed
                // fires only when both have failed. A CustomTarget is used instead of
                // into(dpImage) so the bitmap can be circled by hand and stored in
                // ProfilePhotoCache.
                Glide.with(context).asBitmap()
                        .load(Api.profileThumbUrl(userId, 192))
                        .override(192, 192)
                        .error(fullReq)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> t) {
                                // circleCropBitmap returns a new square bitmap; this circled copy,
                                // not the raw resource, is both displayed and cached.
                                Bitmap circled = circleCropBitmap(resource);
                                dpImage.setImageBitmap(circled);
                                // 3. Store circled bitmap in the memory cache
                                ProfilePhotoCache.put(userId, 192, circled);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable placeholder) {
                                // Both photo requests failed, so the generated avatar is loaded
                                // with Glide's own circle crop.
                                avatarFallback.into(dpImage);
                            }

                            // The view shows the bitmap made by circleCropBitmap, separate from
                            // the Glide resource, so nothing is cleared here.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        } else {
            Glide.with(context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.bg_avatar_placeholder)
                    .circleCrop()
                    .into(dpImage);
        }

        // Every handler checks listener first, so a click does nothing if no listener was set.
        addGrowersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_register);
                }
            }
        });
        // Adding a crop goes through the grower list: it raises Utility.pickGrowerForCrop and
        // clears growerListFilter, which the growers cards set to "Local" or "Synced", then opens
        // nav_growers. The contract, bank, PAN, input, boundary, registry and statement shortcuts
        // follow the same pattern with their own flags.
        addCropsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.pickGrowerForCrop = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        addContractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.pickGrowerForContract = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        addBanksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.pickGrowerForBank = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        addPanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.pickGrowerForPan = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        // Opens the growers list filtered with "Local", the same status string setViews passes to
        // DataSync for this card's count.
        growersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.growerListFilter = "Local";
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        cropsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_crops);
                }
            }
        });
        contractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_contract);
                }
            }
        });
        // Bank details belong to one grower, so this card only shows a hint and does not navigate.
        banksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Toast.makeText(getContext(), "Choose grower from growers list then add bank details", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Local summary shortcuts
        pansLocalBtn.setOnClickListener(v ->
                Toast.makeText(getContext(), "Choose a grower from the growers list to view UBA/PAN details", Toast.LENGTH_LONG).show());
        // The inspection and photo shortcuts both open nav_inspection; their cards include
        // rejected items in the counts set by setViews.
        inspectionsLocalBtn.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(R.id.nav_inspection);
        });
        inputsLocalBtn.setOnClickListener(v ->
                Toast.makeText(getContext(), "Choose a grower from the growers list to view their inputs", Toast.LENGTH_LONG).show());
        photosLocalBtn.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(R.id.nav_inspection);
        });
        // Uses the same flag and cleared filter as captureBoundaryBtn below, so both entry points
        // start the same flow.
        boundariesLocalBtn.setOnClickListener(v -> {
            if (listener != null) {
                Utility.pickGrowerForBoundary = true;
                Utility.growerListFilter = null;
                listener.onButtonClicked(R.id.nav_growers);
            }
        });
        rainfallLocalBtn.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(R.id.nav_rainfall);
        });
        // Same flag and cleared filter as registryBtn below.
        registryLocalBtn.setOnClickListener(v -> {
            if (listener != null) {
                Utility.pickGrowerForRegistry = true;
                Utility.growerListFilter = null;
                listener.onButtonClicked(R.id.nav_growers);
            }
        });

        // Synced summary shortcuts
        if (growersSyncBtn != null) growersSyncBtn.setOnClickListener(v -> {
            // Same growers list as the local card but with filter "Synced"; the sync buttons are
            // null-checked, so the layout may omit them.
            if (listener != null) {
                Utility.growerListFilter = "Synced";
                listener.onButtonClicked(R.id.nav_growers);
            }
        });
        if (cropsSyncBtn != null) cropsSyncBtn.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(R.id.nav_crops);
        });
        if (contractSyncBtn != null) contractSyncBtn.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(R.id.nav_contract);
        });
        if (banksSyncBtn != null) banksSyncBtn.setOnClickListener(v -> {
            // Like the local bank card, this only shows a hint; it also runs without a listener.
            Toast.makeText(getContext(), "Choose a grower from the growers list to view bank details", Toast.LENGTH_LONG).show();
        });
        barcodeScannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_bale_scanner);
                }
            }
        });

        baleTagsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_bale_tags);
                }
            }
        });

        addInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Same picking pattern as the other add shortcuts, with pickGrowerForInput as
                    // the flag.
                    Utility.pickGrowerForInput = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        captureBoundaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.pickGrowerForBoundary = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        rainfallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_rainfall);
                }
            }
        });
        registryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.pickGrowerForRegistry = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            }
        });
        dispatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Dispatch and receiving share nav_dispatch; only Utility.DISPATCH_MODE, set
                    // to "Dispatch" or "receiving" before navigating, tells them apart.
                    Utility.DISPATCH_MODE = "Dispatch";
                    listener.onButtonClicked(R.id.nav_dispatch);
                }
            }
        });
        dispatchReceiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Utility.DISPATCH_MODE = "receiving";
                    listener.onButtonClicked(R.id.nav_dispatch);
                }
            }
        });

        moistureCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_moisture_check);
                }
            }
        });

        // The next three buttons are looked up here and dereferenced without a null check, so
        // their ids must exist in the layout.
        ntrmCheckBtn = view.findViewById(R.id.ntrm_check_btn);
        ntrmCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_ntrm_check);
                }
            }
        });

        baleGradingBtn = view.findViewById(R.id.bale_grading_btn);
        baleGradingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_bale_grading);
                }
            }
        });

        baleArbitrationBtn = view.findViewById(R.id.bale_arbitration_btn);
        baleArbitrationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClicked(R.id.nav_arbitration);
                }
            }
        });

        priceMatrixBtn = view.findViewById(R.id.price_matrix_btn);
        // Price matrix, warehouse reclass and grower statement are null-checked, so the layout may
        // leave them out.
        if (priceMatrixBtn != null) {
            priceMatrixBtn.setOnClickListener(v -> {
                if (listener != null) listener.onButtonClicked(R.id.nav_price_matrix);
            });
        }

        warehouseReclassBtn = view.findViewById(R.id.warehouse_reclass_btn);
        if (warehouseReclassBtn != null) {
            warehouseReclassBtn.setOnClickListener(v -> {
                if (listener != null) listener.onButtonClicked(R.id.nav_warehouse_reclass);
            });
        }

        growerStatementBtn = view.findViewById(R.id.grower_statement_btn);
        if (growerStatementBtn != null) {
            growerStatementBtn.setOnClickListener(v -> {
                if (listener != null) {
                    // Statement picking uses the same static-flag pattern, with
                    // pickGrowerForStatement.
                    Utility.pickGrowerForStatement = true;
                    Utility.growerListFilter = null;
                    listener.onButtonClicked(R.id.nav_growers);
                }
            });
        }

        // Runs last and reads the stored role again, separately from the header code above.
        bindToolsRow(view);
    }

    // Local-summary shortcut buttons.
    View pansLocalBtn, inspectionsLocalBtn, inputsLocalBtn, rainfallLocalBtn, registryLocalBtn,
            photosLocalBtn, boundariesLocalBtn;

    /** Wires the tools row and shows only the tiles the current role should see. The stored
     *  role may be a numeric user type or a role name. */
    private void bindToolsRow(View view) {
        // Numeric user-type codes that grant admin tiles; a role that parses as an integer is
        // compared only against this list.
        int[] adminTypes = {
                1000, 105, 1029, 1036, 1001, 1027, 107, 1034, 1041, 1042, 1040, 1028
        };
        String[] adminNames = {"Administrator", "Admin", "Super Admin", "Superadmin"};
        String[] fieldStaffNames = {"Agronomy Technician", "Agronomy Supervisor", "Accounts Payables"};

        boolean isAdmin = false;
        boolean isFieldStaff = false;
        String role = utility.readFile("role");
        // An empty or null role skips all checks, leaving both flags false.
        if (!TextUtils.isEmpty(role)) {
            String roleName = role.trim();
            // Example: " admin " trims to "admin", fails parseInt and matches "Admin" ignoring
            // case, so isAdmin is true; "1000" parses and matches a listed code.
            try {
                int roleType = Integer.parseInt(roleName);
                for (int t : adminTypes) if (t == roleType) { isAdmin = true; break; }
            } catch (NumberFormatException ignored) {
                for (String n : adminNames) {
                    if (n.equalsIgnoreCase(roleName)) { isAdmin = true; break; }
                }
            }
            // Field staff is checked only for non-admins, and a numeric role never equals these
            // names, so a numeric role is either admin or neither.
            if (!isAdmin) {
                for (String n : fieldStaffNames) {
                    if (n.equalsIgnoreCase(roleName)) { isFieldStaff = true; break; }
                }
            }
        }

        View tileDashboard  = view.findViewById(R.id.tile_dashboard);
        View tileGrowerMap  = view.findViewById(R.id.tile_grower_map);
        View tileInspection = view.findViewById(R.id.tile_inspection);
        View tileStaffMap   = view.findViewById(R.id.tile_staff_map);

        // Dashboard and staff map show for admins only, inspection for admins or field staff, and
        // the grower map for every role, even an empty one; tiles missing from the layout are
        // skipped.
        if (tileDashboard != null) {
            tileDashboard.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            tileDashboard.setOnClickListener(v -> {
                if (listener != null) listener.onButtonClicked(R.id.nav_dashboard);
            });
        }
        if (tileGrowerMap != null) {
            tileGrowerMap.setVisibility(View.VISIBLE);
            tileGrowerMap.setOnClickListener(v -> {
                if (listener != null) listener.onButtonClicked(R.id.nav_grower_map);
            });
        }
        if (tileInspection != null) {
            tileInspection.setVisibility((isAdmin || isFieldStaff) ? View.VISIBLE : View.GONE);
            tileInspection.setOnClickListener(v -> {
                if (listener != null) listener.onButtonClicked(R.id.nav_inspection);
            });
        }
        if (tileStaffMap != null) {
            tileStaffMap.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            tileStaffMap.setOnClickListener(v -> {
                if (listener != null) listener.onButtonClicked(R.id.nav_staff_map);
            });
        }
    }

    /**
     * Counters for the local-summary cards, assigned in onViewCreated before setViews is called.
     */
    TextView panCount, inspectionCount, inputCount, rainfallCount, registryCount,
            photoCount, boundaryCount;

    /**
     * Assigned and wired near the end of onViewCreated, after setViews has started.
     */
    View ntrmCheckBtn;
    View baleGradingBtn;
    View baleArbitrationBtn;
    View priceMatrixBtn;
    View warehouseReclassBtn;
    View growerStatementBtn;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any host that is not a NavListener fails here with a RuntimeException, before
        // onViewCreated can run.
        if (context instanceof NavListener) {
            listener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void setViews() {
        // The DataSync counts run on a new background thread so they stay off the main thread;
        // results are posted back with runOnUiThread.
        new Thread(() -> {
            // Growers, crops, contracts and banks are counted as "Local" and "Synced";
            // inspections, photos and boundaries as "Local" and "Rejected"; pans, inputs, rainfall
            // and registry only as "Local".
            long growerCountC = dataSync.countGrowers("Local");
            long cropCountC = dataSync.countCrops("Local");
            long contractCountC = dataSync.countContracts("Local");
            long bankCountC = dataSync.countBanks("Local");
            long growerSyncCountC = dataSync.countGrowers("Synced");
            long cropSyncCountC = dataSync.countCrops("Synced");
            long contractSyncCountC = dataSync.countContracts("Synced");
            long bankSyncCountC = dataSync.countBanks("Synced");

            long pansc = dataSync.countPans("Local");
            long inputsc = dataSync.countInputs("Local");
            long rainfallc = dataSync.countRainfall("Local");
            long registryc = dataSync.countRegistryUploads("Local");
            long inspectionsc = dataSync.countInspections("Local");
            long inspectionsRejectedC = dataSync.countInspections("Rejected");
            long photosc = dataSync.countInspectionPhotos("Local");
            long photosRejectedC = dataSync.countInspectionPhotos("Rejected");
            long boundariesc = dataSync.countBoundaries("Local");
            long boundariesRejectedC = dataSync.countBoundaries("Rejected");

            FragmentActivity fAct = getActivity();
            // If the fragment was detached while counting, getActivity is null or isAdded is false
            // and the results are dropped rather than written to views.
            if (fAct != null && isAdded()) {
                fAct.runOnUiThread(() -> {
                    growerCount.setText(String.valueOf(growerCountC));
                    cropCount.setText(String.valueOf(cropCountC));
                    contractCount.setText(String.valueOf(contractCountC));
                    bankCount.setText(String.valueOf(bankCountC));
                    growerSyncCount.setText(String.valueOf(growerSyncCountC));
                    cropSyncCount.setText(String.valueOf(cropSyncCountC));
                    contractSyncCount.setText(String.valueOf(contractSyncCountC));
                    bankSyncCount.setText(String.valueOf(bankSyncCountC));

                    panCount.setText(String.valueOf(pansc));
                    inputCount.setText(String.valueOf(inputsc));
                    rainfallCount.setText(String.valueOf(rainfallc));
                    registryCount.setText(String.valueOf(registryc));
                    // Rejected rows are added to the total and shown on a separate
                    // "N rejected" line, highlighted in the danger colour.
                    inspectionCount.setText(inspectionsRejectedC > 0
                            ? (inspectionsc + inspectionsRejectedC) + "\n" + inspectionsRejectedC + " rejected"
                            : String.valueOf(inspectionsc));
                    // Example: 4 local and 2 rejected inspections show "6" with "2 rejected" below
                    // in the danger colour; with none rejected only "4" shows, in ink colour.
                    inspectionCount.setTextColor(ContextCompat.getColor(fAct,
                            inspectionsRejectedC > 0 ? R.color.danger_500 : R.color.ink_500));
                    // Photos and boundaries follow the same total-plus-rejected format and colour
                    // rule.
                    photoCount.setText(photosRejectedC > 0
                            ? (photosc + photosRejectedC) + "\n" + photosRejectedC + " rejected"
                            : String.valueOf(photosc));
                    photoCount.setTextColor(ContextCompat.getColor(fAct,
                            photosRejectedC > 0 ? R.color.danger_500 : R.color.ink_500));
                    boundaryCount.setText(boundariesRejectedC > 0
                            ? (boundariesc + boundariesRejectedC) + "\n" + boundariesRejectedC + " rejected"
                            : String.valueOf(boundariesc));
                    boundaryCount.setTextColor(ContextCompat.getColor(fAct,
                            boundariesRejectedC > 0 ? R.color.danger_500 : R.color.ink_500));
                });
            }
        }).start();
    }

    /**
     * Cuts the largest centred square from src and masks it to a circle with transparent corners;
     * src itself is not changed.
     */
    private static Bitmap circleCropBitmap(Bitmap src) {
        // The side is the shorter edge and x, y centre the square; for example 300 by 200 gives
        // size 200, x 50, y 0.
        int size = Math.min(src.getWidth(), src.getHeight());
        int x = (src.getWidth() - size) / 2;
        int y = (src.getHeight() - size) / 2;
        // ARGB_8888 keeps an alpha channel, so pixels outside the circle can stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        float radius = size / 2f;
        // The opaque white disc of radius size/2 is the mask; SRC_IN then keeps source pixels only
        // where the disc was drawn.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The centred square of src maps one to one onto the full output.
        canvas.drawBitmap(src, new Rect(x, y, x + size, y + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
