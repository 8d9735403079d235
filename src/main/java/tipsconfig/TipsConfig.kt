package tipsconfig

/**
 * Settings of the header's quick tip: whether the device speaks a language other than those the
 * short tip texts are written for.
 */
object TipsConfig {
    @JvmField
    var isOtherLanguage = false
}
