/*
 * Binds the fragment_add_rainfall form. Its ScrollView root holds EditTexts for date, time,
 * mmField and remarks, gauge and region Spinners, a region AutoCompleteTextView, TextViews for
 * titles, day and notes, and a submit button. inflate builds the tree and passes it to bind. bind
 * resolves the fourteen child views in alphabetical order of their ids and returns a binding only
 * when every one exists. A missing id aborts with a NullPointerException carrying that id's
 * resource name.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentAddRainfallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText dateField;

  @NonNull
  public final TextView dayField;

  @NonNull
  public final TextView gaugeNote;

  @NonNull
  public final Spinner gaugeSpinner;

  @NonNull
  public final EditText mmField;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  /**
   * regionInput and regionSpinner are separate views with their own ids, and bind requires both,
   * so the layout must contain each of them.
   */
  @NonNull
  public final AutoCompleteTextView regionInput;

  @NonNull
  public final TextView regionNote;

  @NonNull
  public final Spinner regionSpinner;

  @NonNull
  public final EditText remarksField;

  @NonNull
  public final TextView syncNote;

  @NonNull
  public final EditText timeField;

  private FragmentAddRainfallBinding(@NonNull ScrollView rootView, @NonNull Button buttonSubmit,
      @NonNull EditText dateField, @NonNull TextView dayField, @NonNull TextView gaugeNote,
      @NonNull Spinner gaugeSpinner, @NonNull EditText mmField, @NonNull TextView pageSubtitle,
      @NonNull TextView pageTitle, @NonNull AutoCompleteTextView regionInput,
      @NonNull TextView regionNote, @NonNull Spinner regionSpinner, @NonNull EditText remarksField,
      @NonNull TextView syncNote, @NonNull EditText timeField) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.dateField = dateField;
    this.dayField = dayField;
    this.gaugeNote = gaugeNote;
    this.gaugeSpinner = gaugeSpinner;
    this.mmField = mmField;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.regionInput = regionInput;
    this.regionNote = regionNote;
    this.regionSpinner = regionSpinner;
    this.remarksField = remarksField;
    this.syncNote = syncNote;
    this.timeField = timeField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRainfallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRainfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root. Attaching is done by addView
    // when requested, and a null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.fragment_add_rainfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRainfallBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id naming it,
    // so only one throw statement is needed.
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.dateField;
      EditText dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.dayField;
      TextView dayField = ViewBindings.findChildViewById(rootView, id);
      if (dayField == null) {
        break missingId;
      }

      id = R.id.gaugeNote;
      TextView gaugeNote = ViewBindings.findChildViewById(rootView, id);
      if (gaugeNote == null) {
        break missingId;
      }

      id = R.id.gaugeSpinner;
      Spinner gaugeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gaugeSpinner == null) {
        break missingId;
      }

      id = R.id.mmField;
      EditText mmField = ViewBindings.findChildViewById(rootView, id);
      if (mmField == null) {
        break missingId;
      }

      // The layout ids page_subtitle and page_title use underscores while the fields are camel
      // case, so the lookups must use the layout spelling.
      id = R.id.page_subtitle;
      TextView pageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.regionInput;
      // The layout must declare AutoCompleteTextView or a subclass for this id; otherwise the
      // assignment throws ClassCastException.
      AutoCompleteTextView regionInput = ViewBindings.findChildViewById(rootView, id);
      if (regionInput == null) {
        break missingId;
      }

      id = R.id.regionNote;
      TextView regionNote = ViewBindings.findChildViewById(rootView, id);
      if (regionNote == null) {
        break missingId;
      }

      id = R.id.regionSpinner;
      Spinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      id = R.id.remarksField;
      EditText remarksField = ViewBindings.findChildViewById(rootView, id);
      if (remarksField == null) {
        break missingId;
      }

      id = R.id.syncNote;
      TextView syncNote = ViewBindings.findChildViewById(rootView, id);
      if (syncNote == null) {
        break missingId;
      }

      id = R.id.timeField;
      EditText timeField = ViewBindings.findChildViewById(rootView, id);
      if (timeField == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded. The root is cast to ScrollView last, so a wrong root
      // type is reported only when every child exists.
      return new FragmentAddRainfallBinding((ScrollView) rootView, buttonSubmit, dateField, dayField,
          gaugeNote, gaugeSpinner, mmField, pageSubtitle, pageTitle, regionInput, regionNote,
          regionSpinner, remarksField, syncNote, timeField);
    }
    // Example: with buttonSubmit through mmField present but page_subtitle missing, id holds
    // R.id.page_subtitle and the message ends in :id/page_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
