/*
 * Binds the moon phase screen's layout to typed fields. inflate builds
 * R.layout.base_cp_activity_moon_phase and hands its root to bind, which looks up each required
 * child by id and then either constructs the binding or throws. Every field is final and set once
 * in the constructor, so a binding keeps the same views for its whole life. The calendar area is
 * not a plain view field: bind wraps the view found at div_calendar in a
 * BaseCpMoonCalendarLayoutBinding, so a missing calendar child is reported by that nested bind.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

/**
 * Typed references to the views of base_cp_activity_moon_phase. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpActivityMoonPhaseBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the view it was given to ConstraintLayout only after
   * every child lookup has passed, so a root of another class fails with ClassCastException at
   * that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView icReset;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final MoonPhaseLayout divMoon;

  @NonNull
  public final StarsTwinkledView startsTwinkView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMoonPhase;

  @NonNull
  public final TextView tvMoonRise;

  @NonNull
  public final TextView tvMoonSet;

  @NonNull
  public final RecyclerView rvMoonInfo;

  @NonNull
  public final ImageView ivMoonFunList;

  @NonNull
  public final LinearLayout divFunctionLayout;

  @NonNull
  public final ImageView ivNextFullMoon;

  @NonNull
  public final ImageView ivNextNewMoon;

  @NonNull
  public final ImageView ivAutoScroll;

  @NonNull
  public final FrameLayout divMoonAd;

  @NonNull
  public final TextView tvAdFlag;

  @NonNull
  public final LinearLayout llAds;

  /**
   * Nested binding for the included calendar layout. Its getRoot is the view found under
   * div_calendar, and its own fields reach the calendar's views.
   */
  @NonNull
  public final BaseCpMoonCalendarLayoutBinding divCalendar;

  /**
   * bind passes only views it has already checked for null, so every public field is non-null once
   * construction completes.
   */
  private BaseCpActivityMoonPhaseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout titleBar, @NonNull ImageView ivBack, @NonNull ImageView icReset, @NonNull ImageView ivMenuMore, @NonNull MoonPhaseLayout divMoon, @NonNull StarsTwinkledView startsTwinkView, @NonNull TextView tvDay, @NonNull TextView tvMoonPhase, @NonNull TextView tvMoonRise, @NonNull TextView tvMoonSet, @NonNull RecyclerView rvMoonInfo, @NonNull ImageView ivMoonFunList, @NonNull LinearLayout divFunctionLayout, @NonNull ImageView ivNextFullMoon, @NonNull ImageView ivNextNewMoon, @NonNull ImageView ivAutoScroll, @NonNull FrameLayout divMoonAd, @NonNull TextView tvAdFlag, @NonNull LinearLayout llAds, @NonNull BaseCpMoonCalendarLayoutBinding divCalendar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.icReset = icReset;
    this.ivMenuMore = ivMenuMore;
    this.divMoon = divMoon;
    this.startsTwinkView = startsTwinkView;
    this.tvDay = tvDay;
    this.tvMoonPhase = tvMoonPhase;
    this.tvMoonRise = tvMoonRise;
    this.tvMoonSet = tvMoonSet;
    this.rvMoonInfo = rvMoonInfo;
    this.ivMoonFunList = ivMoonFunList;
    this.divFunctionLayout = divFunctionLayout;
    this.ivNextFullMoon = ivNextFullMoon;
    this.ivNextNewMoon = ivNextNewMoon;
    this.ivAutoScroll = ivAutoScroll;
    this.divMoonAd = divMoonAd;
    this.tvAdFlag = tvAdFlag;
    this.llAds = llAds;
    this.divCalendar = divCalendar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The returned root is
   * detached, and the inflater has no container to take layout params from.
   */
  @NonNull
  public static BaseCpActivityMoonPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpActivityMoonPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With true, the inflater
    // would return the parent instead of the inflated root, and bind would then search the wrong
    // tree. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.base_cp_activity_moon_phase, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpActivityMoonPhaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in a fixed order and only the first absent one is reported. For example,
    // with both tv_moon_rise and ll_ads absent, the break at tv_moon_rise leaves id equal to
    // R.id.tv_moon_rise, and ll_ads is never searched.
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. The result is assigned to the declared type without a check, so a
      // view of another class under this id throws ClassCastException here rather than returning
      // null.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ic_reset;
      ImageView icReset = ViewBindings.findChildViewById(rootView, id);
      if (icReset == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.div_moon;
      MoonPhaseLayout divMoon = ViewBindings.findChildViewById(rootView, id);
      if (divMoon == null) {
        break missingId;
      }

      id = R.id.starts_twink_view;
      StarsTwinkledView startsTwinkView = ViewBindings.findChildViewById(rootView, id);
      if (startsTwinkView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_moon_phase;
      TextView tvMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonPhase == null) {
        break missingId;
      }

      id = R.id.tv_moon_rise;
      TextView tvMoonRise = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonRise == null) {
        break missingId;
      }

      id = R.id.tv_moon_set;
      TextView tvMoonSet = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonSet == null) {
        break missingId;
      }

      id = R.id.rv_moon_info;
      RecyclerView rvMoonInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvMoonInfo == null) {
        break missingId;
      }

      id = R.id.iv_moon_fun_list;
      ImageView ivMoonFunList = ViewBindings.findChildViewById(rootView, id);
      if (ivMoonFunList == null) {
        break missingId;
      }

      id = R.id.div_function_layout;
      LinearLayout divFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (divFunctionLayout == null) {
        break missingId;
      }

      id = R.id.iv_next_full_moon;
      ImageView ivNextFullMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivNextFullMoon == null) {
        break missingId;
      }

      id = R.id.iv_next_new_moon;
      ImageView ivNextNewMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivNextNewMoon == null) {
        break missingId;
      }

      id = R.id.iv_auto_scroll;
      ImageView ivAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoScroll == null) {
        break missingId;
      }

      id = R.id.div_moon_ad;
      FrameLayout divMoonAd = ViewBindings.findChildViewById(rootView, id);
      if (divMoonAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_flag;
      TextView tvAdFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFlag == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.div_calendar;
      // Kept as a plain View because only the nested bind uses it. That bind casts it to
      // LinearLayout and checks the calendar's own children, throwing for the first one absent
      // there, before this binding is built.
      View divCalendar = ViewBindings.findChildViewById(rootView, id);
      if (divCalendar == null) {
        break missingId;
      }
      BaseCpMoonCalendarLayoutBinding binding_divCalendar = BaseCpMoonCalendarLayoutBinding.bind(divCalendar);

      // Reached only when every lookup above found its view.
      return new BaseCpActivityMoonPhaseBinding((ConstraintLayout) rootView, titleBar, ivBack, icReset, ivMenuMore, divMoon, startsTwinkView, tvDay, tvMoonPhase, tvMoonRise, tvMoonSet, rvMoonInfo, ivMoonFunList, divFunctionLayout, ivNextFullMoon, ivNextNewMoon, ivAutoScroll, divMoonAd, tvAdFlag, llAds, binding_divCalendar);
    }
    // Turns the failing integer id into its resource name, in the form package:id/tv_moon_rise, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this binding fails here at bind time, instead of leaving a
    // null field to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
