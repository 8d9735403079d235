/*
 * Binds HourlyDetailItem entries to rows with an icon, a title, a value and a unit, and shows "--"
 * when the value is missing. After each bind it posts an ActionRunnable for the holder to the
 * value layout, so that work runs only after the new text is set.
 */
package app.weather.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import app.ui.click.ActionRunnable;
import detail.HourlyDetailItem;

import java.util.ArrayList;

public final class HourlyDetailAdapter extends RecyclerView.Adapter {

    public final ActivityWeatherHourlyBase activity;
    public final ArrayList items;

    public final class HourlyDetailHolder extends RecyclerView.ViewHolder {

        public final BaseLayoutDaliyHourlyDetailItem1Binding binding;

        public HourlyDetailHolder(View view) {
            super(view);
            this.binding = BaseLayoutDaliyHourlyDetailItem1Binding.bind(view);
        }
    }

    public HourlyDetailAdapter(ActivityWeatherHourlyBase activity) {
        this.activity = activity;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourlyDetailHolder hourlyDetailHolder = (HourlyDetailHolder) holder;
        // There is no bounds check, so the position must be valid; a null item leaves the row as
        // it was.
        HourlyDetailItem hourlyDetailItem = (HourlyDetailItem) this.items.get(position);
        if (hourlyDetailItem != null) {
            BaseLayoutDaliyHourlyDetailItem1Binding binding = hourlyDetailHolder.binding;
            binding.ivIcon.setImageResource(hourlyDetailItem.iconRes);
            binding.tvTitle.setText(hourlyDetailItem.title);
            String value = hourlyDetailItem.value;
            // A null or empty value shows "--" instead of a blank.
            if (TextUtils.isEmpty(value)) {
                binding.tvValue.setText("--");
            } else {
                binding.tvValue.setText(value);
            }
            // The unit is set as given; a null unit leaves the text empty.
            binding.tvValueUnit.setText(hourlyDetailItem.unit);
            // post queues the runnable on the UI thread's message queue, so it runs after this
            // bind returns, once the new text can be laid out.
            binding.layoutValue.post(new ActionRunnable(1, hourlyDetailHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HourlyDetailHolder(LayoutInflater.from(this.activity).inflate(com.fenvaro.weather.base.R.layout.base_layout_daliy_hourly_detail_item1, viewGroup, false));
    }
}
