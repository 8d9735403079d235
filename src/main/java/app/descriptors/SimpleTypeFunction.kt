package app.descriptors

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

class SimpleTypeFunction(val thisRef: TypeDeserializer): Function1<ProtoBuf.Type, Any?> {

    override fun invoke(type: ProtoBuf.Type): Any? {
        // Always passes true as the second argument to simpleType.
        return thisRef.simpleType(type, true)
    }

}
