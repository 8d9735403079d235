/*
 * Gives typed access to the views of the base_layout_main_holder_uv_index layout, whose root is a
 * LinearLayout. Callers either call inflate, which inflates that layout and passes the new root to
 * bind, or call bind on a root they already have. bind looks up every required id beneath the root
 * in a fixed order. It returns a fully populated instance only when all of them are found, and
 * otherwise throws an exception naming the first id it could not find. The title area is exposed
 * as a nested BaseLayoutMainHolderTitleBinding rather than as a raw view, and every field is
 * final, so a binding does not change after bind returns.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.UvIndexLineView;
import com.fenvaro.weather.view.widget.view.UvLevelLineView;

public final class BaseLayoutMainHolderUvIndexBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot; holderUvIndex refers
   * to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeText holderUvDescTv;

  @NonNull
  public final LinearLayout holderUvIndex;

  @NonNull
  public final AppCompatTextView holderUvIndexTv;

  @NonNull
  public final UvIndexLineView holderUvLevelView;

  @NonNull
  public final AppCompatImageView ivUltravioletLevel;

  @NonNull
  public final UvLevelLineView levelLineView;

  /**
   * Nested binding built in bind from the view with id titleView, giving typed access to the views
   * inside the title layout.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  @NonNull
  public final AppCompatTextView tvUltravioletLevelText;

  @NonNull
  public final AppCompatTextView tvUltravioletTitle1;

  @NonNull
  public final ConstraintLayout uvIndexStyle1;

  @NonNull
  public final ConstraintLayout uvIndexStyle2;

  @NonNull
  public final LinearLayout viewUltravioletTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling here.
   */
  private BaseLayoutMainHolderUvIndexBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeText holderUvDescTv, @NonNull LinearLayout holderUvIndex,
      @NonNull AppCompatTextView holderUvIndexTv, @NonNull UvIndexLineView holderUvLevelView,
      @NonNull AppCompatImageView ivUltravioletLevel, @NonNull UvLevelLineView levelLineView,
      @NonNull BaseLayoutMainHolderTitleBinding titleView,
      @NonNull AppCompatTextView tvUltravioletLevelText,
      @NonNull AppCompatTextView tvUltravioletTitle1, @NonNull ConstraintLayout uvIndexStyle1,
      @NonNull ConstraintLayout uvIndexStyle2, @NonNull LinearLayout viewUltravioletTitle) {
    this.rootView = rootView;
    this.holderUvDescTv = holderUvDescTv;
    this.holderUvIndex = holderUvIndex;
    this.holderUvIndexTv = holderUvIndexTv;
    this.holderUvLevelView = holderUvLevelView;
    this.ivUltravioletLevel = ivUltravioletLevel;
    this.levelLineView = levelLineView;
    this.titleView = titleView;
    this.tvUltravioletLevelText = tvUltravioletLevelText;
    this.tvUltravioletTitle1 = tvUltravioletTitle1;
    this.uvIndexStyle1 = uvIndexStyle1;
    this.uvIndexStyle2 = uvIndexStyle2;
    this.viewUltravioletTitle = viewUltravioletTitle;
  }

  /**
   * Returns the root typed as LinearLayout, so callers can use LinearLayout members on it without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderUvIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that the root's layout params are built for it;
   * attachment is forced off and done by the explicit addView below, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static BaseLayoutMainHolderUvIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_main_holder_uv_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is looked up with ViewBindings.findChildViewById, which searches beneath rootView. The
   * order of the checks decides which id is reported when several are missing: if
   * holder_uv_index_tv and levelLineView are both absent, only holder_uv_index_tv is named.
   */
  @NonNull
  public static BaseLayoutMainHolderUvIndexBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.holder_uv_desc_tv;
      // If a view with this id exists but is of another class, the cast throws a
      // ClassCastException instead of the missing-view error.
      MarqueeText holderUvDescTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (holderUvDescTv == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup, so this reference can never be missing;
      // it fails only if the root is not a LinearLayout.
      LinearLayout holderUvIndex = (LinearLayout) rootView;

      id = R.id.holder_uv_index_tv;
      AppCompatTextView holderUvIndexTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (holderUvIndexTv == null) {
        break missingId;
      }

      id = R.id.holder_uv_level_view;
      UvIndexLineView holderUvLevelView = (UvIndexLineView) ViewBindings.findChildViewById(rootView, id);
      if (holderUvLevelView == null) {
        break missingId;
      }

      id = R.id.iv_ultraviolet_level;
      AppCompatImageView ivUltravioletLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUltravioletLevel == null) {
        break missingId;
      }

      id = R.id.levelLineView;
      UvLevelLineView levelLineView = (UvLevelLineView) ViewBindings.findChildViewById(rootView, id);
      if (levelLineView == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Fetched as a plain View because only its subtree matters here; the next step builds the
      // title binding from it.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      id = R.id.tv_ultraviolet_level_text;
      AppCompatTextView tvUltravioletLevelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUltravioletLevelText == null) {
        break missingId;
      }

      id = R.id.tv_ultraviolet_title_1;
      AppCompatTextView tvUltravioletTitle1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUltravioletTitle1 == null) {
        break missingId;
      }

      id = R.id.uv_index_style_1;
      ConstraintLayout uvIndexStyle1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexStyle1 == null) {
        break missingId;
      }

      id = R.id.uv_index_style_2;
      ConstraintLayout uvIndexStyle2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexStyle2 == null) {
        break missingId;
      }

      id = R.id.view_ultraviolet_title;
      LinearLayout viewUltravioletTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewUltravioletTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so no constructor argument is null;
      // rootView is cast again to fill the private root field.
      return new BaseLayoutMainHolderUvIndexBinding((LinearLayout) rootView, holderUvDescTv,
          holderUvIndex, holderUvIndexTv, holderUvLevelView, ivUltravioletLevel, levelLineView,
          binding_titleView, tvUltravioletLevelText, tvUltravioletTitle1, uvIndexStyle1,
          uvIndexStyle2, viewUltravioletTitle);
    }
    // id still holds the lookup that failed; getResourceName turns it into a full name of the form
    // package:id/entry, for example ending in id/tv_ultraviolet_title_1 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
