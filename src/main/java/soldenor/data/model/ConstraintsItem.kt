package soldenor.data.model

/**
 * One reminder of a city: its title, its type (100 an alert, 101 an earthquake, 102 the day's
 * summary, otherwise the icon of the rule that raised it) and its text.
 */
class ConstraintsItem(
    @JvmField val title: String?,
    @JvmField val type: Int,
    @JvmField val subtitle: String?
) {
    /** The area an alert covers; only alerts set it. */
    @JvmField
    var area: String? = null
}
