/*
 * Binds the night header in the daily pager, matching the day header in structure: a LinearLayout
 * root with description, long description and temperature texts, a Lottie icon, and a
 * SingleSunMoonView, here under moon_view. bind checks the five children in order and throws on
 * the first one absent. viewRoot is filled with the root itself rather than looked up.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

/**
 * Binding for layout_daily_pager_header_night_base.
 */
public final class LayoutDailyPagerHeaderNightBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final LottieAnimationView iconImage;

  @NonNull
  public final AppCompatTextView longDescTv;

  @NonNull
  public final SingleSunMoonView moonView;

  @NonNull
  public final AppCompatTextView tempTv;

  /**
   * Same object as the private rootView, so callers can reach the root as a field as well as
   * through getRoot.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private LayoutDailyPagerHeaderNightBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descTv,
      @NonNull LottieAnimationView iconImage,
      @NonNull AppCompatTextView longDescTv,
      @NonNull SingleSunMoonView moonView,
      @NonNull AppCompatTextView tempTv,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconImage = iconImage;
    this.longDescTv = longDescTv;
    this.moonView = moonView;
    this.tempTv = tempTv;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerHeaderNightBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyPagerHeaderNightBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It must be non-null when
    // attachToParent is true, because the view is added to it afterwards.
    View root = inflater.inflate(R.layout.layout_daily_pager_header_night_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyPagerHeaderNightBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_image;
      LottieAnimationView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.long_desc_tv;
      AppCompatTextView longDescTv = ViewBindings.findChildViewById(rootView, id);
      if (longDescTv == null) {
        break missingId;
      }

      // A tree that lacks moon_view, even if it has every other child, stops binding here with
      // that id in the message.
      id = R.id.moon_view;
      SingleSunMoonView moonView = ViewBindings.findChildViewById(rootView, id);
      if (moonView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      // rootView is cast and passed twice, as the root and as viewRoot, so both casts require a
      // LinearLayout root.
      return new LayoutDailyPagerHeaderNightBaseBinding((LinearLayout) rootView, descTv,
          iconImage, longDescTv, moonView, tempTv, (LinearLayout) rootView);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
