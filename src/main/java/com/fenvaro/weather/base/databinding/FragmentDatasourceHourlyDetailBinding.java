/*
 * Wraps the hourly-detail layout's view tree in typed, final fields so the owning screen can reach
 * each view directly. Construction always goes through bind: the one-argument inflate forwards to
 * the three-argument one, which inflates the tree, optionally adds it to a parent and then binds
 * it. bind checks each required id under the root in turn, and either returns a complete instance
 * or throws for the first absent one. The views are a scroll view, three standalone text views and
 * three matching groups, ow, wb and wwo, each with a card, description text, layout, list and
 * radio button.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for fragment_datasource_hourly_detail.
 */
public final class FragmentDatasourceHourlyDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView openWeather;

  @NonNull
  public final CardView owCard;

  @NonNull
  public final AppCompatTextView owDescTv;

  @NonNull
  public final ConstraintLayout owLayout;

  @NonNull
  public final RecyclerView owList;

  @NonNull
  public final AppCompatRadioButton owRb;

  /**
   * wb group, with the same five view types as the ow group above and the wwo group below.
   */
  @NonNull
  public final CardView wbCard;

  @NonNull
  public final AppCompatTextView wbDescTv;

  @NonNull
  public final ConstraintLayout wbLayout;

  @NonNull
  public final RecyclerView wbList;

  @NonNull
  public final AppCompatRadioButton wbRb;

  @NonNull
  public final AppCompatTextView weatherBit;

  @NonNull
  public final AppCompatTextView worldWeatherOnline;

  @NonNull
  public final CardView wwoCard;

  @NonNull
  public final AppCompatTextView wwoDescTv;

  @NonNull
  public final ConstraintLayout wwoLayout;

  @NonNull
  public final RecyclerView wwoList;

  @NonNull
  public final AppCompatRadioButton wwoRb;

  /**
   * Only bind calls this, after null-checking each argument, so every field is non-null once an
   * instance exists.
   */
  private FragmentDatasourceHourlyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView openWeather,
      @NonNull CardView owCard,
      @NonNull AppCompatTextView owDescTv,
      @NonNull ConstraintLayout owLayout,
      @NonNull RecyclerView owList,
      @NonNull AppCompatRadioButton owRb,
      @NonNull CardView wbCard,
      @NonNull AppCompatTextView wbDescTv,
      @NonNull ConstraintLayout wbLayout,
      @NonNull RecyclerView wbList,
      @NonNull AppCompatRadioButton wbRb,
      @NonNull AppCompatTextView weatherBit,
      @NonNull AppCompatTextView worldWeatherOnline,
      @NonNull CardView wwoCard,
      @NonNull AppCompatTextView wwoDescTv,
      @NonNull ConstraintLayout wwoLayout,
      @NonNull RecyclerView wwoList,
      @NonNull AppCompatRadioButton wwoRb) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.openWeather = openWeather;
    this.owCard = owCard;
    this.owDescTv = owDescTv;
    this.owLayout = owLayout;
    this.owList = owList;
    this.owRb = owRb;
    this.wbCard = wbCard;
    this.wbDescTv = wbDescTv;
    this.wbLayout = wbLayout;
    this.wbList = wbList;
    this.wbRb = wbRb;
    this.weatherBit = weatherBit;
    this.worldWeatherOnline = worldWeatherOnline;
    this.wwoCard = wwoCard;
    this.wwoDescTv = wwoDescTv;
    this.wwoLayout = wwoLayout;
    this.wwoList = wwoList;
    this.wwoRb = wwoRb;
  }

  /**
   * Typed as ConstraintLayout, narrowing ViewBinding's View return type, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static FragmentDatasourceHourlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourceHourlyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of parent's type
    // for the root while still returning the root itself.
    View root = inflater.inflate(R.layout.fragment_datasource_hourly_detail, parent, false);
    // When this is true, parent must be non-null, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if a view is missing, the root is already attached when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Resolves 19 views by id, in alphabetical order of the id names, and wraps them together with
   * the root. The first id that resolves to no view ends the pass with NullPointerException.
   */
  @NonNull
  public static FragmentDatasourceHourlyDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and goes to the throw after the block, with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.nested_scroll_view;
      // findChildViewById returns null rather than throwing when the id is absent, which is what
      // each null check relies on.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.ow_layout;
      ConstraintLayout owLayout = ViewBindings.findChildViewById(rootView, id);
      if (owLayout == null) {
        break missingId;
      }

      id = R.id.ow_list;
      RecyclerView owList = ViewBindings.findChildViewById(rootView, id);
      if (owList == null) {
        break missingId;
      }

      id = R.id.ow_rb;
      AppCompatRadioButton owRb = ViewBindings.findChildViewById(rootView, id);
      if (owRb == null) {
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

      id = R.id.wb_layout;
      ConstraintLayout wbLayout = ViewBindings.findChildViewById(rootView, id);
      if (wbLayout == null) {
        break missingId;
      }

      id = R.id.wb_list;
      RecyclerView wbList = ViewBindings.findChildViewById(rootView, id);
      if (wbList == null) {
        break missingId;
      }

      id = R.id.wb_rb;
      AppCompatRadioButton wbRb = ViewBindings.findChildViewById(rootView, id);
      if (wbRb == null) {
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

      id = R.id.wwo_layout;
      ConstraintLayout wwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wwoLayout == null) {
        break missingId;
      }

      id = R.id.wwo_list;
      RecyclerView wwoList = ViewBindings.findChildViewById(rootView, id);
      if (wwoList == null) {
        break missingId;
      }

      // Last lookup. If wwo_rb is absent, all 18 views found earlier are discarded and the message
      // ends in id/wwo_rb.
      id = R.id.wwo_rb;
      AppCompatRadioButton wwoRb = ViewBindings.findChildViewById(rootView, id);
      if (wwoRb == null) {
        break missingId;
      }

      // The cast succeeds only when the passed root is a ConstraintLayout; otherwise
      // ClassCastException is thrown even though all 19 views were found.
      return new FragmentDatasourceHourlyDetailBinding((ConstraintLayout) rootView,
          nestedScrollView, openWeather, owCard, owDescTv, owLayout, owList, owRb, wbCard, wbDescTv,
          wbLayout, wbList, wbRb, weatherBit, worldWeatherOnline, wwoCard, wwoDescTv, wwoLayout,
          wwoList, wwoRb);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
