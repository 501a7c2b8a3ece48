// API stand-in: a small HTTPS server on 127.0.0.1 in place of the app's API (session, channels, epg, monit, HLS playlists), answering from stubs/server/data.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    private static final Path DATA = Paths.get(System.getProperty("standin.data", "stubs/server/data"));
    // RFC 3339 as LimeRFC writes it: "+03:00", or "+0300" where the JVM formats ZZZZZ as RFC 822
    private static final DateTimeFormatter RFC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]");
    private static final int SEGMENT = 10;

    private final HttpsServer server;
    private final List<String> monit = Collections.synchronizedList(new ArrayList<>());

    private ApiServer(HttpsServer server) {
        this.server = server;
    }

    /**
     * HTTPS on a free port of 127.0.0.1 with the keystore of the system property
     * test.server.keystore (password changeit).
     */
    public static ApiServer start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("test.server.keystore", "target/tls/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // the first TLS provider: under Robolectric that is Conscrypt, with which the JDK's own TLS does not start
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newCachedThreadPool());
        ApiServer apiServer = new ApiServer(https);
        https.createContext("/", apiServer::handle);
        https.start();
        return apiServer;
    }

    public String getRootApi() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Each monitoring request as "cmd:vcid".
     */
    public List<String> getMonitCommands() {
        synchronized (monit) {
            return new ArrayList<>(monit);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String[] path = exchange.getRequestURI().getPath().split("/");
            String base = "https://" + getRootApi();
            if (path.length == 3 && path[1].equals("v1")) {
                if (path[2].equals("session")) {
                    send(exchange, 200, "application/json", session(base, exchange.getRequestHeaders().getFirst("X-Test-IP"),
                            exchange.getRemoteAddress().getAddress().getHostAddress()));
                } else if (path[2].equals("channels")) {
                    channels(exchange, base, query.get("group_id"));
                } else if (path[2].equals("epg")) {
                    epg(exchange, query);
                } else if (path[2].equals("monit")) {
                    monit.add(query.get("cmd") + ":" + query.getOrDefault("vcid", ""));
                    send(exchange, 200, "application/json", "{}");
                } else {
                    send(exchange, 404, "text/plain", "unknown request");
                }
            } else if (path.length == 4 && (path[1].equals("streaming") || path[1].equals("archive")) && path[3].equals("index.m3u8")) {
                if (channel(path[2]) == null) {
                    send(exchange, 404, "text/plain", "unknown channel " + path[2]);
                } else {
                    send(exchange, 200, "application/vnd.apple.mpegurl", playlist(path[1].equals("archive"), query));
                }
            } else if (path.length == 3 && path[1].equals("web") && channel(path[2]) != null) {
                send(exchange, 200, "text/html", "<html><body><h1>" + channel(path[2])[2] + "</h1><p>Web player stand-in</p></body></html>");
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(exchange, 400, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /**
     * The session id is a hash of the data files, so it changes when they change.
     */
    private String session(String base, String testIp, String remoteIp) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(DATA.resolve("session.properties"))) {
            properties.load(in);
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (String file : new String[]{"session.properties", "channels.txt", "epg.txt"}) {
            digest.update(Files.readAllBytes(DATA.resolve(file)));
        }
        byte[] hash = digest.digest();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 8; i++) id.append(String.format("%02x", hash[i]));
        StringBuilder settings = new StringBuilder();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("default_")) continue;
            settings.append(settings.length() == 0 ? "" : ",").append(quote(key)).append(":").append(properties.getProperty(key));
        }
        return "{\"session_id\":" + quote(id.toString()) + ",\"current_time\":" + quote(String.valueOf(System.currentTimeMillis() / 1000))
                + ",\"stream_endpoint\":" + quote(base + "/streaming") + ",\"archive_endpoint\":" + quote(base + "/archive")
                + ",\"default_channel_group_id\":" + quote(properties.getProperty("default_channel_group_id"))
                + ",\"client_ip\":" + quote(testIp != null ? testIp : remoteIp) + ",\"settings\":{" + settings + "}}";
    }

    private void channels(HttpExchange exchange, String base, String group) throws IOException {
        StringBuilder json = new StringBuilder();
        for (String[] row : rows("channels.txt")) {
            if (!row[0].equals(group)) continue;
            json.append(json.length() == 0 ? "" : ",").append("{\"id\":").append(quote(row[1])).append(",\"name\":").append(quote(row[2]))
                    .append(",\"stream\":").append(quote(row[1] + "/index.m3u8"))
                    .append(",\"web_url\":").append(quote(row[3].equals("web") ? base + "/web/" + row[1] : ""))
                    .append(",\"image\":\"\"}");
        }
        if (json.length() == 0) {
            send(exchange, 404, "text/plain", "unknown channel group " + group);
        } else {
            send(exchange, 200, "application/json", "{\"channels\":[" + json + "]}");
        }
    }

    /**
     * Programmes of the channel that overlap [start, end), from its daily schedule laid on the
     * days of the requested time zone.
     */
    private void epg(HttpExchange exchange, Map<String, String> query) throws IOException {
        String channelId = query.get("channel_id");
        if (channel(channelId) == null) {
            send(exchange, 404, "text/plain", "unknown channel " + channelId);
            return;
        }
        long start = OffsetDateTime.parse(query.get("start"), RFC).toEpochSecond();
        long end = OffsetDateTime.parse(query.get("end"), RFC).toEpochSecond();
        ZoneId zone = ZoneOffset.UTC;
        String timeZone = query.get("time_zone");
        if (timeZone != null && timeZone.startsWith("UTC") && timeZone.length() > 3) zone = ZoneOffset.of(timeZone.substring(3));
        List<String[]> schedule = new ArrayList<>();
        for (String[] row : rows("epg.txt")) {
            if (row[0].equals(channelId)) schedule.add(row);
        }
        StringBuilder json = new StringBuilder();
        LocalDate last = OffsetDateTime.parse(query.get("end"), RFC).atZoneSameInstant(zone).toLocalDate();
        for (LocalDate day = OffsetDateTime.parse(query.get("start"), RFC).atZoneSameInstant(zone).toLocalDate().minusDays(1);
             !day.isAfter(last); day = day.plusDays(1)) {
            for (int i = 0; i < schedule.size(); i++) {
                String[] row = schedule.get(i);
                long from = day.atTime(LocalTime.parse(row[1])).atZone(zone).toEpochSecond();
                long to = i + 1 < schedule.size() ? day.atTime(LocalTime.parse(schedule.get(i + 1)[1])).atZone(zone).toEpochSecond()
                        : day.plusDays(1).atTime(LocalTime.parse(schedule.get(0)[1])).atZone(zone).toEpochSecond();
                if (to <= start || from >= end) continue;
                json.append(json.length() == 0 ? "" : ",").append("{\"title\":").append(quote(row[2])).append(",\"description\":")
                        .append(quote(row[3])).append(",\"start\":").append(quote(String.valueOf(from)))
                        .append(",\"stop\":").append(quote(String.valueOf(to))).append("}");
            }
        }
        send(exchange, 200, "application/json", "{\"programs\":[" + json + "]}");
    }

    /**
     * A live playlist of the last three segments, or an archive one of start..stop (Unix seconds).
     */
    private static String playlist(boolean archive, Map<String, String> query) {
        long first = System.currentTimeMillis() / 1000 / SEGMENT - 3;
        long count = 3;
        if (archive) {
            first = Long.parseLong(query.get("start")) / SEGMENT;
            count = Math.max(1, (Long.parseLong(query.get("stop")) - Long.parseLong(query.get("start"))) / SEGMENT);
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
        for (long i = first; i < first + count; i++) m3u8.append("#EXTINF:" + SEGMENT + ".0,\nsegment-").append(i).append(".ts\n");
        if (archive) m3u8.append("#EXT-X-ENDLIST\n");
        return m3u8.toString();
    }

    private static String[] channel(String id) throws IOException {
        for (String[] row : rows("channels.txt")) {
            if (row[1].equals(id)) return row;
        }
        return null;
    }

    /**
     * Lines of a data file split at '|', without '#' comments and blank lines.
     */
    private static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|", -1));
        }
        return rows;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String quote(String s) {
        return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
