/*
 * Holds typed references to the views of the fragment_view_grower layout, so callers can reach
 * them without repeated id lookups. A caller gets an instance either from inflate, which builds
 * the layout from the resource and then passes its root to bind, or by calling bind directly on a
 * view already inflated from the same layout. bind looks up each required child by id in a fixed
 * order and builds the object only once all of them are found; otherwise it throws, naming the
 * first id that is missing. Once built, every field is final, and getRoot returns the FrameLayout
 * at the top of the hierarchy.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding, whose one requirement is getRoot. The constructor is private, so
 * instances come only from the static inflate and bind methods.
 */
public final class FragmentViewGrowerBinding implements ViewBinding {
  /**
   * Top view of the inflated hierarchy. It is private and reached through getRoot, and it is typed
   * as FrameLayout because bind casts the root to that class before building the object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like each public view field below, it is set once in the constructor from a child that bind
   * has already checked for null, so callers need no null check of their own. Each field name
   * follows the layout id it was looked up by, with underscores turned into camel case, as
   * add_input becomes addInput.
   */
  @NonNull
  public final TextView abank;

  @NonNull
  public final TextView acontract;

  @NonNull
  public final TextView acrop;

  @NonNull
  public final TextView addInput;

  /**
   * Containers such as this one and bankNoData are held as LinearLayout. bind only checks that
   * they exist; it does not look at their visibility or their children.
   */
  @NonNull
  public final LinearLayout bankContent;

  @NonNull
  public final LinearLayout bankNoData;

  @NonNull
  public final LinearLayout contactNoData;

  @NonNull
  public final LinearLayout contractContent;

  @NonNull
  public final TextView contractYear;

  @NonNull
  public final LinearLayout cropContent;

  @NonNull
  public final LinearLayout cropNoData;

  @NonNull
  public final TextView cropyear;

  /**
   * Declared as the Material Components FloatingActionButton rather than a plain View, so callers
   * can use its own API, such as show and hide, without a cast.
   */
  @NonNull
  public final FloatingActionButton fabPrintReceipt;

  @NonNull
  public final LinearLayout inputContent;

  @NonNull
  public final LinearLayout inputNoData;

  /**
   * The only ImageView among the fields. Apart from the floating button above, every other view
   * reference is either a TextView or a LinearLayout.
   */
  @NonNull
  public final ImageView pImage;

  @NonNull
  public final TextView pcmpBank;

  @NonNull
  public final TextView pcmpContract;

  @NonNull
  public final TextView pcmpCrop;

  @NonNull
  public final TextView pcmpInput;

  @NonNull
  public final TextView pcmpPan;

  @NonNull
  public final TextView tvAccountBeneficiary;

  @NonNull
  public final TextView tvAccountNo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAssignedBy;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBranchCode;

  @NonNull
  public final TextView tvBtvsyncStatus;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvContCrop;

  @NonNull
  public final TextView tvContHectarage;

  @NonNull
  public final TextView tvContStatus;

  @NonNull
  public final TextView tvContSyncStatus;

  @NonNull
  public final TextView tvContTbznumber;

  @NonNull
  public final TextView tvContTpin;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvDateAssigned;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvEmails;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHectarage;

  @NonNull
  public final TextView tvInputName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNrc;

  @NonNull
  public final TextView tvPhones;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvTown;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVariety;

  @NonNull
  public final TextView tvYield;

  @NonNull
  public final TextView ubank;

  @NonNull
  public final TextView ucontract;

  @NonNull
  public final TextView ucrop;

  @NonNull
  public final TextView ugrower;

  @NonNull
  public final TextView upan;

  @NonNull
  public final TextView vbooking;

  /**
   * Last field in declaration order. The field list, the constructor parameters, the assignments
   * and the argument list in bind all use this same order and must stay aligned when a view is
   * added or removed.
   */
  @NonNull
  public final TextView vinput;

