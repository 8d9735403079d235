/*
 * Collects the views of the base_layout_main_holder_wind layout into final typed fields. The
 * layout is a LinearLayout root holding speed, unit and force text views, two title and value
 * pairs of MarqueeText, a direction image and a LottieAnimationView. inflate inflates the layout
 * and calls bind. bind checks the ids in a fixed order and returns an instance only when all of
 * them are present; otherwise it throws with the first missing id. The root also serves as
 * holderWind, and the title area is exposed as a nested BaseLayoutMainHolderTitleBinding.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class BaseLayoutMainHolderWindBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as holderWind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holderWind;

  @NonNull
  public final ConstraintLayout holderWindContent;

  @NonNull
  public final MarqueeText holderWindFromTitleTv;

  @NonNull
  public final MarqueeText holderWindFromValueTv;

  @NonNull
  public final MarqueeText holderWindGustTitleTv;

  @NonNull
  public final MarqueeText holderWindGustValueTv;

  /**
   * Typed as LottieAnimationView, so the view with id holder_wind_iv must be of that class, or the
   * cast in bind fails.
   */
  @NonNull
  public final LottieAnimationView holderWindIv;

  @NonNull
  public final AppCompatImageView holderWindSpeedDirIv;

  @NonNull
  public final AppCompatTextView holderWindSpeedForceTv;

  @NonNull
  public final AppCompatTextView holderWindSpeedTv;

  @NonNull
  public final AppCompatTextView holderWindSpeedUnitTv;

  /**
   * Nested binding wrapping the subtree found under id titleView, giving typed access to its
   * children.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  /**
   * Called only from bind after every lookup has succeeded, so none of its arguments are null.
   */
  private BaseLayoutMainHolderWindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderWind, @NonNull ConstraintLayout holderWindContent,
      @NonNull MarqueeText holderWindFromTitleTv, @NonNull MarqueeText holderWindFromValueTv,
      @NonNull MarqueeText holderWindGustTitleTv,
      @NonNull MarqueeText holderWindGustValueTv,
      @NonNull LottieAnimationView holderWindIv, @NonNull AppCompatImageView holderWindSpeedDirIv,
      @NonNull AppCompatTextView holderWindSpeedForceTv,
      @NonNull AppCompatTextView holderWindSpeedTv,
      @NonNull AppCompatTextView holderWindSpeedUnitTv,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderWind = holderWind;
    this.holderWindContent = holderWindContent;
    this.holderWindFromTitleTv = holderWindFromTitleTv;
    this.holderWindFromValueTv = holderWindFromValueTv;
    this.holderWindGustTitleTv = holderWindGustTitleTv;
    this.holderWindGustValueTv = holderWindGustValueTv;
    this.holderWindIv = holderWindIv;
    this.holderWindSpeedDirIv = holderWindSpeedDirIv;
    this.holderWindSpeedForceTv = holderWindSpeedForceTv;
    this.holderWindSpeedTv = holderWindSpeedTv;
    this.holderWindSpeedUnitTv = holderWindSpeedUnitTv;
    this.titleView = titleView;
  }

  /**
   * Returns the root typed as LinearLayout instead of the plain View of the interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and the root's layout params are not built against any
   * container.
   */
  @NonNull
  public static BaseLayoutMainHolderWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params while attachment is forced off; the explicit addView
   * attaches only when asked, and then needs a non-null parent.
   */
  @NonNull
  public static BaseLayoutMainHolderWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_main_holder_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderWindBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken first, before id is assigned; every break below follows an assignment,
      // so id is always set when the message is built.
      LinearLayout holderWind = (LinearLayout) rootView;

      id = R.id.holder_wind_content;
      ConstraintLayout holderWindContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (holderWindContent == null) {
        break missingId;
      }

      id = R.id.holder_wind_from_title_tv;
      // A view found under this id but not of class MarqueeText throws a ClassCastException rather
      // than the missing-view error.
      MarqueeText holderWindFromTitleTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (holderWindFromTitleTv == null) {
        break missingId;
      }

      id = R.id.holder_wind_from_value_tv;
      MarqueeText holderWindFromValueTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (holderWindFromValueTv == null) {
        break missingId;
      }

      id = R.id.holder_wind_gust_title_tv;
      MarqueeText holderWindGustTitleTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (holderWindGustTitleTv == null) {
        break missingId;
      }

      id = R.id.holder_wind_gust_value_tv;
      MarqueeText holderWindGustValueTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (holderWindGustValueTv == null) {
        break missingId;
      }

      id = R.id.holder_wind_iv;
      LottieAnimationView holderWindIv = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (holderWindIv == null) {
        break missingId;
      }

      id = R.id.holder_wind_speed_dir_iv;
      AppCompatImageView holderWindSpeedDirIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (holderWindSpeedDirIv == null) {
        break missingId;
      }

      id = R.id.holder_wind_speed_force_tv;
      AppCompatTextView holderWindSpeedForceTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (holderWindSpeedForceTv == null) {
        break missingId;
      }

      id = R.id.holder_wind_speed_tv;
      AppCompatTextView holderWindSpeedTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (holderWindSpeedTv == null) {
        break missingId;
      }

      id = R.id.holder_wind_speed_unit_tv;
      AppCompatTextView holderWindSpeedUnitTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (holderWindSpeedUnitTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Looked up as a plain View and only checked for presence here; its own children are bound
      // by the title binding on the next step.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // All twelve references are non-null at this point; rootView is cast once more for the
      // private root field.
      return new BaseLayoutMainHolderWindBinding((LinearLayout) rootView, holderWind,
          holderWindContent, holderWindFromTitleTv, holderWindFromValueTv, holderWindGustTitleTv,
          holderWindGustValueTv, holderWindIv, holderWindSpeedDirIv, holderWindSpeedForceTv,
          holderWindSpeedTv, holderWindSpeedUnitTv, binding_titleView);
    }
    // getResourceName turns the numeric id into a package:id/entry name, so the message ends in,
    // for example, id/holder_wind_speed_unit_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
