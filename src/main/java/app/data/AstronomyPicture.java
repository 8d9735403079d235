package app.data;

/**
 * The astronomy picture of the day, as the APOD feed returns it (read with Gson).
 */
public final class AstronomyPicture {
    public String date;
    public String title;
    public String url;
    public String copyright;
    public String explanation;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return url;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getExplanation() {
        return explanation;
    }
}
