/*
 * Wraps the inflated air quality main layout, whose root must be a ConstraintLayout. No children
 * are looked up, so bind only checks for null and casts.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_air_quality_page_main, the main section of the air quality page. It has no
 * looked-up children.
 */
public final class BaseViewAirQualityPageMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BaseViewAirQualityPageMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewAirQualityPageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAirQualityPageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params from it. The view is added by
    // hand below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.base_view_air_quality_page_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAirQualityPageMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    return new BaseViewAirQualityPageMainBinding((ConstraintLayout) rootView);
  }
}
