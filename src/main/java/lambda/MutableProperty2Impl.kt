/*
 * Reflection support for a mutable property with two receivers, built only from a
 * PropertyDescriptor with KCallableOverriddenStorage.EMPTY. set passes both receivers and the
 * value to setter.call. The setter is a MutableProperty2Setter created lazily and shared by all
 * later reads.
 */
package lambda

import kotlin.reflect.KMutableProperty2
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KCallableOverriddenStorage
import kotlin.reflect.jvm.internal.DescriptorKProperty2
import kotlin.reflect.jvm.internal.DescriptorKProperty
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

class MutableProperty2Impl<D, E, V>(container: KDeclarationContainerImpl, descriptor: PropertyDescriptor) :
    DescriptorKProperty2<D, E, V>(container, descriptor, KCallableOverriddenStorage.EMPTY), KMutableProperty2<D, E, V> {

    /**
     * PUBLICATION mode may run this initializer more than once under contention, but only the
     * first stored setter is ever returned.
     */
    private val lazySetter = lazy(LazyThreadSafetyMode.PUBLICATION) {
        MutableProperty2Setter<D, E, V>(this)
    }

    override val setter: KMutableProperty2.Setter<D, E, V>
        get() = lazySetter.value as MutableProperty2Setter<D, E, V>

    /**
     * The arguments go to call in declaration order: first receiver, second receiver, then value.
     */
    override fun set(first: D, second: E, value: V) {
        setter.call(first, second, value)
    }

    class MutableProperty2Setter<D, E, V>(override val property: MutableProperty2Impl<D, E, V>) :
        DescriptorKProperty.Setter<V>(), KMutableProperty2.Setter<D, E, V> {

        override fun invoke(first: D, second: E, value: V) {
            property.setter.call(first, second, value)
        }
    }

}
