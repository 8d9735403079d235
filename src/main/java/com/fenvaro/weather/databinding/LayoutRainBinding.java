/*
 * Wraps the rain layout, exposing only its root RelativeLayout, both through getRoot and as
 * rlAnimation. inflate inflates R.layout.layout_rain and passes the result to bind. bind does no
 * id lookups, so it fails only on a null root or one that is not a RelativeLayout.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.R;

public final class LayoutRainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAnimation;

  private LayoutRainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAnimation) {
    this.rootView = rootView;
    this.rlAnimation = rlAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive LayoutParams; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRainBinding bind(@NonNull View rootView) {
    // An explicit check, because there is no lookup that would fail first; the exception message
    // is just the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlAnimation and rootView end up as the same object.
    RelativeLayout rlAnimation = (RelativeLayout) rootView;

    return new LayoutRainBinding((RelativeLayout) rootView, rlAnimation);
  }
}
