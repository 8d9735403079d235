/*
 * Opens the sunrise/sunset dialog for one ForecastSnapshot, using the row's adapter context held
 * weakly; this matches kind 0 of ActionClickListener.
 */
package app.weather.forecast;

import android.view.View;

import app.weather.dialog.SunriseSunsetDialogFragment;

import java.lang.ref.WeakReference;

import app.snapshot.ForecastSnapshot;

public final class HourItemClickListener implements View.OnClickListener {
    public final HourlyAdapter.HourViewHolder holder;
    public final ForecastSnapshot item;

    public HourItemClickListener(HourlyAdapter.HourViewHolder holder, ForecastSnapshot item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HourlyAdapter.HourViewHolder viewHolder = holder;
        WeakReference weakReference =
                new WeakReference(viewHolder.adapter.context);
        // Only the snapshot's cityData and dailyData reach the dialog.
        SunriseSunsetDialogFragment.showDialog(weakReference, item.cityData, item.dailyData);
    }
}
