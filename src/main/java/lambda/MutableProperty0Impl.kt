/*
 * Reflection support for a mutable property read without arguments. Both constructors only forward
 * their inputs to DescriptorKProperty0, and the descriptor form adds
 * KCallableOverriddenStorage.EMPTY. The class adds set and a setter on top.
 */
package lambda

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KCallableOverriddenStorage
import kotlin.reflect.jvm.internal.DescriptorKProperty0
import kotlin.reflect.jvm.internal.DescriptorKProperty
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/**
 * Mutable counterpart of DescriptorKProperty0. Writes go through a setter object that is built the first
 * time it is read.
 */
class MutableProperty0Impl<V> : DescriptorKProperty0<V>, KMutableProperty0<V> {

    constructor(container : KDeclarationContainerImpl, name : String, signature : String, boundReceiver : Any?) :
            super(container, name, signature, boundReceiver)

    constructor(container : KDeclarationContainerImpl, descriptor: PropertyDescriptor) :
            super(container, descriptor, KCallableOverriddenStorage.EMPTY)


    /**
     * In PUBLICATION mode, threads racing on first access may each run this initializer, but all
     * of them get the first value stored.
     */
    private val lazySetter = lazy(LazyThreadSafetyMode.PUBLICATION){
        MutableProperty0Setter<V>(this)
    }
    override val setter: KMutableProperty0.Setter<V>
        get() = lazySetter.value as MutableProperty0Setter<V>

    /**
     * Writing sends the single value to setter.call, the same route a reflective call on the
     * setter takes.
     */
    override fun set(value: V) {
        setter.call(value)
    }

    /**
     * Setter tied to its owning property, which it exposes through the overridden property field.
     */
    class MutableProperty0Setter<R>(override val property: MutableProperty0Impl<R>) :
        DescriptorKProperty.Setter<R>(), KMutableProperty0.Setter<R> {

        override fun invoke(value: R) {
            property.setter.call(value)
        }
    }
}
