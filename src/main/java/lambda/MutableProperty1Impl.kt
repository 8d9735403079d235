/*
 * Reflection support for a mutable property with one receiver. Both constructors forward to
 * DescriptorKProperty1, and writes go from set to setter.call, while the setter's invoke goes back
 * to the property's set.
 */
package lambda

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KCallableOverriddenStorage
import kotlin.reflect.jvm.internal.DescriptorKProperty1
import kotlin.reflect.jvm.internal.DescriptorKProperty
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/**
 * Mutable counterpart of DescriptorKProperty1. set takes the receiver first, then the value.
 */
class MutableProperty1Impl<T, V> : DescriptorKProperty1<T, V>, KMutableProperty1<T, V> {

    constructor(container: KDeclarationContainerImpl,
                name: String,
                signature: String,
                boundReceiver: Any?) : super(container, name, signature, boundReceiver)

    /**
     * In PUBLICATION mode, concurrent first reads may run the initializer more than once, but
     * every read shares the first setter stored.
     */
    private val lazySetter = lazy(LazyThreadSafetyMode.PUBLICATION) { MutableProperty1Setter<T, V>(this) }

    override fun set(receiver: T, value: V) {
        setter.call(receiver, value)
    }

    override val setter: KMutableProperty1.Setter<T, V>
        get() = lazySetter.value as MutableProperty1Setter<T, V>

    /**
     * Descriptor-based construction, which passes KCallableOverriddenStorage.EMPTY as the
     * overridden storage.
     */
    constructor(container: KDeclarationContainerImpl,
                descriptor: PropertyDescriptor) : super(container, descriptor, KCallableOverriddenStorage.EMPTY)

    class MutableProperty1Setter<T, V>(override val property: MutableProperty1Impl<T, V>)
        : DescriptorKProperty.Setter<V>(), KMutableProperty1.Setter<T, V> {

        // Forwards to the owning property's set and keeps the receiver-then-value order.
        override fun invoke(receiver: T, value: V) {
            property.set(receiver, value)
        }
    }
}
