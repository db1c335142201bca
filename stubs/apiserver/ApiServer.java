// Stand-in for the app's remote API: a loopback HTTP server serving the server list and settings from servers.json and settings.json in this folder.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/**
 * GET /servers and GET /settings (query "tag" ignored) answer the JSON files; GET /flags/NAME.png
 * answers a small PNG coloured from NAME. Data folder: system property "apiserver.dir", else
 * stubs/apiserver under the working directory (the project root under Maven).
 */
public final class ApiServer {
    public final HttpServer server;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    public static ApiServer start(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("apiserver.dir", "stubs/apiserver"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/servers", exchange -> send(exchange, "application/json", Files.readAllBytes(dir.resolve("servers.json"))));
        server.createContext("/settings", exchange -> send(exchange, "application/json", Files.readAllBytes(dir.resolve("settings.json"))));
        server.createContext("/flags/", exchange -> send(exchange, "image/png", flag(exchange.getRequestURI().getPath())));
        server.start();
        return new ApiServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 24x16 flag: a band in a colour taken from the name, over white. */
    private static byte[] flag(String name) throws IOException {
        BufferedImage image = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        int colour = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 24; x++) {
                image.setRGB(x, y, y < 8 ? colour : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
