/*
 * Immutable pair of a name and a count, set once in the constructor.
 */
package app.model2;

public final class ItemInfo {
    public final String name;
    public final int count;

    public ItemInfo(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
