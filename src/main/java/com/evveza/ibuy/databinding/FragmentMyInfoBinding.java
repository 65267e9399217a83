/*
 * Binds the views of the fragment_my_info layout, three card sections each with a container and
 * heading, a save button, an error text and two progress bars, to typed final fields under a
 * ScrollView root. Either inflate overload inflates the layout and passes the root to bind, or
 * bind is called on an existing root. bind checks twelve ids in a fixed order and either builds
 * the binding or throws naming the first missing one.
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

public final class FragmentMyInfoBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a ScrollView; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView contractCard;

  @NonNull
  public final LinearLayout contractContainer;

  @NonNull
  public final TextView contractHeading;

  @NonNull
  public final CardView editableCard;

  @NonNull
  public final LinearLayout editableContainer;

  @NonNull
  public final TextView editableHeading;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CardView identityCard;

  @NonNull
  public final LinearLayout identityContainer;

  @NonNull
  public final ProgressBar infoLoading;

  @NonNull
  public final ProgressBar saveLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMyInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull CardView contractCard, @NonNull LinearLayout contractContainer,
      @NonNull TextView contractHeading, @NonNull CardView editableCard,
      @NonNull LinearLayout editableContainer, @NonNull TextView editableHeading,
      @NonNull TextView errorText, @NonNull CardView identityCard,
      @NonNull LinearLayout identityContainer, @NonNull ProgressBar infoLoading,
      @NonNull ProgressBar saveLoading) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.contractCard = contractCard;
    this.contractContainer = contractContainer;
    this.contractHeading = contractHeading;
    this.editableCard = editableCard;
    this.editableContainer = editableContainer;
    this.editableHeading = editableHeading;
    this.errorText = errorText;
    this.identityCard = identityCard;
    this.identityContainer = identityContainer;
    this.infoLoading = infoLoading;
    this.saveLoading = saveLoading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back unattached, and its layout_
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs; attaching
    // is done separately, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of fragment_my_info; any other class fails the cast at
   * construction.
   */
  @NonNull
  public static FragmentMyInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.btn_save;
      // Returns null if no view beneath rootView has this id; a view with the id but not a Button
      // throws ClassCastException instead.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.contract_card;
      CardView contractCard = ViewBindings.findChildViewById(rootView, id);
      if (contractCard == null) {
        break missingId;
      }

      id = R.id.contract_container;
      LinearLayout contractContainer = ViewBindings.findChildViewById(rootView, id);
      if (contractContainer == null) {
        break missingId;
      }

      id = R.id.contract_heading;
      TextView contractHeading = ViewBindings.findChildViewById(rootView, id);
      if (contractHeading == null) {
        break missingId;
      }

      id = R.id.editable_card;
      CardView editableCard = ViewBindings.findChildViewById(rootView, id);
      if (editableCard == null) {
        break missingId;
      }

      id = R.id.editable_container;
      LinearLayout editableContainer = ViewBindings.findChildViewById(rootView, id);
      if (editableContainer == null) {
        break missingId;
      }

      id = R.id.editable_heading;
      TextView editableHeading = ViewBindings.findChildViewById(rootView, id);
      if (editableHeading == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.identity_card;
      CardView identityCard = ViewBindings.findChildViewById(rootView, id);
      if (identityCard == null) {
        break missingId;
      }

      id = R.id.identity_container;
      LinearLayout identityContainer = ViewBindings.findChildViewById(rootView, id);
      if (identityContainer == null) {
        break missingId;
      }

      id = R.id.info_loading;
      ProgressBar infoLoading = ViewBindings.findChildViewById(rootView, id);
      if (infoLoading == null) {
        break missingId;
      }

      // infoLoading and saveLoading are separate required ids; a layout missing either one makes
      // bind throw for that id.
      id = R.id.save_loading;
      ProgressBar saveLoading = ViewBindings.findChildViewById(rootView, id);
      if (saveLoading == null) {
        break missingId;
      }

      // Argument order must follow the constructor, since several neighbours share a type, such as
      // the three CardViews and three LinearLayouts.
      return new FragmentMyInfoBinding((ScrollView) rootView, btnSave, contractCard,
          contractContainer, contractHeading, editableCard, editableContainer, editableHeading,
          errorText, identityCard, identityContainer, infoLoading, saveLoading);
    }
    // Reached only through a break; id still holds the first missing view's id, resolved to a name
    // such as one ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, with its resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
