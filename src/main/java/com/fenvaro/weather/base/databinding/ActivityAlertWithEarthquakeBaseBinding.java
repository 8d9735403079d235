/*
 * Wraps the inflated alert-with-earthquake layout in a typed holder for its root, two frame
 * containers and an included title bar. Both inflate overloads end in bind. bind resolves each
 * child by id and throws if one is absent, so a returned instance never holds a null field.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.base.R;

public final class ActivityAlertWithEarthquakeBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FrameLayout alertLayout;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityAlertWithEarthquakeBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull FrameLayout alertLayout,
      @NonNull FrameLayout layoutBanner, @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.alertLayout = alertLayout;
    this.layoutBanner = layoutBanner;
    this.titleView = titleView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertWithEarthquakeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertWithEarthquakeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the layout root itself is returned
    // and can be bound. A given parent still supplies layout params. A true attachToParent with a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_alert_with_earthquake_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertWithEarthquakeBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is the activity root itself, so rootView and activityRoot are one object. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.alert_layout;
      FrameLayout alertLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and wrapped by its own binding, so its
      // inner views are reached through titleView.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityAlertWithEarthquakeBaseBinding((LinearLayout) rootView, activityRoot,
          alertLayout, layoutBanner, binding_titleView);
    }
    // If alert_layout is found but layout_banner is not, id still holds R.id.layout_banner at the
    // break, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
