/*
 * Gives typed access to the views of the simple-detail layout, in which each of three groups, ow,
 * wb and wwo, shows its values in its own text and icon views. A caller either inflates the layout
 * through inflate, which always finishes in bind, or hands an existing root to bind. bind looks up
 * 33 ids under the root, one after another in alphabetical order of their names, and creates the
 * binding only when every one is found. A missing id stops the process with a NullPointerException
 * that names it, and a root of the wrong type stops it with a ClassCastException.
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
 * Binding for fragment_datasource_simple_detail.
 */
public final class FragmentDatasourceSimpleDetailBinding implements ViewBinding {
  /**
   * Top of the view tree; bind gets it by casting its argument, so the layout must have a
   * ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three standalone text views; the other two, weatherBit and worldWeatherOnline, sit
   * between the wb and wwo fields.
   */
  @NonNull
  public final AppCompatTextView openWeather;

  /**
   * Start of the ow group: ten views from owCard to owTempTv, made up of text views, a
   * LottieAnimationView, a layout and a radio button. The wb and wwo groups repeat the same ten.
   */
  @NonNull
  public final CardView owCard;

  @NonNull
  public final AppCompatTextView owDescTv;

  /**
   * Title and value text views come in pairs, here owFeellikeTitle with owFeellikeValue and below
   * owHumTitle with owHumValue, and each group has both pairs.
   */
  @NonNull
  public final AppCompatTextView owFeellikeTitle;

  @NonNull
  public final AppCompatTextView owFeellikeValue;

  @NonNull
  public final AppCompatTextView owHumTitle;

  @NonNull
  public final AppCompatTextView owHumValue;

  /**
   * LottieAnimationView comes from the lottie library, so that library is needed both to inflate
   * the layout and to compile this field's type.
   */
  @NonNull
  public final LottieAnimationView owIcon;

  @NonNull
  public final ConstraintLayout owLayout;

  /**
   * Each group has one AppCompatRadioButton; this class only exposes it and sets no listener or
   * checked state on it.
   */
  @NonNull
  public final AppCompatRadioButton owRb;

  @NonNull
  public final AppCompatTextView owTempTv;

  @NonNull
  public final CardView wbCard;

  @NonNull
  public final AppCompatTextView wbDescTv;

  @NonNull
  public final AppCompatTextView wbFeellikeTitle;

  @NonNull
  public final AppCompatTextView wbFeellikeValue;

  @NonNull
  public final AppCompatTextView wbHumTitle;

  @NonNull
  public final AppCompatTextView wbHumValue;

  @NonNull
  public final LottieAnimationView wbIcon;

  /**
   * A ConstraintLayout inside the group, separate from the group's card and from the binding's own
   * root.
   */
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
  public final AppCompatTextView wwoFeellikeTitle;

  @NonNull
  public final AppCompatTextView wwoFeellikeValue;

  @NonNull
  public final AppCompatTextView wwoHumTitle;

  @NonNull
  public final AppCompatTextView wwoHumValue;

  @NonNull
  public final LottieAnimationView wwoIcon;

  @NonNull
  public final ConstraintLayout wwoLayout;

  @NonNull
  public final AppCompatRadioButton wwoRb;

  @NonNull
  public final AppCompatTextView wwoTempTv;

