/*
 * Draws line series on a horizontally scrolling chart and moves a tooltip view along the first
 * visible curve as an outside scroller reports its position through setScrollOffset. The measured
 * width is a fixed per-item width times visibleCount. drawSeries, the base chart's drawing hook,
 * builds a straight or cubic path for each series and adds an optional gradient fill, leading and
 * trailing edge areas, drop lines and marker circles. It then recomputes the y range and, while
 * scrolling is active, turns the scroll fraction into an x offset, an item index and an
 * interpolated y to place and relabel the tooltip. All Paint objects sit in a ChartPaints holder
 * that is filled on attach and partly cleared on detach.
 */
package com.fenvaro.weather.view.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Locale;

import attr.ChartAttrs;
import model.ChartDataSet;
import model.ChartPoint;
import model.ChartSeries;
import model.MarkerPoint;
import tooltip.ChartTooltipView;
import chart.ChartUtils;
import com.fenvaro.weather.R;

public class TrendLineChartView extends BaseChartView {
    /**
     * Number of item slots the measured width spans. It also stands in for the item count when
     * there is no data, and it is the point index the trailing area is drawn from.
     */
    public int visibleCount = 10;
    /**
     * Overwritten by updateValueRange on every draw with the smallest and largest pixel y of a
     * series, so these are screen coordinates, not data values.
     */
    public float maxValue;
    public float minValue;

    /**
     * Static, so one value is shared by every instance. It is the fraction of the span between a
     * point's neighbours that buildSmoothPath uses to place Bezier control points.
     */
    public static float tension = 0.35f;
    /**
     * Half the side of the square touch Region that updateRegions builds around each point.
     */
    public final float pointRadius;
    /**
     * Set only through setScrollOffset together with scrollPosition. A range of 0 turns off
     * tooltip tracking in drawSeries and makes getScrollBarX return 0.
     */
    public float scrollRange = 0.0f;
    public float scrollPosition = 0.0f;
    public int currentItemIndex = 0;
    /**
     * Pixels per item, worked out once when the class loads from 60dp. Every slot boundary and
     * width calculation in this class is a multiple of it.
     */
    public static final int itemWidth = (int) ChartUtils.dp(60);
    /**
     * Fixed at -1, which no loop index reaches, so in drawHighlightPoints only the
     * currentItemIndex branch can draw a ring.
     */
    public final int highlightedIndex = -1;
    /**
     * Tooltip x used on the last update. It starts at -1 so the first non-negative position counts
     * as a change.
     */
    public float lastScrollX = -1;
    /**
     * Shared by every series; drawSeries restyles the paints for each series before drawing.
     */
    public final ChartPaints paints;

    /**
     * Reused by drawLeadingArea and drawTrailingArea. The path is reset on each use, and the paint
     * keeps its last shader when a series has no fill.
     */
    public final Path areaPath = new Path();
    public final Paint shadePaint = new Paint();

    /**
     * When true, each visible series also gets the extrapolated areas at the left edge and past
     * item visibleCount-1.
     */
    public boolean showArea = false;

    // 提示视图的显示模式
    public int labelMode;

