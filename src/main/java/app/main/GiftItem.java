package app.main;

/**
 * One promoted app of the gift view: where its icon is fetched from and the file it is kept in.
 */
public class GiftItem {
    public String iconUrl;
    public String fileName;
}
