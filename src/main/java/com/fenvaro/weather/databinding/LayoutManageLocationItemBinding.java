/*
 * Binds the views of the manage-location list item layout to typed, final fields so callers can
 * reach them without repeated lookups. An instance comes from inflate, which inflates
 * R.layout.layout_manage_location_item and hands the result to bind, or from calling bind directly
 * on a view already inflated from that layout. bind looks up eleven child views by id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find; otherwise it builds
 * the holder, using the same ConstraintLayout as both the root and viewContent.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutManageLocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnMove;

  @NonNull
  public final AppCompatImageView btnRemind;

  @NonNull
  public final LinearLayout itemNameView;

  @NonNull
  public final TextClock itemTime;

  @NonNull
  public final MarqueeText itemTvName;

  @NonNull
  public final LottieAnimationView itemWeatherIcon;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivNotice;

  @NonNull
  public final AppCompatTextView tvDailyTemp;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Private, so every instance comes from bind, and each field holds a view that bind found and
   * cast to its declared type.
   */
  private LayoutManageLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView btnMove,
      @NonNull AppCompatImageView btnRemind, @NonNull LinearLayout itemNameView,
      @NonNull TextClock itemTime, @NonNull MarqueeText itemTvName,
      @NonNull LottieAnimationView itemWeatherIcon, @NonNull AppCompatImageView ivAlarm,
      @NonNull AppCompatImageView ivLocation, @NonNull AppCompatImageView ivNotice,
      @NonNull AppCompatTextView tvDailyTemp, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMove = btnMove;
    this.btnRemind = btnRemind;
    this.itemNameView = itemNameView;
    this.itemTime = itemTime;
    this.itemTvName = itemTvName;
    this.itemWeatherIcon = itemWeatherIcon;
    this.ivAlarm = ivAlarm;
    this.ivLocation = ivLocation;
    this.ivNotice = ivNotice;
    this.tvDailyTemp = tvDailyTemp;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent
    // while still returning the layout's own root, which bind needs; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_manage_location_item, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageLocationItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a null result breaks out of the block, id still
    // names exactly that view; for example, if btn_move is absent, id holds R.id.btn_move when the
    // throw is reached.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // Lookups stop at the first miss. A view that is found but has a different class fails the
      // cast with a ClassCastException instead of the missing-view error.
      AppCompatImageView btnDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_move;
      AppCompatImageView btnMove = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_move);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_remind;
      AppCompatImageView btnRemind = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_remind);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.item_name_view;
      LinearLayout itemNameView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_name_view);
      if (itemNameView == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextClock itemTime = (TextClock) ViewBindings.findChildViewById(rootView, R.id.item_time);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      MarqueeText itemTvName = (MarqueeText) ViewBindings.findChildViewById(rootView, R.id.item_tv_name);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      LottieAnimationView itemWeatherIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.item_weather_icon);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      AppCompatImageView ivAlarm = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_alarm);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_location);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      AppCompatImageView ivNotice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_notice);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp;
      AppCompatTextView tvDailyTemp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_daily_temp);
      if (tvDailyTemp == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException after
      // all eleven lookups have succeeded.
      ConstraintLayout viewContent = (ConstraintLayout) rootView;

      return new LayoutManageLocationItemBinding((ConstraintLayout) rootView, btnDelete, btnMove,
          btnRemind, itemNameView, itemTime, itemTvName, itemWeatherIcon, ivAlarm, ivLocation,
          ivNotice, tvDailyTemp, viewContent);
    }
    // Reached only through a break. The id is turned into its full resource name, in the form
    // package:id/entry, so the message shows which view is missing.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
