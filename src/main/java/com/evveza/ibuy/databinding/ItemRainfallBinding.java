/*
 * Wraps the item_rainfall card layout and keeps direct references to its six text views and to the
 * card itself, so callers can fill a row without repeated view lookups. Both inflate overloads end
 * in bind, which is the one place where children are found and checked, and bind can also be
 * called on a view that is already inflated. A binding is only constructed once every required
 * view has been found, so every public field is non-null for the object's lifetime.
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

public final class ItemRainfallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both, so changes
   * made through either reference act on one card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGauge;

  @NonNull
  public final TextView tvMm;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemRainfallBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView tvDay, @NonNull TextView tvGauge, @NonNull TextView tvMm,
      @NonNull TextView tvRemarks, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvDay = tvDay;
    this.tvGauge = tvGauge;
    this.tvMm = tvMm;
    this.tvRemarks = tvRemarks;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRainfallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRainfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // view is not added twice; attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_rainfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRainfallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves id holding the ID that failed; e.g.
    // if tvDay is found but tvGauge is not, the exception names the tvGauge resource.
    missingId: {
      // The cast is unchecked, so binding a root that is not a CardView throws ClassCastException
      // before any child is looked up.
      CardView cardView = (CardView) rootView;

      // Lookups run in alphabetical ID order, and only the first missing view is reported even
      // when several are absent.
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvGauge;
      TextView tvGauge = ViewBindings.findChildViewById(rootView, id);
      if (tvGauge == null) {
        break missingId;
      }

      id = R.id.tvMm;
      TextView tvMm = ViewBindings.findChildViewById(rootView, id);
      if (tvMm == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemRainfallBinding((CardView) rootView, cardView, tvDay, tvGauge, tvMm, tvRemarks,
          tvStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
