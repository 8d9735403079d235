package app.extras

/**
 * Extra values kept by key.
 */
abstract class Extras {
    val values: MutableMap<Any?, Any?> = LinkedHashMap()
}
