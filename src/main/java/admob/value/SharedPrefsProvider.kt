/*
 * Opens the private preferences file behind AdmobAdValueCollect.prefs; AdmobAdValueCollect.context
 * must be set first.
 */
package admob.value

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsProvider : () -> SharedPreferences {
  override fun invoke() = AdmobAdValueCollect.context.getSharedPreferences("AdmobAdValueCollect", Context.MODE_PRIVATE)
}
