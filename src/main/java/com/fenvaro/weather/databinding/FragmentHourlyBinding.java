/*
 * Holds typed references to the views of the fragment_hourly layout, which adds a title area with
 * date and temperature text to a pager, a tab list, a loading bar and an empty-data layout.
 * inflate builds the layout and hands its root to bind; bind can also be called on a root that is
 * already inflated. bind checks seventeen child IDs one after another and stops at the first one
 * it cannot find, throwing a NullPointerException that names it, so a returned instance never has
 * a null field. getRoot returns the root that bind received.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentHourlyBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; a root of another type makes bind
   * throw a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adSwitchView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentTitleBar;

  @NonNull
  public final LinearLayout dataEmptyLayout;

  @NonNull
  public final MarqueeText dateTv;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView feelLikeTempTv;

  @NonNull
  public final CoordinatorLayout hourlyContentLayout;

  @NonNull
  public final ViewPager2 hourlyPager;

  /**
   * The root itself rather than a looked-up child, so this field and getRoot() refer to the same
   * view.
   */
  @NonNull
  public final ConstraintLayout hourlyRoot;

  @NonNull
  public final TabRecyclerView hourlyRv;

  @NonNull
  public final ConstraintLayout hourlyTitleView;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final MarqueeText textHourly;

  /**
   * Private, so the only way to get an instance is through bind, after all of its null checks have
   * passed.
   */
  private FragmentHourlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adSwitchView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentTitleBar, @NonNull LinearLayout dataEmptyLayout,
      @NonNull MarqueeText dateTv, @NonNull LinearLayout dateView, @NonNull View dividerView,
      @NonNull AppCompatTextView feelLikeTempTv, @NonNull CoordinatorLayout hourlyContentLayout,
      @NonNull ViewPager2 hourlyPager, @NonNull ConstraintLayout hourlyRoot,
      @NonNull TabRecyclerView hourlyRv, @NonNull ConstraintLayout hourlyTitleView,
      @NonNull FrameLayout layoutBanner, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView tempTv, @NonNull MarqueeText textHourly) {
    this.rootView = rootView;
    this.adSwitchView = adSwitchView;
    this.appBar = appBar;
    this.contentTitleBar = contentTitleBar;
    this.dataEmptyLayout = dataEmptyLayout;
    this.dateTv = dateTv;
    this.dateView = dateView;
    this.dividerView = dividerView;
    this.feelLikeTempTv = feelLikeTempTv;
    this.hourlyContentLayout = hourlyContentLayout;
    this.hourlyPager = hourlyPager;
    this.hourlyRoot = hourlyRoot;
    this.hourlyRv = hourlyRv;
    this.hourlyTitleView = hourlyTitleView;
    this.layoutBanner = layoutBanner;
    this.loadingBar = loadingBar;
    this.tempTv = tempTv;
    this.textHourly = textHourly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; giving it parent only supplies layout
    // params, and with attachToRoot false the call returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_hourly, parent, false);
    // addView is called on parent here, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHourlyBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so when the block is left early it holds the ID of the view
    // that failed.
    int id;
    // Lookups follow the alphabetical order of the IDs, from ad_switch_view to text_hourly, so
    // when several views are absent the exception names the first of them; a missing date_tv is
    // reported even if temp_tv is missing too.
    missingId: {
      id = R.id.ad_switch_view;
      RelativeLayout adSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (adSwitchView == null) {
        break missingId;
      }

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

      id = R.id.data_empty_layout;
      LinearLayout dataEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyLayout == null) {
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

      id = R.id.hourly_content_layout;
      CoordinatorLayout hourlyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyContentLayout == null) {
        break missingId;
      }

      id = R.id.hourly_pager;
      ViewPager2 hourlyPager = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPager == null) {
        break missingId;
      }

      // The root is used as is with no lookup, so id keeps the value from hourly_pager, which has
      // already been found.
      ConstraintLayout hourlyRoot = (ConstraintLayout) rootView;

      id = R.id.hourly_rv;
      TabRecyclerView hourlyRv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRv == null) {
        break missingId;
      }

      id = R.id.hourly_title_view;
      ConstraintLayout hourlyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTitleView == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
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

      id = R.id.text_hourly;
      MarqueeText textHourly = ViewBindings.findChildViewById(rootView, id);
      if (textHourly == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the root is passed both as
      // rootView and, through hourlyRoot, as a separate field.
      return new FragmentHourlyBinding((ConstraintLayout) rootView, adSwitchView, appBar,
          contentTitleBar, dataEmptyLayout, dateTv, dateView, dividerView, feelLikeTempTv,
          hourlyContentLayout, hourlyPager, hourlyRoot, hourlyRv, hourlyTitleView, layoutBanner,
          loadingBar, tempTv, textHourly);
    }
    // Resolves the numeric ID to its resource name so the message names the view, for example
    // package:id/feel_like_temp_tv for a missing feel_like_temp_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
