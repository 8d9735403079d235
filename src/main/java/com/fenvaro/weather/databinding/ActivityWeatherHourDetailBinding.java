/*
 * Binds the activity_weather_hour_detail layout, holding the hourly pager, the banner frame, the
 * loading bar and the nested title binding as final fields. inflate builds the tree and passes its
 * root to bind, which looks up each id in order and throws NullPointerException naming the first
 * one that is absent. Only a complete set reaches the private constructor.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.LayoutPagerTitleBaseBinding;

public final class ActivityWeatherHourDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so activityRoot and getRoot() refer to the same ConstraintLayout.
   */
  public final ConstraintLayout activityRoot;

  public final ViewPager2 hourlyPager;

  public final FrameLayout layoutBanner;

  public final ProgressBar loadingBar;

  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityWeatherHourDetailBinding(ConstraintLayout rootView,
      ConstraintLayout activityRoot, ViewPager2 hourlyPager,
      FrameLayout layoutBanner, ProgressBar loadingBar,
      LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.hourlyPager = hourlyPager;
    this.layoutBanner = layoutBanner;
    this.loadingBar = loadingBar;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWeatherHourDetailBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching, so in this path the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ActivityWeatherHourDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when parent is given. If
    // attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_weather_hour_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWeatherHourDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting first means a wrong root type throws ClassCastException before any id lookup, so
      // the missing-id message never appears for it.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.hourly_pager;
      ViewPager2 hourlyPager = ViewBindings.findChildViewById(rootView, R.id.hourly_pager);
      if (hourlyPager == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, R.id.layout_banner);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loading_bar);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        break missingId;
      }
      // The included title view gets its own binding here, and whatever that bind throws reaches
      // the caller as is.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityWeatherHourDetailBinding((ConstraintLayout) rootView, activityRoot,
          hourlyPager, layoutBanner, loadingBar, binding_titleView);
    }
    // Reached only by a break, after which id names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
