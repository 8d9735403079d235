// Stand-in for SmartRefreshLayout's ClassicsHeader (not served): the pull-down header view.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassicsHeader extends LinearLayout {
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
