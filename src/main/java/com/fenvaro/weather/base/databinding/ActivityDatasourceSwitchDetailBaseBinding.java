/*
 * Binds the views of the activity_datasource_switch_detail_base layout: a confirm button, a
 * ViewPager, a TabLayout and the title bar, which comes back as a nested
 * LayoutPagerTitleBaseBinding. bind finds the four children by id in order and throws, naming the
 * first one absent.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.fenvaro.weather.base.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_datasource_switch_detail_base.
 */
public final class ActivityDatasourceSwitchDetailBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ViewPager layoutDatasourcePager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding of the title layout; titleView.getRoot() is the title view.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityDatasourceSwitchDetailBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConfirm,
      @NonNull ViewPager layoutDatasourcePager,
      @NonNull TabLayout tabLayout,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutDatasourcePager = layoutDatasourcePager;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatasourceSwitchDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatasourceSwitchDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the returned root is the layout itself.
    // attachToParent true adds it with addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_datasource_switch_detail_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatasourceSwitchDetailBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the break leaves it naming the failing view. If btn_confirm
    // is found and layout_datasource_pager is not, the message names layout_datasource_pager, and
    // neither tab_layout nor title_view is searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_datasource_pager;
      ViewPager layoutDatasourcePager = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatasourcePager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Requires a ConstraintLayout root, else ClassCastException here; every other argument was
      // checked non-null above.
      return new ActivityDatasourceSwitchDetailBaseBinding((ConstraintLayout) rootView,
          btnConfirm, layoutDatasourcePager, tabLayout, binding_titleView);
    }
    // This is only reached through a break; the id's resource name makes the NullPointerException
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
