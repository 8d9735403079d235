/*
 * Counts app opens in shared preferences under "AppOpenTime" and reports accumulated revenue once,
 * when the count reaches exactly three.
 */
package admob.value

class AppOpenCountLambda() {
    suspend operator fun invoke() {
        val adapter = AdmobAdValueCollect
        val newCount = adapter.prefs.getInt("AppOpenTime", 0) + 1
        adapter.prefs.edit().putInt("AppOpenTime", newCount).apply()
        if (newCount == 3) {
            adapter.reportAccumulatedRevenue(newCount)
        }
    }
}
