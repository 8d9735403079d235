/*
 * Binds the ad slot in the daily pager: a ConstraintLayout root and one FrameLayout child, itemAd.
 * inflate creates the tree and bind confirms the frame exists, so a caller holding the binding can
 * rely on itemAd being present.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for layout_daily_pager_content_ad.
 */
public final class LayoutDailyPagerContentAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemAd;

  private LayoutDailyPagerContentAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemAd) {
    this.rootView = rootView;
    this.itemAd = itemAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyPagerContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching afterwards calls addView
    // on it, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_daily_pager_content_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyPagerContentAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ad;
      FrameLayout itemAd = ViewBindings.findChildViewById(rootView, id);
      if (itemAd == null) {
        break missingId;
      }

      return new LayoutDailyPagerContentAdBinding((ConstraintLayout) rootView, itemAd);
    }
    // Reached only after the single lookup fails; id is still item_ad's id, and its resource name
    // goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
