/*
 * Binds the grower statement layout, whose root is a LinearLayout, to nine typed view fields:
 * three buttons, two EditTexts, a RecyclerView and three TextViews. The inflate overloads build
 * the view from R.layout.fragment_grower_statement and pass it to bind, which resolves each child
 * by id in a fixed order. It builds the instance only when all nine exist. A missing child ends
 * binding with a NullPointerException, so a returned binding has every field set. Each instance
 * wraps one inflated view tree and shares nothing with others.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentGrowerStatementBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoad;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnPrintSeason;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etNrc;

  @NonNull
  public final RecyclerView stmtList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGrowerName;

  @NonNull
  public final TextView tvTotals;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragmentGrowerStatementBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoad,
      @NonNull Button btnPrint, @NonNull Button btnPrintSeason, @NonNull EditText etDate,
      @NonNull EditText etNrc, @NonNull RecyclerView stmtList, @NonNull TextView tvEmpty,
      @NonNull TextView tvGrowerName, @NonNull TextView tvTotals) {
    this.rootView = rootView;
    this.btnLoad = btnLoad;
    this.btnPrint = btnPrint;
    this.btnPrintSeason = btnPrintSeason;
    this.etDate = etDate;
    this.etNrc = etNrc;
    this.stmtList = stmtList;
    this.tvEmpty = tvEmpty;
    this.tvGrowerName = tvGrowerName;
    this.tvTotals = tvTotals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowerStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowerStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.fragment_grower_statement, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from this layout; children are searched below it, and
   * the cast at construction fails for any other root type.
   */
  @NonNull
  public static FragmentGrowerStatementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnLoad;
      Button btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnPrintSeason;
      Button btnPrintSeason = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintSeason == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etNrc;
      EditText etNrc = ViewBindings.findChildViewById(rootView, id);
      if (etNrc == null) {
        break missingId;
      }

      id = R.id.stmtList;
      RecyclerView stmtList = ViewBindings.findChildViewById(rootView, id);
      if (stmtList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvGrowerName;
      TextView tvGrowerName = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowerName == null) {
        break missingId;
      }

      id = R.id.tvTotals;
      TextView tvTotals = ViewBindings.findChildViewById(rootView, id);
      if (tvTotals == null) {
        break missingId;
      }

      // Only reached after all nine views were found, so every field is non-null.
      return new FragmentGrowerStatementBinding((LinearLayout) rootView, btnLoad, btnPrint,
          btnPrintSeason, etDate, etNrc, stmtList, tvEmpty, tvGrowerName, tvTotals);
    }
    // Checks run in field order. With btnLoad and tvTotals both absent, the message names only
    // btnLoad, as "com.evveza.ibuy:id/btnLoad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
