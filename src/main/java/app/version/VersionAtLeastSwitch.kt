/*
 * Tests a version parsed as a float against 25 when nothings is 0, and against 21 for any other
 * value.
 */
package app.version

class VersionAtLeastSwitch(val nothings: Int): Function1<String, Boolean> {

    override fun invoke(version: String): Boolean {
        val currentVersion = version.toFloat()
        when(nothings){
            0-> return currentVersion >= 25.0f
            else -> return currentVersion >= 21.0f
        }
    }
}
