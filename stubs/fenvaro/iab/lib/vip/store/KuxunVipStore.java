package fenvaro.iab.lib.vip.store;

/** Stand-in for the VIP store's state (billing, not served): a store without products or sale. */
public class KuxunVipStore {
}
