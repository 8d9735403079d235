/*
 * Binds the base_view_jma_earthquake_page layout, collecting six required children of its
 * ConstraintLayout root: a details container, a ProgressBar, a RecyclerView and three text views.
 * The text views use the same ids as the row layout in BaseViewJmaEarthquakeItemBinding, but here
 * they are looked up directly and held as fields of the page instead of through a nested binding.
 * Both inflate overloads end in bind, which either returns a fully populated binding or throws.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_jma_earthquake_page.
 */
public final class BaseViewJmaEarthquakePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * baseJmaDivDetails is typed ConstraintLayout here, while BaseViewJmaReportPageBinding binds the
   * same id to a _JmaReportWebView, so each page's layout decides what that id holds.
   */
  @NonNull
  public final ConstraintLayout baseJmaDivDetails;

  @NonNull
  public final ProgressBar baseJmaProgressBar;

  @NonNull
  public final RecyclerView baseJmaRecyclerView;

  /**
   * The lookup below searches the subtree under the root rather than only its direct children, so
   * these three text views may lie at any depth below it.
   */
  @NonNull
  public final AppCompatTextView baseViewJmaTvDes;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTime;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTitle;

  private BaseViewJmaEarthquakePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseJmaDivDetails,
      @NonNull ProgressBar baseJmaProgressBar,
      @NonNull RecyclerView baseJmaRecyclerView,
      @NonNull AppCompatTextView baseViewJmaTvDes,
      @NonNull AppCompatTextView baseViewJmaTvTime,
      @NonNull AppCompatTextView baseViewJmaTvTitle) {
    this.rootView = rootView;
    this.baseJmaDivDetails = baseJmaDivDetails;
    this.baseJmaProgressBar = baseJmaProgressBar;
    this.baseJmaRecyclerView = baseJmaRecyclerView;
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
  public static BaseViewJmaEarthquakePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewJmaEarthquakePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_jma_earthquake_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewJmaEarthquakePageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null stops the rest; with the RecyclerView
    // missing, the text views are never searched and the message names base_jma_recycler_view.
    missingId: {
      id = R.id.base_jma_div_details;
      ConstraintLayout baseJmaDivDetails = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaDivDetails == null) {
        break missingId;
      }

      id = R.id.base_jma_progress_bar;
      ProgressBar baseJmaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaProgressBar == null) {
        break missingId;
      }

      id = R.id.base_jma_recycler_view;
      RecyclerView baseJmaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaRecyclerView == null) {
        break missingId;
      }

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

      return new BaseViewJmaEarthquakePageBinding((ConstraintLayout) rootView, baseJmaDivDetails,
          baseJmaProgressBar, baseJmaRecyclerView, baseViewJmaTvDes, baseViewJmaTvTime,
          baseViewJmaTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
