/*
 * Holds the views of the item_inspection_question layout: a LinearLayout root containing a
 * TextView, an EditText, and a RadioGroup with two RadioButtons. bind requires all five to be
 * present, both the text input and the radio choices, and throws a NullPointerException naming the
 * first missing id. Both inflate overloads finish by calling bind. The fields are final and point
 * into the one tree that was bound.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class ItemInspectionQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton qNo;

  @NonNull
  public final TextView qText;

  @NonNull
  public final EditText qTextInput;

  @NonNull
  public final RadioButton qYes;

  @NonNull
  public final RadioGroup qYesno;

  /**
   * Called only by bind, after every lookup has returned non-null.
   */
  private ItemInspectionQuestionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton qNo,
      @NonNull TextView qText, @NonNull EditText qTextInput, @NonNull RadioButton qYes,
      @NonNull RadioGroup qYesno) {
    this.rootView = rootView;
    this.qNo = qNo;
    this.qText = qText;
    this.qTextInput = qTextInput;
    this.qYes = qYes;
    this.qYesno = qYesno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false. Attaching is left to
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_inspection_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its search, so a break leaves id naming the first view that was not
    // found. Order here is q_no, q_text, q_text_input, q_yes, q_yesno.
    missingId: {
      id = R.id.q_no;
      // The assignment casts the generic result to RadioButton, so a view of another type with
      // this id throws ClassCastException.
      RadioButton qNo = ViewBindings.findChildViewById(rootView, id);
      if (qNo == null) {
        break missingId;
      }

      id = R.id.q_text;
      TextView qText = ViewBindings.findChildViewById(rootView, id);
      if (qText == null) {
        break missingId;
      }

      id = R.id.q_text_input;
      // Required even if a question only uses the yes/no buttons, because a null result here
      // breaks to the error.
      EditText qTextInput = ViewBindings.findChildViewById(rootView, id);
      if (qTextInput == null) {
        break missingId;
      }

      id = R.id.q_yes;
      RadioButton qYes = ViewBindings.findChildViewById(rootView, id);
      if (qYes == null) {
        break missingId;
      }

      id = R.id.q_yesno;
      // Looked up separately from q_yes and q_no, so the group itself needs its own id.
      RadioGroup qYesno = ViewBindings.findChildViewById(rootView, id);
      if (qYesno == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemInspectionQuestionBinding((LinearLayout) rootView, qNo, qText, qTextInput,
          qYes, qYesno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
