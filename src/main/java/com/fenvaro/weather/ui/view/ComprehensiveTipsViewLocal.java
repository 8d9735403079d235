/*
 * Subclasses TipsHorizontalView with only the context-and-attributes constructor, so it can be
 * inflated from layout XML.
 */
package com.fenvaro.weather.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import syvirel.TipsHorizontalView;

public class ComprehensiveTipsViewLocal extends TipsHorizontalView {
    public ComprehensiveTipsViewLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
