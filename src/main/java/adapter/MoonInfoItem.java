package adapter;

/** One row of the moon info list: a title and its value. */
public final class MoonInfoItem {
    public final String title;
    public final String value;

    public MoonInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
