/*
 * Resolves the type parameters declared by one owner, giving each its declaration position plus an
 * offset. Lookups go through a nullable memoized function backed by LazyResolveFunction kind 0,
 * and any parameter this owner does not declare is passed on to the resolver of the enclosing
 * context.
 */
package java.resolve

import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import javamodel.JavaTypeParameter
import javamodel.JavaTypeParameterOwner
import lazydescriptors.LazyJavaTypeParameterDescriptor
import storage.NullableMemoizedFunction
import java.util.LinkedHashMap

class LazyTypeParameterResolver(
    public val context: LazyResolveContext,
    public val containingDeclaration: DeclarationDescriptor,
    typeParameterOwner: JavaTypeParameterOwner,
    typeParameterIndexOffset: Int
) : TypeParameterResolver {

    public val typeParameterIndexOffset: Int
    public val typeParameterIndices: LinkedHashMap<JavaTypeParameter, Int>
    public val typeParameterCache: NullableMemoizedFunction<JavaTypeParameter, LazyJavaTypeParameterDescriptor>

    init {
        this.typeParameterIndexOffset = typeParameterIndexOffset
        // Positions follow declaration order, so for <K, V> K maps to 0 and V to 1; a parameter
        // listed twice keeps its later position.
        val parameters = typeParameterOwner.getTypeParameters() as List<JavaTypeParameter>
        val indices = LinkedHashMap<JavaTypeParameter, Int>()
        var i = 0
        for (param in parameters) {
            indices[param] = i
            i++
        }
        this.typeParameterIndices = indices

        val storageManager = this.context.components.storageManager
        // The memoized function reads typeParameterIndices and typeParameterIndexOffset when
        // called, so both are set before it is built.
        this.typeParameterCache = storageManager.createMemoizedFunctionWithNullableValues(
            LazyResolveFunction(0, this) as Function1<JavaTypeParameter, LazyJavaTypeParameterDescriptor?>
        )
    }

    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
        val cached = this.typeParameterCache.invoke(javaTypeParameter)
        // A null from the cache means the parameter is not declared here, so the enclosing
        // context's resolver is asked instead.
        return cached ?: this.context.typeParameterResolver.resolveTypeParameter(javaTypeParameter)
    }
}
