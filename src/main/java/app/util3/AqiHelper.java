/*
 * Turns a pollutant reading and a pollutant index into display resources: level strings, level
 * colours, a numbered map-marker bitmap, band edges and a detail dialog. The index selects a band
 * table, and showDetailDialog labels indices 0 to 6 as PM2.5, PM10, SO2, NO2, O3, CO and UV. For
 * indices 0 to 5 the text, colour and icon lookups share the same five inclusive upper bounds,
 * which give six bands. createIconBitmap draws with the shared static paint and goes through
 * drawableToBitmap. showDetailDialog combines getBreakpoints, getLevelTextRes and a
 * DashLineOffsetListener-driven animation on an AqiDashLineView.
 */
package app.util3;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import units.UnitConverter;

import com.fenvaro.air.R;
import com.fenvaro.air.widget.AqiDashLineView;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import java.lang.ref.WeakReference;

public final class AqiHelper {
    /**
     * Shared by every icon drawn in createIconBitmap: white, anti-aliased, bitmap-filtered text at
     * 13 dp, configured once in the static block below.
     */
    public static final Paint paint;

    static {
        Paint paint2 = new Paint();
        paint = paint2;
        paint2.setColor(Color.WHITE);
        paint2.setTextSize(dp(13));
        paint2.setAntiAlias(true);
        paint2.setFilterBitmap(true);
    }

