/*
 * Describes a placeholder descriptor with a null name. Apart from equals and toString, every other
 * member throws NullPointerException, hashCode included.
 */
package app.reflect

class ContextDescriptor : Descriptor {

    override val name: String? get() = null

    override val containingDeclaration: NamedType get() = throw NullPointerException()
    override val annotations: List<Annotation> get() = throw NullPointerException()
    override val size: Int get() = throw NullPointerException()
    override val isInner: Boolean get() = throw NullPointerException()
    override val isLocal: Boolean get() = throw NullPointerException()

    override fun indexOfName(name: String): Int {
        throw NullPointerException()
    }

    override fun getStringAt(index: Int): String? {
        throw NullPointerException()
    }

    override fun getAnnotationsAt(index: Int): List<Annotation> {
        throw NullPointerException()
    }

    override fun getDescriptorAt(index: Int): Descriptor {
        throw NullPointerException()
    }

    override fun isFlagSetAt(index: Int): Boolean {
        throw NullPointerException()
    }

    /**
     * Equality checks only the runtime type: any ContextDescriptor equals any other, and anything
     * else, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ContextDescriptor)
            return false

        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString() = "ContextDescriptor(kClass: null, original: null)"
}
