/*
 * Looks up every view the activity_datasource_switch layout needs and keeps them as final fields,
 * so callers reach widgets without repeated findViewById calls. Callers either inflate the layout
 * through one of the inflate methods, which end in bind, or pass an existing root straight to
 * bind. bind checks each id in a fixed order, stops at the first that is absent and throws with
 * that id's resource name. Only when every view is found does bind call the private constructor.
 * The views come in three matching groups prefixed ow, wb and wwo, and each group has a card, a
 * description text, a Lottie icon, a radio button and a temperature text.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.LayoutPagerTitleBaseBinding;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * non-null once built, because bind rejects any lookup that returns null.
 */
public final class ActivityDatasourceSwitchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnConfirm;

  public final AppCompatButton btnRetry;

  public final AppCompatTextView failedTxt;

  public final FrameLayout layoutBanner;

  public final AppCompatTextView openWeather;

  public final CardView owCard;

  public final AppCompatTextView owDescTv;

  public final LottieAnimationView owIcon;

  public final AppCompatRadioButton owRb;

  public final AppCompatTextView owTempTv;

  public final NestedScrollView previewDataLayout;

  public final ProgressBar progressBar;

  /**
   * Holds the binding for the included title layout, built from the view with id title_view,
   * rather than that view itself.
   */
  public final LayoutPagerTitleBaseBinding titleView;

  public final CardView wbCard;

  public final AppCompatTextView wbDescTv;

  public final LottieAnimationView wbIcon;

  public final AppCompatRadioButton wbRb;

  public final AppCompatTextView wbTempTv;

  public final AppCompatTextView weatherBit;

  public final AppCompatTextView worldWeatherOnline;

  public final CardView wwoCard;

  public final AppCompatTextView wwoDescTv;

  public final LottieAnimationView wwoIcon;

  public final AppCompatRadioButton wwoRb;

  public final AppCompatTextView wwoTempTv;

  /**
   * Only stores its arguments; all null checks happen in bind before this runs, so nothing here
   * checks for absent views.
   */
  private ActivityDatasourceSwitchBinding(ConstraintLayout rootView,
      AppCompatTextView btnConfirm, AppCompatButton btnRetry,
      AppCompatTextView failedTxt, FrameLayout layoutBanner,
      AppCompatTextView openWeather, CardView owCard,
      AppCompatTextView owDescTv, LottieAnimationView owIcon,
      AppCompatRadioButton owRb, AppCompatTextView owTempTv,
      NestedScrollView previewDataLayout, ProgressBar progressBar,
      LayoutPagerTitleBaseBinding titleView, CardView wbCard,
      AppCompatTextView wbDescTv, LottieAnimationView wbIcon,
      AppCompatRadioButton wbRb, AppCompatTextView wbTempTv,
      AppCompatTextView weatherBit, AppCompatTextView worldWeatherOnline,
      CardView wwoCard, AppCompatTextView wwoDescTv,
      LottieAnimationView wwoIcon, AppCompatRadioButton wwoRb,
      AppCompatTextView wwoTempTv) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRetry = btnRetry;
    this.failedTxt = failedTxt;
    this.layoutBanner = layoutBanner;
    this.openWeather = openWeather;
    this.owCard = owCard;
    this.owDescTv = owDescTv;
    this.owIcon = owIcon;
    this.owRb = owRb;
    this.owTempTv = owTempTv;
    this.previewDataLayout = previewDataLayout;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.wbCard = wbCard;
    this.wbDescTv = wbDescTv;
    this.wbIcon = wbIcon;
    this.wbRb = wbRb;
    this.wbTempTv = wbTempTv;
    this.weatherBit = weatherBit;
    this.worldWeatherOnline = worldWeatherOnline;
    this.wwoCard = wwoCard;
    this.wwoDescTv = wwoDescTv;
    this.wwoIcon = wwoIcon;
    this.wwoRb = wwoRb;
    this.wwoTempTv = wwoTempTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent the inflater does not turn
   * the root's layout_ attributes into LayoutParams.
   */
  public static ActivityDatasourceSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDatasourceSwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when parent is given, so the inflater uses parent only
    // to build LayoutParams and returns the layout root itself, which bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_datasource_switch, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is added before bind runs, so it is already inside parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in turn. id always holds the id being checked, so a
   * break leaves it naming the first missing view. Example: if ow_icon and wb_icon were both
   * absent, checking stops at ow_icon because it comes first, and wb_icon is never looked at.
   */
  public static ActivityDatasourceSwitchBinding bind(View rootView) {
    int id;
    // The success path returns from inside this labeled block, so the code after the block runs
    // only when a break reached it.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns null when no view under rootView has the id. The result is
      // assigned to the declared type, so a view of another class fails with ClassCastException
      // rather than the missing-id message.
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, R.id.btn_retry);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.failed_txt;
      AppCompatTextView failedTxt = ViewBindings.findChildViewById(rootView, R.id.failed_txt);
      if (failedTxt == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, R.id.layout_banner);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.open_weather;
      AppCompatTextView openWeather = ViewBindings.findChildViewById(rootView, R.id.open_weather);
      if (openWeather == null) {
        break missingId;
      }

      id = R.id.ow_card;
      CardView owCard = ViewBindings.findChildViewById(rootView, R.id.ow_card);
      if (owCard == null) {
        break missingId;
      }

      id = R.id.ow_desc_tv;
      AppCompatTextView owDescTv = ViewBindings.findChildViewById(rootView, R.id.ow_desc_tv);
      if (owDescTv == null) {
        break missingId;
      }

      id = R.id.ow_icon;
      LottieAnimationView owIcon = ViewBindings.findChildViewById(rootView, R.id.ow_icon);
      if (owIcon == null) {
        break missingId;
      }

      id = R.id.ow_rb;
      AppCompatRadioButton owRb = ViewBindings.findChildViewById(rootView, R.id.ow_rb);
      if (owRb == null) {
        break missingId;
      }

      id = R.id.ow_temp_tv;
      AppCompatTextView owTempTv = ViewBindings.findChildViewById(rootView, R.id.ow_temp_tv);
      if (owTempTv == null) {
        break missingId;
      }

      id = R.id.previewDataLayout;
      NestedScrollView previewDataLayout = ViewBindings.findChildViewById(rootView, R.id.previewDataLayout);
      if (previewDataLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      // title_view is fetched as a plain View because it is passed to
      // LayoutPagerTitleBaseBinding.bind below, and any exception that call throws propagates out
      // of this method unchanged.
      View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a failure inside it surfaces
      // before later ids such as wb_card are checked.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.wb_card;
      CardView wbCard = ViewBindings.findChildViewById(rootView, R.id.wb_card);
      if (wbCard == null) {
        break missingId;
      }

      id = R.id.wb_desc_tv;
      AppCompatTextView wbDescTv = ViewBindings.findChildViewById(rootView, R.id.wb_desc_tv);
      if (wbDescTv == null) {
        break missingId;
      }

      id = R.id.wb_icon;
      LottieAnimationView wbIcon = ViewBindings.findChildViewById(rootView, R.id.wb_icon);
      if (wbIcon == null) {
        break missingId;
      }

      id = R.id.wb_rb;
      AppCompatRadioButton wbRb = ViewBindings.findChildViewById(rootView, R.id.wb_rb);
      if (wbRb == null) {
        break missingId;
      }

      id = R.id.wb_temp_tv;
      AppCompatTextView wbTempTv = ViewBindings.findChildViewById(rootView, R.id.wb_temp_tv);
      if (wbTempTv == null) {
        break missingId;
      }

      id = R.id.weatherBit;
      AppCompatTextView weatherBit = ViewBindings.findChildViewById(rootView, R.id.weatherBit);
      if (weatherBit == null) {
        break missingId;
      }

      id = R.id.worldWeatherOnline;
      AppCompatTextView worldWeatherOnline = ViewBindings.findChildViewById(rootView, R.id.worldWeatherOnline);
      if (worldWeatherOnline == null) {
        break missingId;
      }

      id = R.id.wwo_card;
      CardView wwoCard = ViewBindings.findChildViewById(rootView, R.id.wwo_card);
      if (wwoCard == null) {
        break missingId;
      }

      id = R.id.wwo_desc_tv;
      AppCompatTextView wwoDescTv = ViewBindings.findChildViewById(rootView, R.id.wwo_desc_tv);
      if (wwoDescTv == null) {
        break missingId;
      }

      id = R.id.wwo_icon;
      LottieAnimationView wwoIcon = ViewBindings.findChildViewById(rootView, R.id.wwo_icon);
      if (wwoIcon == null) {
        break missingId;
      }

      id = R.id.wwo_rb;
      AppCompatRadioButton wwoRb = ViewBindings.findChildViewById(rootView, R.id.wwo_rb);
      if (wwoRb == null) {
        break missingId;
      }

      id = R.id.wwo_temp_tv;
      AppCompatTextView wwoTempTv = ViewBindings.findChildViewById(rootView, R.id.wwo_temp_tv);
      if (wwoTempTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded. A root
      // of another type passes all the checks above and then fails with ClassCastException.
      return new ActivityDatasourceSwitchBinding((ConstraintLayout) rootView, btnConfirm, btnRetry,
          failedTxt, layoutBanner, openWeather, owCard, owDescTv, owIcon, owRb, owTempTv,
          previewDataLayout, progressBar, binding_titleView, wbCard, wbDescTv, wbIcon, wbRb,
          wbTempTv, weatherBit, worldWeatherOnline, wwoCard, wwoDescTv, wwoIcon, wwoRb, wwoTempTv);
    }
    // getResourceName turns the stored integer id into its full resource name of the form
    // package:type/entry, so the message names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with an unchecked NullPointerException, so callers of inflate and
    // bind need no try block and the failure shows up at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
