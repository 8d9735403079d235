/*
 * Wraps the inflated always-ready layout in a typed holder that exposes its views as final fields.
 * These are four card containers, five titles, a banner frame, an included title bar, a scroll
 * container and per-item groups for rain, sleet, snow, coat, sunscreen and umbrella. The inflate
 * overloads build the view tree and hand it to bind. bind looks up each child by id in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. Every field is assigned once, in the private constructor.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

/**
 * Instances come only from bind through the private constructor, so holding one means each
 * referenced view existed in the tree when bind ran.
 */
public final class ActivityAlwaysReadyBaseBinding implements ViewBinding {
  /**
   * Returned through getRoot. It is the same LinearLayout as activityRoot, because bind uses the
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  /**
   * The four cards are looked up in alphabetical id order (four, one, three, two), not numeric
   * order. This matters for which id a failure reports.
   */
  @NonNull
  public final LinearLayout cardViewFour;

  @NonNull
  public final LinearLayout cardViewOne;

  @NonNull
  public final LinearLayout cardViewThree;

  @NonNull
  public final LinearLayout cardViewTwo;

  /**
   * Rain, sleet, snow, coat, sunscreen and umbrella each have a checkbox, a RelativeLayout check
   * view and a check text view. Every one of these ids is required by bind, so a group cannot be
   * partly removed from the layout.
   */
  @NonNull
  public final AppCompatCheckBox coatCheckBox;

  @NonNull
  public final RelativeLayout coatCheckView;

  /**
   * Only coat, sunscreen and umbrella carry an icon, a BubbleSeekBar and current-progress, lower,
   * higher and ready text views. Rain, sleet and snow have just their check views.
   */
  @NonNull
  public final AppCompatImageView ivCoatIcon;

  @NonNull
  public final AppCompatImageView ivSunscreenIcon;

  @NonNull
  public final AppCompatImageView ivUmbrellaIcon;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final AppCompatCheckBox rainCheckBox;

  @NonNull
  public final RelativeLayout rainCheckView;

  /**
   * The cast in bind requires the layout to declare BubbleSeekBar, or a subclass, at
   * seek_bar_coat, seek_bar_sunscreen and seek_bar_umbrella.
   */
  @NonNull
  public final BubbleSeekBar seekBarCoat;

  @NonNull
  public final BubbleSeekBar seekBarSunscreen;

  @NonNull
  public final BubbleSeekBar seekBarUmbrella;

  @NonNull
  public final AppCompatCheckBox sleetCheckBox;

  @NonNull
  public final RelativeLayout sleetCheckView;

  @NonNull
  public final AppCompatCheckBox snowCheckBox;

  @NonNull
  public final RelativeLayout snowCheckView;

  @NonNull
  public final AppCompatCheckBox sunscreenCheckBox;

  @NonNull
  public final RelativeLayout sunscreenCheckView;

  /**
   * Titles are named by word, so their alphabetical lookup order (five, four, one, three, two)
   * differs from their numeric order.
   */
  @NonNull
  public final AppCompatTextView titleFive;

  @NonNull
  public final AppCompatTextView titleFour;

  @NonNull
  public final AppCompatTextView titleOne;

  @NonNull
  public final AppCompatTextView titleThree;

  @NonNull
  public final AppCompatTextView titleTwo;

