/*
 * Binds the views of the activity_background_alpha_base layout to typed fields. inflate builds the
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order and
 * throws with the resource name of the first one it cannot find. The title bar arrives as its own
 * LayoutPagerTitleBaseBinding rather than as a plain view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

/**
 * Binding for activity_background_alpha_base.
 */
public final class ActivityBackgroundAlphaBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleSeekBar backgroundAlphaSeek;

  @NonNull
  public final AppCompatTextView backgroundAlphaValue;

  /**
   * This is a nested binding, not a view: the title layout's own views are its fields, and
   * titleView.getRoot() gives the title view itself.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final View viewScrollShadowBackground;

  @NonNull
  public final View viewShadowBackground;

  private ActivityBackgroundAlphaBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleSeekBar backgroundAlphaSeek,
      @NonNull AppCompatTextView backgroundAlphaValue,
      @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull View viewScrollShadowBackground,
      @NonNull View viewShadowBackground) {
    this.rootView = rootView;
    this.backgroundAlphaSeek = backgroundAlphaSeek;
    this.backgroundAlphaValue = backgroundAlphaValue;
    this.titleView = titleView;
    this.viewScrollShadowBackground = viewScrollShadowBackground;
    this.viewShadowBackground = viewShadowBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundAlphaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundAlphaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false in every case, so the call returns the
    // layout's root and not the parent; a non-null parent still lends its layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_background_alpha_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundAlphaBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a null result breaks out with id naming that
    // view. If background_alpha_seek is found but background_alpha_value is not, the exception
    // names background_alpha_value and the later ids are never searched.
    missingId: {
      id = R.id.background_alpha_seek;
      BubbleSeekBar backgroundAlphaSeek = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaSeek == null) {
        break missingId;
      }

      id = R.id.background_alpha_value;
      AppCompatTextView backgroundAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaValue == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.view_scroll_shadow_background;
      View viewScrollShadowBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollShadowBackground == null) {
        break missingId;
      }

      id = R.id.view_shadow_background;
      View viewShadowBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewShadowBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBackgroundAlphaBaseBinding((ConstraintLayout) rootView,
          backgroundAlphaSeek, backgroundAlphaValue, binding_titleView, viewScrollShadowBackground,
          viewShadowBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
