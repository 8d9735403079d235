/*
 * Shows HealthIndexItem entries as either a vertical list or a three-column grid, with an icon, a
 * title and a value. The linearLayout flag chooses the layout when holders are created and chooses
 * the binding cast on every bind. The flag must therefore stay unchanged once holders exist, or a
 * cast fails with ClassCastException. Each bind attaches a ClickHandler built from the holder, the
 * position and the item.
 */
package app.weather.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHealthRecyclerGridItemBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHealthRecyclerLinearItemBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;

import app.ui.swatch.ClickHandler;
import app.ui2.DatasourceClickCallback;
import chart.ChartUtils;
import model.HealthIndexItem;

import java.util.ArrayList;
import java.util.Locale;

public final class HealthIndexAdapter extends RecyclerView.Adapter {

    public final ActivityWeatherHealthBase activity;
    /**
     * Public and writable, but holders already created keep the binding type they were built with.
     */
    public boolean linearLayout;
    public DatasourceClickCallback clickCallback;
    public final ArrayList items;
    /**
     * Computed only in grid mode; it stays 0 in list mode, where it is never read.
     */
    public int gridItemWidth;

    public final class HealthIndexHolder extends RecyclerView.ViewHolder {

        public final ViewBinding binding;
        /**
         * Lets code that receives the holder, such as the ClickHandler, reach this adapter.
         */
        public final HealthIndexAdapter adapter = HealthIndexAdapter.this;

        public HealthIndexHolder(View view) {
            super(view);
            // The flag is read at holder creation, which has to match the layout that
            // onCreateViewHolder inflated.
            if (HealthIndexAdapter.this.linearLayout) {
                this.binding = BaseLayoutWeatherHealthRecyclerLinearItemBinding.bind(view);
            } else {
                this.binding = BaseLayoutWeatherHealthRecyclerGridItemBinding.bind(view);
            }
        }
    }

    public HealthIndexAdapter(ActivityWeatherHealthBase activityWeatherHealthBase, boolean linear) {
        this.linearLayout = true;
        this.activity = activityWeatherHealthBase;
        this.items = new ArrayList();
        Locale locale = Locale.getDefault();
        TextUtils.getLayoutDirectionFromLocale(locale);
        this.linearLayout = linear;
        if (!linear) {
            // Splits the screen width, less 40dp, into three columns. For example, if dpToPx(40)
            // returns 120 on a 1080-pixel-wide screen, each item is (1080 - 120) / 3 = 320 pixels
            // wide.
            this.gridItemWidth = (int) ((activityWeatherHealthBase.getResources().getDisplayMetrics().widthPixels - ChartUtils.dpToPx(40.0f)) / 3.0f);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewBinding itemBinding;
        HealthIndexHolder healthIndexHolder = (HealthIndexHolder) viewHolder;
        // Out-of-range positions and null items return without binding.
        if (position >= 0 && position < this.items.size()) {
            HealthIndexItem healthIndexItem = (HealthIndexItem) this.items.get(position);
            if (healthIndexItem != null) {
                boolean linear = this.linearLayout;
                int iconRes = healthIndexItem.iconRes;
                String title = healthIndexItem.title;
                if (linear) {
                    itemBinding = healthIndexHolder.binding;
                    ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) itemBinding).tvTitle.setText(title);
                    ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) itemBinding).ivIcon.setImageResource(iconRes);
                    ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) itemBinding).tvValue.setText(healthIndexItem.value);
                } else {
                    // The width is written straight into the existing layout params on every bind,
                    // so each grid cell gets one third of the computed width.
                    healthIndexHolder.itemView.getLayoutParams().width = this.gridItemWidth;
                    itemBinding = healthIndexHolder.binding;
                    ((BaseLayoutWeatherHealthRecyclerGridItemBinding) itemBinding).tvTitle.setText(title);
                    ((BaseLayoutWeatherHealthRecyclerGridItemBinding) itemBinding).ivIcon.setImageResource(iconRes);
                    ((BaseLayoutWeatherHealthRecyclerGridItemBinding) itemBinding).tvValue.setText(healthIndexItem.value);
                }
                // The position is captured at bind time, so the handler sees a stale index if
                // items move without a rebind.
                healthIndexHolder.itemView.setOnClickListener(new ClickHandler(healthIndexHolder, position, healthIndexItem));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        boolean linear = this.linearLayout;
        ActivityWeatherHealthBase activityWeatherHealthBase = this.activity;
        // Chooses the same layout that the holder's binding type expects.
        return linear ? new HealthIndexHolder(LayoutInflater.from(activityWeatherHealthBase).inflate(com.fenvaro.weather.base.R.layout.base_layout_weather_health_recycler_linear_item, viewGroup, false)) : new HealthIndexHolder(LayoutInflater.from(activityWeatherHealthBase).inflate(com.fenvaro.weather.base.R.layout.base_layout_weather_health_recycler_grid_item, viewGroup, false));
    }
}
