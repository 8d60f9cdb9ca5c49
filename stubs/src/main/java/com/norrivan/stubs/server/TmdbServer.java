package com.norrivan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TMDB v3 API on 127.0.0.1: GET /3/trending/{movie|tv}/{day|week} and
 * /3/genre/{movie|tv}/list, answered from a data file
 * ({"api_key":..., "trending":{"movie":{"en":[...]}}, "genres":{"movie":{"en":[...]}}}). The
 * api_key parameter must match the file's key; the language parameter's first subtag picks the
 * list ("en" when the file has none for it). The app reaches it through the system property
 * "norrivan.host.api.themoviedb.org" set to url(). It also serves TMDB's image host: GET
 * /t/p/{size}/{file} answers the PNG of that name in the folder "images" beside the data file (any
 * size), 404 when there is none; the app reaches it through "norrivan.host.image.tmdb.org".
 * Run alone: java com.norrivan.stubs.server.TmdbServer FILE [PORT].
 */
public final class TmdbServer implements AutoCloseable {
    private final HttpServer server;
    private final Path file;

    public TmdbServer(Path file, int port) throws IOException {
        this.file = file;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/3/", this::handle);
        server.createContext("/t/p/", this::image);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            JsonObject data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!data.get("api_key").getAsString().equals(query.get("api_key"))) {
                send(exchange, 401, "{\"status_code\":7,\"status_message\":\"Invalid API key: You must be granted a valid key.\",\"success\":false}");
                return;
            }
            String language = query.getOrDefault("language", "en").split("-")[0];
            String[] path = exchange.getRequestURI().getPath().split("/");
            // "", "3", section, type, last
            if (path.length != 5 || !(path[3].equals("movie") || path[3].equals("tv"))) {
                send(exchange, 404, "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\",\"success\":false}");
                return;
            }
            JsonObject body = new JsonObject();
            if (path[2].equals("trending") && (path[4].equals("week") || path[4].equals("day"))) {
                JsonArray results = pick(data.getAsJsonObject("trending"), path[3], language);
                body.addProperty("page", 1);
                body.add("results", results);
                body.addProperty("total_pages", 1);
                body.addProperty("total_results", results.size());
            } else if (path[2].equals("genre") && path[4].equals("list")) {
                body.add("genres", pick(data.getAsJsonObject("genres"), path[3], language));
            } else {
                send(exchange, 404, "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\",\"success\":false}");
                return;
            }
            send(exchange, 200, body.toString());
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        try (exchange) {
            // "", "t", "p", size, file
            String[] path = exchange.getRequestURI().getPath().split("/");
            Path image = path.length == 5 && path[4].endsWith(".png") ? file.resolveSibling("images").resolve(path[4]) : null;
            if (image == null || !Files.isRegularFile(image)) {
                send(exchange, 404, "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\",\"success\":false}");
                return;
            }
            send(exchange, 200, "image/png", Files.readAllBytes(image));
        }
    }

    private static JsonArray pick(JsonObject section, String type, String language) {
        JsonObject byLanguage = section.getAsJsonObject(type);
        JsonElement list = byLanguage.has(language) ? byLanguage.get(language) : byLanguage.get("en");
        return list != null ? list.getAsJsonArray() : new JsonArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        TmdbServer server = new TmdbServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8094);
        System.out.println("TMDB stand-in on " + server.url());
    }
}
