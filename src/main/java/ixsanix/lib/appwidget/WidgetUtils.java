/*
 * Builds the RemoteViews and click PendingIntents for home-screen app widgets, and maps weather
 * condition ids to drawable ids or resource names. Every helper that needs the app reaches it
 * through CowWeatherAppWidgetLib: getApplication() supplies the package name, strings and
 * PendingIntent context, and getCowDataStreamCallback() supplies the intent stacks to launch, icon
 * id translation and error reporting. Most click helpers follow one pattern. They ask the callback
 * for an Intent[] back stack and do nothing when it is null or empty. Otherwise they flag the
 * first intent with FLAG_ACTIVITY_CLEAR_TASK and wrap the array in an immutable, update-current
 * PendingIntent. The nested PIC class converts provider codes to ids in 1..27, and its lookups
 * turn those ids into images.
 */
package ixsanix.lib.appwidget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import ixsanix.lib.appwidget.database.AppWidgetConfig;

import java.text.DecimalFormat;

/**
 * Holds only static helpers. Outside PIC, every method except formatSize and setViewImageResource
 * goes through CowWeatherAppWidgetLib's application or callback, so those must be set up before
 * any call.
 */
public class WidgetUtils {
	public static final String TAG = "WidgetUtils";

	/**
	 * Builds the broadcast action that shouldUpdateResourceRemoteViews puts on its download
	 * intent, so the receiver class passed as cls must filter on this exact string. The string is
	 * the package name followed directly by "widget.", then the simple class name, then a fixed
	 * suffix; for a class named Foo it ends in "widget.Foo.action.ACTION_DOWNLOAD_RESOURCE".
	 */
	public static String ACTION_DOWNLOAD_RESOURCE(Class cls) {
		return CowWeatherAppWidgetLib.getApplication().getPackageName() + "widget." + cls.getSimpleName() + ".action.ACTION_DOWNLOAD_RESOURCE";
	}

