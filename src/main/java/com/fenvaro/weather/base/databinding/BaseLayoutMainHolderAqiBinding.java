/*
 * Wraps the views of the `base_layout_main_holder_aqi` layout in one object built once and then
 * read through its final fields. `inflate` builds the view tree and passes its root to `bind`.
 * `bind` checks that the detail holder and the title child are present, then creates the instance.
 * The root `LinearLayout` is stored twice, as the private root and as `holderAqi`. The title child
 * gets its own `BaseLayoutMainHolderTitleBinding`.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.weather.base.R;

public final class BaseLayoutMainHolderAqiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holderAqi;

  @NonNull
  public final AqiDetailHolder holderAqiDetail;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderAqiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderAqi, @NonNull AqiDetailHolder holderAqiDetail,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderAqi = holderAqi;
    this.holderAqiDetail = holderAqiDetail;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderAqiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are resolved against it;
    // attaching is left to the next step. If `attachToParent` is true, the parent must be
    // non-null, or `addView` fails.
    View root = inflater.inflate(R.layout.base_layout_main_holder_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderAqiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any `break` skips the `return` and lands on the throw below, with `id` still holding the ID
    // whose lookup just failed.
    missingId: {
      // A root that is not a `LinearLayout` throws `ClassCastException` here, before any child is
      // looked up.
      LinearLayout holderAqi = (LinearLayout) rootView;

      id = R.id.holder_aqi_detail;
      AqiDetailHolder holderAqiDetail = ViewBindings.findChildViewById(rootView, id);
      if (holderAqiDetail == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title is looked up under `R.id.title_view`. The found view is then handed to the
      // title's own binding, which resolves the title's inner views.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      return new BaseLayoutMainHolderAqiBinding((LinearLayout) rootView, holderAqi, holderAqiDetail,
          binding_titleView);
    }
    // `getResourceName` turns the numeric ID into readable text of the form `package:id/entry` for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
