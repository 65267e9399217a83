/*
 * Wraps the fragment_hr_form layout, rooted at a ScrollView, and exposes eight of its descendants:
 * a Button, three TextViews, a CardView, two LinearLayouts and a ProgressBar. Both inflate
 * overloads pass the inflated root to bind, which resolves every id before the private constructor
 * runs, so every public field is non-null once an instance exists.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentHrFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final CardView formCard;

  @NonNull
  public final LinearLayout formFields;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final TextView hrSubtitle;

  @NonNull
  public final TextView hrTitle;

  @NonNull
  public final ProgressBar loading;

  private FragmentHrFormBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull TextView emptyText, @NonNull CardView formCard, @NonNull LinearLayout formFields,
      @NonNull LinearLayout historyContainer, @NonNull TextView hrSubtitle,
      @NonNull TextView hrTitle, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.emptyText = emptyText;
    this.formCard = formCard;
    this.formFields = formFields;
    this.historyContainer = historyContainer;
    this.hrSubtitle = hrSubtitle;
    this.hrTitle = hrTitle;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHrFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the value handed to bind is the layout's ScrollView and not
    // parent. When attachToParent is true the view is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_hr_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHrFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run from btn_submit to loading in the order below. If both form_card and loading are
    // absent, the break fires at form_card, the third lookup, and only that name reaches the
    // message.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.form_card;
      CardView formCard = ViewBindings.findChildViewById(rootView, id);
      if (formCard == null) {
        break missingId;
      }

      id = R.id.form_fields;
      LinearLayout formFields = ViewBindings.findChildViewById(rootView, id);
      if (formFields == null) {
        break missingId;
      }

      id = R.id.history_container;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.hr_subtitle;
      TextView hrSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hrSubtitle == null) {
        break missingId;
      }

      id = R.id.hr_title;
      TextView hrTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a ScrollView.
      return new FragmentHrFormBinding((ScrollView) rootView, btnSubmit, emptyText, formCard,
          formFields, historyContainer, hrSubtitle, hrTitle, loading);
    }
    // The int id becomes its full resource name, so the NullPointerException message states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
