/*
 * Holds two untyped references, target and callback, whose meaning depends on the constructor, and
 * each interface method casts them to the types it needs. The companion takes an exclusive file
 * lock on generatefid.lock in the app's files directory and returns an instance holding the
 * channel and the lock, which releaseLock later frees. The other methods forward ad-related
 * callbacks. They report errors or file descriptors to a Kl client and click an ad view when one
 * of its assets is present. They also pass loaded ads or failures on to a listener, combine two
 * providers' values, and remove a finished TaskCompletionSource from a collection guarded by a
 * lock.
 */
package app.lock

import Q6.Y_2
import Q6.g0_2
import Q6.i0_2
import S6.c_2
import U5.x_2
import android.content.Context
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import callback.AdLoadCallback
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.ads.internal.util.zzba
import com.google.android.gms.internal.ads.D00
import com.google.android.gms.internal.ads.Ke
import com.google.android.gms.internal.ads.Kl
import com.google.android.gms.internal.ads.Mx
import com.google.android.gms.internal.ads.PC
import com.google.android.gms.internal.ads.WX
import com.google.android.gms.internal.ads.Yf
import com.google.android.gms.internal.ads.fL
import com.google.android.gms.internal.ads.fx
import com.google.android.gms.internal.ads.gy
import com.google.android.gms.internal.ads.h4_2
import com.google.android.gms.internal.ads.zzcar
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Objects
import model.LoadedAd
import org.json.JSONObject
import q4.r_2
import t4.U_2

class CrossProcessLock : S6.b_2<Any?>, OnCompleteListener<Any?>, Yf<Any?>, WX, AdLoadCallback {
    /**
     * For the file lock, this is the FileChannel and callback is the FileLock.
     */
    @JvmField
    val target: Any?

    @JvmField
    val callback: Any?

    constructor(ad: gy, container: ViewGroup) {
        target = ad
        callback = container
    }

    /**
     * Unlike the other constructors, the first argument goes to callback and the second to target.
     */
    constructor(delegate: D00, listener: h4_2) {
        callback = delegate
        target = listener
    }

    constructor(target: Any?, callback: Any?) {
        this.target = target
        this.callback = callback
    }

    /**
     * owner is only null-checked, not stored; a null owner throws NullPointerException.
     */
    constructor(owner: PC, request: zzcar, client: Kl) {
        target = request
        callback = client
        Objects.requireNonNull(owner)
    }

    companion object {
        @JvmStatic
        fun acquireProcessLock(context: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            val error: Throwable
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // lock() blocks until no other process holds this file's lock; if this JVM already
                // holds an overlapping lock, it throws OverlappingFileLockException.
                lock = channel.lock()
                return CrossProcessLock(channel, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            // Every failure is logged and leads to null, so the caller must go on without the
            // lock; errors during cleanup are ignored.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Needs an instance from acquireProcessLock. The lock is released before the channel is
     * closed, and if release throws, the channel is left open.
     */
    fun releaseLock() {
        try {
            (callback as FileLock).release()
            (target as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Reports throwable to the Kl client as a zzba; when fx.d on the message returns true, error.D
     * is sent as the message instead.
     */
    override fun M(throwable: Throwable) {
        try {
            val client = callback as Kl
            val error = fL.a(throwable)
            val message = if (fx.d(throwable.message)) error.D else throwable.message
            client.I1(zzba(message, error.C))
        } catch (e: RemoteException) {
            U_2.l("Service can't call client", e)
        }
    }

    override fun a() {
        val assetNames = Mx.R
        val ad = target as gy
        // A null asset map means no click.
        val assets = ad.h()
        if (assets != null) {
            val count = assetNames.F
            var index = 0
            var asset: Any?
            // Clicks only when at least one known asset is present
            do {
                if (index >= count) {
                    return
                }
                asset = assets.get(assetNames.get(index) as String)
                index++
            } while (asset == null)
            (ad as View.OnClickListener).onClick(callback as ViewGroup)
        }
    }

    override fun d(): JSONObject? {
        return (target as gy).p()
    }

    override fun get(): Any? {
        // A new Y_2 is built on each call from what the two c_2 providers return.
        val first = (target as c_2<*>).get() as g0_2
        val second = (callback as c_2<*>).get() as i0_2
        return Y_2(first, second)
    }

    /**
     * The touch is forwarded with a null view.
     */
    override fun i(event: MotionEvent?) {
        (target as View.OnTouchListener).onTouch(null, event)
    }

    override fun j(): JSONObject? {
        return (target as gy).q()
    }

    /**
     * Stores the ad on the AdsHelper even when it is null, then forwards it only if a listener was
     * given.
     */
    override fun onLoaded(result: Any?) {
        val loadedAd = result as LoadedAd?
        (target as AdsHelper).loadedAd = loadedAd
        val listener = callback as AdLoadCallback?
        if (listener != null) {
            listener.onLoaded(loadedAd)
        }
    }

    /**
     * With flag E2 off, only the descriptor goes to j4. With E2 on, H1 also gets the request. If
     * F2 is on as well, the current time is first put under binder-call-start in the request's O
     * bundle, when that bundle is non-null.
     */
    override fun l(result: Any?) {
        val descriptor = result as ParcelFileDescriptor?
        try {
            val config = r_2.e
            val useRequestCall = config.c.a(Ke.E2) as Boolean
            val client = callback as Kl
            if (!useRequestCall) {
                client.j4(descriptor)
                return
            }
            val recordCallStart = config.c.a(Ke.F2) as Boolean
            val request = target as zzcar
            if (recordCallStart) {
                val bundle = request.O
                if (bundle != null) {
                    bundle.putLong("binder-call-start", System.currentTimeMillis())
                }
            }
            client.H1(descriptor, request)
        } catch (e: RemoteException) {
            U_2.l("Service can't call client", e)
        }
    }

    /**
     * Runs whether the task succeeded or failed, removing source from owner.e while holding
     * owner.f, so other code that locks owner.f never sees the collection mid-change.
     */
    override fun onComplete(task: Task<Any?>) {
        val owner = target as x_2
        val source = callback as TaskCompletionSource<*>
        synchronized(owner.f) {
            owner.e.remove(source)
        }
    }

    /**
     * A null listener makes the failure message go nowhere.
     */
    override fun onFailed(errorMsg: String) {
        val listener = callback as AdLoadCallback?
        if (listener != null) {
            listener.onFailed(errorMsg)
        }
    }
}