  /**
   * Holds the nested binding of the included title layout rather than a raw view. bind builds it
   * from the view found at title_view.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final AppCompatTextView tvAlwaysReady;

  @NonNull
  public final AppCompatTextView tvCoatCheck;

  @NonNull
  public final AppCompatTextView tvCoatCurrentProgress;

  @NonNull
  public final AppCompatTextView tvCoatHigher;

  @NonNull
  public final AppCompatTextView tvCoatLower;

  @NonNull
  public final AppCompatTextView tvCoatReady;

  @NonNull
  public final AppCompatTextView tvRainCheck;

  @NonNull
  public final AppCompatTextView tvSleetCheck;

  @NonNull
  public final AppCompatTextView tvSnowCheck;

  @NonNull
  public final AppCompatTextView tvSunscreenCheck;

  @NonNull
  public final AppCompatTextView tvSunscreenCurrentProgress;

  @NonNull
  public final AppCompatTextView tvSunscreenHigher;

  @NonNull
  public final AppCompatTextView tvSunscreenLower;

  @NonNull
  public final AppCompatTextView tvSunscreenReady;

  @NonNull
  public final AppCompatTextView tvUmbrellaCheck;

  @NonNull
  public final AppCompatTextView tvUmbrellaCurrentProgress;

  @NonNull
  public final AppCompatTextView tvUmbrellaHigher;

  @NonNull
  public final AppCompatTextView tvUmbrellaLower;

  @NonNull
  public final AppCompatTextView tvUmbrellaReady;

  @NonNull
  public final AppCompatCheckBox umbrellaCheckBox;

  @NonNull
  public final RelativeLayout umbrellaCheckView;

  @NonNull
  public final AppCompatImageView uvIndexInfo;

  /**
   * Views placed inside this scroll container are still resolved from the root by id search, so
   * their depth in the tree does not change how bind finds them.
   */
  @NonNull
  public final NestedScrollView viewMainContent;

