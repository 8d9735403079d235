/*
 * Handles a deferred deep link network response, and also adapts several unrelated callbacks onto
 * one untyped field. Each constructor stores a different kind of object in target, and each
 * override casts target to the type it needs, so calling a method on an instance built by a
 * different constructor throws ClassCastException. The main path checks the HTTP status and parses
 * a JSON body. It then confirms that some activity can open the link, passes a campaign bundle on,
 * saves the link and timestamp to shared preferences, and broadcasts an intent. Other methods
 * complete a TaskCompletionSource from a task, write a byte body as JSON params, register a
 * breadcrumb handler, forward analytics events as JSON with a prefix, and wrap a suspend block as
 * a Flow.
 */
package app.deeplink

import B4.t_2
import android.app.Application
import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import com.fenvaro.air.service.AirService
import com.google.android.gms.internal.ads.TH
import com.google.android.gms.internal.consent_sdk.C4_2
import com.google.android.gms.internal.consent_sdk.E_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import e8.e_2
import h8.c_2
import h8.f_2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import network.RetrofitClient
import org.json.JSONException
import org.json.JSONObject
import app.measurement.E0_2
import app.measurement.F0_2
import app.measurement.x1_2
import u4.g_2
import u4.h_2
import java.io.IOException
import java.net.HttpURLConnection

