/*
 * Binds the views of the activity_constellation_base layout to typed fields. These include an app
 * bar with a TabLayout and a MainViewPager, header layouts with constellation icon, name and date
 * views, and a loading-and-error area with a progress bar, error text and refresh button. bind
 * searches fourteen child ids in a fixed order and throws on the first one absent, naming it.
 * activityRoot is the root view itself, and the title bar is bound separately as a
 * LayoutPagerTitleBaseBinding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.view.MainViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_constellation_base.
 */
public final class ActivityConstellationBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id: bind hands in the root view for it too, so activityRoot and
   * getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constellationHeaderLayout;

  @NonNull
  public final MainViewPager constellationPage;

  @NonNull
  public final TabLayout constellationTabLayout;

  @NonNull
  public final ConstraintLayout currentConstellationHeaderLayout;

  @NonNull
  public final AppCompatTextView errorTextTv;

  @NonNull
  public final AppCompatImageView itemChangeBtn;

  @NonNull
  public final AppCompatTextView itemConstellationDateTv;

  @NonNull
  public final AppCompatImageView itemConstellationIcon;

  @NonNull
  public final AppCompatTextView itemConstellationNameTv;

  @NonNull
  public final ConstraintLayout loadingErrorLayout;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final AppCompatImageView refreshBtn;

  /**
   * Holds the nested binding of the title layout; its root view is titleView.getRoot(), and the
   * title's own views are fields of that binding.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * The constructor is private and called from bind alone, after every lookup succeeded. Argument
   * order must match what bind passes, since several parameters share a type and a swap would
   * still compile.
   */
  private ActivityConstellationBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout constellationHeaderLayout,
      @NonNull MainViewPager constellationPage,
      @NonNull TabLayout constellationTabLayout,
      @NonNull ConstraintLayout currentConstellationHeaderLayout,
      @NonNull AppCompatTextView errorTextTv,
      @NonNull AppCompatImageView itemChangeBtn,
      @NonNull AppCompatTextView itemConstellationDateTv,
      @NonNull AppCompatImageView itemConstellationIcon,
      @NonNull AppCompatTextView itemConstellationNameTv,
      @NonNull ConstraintLayout loadingErrorLayout,
      @NonNull ProgressBar progressCircular,
      @NonNull AppCompatImageView refreshBtn,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.appBar = appBar;
    this.constellationHeaderLayout = constellationHeaderLayout;
    this.constellationPage = constellationPage;
    this.constellationTabLayout = constellationTabLayout;
    this.currentConstellationHeaderLayout = currentConstellationHeaderLayout;
    this.errorTextTv = errorTextTv;
    this.itemChangeBtn = itemChangeBtn;
    this.itemConstellationDateTv = itemConstellationDateTv;
    this.itemConstellationIcon = itemConstellationIcon;
    this.itemConstellationNameTv = itemConstellationNameTv;
    this.loadingErrorLayout = loadingErrorLayout;
    this.progressCircular = progressCircular;
    this.refreshBtn = refreshBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConstellationBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConstellationBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and any attaching is done by addView afterwards, so the
    // value returned is the inflated root and never the parent. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_constellation_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConstellationBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, each first storing its id, and the block is left on the
    // first null. If app_bar through item_change_btn are all found but item_constellation_date_tv
    // is missing, the exception names item_constellation_date_tv and the six views after it are
    // never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constellation_header_layout;
      ConstraintLayout constellationHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (constellationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.constellation_page;
      MainViewPager constellationPage = ViewBindings.findChildViewById(rootView, id);
      if (constellationPage == null) {
        break missingId;
      }

      id = R.id.constellation_tab_layout;
      TabLayout constellationTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (constellationTabLayout == null) {
        break missingId;
      }

      id = R.id.current_constellation_header_layout;
      ConstraintLayout currentConstellationHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentConstellationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.error_text_tv;
      AppCompatTextView errorTextTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTextTv == null) {
        break missingId;
      }

      id = R.id.item_change_btn;
      AppCompatImageView itemChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeBtn == null) {
        break missingId;
      }

      id = R.id.item_constellation_date_tv;
      AppCompatTextView itemConstellationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationDateTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_icon;
      AppCompatImageView itemConstellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationIcon == null) {
        break missingId;
      }

      id = R.id.item_constellation_name_tv;
      AppCompatTextView itemConstellationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationNameTv == null) {
        break missingId;
      }

      id = R.id.loading_error_layout;
      ConstraintLayout loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      AppCompatImageView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Binding the title layout may itself throw if a view inside it is missing. This is the last
      // lookup, so every other required view has been found by then.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Both casts require the layout's root to be a ConstraintLayout; the same root fills
      // rootView and activityRoot.
      return new ActivityConstellationBaseBinding((ConstraintLayout) rootView, (ConstraintLayout)
          rootView, appBar, constellationHeaderLayout, constellationPage, constellationTabLayout,
          currentConstellationHeaderLayout, errorTextTv, itemChangeBtn, itemConstellationDateTv,
          itemConstellationIcon, itemConstellationNameTv, loadingErrorLayout, progressCircular,
          refreshBtn, binding_titleView);
    }
    // This is only reached by a break, with id still set to the first missing view. Its
    // package:id/entry resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