  /**
   * Parameters are positional, and long runs share one type, such as the many AppCompatTextView
   * fields. The call in bind must list them in exactly this order, or a swap compiles and binds
   * the wrong view to a field.
   */
  private ActivityAlwaysReadyBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull LinearLayout cardViewFour,
      @NonNull LinearLayout cardViewOne, @NonNull LinearLayout cardViewThree,
      @NonNull LinearLayout cardViewTwo, @NonNull AppCompatCheckBox coatCheckBox,
      @NonNull RelativeLayout coatCheckView, @NonNull AppCompatImageView ivCoatIcon,
      @NonNull AppCompatImageView ivSunscreenIcon, @NonNull AppCompatImageView ivUmbrellaIcon,
      @NonNull FrameLayout layoutBanner, @NonNull AppCompatCheckBox rainCheckBox,
      @NonNull RelativeLayout rainCheckView, @NonNull BubbleSeekBar seekBarCoat,
      @NonNull BubbleSeekBar seekBarSunscreen, @NonNull BubbleSeekBar seekBarUmbrella,
      @NonNull AppCompatCheckBox sleetCheckBox, @NonNull RelativeLayout sleetCheckView,
      @NonNull AppCompatCheckBox snowCheckBox, @NonNull RelativeLayout snowCheckView,
      @NonNull AppCompatCheckBox sunscreenCheckBox, @NonNull RelativeLayout sunscreenCheckView,
      @NonNull AppCompatTextView titleFive, @NonNull AppCompatTextView titleFour,
      @NonNull AppCompatTextView titleOne, @NonNull AppCompatTextView titleThree,
      @NonNull AppCompatTextView titleTwo, @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull AppCompatTextView tvAlwaysReady, @NonNull AppCompatTextView tvCoatCheck,
      @NonNull AppCompatTextView tvCoatCurrentProgress, @NonNull AppCompatTextView tvCoatHigher,
      @NonNull AppCompatTextView tvCoatLower, @NonNull AppCompatTextView tvCoatReady,
      @NonNull AppCompatTextView tvRainCheck, @NonNull AppCompatTextView tvSleetCheck,
      @NonNull AppCompatTextView tvSnowCheck, @NonNull AppCompatTextView tvSunscreenCheck,
      @NonNull AppCompatTextView tvSunscreenCurrentProgress,
      @NonNull AppCompatTextView tvSunscreenHigher, @NonNull AppCompatTextView tvSunscreenLower,
      @NonNull AppCompatTextView tvSunscreenReady, @NonNull AppCompatTextView tvUmbrellaCheck,
      @NonNull AppCompatTextView tvUmbrellaCurrentProgress,
      @NonNull AppCompatTextView tvUmbrellaHigher, @NonNull AppCompatTextView tvUmbrellaLower,
      @NonNull AppCompatTextView tvUmbrellaReady, @NonNull AppCompatCheckBox umbrellaCheckBox,
      @NonNull RelativeLayout umbrellaCheckView, @NonNull AppCompatImageView uvIndexInfo,
      @NonNull NestedScrollView viewMainContent) {
    // Plain assignments with no checks. The non-null guarantee comes from the lookups in bind, not
    // from here.
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.cardViewFour = cardViewFour;
    this.cardViewOne = cardViewOne;
    this.cardViewThree = cardViewThree;
    this.cardViewTwo = cardViewTwo;
    this.coatCheckBox = coatCheckBox;
    this.coatCheckView = coatCheckView;
    this.ivCoatIcon = ivCoatIcon;
    this.ivSunscreenIcon = ivSunscreenIcon;
    this.ivUmbrellaIcon = ivUmbrellaIcon;
    this.layoutBanner = layoutBanner;
    this.rainCheckBox = rainCheckBox;
    this.rainCheckView = rainCheckView;
    this.seekBarCoat = seekBarCoat;
    this.seekBarSunscreen = seekBarSunscreen;
    this.seekBarUmbrella = seekBarUmbrella;
    this.sleetCheckBox = sleetCheckBox;
    this.sleetCheckView = sleetCheckView;
    this.snowCheckBox = snowCheckBox;
    this.snowCheckView = snowCheckView;
    this.sunscreenCheckBox = sunscreenCheckBox;
    this.sunscreenCheckView = sunscreenCheckView;
    this.titleFive = titleFive;
    this.titleFour = titleFour;
    this.titleOne = titleOne;
    this.titleThree = titleThree;
    this.titleTwo = titleTwo;
    this.titleView = titleView;
    this.tvAlwaysReady = tvAlwaysReady;
    this.tvCoatCheck = tvCoatCheck;
    this.tvCoatCurrentProgress = tvCoatCurrentProgress;
    this.tvCoatHigher = tvCoatHigher;
    this.tvCoatLower = tvCoatLower;
    this.tvCoatReady = tvCoatReady;
    this.tvRainCheck = tvRainCheck;
    this.tvSleetCheck = tvSleetCheck;
    this.tvSnowCheck = tvSnowCheck;
    this.tvSunscreenCheck = tvSunscreenCheck;
    this.tvSunscreenCurrentProgress = tvSunscreenCurrentProgress;
    this.tvSunscreenHigher = tvSunscreenHigher;
    this.tvSunscreenLower = tvSunscreenLower;
    this.tvSunscreenReady = tvSunscreenReady;
    this.tvUmbrellaCheck = tvUmbrellaCheck;
    this.tvUmbrellaCurrentProgress = tvUmbrellaCurrentProgress;
    this.tvUmbrellaHigher = tvUmbrellaHigher;
    this.tvUmbrellaLower = tvUmbrellaLower;
    this.tvUmbrellaReady = tvUmbrellaReady;
    this.umbrellaCheckBox = umbrellaCheckBox;
    this.umbrellaCheckView = umbrellaCheckView;
    this.uvIndexInfo = uvIndexInfo;
    this.viewMainContent = viewMainContent;
  }

  /**
   * Returns the same object as activityRoot. An activity can hand this view to setContentView.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlwaysReadyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment: the result has no layout params from a
    // container, and the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlwaysReadyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. bind needs that root, which is why attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_always_ready_base, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout carrying the required child ids, whether it came
   * from inflate or elsewhere. It does no inflating itself.
   */
  @NonNull
  public static ActivityAlwaysReadyBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any id lookup runs.
      LinearLayout activityRoot = (LinearLayout) rootView;

      // Each step stores the id before looking it up, so at any break id names the view that was
      // missing. Swapping the two lines would report the previous id instead.
      id = R.id.card_view_four;
      LinearLayout cardViewFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewFour == null) {
        break missingId;
      }

      id = R.id.card_view_one;
      LinearLayout cardViewOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewOne == null) {
        break missingId;
      }

      id = R.id.card_view_three;
      LinearLayout cardViewThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewThree == null) {
        break missingId;
      }

      id = R.id.card_view_two;
      LinearLayout cardViewTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewTwo == null) {
        break missingId;
      }

      id = R.id.coat_check_box;
      // Each cast assumes the layout declares this widget type at the id. A different widget there
      // throws ClassCastException, which escapes instead of the missing-view error below.
      AppCompatCheckBox coatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (coatCheckBox == null) {
        break missingId;
      }

      id = R.id.coat_check_view;
      RelativeLayout coatCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (coatCheckView == null) {
        break missingId;
      }

      id = R.id.iv_coat_icon;
      AppCompatImageView ivCoatIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoatIcon == null) {
        break missingId;
      }

      id = R.id.iv_sunscreen_icon;
      AppCompatImageView ivSunscreenIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSunscreenIcon == null) {
        break missingId;
      }

      id = R.id.iv_umbrella_icon;
      AppCompatImageView ivUmbrellaIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUmbrellaIcon == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.rain_check_box;
      AppCompatCheckBox rainCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rainCheckBox == null) {
        break missingId;
      }

      id = R.id.rain_check_view;
      RelativeLayout rainCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rainCheckView == null) {
        break missingId;
      }

      id = R.id.seek_bar_coat;
      BubbleSeekBar seekBarCoat = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarCoat == null) {
        break missingId;
      }

      id = R.id.seek_bar_sunscreen;
      BubbleSeekBar seekBarSunscreen = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarSunscreen == null) {
        break missingId;
      }

      id = R.id.seek_bar_umbrella;
      BubbleSeekBar seekBarUmbrella = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarUmbrella == null) {
        break missingId;
      }

      id = R.id.sleet_check_box;
      AppCompatCheckBox sleetCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (sleetCheckBox == null) {
        break missingId;
      }

      id = R.id.sleet_check_view;
      RelativeLayout sleetCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sleetCheckView == null) {
        break missingId;
      }

      id = R.id.snow_check_box;
      AppCompatCheckBox snowCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (snowCheckBox == null) {
        break missingId;
      }

      id = R.id.snow_check_view;
      RelativeLayout snowCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (snowCheckView == null) {
        break missingId;
      }

      id = R.id.sunscreen_check_box;
      AppCompatCheckBox sunscreenCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (sunscreenCheckBox == null) {
        break missingId;
      }

      id = R.id.sunscreen_check_view;
      RelativeLayout sunscreenCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sunscreenCheckView == null) {
        break missingId;
      }

      id = R.id.title_five;
      AppCompatTextView titleFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFive == null) {
        break missingId;
      }

      id = R.id.title_four;
      AppCompatTextView titleFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      id = R.id.title_one;
      AppCompatTextView titleOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_three;
      AppCompatTextView titleThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = R.id.title_two;
      AppCompatTextView titleTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Fetched as a plain View, because the included layout's own binding decides its type.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception raised by the nested bind surfaces before
      // any later missing id here is checked.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Lookups continue in alphabetical id order. If tv_coat_lower and umbrella_check_box are
      // both missing, the error names tv_coat_lower, since it is reached first.
      id = R.id.tv_always_ready;
      AppCompatTextView tvAlwaysReady = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlwaysReady == null) {
        break missingId;
      }

      id = R.id.tv_coat_check;
      AppCompatTextView tvCoatCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoatCheck == null) {
        break missingId;
      }

      id = R.id.tv_coat_current_progress;
      AppCompatTextView tvCoatCurrentProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoatCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_coat_higher;
      AppCompatTextView tvCoatHigher = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoatHigher == null) {
        break missingId;
      }

      id = R.id.tv_coat_lower;
      AppCompatTextView tvCoatLower = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoatLower == null) {
        break missingId;
      }

      id = R.id.tv_coat_ready;
      AppCompatTextView tvCoatReady = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoatReady == null) {
        break missingId;
      }

      id = R.id.tv_rain_check;
      AppCompatTextView tvRainCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRainCheck == null) {
        break missingId;
      }

      id = R.id.tv_sleet_check;
      AppCompatTextView tvSleetCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSleetCheck == null) {
        break missingId;
      }

      id = R.id.tv_snow_check;
      AppCompatTextView tvSnowCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSnowCheck == null) {
        break missingId;
      }

      id = R.id.tv_sunscreen_check;
      AppCompatTextView tvSunscreenCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSunscreenCheck == null) {
        break missingId;
      }

      id = R.id.tv_sunscreen_current_progress;
      AppCompatTextView tvSunscreenCurrentProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSunscreenCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_sunscreen_higher;
      AppCompatTextView tvSunscreenHigher = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSunscreenHigher == null) {
        break missingId;
      }

      id = R.id.tv_sunscreen_lower;
      AppCompatTextView tvSunscreenLower = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSunscreenLower == null) {
        break missingId;
      }

      id = R.id.tv_sunscreen_ready;
      AppCompatTextView tvSunscreenReady = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSunscreenReady == null) {
        break missingId;
      }

      id = R.id.tv_umbrella_check;
      AppCompatTextView tvUmbrellaCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUmbrellaCheck == null) {
        break missingId;
      }

      id = R.id.tv_umbrella_current_progress;
      AppCompatTextView tvUmbrellaCurrentProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUmbrellaCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_umbrella_higher;
      AppCompatTextView tvUmbrellaHigher = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUmbrellaHigher == null) {
        break missingId;
      }

      id = R.id.tv_umbrella_lower;
      AppCompatTextView tvUmbrellaLower = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUmbrellaLower == null) {
        break missingId;
      }

      id = R.id.tv_umbrella_ready;
      AppCompatTextView tvUmbrellaReady = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUmbrellaReady == null) {
        break missingId;
      }

      id = R.id.umbrella_check_box;
      AppCompatCheckBox umbrellaCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (umbrellaCheckBox == null) {
        break missingId;
      }

      id = R.id.umbrella_check_view;
      RelativeLayout umbrellaCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (umbrellaCheckView == null) {
        break missingId;
      }

      id = R.id.uv_index_info;
      AppCompatImageView uvIndexInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexInfo == null) {
        break missingId;
      }

      // The last lookup. Control reaches the constructor only when every id, this one included,
      // was found.
      id = R.id.view_main_content;
      NestedScrollView viewMainContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as activityRoot. The nested
      // binding goes in titleView's slot in place of the raw view.
      return new ActivityAlwaysReadyBaseBinding((LinearLayout) rootView, activityRoot, cardViewFour,
          cardViewOne, cardViewThree, cardViewTwo, coatCheckBox, coatCheckView, ivCoatIcon,
          ivSunscreenIcon, ivUmbrellaIcon, layoutBanner, rainCheckBox, rainCheckView, seekBarCoat,
          seekBarSunscreen, seekBarUmbrella, sleetCheckBox, sleetCheckView, snowCheckBox,
          snowCheckView, sunscreenCheckBox, sunscreenCheckView, titleFive, titleFour, titleOne,
          titleThree, titleTwo, binding_titleView, tvAlwaysReady, tvCoatCheck,
          tvCoatCurrentProgress, tvCoatHigher, tvCoatLower, tvCoatReady, tvRainCheck, tvSleetCheck,
          tvSnowCheck, tvSunscreenCheck, tvSunscreenCurrentProgress, tvSunscreenHigher,
          tvSunscreenLower, tvSunscreenReady, tvUmbrellaCheck, tvUmbrellaCurrentProgress,
          tvUmbrellaHigher, tvUmbrellaLower, tvUmbrellaReady, umbrellaCheckBox, umbrellaCheckView,
          uvIndexInfo, viewMainContent);
    }
    // Reached only through a break. getResourceName turns the numeric id held at that moment into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout and this class must stay in step: removing or renaming any id looked up above
    // makes every bind of this layout throw here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
