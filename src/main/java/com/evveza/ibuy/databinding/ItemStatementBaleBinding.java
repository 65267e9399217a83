/*
 * Binds the item_statement_bale card layout to typed references for its four sb-prefixed text
 * views. Inflation goes through one of two overloads and then bind; bind can also wrap a view
 * inflated elsewhere. The binding exists only if all four children are found, so a caller holding
 * one never needs null checks on its fields.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class ItemStatementBaleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView sbGrade;

  @NonNull
  public final TextView sbKg;

  @NonNull
  public final TextView sbTicket;

  @NonNull
  public final TextView sbValue;

  private ItemStatementBaleBinding(@NonNull CardView rootView, @NonNull TextView sbGrade,
      @NonNull TextView sbKg, @NonNull TextView sbTicket, @NonNull TextView sbValue) {
    this.rootView = rootView;
    this.sbGrade = sbGrade;
    this.sbKg = sbKg;
    this.sbTicket = sbTicket;
    this.sbValue = sbValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatementBaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatementBaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters, and the manual addView
    // afterwards attaches only when asked; a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_statement_bale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatementBaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in alphabetical ID order; id tracks the current one, so if sbGrade and
    // sbKg resolve but sbTicket does not, the thrown message names sbTicket.
    missingId: {
      id = R.id.sbGrade;
      // The generic lookup returns whatever type the assignment expects, so a child with this ID
      // that is not a TextView fails with ClassCastException.
      TextView sbGrade = ViewBindings.findChildViewById(rootView, id);
      if (sbGrade == null) {
        break missingId;
      }

      id = R.id.sbKg;
      TextView sbKg = ViewBindings.findChildViewById(rootView, id);
      if (sbKg == null) {
        break missingId;
      }

      id = R.id.sbTicket;
      TextView sbTicket = ViewBindings.findChildViewById(rootView, id);
      if (sbTicket == null) {
        break missingId;
      }

      id = R.id.sbValue;
      TextView sbValue = ViewBindings.findChildViewById(rootView, id);
      if (sbValue == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a CardView or a ClassCastException is
      // thrown here.
      return new ItemStatementBaleBinding((CardView) rootView, sbGrade, sbKg, sbTicket, sbValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
