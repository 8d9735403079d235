/*
 * Reads and writes typed values in the default SharedPreferences, keeping them in the shared cache
 * held by SettingsProvider.Holder.INSTANCE. Each save method commits to disk first and puts the
 * value in that cache only if the commit succeeds. Each get method returns a cached value when its
 * type matches, and otherwise reads from disk and caches what it read. All typed getters share one
 * cache keyed by preference name, so a key cached with another type falls through to a disk read.
 * The object also opens the system notification screens, adds to an AtomicLong with clamping, and
 * formats "%s" messages leniently.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import prefs.AppPreferences
import app.util2.SettingsProvider
import java.util.AbstractCollection
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger

object AppUtils {

    @JvmStatic
    fun saveStringPref(application: Application?, key: String?, value: String?) {
        // A null application or value returns without writing, but a null key is passed on to the
        // editor.
        if (application == null || value == null) return

        val prefs = SettingsProvider.Holder.INSTANCE
        val editor = PreferenceManager.getDefaultSharedPreferences(application).edit()
        editor.putString(key, value)
        // commit() writes synchronously and returns false on failure, so the cache is only given
        // values that were persisted.
        if (editor.commit()){
            prefs.put(value,key)

        }
    }
        @JvmStatic
        fun saveBooleanPref(activity: ContextWrapper?, key :String?, value:Boolean) {

            // Only the context is checked, because a Boolean value cannot be null here.
            if (activity == null) return
            val prefs = SettingsProvider.Holder.INSTANCE
            val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            editor.putBoolean(key, value)
            if (editor.commit()){
                prefs.put(value,key)

            }
        }
    @JvmStatic
    fun saveLongPref(activity: AppCompatActivity, key: String?, value: Long) {
        val prefs = SettingsProvider.Holder.INSTANCE
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        editor.putLong(key, value)
        if (editor.commit()){
            prefs.put(value,key)

        }
    }
        @JvmStatic
        fun findMatchingValue(param: Int): Int {
            for (i in arrayOf(1, 2, 3)) {
                if (i - 1 == param) {
                    return i
                }
            }
            return 1
        }


    @JvmStatic
        fun addClamped(
            atomicLong: AtomicLong,
            toAdd: Long
        ): Unit {
            // Compare-and-set loop that retries whenever another thread changed the value between
            // get() and compareAndSet().
            while (true) {
                val current = atomicLong.get()
                // Long.MAX_VALUE is sticky: once the counter reaches it, later calls leave it
                // unchanged.
                if (current == Long.MAX_VALUE) {
                    return
                }
                var next = current + toAdd
                // Detects overflow by sign wrap, e.g. current = Long.MAX_VALUE - 1 with toAdd = 5
                // wraps negative and is stored as Long.MAX_VALUE.
                if (next < 0) {
                    // we only clamp when a long would overflow
                    next = Long.MAX_VALUE
                }
                if (atomicLong.compareAndSet(current, next)) {
                    return
                }
            }
        }

        @JvmStatic
        fun addIfNotNull(
            collection: AbstractCollection<Any?>,
            element: Any?
        ): Unit {
            // Null elements are skipped, and the Boolean result of add is ignored.
            if (element != null) {
                collection.add(element)
            }
        }
    @JvmStatic
    fun formatMessage(
        message: String,
        vararg args: Any?
    ): String {
        // Every argument is turned into a string before any formatting, so an argument whose
        // toString() throws is replaced by a marker instead of failing the whole call.
        val processedArgs = args.map { arg ->
            when (arg) {
                null -> "null"
                else -> {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // The marker uses the identity form className@hexIdentityHash, which does
                        // not call the failing toString(); the exception is logged at WARNING
                        // before the marker is returned.
                        val className = arg.javaClass.name
                        val hexCode = Integer.toHexString(System.identityHashCode(arg))
                        val identityString = className + '@' + hexCode;
                        val tag = Logger.getLogger("com.google.common.base.Strings")
                        val level = Level.WARNING
                        val message = "Exception during lenientFormat for $identityString"
                        tag.log(level, message, e)
                        val errorClass = e.javaClass.name
                        "<" + identityString + " threw " + errorClass + ">"
                    }
                }
            }
        }

        // Initial capacity is the message length plus 16 characters per argument; this only sizes
        // the builder, which still grows if needed.
        val stringBuilder = StringBuilder(message.length + (args.size * 16))

        var i = 0
        var placeholderStart = 0
        var placeholderEnd: Int

        // Stops at the first missing "%s" or when the arguments run out, so extra placeholders
        // stay as literal text; "a %s b %s" with one argument x gives "a x b %s".
        while ((message.indexOf("%s", placeholderStart).also { placeholderEnd = it }) != -1 && i < processedArgs.size) {
            stringBuilder.append(message, placeholderStart, placeholderEnd)
            stringBuilder.append(processedArgs[i++])
            // Adding 2 skips the two characters of "%s".
            placeholderStart = placeholderEnd + 2
        }

        // Copies the text after the last placeholder that was filled.
        stringBuilder.append(message, placeholderStart, message.length)

        // if we run out, append the rest
        if (i < processedArgs.size) {
            // Leftover arguments are listed in brackets, so "a %s" with 1, 2, 3 gives "a 1 [2,
            // 3]".
            stringBuilder.append(" [")
            stringBuilder.append(processedArgs[i++])
            while (i < processedArgs.size) {
                stringBuilder.append(", ")
                stringBuilder.append(processedArgs[i++])
            }
            stringBuilder.append(']')
        }

        return stringBuilder.toString()
    }
    @JvmStatic
    fun getFloatPref(application: Application?, key: String?, defaultValue: Float): Float {
        var value = defaultValue
        val prefs = SettingsProvider.Holder.INSTANCE
        val cache = prefs.cache
        // A cached entry of a different type is ignored and the value is read from disk instead.
        if (cache.containsKey(key)) {
            try {
                val cached = cache.get(key)
                if (cached is Float) {
                    return cached
                }
            } catch (e: Exception) {
                Log.e("SpCache", "" + e)
            }
        }
        try {
            // A null application makes !! throw, the catch swallows it, and the default is
            // returned and cached.
            value = PreferenceManager.getDefaultSharedPreferences(application!!).getFloat(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The result is cached even when the disk read failed, so later calls return it without
        // reading disk.
        prefs.put(value, key)
        return value
    }

    @JvmStatic
    fun getLongPref(activity: AppCompatActivity?, key: String?): Long {
        val prefs = SettingsProvider.Holder.INSTANCE
        val cache = prefs.cache
        if (cache.containsKey(key)) {
            try {
                val cached = cache.get(key)
                if (cached is Long) {
                    return cached
                }
            } catch (e: Exception) {
                Log.e("SpCache", "" + e)
            }
        }
        // No default parameter is taken, so a missing key or a failed read yields 0.
        var value = 0L
        try {
            value = PreferenceManager.getDefaultSharedPreferences(activity!!).getLong(key, 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        prefs.put(value, key)
        return value
    }

    @JvmStatic
    fun getStringPref(application: Application?, key: String?, defaultValue: String?): String? {
        var value = defaultValue
        val prefs = SettingsProvider.Holder.INSTANCE
        val cache = prefs.cache
        if (cache.containsKey(key)) {
            try {
                val cached = cache.get(key)
                if (cached is String) {
                    return cached
                }
            } catch (e: Exception) {
                Log.e("SpCache", "" + e)
            }
        }
        try {
            // getString may return null for a missing key, and that null is what gets cached and
            // returned.
            value = PreferenceManager.getDefaultSharedPreferences(application!!).getString(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        prefs.put(value, key)
        return value
    }

    @JvmStatic
    fun getBooleanPref(wrapper: ContextWrapper?, key: String?, defaultValue: Boolean): Boolean {
        var value = defaultValue
        val prefs = SettingsProvider.Holder.INSTANCE
        val cache = prefs.cache
        if (cache.containsKey(key)) {
            try {
                val cached = cache.get(key)
                if (cached is Boolean) {
                    return cached
                }
            } catch (e: Exception) {
                Log.e("SpCache", "" + e)
            }
        }
        try {
            // As in the other getters, a failed read leaves defaultValue, and that value is then
            // cached.
            value = PreferenceManager.getDefaultSharedPreferences(wrapper!!).getBoolean(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        prefs.put(value, key)
        return value
    }

    @JvmStatic
    fun setNotificationEnabled(enabled: Boolean) {
        // Writes through AppPreferences rather than the default preferences, does not touch the
        // cache, and ignores the commit result.
        val editor = AppPreferences.getPreferences().edit()
        editor.putBoolean("key_enable_notification_main_bar", enabled)
        editor.commit()
    }

    @JvmStatic
    fun openNotificationSettings(context: Context) {
        context.applicationInfo.uid.toString()
        val intent = Intent()
        // Both branches use the same action; Android O and later read the standard package extra,
        // and older versions read "app_package" and "app_uid".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openChannelSettings(activity: Activity, channel: Int) {
        // Below Android O no intent is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent()
            intent.action = "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            // The channel ID is the package name followed by the channel number, e.g. package a.b
            // with channel 3 gives "a.b3".
            intent.putExtra("android.provider.extra.CHANNEL_ID", activity.packageName + channel)
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun saveFloatPref(application: Application?, key: String?, value: Float) {
        // A null application returns without writing; the cache is updated only after a successful
        // commit.
        if (application == null) return
        val prefs = SettingsProvider.Holder.INSTANCE
        val editor = PreferenceManager.getDefaultSharedPreferences(application).edit()
        editor.putFloat(key, value)
        if (editor.commit()) {
            prefs.put(value, key)
        }
    }

    @JvmStatic
    fun saveIntPref(application: Application?, key: String?, value: Int) {
        // Same pattern as saveFloatPref: the value reaches the cache only if commit() returns
        // true.
        if (application == null) return
        val prefs = SettingsProvider.Holder.INSTANCE
        val editor = PreferenceManager.getDefaultSharedPreferences(application).edit()
        editor.putInt(key, value)
        if (editor.commit()) {
            prefs.put(value, key)
        }
    }
    }
