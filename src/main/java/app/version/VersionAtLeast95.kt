/*
 * Reports whether a version string, parsed as a float, is at least 95.
 */
package app.version

class VersionAtLeast95: Function1<String, Boolean> {

    override fun invoke(version: String): Boolean {
        val current = version.toFloat()
        return current >= 95.0f
    }
}
