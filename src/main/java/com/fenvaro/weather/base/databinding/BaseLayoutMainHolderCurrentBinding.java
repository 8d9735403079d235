/*
 * Wraps the views of the `base_layout_main_holder_current` layout in one object that exposes each
 * required child as a final field. `inflate` builds the tree and calls `bind`. `bind` looks up the
 * required children one by one in a fixed order and stops at the first one that is absent. Only
 * when every lookup succeeds does it call the private constructor, which just stores the
 * references. The root `LinearLayout` appears both as the private root and as `holderCurrent`. The
 * title child is wrapped in a nested `BaseLayoutMainHolderTitleBinding`, whose fields are reached
 * through `titleView`.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.view.SunMoonView;

/**
 * Instances exist only through `bind` or `inflate`, so each field has been checked non-null before
 * any caller sees it.
 */
public final class BaseLayoutMainHolderCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonBuyPlatinum;

  @NonNull
  public final LinearLayout currentContent;

  @NonNull
  public final LinearLayout currentContentGrid;

  @NonNull
  public final LinearLayout currentContentGridOne;

  @NonNull
  public final LinearLayout currentContentGridTwo;

  @NonNull
  public final TableLayout currentContentTable;

  @NonNull
  public final TableRow feelLikeView;

  /**
   * Same object as `rootView`; `bind` casts the root instead of searching for a child with this
   * ID.
   */
  @NonNull
  public final LinearLayout holderCurrent;

  @NonNull
  public final MarqueeText holderPrecipitationProbTitleTv;

  @NonNull
  public final ImageView ivMoonPhase;

  @NonNull
  public final AppCompatImageView moonPhaseIv;

  @NonNull
  public final AppCompatTextView moonPhaseTitle;

  @NonNull
  public final TableRow moonPhaseView;

  @NonNull
  public final TableRow precipitationView;

  @NonNull
  public final SunMoonView sunMoonView;

  @NonNull
  public final MarqueeText titleUvLevel;

  /**
   * A nested binding, not a view. Reach the title view itself through its own `getRoot`.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  @NonNull
  public final MarqueeText tvFeelLikeValue;

  @NonNull
  public final MarqueeText tvMoonPhase;

  @NonNull
  public final MarqueeText tvPrecipitationValue;

  @NonNull
  public final MarqueeText tvTempValue;

  @NonNull
  public final MarqueeText tvUvLevel;

  @NonNull
  public final MarqueeText tvVisibilityValue;

  @NonNull
  public final MarqueeText tvWindValue;

  @NonNull
  public final TableRow uvIndexView;

  @NonNull
  public final TableRow visibilityView;

  @NonNull
  public final TableRow windView;

  /**
   * Performs no checks of its own. It relies on `bind` having verified every argument, and the
   * argument order must match the call in `bind` exactly.
   */
  private BaseLayoutMainHolderCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonBuyPlatinum, @NonNull LinearLayout currentContent,
      @NonNull LinearLayout currentContentGrid, @NonNull LinearLayout currentContentGridOne,
      @NonNull LinearLayout currentContentGridTwo, @NonNull TableLayout currentContentTable,
      @NonNull TableRow feelLikeView, @NonNull LinearLayout holderCurrent,
      @NonNull MarqueeText holderPrecipitationProbTitleTv, @NonNull ImageView ivMoonPhase,
      @NonNull AppCompatImageView moonPhaseIv, @NonNull AppCompatTextView moonPhaseTitle,
      @NonNull TableRow moonPhaseView, @NonNull TableRow precipitationView,
      @NonNull SunMoonView sunMoonView, @NonNull MarqueeText titleUvLevel,
      @NonNull BaseLayoutMainHolderTitleBinding titleView, @NonNull MarqueeText tvFeelLikeValue,
      @NonNull MarqueeText tvMoonPhase, @NonNull MarqueeText tvPrecipitationValue,
      @NonNull MarqueeText tvTempValue, @NonNull MarqueeText tvUvLevel,
      @NonNull MarqueeText tvVisibilityValue, @NonNull MarqueeText tvWindValue,
      @NonNull TableRow uvIndexView, @NonNull TableRow visibilityView, @NonNull TableRow windView) {
    this.rootView = rootView;
    this.buttonBuyPlatinum = buttonBuyPlatinum;
    this.currentContent = currentContent;
    this.currentContentGrid = currentContentGrid;
    this.currentContentGridOne = currentContentGridOne;
    this.currentContentGridTwo = currentContentGridTwo;
    this.currentContentTable = currentContentTable;
    this.feelLikeView = feelLikeView;
    this.holderCurrent = holderCurrent;
    this.holderPrecipitationProbTitleTv = holderPrecipitationProbTitleTv;
    this.ivMoonPhase = ivMoonPhase;
    this.moonPhaseIv = moonPhaseIv;
    this.moonPhaseTitle = moonPhaseTitle;
    this.moonPhaseView = moonPhaseView;
    this.precipitationView = precipitationView;
    this.sunMoonView = sunMoonView;
    this.titleUvLevel = titleUvLevel;
    this.titleView = titleView;
    this.tvFeelLikeValue = tvFeelLikeValue;
    this.tvMoonPhase = tvMoonPhase;
    this.tvPrecipitationValue = tvPrecipitationValue;
    this.tvTempValue = tvTempValue;
    this.tvUvLevel = tvUvLevel;
    this.tvVisibilityValue = tvVisibilityValue;
    this.tvWindValue = tvWindValue;
    this.uvIndexView = uvIndexView;
    this.visibilityView = visibilityView;
    this.windView = windView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the `LinearLayout` given to `bind`, the same reference as `holderCurrent`.
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to resolve the root's layout attributes
    // against. Use the three-argument form when the view is going into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so that the attach step
    // below and the binding creation stay under this method's control.
    View root = inflater.inflate(R.layout.base_layout_main_holder_current, parent, false);
    if (attachToParent) {
      // A null parent combined with `attachToParent` true throws here.
      parent.addView(root);
    }
    // `bind` throws if any required ID is absent, so this either returns a complete binding or
    // nothing at all.
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderCurrentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The labelled block is the only route to the throw. Each failed lookup breaks out with `id`
    // left at that lookup's ID. For example, if `tv_uv_level` and `wind_view` are both missing,
    // the break happens at `tv_uv_level` because it is checked earlier. The message then names
    // only that ID, and `wind_view` is never examined.
    missingId: {
      // The lookups run in the order of the fields. A missing view near the end is reported only
      // after every earlier one has been found.
      id = R.id.button_buy_platinum;
      ConstraintLayout buttonBuyPlatinum = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyPlatinum == null) {
        break missingId;
      }

      id = R.id.current_content;
      LinearLayout currentContent = ViewBindings.findChildViewById(rootView, id);
      if (currentContent == null) {
        break missingId;
      }

      id = R.id.current_content_grid;
      LinearLayout currentContentGrid = ViewBindings.findChildViewById(rootView, id);
      if (currentContentGrid == null) {
        break missingId;
      }

      id = R.id.current_content_grid_one;
      LinearLayout currentContentGridOne = ViewBindings.findChildViewById(rootView, id);
      if (currentContentGridOne == null) {
        break missingId;
      }

      id = R.id.current_content_grid_two;
      LinearLayout currentContentGridTwo = ViewBindings.findChildViewById(rootView, id);
      if (currentContentGridTwo == null) {
        break missingId;
      }

      id = R.id.current_content_table;
      TableLayout currentContentTable = ViewBindings.findChildViewById(rootView, id);
      if (currentContentTable == null) {
        break missingId;
      }

      id = R.id.feel_like_view;
      TableRow feelLikeView = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeView == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root of the wrong type therefore throws
      // `ClassCastException` only after the seven lookups above have all succeeded.
      LinearLayout holderCurrent = (LinearLayout) rootView;

      id = R.id.holder_precipitation_prob_title_tv;
      MarqueeText holderPrecipitationProbTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (holderPrecipitationProbTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_moon_phase;
      ImageView ivMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (ivMoonPhase == null) {
        break missingId;
      }

      id = R.id.moon_phase_iv;
      AppCompatImageView moonPhaseIv = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseIv == null) {
        break missingId;
      }

      id = R.id.moon_phase_title;
      AppCompatTextView moonPhaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseTitle == null) {
        break missingId;
      }

      id = R.id.moon_phase_view;
      TableRow moonPhaseView = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseView == null) {
        break missingId;
      }

      id = R.id.precipitation_view;
      TableRow precipitationView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationView == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      SunMoonView sunMoonView = ViewBindings.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      id = R.id.title_uv_level;
      MarqueeText titleUvLevel = ViewBindings.findChildViewById(rootView, id);
      if (titleUvLevel == null) {
        break missingId;
      }

      // This layout uses the ID `R.id.titleView` for the title child. Changing the ID in the XML
      // would make this lookup fail with the missing-view exception.
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. Any exception it raises
      // therefore takes precedence over a child that is missing further down this list.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // Looked up under `R.id.tvFeelLikeValue`, which is spelled differently from the snake_case
      // IDs around it; the Java name must match the XML ID exactly.
      id = R.id.tvFeelLikeValue;
      MarqueeText tvFeelLikeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelLikeValue == null) {
        break missingId;
      }

      id = R.id.tv_moon_phase;
      MarqueeText tvMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonPhase == null) {
        break missingId;
      }

      id = R.id.tv_precipitation_value;
      MarqueeText tvPrecipitationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipitationValue == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      MarqueeText tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      id = R.id.tv_uv_level;
      MarqueeText tvUvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUvLevel == null) {
        break missingId;
      }

      id = R.id.tv_visibility_value;
      MarqueeText tvVisibilityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityValue == null) {
        break missingId;
      }

      id = R.id.tv_wind_value;
      MarqueeText tvWindValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindValue == null) {
        break missingId;
      }

      id = R.id.uv_index_view;
      TableRow uvIndexView = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexView == null) {
        break missingId;
      }

      id = R.id.visibility_view;
      TableRow visibilityView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityView == null) {
        break missingId;
      }

      // The last check. Reaching the `return` means every lookup above returned a non-null view.
      id = R.id.wind_view;
      TableRow windView = ViewBindings.findChildViewById(rootView, id);
      if (windView == null) {
        break missingId;
      }

      // The root is cast again here for the private root field; it is the same object already
      // stored as `holderCurrent`.
      return new BaseLayoutMainHolderCurrentBinding((LinearLayout) rootView, buttonBuyPlatinum,
          currentContent, currentContentGrid, currentContentGridOne, currentContentGridTwo,
          currentContentTable, feelLikeView, holderCurrent, holderPrecipitationProbTitleTv,
          ivMoonPhase, moonPhaseIv, moonPhaseTitle, moonPhaseView, precipitationView, sunMoonView,
          titleUvLevel, binding_titleView, tvFeelLikeValue, tvMoonPhase, tvPrecipitationValue,
          tvTempValue, tvUvLevel, tvVisibilityValue, tvWindValue, uvIndexView, visibilityView,
          windView);
    }
    // Reached only through a `break`. `getResourceName` returns text of the form
    // `package:id/entry` for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a `NullPointerException` whose message contains the readable ID.
    // Callers catching a narrower exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
