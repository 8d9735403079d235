/*
 * Wraps the `base_layout_main_holder_empty` layout, whose only bound view is its
 * `ConstraintLayout` root. `inflate` builds the tree and `bind` casts the root. Because no
 * children are looked up, `bind` has no missing-ID path.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.R;

public final class BaseLayoutMainHolderEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as `rootView`; both come from the single cast in `bind`.
   */
  @NonNull
  public final ConstraintLayout holderEmptyLayout;

  private BaseLayoutMainHolderEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holderEmptyLayout) {
    this.rootView = rootView;
    this.holderEmptyLayout = holderEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_main_holder_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderEmptyBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null root would produce a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than `ConstraintLayout` throws `ClassCastException` here.
    ConstraintLayout holderEmptyLayout = (ConstraintLayout) rootView;

    return new BaseLayoutMainHolderEmptyBinding((ConstraintLayout) rootView, holderEmptyLayout);
  }
}
