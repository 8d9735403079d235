/*
 * Holds typed references to the views of the fragment_daily layout so callers can reach them
 * without their own lookups. An instance comes from inflate, which inflates the layout and passes
 * its root to bind, or from calling bind directly on a root that is already inflated. bind finds
 * each required child by ID and throws a NullPointerException naming the first one it cannot find,
 * so a returned instance has every field set. getRoot returns the same root that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentDailyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; bind throws a ClassCastException if the
   * layout's root is of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adSwitchView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout dailyContentLayout;

  @NonNull
  public final ViewPager2 dailyPager;

  /**
   * Not looked up by ID: bind stores the root itself here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout dailyRoot;

  @NonNull
  public final TabRecyclerView dailyRv;

  @NonNull
  public final LinearLayout dataEmptyLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MarqueeText textDaily;

  /**
   * Private, so instances come only from bind, which has already checked every one of these views
   * for null.
   */
  private FragmentDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adSwitchView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout dailyContentLayout, @NonNull ViewPager2 dailyPager,
      @NonNull ConstraintLayout dailyRoot, @NonNull TabRecyclerView dailyRv,
      @NonNull LinearLayout dataEmptyLayout, @NonNull View dividerView,
      @NonNull FrameLayout layoutBanner, @NonNull ProgressBar loadingBar,
      @NonNull MarqueeText textDaily) {
    this.rootView = rootView;
    this.adSwitchView = adSwitchView;
    this.appBar = appBar;
    this.dailyContentLayout = dailyContentLayout;
    this.dailyPager = dailyPager;
    this.dailyRoot = dailyRoot;
    this.dailyRv = dailyRv;
    this.dataEmptyLayout = dataEmptyLayout;
    this.dividerView = dividerView;
    this.layoutBanner = layoutBanner;
    this.loadingBar = loadingBar;
    this.textDaily = textDaily;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the root detached, and makes it return the layout root, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_daily, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // Each break skips the return and jumps to the exception below; lookups run in a fixed order,
    // so if app_bar and daily_pager are both absent only app_bar is reported.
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

      id = R.id.daily_content_layout;
      CoordinatorLayout dailyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyContentLayout == null) {
        break missingId;
      }

      id = R.id.daily_pager;
      ViewPager2 dailyPager = ViewBindings.findChildViewById(rootView, id);
      if (dailyPager == null) {
        break missingId;
      }

      // The root needs no lookup or null check, so id is left unchanged here.
      ConstraintLayout dailyRoot = (ConstraintLayout) rootView;

      id = R.id.daily_rv;
      TabRecyclerView dailyRv = ViewBindings.findChildViewById(rootView, id);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.data_empty_layout;
      LinearLayout dataEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      id = R.id.text_daily;
      MarqueeText textDaily = ViewBindings.findChildViewById(rootView, id);
      if (textDaily == null) {
        break missingId;
      }

      return new FragmentDailyBinding((ConstraintLayout) rootView, adSwitchView, appBar,
          dailyContentLayout, dailyPager, dailyRoot, dailyRv, dataEmptyLayout, dividerView,
          layoutBanner, loadingBar, textDaily);
    }
    // Turns the numeric ID into its resource name so the message names the view, e.g. a missing
    // loading_bar is reported in the package:id/loading_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
