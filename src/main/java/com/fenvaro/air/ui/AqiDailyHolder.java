/*
 * Card that shows a city's daily air-quality trend in a horizontal RecyclerView backed by
 * TrendAdapter, with three tabs and optional dark styling. updateData hides the card unless
 * AirQualityRepository has both AQI and city data. When both exist, it hands them to a
 * DailyDataRunnable on a shared fixed executor. updateTabs highlights the tab that matches the
 * adapter's selectedPosition: 0, 1 or 4. buildChartData uses the same mode numbers to choose the
 * value series it turns into a smoothed Path plus raw points. Attaching, setCityId and matching
 * listener events all run updateData.
 */
package com.fenvaro.air.ui;

import app.ui.swatch.TrendAdapter;

import app.ui.click.MenuClickListener;
import app.ui.click.NavClickListener;
import app.ui.click.SwitchClickListener;
import app.ui.click.TrendClickListener;

import app.listeners.Listener;

import app.listeners.ListenerRegistry;

import app.util3.AqiHelper;

import app.aqi.ui.DailyDataRunnable;

import app.util3.ThreadPools;

import app.model.PathSet;

import app.repository.AirQualityRepository;

import text.JsBuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AirQualityData;
import com.fenvaro.weather.R;
import model.LocationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AqiDailyHolder extends FrameLayout {
 public static final int DEFAULT_MODE = 0;
 public final ConstraintLayout rootLayout;
 public final TextView subtitleText;
 public final TextView titleText;
 public final AppCompatImageView iconView;
 public final AppCompatTextView tabOneText;
 public final AppCompatTextView tabTwoText;
 public final AppCompatTextView tabThreeText;
 public final RecyclerView forecastList;
 public final TrendAdapter forecastAdapter;
 /**
  * True when the default locale lays out right to left; direction value 1 is
  * View.LAYOUT_DIRECTION_RTL.
  */
 public final boolean rtl;
 /**
  * A value of -1 means no city is assigned, and updateData hides the card.
  */
 public int cityId = -1;
 public final Listener airDataListener = new Listener() {
  public final void onOffsetChanged(int changedCityId) {
   if (AqiDailyHolder.this.cityId == changedCityId) {
    AqiDailyHolder.this.updateData();
   }

  }
 };
 public boolean dark;
 public HashMap<Integer, PathSet> chartCache;

 public AqiDailyHolder(Context context, AttributeSet attrs) {
  super(context, attrs, 0);
  View root = LayoutInflater.from(this.getContext()).inflate(R.layout.aqi_card_daily, this, false);
  this.addView(root);
  this.rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
  this.rootLayout = (ConstraintLayout)root.findViewById(R.id.aqi_daily_root);
  this.titleText = (TextView)root.findViewById(R.id.aqi_daily_title);
  this.subtitleText = (TextView)root.findViewById(R.id.aqi_daily_subtitle);
  this.iconView = (AppCompatImageView)root.findViewById(R.id.aqi_daily_icon);
  this.tabOneText = (AppCompatTextView)root.findViewById(R.id.aqi_daily_tab_one);
  this.tabTwoText = (AppCompatTextView)root.findViewById(R.id.aqi_daily_tab_two);
  this.tabThreeText = (AppCompatTextView)root.findViewById(R.id.aqi_daily_tab_three);
  if (this.rtl) {
   // The icon is rotated 90 degrees in right-to-left locales.
   this.iconView.setRotation(90.0F);
  }

  this.forecastList = (RecyclerView)root.findViewById(R.id.aqi_daily_list);
  LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
  this.forecastList.setLayoutManager(layoutManager);
  this.forecastAdapter = new TrendAdapter();
  this.forecastList.setAdapter(this.forecastAdapter);
  // Called after the adapter is created because it reads the adapter's selectedPosition.
  this.updateTabs();
  this.subtitleText.setOnClickListener(new TrendClickListener(1, this));
  this.tabOneText.setOnClickListener(new SwitchClickListener(1, this));
  this.tabTwoText.setOnClickListener(new MenuClickListener(1, this));
  this.tabThreeText.setOnClickListener(new NavClickListener(1, this));
 }

 // Builds a smoothed curve through the daily values of the selected mode (0, 1 or 4).
 public static PathSet.PathEntry buildChartData(List values, float itemWidth, int mode) {
  // The vertical extent of the chart, taken from AqiHelper.dp(70), is what the values are scaled
  // against.
  int chartHeight = (int)AqiHelper.dp(70);
  int halfWidth = (int)(itemWidth / 2.0F);
  // The first pass finds the minimum and maximum of the chosen series, and offsets are measured
  // from the minimum.
  int maxValue = -2147483647;
  int minValue = Integer.MAX_VALUE;
  for (AirQualityData.Entry value : (List<AirQualityData.Entry>)values) {
   int current = (int)value.primaryValue;
   // Mode 4 reads the tertiary series, mode 1 the secondary, and anything else the primary. The
   // second loop must pick the same field.
   if (mode == 4) {
    current = (int)value.tertiaryValue;
   } else if (mode == 1) {
    current = (int)value.secondaryValue;
   }

   if (current > maxValue) {
    maxValue = current;
   }

   if (current < minValue) {
    minValue = current;
   }
  }

  float range = (maxValue - minValue) * 1.0F;
  // When all values are equal, the range of 0 is replaced by 1 to avoid dividing by zero. Every
  // offset is then 0, so the points sit at one height.
  float safeRange = range != 0.0F ? range : 1.0F;
  // Scales the value range onto |chartHeight − halfWidth| pixels. Example: chartHeight 210,
  // itemWidth 100 (halfWidth 50), min 20, max 120 gives scale 160 / 100 = 1.6.
  float scale = Math.abs(chartHeight - halfWidth) / safeRange;
  ArrayList<PointF> points = new ArrayList<>();
  ArrayList<PointF> midPoints = new ArrayList<>();
  ArrayList<PointF> innerMidPoints = new ArrayList<>();
  ArrayList<PointF> controlPoints = new ArrayList<>();

  for (int index = 0; index < values.size(); index++) {
   AirQualityData.Entry value = (AirQualityData.Entry)values.get(index);
   int offset = (int)value.primaryValue - minValue;
   if (mode == 4) {
    offset = (int)value.tertiaryValue - minValue;
   } else if (mode == 1) {
    offset = (int)value.secondaryValue - minValue;
   }

   float half = halfWidth;
   // Each point is centred in its item column, and larger values get a smaller y, so they sit
   // higher. With the example numbers, value 120 gives x 50, y = (int)(210 − (160 + 50) / 1.6) =
   // 78, and value 20 gives y = (int)(210 − 50 / 1.6) = 178.
   points.add(new PointF(index * itemWidth + half + 0.0F, (int)(chartHeight - (offset * scale + half) / 1.6F)));
  }

  int next;
  // Adds the midpoint of each consecutive pair, so n points give n − 1 midpoints.
  for (int index = 0; index < points.size() && index != points.size() - 1; index = next) {
   next = index + 1;
   midPoints.add(new PointF((points.get(index).x + points.get(next).x) / 2.0F, (points.get(index).y + points.get(next).y) / 2.0F));
  }

  // Adds midpoints of consecutive midpoints, giving n − 2 inner midpoints.
  for (int index = 0; index < midPoints.size() && index != midPoints.size() - 1; index = next) {
   next = index + 1;
   innerMidPoints.add(new PointF((midPoints.get(index).x + midPoints.get(next).x) / 2.0F, (midPoints.get(index).y + midPoints.get(next).y) / 2.0F));
  }

  // For each interior point i, shifts midpoints i − 1 and i by (point i − inner midpoint i − 1) so
  // the pair passes through point i. The before point lands at index 2i − 2 and the after point at
  // 2i − 1, so there are 2(n − 2) control points in all.
  for (int index = 0; index < points.size(); index++) {
   if (index != 0 && index < points.size() - 1) {
    PointF before = new PointF();
    PointF after = new PointF();
    int previous = index - 1;
    before.x = points.get(index).x - innerMidPoints.get(previous).x + midPoints.get(previous).x;
    before.y = points.get(index).y - innerMidPoints.get(previous).y + midPoints.get(previous).y;
    after.x = points.get(index).x - innerMidPoints.get(previous).x + midPoints.get(index).x;
    after.y = points.get(index).y - innerMidPoints.get(previous).y + midPoints.get(index).y;
    controlPoints.add(before);
    controlPoints.add(after);
   }
  }

  Path path = new Path();

  // With n points this draws a quadratic from p0 to p1 and cubics for the middle spans, then a
  // quadratic into the last point. Fewer than three points produce no control points and so an
  // empty path. For n = 4: quad p0→p1 (c0), cubic p1→p2 (c1, c2), quad p2→p3 (c3).
  for (int index = 0; index < points.size() && index < controlPoints.size(); index++) {
   if (index == 0) {
    path.moveTo(points.get(index).x, points.get(index).y);
    path.quadTo(controlPoints.get(index).x, controlPoints.get(index).y, points.get(index + 1).x, points.get(index + 1).y);
   } else if (index < points.size() - 2) {
    // The control points used here are the after point of point index and the before point of
    // point index + 1.
    path.cubicTo(controlPoints.get(index * 2 - 1).x, controlPoints.get(index * 2 - 1).y, controlPoints.get(index * 2).x, controlPoints.get(index * 2).y, points.get(index + 1).x, points.get(index + 1).y);
   } else if (index == points.size() - 2) {
    // The final span starts a new contour at its first point and curves to the last point, using
    // the last control point's x.
    path.moveTo(points.get(index).x, points.get(index).y);
    path.quadTo(controlPoints.get(controlPoints.size() - 1).x, ((PointF)JsBuilder.elementFromEnd(1, controlPoints)).y, points.get(index + 1).x, points.get(index + 1).y);
   }
  }

  PathSet.PathEntry entry = new PathSet.PathEntry();
  entry.path = path;
  // The raw points are returned alongside the path, so callers get both the curve and the data
  // positions.
  entry.segments = points;
  return entry;
 }

 public final void updateData() {
  if (this.cityId == -1) {
   this.setVisibility(View.GONE);
  } else {
   AirQualityData airData = AirQualityRepository.instance.getAirQualityData(this.cityId);
   LocationInfo cityData = AirQualityRepository.instance.getCityData(this.cityId);
   if (airData != null && cityData != null) {
    this.setVisibility(View.VISIBLE);
    // The shared ThreadPools instance is created lazily with double-checked locking on
    // ThreadPools.lock, so concurrent callers create only one.
    if (ThreadPools.instance == null) {
     synchronized (ThreadPools.lock) {
      if (ThreadPools.instance == null) {
       ThreadPools.instance = new ThreadPools();
      }
     }
    }
    // Work on the city and AQI data is handed to the fixed executor instead of running in this
    // call.
    ThreadPools.instance.fixedExecutor.execute(new DailyDataRunnable(this, cityData, airData, 0));
   } else {
    this.setVisibility(View.GONE);
   }
  }

 }

 public final void updateTabs() {
  // A selectedPosition other than 0, 1 or 4 leaves every tab background unchanged.
  int selected = this.forecastAdapter.selectedPosition;
  if (selected == 0) {
   this.tabOneText.setBackgroundResource(R.drawable.aqi_tab_selected);
   this.tabTwoText.setBackgroundResource(R.drawable.aqi_tab_normal);
   this.tabThreeText.setBackgroundResource(R.drawable.aqi_tab_normal);
  } else if (selected == 1) {
   this.tabTwoText.setBackgroundResource(R.drawable.aqi_tab_selected);
   this.tabOneText.setBackgroundResource(R.drawable.aqi_tab_normal);
   this.tabThreeText.setBackgroundResource(R.drawable.aqi_tab_normal);
  } else if (selected == 4) {
   this.tabThreeText.setBackgroundResource(R.drawable.aqi_tab_selected);
   this.tabTwoText.setBackgroundResource(R.drawable.aqi_tab_normal);
   this.tabOneText.setBackgroundResource(R.drawable.aqi_tab_normal);
  }

 }

 public final void onAttachedToWindow() {
  super.onAttachedToWindow();
  this.updateData();
  ListenerRegistry.addListener(this.airDataListener);
 }

 public final void onDetachedFromWindow() {
  super.onDetachedFromWindow();
  ListenerRegistry.removeListener(this.airDataListener);
 }

 public void setCityId(int cityId) {
  this.cityId = cityId;
  this.updateData();
 }

 public void setDark(boolean dark) {
  // The flag is always stored, but colours are applied only when it is true. The adapter gets the
  // flag and is told to redraw, and the tabs are dimmed to 60% alpha.
  this.dark = dark;
  if (dark) {
   int color = Color.parseColor("#ff2d2d2d");
   TrendAdapter adapter = this.forecastAdapter;
   if (adapter != null) {
    adapter.darkMode = this.dark;
    adapter.notifyDataSetChanged();
   }

   this.titleText.setTextColor(color);
   this.subtitleText.setTextColor(color);
   this.iconView.setColorFilter(color);
   this.tabOneText.setAlpha(0.6F);
   this.tabOneText.setTextColor(color);
   this.tabTwoText.setAlpha(0.6F);
   this.tabTwoText.setTextColor(color);
   this.tabThreeText.setAlpha(0.6F);
   this.tabThreeText.setTextColor(color);
  }

 }
}
