/*
 * Binds the header of the hourly page: a LottieAnimationView icon and four text views for date,
 * hour, description and temperature. Besides its own inflate overloads, bind is also called by
 * BaseLayoutHourlyPageItemBinding.bind on the header view it finds. In that case the root passed
 * in is that included view, and any missing child is reported from here. Every lookup must succeed
 * before the constructor runs.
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
import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;

/**
 * Binding for base_layout_hourly_item_header.
 */
public final class BaseLayoutHourlyItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the Lottie view itself, so callers drive the animation through it; nothing in
   * this class starts or sets an animation.
   */
  @NonNull
  public final LottieAnimationView ivMainIcon;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvHowHour;

  @NonNull
  public final AppCompatTextView tvMainDescribe;

  @NonNull
  public final AppCompatTextView tvMainTemp;

  private BaseLayoutHourlyItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivMainIcon,
      @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvHowHour,
      @NonNull AppCompatTextView tvMainDescribe,
      @NonNull AppCompatTextView tvMainTemp) {
    this.rootView = rootView;
    this.ivMainIcon = ivMainIcon;
    this.tvDate = tvDate;
    this.tvHowHour = tvHowHour;
    this.tvMainDescribe = tvMainDescribe;
    this.tvMainTemp = tvMainTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHourlyItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHourlyItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, since it receives addView directly.
    View root = inflater.inflate(R.layout.base_layout_hourly_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHourlyItemHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the first absent view when the block is left early.
    int id;
    missingId: {
      id = R.id.iv_main_icon;
      // The generic lookup result is cast to LottieAnimationView on assignment. A different view
      // class under this id throws ClassCastException.
      LottieAnimationView ivMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_how_hour;
      AppCompatTextView tvHowHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHowHour == null) {
        break missingId;
      }

      id = R.id.tv_main_describe;
      AppCompatTextView tvMainDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDescribe == null) {
        break missingId;
      }

      id = R.id.tv_main_temp;
      AppCompatTextView tvMainTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTemp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. When this binding is used as a nested header, the
      // included view under view_header must therefore be a ConstraintLayout.
      return new BaseLayoutHourlyItemHeaderBinding((ConstraintLayout) rootView, ivMainIcon,
          tvDate, tvHowHour, tvMainDescribe, tvMainTemp);
    }
    // If called through the page item's bind, this exception comes from the nested header and
    // names the header's child id, not view_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