	/**
	 * Picks the largest binary unit the size stays under and prints one decimal with the pattern
	 * "#.0". The thresholds are 1024, 1024 squared and 1024 cubed. For example 1536 gives "1.5K",
	 * 2621440 gives "2.5M" and 500 gives "500.0B". The two resource-download views append this
	 * result in parentheses to their message.
	 */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.0");
		if (size < 1024) {
			return df.format((double) size) + "B";
		}
		else if (size < 1048576) {
			return df.format(((double) size) / 1024) + "K";
		}
		else if (size < 1073741824) {
			return df.format(((double) size) / 1048576) + "M";
		}
		else {
			return df.format(((double) size) / 1073741824) + "G";
		}
	}

	/**
	 * Asks the callback for a city id for a widget, passing the config's current cityId, or -1
	 * when there is no config. A result of -1 means no city was chosen. In that case the city
	 * manager stack is launched, but -1 is still returned, so callers must handle -1 as "no city"
	 * themselves.
	 */
	public static int newCityIdOrStartManager(AppWidgetConfig config) {
		int cityId = config != null ? config.cityId : -1;
		int newId = CowWeatherAppWidgetLib.getCowDataStreamCallback().newWidgetCityId(cityId);
		if (newId == -1) {
			Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getCityManagerPageIntents();
			if (intents != null && intents.length > 0) {
				// Clearing the task makes the manager stack replace the app's existing task rather
				// than pile on top of it. addFlags changes the intent objects the callback
				// returned, in place.
				intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// Any exception from startActivities is swallowed, so a failed launch neither
				// propagates nor changes the returned id.
				try {
					CowWeatherAppWidgetLib.getApplication().startActivities(intents);
				} catch (Exception e) {
					// failing to open the city manager is not fatal
				}
			}
		}
		return newId;
	}

	/**
	 * Builds the view shown when no city is set; tapping its text opens the callback's no-city
	 * manager stack. The text view's resource id doubles as the request code, so a later build
	 * with an equal intent stack updates the same PendingIntent through FLAG_UPDATE_CURRENT
	 * instead of making a second one. If the callback supplies no intents, the view is returned
	 * without a click action.
	 */
	public static RemoteViews noCityRemoteViews() {
		RemoteViews noCityViews = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_widget_no_city);
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getCityManagerPageIntentsNoCity();
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// FLAG_IMMUTABLE stops the widget host from filling in the intents. Apps targeting
			// Android 12 or newer must state a mutability flag on every PendingIntent.
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), R.id.co_tv_no_city,
					intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			noCityViews.setOnClickPendingIntent(R.id.co_tv_no_city, pi);
		}
		return noCityViews;
	}

	/**
	 * Builds an upgrade prompt on the shared no-resource layout. The string for titleId fills the
	 * title, the settings button opens the widget settings stack, and the download button,
	 * relabelled for upgrading, opens the purchase stack. Each button uses its own view id as its
	 * request code, so the two PendingIntents never replace each other.
	 */
	public static RemoteViews noVipRemindRemoteViews(int titleId) {
		RemoteViews views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_widget_no_resource2);
		views.setTextViewText(R.id.co_widget_no_resource_title, CowWeatherAppWidgetLib.getApplication().getString(titleId));
		views.setTextViewText(R.id.co_widget_settings, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_settings));
		views.setTextViewText(R.id.co_widget_no_resource, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_update_to_vip_remind));
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getWidgetSettingsPageIntents();
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), R.id.co_widget_settings,
					intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			views.setOnClickPendingIntent(R.id.co_widget_settings, pi);
		}
		// The download row serves here as the upgrade button, so it is made visible explicitly,
		// because this layout is shared with the download screens.
		views.setViewVisibility(R.id.co_widget_download_now_div, View.VISIBLE);
		views.setTextViewText(R.id.co_widget_download_now, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_update_to_vip));
		// Reusing the array variable is harmless here, because the settings PendingIntent already
		// holds its own copy of the first stack.
		intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getVipPurchasePageIntents();
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent updatePi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), R.id.co_widget_download_now,
					intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			views.setOnClickPendingIntent(R.id.co_widget_download_now, updatePi);
		}
		// This prompt has no download, so the progress container is hidden.
		views.setViewVisibility(R.id.co_widget_download_progressbar_div, View.GONE);
		return views;
	}

	/**
	 * Binds viewId to the callback's alarm page stack for this city and widget. The request code
	 * is widgetId + viewId, so for the same view, widgets with different ids get different
	 * PendingIntents. FLAG_UPDATE_CURRENT on one widget therefore does not rewrite the stack
	 * another widget launches. The daily and hourly bindings below repeat these steps with other
	 * page stacks.
	 */
	public static void onClickAlarmWeather(RemoteViews rv, int viewId, int cityId, int widgetId) {
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getAlarmPageIntents(cityId, widgetId);
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), widgetId + viewId,
					intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			rv.setOnClickPendingIntent(viewId, pi);
		}
	}

	/**
	 * Same steps as onClickAlarmWeather, using the daily forecast page stack. With no intents,
	 * this call adds no click action to the view.
	 */
	public static void onClickDailyWeather(RemoteViews rv, int viewId, int cityId, int widgetId) {
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getDailyPageIntents(cityId, widgetId);
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), widgetId + viewId,
					intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			rv.setOnClickPendingIntent(viewId, pi);
		}
	}

	/**
	 * Same steps as onClickAlarmWeather, using the hourly page stack for this city and widget.
	 */
	public static void onClickHourlyWeather(RemoteViews rv, int viewId, int cityId, int widgetId) {
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getHourlyPageIntents(cityId, widgetId);
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), widgetId + viewId,
					intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			rv.setOnClickPendingIntent(viewId, pi);
		}
	}

	/**
	 * Unlike the other bindings, this sends a broadcast instead of starting activities. The intent
	 * carries the given action and is addressed explicitly to cls inside this app's package, so
	 * only that component receives it. The request code is viewId alone, and the intent carries no
	 * extras.
	 */
	public static void onClickLocationIntents(RemoteViews rv, int viewId, String action, Class<?> cls) {
		Intent intent = new Intent(action);
		intent.setComponent(new ComponentName(CowWeatherAppWidgetLib.getApplication().getPackageName(), cls.getName()));
		PendingIntent pi = PendingIntent.getBroadcast(CowWeatherAppWidgetLib.getApplication(), viewId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		rv.setOnClickPendingIntent(viewId, pi);
	}

	/**
	 * Opens the launcher stack for cityId when viewId is tapped. Here the request code is viewId
	 * alone, not mixed with a widget id as in the alarm, daily and hourly bindings.
	 */
	public static void onClickMainWeather(RemoteViews rv, int viewId, int cityId) {
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getLauncherIntents(cityId);
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), viewId, intents,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			rv.setOnClickPendingIntent(viewId, pi);
		}
	}

	/**
	 * Opens the system alarm list. ACTION_SHOW_ALARMS exists only from API 19 (KITKAT), so older
	 * devices fall back to ACTION_SET_ALARM. The intent is implicit, so the system picks whichever
	 * clock app handles the action.
	 */
	public static void onClickTime(RemoteViews rv, int viewId) {
		Intent intent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
		}
		else {
			intent = new Intent(AlarmClock.ACTION_SET_ALARM);
		}
		// The one-element array involves no callback stack, so no CLEAR_TASK flag is added here;
		// the request code is viewId.
		PendingIntent alarmPi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), viewId,
				new Intent[]{ intent }, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		rv.setOnClickPendingIntent(viewId, alarmPi);
	}

	/**
	 * Acts on an inflated ImageView rather than a RemoteViews, so it must run on the thread that
	 * owns that view.
	 */
	public static void setViewImageResource(Context context, ImageView iv, int resId) {
		iv.setImageResource(resId);
	}

	/**
	 * Builds the prompt offering to download the resource named nameOfCowtheme. It has a title
	 * from titleId, a message with the formatted size, a settings button and a download button.
	 * Tapping download sends the ACTION_DOWNLOAD_RESOURCE(cls) broadcast to cls, with the name,
	 * md5 and size as extras. updatingResourceRemoteViews starts from this result and changes only
	 * the texts and the progress area.
	 */
	public static RemoteViews shouldUpdateResourceRemoteViews(Class cls, int titleId, String nameOfCowtheme, String md5OfCowtheme, long sizeOfCowtheme) {
		RemoteViews rv = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_widget_no_resource2);
		// Starts in the idle state: the download row is shown and the progress container is hidden
		// and emptied, so a view built here never shows a leftover bar.
		rv.setViewVisibility(R.id.co_widget_download_now_div, View.VISIBLE);
		rv.setViewVisibility(R.id.co_widget_download_progressbar_div, View.GONE);
		rv.removeAllViews(R.id.co_widget_download_progressbar_div);
		rv.setTextViewText(R.id.co_widget_no_resource_title, CowWeatherAppWidgetLib.getApplication().getString(titleId));
		// The message is the no-resource string plus the size in parentheses; for example, a size
		// of 3145728 appends "(3.0M)".
		rv.setTextViewText(R.id.co_widget_no_resource, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_no_resource) + "(" + formatSize(sizeOfCowtheme) + ")");
		rv.setTextViewText(R.id.co_widget_download_now, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_download_now));
		rv.setTextViewText(R.id.co_widget_settings, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_settings));
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getWidgetSettingsPageIntents();
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), R.id.co_widget_settings, intents,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			rv.setOnClickPendingIntent(R.id.co_widget_settings, pi);
		}
		// The extra keys "nameOfCowtheme", "md5OfCowtheme" and "sizeOfCowtheme" must match what
		// the receiver reads. The size is stored as a long, so it has to be read back as a long.
		Intent intent = new Intent(ACTION_DOWNLOAD_RESOURCE(cls));
		intent.putExtra("nameOfCowtheme", nameOfCowtheme);
		intent.putExtra("md5OfCowtheme", md5OfCowtheme);
		intent.putExtra("sizeOfCowtheme", sizeOfCowtheme);
		intent.setComponent(new ComponentName(CowWeatherAppWidgetLib.getApplication().getPackageName(), cls.getName()));
		// PendingIntent matching ignores extras, so the request code, action and component pick
		// the slot, and FLAG_UPDATE_CURRENT swaps in the latest name, md5 and size. Because the
		// action includes cls, each widget class keeps its own download PendingIntent.
		PendingIntent downloadPi = PendingIntent.getBroadcast(CowWeatherAppWidgetLib.getApplication(), R.id.co_widget_download_now, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		rv.setOnClickPendingIntent(R.id.co_widget_download_now, downloadPi);
		return rv;
	}

	/**
	 * Builds the "updating" placeholder, whose text opens the launcher stack with city id -1. That
	 * is the same value newCityIdOrStartManager passes when there is no config.
	 */
	public static RemoteViews updatingRemoteViews() {
		RemoteViews updatingViews = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),
				R.layout.co_widget_updating);
		Intent[] intents = CowWeatherAppWidgetLib.getCowDataStreamCallback().getLauncherIntents(-1);
		if (intents != null && intents.length > 0) {
			intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pi = PendingIntent.getActivities(CowWeatherAppWidgetLib.getApplication(), R.id.co_tv_updating, intents,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			updatingViews.setOnClickPendingIntent(R.id.co_tv_updating, pi);
		}
		return updatingViews;
	}

	/**
	 * Shows the download state on top of the prompt from shouldUpdateResourceRemoteViews. A
	 * progress of -1 keeps the button, turns it into a retry and shows a failure message with the
	 * size. A progress of -2 does the same but shows the storage message without the size. Any
	 * other value is treated as a percentage and replaces the button with a progress bar.
	 */
	public static RemoteViews updatingResourceRemoteViews(Class cls, int titleId, String nameOfCowtheme, String md5OfCowtheme, long sizeOfCowtheme, int progress) {
		RemoteViews rv = shouldUpdateResourceRemoteViews(cls, titleId, nameOfCowtheme, md5OfCowtheme, sizeOfCowtheme);
		if (progress == -1) {
			rv.setTextViewText(R.id.co_widget_no_resource, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_download_fail_retry) + "(" + formatSize(sizeOfCowtheme) + ")");
			rv.setTextViewText(R.id.co_widget_download_now, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_retry_download));
		}
		else if (progress == -2) {
			rv.setTextViewText(R.id.co_widget_no_resource, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_no_storage));
			rv.setTextViewText(R.id.co_widget_download_now, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_widget_retry_download));
		}
		else {
			// Hiding the button row means the download broadcast bound earlier cannot be tapped
			// while a download is in progress.
			rv.setViewVisibility(R.id.co_widget_download_now_div, View.GONE);
			rv.setTextViewText(R.id.co_widget_no_resource, CowWeatherAppWidgetLib.getApplication().getString(R.string.co_downloading));
			rv.setViewVisibility(R.id.co_widget_download_progressbar_div, View.VISIBLE);
			// Emptying the container again just before addView leaves exactly one progress bar
			// child when the actions are applied in order.
			rv.removeAllViews(R.id.co_widget_download_progressbar_div);
			RemoteViews progressBar = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),
					R.layout.co_progress_bar);
			// the bar shows at least 10%, the text shows the real value
			int barProgress = progress;
			// Clamping to at least 10 keeps a sliver of bar visible and the divisor below
			// non-zero. For example, progress 3 draws a 10% bar while the text reads "3% ".
			// Negative values other than -1 and -2, such as -5, also reach this branch and are
			// clamped to 10.
			if (barProgress < 10) {
				barProgress = 10;
			}
			// The host calls setProgress and setWeightSum by name, so the target views must be a
			// ProgressBar and a LinearLayout that expose these methods as remotable.
			progressBar.setInt(R.id.co_widget_download_progressbar, "setProgress", barProgress);
			progressBar.setTextViewText(R.id.co_widget_download_progressbar_text, progress + "% ");
			// weight sum scaled so the text follows the end of the bar
			progressBar.setFloat(R.id.co_widget_download_progressbar_text_div, "setWeightSum", 100 / ((float) barProgress));
			rv.addView(R.id.co_widget_download_progressbar_div, progressBar);
		}
		return rv;
	}

	/**
	 * Groups static lookups from weather ids to drawable ids and resource names, plus converters
	 * from two provider code sets to those ids. Most lookups first pass the id through the
	 * callback's weatherIconTranslateToSummer, then switch on the result in 1..27 and use a
	 * default for anything else. The digit lookups switch on a character instead.
	 */
	public static final class PIC {
		/**
		 * Holds the id that getSummerIconIdWithAccu returns while test is true. next() steps it
		 * through 1..27 and wraps back to 1 after 27.
		 */
		public static int debugId = 1;
		/**
		 * Read once when PIC is first loaded, so changing CowWeatherAppWidgetLib.useDebug
		 * afterwards does not change test.
		 */
		public static boolean test = CowWeatherAppWidgetLib.useDebug;

		/**
		 * Returns drawable ids from one numbered icon set, where each translated id in 1..27 has
		 * its own icon. Anything outside that range gets the no-data icon, the same image as id
		 * 24.
		 */
		public static int getMetalIconName(int iconId, boolean isDay) {
			iconId = CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay);
			switch (iconId) {
			case 1:
				return R.drawable.widget05_icon_weather_icon01_sunny;
			case 2:
				return R.drawable.widget05_icon_weather_icon02_sunny_cloudy;
			case 3:
				return R.drawable.widget05_icon_weather_icon03_fog;
			case 4:
				return R.drawable.widget05_icon_weather_icon04_shower;
			case 5:
				return R.drawable.widget05_icon_weather_icon05_snow_shower;
			case 6:
				return R.drawable.widget05_icon_weather_icon06_night_fine;
			case 7:
				return R.drawable.widget05_icon_weather_icon07_cloudy_night;
			case 8:
				return R.drawable.widget05_icon_weather_icon08_night_fog;
			case 9:
				return R.drawable.widget05_icon_weather_icon09_night_shower;
			case 10:
				return R.drawable.widget05_icon_weather_icon10_night_snow_shower;
			case 11:
				return R.drawable.widget05_icon_weather_icon11_cloudy_sky;
			case 12:
				return R.drawable.widget05_icon_weather_icon12_haze;
			case 13:
				return R.drawable.widget05_icon_weather_icon13_sprinkle;
			case 14:
				return R.drawable.widget05_icon_weather_icon14_moderate_rain;
			case 15:
				return R.drawable.widget05_icon_weather_icon15_heavy_rain;
			case 16:
				return R.drawable.widget05_icon_weather_icon16_thundershower;
			case 17:
				return R.drawable.widget05_icon_weather_icon17_snow;
			case 18:
				return R.drawable.widget05_icon_weather_icon18_thunder_snow_shower;
			case 19:
				return R.drawable.widget05_icon_weather_icon19_ray_array;
			case 20:
				return R.drawable.widget05_icon_weather_icon20_sleet;
			case 21:
				return R.drawable.widget05_icon_weather_icon21_hail;
			case 22:
				return R.drawable.widget05_icon_weather_icon22_rain_clip_hail;
			case 23:
				return R.drawable.widget05_icon_weather_icon23_cloudy;
			case 24:
				return R.drawable.widget05_icon_weather_icon24_no_data;
			case 25:
				return R.drawable.widget05_icon_weather_icon25_hot;
			case 26:
				return R.drawable.widget05_icon_weather_icon26_cold;
			case 27:
				return R.drawable.widget05_icon_weather_icon27_windy;
			default:
				return R.drawable.widget05_icon_weather_icon24_no_data;
			}
		}

		/**
		 * Maps a digit character to its digit image. Any other character, such as '-' or ' ', gets
		 * the '0' image, so a sign or space passed in shows as 0.
		 */
		public static int getMetalNumName(char num) {
			switch (num) {
			case '0':
				return R.drawable.widget05_digital01_0;
			case '1':
				return R.drawable.widget05_digital01_1;
			case '2':
				return R.drawable.widget05_digital01_2;
			case '3':
				return R.drawable.widget05_digital01_3;
			case '4':
				return R.drawable.widget05_digital01_4;
			case '5':
				return R.drawable.widget05_digital01_5;
			case '6':
				return R.drawable.widget05_digital01_6;
			case '7':
				return R.drawable.widget05_digital01_7;
			case '8':
				return R.drawable.widget05_digital01_8;
			case '9':
				return R.drawable.widget05_digital01_9;
			default:
				return R.drawable.widget05_digital01_0;
			}
		}

		/**
		 * Ids 1..11 map to icons with the same number, while 12..24 skip numbers, for example 12
		 * to icon15, 17 to icon21 and 24 to icon30. Ids 25..27 use images from the widget02 set,
		 * and unknown ids get icon30, like 24.
		 */
		public static int getNormalIconId(int iconId, boolean isDay) {
			iconId = CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay);
			switch (iconId) {
			case 1:
				return R.drawable.weather_icon01;
			case 2:
				return R.drawable.weather_icon02;
			case 3:
				return R.drawable.weather_icon03;
			case 4:
				return R.drawable.weather_icon04;
			case 5:
				return R.drawable.weather_icon05;
			case 6:
				return R.drawable.weather_icon06;
			case 7:
				return R.drawable.weather_icon07;
			case 8:
				return R.drawable.weather_icon08;
			case 9:
				return R.drawable.weather_icon09;
			case 10:
				return R.drawable.weather_icon10;
			case 11:
				return R.drawable.weather_icon11;
			case 12:
				return R.drawable.weather_icon15;
			case 13:
				return R.drawable.weather_icon16;
			case 14:
				return R.drawable.weather_icon17;
			case 15:
				return R.drawable.weather_icon18;
			case 16:
				return R.drawable.weather_icon19;
			case 17:
				return R.drawable.weather_icon21;
			case 18:
				return R.drawable.weather_icon22;
			case 19:
				return R.drawable.weather_icon23;
			case 20:
				return R.drawable.weather_icon24;
			case 21:
				return R.drawable.weather_icon25;
			case 22:
				return R.drawable.weather_icon26;
			case 23:
				return R.drawable.weather_icon28;
			case 24:
				return R.drawable.weather_icon30;
			case 25:
				return R.drawable.widget02_icon_weather_icon25_hot;
			case 26:
				return R.drawable.widget02_icon_weather_icon26_cold;
			case 27:
				return R.drawable.widget02_icon_weather_icon27_windy;
			default:
				return R.drawable.weather_icon30;
			}
		}

		/**
		 * A non-zero id from overrideNotificationIcon is returned at once and skips translation,
		 * so 0 means no override. Otherwise the mapping matches getNormalIconId with notification
		 * images, except that 27 maps to notification icon 12 and 25 and 26 reuse widget02 images.
		 */
		public static int getNotificationIconId(int iconId, boolean isDay) {
			int notificationIcon = CowWeatherAppWidgetLib.getCowDataStreamCallback().overrideNotificationIcon(iconId, isDay);
			if (notificationIcon != 0) {
				return notificationIcon;
			}
			iconId = CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay);
			switch (iconId) {
			case 1:
				return R.drawable.notification_daily_icon01;
			case 2:
				return R.drawable.notification_daily_icon02;
			case 3:
				return R.drawable.notification_daily_icon03;
			case 4:
				return R.drawable.notification_daily_icon04;
			case 5:
				return R.drawable.notification_daily_icon05;
			case 6:
				return R.drawable.notification_daily_icon06;
			case 7:
				return R.drawable.notification_daily_icon07;
			case 8:
				return R.drawable.notification_daily_icon08;
			case 9:
				return R.drawable.notification_daily_icon09;
			case 10:
				return R.drawable.notification_daily_icon10;
			case 11:
				return R.drawable.notification_daily_icon11;
			case 12:
				return R.drawable.notification_daily_icon15;
			case 13:
				return R.drawable.notification_daily_icon16;
			case 14:
				return R.drawable.notification_daily_icon17;
			case 15:
				return R.drawable.notification_daily_icon18;
			case 16:
				return R.drawable.notification_daily_icon19;
			case 17:
				return R.drawable.notification_daily_icon21;
			case 18:
				return R.drawable.notification_daily_icon22;
			case 19:
				return R.drawable.notification_daily_icon23;
			case 20:
				return R.drawable.notification_daily_icon24;
			case 21:
				return R.drawable.notification_daily_icon25;
			case 22:
				return R.drawable.notification_daily_icon26;
			case 23:
				return R.drawable.notification_daily_icon28;
			case 24:
				return R.drawable.notification_daily_icon30;
			case 25:
				return R.drawable.widget02_icon_weather_icon25_hot;
			case 26:
				return R.drawable.widget02_icon_weather_icon26_cold;
			case 27:
				return R.drawable.notification_daily_icon12;
			default:
				return R.drawable.notification_daily_icon30;
			}
		}

		/**
		 * Many ids share one background; for example 13..16, 19 and 22 all use the rain image.
		 * Only the pairs 1/6, 2/7, 4/9 and 5/10 have separate day and night images. Ids 24, 25 and
		 * 27 and any unknown id use the sunny background.
		 */
		public static int getNormalBgId(int iconId, boolean isDay) {
			iconId = CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay);
			switch (iconId) {
			case 1:
				return R.drawable.bg_widget_weather01_sunny;
			case 2:
				return R.drawable.bg_widget_weather03_partly_cloudy;
			case 3:
				return R.drawable.bg_widget_weather07_fog;
			case 4:
				return R.drawable.bg_widget_weather09_rain;
			case 5:
				return R.drawable.bg_widget_weather11_snowing;
			case 6:
				return R.drawable.bg_widget_weather02_night_sunny;
			case 7:
				return R.drawable.bg_widget_weather06_night_cloudy;
			case 8:
				return R.drawable.bg_widget_weather07_fog;
			case 9:
				return R.drawable.bg_widget_weather10_night_rain;
			case 10:
				return R.drawable.bg_widget_weather12_night_snowing;
			case 11:
				return R.drawable.bg_widget_weather03_partly_cloudy;
			case 12:
				return R.drawable.bg_widget_weather07_fog;
			case 13:
				return R.drawable.bg_widget_weather09_rain;
			case 14:
				return R.drawable.bg_widget_weather09_rain;
			case 15:
				return R.drawable.bg_widget_weather09_rain;
			case 16:
				return R.drawable.bg_widget_weather09_rain;
			case 17:
				return R.drawable.bg_widget_weather11_snowing;
			case 18:
				return R.drawable.bg_widget_weather11_snowing;
			case 19:
				return R.drawable.bg_widget_weather09_rain;
			case 20:
				return R.drawable.bg_widget_weather11_snowing;
			case 21:
				return R.drawable.bg_widget_weather11_snowing;
			case 22:
				return R.drawable.bg_widget_weather09_rain;
			case 23:
				return R.drawable.bg_widget_weather05_cloudy;
			case 24:
				return R.drawable.bg_widget_weather01_sunny;
			case 25:
				return R.drawable.bg_widget_weather01_sunny;
			case 26:
				return R.drawable.bg_widget_weather11_snowing;
			case 27:
				return R.drawable.bg_widget_weather01_sunny;
			default:
				return R.drawable.bg_widget_weather01_sunny;
			}
		}

		/**
		 * Groups ids into gradient drawables with different choices from getNormalBgId: 19 shares
		 * gradient_1 with the clear ids, and 26 shares gradient_2 with 6. The default is
		 * gradient_1.
		 */
		public static int getGradientBackground(int iconId, boolean isDay) {
			iconId = CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay);
			switch (iconId) {
			case 1:
			case 19:
			case 24:
			case 25:
			case 27:
				return R.drawable.gradient_1;
			case 2:
			case 11:
			case 23:
				return R.drawable.gradient_3;
			case 3:
			case 8:
			case 12:
				return R.drawable.gradient_7;
			case 4:
			case 5:
			case 13:
			case 14:
			case 15:
			case 16:
				return R.drawable.gradient_9;
			case 6:
			case 26:
				return R.drawable.gradient_2;
			case 7:
				return R.drawable.gradient_4;
			case 9:
			case 10:
				return R.drawable.gradient_10;
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
				return R.drawable.gradient_11;
			default:
				return R.drawable.gradient_1;
			}
		}

		/**
		 * Translates with isDay fixed to true, so the answer depends only on the id. The rain set
		 * is 4, 9, 13..16 and 19; 22 belongs only to isWeatherSnow's set.
		 */
		public static boolean isWeatherRain(int iconId) {
			iconId = CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, true);
			switch (iconId) {
			case 4:
			case 9:
			case 13:
			case 14:
			case 15:
			case 16:
				return true;
			case 19:
				return true;
			default:
				return false;
			}
		}

		/**
		 * The snow set is 5, 10, 17, 18, 20..22 and 26. Ids in neither set, such as 1, 23 or 27,
		 * return false from both checks.
		 */
		public static boolean isWeatherSnow(int iconId) {
			iconId = CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, true);
			switch (iconId) {
			case 5:
			case 10:
				return true;
			case 17:
			case 18:
				return true;
			case 20:
			case 21:
			case 22:
				return true;
			case 26:
				return true;
			default:
				return false;
			}
		}

		public static boolean isWeatherRainOrSnow(int iconId) {
			// The snow check runs first and short-circuits. Each check calls the translation
			// callback on its own, so an id that is not snow is translated twice.
			return isWeatherSnow(iconId) || isWeatherRain(iconId);
		}

		/**
		 * Returns a resource name, not an id, which the caller still has to resolve. widgetId is
		 * inserted unchanged, so an id that translates to 3 with widgetId "07" gives
		 * "widget07_icon_weather_icon03_fog". Unknown ids get the icon24 name.
		 */
		public static String getIconName(int iconId, boolean isDay, String widgetId) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
				return "widget" + widgetId + "_icon_weather_icon01_sunny";
			case 2:
				return "widget" + widgetId + "_icon_weather_icon02_sunny_cloudy";
			case 3:
				return "widget" + widgetId + "_icon_weather_icon03_fog";
			case 4:
				return "widget" + widgetId + "_icon_weather_icon04_shower";
			case 5:
				return "widget" + widgetId + "_icon_weather_icon05_snow_shower";
			case 6:
				return "widget" + widgetId + "_icon_weather_icon06_night_fine";
			case 7:
				return "widget" + widgetId + "_icon_weather_icon07_cloudy_night";
			case 8:
				return "widget" + widgetId + "_icon_weather_icon08_night_fog";
			case 9:
				return "widget" + widgetId + "_icon_weather_icon09_night_shower";
			case 10:
				return "widget" + widgetId + "_icon_weather_icon10_night_snow_shower";
			case 11:
				return "widget" + widgetId + "_icon_weather_icon11_cloudy_sky";
			case 12:
				return "widget" + widgetId + "_icon_weather_icon12_haze";
			case 13:
				return "widget" + widgetId + "_icon_weather_icon13_sprinkle";
			case 14:
				return "widget" + widgetId + "_icon_weather_icon14_moderate_rain";
			case 15:
				return "widget" + widgetId + "_icon_weather_icon15_heavy_rain";
			case 16:
				return "widget" + widgetId + "_icon_weather_icon16_thundershower";
			case 17:
				return "widget" + widgetId + "_icon_weather_icon17_snow";
			case 18:
				return "widget" + widgetId + "_icon_weather_icon18_thunder_snow_shower";
			case 19:
				return "widget" + widgetId + "_icon_weather_icon19_ray_array";
			case 20:
				return "widget" + widgetId + "_icon_weather_icon20_sleet";
			case 21:
				return "widget" + widgetId + "_icon_weather_icon21_hail";
			case 22:
				return "widget" + widgetId + "_icon_weather_icon22_rain_clip_hail";
			case 23:
				return "widget" + widgetId + "_icon_weather_icon23_cloudy";
			case 24:
				return "widget" + widgetId + "_icon_weather_icon24_no_data";
			case 25:
				return "widget" + widgetId + "_icon_weather_icon25_hot";
			case 26:
				return "widget" + widgetId + "_icon_weather_icon26_cold";
			case 27:
				return "widget" + widgetId + "_icon_weather_icon27_windy";
			default:
				return "widget" + widgetId + "_icon_weather_icon24_no_data";
			}
		}

		/**
		 * Each wrapper below fixes a two-digit prefix, keeping the leading zero, and that prefix
		 * must match the prefix of the packaged resource names.
		 */
		public static String getBlackIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "11");
		}

		public static String getTechIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "08");
		}

		public static String getCityIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "07");
		}

		public static String getCabinIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "06");
		}

		public static String getSummerIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "02");
		}

		public static String getIllustrationIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "09");
		}

		public static String getWafuuIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "10");
		}

		public static String getStampIconName(int iconId, boolean isDay) {
			return getIconName(iconId, isDay, "13");
		}

		/**
		 * Picks one of six background names. Ids 1, 2, 6, 24 and 25 and unknown ids, including 27,
		 * use sunny. Ids 7, 11 and 23 use cloudy, and 12 alone uses smog.
		 */
		public static String getSummerBgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
				return "widget02_bg01_sunny";
			case 3:
				return "widget02_bg04_fog";
			case 4:
				return "widget02_bg02_rain";
			case 5:
				return "widget02_bg03_snow";
			case 6:
				return "widget02_bg01_sunny";
			case 7:
				return "widget02_bg06_cloudy";
			case 8:
				return "widget02_bg04_fog";
			case 9:
				return "widget02_bg02_rain";
			case 10:
				return "widget02_bg03_snow";
			case 11:
				return "widget02_bg06_cloudy";
			case 12:
				return "widget02_bg05_smog";
			case 13:
			case 14:
			case 15:
			case 16:
				return "widget02_bg02_rain";
			case 17:
			case 18:
				return "widget02_bg03_snow";
			case 19:
				return "widget02_bg02_rain";
			case 20:
			case 21:
			case 22:
				return "widget02_bg03_snow";
			case 23:
				return "widget02_bg06_cloudy";
			case 24:
			case 25:
				return "widget02_bg01_sunny";
			case 26:
				return "widget02_bg03_snow";
			default:
				return "widget02_bg01_sunny";
			}
		}

		// cycles the debug icon id through 1..27
		public static void next() {
			// debugId only has an effect through getSummerIconIdWithAccu, and only while test is
			// true.
			debugId++;
			if (debugId > 27) {
				debugId = 1;
			}
		}

		/**
		 * The cabin set has four names: fog for 3 and 8, snow for 5, 10, 17 and 18, and smog for
		 * 12. Every other id, including 19..27 and unknown ones, falls through to the plain
		 * "widget06_bg".
		 */
		public static String getCabinBgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
			case 4:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
			case 16:
				return "widget06_bg";
			case 3:
			case 8:
				return "widget06_bg04_fog";
			case 5:
			case 10:
			case 17:
			case 18:
				return "widget06_bg03_snow";
			case 12:
				return "widget06_bg05_smog";
			default:
				return "widget06_bg";
			}
		}

		/**
		 * Unlike the cabin set, every id from 19 to 26 has an explicit group here, for example 19
		 * with rain and 26 with snow. Id 27 and unknown ids join the clear group,
		 * "widget07_bg_01_06".
		 */
		public static String getCityBgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
			case 6:
			case 7:
			case 11:
			case 23:
			case 24:
			case 25:
				return "widget07_bg_01_06";
			case 3:
			case 8:
				return "widget07_bg04_fog";
			case 4:
			case 9:
			case 13:
			case 14:
			case 15:
			case 16:
			case 19:
				return "widget07_bg02_rain";
			case 5:
			case 10:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 26:
				return "widget07_bg03_snow";
			case 12:
				return "widget07_bg05_smog";
			case 27:
			default:
				return "widget07_bg_01_06";
			}
		}

		/**
		 * Uses fewer names than getCityBgName: the rain ids 4, 9, 13..16 and 19 share
		 * "widget07_bg" with the clear ids. Only fog, snow and smog get their own foreground, and
		 * unlisted ids such as 23 take the default.
		 */
		public static String getCityFgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
			case 4:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
			case 16:
			case 19:
				return "widget07_bg";
			case 3:
			case 8:
				return "widget07_bg04";
			case 5:
			case 10:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 26:
				return "widget07_bg03";
			case 12:
				return "widget07_bg05";
			case 24:
			case 25:
			case 27:
			default:
				return "widget07_bg";
			}
		}

		/**
		 * Digit name wrappers for the "11" and "08" sets; for example, getTechNumName('7') gives
		 * "widget08_digital01_7".
		 */
		public static String getBlackNumName(char num) {
			return getNumName(num, "11");
		}

		public static String getTechNumName(char num) {
			return getNumName(num, "08");
		}

		/**
		 * Picks one of six stamp icon names. Ids 11 and 23 are cloudy and 27 is windy. Ids 24 and
		 * 25 and any unknown id join sunny.
		 */
		public static String getStampFgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
			case 6:
			case 7:
			case 24:
			case 25:
				return "ic_sunny";
			case 3:
			case 8:
			case 12:
				return "ic_smog";
			case 4:
			case 9:
			case 13:
			case 14:
			case 15:
			case 16:
			case 19:
				return "ic_rain";
			case 5:
			case 10:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 26:
				return "ic_snow";
			case 11:
			case 23:
				return "ic_cloudy";
			case 27:
				return "ic_windy";
			default:
				return "ic_sunny";
			}
		}

		/**
		 * isDay is used twice: once inside the translation, and again here to choose the day or
		 * night name. Windy (27) and the default always return day names.
		 */
		public static String getEarthFgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
			case 6:
			case 7:
			case 24:
			case 25:
				return isDay ? "widget12_bg_day_sunny" : "widget12_bg_night_sunny";
			case 3:
			case 8:
			case 12:
				return isDay ? "widget12_bg_day_smog" : "widget12_bg_night_smog";
			case 4:
			case 9:
			case 13:
			case 14:
			case 15:
			case 16:
			case 19:
				return isDay ? "widget12_bg_day_rain" : "widget12_bg_night_rain";
			case 5:
			case 10:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 26:
				return isDay ? "widget12_bg_day_snow" : "widget12_bg_night_snow";
			case 11:
			case 23:
				return isDay ? "widget12_bg_day_partlycloudy" : "widget12_bg_night_partlycloudy";
			case 27:
				return "widget12_bg_day_windy";
			default:
				return "widget12_bg_day_sunny";
			}
		}

		/**
		 * Uses the same grouping as getStampFgName with "widget09_bg_" names; here isDay only
		 * affects the translation.
		 */
		public static String getIllustrationFgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
			case 6:
			case 7:
			case 24:
			case 25:
				return "widget09_bg_sunny";
			case 3:
			case 8:
			case 12:
				return "widget09_bg_smog";
			case 4:
			case 9:
			case 13:
			case 14:
			case 15:
			case 16:
			case 19:
				return "widget09_bg_rain";
			case 5:
			case 10:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 26:
				return "widget09_bg_snow";
			case 11:
			case 23:
				return "widget09_bg_partlycloudy";
			case 27:
				return "widget09_bg_windy";
			default:
				return "widget09_bg_sunny";
			}
		}

		/**
		 * Uses the same grouping as getStampFgName, mapped onto the numbered "widget10_bg0N_"
		 * names.
		 */
		public static String getWafuuFgName(int iconId, boolean isDay) {
			switch (CowWeatherAppWidgetLib.getCowDataStreamCallback().weatherIconTranslateToSummer(iconId, isDay)) {
			case 1:
			case 2:
			case 6:
			case 7:
			case 24:
			case 25:
				return "widget10_bg01_sunny";
			case 3:
			case 8:
			case 12:
				return "widget10_bg06_smog";
			case 4:
			case 9:
			case 13:
			case 14:
			case 15:
			case 16:
			case 19:
				return "widget10_bg02_rain";
			case 5:
			case 10:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 26:
				return "widget10_bg03_snow";
			case 11:
			case 23:
				return "widget10_bg05_partlycloudy";
			case 27:
				return "widget10_bg04_wind";
			default:
				return "widget10_bg01_sunny";
			}
		}

		/**
		 * Builds a digit image name from the prefix and the character. Like getMetalNumName, it
		 * returns the 0 name for any character that is not a digit.
		 */
		public static String getNumName(char num, String widgetId) {
			switch (num) {
			case '0':
				return "widget" + widgetId + "_digital01_0";
			case '1':
				return "widget" + widgetId + "_digital01_1";
			case '2':
				return "widget" + widgetId + "_digital01_2";
			case '3':
				return "widget" + widgetId + "_digital01_3";
			case '4':
				return "widget" + widgetId + "_digital01_4";
			case '5':
				return "widget" + widgetId + "_digital01_5";
			case '6':
				return "widget" + widgetId + "_digital01_6";
			case '7':
				return "widget" + widgetId + "_digital01_7";
			case '8':
				return "widget" + widgetId + "_digital01_8";
			case '9':
				return "widget" + widgetId + "_digital01_9";
			default:
				return "widget" + widgetId + "_digital01_0";
			}
		}

		/**
		 * Converts one provider's icon codes into ids 1..27; while test is true it returns debugId
		 * and ignores the input. Several codes share a result, for example 2..5 all give 2 and
		 * 34..37 give 7. Codes without a case, such as 0, 9, 10, 27, 28 or anything above 44, are
		 * reported and return 24.
		 */
		public static int getSummerIconIdWithAccu(int accuIconId) {
			if (test) {
				return debugId;
			}
			switch (accuIconId) {
			case 1:
				return 1;
			case 2:
			case 3:
			case 4:
			case 5:
				return 2;
			case 6:
			case 38:
				return 11;
			case 7:
			case 8:
				return 23;
			case 11:
				return 3;
			case 12:
				return 13;
			case 13:
			case 14:
				return 4;
			case 15:
			case 16:
			case 17:
				return 16;
			case 18:
				return 15;
			case 19:
				return 17;
			case 20:
			case 21:
				return 5;
			case 22:
			case 23:
				return 17;
			case 24:
				return 21;
			case 25:
			case 29:
				return 20;
			case 26:
				return 22;
			case 30:
				return 25;
			case 31:
				return 26;
			case 32:
				return 27;
			case 33:
				return 6;
			case 34:
				return 7;
			case 35:
				return 7;
			case 36:
				return 7;
			case 37:
				return 7;
			case 39:
				return 9;
			case 40:
				return 9;
			case 41:
				return 16;
			case 42:
				return 16;
			case 43:
				return 10;
			case 44:
				return 10;
			default:
				// The exception is only built and handed to the callback, never thrown, so an
				// unknown code does not interrupt the caller.
				IllegalStateException e = new IllegalStateException("Unidentified weather id=" + accuIconId);
				CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(e);
				return 24;
			}
		}

		/**
		 * Converts the other provider's weather codes into the same ids. Only 113, 116, 119, 176,
		 * 179, 248 and 260 depend on isDay; for example, 113 gives 1 by day and 6 by night. It
		 * never checks test. It never produces 11, 25, 26 or 27, and produces 24 only for unknown
		 * codes, which are reported first.
		 */
		public static int getSummerIconIdWithWorldWeatherOnline(int weatherCode, boolean isDay) {
			switch (weatherCode) {
			case 113:
				return isDay ? 1 : 6;
			case 116:
			case 119:
				return isDay ? 2 : 7;
			case 122:
				return 23;
			case 143:
				return 12;
			case 176:
				return isDay ? 4 : 9;
			case 179:
				return isDay ? 5 : 10;
			case 182:
			case 311:
			case 314:
			case 317:
			case 320:
			case 362:
			case 365:
				return 20;
			case 185:
			case 263:
			case 266:
				return 13;
			case 200:
				return 19;
			case 227:
			case 230:
				return 17;
			case 248:
			case 260:
				return isDay ? 3 : 8;
			case 281:
			case 284:
			case 293:
			case 296:
				return 13;
			case 299:
			case 302:
				return 14;
			case 305:
			case 308:
				return 15;
			case 350:
				return 21;
			case 353:
				return 13;
			case 356:
				return 14;
			case 359:
				return 15;
			case 368:
			case 371:
				return 17;
			case 323:
			case 326:
				return 17;
			case 329:
			case 332:
				return 17;
			case 335:
			case 338:
				return 17;
			case 374:
			case 377:
				return 22;
			case 386:
			case 389:
				return 16;
			case 392:
			case 395:
				return 18;
			default:
				IllegalStateException e = new IllegalStateException("Unidentified weather id=" + weatherCode);
				CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(e);
				return 24;
			}
		}

	}
}
