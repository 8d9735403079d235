package promotion

import android.view.MenuItem
import com.fenvaro.weather.ui.ActivityWeatherMain
import com.google.android.material.navigation.NavigationBarView
import net.fenvaro.android.xmlparser.widget.dialog.ExitDialogListener

/** The main screen's tab bar and exit dialog: a tab shows its page, leaving finishes the screen. */
class MainCallback(val activity: ActivityWeatherMain) : NavigationBarView.OnItemSelectedListener, ExitDialogListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.switchFragment(item.itemId)
        return true
    }

    override fun finishActivity() {
        activity.finish()
    }
}
