/*
 * Gives typed access to the earthquake card layout: its ConstraintLayout root and one _GmsMapView
 * child found by ID. inflate builds the layout and passes its root to bind. bind either returns a
 * binding with both fields set or throws naming the missing ID.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * Binding for base_view_earthquake_card.
 */
public final class BaseViewEarthquakeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final _GmsMapView baseGoogleMapGmsMapView;

  private BaseViewEarthquakeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull _GmsMapView baseGoogleMapGmsMapView) {
    this.rootView = rootView;
    this.baseGoogleMapGmsMapView = baseGoogleMapGmsMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params without attaching it. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.base_view_earthquake_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewEarthquakeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_google_map_gms_map_view;
      // The search covers only the root's descendants, and a view with this ID that is not a
      // _GmsMapView throws ClassCastException on assignment.
      _GmsMapView baseGoogleMapGmsMapView = ViewBindings.findChildViewById(rootView, id);
      if (baseGoogleMapGmsMapView == null) {
        break missingId;
      }

      return new BaseViewEarthquakeCardBinding((ConstraintLayout) rootView,
          baseGoogleMapGmsMapView);
    }
    // Reached only through the break, with id still holding the map view's ID, so the message
    // names that ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
