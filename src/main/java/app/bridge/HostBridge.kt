/*
 * Routes several unrelated callbacks through one class: each interface method casts the shared
 * target to the type it needs and acts on it. The DI component factory builds a
 * BackgroundController from container lookups, the SQLite factory makes a framework open helper,
 * and the remaining methods forward refresh, scroll and bitmap events to views. So one instance
 * works only for the callback whose expected target type it was built with.
 */
package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment
import components.ComponentContainer
import components.InstanceFactory
import components.Qualified
import core.AppInstance
import imageload.BitmapLoader
import imageload.ImageLoadTask
import publishers.InfoPublisher
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

class HostBridge : InstanceFactory, ImageLoadTask.Callback, SupportSQLiteOpenHelper.Factory, BitmapLoader.Listener, NestedScrollView.OnScrollChangeListener, ActivitySwitchDatasourceDetailBase.RefreshCallback {

    /**
     * The one object all callbacks act on. Its expected type differs per method:
     * Qualified<Executor>, HourlyDetailFragment, Context, ActivityAlwaysReadyBase, WeakReference
     * to an ImageView or AppCompatImageView. A mismatch shows up as a ClassCastException only when
     * that callback fires.
     */
    val target: Any

    constructor(target: Any) {
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun createComponent(v: ComponentContainer): Any {
        // Five container lookups supply the controller, in constructor order: the Context, the app
        // key, every BackgroundConsumer in the set, a provider of InfoPublisher, and the Executor
        // picked by the qualifier held in target.
        return BackgroundController(
            v.get(Context::class.java),
            v.get(AppInstance::class.java).key(),
            v.setOf(Qualified.of(BackgroundConsumer::class.java)),
            v.getProvider(InfoPublisher::class.java),
            v.getQualified(target as Qualified<Executor>)
        )
    }

    /**
     * Refresh is done by simulating a click on owLayout, so it runs whatever click listener that
     * view already has.
     */
    override fun onRefresh() {
        (target as HourlyDetailFragment).binding.owLayout.callOnClick()
    }

    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = config.callback
        val name = config.name
        // The no-backup configuration needs a file name, so a null or empty name fails here before
        // the framework factory is reached.
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The framework helper, kept in the no-backup directory and allowed to drop data it
        // cannot recover.
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
                .noBackupDirectory(true).allowDataLossOnRecovery(true).build()
        )
    }

    /**
     * The target must be an ActivityAlwaysReadyBase. Its seek bars show their bubble over the
     * scrolled content, so the bubble is moved along with each scroll.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The scroll view itself is ignored; only the target activity's binding is used.
        val binding = (target as ActivityAlwaysReadyBase<*>).viewBinding as ActivityAlwaysReadyBaseBinding
        binding.seekBarCoat.correctOffsetWhenContainerOnScrolling()
        binding.seekBarSunscreen.correctOffsetWhenContainerOnScrolling()
        binding.seekBarUmbrella.correctOffsetWhenContainerOnScrolling()
    }

    override fun setBitmapOnTarget(bitmap: Bitmap?) {
        // Nothing is set when the load produced no bitmap or when the ImageView has already been
        // collected.
        if (bitmap != null && (target as WeakReference<*>).get() != null) {
            (target.get() as ImageView).setImageBitmap(bitmap)
        }
    }

    override fun showBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves the current image in place.
        if (bitmap != null) {
            (target as AppCompatImageView).setImageBitmap(bitmap)
        }
    }
}
