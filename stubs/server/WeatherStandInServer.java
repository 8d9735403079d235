package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather servers the app calls (its AccuWeather proxy, OpenWeather, WeatherBit,
 * World Weather Online, WAQI, USGS, the JMA feed, NASA's picture of the day and the config host's
 * service notices), which cannot be
 * had here. It answers the paths and JSON shapes the app's requests and parsers use, computing
 * every value from the place and the time asked for: a smooth model of temperature by latitude,
 * season and hour, a repeatable pattern of clouds, rain and wind per place and day, and the Moon's
 * phase for the picture of the day. Its places are the app's own city list, src/main/assets/cities.csv.
 * Start: java -cp target/classes server.WeatherStandInServer [port] (default 8765, the app's
 * data_server_url).
 */
public final class WeatherStandInServer {
    public static final long HOUR = 3600L;
    public static final long DAY = 24 * HOUR;
    public final HttpServer server;

    public WeatherStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        WeatherStandInServer s = new WeatherStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        s.start();
        System.out.println("weather stand-in server on " + s.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        q.put("_host", String.valueOf(exchange.getRequestHeaders().getFirst("Host")));
        long now = System.currentTimeMillis() / 1000;
        byte[] file = widgetFile(path);
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        String body;
        String type = "application/json";
        try {
            body = answer(path, q, now);
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (body.startsWith("<")) {
            type = "application/xml";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The widget-theme hosts: /widgetthumb/NAME (and /weather_remote_views_api/widget_thumbs/NAME)
     * is a solid preview image, /widgettheme/NAME.cowtheme (and .../widget_themes/NAME.zip) a zip
     * of NAME/img/*.png images. These are this server's own files, so they do not match the
     * MD5 sums the app holds for the real themes, and the app's check rejects them.
     */
    public static byte[] widgetFile(String path) throws IOException {
        if (path.startsWith("/planetary/apod/") && path.endsWith(".png")) {
            // The picture of apod(): grey as bright as the Moon is lit that day.
            int grey = (int) (40 + 2 * moonLit(path.substring("/planetary/apod/".length(), path.length() - 4)));
            return png(0xFF000000 | grey << 16 | grey << 8 | grey);
        }
        if (path.startsWith("/widgetthumb/") || path.startsWith("/weather_remote_views_api/widget_thumbs/")) {
            return png(0xFF607D8B);
        }
        String name;
        if (path.startsWith("/widgettheme/") && path.endsWith(".cowtheme")) {
            name = path.substring("/widgettheme/".length(), path.length() - ".cowtheme".length());
        } else if (path.startsWith("/weather_remote_views_api/widget_themes/") && path.endsWith(".zip")) {
            name = path.substring("/weather_remote_views_api/widget_themes/".length(), path.length() - ".zip".length());
        } else {
            return null;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String img : new String[]{"ic_city", "widget02_bg", "widget10_bg", "widget11_bg"}) {
                zip.putNextEntry(new java.util.zip.ZipEntry(name + "/img/" + img + ".png"));
                zip.write(png(img.endsWith("bg") ? 0xFF37474F : 0xFFFFC107));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static byte[] png(int argb) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, argb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The answer to one request, or null for an unknown path. */
    public static String answer(String path, Map<String, String> q, long now) {
        double[] place = place(q);
        double lat = place[0];
        double lon = place[1];
        switch (path) {
            case "/accuweather/latlon":
                String[] near = nearestCity(lat, lon);
                return accuCity(near != null ? near : new String[]{"Place " + key(lat, lon), "", "", f(lat), f(lon)}, q.get("lang"));
            case "/accuweather/search":
                StringBuilder found = new StringBuilder("[");
                for (String[] city : cities(q.get("q"))) {
                    found.append(found.length() > 1 ? "," : "").append(accuCity(city, q.get("lang")));
                }
                return found.append("]").toString();
            case "/accuweather/daily10":
                return accuDaily(lat, lon, now);
            case "/accuweather/hourly72":
                return accuHourly(lat, lon, now);
            case "/accuweather/alerts":
                return accuAlerts(lat, lon, now);
            case "/accuweather/indices":
                return accuIndices(lat, lon, now);
            case "/accuweather/cloudmap":
                return cloudMap(lat, lon, now);
            case "/openweather/onecall":
            case "/data/2.5/onecall":
                return oneCall(lat, lon, now);
            case "/openweather/daily":
            case "/data/2.5/forecast/daily":
                return openDaily(lat, lon, now);
            case "/openweather/hourly":
            case "/data/2.5/forecast/hourly":
                return openHourly(lat, lon, now);
            case "/v2.0/forecast/daily":
            case "/weatherbit/daily":
                return weatherBit(lat, lon, now, 16, DAY);
            case "/v2.0/forecast/hourly":
            case "/weatherbit/hourly":
                return weatherBit(lat, lon, now, 120, HOUR);
            case "/premium/v1/search.ashx":
                StringBuilder areas = new StringBuilder("{\"search_api\":{\"result\":[");
                for (String[] city : cities(q.get("q"))) {
                    double cityLon = Double.parseDouble(city[4]);
                    areas.append(areas.charAt(areas.length() - 1) == '[' ? "" : ",").append("{\"areaName\":[{\"value\":\"").append(esc(city[0])).append("\"}],\"country\":[{\"value\":\"")
                            .append(esc(countryName(city[1], null))).append("\"}],\"region\":[{\"value\":\"").append(esc(city[2])).append("\"}],\"latitude\":\"").append(city[3])
                            .append("\",\"longitude\":\"").append(city[4]).append("\",\"timezone\":[{\"offset\":\"").append(f(Math.round(cityLon / 15))).append("\"}]}");
                }
                return areas.append("]}}").toString();
            case "/map/bounds/":
                return waqiBounds(q, now);
            case "/fdsnws/event/1/query":
            case "/earthquakes/feed/v1.0/summary/2.5_week.geojson":
                // The FDSN query here ignores every query parameter and returns the same four
                // quakes of the last day, whereas the USGS service filters its events by the start
                // time, end time, magnitude and area it is given.
                return usgs(now);
            case "/developer/xml/feed/eqvol.xml":
                return jmaFeed(now, q.get("_host"));
            case "/planetary/apod":
                return apod(q.containsKey("date") ? q.get("date") : iso(now).substring(0, 10), q.get("_host"));
            default:
                if (path.startsWith("/developer/xml/data/") && path.endsWith("_VXSE53.xml")) {
                    return jmaReport(Long.parseLong(path.substring("/developer/xml/data/".length(), path.length() - "_VXSE53.xml".length())));
                }
                if (path.startsWith("/feed/geo:")) {
                    String[] ll = path.substring("/feed/geo:".length()).replace("/", "").split(";");
                    // The WAQI geo feed gives the nearest real monitoring station, but this one
                    // invents a station at exactly the coordinates asked for and names it with
                    // key().
                    return waqiFeed(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), now);
                }
                if (path.startsWith("/WorldWeatherBugV2/") || path.startsWith("/CRISIS/")) {
                    // The config host's service notice for an app: none is current, so it has no message.
                    return "{\"bug_id\":0,\"from_version_code\":0,\"to_version_code\":2147483647,\"message\":\"\","
                            + "\"update_weather_data\":true,\"removed_from_store\":false}";
                }
                return null;
        }
    }

    // The weather model

    /** Temperature in °C at a place and a time (seconds). */
    public static double temperature(double lat, double lon, long t) {
        double dayOfYear = (t / (double) DAY) % 365.25;
        double season = Math.cos(2 * Math.PI * (dayOfYear - 196) / 365.25) * (lat >= 0 ? 1 : -1);
        double localHour = ((t / 3600.0) + lon / 15 + 48) % 24;
        double daily = Math.cos(2 * Math.PI * (localHour - 15) / 24);
        return 27 - 0.4 * Math.abs(lat) + season * Math.abs(lat) * 0.3 + daily * 4;
    }

    /** The start (seconds) of the day running at a longitude, in its zone of whole hours: each daily answer starts there. */
    static long localDay(double lon, long now) {
        long local = now + Math.round(lon / 15) * HOUR;
        return local - local % DAY - Math.round(lon / 15) * HOUR;
    }

    /** Daylight at a longitude and a time (seconds): from six to eighteen o'clock of the sun's time there. */
    static boolean daylight(double lon, long t) {
        double localHour = ((t / 3600.0) + lon / 15 + 48) % 24;
        return localHour >= 6 && localHour < 18;
    }

    /** A repeatable value in [0, 1) for a place, a time slot and a channel. */
    public static double noise(double lat, double lon, long slot, int channel) {
        long h = Double.doubleToLongBits(Math.round(lat * 100) + 7919.0 * Math.round(lon * 100)) * 31 + slot * 1000003L + channel;
        h ^= (h >>> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >>> 33);
        return (h >>> 11) / (double) (1L << 53);
    }

    static double pop(double lat, double lon, long t) {
        return Math.round(noise(lat, lon, t / DAY, 1) * 100) / 100.0;
    }

    /** OpenWeather condition id: rain when the chance is high, else clouds by cover. */
    static int condition(double pop, double clouds, double temp) {
        if (pop > 0.7) {
            return temp < 0 ? 601 : 501;
        }
        if (pop > 0.5) {
            return temp < 0 ? 600 : 500;
        }
        return clouds < 20 ? 800 : clouds < 50 ? 802 : 804;
    }

    static String description(int id) {
        switch (id) {
            case 501: return "moderate rain";
            case 500: return "light rain";
            case 601: return "snow";
            case 600: return "light snow";
            case 800: return "clear sky";
            case 802: return "scattered clouds";
            default: return "overcast clouds";
        }
    }

    /** AccuWeather's icon (1 to 44, 33 and up the night) of a condition id. */
    static int accuIcon(int id, boolean day) {
        switch (id) {
            case 501: return 18;
            case 500: return day ? 12 : 39;
            case 601: return day ? 22 : 44;
            case 600: return day ? 19 : 43;
            case 800: return day ? 1 : 33;
            case 802: return day ? 4 : 36;
            default: return day ? 7 : 38;
        }
    }

    // OpenWeather

    static String owWeather(int id) {
        // The icon is always 01d here, whatever the condition or hour, whereas OpenWeather picks
        // the icon by condition and by day or night, for example 10d for daytime rain.
        return "[{\"id\":" + id + ",\"main\":\"" + (id >= 800 ? "Clouds" : id >= 600 ? "Snow" : "Rain") + "\",\"description\":\"" + description(id) + "\",\"icon\":\"01d\"}]";
    }

    static String owHour(double lat, double lon, long t) {
        double temp = temperature(lat, lon, t);
        double pop = pop(lat, lon, t);
        double clouds = Math.round(noise(lat, lon, t / HOUR, 2) * 100);
        double wind = Math.round(noise(lat, lon, t / (6 * HOUR), 3) * 120) / 10.0;
        int id = condition(pop, clouds, temp);
        String rain = id < 600 ? ",\"rain\":{\"1h\":" + f(pop * 3) + "}" : id < 700 ? ",\"snow\":{\"1h\":" + f(pop * 2) + "}" : "";
        // Pressure is always 1013 hPa and visibility always 10000 m here, for every place and
        // hour, whereas OpenWeather reports forecast values that vary.
        return "{\"dt\":" + t + ",\"temp\":" + f(temp) + ",\"feels_like\":" + f(temp - wind / 3) + ",\"pressure\":1013,\"humidity\":" + f(40 + pop * 50)
                + ",\"dew_point\":" + f(temp - 6 + pop * 4) + ",\"uvi\":" + f(Math.max(0, temp / 4 - clouds / 40)) + ",\"clouds\":" + f(clouds)
                + ",\"visibility\":10000,\"wind_speed\":" + f(wind) + ",\"wind_deg\":" + Math.round(noise(lat, lon, t / DAY, 4) * 360)
                + ",\"wind_gust\":" + f(wind * 1.5) + ",\"weather\":" + owWeather(id) + ",\"pop\":" + f(pop) + rain + "}";
    }

    static String owDay(double lat, double lon, long day, boolean oneCall) {
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;
        for (long h = 0; h < 24; h++) {
            double temp = temperature(lat, lon, day + h * HOUR);
            max = Math.max(max, temp);
            min = Math.min(min, temp);
        }
        double pop = pop(lat, lon, day);
        double clouds = Math.round(noise(lat, lon, day / HOUR + 12, 2) * 100);
        int id = condition(pop, clouds, (max + min) / 2);
        double wind = Math.round(noise(lat, lon, day / (6 * HOUR), 3) * 120) / 10.0;
        long noon = day + 12 * HOUR;
        String temp = "{\"day\":" + f(max - 1) + ",\"min\":" + f(min) + ",\"max\":" + f(max) + ",\"night\":" + f(min + 1) + ",\"eve\":" + f(max - 2) + ",\"morn\":" + f(min + 2) + "}";
        String common = "{\"dt\":" + (day + 12 * HOUR) + ",\"sunrise\":" + (noon - 6 * HOUR) + ",\"sunset\":" + (noon + 6 * HOUR)
                + ",\"temp\":" + temp + ",\"feels_like\":" + temp + ",\"pressure\":1013,\"humidity\":" + f(40 + pop * 50)
                + ",\"weather\":" + owWeather(id) + ",\"clouds\":" + f(clouds) + ",\"pop\":" + f(pop) + ",\"rain\":" + f(id < 600 ? pop * 10 : 0)
                + ",\"snow\":" + f(id >= 600 && id < 700 ? pop * 8 : 0);
        if (oneCall) {
            // The Moon rises later each day by its age: at sunrise when new, at sunset when full.
            double age = moonAge(iso(day).substring(0, 10));
            long moonrise = noon - 6 * HOUR + Math.round(age / 29.530589 * DAY);
            return common + ",\"dew_point\":" + f(min - 2) + ",\"wind_speed\":" + f(wind) + ",\"wind_deg\":" + Math.round(noise(lat, lon, day / DAY, 4) * 360)
                    + ",\"wind_gust\":" + f(wind * 1.5) + ",\"uvi\":" + f(Math.max(0, max / 4 - clouds / 40)) + ",\"moon_phase\":" + f(age / 29.530589)
                    + ",\"moonrise\":" + moonrise + ",\"moonset\":" + (moonrise + 12 * HOUR) + "}";
        }
        return common + ",\"speed\":" + f(wind) + ",\"deg\":" + Math.round(noise(lat, lon, day / DAY, 4) * 360) + ",\"gust\":" + f(wind * 1.5) + "}";
    }

    public static String oneCall(double lat, double lon, long now) {
        long hour = now - now % HOUR;
        long day = localDay(lon, now);
        StringBuilder b = new StringBuilder("{\"lat\":" + f(lat) + ",\"lon\":" + f(lon) + ",\"timezone_offset\":" + Math.round(lon / 15) * HOUR + ",\"current\":" + owHour(lat, lon, now) + ",\"hourly\":[");
        for (int i = 0; i < 48; i++) {
            b.append(i > 0 ? "," : "").append(owHour(lat, lon, hour + i * HOUR));
        }
        b.append("],\"daily\":[");
        for (int i = 0; i < 8; i++) {
            b.append(i > 0 ? "," : "").append(owDay(lat, lon, day + i * DAY, true));
        }
        // The alerts list is always empty here, whereas OpenWeather One Call lists official
        // weather warnings for the place when any are in force. Warnings come only from
        // /accuweather/alerts.
        return b.append("],\"alerts\":[]}").toString();
    }

    public static String openDaily(double lat, double lon, long now) {
        long day = localDay(lon, now);
        StringBuilder b = new StringBuilder("{\"cnt\":16,\"list\":[");
        for (int i = 0; i < 16; i++) {
            b.append(i > 0 ? "," : "").append(owDay(lat, lon, day + i * DAY, false));
        }
        return b.append("]}").toString();
    }

    public static String openHourly(double lat, double lon, long now) {
        long hour = now - now % HOUR;
        StringBuilder b = new StringBuilder("{\"cnt\":96,\"list\":[");
        for (int i = 0; i < 96; i++) {
            long t = hour + i * HOUR;
            double temp = temperature(lat, lon, t);
            double pop = pop(lat, lon, t);
            double clouds = Math.round(noise(lat, lon, t / HOUR, 2) * 100);
            double wind = Math.round(noise(lat, lon, t / (6 * HOUR), 3) * 120) / 10.0;
            int id = condition(pop, clouds, temp);
            b.append(i > 0 ? "," : "").append("{\"dt\":").append(t).append(",\"main\":{\"temp\":").append(f(temp)).append(",\"feels_like\":").append(f(temp - wind / 3))
                    .append(",\"temp_min\":").append(f(temp - 1)).append(",\"temp_max\":").append(f(temp + 1)).append(",\"pressure\":1013,\"humidity\":").append(f(40 + pop * 50))
                    .append("},\"weather\":").append(owWeather(id)).append(",\"clouds\":{\"all\":").append(f(clouds))
                    .append("},\"wind\":{\"speed\":").append(f(wind)).append(",\"deg\":").append(Math.round(noise(lat, lon, t / DAY, 4) * 360)).append(",\"gust\":").append(f(wind * 1.5))
                    .append("},\"sys\":{\"pod\":\"").append(daylight(lon, t) ? "d" : "n").append("\"},\"visibility\":10000,\"pop\":").append(f(pop)).append(id < 600 ? ",\"rain\":{\"1h\":" + f(pop * 3) + "}" : id < 700 ? ",\"snow\":{\"1h\":" + f(pop * 2) + "}" : "")
                    .append(",\"dt_text\":\"").append(iso(t)).append("\"}");
        }
        return b.append("]}").toString();
    }

    // AccuWeather, through the app's proxy

    /** A city (name, country code, admin area, lat, lon) in AccuWeather's shape, its country named in the language asked. */
    static String accuCity(String[] city, String lang) {
        double lat = Double.parseDouble(city[3]);
        double lon = Double.parseDouble(city[4]);
        long offset = Math.round(lon / 15);
        return "{\"Key\":\"" + key(lat, lon) + "\",\"LocalizedName\":\"" + esc(city[0]) + "\",\"EnglishName\":\"" + esc(city[0])
                + "\",\"Country\":{\"ID\":\"" + city[1] + "\",\"LocalizedName\":\"" + esc(countryName(city[1], lang)) + "\"},\"AdministrativeArea\":{\"LocalizedName\":\"" + esc(city[2])
                + "\"},\"TimeZone\":{\"Name\":\"GMT" + (offset >= 0 ? "+" : "") + offset + "\",\"GmtOffset\":" + offset + "},\"GeoPosition\":{\"Latitude\":" + f(lat) + ",\"Longitude\":" + f(lon) + "}}";
    }

    static String accuDaily(double lat, double lon, long now) {
        long day = localDay(lon, now);
        // The headline text is always empty here, whereas AccuWeather's daily forecast carries a
        // headline sentence that sums up the coming days.
        StringBuilder b = new StringBuilder("{\"Headline\":{\"Text\":\"\"},\"DailyForecasts\":[");
        for (int i = 0; i < 10; i++) {
            long d = day + i * DAY;
            double max = temperature(lat, lon, d + 15 * HOUR);
            double min = temperature(lat, lon, d + 3 * HOUR);
            double pop = pop(lat, lon, d);
            int id = condition(pop, noise(lat, lon, d / HOUR + 12, 2) * 100, (max + min) / 2);
            long snow = id >= 600 && id < 700 ? Math.round(pop * 100) : 0;
            String wind = ",\"Wind\":{\"Speed\":{\"Value\":" + f(noise(lat, lon, d / (6 * HOUR), 3) * 43) + "},\"Direction\":{\"Degrees\":" + Math.round(noise(lat, lon, d / DAY, 4) * 360) + "}}"
                    + ",\"WindGust\":{\"Speed\":{\"Value\":" + f(noise(lat, lon, d / (6 * HOUR), 3) * 65) + "}}"
                    // Each half has half of the rain or snow that OpenWeather's day gives.
                    + ",\"Rain\":{\"Value\":" + f(id < 600 ? pop * 5 : 0) + ",\"Unit\":\"mm\"},\"Snow\":{\"Value\":" + f(id >= 600 && id < 700 ? pop * 4 : 0) + ",\"Unit\":\"mm\"}";
            // The Moon rises later each day by its age: at sunrise when new, at sunset when full.
            long moonrise = d + 6 * HOUR + Math.round(moonAge(iso(d).substring(0, 10)) / 29.530589 * DAY);
            b.append(i > 0 ? "," : "").append("{\"Date\":\"").append(iso(d)).append("\",\"EpochDate\":").append(d).append(",\"Sun\":{\"EpochRise\":").append(d + 6 * HOUR).append(",\"EpochSet\":").append(d + 18 * HOUR)
                    .append("},\"Moon\":{\"EpochRise\":").append(moonrise).append(",\"EpochSet\":").append(moonrise + 12 * HOUR)
                    .append("},\"Temperature\":{\"Minimum\":{\"Value\":").append(f(min)).append(",\"Unit\":\"C\"},\"Maximum\":{\"Value\":").append(f(max))
                    .append(",\"Unit\":\"C\"}},\"RealFeelTemperature\":{\"Minimum\":{\"Value\":").append(f(min - 1)).append("},\"Maximum\":{\"Value\":").append(f(max - 1))
                    .append("}},\"Day\":{\"Icon\":").append(accuIcon(id, true)).append(",\"IconPhrase\":\"").append(description(id)).append("\",\"PrecipitationProbability\":")
                    .append(Math.round(pop * 100)).append(",\"SnowProbability\":").append(snow).append(wind).append("},\"Night\":{\"Icon\":").append(accuIcon(id, false)).append(",\"IconPhrase\":\"").append(description(id))
                    .append("\",\"PrecipitationProbability\":").append(Math.round(pop * 100)).append(",\"SnowProbability\":").append(snow).append(wind).append("}}");
        }
        return b.append("]}").toString();
    }

    static String accuHourly(double lat, double lon, long now) {
        long hour = now - now % HOUR;
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < 72; i++) {
            long t = hour + i * HOUR;
            double temp = temperature(lat, lon, t);
            double pop = pop(lat, lon, t);
            int id = condition(pop, noise(lat, lon, t / HOUR, 2) * 100, temp);
            boolean day = daylight(lon, t);
            b.append(i > 0 ? "," : "").append("{\"DateTime\":\"").append(iso(t)).append("\",\"EpochDateTime\":").append(t).append(",\"IsDaylight\":").append(day).append(",\"WeatherIcon\":").append(accuIcon(id, day)).append(",\"IconPhrase\":\"").append(description(id))
                    .append("\",\"Temperature\":{\"Value\":").append(f(temp)).append(",\"Unit\":\"C\"},\"RealFeelTemperature\":{\"Value\":").append(f(temp - 1))
                    .append(",\"Unit\":\"C\"},\"PrecipitationProbability\":").append(Math.round(pop * 100)).append(",\"SnowProbability\":").append(id >= 600 && id < 700 ? Math.round(pop * 100) : 0).append(",\"RelativeHumidity\":").append(Math.round(40 + pop * 50))
                    .append(",\"DewPoint\":{\"Value\":").append(f(temp - 6 + pop * 4)).append(",\"Unit\":\"C\"},\"WindGust\":{\"Speed\":{\"Value\":").append(f(noise(lat, lon, t / (6 * HOUR), 3) * 65)).append("}}")
                    .append(",\"Wind\":{\"Speed\":{\"Value\":").append(f(noise(lat, lon, t / (6 * HOUR), 3) * 43)).append("},\"Direction\":{\"Degrees\":")
                    .append(Math.round(noise(lat, lon, t / DAY, 4) * 360)).append("}},\"UVIndex\":").append(Math.round(Math.max(0, temp / 4)))
                    .append(",\"Visibility\":{\"Value\":").append(Math.round(20 - pop * 15)).append(",\"Unit\":\"km\"},\"CloudCover\":").append(Math.round(noise(lat, lon, t / HOUR, 2) * 100))
                    // The hour's rain or snow, as OpenWeather's hour gives it.
                    .append(",\"Rain\":{\"Value\":").append(f(id < 600 ? pop * 3 : 0)).append(",\"Unit\":\"mm\"},\"Snow\":{\"Value\":").append(f(id >= 600 && id < 700 ? pop * 2 : 0)).append(",\"Unit\":\"mm\"}}");
        }
        return b.append("]").toString();
    }

    /** A warning for each of the next three days whose rain chance is over 0.9, its area named as /accuweather/latlon names the place, its id the place's and the day's. */
    static String accuAlerts(double lat, double lon, long now) {
        long day = now - now % DAY;
        String[] near = nearestCity(lat, lon);
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < 3; i++) {
            long d = day + i * DAY;
            if (pop(lat, lon, d) > 0.9) {
                b.append(b.length() > 1 ? "," : "").append("{\"AlertID\":\"").append(key(lat, lon)).append('_').append(d / DAY).append("\",\"Source\":\"stand-in\",\"Color\":{\"Name\":\"Orange\",\"Hex\":\"#FF8C00\"},\"Description\":{\"Localized\":\"Heavy rain warning\",\"English\":\"Heavy rain warning\"},\"Area\":[{\"Name\":\"")
                        .append(esc(near != null ? near[0] : "Place " + key(lat, lon))).append("\",\"EpochStartTime\":").append(d).append(",\"EpochEndTime\":").append(d + DAY).append(",\"Text\":\"Heavy rain expected\"}]}");
            }
        }
        return b.append("]").toString();
    }

    /** Five days of indices from today, each at seven in the morning there, with its text. */
    static String accuIndices(double lat, double lon, long now) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < 5; i++) {
            long day = localDay(lon, now) + i * DAY + 7 * HOUR;
            double temp = temperature(lat, lon, day + 7 * HOUR);
            double pop = pop(lat, lon, day);
            b.append(i > 0 ? "," : "").append("{\"Name\":\"Umbrella\",\"ID\":117,\"Value\":" + f(pop * 10) + ",\"Category\":\"" + (pop > 0.5 ? "High" : "Low") + "\",\"LocalDateTime\":\"" + iso(day) + "\",\"EpochDateTime\":" + day
                    + ",\"Text\":\"" + (pop > 0.5 ? "Take an umbrella" : "No umbrella needed") + "\"},{\"Name\":\"UV\",\"ID\":140,\"Value\":" + f(Math.max(0, temp / 4)) + ",\"Category\":\"" + (temp > 24 ? "High" : "Low") + "\",\"LocalDateTime\":\"" + iso(day) + "\",\"EpochDateTime\":" + day
                    + ",\"Text\":\"" + (temp > 24 ? "Wear sunscreen" : "Little sun protection needed") + "\"}");
        }
        return b.append("]").toString();
    }

