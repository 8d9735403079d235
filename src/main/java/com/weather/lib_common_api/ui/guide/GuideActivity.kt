/*
 * Runs a paged onboarding screen in which a ViewPager2 shows the pictures from getGuidePics. Every
 * page change goes through updatePageUi, which switches the button text, the title card and one of
 * two native ad slots. Subclasses supply the builder that sets colors, text sizes and backgrounds,
 * along with the picture list, the ad mode and the next activity. onCreate must run first because
 * it sets viewBinding and launchGuideBuilder, which the back handler, the page callback and the
 * start action all read. On the last page, the start button or back either opens a location
 * overlay or moves on to the next activity.
 */
package com.weather.lib_common_api.ui.guide

import edgetoedge.EdgeToEdgeHelper
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.annotation.CallSuper
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.main.WeatherCallbacks
import guide.GuideBuilder
import guide.GuidePic
import app.ui.ClickHandler
import app.ui.ClickRouter
import app.ui.click.WeatherClickListener
import com.fenvaro.weather.R
import com.kuxun.weather.lib_common_api.databinding.ActivityLaunchGuideBinding
import launchguide.EmptyClickListener
import launchguide.GuidePagerAdapter

@SuppressLint("CustomSplashScreen")
abstract class GuideActivity : GuideLocationActivity() {

    lateinit var viewBinding: ActivityLaunchGuideBinding

    lateinit var launchGuideBuilder: GuideBuilder


