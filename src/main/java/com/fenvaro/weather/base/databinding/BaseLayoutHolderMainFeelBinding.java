/*
 * Binds the views of the feel holder layout into final typed fields: a LinearLayout root holding
 * text values, a Lottie animation view and a nested title. inflate creates the view tree and
 * defers to bind. bind resolves each child by id in a set order, stops with an exception naming
 * the first absent id, and passes the results to the private constructor. The root appears both as
 * rootView and as holderFeelLayout, and the title_view child is wrapped in a
 * BaseLayoutMainHolderTitleBinding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class BaseLayoutHolderMainFeelBinding implements ViewBinding {
  /**
   * Same object as holderFeelLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeText holderFeelHighTitleTv;

  @NonNull
  public final AppCompatTextView holderFeelHighValueTv;

  /**
   * A LottieAnimationView rather than an image view. This class only holds the reference; loading
   * and playing an animation are left to callers.
   */
  @NonNull
  public final LottieAnimationView holderFeelIv;

  /**
   * Filled by casting rootView rather than by lookup, so it is the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout holderFeelLayout;

  @NonNull
  public final ConstraintLayout holderFeelLikeContent;

  @NonNull
  public final MarqueeText holderFeelLowTitleTv;

  @NonNull
  public final AppCompatTextView holderFeelLowValueTv;

  @NonNull
  public final AppCompatTextView holderFeelTempTv;

  /**
   * Nested binding over the title_view child, built only after that child has been found.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutHolderMainFeelBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeText holderFeelHighTitleTv, @NonNull AppCompatTextView holderFeelHighValueTv,
      @NonNull LottieAnimationView holderFeelIv, @NonNull LinearLayout holderFeelLayout,
      @NonNull ConstraintLayout holderFeelLikeContent, @NonNull MarqueeText holderFeelLowTitleTv,
      @NonNull AppCompatTextView holderFeelLowValueTv, @NonNull AppCompatTextView holderFeelTempTv,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderFeelHighTitleTv = holderFeelHighTitleTv;
    this.holderFeelHighValueTv = holderFeelHighValueTv;
    this.holderFeelIv = holderFeelIv;
    this.holderFeelLayout = holderFeelLayout;
    this.holderFeelLikeContent = holderFeelLikeContent;
    this.holderFeelLowTitleTv = holderFeelLowTitleTv;
    this.holderFeelLowValueTv = holderFeelLowValueTv;
    this.holderFeelTempTv = holderFeelTempTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHolderMainFeelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHolderMainFeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the view is never attached by inflate itself.
    View root = inflater.inflate(R.layout.base_layout_holder_main_feel, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHolderMainFeelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these checks decides what is reported: if both holder_feel_iv and title_view
      // are missing, only holder_feel_iv appears in the message.
      id = R.id.holder_feel_high_title_tv;
      MarqueeText holderFeelHighTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (holderFeelHighTitleTv == null) {
        break missingId;
      }

      id = R.id.holder_feel_high_value_tv;
      AppCompatTextView holderFeelHighValueTv = ViewBindings.findChildViewById(rootView, id);
      if (holderFeelHighValueTv == null) {
        break missingId;
      }

      id = R.id.holder_feel_iv;
      LottieAnimationView holderFeelIv = ViewBindings.findChildViewById(rootView, id);
      if (holderFeelIv == null) {
        break missingId;
      }

      // Done by cast because findChildViewById never returns rootView itself. A root that is not a
      // LinearLayout throws ClassCastException here, after three lookups have succeeded.
      LinearLayout holderFeelLayout = (LinearLayout) rootView;

      id = R.id.holder_feel_like_content;
      ConstraintLayout holderFeelLikeContent = ViewBindings.findChildViewById(rootView, id);
      if (holderFeelLikeContent == null) {
        break missingId;
      }

      id = R.id.holder_feel_low_title_tv;
      MarqueeText holderFeelLowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (holderFeelLowTitleTv == null) {
        break missingId;
      }

      id = R.id.holder_feel_low_value_tv;
      AppCompatTextView holderFeelLowValueTv = ViewBindings.findChildViewById(rootView, id);
      if (holderFeelLowValueTv == null) {
        break missingId;
      }

      id = R.id.holder_feel_temp_tv;
      AppCompatTextView holderFeelTempTv = ViewBindings.findChildViewById(rootView, id);
      if (holderFeelTempTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind receives a view already checked for null.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      return new BaseLayoutHolderMainFeelBinding((LinearLayout) rootView, holderFeelHighTitleTv,
          holderFeelHighValueTv, holderFeelIv, holderFeelLayout, holderFeelLikeContent,
          holderFeelLowTitleTv, holderFeelLowValueTv, holderFeelTempTv, binding_titleView);
    }
    // id names the lookup that failed, since each break comes right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