    /** Satellite frames of the last three hours, one each half hour. */
    static String cloudMap(double lat, double lon, long now) {
        long last = now - now % (HOUR / 2);
        StringBuilder b = new StringBuilder("{\"Satellite\":{\"Size\":\"640x480\",\"Images\":[");
        for (int i = 5; i >= 0; i--) {
            long t = last - i * HOUR / 2;
            b.append(i < 5 ? "," : "").append("{\"Date\":\"").append(iso(t)).append("\",\"Url\":\"/accuweather/cloudmap/frame?key=").append(key(lat, lon)).append("&t=").append(t).append("\"}");
        }
        return b.append("]}}").toString();
    }

    // WeatherBit

    static String weatherBit(double lat, double lon, long now, int count, long step) {
        long start = step == DAY ? localDay(lon, now) : now - now % step;
        StringBuilder b = new StringBuilder("{\"lat\":" + f(lat) + ",\"lon\":" + f(lon) + ",\"data\":[");
        for (int i = 0; i < count; i++) {
            long t = start + i * step;
            double temp = temperature(lat, lon, t + (step == DAY ? 14 * HOUR : 0));
            double pop = pop(lat, lon, t);
            int id = condition(pop, noise(lat, lon, t / HOUR, 2) * 100, temp);
            // max_temp and min_temp are only fixed offsets of temp, +2 and -6, so their spread
            // never changes. WeatherBit forecasts each of these values separately.
            b.append(i > 0 ? "," : "").append("{\"ts\":").append(t).append(",\"temp\":").append(f(temp)).append(",\"max_temp\":").append(f(temp + 2))
                    .append(",\"min_temp\":").append(f(temp - 6)).append(",\"app_temp\":").append(f(temp - 1)).append(",\"pop\":").append(Math.round(pop * 100))
                    .append(",\"rh\":").append(Math.round(40 + pop * 50)).append(",\"wind_spd\":").append(f(noise(lat, lon, t / (6 * HOUR), 3) * 12))
                    .append(",\"wind_dir\":").append(Math.round(noise(lat, lon, t / DAY, 4) * 360)).append(",\"uv\":").append(f(Math.max(0, temp / 4)))
                    .append(step == HOUR ? ",\"pod\":\"" + (daylight(lon, t) ? "d" : "n") + "\"" : ",\"sunrise_ts\":" + (t + 6 * HOUR) + ",\"sunset_ts\":" + (t + 18 * HOUR))
                    .append(",\"weather\":{\"code\":").append(id).append(",\"description\":\"").append(description(id)).append("\"}}");
        }
        return b.append("]}").toString();
    }

