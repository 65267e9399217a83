/*
 * Binds the views of the fragment_inspection layout to typed, final, public fields, so code that
 * drives the screen reaches its buttons, lists, inputs and panels without looking each one up.
 * Callers go through either inflate overload, which inflates the layout and passes the new root to
 * bind, or call bind directly on a root they already hold. bind looks up every required id in a
 * fixed order and builds an instance only once all are present; otherwise it throws, naming the
 * first id it could not find. The layout's root must be a FrameLayout, and getRoot returns it.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentInspectionBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed only through getRoot; every child field below
   * was found beneath this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCaptureGps;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final TextView gpsValue;

  @NonNull
  public final TextView growerLabel;

  @NonNull
  public final RecyclerView growerList;

  @NonNull
  public final EditText growerSearch;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout panelStep1;

  @NonNull
  public final LinearLayout panelStep2;

  @NonNull
  public final LinearLayout panelStep3;

  @NonNull
  public final TextView photosHint;

  @NonNull
  public final HorizontalScrollView photosScroll;

  @NonNull
  public final LinearLayout photosStrip;

  @NonNull
  public final TextView photosTitle;

  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final EditText remarksInput;

  @NonNull
  public final TextView selectedGrowerLabel;

  @NonNull
  public final TextView stageLabel;

  @NonNull
  public final RecyclerView stageList;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final LinearLayout stepStrip;

  @NonNull
  public final TextView syncBanner;

  private FragmentInspectionBinding(@NonNull FrameLayout rootView, @NonNull Button btnCaptureGps,
      @NonNull Button btnSubmit, @NonNull Button btnTakePhoto, @NonNull TextView gpsValue,
      @NonNull TextView growerLabel, @NonNull RecyclerView growerList,
      @NonNull EditText growerSearch, @NonNull ProgressBar loading,
      @NonNull LinearLayout panelStep1, @NonNull LinearLayout panelStep2,
      @NonNull LinearLayout panelStep3, @NonNull TextView photosHint,
      @NonNull HorizontalScrollView photosScroll, @NonNull LinearLayout photosStrip,
      @NonNull TextView photosTitle, @NonNull LinearLayout questionsContainer,
      @NonNull EditText remarksInput, @NonNull TextView selectedGrowerLabel,
      @NonNull TextView stageLabel, @NonNull RecyclerView stageList, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3, @NonNull LinearLayout stepStrip,
      @NonNull TextView syncBanner) {
    this.rootView = rootView;
    this.btnCaptureGps = btnCaptureGps;
    this.btnSubmit = btnSubmit;
    this.btnTakePhoto = btnTakePhoto;
    this.gpsValue = gpsValue;
    this.growerLabel = growerLabel;
    this.growerList = growerList;
    this.growerSearch = growerSearch;
    this.loading = loading;
    this.panelStep1 = panelStep1;
    this.panelStep2 = panelStep2;
    this.panelStep3 = panelStep3;
    this.photosHint = photosHint;
    this.photosScroll = photosScroll;
    this.photosStrip = photosStrip;
    this.photosTitle = photosTitle;
    this.questionsContainer = questionsContainer;
    this.remarksInput = remarksInput;
    this.selectedGrowerLabel = selectedGrowerLabel;
    this.stageLabel = stageLabel;
    this.stageList = stageList;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.stepStrip = stepStrip;
    this.syncBanner = syncBanner;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root with its
   * concrete class and need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have no
   * parent to resolve against, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent is still passed so the root's layout parameters are built for that parent.
    // Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of fragment_inspection; a root of any other class fails
   * the cast at construction with a ClassCastException.
   */
  @NonNull
  public static FragmentInspectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.btn_capture_gps;
      // findChildViewById returns null when no view beneath rootView has this id, and its result
      // is cast to the declared type, so a view with this id but a different class throws
      // ClassCastException here instead of breaking out.
      Button btnCaptureGps = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptureGps == null) {
        // Leaves id at btn_capture_gps so the error names that view; the lookups after this one
        // are skipped, so only the first absent id is ever reported.
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.gps_value;
      TextView gpsValue = ViewBindings.findChildViewById(rootView, id);
      if (gpsValue == null) {
        break missingId;
      }

      id = R.id.grower_label;
      TextView growerLabel = ViewBindings.findChildViewById(rootView, id);
      if (growerLabel == null) {
        break missingId;
      }

      id = R.id.grower_list;
      RecyclerView growerList = ViewBindings.findChildViewById(rootView, id);
      if (growerList == null) {
        break missingId;
      }

      id = R.id.grower_search;
      EditText growerSearch = ViewBindings.findChildViewById(rootView, id);
      if (growerSearch == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.panel_step1;
      LinearLayout panelStep1 = ViewBindings.findChildViewById(rootView, id);
      if (panelStep1 == null) {
        break missingId;
      }

      id = R.id.panel_step2;
      LinearLayout panelStep2 = ViewBindings.findChildViewById(rootView, id);
      if (panelStep2 == null) {
        break missingId;
      }

      id = R.id.panel_step3;
      LinearLayout panelStep3 = ViewBindings.findChildViewById(rootView, id);
      if (panelStep3 == null) {
        break missingId;
      }

      id = R.id.photos_hint;
      TextView photosHint = ViewBindings.findChildViewById(rootView, id);
      if (photosHint == null) {
        break missingId;
      }

      id = R.id.photos_scroll;
      HorizontalScrollView photosScroll = ViewBindings.findChildViewById(rootView, id);
      if (photosScroll == null) {
        break missingId;
      }

      id = R.id.photos_strip;
      LinearLayout photosStrip = ViewBindings.findChildViewById(rootView, id);
      if (photosStrip == null) {
        break missingId;
      }

      id = R.id.photos_title;
      TextView photosTitle = ViewBindings.findChildViewById(rootView, id);
      if (photosTitle == null) {
        break missingId;
      }

      id = R.id.questions_container;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.remarks_input;
      EditText remarksInput = ViewBindings.findChildViewById(rootView, id);
      if (remarksInput == null) {
        break missingId;
      }

      id = R.id.selected_grower_label;
      TextView selectedGrowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedGrowerLabel == null) {
        break missingId;
      }

      id = R.id.stage_label;
      TextView stageLabel = ViewBindings.findChildViewById(rootView, id);
      if (stageLabel == null) {
        break missingId;
      }

      id = R.id.stage_list;
      RecyclerView stageList = ViewBindings.findChildViewById(rootView, id);
      if (stageList == null) {
        break missingId;
      }

      id = R.id.step_1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_strip;
      LinearLayout stepStrip = ViewBindings.findChildViewById(rootView, id);
      if (stepStrip == null) {
        break missingId;
      }

      // Last check; reaching the return below means all twenty-five child ids were found.
      id = R.id.syncBanner;
      TextView syncBanner = ViewBindings.findChildViewById(rootView, id);
      if (syncBanner == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type, so swapping two TextViews or two LinearLayouts would still compile and bind the
      // wrong views.
      return new FragmentInspectionBinding((FrameLayout) rootView, btnCaptureGps, btnSubmit,
          btnTakePhoto, gpsValue, growerLabel, growerList, growerSearch, loading, panelStep1,
          panelStep2, panelStep3, photosHint, photosScroll, photosStrip, photosTitle,
          questionsContainer, remarksInput, selectedGrowerLabel, stageLabel, stageList, step1, step2,
          step3, stepStrip, syncBanner);
    }
    // Reached only through a break, with id holding the missing view's id; getResourceName turns
    // it into a name of the form package:id/entry, for example ending in id/btn_submit when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with its full resource name in the message, rather than
    // later as an unexpected null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
