/*
 * When invoked, loads the annotations of one enum entry through the class's
 * annotation-and-constant loader and returns them as a list.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class LazyTypeComputation(
    val thisRef: DeserializedClassDescriptor,
    val typeTable: ProtoBuf.EnumEntry
    ): Function0<Any?> {

    override fun invoke() : Any? {
        return thisRef.c.components.annotationAndConstantLoader.loadEnumEntryAnnotations(thisRef.thisAsProtoContainer, typeTable).toList()
    }
}
