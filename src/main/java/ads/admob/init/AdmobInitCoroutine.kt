/*
 * Sets up the mobile ads SDK using flags from the application object when it implements
 * AdsConfigProvider. In debug builds it turns the device's Android ID into an uppercase hex MD5
 * string and registers it as the only test device ID. It then starts SDK initialization and
 * applies the muted flag. If the application is not a provider, debug and mute both stay false.
 */
package ads.admob.init

import adsconfig.AdsConfigProvider
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

/**
 * Runs the ads SDK setup: test device id in debug builds, the initialization, then the mute
 * state.
 */
class AdmobInitCoroutine {
    private var context: Context
    constructor(context: Context) {
        this.context = context
    }

    /**
     * Flags are read from the application context on every call. A non-provider application
     * therefore gets no test device and unmuted ads.
     */
    fun run() {
        //设置TestDeviceIds
        var debug = false
        val application = context.applicationContext
        if (application is AdsConfigProvider) {
            debug = application.isDebug
        }
        var md5_id = ""
        if (debug) {
            var deviceId = ""
            md5_id = Settings.Secure.getString(context.contentResolver, "android_id")
            var md5: MessageDigest? = null
            try {
                md5 = MessageDigest.getInstance("MD5")
                md5.update(md5_id.toByteArray(charset("UTF-8")))
                val messageDigest = md5.digest()
                val sb = StringBuffer()
                for (b in messageDigest) {
                    // Masking with 0xFF turns a signed byte into 0..255, and the loop pads it to
                    // two digits. For example, byte 0x0A becomes "0a", so the 16-byte digest
                    // always gives 32 characters.
                    var str = Integer.toHexString(b.toInt() and 0xFF)
                    while (str.length < 2) {
                        str = "0$str"
                    }
                    sb.append(str)
                }
                deviceId = sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // If MD5 is unavailable, deviceId stays empty. The empty check below then skips the
            // test configuration entirely.
            md5_id = deviceId.uppercase()
        }
        if (!TextUtils.isEmpty(md5_id)) {
            //把测试设备 ID 写入请求配置
            val testDeviceIds: ArrayList<String> = ArrayList()
            val testDevices: List<String> = arrayListOf(md5_id)
            testDeviceIds.clear()
            testDeviceIds.addAll(testDevices)
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            )
        }

        //设置静音
        var ads_muted = false
        val app = context.applicationContext
        if (app is AdsConfigProvider) {
            ads_muted = app.isAdsMuted
        }

        //初始化 MobileAds，已在初始化或已完成时跳过
        MobileAds.initialize(context)

        MobileAds.setAppMuted(ads_muted)
    }
}
