/*
 * Applies data to an activity, with kind picking the screen. Kind 0 fills the astronomy views from
 * an AstronomyPicture and hides the loading indicators. Any other kind reloads the hourly pager
 * adapter from a List, jumps to the saved position and schedules a follow-up action.
 */
package app.ui2;

import android.view.View;
import app.data.AstronomyPicture;
import app.ui.click.ViewActionRunnable;
import app.weather.ui.HourlyPagerAdapter;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;

import java.util.ArrayList;
import java.util.List;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final Object data;

    /**
     * obj must match the kind: an AstronomyPicture for 0 and a List for any other value; a
     * mismatch throws ClassCastException when run() casts it.
     */
    public UiUpdateTask(BaseActivity baseActivity, Object obj, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.data = obj;
    }

    @Override
    public final void run() {
        Object obj = this.data;
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                AstronomyPicture cachedPicture = ActivityTodayAstronomicalBase.astronomyCache;
                ActivityTodayAstronomicalBase activityTodayAstronomicalBase = (ActivityTodayAstronomicalBase) baseActivity;
                ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).astTitle.setText(((AstronomyPicture) obj).getTitle());
                // A Glide failure is caught and printed, so the text fields and the hiding of the
                // loading views below still run. The placeholder drawable shows while the image
                // loads, and the error drawable shows if the load fails.
                try {
                    com.bumptech.glide.Glide.with(ApplicationWeatherBase.getInstance()).load(((AstronomyPicture) obj).getImageUrl()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.astronomy_image_placeholder).error(R.drawable.astronomy_image_error)).into(((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).astImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).astImage.setVisibility(View.VISIBLE);
                ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).astDate.setText(((AstronomyPicture) obj).getDate());
                ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).astCopyrightName.setText(activityTodayAstronomicalBase.getString(R.string.astronomy_copyright) + ": " + ((AstronomyPicture) obj).getCopyright());
                ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).astExplanation.setText(((AstronomyPicture) obj).getExplanation());
                ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).loadingPb.setVisibility(View.GONE);
                ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).loadingErrorLayout.setVisibility(View.GONE);
                return;
            default:
                ActivityWeatherHourDetail activityWeatherHourDetail = (ActivityWeatherHourDetail) baseActivity;
                HourlyPagerAdapter hourlyPagerAdapter = activityWeatherHourDetail.hourlyAdapter;
                List hourlyForecasts = (List) obj;
                hourlyPagerAdapter.animateEnabled = true;
                hourlyPagerAdapter.refreshEnabled = true;
                // The adapter's own list is cleared and refilled in place, and the notified range
                // uses the new size; for example, 24 incoming hours notify positions 0 to 23.
                ArrayList arrayList = hourlyPagerAdapter.hours;
                arrayList.clear();
                arrayList.addAll(hourlyForecasts);
                hourlyPagerAdapter.notifyItemRangeChanged(0, arrayList.size());
                // Passing false jumps straight to the saved position without a smooth scroll. The
                // ViewActionRunnable of kind 5 is then posted to run 500 ms later on the
                // activity's handler.
                activityWeatherHourDetail.viewBinding.hourlyPager.setCurrentItem(activityWeatherHourDetail.position, false);
                activityWeatherHourDetail.handler.postDelayed(new ViewActionRunnable(5, activityWeatherHourDetail), 500L);
                return;
        }
    }
}
