package customtips

/**
 * A source of one more tip for the tips strip: its type, and the tip's data, loaded off the main
 * thread, or null when it has none now.
 */
interface CustomTipLoader {
    fun getType(): Int

    fun loadData(): Any?
}
