/*
 * Binds activity_msn_radar, a layout whose only looked-up child is a back button. bind finds
 * btn_back, and the root itself fills both rootView and radarRoot. inflate inflates the layout and
 * delegates to bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_msn_radar.
 */
public final class ActivityMsnRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Same object as rootView; bind passes the root twice rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout radarRoot;

  private ActivityMsnRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack,
      @NonNull ConstraintLayout radarRoot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.radarRoot = radarRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsnRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsnRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params only. Attaching depends on attachToParent, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_msn_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsnRadarBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, btn_back is the only ID this check can report as missing.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for both casts to succeed.
      return new ActivityMsnRadarBinding((ConstraintLayout) rootView, btnBack, (ConstraintLayout)
          rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
