/*
 * Binds HourlyDetailItem entries to rows with an icon, a title, a value and an optional unit, and
 * gives link items a trailing arrow on the value. Every row, link or not, gets a CityClickListener
 * on the value text, built from the holder and the item. The icon, the value arrow and the unit
 * visibility are reset on every bind, so recycled rows carry nothing over from earlier items.
 */
package app.weather.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import app.weather.forecast.CityClickListener;
import com.fenvaro.weather.R;
import detail.HourlyDetailItem;
import detail.HourlyDetailLinkItem;

import java.util.ArrayList;

public final class HourlyDetailUnitAdapter extends RecyclerView.Adapter {

    public final ActivityWeatherHourlyBase activity;
    public final ArrayList items;

    public final class HourlyDetailUnitHolder extends RecyclerView.ViewHolder {

        public final BaseLayoutDaliyHourlyDetailItem2Binding binding;
        // Outer adapter, read by the click listeners.
        public final HourlyDetailUnitAdapter adapter = HourlyDetailUnitAdapter.this;

        public HourlyDetailUnitHolder(View view) {
            super(view);
            this.binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(view);
        }
    }

    public HourlyDetailUnitAdapter(ActivityWeatherHourlyBase activity) {
        this.activity = activity;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the item's hashCode, so two items with equal hashes share an id.
        return ((HourlyDetailItem) this.items.get(position)).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HourlyDetailUnitHolder hourlyDetailUnitHolder = (HourlyDetailUnitHolder) viewHolder;
        // There is no bounds check, so the position must be valid; a null item leaves the row
        // untouched.
        HourlyDetailItem hourlyDetailItem = (HourlyDetailItem) this.items.get(position);
        if (hourlyDetailItem != null) {
            BaseLayoutDaliyHourlyDetailItem2Binding binding = hourlyDetailUnitHolder.binding;
            binding.ivIcon.setImageResource(hourlyDetailItem.iconRes);
            binding.tvTitle.setText(hourlyDetailItem.title);
            String value = hourlyDetailItem.value;
            if (TextUtils.isEmpty(value)) {
                binding.tvValue.setText("--");
            } else {
                binding.tvValue.setText(value);
            }
            String unit = hourlyDetailItem.unit;
            // An empty unit is cleared and set to GONE, so it takes no space beside the value.
            if (TextUtils.isEmpty(unit)) {
                binding.detailValueUnitTv.setText("");
                binding.detailValueUnitTv.setVisibility(View.GONE);
            } else {
                binding.detailValueUnitTv.setText(unit);
                binding.detailValueUnitTv.setVisibility(View.VISIBLE);
            }
            if (hourlyDetailItem instanceof HourlyDetailLinkItem) {
                Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ic_detail_link_arrow);
                // setCompoundDrawables uses the drawable's current bounds, unlike the
                // IntrinsicBounds variant, so without setBounds the arrow would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvValue.setCompoundDrawables(null, null, drawable, null);
                // The padding is in pixels, not dp, so the visible gap varies with screen density.
                binding.tvValue.setCompoundDrawablePadding(10);
            } else {
                // Clears the arrow and its padding, so a recycled row that last held a link item
                // does not keep them.
                binding.tvValue.setCompoundDrawables(null, null, null, null);
                binding.tvValue.setCompoundDrawablePadding(0);
            }
            // Attached for every item, including items that are not links.
            binding.tvValue.setOnClickListener(new CityClickListener(hourlyDetailUnitHolder, hourlyDetailItem));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HourlyDetailUnitHolder(LayoutInflater.from(this.activity).inflate(com.fenvaro.weather.base.R.layout.base_layout_daliy_hourly_detail_item2, viewGroup, false));
    }
}
