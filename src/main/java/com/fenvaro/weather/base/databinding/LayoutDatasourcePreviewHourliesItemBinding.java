/*
 * Binds one item of the hourly data source preview: a ConstraintLayout root with a
 * SingleCurveView, an icon image, and temperature and time texts. Both inflate overloads build the
 * tree and pass it to bind. bind resolves the four children in a fixed order and creates the
 * binding only when all are present; otherwise it throws, naming the first missing id.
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
import com.fenvaro.weather.view.curve.SingleCurveView;

/**
 * Binding for layout_datasource_preview_hourlies_item.
 */
public final class LayoutDatasourcePreviewHourliesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleCurveView curveView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final AppCompatTextView timeTv;

  private LayoutDatasourcePreviewHourliesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleCurveView curveView,
      @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView tempTv,
      @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.curveView = curveView;
    this.iconView = iconView;
    this.tempTv = tempTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatasourcePreviewHourliesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatasourcePreviewHourliesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_datasource_preview_hourlies_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatasourcePreviewHourliesItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run curve_view, icon_view, temp_tv, then time_tv. id is updated before each lookup,
    // so a tree missing both icon_view and time_tv reports icon_view.
    missingId: {
      id = R.id.curve_view;
      // The curve view's class comes from this assignment. A view of another class under
      // curve_view throws ClassCastException instead of taking the missing-id path.
      SingleCurveView curveView = ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new LayoutDatasourcePreviewHourliesItemBinding((ConstraintLayout) rootView,
          curveView, iconView, tempTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
