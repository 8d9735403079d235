/*
 * Feeds the month or year picker popup from a list of PickerItem. Both fields must be set before
 * the list asks for views.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The rows of the month or year picker popup. */
public final class PickerListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<PickerItem> items;

    @Override
    public int getCount() {
        // With no items set, the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView, and recycled views
        // come from this same layout.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        PickerItem item = items.get(position);
        // An item with no label shows its value, so value 7 reads "7".
        view.setText(item.label != null ? item.label : String.valueOf(item.value));
        return view;
    }
}
