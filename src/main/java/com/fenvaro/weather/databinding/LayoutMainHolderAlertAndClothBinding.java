/*
 * Binds the layout_main_holder_alert_and_cloth layout, whose root must be a ConstraintLayout
 * containing one required ComprehensiveTipsViewLocal under R.id.comprehensiveTipsView. inflate and
 * bind both produce the binding, and bind throws when that view is absent.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.view.ComprehensiveTipsViewLocal;

public final class LayoutMainHolderAlertAndClothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComprehensiveTipsViewLocal comprehensiveTipsView;

  private LayoutMainHolderAlertAndClothBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComprehensiveTipsViewLocal comprehensiveTipsView) {
    this.rootView = rootView;
    this.comprehensiveTipsView = comprehensiveTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderAlertAndClothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderAlertAndClothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_holder_alert_and_cloth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderAlertAndClothBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comprehensiveTipsView;
      ComprehensiveTipsViewLocal comprehensiveTipsView = (ComprehensiveTipsViewLocal) ViewBindings.findChildViewById(rootView, R.id.comprehensiveTipsView);
      // This single check leaves the labelled block with an explicit break; id is then
      // R.id.comprehensiveTipsView, which the error path below names.
      if (comprehensiveTipsView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after the child is found, so a root of
      // another class fails here with ClassCastException.
      return new LayoutMainHolderAlertAndClothBinding((ConstraintLayout) rootView, comprehensiveTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
