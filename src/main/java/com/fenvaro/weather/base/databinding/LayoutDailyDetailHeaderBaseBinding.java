/*
 * Binds the header of a day's detail page, with a LinearLayout root. Apart from the single views,
 * the day/night switch is a nested layout: bind finds its root view by id and hands it to
 * LayoutDailyDetailSwitchBaseBinding.bind, so this binding exposes a second binding object rather
 * than a view. Lookups run in a fixed order, and the first missing id ends binding with an
 * exception.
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
import com.fenvaro.weather.view.widget.view.SunMoonView;

/**
 * Binding for layout_daily_detail_header_base, the header of a day's detail page: the day/night
 * switch, the weather icon, temperature and texts, and the sun and moon path.
 */
public final class LayoutDailyDetailHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivDailyImage;

  @NonNull
  public final SunMoonView sunMoonView;

  /**
   * Nested binding for the switch; its own root and buttons are reached through it, for example
   * switchDn.btnDay.
   */
  @NonNull
  public final LayoutDailyDetailSwitchBaseBinding switchDn;

  @NonNull
  public final AppCompatTextView tvDailyDesc;

  @NonNull
  public final AppCompatTextView tvDailyLongDesc;

  @NonNull
  public final AppCompatTextView tvDailyTemp;

  /**
   * Found by id among the root's children, not the root itself, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout viewDailyHeader;

  private LayoutDailyDetailHeaderBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivDailyImage,
      @NonNull SunMoonView sunMoonView,
      @NonNull LayoutDailyDetailSwitchBaseBinding switchDn,
      @NonNull AppCompatTextView tvDailyDesc,
      @NonNull AppCompatTextView tvDailyLongDesc,
      @NonNull AppCompatTextView tvDailyTemp,
      @NonNull LinearLayout viewDailyHeader) {
    this.rootView = rootView;
    this.ivDailyImage = ivDailyImage;
    this.sunMoonView = sunMoonView;
    this.switchDn = switchDn;
    this.tvDailyDesc = tvDailyDesc;
    this.tvDailyLongDesc = tvDailyLongDesc;
    this.tvDailyTemp = tvDailyTemp;
    this.viewDailyHeader = viewDailyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyDetailHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyDetailHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_detail_header_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyDetailHeaderBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_daily_image;
      LottieAnimationView ivDailyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyImage == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      SunMoonView sunMoonView = ViewBindings.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      id = R.id.switch_dn;
      // Held as a plain View first because only its presence is checked here; the typed wrapper
      // comes from the nested bind call below.
      View switchDn = ViewBindings.findChildViewById(rootView, id);
      if (switchDn == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout and looks up btn_day, btn_night and
      // content inside it. If one is missing it throws on its own, naming that id, before the
      // remaining header views are checked.
      LayoutDailyDetailSwitchBaseBinding binding_switchDn = LayoutDailyDetailSwitchBaseBinding.bind(switchDn);

      id = R.id.tv_daily_desc;
      AppCompatTextView tvDailyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_long_desc;
      AppCompatTextView tvDailyLongDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLongDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp;
      AppCompatTextView tvDailyTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTemp == null) {
        break missingId;
      }

      id = R.id.view_daily_header;
      LinearLayout viewDailyHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyHeader == null) {
        break missingId;
      }

      // Argument order must match the constructor: binding_switchDn fills the switchDn slot, not
      // the raw view found above.
      return new LayoutDailyDetailHeaderBaseBinding((LinearLayout) rootView, ivDailyImage,
          sunMoonView, binding_switchDn, tvDailyDesc, tvDailyLongDesc, tvDailyTemp, viewDailyHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
