/*
 * Sorts LayerItem values ascending by order; for orders 3 and 5, compare returns -2, so the first
 * comes first.
 */
package app.radar2;

import java.util.Comparator;

public final class LayerOrderComparator implements Comparator<LayerItem> {
    @Override // java.util.Comparator
    public final int compare(LayerItem layerItem, LayerItem layerItem2) {
        return layerItem.order - layerItem2.order;
    }
}
