/*
 * Holds direct, typed references to the views of the home screen layout so callers can use them
 * without their own id lookups. An instance comes only from bind, which each inflate overload
 * calls after inflating the layout. bind checks every required view in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. The root view
 * must be a ConstraintLayout; it is kept both as the private root and as the public drawerLayout
 * field. All fields are final and set once in the private constructor, so a binding always
 * reflects the one view tree it was built from.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while the public
 * final fields give typed access to each child. Every field is non-null once construction
 * succeeds, because bind refuses to build an instance while any required lookup returns null. The
 * references stay valid only as long as the inflated tree they came from does.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot. It is the same object stored in
   * drawerLayout, so the two never refer to different views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every other public view field is filled from a lookup in bind. Callers can
   * dereference it without a null check, since a missing view stops construction in bind.
   */
  @NonNull
  public final TextView activeSeason;

  @NonNull
  public final LinearLayout addBankBtn;

  @NonNull
  public final LinearLayout addContractBtn;

  @NonNull
  public final LinearLayout addCrop;

  @NonNull
  public final LinearLayout addGrower;

  @NonNull
  public final LinearLayout addInputBtn;

  @NonNull
  public final LinearLayout addPanBtn;

  @NonNull
  public final LinearLayout baleArbitrationBtn;

  @NonNull
  public final LinearLayout baleGradingBtn;

  @NonNull
  public final LinearLayout baleScannerBtn;

  @NonNull
  public final LinearLayout baleTagsIcon;

  @NonNull
  public final TextView bankCount;

  @NonNull
  public final TextView bankCountSync;

  @NonNull
  public final LinearLayout banks;

  @NonNull
  public final LinearLayout banksSync;

  @NonNull
  public final LinearLayout boundariesLocal;

  @NonNull
  public final TextView boundaryCount;

  @NonNull
  public final LinearLayout captureBoundaryBtn;

  @NonNull
  public final TextView contractCount;

  @NonNull
  public final TextView contractCountSync;

  @NonNull
  public final LinearLayout contracts;

  @NonNull
  public final LinearLayout contractsSync;

  @NonNull
  public final TextView cropCount;

  @NonNull
  public final TextView cropCountSync;

  @NonNull
  public final LinearLayout crops;

  @NonNull
  public final LinearLayout cropsSync;

  @NonNull
  public final LinearLayout dispatchBtn;

  @NonNull
  public final LinearLayout dispatchReceiveBtn;

  /**
   * The only ImageView in the binding. bind rejects the tree if the lookup finds no view with this
   * id.
   */
  @NonNull
  public final ImageView dpImage;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it is the very same
   * object as rootView, and its declared type requires the root to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final TextView growerCount;

  @NonNull
  public final TextView growerCountSync;

  @NonNull
  public final LinearLayout growerStatementBtn;

  @NonNull
  public final LinearLayout growers;

  @NonNull
  public final LinearLayout growersSync;

  @NonNull
  public final TextView hrBadge;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final LinearLayout inputsLocal;

  @NonNull
  public final TextView inspectionCount;

  @NonNull
  public final LinearLayout inspectionsLocal;

  @NonNull
  public final LinearLayout moistureCheckBtn;

  /**
   * The only ListView in the binding. Like every child field it is non-null after construction,
   * but whatever adapter or content it shows is set elsewhere.
   */
  @NonNull
  public final ListView navList;

  @NonNull
  public final LinearLayout ntrmCheckBtn;

  @NonNull
  public final TextView panCount;

  @NonNull
  public final LinearLayout pansLocal;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final LinearLayout photosLocal;

  @NonNull
  public final LinearLayout priceMatrixBtn;

  @NonNull
  public final LinearLayout rainfallBtn;

  @NonNull
  public final TextView rainfallCount;

  @NonNull
  public final LinearLayout rainfallLocal;

  @NonNull
  public final LinearLayout registryBtn;

  @NonNull
  public final TextView registryCount;

  @NonNull
  public final LinearLayout registryLocal;

  /**
   * The only ScrollView among the bound views. Its lookup comes near the end of bind, so it is
   * reported as missing only when every earlier view was found.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout tileDashboard;

  @NonNull
  public final LinearLayout tileGrowerMap;

  @NonNull
  public final LinearLayout tileInspection;

  @NonNull
  public final LinearLayout tileStaffMap;

  @NonNull
  public final LinearLayout toolsRow;

  @NonNull
  public final TextView userRole;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout warehouseReclassBtn;

  /**
   * Private so the only way to build an instance is through bind, which has already checked each
   * argument for null. The parameters follow the same order as the field declarations and the
   * argument list in bind, and that order must be kept in step when a view is added or removed.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activeSeason,
      @NonNull LinearLayout addBankBtn, @NonNull LinearLayout addContractBtn,
      @NonNull LinearLayout addCrop, @NonNull LinearLayout addGrower,
      @NonNull LinearLayout addInputBtn, @NonNull LinearLayout addPanBtn,
      @NonNull LinearLayout baleArbitrationBtn, @NonNull LinearLayout baleGradingBtn,
      @NonNull LinearLayout baleScannerBtn, @NonNull LinearLayout baleTagsIcon,
      @NonNull TextView bankCount, @NonNull TextView bankCountSync, @NonNull LinearLayout banks,
      @NonNull LinearLayout banksSync, @NonNull LinearLayout boundariesLocal,
      @NonNull TextView boundaryCount, @NonNull LinearLayout captureBoundaryBtn,
      @NonNull TextView contractCount, @NonNull TextView contractCountSync,
      @NonNull LinearLayout contracts, @NonNull LinearLayout contractsSync,
      @NonNull TextView cropCount, @NonNull TextView cropCountSync, @NonNull LinearLayout crops,
      @NonNull LinearLayout cropsSync, @NonNull LinearLayout dispatchBtn,
      @NonNull LinearLayout dispatchReceiveBtn, @NonNull ImageView dpImage,
      @NonNull ConstraintLayout drawerLayout, @NonNull TextView growerCount,
      @NonNull TextView growerCountSync, @NonNull LinearLayout growerStatementBtn,
      @NonNull LinearLayout growers, @NonNull LinearLayout growersSync, @NonNull TextView hrBadge,
      @NonNull TextView inputCount, @NonNull LinearLayout inputsLocal,
      @NonNull TextView inspectionCount, @NonNull LinearLayout inspectionsLocal,
      @NonNull LinearLayout moistureCheckBtn, @NonNull ListView navList,
      @NonNull LinearLayout ntrmCheckBtn, @NonNull TextView panCount,
      @NonNull LinearLayout pansLocal, @NonNull TextView photoCount,
      @NonNull LinearLayout photosLocal, @NonNull LinearLayout priceMatrixBtn,
      @NonNull LinearLayout rainfallBtn, @NonNull TextView rainfallCount,
      @NonNull LinearLayout rainfallLocal, @NonNull LinearLayout registryBtn,
      @NonNull TextView registryCount, @NonNull LinearLayout registryLocal,
      @NonNull ScrollView scrollView, @NonNull LinearLayout tileDashboard,
      @NonNull LinearLayout tileGrowerMap, @NonNull LinearLayout tileInspection,
      @NonNull LinearLayout tileStaffMap, @NonNull LinearLayout toolsRow,
      @NonNull TextView userRole, @NonNull TextView username,
      @NonNull LinearLayout warehouseReclassBtn) {
    // Stores each reference exactly as passed. No argument is checked here, because the non-null
    // guarantee comes from the lookups in bind.
    this.rootView = rootView;
    this.activeSeason = activeSeason;
    this.addBankBtn = addBankBtn;
    this.addContractBtn = addContractBtn;
    this.addCrop = addCrop;
    this.addGrower = addGrower;
    this.addInputBtn = addInputBtn;
    this.addPanBtn = addPanBtn;
    this.baleArbitrationBtn = baleArbitrationBtn;
    this.baleGradingBtn = baleGradingBtn;
    this.baleScannerBtn = baleScannerBtn;
    this.baleTagsIcon = baleTagsIcon;
    this.bankCount = bankCount;
    this.bankCountSync = bankCountSync;
    this.banks = banks;
    this.banksSync = banksSync;
    this.boundariesLocal = boundariesLocal;
    this.boundaryCount = boundaryCount;
    this.captureBoundaryBtn = captureBoundaryBtn;
    this.contractCount = contractCount;
    this.contractCountSync = contractCountSync;
    this.contracts = contracts;
    this.contractsSync = contractsSync;
    this.cropCount = cropCount;
    this.cropCountSync = cropCountSync;
    this.crops = crops;
    this.cropsSync = cropsSync;
    this.dispatchBtn = dispatchBtn;
    this.dispatchReceiveBtn = dispatchReceiveBtn;
    this.dpImage = dpImage;
    // Receives the same object as rootView, because bind passes the cast root for both parameters.
    this.drawerLayout = drawerLayout;
    this.growerCount = growerCount;
    this.growerCountSync = growerCountSync;
    this.growerStatementBtn = growerStatementBtn;
    this.growers = growers;
    this.growersSync = growersSync;
    this.hrBadge = hrBadge;
    this.inputCount = inputCount;
    this.inputsLocal = inputsLocal;
    this.inspectionCount = inspectionCount;
    this.inspectionsLocal = inspectionsLocal;
    this.moistureCheckBtn = moistureCheckBtn;
    this.navList = navList;
    this.ntrmCheckBtn = ntrmCheckBtn;
    this.panCount = panCount;
    this.pansLocal = pansLocal;
    this.photoCount = photoCount;
    this.photosLocal = photosLocal;
    this.priceMatrixBtn = priceMatrixBtn;
    this.rainfallBtn = rainfallBtn;
    this.rainfallCount = rainfallCount;
    this.rainfallLocal = rainfallLocal;
    this.registryBtn = registryBtn;
    this.registryCount = registryCount;
    this.registryLocal = registryLocal;
    this.scrollView = scrollView;
    this.tileDashboard = tileDashboard;
    this.tileGrowerMap = tileGrowerMap;
    this.tileInspection = tileInspection;
    this.tileStaffMap = tileStaffMap;
    this.toolsRow = toolsRow;
    this.userRole = userRole;
    this.username = username;
    this.warehouseReclassBtn = warehouseReclassBtn;
  }

  /**
   * Covariant return type: callers get the ConstraintLayout directly instead of a plain View. No
   * lookup or cast happens on this call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers that have no parent container, such as creating a view to hand to
   * a fragment or dialog later.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the parent is never touched and the attach branch of the
    // three-argument form is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given even when attachToParent is false. Inflation then uses it without adding
   * the view to it, and the caller attaches the root later if needed.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout's own root
    // rather than the parent. Passing parent still lets the inflater use it for the root's layout
    // params. bind needs that root, since it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching here, after inflation, keeps the root-returning behaviour above. The precondition
    // follows from the call: with attachToParent true the parent must be non-null, or the addView
    // call throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout with a missing view can already have been added
    // to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree, whether made by inflate or supplied by the caller.
   * rootView must be the root of this layout: it is cast to ConstraintLayout, and each required
   * child is searched for beneath it.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block turns every failed lookup into one shared exit. Reaching the return inside
    // it means all lookups succeeded; breaking out leaves id set to the view that was not found.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id of the view
      // that failed. Moving this assignment below the lookup would make the error message name the
      // previous view instead.
      id = R.id.active_season;
      // The lookup returns null when no view with this id exists under rootView, and the null
      // check below turns that into a break. Each lookup is typed by the variable it is assigned
      // to, so a view of another class under this id fails with a ClassCastException, not with the
      // missing-view error.
      TextView activeSeason = ViewBindings.findChildViewById(rootView, id);
      if (activeSeason == null) {
        break missingId;
      }

      id = R.id.add_bank_btn;
      LinearLayout addBankBtn = ViewBindings.findChildViewById(rootView, id);
      // Same pattern as the first lookup. The first missing view in this fixed order is the only
      // one reported, even if several are absent. For example, if both add_crop and banks are
      // missing, only add_crop appears in the message.
      if (addBankBtn == null) {
        break missingId;
      }

      id = R.id.add_contract_btn;
      LinearLayout addContractBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContractBtn == null) {
        break missingId;
      }

      id = R.id.add_crop;
      LinearLayout addCrop = ViewBindings.findChildViewById(rootView, id);
      if (addCrop == null) {
        break missingId;
      }

      id = R.id.add_grower;
      LinearLayout addGrower = ViewBindings.findChildViewById(rootView, id);
      if (addGrower == null) {
        break missingId;
      }

      id = R.id.add_input_btn;
      LinearLayout addInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (addInputBtn == null) {
        break missingId;
      }

      id = R.id.add_pan_btn;
      LinearLayout addPanBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPanBtn == null) {
        break missingId;
      }

      id = R.id.bale_arbitration_btn;
      LinearLayout baleArbitrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (baleArbitrationBtn == null) {
        break missingId;
      }

      id = R.id.bale_grading_btn;
      LinearLayout baleGradingBtn = ViewBindings.findChildViewById(rootView, id);
      if (baleGradingBtn == null) {
        break missingId;
      }

      id = R.id.bale_scanner_btn;
      LinearLayout baleScannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (baleScannerBtn == null) {
        break missingId;
      }

      id = R.id.bale_tags_icon;
      LinearLayout baleTagsIcon = ViewBindings.findChildViewById(rootView, id);
      if (baleTagsIcon == null) {
        break missingId;
      }

      id = R.id.bank_count;
      TextView bankCount = ViewBindings.findChildViewById(rootView, id);
      if (bankCount == null) {
        break missingId;
      }

      id = R.id.bank_count_sync;
      TextView bankCountSync = ViewBindings.findChildViewById(rootView, id);
      if (bankCountSync == null) {
        break missingId;
      }

      id = R.id.banks;
      LinearLayout banks = ViewBindings.findChildViewById(rootView, id);
      if (banks == null) {
        break missingId;
      }

      id = R.id.banks_sync;
      LinearLayout banksSync = ViewBindings.findChildViewById(rootView, id);
      if (banksSync == null) {
        break missingId;
      }

      id = R.id.boundaries_local;
      LinearLayout boundariesLocal = ViewBindings.findChildViewById(rootView, id);
      if (boundariesLocal == null) {
        break missingId;
      }

      id = R.id.boundary_count;
      TextView boundaryCount = ViewBindings.findChildViewById(rootView, id);
      if (boundaryCount == null) {
        break missingId;
      }

      id = R.id.capture_boundary_btn;
      LinearLayout captureBoundaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBoundaryBtn == null) {
        break missingId;
      }

      id = R.id.contract_count;
      TextView contractCount = ViewBindings.findChildViewById(rootView, id);
      if (contractCount == null) {
        break missingId;
      }

      id = R.id.contract_count_sync;
      TextView contractCountSync = ViewBindings.findChildViewById(rootView, id);
      if (contractCountSync == null) {
        break missingId;
      }

      id = R.id.contracts;
      LinearLayout contracts = ViewBindings.findChildViewById(rootView, id);
      if (contracts == null) {
        break missingId;
      }

      id = R.id.contracts_sync;
      LinearLayout contractsSync = ViewBindings.findChildViewById(rootView, id);
      if (contractsSync == null) {
        break missingId;
      }

      id = R.id.crop_count;
      TextView cropCount = ViewBindings.findChildViewById(rootView, id);
      if (cropCount == null) {
        break missingId;
      }

      id = R.id.crop_count_sync;
      TextView cropCountSync = ViewBindings.findChildViewById(rootView, id);
      if (cropCountSync == null) {
        break missingId;
      }

      id = R.id.crops;
      LinearLayout crops = ViewBindings.findChildViewById(rootView, id);
      if (crops == null) {
        break missingId;
      }

      id = R.id.crops_sync;
      LinearLayout cropsSync = ViewBindings.findChildViewById(rootView, id);
      if (cropsSync == null) {
        break missingId;
      }

      id = R.id.dispatch_btn;
      LinearLayout dispatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (dispatchBtn == null) {
        break missingId;
      }

      id = R.id.dispatch_receive_btn;
      LinearLayout dispatchReceiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dispatchReceiveBtn == null) {
        break missingId;
      }

      // Last lookup before the root cast. A missing view from any earlier lookup in this block is
      // reported before a wrong root type would be detected.
      id = R.id.dp_image;
      ImageView dpImage = ViewBindings.findChildViewById(rootView, id);
      if (dpImage == null) {
        break missingId;
      }

      // The root needs no search, so id is not updated and nothing breaks here. If rootView is not
      // a ConstraintLayout, this cast throws ClassCastException instead of the missing-view
      // NullPointerException, but only when all the earlier views were found.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.grower_count;
      TextView growerCount = ViewBindings.findChildViewById(rootView, id);
      if (growerCount == null) {
        break missingId;
      }

      id = R.id.grower_count_sync;
      TextView growerCountSync = ViewBindings.findChildViewById(rootView, id);
      if (growerCountSync == null) {
        break missingId;
      }

      id = R.id.grower_statement_btn;
      LinearLayout growerStatementBtn = ViewBindings.findChildViewById(rootView, id);
      if (growerStatementBtn == null) {
        break missingId;
      }

      id = R.id.growers;
      LinearLayout growers = ViewBindings.findChildViewById(rootView, id);
      if (growers == null) {
        break missingId;
      }

      id = R.id.growers_sync;
      LinearLayout growersSync = ViewBindings.findChildViewById(rootView, id);
      if (growersSync == null) {
        break missingId;
      }

      id = R.id.hr_badge;
      TextView hrBadge = ViewBindings.findChildViewById(rootView, id);
      if (hrBadge == null) {
        break missingId;
      }

      id = R.id.input_count;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputs_local;
      LinearLayout inputsLocal = ViewBindings.findChildViewById(rootView, id);
      if (inputsLocal == null) {
        break missingId;
      }

      id = R.id.inspection_count;
      TextView inspectionCount = ViewBindings.findChildViewById(rootView, id);
      if (inspectionCount == null) {
        break missingId;
      }

      id = R.id.inspections_local;
      LinearLayout inspectionsLocal = ViewBindings.findChildViewById(rootView, id);
      if (inspectionsLocal == null) {
        break missingId;
      }

      id = R.id.moisture_check_btn;
      LinearLayout moistureCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (moistureCheckBtn == null) {
        break missingId;
      }

      // The camel-case name here and at scrollView follows the id as declared in the layout. It
      // uses the same null-check pattern as the underscored ids.
      id = R.id.navList;
      ListView navList = ViewBindings.findChildViewById(rootView, id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.ntrm_check_btn;
      LinearLayout ntrmCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (ntrmCheckBtn == null) {
        break missingId;
      }

      id = R.id.pan_count;
      TextView panCount = ViewBindings.findChildViewById(rootView, id);
      if (panCount == null) {
        break missingId;
      }

      id = R.id.pans_local;
      LinearLayout pansLocal = ViewBindings.findChildViewById(rootView, id);
      if (pansLocal == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photos_local;
      LinearLayout photosLocal = ViewBindings.findChildViewById(rootView, id);
      if (photosLocal == null) {
        break missingId;
      }

      id = R.id.price_matrix_btn;
      LinearLayout priceMatrixBtn = ViewBindings.findChildViewById(rootView, id);
      if (priceMatrixBtn == null) {
        break missingId;
      }

      id = R.id.rainfall_btn;
      LinearLayout rainfallBtn = ViewBindings.findChildViewById(rootView, id);
      if (rainfallBtn == null) {
        break missingId;
      }

      id = R.id.rainfall_count;
      TextView rainfallCount = ViewBindings.findChildViewById(rootView, id);
      if (rainfallCount == null) {
        break missingId;
      }

      id = R.id.rainfall_local;
      LinearLayout rainfallLocal = ViewBindings.findChildViewById(rootView, id);
      if (rainfallLocal == null) {
        break missingId;
      }

      id = R.id.registry_btn;
      LinearLayout registryBtn = ViewBindings.findChildViewById(rootView, id);
      if (registryBtn == null) {
        break missingId;
      }

      id = R.id.registry_count;
      TextView registryCount = ViewBindings.findChildViewById(rootView, id);
      if (registryCount == null) {
        break missingId;
      }

      id = R.id.registry_local;
      LinearLayout registryLocal = ViewBindings.findChildViewById(rootView, id);
      if (registryLocal == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tile_dashboard;
      LinearLayout tileDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tileDashboard == null) {
        break missingId;
      }

      id = R.id.tile_grower_map;
      LinearLayout tileGrowerMap = ViewBindings.findChildViewById(rootView, id);
      if (tileGrowerMap == null) {
        break missingId;
      }

      id = R.id.tile_inspection;
      LinearLayout tileInspection = ViewBindings.findChildViewById(rootView, id);
      if (tileInspection == null) {
        break missingId;
      }

      id = R.id.tile_staff_map;
      LinearLayout tileStaffMap = ViewBindings.findChildViewById(rootView, id);
      if (tileStaffMap == null) {
        break missingId;
      }

      id = R.id.tools_row;
      LinearLayout toolsRow = ViewBindings.findChildViewById(rootView, id);
      if (toolsRow == null) {
        break missingId;
      }

      id = R.id.user_role;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Last required view. If this check passes, every local used by the constructor call below
      // holds a non-null reference.
      id = R.id.warehouse_reclass_btn;
      LinearLayout warehouseReclassBtn = ViewBindings.findChildViewById(rootView, id);
      if (warehouseReclassBtn == null) {
        break missingId;
      }

      // Arguments are positional and many share the type LinearLayout or TextView. Swapping two of
      // the same type would still compile but wire the wrong view to a field, so this list must
      // match the constructor's parameter order exactly. The cast root appears twice, once for
      // rootView and once for drawerLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, activeSeason, addBankBtn,
          addContractBtn, addCrop, addGrower, addInputBtn, addPanBtn, baleArbitrationBtn,
          baleGradingBtn, baleScannerBtn, baleTagsIcon, bankCount, bankCountSync, banks, banksSync,
          boundariesLocal, boundaryCount, captureBoundaryBtn, contractCount, contractCountSync,
          contracts, contractsSync, cropCount, cropCountSync, crops, cropsSync, dispatchBtn,
          dispatchReceiveBtn, dpImage, drawerLayout, growerCount, growerCountSync,
          growerStatementBtn, growers, growersSync, hrBadge, inputCount, inputsLocal,
          inspectionCount, inspectionsLocal, moistureCheckBtn, navList, ntrmCheckBtn, panCount,
          pansLocal, photoCount, photosLocal, priceMatrixBtn, rainfallBtn, rainfallCount,
          rainfallLocal, registryBtn, registryCount, registryLocal, scrollView, tileDashboard,
          tileGrowerMap, tileInspection, tileStaffMap, toolsRow, userRole, username,
          warehouseReclassBtn);
    }
    // Reached only through a break, so id holds the id that was not found. getResourceName turns
    // it into its full readable form, package, type and entry name joined as in
    // package:id/add_crop, which is more useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a field declared non-null could not be filled. For
    // example, a layout without add_crop produces a message ending in that id's full resource
    // name, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
