package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class ValuePropertyTypeFunction(val thisRef: DeserializedClassDescriptor): Function1<Name, Any?> {

    /**
     * Delegates to getValueClassPropertyType on each call; nothing is cached here.
     */
    override fun invoke(name: Name): Any? {
        return thisRef.getValueClassPropertyType(name)
    }

}