    // WAQI air quality

    static int aqi(double lat, double lon, long now) {
        return (int) Math.round(20 + noise(lat, lon, now / (3 * HOUR), 5) * 130);
    }

    static String waqiFeed(double lat, double lon, long now) {
        int aqi = aqi(lat, lon, now);
        // The dominant pollutant is always pm25 here, and pm10, o3 and no2 are fixed fractions of
        // the same index, whereas WAQI reports each pollutant from the station's own readings.
        return "{\"status\":\"ok\",\"data\":{\"aqi\":" + aqi + ",\"idx\":" + Math.abs(key(lat, lon).hashCode() % 100000) + ",\"city\":{\"name\":\"Station " + key(lat, lon)
                + "\",\"geo\":[" + f(lat) + "," + f(lon) + "]},\"dominentpol\":\"pm25\",\"iaqi\":{\"pm25\":{\"v\":" + aqi + "},\"pm10\":{\"v\":" + Math.round(aqi * 0.6)
                + "},\"o3\":{\"v\":" + Math.round(aqi * 0.3) + "},\"no2\":{\"v\":" + Math.round(aqi * 0.2) + "}},\"time\":{\"v\":" + (now - now % HOUR)
                + "},\"forecast\":{\"daily\":{\"pm25\":" + waqiDays(lat, lon, now, 1.0) + ",\"pm10\":" + waqiDays(lat, lon, now, 0.6) + ",\"o3\":" + waqiDays(lat, lon, now, 0.3) + "}}}}";
    }

