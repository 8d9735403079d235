package adsconfig

/**
 * The application's settings for the ads SDK: debug builds register the device as a test device,
 * and ads may play muted.
 */
interface AdsConfigProvider {
    val isDebug: Boolean

    val isAdsMuted: Boolean
}
