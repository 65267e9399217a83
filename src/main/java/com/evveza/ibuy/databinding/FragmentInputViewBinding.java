/*
 * Wraps the fragment_input_view layout, rooted at a LinearLayout, around a TextView, a
 * LinearLayout and a RecyclerView. inflate creates the root and passes it to bind, which looks up
 * the three ids in order and throws on the first missing one, so a returned instance holds no null
 * field.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addInput;

  @NonNull
  public final LinearLayout inputNoData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentInputViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addInput,
      @NonNull LinearLayout inputNoData, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addInput = addInput;
    this.inputNoData = inputNoData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root; the later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For a layout lacking only recyclerView, both earlier lookups pass, id is R.id.recyclerView
    // at the break, and the exception names it.
    missingId: {
      id = R.id.add_input;
      TextView addInput = ViewBindings.findChildViewById(rootView, id);
      if (addInput == null) {
        break missingId;
      }

      id = R.id.input_no_data;
      LinearLayout inputNoData = ViewBindings.findChildViewById(rootView, id);
      if (inputNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind received a root of another type.
      return new FragmentInputViewBinding((LinearLayout) rootView, addInput, inputNoData,
          recyclerView);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
