/*
 * Binds the fragment_about layout, a ScrollView holding two LinearLayout containers found by the
 * ids app_info_container and user_info_container. inflate builds the tree and passes it to bind.
 * bind requires both containers and throws naming the first one that is absent. The binding stays
 * fixed once made.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout appInfoContainer;

  @NonNull
  public final LinearLayout userInfoContainer;

  private FragmentAboutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout appInfoContainer, @NonNull LinearLayout userInfoContainer) {
    this.rootView = rootView;
    this.appInfoContainer = appInfoContainer;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below handles attachToParent rather than the inflater, so a true flag with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked before user_info_container, so when both are missing the error names
      // app_info_container.
      id = R.id.app_info_container;
      LinearLayout appInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (appInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // The ScrollView cast comes only after both lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than as the missing-view error.
      return new FragmentAboutBinding((ScrollView) rootView, appInfoContainer, userInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
