/*
 * Holds typed references to the views of the grower map layout, so callers reach them without
 * repeated id lookups. An instance comes from an inflate method, which inflates
 * R.layout.fragment_grower_map and hands the root to bind, or from bind called directly on a view
 * already inflated from that layout. bind finds all eleven child views by id and either returns a
 * binding with every field set or throws, so no field of a returned instance is null. Instances
 * keep no state beyond these final view references.
 */
package com.evveza.ibuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.ibuy.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

public final class FragmentGrowerMapBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reached only through getRoot, which
   * returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDirections;

  @NonNull
  public final Button btnViewProfile;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final ImageView infoClose;

  @NonNull
  public final TextView infoId;

  @NonNull
  public final TextView infoLocation;

  @NonNull
  public final TextView infoName;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialCardView statusPill;

  @NonNull
  public final TextView statusText;

  /**
   * Private so that instances come only from bind, which has already checked every view before
   * calling here.
   */
  private FragmentGrowerMapBinding(@NonNull FrameLayout rootView, @NonNull Button btnDirections,
      @NonNull Button btnViewProfile, @NonNull FloatingActionButton fabMyLocation,
      @NonNull MaterialCardView infoCard, @NonNull ImageView infoClose, @NonNull TextView infoId,
      @NonNull TextView infoLocation, @NonNull TextView infoName, @NonNull MapView mapView,
      @NonNull MaterialCardView statusPill, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.btnDirections = btnDirections;
    this.btnViewProfile = btnViewProfile;
    this.fabMyLocation = fabMyLocation;
    this.infoCard = infoCard;
    this.infoClose = infoClose;
    this.infoId = infoId;
    this.infoLocation = infoLocation;
    this.infoName = infoName;
    this.mapView = mapView;
    this.statusPill = statusPill;
    this.statusText = statusText;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowerMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container, while false
    // keeps the root detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_grower_map, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent is required, since it is used here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of this layout: the children are looked up below
   * rootView, and the cast before construction fails with ClassCastException for any other root
   * type.
   */
  @NonNull
  public static FragmentGrowerMapBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_directions;
      Button btnDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnDirections == null) {
        break missingId;
      }

      id = R.id.btn_view_profile;
      Button btnViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProfile == null) {
        break missingId;
      }

      id = R.id.fab_my_location;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.info_card;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.info_close;
      ImageView infoClose = ViewBindings.findChildViewById(rootView, id);
      if (infoClose == null) {
        break missingId;
      }

      id = R.id.info_id;
      TextView infoId = ViewBindings.findChildViewById(rootView, id);
      if (infoId == null) {
        break missingId;
      }

      id = R.id.info_location;
      TextView infoLocation = ViewBindings.findChildViewById(rootView, id);
      if (infoLocation == null) {
        break missingId;
      }

      id = R.id.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.status_pill;
      MaterialCardView statusPill = ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view, so the constructor never receives
      // null.
      return new FragmentGrowerMapBinding((FrameLayout) rootView, btnDirections, btnViewProfile,
          fabMyLocation, infoCard, infoClose, infoId, infoLocation, infoName, mapView, statusPill,
          statusText);
    }
    // Gives the full resource name, for example "com.evveza.ibuy:id/map_view", so the message
    // shows which view is absent. Only the first missing view in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
