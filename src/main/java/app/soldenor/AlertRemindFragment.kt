/*
 * Shows the alert reminders for one city, given as the "cityId" argument. After the view is
 * created, a non-negative id with stored weather data starts observing that city's alert LiveData
 * for the view's lifetime. Each emission goes through LiveDataObserver to AlertListUpdater, which
 * rebuilds the list. A back callback, added on the activity in onCreateView and removed in
 * onDestroy, hides the detail panel and shows the list again.
 */
package app.soldenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.updates.WeatherRepository
import app.weather.dialog.EmptyClickListener
import com.fenvaro.weather.smart.databinding.SoldeNorRemindLayoutBinding
import soldenor.SoldeNorHelper
import soldenor.data.model.ConstraintsItem

class AlertRemindFragment : Fragment() {

    /**
     * Starts disabled (OnBackPressedCallback(false)), so it receives back presses only after
     * isEnabled is set to true.
     */
    val backCallback = DetailBackCallback()

    lateinit var mViewBinding: SoldeNorRemindLayoutBinding

    var cityId = -1

    class LiveDataObserver(private val listener: AlertListUpdater) :
        Observer<ConstraintsItem?> {
        override fun onChanged(value: ConstraintsItem?) {
            listener.invoke(value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mViewBinding = SoldeNorRemindLayoutBinding.inflate(inflater).apply {
            divAlertDetail.setOnClickListener(EmptyClickListener())
        }
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or argument yields -1, which skips observation and leaves the list
        // empty.
        cityId = arguments?.getInt("cityId", -1) ?: -1
        if (cityId >= 0) {
            WeatherRepository.getWeatherData(cityId)?.let { city ->
                SoldeNorHelper.getAlertLiveData(cityId)
                    .observe(viewLifecycleOwner, LiveDataObserver(AlertListUpdater(city, this)))
            }
        }
    }

    /**
     * After hiding the detail and showing the list, it disables itself, so later back presses go
     * to the activity's other handlers. While enabled with the detail already hidden, it still
     * consumes the press and does nothing.
     */
    inner class DetailBackCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (mViewBinding.divAlertDetail.visibility == View.VISIBLE) {
                mViewBinding.divAlertDetail.visibility = View.GONE
                mViewBinding.rvList.visibility = View.VISIBLE
                isEnabled = false
            }
        }
    }
}
