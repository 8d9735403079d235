/*
 * One adapter implements several callback interfaces and forwards each one to `target`, cast to
 * the type that callback needs: a fragment, header holder, activity, edit text, task or guide
 * view. An instance works only for the interfaces whose cast matches its target. Any other call
 * throws `ClassCastException`.
 */
package app.main

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.weather.holder.HeaderHolder
import app.weather.ready.ReadyPrompt
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment
import com.fenvaro.weather.ui.ActivityWeatherMain
import com.fenvaro.weather.ui.activity.ActivityAlwaysReady
import com.weather.lib_common_api.ui.guide.GuideLocationView
import e4.o_2
import i6.d_2
import i6.v_2
import net.fenvaro.android.xmlparser.widget.dialog.ExitDialogListener

class WeatherCallbacks(val target: Any) : ExitDialogListener, ActivitySwitchDatasourceDetailBase.RefreshCallback,
    InputConnectionCompat.OnCommitContentListener, d_2, ReadyPrompt.ReadyListener, OnApplyWindowInsetsListener, g4.b_2.a_2 {

    /**
     * A refresh is handled by simulating a click on `owLayout`.
     */
    override fun onRefresh() {
        (target as HourlyDetailFragment).binding.owLayout.callOnClick()
    }

    override fun onReady() {
        ActivityAlwaysReady.actionStart((target as HeaderHolder).itemView.context)
    }

    override fun finishActivity() {
        (target as ActivityWeatherMain).finish()
    }

    /**
     * Returns `target` unchanged and ignores the argument.
     */
    override fun d(v: v_2?): Any {
        return target
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?
    ): Boolean {
        var opts = opts
        // Read permission is requested only on API 25+ and only when the IME set the grant flag.
        // If the request fails, the method returns false and no content is inserted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e
                )
                return false
            }
            // The unwrapped object goes into a copy of `opts`, or a new bundle, so the caller's
            // bundle is left unmodified.
            val linkUri: Parcelable? = inputContentInfo.unwrap() as Parcelable?
            if (opts == null) {
                opts = Bundle()
            } else {
                opts = Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri)
        }
        // Builds a one-item clip of the content URI with the IME's description, passed on as
        // input-method content.
        val clip = ClipData(
            inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)
        )
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(opts)
        // `performReceiveContent` returns the part it did not handle. A null result means the edit
        // text took all of it, so only that returns true.
        return ViewCompat.performReceiveContent(target as AppCompatEditText, builder.build()) == null
    }

    /**
     * Handles each item returned by `task.b.J()` with mode 1, then always returns null.
     */
    override fun execute(): Any? {
        val task = target as o_2
        for (item in task.b.J()) {
            task.c.a(item, 1)
        }
        return null
    }

    /**
     * Pads the root by the system bars' top and bottom insets only and leaves left and right at 0.
     * It returns the insets unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = (target as GuideLocationView).binding
        val values = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        binding.root.setPadding(0, values.top, 0, values.bottom)
        return windowInsets
    }


}
