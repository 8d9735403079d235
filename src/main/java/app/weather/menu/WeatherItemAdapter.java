/*
 * Supplies the popup menu's rows from a list of MenuItem objects. It inflates one layout per row
 * and reuses recycled views through a ViewHolder kept in the view's tag.
 */
package app.weather.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;

import java.util.ArrayList;

public final class WeatherItemAdapter extends BaseAdapter {
    /**
     * A raw list that callers fill. Each element must be a MenuItem because getView casts it, and
     * changes only show after notifyDataSetChanged.
     */
    public final ArrayList items = new ArrayList();

    public final LayoutInflater inflater;

    public WeatherItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;
        // A new view is inflated and its child views are cached in the tag. A recycled view reuses
        // the cached holder and skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu_main, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem item = (MenuItem) items.get(position);
        if (item != null) {
            holder.title.setText(item.textRes);
            holder.icon.setImageResource(item.iconRes);
            // The checked flag controls the divider: checked rows show it and all other rows hide
            // it.
            holder.divider.setVisibility(item.checked ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    public static final class ViewHolder {
        public MarqueeText title;
        public ImageView icon;
        public View divider;
    }
}
