/*
 * Packs many unrelated callbacks into one holder class. Each constructor sets tag and two untyped
 * slots, first and mListPressedTime, and each method casts those slots back to the types its own
 * constructor stored, so a method used on a holder from a different constructor fails with
 * ClassCastException. M and l branch on tag: 3 is the rp/Fh case, and any other value is the SE/CK
 * case. attach checks a package's signing certificates. handleRegistrationFailure and
 * persistUriSources share a TriggerRegistrar and a trigger URI. createExtractor builds an instance
 * through a lazily looked-up constructor, f forwards a context to an adapter, and collect feeds an
 * upstream flow into an aborting collector.
 */
package app.dispatch

import api.connection.ThrowingTask

import app.crypto.CompletedPoint
import app.flow.AbortingCollector
import app.flow.Collector
import app.flow.Source
import app.flowcontrol.AbortException
import app.futures.FutureAdapter
import app.measurement.AppLogger
import app.measurement.AppMeasurementContext
import app.measurement.DelayedRetry
import app.measurement.TriggerRegistrar
import app.measurement.WeatherSourceRegistry
import app.transform.TransformChain
import app.verification.PackageVerifier
import app.work.RewardConfig
import app.wrapping.WrappedObject

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.google.android.gms.internal.ads.B1_2
import com.google.android.gms.internal.ads.CK
import com.google.android.gms.internal.ads.Fh
import com.google.android.gms.internal.ads.LW
import com.google.android.gms.internal.ads.MW
import com.google.android.gms.internal.ads.SD
import com.google.android.gms.internal.ads.SE
import com.google.android.gms.internal.ads.SK
import com.google.android.gms.internal.ads.Sw
import com.google.android.gms.internal.ads.TE
import com.google.android.gms.internal.ads.Tw
import com.google.android.gms.internal.ads.WX
import com.google.android.gms.internal.ads.av
import com.google.android.gms.internal.ads.bL
import com.google.android.gms.internal.ads.dL
import com.google.android.gms.internal.ads.fQ
import com.google.android.gms.internal.ads.fx
import com.google.android.gms.internal.ads.iF
import com.google.android.gms.internal.ads.jz
import com.google.android.gms.internal.ads.qT
import com.google.android.gms.internal.ads.rF
import com.google.android.gms.internal.ads.rp
import com.google.android.gms.internal.ads.w1_2
import com.google.android.gms.measurement.internal.zzoh

import java.io.ByteArrayInputStream
import java.lang.reflect.Constructor
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Which of the four interfaces' methods can run depends on the constructor that filled the slots.
 */
class TaskHolder : WX, Tw, FutureAdapter.Resolver, Source {

    companion object {
        // Multiplies the point's coordinate arrays into this holder's coordinates.
        @JvmStatic
        fun mixMatrices(f: TaskHolder, s: CompletedPoint) {
            // f.first must be a bL, which the no-argument constructor supplies; the fourth call
            // targets the LongArray(10) that constructor puts in mListPressedTime.
            val fM = f.first as bL
            val sM = s.xyz as bL
            fx.l(fM.C as LongArray, sM.C as LongArray, s.t as LongArray)
            fx.l(fM.D as LongArray, sM.D as LongArray, sM.E as LongArray)
            fx.l(fM.E as LongArray, sM.E as LongArray, s.t as LongArray)
            fx.l(f.mListPressedTime as LongArray, sM.C as LongArray, sM.D as LongArray)
        }
    }

    /**
     * Selects the branch in M and l. The constructors set 0, 1, 2, 3, 4, 5, 7 and 8, and the
     * three-argument constructor accepts any value.
     */
    @JvmField
    var tag: Int
    /**
     * Depending on the constructor, first holds a dialog, a w1_2, a String, a CK, an SD, a trigger
     * URI, an IntArray, a bL or whatever the three-argument constructor was given.
     */
    @JvmField
    val first: Any?
    @JvmField
    val mListPressedTime: Any?

    constructor(y: ThrowingTask, dialog: AlertDialog?) {
        tag = 1
        mListPressedTime = y
        first = dialog
    }