    /**
     * Converts density-independent pixels to pixels through UnitConverter with COMPLEX_UNIT_DIP.
     * The static block calls it during class loading, so the paint's text size depends on what
     * UnitConverter reports at that moment.
     */
    public static float dp(int i) {
        return UnitConverter.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i);
    }

    /**
     * Maps value i under index i2 to a level string by walking that index's upper bounds in
     * ascending order, each bound inclusive. Example with i2 = 0: 120 passes 50 and 100, stops at
     * 150 and gives aqi_level_2, while 251 passes every bound and gives aqi_level_5.
     */
    public static int getLevelTextRes(int i, int i2) {
        // Only exactly -1 means no data; any other negative value lands in the first band of its
        // table.
        if (i == -1) {
            return R.string.aqi_no_data;
        }
        if (i2 == 0) {
            if (i <= 50) {
                return R.string.aqi_level_0;
            }
            if (i <= 100) {
                return R.string.aqi_level_1;
            }
            if (i <= 150) {
                return R.string.aqi_level_2;
            }
            if (i <= 200) {
                return R.string.aqi_level_3;
            }
            if (i <= 250) {
                return R.string.aqi_level_4;
            }
            return R.string.aqi_level_5;
        } else if (i2 == 1) {
            if (i <= 50) {
                return R.string.aqi_level_0;
            }
            if (i <= 150) {
                return R.string.aqi_level_1;
            }
            if (i <= 250) {
                return R.string.aqi_level_2;
            }
            if (i <= 350) {
                return R.string.aqi_level_3;
            }
            if (i <= 450) {
                return R.string.aqi_level_4;
            }
            return R.string.aqi_level_5;
        } else if (i2 == 2) {
            if (i <= 150) {
                return R.string.aqi_level_0;
            }
            if (i <= 500) {
                return R.string.aqi_level_1;
            }
            if (i <= 650) {
                return R.string.aqi_level_2;
            }
            if (i <= 800) {
                return R.string.aqi_level_3;
            }
            if (i <= 1600) {
                return R.string.aqi_level_4;
            }
            return R.string.aqi_level_5;
        } else if (i2 == 3) {
            if (i <= 100) {
                return R.string.aqi_level_0;
            }
            if (i <= 200) {
                return R.string.aqi_level_1;
            }
            if (i <= 700) {
                return R.string.aqi_level_2;
            }
            if (i <= 1200) {
                return R.string.aqi_level_3;
            }
            if (i <= 2340) {
                return R.string.aqi_level_4;
            }
            return R.string.aqi_level_5;
        } else if (i2 == 4) {
            if (i <= 160) {
                return R.string.aqi_level_0;
            }
            if (i <= 200) {
                return R.string.aqi_level_1;
            }
            if (i <= 300) {
                return R.string.aqi_level_2;
            }
            if (i <= 400) {
                return R.string.aqi_level_3;
            }
            if (i <= 800) {
                return R.string.aqi_level_4;
            }
            return R.string.aqi_level_5;
        } else if (i2 == 5) {
            if (i <= 5) {
                return R.string.aqi_level_0;
            }
            if (i <= 10) {
                return R.string.aqi_level_1;
            }
            if (i <= 35) {
                return R.string.aqi_level_2;
            }
            if (i <= 60) {
                return R.string.aqi_level_3;
            }
            if (i <= 90) {
                return R.string.aqi_level_4;
            }
            return R.string.aqi_level_5;
        } else if (i2 == 6) {
            if (i <= 0) {
                return R.string.uv_range_0;
            }
            if (i <= 1) {
                return R.string.uv_range_1;
            }
            if (i <= 2) {
                return R.string.uv_range_2;
            }
            if (i <= 3) {
                return R.string.uv_range_3;
            }
            if (i <= 4) {
                return R.string.uv_range_4;
            }
            if (i <= 5) {
                return R.string.uv_range_5;
            }
            if (i <= 6) {
                return R.string.uv_range_6;
            }
            if (i <= 7) {
                return R.string.uv_range_7;
            }
            if (i <= 8) {
                return R.string.uv_range_8;
            }
            if (i <= 9) {
                return R.string.uv_range_9;
            }
            if (i <= 10) {
                return R.string.uv_range_10;
            }
            return R.string.uv_range_11;
        }
        // An index outside 0 to 6 gets the lowest level string, whatever the value.
        return R.string.aqi_level_0;
    }

    /**
     * Single-table lookup with inclusive bounds of 50, 100, 150, 200 and 250, and any negative
     * value gives no data. Example: 180 passes 150 and returns aqi_level_3_name, and 300 falls
     * through to aqi_level_0_name.
     */
    public static int getAqiLevelRes(int i) {
        if (i < 0) {
            return R.string.aqi_no_data;
        }
        if (i <= 50) {
            return R.string.aqi_level_1_name;
        }
        if (i <= 100) {
            return R.string.aqi_level_2_name;
        }
        if (i <= 150) {
            return R.string.aqi_level_4_name;
        }
        if (i <= 200) {
            return R.string.aqi_level_3_name;
        }
        if (i <= 250) {
            return R.string.aqi_level_5_name;
        }
        return R.string.aqi_level_0_name;
    }

    /**
     * Uses the same bands as getLevelTextRes for indices 0 to 5, mapped to colours itemAqiLevel1
     * to itemAqiLevel6. Here every negative value, not only -1, returns the no-data colour.
     */
    public static int getLevelColorRes(int i, int i2) {
        if (i < 0) {
            return R.color.itemNoDataAqi;
        }
        if (i2 == 0) {
            if (i <= 50) {
                return R.color.itemAqiLevel1;
            }
            if (i <= 100) {
                return R.color.itemAqiLevel2;
            }
            if (i <= 150) {
                return R.color.itemAqiLevel3;
            }
            if (i <= 200) {
                return R.color.itemAqiLevel4;
            }
            if (i <= 250) {
                return R.color.itemAqiLevel5;
            }
            return R.color.itemAqiLevel6;
        } else if (i2 == 1) {
            if (i <= 50) {
                return R.color.itemAqiLevel1;
            }
            if (i <= 150) {
                return R.color.itemAqiLevel2;
            }
            if (i <= 250) {
                return R.color.itemAqiLevel3;
            }
            if (i <= 350) {
                return R.color.itemAqiLevel4;
            }
            if (i <= 450) {
                return R.color.itemAqiLevel5;
            }
            return R.color.itemAqiLevel6;
        } else if (i2 == 2) {
            if (i <= 150) {
                return R.color.itemAqiLevel1;
            }
            if (i <= 500) {
                return R.color.itemAqiLevel2;
            }
            if (i <= 650) {
                return R.color.itemAqiLevel3;
            }
            if (i <= 800) {
                return R.color.itemAqiLevel4;
            }
            if (i <= 1600) {
                return R.color.itemAqiLevel5;
            }
            return R.color.itemAqiLevel6;
        } else if (i2 == 3) {
            if (i <= 100) {
                return R.color.itemAqiLevel1;
            }
            if (i <= 200) {
                return R.color.itemAqiLevel2;
            }
            if (i <= 700) {
                return R.color.itemAqiLevel3;
            }
            if (i <= 1200) {
                return R.color.itemAqiLevel4;
            }
            if (i <= 2340) {
                return R.color.itemAqiLevel5;
            }
            return R.color.itemAqiLevel6;
        } else if (i2 == 4) {
            if (i <= 160) {
                return R.color.itemAqiLevel1;
            }
            if (i <= 200) {
                return R.color.itemAqiLevel2;
            }
            if (i <= 300) {
                return R.color.itemAqiLevel3;
            }
            if (i <= 400) {
                return R.color.itemAqiLevel4;
            }
            if (i <= 800) {
                return R.color.itemAqiLevel5;
            }
            return R.color.itemAqiLevel6;
        } else if (i2 == 5) {
            if (i <= 5) {
                return R.color.itemAqiLevel1;
            }
            if (i <= 10) {
                return R.color.itemAqiLevel2;
            }
            if (i <= 35) {
                return R.color.itemAqiLevel3;
            }
            if (i <= 60) {
                return R.color.itemAqiLevel4;
            }
            if (i <= 90) {
                return R.color.itemAqiLevel5;
            }
            return R.color.itemAqiLevel6;
        } else if (i2 == 6) {
            if (i <= 1) {
                return R.color.itemAqiLevel1;
            }
            if (i <= 3) {
                return R.color.itemAqiLevel2;
            }
            if (i <= 5) {
                return R.color.itemAqiLevel3;
            }
            if (i <= 7) {
                return R.color.itemAqiLevel4;
            }
            if (i <= 9) {
                return R.color.itemAqiLevel5;
            }
            return R.color.itemAqiLevel6;
        }
        // Unknown indices fall back to the first colour.
        return R.color.itemAqiLevel1;
    }

    /**
     * Builds a marker bitmap with the reading printed on it. str is either "-" for no data or a
     * decimal integer; any other text makes Integer.parseInt throw NumberFormatException. The
     * result is a new ARGB_8888 bitmap sized to the chosen background drawable.
     */
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public static Bitmap createIconBitmap(Resources resources, String str, int i) {
        int i2;
        // The default background depends on the air-map value mode. It is kept only when str is
        // "-", because a numeric reading replaces it with a level drawable below.
        Bitmap drawableToBitmap = drawableToBitmap(resources.getDrawable(MoonAndAirMapHelper.getAirMapValueMode() == 0 ? R.drawable.ic_n1 : R.drawable.ic_n));
        if (!"-".equals(str)) {
            int parseInt = Integer.parseInt(str);
            // Band bounds here match getLevelColorRes for each index, including the paired UV
            // grouping for index 6, so an icon agrees with its colour. For example, 75 under index
            // 1 passes 50, stops at 150 and picks ic_icon_aqi_level_2.
            if (i == 0) {
                if (parseInt <= 50) {
                    i2 = R.drawable.ic_icon_aqi_level_1;
                } else if (parseInt <= 100) {
                    i2 = R.drawable.ic_icon_aqi_level_2;
                } else if (parseInt <= 150) {
                    i2 = R.drawable.ic_icon_aqi_level_3;
                } else if (parseInt <= 200) {
                    i2 = R.drawable.ic_icon_aqi_level_4;
                } else if (parseInt <= 250) {
                    i2 = R.drawable.ic_icon_aqi_level_5;
                } else {
                    i2 = R.drawable.ic_icon_aqi_level_6;
                }
            } else if (i == 1) {
                if (parseInt <= 50) {
                    i2 = R.drawable.ic_icon_aqi_level_1;
                } else if (parseInt <= 150) {
                    i2 = R.drawable.ic_icon_aqi_level_2;
                } else if (parseInt <= 250) {
                    i2 = R.drawable.ic_icon_aqi_level_3;
                } else if (parseInt <= 350) {
                    i2 = R.drawable.ic_icon_aqi_level_4;
                } else if (parseInt <= 450) {
                    i2 = R.drawable.ic_icon_aqi_level_5;
                } else {
                    i2 = R.drawable.ic_icon_aqi_level_6;
                }
            } else if (i == 2) {
                if (parseInt <= 150) {
                    i2 = R.drawable.ic_icon_aqi_level_1;
                } else if (parseInt <= 500) {
                    i2 = R.drawable.ic_icon_aqi_level_2;
                } else if (parseInt <= 650) {
                    i2 = R.drawable.ic_icon_aqi_level_3;
                } else if (parseInt <= 800) {
                    i2 = R.drawable.ic_icon_aqi_level_4;
                } else if (parseInt <= 1600) {
                    i2 = R.drawable.ic_icon_aqi_level_5;
                } else {
                    i2 = R.drawable.ic_icon_aqi_level_6;
                }
            } else if (i == 3) {
                if (parseInt <= 100) {
                    i2 = R.drawable.ic_icon_aqi_level_1;
                } else if (parseInt <= 200) {
                    i2 = R.drawable.ic_icon_aqi_level_2;
                } else if (parseInt <= 700) {
                    i2 = R.drawable.ic_icon_aqi_level_3;
                } else if (parseInt <= 1200) {
                    i2 = R.drawable.ic_icon_aqi_level_4;
                } else if (parseInt <= 2340) {
                    i2 = R.drawable.ic_icon_aqi_level_5;
                } else {
                    i2 = R.drawable.ic_icon_aqi_level_6;
                }
            } else if (i == 4) {
                if (parseInt <= 160) {
                    i2 = R.drawable.ic_icon_aqi_level_1;
                } else if (parseInt <= 200) {
                    i2 = R.drawable.ic_icon_aqi_level_2;
                } else if (parseInt <= 300) {
                    i2 = R.drawable.ic_icon_aqi_level_3;
                } else if (parseInt <= 400) {
                    i2 = R.drawable.ic_icon_aqi_level_4;
                } else if (parseInt <= 800) {
                    i2 = R.drawable.ic_icon_aqi_level_5;
                } else {
                    i2 = R.drawable.ic_icon_aqi_level_6;
                }
            } else if (i == 5) {
                if (parseInt <= 5) {
                    i2 = R.drawable.ic_icon_aqi_level_1;
                } else if (parseInt <= 10) {
                    i2 = R.drawable.ic_icon_aqi_level_2;
                } else if (parseInt <= 35) {
                    i2 = R.drawable.ic_icon_aqi_level_3;
                } else if (parseInt <= 60) {
                    i2 = R.drawable.ic_icon_aqi_level_4;
                } else if (parseInt <= 90) {
                    i2 = R.drawable.ic_icon_aqi_level_5;
                } else {
                    i2 = R.drawable.ic_icon_aqi_level_6;
                }
            } else if (i == 6) {
                if (parseInt <= 1) {
                    i2 = R.drawable.ic_icon_aqi_level_1;
                } else if (parseInt <= 3) {
                    i2 = R.drawable.ic_icon_aqi_level_2;
                } else if (parseInt <= 5) {
                    i2 = R.drawable.ic_icon_aqi_level_3;
                } else if (parseInt <= 7) {
                    i2 = R.drawable.ic_icon_aqi_level_4;
                } else if (parseInt <= 9) {
                    i2 = R.drawable.ic_icon_aqi_level_5;
                } else {
                    i2 = R.drawable.ic_icon_aqi_level_6;
                }
            } else {
                // Any other index uses the first level icon.
                i2 = R.drawable.ic_icon_aqi_level_1;
            }
            drawableToBitmap = drawableToBitmap(resources.getDrawable(i2));
        }
        // Copies the background into an ARGB_8888 bitmap, so the result keeps an alpha channel
        // even when drawableToBitmap chose RGB_565 for an opaque drawable.
        Bitmap createBitmap = Bitmap.createBitmap(drawableToBitmap.getWidth(), drawableToBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Flag value 2 is Paint.FILTER_BITMAP_FLAG, so the copied background is drawn with bitmap
        // filtering; no flags are cleared.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 2));
        Paint paint2 = paint;
        canvas.drawBitmap(drawableToBitmap, 0.0f, 0.0f, paint2);
        Rect rect = new Rect();
        if ("-".equals(str)) {
            paint2.getTextBounds("---", 0, 3, rect);
            // Placeholder text sits lower, with its baseline dp(14) below its own height, and its
            // x divides the spare width by 2.1. With a 120 px wide icon and 30 px of text, x = 90
            // / 2.1 ≈ 42.9.
            canvas.drawText("---", (drawableToBitmap.getWidth() - rect.width()) / 2.1f, rect.height() + dp(14), paint2);
        } else {
            paint2.getTextBounds(str, 0, str.length(), rect);
            // The divisor of 2.2 puts the number slightly left of true centre: with a 120 px icon
            // and 40 px of text, x = 80 / 2.2 ≈ 36.4 instead of 40. The baseline is the text
            // height plus 6 dp from the top.
            canvas.drawText(str, (drawableToBitmap.getWidth() - rect.width()) / 2.2f, rect.height() + dp(6), paint2);
        }
        return createBitmap;
    }

    /**
     * Rasterises a drawable at its intrinsic size. A drawable that reports no intrinsic size (-1)
     * makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap.Config config;
        // -1 is PixelFormat.OPAQUE: fully opaque drawables use the smaller RGB_565 format with no
        // alpha, and all others use ARGB_8888.
        if (drawable.getOpacity() != -1) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(createBitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it already
        // has, which may be empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Returns ascending band edges for an index, starting at 0, and builds a new array on every
     * call. Indices 0 to 6 give seven edges, so six bands. For indices 0 to 5 the inner edges
     * equal the getLevelTextRes bounds; for index 0 they are 50, 100, 150, 200 and 250, closed at
     * 300.
     */
    public static int[] getBreakpoints(int i) {
        if (i == 0) {
            return new int[]{0, 50, 100, 150, 200, 250, 300};
        }
        if (i == 1) {
            return new int[]{0, 50, 150, 250, 350, 450, 600};
        }
        if (i == 2) {
            return new int[]{0, 150, 500, 650, 800, 1600, 2620};
        }
        if (i == 3) {
            return new int[]{0, 100, 200, 700, 1200, 2340, 3840};
        }
        if (i == 4) {
            return new int[]{0, 160, 200, 300, 400, 800, 1200};
        }
        if (i == 5) {
            return new int[]{0, 5, 10, 35, 60, 90, 150};
        }
        if (i == 6) {
            return new int[]{0, 2, 4, 6, 8, 10, 12};
        }
        // Index 7 returns six edges rather than seven.
        if (i == 7) {
            return new int[]{0, 3, 6, 8, 11, 12};
        }
        // Any other index gives null, and showDetailDialog then shows nothing.
        return null;
    }

    /**
     * Shows a dialog describing reading d for index i, with its level text and an animated
     * AqiDashLineView scale. The context is read from the weak reference at each use. Any
     * Exception while building or showing the dialog is caught and printed, so none reaches the
     * caller.
     */
    public static void showDetailDialog(WeakReference<Context> weakReference, int i, double d) {
        try {
            int[] breakpoints = getBreakpoints(i);
            // Checked before any view work, so an unknown index builds nothing and shows no
            // dialog.
            if (breakpoints == null) {
                return;
            }
            View inflate = LayoutInflater.from(weakReference.get()).inflate(R.layout.dialog_aqi_detail, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(weakReference.get(), R.style.AqiDetailDialog);
            builder.setView(inflate);
            builder.setCancelable(true);
            Dialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                // This lets the window extend under the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setWindowAnimations(R.style.BigHideAnimation);
            }
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Dialog width is 85% of the display width, truncated: on a 1080 px display that is
            // 918 px. The same width is passed to the dash line below, so its scale spans the
            // dialog.
            attributes.width = (int) (defaultDisplay.getWidth() * 0.85d);
            window.setAttributes(attributes);
            TextView textView = (TextView) inflate.findViewById(R.id.aqi_detail_symbol);
            TextView textView2 = (TextView) inflate.findViewById(R.id.aqi_detail_subscript);
            TextView textView3 = (TextView) inflate.findViewById(R.id.aqi_detail_name);
            // Symbol and subscript text are set separately. CO and UV leave the subscript empty,
            // and UV puts its name in the symbol field with an empty name field.
            if (i == 0) {
                textView.setText("PM");
                textView2.setText("2.5");
                textView3.setText(weakReference.get().getString(R.string.pollutant_pm25));
            } else if (i == 1) {
                textView.setText("PM");
                textView2.setText("10");
                textView3.setText(weakReference.get().getString(R.string.pollutant_pm10));
            } else if (i == 2) {
                textView.setText("SO");
                textView2.setText("2");
                textView3.setText(weakReference.get().getString(R.string.pollutant_sulphur_dioxide));
            } else if (i == 3) {
                textView.setText("NO");
                textView2.setText("2");
                textView3.setText(weakReference.get().getString(R.string.pollutant_nitrogen_dioxide));
            } else if (i == 4) {
                textView.setText("O");
                textView2.setText("3");
                textView3.setText(weakReference.get().getString(R.string.pollutant_ozone));
            } else if (i == 5) {
                textView.setText("CO");
                textView2.setText("");
                textView3.setText(weakReference.get().getString(R.string.pollutant_carbon_monoxide));
            } else if (i == 6) {
                textView.setText(weakReference.get().getString(R.string.pollutant_uv));
                textView2.setText("");
                textView3.setText("");
            }
            ((TextView) inflate.findViewById(R.id.aqi_detail_level)).setText(getLevelTextRes((int) d, i));
            AqiDashLineView aqiDashLineView = (AqiDashLineView) inflate.findViewById(R.id.aqi_dash_line);
            aqiDashLineView.setScaleWidth(attributes.width);
            aqiDashLineView.setLevels(i, (int) d, breakpoints);
            // Animates from 0 to 1 over 800 ms, and DashLineOffsetListener passes each value to
            // setOffset. It starts just before the dialog is shown, so the motion runs as the
            // dialog appears.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setDuration(800L);
            ofFloat.addUpdateListener(new DashLineOffsetListener(aqiDashLineView));
            ofFloat.start();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
