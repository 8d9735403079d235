/*
 * A no-argument lambda that wraps factory in a new MutableProperty2Setter on each call.
 */
package lambda

import kotlin.jvm.internal.Lambda

class ProviderLambda(@JvmField val factory: MutableProperty2Impl<Any?, Any?, Any?>) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return MutableProperty2Impl.MutableProperty2Setter<Any?, Any?, Any?>(factory)
    }
}
