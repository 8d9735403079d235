/*
 * Binds the constellation picker layout: a ConstraintLayout root holding a RecyclerView and a
 * close button image. The inflate overloads create the view tree and hand it to bind, which
 * resolves both children in turn and builds the binding only if each is found.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for layout_constellation_type.
 */
public final class LayoutConstellationTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView constellationRv;

  @NonNull
  public final AppCompatImageView itemChangeConstellationCloseBtn;

  private LayoutConstellationTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView constellationRv,
      @NonNull AppCompatImageView itemChangeConstellationCloseBtn) {
    this.rootView = rootView;
    this.constellationRv = constellationRv;
    this.itemChangeConstellationCloseBtn = itemChangeConstellationCloseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConstellationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConstellationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true the view is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_constellation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConstellationTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constellation_rv;
      RecyclerView constellationRv = ViewBindings.findChildViewById(rootView, id);
      if (constellationRv == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so if this button is missing the error names the
      // close button rather than the list found just before.
      id = R.id.item_change_constellation_close_btn;
      AppCompatImageView itemChangeConstellationCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeConstellationCloseBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new LayoutConstellationTypeBinding((ConstraintLayout) rootView, constellationRv,
          itemChangeConstellationCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
