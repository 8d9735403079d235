/*
 * Binds a remind layout holding a ConstraintLayout with id div_alert_detail and a RecyclerView,
 * under a ConstraintLayout root. bind looks the two up by id, detail block first, and builds the
 * binding only when both exist. If either is absent it throws a NullPointerException naming it.
 */
package com.fenvaro.weather.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.smart.R;

/**
 * Binding for solde_nor_remind_layout.
 */
public final class SoldeNorRemindLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divAlertDetail;

  @NonNull
  public final RecyclerView rvList;

  private SoldeNorRemindLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divAlertDetail,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.divAlertDetail = divAlertDetail;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoldeNorRemindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoldeNorRemindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding by hand keeps the returned view the inflated
    // root.
    View root = inflater.inflate(R.layout.solde_nor_remind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoldeNorRemindLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the failed one.
    missingId: {
      id = R.id.div_alert_detail;
      ConstraintLayout divAlertDetail = ViewBindings.findChildViewById(rootView, id);
      if (divAlertDetail == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast, so a root of another view type throws ClassCastException here.
      return new SoldeNorRemindLayoutBinding((ConstraintLayout) rootView, divAlertDetail, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
