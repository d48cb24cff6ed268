package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the app's server, on 127.0.0.1 at a free port. GET video/urls?page=P&size=N answers
 * {"code":200,"data":"<Base64 of the JSON array of that page's URLs>"}; pages count from 1, past
 * the end the array is empty; a page or size that is not a positive number answers code 400.
 */
public final class VideoServer {
    private final List<String> urls;
    private HttpServer server;

    public VideoServer(List<String> urls) {
        this.urls = urls;
    }

    /** Starts the server and returns its address, the value for AppConfig.serverUrl. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video/urls", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int page = 0, size = 0;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                if (kv[0].equals("page")) page = Integer.parseInt(kv[1]);
                if (kv[0].equals("size")) size = Integer.parseInt(kv[1]);
            } catch (RuntimeException notANumber) {
                // stays 0, answered as a bad request below
            }
        }
        String reply = "{\"code\":400}";
        if (page > 0 && size > 0) {
            long from = Math.min((long) (page - 1) * size, urls.size());
            List<String> slice = urls.subList((int) from, (int) Math.min(from + size, urls.size()));
            String data = Base64.getEncoder().encodeToString(new Gson().toJson(slice).getBytes(StandardCharsets.UTF_8));
            reply = "{\"code\":200,\"data\":\"" + data + "\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
