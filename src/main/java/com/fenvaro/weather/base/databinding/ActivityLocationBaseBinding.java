/*
 * Maps the views of activity_location_base onto typed, non-null fields. Either inflate overload
 * hands the inflated tree to bind. bind looks up six children in a fixed order and either
 * constructs the binding with all of them or throws, naming the first one missing. There is no
 * nested binding, and the root is held only as rootView.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_location_base.
 */
public final class ActivityLocationBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CardView, so the view with ID allow_location_btn must be a CardView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView allowLocationBtn;

  @NonNull
  public final AppCompatTextView goSearchBtn;

  /**
   * A Lottie animation view, bound like any other child with no setup here.
   */
  @NonNull
  public final LottieAnimationView locatingAnimView;

  @NonNull
  public final AppCompatTextView locationTipsTv;

  @NonNull
  public final AppCompatImageView requestLocationIv;

  @NonNull
  public final AppCompatTextView skipBtn;

  private ActivityLocationBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView allowLocationBtn,
      @NonNull AppCompatTextView goSearchBtn,
      @NonNull LottieAnimationView locatingAnimView,
      @NonNull AppCompatTextView locationTipsTv,
      @NonNull AppCompatImageView requestLocationIv,
      @NonNull AppCompatTextView skipBtn) {
    this.rootView = rootView;
    this.allowLocationBtn = allowLocationBtn;
    this.goSearchBtn = goSearchBtn;
    this.locatingAnimView = locatingAnimView;
    this.locationTipsTv = locationTipsTv;
    this.requestLocationIv = requestLocationIv;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false on the inflate call, so a non-null parent only lends layout params. The
    // explicit addView below does the attaching, and a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.activity_location_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBaseBinding bind(@NonNull View rootView) {
    int id;
    // The order is allow_location_btn, go_search_btn, locating_anim_view, location_tips_tv,
    // request_location_iv, skip_btn. id is updated before each lookup, so if go_search_btn and
    // skip_btn are both absent the message names only go_search_btn.
    missingId: {
      id = R.id.allow_location_btn;
      // findChildViewById is generic, so the declared type of the local is the type the found view
      // must have.
      CardView allowLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowLocationBtn == null) {
        break missingId;
      }

      id = R.id.go_search_btn;
      AppCompatTextView goSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (goSearchBtn == null) {
        break missingId;
      }

      id = R.id.locating_anim_view;
      LottieAnimationView locatingAnimView = ViewBindings.findChildViewById(rootView, id);
      if (locatingAnimView == null) {
        break missingId;
      }

      id = R.id.location_tips_tv;
      AppCompatTextView locationTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTipsTv == null) {
        break missingId;
      }

      id = R.id.request_location_iv;
      AppCompatImageView requestLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (requestLocationIv == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      AppCompatTextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; the layout must use one as its root element.
      return new ActivityLocationBaseBinding((ConstraintLayout) rootView, allowLocationBtn,
          goSearchBtn, locatingAnimView, locationTipsTv, requestLocationIv, skipBtn);
    }
    // Reached only through a break, so id is the resource ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
