/*
 * A TextView that keeps its single line scrolling as a marquee. The settings are applied in the
 * constructor and again whenever the window becomes visible. Reporting focus at all times lets the
 * marquee run without real focus.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义无限滚动的 TextView
 */
public class _MarqueeTextView extends AppCompatTextView {

    /**
     * Settings are applied after super, so they override single-line or ellipsize attributes from
     * XML.
     */
    public _MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMarqueeSettings();
    }

    /**
     * 应用跑马灯设置
     */
    public final void applyMarqueeSettings() {
        super.setMarqueeRepeatLimit(-1); // 无限次循环
        super.setSingleLine(true);
        super.setMaxLines(1);
        super.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            applyMarqueeSettings(); // 切回前台时重设
        }
    }

    @Override
    public final boolean isFocused() {
        return true; // 保证永远有焦点，跑马灯才能滚动
    }
}
