/*
 * Gives typed access to the alert page layout's root and its nineteen child views. inflate builds
 * the layout and hands its root to bind. bind looks up each child by ID in a fixed order and
 * throws with the resource name of the first one that is missing. Otherwise it fills every field
 * through the private constructor, and the fields are final, so they never change.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_alert_page.
 */
public final class BaseViewAlertPageBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The key text views match the value text views below by suffix: Area, End, Source, Start,
   * Summary and Text each have one of each.
   */
  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyArea;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyEnd;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeySource;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyStart;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeySummary;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyText;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvTitle;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueArea;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueEnd;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueSource;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueStart;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueSummary;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueText;

  /**
   * Typed as NestedScrollView, so a view with this ID of any other class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final NestedScrollView baseAlertDetailsTvValueTextNestedScrollView;

  @NonNull
  public final ConstraintLayout baseAlertDivDetails;

  @NonNull
  public final ConstraintLayout baseAlertDivDetailsAlert;

  @NonNull
  public final ConstraintLayout baseAlertDivDetailsEarthquake;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView baseAlertRecyclerView;

  @NonNull
  public final AppCompatTextView baseAlertTvNoData;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * views it has found to be non-null.
   */
  private BaseViewAlertPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyArea,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyEnd,
      @NonNull AppCompatTextView baseAlertDetailsTvKeySource,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyStart,
      @NonNull AppCompatTextView baseAlertDetailsTvKeySummary,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyText,
      @NonNull AppCompatTextView baseAlertDetailsTvTitle,
      @NonNull AppCompatTextView baseAlertDetailsTvValueArea,
      @NonNull AppCompatTextView baseAlertDetailsTvValueEnd,
      @NonNull AppCompatTextView baseAlertDetailsTvValueSource,
      @NonNull AppCompatTextView baseAlertDetailsTvValueStart,
      @NonNull AppCompatTextView baseAlertDetailsTvValueSummary,
      @NonNull AppCompatTextView baseAlertDetailsTvValueText,
      @NonNull NestedScrollView baseAlertDetailsTvValueTextNestedScrollView,
      @NonNull ConstraintLayout baseAlertDivDetails,
      @NonNull ConstraintLayout baseAlertDivDetailsAlert,
      @NonNull ConstraintLayout baseAlertDivDetailsEarthquake,
      @NonNull RecyclerView baseAlertRecyclerView,
      @NonNull AppCompatTextView baseAlertTvNoData) {
    this.rootView = rootView;
    this.baseAlertDetailsTvKeyArea = baseAlertDetailsTvKeyArea;
    this.baseAlertDetailsTvKeyEnd = baseAlertDetailsTvKeyEnd;
    this.baseAlertDetailsTvKeySource = baseAlertDetailsTvKeySource;
    this.baseAlertDetailsTvKeyStart = baseAlertDetailsTvKeyStart;
    this.baseAlertDetailsTvKeySummary = baseAlertDetailsTvKeySummary;
    this.baseAlertDetailsTvKeyText = baseAlertDetailsTvKeyText;
    this.baseAlertDetailsTvTitle = baseAlertDetailsTvTitle;
    this.baseAlertDetailsTvValueArea = baseAlertDetailsTvValueArea;
    this.baseAlertDetailsTvValueEnd = baseAlertDetailsTvValueEnd;
    this.baseAlertDetailsTvValueSource = baseAlertDetailsTvValueSource;
    this.baseAlertDetailsTvValueStart = baseAlertDetailsTvValueStart;
    this.baseAlertDetailsTvValueSummary = baseAlertDetailsTvValueSummary;
    this.baseAlertDetailsTvValueText = baseAlertDetailsTvValueText;
    this.baseAlertDetailsTvValueTextNestedScrollView = baseAlertDetailsTvValueTextNestedScrollView;
    this.baseAlertDivDetails = baseAlertDivDetails;
    this.baseAlertDivDetailsAlert = baseAlertDivDetailsAlert;
    this.baseAlertDivDetailsEarthquake = baseAlertDivDetailsEarthquake;
    this.baseAlertRecyclerView = baseAlertRecyclerView;
    this.baseAlertTvNoData = baseAlertTvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewAlertPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the caller must
    // supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAlertPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it, while
    // attachToRoot false keeps the root detached. attachToParent then adds it by hand, and true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.base_view_alert_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAlertPageBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so when a lookup comes back null, the break
    // leaves it naming that view for the error message below.
    int id;
    // The successful path returns from inside this labelled block, so control leaves it only
    // through a break, and the code after it runs only when a view is missing.
    missingId: {
      id = R.id.base_alert_details_tv_key_area;
      // findChildViewById searches the root's descendants but not the root itself. The result is
      // cast to the declared type, so a view with the right ID but another class throws
      // ClassCastException.
      AppCompatTextView baseAlertDetailsTvKeyArea = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyArea == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_end;
      AppCompatTextView baseAlertDetailsTvKeyEnd = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyEnd == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_source;
      AppCompatTextView baseAlertDetailsTvKeySource = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeySource == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_start;
      AppCompatTextView baseAlertDetailsTvKeyStart = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyStart == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_summary;
      AppCompatTextView baseAlertDetailsTvKeySummary = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeySummary == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_text;
      AppCompatTextView baseAlertDetailsTvKeyText = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyText == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names. If several views are missing,
      // only the first in this order is reported, so key_area is named before title.
      id = R.id.base_alert_details_tv_title;
      AppCompatTextView baseAlertDetailsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvTitle == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_area;
      AppCompatTextView baseAlertDetailsTvValueArea = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueArea == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_end;
      AppCompatTextView baseAlertDetailsTvValueEnd = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueEnd == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_source;
      AppCompatTextView baseAlertDetailsTvValueSource = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueSource == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_start;
      AppCompatTextView baseAlertDetailsTvValueStart = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueStart == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_summary;
      AppCompatTextView baseAlertDetailsTvValueSummary = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueSummary == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_text;
      AppCompatTextView baseAlertDetailsTvValueText = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueText == null) {
        break missingId;
      }

      // The scroll view is looked up under its own ID, independently of the value text view
      // checked just before it.
      id = R.id.base_alert_details_tv_value_text_nested_scroll_view;
      NestedScrollView baseAlertDetailsTvValueTextNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueTextNestedScrollView == null) {
        break missingId;
      }

      id = R.id.base_alert_div_details;
      // The three detail containers are fetched the same way as the text views, and this class
      // changes none of their properties.
      ConstraintLayout baseAlertDivDetails = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDivDetails == null) {
        break missingId;
      }

      id = R.id.base_alert_div_details_alert;
      ConstraintLayout baseAlertDivDetailsAlert = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDivDetailsAlert == null) {
        break missingId;
      }

      id = R.id.base_alert_div_details_earthquake;
      ConstraintLayout baseAlertDivDetailsEarthquake = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertDivDetailsEarthquake == null) {
        break missingId;
      }

      id = R.id.base_alert_recycler_view;
      RecyclerView baseAlertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertRecyclerView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every view was found.
      id = R.id.base_alert_tv_no_data;
      AppCompatTextView baseAlertTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (baseAlertTvNoData == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing-ID message.
      return new BaseViewAlertPageBinding((ConstraintLayout) rootView, baseAlertDetailsTvKeyArea,
          baseAlertDetailsTvKeyEnd, baseAlertDetailsTvKeySource, baseAlertDetailsTvKeyStart,
          baseAlertDetailsTvKeySummary, baseAlertDetailsTvKeyText, baseAlertDetailsTvTitle,
          baseAlertDetailsTvValueArea, baseAlertDetailsTvValueEnd, baseAlertDetailsTvValueSource,
          baseAlertDetailsTvValueStart, baseAlertDetailsTvValueSummary, baseAlertDetailsTvValueText,
          baseAlertDetailsTvValueTextNestedScrollView, baseAlertDivDetails, baseAlertDivDetailsAlert,
          baseAlertDivDetailsEarthquake, baseAlertRecyclerView, baseAlertTvNoData);
    }
    // getResourceName turns the numeric ID into the package:type/entry form, so the message names
    // the layout ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
