/*
 * Binds the base_view_jma_report_page layout, whose ConstraintLayout root holds a
 * _JmaReportWebView, a ProgressBar and a RecyclerView. Callers inflate the layout or pass an
 * existing root to bind, which looks the three views up in order and throws naming the first id it
 * cannot find.
 */
package fenvaro.lib.weather.ui_helper.databinding;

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
import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

/**
 * Binding for base_view_jma_report_page.
 */
public final class BaseViewJmaReportPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the base_jma_div_details id and name used by BaseViewJmaEarthquakePageBinding,
   * but here it is typed _JmaReportWebView rather than ConstraintLayout, following this page's
   * layout.
   */
  @NonNull
  public final _JmaReportWebView baseJmaDivDetails;

  @NonNull
  public final ProgressBar baseJmaProgressBar;

  @NonNull
  public final RecyclerView baseJmaRecyclerView;

  private BaseViewJmaReportPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull _JmaReportWebView baseJmaDivDetails,
      @NonNull ProgressBar baseJmaProgressBar,
      @NonNull RecyclerView baseJmaRecyclerView) {
    this.rootView = rootView;
    this.baseJmaDivDetails = baseJmaDivDetails;
    this.baseJmaProgressBar = baseJmaProgressBar;
    this.baseJmaRecyclerView = baseJmaRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaReportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewJmaReportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_jma_report_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewJmaReportPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_jma_div_details;
      // findChildViewById returns the view cast to the declared type, so if the layout put a
      // different view type under this id, the assignment fails with ClassCastException rather
      // than returning null.
      _JmaReportWebView baseJmaDivDetails = ViewBindings.findChildViewById(rootView, id);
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

      // Only after all three lookups succeed is the root cast and the binding built; a root that
      // is not a ConstraintLayout fails here with ClassCastException.
      return new BaseViewJmaReportPageBinding((ConstraintLayout) rootView, baseJmaDivDetails,
          baseJmaProgressBar, baseJmaRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
