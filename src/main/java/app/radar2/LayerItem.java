package app.radar2;

/**
 * One map layer that a radar page reports: its label, its place in the page's list, its key and
 * the address of its thumbnail. Layers are listed in the page's order.
 */
public final class LayerItem {
    public final String label;
    public final int index;
    public final int order;
    public final String key;
    public final String iconUrl;

    public LayerItem(String label, int index, String key, String iconUrl) {
        this.label = label;
        this.index = index;
        this.order = index;
        this.key = key;
        this.iconUrl = iconUrl;
    }
}
