package app.descriptors

class LazyTypeComputation(
    val thisRef: fa.d_2,
    val typeTable: L9.f_2
    ): Function0<Any?> {

    /**
     * Reads thisRef's fields on each call, not at construction.
     */
    override fun invoke() : Any? {
        return Q8.t_2.t0(thisRef.N.a.e.i(thisRef.Y, typeTable))
    }
}
