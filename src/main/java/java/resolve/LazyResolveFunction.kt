/*
 * Implements three unrelated single-argument functions selected by kind: kind 0 builds a type
 * parameter descriptor for a LazyTypeParameterResolver, kind 1 wraps the Android TopicsManager of
 * a Context, and every other kind registers an AppContext with the given Registrar.
 */
package java.resolve

import ads.topics.TopicsManagerImpl
import app.descriptors.AppContext
import app.util.QualifierDefaults
import android.adservices.topics.TopicsManager
import android.content.Context
import javamodel.JavaTypeParameter
import lazydescriptors.LazyJavaTypeParameterDescriptor
import registry.Registrar

class LazyResolveFunction(
    val kind: Int,
    val data: Any
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val javaTypeParameter = param as JavaTypeParameter
                val resolver = data as LazyTypeParameterResolver
                val index = resolver.typeParameterIndices[javaTypeParameter]
                // A parameter not declared by this resolver's owner yields null, which lets
                // LazyTypeParameterResolver fall back to its parent resolver.
                if (index == null) return null

                val context = resolver.context
                val components = context.components
                val typeParamCache = context.typeParameterCache
                @Suppress("UNCHECKED_CAST")
                val childContext = LazyResolveContext(components, resolver, typeParamCache as Lazy<QualifierDefaults?>)

                val owner = resolver.containingDeclaration
                val annotatedContext = ContextUtils.withAnnotations(childContext, owner.annotations)
                val descriptor = LazyJavaTypeParameterDescriptor(
                    annotatedContext,
                    javaTypeParameter,
                    index.toInt() + resolver.typeParameterIndexOffset,
                    owner
                )
                return descriptor
            }
            1 -> {
                val topicsManager = TopicsManager.get(data as Context)
                return TopicsManagerImpl(topicsManager)
            }
            else -> {
                val registrar = param as Registrar
                val appContext = data as AppContext
                // Registration is done for its effect; this branch always returns null.
                registrar.register(appContext)
                return null
            }
        }
    }
}
