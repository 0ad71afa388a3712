// Stand-in for the app's own server: a small in-memory HTTP server on this machine that answers the
// routes of com.calsalia.viet.api.ApiService. This file is the HTTP side: binding, the route table,
// reading query, form and multipart bodies, and writing JSON or file answers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final int port;
    private final Api api = new Api(Facts.load());
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    /** Port 0 picks a free port. */
    public StubServer(int port) {
        this.port = port;
        api.addRoutes(this);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL, ending in "/", for the system property viet.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The code last sent to this phone by /api/user/permission/sendCode, or null. */
    public String codeFor(String phone) {
        synchronized (api) {
            return api.codeFor(phone);
        }
    }

    /** The phones the user of this login phone has invited (inviteFriends), in the order sent. */
    public List<String> invitedBy(String phone) {
        synchronized (api) {
            return api.invitedBy(phone);
        }
    }

    /**
     * For tests: makes the post a product a user can buy (its meta's product_type 1, a sell price and
     * a shipping price), which no request of the app sets.
     */
    public void offer(long postId, long sellPrice, double shippingPrice) {
        synchronized (api) {
            api.offer(postId, sellPrice, shippingPrice);
        }
    }

    /** For tests: the orders placed, oldest first, as "name, address, city, state, postal code, phone: postId x quantity ...". */
    public List<String> orders() {
        synchronized (api) {
            return api.orders();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println(server.url());
    }

    interface Handler {
        Reply handle(Request request);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/", -1), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String[] segments = exchange.getRequestURI().getRawPath().split("/", -1);
            Route found = null;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> matched = route.match(segments);
                if (matched != null) {
                    pathKnown = true;
                    if (route.method.equals(exchange.getRequestMethod())) {
                        found = route;
                        vars = matched;
                        break;
                    }
                }
            }
            if (found == null) {
                throw new Fail(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
            }
            Request request = new Request(exchange, vars);
            synchronized (api) {
                reply = found.handler.handle(request);
            }
        } catch (Fail fail) {
            JsonObject body = new JsonObject();
            body.addProperty("message", fail.getMessage());
            reply = new Reply(fail.status, body);
        } catch (RuntimeException e) {
            JsonObject body = new JsonObject();
            body.addProperty("message", "Server error: " + e);
            reply = new Reply(500, body);
        }
        byte[] bytes = reply.bytes != null ? reply.bytes
                : new Gson().toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.bytes != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        /** The path variables when every segment fits (a variable takes any segment, even ""), else null. */
        Map<String, String> match(String[] segments) {
            if (segments.length != pattern.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String segment = decode(segments[i].replace("+", "%2B"));
                if (pattern[i].startsWith("{")) {
                    vars.put(pattern[i].substring(1, pattern[i].length() - 1), segment);
                } else if (!pattern[i].equals(segment)) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** An answer: a JSON body, or the bytes of a file. */
    static final class Reply {
        final int status;
        final JsonObject json;
        final byte[] bytes;
        final String contentType;

        Reply(int status, JsonObject json) {
            this(status, json, null, null);
        }

        private Reply(int status, JsonObject json, byte[] bytes, String contentType) {
            this.status = status;
            this.json = json;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** {"message", "has_data", "data"}; has_data is false for no data or a page without items. */
        static Reply ok(String message, JsonElement data) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            boolean hasData = data != null && !(data.isJsonObject() && data.getAsJsonObject().has("items")
                    && data.getAsJsonObject().getAsJsonArray("items").size() == 0);
            body.addProperty("has_data", hasData);
            if (data != null) {
                body.add("data", data);
            }
            return new Reply(200, body);
        }

        static Reply file(byte[] bytes, String contentType) {
            return new Reply(200, null, bytes, contentType);
        }
    }

    /** A refusal: answered with this HTTP status and {"message": ...}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One uploaded part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    static final class Request {
        private final Map<String, String> vars;
        private final Map<String, List<String>> params = new LinkedHashMap<>();
        private final Map<String, Part> parts = new HashMap<>();
        private final String session;

        Request(HttpExchange exchange, Map<String, String> vars) throws IOException {
            this.vars = vars;
            this.session = exchange.getRequestHeaders().getFirst("Session-Id");
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        /** A query or form value; null when absent. */
        String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        /** Every value of a repeated field such as photos[]. */
        List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        Map<String, List<String>> allParams() {
            return params;
        }

        Part part(String name) {
            return parts.get(name);
        }

        String session() {
            return session;
        }

        private void parseForm(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (headersEnd < 0 || headersEnd + 4 > next - 2) {
                    throw new Fail(400, "Malformed multipart body");
                }
                Part part = new Part();
                for (String line : new String(body, headersStart, headersEnd - headersStart,
                        StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                part.bytes = content;
                if (part.fileName == null) {
                    params.computeIfAbsent(part.name, k -> new ArrayList<>())
                            .add(new String(content, StandardCharsets.UTF_8));
                } else {
                    parts.put(part.name, part);
                }
                start = next;
            }
        }

        private static String attribute(String header, String name) {
            int at = header.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = header.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + name.length() + 3;
            return header.substring(from, header.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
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

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(400, "Malformed request");
        }
    }
}
