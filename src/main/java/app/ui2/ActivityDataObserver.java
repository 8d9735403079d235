/*
 * Drives several screens from LiveData changes through one Observer, with the constructor's type
 * choosing the branch and the target activity cast to the class that branch needs. Type 0 updates
 * the location screen from an integer state: animations, tips, a timeout hand-off or a delayed
 * follow-up action. Type 1 puts a ClothingFragment for the reported city into the screen. Type 2
 * builds the hourly chart on a pool thread. Type 3 and every other type bind a radar layout to a
 * city, falling back to the current city when the value is null.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherClothRecommendBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;

import dates.DateFormats;
import app.util2.AppConfig;
import app.util2.AppExecutors;
import app.util2.ToastUtils;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.ListUtils;
import app.forecast.ForecastBuilder;
import app.weather.listener.CityEvents;
import app.weather.listener.CityListener;
import model.HourlyForecast;
import app.globals.AppGlobals;
import app.weather.ui.ActionRunnable;
import com.fenvaro.weather.R;
import textutils.ClothingFragment;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Holds no state beyond its two final fields, so each delivered value is handled on its own and
 * nothing carries over between calls.
 */
public final class ActivityDataObserver implements Observer {
	public final int type;
	public final BaseActivity target;

	public ActivityDataObserver(BaseActivity activity, int type) {
		this.type = type;
		target = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		BaseActivity activity = target;
		switch (type) {
		case 0: {
			// The state is unboxed with intValue, so a null value throws NullPointerException;
			// states other than 1 to 4 change nothing.
			Integer state = (Integer) obj;
			ActivityLocationBase base = (ActivityLocationBase) activity;
			// State 1 hides the allow and search controls and plays the locating animation from
			// assets; state 2 only swaps the tip text.
			if (state.intValue() == 1) {
				((ActivityLocationBaseBinding) base.viewBinding).allowLocationBtn.setVisibility(View.GONE);
				((ActivityLocationBaseBinding) base.viewBinding).requestLocationIv.setVisibility(View.INVISIBLE);
				((ActivityLocationBaseBinding) base.viewBinding).locationTipsTv.setText(base.getString(R.string.location_tips_allow));
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView.setVisibility(View.VISIBLE);
				((ActivityLocationBaseBinding) base.viewBinding).goSearchBtn.setVisibility(View.GONE);
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView.setImageAssetsFolder("");
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView.setAnimation("location/locating.json");
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView.playAnimation();
			} else if (state.intValue() == 2) {
				((ActivityLocationBaseBinding) base.viewBinding).locationTipsTv.setText(base.getString(R.string.location_tips_searching));
			} else if (state.intValue() == 4) {
				// On timeout a toast shows first, then the failure action starts and this screen
				// finishes.
				ToastUtils.showToast(base, base.getResources().getString(R.string.location_tips_timeout));
				base.actionStart(ActivityLocationBase.LOCATION_FAILED);
				base.finish();
				if (!base.isTopActivity(base.getNextActivityClass().getName())) {
					// Registered listeners are iterated but not notified
					for (CityListener listener : CityEvents.listeners) {
					}
				}
			} else if (state.intValue() == 3) {
				((ActivityLocationBaseBinding) base.viewBinding).locationTipsTv.setText(base.getString(R.string.location_tips_succeeded));
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView.setVisibility(View.VISIBLE);
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView.setImageAssetsFolder("");
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView
						.setAnimation("location/locating_success.json");
				((ActivityLocationBaseBinding) base.viewBinding).locatingAnimView.playAnimation();
				// The app is marked located only when the repository already holds at least one
				// city; a repository failure is printed and ignored, so the success animation and
				// the delayed action still run.
				try {
					if (!WeatherRepository.getAll().isEmpty()) {
						AppConfig.setLocated(true);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				// new Handler() uses the current thread's looper, so action 1 runs on it after
				// 2500 ms, while the success animation plays.
				new Handler().postDelayed(new ActionRunnable(1, base), 2500L);
				if (!base.isTopActivity(base.getNextActivityClass().getName())) {
					// Registered listeners are iterated but not notified
					for (CityListener listener : CityEvents.listeners) {
					}
				}
			}
			break;
		}
		case 1: {
			WeatherData w = (WeatherData) obj;
			ActivityWeatherClothRecommendBase base = (ActivityWeatherClothRecommendBase) activity;
			// A null value leaves the fragment already on screen in place.
			if (w != null) {
				int cityId = w.city.id;
				Bundle bundle = new Bundle();
				// The city id reaches the fragment only through its arguments bundle, under the
				// key cityId.
				bundle.putInt("cityId", cityId);
				Fragment fragment = new ClothingFragment();
				fragment.setArguments(bundle);
				try {
					// Skipped on a destroyed activity; commitAllowingStateLoss lets the replace
					// run even after state was saved, but the change is not kept if the activity
					// is later restored.
					if (!base.isDestroyed()) {
						FragmentManager fragmentManager = base.getSupportFragmentManager();
						FragmentTransaction transaction = fragmentManager.beginTransaction();
						// replace removes whatever fragment_layout held, so repeated values leave
						// only the newest fragment.
						transaction.replace(R.id.fragment_layout, fragment, null);
						transaction.commitAllowingStateLoss();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case 2: {
			WeatherData w = (WeatherData) obj;
			ActivityWeatherHourlyBase base = (ActivityWeatherHourlyBase) activity;
			if (w != null) {
				// Only the city id is taken from w; a fresh query loads the data, and both its
				// weather data and its hourly list must be present for anything to happen.
				ForecastBuilder query = new ForecastBuilder();
				query.setCityId(w.city.id);
				WeatherData data = query.getWeatherData();
				if (data != null) {
					List<HourlyForecast> hourlyList = query.getHourlyForecasts();
					if (!ListUtils.isEmpty(hourlyList)) {
						// The title joins the detail title and the city name with a middle dot, as
						// in "T · C".
						String title = base.getString(R.string.hourly_detail_title) + " \u00b7 " + data.city.name;
						((ActivityWeatherHourlyBaseBinding) base.viewBinding).titleView.tvTitle.setText(title);
						((ActivityWeatherHourlyBaseBinding) base.viewBinding).loadingBar.setVisibility(View.VISIBLE);
						// At most 72 hours are shown
						List<HourlyForecast> shownList = hourlyList.size() > 72 ? hourlyList.subList(0, 72) : hourlyList;
						SimpleDateFormat timeFormat = DateFormats.getTimeFormat();
						SimpleDateFormat dateFormat = DateFormats.getDateFormat();
						// Both formats take the city's time zone, so the chart labels show that
						// city's local times rather than the device's.
						timeFormat.setTimeZone(data.city.timeZone);
						dateFormat.setTimeZone(data.city.timeZone);
						// The loading bar is shown first; HourlyChartBuilder then runs on the
						// fixed pool with the list of at most 72 entries, which for a longer list
						// is a subList view of hourlyList.
						AppExecutors.getInstance().fixedThreadPool.execute(new HourlyChartBuilder(base, shownList, timeFormat, dateFormat));
					}
				}
			}
			break;
		}
		case 3: {
			WeatherData w = (WeatherData) obj;
			BaseActivity radarActivity = (ActivityWeatherRadarBase) activity;
			// A null value falls back to the current city from AppConfig; if the repository has no
			// entry for it, nothing is bound.
			if (w == null) {
				WeatherData current = WeatherRepository.findByCityId(AppConfig.getCurrentCityId());
				if (current != null) {
					AppGlobals.radarModule.bind(((ActivityWeatherRadarBaseBinding) radarActivity.viewBinding).radarLayout, current.city.id);
				}
			} else {
				AppGlobals.radarModule.bind(((ActivityWeatherRadarBaseBinding) radarActivity.viewBinding).radarLayout, w.city.id);
			}
			break;
		}
		// Any type other than 0 to 3 lands here and uses the windy radar, but still reads the
		// binding as ActivityWeatherRadarBaseBinding, so that activity must carry that binding.
		default: {
			WeatherData w = (WeatherData) obj;
			BaseActivity radarActivity = (ActivityWeatherWindyRadarBase) activity;
			if (w == null) {
				WeatherData current = WeatherRepository.findByCityId(AppConfig.getCurrentCityId());
				if (current != null) {
					AppGlobals.windyRadar.bind(((ActivityWeatherRadarBaseBinding) radarActivity.viewBinding).radarLayout, current.city.id);
				}
			} else {
				AppGlobals.windyRadar.bind(((ActivityWeatherRadarBaseBinding) radarActivity.viewBinding).radarLayout, w.city.id);
			}
			break;
		}
		}
	}
}
