/*
 * Shows a list of readings as coloured swatches in a RecyclerView. Each item in items is a
 * LabelInfo: its start field is used as the numeric value and its end field picks the threshold
 * table that colours it. onCreateViewHolder inflates a row, and SwatchHolder caches that row's
 * background, label and value views. onBindViewHolder then maps value and type to one of the
 * shape_aqi drawables, fills in the two texts and turns clicks on or off. The adapter never calls
 * a notify method itself, so a caller that changes items or useDarkText after binding must notify
 * it.
 */
package app.ui.swatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;

import app.model.LabelInfo;
import app.util3.AqiHelper;

import java.util.ArrayList;

public final class SwatchAdapter extends RecyclerView.Adapter {
    /**
     * When true, the label and value text get a fixed dark grey on each bind; when false the text
     * colour from the layout is left as it is.
     */
    public boolean useDarkText;
    /**
     * Raw list of LabelInfo entries. A null element is allowed and leaves its row unbound.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every position reports view type 0, so onCreateViewHolder always inflates its vertical
        // layout.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SwatchHolder swatchHolder = (SwatchHolder) holder;
        TextView labelView = swatchHolder.label;
        // Any exception thrown while binding is printed and swallowed, and the row keeps whatever
        // it showed before.
        try {
            // An out-of-range position or a null entry returns without touching the row, so a
            // recycled row keeps the previous item's content.
            if (this.items != null && i < this.items.size()) {
                LabelInfo labelInfo = (LabelInfo) this.items.get(i);
                if (labelInfo == null) {
                    return;
                }
                // start carries the reading and end selects which scale applies.
                int value = labelInfo.start;
                View background = swatchHolder.background;
                int type = labelInfo.end;
                Paint paint = AqiHelper.paint;
                // A negative value has no level; otherwise the thresholds depend on the type
                int backgroundRes = R.drawable.shape_aqi_default;
                if (value >= 0) {
                    // Each type has six bands with inclusive upper bounds, and anything above the
                    // last bound gets severety. For example, type 1 with 120 passes 50, stops at
                    // <=150 and gets shape_aqi_good, while type 2 with 700 passes 650, stops at
                    // <=800 and gets shape_aqi_moderate.
                    if (type == 0) {
                        if (value <= 50) {
                            backgroundRes = R.drawable.shape_aqi_excellent;
                        } else if (value <= 100) {
                            backgroundRes = R.drawable.shape_aqi_good;
                        } else if (value <= 150) {
                            backgroundRes = R.drawable.shape_aqi_lightly;
                        } else if (value <= 200) {
                            backgroundRes = R.drawable.shape_aqi_moderate;
                        } else if (value <= 250) {
                            backgroundRes = R.drawable.shape_aqi_heavily;
                        } else {
                            backgroundRes = R.drawable.shape_aqi_severety;
                        }
                    } else if (type == 1) {
                        if (value <= 50) {
                            backgroundRes = R.drawable.shape_aqi_excellent;
                        } else if (value <= 150) {
                            backgroundRes = R.drawable.shape_aqi_good;
                        } else if (value <= 250) {
                            backgroundRes = R.drawable.shape_aqi_lightly;
                        } else if (value <= 350) {
                            backgroundRes = R.drawable.shape_aqi_moderate;
                        } else if (value <= 450) {
                            backgroundRes = R.drawable.shape_aqi_heavily;
                        } else {
                            backgroundRes = R.drawable.shape_aqi_severety;
                        }
                    } else if (type == 2) {
                        if (value <= 150) {
                            backgroundRes = R.drawable.shape_aqi_excellent;
                        } else if (value <= 500) {
                            backgroundRes = R.drawable.shape_aqi_good;
                        } else if (value <= 650) {
                            backgroundRes = R.drawable.shape_aqi_lightly;
                        } else if (value <= 800) {
                            backgroundRes = R.drawable.shape_aqi_moderate;
                        } else if (value <= 1600) {
                            backgroundRes = R.drawable.shape_aqi_heavily;
                        } else {
                            backgroundRes = R.drawable.shape_aqi_severety;
                        }
                    } else if (type == 3) {
                        if (value <= 100) {
                            backgroundRes = R.drawable.shape_aqi_excellent;
                        } else if (value <= 200) {
                            backgroundRes = R.drawable.shape_aqi_good;
                        } else if (value <= 700) {
                            backgroundRes = R.drawable.shape_aqi_lightly;
                        } else if (value <= 1200) {
                            backgroundRes = R.drawable.shape_aqi_moderate;
                        } else if (value <= 2340) {
                            backgroundRes = R.drawable.shape_aqi_heavily;
                        } else {
                            backgroundRes = R.drawable.shape_aqi_severety;
                        }
                    } else if (type == 4) {
                        if (value <= 160) {
                            backgroundRes = R.drawable.shape_aqi_excellent;
                        } else if (value <= 200) {
                            backgroundRes = R.drawable.shape_aqi_good;
                        } else if (value <= 300) {
                            backgroundRes = R.drawable.shape_aqi_lightly;
                        } else if (value <= 400) {
                            backgroundRes = R.drawable.shape_aqi_moderate;
                        } else if (value <= 800) {
                            backgroundRes = R.drawable.shape_aqi_heavily;
                        } else {
                            backgroundRes = R.drawable.shape_aqi_severety;
                        }
                    } else if (type == 5) {
                        if (value <= 5) {
                            backgroundRes = R.drawable.shape_aqi_excellent;
                        } else if (value <= 10) {
                            backgroundRes = R.drawable.shape_aqi_good;
                        } else if (value <= 35) {
                            backgroundRes = R.drawable.shape_aqi_lightly;
                        } else if (value <= 60) {
                            backgroundRes = R.drawable.shape_aqi_moderate;
                        } else if (value <= 90) {
                            backgroundRes = R.drawable.shape_aqi_heavily;
                        } else {
                            backgroundRes = R.drawable.shape_aqi_severety;
                        }
                    } else if (type != 6) {
                        backgroundRes = R.drawable.shape_aqi_excellent;
                    } else {
                        backgroundRes = R.drawable.shape_aqi_default;
                    }
                }
                background.setBackgroundResource(backgroundRes);
                labelView.setText(labelInfo.text);
                TextView valueView = swatchHolder.value;
                View itemView = swatchHolder.itemView;
                // Only non-negative readings are clickable. The listener is rebuilt on every bind
                // so that it holds the current holder and item.
                if (value >= 0) {
                    valueView.setText(String.valueOf(value));
                    itemView.setEnabled(true);
                    itemView.setClickable(true);
                    itemView.setOnClickListener(new ChartClickListener(swatchHolder, labelInfo));
                } else {
                    valueView.setText("--");
                    itemView.setEnabled(false);
                    itemView.setClickable(false);
                }
                if (this.useDarkText) {
                    // Both texts share this one opaque dark grey.
                    int parseColor = Color.parseColor("#ff2d2d2d");
                    labelView.setTextColor(parseColor);
                    valueView.setTextColor(parseColor);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the type returned by getItemViewType.
        if (i == 0) {
            return new SwatchHolder(CardHelper.inflateLayout(viewGroup, R.layout.view_holder_swatch_vertical, viewGroup, false));
        }
        return new SwatchHolder(CardHelper.inflateLayout(viewGroup, R.layout.view_holder_swatch, viewGroup, false));
    }

    public final class SwatchHolder extends RecyclerView.ViewHolder {
        public final View background;
        public final TextView label;
        public final TextView value;

        /**
         * Looks up the three child views once so every later bind can reuse them. The inflated
         * layout must contain the background, label and value ids.
         */
        public SwatchHolder(View view) {
            super(view);
            this.background = view.findViewById(R.id.background);
            this.label = (TextView) view.findViewById(R.id.label);
            this.value = (TextView) view.findViewById(R.id.value);
            Context context = view.getContext();
            Paint paint = AqiHelper.paint;
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        }
    }
}
