/*
 * Wraps the fragment_hr layout, rooted at a ScrollView, in an object that holds direct references
 * to eighteen of its descendants: fifteen LinearLayouts, one ImageView and two TextViews. Both
 * inflate overloads end in bind, which resolves every id in a fixed order and throws on the first
 * one that is absent, so the private constructor only ever receives non-null views. Callers then
 * read the public final fields and getRoot, and nothing reassigns them after construction.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class FragmentHrBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which gives it back typed as a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout hrAdvance;

  @NonNull
  public final LinearLayout hrApprovals;

  @NonNull
  public final LinearLayout hrAssets;

  @NonNull
  public final LinearLayout hrComplaints;

  @NonNull
  public final ImageView hrDpImage;

  @NonNull
  public final LinearLayout hrEducation;

  @NonNull
  public final LinearLayout hrFuel;

  @NonNull
  public final LinearLayout hrIncident;

  @NonNull
  public final LinearLayout hrInfo;

  @NonNull
  public final LinearLayout hrKin;

  @NonNull
  public final LinearLayout hrLeave;

  @NonNull
  public final LinearLayout hrMedical;

  @NonNull
  public final LinearLayout hrPayslips;

  @NonNull
  public final LinearLayout hrRefund;

  @NonNull
  public final LinearLayout hrTravel;

  @NonNull
  public final TextView hrUserRole;

  @NonNull
  public final TextView hrUsername;

  @NonNull
  public final LinearLayout hrVehicle;

  /**
   * Stores the arguments as given and checks nothing itself; the fields are non-null only because
   * bind has already rejected every missing view before this call.
   */
  private FragmentHrBinding(@NonNull ScrollView rootView, @NonNull LinearLayout hrAdvance,
      @NonNull LinearLayout hrApprovals, @NonNull LinearLayout hrAssets,
      @NonNull LinearLayout hrComplaints, @NonNull ImageView hrDpImage,
      @NonNull LinearLayout hrEducation, @NonNull LinearLayout hrFuel,
      @NonNull LinearLayout hrIncident, @NonNull LinearLayout hrInfo, @NonNull LinearLayout hrKin,
      @NonNull LinearLayout hrLeave, @NonNull LinearLayout hrMedical,
      @NonNull LinearLayout hrPayslips, @NonNull LinearLayout hrRefund,
      @NonNull LinearLayout hrTravel, @NonNull TextView hrUserRole, @NonNull TextView hrUsername,
      @NonNull LinearLayout hrVehicle) {
    this.rootView = rootView;
    this.hrAdvance = hrAdvance;
    this.hrApprovals = hrApprovals;
    this.hrAssets = hrAssets;
    this.hrComplaints = hrComplaints;
    this.hrDpImage = hrDpImage;
    this.hrEducation = hrEducation;
    this.hrFuel = hrFuel;
    this.hrIncident = hrIncident;
    this.hrInfo = hrInfo;
    this.hrKin = hrKin;
    this.hrLeave = hrLeave;
    this.hrMedical = hrMedical;
    this.hrPayslips = hrPayslips;
    this.hrRefund = hrRefund;
    this.hrTravel = hrTravel;
    this.hrUserRole = hrUserRole;
    this.hrUsername = hrUsername;
    this.hrVehicle = hrVehicle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout params have no parent to be
   * resolved against and the returned view is left detached.
   */
  @NonNull
  public static FragmentHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is still supplied
    // so layout params are built for it. Attaching here would make inflate return the parent, but
    // bind needs the layout's own root, so the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_hr, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids. The root is cast to ScrollView only at the
   * end, so a root of another type passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static FragmentHrBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The successful return sits inside the labelled block, so the code after it runs only through
    // a break, with id holding the failed lookup. Example: if hr_advance is found but hr_approvals
    // is not, id is R.id.hr_approvals at the break, the message names that entry and the sixteen
    // later lookups never run.
    missingId: {
      id = R.id.hr_advance;
      LinearLayout hrAdvance = ViewBindings.findChildViewById(rootView, id);
      if (hrAdvance == null) {
        break missingId;
      }

      id = R.id.hr_approvals;
      LinearLayout hrApprovals = ViewBindings.findChildViewById(rootView, id);
      if (hrApprovals == null) {
        break missingId;
      }

      id = R.id.hr_assets;
      LinearLayout hrAssets = ViewBindings.findChildViewById(rootView, id);
      if (hrAssets == null) {
        break missingId;
      }

      id = R.id.hr_complaints;
      LinearLayout hrComplaints = ViewBindings.findChildViewById(rootView, id);
      if (hrComplaints == null) {
        break missingId;
      }

      id = R.id.hr_dp_image;
      ImageView hrDpImage = ViewBindings.findChildViewById(rootView, id);
      if (hrDpImage == null) {
        break missingId;
      }

      id = R.id.hr_education;
      LinearLayout hrEducation = ViewBindings.findChildViewById(rootView, id);
      if (hrEducation == null) {
        break missingId;
      }

      id = R.id.hr_fuel;
      LinearLayout hrFuel = ViewBindings.findChildViewById(rootView, id);
      if (hrFuel == null) {
        break missingId;
      }

      id = R.id.hr_incident;
      LinearLayout hrIncident = ViewBindings.findChildViewById(rootView, id);
      if (hrIncident == null) {
        break missingId;
      }

      id = R.id.hr_info;
      LinearLayout hrInfo = ViewBindings.findChildViewById(rootView, id);
      if (hrInfo == null) {
        break missingId;
      }

      id = R.id.hr_kin;
      LinearLayout hrKin = ViewBindings.findChildViewById(rootView, id);
      if (hrKin == null) {
        break missingId;
      }

      id = R.id.hr_leave;
      LinearLayout hrLeave = ViewBindings.findChildViewById(rootView, id);
      if (hrLeave == null) {
        break missingId;
      }

      id = R.id.hr_medical;
      LinearLayout hrMedical = ViewBindings.findChildViewById(rootView, id);
      if (hrMedical == null) {
        break missingId;
      }

      id = R.id.hr_payslips;
      LinearLayout hrPayslips = ViewBindings.findChildViewById(rootView, id);
      if (hrPayslips == null) {
        break missingId;
      }

      id = R.id.hr_refund;
      LinearLayout hrRefund = ViewBindings.findChildViewById(rootView, id);
      if (hrRefund == null) {
        break missingId;
      }

      id = R.id.hr_travel;
      LinearLayout hrTravel = ViewBindings.findChildViewById(rootView, id);
      if (hrTravel == null) {
        break missingId;
      }

      id = R.id.hr_user_role;
      TextView hrUserRole = ViewBindings.findChildViewById(rootView, id);
      if (hrUserRole == null) {
        break missingId;
      }

      id = R.id.hr_username;
      TextView hrUsername = ViewBindings.findChildViewById(rootView, id);
      if (hrUsername == null) {
        break missingId;
      }

      id = R.id.hr_vehicle;
      LinearLayout hrVehicle = ViewBindings.findChildViewById(rootView, id);
      if (hrVehicle == null) {
        break missingId;
      }

      return new FragmentHrBinding((ScrollView) rootView, hrAdvance, hrApprovals, hrAssets,
          hrComplaints, hrDpImage, hrEducation, hrFuel, hrIncident, hrInfo, hrKin, hrLeave,
          hrMedical, hrPayslips, hrRefund, hrTravel, hrUserRole, hrUsername, hrVehicle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; the
    // exception is a NullPointerException whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
