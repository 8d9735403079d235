/*
 * Shows a list of earthquakes as RecyclerView rows with magnitude, place and local time, and
 * expands the row equal to selectedItem to show coordinates, distance and description. The caller
 * copies the old contents into previousItems, replaces items, and runs diffCallback through
 * DiffUtil so only changed rows are notified. Colors and text scale are read only when a row is
 * created, while the selection is read on every bind, which is why findAndSelect rebinds rows
 * after the selection moves. A row tap goes to EarthquakeSceneHolder.moveCameraAndSelect, which
 * needs this adapter to be an EarthquakeSceneAdapter.
 */
package app.alert;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import widget.AlertViewHolder;
import app.util2.AppConfig;
import app.ui.swatch.CardHelper;
import model.Earthquake;

import fenvaro.lib.weather.ui_helper.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class EarthquakeListAdapter extends RecyclerView.Adapter {
    /**
     * Current rows; getItemCount and onBindViewHolder index into this list, and diffCallback
     * treats it as the new list.
     */
    public final ArrayList<Earthquake> items = new ArrayList<>();
    public final float smallTextSize;
    public final float largeTextSize;
    public final SimpleDateFormat dateFormat;
    /**
     * These colors and textScale are read only in onCreateViewHolder, so a change reaches only
     * rows created afterwards; textScale multiplies both pixel text sizes.
     */
    public int secondaryTextColor;
    public int textColor;
    public float textScale = 1.0f;
    /**
     * The row equal to this item is bound expanded; selectedIndex is only a position hint for
     * findAndSelect and may be -1 or out of date.
     */
    public Earthquake selectedItem;
    public int selectedIndex;
    /**
     * Snapshot of items from before the last replacement; it must be filled before items changes,
     * because diffCallback reads both lists.
     */
    public final ArrayList<Earthquake> previousItems = new ArrayList<>();
    public final DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Both checks use equals, so an old and a new item that compare equal count as the
            // same row with unchanged contents and are not rebound.
            return previousItems.get(oldItemPosition).equals(items.get(newItemPosition));
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return previousItems.get(oldItemPosition).equals(items.get(newItemPosition));
        }

        @Override
        public final int getNewListSize() {
            return items.size();
        }

        @Override
        public final int getOldListSize() {
            return previousItems.size();
        }
    };

    public EarthquakeListAdapter(Context context) {
        // CardHelper.appendBoth assembles the pattern from AppConfig's date pattern plus a space,
        // a 24-hour or 12-hour time pattern chosen by AppConfig.is24HourFormat, and "(z)";
        // SimpleDateFormat keeps the parentheses literal and prints the zone name for z. Locale.US
        // keeps AM/PM and zone names in English whatever the device locale.
        dateFormat = new SimpleDateFormat(CardHelper.appendBoth(
                new StringBuilder().append(AppConfig.datePattern())
                        .append(" "),
                AppConfig.is24HourFormat() ? "HH:mm:ss" : "h:mm:ss a", "(z)"
        ), Locale.US);
        // Times are shown in the zone that is the default when the adapter is built.
        dateFormat.setTimeZone(TimeZone.getDefault());

        // 12 dp and 14 dp converted to pixels; at a display density of 2.0 that gives 24 px and 28
        // px, later set with COMPLEX_UNIT_PX and multiplied by textScale.
        smallTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        largeTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
    }

    // Refreshes the row of the given item, trying the hinted index before searching the list
    public final void findAndSelect(Earthquake item, int hintIndex) {
        // The hint is used only if it is in range and still holds an equal item; otherwise the
        // list is scanned from the front and the first equal item is refreshed. If nothing
        // matches, no row is notified.
        if (hintIndex < 0 || hintIndex >= items.size() || !items.get(hintIndex).equals(item)) {
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).equals(item)) {
                    // notifyItemChanged leads to onBindViewHolder, which reapplies the expanded or
                    // collapsed state from selectedItem.
                    notifyItemChanged(i);
                    break;
                }
            }
        } else {
            notifyItemChanged(hintIndex);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AlertViewHolder; storing item
        // lets the shared click listener know which quake was tapped.
        AlertViewHolder h = (AlertViewHolder) holder;
        Earthquake item = items.get(position);
        h.item = item;
        TextView text1 = (AppCompatTextView) h.findView(R.id.base_alert_item_title1);
        TextView text2 = (AppCompatTextView) h.findView(R.id.base_alert_item_title2);
        TextView text3 = (AppCompatTextView) h.findView(R.id.base_alert_item_title3);
        // Two decimals in US format, so a magnitude of 4.567 shows as "4.57" with a dot whatever
        // the device locale.
        text1.setText(String.format(Locale.US, "%.2f", item.magnitude));
        text2.setText(item.place);
        // item.time is passed to Date as epoch milliseconds.
        text3.setText(dateFormat.format(new Date(item.time)));
        View infoLayout = h.findView(R.id.base_alert_item_info_layout);
        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // previous item left.
        if (item.equals(selectedItem)) {
            infoLayout.setVisibility(View.VISIBLE);
            // For latitude -33.87 and longitude 151.21 the text becomes "33.870°S,151.210°E"; a
            // coordinate of exactly 0 gets S or W, since the tests are strictly greater than 0.
            TextView latlonText = (AppCompatTextView) h.findView(R.id.base_alert_item_latlon);
            TextView kmFromHereText = (AppCompatTextView) h.findView(R.id.base_alert_item_km_from_here);
            TextView magnitudeText = (AppCompatTextView) h.findView(R.id.base_alert_item_magnitude);

            // Hemisphere letters replace the sign of the coordinates
            latlonText.setText(String.format(Locale.US, "%.3f°%s,%.3f°%s",
                            item.latitude, item.latitude > 0 ? "N" : "S", item.longitude, item.longitude > 0 ? "E" : "W"
                    ).replace("-", ""));
            // One decimal, so 12.34 becomes "12.3km".
            kmFromHereText.setText(String.format(Locale.US, "%.1fkm", item.distanceKm));
            magnitudeText.setText(item.description);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        AlertViewHolder holder = new AlertViewHolder(CardHelper.inflateLayout(
                parent, R.layout.base_widget_alert_item, parent, false)
        );

        // Styling is applied once per holder here rather than on each bind, using the colors,
        // sizes and textScale current at creation.
        TextView text1 = (AppCompatTextView) holder.findView(R.id.base_alert_item_title1);
        TextView text2 = (AppCompatTextView) holder.findView(R.id.base_alert_item_title2);
        TextView text3 = (AppCompatTextView) holder.findView(R.id.base_alert_item_title3);

        text2.setTextColor(textColor);
        text3.setTextColor(secondaryTextColor);

        // The sizes are already in pixels, so COMPLEX_UNIT_PX avoids a second dp scaling.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize * textScale);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);

        ImageView expandDetailsButton = (AppCompatImageView) holder.findView(R.id.base_alert_1_expand_details_button);
        TextView titleText = (AppCompatTextView) holder.findView(R.id.base_alert_2_title);
        TextView descriptionText = (AppCompatTextView) holder.findView(R.id.base_alert_item_latlon);
        ImageView getIdentifiedButton = (AppCompatImageView) holder.findView(R.id.base_alert_1_get_identify);
        TextView magnitudeTextView = (AppCompatTextView) holder.findView(R.id.base_alert_3_magnitude);
        TextView kmFromHereText = (AppCompatTextView) holder.findView(R.id.base_alert_item_km_from_here);
        TextView timeText = (AppCompatTextView) holder.findView(R.id.base_alert_item_magnitude);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize * textScale);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);
        magnitudeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize * textScale);
        kmFromHereText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);

        titleText.setTextColor(textColor);
        descriptionText.setTextColor(secondaryTextColor);
        magnitudeTextView.setTextColor(textColor);
        kmFromHereText.setTextColor(secondaryTextColor);
        timeText.setTextColor(secondaryTextColor);

        View line1 = holder.findView(R.id.base_alert_line_1);
        View line3 = holder.findView(R.id.base_alert_line_3);

        // 0x7fffffff is white at alpha 127.
        expandDetailsButton.setColorFilter(Color.WHITE);
        getIdentifiedButton.setColorFilter(Color.WHITE);
        line1.setBackgroundColor(0x7fffffff);
        line3.setBackgroundColor(0x7fffffff);

        // One listener instance serves every holder; the holder passed back identifies the tapped
        // item.
        holder.setItemClickListener(itemClickListener);
        return holder;
    }

    /**
     * Requires this adapter to be an EarthquakeSceneAdapter and its holder's googleMap to be set,
     * since moveCameraAndSelect reads the camera directly. The binding position is used as the
     * index hint for the selection refresh.
     */
    public final AlertViewHolder.ItemClickListener itemClickListener = new AlertViewHolder.ItemClickListener() {
        @Override
        public final void onItemClick(AlertViewHolder holder) {
            EarthquakeSceneHolder.moveCameraAndSelect(
                    ((EarthquakeSceneAdapter) EarthquakeListAdapter.this).holder,
                    (Earthquake) holder.item, holder.getBindingAdapterPosition());
        }
    };
}
