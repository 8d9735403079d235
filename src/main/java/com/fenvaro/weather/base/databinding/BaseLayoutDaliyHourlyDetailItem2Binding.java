/*
 * Holds typed references to the views of the base_layout_daliy_hourly_detail_item2 layout: an
 * icon, a title, a value and a separate unit text. Both inflate overloads end in bind, and callers
 * holding a root view can call bind directly. bind looks up the children in a fixed order and
 * stops at the first absent one. The root ConstraintLayout is stored twice, once as the private
 * root returned by getRoot and once as the public itemRoot.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for base_layout_daliy_hourly_detail_item2.
 */
public final class BaseLayoutDaliyHourlyDetailItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView detailValueUnitTv;

  /**
   * This is the same object as rootView, so changing itemRoot's visibility or padding changes the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  private BaseLayoutDaliyHourlyDetailItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detailValueUnitTv,
      @NonNull ConstraintLayout itemRoot,
      @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.detailValueUnitTv = detailValueUnitTv;
    this.itemRoot = itemRoot;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching is
    // done separately below. When attachToParent is true, parent must not be null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup. After a break, this holds the id of the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.detail_value_unit_tv;
      AppCompatTextView detailValueUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (detailValueUnitTv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for both rootView and itemRoot. A root of any other
      // class fails here with ClassCastException, not with the missing-view message.
      return new BaseLayoutDaliyHourlyDetailItem2Binding((ConstraintLayout) rootView,
          detailValueUnitTv, (ConstraintLayout) rootView, ivIcon, tvTitle, tvValue);
    }
    // getResourceName turns the numeric id into its qualified resource name, so a missing tv_title
    // is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
