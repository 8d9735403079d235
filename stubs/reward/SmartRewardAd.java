package reward;

/**
 * Stand-in for the vendor ad library's rewarded template of the same name (not the real library):
 * rewarded ads are not served in this build, so it loads nothing.
 */
public final class SmartRewardAd {
}
