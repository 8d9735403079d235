package model;

import java.util.ArrayList;

/**
 * The satellite cloud frames of a city, and how long they hold. Times are in milliseconds.
 */
public class CloudMapData {
    public final ArrayList<Image> images = new ArrayList<>();
    public long validFrom;
    public long validUntil;

    public static class Image {
        public long time;
        public String url;
    }
}
