/*
 * Binds the daily weather content layout, a CoordinatorLayout holding an app bar, a ViewPager2, a
 * TabRecyclerView, a divider and a progress bar. Both inflate overloads funnel into bind, which
 * looks up each child by ID in field order, and the private constructor stores them. The root is
 * exposed both through getRoot and as dailyContentLayout. The first missing child ends binding
 * with a NullPointerException carrying its resource name.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutWeatherDailyContentBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not an ID lookup: bind casts the root, so this is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout dailyContentLayout;

  @NonNull
  public final ViewPager2 dailyPager;

  @NonNull
  public final TabRecyclerView dailyRv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ProgressBar loadingBar;

  private LayoutWeatherDailyContentBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout dailyContentLayout,
      @NonNull ViewPager2 dailyPager, @NonNull TabRecyclerView dailyRv, @NonNull View dividerView,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dailyContentLayout = dailyContentLayout;
    this.dailyPager = dailyPager;
    this.dailyRv = dailyRv;
    this.dividerView = dividerView;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherDailyContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherDailyContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attaching is requested, addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_weather_daily_content_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherDailyContentBaseBinding bind(@NonNull View rootView) {
    // Holds the ID being tried so the exception can name the one that was missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      // This cast runs after app_bar was found; a root that is not a CoordinatorLayout throws
      // ClassCastException.
      CoordinatorLayout dailyContentLayout = (CoordinatorLayout) rootView;

      id = R.id.daily_pager;
      ViewPager2 dailyPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.daily_pager);
      if (dailyPager == null) {
        break missingId;
      }

      id = R.id.daily_rv;
      TabRecyclerView dailyRv = (TabRecyclerView) ViewBindings.findChildViewById(rootView, R.id.daily_rv);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      // Last lookup; reaching the constructor means all five children were found.
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
      if (loadingBar == null) {
        break missingId;
      }

      return new LayoutWeatherDailyContentBaseBinding((CoordinatorLayout) rootView, appBar,
          dailyContentLayout, dailyPager, dailyRv, dividerView, loadingBar);
    }
    // Example: if daily_rv is missing, id holds R.id.daily_rv and the message names it;
    // divider_view and loading_bar are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
