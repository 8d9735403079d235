/*
 * Wraps one int index, set once in the constructor.
 */
package app.model;

public final class ItemPosition {
    public final int index;

    public ItemPosition(int index) {
        this.index = index;
    }
}
