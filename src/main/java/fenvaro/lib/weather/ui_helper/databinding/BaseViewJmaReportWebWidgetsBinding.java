/*
 * Looks up the loading spinner and refresh button of the base_view_jma_report_web_widgets layout
 * and holds them with its ConstraintLayout root. Both inflate overloads end in bind. bind finds
 * each view by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a binding exists only with every field set and not null.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_jma_report_web_widgets.
 */
public final class BaseViewJmaReportWebWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar baseJmaWebBtnLoading;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnRefresh;

  private BaseViewJmaReportWebWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar baseJmaWebBtnLoading,
      @NonNull AppCompatImageView baseJmaWebBtnRefresh) {
    this.rootView = rootView;
    this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
    this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaReportWebWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container layout params, and the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewJmaReportWebWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching is
    // done by hand below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.base_view_jma_report_web_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewJmaReportWebWidgetsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id being looked up when the block is left by break, so the message after the
    // block names the view that was not found.
    missingId: {
      id = R.id.base_jma_web_btn_loading;
      ProgressBar baseJmaWebBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnLoading == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_refresh;
      AppCompatImageView baseJmaWebBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnRefresh == null) {
        break missingId;
      }

      return new BaseViewJmaReportWebWidgetsBinding((ConstraintLayout) rootView,
          baseJmaWebBtnLoading, baseJmaWebBtnRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
