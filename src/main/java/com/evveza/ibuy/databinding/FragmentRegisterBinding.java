/*
 * Turns the fragment_register layout into one object holding typed references to all of its
 * controls. These include text fields, three spinners, three radio groups' buttons, image previews
 * and action buttons. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. One field, main, is not looked up at all but is the root
 * itself cast to ScrollView. A successful bind therefore needs the layout's root to be a
 * ScrollView, and every other ID must be present below it.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

/**
 * Holds references into a single inflated registration form; all fields are fixed once bind has
 * built the object.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names follow the resource IDs exactly, including the capitalised BSelectImage,
   * BSelectImage2, BSelectImage3 and IVPreviewImage.
   */
  @NonNull
  public final Button BSelectImage;

  @NonNull
  public final Button BSelectImage2;

  @NonNull
  public final Button BSelectImage3;

  @NonNull
  public final ImageView IVPreviewImage;

  @NonNull
  public final Button buttonSubmitRegistration;

  @NonNull
  public final Spinner club;

  @NonNull
  public final RadioButton company;

  @NonNull
  public final RadioGroup companyGroup;

  @NonNull
  public final EditText countryText;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final EditText dob;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final EditText editTown;

  @NonNull
  public final EditText editUID;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioGroup genderGroup;

  /**
   * Bound from the snake-case ID id_image_back_preview; idImagePreview below likewise comes from
   * id_image_preview.
   */
  @NonNull
  public final ImageView idImageBackPreview;

  @NonNull
  public final ImageView idImagePreview;

  @NonNull
  public final RadioButton individual;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final Spinner provinceSpinner;

  @NonNull
  public final TextView registrationHeader;

  @NonNull
  public final Button retryLocationBtn;

  /**
   * Private so that each instance comes from bind, which supplies twenty-eight non-null views plus
   * the root.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull Button BSelectImage,
      @NonNull Button BSelectImage2, @NonNull Button BSelectImage3,
      @NonNull ImageView IVPreviewImage, @NonNull Button buttonSubmitRegistration,
      @NonNull Spinner club, @NonNull RadioButton company, @NonNull RadioGroup companyGroup,
      @NonNull EditText countryText, @NonNull Spinner districtSpinner, @NonNull EditText dob,
      @NonNull EditText editAddress, @NonNull EditText editEmail, @NonNull EditText editLocation,
      @NonNull EditText editName, @NonNull EditText editPhoneNumber, @NonNull EditText editTown,
      @NonNull EditText editUID, @NonNull RadioButton female, @NonNull RadioGroup genderGroup,
      @NonNull ImageView idImageBackPreview, @NonNull ImageView idImagePreview,
      @NonNull RadioButton individual, @NonNull ScrollView main, @NonNull RadioButton male,
      @NonNull Spinner provinceSpinner, @NonNull TextView registrationHeader,
      @NonNull Button retryLocationBtn) {
    this.rootView = rootView;
    this.BSelectImage = BSelectImage;
    this.BSelectImage2 = BSelectImage2;
    this.BSelectImage3 = BSelectImage3;
    this.IVPreviewImage = IVPreviewImage;
    this.buttonSubmitRegistration = buttonSubmitRegistration;
    this.club = club;
    this.company = company;
    this.companyGroup = companyGroup;
    this.countryText = countryText;
    this.districtSpinner = districtSpinner;
    this.dob = dob;
    this.editAddress = editAddress;
    this.editEmail = editEmail;
    this.editLocation = editLocation;
    this.editName = editName;
    this.editPhoneNumber = editPhoneNumber;
    this.editTown = editTown;
    this.editUID = editUID;
    this.female = female;
    this.genderGroup = genderGroup;
    this.idImageBackPreview = idImageBackPreview;
    this.idImagePreview = idImagePreview;
    this.individual = individual;
    this.main = main;
    this.male = male;
    this.provinceSpinner = provinceSpinner;
    this.registrationHeader = registrationHeader;
    this.retryLocationBtn = retryLocationBtn;
  }

  /**
   * Returns the root as a ScrollView, the same view also held in main.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false makes inflate return the new root, as bind requires. A non-null parent still
    // gives the root layout params, and attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Attaching requires parent to be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so leaving the block always carries the first missing ID. For
    // example, if everything through editEmail is found but editLocation is not, id is
    // R.id.editLocation, and the remaining lookups from editName onward are skipped.
    missingId: {
      id = R.id.BSelectImage;
      // findChildViewById searches only views beneath rootView, never rootView itself.
      Button BSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (BSelectImage == null) {
        break missingId;
      }

      id = R.id.BSelectImage2;
      Button BSelectImage2 = ViewBindings.findChildViewById(rootView, id);
      if (BSelectImage2 == null) {
        break missingId;
      }

      id = R.id.BSelectImage3;
      Button BSelectImage3 = ViewBindings.findChildViewById(rootView, id);
      if (BSelectImage3 == null) {
        break missingId;
      }

      id = R.id.IVPreviewImage;
      ImageView IVPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (IVPreviewImage == null) {
        break missingId;
      }

      id = R.id.buttonSubmitRegistration;
      Button buttonSubmitRegistration = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitRegistration == null) {
        break missingId;
      }

      id = R.id.club;
      Spinner club = ViewBindings.findChildViewById(rootView, id);
      if (club == null) {
        break missingId;
      }

      id = R.id.company;
      RadioButton company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyGroup;
      RadioGroup companyGroup = ViewBindings.findChildViewById(rootView, id);
      if (companyGroup == null) {
        break missingId;
      }

      id = R.id.countryText;
      EditText countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.districtSpinner;
      Spinner districtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (districtSpinner == null) {
        break missingId;
      }

      id = R.id.dob;
      EditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editLocation;
      EditText editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editTown;
      EditText editTown = ViewBindings.findChildViewById(rootView, id);
      if (editTown == null) {
        break missingId;
      }

      id = R.id.editUID;
      EditText editUID = ViewBindings.findChildViewById(rootView, id);
      if (editUID == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      // The ID is written in snake case while the local and field use camel case; both refer to
      // the same view.
      id = R.id.id_image_back_preview;
      ImageView idImageBackPreview = ViewBindings.findChildViewById(rootView, id);
      if (idImageBackPreview == null) {
        break missingId;
      }

      id = R.id.id_image_preview;
      ImageView idImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (idImagePreview == null) {
        break missingId;
      }

      id = R.id.individual;
      RadioButton individual = ViewBindings.findChildViewById(rootView, id);
      if (individual == null) {
        break missingId;
      }

      // The root itself becomes main, cast to ScrollView, because a search below rootView cannot
      // return rootView. A non-ScrollView root throws ClassCastException here, before the lookups
      // for male and the views after it. id is left unchanged because this step cannot produce a
      // missing-view break.
      ScrollView main = (ScrollView) rootView;

      // Lookups resume after main in the same order as the fields, with male, provinceSpinner,
      // registrationHeader and retryLocationBtn still required.
      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.provinceSpinner;
      Spinner provinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (provinceSpinner == null) {
        break missingId;
      }

      id = R.id.registrationHeader;
      TextView registrationHeader = ViewBindings.findChildViewById(rootView, id);
      if (registrationHeader == null) {
        break missingId;
      }

      id = R.id.retryLocationBtn;
      Button retryLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryLocationBtn == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It is the same object as main, so getRoot() and
      // main return the same view.
      return new FragmentRegisterBinding((ScrollView) rootView, BSelectImage, BSelectImage2,
          BSelectImage3, IVPreviewImage, buttonSubmitRegistration, club, company, companyGroup,
          countryText, districtSpinner, dob, editAddress, editEmail, editLocation, editName,
          editPhoneNumber, editTown, editUID, female, genderGroup, idImageBackPreview,
          idImagePreview, individual, main, male, provinceSpinner, registrationHeader,
          retryLocationBtn);
    }
    // The resource name for the ID left in id goes into the message, naming the first missing
    // view, such as package:id/editLocation in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
