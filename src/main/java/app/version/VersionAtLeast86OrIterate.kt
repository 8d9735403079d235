/*
 * With nothings 0, tests whether a version string is at least 86; otherwise returns the given
 * sequence's iterator.
 */
package app.version

class VersionAtLeast86OrIterate(val nothings: Int): Function1<Any?, Any?> {

    override fun invoke(ref: Any?): Any? {
        when(nothings){
            0-> return (ref as String).toFloat() >= 86.0f
            else-> return (ref as Sequence<*>).iterator()
        }
    }
}
