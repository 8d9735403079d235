/*
 * Supplies the popup menu's rows from the fragment's menuItems list, which the theme row click
 * clears and refills before each showing. Each row's id is the MenuItem id, which
 * MenuItemClickListener receives and switches on to pick an action.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.R;

public final class MenuAdapter extends BaseAdapter {

    public final ThemeListFragment fragment;

    public MenuAdapter(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.menuItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return fragment.menuItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Returns MenuItem.id rather than the position, so the click listener's id argument
        // selects the action directly.
        return fragment.menuItems.get(position).id;
    }

    @Override
    public View getView(
            final int position,
            View convertView,
            final ViewGroup parent
    ) {
        // Inflates only when the list offers no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getContext()).inflate(
                    R.layout.item_popup_menu,
                    parent,
                    false
            );
        }

        ((AppCompatTextView) convertView.findViewById(R.id.titles)).setText(
                fragment.menuItems.get(position).titleRes
        );
        return convertView;
    }
}
