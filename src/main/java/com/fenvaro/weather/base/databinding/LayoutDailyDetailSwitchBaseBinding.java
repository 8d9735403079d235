/*
 * Binds the day and night switch of a day's detail page: a ConstraintLayout root with two text
 * buttons and a LinearLayout named content. It is used directly through inflate, or by the detail
 * header binding through bind on a view already in the tree. Both paths end in the same checks:
 * each required child is found, or an exception is thrown.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for layout_daily_detail_switch_base, the day and night buttons of a day's detail page.
 */
public final class LayoutDailyDetailSwitchBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDay;

  @NonNull
  public final AppCompatTextView btnNight;

  @NonNull
  public final LinearLayout content;

  private LayoutDailyDetailSwitchBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDay,
      @NonNull AppCompatTextView btnNight,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnNight = btnNight;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyDetailSwitchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyDetailSwitchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it is done afterwards and
    // requires it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_daily_detail_switch_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyDetailSwitchBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run btn_day, btn_night, then content. Only the first missing id is reported, so a
      // layout lacking two of them shows one error at a time.
      id = R.id.btn_day;
      AppCompatTextView btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_night;
      AppCompatTextView btnNight = ViewBindings.findChildViewById(rootView, id);
      if (btnNight == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; a root of another type throws ClassCastException
      // even when all three children are present.
      return new LayoutDailyDetailSwitchBaseBinding((ConstraintLayout) rootView, btnDay, btnNight,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
