/*
 * Reports whether a version string, parsed as a float, is at least 90.
 */
package app.version

class VersionAtLeast90: Function1<String, Boolean> {

    override fun invoke(version: String): Boolean {
        val currentVersion = version.toFloat()
        return currentVersion >= 90.0f
    }
}
