/*
 * Binds a moon drawing made of a container, an image and an overlay view. inflate builds
 * custom_view_moon_phase, and bind finds div_moon, iv_moon and view_moon_black under a
 * ConstraintLayout root. bind either returns all three or throws naming the first one absent.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonBlackBackView;

/**
 * Typed references to the views of custom_view_moon_phase. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class CustomViewMoonPhaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout under div_moon. The same id is a MoonPhaseLayout in the moon phase screen, and
   * each binding searches only its own root, so the two do not clash.
   */
  @NonNull
  public final FrameLayout divMoon;

  @NonNull
  public final ImageView ivMoon;

  /**
   * Overlay view whose class is enforced only by the unchecked assignment in bind, which throws
   * ClassCastException for another class.
   */
  @NonNull
  public final MoonBlackBackView viewMoonBlack;

  private CustomViewMoonPhaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout divMoon, @NonNull ImageView ivMoon, @NonNull MoonBlackBackView viewMoonBlack) {
    this.rootView = rootView;
    this.divMoon = divMoon;
    this.ivMoon = ivMoon;
    this.viewMoonBlack = viewMoonBlack;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewMoonPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewMoonPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ConstraintLayout root for bind. When attaching,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_view_moon_phase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewMoonPhaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks div_moon, then iv_moon, then view_moon_black. With iv_moon and view_moon_black both
    // absent, the message names iv_moon.
    missingId: {
      id = R.id.div_moon;
      // Returns null only for an id absent from the root's descendants.
      FrameLayout divMoon = ViewBindings.findChildViewById(rootView, id);
      if (divMoon == null) {
        break missingId;
      }

      id = R.id.iv_moon;
      ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.view_moon_black;
      MoonBlackBackView viewMoonBlack = ViewBindings.findChildViewById(rootView, id);
      if (viewMoonBlack == null) {
        break missingId;
      }

      // All three views exist here, and the cast requires the root to be a ConstraintLayout.
      return new CustomViewMoonPhaseBinding((ConstraintLayout) rootView, divMoon, ivMoon, viewMoonBlack);
    }
    // getResourceName gives package:id/entry, for example package:id/view_moon_black, for the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
