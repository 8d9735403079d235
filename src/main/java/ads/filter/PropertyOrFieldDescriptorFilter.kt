/*
 * Predicate on reflection SimpleType values that is broader than PropertyDescriptorFilter. It
 * accepts every type alias and every type parameter, whatever declares the parameter.
 * FIELD_OR_PROPERTY_FILTER holds a shared instance.
 */
package ads.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class PropertyOrFieldDescriptorFilter : (SimpleType) -> Boolean {
    override fun invoke(simpleType : SimpleType): Boolean {
        val descriptor : ClassifierDescriptor? = simpleType.
            constructor.declarationDescriptor
        // A null descriptor or a plain class descriptor gives false.
        return descriptor != null &&
                (descriptor is TypeAliasDescriptor ||
                descriptor is TypeParameterDescriptor)
    }

    companion object {
        val FIELD_OR_PROPERTY_FILTER = PropertyOrFieldDescriptorFilter()
    }
}