  /**
   * Private, so an instance can only come from bind, where every argument is a view that was
   * actually found in the hierarchy. Many parameters share the type TextView and are passed by
   * position, so swapping two of them in the call from bind would still compile but would bind the
   * wrong views.
   */
  private FragmentViewGrowerBinding(@NonNull FrameLayout rootView, @NonNull TextView abank,
      @NonNull TextView acontract, @NonNull TextView acrop, @NonNull TextView addInput,
      @NonNull LinearLayout bankContent, @NonNull LinearLayout bankNoData,
      @NonNull LinearLayout contactNoData, @NonNull LinearLayout contractContent,
      @NonNull TextView contractYear, @NonNull LinearLayout cropContent,
      @NonNull LinearLayout cropNoData, @NonNull TextView cropyear,
      @NonNull FloatingActionButton fabPrintReceipt, @NonNull LinearLayout inputContent,
      @NonNull LinearLayout inputNoData, @NonNull ImageView pImage, @NonNull TextView pcmpBank,
      @NonNull TextView pcmpContract, @NonNull TextView pcmpCrop, @NonNull TextView pcmpInput,
      @NonNull TextView pcmpPan, @NonNull TextView tvAccountBeneficiary,
      @NonNull TextView tvAccountNo, @NonNull TextView tvAddress, @NonNull TextView tvAssignedBy,
      @NonNull TextView tvBankName, @NonNull TextView tvBranchCode,
      @NonNull TextView tvBtvsyncStatus, @NonNull TextView tvClub, @NonNull TextView tvContCrop,
      @NonNull TextView tvContHectarage, @NonNull TextView tvContStatus,
      @NonNull TextView tvContSyncStatus, @NonNull TextView tvContTbznumber,
      @NonNull TextView tvContTpin, @NonNull TextView tvCountry, @NonNull TextView tvCrop,
      @NonNull TextView tvDateAssigned, @NonNull TextView tvDistrict, @NonNull TextView tvDob,
      @NonNull TextView tvEmails, @NonNull TextView tvGender, @NonNull TextView tvHectarage,
      @NonNull TextView tvInputName, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvNrc, @NonNull TextView tvPhones, @NonNull TextView tvProvince,
      @NonNull TextView tvQuantity, @NonNull TextView tvSeason, @NonNull TextView tvStatus,
      @NonNull TextView tvSyncStatus, @NonNull TextView tvTown, @NonNull TextView tvType,
      @NonNull TextView tvUid, @NonNull TextView tvUnit, @NonNull TextView tvVariety,
      @NonNull TextView tvYield, @NonNull TextView ubank, @NonNull TextView ucontract,
      @NonNull TextView ucrop, @NonNull TextView ugrower, @NonNull TextView upan,
      @NonNull TextView vbooking, @NonNull TextView vinput) {
    // Plain reference assignments with no checks. Validation has already happened in bind, and the
    // binding keeps pointing at the same view objects that live in the hierarchy.
    this.rootView = rootView;
    this.abank = abank;
    this.acontract = acontract;
    this.acrop = acrop;
    this.addInput = addInput;
    this.bankContent = bankContent;
    this.bankNoData = bankNoData;
    this.contactNoData = contactNoData;
    this.contractContent = contractContent;
    this.contractYear = contractYear;
    this.cropContent = cropContent;
    this.cropNoData = cropNoData;
    this.cropyear = cropyear;
    this.fabPrintReceipt = fabPrintReceipt;
    this.inputContent = inputContent;
    this.inputNoData = inputNoData;
    this.pImage = pImage;
    this.pcmpBank = pcmpBank;
    this.pcmpContract = pcmpContract;
    this.pcmpCrop = pcmpCrop;
    this.pcmpInput = pcmpInput;
    this.pcmpPan = pcmpPan;
    this.tvAccountBeneficiary = tvAccountBeneficiary;
    this.tvAccountNo = tvAccountNo;
    this.tvAddress = tvAddress;
    this.tvAssignedBy = tvAssignedBy;
    this.tvBankName = tvBankName;
    this.tvBranchCode = tvBranchCode;
    this.tvBtvsyncStatus = tvBtvsyncStatus;
    this.tvClub = tvClub;
    this.tvContCrop = tvContCrop;
    this.tvContHectarage = tvContHectarage;
    this.tvContStatus = tvContStatus;
    this.tvContSyncStatus = tvContSyncStatus;
    this.tvContTbznumber = tvContTbznumber;
    this.tvContTpin = tvContTpin;
    this.tvCountry = tvCountry;
    this.tvCrop = tvCrop;
    this.tvDateAssigned = tvDateAssigned;
    this.tvDistrict = tvDistrict;
    this.tvDob = tvDob;
    this.tvEmails = tvEmails;
    this.tvGender = tvGender;
    this.tvHectarage = tvHectarage;
    this.tvInputName = tvInputName;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNrc = tvNrc;
    this.tvPhones = tvPhones;
    this.tvProvince = tvProvince;
    this.tvQuantity = tvQuantity;
    this.tvSeason = tvSeason;
    this.tvStatus = tvStatus;
    this.tvSyncStatus = tvSyncStatus;
    this.tvTown = tvTown;
    this.tvType = tvType;
    this.tvUid = tvUid;
    this.tvUnit = tvUnit;
    this.tvVariety = tvVariety;
    this.tvYield = tvYield;
    this.ubank = ubank;
    this.ucontract = ucontract;
    this.ucrop = ucrop;
    this.ugrower = ugrower;
    this.upan = upan;
    this.vbooking = vbooking;
    this.vinput = vinput;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout through a covariant override, so callers
   * that need FrameLayout methods can skip a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. It passes null and false, so the root gets no layout
   * parameters from any parent and is not attached anywhere; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static FragmentViewGrowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Works in three steps: inflate the resource, attach it if asked, then bind. When attachToParent
   * is true the caller must pass a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentViewGrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. With true,
    // LayoutInflater.inflate would return the parent instead of the new root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater build layout
    // parameters for the root that fit the parent's type.
    View root = inflater.inflate(R.layout.fragment_view_grower, parent, false);
    if (attachToParent) {
      // Appends the new root as the last child of parent, using the layout parameters created
      // during inflation.
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the exception from bind is
    // thrown after root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one produced by inflate above. Each call
   * repeats all lookups, so keeping the returned object avoids doing that work again.
   */
  @NonNull
  public static FragmentViewGrowerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one not found leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // This is a labelled block, not a loop. break missingId skips the return and lands on the
    // error path after the block, so that code runs only when a lookup failed. The local views
    // declared inside are out of scope there and only id remains, which is why id is declared
    // before the block.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds exactly the id that was not
      // found. For example, if abank and acontract are present but acrop is missing, the third
      // break leaves id equal to R.id.acrop, and the two views already found are dropped.
      id = R.id.abank;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // the id is absent. Its generic return type lets the result be assigned to TextView without
      // a written cast. If the view carrying the id is of another class, the assignment fails with
      // ClassCastException rather than taking the missing-view path.
      TextView abank = ViewBindings.findChildViewById(rootView, id);
      if (abank == null) {
        break missingId;
      }

      id = R.id.acontract;
      TextView acontract = ViewBindings.findChildViewById(rootView, id);
      if (acontract == null) {
        break missingId;
      }

      id = R.id.acrop;
      TextView acrop = ViewBindings.findChildViewById(rootView, id);
      if (acrop == null) {
        break missingId;
      }

      id = R.id.add_input;
      TextView addInput = ViewBindings.findChildViewById(rootView, id);
      if (addInput == null) {
        break missingId;
      }

      id = R.id.bank_content;
      LinearLayout bankContent = ViewBindings.findChildViewById(rootView, id);
      if (bankContent == null) {
        break missingId;
      }

      id = R.id.bank_no_data;
      LinearLayout bankNoData = ViewBindings.findChildViewById(rootView, id);
      if (bankNoData == null) {
        break missingId;
      }

      id = R.id.contact_no_data;
      LinearLayout contactNoData = ViewBindings.findChildViewById(rootView, id);
      if (contactNoData == null) {
        break missingId;
      }

      id = R.id.contract_content;
      LinearLayout contractContent = ViewBindings.findChildViewById(rootView, id);
      if (contractContent == null) {
        break missingId;
      }

      id = R.id.contract_year;
      TextView contractYear = ViewBindings.findChildViewById(rootView, id);
      if (contractYear == null) {
        break missingId;
      }

      id = R.id.crop_content;
      LinearLayout cropContent = ViewBindings.findChildViewById(rootView, id);
      if (cropContent == null) {
        break missingId;
      }

      id = R.id.crop_no_data;
      LinearLayout cropNoData = ViewBindings.findChildViewById(rootView, id);
      if (cropNoData == null) {
        break missingId;
      }

      id = R.id.cropyear;
      TextView cropyear = ViewBindings.findChildViewById(rootView, id);
      if (cropyear == null) {
        break missingId;
      }

      // The result must be a FloatingActionButton. The view is required like all the others, so
      // taking it out of the layout makes bind throw with the id fab_print_receipt.
      id = R.id.fab_print_receipt;
      FloatingActionButton fabPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (fabPrintReceipt == null) {
        break missingId;
      }

      id = R.id.input_content;
      LinearLayout inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.input_no_data;
      LinearLayout inputNoData = ViewBindings.findChildViewById(rootView, id);
      if (inputNoData == null) {
        break missingId;
      }

      // The one lookup typed as ImageView. The same id check applies, and if a view of a class
      // other than ImageView carries pImage, the assignment fails here.
      id = R.id.pImage;
      ImageView pImage = ViewBindings.findChildViewById(rootView, id);
      if (pImage == null) {
        break missingId;
      }

      id = R.id.pcmpBank;
      TextView pcmpBank = ViewBindings.findChildViewById(rootView, id);
      if (pcmpBank == null) {
        break missingId;
      }

      id = R.id.pcmpContract;
      TextView pcmpContract = ViewBindings.findChildViewById(rootView, id);
      if (pcmpContract == null) {
        break missingId;
      }

      id = R.id.pcmpCrop;
      TextView pcmpCrop = ViewBindings.findChildViewById(rootView, id);
      if (pcmpCrop == null) {
        break missingId;
      }

      id = R.id.pcmpInput;
      TextView pcmpInput = ViewBindings.findChildViewById(rootView, id);
      if (pcmpInput == null) {
        break missingId;
      }

      id = R.id.pcmpPan;
      TextView pcmpPan = ViewBindings.findChildViewById(rootView, id);
      if (pcmpPan == null) {
        break missingId;
      }

      id = R.id.tvAccountBeneficiary;
      TextView tvAccountBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBeneficiary == null) {
        break missingId;
      }

      id = R.id.tvAccountNo;
      TextView tvAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNo == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAssignedBy;
      TextView tvAssignedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedBy == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBranchCode;
      TextView tvBranchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchCode == null) {
        break missingId;
      }

