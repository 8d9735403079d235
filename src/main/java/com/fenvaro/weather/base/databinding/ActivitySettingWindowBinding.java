/*
 * Holds typed references to the views of activity_setting_window: a plain View with ID
 * setting_outside, four image views for setting radio button backgrounds and a title text view.
 * bind looks up the six children in declaration order and builds the binding only when all exist;
 * otherwise it throws with the first missing ID. The inflate overloads inflate the layout and
 * delegate to bind. The root is kept only as rootView.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_setting_window.
 */
public final class ActivitySettingWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class may carry this ID.
   */
  @NonNull
  public final View settingOutside;

  /**
   * The four background fields differ only by the ID suffix 1 to 4, and each is a separate
   * required lookup.
   */
  @NonNull
  public final AppCompatImageView settingRadioButton1Bg;

  @NonNull
  public final AppCompatImageView settingRadioButton2Bg;

  @NonNull
  public final AppCompatImageView settingRadioButton3Bg;

  @NonNull
  public final AppCompatImageView settingRadioButton4Bg;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivitySettingWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View settingOutside,
      @NonNull AppCompatImageView settingRadioButton1Bg,
      @NonNull AppCompatImageView settingRadioButton2Bg,
      @NonNull AppCompatImageView settingRadioButton3Bg,
      @NonNull AppCompatImageView settingRadioButton4Bg,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.settingOutside = settingOutside;
    this.settingRadioButton1Bg = settingRadioButton1Bg;
    this.settingRadioButton2Bg = settingRadioButton2Bg;
    this.settingRadioButton3Bg = settingRadioButton3Bg;
    this.settingRadioButton4Bg = settingRadioButton4Bg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives the root a given parent's layout params without adding it.
    // addView below attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If setting_radio_button3_bg is missing, setting_outside
    // and the first two backgrounds were found, the message names setting_radio_button3_bg, and
    // button4 and tv_title are never checked.
    missingId: {
      id = R.id.setting_outside;
      View settingOutside = ViewBindings.findChildViewById(rootView, id);
      if (settingOutside == null) {
        break missingId;
      }

      id = R.id.setting_radio_button1_bg;
      AppCompatImageView settingRadioButton1Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton1Bg == null) {
        break missingId;
      }

      id = R.id.setting_radio_button2_bg;
      AppCompatImageView settingRadioButton2Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton2Bg == null) {
        break missingId;
      }

      id = R.id.setting_radio_button3_bg;
      AppCompatImageView settingRadioButton3Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton3Bg == null) {
        break missingId;
      }

      id = R.id.setting_radio_button4_bg;
      AppCompatImageView settingRadioButton4Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton4Bg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all six lookups returned non-null; the cast needs a ConstraintLayout
      // root.
      return new ActivitySettingWindowBinding((ConstraintLayout) rootView, settingOutside,
          settingRadioButton1Bg, settingRadioButton2Bg, settingRadioButton3Bg, settingRadioButton4Bg,
          tvTitle);
    }
    // The break leaves id on the missing view, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
