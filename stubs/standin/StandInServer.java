package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvodex.matrix.NetworkClients;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's REST back end, which cannot be had here: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) serving the endpoints the app calls from the data set in
 * StandInData, whose follows, likes, collects and deletes later reads reflect. Answers use the back
 * end's envelope {"success", "result", "msg", "data"}; an unknown id answers success false, result -1.
 * Images under /media/ are solid placeholders drawn from their name.
 * <p>
 * {@link #start()} starts one server for this JVM on a free port and points the app's server setting
 * ({@link NetworkClients#SERVER_PROPERTY}) at it; the start command and the tests call it.
 */
public final class StandInServer {

    private static StandInServer running;

    private final HttpServer server;
    private final StandInData data = new StandInData();
    private final List<Route> routes = new ArrayList<>();
    /** Requests received, as "METHOD path?query", for tests that check what reached the back end. */
    private final List<String> received = new ArrayList<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        routes();
        server.start();
    }

    /** Starts the stand-in once per JVM (later calls return the same one) and points the app at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
            System.setProperty(NetworkClients.SERVER_PROPERTY, running.baseUrl());
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    private void routes() {
        get("/api/sns/v1/note/debug/([^/]+)", (m, q) -> {
            JsonObject note = find(data.notes, m.group(1));
            return new JsonPrimitive(note.get("type").getAsString() + " note " + note.get("id").getAsString()
                    + " by " + note.get("user_id").getAsString());
        });
        post("/api/sns/v1/user/follow", (m, q) -> {
            JsonArray followed = new JsonArray();
            for (String id : q.get("userids").split(",")) {
                followed.add(data.follow(find(data.users, id), true).deepCopy());
            }
            return followed;
        });
        get("/api/sns/v3/user/me", (m, q) -> {
            JsonObject me = data.users.get(StandInData.VIEWER).deepCopy();
            me.addProperty("userid", StandInData.VIEWER);
            return me;
        });
        get("/api/sns/v1/user/unfollow", (m, q) -> data.follow(find(data.users, q.get("oid")), false).deepCopy());
        // The app sends the note as "discovery." plus its id.
        get("/api/sns/v1/note/like", (m, q) -> data.noteView(data.toggle(find(data.notes, noteId(q.get("oid"))), "liked", "liked_count", true)));
        get("/api/sns/v1/note/dislike", (m, q) -> data.noteView(data.toggle(find(data.notes, noteId(q.get("oid"))), "liked", "liked_count", false)));
        post("/api/sns/v[12]/note/collect", (m, q) -> data.noteView(data.toggle(find(data.notes, q.get("note_id")), "collected", "collected_count", true)));
        route("DELETE", "/api/sns/v1/note/collect", (m, q) -> {
            JsonArray uncollected = new JsonArray();
            for (String id : q.get("notes_id").split(",")) {
                uncollected.add(data.noteView(data.toggle(find(data.notes, id), "collected", "collected_count", false)));
            }
            // The app reads one action result: the notes go under a key of their own.
            JsonObject answer = new JsonObject();
            answer.add("notes", uncollected);
            return answer;
        });
        get("/api/sns/v1/note/([^/]+)/liked", (m, q) -> notesWhere(m.group(1), "liked"));
        get("/api/sns/v1/note/([^/]+)/faved", (m, q) -> notesWhere(m.group(1), "collected"));
        get("/api/sns/v1/comment/like", (m, q) -> data.commentView(data.toggle(find(data.comments, q.get("comment_id")), "liked", "like_count", true)));
        get("/api/sns/v1/comment/dislike", (m, q) -> data.commentView(data.toggle(find(data.comments, q.get("comment_id")), "liked", "like_count", false)));
        get("/api/sns/v1/comment/delete", (m, q) -> data.commentView(data.deleteComment(find(data.comments, q.get("oid")))));
        get("/api/sns/v2/page/topic", (m, q) -> find(data.topics, q.get("page_id")).deepCopy());
        get("/api/sns/v4/page/([^/]+)/notes", (m, q) -> {
            JsonArray notes = new JsonArray();
            for (JsonElement id : find(data.topics, m.group(1)).getAsJsonArray("note_ids")) {
                notes.add(data.noteView(data.notes.get(id.getAsString())));
            }
            return notes;
        });
        get("/api/sns/v1/note/collection/videos", (m, q) -> data.collectionPage(
                find(data.collections, q.get("collection_id")), q.get("note_id"), q.get("cursor"),
                Integer.parseInt(q.get("num"))));
        get("/api/sns/v2/note/videofeed", (m, q) -> data.videoFeed(q.get("note_id"),
                Integer.parseInt(q.get("page")), Integer.parseInt(q.get("num"))));
        get("/api/sns/v1/note/user/videos", (m, q) -> data.userVideos(find(data.users, q.get("user_id")),
                q.get("note_id"), q.get("cursor"), Integer.parseInt(q.get("num"))));
        get("/api/sns/v1/note/lottery", (m, q) -> {
            JsonObject lottery = data.lotteryOf(q.get("note_id"));
            if (lottery == null) {
                throw new NotFound("no lottery on note: " + q.get("note_id"));
            }
            return data.lotteryView(lottery);
        });
        post("/api/sns/v1/note/lottery/register", (m, q) -> {
            if (!data.join(find(data.lotteries, q.get("lottery_id")))) {
                throw new Refused("the lottery has ended: " + q.get("lottery_id"));
            }
            JsonObject joined = new JsonObject();
            joined.addProperty("result", 0);
            joined.addProperty("success", true);
            return joined;
        });
        post("/api/sns/v1/page/follow", (m, q) -> data.followTopic(find(data.topics, q.get("data")), true).deepCopy());
        post("/api/sns/v1/page/unfollow", (m, q) -> data.followTopic(find(data.topics, q.get("data")), false).deepCopy());
    }

    /** The viewer's notes with the given flag set: a user other than the viewer shows none. */
    private JsonArray notesWhere(String userId, String flag) {
        find(data.users, userId);
        JsonArray notes = new JsonArray();
        if (StandInData.VIEWER.equals(userId)) {
            for (JsonObject note : data.notes.values()) {
                if (note.get(flag).getAsBoolean()) {
                    notes.add(data.noteView(note));
                }
            }
        }
        return notes;
    }

    private static String noteId(String oid) {
        return oid == null ? null : oid.replaceFirst("^discovery\\.", "");
    }

    private static JsonObject find(Map<String, JsonObject> items, String id) {
        JsonObject item = id == null ? null : items.get(id);
        if (item == null) {
            throw new NotFound("no such item: " + id);
        }
        return item;
    }

    private void get(String path, Action action) {
        route("GET", path, action);
    }

    private void post(String path, Action action) {
        route("POST", path, action);
    }

    private void route(String method, String path, Action action) {
        routes.add(new Route(method, Pattern.compile(path), action));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            synchronized (this) {
                received.add(method + " " + path + (query != null ? "?" + query : ""));
            }
            if (path.startsWith("/media/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
                return;
            }
            Map<String, String> params = params(query);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(params(new String(body, StandardCharsets.UTF_8)));
            }
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(method) && matcher.matches()) {
                    JsonObject envelope;
                    try {
                        envelope = envelope(true, 0, "", route.action.run(matcher, params));
                    } catch (NotFound | Refused e) {
                        envelope = envelope(false, -1, e.getMessage(), null);
                    }
                    String json = envelope.toString().replace("\"/media/", "\"" + baseUrl() + "media/");
                    send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 404, "text/plain", ("no endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(boolean success, int result, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", success);
        envelope.addProperty("result", result);
        envelope.addProperty("code", result);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }

    /** A 32x32 PNG of one colour that the file name decides. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private interface Action {
        JsonElement run(Matcher path, Map<String, String> params);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Action action;

        Route(String method, Pattern path, Action action) {
            this.method = method;
            this.path = path;
            this.action = action;
        }
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    /** A request the back end turns down, answered like an unknown id. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }
}
