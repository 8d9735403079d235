/*
 * Holds the views of the activity_weather_main layout. These are two Lottie background animations,
 * a mask image, rain and snow effect views, a shadow view, a button, banner and radar frames, the
 * main content column, the nav_host_fragment_activity_weather_main frame and the bottom navigation
 * bar. inflate builds the tree and passes its root to bind, which looks up each id in a fixed
 * order and throws NullPointerException naming the first missing one. The root itself is stored
 * twice, as rootView and as container.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.snow.BaseSnowView;
import com.fenvaro.weather.view.anim.ParticleEffectView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityWeatherMainBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as container.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView backgroundAnim1;

  public final LottieAnimationView backgroundAnim2;

  public final AppCompatImageView backgroundMask;

  public final ParticleEffectView backgroundRain;

  /**
   * Typed as a plain View, so a view of any class with the background_shadow id satisfies the
   * lookup.
   */
  public final View backgroundShadow;

  public final BaseSnowView backgroundSnow;

  public final AppCompatButton btnBg;

  /**
   * Not looked up by id: bind assigns the root view itself here, so container and getRoot() are
   * the same object.
   */
  public final ConstraintLayout container;

  public final FrameLayout layoutBanner;

  public final FrameLayout layoutRadar;

  public final LinearLayout mainContentLayout;

  public final FrameLayout navHostFragmentActivityWeatherMain;

  public final BottomNavigationView navView;

  private ActivityWeatherMainBinding(ConstraintLayout rootView,
      LottieAnimationView backgroundAnim1, LottieAnimationView backgroundAnim2,
      AppCompatImageView backgroundMask, ParticleEffectView backgroundRain,
      View backgroundShadow, BaseSnowView backgroundSnow,
      AppCompatButton btnBg, ConstraintLayout container,
      FrameLayout layoutBanner, FrameLayout layoutRadar,
      LinearLayout mainContentLayout, FrameLayout navHostFragmentActivityWeatherMain,
      BottomNavigationView navView) {
    this.rootView = rootView;
    this.backgroundAnim1 = backgroundAnim1;
    this.backgroundAnim2 = backgroundAnim2;
    this.backgroundMask = backgroundMask;
    this.backgroundRain = backgroundRain;
    this.backgroundShadow = backgroundShadow;
    this.backgroundSnow = backgroundSnow;
    this.btnBg = btnBg;
    this.container = container;
    this.layoutBanner = layoutBanner;
    this.layoutRadar = layoutRadar;
    this.mainContentLayout = mainContentLayout;
    this.navHostFragmentActivityWeatherMain = navHostFragmentActivityWeatherMain;
    this.navView = navView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; with a null parent the inflater does not build LayoutParams from
   * the root's layout_ attributes.
   */
  public static ActivityWeatherMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWeatherMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. When attachToParent is
    // true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_weather_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order, storing each one in id before its lookup, so a break leaves
   * id naming the view that was missing. If both background_rain and nav_view were absent, the
   * message names background_rain.
   */
  public static ActivityWeatherMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background_anim_1;
      // findChildViewById returns null if no view under the root has the id. Assigning the result
      // to LottieAnimationView throws ClassCastException if the view found has another class.
      LottieAnimationView backgroundAnim1 = ViewBindings.findChildViewById(rootView, R.id.background_anim_1);
      if (backgroundAnim1 == null) {
        break missingId;
      }

      id = R.id.background_anim_2;
      LottieAnimationView backgroundAnim2 = ViewBindings.findChildViewById(rootView, R.id.background_anim_2);
      if (backgroundAnim2 == null) {
        break missingId;
      }

      id = R.id.background_mask;
      AppCompatImageView backgroundMask = ViewBindings.findChildViewById(rootView, R.id.background_mask);
      if (backgroundMask == null) {
        break missingId;
      }

      id = R.id.background_rain;
      ParticleEffectView backgroundRain = ViewBindings.findChildViewById(rootView, R.id.background_rain);
      if (backgroundRain == null) {
        break missingId;
      }

      id = R.id.background_shadow;
      View backgroundShadow = ViewBindings.findChildViewById(rootView, R.id.background_shadow);
      if (backgroundShadow == null) {
        break missingId;
      }

      id = R.id.background_snow;
      BaseSnowView backgroundSnow = ViewBindings.findChildViewById(rootView, R.id.background_snow);
      if (backgroundSnow == null) {
        break missingId;
      }

      id = R.id.btn_bg;
      AppCompatButton btnBg = ViewBindings.findChildViewById(rootView, R.id.btn_bg);
      if (btnBg == null) {
        break missingId;
      }

      // The cast sits between the btn_bg and layout_banner lookups. For a root that is not a
      // ConstraintLayout, the first seven ids are still checked and a missing one among them is
      // reported first; otherwise this cast throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, R.id.layout_banner);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_radar;
      FrameLayout layoutRadar = ViewBindings.findChildViewById(rootView, R.id.layout_radar);
      if (layoutRadar == null) {
        break missingId;
      }

      id = R.id.main_content_layout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, R.id.main_content_layout);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_weather_main;
      FrameLayout navHostFragmentActivityWeatherMain = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment_activity_weather_main);
      if (navHostFragmentActivityWeatherMain == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      // rootView is cast again here, but the cast above has already shown it is a
      // ConstraintLayout, so this one cannot fail.
      return new ActivityWeatherMainBinding((ConstraintLayout) rootView, backgroundAnim1,
          backgroundAnim2, backgroundMask, backgroundRain, backgroundShadow, backgroundSnow, btnBg,
          container, layoutBanner, layoutRadar, mainContentLayout,
          navHostFragmentActivityWeatherMain, navView);
    }
    // getResourceName converts the id into a readable package:type/entry string for the message.
    // The NullPointerException is unchecked, so it propagates through inflate to its caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
