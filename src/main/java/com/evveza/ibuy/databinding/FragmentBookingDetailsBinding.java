/*
 * Wraps the fragment_booking_details layout, whose FrameLayout root has no children bound by ID,
 * so the binding exposes only that root through getRoot.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.ibuy.R;

public final class FragmentBookingDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBookingDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_booking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingDetailsBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named after the argument, because the
    // annotation does not stop a null at runtime; with no children to look up, the FrameLayout
    // cast is the only other way bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBookingDetailsBinding((FrameLayout) rootView);
  }
}
