/*
 * Gives typed access to activity_weather_health_base: an icon, two text views, a progress bar, a
 * RecyclerView, a NestedScrollView with ID view_health_detail, the title include and the
 * ConstraintLayout root. bind resolves seven IDs in a fixed order and wraps title_view in
 * LayoutPagerTitleBaseBinding as soon as it is found. It then constructs the binding with the root
 * passed as both rootView and activityRoot. The inflate overloads inflate the layout and delegate
 * to bind, and a missing view ends in an exception naming its ID.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_weather_health_base.
 */
public final class ActivityWeatherHealthBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Identical to rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final AppCompatImageView iconLife;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerHealth;

  /**
   * Nested binding for the include; its views are reached through it.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final AppCompatTextView tvLifeName;

  @NonNull
  public final AppCompatTextView tvLifeText;

  /**
   * Bound as a NestedScrollView, so the view with this ID must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView viewHealthDetail;

  private ActivityWeatherHealthBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull AppCompatImageView iconLife,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerHealth,
      @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull AppCompatTextView tvLifeName,
      @NonNull AppCompatTextView tvLifeText,
      @NonNull NestedScrollView viewHealthDetail) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.iconLife = iconLife;
    this.progressBar = progressBar;
    this.recyclerHealth = recyclerHealth;
    this.titleView = titleView;
    this.tvLifeName = tvLifeName;
    this.tvLifeText = tvLifeText;
    this.viewHealthDetail = viewHealthDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherHealthBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherHealthBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so a given parent only provides layout params. addView below attaches
    // the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weather_health_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherHealthBaseBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon_life, progress_bar, recycler_health, title_view, tv_life_name,
    // tv_life_text, view_health_detail. The first null exits with id on that view, so a missing
    // tv_life_text is reported only after the nested title binding has already been built.
    missingId: {
      id = R.id.icon_life;
      AppCompatImageView iconLife = ViewBindings.findChildViewById(rootView, id);
      if (iconLife == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_health;
      RecyclerView recyclerHealth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHealth == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built mid-sequence, before the three remaining lookups, so it is created even when a later
      // lookup fails and no binding is returned.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.tv_life_name;
      AppCompatTextView tvLifeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeName == null) {
        break missingId;
      }

      id = R.id.tv_life_text;
      AppCompatTextView tvLifeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeText == null) {
        break missingId;
      }

      id = R.id.view_health_detail;
      NestedScrollView viewHealthDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthDetail == null) {
        break missingId;
      }

      // All seven children are non-null here; the root must be a ConstraintLayout for the two
      // casts.
      return new ActivityWeatherHealthBaseBinding((ConstraintLayout) rootView, (ConstraintLayout)
          rootView, iconLife, progressBar, recyclerHealth, binding_titleView, tvLifeName, tvLifeText,
          viewHealthDetail);
    }
    // id still names the failed lookup, and getResourceName gives its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
