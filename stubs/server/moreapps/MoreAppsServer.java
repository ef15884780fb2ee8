package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the more-apps server, which is outside code: on this machine's loopback it serves the
 * files of a folder (stubs/more-apps: the two app lists and the privacy page) and records the body
 * of each POST, which is how the app sends its name.
 */
public final class MoreAppsServer {
    private final HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    /** Port 0 takes any free port. */
    public MoreAppsServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = new byte[0];
                int status = 200;
                if ("POST".equals(exchange.getRequestMethod())) {
                    received.add(new String(readAll(exchange.getRequestBody()), "UTF-8"));
                } else {
                    File file = new File(folder, exchange.getRequestURI().getPath());
                    if (file.isFile()) {
                        body = Files.readAllBytes(file.toPath());
                    } else {
                        status = 404;
                    }
                }
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + path;
    }

    /** The POST bodies received so far, oldest first. */
    public List<String> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
