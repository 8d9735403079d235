package app.descriptors

import da.H_2

class SimpleTypeFunction(val thisRef: H_2): Function1<L9.p_2, Any?> {

    override fun invoke(type: L9.p_2): Any? {
        // Always passes true as the second argument to c.
        return thisRef.c(type, true)
    }

}
