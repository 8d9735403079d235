/*
 * Reports whether a version string, parsed as a float, is at least 10.
 */
package app.version

class VersionAtLeast10: Function1<String, Boolean> {

    override fun invoke(version: String): Boolean {
        val currentVersion = version.toFloat()
        return currentVersion >= 10.0f
    }
}
