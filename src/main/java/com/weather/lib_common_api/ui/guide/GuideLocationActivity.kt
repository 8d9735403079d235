/*
 * Runs the location step of the guide through a GuideLocationController, reports results to the
 * listener given to startLocation, and leaves for getNextClass via actionStart with an ACTION_NEXT
 * status. Permission results for request code 1000 either start the controller's locating or
 * report failure. Both onDestroy and cancelLocation stop all locating and remove the pending
 * timeout runnable.
 */
package com.weather.lib_common_api.ui.guide

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.location.WeatherLocator

abstract class GuideLocationActivity : AppCompatActivity() {

    private val locationController = GuideLocationController()

    abstract fun getNextClass(): Class<out Activity?>

    override fun onDestroy() {
        super.onDestroy()
        WeatherLocator.stopAll()
        locationController.handler.removeCallbacks(locationController.timeoutRunnable)
    }

    fun cancelLocation() {
        WeatherLocator.stopAll()
        val timeoutRunnable = locationController.timeoutRunnable
        locationController.handler.removeCallbacks(timeoutRunnable)
        // Cancelling still tells the listener that location failed, so the caller's failure UI
        // runs.
        locationController.listener?.showLocationFailed()
        locationController.handler.removeCallbacks(timeoutRunnable)
    }

    fun actionStart(status: Int) {
        Intent(this, getNextClass()).let { i: Intent ->
            i.putExtra("ACTION_NEXT", status)
            startActivity(i)
            finish()
            // Passing 0 for both animations switches to the next activity without a transition.
            overridePendingTransition(0, 0)
        }
    }

    internal fun startLocation(listener: GuideLocationController.GuideLocationListener) {
        locationController.listener = listener
        // startTime is read when a denial arrives, to measure how quickly the permission was
        // refused.
        locationController.startTime = System.currentTimeMillis()
        locationController.startLocation(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            if (grantResults.size > 1) {
                Log.i("locationActivity", "Fine = " + grantResults[0] + ",COARSE =  " + grantResults[1])
            }
            // Granted fine location goes to the outer else branch, and coarse location alone also
            // starts locating. Empty results match neither inner branch, so nothing happens.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    locationController.startLocation(this)
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Only a first denial that took longer than 500 ms is counted; otherwise report failure
                    if (locationController.deniedCount == 0 &&
                        !(Math.abs((System.currentTimeMillis() - locationController.startTime).toDouble()) < 500.0)
                    ) {
                        // Example: a first denial 2 s after startLocation makes the count 1 and
                        // shows nothing. A denial after 300 ms, or any later denial, reports
                        // failure.
                        locationController.deniedCount++
                    } else {
                        locationController.listener?.showLocationFailed()
                    }
                }
            } else {
                locationController.startLocation(this)
            }
        }
    }
}