class DeferredDeepLinkHandler : C4_2<Any?>, Continuation<Any?, Any?>, m6.b_2, n6.b_2, c_2<Any?, Any?>, x1_2, g_2,
    Flow<Any?> {
    /**
     * Its type is set only by the constructor used, or later by f, and every override casts it, so
     * the matching constructor must be used.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor() {
        // Lazily creates the shared Retrofit instance before building the service
        if (RetrofitClient.retrofit == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a client; if retrofit is still null afterwards, the !! below throws
            // NullPointerException.
            synchronized(RetrofitClient.lock) {
                if (RetrofitClient.retrofit == null) {
                    RetrofitClient()
                }
            }
        }
        target = RetrofitClient.retrofit!!.create(AirService::class.java)
    }

    /**
     * Stores the block that collect later runs.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        target = block
    }

    /**
     * The Int is not read; target starts null until f sets a handler.
     */
    constructor(ignored: Int) {
        target = null
    }

    /**
     * target must be an F0_2. Any status other than 200, 204 or 304 is logged with the exception
     * and ends here. For example, 500 returns at once, while 304 with no exception goes on to read
     * the body.
     */
    override fun a(responseCode: Int, exception: IOException?, body: ByteArray?) {
        val service = target as F0_2
        val logger = service.H
        if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            F0_2.i(logger)
            logger.K.c(responseCode, exception, "Network Request for Deferred Deep Link failed. response, exception")
            return
        }
        // An accepted status that still carries an exception skips to the failure log at the end.
        if (exception == null) {
            val prefs = service.G
            F0_2.f(prefs)
            // This runs before the body is checked, so it happens even for an empty or unparseable
            // body.
            prefs.V.b(true)
            if (body != null && body.isNotEmpty()) {
                // Decodes the bytes with the platform default charset.
                val response = String(body)
                try {
                    val json = JSONObject(response)
                    val deepLink = json.optString("deeplink", "")
                    if (TextUtils.isEmpty(deepLink)) {
                        F0_2.i(logger)
                        logger.O.a("Deferred Deep Link is empty.")
                        return
                    }
                    val gclid = json.optString("gclid", "")
                    val gbraid = json.optString("gbraid", "")
                    val gadSource = json.optString("gad_source", "")
                    // A missing timestamp becomes 0.0.
                    val timestamp = json.optDouble("timestamp", 0.0)
                    val bundle = Bundle()
                    val utils = service.K
                    F0_2.f(utils)
                    val measurement = utils.C as F0_2
                    if (!TextUtils.isEmpty(deepLink)) {
                        val context = measurement.C
                        val activities = context.packageManager
                            .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                        // Only a deep link that some activity can open is accepted
                        if (activities != null && !activities.isEmpty()) {
                            // gbraid and gad_source are added only when non-empty, while gclid is
                            // always put, even as an empty string.
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid)
                            }
                            if (!TextUtils.isEmpty(gadSource)) {
                                bundle.putString("gad_source", gadSource)
                            }
                            bundle.putString("gclid", gclid)
                            bundle.putString("_cis", "ddp")
                            // This call happens before the link is saved, so it is made even when
                            // persisting fails below.
                            service.O.G("auto", "_cmp", bundle)
                            if (TextUtils.isEmpty(deepLink)) {
                                return
                            }
                            try {
                                // commit writes synchronously and returns false on failure, in
                                // which case no broadcast is sent.
                                val editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit()
                                editor.putString("deeplink", deepLink)
                                // The double is stored as its raw bit pattern, so a reader must
                                // use longBitsToDouble to get it back; 0.0 is stored as 0L.
                                editor.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timestamp))
                                if (!editor.commit()) {
                                    return
                                }
                            } catch (e: RuntimeException) {
                                val measurementLogger = measurement.H
                                F0_2.i(measurementLogger)
                                measurementLogger.H.b(e, "Failed to persist Deferred Deep Link. exception")
                                return
                            }
                            val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                            val appContext = measurement.C
                            // Below Android 14 a plain broadcast is sent; from 14 on it goes
                            // through E0_2.b with a bundle built from
                            // BroadcastOptions.makeBasic().
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                appContext.sendBroadcast(intent)
                                return
                            }
                            E0_2.b(appContext, intent, TH.b(BroadcastOptions.makeBasic()).toBundle())
                            return
                        }
                    }
                    // Reached when no activity resolves the deep link URI.
                    F0_2.i(logger)
                    logger.K.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                    return
                } catch (e: JSONException) {
                    F0_2.i(logger)
                    logger.H.b(e, "Failed to parse the Deferred Deep Link response. exception")
                    return
                }
            }
            // Reached when the body is null or has zero bytes.
            F0_2.i(logger)
            logger.O.a("Deferred Deep Link response empty.")
            return
        }
        F0_2.i(logger)
        logger.K.c(responseCode, exception, "Network Request for Deferred Deep Link failed. response, exception")
    }

    /**
     * target must be a t_2 whose D is an Application; a new E_2 is built on each call.
     */
    override fun b(): Any? {
        val application = (target as t_2).D as Application
        return E_2(application)
    }

    /**
     * When the task is complete, its exception is set on source, or a null result if there
     * is none; source's task is returned in every case.
     */
    override fun then(task: Task<Any?>): Any? {
        val isComplete = task.isComplete
        val source = target as TaskCompletionSource<Any?>
        val result = source.task
        if (isComplete) {
            if (task.exception != null) {
                val e = task.exception
                if (e != null) {
                    source.setException(e)
                }
            } else {
                source.setResult(null)
            }
        }
        return result
    }

    /**
     * Passes each element to the f_2 in target and returns the accumulator unchanged, so a fold
     * using this ends with its initial value.
     */
    override fun d(accumulator: Any?, element: Any?): Any? {
        (target as f_2).d(element as e_2?)
        return accumulator
    }

    /**
     * Writes a params object for the byte array in target. For example, 9999 bytes go in as Base64
     * under body, while 10000 bytes go in as an MD5 digest of the Base64 text. bodylength is
     * always written.
     */
    @Throws(IOException::class)
    override fun e(writer: JsonWriter) {
        h_2.b
        writer.name("params").beginObject()
        val bytes = target as ByteArray
        val length = bytes.size
        // DEFAULT wraps lines, so the logged text holds newlines.
        val encoded = Base64.encodeToString(bytes, Base64.DEFAULT)
        // Large bodies are logged only as a digest
        if (length < 10000) {
            writer.name("body").value(encoded)
        } else {
            val digest = u4.e_2.d(encoded, "MD5")
            // If no digest is produced, only bodylength is written.
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    /**
     * Replaces any earlier handler; i forwards events to whichever handler is stored last.
     */
    override fun f(handler: n6.a_2?) {
        target = handler
        // The message appears only when the tag is loggable at debug.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * The block runs on a safe collector, which is released even when the block throws or is
     * cancelled.
     */
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
    }

    /**
     * Does nothing until f has set a handler. A null params bundle makes the !! throw
     * NullPointerException, which the JSONException catch does not handle.
     */
    override fun i(name: String?, params: Bundle?) {
        val handler = target as n6.a_2?
        if (handler != null) {
            try {
                // Sends the text $A$: followed by the serialized event.
                handler.a("\$A\$:" + serializeEvent(name, params!!))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(name: String?, params: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
