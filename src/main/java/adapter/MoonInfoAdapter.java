/*
 * Each MoonInfoItem fills one inflated row: createBinding inflates a row's views from the layout,
 * and bindItem writes the item's title and value into them.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvaro.jpweatherinfo.databinding.BaseCpItemMoonInfoBinding;

import ui.list.ItemListAdapter;

/** The moon info rows: title and value. */
public final class MoonInfoAdapter extends ItemListAdapter<BaseCpItemMoonInfoBinding, MoonInfoItem> {
    @Override
    public BaseCpItemMoonInfoBinding createBinding(Context context, ViewGroup viewGroup) {
        // The parent only supplies layout parameters; false keeps the inflater from attaching the
        // row itself.
        return BaseCpItemMoonInfoBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    @Override
    public void bindItem(BaseCpItemMoonInfoBinding binding, int position, MoonInfoItem item) {
        binding.tvTitle.setText(item.title);
        binding.tvValue.setText(item.value);
    }
}