      // The id here is tvBtvsync_status. On a miss, the exception reports this id, not the field
      // name tvBtvsyncStatus.
      id = R.id.tvBtvsync_status;
      TextView tvBtvsyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBtvsyncStatus == null) {
        break missingId;
      }

      id = R.id.tvClub;
      TextView tvClub = ViewBindings.findChildViewById(rootView, id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tvContCrop;
      TextView tvContCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvContCrop == null) {
        break missingId;
      }

      id = R.id.tvContHectarage;
      TextView tvContHectarage = ViewBindings.findChildViewById(rootView, id);
      if (tvContHectarage == null) {
        break missingId;
      }

      id = R.id.tvContStatus;
      TextView tvContStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContStatus == null) {
        break missingId;
      }

      id = R.id.tvContSyncStatus;
      TextView tvContSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContSyncStatus == null) {
        break missingId;
      }

      id = R.id.tvContTbznumber;
      TextView tvContTbznumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContTbznumber == null) {
        break missingId;
      }

      id = R.id.tvContTpin;
      TextView tvContTpin = ViewBindings.findChildViewById(rootView, id);
      if (tvContTpin == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvDateAssigned;
      TextView tvDateAssigned = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAssigned == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvDob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tvEmails;
      TextView tvEmails = ViewBindings.findChildViewById(rootView, id);
      if (tvEmails == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvHectarage;
      TextView tvHectarage = ViewBindings.findChildViewById(rootView, id);
      if (tvHectarage == null) {
        break missingId;
      }

      id = R.id.tvInputName;
      TextView tvInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNrc;
      TextView tvNrc = ViewBindings.findChildViewById(rootView, id);
      if (tvNrc == null) {
        break missingId;
      }

      id = R.id.tvPhones;
      TextView tvPhones = ViewBindings.findChildViewById(rootView, id);
      if (tvPhones == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSeason;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSyncStatus;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tvTown;
      TextView tvTown = ViewBindings.findChildViewById(rootView, id);
      if (tvTown == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvVariety;
      TextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      id = R.id.tvYield;
      TextView tvYield = ViewBindings.findChildViewById(rootView, id);
      if (tvYield == null) {
        break missingId;
      }

      id = R.id.ubank;
      TextView ubank = ViewBindings.findChildViewById(rootView, id);
      if (ubank == null) {
        break missingId;
      }

      id = R.id.ucontract;
      TextView ucontract = ViewBindings.findChildViewById(rootView, id);
      if (ucontract == null) {
        break missingId;
      }

      id = R.id.ucrop;
      TextView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ugrower;
      TextView ugrower = ViewBindings.findChildViewById(rootView, id);
      if (ugrower == null) {
        break missingId;
      }

      id = R.id.upan;
      TextView upan = ViewBindings.findChildViewById(rootView, id);
      if (upan == null) {
        break missingId;
      }

      id = R.id.vbooking;
      TextView vbooking = ViewBindings.findChildViewById(rootView, id);
      if (vbooking == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every required view was found, and control falls
      // through to the constructor call.
      id = R.id.vinput;
      TextView vinput = ViewBindings.findChildViewById(rootView, id);
      if (vinput == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all children have been found. A layout whose
      // top view is of another class passes every lookup and then fails here with
      // ClassCastException, not with the missing-view exception.
      return new FragmentViewGrowerBinding((FrameLayout) rootView, abank, acontract, acrop, addInput,
          bankContent, bankNoData, contactNoData, contractContent, contractYear, cropContent,
          cropNoData, cropyear, fabPrintReceipt, inputContent, inputNoData, pImage, pcmpBank,
          pcmpContract, pcmpCrop, pcmpInput, pcmpPan, tvAccountBeneficiary, tvAccountNo, tvAddress,
          tvAssignedBy, tvBankName, tvBranchCode, tvBtvsyncStatus, tvClub, tvContCrop,
          tvContHectarage, tvContStatus, tvContSyncStatus, tvContTbznumber, tvContTpin, tvCountry,
          tvCrop, tvDateAssigned, tvDistrict, tvDob, tvEmails, tvGender, tvHectarage, tvInputName,
          tvLocation, tvName, tvNrc, tvPhones, tvProvince, tvQuantity, tvSeason, tvStatus,
          tvSyncStatus, tvTown, tvType, tvUid, tvUnit, tvVariety, tvYield, ubank, ucontract, ucrop,
          ugrower, upan, vbooking, vinput);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry.
    // For example, a missing abank is reported as "com.evveza.ibuy:id/abank". The id always comes
    // from R, so the lookup resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a partly filled binding. A
    // caller that might pass a view from a different layout must be ready for this
    // NullPointerException, whose message is the fixed prefix joined by String.concat to the
    // resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
