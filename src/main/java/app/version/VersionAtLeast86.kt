/*
 * Reports whether a version string, parsed as a float, is at least 86.
 */
package app.version

class VersionAtLeast86: Function1<String, Boolean> {

    override fun invoke(version: String): Boolean {
        val currentVersion = version.toFloat()
        return currentVersion >= 86.0f
    }
}
