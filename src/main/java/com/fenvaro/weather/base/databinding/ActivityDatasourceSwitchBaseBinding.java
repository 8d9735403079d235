/*
 * Binds the views of the activity_datasource_switch_base layout to typed fields. Besides a confirm
 * button, the title bar and text views named openWeather, weatherBit and worldWeatherOnline, the
 * layout holds three parallel groups named ow, wb and wwo. Each group has a card, a layout, a
 * LottieAnimationView icon, a radio button, a description text and a temperature text. bind finds
 * twenty-three children by id in alphabetical id order, binding the title layout on the way. It
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_datasource_switch_base.
 */
public final class ActivityDatasourceSwitchBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView openWeather;

  /**
   * This card opens the ow group. The wb and wwo groups below repeat the same six view types, so
   * code written for one group maps onto the others by swapping the prefix.
   */
  @NonNull
  public final CardView owCard;

  @NonNull
  public final AppCompatTextView owDescTv;

  @NonNull
  public final LottieAnimationView owIcon;

  @NonNull
  public final ConstraintLayout owLayout;

  /**
   * The three radio buttons owRb, wbRb and wwoRb are separate fields. Nothing in this binding
   * groups them, so it enforces no rule that only one is checked.
   */
  @NonNull
  public final AppCompatRadioButton owRb;

  @NonNull
  public final AppCompatTextView owTempTv;

  /**
   * This is the nested binding of the included title layout rather than a view; the title's root
   * is titleView.getRoot().
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final CardView wbCard;

  @NonNull
  public final AppCompatTextView wbDescTv;

  @NonNull
  public final LottieAnimationView wbIcon;

  @NonNull
  public final ConstraintLayout wbLayout;

  @NonNull
  public final AppCompatRadioButton wbRb;

  @NonNull
  public final AppCompatTextView wbTempTv;

  @NonNull
  public final AppCompatTextView weatherBit;

  @NonNull
  public final AppCompatTextView worldWeatherOnline;

  @NonNull
  public final CardView wwoCard;

  @NonNull
  public final AppCompatTextView wwoDescTv;

  @NonNull
  public final LottieAnimationView wwoIcon;

  @NonNull
  public final ConstraintLayout wwoLayout;

  @NonNull
  public final AppCompatRadioButton wwoRb;

  @NonNull
  public final AppCompatTextView wwoTempTv;

  /**
   * The constructor is private, and bind calls it only after all twenty-three lookups returned
   * views. Ten arguments are AppCompatTextView, so a reordering here or in bind still compiles
   * while putting a view into the wrong field.
   */
  private ActivityDatasourceSwitchBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConfirm,
      @NonNull AppCompatTextView openWeather,
      @NonNull CardView owCard,
      @NonNull AppCompatTextView owDescTv,
      @NonNull LottieAnimationView owIcon,
      @NonNull ConstraintLayout owLayout,
      @NonNull AppCompatRadioButton owRb,
      @NonNull AppCompatTextView owTempTv,
      @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull CardView wbCard,
      @NonNull AppCompatTextView wbDescTv,
      @NonNull LottieAnimationView wbIcon,
      @NonNull ConstraintLayout wbLayout,
      @NonNull AppCompatRadioButton wbRb,
      @NonNull AppCompatTextView wbTempTv,
      @NonNull AppCompatTextView weatherBit,
      @NonNull AppCompatTextView worldWeatherOnline,
      @NonNull CardView wwoCard,
      @NonNull AppCompatTextView wwoDescTv,
      @NonNull LottieAnimationView wwoIcon,
      @NonNull ConstraintLayout wwoLayout,
      @NonNull AppCompatRadioButton wwoRb,
      @NonNull AppCompatTextView wwoTempTv) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.openWeather = openWeather;
    this.owCard = owCard;
    this.owDescTv = owDescTv;
    this.owIcon = owIcon;
    this.owLayout = owLayout;
    this.owRb = owRb;
    this.owTempTv = owTempTv;
    this.titleView = titleView;
    this.wbCard = wbCard;
    this.wbDescTv = wbDescTv;
    this.wbIcon = wbIcon;
    this.wbLayout = wbLayout;
    this.wbRb = wbRb;
    this.wbTempTv = wbTempTv;
    this.weatherBit = weatherBit;
    this.worldWeatherOnline = worldWeatherOnline;
    this.wwoCard = wwoCard;
    this.wwoDescTv = wwoDescTv;
    this.wwoIcon = wwoIcon;
    this.wwoLayout = wwoLayout;
    this.wwoRb = wwoRb;
    this.wwoTempTv = wwoTempTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatasourceSwitchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatasourceSwitchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added afterwards by
    // addView. The return value is therefore always the inflated layout and not the parent. That
    // path needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_datasource_switch_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatasourceSwitchBaseBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being sought, and a null result breaks out of this
    // labelled block with id unchanged. For instance, if everything through ow_rb is found but
    // ow_temp_tv is not, the exception names ow_temp_tv and the fifteen lookups after it never
    // run.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.open_weather;
      AppCompatTextView openWeather = ViewBindings.findChildViewById(rootView, id);
      if (openWeather == null) {
        break missingId;
      }

      id = R.id.ow_card;
      CardView owCard = ViewBindings.findChildViewById(rootView, id);
      if (owCard == null) {
        break missingId;
      }

      id = R.id.ow_desc_tv;
      AppCompatTextView owDescTv = ViewBindings.findChildViewById(rootView, id);
      if (owDescTv == null) {
        break missingId;
      }

      id = R.id.ow_icon;
      LottieAnimationView owIcon = ViewBindings.findChildViewById(rootView, id);
      if (owIcon == null) {
        break missingId;
      }

      id = R.id.ow_layout;
      ConstraintLayout owLayout = ViewBindings.findChildViewById(rootView, id);
      if (owLayout == null) {
        break missingId;
      }

      id = R.id.ow_rb;
      AppCompatRadioButton owRb = ViewBindings.findChildViewById(rootView, id);
      if (owRb == null) {
        break missingId;
      }

      id = R.id.ow_temp_tv;
      AppCompatTextView owTempTv = ViewBindings.findChildViewById(rootView, id);
      if (owTempTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title layout is bound before the wb, wwo and other later lookups. A view missing
      // inside the title layout is therefore reported by LayoutPagerTitleBaseBinding even if a
      // later view here is also absent.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.wb_card;
      CardView wbCard = ViewBindings.findChildViewById(rootView, id);
      if (wbCard == null) {
        break missingId;
      }

      id = R.id.wb_desc_tv;
      AppCompatTextView wbDescTv = ViewBindings.findChildViewById(rootView, id);
      if (wbDescTv == null) {
        break missingId;
      }

      id = R.id.wb_icon;
      LottieAnimationView wbIcon = ViewBindings.findChildViewById(rootView, id);
      if (wbIcon == null) {
        break missingId;
      }

      id = R.id.wb_layout;
      ConstraintLayout wbLayout = ViewBindings.findChildViewById(rootView, id);
      if (wbLayout == null) {
        break missingId;
      }

      id = R.id.wb_rb;
      AppCompatRadioButton wbRb = ViewBindings.findChildViewById(rootView, id);
      if (wbRb == null) {
        break missingId;
      }

      id = R.id.wb_temp_tv;
      AppCompatTextView wbTempTv = ViewBindings.findChildViewById(rootView, id);
      if (wbTempTv == null) {
        break missingId;
      }

      id = R.id.weather_bit;
      AppCompatTextView weatherBit = ViewBindings.findChildViewById(rootView, id);
      if (weatherBit == null) {
        break missingId;
      }

      id = R.id.world_weather_online;
      AppCompatTextView worldWeatherOnline = ViewBindings.findChildViewById(rootView, id);
      if (worldWeatherOnline == null) {
        break missingId;
      }

      id = R.id.wwo_card;
      CardView wwoCard = ViewBindings.findChildViewById(rootView, id);
      if (wwoCard == null) {
        break missingId;
      }

      id = R.id.wwo_desc_tv;
      AppCompatTextView wwoDescTv = ViewBindings.findChildViewById(rootView, id);
      if (wwoDescTv == null) {
        break missingId;
      }

      id = R.id.wwo_icon;
      LottieAnimationView wwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (wwoIcon == null) {
        break missingId;
      }

      id = R.id.wwo_layout;
      ConstraintLayout wwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wwoLayout == null) {
        break missingId;
      }

      id = R.id.wwo_rb;
      AppCompatRadioButton wwoRb = ViewBindings.findChildViewById(rootView, id);
      if (wwoRb == null) {
        break missingId;
      }

      id = R.id.wwo_temp_tv;
      AppCompatTextView wwoTempTv = ViewBindings.findChildViewById(rootView, id);
      if (wwoTempTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException. The arguments follow
      // the constructor's parameter order, with the title's nested binding in tenth place counting
      // the root.
      return new ActivityDatasourceSwitchBaseBinding((ConstraintLayout) rootView, btnConfirm,
          openWeather, owCard, owDescTv, owIcon, owLayout, owRb, owTempTv, binding_titleView, wbCard,
          wbDescTv, wbIcon, wbLayout, wbRb, wbTempTv, weatherBit, worldWeatherOnline, wwoCard,
          wwoDescTv, wwoIcon, wwoLayout, wwoRb, wwoTempTv);
    }
    // This is reached only by a break. getResourceName gives the package:id/entry name of the id
    // left from the failed lookup, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
