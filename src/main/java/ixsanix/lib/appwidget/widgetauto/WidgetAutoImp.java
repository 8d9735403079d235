/*
 * Builds the RemoteViews for a resizable weather widget. getRemoteViews resolves the widget's city
 * through the data-stream callback, falling back to a replacement city id that it stores, then
 * fetches hourly and daily lists and asks the callback to refresh any list that is too short. It
 * reads the saved columns and rows, recomputes them from the launcher's size options, and uses
 * them to choose which header, hourly and daily views show before writing text, icons, background
 * and click intents. The instance fields hold one render's city, lists and flags, and the write
 * and click helpers read them, so those helpers rely on getRemoteViews having filled them first. A
 * change-city broadcast is handled on a cached executor, which picks a city, saves it and asks for
 * a new render.
 */
package ixsanix.lib.appwidget.widgetauto;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.WidgetUtils;
import ixsanix.lib.appwidget.database.AppWidgetConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WidgetAutoImp extends WidgetAuto {
	public static final String TAG = WidgetAutoImp.class.getSimpleName();
	/**
	 * City of the current render. The click helpers read its cityId, so they may only run after
	 * getRemoteViews has set it to a non-null city.
	 */
	public CowWeatherAppWidgetLib.CowBridgeCity cowBridgeCity;
	/**
	 * Hourly and daily lists of the current render, indexed in step with the slot id arrays below.
	 * Entry 0 of the hourly list also feeds the header and the background.
	 */
	public List<CowWeatherAppWidgetLib.CowBridgeHourlyWeather> cowBridgeHourlyWeatherList;
	public List<CowWeatherAppWidgetLib.CowBridgeDailyWeather> cowBridgeDailyWeatherList;
	/**
	 * Display preferences copied from the callback at the start of each render. formatTemperature
	 * reads isTempC, and simpleHourly is built from is24Hour.
	 */
	public String dateFormat;
	public boolean is24Hour;
	public boolean isTempC;
	/**
	 * Caps the daily loop in writeDailyData. It also sets the hourly refresh threshold in
	 * getRemoteViews: 8 - 2 = 6, so a list of six or fewer entries triggers a refresh.
	 */
	public final int ITEM_COUNT = 8;
	/**
	 * The hourly arrays are parallel: index i in each names a view of hourly slot i, and there are
	 * six slots. writeHourlyData and the click loop index them together, so all of them must keep
	 * the same length and order.
	 */
	public int[] mHumIds = { R.id.co_tv_hum1, R.id.co_tv_hum2, R.id.co_tv_hum3,
			R.id.co_tv_hum4, R.id.co_tv_hum5, R.id.co_tv_hum6 };
	public int[] mTimeIds = { R.id.co_tv_time1, R.id.co_tv_time2,
			R.id.co_tv_time3, R.id.co_tv_time4, R.id.co_tv_time5,
			R.id.co_tv_time6 };
	public int[] mIconIds = { R.id.co_iv_icon1, R.id.co_iv_icon2,
			R.id.co_iv_icon3, R.id.co_iv_icon4, R.id.co_iv_icon5,
			R.id.co_iv_icon6 };
	public int[] mTempIds = { R.id.co_tv_temp1, R.id.co_tv_temp2,
			R.id.co_tv_temp3, R.id.co_tv_temp4, R.id.co_tv_temp5,
			R.id.co_tv_temp6 };
	public int[] mHourlyIds = { R.id.co_v_hourly1, R.id.co_v_hourly2,
			R.id.co_v_hourly3, R.id.co_v_hourly4, R.id.co_v_hourly5,
			R.id.co_v_hourly6 };
	/**
	 * The daily arrays are parallel over eight slots. mDailyIds are the slot containers that
	 * expanedDailyView shows or hides, and the other arrays are the views inside each slot.
	 */
	public int[] mDailyIds = { R.id.co_v_daily1, R.id.co_v_daily2,
			R.id.co_v_daily3, R.id.co_v_daily4, R.id.co_v_daily5,
			R.id.co_v_daily6, R.id.co_v_daily7, R.id.co_v_daily8 };

	public int[] mDailyDateIds = { R.id.co_tv_daily_date1,
			R.id.co_tv_daily_date2, R.id.co_tv_daily_date3,
			R.id.co_tv_daily_date4, R.id.co_tv_daily_date5,
			R.id.co_tv_daily_date6, R.id.co_tv_daily_date7,
			R.id.co_tv_daily_date8 };
	public int[] mDailyWeekIds = { R.id.co_tv_daily_week1,
			R.id.co_tv_daily_week2, R.id.co_tv_daily_week3,
			R.id.co_tv_daily_week4, R.id.co_tv_daily_week5,
			R.id.co_tv_daily_week6, R.id.co_tv_daily_week7,
			R.id.co_tv_daily_week8 };
	public int[] mDailyIconIds = { R.id.co_iv_daily_icon1,
			R.id.co_iv_daily_icon2, R.id.co_iv_daily_icon3,
			R.id.co_iv_daily_icon4, R.id.co_iv_daily_icon5,
			R.id.co_iv_daily_icon6, R.id.co_iv_daily_icon7,
			R.id.co_iv_daily_icon8 };
	public int[] mDailyDescIds = { R.id.co_tv_daily_describe1,
			R.id.co_tv_daily_describe2, R.id.co_tv_daily_describe3,
			R.id.co_tv_daily_describe4, R.id.co_tv_daily_describe5,
			R.id.co_tv_daily_describe6, R.id.co_tv_daily_describe7,
			R.id.co_tv_daily_describe8 };

	/**
	 * mDailyRainIds are only switched between visible and gone by expanedOtherView, while
	 * mDailyProRainIds receive the percentage text in writeDailyData.
	 */
	public int[] mDailyRainIds = { R.id.co_v_daily_prorain1,
			R.id.co_v_daily_prorain2, R.id.co_v_daily_prorain3,
			R.id.co_v_daily_prorain4, R.id.co_v_daily_prorain5,
			R.id.co_v_daily_prorain6, R.id.co_v_daily_prorain7,
			R.id.co_v_daily_prorain8 };

	public int[] mDailyProRainIds = { R.id.co_tv_daily_probability1,
			R.id.co_tv_daily_probability2, R.id.co_tv_daily_probability3,
			R.id.co_tv_daily_probability4, R.id.co_tv_daily_probability5,
			R.id.co_tv_daily_probability6, R.id.co_tv_daily_probability7,
			R.id.co_tv_daily_probability8 };

	public int[] mDailyLowTIds = { R.id.co_tv_daily_low_temp1,
			R.id.co_tv_daily_low_temp2, R.id.co_tv_daily_low_temp3,
			R.id.co_tv_daily_low_temp4, R.id.co_tv_daily_low_temp5,
			R.id.co_tv_daily_low_temp6, R.id.co_tv_daily_low_temp7,
			R.id.co_tv_daily_low_temp8 };

	public int[] mDailyHitTIds = { R.id.co_tv_daily_high_temp1,
			R.id.co_tv_daily_high_temp2, R.id.co_tv_daily_high_temp3,
			R.id.co_tv_daily_high_temp4, R.id.co_tv_daily_high_temp5,
			R.id.co_tv_daily_high_temp6, R.id.co_tv_daily_high_temp7,
			R.id.co_tv_daily_high_temp8 };

	/**
	 * Only visibility is set on these, in expanedOtherView. The low and high temperature texts go
	 * to mDailyLowTIds and mDailyHitTIds.
	 */
	public int[] mDailyTampTIds = { R.id.co_v_daily_tamp1,
			R.id.co_v_daily_tamp2, R.id.co_v_daily_tamp3,
			R.id.co_v_daily_tamp4, R.id.co_v_daily_tamp5,
			R.id.co_v_daily_tamp6, R.id.co_v_daily_tamp7,
			R.id.co_v_daily_tamp8 };

	/**
	 * Defaults of 5 by 2. They are instance fields, so when arg01 and arg02 are empty, a later
	 * render on the same instance starts from the values the previous render left.
	 */
	public int columns = 5;
	public int rows = 2;

	/**
	 * Built anew on each call from the application's package name, "widget" and the class's simple
	 * name. For a package "a.b" it gives "a.bwidget.WidgetAutoImp.action.ACTION_CHANGE_CITY".
	 * onClickLocationIntents and onReceive both call this method, so the string they compare is
	 * the same.
	 */
	public static String ACTION_CHANGE_CITY() {
		return CowWeatherAppWidgetLib.getApplication().getPackageName()
				+ "widget" + "." + TAG + ".action.ACTION_CHANGE_CITY";
	}

	@Override
	public RemoteViews getLoadingRemoteViews(Context context,
			AppWidgetConfig appWidgetConfig, int appWidgetId) {
		return null;
	}

	@Override
	public synchronized RemoteViews getRemoteViews(Context context,
			AppWidgetConfig appWidgetConfig, int appWidgetId) {

		// With no city known to the callback, the no-city layout is returned before any field is
		// touched.
		if (!CowWeatherAppWidgetLib.getCowDataStreamCallback().isHasCity()) {
			return noCityRemoteViews();
		} else {
			// Cleared first so that a failed lookup cannot leave the city or lists of an earlier
			// render in place.
			cowBridgeCity = null;
			cowBridgeHourlyWeatherList = null;
			cowBridgeDailyWeatherList = null;
			int cityId = appWidgetConfig.cityId;
			// A negative stored id means no city, so the direct lookup is skipped and the fallback
			// below runs.
			if (cityId >= 0) {
				cowBridgeCity = CowWeatherAppWidgetLib.getCowDataStreamCallback()
						.getCityData(cityId);
			}
			// Fallback: newWidgetCityId gets the old id and returns a candidate. The candidate is
			// used only if it is non-negative and getCityData finds data for it.
			if (cowBridgeCity == null) {
				cityId = CowWeatherAppWidgetLib.getCowDataStreamCallback()
						.newWidgetCityId(cityId);
				if (cityId >= 0) {
					cowBridgeCity = CowWeatherAppWidgetLib.getCowDataStreamCallback()
							.getCityData(cityId);
				}
				if (cowBridgeCity == null) {
					return noCityRemoteViews();
				} else {
					// Kept in the row that updateLenghtXY writes back whole below.
					appWidgetConfig.cityId = cityId;
					saveCityId(cityId);
				}
			}

			is24Hour = CowWeatherAppWidgetLib.getCowDataStreamCallback().is24H();
			isTempC = CowWeatherAppWidgetLib.getCowDataStreamCallback().isTempC();
			dateFormat = CowWeatherAppWidgetLib.getCowDataStreamCallback()
					.dateFormat();
			cowBridgeHourlyWeatherList = CowWeatherAppWidgetLib
					.getCowDataStreamCallback().getHourlyData(cityId);
			cowBridgeDailyWeatherList = CowWeatherAppWidgetLib.getCowDataStreamCallback()
					.getDailyData(cityId);
			// The refresh requests do not stop rendering. They run before the early return below,
			// so data is still requested when this render only shows the updating layout.
			if (cowBridgeHourlyWeatherList == null
					|| cowBridgeHourlyWeatherList.size() <= ITEM_COUNT - 2) {
				CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(
						cityId);
			}
			// Eight is the number of daily slots, so any shorter daily list asks for a refresh.
			if (cowBridgeDailyWeatherList == null
					|| cowBridgeDailyWeatherList.size() < 8) {
				CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(
						cityId);
			}
			// Rendering needs at least two entries in each list. Otherwise the updating layout is
			// returned and nothing is built.
			if (cowBridgeHourlyWeatherList == null
					|| cowBridgeHourlyWeatherList.size() <= 1
					|| cowBridgeDailyWeatherList == null
					|| cowBridgeDailyWeatherList.size() <= 1) {
				return updatingRemoteViews();
			}
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.co_widget_auto);

			// Integer.parseInt throws NumberFormatException if the saved arg is not a number. columns
			// and rows are only defaults here; updateLenghtXY may overwrite them next.
			if (!TextUtils.isEmpty(appWidgetConfig.arg01)) {
				columns = Integer.parseInt(appWidgetConfig.arg01);
			}
			if (!TextUtils.isEmpty(appWidgetConfig.arg02)) {
				rows = Integer.parseInt(appWidgetConfig.arg02);
			}
			// Must run before showAndHideView and the write methods, because every visibility
			// choice below reads columns and rows.
			updateLenghtXY(context, appWidgetConfig, appWidgetId);

			// Date pattern for the daily and midnight labels. It defaults to "MM-dd". Otherwise
			// the year is stripped with either slash and every "E" is removed. Example: "EEE
			// yyyy/MM/dd" becomes "EEE MM/dd", then " MM/dd", trimmed to "MM/dd". "dd/MM/yyyy"
			// becomes "dd/MM".
			String Chinese = "MM-dd";
			if (!TextUtils.isEmpty(dateFormat)) {
				Chinese = dateFormat.replace("yyyy/", "").replace("/yyyy", "");
				if (Chinese.contains("E")) {
					Chinese = Chinese.replace("E", "").trim();
				}
			}

			final SimpleDateFormat simpleHH_mm = new SimpleDateFormat("HH:mm",
                    Locale.US);
			final SimpleDateFormat simpleDaily = new SimpleDateFormat(Chinese,
                    Locale.US);
			// The weekday name follows the device locale, while the numeric patterns use
			// Locale.US.
			final SimpleDateFormat simpleEEEE = new SimpleDateFormat("E",
                    Locale.getDefault());
			final SimpleDateFormat simpleHH = new SimpleDateFormat("HH", Locale.US);
			// In 24-hour mode the pattern is "H:mm", as in "7:00". Otherwise it is "h aa", as in
			// "7 AM".
			final SimpleDateFormat simpleHourly = new SimpleDateFormat(
					is24Hour ? "H:mm" : "h aa", Locale.US);
			if (cowBridgeCity != null) {
				remoteViews.setTextViewText(R.id.co_tv_city, cowBridgeCity.cityName);
				remoteViews.setTextViewText(R.id.co_tv_city_two,
						cowBridgeCity.cityName);
				// Every formatter is switched to the city's time zone, so hours, weekdays and
				// dates are those at the city and not on the device.
				simpleHH_mm.setTimeZone(cowBridgeCity.cityTimeZone);
				simpleDaily.setTimeZone(cowBridgeCity.cityTimeZone);
				simpleHourly.setTimeZone(cowBridgeCity.cityTimeZone);
				simpleEEEE.setTimeZone(cowBridgeCity.cityTimeZone);
				simpleHH.setTimeZone(cowBridgeCity.cityTimeZone);

				remoteViews.setViewVisibility(R.id.co_rl_today, View.VISIBLE);
			}

			// Order matters: showAndHideView sets the layout-level visibility from columns and
			// rows. The write methods then fill content, and writeHourlyData also sets each hourly
			// slot's visibility, overriding the container state for that slot.
			showAndHideView(remoteViews);
			writeData2FirstHourlyView(context, remoteViews, simpleDaily,
					simpleEEEE);
			writeHourlyData(remoteViews, simpleHourly, simpleDaily);
			writeDailyData(remoteViews, simpleDaily, simpleEEEE);

			// This can read and clear arg03 and then save the config, so it changes stored state
			// during the render.
			setSkinBackground(remoteViews, appWidgetConfig, simpleHH);
			onClickMainWeather(remoteViews, R.id.co_layout);
			onClickLocationIntents(remoteViews, R.id.co_view_middle);
			// A click intent is attached only to slots that have a non-null entry. The loop stops
			// at the list end, so slots beyond it get no intent from this render.
			for (int i = 0; i < mHourlyIds.length; i++) {
				if (i < cowBridgeHourlyWeatherList.size()) {
					CowWeatherAppWidgetLib.CowBridgeHourlyWeather hourlyWeather = cowBridgeHourlyWeatherList
							.get(i);
					if (hourlyWeather != null) {
						onClickHourlyWeather(remoteViews, mHourlyIds[i],
								hourlyWeather.hourlyId);
					}
				} else {
					break;
				}
			}
			for (int i = 0; i < mDailyIds.length; i++) {
				if (i < cowBridgeDailyWeatherList.size()) {
					CowWeatherAppWidgetLib.CowBridgeDailyWeather daily = cowBridgeDailyWeatherList
							.get(i);
					if (daily != null) {
						onClickDailyWeather(remoteViews, mDailyIds[i],
								daily.dailyId);
					}
				} else {
					break;
				}
			}

			if (CowWeatherAppWidgetLib.useDebug) {
				WidgetUtils.PIC.next();
			}

			return remoteViews;
		}
	}

	/**
	 * The location click uses this class's change-city action, so the broadcast comes back to
	 * onReceive here.
	 */
	public void onClickLocationIntents(RemoteViews remoteViews, int viewId) {
		WidgetUtils.onClickLocationIntents(remoteViews, viewId,
				ACTION_CHANGE_CITY(), this.getClass());
	}

	/**
	 * This and the two helpers below pass cowBridgeCity.cityId on to WidgetUtils, so cowBridgeCity
	 * must be non-null when they run.
	 */
	public void onClickMainWeather(RemoteViews remoteViews, int viewId) {
		WidgetUtils.onClickMainWeather(remoteViews, viewId, cowBridgeCity.cityId);
	}

	public void onClickHourlyWeather(RemoteViews remoteViews, int viewId, int hourlyId) {
		WidgetUtils.onClickHourlyWeather(remoteViews, viewId, cowBridgeCity.cityId, hourlyId);
	}

	public void onClickDailyWeather(RemoteViews remoteViews, int viewId, int dailyId) {
		WidgetUtils.onClickDailyWeather(remoteViews, viewId, cowBridgeCity.cityId, dailyId);
	}

	/**
	 * Fills the header from hourly entry 0: icon, description, temperature and humidity. An empty
	 * or null list leaves the header as the layout has it.
	 */
	private void writeData2FirstHourlyView(Context context,
			RemoteViews remoteViews, SimpleDateFormat simpleDaily,
			SimpleDateFormat simpleEEEE) {
		if (cowBridgeHourlyWeatherList == null
				|| cowBridgeHourlyWeatherList.isEmpty()) {
			return;
		}
		CowWeatherAppWidgetLib.CowBridgeHourlyWeather cowBridgeHourlyWeather0 = cowBridgeHourlyWeatherList
				.get(0);
		remoteViews.setImageViewResource(
				R.id.co_iv_icon,
				WidgetUtils.PIC.getNormalIconId(
						cowBridgeHourlyWeather0.mainIconId,
						cowBridgeHourlyWeather0.isDayTime));
		remoteViews.setTextViewText(R.id.co_tv_main_describe,
				cowBridgeHourlyWeather0.mainDes);

		// Calls setTimeZone with the city's zone ID on the date view by name, so that view's class
		// must offer a setTimeZone(String) method for RemoteViews to invoke.
		remoteViews.setString(R.id.co_tv_date, "setTimeZone",
				cowBridgeCity.cityTimeZone.getID());

		remoteViews.setTextViewText(R.id.co_tv_temp,
				formatTemperature(cowBridgeHourlyWeather0.mainTempC));
		// Example: humidity 65 shows as the short humidity title, a space, then "65%".
		remoteViews
				.setTextViewText(
						R.id.co_tv_humidity,
						context.getString(R.string.co_title_humidity_short)
								+ " " + cowBridgeHourlyWeather0.humidity + "%");

		// A narrower layout uses a smaller current temperature: 17 when columns is 2, otherwise 23.
		remoteViews.setFloat(R.id.co_tv_temp, "setTextSize", columns == 2 ? 17 : 23);
	}

	/**
	 * Fills up to six hourly slots, stopping at the list end. A null entry is skipped with
	 * continue, so its slot keeps whatever the layout or an earlier render left in it.
	 */
	private void writeHourlyData(RemoteViews remoteViews,
			SimpleDateFormat simpleHourly, SimpleDateFormat simpleDaily) {

		if (cowBridgeHourlyWeatherList == null
				|| cowBridgeHourlyWeatherList.isEmpty()) {
			return;
		}

		for (int i = 0; i < mTimeIds.length; i++) {
			if (i < cowBridgeHourlyWeatherList.size()) {
				CowWeatherAppWidgetLib.CowBridgeHourlyWeather cowBridgeHourlyWeather = cowBridgeHourlyWeatherList
						.get(i);
				if (cowBridgeHourlyWeather == null) {
					continue;
				}
				if (i == 0) {
					// Slot 0 always reads "NOW" and is never formatted from its timestamp.
					remoteViews.setTextViewText(mTimeIds[i], "NOW");
				} else {
					Date date = new Date(cowBridgeHourlyWeather.unixTimestamp);
					String mHH_mm = simpleHourly.format(date);
					// In 24-hour mode, midnight formats as "0:00" and is replaced by the date, for
					// example "06-15". In 12-hour mode midnight gives "12 AM", which does not
					// match and stays.
					if (mHH_mm.equals("00:00") || mHH_mm.equals("0:00")) {
						mHH_mm = simpleDaily.format(date);
					}
					remoteViews.setTextViewText(mTimeIds[i], mHH_mm);
				}
				// The rain chance shows only above 10 percent and only for a rain or snow icon.
				// INVISIBLE, unlike GONE, keeps the view's space, so the rows of the slots stay
				// aligned.
				if (cowBridgeHourlyWeather.rainPob > 10
						&& WidgetUtils.PIC.isWeatherRainOrSnow(cowBridgeHourlyWeather.mainIconId)) {
					remoteViews.setTextViewText(mHumIds[i], cowBridgeHourlyWeather.rainPob + "%");
					remoteViews.setViewVisibility(mHumIds[i], View.VISIBLE);
				} else {
					remoteViews.setViewVisibility(mHumIds[i], View.INVISIBLE);
				}

				remoteViews.setImageViewResource(
						mIconIds[i], WidgetUtils.PIC.getNormalIconId(
								cowBridgeHourlyWeather.mainIconId,
								cowBridgeHourlyWeather.isDayTime));

				remoteViews.setTextViewText(
						mTempIds[i], formatTemperature(cowBridgeHourlyWeather.mainTempC));

				// Columns shown per width: columns of 5 or more shows all 6. columns = 4 shows indices 0 to 4,
				// columns = 3 shows 0 to 3, columns = 2 shows 0 to 2, and columns = 1 shows only index 0.
				if (columns >= 5) {
					remoteViews.setViewVisibility(mHourlyIds[i], View.VISIBLE);
				} else if (columns == 4) {
					if (i > columns) {
						remoteViews
								.setViewVisibility(mHourlyIds[i], View.GONE);
					} else {
						remoteViews.setViewVisibility(mHourlyIds[i],
								View.VISIBLE);
					}
				} else if (columns == 3) {
					if (i > columns) {
						remoteViews
								.setViewVisibility(mHourlyIds[i], View.GONE);
					} else {
						remoteViews.setViewVisibility(mHourlyIds[i],
								View.VISIBLE);
					}
				} else if (columns == 2) {
					if (i > columns) {
						remoteViews
								.setViewVisibility(mHourlyIds[i], View.GONE);
					} else {
						remoteViews.setViewVisibility(mHourlyIds[i],
								View.VISIBLE);
					}
				} else if (columns == 1) {
					if (i >= columns) {
						remoteViews
								.setViewVisibility(mHourlyIds[i], View.GONE);
					} else {
						remoteViews.setViewVisibility(mHourlyIds[i],
								View.VISIBLE);
					}
				}
			} else {
				break;
			}
		}

	}

	/**
	 * Fills up to eight daily slots, bounded by the id arrays, the list size and ITEM_COUNT. A
	 * null entry hides only its date text and leaves the slot's other views unchanged.
	 */
	private void writeDailyData(RemoteViews remoteViews,
			SimpleDateFormat simpleDaily, SimpleDateFormat simpleEEEE) {

		if (cowBridgeDailyWeatherList == null
				|| cowBridgeDailyWeatherList.isEmpty()) {
			return;
		}

		for (int i = 0; i < mDailyDateIds.length; i++) {
			if (i < cowBridgeDailyWeatherList.size() && i < ITEM_COUNT) {

				CowWeatherAppWidgetLib.CowBridgeDailyWeather cowBridgeDailyWeather = cowBridgeDailyWeatherList
						.get(i);

				if (cowBridgeDailyWeather == null) {
					remoteViews
							.setViewVisibility(mDailyDateIds[i], View.GONE);
					continue;
				}

				// The weekday is formatted in the device locale and upper-cased, for example
				// "MON". The text shrinks to 8.5 when there is one column, and is 12 otherwise.
				String week = simpleEEEE.format(new Date(
						cowBridgeDailyWeather.unixTimestamp));
                remoteViews.setTextViewText(mDailyWeekIds[i], week.toUpperCase());
                if (columns == 1) {
                    remoteViews.setFloat(mDailyWeekIds[i], "setTextSize", 8.5f);
                }else {
                    remoteViews.setFloat(mDailyWeekIds[i], "setTextSize", 12);
                }

				String data = simpleDaily.format(new Date(
						cowBridgeDailyWeather.unixTimestamp));
				remoteViews.setTextViewText(mDailyDateIds[i], data);
				// Daily icons always ask for the daytime variant.
				remoteViews.setImageViewResource(mDailyIconIds[i],
						 WidgetUtils.PIC.getNormalIconId(
								cowBridgeDailyWeather.mainIconId, true));

				remoteViews.setTextViewText(mDailyDescIds[i],
						cowBridgeDailyWeather.mainDes + "");

				// The rain percentage text is written for every day. Whether it shows is decided
				// by expanedOtherView through mDailyRainIds.
				remoteViews.setTextViewText(mDailyProRainIds[i],
						cowBridgeDailyWeather.rainPob + "%");

				remoteViews
						.setTextViewText(mDailyLowTIds[i], formatTemperature(cowBridgeDailyWeather.minTempC));

				remoteViews.setTextViewText(mDailyHitTIds[i], formatTemperature(cowBridgeDailyWeather.maxTempC));

			} else {
				break;
			}
		}
	}

	/**
	 * Hides daily details step by step as the columns shrink. Above 4 everything shows. 4 hides rain, 3
	 * also hides the description, 2 also hides the date, and 1 also hides the temperatures. For columns
	 * below 1 visibility is left as it was.
	 */
	private void expanedOtherView(RemoteViews remoteViews, int mDaily) {
		// calcWhatViewsShow passes 8, so every daily slot is set here, including slots that
		// expanedDailyView hides.
		for (int i = 0; i < mDaily; i++) {
			if (columns > 4) {
				remoteViews.setViewVisibility(mDailyWeekIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyDateIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyDescIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyIconIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyTampTIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyRainIds[i], View.VISIBLE);
			} else if (columns == 4) {
				remoteViews.setViewVisibility(mDailyRainIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyWeekIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyDateIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyDescIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyIconIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyTampTIds[i], View.VISIBLE);
			} else if (columns == 3) {
				remoteViews.setViewVisibility(mDailyRainIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyDescIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyWeekIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyDateIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyIconIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyTampTIds[i], View.VISIBLE);
			} else if (columns == 2) {
				remoteViews.setViewVisibility(mDailyRainIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyDescIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyDateIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyIconIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyWeekIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyTampTIds[i], View.VISIBLE);
			} else if( columns == 1 ){
				remoteViews.setViewVisibility(mDailyRainIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyDescIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyDateIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyTampTIds[i], View.GONE);
				remoteViews.setViewVisibility(mDailyWeekIds[i], View.VISIBLE);
				remoteViews.setViewVisibility(mDailyIconIds[i], View.VISIBLE);
			}
		}

	}

	/**
	 * Shows the first count slot containers and hides the rest. 0 hides all of them, and any count
	 * of 8 or more shows all eight.
	 */
	private void expanedDailyView(RemoteViews remoteViews, int count) {
		for (int i = 0; i < mDailyIds.length; i++) {
			if (i < count) {
				remoteViews.setViewVisibility(mDailyIds[i], View.VISIBLE);
			} else {
				remoteViews.setViewVisibility(mDailyIds[i], View.GONE);
			}

		}

	}

	/**
	 * Row count decides what shows. rows up to 1 hides the hourly strip and all days, and 2 shows the
	 * hourly strip only. 3, 4 and 5 add 3, 5 and 8 days. 6 asks for 9, but only 8 daily views
	 * exist. For rows above 6 the row visibility is left unchanged.
	 */
	private void calcWhatViewsShow(RemoteViews remoteViews) {
		if (rows <= 1) {
			remoteViews.setViewVisibility(R.id.co_ll_hour, View.GONE);
			expanedDailyView(remoteViews, 0);
		} else if (rows <= 2) {
			expanedDailyView(remoteViews, 0);
			remoteViews.setViewVisibility(R.id.co_ll_hour, View.VISIBLE);
		} else if (rows <= 3) {
			expanedDailyView(remoteViews, 3);
			remoteViews.setViewVisibility(R.id.co_ll_hour, View.VISIBLE);
		} else if (rows <= 4) {
			expanedDailyView(remoteViews, 5);
			remoteViews.setViewVisibility(R.id.co_ll_hour, View.VISIBLE);
		} else if (rows <= 5) {
			expanedDailyView(remoteViews, 8);
			remoteViews.setViewVisibility(R.id.co_ll_hour, View.VISIBLE);
		} else if (rows <= 6) {
			expanedDailyView(remoteViews, 9);
			remoteViews.setViewVisibility(R.id.co_ll_hour, View.VISIBLE);
		}
		// Runs whatever rows is, so the detail visibility inside each slot always follows columns.
		expanedOtherView(remoteViews, 8);
	}

	private RemoteViews updatingRemoteViews() {
		return WidgetUtils.updatingRemoteViews();
	}

	/**
	 * The skin is the config's style unless arg03 holds a number. That override is applied once:
	 * arg03 is then emptied and saved, so later renders go back to style. A non-numeric arg03
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public void setSkinBackground(RemoteViews remoteViews,
			AppWidgetConfig appWidgetConfig, SimpleDateFormat simpleHH) {
		int skin = appWidgetConfig.style;
		if (!TextUtils.isEmpty(appWidgetConfig.arg03)) {
			skin = Integer.parseInt(appWidgetConfig.arg03);
			appWidgetConfig.arg03 = "";
			saveArgs(appWidgetConfig);
		}
		switch (skin) {
		// Skins 0 and 1 choose the background from hourly entry 0's icon and day flag, skin 2 uses
		// a fixed drawable, and any other value leaves the background unchanged.
		case 0:
        case 1:
            if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.isEmpty()) {
                return;
            }
            CowWeatherAppWidgetLib.CowBridgeHourlyWeather cowBridgeHourlyWeather0 = cowBridgeHourlyWeatherList.get(0);
			remoteViews.setImageViewResource(R.id.co_iv_bg,  WidgetUtils.PIC.getNormalBgId(cowBridgeHourlyWeather0.mainIconId, cowBridgeHourlyWeather0.isDayTime));
			break;
		case 2:
			remoteViews.setImageViewResource(R.id.co_iv_bg,
                    R.drawable.bg_widget03);

		}
	}

	/**
	 * Reads the hour in simpleHH's zone. Hours 18 to 23 and 0 to 5 count as night. Example: 17
	 * gives true, 18 gives false, 5 gives false, 6 gives true.
	 */
	private boolean isDay(SimpleDateFormat simpleHH, long unitxTime) {
		int date = Integer.parseInt(simpleHH.format(new Date(unitxTime)));
		if (date >= 18 && date < 24 || date >= 0 && date < 6) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Pixel allowance that updateLenghtXY subtracts from the screen height before dividing it into
	 * 4.5 rows. Heights up to 1280 give 250, up to 1920 give 500, and taller screens give 850.
	 */
	private int getVariable(int hight) {
		if (hight <= 1280) {
			return 250;
		} else if (hight <= 1920) {
			return 500;
		} else {
			return 850;
		}
	}

	/**
	 * Both screen helpers read the default display's metrics through WindowManager and return the
	 * pixel size.
	 */
	public static int getScreenHight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results half up. Example: 250 dp at density 3
	 * gives 750.5, which becomes 750. 100.2 dp at density 1.5 gives 150.8, which becomes 150.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Derives the widget's columns and rows from the size the launcher reports, and
	 * saves them in arg01/arg02 only when they change and neither is zero. Example: on a 1080x1920
	 * screen at density 3, a 250 by 180 dp widget gives 750 and 540 px. Its cells are 216 px wide
	 * and (1920 - 500) / 4.5 = 315.6 px high. So columns = round(3.47) = 3 and rows = ceil(1.71) = 2.
	 */
	private void updateLenghtXY(Context context,
			AppWidgetConfig appWidgetConfig, int appWidgetId) {
		Bundle options = AppWidgetManager.getInstance(context)
				.getAppWidgetOptions(appWidgetId);
		// The launcher reports these options in dp, so they are converted to pixels before they
		// are compared with the pixel cell sizes below.
		int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
		int width = getScreenWidth(context);
		int hight = getScreenHight(context);
		int minWidthDp = dip2px(context, minWidth);
		int maxHeightDp = dip2px(context, maxHeight);
		int variable = getVariable(hight);
		// Math.abs keeps the result positive on a screen shorter than the allowance. Example: 200
		// px minus 250 gives 50.
		int heightInt = Math.abs(hight - variable);
		float height1 = heightInt / 4.5f;
		// The screen width is split into five cells. Math.round then gives the nearest whole
		// column count, where rows are rounded up.
		float xCountPx = width / 5.0f;
		float xValue = minWidthDp / xCountPx;
		int newColumns = Math.round(xValue);
		// ceil means any part of a row counts as a full row, so rows is never below the true
		// fraction.
		int newRows = (int) Math.ceil(maxHeightDp / height1);
		if (newColumns != columns || newRows != rows) {
			// A missing size option makes Bundle.getInt return 0, which gives 0 columns or rows.
			// That result is not stored, and the previous values stay.
			if (newColumns != 0 && newRows != 0) {
				columns = newColumns;
				rows = newRows;
                appWidgetConfig.arg01 = columns + "";
                appWidgetConfig.arg02 = rows + "";
                saveArgs(appWidgetConfig);
			}
		}
	}

	private RemoteViews noCityRemoteViews() {
        return WidgetUtils.noCityRemoteViews();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// ACTION_CHANGE_CITY() needs the application to build its string, so broadcasts that
		// arrive before it is set are dropped.
		if (CowWeatherAppWidgetLib.getApplication() == null) {
			return;
		}
		if (ACTION_CHANGE_CITY().equals(intent.getAction())) {
			// Change-city work runs on the cached executor and not on the broadcast's thread.
			// Every other action goes to WidgetAuto.onReceive.
			CowWeatherAppWidgetLib.getCachedExecutor().execute(changeCityRunnable);
		} else {
			super.onReceive(context, intent);
		}
	}

	/**
	 * Picks the header layout for the column count. Counts outside 1 to 5 leave the header as it
	 * was, but the daily and hourly rows are still computed.
	 */
	private void showAndHideView(RemoteViews remoteViews) {
		if (columns == 1) {
			remoteViews.setViewVisibility(R.id.co_iv_icon, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_view_middle, View.GONE);
			remoteViews.setViewVisibility(R.id.co_view_temp_date, View.GONE);
			remoteViews.setViewVisibility(R.id.tv_padding1, View.GONE);
			remoteViews.setViewVisibility(R.id.tv_padding2, View.GONE);
			remoteViews.setViewVisibility(R.id.co_tv_date, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_tv_city_two, View.GONE);
		} else if (columns == 2) {
			remoteViews.setViewVisibility(R.id.co_iv_icon, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_view_middle, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_view_temp_date, View.GONE);
			remoteViews.setViewVisibility(R.id.tv_padding1, View.GONE);
			remoteViews.setViewVisibility(R.id.tv_padding2, View.GONE);
			remoteViews.setViewVisibility(R.id.co_tv_date, View.GONE);
			remoteViews.setViewVisibility(R.id.co_tv_city_two, View.VISIBLE);
		} else if (columns == 3) {
			remoteViews.setViewVisibility(R.id.co_iv_icon, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_view_middle, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_view_temp_date, View.GONE);
			remoteViews.setViewVisibility(R.id.tv_padding1, View.GONE);
			remoteViews.setViewVisibility(R.id.tv_padding2, View.GONE);
			remoteViews.setViewVisibility(R.id.co_tv_date, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_tv_city_two, View.GONE);
		} else if (columns == 4 || columns == 5) {
			remoteViews.setViewVisibility(R.id.co_iv_icon, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_view_middle, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_view_temp_date, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.tv_padding1, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.tv_padding2, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_tv_date, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.co_tv_city_two, View.GONE);
		}
		calcWhatViewsShow(remoteViews);
	}

	/**
	 * One runnable per instance. Only a non-negative id from WidgetUtils.newCityIdOrStartManager
	 * is saved, and notifyUpdate then asks for a new render that reads it. A negative result
	 * changes nothing.
	 */
	public Runnable changeCityRunnable = new Runnable() {
		@Override
		public void run() {
			int cityId = WidgetUtils.newCityIdOrStartManager(getAppWidgetConfig());
			if (cityId >= 0) {
				saveCityId(cityId);
				notifyUpdate();
			}
		}
	};

    /**
     * The input is Celsius. In Fahrenheit mode it is rounded to a whole degree. Examples: 20 gives
     * 68°, and -3 gives 26.6, which rounds to 27°. Both modes append the degree sign.
     */
    public String formatTemperature(int temperature) {
        if (isTempC) {
            return temperature + "\u00B0";
        }else {
            // Celsius to Fahrenheit
            return Math.round(temperature * 1.8 + 32.0) + "\u00B0";
        }
    }
}
