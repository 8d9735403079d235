package com.weather.lib_common_api.ui.guide

import android.view.View
import android.widget.Toast
import com.weather.lib_common_api.R
import onboarding.GuideAnimations

/**
 * Shows the location states of the guide on a [GuideLocationView].
 */
class GuideLocationViewUpdater(
    val view: GuideLocationView,
    val model: GuideAnimations
):GuideLocationController.GuideLocationListener {
    override fun showSkipButton() {
        view.binding.skipBtn.visibility = View.VISIBLE
    }

    override fun showLocating() {
        // INVISIBLE keeps the space of requestLocationIv in the layout, so the tips text does not
        // shift while GONE views collapse.
        view.binding.allowLocationBtn.visibility = View.GONE
        view.binding.skipBtn.visibility = View.GONE
        view.binding.requestLocationIv.visibility = View.INVISIBLE

        view.binding.locationTipsTv.text = view.context.getString(R.string.common_str_locating)
        view.binding.locatingAnimView.visibility = View.VISIBLE
        view.binding.locatingAnimView.setImageAssetsFolder("")
        view.binding.locatingAnimView.setAnimation(model.locatingAnimation)
        view.binding.locatingAnimView.playAnimation()
    }

    override fun showLocationFailed() {
        Toast.makeText(view.context, view.resources.getString(R.string.common_str_current_location_fail_please_try_again), Toast.LENGTH_SHORT).show()
        // Shows the toast first, then reports stateLocationFailed, so the main screen opens the
        // city list to add a city by hand.
        view.startActionWithStatus( view.stateLocationFailed)
    }

    override fun showPrompt() {
        view.binding.locationTipsTv.text = view.context.getString(R.string.common_str_allow_current_location)

    }

    override fun onLocationFound() {

        (view.context as GuideActivity).onLocationSuccess()

        view.binding.locationTipsTv.text = view.context.getString(R.string.common_str_allow_current_location_success)
        view.binding.locatingAnimView.visibility = View.VISIBLE
        view.binding.locatingAnimView.setImageAssetsFolder("")
        view.binding.locatingAnimView.setAnimation(model.successAnimation)
        view.binding.locatingAnimView.playAnimation()
        // The 1000 ms delay lets the success animation play before the view is hidden and the
        // guide hands stateLocationSuccess on to the next screen.
        view.binding.locationTipsTv.postDelayed({
            view.setVisibility(View.GONE)
            view.startActionWithStatus(view.stateLocationSuccess)
        }, 1000)
    }
}
