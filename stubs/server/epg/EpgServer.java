// Stand-in for the maker's EPG and stream server, which cannot be had here. It serves, on the
// loopback address, the channel list, the programmes on air now and tonight's programmes, computed
// at each request from the schedule in stubs/epg.json and the Paris time, and an HLS playlist per
// channel with several video heights. The segments it names are empty: it has no video to send.
package epg;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EpgServer {
    public static final ZoneId PARIS = ZoneId.of("Europe/Paris");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final LocalTime EVENING_START = LocalTime.of(20, 0);
    private static final LocalTime EVENING_END = LocalTime.of(23, 0);
    private static final int[] HEIGHTS = {360, 480, 720, 1080};
    private static final int SEGMENT_SECONDS = 6;
    private final JsonArray channels;
    private final Clock clock;
    private final HttpServer server;

    public EpgServer(Path data, Clock clock, int port) throws IOException {
        this.channels = new Gson().fromJson(Files.readString(data), JsonObject.class).getAsJsonArray("channels");
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Usage: EpgServer PORT [DATA_FILE]; the data file defaults to stubs/epg.json. */
    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/epg.json");
        EpgServer server = new EpgServer(data, Clock.system(PARIS), Integer.parseInt(args[0]));
        System.out.println("EPG stand-in on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        String body = null;
        String type = "application/json";
        if (path.equals("/channels")) {
            body = channelList();
        } else if (path.equals("/programmes/now")) {
            body = programmes(true);
        } else if (path.equals("/programmes/tonight")) {
            body = programmes(false);
        } else if (parts.length == 4 && parts[1].equals("stream") && parts[3].equals("master.m3u8")) {
            body = masterPlaylist();
            type = "application/vnd.apple.mpegurl";
        } else if (parts.length == 5 && parts[1].equals("stream") && parts[4].equals("index.m3u8")) {
            body = mediaPlaylist();
            type = "application/vnd.apple.mpegurl";
        } else if (parts.length == 5 && parts[1].equals("stream") && parts[4].endsWith(".ts")) {
            body = "";
            type = "video/mp2t";
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String channelList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            String id = channel.get("id").getAsString();
            Map<String, Object> out = new HashMap<>();
            out.put("title", channel.get("title").getAsString());
            out.put("url", baseUrl() + "/stream/" + id + "/master.m3u8");
            out.put("id_ch_prog", id);
            out.put("id_new", id);
            out.put("radiowithepg", false);
            list.add(out);
        }
        return new Gson().toJson(list);
    }

    /** Now: what each channel airs at this minute. Tonight: what starts in the evening. */
    private String programmes(boolean now) {
        LocalDateTime time = LocalDateTime.now(clock.withZone(PARIS));
        LocalDate today = time.toLocalDate();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            for (JsonElement item : channel.getAsJsonArray("schedule")) {
                JsonArray slot = item.getAsJsonArray();
                LocalDateTime start = today.atTime(LocalTime.parse(slot.get(0).getAsString()));
                LocalDateTime end = today.atTime(LocalTime.parse(slot.get(1).getAsString()));
                if (!end.isAfter(start)) {
                    end = end.plusDays(1);
                }
                boolean wanted = now ? !time.isBefore(start) && time.isBefore(end)
                        : !start.toLocalTime().isBefore(EVENING_START) && start.toLocalTime().isBefore(EVENING_END);
                if (wanted) {
                    Map<String, Object> out = new HashMap<>();
                    out.put("id", channel.get("id").getAsString());
                    out.put("debut", DATE.format(start));
                    out.put("fin", DATE.format(end));
                    out.put("titre", slot.get(2).getAsString());
                    out.put("description", slot.get(3).getAsString());
                    out.put("categorie", slot.get(4).getAsString());
                    out.put("icon", "");
                    out.put("channelname", channel.get("title").getAsString());
                    list.add(out);
                }
            }
        }
        return new Gson().toJson(list);
    }

    private static String masterPlaylist() {
        StringBuilder out = new StringBuilder("#EXTM3U\n");
        for (int height : HEIGHTS) {
            out.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(height * 2500)
                    .append(",RESOLUTION=").append(height * 16 / 9).append('x').append(height)
                    .append(",CODECS=\"avc1.4d401f,mp4a.40.2\"\n")
                    .append(height).append("/index.m3u8\n");
        }
        return out.toString();
    }

    /** A live window of three segments that moves with the clock. */
    private String mediaPlaylist() {
        long sequence = clock.millis() / 1000 / SEGMENT_SECONDS;
        StringBuilder out = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
        for (long n = sequence; n < sequence + 3; n++) {
            out.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(n).append(".ts\n");
        }
        return out.toString();
    }
}
