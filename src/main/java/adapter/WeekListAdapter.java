package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvaro.jpweatherinfo.databinding.BaseCpItemWeekBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ui.list.ItemListAdapter;

/** The weekday header of the moon calendar: the short weekday name of each day's time in ms. */
public final class WeekListAdapter extends ItemListAdapter<BaseCpItemWeekBinding, Long> {
    public final SimpleDateFormat weekFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    @Override
    public BaseCpItemWeekBinding createBinding(Context context, ViewGroup viewGroup) {
        return BaseCpItemWeekBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    @Override
    public void bindItem(BaseCpItemWeekBinding binding, int position, Long day) {
        binding.tvWeek.setText(weekFormat.format(day));
    }
}
