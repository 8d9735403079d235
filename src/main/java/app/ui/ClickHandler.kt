/*
 * ClickHandler is a click listener that dispatches on an integer action code, and each code casts
 * the stored owner to one screen, fragment, view or holder type. The handler then toggles UI
 * state, simulates another click, goes back, or starts another screen. The action and owner must
 * match when the listener is built, or the cast fails at click time. Codes 0 to 12 have their own
 * branches, and every other code treats the owner as a GuideActivity.
 */
package app.ui

import app.ui2.EmptyCityTipsCallback
import app.ui2.AlwaysReadyNavigationListener
import app.updates.WeatherRepository
import app.weather.dialog.AlwaysReadyDialogFragment
import app.weather.dialog.WeatherRadarFragment
import app.weather.holder.HeaderHolder
import app.weather.holder.JmaReportHolder
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.fenvaro.air.ui.AqiFullMapHolder
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity
import com.fenvaro.weather.R
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView
import com.fenvaro.weather.ui.activity.ActivityJmaReport
import com.fenvaro.weather.ui.activity.ActivityLocationSearch
import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView
import com.weather.lib_common_api.ui.guide.GuideActivity
import app.moon.BackgroundTask
import weather.WeatherActivityLauncher
import java.lang.ref.WeakReference

class ClickHandler : View.OnClickListener {

    /**
     * Selects the branch in onClick. owner must be the type that branch casts to.
     */
    val action: Int
    val owner: Any

    constructor(action: Int, owner: Any) {
        this.action = action
        this.owner = owner
    }

    override fun onClick(view: View) {
        val obj = owner
        when (action) {
            0 -> {
                // With no listener set on the tips view, the click does nothing; otherwise it
                // becomes a click on the manage activity's locate button.
                val cb = (obj as EmptyCityTipsView).clickListener
                if (cb != null) {
                    val callback = cb as EmptyCityTipsCallback
                    (callback.activity.viewBinding as ActivityWeatherManageBaseBinding).locateBtn.callOnClick()
                }
            }
            1 -> {
                val holder = obj as AqiFullMapHolder
                // z is the state before the toggle. If it was on, the legend is hidden and the
                // button rotates back to 0 degrees; if it was off, the legend is shown and the
                // button rotates to 180, both over 300 ms.
                val z = holder.isEnabled
                holder.isEnabled = !z
                if (z) {
                    holder.legendTable.visibility = View.GONE
                    holder.backButton.animate().rotation(0f).setDuration(300L).start()
                } else {
                    holder.legendTable.visibility = View.VISIBLE
                    holder.backButton.animate().rotation(180f).setDuration(300L).start()
                }
            }
            2 -> {
                val activity = obj as MoonPhaseActivity
                activity.binding.divMoon.cancelAutoAdvance()
                activity.binding.ivMoonFunList.performClick()
                // The next-new-moon search runs 100 ms after the moon is reset and the list click is
                // performed.
                activity.binding.divMoon.postDelayed(BackgroundTask(0, activity), 100L)
            }
            3 -> (obj as ActivityAlertWithEarthquakeBase<*>).onBackPressed()
            4 -> (obj as ActivityJmaVolcanoBase<*>).onBackPressed()
            5 -> {
                val activity = obj as ActivitySettingWindowBase<*>
                (activity.optionGroup.getChildAt(3) as RadioButton).isChecked = true
                activity.onOptionChecked(R.id.rb_layout_individual)
            }
            6 -> (obj as ActivityWeatherHealthBase<*>).onBackPressed()
            7 -> {
                val base = obj as ActivityWeatherManageBase<*>
                // At most 10 cities are allowed: with 9 stored the search screen opens, with 10 or
                // more a toast is shown instead.
                if (WeatherRepository.cityList().size >= 10) {
                    // A failing toast is logged rather than thrown, so the click cannot crash the
                    // screen.
                    try {
                        Toast.makeText(base, base.getString(R.string.city_limit_reached), Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Request code START_SEARCH identifies this result in onActivityResult.
                    base.startActivityForResult(Intent(base, ActivityLocationSearch::class.java), ActivityWeatherManageBase.START_SEARCH)
                }
            }
            8 -> (obj as DailyDetailFragment).binding.wwoLayout.callOnClick()
            9 -> (obj as WeatherRadarFragment).loadRadarUrl()
            10 -> WeatherActivityLauncher.launchWithInterstitial(
                (obj as JmaReportHolder).itemView.context,
                ActivityJmaReport::class.java
            )
            11 -> CityLocationMapView.showEditNameDialog(obj as CityLocationMapView)
            12 -> {
                val holder = obj as HeaderHolder
                // The dialog gets a WeakReference to the holder's context, so a pending dialog
                // does not keep that context alive.
                holder.updateClothingVisibility()
                AlwaysReadyDialogFragment.show(
                    WeakReference(holder.itemView.context),
                    AlwaysReadyNavigationListener(holder)
                )
            }
            else -> {
                // Any code not handled above lands here. Example with 3 guide pictures: page 0
                // goes to 1, page 1 goes to 2, and on page 2 the start action runs.
                val activity = obj as GuideActivity
                val idx = activity.viewBinding.viewPager2.currentItem
                if (idx < activity.getGuidePics().size - 1) {
                    activity.viewBinding.viewPager2.setCurrentItem(idx + 1)
                } else {
                    activity.startActivityWhenStartBtnClick()
                }
            }
        }
    }
}
