/*
 * Shows hourly forecasts in a horizontal RecyclerView, one row per HourlyForecast in items. Each
 * row has a time, day label, precipitation badge, icon or animation, temperature and one slice of
 * a shared temperature curve. The owner fills items and sets hourFormat, dayFormat, firstDayIndex
 * and curveParams before rows bind. headerTitle and headerView must also be set before scroll
 * events arrive. scrollListener runs only once the owner registers it on the RecyclerView. It adds
 * up scroll distance in scrollOffset and compares it with headerPositions to pick the sticky day
 * header's title and toggle day separators in visible rows.
 */
package app.weather.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHourlyItemBinding;
import com.fenvaro.weather.view.curve.CurveView;
import com.fenvaro.weather.view.widget.MarqueeText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import chart.CurveData;
import model.HourlyForecast;
import model.HeaderPosition;
import app.theme.ThemeApplier;
import chart.ChartUtils;
import app.util2.BitmapTinter;
import app.util2.DisplaySettings;
import app.util2.WeatherFormat;
import app.weather.ListUtils;
import app.weather.WeatherAnimations;
import app.weather.WeatherDataUtils;

public final class HourlyWeatherAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Backing list of HourlyForecast entries; counting, ids and binding all read it.
     */
    public final ArrayList items;
    /**
     * HeaderPosition entries, each with a scroll offset in pixels, a title and an adapter
     * position. While the list is empty, the scroll listener only updates scrollOffset.
     */
    public ArrayList headerPositions = new ArrayList();

    /**
     * Must be set before binding, since it is used without a null check. Its output is also
     * compared with "00:00" and "12 AM" to find midnight rows.
     */
    public SimpleDateFormat hourFormat;
    public SimpleDateFormat dayFormat;
    public final int tintColor;
    /**
     * Rows at positions up to and including this index get the today label.
     */
    public int firstDayIndex;
    public CurveData curveParams;
    public MarqueeText headerTitle;
    public View headerView;
    /**
     * Horizontal scroll in pixels, accumulated from every onScrolled call since creation.
     * Right-to-left locales subtract dx, which flips its sign.
     */
    public int scrollOffset = 0;
    /**
     * A next-header row whose left edge lies strictly between leftBound and rightBound sets
     * overlayVisible to true.
     */
    public int leftBound;
    public int rightBound;
    /**
     * Last computed overlay state. It is kept from an earlier scroll event when the next header's
     * row isn't laid out.
     */
    public boolean overlayVisible = false;
    /**
     * When false, overlayVisible is ignored, and the separator after a header not yet reached
     * always shows.
     */
    public boolean overlayEnabled;
    /**
     * useIcons chooses animations over the static iconRes. useSymbols then picks the two-asset
     * loader over the single-file loader.
     */
    public boolean useIcons = false;
    public boolean useSymbols = false;

    public HourlyWeatherAdapter(Context context, int tintColor) {
        this.context = context;
        this.tintColor = tintColor;
        items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are forecast timestamps, so two rows with the same time share an id.
        return ((HourlyForecast) items.get(i)).time;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        String[] weatherAD;
        String animName;
        String dayName;

        HourlyViewHolder hourlyViewHolder = (HourlyViewHolder) viewHolder;
        HourlyForecast hourlyForecast;
        // Out-of-range positions and null entries leave the recycled row untouched.
        if (!ListUtils.isEmpty(items) && i < items.size() && (hourlyForecast = (HourlyForecast) items.get(i)) != null) {
            BaseLayoutWeatherHourlyItemBinding binding = hourlyViewHolder.binding;
            binding.itemView.setVisibility(View.VISIBLE);
            binding.itemTvTime.setText(hourFormat.format(new Date(hourlyForecast.time)));
            String formattedTimeH = hourFormat.format(new Date(hourlyForecast.time));
            String timeAmPm = formattedTimeH;
            // Rows up to firstDayIndex get the today text, but only row 0 shows it. Later rows
            // show their day name only at midnight, which hourFormat renders as "00:00" or "12 AM"
            // depending on its pattern. For example, with firstDayIndex 5, row 3's label stays
            // hidden, and a 00:00 row at position 8 shows its day name. INVISIBLE keeps the
            // label's space so rows stay aligned.
            if (i <= firstDayIndex) {
                binding.itemTvDate.setText(context.getString(R.string.lbl_today));
                binding.itemTvDate.setVisibility(View.INVISIBLE);
                if (i == 0) {
                    binding.itemTvDate.setVisibility(View.VISIBLE);
                }
            } else if ("00:00".equals(timeAmPm) || "12 AM".equals(timeAmPm)) {
                dayName = dayFormat.format(new Date(hourlyForecast.time));
                binding.itemTvDate.setText(dayName);
                binding.itemTvDate.setVisibility(View.VISIBLE);
                if (i == 0) {
                    binding.itemTvDate.setVisibility(View.INVISIBLE);
                }
            } else {
                dayName = dayFormat.format(new Date(hourlyForecast.time));
                binding.itemTvDate.setText(dayName);
                binding.itemTvDate.setVisibility(View.INVISIBLE);
            }
            // The cast truncates, so 9.9 percent becomes 9 and the badge stays hidden. The badge
            // needs at least 10 and a precipitation weather code.
            int probability = (int) hourlyForecast.precipitationProb;
            int code = hourlyForecast.weatherCode;
            if (probability < 10 || !WeatherDataUtils.isPrecipitation(code)) {
                binding.precipitationDayProbView.setVisibility(View.INVISIBLE);
            } else {
                binding.precipitationDayProbView.setVisibility(View.VISIBLE);
                binding.itemTvProb.setText(probability + "%");
            }
            if (useIcons) {
                if (useSymbols) {
                    // This branch reloads the animation with its play state on every bind, with no
                    // tag check.
                    weatherAD = WeatherAnimations.getAnimationAssets(code);
                    boolean toSymbol = DisplaySettings.useIconPack(this.context);
                    WeatherAnimations.loadAnimationWithPlayState(binding.itemIvHour, weatherAD[0], weatherAD[1], toSymbol);
                } else {
                    animName = WeatherAnimations.getAnimationFileName(code);
                    // The tag holds the last loaded name. The reference comparison skips the
                    // reload when the same name object is bound again to a recycled row.
                    if (binding.itemIvHour.getTag() != animName) {
                        binding.itemIvHour.setTag(animName);
                        boolean toSymbol = DisplaySettings.useIconPack(this.context);
                        WeatherAnimations.loadAnimationPlayable(binding.itemIvHour, animName, toSymbol);
                    }
                }
            } else {
                binding.itemIvHour.setImageResource(hourlyForecast.iconRes);
            }
            binding.itemTempTv.setText(WeatherFormat.formatTemperature(hourlyForecast.temperature));
            CurveView curveView = binding.itemCurveTemp;
            CurveData p = curveParams;
            // All rows get the same bounds, padding and values from curveParams, so their curve
            // slices join on one scale. Without curveParams the view keeps its earlier values.
            if (p != null) {
                curveView.position = i;
                curveView.maxValue = p.maxValue;
                curveView.minValue = p.minValue;
                curveView.topPadding = p.topPadding;
                curveView.bottomPadding = p.bottomPadding;
                curveView.primaryValues = p.primaryValues;
                curveView.secondaryValues = p.secondaryValues;
                curveView.postInvalidate();
            }
            // The step count is reset to 5 on every bind, whether or not curveParams is set.
            binding.itemCurveTemp.setCurveSteps(5);
            Resources.Theme theme = context.getTheme();
            // The theme is reapplied to the whole row tree on each bind, so recycled rows follow
            // the current theme.
            ThemeApplier.setThemeRecursive(hourlyViewHolder.itemView, theme);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new HourlyViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_hourly_item, viewGroup, false));
    }

    public final class HourlyViewHolder extends RecyclerView.ViewHolder {

        public final BaseLayoutWeatherHourlyItemBinding binding;

        public HourlyViewHolder(View view) {
            super(view);
            binding = BaseLayoutWeatherHourlyItemBinding.bind(view);
            Drawable background = binding.itemTvDate.getBackground();
            if (background != null) {
                // SRC_IN fills the background's shape with tintColor and drops its own colors;
                // alpha 255 makes it fully opaque.
                background.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                background.setAlpha(255);
            }
        }
    }

    // Tracks the horizontal scroll offset to update the sticky day header and the day separators.
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        @SuppressLint("CutPasteId")
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            boolean isRtl = false;
            try {

                try {
                    // getLayoutDirectionFromLocale returns 1 (LAYOUT_DIRECTION_RTL) for
                    // right-to-left locales. If this call throws, the event ends before
                    // scrollOffset takes this dx.
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                        isRtl = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (isRtl) {
                    scrollOffset -= dx;
                } else {
                    scrollOffset += dx;
                }
                // Without header positions, only scrollOffset is tracked.
                if (ListUtils.isEmpty(headerPositions)) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                boolean hideHeader = false;
                // Each header whose offset has been passed, with a nonzero offset, sets the title.
                // The last such entry in list order therefore wins. Row 0's separator hides while
                // the sticky header shows.
                for (int i = 0; i < headerPositions.size(); i++) {
                    HeaderPosition headerPositionX = (HeaderPosition) headerPositions.get(i);
                    if (headerPositionX.offset <= scrollOffset && scrollOffset != 0) {
                        headerTitle.setText(headerPositionX.title);
                        headerView.setVisibility(View.VISIBLE);
                        if (linearLayoutManager != null) {
                            View oldChildAt = linearLayoutManager.findViewByPosition(0);
                            if (oldChildAt != null) {
                                View daySep = oldChildAt.findViewById(R.id.item_separator_curve);
                                if (daySep != null) {
                                    daySep.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else if (scrollOffset <= 0) {
                        // At the start of the list the sticky header hides, unless
                        // the screen reads right to left.
                        if (!BitmapTinter.isRtl(context)) {
                            headerView.setVisibility(View.INVISIBLE);
                            if (linearLayoutManager != null) {
                                View oldChildAt = linearLayoutManager.findViewByPosition(0);
                                if (oldChildAt != null) {
                                    View daySep = oldChildAt.findViewById(R.id.item_separator_curve);
                                    if (daySep != null) {
                                        daySep.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            headerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The rest of each pass looks at the following header, if any, to manage the
                    // hand-off between days.
                    int index = i + 1;
                    if (index < headerPositions.size()) {
                        HeaderPosition nextHeaderPos = (HeaderPosition) headerPositions.get(index);
                        Log.d("AdapterWeatherHourlyHea", "onScrolledA: " + headerPositionX.offset + "   " + nextHeaderPos.offset + "   " + scrollOffset);
                        View nextHeaderSep = null;
                        int nextIndex = nextHeaderPos.position;
                        if (nextIndex > 0 && linearLayoutManager != null) {
                            // findViewByPosition returns null for rows not laid out. That leaves
                            // nextHeaderSep null and overlayVisible at its previous value.
                            View nextHeaderRow = linearLayoutManager.findViewByPosition(nextIndex);
                            if (nextHeaderRow != null) {
                                nextHeaderSep = nextHeaderRow.findViewById(R.id.item_separator_curve);
                                if (nextHeaderRow.getLeft() <= leftBound || nextHeaderRow.getLeft() >= rightBound) {
                                    overlayVisible = false;
                                } else {
                                    overlayVisible = true;
                                }
                            }
                        }
                        Log.d("AdapterWeatherHourlyHea", "onScrolled: overLay  " + overlayVisible);
                        float nextOffset = nextHeaderPos.offset;
                        // Within 70 dp on either side of the next day's offset, the sticky header
                        // hides and that row's own separator shows instead. For example, if
                        // dpToPx(70) is 210 and the next offset is 1000, this applies for
                        // scrollOffset strictly between 790 and 1210.
                        if (nextOffset - ChartUtils.dpToPx(70.0f) < ((float) scrollOffset) && ((float) scrollOffset) < nextOffset + ChartUtils.dpToPx(70.0f)) {
                            if (nextHeaderSep != null) {
                                nextHeaderSep.setVisibility(View.VISIBLE);
                            }
                            headerView.setVisibility(View.INVISIBLE);
                            // Later iterations may set the header visible again, so this flag
                            // reapplies the hide after the loop.
                            hideHeader = true;
                        } else if (nextHeaderSep != null) {
                            nextHeaderSep.setVisibility(View.INVISIBLE);
                        }
                        // The row after the next header's row also has a separator. It hides once
                        // that header is passed. Before that, it follows overlayVisible when
                        // overlayEnabled is true and shows otherwise.
                        int followingIndex = nextIndex + 1;
                        View followingSep = null;
                        if (followingIndex > 0 && followingIndex < items.size() && linearLayoutManager != null) {
                            View followingRow = linearLayoutManager.findViewByPosition(followingIndex);
                            if (followingRow != null) {
                                followingSep = followingRow.findViewById(R.id.item_separator_curve);
                            }
                        }
                        if (nextHeaderPos.offset <= scrollOffset) {
                            if (followingSep != null) {
                                followingSep.setVisibility(View.INVISIBLE);
                            }
                        } else if (followingSep != null) {
                            if (context != null && overlayEnabled) {
                                if (overlayVisible) {
                                    followingSep.setVisibility(View.INVISIBLE);
                                } else {
                                    followingSep.setVisibility(View.VISIBLE);
                                }
                            } else {
                                followingSep.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (hideHeader) {
                    headerView.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
