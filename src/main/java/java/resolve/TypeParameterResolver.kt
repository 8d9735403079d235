/*
 * Resolves a Java type parameter to its descriptor, or null when unknown; NoTypeParameterResolver
 * always returns null and ends the chain of fallbacks.
 */
package java.resolve

import descriptors.TypeParameterDescriptor
import javamodel.JavaTypeParameter

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    object NoTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null
    }
}
