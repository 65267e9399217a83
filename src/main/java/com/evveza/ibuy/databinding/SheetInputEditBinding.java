/*
 * Binds the sheet_input_edit layout, a ScrollView holding an autocomplete field, a quantity
 * EditText, a Button and five text views, to typed fields for code that edits an entry. Either
 * inflate overload builds the tree and hands it to bind, and bind can also wrap an existing tree.
 * bind looks up all eight children in alphabetical ID order and constructs the binding only when
 * every one is present, so every public field is non-null. A missing child stops binding at the
 * first gap and throws with that child's resource name.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class SheetInputEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView sheetProductField;

  /**
   * sheetQtyMinus and sheetQtyPlus are typed as plain TextView, so any click handling is attached
   * to text views rather than buttons.
   */
  @NonNull
  public final TextView sheetQtyMinus;

  @NonNull
  public final TextView sheetQtyPlus;

  /**
   * Declared as EditText, so the view found under sheetQuantity must be an EditText or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText sheetQuantity;

  @NonNull
  public final TextView sheetRemove;

  @NonNull
  public final Button sheetSave;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView sheetUnit;

  private SheetInputEditBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView sheetProductField, @NonNull TextView sheetQtyMinus,
      @NonNull TextView sheetQtyPlus, @NonNull EditText sheetQuantity,
      @NonNull TextView sheetRemove, @NonNull Button sheetSave, @NonNull TextView sheetTitle,
      @NonNull TextView sheetUnit) {
    this.rootView = rootView;
    this.sheetProductField = sheetProductField;
    this.sheetQtyMinus = sheetQtyMinus;
    this.sheetQtyPlus = sheetQtyPlus;
    this.sheetQuantity = sheetQuantity;
    this.sheetRemove = sheetRemove;
    this.sheetSave = sheetSave;
    this.sheetTitle = sheetTitle;
    this.sheetUnit = sheetUnit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters; the attach is
    // done manually below, and only if attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.sheet_input_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetInputEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the eight lookups, so a break leaves it pointing at the
    // first missing view; e.g. if the first three resolve but sheetQuantity is absent, the
    // exception names sheetQuantity and the later views are never searched.
    missingId: {
      id = R.id.sheetProductField;
      // findChildViewById is generic, and the type is fixed by the assignment, so a child of the
      // wrong class fails with ClassCastException rather than the missing-view error.
      AutoCompleteTextView sheetProductField = ViewBindings.findChildViewById(rootView, id);
      if (sheetProductField == null) {
        break missingId;
      }

      id = R.id.sheetQtyMinus;
      TextView sheetQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (sheetQtyMinus == null) {
        break missingId;
      }

      id = R.id.sheetQtyPlus;
      TextView sheetQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (sheetQtyPlus == null) {
        break missingId;
      }

      id = R.id.sheetQuantity;
      EditText sheetQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sheetQuantity == null) {
        break missingId;
      }

      id = R.id.sheetRemove;
      TextView sheetRemove = ViewBindings.findChildViewById(rootView, id);
      if (sheetRemove == null) {
        break missingId;
      }

      id = R.id.sheetSave;
      // The view under sheetSave must be a Button (or a subclass) for this assignment to succeed.
      Button sheetSave = ViewBindings.findChildViewById(rootView, id);
      if (sheetSave == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.sheetUnit;
      TextView sheetUnit = ViewBindings.findChildViewById(rootView, id);
      if (sheetUnit == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ScrollView throws
      // ClassCastException after all eight children have been found.
      return new SheetInputEditBinding((ScrollView) rootView, sheetProductField, sheetQtyMinus,
          sheetQtyPlus, sheetQuantity, sheetRemove, sheetSave, sheetTitle, sheetUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