    private fun ignoreFailure(e: Throwable) {}

    /**
     * Failure path of the queue case. Tag 3 ignores the failure. Otherwise, under the SE's lock,
     * the failed CK goes to se.h.c, and then CKs from se.h.a() are handed to se.a. Locking on se
     * keeps this step in order with l, which works on the same se.h under the same lock.
     */
    override fun M(e: Throwable?) {
        when (tag) {
            3 -> return
            else -> {
                val se = mListPressedTime as SE
                synchronized(se) {
                    val queue: TE = se.h
                    val ck = first as CK
                    queue.c(ck)
                    var next: CK? = se.h.a()
                    // Example: if se.h.a() yields x, then y, then null, a CK with v0 set sends
                    // both x and y to se.a, while one without v0 sends only x.
                    if (ck.v0) {
                        while (next != null) {
                            se.a(next)
                            next = se.h.a()
                        }
                    } else if (next != null) {
                        se.a(next)
                    }
                }
            }
        }
    }

    /**
     * Below API 31, and whenever the package lookup or certificate parsing fails, t is resolved
     * with an empty string. Otherwise qT(t) is passed to PackageVerifier.verifyCertificates and t
     * is not set here. The return value is "" on every path.
     */
    override fun attach(t: FutureAdapter.Completer): Any {
        val context = first as Context
        val q1 = mListPressedTime as fQ
        if (Build.VERSION.SDK_INT < 31) {
            t.set("")
        } else {
            try {
                val packageName = context.packageName
                val certificateFactory = CertificateFactory.getInstance("X.509")
                // There are two candidates, q1.b0() first and then the built-in hex string. The
                // loop below keeps the earliest entry that TextUtils.isEmpty reports as non-empty,
                // so a non-empty b0() takes precedence over the built-in value.
                val md5Chain = arrayOf(
                    q1.b0(),
                    "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"
                )
                // The first non-empty entry is used.
                var cert: String? = ""
                // The bound of 2 matches the array size, and break stops at the first match.
                for (current in 0 until 2) {
                    val temp = md5Chain[current]
                    if (TextUtils.isEmpty(temp) == false) {
                        cert = temp
                        break
                    }
                }
                // hexDecoder turns the chosen text into bytes, which generateCertificate parses as
                // one X.509 certificate. A parse failure is thrown as CertificateException and
                // resolves t in the catch below.
                val hexDecoder: LW = MW.c
                val decoded = hexDecoder.h().e(cert)
                val certs = ArrayList<Certificate>()
                certs.add(
                    certificateFactory.generateCertificate(
                        ByteArrayInputStream(
                            decoded
                        )
                    )
                )
                // A Build.TYPE other than "user", such as "userdebug" or "eng", adds a second
                // certificate, picked from q1.c0() or the built-in string by the same
                // first-non-empty rule.
                if (Build.TYPE.equals("user") == false) {
                    /* Platform Certificate added only in Non Production builds. */
                    val platformSHA256Chain = arrayOf(
                        q1.c0(),
                        "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"
                    )
                    var platformCert: String? = ""
                    for (current in 0 until 2) {
                        val temp = platformSHA256Chain[current]
                        if (TextUtils.isEmpty(temp) == false) {
                            platformCert = temp
                            break
                        }
                    }
                    val platformDecoded = hexDecoder.h().e(platformCert)
                    certs.add(
                        certificateFactory.generateCertificate(
                            ByteArrayInputStream(
                                platformDecoded
                            )
                        )
                    )
                }
                val packageManager = context.packageManager
                val assistVerificationCallback =
                    qT(t)
                // The package's certificates are checked against the whole certs list, which holds
                // one entry on "user" builds and two otherwise.
                PackageVerifier.verifyCertificates(
                    packageManager,
                    packageName,
                    certs,
                    assistVerificationCallback
                )
                // This success return leaves t to the qT wrapper, so the t.set calls in the
                // catches are the only ones on API 31 and above.
                return ""
            } catch (ignored: PackageManager.NameNotFoundException) {
                // Each caught failure resolves t with the empty string, just like the old-API
                // path, so the caller's future still completes. Any other exception propagates.
                t.set("")
            } catch (ignored: CertificateException) {
                t.set("")
            } catch (ignored: NoClassDefFoundError) {
                t.set("")
            }
        }
        return ""
    }

