package app.reflect

sealed class NamedType {

    /**
     * The hash follows toString, so each kind hashes by its simple class name.
     */
    final override fun hashCode() = toString().hashCode()

    // Each kind is identified by its simple class name.
    final override fun toString(): String = this::class.simpleName!!

    object Invariant : NamedType()
    object Star : NamedType()
}
