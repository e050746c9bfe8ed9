// Backend stand-in for the tests and the start: one port that takes the app's proxied HTTP (and CONNECT + TLS for https), served by the JDK HttpServer from the store in Api.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class BackendServer {
    private final Api api;
    private final File uploads;
    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerSocket front;
    private final Set<Socket> sockets = Collections.synchronizedSet(new HashSet<Socket>());
    private volatile boolean running = true;
    private SSLContext ssl;

    private BackendServer(int port) throws IOException {
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        api = new Api(loadSeed(), uploads);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.setExecutor(pool);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(new Runnable() {
            public void run() {
                accept();
            }
        });
    }

    /** Starts the stand-in on port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public void stop() {
        running = false;
        close(front);
        http.stop(0);
        for (Socket s : new ArrayList<>(sockets)) close(s);
        pool.shutdownNow();
    }

    /** The live rows of a table, for tests. */
    public JSONArray table(String name) {
        synchronized (api) {
            return api.table(name);
        }
    }

    /** The last SMS code that yzm made for this phone and type. */
    public String code(String phone, String type) {
        synchronized (api) {
            return api.code(phone, type);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[standin] listening on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    private static JSONObject loadSeed() throws IOException {
        File f = new File(System.getProperty("standin.seed", "stubs/server/seed.json"));
        InputStream in = f.exists() ? new FileInputStream(f) : BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new FileNotFoundException(f.getAbsolutePath());
        try {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } finally {
            in.close();
        }
    }

    // ---------- front port: plain proxying, or CONNECT + TLS ----------

    private void accept() {
        while (running) {
            try {
                final Socket s = front.accept();
                sockets.add(s);
                pool.execute(new Runnable() {
                    public void run() {
                        connection(s);
                    }
                });
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void connection(Socket s) {
        try {
            InputStream in = s.getInputStream();
            String first = readLine(in);
            if (first == null) {
                close(s);
                return;
            }
            if (first.startsWith("CONNECT ")) {
                while (true) {
                    String h = readLine(in);
                    if (h == null || h.isEmpty()) break;
                }
                SSLContext ctx = ssl();
                if (ctx == null) {
                    s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    close(s);
                    return;
                }
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.getOutputStream().flush();
                SSLSocket t = (SSLSocket) ctx.getSocketFactory().createSocket(s, s.getInetAddress().getHostAddress(), s.getPort(), true);
                t.setUseClientMode(false);
                sockets.add(t);
                Socket inner = inner();
                pipe(t.getInputStream(), inner.getOutputStream(), t, inner);
                pipe(inner.getInputStream(), t.getOutputStream(), t, inner);
            } else {
                Socket inner = inner();
                inner.getOutputStream().write((first + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                pipe(in, inner.getOutputStream(), s, inner);
                pipe(inner.getInputStream(), s.getOutputStream(), s, inner);
            }
        } catch (IOException e) {
            close(s);
        }
    }

    private Socket inner() throws IOException {
        Socket inner = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
        sockets.add(inner);
        return inner;
    }

    private void pipe(final InputStream in, final OutputStream out, final Socket a, final Socket b) {
        pool.execute(new Runnable() {
            public void run() {
                byte[] buf = new byte[16384];
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (IOException ignored) {
                } finally {
                    close(a);
                    close(b);
                }
            }
        });
    }

    /** TLS from the keystore in -Dstandin.keystore (default target/standin.jks, password changeit); null when it is missing. */
    private synchronized SSLContext ssl() {
        if (ssl == null) {
            File f = new File(System.getProperty("standin.keystore", "target/standin.jks"));
            if (!f.exists()) return null;
            try (InputStream in = new FileInputStream(f)) {
                char[] pw = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance("JKS");
                ks.load(in, pw);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pw);
                SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
                c.init(kmf.getKeyManagers(), null, null);
                ssl = c;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return ssl;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private void close(java.io.Closeable c) {
        if (c instanceof Socket) sockets.remove(c);
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    // ---------- HTTP ----------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "" : path.replaceFirst("^/+", "");
            if (path.toLowerCase(Locale.ROOT).startsWith("index.php/api/")) {
                String name = path.substring("index.php/api/".length()).replaceAll("/+$", "");
                Map<String, String> params = new HashMap<>();
                Map<String, Api.Part> files = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), params);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                    multipart(body, type, params, files);
                } else {
                    form(new String(body, StandardCharsets.UTF_8), params);
                }
                Object out;
                synchronized (api) {
                    out = api.handle(name, params, files);
                }
                if (out == null) {
                    send(ex, 404, "application/json; charset=utf-8", Api.fail("接口不存在").toJSONString().getBytes(StandardCharsets.UTF_8));
                } else if (out instanceof String) {
                    send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                readAll(ex.getRequestBody());
                File f = new File(uploads, path.substring(path.lastIndexOf('/') + 1));
                if (path.contains("/") && f.isFile()) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 200, "image/png", placeholder(path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Api.fail("服务器错误").toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream o = ex.getResponseBody();
        o.write(body);
        o.close();
    }

    private static void form(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, Api.Part> files) {
        String boundary = type.replaceFirst("(?i).*boundary=", "").replaceAll("^\"|\"$|;.*$", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) {
                Api.Part part = new Api.Part();
                part.fileName = fileName;
                part.data = data;
                files.put(name, part);
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A solid square PNG whose colour follows the path, for pictures that have no file. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x3BBDAB ^ (path.hashCode() & 0x7F7F7F);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
