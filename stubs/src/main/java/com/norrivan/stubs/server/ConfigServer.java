package com.norrivan.stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the remote config backend (GET /api/config): serves the JSON of a data file on
 * 127.0.0.1, read on every request so a test or a run can change it. The app reaches it through
 * the system property "norrivan.host.api.config-primary.example" (or -secondary) set to url().
 * Run alone: java com.norrivan.stubs.server.ConfigServer FILE [PORT].
 */
public final class ConfigServer implements AutoCloseable {
    private final HttpServer server;

    public ConfigServer(Path file, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/config", exchange -> {
            try (exchange) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("config server on " + server.url());
    }
}
