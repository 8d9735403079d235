/*
 * Binds the base_layout_precipitation layout, a FrameLayout root holding a dialog container, a
 * close button, a title, day and night titles, a HorizontalStackBarChartView, a TextNavigatorView,
 * a ViewPager2 and two views typed only as View. inflate inflates the layout and passes it to
 * bind. bind checks ten ids beneath the root in order and throws an exception naming the first one
 * absent. No public field refers to the root, so callers reach it only through getRoot.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.chart.view.HorizontalStackBarChartView;
import com.fenvaro.weather.view.widget.view.TextNavigatorView;

public final class BaseLayoutPrecipitationBinding implements ViewBinding {
  /**
   * Private root returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class with id assistView is accepted and no cast can
   * fail.
   */
  @NonNull
  public final View assistView;

  @NonNull
  public final HorizontalStackBarChartView barChartView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView dayTitleTv;

  @NonNull
  public final ConstraintLayout dialogView;

  /**
   * Also typed as plain View, so only the presence of id emptyView is checked.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextNavigatorView navigationDateView;

  @NonNull
  public final AppCompatTextView nightTitleTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field is named viewPager, but it is bound from id view_pager; layouts must use that id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and called only from bind once all ten lookups have returned views.
   */
  private BaseLayoutPrecipitationBinding(@NonNull FrameLayout rootView, @NonNull View assistView,
      @NonNull HorizontalStackBarChartView barChartView, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView dayTitleTv, @NonNull ConstraintLayout dialogView,
      @NonNull View emptyView, @NonNull TextNavigatorView navigationDateView,
      @NonNull AppCompatTextView nightTitleTv, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.assistView = assistView;
    this.barChartView = barChartView;
    this.btnClose = btnClose;
    this.dayTitleTv = dayTitleTv;
    this.dialogView = dialogView;
    this.emptyView = emptyView;
    this.navigationDateView = navigationDateView;
    this.nightTitleTv = nightTitleTv;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutPrecipitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutPrecipitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_precipitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutPrecipitationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.assistView;
      View assistView = ViewBindings.findChildViewById(rootView, id);
      if (assistView == null) {
        break missingId;
      }

      id = R.id.barChartView;
      HorizontalStackBarChartView barChartView = (HorizontalStackBarChartView) ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dayTitleTv;
      AppCompatTextView dayTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayTitleTv == null) {
        break missingId;
      }

      id = R.id.dialogView;
      ConstraintLayout dialogView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.navigationDateView;
      TextNavigatorView navigationDateView = (TextNavigatorView) ViewBindings.findChildViewById(rootView, id);
      if (navigationDateView == null) {
        break missingId;
      }

      id = R.id.nightTitleTv;
      AppCompatTextView nightTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nightTitleTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The snake_case id here differs from the camelCase ids above; the lookup uses exactly this
      // name.
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All arguments are non-null here, and the root is cast to FrameLayout for the private
      // field.
      return new BaseLayoutPrecipitationBinding((FrameLayout) rootView, assistView, barChartView,
          btnClose, dayTitleTv, dialogView, emptyView, navigationDateView, nightTitleTv, tvTitle,
          viewPager);
    }
    // getResourceName gives the missing id as package:id/entry, for example ending in
    // id/view_pager, and that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
