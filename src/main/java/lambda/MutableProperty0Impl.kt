package lambda

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/**
 * Mutable counterpart of KProperty0Impl. Writes go through a setter object that is built the first
 * time it is read.
 */
class MutableProperty0Impl<V> : KProperty0Impl<V>, KMutableProperty0<V> {

    constructor(container : KDeclarationContainerImpl, name : String, signature : String, boundReceiver : Any?) :
            super(container, name, signature, boundReceiver)

    constructor(container : KDeclarationContainerImpl, descriptor: PropertyDescriptor) :
            super(container, descriptor)


    /**
     * PUBLICATION mode lets racing threads each build a setter, but only the first published
     * instance is kept and returned afterwards.
     */
    private val lazySetter = lazy(LazyThreadSafetyMode.PUBLICATION){
        MutableProperty0Setter<V>(this)
    }
    override val setter: KMutableProperty0.Setter<V>
        get() = lazySetter.value as MutableProperty0Setter<V>

    /**
     * Passes the value to the setter's call as its only argument.
     */
    override fun set(value: V) {
        setter.call(value)
    }

    class MutableProperty0Setter<R>(override val property: MutableProperty0Impl<R>) :
        KPropertyImpl.Setter<R>(), KMutableProperty0.Setter<R> {

        override fun invoke(value: R) {
            property.setter.call(value)
        }
    }
}