    public TrendLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs); // 调用 BaseChartView
        this.setOrientation(Orientation.VERTICAL);

        // 获取自定义属性
        context.getTheme().obtainStyledAttributes(attrs, ChartAttrs.attributes, 0, 0).recycle();
        // The holder starts with every paint null. They are created in onAttachedToWindow, so
        // drawing before attach throws inside drawSeries's try and nothing is drawn.
        paints = new ChartPaints();

        // 数据点触摸区域的半径
        pointRadius = context.getResources().getDimension(R.dimen.trend_chart_point_radius);
    }

    /**
     * Builds fresh paints on every attach. This also restores the three paints that
     * onDetachedFromWindow sets to null.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        paints.fillPaint = new Paint();
        paints.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        paints.fillPaint.setAntiAlias(true);

        paints.strokePaint = new Paint();
        paints.strokePaint.setStyle(Paint.Style.STROKE);
        paints.strokePaint.setAntiAlias(true);

        paints.linePaint = new Paint();
        paints.linePaint.setStyle(Paint.Style.STROKE);
        paints.linePaint.setAntiAlias(true);

        paints.gridPaint = new Paint();
        paints.gridPaint.setStyle(Paint.Style.STROKE);
        paints.gridPaint.setAntiAlias(true);
        paints.gridPaint.setColor(0x66cccccc);
        paints.gridPaint.setStrokeWidth(ChartUtils.dp(0.55f));
        // Dashes of 10px drawn and 10px skipped, used for the drop lines.
        paints.gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        paints.gradientPaint = new Paint();
        paints.gradientPaint.setStyle(Paint.Style.FILL);

        paints.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 12sp converted with scaledDensity and rounded to the nearest pixel. For example, a
        // scaledDensity of 2.625 gives 31.5 + 0.5 = 32.
        paints.textPaint.setTextSize((int) (12 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
        paints.textPaint.setColor(Color.WHITE);
        paints.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops only the line, gradient and fill paints. Stroke, grid and text paints stay until
        // the next attach replaces them.
        super.onDetachedFromWindow();
        paints.linePaint = null;
        paints.gradientPaint = null;
        paints.fillPaint = null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (itemWidth) * visibleCount;
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    /**
     * 获取当前选中项的索引。
     *
     * @return 当前选中项的索引，基于滚动条的位置
     */
    public final int findCurrentItemIndex() {
        // 从滚动条获取当前的X坐标位置
        float scrollBarX = getScrollBarX();
        // 如果X坐标为0，则表示当前没有选中任何项，直接返回0
        if (scrollBarX == 0) {
            // An x of exactly 0, which also covers the case where scrolling is off, selects the
            // first item.
            return 0;
        }

        // When data exists this is the first series' point count; otherwise it is visibleCount.
        // Either way it feeds the short-data test below.
        int itemSize = getItemSize(); // 获取数据项的总数

        // 计算初始的偏移量，基于项的宽度
        int offset = (int) (itemWidth - ChartUtils.dp(40));
        // 如果项的总数小于可见数量，则调整偏移量
        if (itemSize < visibleCount) {
            // Only data shorter than visibleCount moves the first boundary to 50dp. Empty data
            // reports visibleCount and keeps 20dp.
            offset = (int) (itemWidth - ChartUtils.dp(10));
        }


        // 如果数据集非空，则使用数据集的实际点数
        if (!ChartUtils.isEmpty(getData())) {
            itemSize = ((ChartDataSet) getData().get(0)).points.size();
        }
        // 遍历每个项，找到滚动条X坐标所在的项索引
        for (int i = 0; i < itemSize; i++) {

            // 检查滚动条X坐标是否在当前项的范围内
            if (scrollBarX > offset - itemWidth && scrollBarX <= offset) {
                // Slot i covers (offset - itemWidth, offset]. With the 20dp start, item 0 covers
                // (-40dp, 20dp], item 1 covers (20dp, 80dp], and so on. An x of 100dp falls in
                // slot 2.
                return i; // 如果在当前项的范围内，则返回该项的索引
            }
            // 更新偏移量以检查下一个项
            offset = offset + itemWidth;
        }

        // 如果偏移量大于项的宽度，则表示已经滚动到最后一项
        if (offset > itemWidth) {
            // An x past every slot picks the last item. With zero points the loop never runs,
            // offset stays at 20dp or 50dp below itemWidth, and the result is 0.
            return itemSize - 1;
        }
        return 0;
    }

    /**
     * 获取当前选中项的索引。
     *
     * @return 当前选中项的索引，基于滚动条的位置
     */
    /** The older screens' form of labelMode: 0 temperature with icon, 1 wind, 2 to 4 plain values. */
    public TrendLineChartView setLineType(int type) {
        // Only stores the mode. The tooltip's text and icon change on the next drawSeries pass in
        // which the scroll x differs or is 0.
        labelMode = type;
        return this;
    }

    /** The older scroller's form: where it is and how far it can go. */
    public void setScrollOffset(float position, float range) {
        scrollPosition = position;
        // A negative range is clamped to 0, which turns tracking off. For example, position 150
        // with range 300 puts the tooltip halfway along its travel.
        scrollRange = Math.max(0, range);
        // The redraw is what moves the tooltip, because drawSeries does the positioning.
        invalidate();
    }

    public int getCurrentItemIndex() {
        // Returns the index cached by the last drawSeries pass; it is not recomputed here.
        return currentItemIndex;
    }

    /**
     * 获取图表数据项的总数量。
     *
     * @return 数据项的总数量
     */
    public int getItemSize() {
        // 如果数据集不为空，则返回数据集中点的数量
        if (!ChartUtils.isEmpty(getData())) {
            // Only the first series counts, even when several series are set.
            return getData().get(0).points.size();
        } else {
            // 如果数据集为空，则返回预设的可见数量
            return visibleCount;
        }
    }

    /**
     * 获取图表中数据的最大值。
     *
     * @return 图表中数据的最大值
     */
    public float getMaxY() {
        // Taking the max of the pair also handles an empty series. updateValueRange then leaves
        // maxValue at Float.MIN_VALUE and minValue at Float.MAX_VALUE, and this getter still
        // returns the larger of the two.
        return Math.max(maxValue, minValue);
    }

    /**
     * 获取图表数据的最小值Y坐标。
     * 此方法确定并返回图表数据中的最小值，以Y轴上的坐标形式。
     *
     * @return 最小值的Y坐标。
     */
    public float getMinY() {
        return Math.min(maxValue, minValue);
    }

    public int getValueItemSize() {
        if (!ChartUtils.isEmpty(getData())) {
            // Slots left free by the first series. For example, visibleCount 10 with 7 points
            // gives 3. The result goes negative when there are more points than slots.
            return visibleCount - getData().get(0).points.size();
        } else {
            return 1;
        }
    }

    /**
     * 计算图表视图的宽度。
     *
     * @return 图表视图的宽度
     */
    public float getViewWidth() {
        int width = 0;
        // 如果数据集不为空，考虑数据集中的点来计算宽度
        if (!ChartUtils.isEmpty(getData())) {
            // Full content width. For example, 24 points give 24 × 60dp, unlike onMeasure, which
            // always uses visibleCount.
            width = (getData().get(0).points.size()) * itemWidth;
        } else {
            // 如果数据集为空，使用预定义的可见计数来计算宽度
            width = itemWidth * visibleCount;
        }
        return width;
    }

    /**
     * 根据给定的图表数据集在画布上绘制图表。
     *
     * @param canvas     用于绘制图表的画布对象。
     * @param seriesList 包含图表数据的列表。每个数据集包含一组要绘制的点。
     */
    @Override
    public final void drawSeries(Canvas canvas, ArrayList<ChartSeries> seriesList) {
        // Any exception, such as a cast, a short array or missing paints, ends the whole pass,
        // including the remaining series. It is only printed.
        try {
            ChartPaints p = paints;
            for (ChartSeries aSeriesList : seriesList) {
                ChartDataSet dataSet = (ChartDataSet) aSeriesList;
                if (!dataSet.visible) continue;

                // The paint is shared, so color, width and shadow must be set again for each
                // series before its stroke is drawn.
                p.linePaint.setColor(dataSet.lineColor);
                p.linePaint.setStrokeWidth(dataSet.strokeWidth);
                BaseChartView.applyShadowLayer(p.linePaint, dataSet.alpha, dataSet.shadowColor);
                // Clears any dash so the series line is solid.
                p.linePaint.setPathEffect(null);

                final boolean useSmooth = dataSet.smooth;
                int size = dataSet.points.size();
                Path path = null;

                // Straight segments joining the points in list order. A series with no points
                // yields an empty path.
                if (!useSmooth) {
                    path = new Path();
                    for (int j = 0; j < size; j++) {
                        if (j == 0) {
                            path.moveTo(dataSet.pointAt(j).x, dataSet.pointAt(j).y);
                        } else {
                            path.lineTo(dataSet.pointAt(j).x, dataSet.pointAt(j).y);
                        }
                    }
                } else {
                    path = buildSmoothPath(dataSet);
                }

                if (dataSet.showFill) {
                    // The fill is built on a copy so the stroked path stays open. Drawing the fill
                    // first keeps the line on top of it.
                    Path fill = new Path(path);
                    applyGradientFill(fill, dataSet);
                    canvas.drawPath(fill, p.gradientPaint);
                }

                // Forces full opacity whatever alpha lineColor carries. drawLeadingArea later
                // lowers it to 100 for its edge line, and drawTrailingArea inherits that.
                p.linePaint.setAlpha(255);
                canvas.drawPath(path, p.linePaint);

                if (showArea) {
                    // Both area methods read geometry from the first series of the base chart's
                    // list, not from dataSet. Every visible series therefore repaints the same
                    // shapes with its own fill.
                    drawLeadingArea(canvas, dataSet);
                    drawTrailingArea(canvas, dataSet);
                }

                if (dataSet.showDropLines) {
                    // Each drop line runs from its point straight down to the inner chart bottom,
                    // using the dashed grid paint.
                    float innerChartBottom = super.getInnerChartBottom();
                    for (int j = 0; j < size; j++) {
                        canvas.drawLine(
                                dataSet.pointAt(j).x,
                                dataSet.pointAt(j).y,
                                dataSet.pointAt(j).x,
                                innerChartBottom,
                                p.gridPaint
                        );
                    }
                }

                // Runs for every visible series, so after the loop the range reflects the last
                // visible series.
                updateValueRange(dataSet);

                // Tracking needs both a tooltip view and a nonzero range; getScrollBarX would
                // return 0 without them.
                if (tooltipView != null && scrollRange != 0) {
                    float scrollBarX = getScrollBarX();

                    Log.d("onDraw146", ": " + scrollBarX + "____" + currentItemIndex + "_____");
                    // lastScrollX is updated after the first visible series. Later series in the
                    // same pass therefore skip this block unless x is 0, and at 0 every series
                    // refreshes the tooltip on every draw.
                    if (scrollBarX != lastScrollX || scrollBarX == 0) {
                        tooltipView.setTranslationX(scrollBarX);
                        currentItemIndex = findCurrentItemIndex();
                        String text = formatLabel(dataSet, currentItemIndex);
                        if (labelMode == 0) {
                            // Icons are indexed by item, so iconResIds needs an entry for every
                            // reachable index. A short array throws and ends the pass.
                            int drawable = dataSet.iconResIds[currentItemIndex];
                            ChartTooltipView tooltip = tooltipView;
                            TextView textView = tooltip.textView;
                            // 仅在文本变化时更新
                            if (textView != null && !tooltip.lastText.equals(text)) {
                                textView.setText(text);
                                tooltip.lastText = text;
                            }
                            AppCompatImageView iconView = tooltip.iconView;
                            if (iconView != null) {
                                iconView.setImageResource(drawable);
                            }
                        } else if (labelMode == 1) {
                            float rotation = (float) dataSet.rotations[currentItemIndex];
                            ChartTooltipView tooltip = tooltipView;
                            TextView textView = tooltip.textView;
                            if (textView != null && !tooltip.lastText.equals(text)) {
                                textView.setText(text);
                                tooltip.lastText = text;
                            }
                            View iconView = tooltip.iconView;
                            // 仅在角度变化时执行旋转动画
                            if (iconView != null && rotation != tooltip.lastRotation) {
                                // Animates over 500ms only when the target angle differs from the
                                // last one, so redraws at the same item don't restart the
                                // animation.
                                iconView.animate().rotation(rotation).setDuration(500L).start();
                                tooltip.lastRotation = rotation;
                            }
                        } else if (labelMode == 3) {
                            // Modes 2, 3 and 4 only replace the text. Any other mode value gets
                            // the position update without touching the tooltip's content.
                            tooltipView.setText(text);
                        } else if (labelMode == 2) {
                            tooltipView.setText(text);
                        } else if (labelMode == 4) {
                            tooltipView.setText(text);
                        }

                        float topY = dataSet.pointAt(0).y;
                        float scrollBarY = getScrollBarY();
                        if (scrollBarY == 0) {
                            tooltipView.setTranslationY(0);
                        } else {
                            // The offset is relative to the first point's y. For example, a first
                            // point at y 120 and an interpolated 90 shift the tooltip up by 30. A
                            // result of 0 from getScrollBarY resets the shift instead.
                            tooltipView.setTranslationY(scrollBarY - topY);
                        }
                        Log.d("onDraw13", ": " + scrollBarX + "____" + currentItemIndex + "_____" + scrollBarY);
                        lastScrollX = scrollBarX;
                    }
                }
                // Markers are drawn last so they sit above the line, the fill and the areas.
                drawHighlightPoints(canvas, dataSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新图表的region布局。
     *
     * @param regions    包含所有系列点对应的region区域的列表。
     * @param seriesList 包含所有数据系列的列表。
     */
    @Override
    public final void updateRegions(ArrayList<ArrayList<Region>> regions, ArrayList<ChartSeries> seriesList) {
        // Expects regions to match seriesList in both series and point counts. A shorter list
        // throws IndexOutOfBoundsException, which is printed, and later regions are left
        // unchanged.
        try {
            // 遍历每个系列
            for (int i = 0; i < seriesList.size(); i++) {
                // 获取当前系列的点数量
                int size = seriesList.get(i).points.size();
                // 遍历每个点
                for (int j = 0; j < size; j++) {
                    // 获取当前点的x和y坐标
                    float x = seriesList.get(i).pointAt(j).x;
                    float y = seriesList.get(i).pointAt(j).y;
                    // 获取对应的region区域
                    Region region = regions.get(i).get(j);
                    // 更新region区域的边界
                    region.set((int) (x - pointRadius), (int) (y - pointRadius), (int) (x + pointRadius), (int) (y + pointRadius));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取横向滚动条的X轴位置。
     *
     * @return 滚动条的实际X轴位置。如果滚动范围为0或Tooltip视图为空，将返回0。
     */
    private float getScrollBarX() {
        // 检查滚动范围是否为0，如果是，则表示没有滚动，直接返回0
        if (scrollRange == 0) {
            Log.d("onDraw140", ": " + 0 + "____" + currentItemIndex + "_____");
            // This guard also keeps the division below from dividing by zero.
            return 0;
        }

        // 确保当前Tooltip视图已初始化
        if (tooltipView == null) {
            Log.d("onDraw140", ": " + 0 + "____" + currentItemIndex + "_____");
            return 0;
        }

        // 检查是否有实际数据
        float translationX = 0;
        if (!ChartUtils.isEmpty(getData())) {
            // For example, 24 points and visibleCount 10 give 2 × 24 - 10 - 1 = 37 item widths of
            // travel.
            int itemCount = 2 * getItemSize() - visibleCount - 1;
            float contentWidth = itemCount * itemWidth - tooltipView.getWidth() / 2.0f;
            // Maps the scroll fraction onto that travel minus half the tooltip width. With
            // itemWidth 150px and a 100px tooltip, 37 × 150 - 50 = 5500, so a half-way position
            // gives 2750.
            translationX = (scrollPosition * contentWidth) / scrollRange;
            Log.d("onDraw145", ": " + translationX + "____" + currentItemIndex + "_____" + scrollRange);
        } else {
            // Without data, the travel is visibleCount-1 items less two thirds of the tooltip
            // width. A tooltip not yet laid out has width 0.
            translationX = (scrollPosition * ((visibleCount - 1) * itemWidth - tooltipView.getWidth() / 1.5f)) / scrollRange;
        }
        return translationX;
    }

    /**
     * 获取横向滚动条在图表中的Y轴位置。
     *
     * @return 滚动条应该显示的实际Y轴位置。如果无法计算，则返回0。
     */
    private int getScrollBarY() {
        try {
            if (getData() == null || getData().isEmpty()) return 0;
            ChartSeries dataSet = (ChartDataSet) getData().get(0);
            // The point count of the first series, compared with the found slot below.
            int preIndex = dataSet.points.size();
            float pos = getScrollBarX();
            int itemW = itemWidth;
            int offset = 0;
            int i = 0;
            ChartPoint preItem = null;
            int scrollBarY = 0;
            // 找到滚动条所在的数据项
            while (i < dataSet.points.size()) {
                // Slot i covers [i × itemW, (i + 1) × itemW). The loop stops at the first slot
                // whose right edge is beyond pos. If pos lies past every slot, i ends at the point
                // count and preItem stays null.
                offset = offset + itemW;
                if (pos < offset) {
                    preItem = dataSet.pointAt(i);
                    break;
                }
                i++;
            }
            // The first test always holds, so the last point's y is returned whenever the found
            // slot is the last one or pos is past the end.
            if (preIndex - 1 < dataSet.points.size() && i + 1 >= preIndex) {
                return (int) dataSet.pointAt(preIndex - 1).y;
            }
            if (i + 1 < dataSet.points.size()) {
                ChartPoint nextItem = dataSet.pointAt(i + 1);
                float startY = preItem.y;
                float endY = nextItem.y;
                // 在相邻两点之间线性插值
                scrollBarY = (int) ((pos - i * itemW) * 1.0 / itemW * (endY - startY) + startY);
            }
            return scrollBarY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据显示模式格式化标签文本。
     *
     * @param dataSet 数据集，包含数据点
     * @param index   当前滚动的索引
     * @return 格式化后的标签文本
     */
    @SuppressLint("DefaultLocale")
    public final String formatLabel(ChartDataSet dataSet, int index) {
        if (this.labelMode == 0) {
            double valueAt = dataSet.valueAt(index);
            double offset = dataSet.offset;
            if (offset < 0 && !dataSet.offsetEnabled) {
                // A negative offset is added back only when offsetEnabled is false. For example,
                // 18.7 with offset -3 gives 15.7, which shows as "15°" because the cast truncates
                // toward zero.
                valueAt += offset;
            }
            return (int) valueAt + "°";
        } else if (this.labelMode == 5) {
            try {
                // A missing array or an index past its end throws, and the label falls back to an
                // empty string.
                return dataSet.labels[index];
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else if (this.labelMode == 1) {
            String format = "%.1f";
            // One decimal place with the US locale, so the separator is always a dot whatever the
            // device locale. For example, 12.34 gives "12.3".
            return String.format(Locale.US, format, dataSet.valueAt(index));
        }
        // Other modes truncate toward zero. For example, 7.9 gives "7".
        return String.valueOf((int) dataSet.valueAt(index));
    }

    /**
     * 应用渐变填充效果到给定的路径上。
     *
     * @param path    要应用渐变填充的路径。
     * @param dataSet 包含图表数据的数据集。
     */
    public final void applyGradientFill(Path path, ChartDataSet dataSet) {

        ChartPaints p = paints;

        // 设置渐变画笔的透明度
        p.gradientPaint.setAlpha((int) (255 * dataSet.alpha));
        // 如果需要显示填充效果
        if (dataSet.showFill) {
            // 创建一个线性渐变，从内边界顶部到底部
            Shader shader = new LinearGradient(
                    super.getInnerChartLeft(),
                    super.getInnerChartTop(),
                    super.getInnerChartLeft(),
                    super.getInnerChartBottom(),
                    dataSet.gradientColors,
                    null,
                    Shader.TileMode.MIRROR // 设置渐变的重复模式
            );
            // 应用渐变着色器到画笔上
            p.gradientPaint.setShader(shader);
        }
        // 将路径扩展到底部边界，准备进行渐变填充
        path.lineTo(dataSet.pointAt(dataSet.points.size() - 1).x, super.getInnerChartBottom());
        // 将路径的左端也扩展到底部边界
        path.lineTo(dataSet.pointAt(0).x, super.getInnerChartBottom());
        // 确保路径闭合，形成完整的填充区域
        path.close();
    }

    /**
     * 构建一个平滑路径，基于提供的ChartDataSet。
     * 此方法使用贝塞尔曲线来平滑连接数据点，生成路径。
     *
     * @param dataSet 包含要构建路径的数据点的ChartDataSet对象。
     * @return 构建完成的Path对象，代表平滑曲线。
     */
    public final Path buildSmoothPath(ChartDataSet dataSet) {
        // Needs at least one point; pointAt(0) is read first.
        final Path path = new Path();
        // 移动到第一个点的位置作为曲线的起点
        path.moveTo(dataSet.pointAt(0).x, dataSet.pointAt(0).y);
        final ArrayList<ChartPoint> points = dataSet.points;
        int size = points.size();
        // 遍历所有点以构建路径
        for (int j = 0; j < size - 1; j++) {
            final float valX = dataSet.pointAt(j).x;
            final float valY = dataSet.pointAt(j).y;

            final float valNextX = dataSet.pointAt(j + 1).x;
            final float valNextY = dataSet.pointAt(j + 1).y;

            // 计算控制点以创建平滑曲线
            final float x1 = valX + tension * (valNextX - dataSet.pointAt(j - 1 <= points.size() - 1 ? (j - 1 < 0 ? 0 : j - 1) : points.size() - 1).x);
            final float y1 = valY + tension * (valNextY - dataSet.pointAt(j - 1 <= points.size() - 1 ? (j - 1 < 0 ? 0 : j - 1) : points.size() - 1).y);

            // The index after next is clamped to the last point. In the same example, y2 = 50 -
            // 0.35 × (80 - 100) = 57. A single point skips the loop and leaves a bare moveTo.
            final float x2 = valNextX - tension * (dataSet.pointAt(j + 2 <= points.size() - 1 ? (j + 2 < 0 ? 0 : j + 2) : points.size() - 1).x - valX);
            final float y2 = valNextY - tension * (dataSet.pointAt(j + 2 <= points.size() - 1 ? (j + 2 < 0 ? 0 : j + 2) : points.size() - 1).y - valY);

            // 将曲线添加到路径
            path.cubicTo(x1, y1, x2, y2, valNextX, valNextY);
        }
        return path;
    }

    /**
     * 设置图表的可见数据项数量。
     *
     * @param size 可见数据项的数量，用于确定图表的宽度。
     */
    public void setSize(int size) {
        // requestLayout is needed because onMeasure derives the width from this count. The count
        // also changes the empty-data fallbacks and the trailing area's anchor point.
        visibleCount = size;
        requestLayout();
    }

    /**
     * 根据给定的数据系列数据，在Canvas上绘制一个渐变面积。
     * 此方法旨在可视化数据系列的前两个数据点之间的趋势。
     *
     * @param canvas 用于绘制渐变面积的Canvas对象。
     * @param data   数据系列对象，包含渐变面积的相关信息。
     */
    public final void drawLeadingArea(Canvas canvas, ChartDataSet data) {
        // 获取前两个数据点的原始值，用于计算渐变的开始和结束位置
        float firstValue = seriesList.get(0).valueAt(0);
        // Needs at least two points in the first series; valueAt(1) and pointAt(1) are read.
        float second = seriesList.get(0).valueAt(1);
        Log.d("onDrawChart: ", "" + firstValue + "___" + second);

        // 计算图表中前两个数据点的像素坐标
        float startX = seriesList.get(0).pointAt(0).x;
        float topY = seriesList.get(0).pointAt(0).y;
        float nextY = seriesList.get(0).pointAt(1).y;
        float startY;
        // Both branches compute 2 × topY - nextY, mirroring the first slope back to x = 0. For
        // example, topY 100 and nextY 140 give 60.
        if (second >= firstValue) {
            // 如果第二个数据点的值高于第一个，计算渐变的起始Y坐标
            startY = topY - (nextY - topY);
        } else {
            // 否则，根据第一个和第二个数据点的差异调整起始Y坐标
            startY = topY - nextY + topY;
        }
        // 确保起始Y坐标在视图范围内
        if (startY > super.getInnerChartBottom()) {
            // Larger y is lower on screen, so this keeps the extrapolated start from going below
            // the inner chart.
            startY = super.getInnerChartBottom();
        }

        // 如果数据系列设置了填充颜色，创建渐变填充效果
        if (data.showFill) {
            Shader gradient = new LinearGradient(
                    // 渐变开始点的坐标，即图表的左上角
                    super.getInnerChartLeft(), super.getInnerChartTop(),
                    // 渐变结束点的坐标，即图表的左下角
                    super.getInnerChartLeft(), super.getInnerChartBottom(),
                    // 使用数据系列中预设的渐变颜色
                    data.gradientColors,
                    null, Shader.TileMode.MIRROR);
            // 将渐变应用到面积绘制的Paint对象
            shadePaint.setShader(gradient);
        }

        // 设置面积的样式为填充
        shadePaint.setStyle(Paint.Style.FILL);
// 重置路径，准备绘制新的渐变面积
        areaPath.reset();
        // 根据前两个数据点，开始绘制渐变面积的路径
        areaPath.moveTo(0, startY);
        // The polygon runs from the left edge down to the bottom, across to the first point, and
        // back up. It is the area under the extended line.
        areaPath.lineTo(0, super.getInnerChartBottom());
        areaPath.lineTo(startX, super.getInnerChartBottom());
        areaPath.lineTo(startX, topY);
        areaPath.lineTo(0, startY);
        // 在Canvas上绘制渐变面积
        canvas.drawPath(areaPath, shadePaint);
        // 设置线条透明度
        paints.linePaint.setAlpha(100);
        // 在两个数据点之间绘制一条线，表示趋势
        canvas.drawLine(0, startY, startX, topY, paints.linePaint);
    }

    /**
     * 绘制高亮点的圆形。
     *
     * @param canvas 用于绘制的画布。
     * @param data   包含要绘制高亮点的数据集合。
     */
    public final void drawHighlightPoints(Canvas canvas, ChartDataSet data) {
        // 遍历数据集合，为每个具有标记点的项绘制高亮点
        for (int j = 0, size = data.points.size(); j < size; j++) {
            // Every point must be a MarkerPoint; any other kind throws ClassCastException and ends
            // the pass in drawSeries.
            MarkerPoint item = (MarkerPoint) data.pointAt(j);
            if (item.hasMarker) {
                // 设置填充颜色以绘制点的内部
                ChartPaints p = paints;
                p.fillPaint.setColor(item.fillColor);
                p.fillPaint.setAlpha((int) (255 * data.alpha));
                // 应用阴影效果增强点的立体感
                BaseChartView.applyShadowLayer(p.fillPaint, data.alpha, item.shadowColor);
                // 绘制点的内部
                canvas.drawCircle(item.x, item.y, item.radius, p.fillPaint);

                // 如果点的索引与高亮索引匹配，则绘制描边效果
                if (j == highlightedIndex) {
                    // The ring reuses the fill circle's radius with its own stroke width, so half
                    // the stroke falls outside the dot.
                    p.strokePaint.setStrokeWidth(item.highlightStrokeWidth);
                    p.strokePaint.setColor(item.highlightColor);
                    p.strokePaint.setAlpha((int) (255 * data.alpha));
                    applyShadowLayer(p.strokePaint, data.alpha, item.shadowColor);
                    canvas.drawCircle(item.x, item.y, item.radius, p.strokePaint);
                } else if (tooltipView != null && j == currentItemIndex) {
                    // 如果点是当前正在查看的项，则同样绘制描边
                    p.strokePaint.setStrokeWidth(item.highlightStrokeWidth);
                    // Rings the point under the tooltip, only while a tooltip view exists. It uses
                    // the index from this pass or, if the scroll did not move, an earlier one.
                    p.strokePaint.setColor(item.highlightColor);
                    p.strokePaint.setAlpha((int) (255 * data.alpha));
                    applyShadowLayer(p.strokePaint, data.alpha, item.shadowColor);
                    canvas.drawCircle(item.x, item.y, item.radius, p.strokePaint);
                }
            }
        }
    }

    /**
     * 绘制拖尾区域。
     * 此方法用于在图表中绘制一个拖尾区域，该区域基于给定的数据集和当前视图的配置。
     *
     * @param canvas 用于绘制的画布。
     * @param data   包含要绘制数据的 ChartDataSet 对象。
     */
    public final void drawTrailingArea(Canvas canvas, ChartDataSet data) {
        // 检查拖尾区域是否需要绘制
        if (visibleCount - 1 < getData().get(0).points.size()) {
            // 获取拖尾区域的起始和结束值
            float firstValue = getData().get(0).valueAt(visibleCount - 1);
            // Reached only when the first series has at least visibleCount points. It also reads
            // index visibleCount-2, so visibleCount must be at least 2.
            float second = getData().get(0).valueAt(visibleCount - 2);
            Log.d("onDrawChart: ", "" + firstValue + "___" + second);
            // 计算拖尾区域的 X 坐标范围
            float startX = seriesList.get(0).pointAt(visibleCount - 1).x;
            float topY = seriesList.get(0).pointAt(visibleCount - 1).y;
            float nextY = seriesList.get(0).pointAt(visibleCount - 2).y;
            // The area extends 56dp to the right of the anchor point.
            float endX = startX + ChartUtils.dp(56);
            float endY;
            // Both branches give 2 × topY - nextY, the slope from point visibleCount-2 carried
            // onward. For example, y values 100 then 80 give 60.
            if (second >= firstValue) {
                // 如果数据上升，则根据前后点的 Y 坐标计算结束 Y 坐标
                endY = topY - (nextY - topY);
            } else {
                // 否则，根据前后点的 Y 坐标计算结束 Y 坐标
                endY = topY - nextY + topY;
            }
            // 如果结束 Y 坐标高于底部，则调整为底部位置
            if (endY > getHeight() - ChartUtils.dp(16.5f)) {
                // The bottom here is the view height less 16.5dp, not the inner chart bottom used
                // by the leading area.
                endY = getHeight() - ChartUtils.dp(16.5f);
            }

            // 如果需要填充，则使用渐变色填充拖尾区域
            if (data.showFill) {
                Shader gradient = new LinearGradient(
                        super.getInnerChartLeft(), super.getInnerChartTop(),
                        super.getInnerChartLeft(), super.getInnerChartBottom(),
                        data.gradientColors,
                        null, Shader.TileMode.MIRROR);
                shadePaint.setShader(gradient);
            }

            // 重置路径并绘制拖尾区域
            shadePaint.setStyle(Paint.Style.FILL);
            areaPath.reset();
            areaPath.moveTo(endX, endY);
            areaPath.lineTo(endX, getHeight() - ChartUtils.dp(16.5f));
            areaPath.lineTo(startX, getHeight() - ChartUtils.dp(16.5f));
            areaPath.lineTo(startX, topY);
            areaPath.lineTo(endX, endY);

            // 绘制拖尾区域的路径和直线
            canvas.drawPath(areaPath, shadePaint);
            // The line paint still has the alpha of 100 left by drawLeadingArea, which drawSeries
            // always runs just before this method.
            canvas.drawLine(endX, endY, startX, topY, paints.linePaint);
        }
    }

    /**
     * 更新数据集中值的范围，包括最大值和最小值，以及单个数据点的样式更新。
     *
     * @param data 包含要处理的数据点的 ChartDataSet 对象。
     */
    public final void updateValueRange(ChartDataSet data) {
        // 初始化最大值和最小值
        maxValue = Float.MIN_VALUE;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. The running
        // max therefore starts just above 0.
        minValue = Float.MAX_VALUE;
        // 遍历数据点，更新最大值和最小值，并根据标记更新画笔样式
        for (int i = 0, size = data.points.size(); i < size; i++) {
            MarkerPoint item = (MarkerPoint) data.pointAt(i);
            if (maxValue < item.y) {
                maxValue = item.y;
            }
            if (minValue > item.y) {
                minValue = item.y;
            }
            // Each marker restyles the shared text paint, so after the loop it carries the last
            // marker's color, alpha and shadow.
            if (item.hasMarker) {
                // 更新画笔的颜色和阴影效果
                ChartPaints p = paints;
                p.textPaint.setColor(item.fillColor);
                p.textPaint.setAlpha((int) (255 * data.alpha));
                BaseChartView.applyShadowLayer(p.textPaint, data.alpha, item.shadowColor);
                p.textPaint.setTextSize((int) (12 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
                p.textPaint.setFakeBoldText(false);
            }
        }
    }

    /**
     * 管理图表绘制过程中使用的各种Paint对象。
     */
    public final class ChartPaints {
        // 线条画笔，用于绘制图表中的线条
        public Paint linePaint;
        // 填充画笔，用于绘制图表中图形的填充区域
        public Paint fillPaint;
        // 描边画笔，用于绘制图表中图形的边缘线条
        public Paint strokePaint;
        // 网格线画笔，用于绘制图表中的网格线
        public Paint gridPaint;
        // 渐变画笔，用于绘制图表中的渐变效果
        public Paint gradientPaint;
        // 文字画笔，用于绘制图表中的文字标签
        public Paint textPaint;
    }
}
