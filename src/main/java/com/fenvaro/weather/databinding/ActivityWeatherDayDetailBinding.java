/*
 * Binds the activity_weather_day_detail layout. inflate creates the view tree, and bind checks in
 * order that the daily pager, the banner frame, the loading bar and the title view exist before
 * storing them as final fields. A missing view stops the checks and throws NullPointerException
 * naming that id, and the title view is wrapped in its own nested binding.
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

public final class ActivityWeatherDayDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root that getRoot returns; bind stores the cast root under both fields.
   */
  public final ConstraintLayout activityRoot;

  public final ViewPager2 dailyPager;

  public final FrameLayout layoutBanner;

  public final ProgressBar loadingBar;

  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityWeatherDayDetailBinding(ConstraintLayout rootView,
      ConstraintLayout activityRoot, ViewPager2 dailyPager,
      FrameLayout layoutBanner, ProgressBar loadingBar,
      LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.dailyPager = dailyPager;
    this.layoutBanner = layoutBanner;
    this.loadingBar = loadingBar;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWeatherDayDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWeatherDayDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs; parent
    // only supplies LayoutParams, and attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_weather_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWeatherDayDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.daily_pager;
      ViewPager2 dailyPager = ViewBindings.findChildViewById(rootView, R.id.daily_pager);
      if (dailyPager == null) {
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
      // Built right after its view is found; exceptions from the nested bind propagate unchanged.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityWeatherDayDetailBinding((ConstraintLayout) rootView, activityRoot,
          dailyPager, layoutBanner, loadingBar, binding_titleView);
    }
    // id still holds the id whose lookup returned null, so the message names the first missing
    // view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
