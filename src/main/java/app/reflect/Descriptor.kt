package app.reflect

/**
 * Describes a named structure: its kind, annotations and indexed elements, each with a name,
 * annotations, a descriptor and a flag.
 */
interface Descriptor {
    val name: String?
    val containingDeclaration: NamedType
    val annotations: List<Annotation>
    val size: Int
    val isInner: Boolean
    val isLocal: Boolean

    fun indexOfName(name: String): Int

    fun getStringAt(index: Int): String?

    fun getAnnotationsAt(index: Int): List<Annotation>

    fun getDescriptorAt(index: Int): Descriptor

    fun isFlagSetAt(index: Int): Boolean
}
