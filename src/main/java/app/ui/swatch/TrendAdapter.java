/*
 * Binds each day of a PathSet to a row with a curve segment, two columnar bars, a date and a
 * weekday. Each bind first decides from the header's point count whether the curve can be drawn,
 * and records that on the shared header. The animating flag then shows either the curve or the
 * bars. A "curve" payload animates between the two without a full rebind. setData swaps the data
 * only when the selected position changes or no data is held yet, then rebinds every row.
 */
package app.ui.swatch;

import app.model.PathSet;
import app.util3.AqiHelper;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.widget.SingleColumnarView;
import com.fenvaro.air.widget.SingleCurveView;
import com.fenvaro.weather.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TrendAdapter
        extends RecyclerView.Adapter {
    /**
     * Curve mode: when true and the header allows a curve, the curve shows and the bars flatten.
     */
    public boolean animating;
    public boolean darkMode;
    /**
     * "MM/dd" date and short weekday name in the default locale, made once per adapter.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Null means no rows; once set, onBindViewHolder assumes it stays non-null.
     */
    public PathSet data;
    /**
     * Goes to both bars as their type and is read by AqiDetailClick to pick the pollutant.
     */
    public int selectedPosition;
    public final SimpleDateFormat weekdayFormat;

    public TrendAdapter() {
        this.dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        this.weekdayFormat = new SimpleDateFormat("E", Locale.getDefault());
    }

    @Override
    public final int getItemCount() {
        int n;
        PathSet pathSet = this.data;
        if (pathSet != null) {
            n = pathSet.items.size();
        } else {
            n = 0;
        }
        return n;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        TrendViewHolder vh = (TrendViewHolder) viewHolder;
        TrendAdapter adapter = vh.adapter;
        ArrayList points = adapter.data.header.segments;
        SingleCurveView curveView = vh.curveView;
        // A curve needs more than two points. The flag lives on the shared header, so every
        // row bound after this sees the same value.
        if (points.size() > 2) {
            adapter.data.header.closed = true;
            curveView.setPosition(n);
            // Each row draws its own slice of the shared curve, using its position and its own
            // hours value.
            curveView.setItemData(((PathSet.Stamp) adapter.data.items.get(n)).hours);
            // Stroke of 2 dp converted to pixels, then truncated to int.
            int strokeWidth = (int) AqiHelper.dp(2);
            int total = adapter.data.total;
            curveView.linePaint.setStrokeWidth(strokeWidth);
            curveView.total = total;
            curveView.setPoints(adapter.data.header.segments);
            curveView.setLinePath(adapter.data.header.path);
        } else {
            adapter.data.header.closed = false;
            curveView.setVisibility(View.GONE);
        }
        // Recycled rows may keep scale or translation from a payload animation, so both branches
        // reset them to the resting state.
        boolean curveMode = adapter.animating;
        SingleColumnarView rightBar = vh.rightBar;
        SingleColumnarView leftBar = vh.leftBar;
        if (curveMode && adapter.data.header.closed) {
            curveView.setVisibility(View.VISIBLE);
            curveView.setScaleY(1.0f);
            curveView.setTranslationY(0.0f);
            leftBar.setScaleY(0.0f);
            rightBar.setScaleY(0.0f);
        } else {
            curveView.setVisibility(View.GONE);
            leftBar.setTranslationY(0.0f);
            leftBar.setScaleY(1.0f);
            rightBar.setTranslationY(0.0f);
            rightBar.setScaleY(1.0f);
        }
        PathSet.Stamp stamp = (PathSet.Stamp) adapter.data.items.get(n);
        int type = adapter.selectedPosition;
        int leftValue = stamp.minutes;
        int flags = adapter.data.flags;
        leftBar.type = type;
        // Percent is value divided by flags in float, so 75 over 150 gives 0.5; flags of zero
        // gives Infinity, or NaN for a zero value, instead of throwing.
        leftBar.percent = (leftBar.value = leftValue) * 1.0f / flags;
        ValueAnimator animator = leftBar.animator;
        // A bar with its own animator replays it to reach the new percent; without one it just
        // redraws.
        if (animator != null) {
            animator.start();
        } else {
            leftBar.invalidate();
        }
        int type2 = adapter.selectedPosition;
        int flags2 = adapter.data.flags;
        int rightValue = stamp.seconds;
        rightBar.type = type2;
        rightBar.percent = (rightBar.value = rightValue) * 1.0f / flags2;
        ValueAnimator animator2 = rightBar.animator;
        if (animator2 != null) {
            animator2.start();
        } else {
            rightBar.invalidate();
        }
        long time;
        // The same millis feeds both formats, so date and weekday always describe one day.
        String string = adapter.dateFormat.format(new Date(time = stamp.millis));
        TextView dateView = vh.dateView;
        dateView.setText(string);
        String weekday = adapter.weekdayFormat.format(new Date(time));
        TextView weekdayView = vh.valueView;
        weekdayView.setText(weekday);
        // The listener goes on the inner container, not itemView, and carries the date and weekday
        // strings for the dialog title.
        AqiDetailClick detailClick = new AqiDetailClick(vh, stamp, string, weekday);
        vh.container.setOnClickListener(detailClick);
        // Only sets dark colors; a false value leaves whatever color the views already have.
        if (adapter.darkMode) {
            int color = Color.parseColor("#ff2d2d2d");
            dateView.setTextColor(color);
            weekdayView.setTextColor(color);
            leftBar.setTextColor(color);
            rightBar.setTextColor(color);
            curveView.setLineColor(color);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n, List list) {
        TrendViewHolder vh = (TrendViewHolder) viewHolder;
        // Only the first payload is checked, and any payload other than "curve" changes nothing;
        // an empty payload list falls back to a full bind.
        if (list.size() > 0) {
            if ("curve".equals(list.get(0))) {
                TrendAdapter adapter = vh.adapter;
                View rightBar = vh.rightBar;
                View leftBar = vh.leftBar;
                View curveView = vh.curveView;
                // Over 300 ms the curve drops in from 50 px above while both bars shrink and slide
                // 100 px down; the reverse returns the bars and folds the curve up.
                if (adapter.animating && adapter.data.header.closed) {
                    curveView.setScaleY(0.0f);
                    curveView.setTranslationY(-50.0f);
                    curveView.setVisibility(View.VISIBLE);
                    curveView.animate().scaleY(1.0f).translationY(0.0f).setDuration(300L).start();
                    leftBar.animate().scaleY(0.0f).translationY(100.0f).setDuration(300L).start();
                    rightBar.animate().scaleY(0.0f).translationY(100.0f).setDuration(300L).start();
                } else {
                    curveView.animate().scaleY(0.0f).translationY(-50.0f).setDuration(300L).start();
                    leftBar.animate().scaleY(1.0f).translationY(0.0f).setDuration(300L).start();
                    rightBar.animate().scaleY(1.0f).translationY(0.0f).setDuration(300L).start();
                }
            }
        } else {
            this.onBindViewHolder(vh, n);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = CardHelper.inflateLayout(viewGroup, R.layout.view_holder_aqi_trend, viewGroup, false);
        return new TrendViewHolder(view);
    }

    public final void setData(int n, PathSet pathSet) {
        // With the same position and data already set, the new PathSet is ignored: setData(2, a)
        // then setData(2, b) keeps a.
        if (n != this.selectedPosition) {
            this.selectedPosition = n;
            this.data = pathSet;
            // A full rebind, which also recomputes the header's curve flag from the new segments.
            this.notifyDataSetChanged();
        } else {
            if (this.data == null) {
                this.selectedPosition = n;
                this.data = pathSet;
                this.notifyDataSetChanged();
            }
        }
    }

    public final class TrendViewHolder
            extends RecyclerView.ViewHolder {
        public final SingleCurveView curveView;
        public final ConstraintLayout container;
        public final TextView valueView;
        public final TextView dateView;
        public final SingleColumnarView leftBar;
        public final SingleColumnarView rightBar;
        /**
         * Link to the outer adapter, used by bind code and by AqiDetailClick.
         */
        final TrendAdapter adapter = TrendAdapter.this;

        public TrendViewHolder(View view) {
            super(view);
            this.curveView = view.findViewById(R.id.trend_curve_view);
            this.container = view.findViewById(R.id.trend_container);
            this.valueView = view.findViewById(R.id.trend_weekday);
            this.dateView = view.findViewById(R.id.aqi_detail_title);
            this.leftBar = view.findViewById(R.id.trend_left_bar);
            this.rightBar = view.findViewById(R.id.trend_right_bar);
        }
    }
}
