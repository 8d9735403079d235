package model;

/**
 * Where a new day starts in the hourly strip: its scroll offset in pixels, the row's position and
 * the day's title.
 */
public class HeaderPosition {
    public final int offset;
    public final int position;
    public final String title;

    public HeaderPosition(int offset, int position, String title) {
        this.offset = offset;
        this.position = position;
        this.title = title;
    }
}
