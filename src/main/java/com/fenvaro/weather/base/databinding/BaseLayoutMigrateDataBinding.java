/*
 * Binds the base_layout_migrate_data layout, a FrameLayout root holding a ProgressBar and a title
 * text view, so callers get both as final fields from one inflate or bind call, or an exception
 * naming the first missing id.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.R;

public final class BaseLayoutMigrateDataBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; unlike the holder layouts, no public field refers to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar migrateProgressBar;

  @NonNull
  public final AppCompatTextView migrateTitle;

  private BaseLayoutMigrateDataBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar migrateProgressBar, @NonNull AppCompatTextView migrateTitle) {
    this.rootView = rootView;
    this.migrateProgressBar = migrateProgressBar;
    this.migrateTitle = migrateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMigrateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, and the view is attached by the explicit addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMigrateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_migrate_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMigrateDataBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.migrate_progress_bar;
      ProgressBar migrateProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (migrateProgressBar == null) {
        break missingId;
      }

      id = R.id.migrate_title;
      AppCompatTextView migrateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (migrateTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to FrameLayout here and nowhere
      // else.
      return new BaseLayoutMigrateDataBinding((FrameLayout) rootView, migrateProgressBar,
          migrateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
