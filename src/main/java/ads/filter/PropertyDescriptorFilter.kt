/*
 * Predicate on reflection SimpleType values that can be passed wherever a (SimpleType) -> Boolean
 * is expected. PROPERTY_FILTER holds one shared instance.
 */
package ads.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class PropertyDescriptorFilter : (SimpleType) -> Boolean {
    override fun invoke(simpleType: SimpleType): Boolean {
        val descriptor : ClassifierDescriptor? = simpleType.
            constructor.declarationDescriptor
        // True only for a type parameter whose containing declaration is a type alias. A null
        // descriptor, a class, or a type parameter of a class or function gives false.
        return descriptor != null
                && descriptor is TypeParameterDescriptor
                && descriptor.containingDeclaration is TypeAliasDescriptor
    }

    companion object {
        val PROPERTY_FILTER : PropertyDescriptorFilter = PropertyDescriptorFilter()
    }
}
