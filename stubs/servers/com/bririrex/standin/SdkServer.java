// Stand-in of the game's SDK servers (g.game.example and g.gamestudio.example), for tests only.
// A small working replacement: replies are computed from the request fields and the per-host state below.
package com.bririrex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SdkServer {

    /** State and test knobs of one host name. */
    public static final class Host {
        public final String name;
        // knobs
        public volatile boolean namesServer;
        public volatile int platformFailures;
        public volatile boolean ownPayRoute;
        public volatile boolean ownPayPaid;
        public volatile int refuseUploads;
        public volatile String latestVersion;
        public volatile String downloadUrl;
        public volatile String at;
        public volatile String channelRet;
        // counters and state tests may read
        public volatile int orders;
        public final List<String> uploadedRows = new CopyOnWriteArrayList<>();
        public volatile String lastUid;
        public final Map<String, Integer> balances = new ConcurrentHashMap<>();

        Host(String name) {
            this.name = name;
            reset();
        }

        public synchronized void reset() {
            namesServer = true;
            platformFailures = 0;
            ownPayRoute = false;
            ownPayPaid = false;
            refuseUploads = 0;
            latestVersion = "1.0";
            downloadUrl = "https://g.gamestudio.example/download/game.apk";
            at = "";
            channelRet = "{\"scale\":10,\"virtualMoneyOneYuan\":10}";
            orders = 0;
            uploadedRows.clear();
            lastUid = null;
            balances.clear();
        }
    }

    private static final Map<String, Host> HOSTS = new ConcurrentHashMap<>();
    // Robolectric may load this class once per sandbox, so the running server is kept JVM-wide in the
    // system properties and always hands requests to the copy of this class whose start() ran last.
    private static final String KEY = "standin.sdkserver";

    static {
        host("g.game.example");
        host("g.gamestudio.example");
    }

    private SdkServer() {
    }

    public static Host host(String name) {
        return HOSTS.computeIfAbsent(name.toLowerCase(Locale.ROOT), Host::new);
    }

    public static void reset() {
        for (Host h : HOSTS.values()) h.reset();
    }

    @SuppressWarnings("unchecked")
    public static void start() {
        Properties p = System.getProperties();
        synchronized (p) {
            Object[] live = (Object[]) p.get(KEY);
            if (live == null) {
                try {
                    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                    server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                    AtomicReference<HttpHandler> target = new AtomicReference<>();
                    server.createContext("/", ex -> target.get().handle(ex));
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "standin-sdk");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                    live = new Object[] {server, target};
                    p.put(KEY, live);
                } catch (Exception e) {
                    throw new IllegalStateException("stand-in SDK server could not start on :443", e);
                }
            }
            ((AtomicReference<HttpHandler>) live[1]).set(SdkServer::handle);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore");
        if (path == null) throw new IllegalStateException("system property standin.keystore is not set");
        char[] pass = "stand-in".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        // Ask SunJSSE by name: Robolectric puts Conscrypt first in the provider list.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String hostName = ex.getRequestHeaders().getFirst("Host");
            if (hostName == null) hostName = "";
            int colon = hostName.indexOf(':');
            if (colon >= 0) hostName = hostName.substring(0, colon);
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String reply = null;
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> f = fields(ex.getRequestHeaders().getFirst("Content-Type"), body);
                Host h = host(hostName);
                synchronized (h) {
                    reply = route(h, path, f);
                }
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static String route(Host h, String path, Map<String, String> f) {
        switch (path) {
            case "/Api/platform": {
                if (h.platformFailures > 0) {
                    h.platformFailures--;
                    return reply(-1, "platform unavailable", obj());
                }
                String game = f.getOrDefault("game", "");
                String platform = f.getOrDefault("channel", "").toLowerCase(Locale.ROOT) + "_" + game;
                return ok(h.namesServer ? obj("platform", platform, "server", "s" + game) : obj("platform", platform));
            }
            case "/Api/payCheck":
                if (empty(f.get("uid"))) return reply(-1, "no uid", obj());
                return ok(obj("isOk", h.ownPayRoute ? "1001" : "1000"));
            case "/Api/order": {
                if (empty(f.get("uid"))) return reply(-1, "no uid", obj());
                h.orders++;
                String orderId = h.name.isEmpty() ? "" : h.name.substring(0, 1);
                orderId += h.orders + "-" + f.getOrDefault("cpOrderId", "");
                return ok(obj("orderid", orderId, "channelRet", h.channelRet));
            }
            case "/Api/pay": {
                if (!h.ownPayPaid) return reply(-1, "unpaid", obj());
                BigDecimal amount = number(f.get("money"), "0").multiply(number(f.get("scale"), "1"));
                return ok(obj("orderId", f.getOrDefault("orderId", ""), "amount", amount.stripTrailingZeros()));
            }
            case "/Api/uploadLog": {
                if (h.refuseUploads > 0) {
                    h.refuseUploads--;
                    return reply(-1, "refused", obj());
                }
                JSONArray rows;
                try {
                    rows = new JSONArray(f.getOrDefault("data", ""));
                } catch (Exception e) {
                    return reply(-1, "bad data", obj());
                }
                for (int i = 0; i < rows.length(); i++) h.uploadedRows.add(rows.optString(i));
                return ok(obj("rows", rows.length()));
            }
            case "/Api/update": {
                boolean toUpdate = older(f.getOrDefault("gameVersion", ""), h.latestVersion);
                return ok(obj("toUpdate", toUpdate, "versionCode", h.latestVersion,
                        "downloadUrl", h.downloadUrl, "at", h.at));
            }
            case "/Api/userInfo": {
                String data = f.getOrDefault("data", "");
                if (!md5hex(data + signKey()).equalsIgnoreCase(f.getOrDefault("sign", ""))) {
                    return reply(-1, "sign error", obj());
                }
                String channelParam;
                try {
                    channelParam = new JSONObject(data).optString("channelParam", "");
                } catch (Exception e) {
                    return reply(-1, "bad data", obj());
                }
                h.lastUid = "u" + md5hex(channelParam).substring(0, 10);
                return ok(obj("uid", h.lastUid));
            }
            case "/Mpay/callApi": {
                String openid = f.get("openid");
                if (empty(openid)) return reply(-1, "login expired", obj("ret", "1018", "msg", "login expired"));
                int amt = toInt(f.get("amt"));
                int balance = h.balances.getOrDefault(openid, 0);
                String api = f.getOrDefault("apiname", "");
                if ("save".equals(api)) {
                    h.balances.put(openid, balance + amt);
                    return ok(obj("balance", balance + amt));
                }
                if ("submitPay".equals(api)) {
                    if (balance < amt) {
                        return reply(-1, "余额不足", obj("ret", "1004", "msg", "余额不足", "balance", String.valueOf(balance)));
                    }
                    h.balances.put(openid, balance - amt);
                    return ok(obj("balance", balance - amt, "orderId", f.getOrDefault("orderId", "")));
                }
                return reply(-1, "unknown apiname", obj());
            }
            default:
                return null;
        }
    }

    // ---- multipart/form-data fields, as SGHttpClient.encodePostBody writes them ----

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    static Map<String, String> fields(String contentType, byte[] body) {
        String boundary = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
        if (contentType != null && contentType.contains("boundary=")) {
            boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
        }
        Map<String, String> f = new HashMap<>();
        for (String part : new String(body, StandardCharsets.UTF_8).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = NAME.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            f.put(m.group(1), value);
        }
        return f;
    }

    // ---- replies: {"code":..,"msg":"..","data":{..}} ----

    private static String ok(CharSequence data) {
        return reply(1000, "ok", data);
    }

    private static String reply(int code, String msg, CharSequence data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}";
    }

    /** A JSON object from key/value pairs: String values are quoted, anything else is written as is. */
    private static StringBuilder obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            Object v = kv[i + 1];
            sb.append(quote((String) kv[i])).append(':');
            sb.append(v instanceof String ? quote((String) v) : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : String.valueOf(v));
        }
        return sb.append('}');
    }

    /** JSON string literal; non-ASCII is written as \\uXXXX so the reply is plain ASCII. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    // ---- small helpers ----

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether dotted version a is below b, part by part (1.5.9 < 1.10). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static BigDecimal number(String s, String dflt) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return new BigDecimal(dflt);
        }
    }

    private static String signKey() {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("user.dir") + "/src/main/assets/bririrex_game.properties")) {
            props.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in cannot read the game properties asset", e);
        }
        return props.getProperty("signKey", "");
    }

    static String md5hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
