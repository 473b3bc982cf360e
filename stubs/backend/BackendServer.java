/*
 * Stand-in for the app's backend, which can't be had: a small working replacement on this machine
 * (JDK HTTP server, no framework). It reads requests as common/JsonRequest writes them (POST
 * "data=<Base64 of JSON>" with "head.token"), answers {"code":0,"data":...} or a non-zero code with
 * a message (1005 where a member call has no valid token), and keeps its state in memory, seeded
 * from stubs/backend/seed.json. Each area's endpoints live in one Api class beside this one.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int PORT = Integer.getInteger("backend.port", 18080);

    private static HttpServer server;
    private static Store store;

    /** Starts the server once per JVM (tests call it before each test; a later call only resets nothing). */
    public static synchronized Store start() {
        if (server == null) {
            store = new Store();
            try {
                server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not listen on " + PORT, e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            log("listening on http://localhost:" + PORT + "/");
        }
        return store;
    }

    /** Puts the state back to the seed, for a test that needs a fresh server. */
    public static synchronized Store reset() {
        start();
        store.load();
        return store;
    }

    public static Store store() {
        return store;
    }

    static void log(String text) {
        System.out.println("[backend] " + text);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("img/")) {
            answer = Store.PLACEHOLDER_PNG;
            type = "image/png";
        } else if (path.startsWith("h5/")) {
            answer = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>"
                    + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            answer = call(path, exchange.getRequestURI().getRawQuery(), body).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /** One API call: decodes the request, runs the endpoint on the state, and builds the answer. */
    static String call(String path, String query, byte[] body) {
        JsonObject params = decode(new String(body, StandardCharsets.UTF_8));
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(urlDecode(kv[0]), kv.length > 1 ? urlDecode(kv[1]) : "");
            }
        }
        boolean taobao = path.startsWith("tbk/");
        if (taobao) {
            path = path.substring(4);
        }
        JsonObject answer = new JsonObject();
        synchronized (store) {
            try {
                JsonElement data = Api.route(path, new Req(store, params));
                answer.addProperty("code", 0);
                answer.addProperty("message", "");
                answer.add("data", data == null ? JsonNull.INSTANCE : data);
                if (taobao && data != null && data.isJsonObject()) {
                    // The Taobao rebate service also answers an object's fields at the top level ("bool").
                    for (java.util.Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                        answer.add(e.getKey(), e.getValue());
                    }
                }
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("message", e.getMessage());
                if (e.data != null) {
                    answer.add("data", e.data);
                }
            }
        }
        log(path + " " + params + " -> " + answer);
        return answer.toString();
    }

    /** The body is "data=<Base64 of JSON>" with '+' sent as %2B, or plain form fields. */
    static JsonObject decode(String body) {
        JsonObject params = new JsonObject();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1].replace("%2B", "+") : "";
            if ("data".equals(kv[0])) {
                String json = new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
                for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } else {
                params.addProperty(urlDecode(kv[0]), urlDecode(value));
            }
        }
        return params;
    }

    private static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone, for the README's start command and for trying the app by hand. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