    /** A pollutant's days from yesterday for a week: the mean and the range of its index. */
    static String waqiDays(double lat, double lon, long now, double share) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        StringBuilder b = new StringBuilder("[");
        for (int i = -1; i < 6; i++) {
            long day = now - now % DAY + i * DAY;
            long avg = Math.round(aqi(lat, lon, day + DAY / 2) * share);
            long spread = Math.round(avg * 0.3);
            b.append(i > -1 ? "," : "").append("{\"avg\":").append(avg).append(",\"day\":\"").append(format.format(new java.util.Date(day * 1000)))
                    .append("\",\"max\":").append(avg + spread).append(",\"min\":").append(avg - spread).append("}");
        }
        return b.append("]").toString();
    }

    /** Stations on a grid of 1° within the bounds given as latlng=lat1,lon1,lat2,lon2. */
    static String waqiBounds(Map<String, String> q, long now) {
        String[] b = q.getOrDefault("latlng", "0,0,1,1").split(",");
        double lat1 = Math.min(Double.parseDouble(b[0]), Double.parseDouble(b[2]));
        double lat2 = Math.max(Double.parseDouble(b[0]), Double.parseDouble(b[2]));
        double lon1 = Math.min(Double.parseDouble(b[1]), Double.parseDouble(b[3]));
        double lon2 = Math.max(Double.parseDouble(b[1]), Double.parseDouble(b[3]));
        StringBuilder out = new StringBuilder("{\"status\":\"ok\",\"data\":[");
        int n = 0;
        for (double lat = Math.ceil(lat1); lat <= lat2 && n < 200; lat++) {
            for (double lon = Math.ceil(lon1); lon <= lon2 && n < 200; lon++, n++) {
                out.append(n > 0 ? "," : "").append("{\"lat\":").append(f(lat)).append(",\"lon\":").append(f(lon)).append(",\"uid\":").append(Math.abs(key(lat, lon).hashCode() % 100000))
                        .append(",\"aqi\":\"").append(aqi(lat, lon, now)).append("\",\"station\":{\"name\":\"Station ").append(key(lat, lon)).append("\"}}");
            }
        }
        return out.append("]}").toString();
    }

    // USGS earthquakes and the JMA feed: one quake for each six-hour slot of the last day

    /** The quake of a six-hour slot: latitude, longitude and magnitude. */
    static double[] quake(long slot) {
        return new double[]{noise(0, 0, slot, 6) * 120 - 60, noise(0, 0, slot, 7) * 360 - 180, Math.round((2.5 + noise(0, 0, slot, 8) * 4) * 10) / 10.0};
    }

    static String usgs(long now) {
        StringBuilder b = new StringBuilder("{\"type\":\"FeatureCollection\",\"features\":[");
        for (int i = 0; i < 4; i++) {
            long slot = now / (6 * HOUR) - i;
            double[] quake = quake(slot);
            double lat = quake[0];
            double lon = quake[1];
            double mag = quake[2];
            b.append(i > 0 ? "," : "").append("{\"type\":\"Feature\",\"id\":\"q").append(slot).append("\",\"properties\":{\"mag\":").append(f(mag))
                    .append(",\"place\":\"").append(key(lat, lon)).append("\",\"time\":").append(slot * 6 * HOUR * 1000).append(",\"url\":\"\",\"title\":\"M ").append(f(mag))
                    .append("\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[").append(f(lon)).append(",").append(f(lat)).append(",10]}}");
        }
        return b.append("]}").toString();
    }

    /** The feed's entries link to their reports on this host. */
    static String jmaFeed(long now, String host) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>eqvol</title>");
        for (int i = 0; i < 4; i++) {
            long slot = now / (6 * HOUR) - i;
            b.append("<entry><title>震源・震度に関する情報</title><id>q").append(slot).append("</id><updated>").append(iso(slot * 6 * HOUR))
                    .append("</updated><link type=\"application/xml\" href=\"http://").append(host).append("/developer/xml/data/").append(slot).append("_VXSE53.xml\"/><content type=\"text\">M").append(f(quake(slot)[2])).append("</content></entry>");
        }
        return b.append("</feed>").toString();
    }

    /** The report of a slot's quake: its time, place, hypocentre and magnitude. */
    static String jmaReport(long slot) {
        double[] quake = quake(slot);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><Report><Body><Earthquake><OriginTime>" + iso(slot * 6 * HOUR) + "</OriginTime><Hypocenter><Area><Name>"
                + key(quake[0], quake[1]) + "</Name><Coordinate description=\"" + f(quake[0]) + "," + f(quake[1]) + " 10km\">" + (quake[0] >= 0 ? "+" : "") + f(quake[0])
                + (quake[1] >= 0 ? "+" : "") + f(quake[1]) + "-10000/</Coordinate></Area></Hypocenter><Magnitude type=\"Mj\" description=\"M" + f(quake[2]) + "\">"
                + f(quake[2]) + "</Magnitude></Earthquake></Body></Report>";
    }

    /** NASA's picture of the day, in the feed's shape: the Moon as it stands on that date (yyyy-MM-dd). */
    static String apod(String date, String host) {
        double lit = moonLit(date);
        String phase = lit < 5 ? "New Moon" : lit > 95 ? "Full Moon" : "Moon, " + Math.round(lit) + "% lit";
        return "{\"date\":\"" + date + "\",\"title\":\"" + phase + "\",\"media_type\":\"image\",\"url\":\"http://" + host + "/planetary/apod/" + date
                + ".png\",\"copyright\":\"Stand-in server\",\"explanation\":\"On " + date + " the Moon is " + f(moonAge(date)) + " days past new and " + Math.round(lit) + "% of its face is lit.\"}";
    }

    /** Days since the last new Moon at noon UTC of a date, from the new Moon of 2000-01-06 18:14 UTC. */
    static double moonAge(String date) {
        long noon = java.time.LocalDate.parse(date).toEpochDay() * DAY + 12 * HOUR;
        double days = (noon - 947182440L) / (double) DAY;
        return ((days % 29.530589) + 29.530589) % 29.530589;
    }

    static double moonLit(String date) {
        return (1 - Math.cos(2 * Math.PI * moonAge(date) / 29.530589)) * 50;
    }

    // Helpers

    static String iso(long seconds) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(seconds * 1000));
    }

    /** The place a request names: lat and lon, latlon, a key made by key(), or a city name. */
    static double[] place(Map<String, String> q) {
        if (q.containsKey("lat") && q.containsKey("lon")) {
            return new double[]{Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon"))};
        }
        if (q.containsKey("latlon")) {
            String[] ll = q.get("latlon").split(",");
            return new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
        }
        String key = q.get("key");
        if (key != null && key.startsWith("ll_")) {
            String[] ll = key.substring(3).split("_");
            return new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
        }
        return nameToPlace(key == null ? q.get("q") : key);
    }

    /**
     * The app's city list (name, country code, admin area, lat, lon, zone), read from
     * src/main/assets/cities.csv under the directory the server runs in; empty when it is missing.
     */
    static final java.util.List<String[]> CITIES = new java.util.ArrayList<>();

    static {
        try {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("src/main/assets/cities.csv"))) {
                String[] fields = line.split(",");
                if (!line.startsWith("#") && fields.length >= 6) {
                    CITIES.add(fields);
                }
            }
        } catch (IOException e) {
            // No list: places keep their made-up names.
        }
    }

    /** The listed city nearest to a place, within 30 km; null when none is that near. */
    static String[] nearestCity(double lat, double lon) {
        String[] nearest = null;
        double best = 30;
        for (String[] city : CITIES) {
            double cityLat = Math.toRadians(Double.parseDouble(city[3]));
            double cityLon = Math.toRadians(Double.parseDouble(city[4]));
            double a = Math.pow(Math.sin((cityLat - Math.toRadians(lat)) / 2), 2)
                    + Math.cos(cityLat) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((cityLon - Math.toRadians(lon)) / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(a));
            if (km < best) {
                best = km;
                nearest = city;
            }
        }
        return nearest;
    }

    /**
     * The cities a searched name finds: the listed ones of that name, ignoring case, spaces and
     * "+"; else one city of that name, with no country, at a spot the name always lands on.
     */
    static java.util.List<String[]> cities(String name) {
        String wanted = name == null ? "" : name.replaceAll("[\\s+]", "").toLowerCase(Locale.ROOT);
        java.util.List<String[]> found = new java.util.ArrayList<>();
        for (String[] city : CITIES) {
            if (city[0].replaceAll("\\s", "").toLowerCase(Locale.ROOT).equals(wanted)) {
                found.add(city);
            }
        }
        if (found.isEmpty()) {
            int h = name == null ? 0 : name.toLowerCase(Locale.ROOT).hashCode();
            found.add(new String[]{name == null ? "" : name, "", "", f((h & 0xffff) / 65535.0 * 120 - 60), f(((h >>> 16) & 0xffff) / 65535.0 * 360 - 180)});
        }
        return found;
    }

    /** A country code's name in a language (English when none is asked); empty for no code. */
    static String countryName(String code, String lang) {
        return code.isEmpty() ? "" : new Locale("", code).getDisplayCountry(lang == null ? Locale.ENGLISH : Locale.forLanguageTag(lang));
    }

    /** The place of a name: its first city. */
    static double[] nameToPlace(String name) {
        String[] city = cities(name).get(0);
        return new double[]{Double.parseDouble(city[3]), Double.parseDouble(city[4])};
    }

    public static String key(double lat, double lon) {
        return "ll_" + f(lat) + "_" + f(lon);
    }

    static String f(double v) {
        return String.format(Locale.US, "%.2f", v).replace("-0.00", "0.00");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
