package fenvaro.iab.lib.vip.store;

/** Stand-in for the VIP store's product list (billing, not served): its sale, end and discount. */
public class KuxunVipStoreList extends KuxunVipStore {
    private final boolean inSale;
    private final Long endTime;
    private final String discountText;

    public KuxunVipStoreList(boolean inSale, Long endTime, String discountText) {
        this.inSale = inSale;
        this.endTime = endTime;
        this.discountText = discountText;
    }

    public boolean isInSale() {
        return inSale;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getDiscountText() {
        return discountText;
    }
}
