package com.belromex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that speaks
 * the app's protocol and computes its answers from the shipped {@link Catalog} and the
 * {@link Store}. Tests run it in-process; {@link #main} runs it as the start command's process.
 *
 * <p>The protocol (the app's side is com.belromex.base.net.util.encryption.SecurityUtil):
 * <ul>
 * <li>Every request is a form POST to {@code <base>app}; the User-Agent is
 * {@code android_<maker>-<model>;<os release>;<device uuid>;<version code>_v1_<code>_<timestamp>}.
 * <li>Without a key the fields go in plain with {@code sign} = hex HMAC-SHA256 over the sorted,
 * form-encoded fields (sign left out) under the app salt; only the key request 400 may come so.
 * <li>Code 400 hands out a key: KeyBean {k = its id, encrypt = its secret, uid = someone is logged
 * in on the device}. With a key, the fields (sign made with the secret) are form-encoded and
 * AES-GCM encrypted under SHA-256(secret), sent as {@code param=<k>:<base64(iv | cipher)>} and
 * {@code timestamp}.
 * <li>A key that is unknown, expired or another device's, or a keyless request other than 400,
 * gets code 21 (the app fetches a new key and retries); a bad sign or timestamp gets code 2.
 * <li>Replies are JSON {code, data, message}, code 0 = ok; {@link Call#requireUser} gives code 3.
 * </ul>
 * Operations run one at a time on one thread, so the Store needs no locks.
 */
public final class StubServer {
    /** The salt keyless requests are signed with; the app holds the same one. */
    static final String APP_SALT = "ireader-11400-v1-salt";
    private static final String PREFIX = "/gwy/";

    public final Store store = new Store();
    public final Catalog catalog = Catalog.load();
    /** How long a key handed out by code 400 is good for. */
    public volatile long keyLifetimeMillis = 2 * 60 * 60 * 1000L;
    /** The release code 407 offers, and the oldest version still served (older ones must update). */
    public volatile int latestVersionCode = 11400;
    public volatile String latestVersionName = "1.1.4";
    public volatile int oldestSupportedVersionCode = 11000;
    /** Prints one line per request (the start command's process turns it on). */
    public volatile boolean log;

    private final Map<Integer, Op> ops = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer() {
        BaseOps.register(this);
        ReaderOps.register(this);
        StartOps.register(this);
        BookCityOps.register(this);
        ShelfOps.register(this);
        WelfareOps.register(this);
        CommonOps.register(this);
        AccountOps.register(this);
        AccountListOps.register(this);
        PayOps.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext(PREFIX, s::serve);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the operation of a request code; a code registered twice throws. */
    public void op(int code, Op op) {
        if (ops.putIfAbsent(code, op) != null) throw new IllegalStateException("code " + code + " registered twice");
    }

    /** A URL on this server serving a small solid-colour PNG for this name. */
    public String imageUrl(String name) {
        return baseUrl() + "img/" + name + ".png";
    }

    /** Runs the server as its own process: arg = port (default 8765); runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        s.log = true;
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            if (path.equals("app") && "POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer(ex)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/") && path.endsWith(".png")) {
                String name = path.substring(4, path.length() - 4);
                send(ex, 200, "image/png", images.computeIfAbsent(name, StubServer::png));
            } else if (path.startsWith("page/") && BaseOps.protocol(path.substring(5)) != null) {
                String[] page = BaseOps.protocol(path.substring(5));
                String html = "<html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body>"
                        + page[1] + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("download/")) {
                send(ex, 200, "application/vnd.android.package-archive", ("stand-in package " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Checks one request of the protocol and runs its operation. */
    private Map<String, Object> answer(HttpExchange ex) throws IOException {
        int code = -1;
        try {
            String[] agent = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")).split(";");
            String[] app = agent.length < 4 ? new String[0] : agent[3].split("_", -1);
            if (app.length != 4 || !app[0].matches("\\d{1,9}") || !"v1".equals(app[1]) || !app[2].matches("\\d{1,9}")) {
                throw new Fail(2, "请求头无效");
            }
            code = Integer.parseInt(app[2]);
            String uuid = agent[2];
            Map<String, String> fields = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            if (!app[3].equals(fields.get("timestamp"))) throw new Fail(2, "时间戳不符");
            String secret = APP_SALT;
            String param = fields.get("param");
            if (param != null) {
                int colon = param.indexOf(':');
                Store.Key key = colon < 0 ? null : store.keys.get(param.substring(0, colon));
                if (key == null || !key.deviceUuid.equals(uuid)
                        || System.currentTimeMillis() - key.issuedAt > keyLifetimeMillis) {
                    throw new Fail(21, "密钥已失效");
                }
                secret = key.secret;
                fields = parseForm(decrypt(secret, param.substring(colon + 1)));
                if (!app[3].equals(fields.get("timestamp"))) throw new Fail(2, "时间戳不符");
            } else if (code != 400) {
                throw new Fail(21, "缺少密钥");
            }
            String sign = fields.remove("sign");
            if (sign == null || !MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8),
                    hmac(secret, canonical(fields)).getBytes(StandardCharsets.UTF_8))) {
                throw new Fail(2, "签名错误");
            }
            Op op = ops.get(code);
            if (op == null) throw new Fail(1, "未知的请求 " + code);
            Device device = store.devices.computeIfAbsent(uuid, Device::new);
            device.versionCode = Integer.parseInt(app[0]);
            if (device.locked && code != 400 && code != 402 && code != 403) throw new Fail(11, "访问受限，请输入验证码解锁");
            Object data = op.handle(new Call(code, fields, device, this));
            if (log) System.out.println(code + " ok " + fields);
            return reply(0, data, "成功");
        } catch (Fail f) {
            if (log) System.out.println(code + " -> " + f.code + " " + f.getMessage());
            return reply(f.code, null, f.getMessage());
        }
    }

    private static Map<String, Object> reply(int code, Object data, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("data", data);
        r.put("message", message);
        return r;
    }

    /** Hands out a new key for the device of this call (code 400); older keys live on until they expire. */
    Store.Key issueKey(Device device) {
        Store.Key key = new Store.Key(hex(randomBytes(8)), hex(randomBytes(16)), device.uuid);
        store.keys.put(key.id, key);
        device.key = key.id;
        device.secret = key.secret;
        device.keyIssuedAt = key.issuedAt;
        return key;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    // --- the protocol's primitives, as the app's SecurityUtil has them ---

    /** The fields sorted by name and form-encoded: what is signed, and what is encrypted. */
    static String canonical(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String secret, String base64) throws Fail {
        try {
            byte[] all = Base64.getDecoder().decode(base64);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Fail(2, "参数解密失败");
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        if (body.isEmpty()) return map;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * A 96x128 PNG of one colour chosen from the name: names ending in "_on" (a selected icon) are
     * red, the others take a muted colour of their own.
     */
    private static byte[] png(String name) {
        int w = 96, h = 128;
        int[] muted = {0x5B8DB8, 0x6BA37A, 0xC9A04A, 0x8E6BB8, 0xB8735B, 0x4AA3A3, 0x9A9A5B, 0xB85B8A};
        int rgb = name.endsWith("_on") ? 0xD23C3C : muted[(name.hashCode() & 0x7fffffff) % muted.length];
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
