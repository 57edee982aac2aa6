/*
 * Replacement for the unreachable remote-code server (Urls.API_REMOTE_URL) and the ad status
 * service (Urls.API_BASE_OFF_URL), written for this project's tests and start. JDK only, listens
 * on 127.0.0.1. Brands and models come from remote-data.txt; IR patterns are computed per request.
 * Standalone: java stubs/server/stub/RemoteStubServer.java <port> [latestVersion=2] [adStatus=1]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteStubServer {
    // An empty zip archive: the "newer version" served at /app.apk.
    private static final byte[] APK = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final Map<String, List<String[]>> brands = new HashMap<>(); // category -> {id, name}
    private final Map<String, List<String[]>> models = new HashMap<>(); // category/brand -> {id, name}
    private final Set<String> modelIds = new HashSet<>();
    private final Set<String> registered = ConcurrentHashMap.newKeySet();
    private final int latestVersion;
    private volatile int adStatus;
    private HttpServer server;
    private ExecutorService executor;

    private RemoteStubServer(int latestVersion, int adStatus) {
        this.latestVersion = latestVersion;
        this.adStatus = adStatus;
    }

    public static RemoteStubServer start(int port, int latestVersion, int adStatus) {
        RemoteStubServer s = new RemoteStubServer(latestVersion, adStatus);
        try {
            s.load();
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("usage: RemoteStubServer <port> [latestVersion=2] [adStatus=1]");
            return;
        }
        int latest = args.length > 1 ? Integer.parseInt(args[1]) : 2;
        int ad = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        System.out.println(start(Integer.parseInt(args[0]), latest, ad).url());
    }

    // Lines "category|brand id|brand name|model id:model name;model id:model name", # comments.
    private void load() throws IOException {
        InputStream in = RemoteStubServer.class.getResourceAsStream("remote-data.txt");
        if (in == null) {
            in = new FileInputStream("stubs/server/stub/remote-data.txt");
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] p = line.split("\\|");
                List<String[]> list = brands.get(p[0]);
                if (list == null) {
                    list = new ArrayList<>();
                    brands.put(p[0], list);
                }
                list.add(new String[]{p[1], p[2]});
                List<String[]> ms = new ArrayList<>();
                for (String m : p[3].split(";")) {
                    int c = m.indexOf(':');
                    ms.add(new String[]{m.substring(0, c), m.substring(c + 1)});
                    modelIds.add(m.substring(0, c));
                }
                models.put(p[0] + "/" + p[1], ms);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", APK);
                return;
            }
            Map<String, String> f = form(ex);
            String reply;
            switch (path) {
                case "/macreg1.php":
                    reply = macreg(f);
                    break;
                case "/getbrandlist.php":
                    if (!registered.contains(need(f, "mac"))) {
                        throw new SecurityException("device not registered");
                    }
                    reply = list(brands.get(need(f, "device_id")));
                    break;
                case "/getmodellist.php":
                    need(f, "mac");
                    reply = list(models.get(need(f, "device_id") + "/" + need(f, "brand_id")));
                    break;
                case "/keyevent.php":
                    reply = keyEvent(f);
                    break;
                case "/checkVersion.php":
                    reply = Integer.parseInt(need(f, "version_num")) < latestVersion
                            ? "{\"is_update\":\"1\",\"update_link\":\"" + url() + "/app.apk\"}"
                            : "{\"is_update\":\"0\"}";
                    break;
                case "/zy/v1/app/ad/status":
                    send(ex, 200, "application/json; charset=utf-8", adReply(f).getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    throw new IllegalArgumentException("unknown path " + path);
            }
            send(ex, 200, "text/plain; charset=utf-8", enc(reply).getBytes(StandardCharsets.UTF_8));
        } catch (SecurityException e) {
            send(ex, 403, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) { // also NumberFormatException
            send(ex, 400, "text/plain; charset=utf-8", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String macreg(Map<String, String> f) {
        String mac = need(f, "mac");
        need(f, "username");
        if (!need(f, "tokens").equals(md5(today()))) {
            throw new SecurityException("bad token");
        }
        String id = "m" + md5(mac).substring(0, 12);
        registered.add(id);
        return "{\"mac\":\"" + id + "\"}";
    }

    // keyid + kfid: a key of a TV, fan, ...; par + kfid: the air conditioner state.
    private String keyEvent(Map<String, String> f) {
        String kfid = need(f, "kfid");
        if (!modelIds.contains(kfid)) {
            throw new IllegalArgumentException("unknown model " + kfid);
        }
        int model = Integer.parseInt(kfid);
        if (!f.containsKey("par")) {
            return "{\"irdata\":\"" + irdata(model, Integer.parseInt(need(f, "keyid"))) + "\"}";
        }
        // power-mode-temp-speed-dir-X
        String[] p = f.get("par").split("-");
        if (p.length != 6 || !p[5].equals("X")) {
            throw new IllegalArgumentException("bad par " + f.get("par"));
        }
        int power = Integer.parseInt(p[0]), mode = Integer.parseInt(p[1]), temp = Integer.parseInt(p[2]);
        int speed = Integer.parseInt(p[3]), dir = Integer.parseInt(p[4]);
        int state = (((power * 8 + mode) * 16 + temp) * 4 + speed) * 8 + dir;
        return "{\"cmode\":\"" + mode + "\",\"conoff\":\"" + power + "\",\"ctemp\":\"" + (16 + temp)
                + "\",\"cwind\":\"" + speed + "\",\"cwinddir\":\"" + dir + "\",\"irdata\":\"" + irdata(model, state) + "\"}";
    }

    // NEC-style frame: carrier, 9000/4500 header, 32 bits (model high, key low), closing mark.
    private static String irdata(int model, int key) {
        long code = ((long) (model & 0xFFFF) << 16) | (key & 0xFFFF);
        StringBuilder sb = new StringBuilder("38000,9000,4500");
        for (int bit = 31; bit >= 0; bit--) {
            sb.append(",560,").append((code >> bit & 1) == 1 ? 1690 : 560);
        }
        return sb.append(",560").toString();
    }

    private String adReply(Map<String, String> f) {
        String uuid = need(f, "uuid");
        String expected = md5(need(f, "rtype") + "_" + uuid + "_" + uuid + "_" + need(f, "appid") + "_" + today());
        if (!need(f, "token").equals(expected)) {
            return "{\"code\":0,\"data\":0,\"message\":\"token\u9519\u8bef\"}";
        }
        return "{\"code\":1,\"data\":" + adStatus + ",\"message\":\"ok\"}";
    }

    // [{"bn","id"}], each bn URL-encoded once before the whole reply is encoded.
    private static String list(List<String[]> items) {
        if (items == null) {
            throw new IllegalArgumentException("unknown id");
        }
        StringBuilder sb = new StringBuilder("[");
        for (String[] it : items) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"bn\":\"").append(enc(it[1]))
                    .append("\",\"id\":\"").append(it[0]).append("\"}");
        }
        return sb.append("]").toString();
    }

    private static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null) {
            throw new IllegalArgumentException("missing field " + key);
        }
        return v;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(out.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return f;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()); // as the app's Tool.getCurrentDate
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
