// Stand-in of the school's service (SOAP, REST and web pages) on localhost:8642, for the tests and for trying the app by hand.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * The school's service as the app talks to it: SOAP 1.1 at /MCBMobileAppService.asmx, the REST
 * API under /api/, the web pages the app opens (receipts, feedback form, daily log, payment), and
 * files under /files/. One in-memory {@link Store} seeded from stubs/standin/data.
 *
 * <p>Tests: {@code SchoolServiceStandIn.start()} (idempotent; when the port is already served by
 * a stand-in, e.g. one started in another class loader, that one is used), {@code reset()} to
 * go back to the seed data, {@code addRows(table, json)} to put rows in. By hand:
 * {@code scripts/standin.sh}.
 */
public final class SchoolServiceStandIn {

    public static final int PORT = 8642;
    public static final String BASE = "http://localhost:" + PORT;

    private static HttpServer server;
    private static Store store;
    private static Operations operations;

    private SchoolServiceStandIn() {
    }

    /** Starts the stand-in on localhost:8642 unless one already serves there. */
    public static synchronized void start() {
        if (server != null) return;
        Store s = new Store(Store.findDataDir());
        HttpServer srv;
        try {
            srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 50);
        } catch (BindException e) {
            if (ping()) return;
            throw new IllegalStateException("port " + PORT + " is in use by something else", e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        store = s;
        operations = new Operations(s);
        Rest rest = new Rest(s);
        Web web = new Web(s);
        srv.createContext("/", ex -> {
            try {
                route(ex, rest, web);
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", ("stand-in error: " + t).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        srv.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-service-stand-in");
            t.setDaemon(true);
            return t;
        }));
        srv.start();
        server = srv;
    }

    /** Drops all changes and reloads the seed data (in whichever stand-in serves the port). */
    public static void reset() {
        post("/standin/reset", "");
    }

    /** Adds rows (a JSON object or array of objects) to a table of the serving stand-in. */
    public static void addRows(String table, String json) {
        post("/standin/rows/" + table, json);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("School service stand-in on " + BASE + "/MCBMobileAppService.asmx (data: "
                + Store.findDataDir() + "). Ctrl-C stops it.");
        if (store != null) {
            for (JsonObject a : store.table("accounts"))
                System.out.println("  account " + Store.str(a, "username") + " / " + Store.str(a, "password")
                        + "  " + (Store.str(a, "Note") == null ? "" : Store.str(a, "Note")));
        }
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------------------------------

    private static void route(HttpExchange ex, Rest rest, Web web) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] body = readBody(ex.getRequestBody());
        String lower = path.toLowerCase();
        if (lower.endsWith(".asmx") || lower.contains(".asmx/")) {
            soap(ex, method, body);
        } else if (lower.startsWith("/api/")) {
            rest.handle(ex, method, path.substring(4), query(ex.getRequestURI().getRawQuery()), body);
        } else if (lower.startsWith("/standin/")) {
            control(ex, method, path.substring(9), body);
        } else if (lower.startsWith("/files/")) {
            byte[] f = store.files.get(URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
            if (f == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, Web.contentType(path), f);
        } else {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if ("POST".equals(method) && ex.getRequestHeaders().getFirst("Content-Type") != null
                    && ex.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded"))
                q.putAll(query(new String(body, StandardCharsets.UTF_8)));
            Web.Page p = web.page(method, path, q);
            if (p == null) send(ex, 404, "text/html; charset=utf-8", Web.html("Not found", "<p>No page at " + Web.esc(path) + "</p>"));
            else send(ex, p.status, "text/html; charset=utf-8", p.html);
        }
    }

    private static void soap(HttpExchange ex, String method, byte[] body) throws IOException {
        if (!"POST".equals(method)) {
            StringBuilder b = new StringBuilder("<p>SOAP 1.1 stand-in. Operations:</p><ul>");
            for (String n : operations.names()) b.append("<li>").append(n).append("</li>");
            send(ex, 200, "text/html; charset=utf-8", Web.html("MCBMobileAppService", b + "</ul>"));
            return;
        }
        String xml;
        int status = 200;
        String op = null;
        try {
            Soap.Call c = Soap.parse(body, ex.getRequestHeaders().getFirst("SOAPAction"));
            op = c.op;
            xml = Soap.response(c.op, operations.call(c));
        } catch (Soap.Fault f) {
            status = 500;
            xml = Soap.fault(f);
            System.err.println("stand-in: SOAP fault " + (op == null ? "" : op + ": ") + f.getMessage());
        }
        send(ex, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void control(HttpExchange ex, String method, String what, byte[] body) throws IOException {
        byte[] ok = "ok".getBytes(StandardCharsets.UTF_8);
        if (what.equals("ping")) {
            send(ex, 200, "text/plain", "standin".getBytes(StandardCharsets.UTF_8));
        } else if (what.equals("reset") && "POST".equals(method)) {
            store.reset();
            send(ex, 200, "text/plain", ok);
        } else if (what.startsWith("rows/")) {
            String table = what.substring(5);
            if ("POST".equals(method)) {
                JsonElement e = Store.parse(new java.io.ByteArrayInputStream(body));
                synchronized (store) {
                    if (e.isJsonArray()) for (JsonElement r : e.getAsJsonArray()) store.table(table).add(r.getAsJsonObject());
                    else store.table(table).add(e.getAsJsonObject());
                }
                send(ex, 200, "text/plain", ok);
            } else {
                String json;
                synchronized (store) {
                    json = Store.array(store.table(table)).toString();
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } else if (what.equals("tables")) {
            send(ex, 200, "application/json", Store.GSON.toJson(store.tableNames()).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "unknown".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Says so when it closes the connection after the answer, so that no client reuses it.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
    }

    static byte[] readBody(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /** Query or form text to a map (names as sent, later values win). */
    static Map<String, String> query(String raw) {
        Map<String, String> m = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static boolean ping() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/standin/ping").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return "standin".equals(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static void post(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            if (code != 200) throw new IllegalStateException("stand-in " + path + " answered " + code);
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in not reachable on " + BASE + path, e);
        }
    }
}
