/*
 * Holds the components, type parameter resolver and lazy qualifier defaults shared by lazy
 * resolution, and builds an AnnotationsResolver over itself.
 */
package java.resolve

import app.util.QualifierDefaults
import typeresolve.AnnotationsResolver

class LazyResolveContext(
    public val components: ComponentContext,
    public val typeParameterResolver: TypeParameterResolver,
    typeParameterProvider: Lazy<QualifierDefaults?>
) {
    public val typeParameterCache: Any?
    public val defaultTypeQualifiers: Any?
    public val annotationsResolver: AnnotationsResolver

    init {
        // Both fields keep the Lazy provider itself, not its value; LazyResolveFunction later
        // casts typeParameterCache back to Lazy.
        this.typeParameterCache = typeParameterProvider
        this.defaultTypeQualifiers = typeParameterProvider
        this.annotationsResolver = AnnotationsResolver(this, this.typeParameterResolver)
    }
}
