/*
 * Reacts to integer statuses from LiveData. Type 0 ends the news list's load-more: status 2
 * reports success and clears isLoadingMore, status 3 reports failure. Type 1 and every other type
 * treat the value as a drawable resource id for the window background, skipping -1.
 */
package app.ui2;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.ui.activity.ActivityClothRecommendLocal;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;

public final class NewsStatusObserver implements Observer {
	public final int type;
	public final BaseActivity target;

	public NewsStatusObserver(BaseActivity activity, int type) {
		this.type = type;
		target = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		BaseActivity activity = target;
		int type = this.type;
		// The value is unboxed in every branch, so a null status throws NullPointerException.
		Integer status = (Integer) obj;
		switch (type) {
		case 0: {
			ActivityMsnNewsBase base = (ActivityMsnNewsBase) activity;
			if (status.intValue() == 2) {
				// Success is reported only when this screen started the load; status 3 reports
				// failure and leaves isLoadingMore unchanged.
				if (base.isLoadingMore) {
					((ActivityMsnNewsBaseBinding) base.viewBinding).refreshLayout.finishLoadMore(true);
					base.isLoadingMore = false;
				}
			} else if (status.intValue() == 3) {
				((ActivityMsnNewsBaseBinding) base.viewBinding).refreshLayout.finishLoadMore(false);
			}
			break;
		}
		case 1: {
			Activity clothActivity = (ActivityClothRecommendLocal) activity;
			// A value of -1 means no background change; any other value must be a valid drawable
			// resource id.
			if (status.intValue() != -1) {
				clothActivity.getWindow().setBackgroundDrawableResource(status);
			}
			break;
		}
		default: {
			Activity earthquakeActivity = (ActivityWeatherEarthquake) activity;
			if (status.intValue() != -1) {
				earthquakeActivity.getWindow().setBackgroundDrawableResource(status);
			}
			break;
		}
		}
	}
}
