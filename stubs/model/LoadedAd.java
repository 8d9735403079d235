package model;

/**
 * Stand-in for the vendor ad SDK's loaded ad (not served); no ad ever loads.
 */
public class LoadedAd {
}
