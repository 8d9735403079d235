/*
 * Binds the daily pager divider, a layout with no referenced children, so the binding carries only
 * its ConstraintLayout root.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.fenvaro.weather.base.R;

/**
 * Binding for layout_daily_pager_content_divider.
 */
public final class LayoutDailyPagerContentDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutDailyPagerContentDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerContentDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyPagerContentDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It must be non-null when attachToParent is
    // true, since the view is added to it afterwards.
    View root = inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyPagerContentDividerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only check is on rootView itself,
    // which fails with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutDailyPagerContentDividerBinding((ConstraintLayout) rootView);
  }
}
