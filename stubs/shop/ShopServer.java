// Stand-in for the Shop server: pages out the videos of a file, one JSON object a line.
package shop;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class ShopServer {
    static final int PAGE = 2;

    public static HttpServer start(int port, String file) throws IOException {
        List<String> videos = Files.readAllLines(Paths.get(file));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Shop/Videolist!", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int from = query == null ? 0 : (Integer.parseInt(query.substring(6)) - 1) * PAGE;
            int to = Math.min(from + PAGE, videos.size());
            String body = exchange.getRequestURI().getPath().endsWith("!maxpagno")
                    ? "" + (videos.size() + PAGE - 1) / PAGE
                    : "[" + String.join(",", videos.subList(Math.min(from, to), to)) + "]";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
