/*
 * Binds base_layout_main_holder_jma_report: the root CardView, two inner cards, a
 * _JmaReportWebView, a progress bar and a nested title row. The title row is exposed as a
 * BaseLayoutMainHolderTitleBinding. bind takes the root as holderJmaCard before any lookup and
 * then resolves the children in a fixed order. The title's own views are checked by the nested
 * bind. A missing id stops construction with a NullPointerException carrying its resource name.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

/**
 * Binding for base_layout_main_holder_jma_report.
 */
public final class BaseLayoutMainHolderJmaReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView and getRoot(); it is never looked up by id.
   */
  @NonNull
  public final CardView holderJmaCard;

  @NonNull
  public final CardView holderVolcano;

  @NonNull
  public final CardView jmaCard;

  /**
   * Typed as _JmaReportWebView. The layout must place that class, or a subclass, under jma_layout,
   * or the cast in bind fails.
   */
  @NonNull
  public final _JmaReportWebView jmaLayout;

  @NonNull
  public final ProgressBar jmaPb;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderJmaReportBinding(@NonNull CardView rootView,
      @NonNull CardView holderJmaCard,
      @NonNull CardView holderVolcano,
      @NonNull CardView jmaCard,
      @NonNull _JmaReportWebView jmaLayout,
      @NonNull ProgressBar jmaPb,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderJmaCard = holderJmaCard;
    this.holderVolcano = holderVolcano;
    this.jmaCard = jmaCard;
    this.jmaLayout = jmaLayout;
    this.jmaPb = jmaPb;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderJmaReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderJmaReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. The explicit addView below needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_main_holder_jma_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderJmaReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // holderJmaCard is the root itself: the list hides and shows the whole item through it.
      CardView holderJmaCard = (CardView) rootView;

      // The cast of rootView above happens before id is set. A root that is not a CardView throws
      // ClassCastException before any missing-view check.
      id = R.id.holder_volcano;
      CardView holderVolcano = ViewBindings.findChildViewById(rootView, id);
      if (holderVolcano == null) {
        break missingId;
      }

      id = R.id.jma_card;
      CardView jmaCard = ViewBindings.findChildViewById(rootView, id);
      if (jmaCard == null) {
        break missingId;
      }

      id = R.id.jma_layout;
      // The lookup result is cast to _JmaReportWebView on assignment. A different view class under
      // this id throws ClassCastException instead of taking the missing-view path.
      _JmaReportWebView jmaLayout = ViewBindings.findChildViewById(rootView, id);
      if (jmaLayout == null) {
        break missingId;
      }

      id = R.id.jma_pb;
      ProgressBar jmaPb = ViewBindings.findChildViewById(rootView, id);
      if (jmaPb == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Delegates the title row's children to BaseLayoutMainHolderTitleBinding.bind. That call
      // throws for a missing iv_more, tv_title or view_more before this constructor runs.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      return new BaseLayoutMainHolderJmaReportBinding((CardView) rootView, holderJmaCard,
          holderVolcano, jmaCard, jmaLayout, jmaPb, binding_titleView);
    }
    // Only ids looked up directly in this method can be named here. Missing title-row children are
    // reported from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
