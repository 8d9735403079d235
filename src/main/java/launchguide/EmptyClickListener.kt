package launchguide

import android.view.View

/** Takes clicks and does nothing, so that touches do not reach the views beneath. */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
