package com.norrivan.stubs.xtream;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for an Xtream Codes IPTV server, which can't be had here. It answers on 127.0.0.1 from a
 * data set in a folder (stubs/xtream-data: accounts, categories, streams, series with seasons and
 * episodes, EPG, and small media files): player_api.php with the account info and the catalogue
 * actions, the stream URLs /live|movie|series/{user}/{pass}/{id}.{ext} with byte ranges, and the
 * pictures of images/ (posters, covers, channel logos) at /images/{name}, which the data names as
 * "{server}/images/{name}" ({server} is replaced with this server's URL).
 * Every answer is computed from the data and the request: credentials are checked and category
 * filters applied.
 *
 * Run it alone with: java -cp stubs/target/classes:... com.norrivan.stubs.xtream.XtreamServer DIR [PORT]
 */
public final class XtreamServer implements AutoCloseable {
    private static final Pattern STREAM_PATH = Pattern.compile("^/(live|movie|series)/([^/]+)/([^/]+)/([^/]+)$");
    private static final Pattern IMAGE_PATH = Pattern.compile("^/images/[^/]+\\.png$");

    private final File dataDir;
    private final HttpServer server;
    private final AtomicLong cutNextStream = new AtomicLong(-1);
    private final AtomicLong streamBytesSent = new AtomicLong();

    private XtreamServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server over the data set in dataDir on a free port of 127.0.0.1. */
    public static XtreamServer start(File dataDir) throws IOException {
        return new XtreamServer(dataDir, 0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The server URL an account is saved with, e.g. http://127.0.0.1:PORT. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The next media response stops after this many body bytes and drops the connection, as a broken network does. */
    public void cutNextStreamAfter(long bytes) {
        cutNextStream.set(bytes);
    }

    /** The body bytes of media responses sent so far. */
    public long streamBytesSent() {
        return streamBytesSent.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        XtreamServer s = new XtreamServer(new File(args.length > 0 ? args[0] : "stubs/xtream-data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Xtream stand-in on " + s.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/player_api.php")) {
                playerApi(exchange, query);
                return;
            }
            Matcher m = STREAM_PATH.matcher(path);
            if (m.matches()) {
                stream(exchange, m.group(1), m.group(2), m.group(3), m.group(4));
                return;
            }
            File image = new File(dataDir, path.substring(1));
            if (IMAGE_PATH.matcher(path).matches() && image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                return;
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject account(String username, String password) throws IOException {
        for (JsonElement e : read("accounts.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("username").getAsString().equals(username) && a.get("password").getAsString().equals(password)) {
                return a;
            }
        }
        return null;
    }

    private void playerApi(HttpExchange exchange, Map<String, String> q) throws IOException {
        JsonObject account = account(q.getOrDefault("username", ""), q.getOrDefault("password", ""));
        String action = q.get("action");
        if (account == null) {
            if (action == null) {
                JsonObject userInfo = new JsonObject();
                userInfo.addProperty("auth", 0);
                JsonObject body = new JsonObject();
                body.add("user_info", userInfo);
                json(exchange, 200, body);
            } else {
                json(exchange, 401, new JsonArray());
            }
            return;
        }
        String categoryId = q.get("category_id");
        if (action == null) {
            json(exchange, 200, loginInfo(account, exchange));
        } else if (action.equals("get_live_categories")) {
            json(exchange, 200, read("live_categories.json"));
        } else if (action.equals("get_vod_categories")) {
            json(exchange, 200, read("vod_categories.json"));
        } else if (action.equals("get_series_categories")) {
            json(exchange, 200, read("series_categories.json"));
        } else if (action.equals("get_live_streams")) {
            json(exchange, 200, listing("live_streams.json", categoryId));
        } else if (action.equals("get_vod_streams")) {
            json(exchange, 200, listing("vod_streams.json", categoryId));
        } else if (action.equals("get_series")) {
            json(exchange, 200, listing("series.json", categoryId));
        } else if (action.equals("get_vod_info")) {
            JsonObject movie = find("vod_streams.json", "stream_id", q.get("vod_id"));
            json(exchange, movie == null ? 404 : 200, movie == null ? new JsonArray() : vodInfo(movie));
        } else if (action.equals("get_series_info")) {
            JsonObject series = find("series.json", "series_id", q.get("series_id"));
            json(exchange, series == null ? 404 : 200, series == null ? new JsonArray() : seriesInfo(series));
        } else if (action.equals("get_short_epg") || action.equals("get_simple_data_table")) {
            JsonObject stream = find("live_streams.json", "stream_id", q.get("stream_id"));
            int limit = action.equals("get_short_epg") ? Integer.parseInt(q.getOrDefault("limit", "4")) : Integer.MAX_VALUE;
            json(exchange, 200, epg(stream, limit, action.equals("get_short_epg")));
        } else {
            json(exchange, 400, new JsonArray());
        }
    }

    private JsonObject loginInfo(JsonObject account, HttpExchange exchange) {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", account.get("username").getAsString());
        userInfo.addProperty("password", account.get("password").getAsString());
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("status", account.get("status").getAsString());
        // Xtream servers send numbers as strings here.
        userInfo.addProperty("exp_date", account.get("exp_date").getAsString());
        userInfo.addProperty("is_trial", "0");
        userInfo.addProperty("active_cons", "0");
        userInfo.addProperty("created_at", account.get("created_at").getAsString());
        userInfo.addProperty("max_connections", account.get("max_connections").getAsString());
        JsonArray formats = new JsonArray();
        formats.add("ts");
        formats.add("m3u8");
        userInfo.add("allowed_output_formats", formats);
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", "127.0.0.1");
        serverInfo.addProperty("port", String.valueOf(port()));
        serverInfo.addProperty("https_port", "");
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("rtmp_port", "");
        serverInfo.addProperty("timezone", "UTC");
        serverInfo.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        JsonObject body = new JsonObject();
        body.add("user_info", userInfo);
        body.add("server_info", serverInfo);
        return body;
    }

    /** The entries of a catalogue file, filtered by category, without the stand-in's own fields (media file, seasons). */
    private JsonArray listing(String file, String categoryId) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : read(file).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(item.get("category_id").getAsString())) {
                continue;
            }
            item.remove("source");
            item.remove("seasons");
            out.add(item);
        }
        return out;
    }

    private JsonObject find(String file, String idField, String id) throws IOException {
        if (id == null) {
            return null;
        }
        for (JsonElement e : read(file).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (item.get(idField).getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject vodInfo(JsonObject movie) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"plot", "cast", "director", "genre", "releasedate", "rating", "duration"}) {
            if (movie.has(key)) {
                info.add(key, movie.get(key));
            }
        }
        info.addProperty("name", movie.get("name").getAsString());
        info.addProperty("movie_image", movie.get("stream_icon").getAsString());
        info.add("backdrop_path", new JsonArray());
        JsonObject data = new JsonObject();
        for (String key : new String[] {"stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source"}) {
            data.add(key, movie.get(key));
        }
        JsonObject body = new JsonObject();
        body.add("info", info);
        body.add("movie_data", data);
        return body;
    }

    private static JsonObject seriesInfo(JsonObject series) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"name", "cover", "plot", "cast", "director", "genre", "rating", "last_modified", "category_id", "backdrop_path"}) {
            info.add(key, series.get(key));
        }
        info.add("releasedate", series.get("releaseDate"));
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement s : series.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonObject seasonOut = new JsonObject();
            seasonOut.addProperty("season_number", number);
            seasonOut.addProperty("name", season.get("name").getAsString());
            seasonOut.addProperty("episode_count", season.getAsJsonArray("episodes").size());
            seasonOut.addProperty("cover", series.get("cover").getAsString());
            seasons.add(seasonOut);
            JsonArray list = new JsonArray();
            for (JsonElement ep : season.getAsJsonArray("episodes")) {
                JsonObject e = ep.getAsJsonObject();
                JsonObject epInfo = new JsonObject();
                epInfo.add("duration", e.get("duration"));
                epInfo.add("plot", e.get("plot"));
                epInfo.addProperty("movie_image", series.get("cover").getAsString());
                JsonObject out = new JsonObject();
                out.add("id", e.get("id"));
                out.add("episode_num", e.get("episode_num"));
                out.add("title", e.get("title"));
                out.add("container_extension", e.get("container_extension"));
                out.addProperty("season", number);
                out.add("info", epInfo);
                list.add(out);
            }
            episodes.add(String.valueOf(number), list);
        }
        JsonObject body = new JsonObject();
        body.add("seasons", seasons);
        body.add("info", info);
        body.add("episodes", episodes);
        return body;
    }

    /** Listings of the stream's EPG channel that have not ended; get_short_epg sends its texts base64-encoded, as Xtream does. */
    private JsonObject epg(JsonObject stream, int limit, boolean encoded) throws IOException {
        JsonArray listings = new JsonArray();
        String channel = stream == null ? "" : stream.get("epg_channel_id").getAsString();
        JsonObject all = read("epg.json").getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        if (all.has(channel)) {
            int id = 0;
            for (JsonElement e : all.getAsJsonArray(channel)) {
                JsonObject p = e.getAsJsonObject();
                id++;
                if (p.get("end").getAsLong() <= now || listings.size() >= limit) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.addProperty("id", String.valueOf(id));
                out.addProperty("epg_id", channel);
                out.addProperty("title", text(p.get("title").getAsString(), encoded));
                out.addProperty("description", text(p.get("description").getAsString(), encoded));
                out.addProperty("channel_id", channel);
                out.addProperty("start_timestamp", p.get("start").getAsString());
                out.addProperty("stop_timestamp", p.get("end").getAsString());
                out.addProperty("stream_id", stream.get("stream_id").getAsString());
                listings.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.add("epg_listings", listings);
        return body;
    }

    private static String text(String s, boolean encoded) {
        return encoded ? Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)) : s;
    }

    /**
     * A stream URL: {id}.{ext} names a stream of the kind (an episode id for series) whose media file
     * is served; any other name is a file beside that media, as an HLS playlist's segments are.
     */
    private void stream(HttpExchange exchange, String kind, String user, String pass, String name) throws IOException {
        if (account(user, pass) == null) {
            send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String source = null;
        int dot = name.lastIndexOf('.');
        String id = dot < 0 ? name : name.substring(0, dot);
        if (kind.equals("live")) {
            JsonObject s = find("live_streams.json", "stream_id", id);
            source = s == null ? null : s.get("source").getAsString();
        } else if (kind.equals("movie")) {
            JsonObject s = find("vod_streams.json", "stream_id", id);
            source = s == null ? null : s.get("source").getAsString();
        } else {
            for (JsonElement series : read("series.json").getAsJsonArray()) {
                for (JsonElement season : series.getAsJsonObject().getAsJsonArray("seasons")) {
                    for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                        if (ep.getAsJsonObject().get("id").getAsString().equals(id)) {
                            source = ep.getAsJsonObject().get("source").getAsString();
                        }
                    }
                }
            }
        }
        File media = new File(new File(dataDir, "media"), source != null ? source : name);
        if (!media.isFile() || !media.getParentFile().getName().equals("media")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        sendFile(exchange, media);
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", 2);
            start = parts[0].isEmpty() ? length - Long.parseLong(parts[1]) : Long.parseLong(parts[0]);
            if (!parts[0].isEmpty() && parts.length > 1 && !parts[1].isEmpty()) {
                end = Math.min(end, Long.parseLong(parts[1]));
            }
            if (start >= length || start < 0) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        String n = file.getName();
        String type = n.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : n.endsWith(".ts") ? "video/mp2t" : "video/mp4";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] body = new byte[(int) (end - start + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            in.readFully(body);
        }
        long cut = cutNextStream.getAndSet(-1);
        if (cut >= 0 && cut < body.length) {
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body, 0, (int) cut);
            out.flush();
            streamBytesSent.addAndGet(cut);
            // Leaving the handler with an exception makes the server drop the connection.
            throw new IOException("connection cut after " + cut + " bytes");
        }
        if (!exchange.getRequestMethod().equals("HEAD")) {
            streamBytesSent.addAndGet(body.length);
        }
        send(exchange, status, type, body);
    }

    private JsonElement read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{server}", baseUrl()));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
