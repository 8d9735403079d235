package app.descriptors

open class LazyAnnotations(
    storageManager: ga.l_2,
    compute: () -> List<s9.b_2>
) : s9.f_2 {

    /**
     * Both isEmpty and iterator go through this delegate rather than calling compute.
     */
    private val annotations by storageManager.c(compute)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    final override fun iterator(): Iterator<s9.b_2> = annotations.iterator()
}
