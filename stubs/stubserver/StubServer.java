// Stand-in for the app's own server (URLConstant.DOMAIN), which can't be had here: an HTTP server on
// 127.0.0.1 that keeps its records in memory (seeded from the data files in seed/ beside this file) and answers each
// endpoint from the request and the records, in the {errorCode, message, data} shape that
// BaseNormalHttpBean decodes. Started by the tests and the start command, never by the app. It also stands in for the
// video upload service that the VOD upload stand-in (VODSVideoUploadClientImpl) sends files to: an upload address
// takes the file as the request's body.
package stubserver;

import com.google.gson.Gson;
import com.rentarex.encryption.Encrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** A refused request: answered with errorCode 1 (or the code given) and the message. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(String message) {
            this(message, 1);
        }

        /** A refusal answered with another errorCode (e.g. 2299, which the app reads as "not bound yet"). */
        public Refusal(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    /** One endpoint: gets the request's parameters, returns the "data" part of the answer. */
    public interface Endpoint {
        Object handle(Map<String, String> params);
    }

    /** An upload address: gets the query's parameters and the file sent as the body, returns the "data" part. */
    public interface Upload {
        Object handle(Map<String, String> params, byte[] body);
    }

    public final Records records;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, String> pageTypes = new HashMap<>();
    private final Map<String, byte[]> pages = new HashMap<>();
    private HttpServer http;

    public StubServer(String seedFolder) throws IOException {
        records = new Records(seedFolder);
        UserEndpoints.register(this);
        SigninEndpoints.register(this);
        MeEndpoints.register(this);
        ShopEndpoints.register(this);
        CircleEndpoints.register(this);
        ChatEndpoints.register(this);
        FeedEndpoints.register(this);
        PublishEndpoints.register(this);
    }

    /** Registers an endpoint under its full URLConstant address; only the path counts. */
    public void on(String url, Endpoint endpoint) {
        endpoints.put(path(url), endpoint);
    }

    /** Registers an upload address (see Upload); only the path counts. */
    public void upload(String url, Upload upload) {
        uploads.put(path(url), upload);
    }

    /** Serves a fixed file (a web page, an image, a download) under a DOMAIN-based address; only the path counts. */
    public void page(String url, String contentType, byte[] body) {
        pageTypes.put(path(url), contentType);
        pages.put(path(url), body);
    }

    public void page(String url, String html) {
        page(url, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The address given by start(), for answers that must name a file of this server. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private static String path(String url) {
        String p = url.replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("\\?.*", "");
        return p.replaceAll("/+", "/").replaceFirst("^/", "");
    }

    /** Starts on a free port of 127.0.0.1 and returns the address to use as DOMAIN. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return address();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        byte[] sent = readAll(exchange.getRequestBody());
        Map<String, Object> answer = new LinkedHashMap<>();
        String at = path(exchange.getRequestURI().getPath());
        Upload upload = uploads.get(at);
        if (upload == null) {
            params.putAll(query(new String(sent, StandardCharsets.UTF_8)));
        }
        Endpoint endpoint = upload != null ? p -> upload.handle(p, sent) : endpoints.get(at);
        try {
            byte[] page = pages.get(at);
            if (endpoint == null && page != null) {
                exchange.getResponseHeaders().set("Content-Type", pageTypes.get(at));
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
                return;
            }
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            checkToken(params);
            Object data;
            synchronized (records) {
                data = endpoint.handle(params);
            }
            answer.put("errorCode", 0);
            answer.put("message", "ok");
            if (data != null) {
                answer.put("data", data);
            }
        } catch (Refusal refusal) {
            answer.put("errorCode", refusal.code);
            answer.put("message", refusal.getMessage());
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A POST carries a token made by Encrypt.getToken over its other parameters; a GET carries none. */
    private static void checkToken(Map<String, String> params) {
        String token = params.remove("token");
        if (token != null && !token.equals(Encrypt.getToken(params))) {
            throw new Refusal("token error");
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
