/*
 * Dispatches a click to one of several unrelated UI actions, chosen by the integer kind given at
 * construction, and casts the stored target to the type that branch expects. Kind and target must
 * be paired when the listener is built; a target of the wrong type fails with ClassCastException
 * only when the click happens. Branches flip a switch or checkbox, step a counter, leave or close
 * an activity, record a data source choice, open a radar dialog, or start another screen through
 * WeatherActivityLauncher. Any kind outside 0 to 11 falls into the last branch, which expects a
 * GuideLocationView.
 */
package app.ui.click

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.fenvaro.air.ui.AqiFullMapHolder
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper
import com.weather.lib_common_api.ui.guide.GuideLocationActivity
import com.weather.lib_common_api.ui.guide.GuideLocationView
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import app.util3.PrefsUtil
import app.datasource.DataSourceSimpleDetailFragment
import app.weather.dialog.WeatherRadarFragment
import weather.holder.RadarHolder
import app.weather.holder.HeaderHolder
import weather.WeatherActivityLauncher
import app.web.WebViewFactory
import app.util2.AppConfig

class WeatherClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * The clicked view is ignored; the result depends only on kind and target.
     */
    override fun onClick(view: View?) {
        val obj = target
        when (kind) {
            0 -> {
                val layout = obj as GoWeatherRadarLayout
                layout.refreshLayerPanel()
                // The layer panel is refreshed first, then the zoom runs as JavaScript inside the
                // radar web view.
                layout.radarWebView.loadUrl("javascript:zoom_in();")
            }
            1 -> {
                val holder = obj as AqiFullMapHolder
                // The new value is the inverse of the switch's current checked state; only the
                // preference is written, and the switch's tint is then refreshed from the switch.
                val newState = !holder.darkSwitch.isChecked()
                val reference: Reference<*>? = MoonAndAirMapHelper.contextRef
                // falls back to the shared context when no reference is held
                val ctx: Context? = if (reference == null) AppConfig.appContext else reference.get() as Context?
                PrefsUtil.putBoolean(ctx, "tips_air_level", newState)
                holder.updateSwitchTint(holder.darkSwitch)
            }
            2 -> {
                val activity = obj as ActivityAlwaysReadyBase<*>
                // Reads the checkbox and sets it to the opposite, so every click toggles it once.
                val newState = !(activity.viewBinding as ActivityAlwaysReadyBaseBinding).snowCheckBox.isChecked()
                (activity.viewBinding as ActivityAlwaysReadyBaseBinding).snowCheckBox.setChecked(newState)
            }
            3 -> {
                val activity = obj as ActivityLocationBase<*>
                (activity.viewBinding as ActivityLocationBaseBinding).goSearchBtn.setClickable(false)
                activity.actionStart(ActivityLocationBase.GO_TO_MANAGE)
                activity.finish()
            }
            4 -> {
                val activity = obj as ActivitySettingWindowBase<*>
                // The counter goes up by one on each click. Starting from 0, the fourth click
                // reaches 4, sets hasChanged and shows the toast; the fifth gives 5, which is
                // above 4 and resets to 0.
                val newVal = activity.lastSelection + 1
                activity.lastSelection = newVal
                if (newVal > 4) {
                    activity.lastSelection = 0
                } else if (newVal == 4) {
                    activity.hasChanged = true
                    Toast.makeText(
                        activity.getApplicationContext(),
                        "\u9577\u6309\u6a19\u984c\u6e2c\u8a66\u6a21\u5f0f\u5df2\u958b\u555f",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {
                (obj as ActivityWeatherRadarBase).onBackPressed()
            }
            6 -> {
                (obj as ActivityWeatherWindyRadarBase).onBackPressed()
            }
            7 -> {
                val activity = obj as ActivitySwitchDatasourceBase<*>
                // The choice is stored before checkSelectedRadio runs, so the radio state is
                // refreshed against the new value.
                activity.selectedDatasource = 2
                activity.checkSelectedRadio()
            }
            8 -> {
                val fragment = obj as DataSourceSimpleDetailFragment
                // The value 3 is written to the owning activity through the fragment and then
                // passed to checkDataSource.
                fragment.datasourceActivity.newDataSource = 3
                fragment.checkDataSource(3)
            }
            9 -> {
                val holder = obj as RadarHolder<*>
                WebViewFactory.getInstance()
                // Publishes the holder's web view in WebViewFactory.sharedWebView before the radar
                // dialog is shown.
                WebViewFactory.sharedWebView = holder.webView
                (holder.binding as BaseLayoutHolderMainRadarBinding).radarMapHolder.getTransitionName()
                val weakRef = WeakReference(holder.itemView.getContext())
                val radarFragment = WeatherRadarFragment()
                // The item view's context must be an AppCompatActivity to reach its support
                // fragment manager; any other context throws ClassCastException.
                val fm: FragmentManager = (weakRef.get() as AppCompatActivity).getSupportFragmentManager()
                val transaction = fm.beginTransaction()
                transaction.setTransition(4099)
                // DialogFragment.show with a transaction adds the dialog under the tag
                // "DialogGoWeatherRadar" and commits that transaction.
                radarFragment.show(transaction, "DialogGoWeatherRadar")
            }
            10 -> {
                // Kinds 10 and 11 both go through the launcher; kind 10 passes the activity itself
                // and kind 11 passes the context of the header holder's item view.
                WeatherActivityLauncher.launchWithInterstitial(
                    obj as ActivityWeatherCurrent,
                    ActivityWeatherHealth::class.java
                )
            }
            11 -> {
                WeatherActivityLauncher.launchWithInterstitial(
                    (obj as HeaderHolder).itemView.getContext(),
                    ActivityWeatherAlarm::class.java
                )
            }
            else -> {
                // The view's context must be a GuideLocationActivity; location is cancelled there
                // before the view moves to its skip state.
                val view2 = obj as GuideLocationView
                val context = view2.getContext()
                (context as GuideLocationActivity).cancelLocation()
                view2.startActionWithStatus(view2.stateSkip)
            }
        }
    }
}
