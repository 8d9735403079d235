package promotion

import app.main.GiftItem

/** Told when the promoted apps of the gift button are loaded; returns whether it took them. */
interface AppInfoListener {
    fun onAppInfoLoaded(list: ArrayList<GiftItem>?): Boolean
}
