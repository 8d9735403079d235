package app.news;

/**
 * One news story: its title, text and source, the page it links to and its picture and the
 * source's icon.
 */
public class NewsItem {
    public String title;
    public String content;
    public String source;
    public String url;
    public String imageUrl;
    public String iconUrl;
}
