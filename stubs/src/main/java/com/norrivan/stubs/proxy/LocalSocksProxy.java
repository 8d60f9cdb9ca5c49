package com.norrivan.stubs.proxy;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the engine inside libsecurestreaming (called through stubs/src/main/c): a SOCKS5
 * proxy (no authentication, CONNECT only) that forwards each connection unchanged. It reads the
 * engine's "-i ADDRESS" and "-p PORT" arguments; the DPI-bypass options are accepted and not
 * applied. run() blocks until stop() or forceClose().
 */
public final class LocalSocksProxy {
    private static volatile ServerSocket server;
    private static final Set<Socket> open = ConcurrentHashMap.newKeySet();

    private LocalSocksProxy() {
    }

    public static int run(String[] args) {
        String address = "127.0.0.1";
        int port = 1080;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("-i")) {
                address = args[i + 1];
            } else if (args[i].equals("-p")) {
                port = Integer.parseInt(args[i + 1]);
            }
        }
        try (ServerSocket listening = new ServerSocket()) {
            listening.setReuseAddress(true);
            listening.bind(new InetSocketAddress(InetAddress.getByName(address), port));
            server = listening;
            while (!listening.isClosed()) {
                Socket client;
                try {
                    client = listening.accept();
                } catch (IOException closed) {
                    break;
                }
                open.add(client);
                Thread thread = new Thread(() -> serve(client), "socks-client");
                thread.setDaemon(true);
                thread.start();
            }
            return 0;
        } catch (IOException e) {
            return 1;
        } finally {
            server = null;
        }
    }

    /** Stops accepting; connections already open finish on their own. */
    public static int stop() {
        ServerSocket listening = server;
        if (listening == null) {
            return 1;
        }
        closeQuietly(listening);
        return 0;
    }

    /** Stops accepting and drops every open connection. */
    public static int forceClose() {
        int result = stop();
        for (Socket socket : open) {
            closeQuietly(socket);
        }
        return result;
    }

    private static void serve(Socket client) {
        Socket upstream = null;
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (in.readUnsignedByte() != 5) {
                return;
            }
            in.skipNBytes(in.readUnsignedByte()); // offered methods; "no authentication" is chosen
            out.write(new byte[] {5, 0});
            int version = in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            InetSocketAddress target = readAddress(in);
            if (version != 5 || command != 1 || target == null) {
                out.write(new byte[] {5, 7, 0, 1, 0, 0, 0, 0, 0, 0}); // command not supported
                return;
            }
            upstream = new Socket();
            try {
                upstream.connect(target, 30_000);
            } catch (IOException e) {
                out.write(new byte[] {5, 5, 0, 1, 0, 0, 0, 0, 0, 0}); // connection refused
                return;
            }
            open.add(upstream);
            out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            out.flush();
            Socket remote = upstream;
            Thread back = new Thread(() -> pipe(remote, client), "socks-pipe");
            back.setDaemon(true);
            back.start();
            pipe(client, remote);
            back.join();
        } catch (IOException | InterruptedException e) {
            // the connection ends
        } finally {
            closeQuietly(client);
            open.remove(client);
            if (upstream != null) {
                closeQuietly(upstream);
                open.remove(upstream);
            }
        }
    }

    private static InetSocketAddress readAddress(DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        InetAddress host;
        if (type == 1 || type == 4) {
            byte[] raw = new byte[type == 1 ? 4 : 16];
            in.readFully(raw);
            host = InetAddress.getByAddress(raw);
        } else if (type == 3) {
            byte[] name = new byte[in.readUnsignedByte()];
            in.readFully(name);
            host = InetAddress.getByName(new String(name, java.nio.charset.StandardCharsets.US_ASCII));
        } else {
            return null;
        }
        return new InetSocketAddress(host, in.readUnsignedShort());
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[16 * 1024];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
