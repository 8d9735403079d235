/*
 * Holds typed references to the two views of the fragment_radar layout, a GoWeatherRadarLayout and
 * a text view. inflate builds the layout and hands its root to bind; bind finds both children by
 * ID and throws a NullPointerException naming whichever it cannot find first.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

public final class FragmentRadarBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; a root of another type makes bind throw a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoWeatherRadarLayout goRadarLayout;

  @NonNull
  public final AppCompatTextView textRadar;

  private FragmentRadarBinding(@NonNull LinearLayout rootView,
      @NonNull GoWeatherRadarLayout goRadarLayout, @NonNull AppCompatTextView textRadar) {
    this.rootView = rootView;
    this.goRadarLayout = goRadarLayout;
    this.textRadar = textRadar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, and parent, if present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_radar, parent, false);
    // addView is called on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The radar layout is checked before text_radar, so if both are absent only go_radar_layout
      // is named.
      id = R.id.go_radar_layout;
      GoWeatherRadarLayout goRadarLayout = ViewBindings.findChildViewById(rootView, id);
      if (goRadarLayout == null) {
        break missingId;
      }

      id = R.id.text_radar;
      AppCompatTextView textRadar = ViewBindings.findChildViewById(rootView, id);
      if (textRadar == null) {
        break missingId;
      }

      return new FragmentRadarBinding((LinearLayout) rootView, goRadarLayout, textRadar);
    }
    // Converts the ID still held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
