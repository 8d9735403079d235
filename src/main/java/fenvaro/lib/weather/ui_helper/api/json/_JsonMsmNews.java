package fenvaro.lib.weather.ui_helper.api.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class _JsonMsmNews {

    public ArrayList<SubCards> subCards;

    public String nextPageUrl;

    public static class SubCards {
        public String id;
        public String title;
        public String url;
        /**
         * "abstract" is a Java keyword, so the field takes a trailing underscore and SerializedName maps
         * it back to the JSON name "abstract".
         */
        @SerializedName("abstract")
        public String abstract_;
        public String locale;
        public String type;
        public String category;

        public String isFeatured;
        public String publishedDateTime;
        public Provider provider;
        public ArrayList<Images> images;
        public String readTimeMin;
    }

    public static class Provider {

        public String id;
        public String logoUrl;
        public String name;
    }

    public static class Images {

        public int height;
        public int quality;
        public String url;
        public int width;
    }
}