    override fun b(): CK? {
        // Only the (rF, SD, CK) constructor stores a CK in this slot; the tag-4 constructor keeps
        // its CK in first instead.
        return mListPressedTime as CK?
    }

    /**
     * Classifies a failed trigger registration and acts on the result. It asserts it is on the
     * worker thread and clears registrationPending before doing anything else.
     */
    fun handleRegistrationFailure(th: Throwable) {
        val v1 = mListPressedTime as TriggerRegistrar
        v1.assertWorkerThread()
        v1.registrationPending = false
        val appMeasurementContext = v1.owner as AppMeasurementContext
        // 1: retry later, 2: retry with backoff, 3: drop the URI
        var i = 2
        // Without the CLASSIFY_TRIGGER_ERRORS flag, every failure keeps i = 2 and goes to backoff.
        // With the flag on, a null message also stays at 2.
        if (appMeasurementContext.config.isEnabled(null, WeatherSourceRegistry.CLASSIFY_TRIGGER_ERRORS)) {
            val message: String? = th.message
            v1.backgroundRestricted = false
            if (message != null) {
                // An IllegalStateException, a message containing "garbage collected", or a class
                // named ServiceUnavailableException counts as retriable, and a "Background"
                // message also sets backgroundRestricted. A SecurityException whose message does
                // not end in READ_DEVICE_CONFIG is dropped. Anything else keeps backoff.
                if (th !is IllegalStateException && !message.contains("garbage collected")
                    && th.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (th is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        i = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        v1.backgroundRestricted = true
                    }
                    i = 1
                }
            }
        }
        // Example: a SecurityException with the message "denied" sets i = 3, the decrement makes
        // it 2, and the first branch below drops the URI.
        i--
        val triggerUri = first as zzoh
        val logger = appMeasurementContext.logger
        if (i != 0) {
            if (i != 1) {
                // Drop path: the URI's source and timestamp are persisted, the delay resets to 1,
                // and registration moves on to the next trigger.
                AppMeasurementContext.checkLogger(logger)
                val appId = AppLogger.safeArg(appMeasurementContext.idProvider().appId())
                logger.errors.logWithTwoArgs(appId, th, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                persistUriSources()
                v1.retryDelaySeconds = 1
                v1.registerNextTrigger()
                return
            }
            // Backoff path: the URI is re-queued first, so it stays pending whichever branch
            // follows.
            v1.pendingTriggers().add(triggerUri)
            // Once the delay exceeds MAX_TRIGGER_RETRY_DELAY, it resets to 1 and no retry is
            // scheduled. Example with a limit of 8: retries are scheduled at 1, 2, 4 and 8
            // seconds, then the delay becomes 16, which exceeds the limit and resets.
            if (v1.retryDelaySeconds > (WeatherSourceRegistry.MAX_TRIGGER_RETRY_DELAY.get(null) as Int)) {
                v1.retryDelaySeconds = 1
                AppMeasurementContext.checkLogger(logger)
                val appId = AppLogger.safeArg(appMeasurementContext.idProvider().appId())
                val error = AppLogger.safeArg(th.toString())
                logger.warnings.logWithTwoArgs(
                    appId,
                    error,
                    "registerTriggerAsync failed. May try later. App ID, throwable"
                )
                return
            }
            AppMeasurementContext.checkLogger(logger)
            val appId = AppLogger.safeArg(appMeasurementContext.idProvider().appId())
            val delay = AppLogger.safeArg(v1.retryDelaySeconds.toString())
            val error = AppLogger.safeArg(th.toString())
            logger.warnings.logWithThreeArgs(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                appId,
                delay,
                error
            )
            // The DelayedRetry is created once and reused. Each scheduled retry converts the delay
            // to milliseconds and then doubles retryDelaySeconds, so consecutive failures wait 1,
            // 2, 4 seconds and so on.
            val delaySeconds = v1.retryDelaySeconds
            if (v1.retryTask == null) {
                v1.retryTask = DelayedRetry(v1, appMeasurementContext)
            }
            v1.retryTask!!.schedule(delaySeconds * 1000L)
            val current = v1.retryDelaySeconds
            v1.retryDelaySeconds = current + current
            return
        }
        // Retriable path: it logs, resets the delay to 1 and re-queues the URI, without scheduling
        // a retry.
        AppMeasurementContext.checkLogger(logger)
        val appId = AppLogger.safeArg(appMeasurementContext.idProvider().appId())
        val error = AppLogger.safeArg(th.toString())
        logger.warnings.logWithTwoArgs(
            appId,
            error,
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
        )
        v1.retryDelaySeconds = 1
        v1.pendingTriggers().add(triggerUri)
    }

    /**
     * Returns null once the extension class is known to be missing. Any other lookup failure
     * becomes a RuntimeException, and a failure while creating the instance becomes an
     * IllegalStateException.
     */
    fun createExtractor(vararg objects: Any?): B1_2? {
        val extensionMissing = mListPressedTime as AtomicBoolean

        // The check and the lookup happen together under the flag's lock. A ClassNotFoundException
        // sets the flag, so later calls return null without calling a_6() again. The constructor
        // itself is not cached, so every call made while the flag is false calls a_6() again.
        val constructor: Constructor<*>? = synchronized(extensionMissing) {
            if (extensionMissing.get()) null
            else {
                try {
                    (first as w1_2).a_6()
                } catch (e: ClassNotFoundException) {
                    (mListPressedTime as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }

        if (constructor == null) {
            return null
        }

        return try {
            // objects must match the constructor's parameters; a mismatch is reported as
            // IllegalStateException.
            constructor.newInstance(*objects) as B1_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Adds the trigger URI's E-to-D entry to the uriSources map read from prefs, then writes the
     * whole map back as a Bundle of two parallel arrays.
     */
    fun persistUriSources() {
        val appMeasurementContext = (mListPressedTime as TriggerRegistrar).owner as AppMeasurementContext
        val prefs = appMeasurementContext.prefs
        AppMeasurementContext.checkPrefs(prefs)
        val sparseArray = prefs.uriSources()
        val triggerUri = first as zzoh
        sparseArray.put(triggerUri.E, triggerUri.D)
        val uriPrefs = appMeasurementContext.prefs
        AppMeasurementContext.checkPrefs(uriPrefs)

        // keyAt(i) and valueAt(i) share index i, so uriSources[i] and uriTimestamps[i] stay
        // paired, and each value must be a Long or the cast throws. Example: keys 3 and 7 with
        // values 100 and 250 give [3, 7] and [100, 250].
        val iArr = IntArray(sparseArray.size())
        val jArr = LongArray(sparseArray.size())
        for (i in 0 until sparseArray.size()) {
            iArr[i] = sparseArray.keyAt(i)
            jArr[i] = sparseArray.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", iArr)
        bundle.putLongArray("uriTimestamps", jArr)
        uriPrefs.uriSourcesStore.put(bundle)
    }

    @Throws(Sw::class)
    override fun f(
        q1: Boolean,
        context: Context?,
        av: av?
    ) {
        // Sets q1 on the adapter, then passes the context, wrapped in WrappedObject, to
        // adapter.a.V3. Any throwable from V3 is wrapped in SK, and an SK from either call is
        // rethrown as Sw carrying the SK's cause.
        try {
            val adapter = (first as SD).b as dL

            adapter.b(q1)
            try {
                adapter.a.V3(WrappedObject(context))
                return
            } catch (e: Throwable) {
                throw SK(e)
            }
        } catch (sk: SK) {
            throw Sw(sk.cause)
        }
    }

    /**
     * Feeds the stored RewardConfig into an AbortingCollector built from the stored condition and
     * the caller's collector. An AbortException owned by a different collector keeps propagating
     * to that collector's own collect.
     */
    override suspend fun collect(collector: Collector) {
        val upstream = first as RewardConfig
        val abortingCollector = AbortingCollector(mListPressedTime as TransformChain.Stage.Condition, collector)
        try {
            upstream.collect(abortingCollector)
        } catch (e: AbortException) {
            // Only an abort raised by this collector ends the collection quietly.
            if (e.owner !== abortingCollector) {
                throw e
            }
        }
    }

    /**
     * Success counterpart of M. Tag 3 passes the stored String and Fh to rp.M0. Otherwise, under
     * the SE's lock, the result and the stored CK go to se.h.b, and at most one next CK from
     * se.h.a() is passed to se.a.
     */
    override fun l(o1: Any?) {
        when (tag) {
            3 -> (o1 as rp).M0(first as String?, mListPressedTime as Fh?)
            else -> {
                val se = mListPressedTime as SE
                val result = o1 as iF
                synchronized(se) {
                    se.h.b(result, first as CK?)
                    val next = se.h.a()
                    if (next != null) {
                        se.a(next)
                    }
                }
            }
        }
    }

    /**
     * Stores tag and both slots as given, without checking that they fit the methods later called
     * on the holder.
     */
    constructor(first: Any?, tag: Int, second: Any?) {
        this.tag = tag
        this.first = first
        mListPressedTime = second
    }

    /**
     * Tag 7 with a fresh bL in first and a LongArray(10) in mListPressedTime, the shapes
     * mixMatrices expects for its target.
     */
    constructor() : this(
        bL(),
        7,
        LongArray(10)
    )

    constructor(first: w1_2?) {
        // Tag 2 for createExtractor. The flag starts false, so the first call tries the
        // constructor lookup.
        tag = 2
        this.first = first
        mListPressedTime = AtomicBoolean(false)
    }

    constructor(owner: jz, s: String?, fh: Fh?) {
        // Tag 3 keeps s and fh for l's rp.M0 call; M returns at once for this tag.
        tag = 3
        first = s
        mListPressedTime = fh
    }

    constructor(se: SE, ck: CK?) {
        // Tag 4 feeds M and l: the SE is the object they lock and whose h field they use, and the
        // CK is the item passed to se.h.
        tag = 4
        first = ck
        mListPressedTime = se
    }

    constructor(owner: rF, sd: SD?, ck: CK?) {
        // Tag 5 keeps the SD for f and the CK for b().
        tag = 5
        first = sd
        mListPressedTime = ck
    }

    constructor(v1: TriggerRegistrar, triggerUri: zzoh?) {
        // Tag 8 pairs the registrar with the trigger URI that handleRegistrationFailure and
        // persistUriSources read.
        tag = 8
        first = triggerUri
        mListPressedTime = v1
    }

    /**
     * Builds the tag-7 holder first, then runs mixMatrices with this holder as the target.
     */
    constructor(s: CompletedPoint) : this() {
        mixMatrices(this, s)
    }

    /**
     * Tag 0 copies two parallel lists into an IntArray and a FloatArray sized to list. list1 must
     * be at least as long as list, with Int and Float elements respectively, or the loop throws.
     */
    constructor(list: ArrayList<*>, list1: ArrayList<*>) {
        tag = 0
        val size = list.size
        first = IntArray(size)
        mListPressedTime = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = list[i] as Int
            (mListPressedTime as FloatArray)[i] = list1[i] as Float
        }
    }

    constructor(i: Int, i1: Int) {
        tag = 0
        first = intArrayOf(i, i1)
        mListPressedTime = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three values paired with evenly spaced 0.0f, 0.5f and 1.0f; the two-value constructor above
     * pairs its values with 0.0f and 1.0f.
     */
    constructor(i: Int, i1: Int, i2: Int) {
        tag = 0
        first = intArrayOf(i, i1, i2)
        mListPressedTime = floatArrayOf(0.0f, 0.5f, 1.0f)
    }
}
