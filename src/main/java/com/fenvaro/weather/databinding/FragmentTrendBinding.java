/*
 * Binds the fragment_trend layout to typed fields. It either inflates the layout or takes a root
 * that is already inflated. It looks up each required child by its R.id in a fixed order, casts
 * each one to its declared type, and passes them all to a private constructor that stores them as
 * final fields. The fields form repeated sections named by prefix (feelLike, precipitation,
 * uvIndex, visibility, and wind/windSpeed); each has a card, a CatalogView, a TrendLineChartView,
 * a TrendHorizontalScrollView, a title and background views. Shared widgets sit beside them, such
 * as the loading bar, banner frame and rain switch. Binding stops with a NullPointerException
 * naming the first absent id, or with a ClassCastException for a view of the wrong class.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.widget.view.LineScrollView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.fenvaro.weather.view.widget.MarqueeText;

/**
 * Instances are created only inside bind, which is called directly on a view tree or through
 * inflate. Each instance holds one inflated tree, and its public fields are final references into
 * that tree, so binding a new tree means making a new instance rather than updating this one.
 */
public final class FragmentTrendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the passed root to
   * ConstraintLayout, and that cast runs only after every child lookup has succeeded, so a root of
   * another class passes all the missing-view checks and then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RelativeLayout because bind casts the view found under R.id.ad_switch_view to that
   * type; a view of an unrelated class under that id makes bind fail with ClassCastException
   * instead of the missing-view NullPointerException. This is the first id bind checks, so its
   * absence is reported ahead of any other.
   */
  @NonNull
  public final RelativeLayout adSwitchView;

  /**
   * Looked up under R.id.btn_inf and cast to AppCompatImageView; a plain ImageView under that id
   * would fail the cast, since AppCompatImageView is the subclass and not the other way round.
   */
  @NonNull
  public final AppCompatImageView btnInf;

  /**
   * Taken from R.id.data_empty_layout as a LinearLayout; like every field here it is required, so
   * a layout variant without this id cannot be bound by this class at all.
   */
  @NonNull
  public final LinearLayout dataEmptyLayout;

  /**
   * Typed only as View: bind stores whatever sits under R.id.feelLikeBottomView without a cast, so
   * any view class there is accepted and only its presence is checked. The same holds for every
   * other field declared as View, which covers the bottom, content background, title background
   * and divider views.
   */
  @NonNull
  public final View feelLikeBottomView;

  /**
   * Start of the feelLike section; precipitation, uvIndex, visibility and wind below repeat the
   * same card, catalog, chart, content background, bottom, scroll, title and title background
   * members. Adding or renaming a member of one section means editing this field list, the
   * constructor's parameters, its assignments and the lookup chain in bind together.
   */
  @NonNull
  public final RelativeLayout feelLikeCard;

  /**
   * CatalogView, TrendLineChartView and TrendHorizontalScrollView are app classes; bind casts to
   * them by declared type, so the layout must use these classes, or subclasses of them, under the
   * matching ids.
   */
  @NonNull
  public final CatalogView feelLikeCatalog;

  @NonNull
  public final TrendLineChartView feelLikeChart;

  @NonNull
  public final View feelLikeContentBgView;

  @NonNull
  public final TrendHorizontalScrollView feelLikeScroll;

  /**
   * The feelLike title is typed AppCompatTextView, while the precipitation, uvIndex, visibility
   * and windSpeed titles are plain TextView. Replacing this one in the layout with a plain
   * TextView would fail the cast in bind, whereas the TextView fields also accept an
   * AppCompatTextView because it is a subclass.
   */
  @NonNull
  public final AppCompatTextView feelLikeTitle;

  @NonNull
  public final View feelLikeTitleBgView;

  /**
   * Field, parameter and lookup order is alphabetical by field name, not by section, so the five
   * itemIcon fields fall between the feelLike and precipitation groups; this same order decides
   * which missing id bind reports first when several are absent.
   */
  @NonNull
  public final AppCompatImageView itemIconFeelLike;

  @NonNull
  public final AppCompatImageView itemIconPrecipitation;

  @NonNull
  public final AppCompatImageView itemIconUvIndex;

  @NonNull
  public final AppCompatImageView itemIconVisibility;

  @NonNull
  public final AppCompatImageView itemIconWind;

  /**
   * A FrameLayout under R.id.layout_banner; bind requires it to exist like every other field.
   */
  @NonNull
  public final FrameLayout layoutBanner;

  /**
   * Typed ProgressBar, so any ProgressBar subclass under R.id.loading_bar passes the cast in bind.
   */
  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Precipitation section: the same member set as feelLike plus precipitationValueNow, with its
   * title and value views typed as plain TextView.
   */
  @NonNull
  public final View precipitationBottomView;

  @NonNull
  public final RelativeLayout precipitationCard;

  @NonNull
  public final CatalogView precipitationCatalog;

  @NonNull
  public final TrendLineChartView precipitationChart;

  @NonNull
  public final View precipitationContentBgView;

  @NonNull
  public final TrendHorizontalScrollView precipitationScroll;

  @NonNull
  public final TextView precipitationTitle;

  @NonNull
  public final View precipitationTitleBgView;

  /**
   * One of three ValueNow fields (precipitation, uvIndex, windSpeed); feelLike and visibility have
   * none, so code that treats the sections alike cannot assume each one has a value view.
   */
  @NonNull
  public final TextView precipitationValueNow;

  /**
   * Cast to SwitchCompat from androidx appcompat; the framework android.widget.Switch is not a
   * SwitchCompat subclass, so using it under R.id.sw_rain would fail the cast.
   */
  @NonNull
  public final SwitchCompat swRain;

  /**
   * MarqueeText is an app view class; bind casts the view under R.id.text_trend to it directly.
   */
  @NonNull
  public final MarqueeText textTrend;

  /**
   * Typed LineScrollView; like every field it is found by searching below the root, so it must be
   * a descendant of the root view and cannot be the root itself.
   */
  @NonNull
  public final LineScrollView trendContentLayout;

  /**
   * UV index section: the shared member set plus uvIndexInfo and uvIndexValueNow.
   */
  @NonNull
  public final View uvIndexBottomView;

  @NonNull
  public final RelativeLayout uvIndexCard;

  @NonNull
  public final CatalogView uvIndexCatalog;

  @NonNull
  public final TrendLineChartView uvIndexChart;

  @NonNull
  public final View uvIndexContentBgView;

  /**
   * An AppCompatImageView like btnInf and the itemIcon fields; apart from the ValueNow views, it
   * is the only section member outside the shared set.
   */
  @NonNull
  public final AppCompatImageView uvIndexInfo;

  @NonNull
  public final TrendHorizontalScrollView uvIndexScroll;

  @NonNull
  public final TextView uvIndexTitle;

  @NonNull
  public final View uvIndexTitleBgView;

  /**
   * Unlike precipitationValueNow and windSpeedValueNow, which are TextView, this one is
   * AppCompatTextView, so the layout must keep the AppCompat class or a subclass under
   * R.id.uvIndexValueNow.
   */
  @NonNull
  public final AppCompatTextView uvIndexValueNow;

  /**
   * Five divider views, one per section, all stored untyped; their ids use snake_case
   * (view_divider_line_...) while most section ids are camelCase, so search for the snake_case
   * form when finding them in the layout.
   */
  @NonNull
  public final View viewDividerLineFeelLike;

  @NonNull
  public final View viewDividerLinePrecipitation;

  @NonNull
  public final View viewDividerLineUvIndex;

  @NonNull
  public final View viewDividerLineVisibility;

  @NonNull
  public final View viewDividerLineWind;

  /**
   * Visibility section: the shared member set with no ValueNow view.
   */
  @NonNull
  public final View visibilityBottomView;

  @NonNull
  public final RelativeLayout visibilityCard;

  @NonNull
  public final CatalogView visibilityCatalog;

  @NonNull
  public final TrendLineChartView visibilityChart;

  @NonNull
  public final View visibilityContentBgView;

  @NonNull
  public final TrendHorizontalScrollView visibilityScroll;

  @NonNull
  public final TextView visibilityTitle;

  @NonNull
  public final View visibilityTitleBgView;

  /**
   * The wind section mixes prefixes: windBottomView, windContentBgView and windTitleBgView use
   * wind, while the card, catalog, chart, scroll, title and value use windSpeed, matching the R.id
   * names bind looks up.
   */
  @NonNull
  public final View windBottomView;

  @NonNull
  public final View windContentBgView;

  @NonNull
  public final RelativeLayout windSpeedCard;

  @NonNull
  public final CatalogView windSpeedCatalog;

  @NonNull
  public final TrendLineChartView windSpeedChart;

  @NonNull
  public final TrendHorizontalScrollView windSpeedScroll;

  @NonNull
  public final TextView windSpeedTitle;

  @NonNull
  public final TextView windSpeedValueNow;

  /**
   * Last field and last lookup in bind, so its presence is checked only after every other view has
   * been found.
   */
  @NonNull
  public final View windTitleBgView;

  /**
   * Private and called only from bind. Its parameter order must match the argument list there, and
   * many parameters share a type (View, TextView, RelativeLayout, CatalogView and others), so
   * swapping two of the same type would still compile and store views under the wrong fields.
   */
  private FragmentTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adSwitchView, @NonNull AppCompatImageView btnInf,
      @NonNull LinearLayout dataEmptyLayout, @NonNull View feelLikeBottomView,
      @NonNull RelativeLayout feelLikeCard, @NonNull CatalogView feelLikeCatalog,
      @NonNull TrendLineChartView feelLikeChart, @NonNull View feelLikeContentBgView,
      @NonNull TrendHorizontalScrollView feelLikeScroll, @NonNull AppCompatTextView feelLikeTitle,
      @NonNull View feelLikeTitleBgView, @NonNull AppCompatImageView itemIconFeelLike,
      @NonNull AppCompatImageView itemIconPrecipitation,
      @NonNull AppCompatImageView itemIconUvIndex, @NonNull AppCompatImageView itemIconVisibility,
      @NonNull AppCompatImageView itemIconWind, @NonNull FrameLayout layoutBanner,
      @NonNull ProgressBar loadingBar, @NonNull View precipitationBottomView,
      @NonNull RelativeLayout precipitationCard, @NonNull CatalogView precipitationCatalog,
      @NonNull TrendLineChartView precipitationChart,
      @NonNull View precipitationContentBgView,
      @NonNull TrendHorizontalScrollView precipitationScroll,
      @NonNull TextView precipitationTitle, @NonNull View precipitationTitleBgView,
      @NonNull TextView precipitationValueNow, @NonNull SwitchCompat swRain,
      @NonNull MarqueeText textTrend, @NonNull LineScrollView trendContentLayout,
      @NonNull View uvIndexBottomView, @NonNull RelativeLayout uvIndexCard,
      @NonNull CatalogView uvIndexCatalog, @NonNull TrendLineChartView uvIndexChart,
      @NonNull View uvIndexContentBgView, @NonNull AppCompatImageView uvIndexInfo,
      @NonNull TrendHorizontalScrollView uvIndexScroll, @NonNull TextView uvIndexTitle,
      @NonNull View uvIndexTitleBgView, @NonNull AppCompatTextView uvIndexValueNow,
      @NonNull View viewDividerLineFeelLike, @NonNull View viewDividerLinePrecipitation,
      @NonNull View viewDividerLineUvIndex, @NonNull View viewDividerLineVisibility,
      @NonNull View viewDividerLineWind, @NonNull View visibilityBottomView,
      @NonNull RelativeLayout visibilityCard, @NonNull CatalogView visibilityCatalog,
      @NonNull TrendLineChartView visibilityChart, @NonNull View visibilityContentBgView,
      @NonNull TrendHorizontalScrollView visibilityScroll, @NonNull TextView visibilityTitle,
      @NonNull View visibilityTitleBgView, @NonNull View windBottomView,
      @NonNull View windContentBgView, @NonNull RelativeLayout windSpeedCard,
      @NonNull CatalogView windSpeedCatalog, @NonNull TrendLineChartView windSpeedChart,
      @NonNull TrendHorizontalScrollView windSpeedScroll, @NonNull TextView windSpeedTitle,
      @NonNull TextView windSpeedValueNow, @NonNull View windTitleBgView) {
    // Plain reference stores with no checks of their own; non-nullness comes from bind, which
    // calls this constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.adSwitchView = adSwitchView;
    this.btnInf = btnInf;
    this.dataEmptyLayout = dataEmptyLayout;
    this.feelLikeBottomView = feelLikeBottomView;
    this.feelLikeCard = feelLikeCard;
    this.feelLikeCatalog = feelLikeCatalog;
    this.feelLikeChart = feelLikeChart;
    this.feelLikeContentBgView = feelLikeContentBgView;
    this.feelLikeScroll = feelLikeScroll;
    this.feelLikeTitle = feelLikeTitle;
    this.feelLikeTitleBgView = feelLikeTitleBgView;
    this.itemIconFeelLike = itemIconFeelLike;
    this.itemIconPrecipitation = itemIconPrecipitation;
    this.itemIconUvIndex = itemIconUvIndex;
    this.itemIconVisibility = itemIconVisibility;
    this.itemIconWind = itemIconWind;
    this.layoutBanner = layoutBanner;
    this.loadingBar = loadingBar;
    this.precipitationBottomView = precipitationBottomView;
    this.precipitationCard = precipitationCard;
    this.precipitationCatalog = precipitationCatalog;
    this.precipitationChart = precipitationChart;
    this.precipitationContentBgView = precipitationContentBgView;
    this.precipitationScroll = precipitationScroll;
    this.precipitationTitle = precipitationTitle;
    this.precipitationTitleBgView = precipitationTitleBgView;
    this.precipitationValueNow = precipitationValueNow;
    this.swRain = swRain;
    this.textTrend = textTrend;
    this.trendContentLayout = trendContentLayout;
    this.uvIndexBottomView = uvIndexBottomView;
    this.uvIndexCard = uvIndexCard;
    this.uvIndexCatalog = uvIndexCatalog;
    this.uvIndexChart = uvIndexChart;
    this.uvIndexContentBgView = uvIndexContentBgView;
    this.uvIndexInfo = uvIndexInfo;
    this.uvIndexScroll = uvIndexScroll;
    this.uvIndexTitle = uvIndexTitle;
    this.uvIndexTitleBgView = uvIndexTitleBgView;
    this.uvIndexValueNow = uvIndexValueNow;
    this.viewDividerLineFeelLike = viewDividerLineFeelLike;
    this.viewDividerLinePrecipitation = viewDividerLinePrecipitation;
    this.viewDividerLineUvIndex = viewDividerLineUvIndex;
    this.viewDividerLineVisibility = viewDividerLineVisibility;
    this.viewDividerLineWind = viewDividerLineWind;
    this.visibilityBottomView = visibilityBottomView;
    this.visibilityCard = visibilityCard;
    this.visibilityCatalog = visibilityCatalog;
    this.visibilityChart = visibilityChart;
    this.visibilityContentBgView = visibilityContentBgView;
    this.visibilityScroll = visibilityScroll;
    this.visibilityTitle = visibilityTitle;
    this.visibilityTitleBgView = visibilityTitleBgView;
    this.windBottomView = windBottomView;
    this.windContentBgView = windContentBgView;
    this.windSpeedCard = windSpeedCard;
    this.windSpeedCatalog = windSpeedCatalog;
    this.windSpeedChart = windSpeedChart;
    this.windSpeedScroll = windSpeedScroll;
    this.windSpeedTitle = windSpeedTitle;
    this.windSpeedValueNow = windSpeedValueNow;
    this.windTitleBgView = windTitleBgView;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the ConstraintLayout stored by bind; it
   * is the top of the bound tree and the one view in it that bind did not look up by id.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes get no LayoutParams from a
   * container; a caller that adds the root to a ViewGroup later gets that group's defaults
   * instead.
   */
  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater build LayoutParams from
   * parent for the root's layout_ attributes. attachToParent true needs a non-null parent, because
   * addView is then called on it.
   */
  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by the separate addView below. With
    // true, LayoutInflater.inflate would return the parent instead of the layout root, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    // addView runs before bind, so if bind then throws for a missing or mistyped view, the new
    // root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflating and binding an existing view share the same
    // checks and exceptions.
    return bind(root);
  }

  /**
   * Takes a root inflated from fragment_trend, or any tree with the same ids and classes, and
   * returns a binding or throws. Each step sets id, looks up one child with
   * ViewBindings.findChildViewById, casts it to its field type and goes one level deeper only if
   * it is non-null; the innermost step builds the binding. A null lookup skips the rest of the
   * nesting and falls out of the labelled block with id still holding the id that failed.
   */
  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is reassigned before each lookup, so on the error
    // path it names the first view not found.
    int id;
    // Labelled block: the return inside it is the only way to leave with a result, and any failed
    // null check runs past the closing braces into the error code after the block. Example: if
    // both R.id.btn_inf and R.id.loading_bar are absent, the btn_inf check fails first and leaves
    // id as R.id.btn_inf, and loading_bar is never looked up.
    missingId: {
      // Set before the lookup, not after, so id already names this view if the lookup returns
      // null.
      id = R.id.ad_switch_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when rootView is not a ViewGroup; in that case this first lookup fails
      // and the error names ad_switch_view. A found view of the wrong class throws
      // ClassCastException at this cast, before the null check is reached.
      RelativeLayout adSwitchView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ad_switch_view);
      if (adSwitchView != null) {
        id = R.id.btn_inf;
        AppCompatImageView btnInf = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_inf);
        if (btnInf != null) {
          id = R.id.data_empty_layout;
          LinearLayout dataEmptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.data_empty_layout);
          if (dataEmptyLayout != null) {
            id = R.id.feelLikeBottomView;
            // Untyped lookups like this one have no cast, so only presence is checked.
            View feelLikeBottomView = ViewBindings.findChildViewById(rootView, R.id.feelLikeBottomView);
            if (feelLikeBottomView != null) {
              id = R.id.feelLikeCard;
              RelativeLayout feelLikeCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.feelLikeCard);
              if (feelLikeCard != null) {
                id = R.id.feelLikeCatalog;
                CatalogView feelLikeCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.feelLikeCatalog);
                if (feelLikeCatalog != null) {
                  id = R.id.feelLikeChart;
                  TrendLineChartView feelLikeChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.feelLikeChart);
                  if (feelLikeChart != null) {
                    id = R.id.feelLikeContentBgView;
                    View feelLikeContentBgView = ViewBindings.findChildViewById(rootView, R.id.feelLikeContentBgView);
                    if (feelLikeContentBgView != null) {
                      id = R.id.feelLikeScroll;
                      TrendHorizontalScrollView feelLikeScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.feelLikeScroll);
                      if (feelLikeScroll != null) {
                        id = R.id.feelLikeTitle;
                        AppCompatTextView feelLikeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.feelLikeTitle);
                        if (feelLikeTitle != null) {
                          id = R.id.feelLikeTitleBgView;
                          View feelLikeTitleBgView = ViewBindings.findChildViewById(rootView, R.id.feelLikeTitleBgView);
                          if (feelLikeTitleBgView != null) {
                            id = R.id.item_icon_feelLike;
                            AppCompatImageView itemIconFeelLike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon_feelLike);
                            if (itemIconFeelLike != null) {
                              id = R.id.item_icon_precipitation;
                              AppCompatImageView itemIconPrecipitation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon_precipitation);
                              if (itemIconPrecipitation != null) {
                                id = R.id.item_icon_uvIndex;
                                AppCompatImageView itemIconUvIndex = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon_uvIndex);
                                if (itemIconUvIndex != null) {
                                  id = R.id.item_icon_visibility;
                                  AppCompatImageView itemIconVisibility = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon_visibility);
                                  if (itemIconVisibility != null) {
                                    id = R.id.item_icon_wind;
                                    AppCompatImageView itemIconWind = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon_wind);
                                    if (itemIconWind != null) {
                                      id = R.id.layout_banner;
                                      FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_banner);
                                      if (layoutBanner != null) {
                                        id = R.id.loading_bar;
                                        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
                                        if (loadingBar != null) {
                                          id = R.id.precipitationBottomView;
                                          View precipitationBottomView = ViewBindings.findChildViewById(rootView, R.id.precipitationBottomView);
                                          if (precipitationBottomView != null) {
                                            id = R.id.precipitationCard;
                                            RelativeLayout precipitationCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.precipitationCard);
                                            if (precipitationCard != null) {
                                              id = R.id.precipitationCatalog;
                                              CatalogView precipitationCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.precipitationCatalog);
                                              if (precipitationCatalog != null) {
                                                id = R.id.precipitationChart;
                                                TrendLineChartView precipitationChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.precipitationChart);
                                                if (precipitationChart != null) {
                                                  id = R.id.precipitationContentBgView;
                                                  View precipitationContentBgView = ViewBindings.findChildViewById(rootView, R.id.precipitationContentBgView);
                                                  if (precipitationContentBgView != null) {
                                                    id = R.id.precipitationScroll;
                                                    TrendHorizontalScrollView precipitationScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.precipitationScroll);
                                                    if (precipitationScroll != null) {
                                                      id = R.id.precipitationTitle;
                                                      TextView precipitationTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.precipitationTitle);
                                                      if (precipitationTitle != null) {
                                                        id = R.id.precipitationTitleBgView;
                                                        View precipitationTitleBgView = ViewBindings.findChildViewById(rootView, R.id.precipitationTitleBgView);
                                                        if (precipitationTitleBgView != null) {
                                                          id = R.id.precipitationValueNow;
                                                          TextView precipitationValueNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.precipitationValueNow);
                                                          if (precipitationValueNow != null) {
                                                            id = R.id.sw_rain;
                                                            // bind catches no cast failures, so a
                                                            // ClassCastException here reaches the caller with no
                                                            // id in its message, unlike the missing-view error.
                                                            SwitchCompat swRain = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.sw_rain);
                                                            if (swRain != null) {
                                                              id = R.id.text_trend;
                                                              MarqueeText textTrend = (MarqueeText) ViewBindings.findChildViewById(rootView, R.id.text_trend);
                                                              if (textTrend != null) {
                                                                id = R.id.trend_content_layout;
                                                                LineScrollView trendContentLayout = (LineScrollView) ViewBindings.findChildViewById(rootView, R.id.trend_content_layout);
                                                                if (trendContentLayout != null) {
                                                                  id = R.id.uvIndexBottomView;
                                                                  View uvIndexBottomView = ViewBindings.findChildViewById(rootView, R.id.uvIndexBottomView);
                                                                  if (uvIndexBottomView != null) {
                                                                    id = R.id.uvIndexCard;
                                                                    RelativeLayout uvIndexCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.uvIndexCard);
                                                                    if (uvIndexCard != null) {
                                                                      id = R.id.uvIndexCatalog;
                                                                      CatalogView uvIndexCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.uvIndexCatalog);
                                                                      if (uvIndexCatalog != null) {
                                                                        id = R.id.uvIndexChart;
                                                                        TrendLineChartView uvIndexChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.uvIndexChart);
                                                                        if (uvIndexChart != null) {
                                                                          id = R.id.uvIndexContentBgView;
                                                                          View uvIndexContentBgView = ViewBindings.findChildViewById(rootView, R.id.uvIndexContentBgView);
                                                                          if (uvIndexContentBgView != null) {
                                                                            id = R.id.uvIndexInfo;
                                                                            AppCompatImageView uvIndexInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.uvIndexInfo);
                                                                            if (uvIndexInfo != null) {
                                                                              id = R.id.uvIndexScroll;
                                                                              TrendHorizontalScrollView uvIndexScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.uvIndexScroll);
                                                                              if (uvIndexScroll != null) {
                                                                                id = R.id.uvIndexTitle;
                                                                                TextView uvIndexTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.uvIndexTitle);
                                                                                if (uvIndexTitle != null) {
                                                                                  id = R.id.uvIndexTitleBgView;
                                                                                  View uvIndexTitleBgView = ViewBindings.findChildViewById(rootView, R.id.uvIndexTitleBgView);
                                                                                  if (uvIndexTitleBgView != null) {
                                                                                    id = R.id.uvIndexValueNow;
                                                                                    AppCompatTextView uvIndexValueNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.uvIndexValueNow);
                                                                                    if (uvIndexValueNow != null) {
                                                                                      id = R.id.view_divider_line_feelLike;
                                                                                      View viewDividerLineFeelLike = ViewBindings.findChildViewById(rootView, R.id.view_divider_line_feelLike);
                                                                                      if (viewDividerLineFeelLike != null) {
                                                                                        id = R.id.view_divider_line_precipitation;
                                                                                        View viewDividerLinePrecipitation = ViewBindings.findChildViewById(rootView, R.id.view_divider_line_precipitation);
                                                                                        if (viewDividerLinePrecipitation != null) {
                                                                                          id = R.id.view_divider_line_uvIndex;
                                                                                          View viewDividerLineUvIndex = ViewBindings.findChildViewById(rootView, R.id.view_divider_line_uvIndex);
                                                                                          if (viewDividerLineUvIndex != null) {
                                                                                            id = R.id.view_divider_line_visibility;
                                                                                            View viewDividerLineVisibility = ViewBindings.findChildViewById(rootView, R.id.view_divider_line_visibility);
                                                                                            if (viewDividerLineVisibility != null) {
                                                                                              id = R.id.view_divider_line_wind;
                                                                                              View viewDividerLineWind = ViewBindings.findChildViewById(rootView, R.id.view_divider_line_wind);
                                                                                              if (viewDividerLineWind != null) {
                                                                                                id = R.id.visibilityBottomView;
                                                                                                View visibilityBottomView = ViewBindings.findChildViewById(rootView, R.id.visibilityBottomView);
                                                                                                if (visibilityBottomView != null) {
                                                                                                  id = R.id.visibilityCard;
                                                                                                  RelativeLayout visibilityCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.visibilityCard);
                                                                                                  if (visibilityCard != null) {
                                                                                                    id = R.id.visibilityCatalog;
                                                                                                    CatalogView visibilityCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.visibilityCatalog);
                                                                                                    if (visibilityCatalog != null) {
                                                                                                      id = R.id.visibilityChart;
                                                                                                      TrendLineChartView visibilityChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.visibilityChart);
                                                                                                      if (visibilityChart != null) {
                                                                                                        id = R.id.visibilityContentBgView;
                                                                                                        View visibilityContentBgView = ViewBindings.findChildViewById(rootView, R.id.visibilityContentBgView);
                                                                                                        if (visibilityContentBgView != null) {
                                                                                                          id = R.id.visibilityScroll;
                                                                                                          TrendHorizontalScrollView visibilityScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.visibilityScroll);
                                                                                                          if (visibilityScroll != null) {
                                                                                                            id = R.id.visibilityTitle;
                                                                                                            TextView visibilityTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.visibilityTitle);
                                                                                                            if (visibilityTitle != null) {
                                                                                                              id = R.id.visibilityTitleBgView;
                                                                                                              View visibilityTitleBgView = ViewBindings.findChildViewById(rootView, R.id.visibilityTitleBgView);
                                                                                                              if (visibilityTitleBgView != null) {
                                                                                                                id = R.id.windBottomView;
                                                                                                                View windBottomView = ViewBindings.findChildViewById(rootView, R.id.windBottomView);
                                                                                                                if (windBottomView != null) {
                                                                                                                  id = R.id.windContentBgView;
                                                                                                                  View windContentBgView = ViewBindings.findChildViewById(rootView, R.id.windContentBgView);
                                                                                                                  if (windContentBgView != null) {
                                                                                                                    id = R.id.windSpeedCard;
                                                                                                                    RelativeLayout windSpeedCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.windSpeedCard);
                                                                                                                    if (windSpeedCard != null) {
                                                                                                                      id = R.id.windSpeedCatalog;
                                                                                                                      CatalogView windSpeedCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.windSpeedCatalog);
                                                                                                                      if (windSpeedCatalog != null) {
                                                                                                                        id = R.id.windSpeedChart;
                                                                                                                        TrendLineChartView windSpeedChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.windSpeedChart);
                                                                                                                        if (windSpeedChart != null) {
                                                                                                                          id = R.id.windSpeedScroll;
                                                                                                                          TrendHorizontalScrollView windSpeedScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.windSpeedScroll);
                                                                                                                          if (windSpeedScroll != null) {
                                                                                                                            id = R.id.windSpeedTitle;
                                                                                                                            TextView windSpeedTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.windSpeedTitle);
                                                                                                                            if (windSpeedTitle != null) {
                                                                                                                              id = R.id.windSpeedValueNow;
                                                                                                                              TextView windSpeedValueNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.windSpeedValueNow);
                                                                                                                              if (windSpeedValueNow != null) {
                                                                                                                                id = R.id.windTitleBgView;
                                                                                                                                // Last lookup; reaching its null check means every
                                                                                                                                // other view was found.
                                                                                                                                View windTitleBgView = ViewBindings.findChildViewById(rootView, R.id.windTitleBgView);
                                                                                                                                if (windTitleBgView != null) {
                                                                                                                                  // Reached only when every lookup returned non-null.
                                                                                                                                  // rootView is cast to ConstraintLayout here, so a
                                                                                                                                  // root of another class fails with
                                                                                                                                  // ClassCastException at this point even though all
                                                                                                                                  // its children were found. The arguments follow the
                                                                                                                                  // constructor's parameter order.
                                                                                                                                  return new FragmentTrendBinding((ConstraintLayout) rootView, adSwitchView, btnInf, dataEmptyLayout, feelLikeBottomView, feelLikeCard, feelLikeCatalog, feelLikeChart, feelLikeContentBgView, feelLikeScroll, feelLikeTitle, feelLikeTitleBgView, itemIconFeelLike, itemIconPrecipitation, itemIconUvIndex, itemIconVisibility, itemIconWind, layoutBanner, loadingBar, precipitationBottomView, precipitationCard, precipitationCatalog, precipitationChart, precipitationContentBgView, precipitationScroll, precipitationTitle, precipitationTitleBgView, precipitationValueNow, swRain, textTrend, trendContentLayout, uvIndexBottomView, uvIndexCard, uvIndexCatalog, uvIndexChart, uvIndexContentBgView, uvIndexInfo, uvIndexScroll, uvIndexTitle, uvIndexTitleBgView, uvIndexValueNow, viewDividerLineFeelLike, viewDividerLinePrecipitation, viewDividerLineUvIndex, viewDividerLineVisibility, viewDividerLineWind, visibilityBottomView, visibilityCard, visibilityCatalog, visibilityChart, visibilityContentBgView, visibilityScroll, visibilityTitle, visibilityTitleBgView, windBottomView, windContentBgView, windSpeedCard, windSpeedCatalog, windSpeedChart, windSpeedScroll, windSpeedTitle, windSpeedValueNow, windTitleBgView);
                                                                                                                                }
                                                                                                                              }
                                                                                                                            }
                                                                                                                          }
                                                                                                                        }
                                                                                                                      }
                                                                                                                    }
                                                                                                                  }
                                                                                                                }
                                                                                                              }
                                                                                                            }
                                                                                                          }
                                                                                                        }
                                                                                                      }
                                                                                                    }
                                                                                                  }
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed null check. getResourceName turns the int id into its
    // package:type/entry name, such as one ending in id/btn_inf, so the message shows the layout
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind are not forced to handle
    // it; a layout missing a required id fails at bind time, on the first call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
