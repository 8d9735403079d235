package app.descriptors

class ValuePropertyTypeFunction(val thisRef: fa.d_2): Function1<Q9.f_2, Any?> {

    /**
     * Delegates to M0 on each call; nothing is cached here.
     */
    override fun invoke(name: Q9.f_2): Any? {
        return thisRef.M0(name)
    }

}
