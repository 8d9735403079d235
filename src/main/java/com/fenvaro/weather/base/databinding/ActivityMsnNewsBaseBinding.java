/*
 * Connects the views of activity_msn_news_base to typed fields: a progress bar, the news list, a
 * SmartRefreshLayout wrapper and the title include. bind checks news_pb, recycler_news,
 * refresh_layout and title_view in that order, wraps the title in its own binding and constructs
 * the instance. Either inflate overload inflates the layout and funnels into bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_msn_news_base.
 */
public final class ActivityMsnNewsBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar newsPb;

  @NonNull
  public final RecyclerView recyclerNews;

  /**
   * Typed as SmartRefreshLayout from the refresh library, so the view with this ID must be of that
   * class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding for the included title, not a raw view.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityMsnNewsBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar newsPb,
      @NonNull RecyclerView recyclerNews,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.newsPb = newsPb;
    this.recyclerNews = recyclerNews;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsnNewsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsnNewsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so a given parent only supplies layout params. addView below attaches the
    // view when asked, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_msn_news_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsnNewsBaseBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id on that lookup. For example, if refresh_layout is
    // missing, news_pb and recycler_news were found and the message names refresh_layout.
    missingId: {
      id = R.id.news_pb;
      ProgressBar newsPb = ViewBindings.findChildViewById(rootView, id);
      if (newsPb == null) {
        break missingId;
      }

      id = R.id.recycler_news;
      RecyclerView recyclerNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNews == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // title_view is the last lookup, so its nested binding is built only after the other three
      // views are confirmed present.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityMsnNewsBaseBinding((ConstraintLayout) rootView, newsPb, recyclerNews,
          refreshLayout, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
