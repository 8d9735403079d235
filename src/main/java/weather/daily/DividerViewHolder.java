/*
 * Wraps a divider row; the generated binding is created on construction and then discarded.
 */
package weather.daily;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutDailyPagerContentDividerBinding;

public final class DividerViewHolder extends RecyclerView.ViewHolder {
    public DividerViewHolder(View view) {
        super(view);
        LayoutDailyPagerContentDividerBinding.bind(view);
    }
}
