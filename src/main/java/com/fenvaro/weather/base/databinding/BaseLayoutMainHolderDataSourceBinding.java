/*
 * Wraps the views of the `base_layout_main_holder_data_source` layout: the root `LinearLayout` and
 * two `AppCompatTextView` children. `inflate` builds the tree and delegates to `bind`. `bind`
 * casts the root, checks the content text view first and then the title text view, and only then
 * builds the instance. The root is exposed a second time as `holderDataSourceLayout`.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.base.R;

public final class BaseLayoutMainHolderDataSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holderDataSourceLayout;

  @NonNull
  public final AppCompatTextView tvDataSourceContent;

  @NonNull
  public final AppCompatTextView tvDataSourceTitle;

  private BaseLayoutMainHolderDataSourceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderDataSourceLayout,
      @NonNull AppCompatTextView tvDataSourceContent,
      @NonNull AppCompatTextView tvDataSourceTitle) {
    this.rootView = rootView;
    this.holderDataSourceLayout = holderDataSourceLayout;
    this.tvDataSourceContent = tvDataSourceContent;
    this.tvDataSourceTitle = tvDataSourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching happens on the next
    // lines, and a null parent with `attachToParent` true fails at `addView`.
    View root = inflater.inflate(R.layout.base_layout_main_holder_data_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderDataSourceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // A root that is not a `LinearLayout` throws `ClassCastException` before either text view is
      // looked up.
      LinearLayout holderDataSourceLayout = (LinearLayout) rootView;

      id = R.id.tv_data_source_content;
      AppCompatTextView tvDataSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSourceContent == null) {
        break missingId;
      }

      // Checked after the content view. If both text views are missing, the exception names
      // `tv_data_source_content`.
      id = R.id.tv_data_source_title;
      AppCompatTextView tvDataSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSourceTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast root fills both root-typed parameters.
      return new BaseLayoutMainHolderDataSourceBinding((LinearLayout) rootView,
          holderDataSourceLayout, tvDataSourceContent, tvDataSourceTitle);
    }
    // Converts the failing numeric ID into `package:id/entry` text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