  /**
   * Takes 34 parameters, the root plus the 33 views that bind found. It is private so that only
   * bind, which null-checks each view, creates instances.
   */
  private FragmentDatasourceSimpleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView openWeather,
      @NonNull CardView owCard,
      @NonNull AppCompatTextView owDescTv,
      @NonNull AppCompatTextView owFeellikeTitle,
      @NonNull AppCompatTextView owFeellikeValue,
      @NonNull AppCompatTextView owHumTitle,
      @NonNull AppCompatTextView owHumValue,
      @NonNull LottieAnimationView owIcon,
      @NonNull ConstraintLayout owLayout,
      @NonNull AppCompatRadioButton owRb,
      @NonNull AppCompatTextView owTempTv,
      @NonNull CardView wbCard,
      @NonNull AppCompatTextView wbDescTv,
      @NonNull AppCompatTextView wbFeellikeTitle,
      @NonNull AppCompatTextView wbFeellikeValue,
      @NonNull AppCompatTextView wbHumTitle,
      @NonNull AppCompatTextView wbHumValue,
      @NonNull LottieAnimationView wbIcon,
      @NonNull ConstraintLayout wbLayout,
      @NonNull AppCompatRadioButton wbRb,
      @NonNull AppCompatTextView wbTempTv,
      @NonNull AppCompatTextView weatherBit,
      @NonNull AppCompatTextView worldWeatherOnline,
      @NonNull CardView wwoCard,
      @NonNull AppCompatTextView wwoDescTv,
      @NonNull AppCompatTextView wwoFeellikeTitle,
      @NonNull AppCompatTextView wwoFeellikeValue,
      @NonNull AppCompatTextView wwoHumTitle,
      @NonNull AppCompatTextView wwoHumValue,
      @NonNull LottieAnimationView wwoIcon,
      @NonNull ConstraintLayout wwoLayout,
      @NonNull AppCompatRadioButton wwoRb,
      @NonNull AppCompatTextView wwoTempTv) {
    this.rootView = rootView;
    this.openWeather = openWeather;
    this.owCard = owCard;
    this.owDescTv = owDescTv;
    this.owFeellikeTitle = owFeellikeTitle;
    this.owFeellikeValue = owFeellikeValue;
    this.owHumTitle = owHumTitle;
    this.owHumValue = owHumValue;
    this.owIcon = owIcon;
    this.owLayout = owLayout;
    this.owRb = owRb;
    this.owTempTv = owTempTv;
    this.wbCard = wbCard;
    this.wbDescTv = wbDescTv;
    this.wbFeellikeTitle = wbFeellikeTitle;
    this.wbFeellikeValue = wbFeellikeValue;
    this.wbHumTitle = wbHumTitle;
    this.wbHumValue = wbHumValue;
    this.wbIcon = wbIcon;
    this.wbLayout = wbLayout;
    this.wbRb = wbRb;
    this.wbTempTv = wbTempTv;
    this.weatherBit = weatherBit;
    this.worldWeatherOnline = worldWeatherOnline;
    this.wwoCard = wwoCard;
    this.wwoDescTv = wwoDescTv;
    this.wwoFeellikeTitle = wwoFeellikeTitle;
    this.wwoFeellikeValue = wwoFeellikeValue;
    this.wwoHumTitle = wwoHumTitle;
    this.wwoHumValue = wwoHumValue;
    this.wwoIcon = wwoIcon;
    this.wwoLayout = wwoLayout;
    this.wwoRb = wwoRb;
    this.wwoTempTv = wwoTempTv;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no LayoutParams until
   * a container adds it.
   */
  @NonNull
  public static FragmentDatasourceSimpleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceSimpleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root; parent, when given,
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_datasource_simple_detail, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends here, so inflating a layout that lacks a required id always
    // throws.
    return bind(root);
  }

  /**
   * Fills all 33 fields from rootView's descendants or throws; a partly bound instance is never
   * returned.
   */
  @NonNull
  public static FragmentDatasourceSimpleDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the throw after the block reads it to name the view that
    // was missing.
    int id;
    // Every failed check breaks to just past this block, which skips the constructor call at its
    // end.
    missingId: {
      id = R.id.open_weather;
      // Null means no descendant has this id. A view that has the id but is of another class fails
      // the typed assignment with ClassCastException.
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

      id = R.id.ow_feellike_title;
      AppCompatTextView owFeellikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (owFeellikeTitle == null) {
        break missingId;
      }

      id = R.id.ow_feellike_value;
      AppCompatTextView owFeellikeValue = ViewBindings.findChildViewById(rootView, id);
      if (owFeellikeValue == null) {
        break missingId;
      }

      id = R.id.ow_hum_title;
      AppCompatTextView owHumTitle = ViewBindings.findChildViewById(rootView, id);
      if (owHumTitle == null) {
        break missingId;
      }

      id = R.id.ow_hum_value;
      AppCompatTextView owHumValue = ViewBindings.findChildViewById(rootView, id);
      if (owHumValue == null) {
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

      id = R.id.wb_feellike_title;
      AppCompatTextView wbFeellikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (wbFeellikeTitle == null) {
        break missingId;
      }

      id = R.id.wb_feellike_value;
      AppCompatTextView wbFeellikeValue = ViewBindings.findChildViewById(rootView, id);
      if (wbFeellikeValue == null) {
        break missingId;
      }

      id = R.id.wb_hum_title;
      AppCompatTextView wbHumTitle = ViewBindings.findChildViewById(rootView, id);
      if (wbHumTitle == null) {
        break missingId;
      }

      id = R.id.wb_hum_value;
      AppCompatTextView wbHumValue = ViewBindings.findChildViewById(rootView, id);
      if (wbHumValue == null) {
        break missingId;
      }

      // Example: if wb_icon is missing, the 17 views found before it are dropped, id stays
      // R.id.wb_icon and the message ends in id/wb_icon.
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

      // weather_bit and world_weather_online are looked up after every wb_ id and before every
      // wwo_ id because lookups follow alphabetical id order, not grouping.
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

      id = R.id.wwo_feellike_title;
      AppCompatTextView wwoFeellikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (wwoFeellikeTitle == null) {
        break missingId;
      }

      id = R.id.wwo_feellike_value;
      AppCompatTextView wwoFeellikeValue = ViewBindings.findChildViewById(rootView, id);
      if (wwoFeellikeValue == null) {
        break missingId;
      }

      id = R.id.wwo_hum_title;
      AppCompatTextView wwoHumTitle = ViewBindings.findChildViewById(rootView, id);
      if (wwoHumTitle == null) {
        break missingId;
      }

      id = R.id.wwo_hum_value;
      AppCompatTextView wwoHumValue = ViewBindings.findChildViewById(rootView, id);
      if (wwoHumValue == null) {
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

      // Last lookup; if it succeeds, every required view exists and only the root cast can still
      // fail.
      id = R.id.wwo_temp_tv;
      AppCompatTextView wwoTempTv = ViewBindings.findChildViewById(rootView, id);
      if (wwoTempTv == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the cast here throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentDatasourceSimpleDetailBinding((ConstraintLayout) rootView, openWeather,
          owCard, owDescTv, owFeellikeTitle, owFeellikeValue, owHumTitle, owHumValue, owIcon,
          owLayout, owRb, owTempTv, wbCard, wbDescTv, wbFeellikeTitle, wbFeellikeValue, wbHumTitle,
          wbHumValue, wbIcon, wbLayout, wbRb, wbTempTv, weatherBit, worldWeatherOnline, wwoCard,
          wwoDescTv, wwoFeellikeTitle, wwoFeellikeValue, wwoHumTitle, wwoHumValue, wwoIcon, wwoLayout,
          wwoRb, wwoTempTv);
    }
    // getResourceName expands the numeric id to its package:type/entry name, so for the wb_icon
    // case above the message is the prefix followed by a name ending in id/wb_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name by concat, separated only by the
    // space at the end of the prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
