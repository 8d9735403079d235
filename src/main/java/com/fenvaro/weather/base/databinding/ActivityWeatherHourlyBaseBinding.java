/*
 * Wraps the view tree of activity_weather_hourly_base so callers reach its eleven named children
 * through typed final fields instead of repeated lookups. There are two ways to build a binding:
 * inflate creates the tree from the layout and hands its root to bind, while bind accepts a tree
 * inflated elsewhere. bind looks up each child id in a fixed order. It either returns a fully
 * populated binding or throws NullPointerException naming the first id it could not find, so an
 * instance never holds a null field. The title child is wrapped in its own
 * LayoutPagerTitleBaseBinding rather than kept as a plain view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_weather_hourly_base.
 */
public final class ActivityWeatherHourlyBaseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout only after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentTitleBar;

  @NonNull
  public final MarqueeText dateTv;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView feelLikeTempTv;

  @NonNull
  public final ViewPager2 hourlyPager;

  @NonNull
  public final TabRecyclerView hourlyRv;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tempTv;

  /**
   * Nested binding built over the view with id title_view, giving typed access to that
   * sub-layout's own children instead of the raw View.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Private, and called only from bind, which gets here after every lookup has returned a non-null
   * view.
   */
  private ActivityWeatherHourlyBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentTitleBar,
      @NonNull MarqueeText dateTv,
      @NonNull LinearLayout dateView,
      @NonNull View dividerView,
      @NonNull AppCompatTextView feelLikeTempTv,
      @NonNull ViewPager2 hourlyPager,
      @NonNull TabRecyclerView hourlyRv,
      @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView tempTv,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentTitleBar = contentTitleBar;
    this.dateTv = dateTv;
    this.dateView = dateView;
    this.dividerView = dividerView;
    this.feelLikeTempTv = feelLikeTempTv;
    this.hourlyPager = hourlyPager;
    this.hourlyRv = hourlyRv;
    this.loadingBar = loadingBar;
    this.tempTv = tempTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and inflate
    // returns the layout's own root; attaching is left to the addView below, and bind always gets
    // that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_weather_hourly_base, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this block; reaching the return inside means all eleven
    // lookups succeeded.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_title_bar;
      ConstraintLayout contentTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleBar == null) {
        break missingId;
      }

      id = R.id.date_tv;
      MarqueeText dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.date_view;
      LinearLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.feel_like_temp_tv;
      AppCompatTextView feelLikeTempTv = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeTempTv == null) {
        break missingId;
      }

      id = R.id.hourly_pager;
      ViewPager2 hourlyPager = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPager == null) {
        break missingId;
      }

      id = R.id.hourly_rv;
      TabRecyclerView hourlyRv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRv == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title view is found as a plain View and then wrapped; if
      // LayoutPagerTitleBaseBinding.bind throws for its own children, that exception reaches the
      // caller unchanged.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityWeatherHourlyBaseBinding((ConstraintLayout) rootView, appBar,
          contentTitleBar, dateTv, dateView, dividerView, feelLikeTempTv, hourlyPager, hourlyRv,
          loadingBar, tempTv, binding_titleView);
    }
    // Converts the failing id to its resource name in package:type/entry form, so a missing
    // date_tv yields a message ending in id/date_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
