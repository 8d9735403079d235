/*
 * Requests location permission for the guide screen and, once fine or coarse location is granted,
 * starts WeatherLocator and arms a 40-second timer that reveals the skip button through the
 * listener. startLocation first registers an observer on WeatherLocator.statusData, tied to the
 * activity as lifecycle owner, and the observing flag keeps this to one registration per
 * controller. The companion flag firstRequest is shared by every instance, so only the first call
 * in the process takes the first-time branch.
 */
package com.weather.lib_common_api.ui.guide

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.location.WeatherLocator
import onboarding.RefreshStateCallback

/**
 * Asks for location permission on the guide screen and starts locating once it is granted.
 */
class GuideLocationController {

    companion object{
        /**
         * Process-wide rather than per instance, so a new controller does not repeat the
         * first-time prompt.
         */
        var firstRequest = true
    }

    var observing = false

    var startTime = 0L

    var deniedCount = 0

    var listener:GuideLocationListener? = null

    val handler = Handler(Looper.getMainLooper())

    // Runs when locating has not finished in time.
    val timeoutRunnable = Runnable {
        if (listener != null) {
            listener!!.showSkipButton()
        }
    }


    @SuppressLint("MissingPermission")
    fun startLocation(activity: GuideLocationActivity){
        if (!observing){
            WeatherLocator.statusData.observe(activity, RefreshStateCallback(this))
            observing = true
        }

        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // On the first call, a missing fine-location grant alone is enough to prompt; the flag is
        // cleared before asking, so every later call goes to the else branch.
        if (firstRequest && ContextCompat.checkSelfPermission(activity,permissions[0])!= PackageManager.PERMISSION_GRANTED){
            firstRequest = false
            // The user's answer arrives in the activity's permission-result callback with request
            // code 1000.
            ActivityCompat.requestPermissions(activity,permissions,1000)
        }else{
            // Later calls prompt only when neither fine nor coarse location is granted; holding
            // either one is enough to start locating.
            if (ContextCompat.checkSelfPermission(activity,permissions[0])!= PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity,permissions[1])!= PackageManager.PERMISSION_GRANTED
                ){
                ActivityCompat.requestPermissions(activity,permissions,1000)
            }else{
                WeatherLocator.startLocating()

                // After 40000 ms (40 s), timeoutRunnable runs on the main thread and shows the skip
                // button if a listener is set.
                handler.postDelayed(timeoutRunnable, 40000)
            }
        }


    }


    interface GuideLocationListener{
        fun showSkipButton()
        fun showLocating()
        fun showLocationFailed()
        fun showPrompt()
        fun onLocationFound()
    }
}
