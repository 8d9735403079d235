/*
 * Binds the main screen's toolbar: a ConstraintLayout root with four image views, two plain Views,
 * a ViewPagerIndicator and a MarqueeText city name. inflate builds the layout and delegates to
 * bind, which resolves eight children by id in a fixed order and throws with the name of the first
 * one missing. layoutViewTitle is the root itself cast to ConstraintLayout, so it and getRoot
 * return the same view.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.view.ViewPagerIndicator;

public final class LayoutMainWeatherToolbarBinding implements ViewBinding {
  /**
   * Top-level toolbar view, cast to ConstraintLayout in bind; any other root type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnManage;

  /**
   * Same object as rootView, assigned without a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutViewTitle;

  @NonNull
  public final AppCompatImageView mainAlertBtn;

  /**
   * Typed as plain View, so any view type carrying main_menu_anchor passes bind.
   */
  @NonNull
  public final View mainMenuAnchor;

  @NonNull
  public final AppCompatImageView mainMoreBtn;

  @NonNull
  public final AppCompatImageView mainWidgetBtn;

  @NonNull
  public final View menuNewPoint;

  /**
   * The view at viewPagerIndicator must be this custom ViewPagerIndicator type, since the lookup
   * result is assigned to that type and anything else throws ClassCastException.
   */
  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  @NonNull
  public final MarqueeText weatherCityNameTv;

  private LayoutMainWeatherToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnManage, @NonNull ConstraintLayout layoutViewTitle,
      @NonNull AppCompatImageView mainAlertBtn, @NonNull View mainMenuAnchor,
      @NonNull AppCompatImageView mainMoreBtn, @NonNull AppCompatImageView mainWidgetBtn,
      @NonNull View menuNewPoint, @NonNull ViewPagerIndicator viewPagerIndicator,
      @NonNull MarqueeText weatherCityNameTv) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.layoutViewTitle = layoutViewTitle;
    this.mainAlertBtn = mainAlertBtn;
    this.mainMenuAnchor = mainMenuAnchor;
    this.mainMoreBtn = mainMoreBtn;
    this.mainWidgetBtn = mainWidgetBtn;
    this.menuNewPoint = menuNewPoint;
    this.viewPagerIndicator = viewPagerIndicator;
    this.weatherCityNameTv = weatherCityNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainWeatherToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's size attributes produce no layout params; use the three-argument
    // form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainWeatherToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the method returns the toolbar root, and attaching,
    // when requested, happens below through addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.layout_main_weather_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainWeatherToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup assigns id first, so a break reports the earliest missing view: with
    // menu_new_point and weatherCityNameTv both absent, btn_manage through main_widget_btn are
    // found and the message names menu_new_point only.
    missingId: {
      id = R.id.btn_manage;
      AppCompatImageView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.btn_manage; a failed cast throws
      // ClassCastException, not the missing-view exception.
      ConstraintLayout layoutViewTitle = (ConstraintLayout) rootView;

      id = R.id.main_alert_btn;
      AppCompatImageView mainAlertBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainAlertBtn == null) {
        break missingId;
      }

      id = R.id.main_menu_anchor;
      View mainMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuAnchor == null) {
        break missingId;
      }

      id = R.id.main_more_btn;
      AppCompatImageView mainMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainMoreBtn == null) {
        break missingId;
      }

      id = R.id.main_widget_btn;
      AppCompatImageView mainWidgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainWidgetBtn == null) {
        break missingId;
      }

      id = R.id.menu_new_point;
      View menuNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (menuNewPoint == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.weatherCityNameTv;
      MarqueeText weatherCityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherCityNameTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is passed both as rootView and as
      // layoutViewTitle.
      return new LayoutMainWeatherToolbarBinding((ConstraintLayout) rootView, btnManage,
          layoutViewTitle, mainAlertBtn, mainMenuAnchor, mainMoreBtn, mainWidgetBtn, menuNewPoint,
          viewPagerIndicator, weatherCityNameTv);
    }
    // getResourceName gives the full package:type/entry name of the id kept at the break, used in
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
