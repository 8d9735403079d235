/*
 * Binds one row of the base_view_jma_earthquake_item layout: a ConstraintLayout root with three
 * AppCompatTextView children. It is used on its own through inflate, or nested, since
 * BaseViewJmaEarthquakeCardBinding passes each included row view to bind here.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_jma_earthquake_item.
 */
public final class BaseViewJmaEarthquakeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView baseViewJmaTvDes;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTime;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTitle;

  private BaseViewJmaEarthquakeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView baseViewJmaTvDes,
      @NonNull AppCompatTextView baseViewJmaTvTime,
      @NonNull AppCompatTextView baseViewJmaTvTitle) {
    this.rootView = rootView;
    this.baseViewJmaTvDes = baseViewJmaTvDes;
    this.baseViewJmaTvTime = baseViewJmaTvTime;
    this.baseViewJmaTvTitle = baseViewJmaTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaEarthquakeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewJmaEarthquakeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_jma_earthquake_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewJmaEarthquakeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path after it;
    // only when all three views are found does control reach the return.
    missingId: {
      id = R.id.base_view_jma_tv_des;
      AppCompatTextView baseViewJmaTvDes = ViewBindings.findChildViewById(rootView, id);
      if (baseViewJmaTvDes == null) {
        break missingId;
      }

      id = R.id.base_view_jma_tv_time;
      AppCompatTextView baseViewJmaTvTime = ViewBindings.findChildViewById(rootView, id);
      if (baseViewJmaTvTime == null) {
        break missingId;
      }

      id = R.id.base_view_jma_tv_title;
      AppCompatTextView baseViewJmaTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseViewJmaTvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a row whose root is another view type
      // fails with ClassCastException even when all three children exist.
      return new BaseViewJmaEarthquakeItemBinding((ConstraintLayout) rootView, baseViewJmaTvDes,
          baseViewJmaTvTime, baseViewJmaTvTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the message
    // identifies the missing view by its layout name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
