package com.weather.lib_common_api.ui.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.kuxun.weather.lib_common_api.databinding.ItemBaseGuideLocationLayoutBinding

class GuideLocationView : LinearLayout {

    val binding: ItemBaseGuideLocationLayoutBinding
    val stateLocationSuccess: Int
    val stateLocationFailed: Int
    val stateSkip: Int

    /**
     * The values 1, 2 and 3 reach actionStart as the ACTION_NEXT extra, with the meanings the main
     * screen and ActivityLocationBase give them (1 failed, 2 found, 3 to the city list).
     * DEFAULT_STATE 0 is not one of them.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = ItemBaseGuideLocationLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        stateLocationSuccess = 2
        stateLocationFailed = 1
        stateSkip = 3
    }

    /**
     * The context must be a GuideLocationActivity, or the cast throws ClassCastException.
     */
    fun startActionWithStatus(actionNext: Int) {
        (context as GuideLocationActivity).actionStart(actionNext)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