    /**
     * The callback stays enabled until the location overlay opens, so back presses never reach
     * default handling while the guide is shown. On every page except the last, they are simply
     * swallowed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewBinding.viewPager2.currentItem < getGuidePics().size - 1) {
                return
            }

            startActivityWhenStartBtnClick()
        }
    }

    private val viewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updatePageUi(position)
        }
    }

    // 创建渐变背景
    fun createGradientDrawable(colorStart: Int, colorCenter: Int, colorEnd: Int): Drawable {
        // Five evenly spread colors give stops at 0, 0.25, 0.5, 0.75 and 1. The start color fades
        // into the center color over the first quarter, then into the end color by the middle, and
        // the lower half is solid end color.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                colorStart, colorCenter, colorEnd, colorEnd, colorEnd
            )
        )
        gradientDrawable.cornerRadius = 0f
        return gradientDrawable
    }


    @CallSuper
    open fun initViewPagerAdapter(viewPager2: ViewPager2) {
        // Keeps up to four pages on each side of the current one alive, so nearby pages are kept
        // rather than rebuilt while swiping.
        viewPager2.offscreenPageLimit = 4
        viewPager2.adapter = GuidePagerAdapter(getGuidePics())
    }

    @CallSuper
    fun updatePageUi(position: Int) {
        // With three pictures, position 2 is the last page and shows the start text, while
        // positions 0 and 1 show next.
        if (position == getGuidePics().size - 1) {
            viewBinding.tvNext.setText(R.string.guide_start)
        } else {
            viewBinding.tvNext.setText(R.string.guide_next)
        }

        val guideBean = getGuidePics()[position]

        // A title of -1 marks a page without text and hides the whole bottom card. Otherwise only
        // the title is shown and the detail text stays hidden.
        if (guideBean.title == -1) {
            viewBinding.divBottomCard.isVisible = false
        } else {
            viewBinding.divBottomCard.isVisible = true
            viewBinding.tvTitle.setText(guideBean.title)
            viewBinding.tvDetail.isVisible = false
        }

        // Ad pages show the placeholder, with the first ad view on page 0 and the second ad view
        // on any later ad page.
        if (guideBean.isNativeAd) {
            viewBinding.divAdPlaceHolder.isVisible = true
            if (position == 0) {
                viewBinding.divNativeAd.isVisible = true
                viewBinding.divNativeAd2.isVisible = false
            } else {
                viewBinding.divNativeAd.isVisible = false
                viewBinding.divNativeAd2.isVisible = true
            }
        } else {
            viewBinding.divAdPlaceHolder.isVisible = false
        }

        updateUiWhenViewPagerSelectChange(viewBinding, position)
    }

    abstract fun getBuilder(): GuideBuilder

    abstract fun getGuidePics(): List<GuidePic>

    @CallSuper
    open fun updateUiWhenViewPagerSelectChange(
        viewBinding: ActivityLaunchGuideBinding, position: Int
    ) {
        // you can add some function here
    }

    @CallSuper
    open fun updateUiIfNeed(viewBinding: ActivityLaunchGuideBinding) {
        // you can add some function here
    }

    abstract fun getNativeAdsModel(): Int

    abstract fun onLocationSuccess()


    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityLaunchGuideBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)


        enableEdgeToEdge()
        // Only the bottom system bar inset is applied, as bottom padding on both the card and the
        // pager. This keeps content above the navigation bar while the top stays edge to edge.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(
                view: View, windowInsetsCompat: WindowInsetsCompat
            ): WindowInsetsCompat {
                val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                viewBinding.divBottomCard.setPadding(0, 0, 0, systemBars.bottom)
                viewBinding.viewPager2.setPadding(0, 0, 0, systemBars.bottom)
                return windowInsetsCompat
            }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.apply(window)
        }

        WindowCompat.getInsetsController(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.navigationBars())
            hide(WindowInsetsCompat.Type.statusBars())
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.apply(window)
        }

        launchGuideBuilder = getBuilder()
        launchGuideBuilder = getBuilder()

        launchGuideBuilder.indicatorColors?.let {
            viewBinding.divCursor.pointPaint.color = it.first
            viewBinding.divCursor.selectedPaint.color = it.second
        }

        launchGuideBuilder.textColors.apply {
            viewBinding.tvTitle.setTextColor(first)
            viewBinding.tvDetail.setTextColor(second)
        }
        launchGuideBuilder.textSizes?.let {
            viewBinding.tvTitle.textSize = it.first
            viewBinding.tvDetail.textSize = it.second
        }

        viewBinding.root.setBackgroundResource(launchGuideBuilder.accentColor)

        // Only a mode value of 1 turns on the native ads model, and it applies to both ad views.
        val nativeAdsModel = getNativeAdsModel() == 1
        viewBinding.divNativeAd.isNativeAdsModel = nativeAdsModel
        viewBinding.divNativeAd2.isNativeAdsModel = nativeAdsModel
        // accentColor is also read as a color here, so it must name a color resource or getColor
        // throws.
        val fixedColor = getResources().getColor(launchGuideBuilder.accentColor, null)
        // Fades from transparent at the top, to the accent color at alpha 220, then to the solid
        // accent color, following the stop layout of createGradientDrawable.
        viewBinding.divTitleDetail.background = createGradientDrawable(
            Color.TRANSPARENT, Color.argb(
                220, Color.red(fixedColor), Color.green(fixedColor), Color.blue(fixedColor)
            ), fixedColor
        )
        viewBinding.divLocationView.setBackgroundResource(launchGuideBuilder.accentColor)

        // A buttonBackground of 0 keeps the button background from the layout.
        if (launchGuideBuilder.buttonBackground != 0) {
            viewBinding.tvNext.setBackgroundResource(launchGuideBuilder.buttonBackground)
        }
        viewBinding.tvNext.setOnClickListener(ClickHandler(13,this))

        onBackPressedDispatcher.addCallback(backPressedCallback)

        viewBinding.viewPager2.registerOnPageChangeCallback(viewPagerCallback)

        // The indicator receives its page count and then follows the pager's scrolling.
        viewBinding.divCursor.dataSize = getGuidePics().size
        viewBinding.divCursor.setViewPagerListener(viewBinding.viewPager2)

        initViewPagerAdapter(viewBinding.viewPager2)
        // The first page's UI is set directly here. getGuidePics must not be empty, or indexing
        // page 0 inside updatePageUi throws.
        updatePageUi(GuideActivity.DEFAULT_PAGE)

        updateUiIfNeed(viewBinding)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Removes the page callback registered in onCreate so the pager stops calling back into
        // this activity.
        viewBinding.viewPager2.unregisterOnPageChangeCallback(viewPagerCallback)
    }

    @CallSuper
    open fun startActivityWhenStartBtnClick() {
        // When the builder asks for location, the guide stays open and the location overlay takes
        // over. Otherwise the activity goes straight to getNextClass and finishes.
        if (launchGuideBuilder.isNeedLocationEveryDay) {
            // Once the overlay is up, back presses are no longer intercepted by the guide's
            // callback.
            backPressedCallback.isEnabled = false

            // 显示定位申请的view
            viewBinding.divLocationView.isVisible = true
            // 屏蔽点击效果
            viewBinding.divLocationView.setOnClickListener(EmptyClickListener())
            val locationView = viewBinding.divLocationView
            // The builder is fetched again through the view's context, which must be a
            // GuideActivity for this cast to succeed.
            val locationBuilder = (locationView.context as GuideActivity).getBuilder()
            locationView.binding.let { view ->
                view.locationTipsTv.setTextColor(locationBuilder.textColors.first)
                view.skipBtn.setTextColor(locationBuilder.textColors.second)
                // buttonTextColor is resolved as a color resource and used as the allow button's
                // card background.
                view.allowLocationBtn.setCardBackgroundColor(locationView.context.getColor(locationBuilder.buttonTextColor))
                ViewCompat.setOnApplyWindowInsetsListener(view.root, WeatherCallbacks(locationView))
                view.allowLocationBtn.setOnClickListener(
                    ClickRouter(locationView, 3, GuideLocationViewUpdater(locationView, locationBuilder))
                )
                view.skipBtn.setOnClickListener(
                    WeatherClickListener(
                        12, locationView
                    )
                )
            }
        } else {
            val intent = Intent(this, getNextClass())
            startActivity(intent)
            finish()
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
