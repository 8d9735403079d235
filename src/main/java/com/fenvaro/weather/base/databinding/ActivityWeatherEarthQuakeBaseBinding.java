/*
 * Binds activity_weather_earth_quake_base: a FrameLayout with ID earth_quake_fragment, a title
 * include wrapped in LayoutPagerTitleBaseBinding, and the ConstraintLayout root, which serves as
 * both rootView and activityRoot. bind checks earth_quake_fragment, then title_view, and builds
 * the instance. inflate inflates the layout and calls bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_weather_earth_quake_base.
 */
public final class ActivityWeatherEarthQuakeBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up; bind passes the root object here too.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  /**
   * Only the FrameLayout reference is bound; nothing here puts content into it.
   */
  @NonNull
  public final FrameLayout earthQuakeFragment;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityWeatherEarthQuakeBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull FrameLayout earthQuakeFragment,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.earthQuakeFragment = earthQuakeFragment;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherEarthQuakeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherEarthQuakeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params. The view joins it only through addView below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weather_earth_quake_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherEarthQuakeBaseBinding bind(@NonNull View rootView) {
    int id;
    // earth_quake_fragment is checked first, so if it and title_view are both missing, the message
    // names earth_quake_fragment.
    missingId: {
      id = R.id.earth_quake_fragment;
      FrameLayout earthQuakeFragment = ViewBindings.findChildViewById(rootView, id);
      if (earthQuakeFragment == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // The root is cast twice and must be a ConstraintLayout.
      return new ActivityWeatherEarthQuakeBaseBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, earthQuakeFragment, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
