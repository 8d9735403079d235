/*
 * Handles three kinds of LiveData values, chosen by type. Type 0 rebuilds the news adapter's
 * items, reserving empty slots between entries. Type 1 follows location states on the city
 * management screen: it animates the locate buttons, reports timeouts and, on success, may offer a
 * dialog for choosing among candidate cities. Any other type sets a window background, skipping
 * -1. The pendingRefresh flag on the activity decides whether a success shows the toast and the
 * dialog, and both the timeout and the success paths clear it.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.ui.activity.ActivityAlwaysReady;

import app.util2.ViewUtils;
import app.weather.ListUtils;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.city.CityPickHandler;
import app.weather.dialog.DialogListPaddingListener;
import app.weather.dialog.EmptyCancelListener;
import app.weather.dialog.LocationPickListener;
import app.weather.listener.CityEvents;
import model.CityItem;
import model.LocationInfo;
import app.weather.ui.NewsAdapter;
import com.fenvaro.weather.R;

import java.util.ArrayList;

public final class WeatherManageObserver implements Observer {
	public final int type;
	public final BaseActivity target;

	public WeatherManageObserver(BaseActivity activity, int type) {
		this.type = type;
		target = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		BaseActivity activity = target;
		switch (type) {
		case 0: {
			ArrayList ns = (ArrayList) obj;
			ActivityMsnNewsBase base = (ActivityMsnNewsBase) activity;
			NewsAdapter adapter = base.adapter;
			// The copy takes the insertions, so the list held by the LiveData stays unchanged.
			ArrayList newsList = new ArrayList<>(ns);
			adapter.setShowAll(true);
			ArrayList items = adapter.getNewsItems();
			items.clear();
			int size = newsList.size();
			int interval = adapter.getMaxItems();
			// Integer division; getMaxItems must not return 0, or this throws ArithmeticException.
			int slotCount = size / interval;
			// Reserve an empty (null) slot after every interval of items
			for (int i = 0; i < slotCount; i++) {
				// With interval 5, min 2 and 12 items, slotCount is 2: a null goes in at 2,
				// leaving 13 items, then at 5 + 2 + 1 = 8; adding i makes up for the nulls already
				// inserted.
				int position = i * interval + (adapter.getMinItems() + i);
				// A slot at or past the current end is skipped, so the list never ends with a
				// null.
				if (position < newsList.size()) {
					newsList.add(position, null);
				}
			}
			items.addAll(newsList);
			adapter.notifyDataSetChanged();
			((ActivityMsnNewsBaseBinding) base.viewBinding).recyclerNews.postDelayed(new MultiJobRunnable(1, base), 1500L);
			break;
		}
		case 1: {
			Integer locState = (Integer) obj;
			ActivityWeatherManageBase base = (ActivityWeatherManageBase) activity;
			// State 1 starts the locate animation only on the buttons that are visible; state 0
			// clears it from both.
			if (locState.intValue() == 1) {
				if (((ActivityWeatherManageBaseBinding) base.viewBinding).locateBtn.getVisibility() == View.VISIBLE) {
					((ActivityWeatherManageBaseBinding) base.viewBinding).locateBtn.startAnimation(base.locateAnimation);
				}
				if (((ActivityWeatherManageBaseBinding) base.viewBinding).locationBtn.getVisibility() == View.VISIBLE) {
					((ActivityWeatherManageBaseBinding) base.viewBinding).locationBtn.startAnimation(base.locateAnimation);
				}
			} else if (locState.intValue() == 4) {
				Toast.makeText(base, base.getString(R.string.location_tips_timeout), Toast.LENGTH_SHORT).show();
				// Clearing the flag means a later success will not show the toast or the city
				// dialog.
				base.pendingRefresh = false;
			} else if (locState.intValue() == 3) {
				// City listeners are told on every success, whether or not the dialog follows.
				CityEvents.notifyCityChanged();
				if (base.pendingRefresh) {
					Toast.makeText(base, base.getString(R.string.location_tips_succeeded), Toast.LENGTH_SHORT).show();
					CityPickHandler pickHandler = new CityPickHandler();
					ArrayList<WeatherData> cities = WeatherRepository.getAll();
					if (!ListUtils.isEmpty(cities)) {
						// Only the first repository entry's candidate cities are offered.
						LocationInfo city = cities.get(0).city;
						if (!city.cities.isEmpty()) {
							ArrayList<CityItem> candidates = city.getCities();
							if (!candidates.isEmpty()) {
								AlertDialog.Builder builder = new AlertDialog.Builder(base, R.style.CityPickDialog);
								String[] names = new String[candidates.size()];
								int index = 0;
								for (CityItem candidate : candidates) {
									String name = candidate.name;
									// The name falls back to a fixed string, so no entry in names
									// is null.
									if (name == null) {
										name = base.getString(R.string.unknown_place);
									}
									names[index] = name;
									index++;
								}
								builder.setTitle(R.string.choose_your_city);
								// names follows the order of candidates, so a tap's position maps
								// to the same candidate.
								builder.setItems(names, new LocationPickListener(city, candidates, pickHandler));
								Dialog dialog = builder.create();
								dialog.setOnShowListener(new DialogListPaddingListener());
								dialog.setOnCancelListener(new EmptyCancelListener());
								dialog.show();
								// The window is sized after show().
								Window window = dialog.getWindow();
								if (window != null) {
									// Height grows with the item count, up to six rows
									int itemHeight = (int) ViewUtils.dpToPx(52.0F);
									// Rows are 52 dp each: 3 candidates give 4 rows (208 dp), and
									// 5 or more give 6 rows (312 dp); the width is 80% of the
									// screen.
									int height = candidates.size() < 5 ? (candidates.size() + 1) * itemHeight : itemHeight * 6;
									window.setLayout((int) (base.getResources().getDisplayMetrics().widthPixels
											* 0.8F), height);
								}
							}
						}
					}
					// Cleared whether or not a dialog was shown, so only one success per request
					// shows the toast.
					base.pendingRefresh = false;
				}
			} else if (locState.intValue() == 0) {
				((ActivityWeatherManageBaseBinding) base.viewBinding).locateBtn.clearAnimation();
				((ActivityWeatherManageBaseBinding) base.viewBinding).locationBtn.clearAnimation();
			}
			break;
		}
		default: {
			Integer backgroundRes = (Integer) obj;
			Activity alwaysReady = (ActivityAlwaysReady) activity;
			// -1 leaves the background unchanged.
			if (backgroundRes.intValue() != -1) {
				alwaysReady.getWindow().setBackgroundDrawableResource(backgroundRes);
			}
			break;
		}
		}
	}
}
