package ads.admob.init

import O4.h_2
import adsconfig.AdsConfigProvider
import android.content.Context
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import appcontext.ApplicationUtils
import com.google.android.gms.internal.ads.Ke
import com.google.android.gms.internal.ads.W0_2
import com.google.android.gms.internal.ads.tj
import com.google.android.gms.internal.ads.zf
import j4.c_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import q4.Q0_2
import q4.R0_2
import q4.S0_2
import q4.T0_2
import q4.U0_2
import q4.r_2
import u4.b_2
import u4.k_2

/**
 * Runs the ads SDK setup on the shared manager from U0_2.c(): test device id in debug builds, a
 * one-time initialization, then the mute state.
 */
class AdmobInitCoroutine {
    private var context: Context
    constructor(context: Context) {
        this.context = context
    }

    fun run() {
        //设置TestDeviceIds
        var debug = false
        val application = ApplicationUtils.getApplication(context)
        if (application is AdsConfigProvider) {
            debug = application.isDebug
        }
        // Stays empty outside debug builds, so no test device id is registered there.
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
                    // Masking with 0xFF stops negative bytes from sign-extending, and padding
                    // keeps two digits per byte: 0x0A becomes "0a". A 16-byte MD5 gives 32 hex
                    // chars.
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
            // If MD5 is unavailable, deviceId is still empty, and the isEmpty check below skips
            // registration.
            md5_id = deviceId.uppercase()
        }
        if (!TextUtils.isEmpty(md5_id)) {
            //把测试设备 ID 写入请求配置
            val testDeviceIds: ArrayList<String> = ArrayList()
            val testDevices: List<String> = arrayListOf(md5_id)
            testDeviceIds.clear()
            testDeviceIds.addAll(testDevices)
            val mRequestConfigurations = j4.n_2(testDeviceIds)
            val requestSettingManager = U0_2.c()
            synchronized(requestSettingManager.h) {
                requestSettingManager.j = mRequestConfigurations
            }
        }

        //设置静音
        var ads_muted = false
        val app = ApplicationUtils.getApplication(context)
        if (app is AdsConfigProvider) {
            ads_muted = app.isAdsMuted
        }

        //初始化 MobileAds，已在初始化或已完成时跳过
        val settingManager = U0_2.c()
        // Skips if f or g is already set. Setting f inside the same lock on d lets only one caller
        // reach initialization.
        val shouldInitialize = synchronized(settingManager.d) {
            if (settingManager.f) {
                false
            } else if (settingManager.g) {
                false
            } else {
                settingManager.f = true
                true
            }
        }
        if (shouldInitialize) {
            if (context == null) {
                throw IllegalArgumentException("Context cannot be null.")
            }
            synchronized(settingManager.h) {
                try {
                    settingManager.a(context)
                    val client = settingManager.i
                    if (client != null) {
                        client.X0(T0_2(settingManager))
                        settingManager.i.L3(tj())
                    }
                } catch (e: RemoteException) {
                    k_2.g("MobileAdsSettingManager initialization failed", e)
                }
                Ke.a(context)
                // Initialization runs on executor a, on executor b, or here on the calling thread.
                // Only the calling-thread path runs b() while lock h is held.
                if (zf.a.f() as Boolean && r_2.e.c.a(Ke.oc) as Boolean) {
                    k_2.a("Initializing on bg thread")
                    b_2.a.execute(S0_2(0, settingManager))
                } else if (zf.b.f() as Boolean && r_2.e.c.a(Ke.oc) as Boolean) {
                    b_2.b.execute(W0_2(12, settingManager))
                } else {
                    k_2.a("Initializing on calling thread")
                    settingManager.b()
                }
                settingManager.a = R0_2(context, c_2.INTERSTITIAL)
                settingManager.b = q4.W0_2(context, c_2.REWARDED)
                settingManager.c = Q0_2(context, c_2.APP_OPEN_AD)
            }
        }

        // Mute is applied last because h_2.j checks that client i exists. The null check below
        // still guards the call.
        val muteSettingManager = U0_2.c()
        synchronized(muteSettingManager.h) {
            h_2.j(
                "MobileAds.initialize() must be called prior to setting app muted state.",
                muteSettingManager.i != null
            )
            val client = muteSettingManager.i
            if (client != null) {
                try {
                    client.q0(ads_muted)
                } catch (e: RemoteException) {
                    k_2.d("Unable to set app mute state.", e)
                }
            }
        }
    }
}
