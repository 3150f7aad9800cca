package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * end's envelope {"success", "result", "msg", "data"}; an action's data is its result (see done()); an
 * unknown id answers success false, result -1.
 * Images under /media/ are solid placeholders drawn from their name.
 * <p>
 * {@link #start()} starts one server for this JVM on a free port and points the app's server setting
 * ({@link NetworkClients#SERVER_PROPERTY}) at it; the start command and the tests call it.
 */
public final class StandInServer {

    private static final int GOODS_PAGE = 10;
    private static final int FOLLOW_LEAD_SECONDS = 5;
    private static final int MARKS_PAGE = 2;
    private static final int CONTACTS_PAGE = 10;

    private static StandInServer running;

    private final HttpServer server;
    private volatile StandInData data = new StandInData();
    private final List<Route> routes = new ArrayList<>();
    /**
     * Requests received, as "METHOD path?query" (a form body joins the query), for tests that check what reached
     * the back end.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * The tracking agent's events the app handed on, by type name (new-tracker, apm, hybrid), each the bytes of one
     * event in the order they came; kept apart from {@link #received}, which they would flood.
     */
    private final Map<String, List<byte[]>> tracked = new HashMap<>();
    /** The body of the request being handled on this thread, for routes that keep what was put. */
    private final ThreadLocal<byte[]> requestBody = new ThreadLocal<>();
    /** The session of the request being handled on this thread, and the account each sign-in's session is for. */
    private final ThreadLocal<String> session = new ThreadLocal<>();
    private final Map<String, String> sessions = new HashMap<>();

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

    /**
     * Puts the data set back as it was at the start and forgets what was received, as each test's application does,
     * so that no test sees another's.
     */
    public synchronized void reset() {
        data = new StandInData();
        received.clear();
        tracked.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The bytes of each event of that type the app handed on so far, in order. */
    public synchronized List<byte[]> tracked(String type) {
        return new ArrayList<>(tracked.getOrDefault(type, List.of()));
    }

    /** The code the stand-in "texted" to a phone last, as its owner would read it. */
    public String smsCode(String zone, String phone) {
        return data.smsCode(zone, phone);
    }

    private void routes() {
        get("/api/sns/v1/note/debug/([^/]+)", (m, q) -> {
            JsonObject note = find(data.notes, m.group(1));
            return new JsonPrimitive(note.get("type").getAsString() + " note " + note.get("id").getAsString()
                    + " by " + note.get("user_id").getAsString());
        });
        // A user the viewer blocked is not followed until unblocked: the answer is an unsuccessful result.
        post("/api/sns/v1/user/follow", (m, q) -> {
            JsonObject result = done();
            for (String id : q.get("userids").split(",")) {
                JsonObject user = find(data.users, id);
                if (user.has("blocked") && user.get("blocked").getAsBoolean()) {
                    result.addProperty("success", false);
                    result.addProperty("msg", "Unblock " + user.get("nickname").getAsString() + " to follow them");
                } else {
                    data.follow(user, true);
                }
            }
            return result;
        });
        get("/api/sns/v3/user/me", (m, q) -> {
            JsonObject me = profile(account());
            me.add("bind_info", bindInfo(account()));
            return me;
        });
        // Users to follow from a profile: those the viewer does not follow yet, other than the profile's user.
        get("/api/sns/v5/recommend/user/follow_recommend", (m, q) -> {
            JsonObject user = find(data.users, q.get("uid"));
            JsonArray users = new JsonArray();
            for (JsonElement shown : notFollowed(0, Integer.MAX_VALUE)) {
                if (users.size() < Integer.parseInt(q.get("num")) && !shown.getAsJsonObject().get("id").equals(user.get("id"))) {
                    users.add(shown);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("title", "Also followed by fans of " + user.get("nickname").getAsString());
            answer.add("rec_users", users);
            return answer;
        });
        // A video's author is led to ("follow_user") while the viewer does not follow them; the replay countdown
        // after the video then runs FOLLOW_LEAD_SECONDS.
        get("/api/sns/v1/user/lead", (m, q) -> {
            JsonObject user = find(data.users, q.get("user_id"));
            JsonObject lead = new JsonObject();
            boolean led = !StandInData.VIEWER.equals(q.get("user_id")) && !"follows".equals(user.get("fstatus").getAsString());
            lead.addProperty("action", led ? "follow_user" : "");
            if (led) {
                JsonObject info = new JsonObject();
                info.addProperty("video_follow_desc", "Follow " + user.get("nickname").getAsString() + " for more videos");
                info.addProperty("video_finish_lead_time", FOLLOW_LEAD_SECONDS);
                info.addProperty("type", "video_finish");
                lead.add("follow_info", info);
            }
            return lead;
        });
        // The app sends the user to unfollow or unblock as "user." plus its id.
        get("/api/sns/v1/user/unfollow", (m, q) -> {
            data.follow(find(data.users, userId(q.get("oid"))), false);
            return done();
        });
        get("/api/sns/v1/user/unblock", (m, q) -> {
            data.unblock(find(data.users, userId(q.get("oid"))));
            return done();
        });
        // The app sends the note as "discovery." plus its id.
        get("/api/sns/v1/note/like", (m, q) -> {
            data.toggle(find(data.notes, noteId(q.get("oid"))), "liked", "liked_count", true);
            return done();
        });
        get("/api/sns/v1/note/dislike", (m, q) -> {
            data.toggle(find(data.notes, noteId(q.get("oid"))), "liked", "liked_count", false);
            return done();
        });
        post("/api/sns/v[12]/note/collect", (m, q) -> {
            data.toggle(find(data.notes, q.get("note_id")), "collected", "collected_count", true);
            String boardId = q.get("board_id");
            if (boardId != null && !boardId.isEmpty()) {
                data.collectInto(find(data.boards, boardId), q.get("note_id"));
            }
            return done();
        });
        get("/api/sns/v2/board/lite", (m, q) -> data.boardsOf(StandInData.VIEWER));
        route("DELETE", "/api/sns/v1/note/collect", (m, q) -> {
            for (String id : q.get("notes_id").split(",")) {
                data.toggle(find(data.notes, id), "collected", "collected_count", false);
            }
            return done();
        });
        get("/api/sns/v1/note/([^/]+)/liked", (m, q) -> likedPage(notesWhere(m.group(1), "liked"), q.get("offset")));
        get("/api/sns/v1/note/([^/]+)/faved", (m, q) -> likedPage(notesWhere(m.group(1), "collected"), q.get("offset")));
        get("/api/sns/v1/comment/like", (m, q) -> {
            data.toggle(find(data.comments, q.get("comment_id")), "liked", "like_count", true);
            return done();
        });
        get("/api/sns/v1/comment/dislike", (m, q) -> {
            data.toggle(find(data.comments, q.get("comment_id")), "liked", "like_count", false);
            return done();
        });
        get("/api/sns/v1/comment/delete", (m, q) -> {
            data.deleteComment(find(data.comments, q.get("oid")));
            return done();
        });
        post("/api/sns/v1/comment/post", (m, q) -> {
            String content = q.get("content");
            if (content == null || content.isBlank()) {
                throw new Refused("empty comment");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("toast", "Comment sent");
            answer.add("comment", data.addComment(find(data.notes, q.get("note_id")), content,
                    q.getOrDefault("target_comment_id", "")));
            return answer;
        });
        get("/api/sns/v1/note/collection/videos", (m, q) -> data.collectionPage(
                find(data.collections, q.get("collection_id")), q.get("note_id"), q.get("cursor"),
                Integer.parseInt(q.get("num"))));
        // The page leaves out the notes its feedback marks not interested.
        get("/api/sns/v2/note/videofeed", (m, q) -> data.videoFeed(q.get("note_id"),
                Integer.parseInt(q.get("page")), Integer.parseInt(q.get("num")), StandInData.notInterested(q.get("feedback"))));
        // "Fewer like this": the note leaves the viewer's video feed from then on.
        post("/api/sns/v1/recommend/dislike", (m, q) -> {
            data.dislike(find(data.notes, q.get("note_id")));
            return done();
        });
        get("/api/sns/v1/note/user/videos", (m, q) -> data.userVideos(find(data.users, q.get("user_id")),
                q.get("note_id"), q.get("cursor"), Integer.parseInt(q.get("num"))));
        // The parts a long video note is cut into; a note that is not cut has none.
        get("/api/sns/v1/note/segment/videos", (m, q) -> {
            JsonArray segments = find(data.notes, q.get("note_id")).getAsJsonArray("segments");
            return segments == null ? new JsonArray() : segments.deepCopy();
        });
        get("/api/sns/v1/note/vote/users", (m, q) -> {
            JsonObject page = data.voters(find(data.votes, q.get("vote_id")), q.get("option_id"), q.get("cursor"),
                    Integer.parseInt(q.get("num")));
            if (page == null) {
                throw new Refused("no such vote option: " + q.get("option_id"));
            }
            return page;
        });
        get("/api/sns/v1/music/([^/]+)", (m, q) -> find(data.music, m.group(1)));
        get("/api/sns/v1/note/prop", (m, q) -> find(data.props, q.get("prop_id")));
        get("/api/sns/v1/note/lottery", (m, q) -> {
            JsonObject lottery = data.lotteryOf(q.get("note_id"));
            if (lottery == null) {
                throw new Refused("no lottery on note: " + q.get("note_id"));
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
        loginRoutes();
        noteDetailRoutes();
        accountRecoveryRoutes();
        topicRoutes();
        get("/api/store/v1/user/([^/]+)/goods", (m, q) -> {
            find(data.users, m.group(1));
            int from = (Integer.parseInt(q.get("page")) - 1) * GOODS_PAGE;
            JsonArray items = new JsonArray();
            for (JsonObject item : data.goods.values()) {
                if (item.get("user_id").getAsString().equals(m.group(1)) && from-- <= 0 && items.size() < GOODS_PAGE) {
                    items.add(item.deepCopy());
                }
            }
            JsonObject page = new JsonObject();
            page.add("item_list", items);
            return page;
        });
        post("/api/store/v1/cart/items", (m, q) -> {
            find(data.goods, q.get("item_id"));
            synchronized (data) {
                data.cart.merge(q.get("item_id"), Integer.parseInt(q.get("num")), Integer::sum);
            }
            return new JsonObject();
        });
        get("/api/sns/v1/note/([^/]+)/bridge_goods", (m, q) -> {
            JsonObject note = find(data.notes, m.group(1));
            JsonArray goods = new JsonArray();
            JsonObject bridge = new JsonObject();
            if (note.has("goods_ids")) {
                for (JsonElement id : note.getAsJsonArray("goods_ids")) {
                    JsonObject item = data.goods.get(id.getAsString());
                    JsonObject shown = new JsonObject();
                    shown.add("id", item.get("id"));
                    shown.add("contract_id", item.get("contract_id"));
                    shown.add("title", item.get("title"));
                    shown.add("price", item.getAsJsonArray("item_price").get(0).getAsJsonObject().get("price"));
                    goods.add(shown);
                }
                bridge.addProperty("bridge_type", 1);
            }
            bridge.add("goods", goods);
            return bridge;
        });
        post("/api/sns/v1/page/unfollow", (m, q) -> {
            data.followTopic(find(data.topics, q.get("data")), false);
            return done();
        });
        // A mini-app's shipping addresses: the signed-in viewer's (the session comes as "sid").
        get("/swan_api/gate/shopping_address", (m, q) -> {
            if (q.get("sid") == null || q.get("sid").isEmpty()) {
                throw new Refused("not signed in");
            }
            return data.addresses;
        });
        videoFileRoutes();
        qrCodeUpdateAndUploadRoutes();
        reactBundleRoutes();
        profileAndFriendRoutes();
        trendRoutes();
        storeAndNoteListRoutes();
        videoQuestionAndFeedbackRoutes();
        configRoutes();
        profileTabRoutes();
        tagPickerAndStickerRoutes();
        commentRoutes();
        shareRoutes();
        trackerRoutes();
    }

    /** The note detail's other requests: dislike and feedback reasons, votes, video marks, props, guides, saving. */
    private void noteDetailRoutes() {
        // The stickers laid over a note's images, each under its image's file id.
        get("/api/sns/v1/note/([^/]+)/image_stickers", (m, q) -> {
            JsonObject note = find(data.notes, m.group(1));
            return note.has("image_stickers") ? note.get("image_stickers").deepCopy() : new JsonArray();
        });
        get("/api/sns/v1/note/feedback/reasons", (m, q) -> {
            find(data.notes, q.get("note_id"));
            return items(data.feedbackReasons.deepCopy());
        });
        get("/api/sns/v1/note/dislike/reasons", (m, q) -> items(data.dislikeReasons(find(data.notes,
                q.get("note_id")))));
        get("/api/sns/v1/note/video/finished_config", (m, q) -> {
            videoNote(q.get("note_id"));
            return done();
        });
        post("/api/sns/v1/note/video/loop", (m, q) -> {
            JsonObject note = videoNote(q.get("note_id"));
            note.addProperty("loop_count", note.has("loop_count") ? note.get("loop_count").getAsInt() + 1 : 1);
            return done();
        });
        post("/api/sns/v1/note/vote", (m, q) -> {
            JsonObject vote = find(data.votes, q.get("vote_id"));
            if (!vote.get("note_id").getAsString().equals(q.get("note_id"))
                    || !data.vote(vote, q.get("vote_option_id"))) {
                throw new Refused("no such vote option: " + q.get("vote_option_id"));
            }
            return data.voteView(vote);
        });
        get("/api/sns/v1/note/video/marks", (m, q) -> data.marks(videoNote(q.get("note_id")), q.get("cursor_id"),
                MARKS_PAGE));
        get("/api/sns/v1/note/danmaku/list", (m, q) -> data.danmakus(videoNote(q.get("note_id")),
                Long.parseLong(q.get("begin_mil_sec")), Integer.parseInt(q.get("num")), Long.parseLong(q.get("span_mil_sec"))));
        post("/api/sns/v1/note/danmaku/send", (m, q) -> {
            data.sendDanmaku(videoNote(q.get("note_id")), q.get("content"), Long.parseLong(q.get("time_mil_sec")));
            return done();
        });
        // The guide to follow the author shows under notes of users the viewer does not follow yet.
        get("/api/sns/v1/note/guide_config", (m, q) -> {
            JsonObject author = data.users.get(find(data.notes, q.get("note_id")).get("user_id").getAsString());
            JsonObject config = new JsonObject();
            config.addProperty("show", !StandInData.VIEWER.equals(author.get("id").getAsString())
                    && !"follows".equals(author.get("fstatus").getAsString()));
            return config;
        });
        post("/api/sns/v1/note/video/save", (m, q) -> {
            JsonObject note = videoNote(q.get("note_id"));
            if (note.has("save_forbidden") && note.get("save_forbidden").getAsBoolean()) {
                throw new Refused("the author does not allow saving this video");
            }
            return done();
        });
    }

    private JsonObject videoNote(String noteId) {
        JsonObject note = find(data.notes, noteId);
        if (!"video".equals(note.get("type").getAsString())) {
            throw new Refused("not a video note: " + noteId);
        }
        return note;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        return list;
    }

    /**
     * The sign-up and account steps. Sign-in SDKs and the carrier's one-tap sign-in are not rebuilt: a binding through
     * them is taken as given, while a phone step needs the token that the phone's texted code gave.
     */
    private void loginRoutes() {
        get("/api/sns/v1/system_service/vfc_code", (m, q) -> {
            data.sendCode(q.get("zone"), q.get("phone"));
            return done();
        });
        get("/api/sns/v1/system_service/check_code", (m, q) -> {
            String token = data.checkCode(q.get("zone"), q.get("phone"), q.get("code"));
            if (token == null) {
                throw new Refused("wrong code");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            answer.addProperty("exists", data.withPhone(q.get("phone")) != null);
            return answer;
        });
        post("/api/sns/v1/user/bind/phone", (m, q) -> {
            JsonObject viewer = proven(q, q.get("phone"));
            viewer.addProperty("phone", q.get("phone"));
            viewer.addProperty("zone", q.get("zone"));
            viewer.addProperty("has_bind_phone", true);
            return bound("phone");
        });
        post("/api/sns/v1/user/bind/quick_login", (m, q) -> {
            data.users.get(StandInData.VIEWER).addProperty("has_bind_phone", true);
            return bound(q.get("type"));
        });
        post("/api/sns/v1/user/bind/account", (m, q) -> {
            JsonObject viewer = data.users.get(StandInData.VIEWER);
            viewer.addProperty("bound_" + q.get("type"), q.get("type") + "-" + q.get("code"));
            JsonObject answer = bound(q.get("type"));
            answer.addProperty("openid", q.get("type") + "-" + q.get("code"));
            JsonObject now = binds(viewer);
            now.add("nickname", viewer.get("nickname"));
            now.add("image", viewer.get("image"));
            answer.add("user_now", now);
            answer.add("nickname", viewer.get("nickname"));
            answer.add("image", viewer.get("image"));
            return answer;
        });
        post("/api/sns/v1/user/unbind/account", (m, q) -> {
            data.users.get(StandInData.VIEWER).remove("bound_" + q.get("type"));
            return done();
        });
        post("/api/sns/v1/user/password/set", (m, q) -> {
            data.users.get(StandInData.VIEWER).addProperty("password", q.get("password"));
            return done();
        });
        post("/api/sns/v1/user/password/modify", (m, q) -> {
            JsonObject viewer = data.users.get(StandInData.VIEWER);
            if (!viewer.has("password") || !viewer.get("password").getAsString().equals(q.get("original_password"))) {
                throw new Refused("wrong password");
            }
            viewer.addProperty("password", q.get("password"));
            return done();
        });
        post("/api/sns/v1/user/password/reset", (m, q) -> {
            proven(q, q.get("phone")).addProperty("password", q.get("password"));
            return done();
        });
        post("/api/sns/v1/account_recovery/login", (m, q) -> {
            JsonObject me = recovered(q.get("token")).deepCopy();
            me.addProperty("userid", StandInData.VIEWER);
            me.add("bind_info", bindInfo(me));
            return me;
        });
        post("/api/sns/v1/user/base_info", (m, q) -> {
            JsonObject viewer = account();
            viewer.addProperty("nickname", q.get("nickname"));
            viewer.addProperty("image", q.get("image"));
            return new JsonObject();
        });
        post("/api/sns/v1/user/extra_info", (m, q) -> {
            JsonObject viewer = account();
            viewer.addProperty("birthday", q.get("birthday"));
            viewer.addProperty("gender", Integer.parseInt(q.get("gender")));
            // One result for each detail taken: the gender, and the age when one was given.
            JsonArray results = new JsonArray();
            results.add(done());
            if (!q.get("birthday").isEmpty()) {
                results.add(done());
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });
        post("/api/sns/v1/user/batch_follow", (m, q) -> followAll(q.get("users"), true));
        post("/api/sns/v1/user/batch_unfollow", (m, q) -> followAll(q.get("users"), false));
        post("/api/sns/v1/contacts/follow", (m, q) -> followAll(q.get("contacts"), true));
        // An invite is a text message to someone who is not a user yet: nothing here changes.
        post("/api/sns/v1/contacts/invite", (m, q) -> done());
        post("/api/sns/v1/contacts/recommend", (m, q) -> notFollowed(0, Integer.MAX_VALUE));
        get("/api/sns/v1/recommend/user/onboarding", (m, q) -> {
            int num = Integer.parseInt(q.get("num"));
            return notFollowed((Integer.parseInt(q.get("page")) - 1) * num, num);
        });
        post("/api/sns/v1/user/interests", (m, q) -> {
            JsonArray picked = new JsonArray();
            for (JsonElement tag : JsonParser.parseString(q.get("tags")).getAsJsonArray()) {
                picked.add(idOf(tag));
            }
            account().add("interests", picked);
            return done();
        });
        get("/api/sns/v1/recommend/tags", (m, q) -> {
            JsonElement picked = account().get("interests");
            JsonArray tags = new JsonArray();
            for (JsonObject tag : data.tags.values()) {
                JsonObject offered = tag.deepCopy();
                offered.addProperty("selected", picked != null && picked.getAsJsonArray().contains(tag.get("id")));
                tags.add(offered);
            }
            JsonObject answer = new JsonObject();
            answer.add("tags", tags);
            answer.addProperty("select_min", 1);
            return answer;
        });
    }

    /** The viewer, once the request's token proves the phone (any phone when phone is null). */
    private JsonObject proven(Map<String, String> params, String phone) {
        if (!data.proves(params.get("token"), params.get("zone"), phone)) {
            throw new Refused("the phone is not verified");
        }
        return data.users.get(StandInData.VIEWER);
    }

    /** What the user is bound to: the phone (its zone in front) and each third-party account by its open id. */
    private static JsonObject binds(JsonObject user) {
        JsonObject binds = new JsonObject();
        String phone = user.has("phone") ? user.get("phone").getAsString()
                : StandInData.VIEWER.equals(user.get("id").getAsString()) ? StandInData.VIEWER_PHONE : "";
        binds.addProperty("phone", phone.isEmpty() ? "" : (user.has("zone") ? user.get("zone").getAsString() : "86") + phone);
        for (String type : new String[] {"weixin", "weibo", "qq", "huawei", "facebook"}) {
            binds.addProperty(type, user.has("bound_" + type) ? user.get("bound_" + type).getAsString() : "");
        }
        return binds;
    }

    /** The user's bindings as /v3/user/me and each sign-in answer carry them (bind_info), with whether a password is set. */
    private static JsonObject bindInfo(JsonObject user) {
        JsonObject binds = binds(user);
        binds.addProperty("password_exists", user.has("password"));
        binds.addProperty("can_unbind_phone", true);
        return binds;
    }

    private static JsonObject bound(String type) {
        JsonObject result = done();
        result.addProperty("type", type);
        return result;
    }

    /** Follows or unfollows each user of a JSON list of ids or of objects carrying one. */
    private JsonObject followAll(String users, boolean follow) {
        for (JsonElement user : JsonParser.parseString(users).getAsJsonArray()) {
            data.follow(find(data.users, idOf(user)), follow);
        }
        return done();
    }

    private static String idOf(JsonElement item) {
        if (item.isJsonPrimitive()) {
            return item.getAsString();
        }
        for (String key : new String[] {"userid", "user_id", "id"}) {
            if (item.getAsJsonObject().has(key)) {
                return item.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    /** Users other than the viewer and the signed-in account whom the viewer does not follow, from the given place on. */
    private JsonArray notFollowed(int from, int num) {
        JsonArray users = new JsonArray();
        int at = 0;
        for (JsonObject user : data.users.values()) {
            if (!StandInData.VIEWER.equals(user.get("id").getAsString()) && user != account()
                    && !"follows".equals(user.get("fstatus").getAsString()) && at++ >= from && users.size() < num) {
                JsonObject shown = user.deepCopy();
                shown.addProperty("userid", user.get("id").getAsString());
                shown.add("name", user.get("nickname"));
                users.add(shown);
            }
        }
        return users;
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

    /**
     * The data of an action's answer (a follow, like, collect, delete ...): the app reads it as its
     * action result (NoteActionResult, CommonResult), so it carries success, result and msg; what the
     * action changed, later reads return.
     */
    private static JsonObject done() {
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("result", 0);
        result.addProperty("msg", "");
        return result;
    }

    private static String userId(String oid) {
        return oid == null ? null : oid.replaceFirst("^user\\.", "");
    }

    private static String noteId(String oid) {
        return oid == null ? null : oid.replaceFirst("^discovery\\.", "");
    }

    private static JsonObject find(Map<String, JsonObject> items, String id) {
        JsonObject item = id == null ? null : items.get(id);
        if (item == null) {
            throw new Refused("no such item: " + id);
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
            Map<String, String> params = params(query);
            byte[] body = exchange.getRequestBody().readAllBytes();
            requestBody.set(body);
            session.set(params(exchange.getRequestHeaders().getFirst("xy-common-params")).get("sid"));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded") && body.length > 0) {
                String form = new String(body, StandardCharsets.UTF_8);
                params.putAll(params(form));
                query = query != null ? query + "&" + form : form;
            } else if (type != null && type.startsWith("application/json") && body.length > 0
                    && JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).isJsonObject()) {
                // A JSON object's top-level values stand as the request's parameters, and are logged as a form.
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, JsonElement> value : JsonParser.parseString(new String(body,
                        StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    String text = value.getValue().isJsonPrimitive() ? value.getValue().getAsString()
                            : value.getValue().toString();
                    params.put(value.getKey(), text);
                    form.append(form.length() > 0 ? "&" : "").append(value.getKey()).append('=').append(text);
                }
                query = query != null ? query + "&" + form : form.toString();
            }
            synchronized (this) {
                received.add(method + " " + path + (query != null ? "?" + query : ""));
            }
            if (path.startsWith("/media/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
                return;
            }
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(method) && matcher.matches()) {
                    JsonObject envelope;
                    try {
                        envelope = envelope(true, 0, "", route.action.run(matcher, params));
                    } catch (Refused e) {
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

    /** A request the back end turns down, answered like an unknown id. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /**
     * The video files the players fetch. A note's video or segment under /media/ is answered with a small
     * MP4 of its own: the header boxes (ftyp, moov with mvhd and one video trak with tkhd) giving the duration and
     * picture size the data set holds, and an empty mdat; there is no picture to decode.
     */
    private void videoFileRoutes() {
        server.createContext("/media/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            JsonObject video = path.endsWith(".mp4") ? videoFile(path) : null;
            if (video == null) {
                handle(exchange);
                return;
            }
            try {
                synchronized (this) {
                    received.add(exchange.getRequestMethod() + " " + path);
                }
                send(exchange, 200, "video/mp4", mp4(video.get("duration").getAsLong() * 1000,
                        video.get("width").getAsInt(), video.get("height").getAsInt()));
            } finally {
                exchange.close();
            }
        });
    }

    /** The video or segment of a note whose url is this path, or null. */
    private JsonObject videoFile(String path) {
        for (JsonObject note : data.notes.values()) {
            List<JsonElement> files = new ArrayList<>();
            if (note.has("video")) {
                files.add(note.get("video"));
            }
            if (note.has("segments")) {
                note.getAsJsonArray("segments").forEach(files::add);
            }
            for (JsonElement file : files) {
                if (path.equals(file.getAsJsonObject().get("url").getAsString())) {
                    return file.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static byte[] mp4(long durationMs, int width, int height) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        java.io.DataOutputStream m = new java.io.DataOutputStream(mvhd);
        m.writeInt(0);                      // version 0, flags
        m.writeInt(0);                      // creation time
        m.writeInt(0);                      // modification time
        m.writeInt(1000);                   // time scale: milliseconds
        m.writeInt((int) durationMs);       // duration
        m.writeInt(0x00010000);             // rate 1.0
        m.writeShort(0x0100);               // volume 1.0
        m.write(new byte[10]);              // reserved
        writeMatrix(m);
        m.write(new byte[24]);              // pre-defined
        m.writeInt(2);                      // next track id
        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        java.io.DataOutputStream t = new java.io.DataOutputStream(tkhd);
        t.writeInt(3);                      // version 0, flags: enabled, in movie
        t.writeInt(0);
        t.writeInt(0);
        t.writeInt(1);                      // track id
        t.writeInt(0);                      // reserved
        t.writeInt((int) durationMs);
        t.write(new byte[8]);               // reserved
        t.writeShort(0);                    // layer
        t.writeShort(0);                    // alternate group
        t.writeShort(0);                    // volume: a video track
        t.writeShort(0);
        writeMatrix(t);
        t.writeInt(width << 16);            // width, 16.16 fixed point
        t.writeInt(height << 16);
        byte[] trak = box("trak", box("tkhd", tkhd.toByteArray()));
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        moov.write(box("mvhd", mvhd.toByteArray()));
        moov.write(trak);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(box("ftyp", "isom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.US_ASCII)));
        file.write(box("moov", moov.toByteArray()));
        file.write(box("mdat", new byte[0]));
        return file.toByteArray();
    }

    private static void writeMatrix(java.io.DataOutputStream out) throws IOException {
        int[] unity = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : unity) {
            out.writeInt(value);
        }
    }

    private static byte[] box(String type, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.io.DataOutputStream d = new java.io.DataOutputStream(out);
        d.writeInt(body.length + 8);
        d.writeBytes(type);
        d.write(body);
        return out.toByteArray();
    }

    /**
     * Account recovery. The account is found by phone or red id; it is proved by picking the goods it
     * bought or the word it searched for (or by answers that name it); then a phone proved by a texted code is
     * bound to it, its password set, and the recovery signs it in. The user search finds accounts by name or red id.
     */
    private void accountRecoveryRoutes() {
        post("/api/sns/v2/account_recovery/start", (m, q) -> {
            JsonObject user = data.recoverable(q.get("phone"), q.get("red_id"));
            JsonObject profile = new JsonObject();
            if (user == null) {
                profile.addProperty("result", -1);
                profile.addProperty("msg", "No account has that phone or red ID");
                return profile;
            }
            String id = user.get("id").getAsString();
            profile.addProperty("result", 0);
            profile.addProperty("token", data.startRecovery(id));
            profile.add("nickname", user.get("nickname"));
            profile.add("desc", user.get("desc"));
            profile.add("image", user.get("image"));
            profile.addProperty("redId", StandInData.RED_IDS.get(id));
            profile.addProperty("level", 0);
            profile.addProperty("order_exist", true);
            profile.addProperty("keyword_exist", true);
            return profile;
        });
        get("/api/sns/v1/account_recovery/order_check", (m, q) -> {
            recovery(q.get("token"));
            JsonArray orders = new JsonArray();
            for (JsonObject item : data.goods.values()) {
                JsonObject order = new JsonObject();
                order.add("id", item.get("id"));
                order.add("image_url", item.get("image"));
                order.add("description", item.get("title"));
                orders.add(order);
            }
            JsonObject list = new JsonObject();
            list.add("orders", orders);
            list.addProperty("total", orders.size());
            return list;
        });
        post("/api/sns/v1/account_recovery/order_check", (m, q) -> proved(q.get("token"),
                user -> List.of(q.get("ids").split(",")).equals(List.of(StandInData.BOUGHT.get(user)))));
        get("/api/sns/v1/account_recovery/keyword_check", (m, q) -> {
            recovery(q.get("token"));
            JsonArray keywords = new JsonArray();
            for (String word : StandInData.SEARCH_WORDS) {
                JsonObject keyword = new JsonObject();
                keyword.addProperty("id", word);
                keyword.addProperty("keyword", word);
                keywords.add(keyword);
            }
            JsonObject list = new JsonObject();
            list.add("keywords", keywords);
            list.addProperty("total", keywords.size());
            return list;
        });
        post("/api/sns/v1/account_recovery/keyword_check", (m, q) -> proved(q.get("token"),
                user -> q.get("ids").equals(StandInData.SEARCH_WORDS.get(0))));
        post("/api/sns/v1/account_recovery/detail_info", (m, q) -> {
            JsonObject recovery = recovery(q.get("token"));
            String name = data.users.get(recovery.get("user").getAsString()).get("nickname").getAsString();
            boolean named = List.of(q.get("used_name").split(",")).contains(name);
            JsonObject result = new JsonObject();
            result.addProperty("account_recovery_success", named);
            return result;
        });
        post("/api/sns/v1/account_recovery/bind_phone", (m, q) -> {
            JsonObject recovery = recovery(q.get("token"));
            if (!data.proves(q.get("mobile_token"), q.get("zone"), q.get("phone"))) {
                throw new Refused("the phone is not verified");
            }
            JsonObject user = data.users.get(recovery.get("user").getAsString());
            user.addProperty("phone", q.get("phone"));
            user.addProperty("has_bind_phone", true);
            recovery.addProperty("bound", true);
            return bound("phone");
        });
        post("/api/sns/v1/account_recovery/reset_password", (m, q) -> {
            recovered(q.get("token")).addProperty("password", q.get("password"));
            return done();
        });
        post("/api/sns/v1/user/login/phone", (m, q) -> {
            proven(q, q.get("phone"));
            JsonObject user = data.withPhone(q.get("phone"));
            if (user == null) {
                throw new Refused("no account has this phone");
            }
            return signedIn(user);
        });
        post("/api/sns/v1/user/login/password", (m, q) -> {
            JsonObject user = data.withPhone(q.get("phone"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(q.get("password"))) {
                throw new Refused("wrong phone or password");
            }
            return signedIn(user);
        });
        post("/api/sns/v1/user/register/phone", (m, q) -> {
            proven(q, q.get("phone"));
            if (data.withPhone(q.get("phone")) != null) {
                throw new Refused("this phone has an account");
            }
            return signedIn(data.register(q.get("phone")));
        });
        get("/api/sns/v1/search/user", (m, q) -> {
            String keyword = q.get("keyword").toLowerCase();
            int size = Integer.parseInt(q.get("page_size"));
            int skip = (Integer.parseInt(q.get("page")) - 1) * size;
            JsonArray found = new JsonArray();
            for (JsonObject user : data.users.values()) {
                String redId = StandInData.RED_IDS.get(user.get("id").getAsString());
                if ((user.get("nickname").getAsString().toLowerCase().contains(keyword) || keyword.equals(redId))
                        && skip-- <= 0 && found.size() < size) {
                    JsonObject shown = new JsonObject();
                    shown.add("id", user.get("id"));
                    shown.add("name", user.get("nickname"));
                    shown.add("desc", user.get("desc"));
                    shown.add("image", user.get("image"));
                    shown.addProperty("red_id", redId);
                    found.add(shown);
                }
            }
            return found;
        });
    }

    /** Whether the recovery's answer (checked against its account's id) proves the account. */
    private JsonObject proved(String token, java.util.function.Predicate<String> rightFor) {
        boolean right = rightFor.test(recovery(token).get("user").getAsString());
        JsonObject result = done();
        result.addProperty("success", right);
        if (!right) {
            result.addProperty("msg", "That does not match the account");
        }
        return result;
    }

    /**
     * A user as a sign-in answers it: the profile with its user id, its bindings and a new session, which later
     * requests name.
     */
    private JsonObject signedIn(JsonObject user) {
        JsonObject me = user.deepCopy();
        me.add("userid", user.get("id"));
        me.add("bind_info", bindInfo(user));
        me.addProperty("session_id", java.util.UUID.randomUUID().toString());
        synchronized (this) {
            sessions.put(me.get("session_id").getAsString(), user.get("id").getAsString());
        }
        return me;
    }

    /**
     * The account of the request's session (the common parameter "sid" of its xy-common-params header), as its
     * sign-in handed it out; a request without a known session acts for the viewer.
     */
    private JsonObject account() {
        String id;
        synchronized (this) {
            id = sessions.get(session.get());
        }
        return data.users.get(id != null ? id : StandInData.VIEWER);
    }

    /** The recovery the token stands for; refused when there is none. */
    private JsonObject recovery(String token) {
        JsonObject recovery = data.recovery(token);
        if (recovery == null) {
            throw new Refused("no such recovery");
        }
        return recovery;
    }

    /** The account of a recovery that has bound a phone. */
    private JsonObject recovered(String token) {
        JsonObject recovery = recovery(token);
        if (!recovery.has("bound")) {
            throw new Refused("the account is not recovered yet");
        }
        return data.users.get(recovery.get("user").getAsString());
    }

    /** The trend tab: its top and its pages of cards (index is the card to start from, num how many). */
    private void trendRoutes() {
        get("/api/sns/v1/quabeto/top", (m, q) -> data.trendTop());
        get("/api/sns/v1/quabeto", (m, q) -> {
            JsonObject page = new JsonObject();
            page.add("cards", data.trendCards(Integer.parseInt(q.getOrDefault("index", "0")),
                    Integer.parseInt(q.getOrDefault("num", "5"))));
            return page;
        });
    }

    /**
     * What a scanned QR code leads to (an app link opens inside, a web link outside, other text as it is), the update
     * check with its apk, and the cloud-storage uploads.
     */
    private void qrCodeUpdateAndUploadRoutes() {
        post("/api/sns/v1/system_service/qrcode/action", (m, q) -> {
            String content = q.get("content");
            JsonObject jump = new JsonObject();
            jump.addProperty("action", content.startsWith("xhsdiscover://") ? 1
                    : content.startsWith("http://") || content.startsWith("https://") ? 2 : 0);
            jump.addProperty("content", content);
            return jump;
        });
        get("/api/nike/v2/update/check", (m, q) -> data.latestBuild.deepCopy());
        // The offered build's apk at its apk_url: a file of its apk_size (no real package).
        server.createContext("/media/update/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                synchronized (this) {
                    received.add("GET " + path);
                }
                if (path.equals(data.latestBuild.get("apk_url").getAsString())) {
                    send(exchange, 200, "application/vnd.android.package-archive",
                            new byte[data.latestBuild.get("apk_size").getAsInt()]);
                } else {
                    send(exchange, 404, "text/plain", ("no build at " + path).getBytes(StandardCharsets.UTF_8));
                }
            } finally {
                exchange.close();
            }
        });
        // Upload tokens, valid for an hour from now: a COS (QCLOUD) target, then a Qiniu one (a lower qos), both this
        // server; the files go in below.
        get("/api/sns/v[12]/system_service/mix_cloud_upload_info", (m, q) -> {
            long now = System.currentTimeMillis() / 1000L;
            String address = "127.0.0.1:" + server.getAddress().getPort();
            String policy = "{\"scope\":\"" + StandInData.UPLOAD_BUCKET + "\",\"deadline\":" + (now + 3600) + "}";
            JsonArray tokens = new JsonArray();
            tokens.add(uploadToken(1, address, "standin-session-" + now, 1f, now));
            tokens.add(uploadToken(0, address + QINIU_UPLOAD, "standin-id:standin-sign:" + java.util.Base64
                    .getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)), 0.5f, now));
            JsonObject info = new JsonObject();
            info.add("cloud_upload_base_info", tokens);
            return info;
        });
        get("/api/sns/v1/system_service/qcloud_filename", (m, q) -> {
            JsonArray names = new JsonArray();
            for (int i = 0; i < Integer.parseInt(q.get("num")); i++) {
                names.add(q.get("type") + "-" + (data.uploads.size() + i + 1) + "-" + System.nanoTime());
            }
            return names;
        });
        server.createContext(QINIU_UPLOAD, this::qiniuUpload);
        // A file put into the upload bucket is kept under its key, and a later put of the key replaces it; a part
        // after the first (partNumber 2 on, in order) is added to the end of what the key holds.
        route("PUT", "/" + StandInData.UPLOAD_BUCKET + "/(.+)", (m, q) -> {
            byte[] body = requestBody.get();
            synchronized (data.uploads) {
                byte[] before = data.uploads.get(m.group(1));
                if (Integer.parseInt(q.getOrDefault("partNumber", "1")) > 1 && before != null) {
                    byte[] whole = java.util.Arrays.copyOf(before, before.length + body.length);
                    System.arraycopy(body, 0, whole, before.length, body.length);
                    body = whole;
                }
                data.uploads.put(m.group(1), body);
            }
            return done();
        });
    }

    private static final String QINIU_UPLOAD = "/qiniu-upload";

    private static final String TRACKER = "/api/tracker/v1/";

    /** The tracking agent's events: each request's body is one event's bytes, kept under the type the path names. */
    private void trackerRoutes() {
        server.createContext(TRACKER, exchange -> {
            try {
                byte[] event = exchange.getRequestBody().readAllBytes();
                synchronized (this) {
                    tracked.computeIfAbsent(exchange.getRequestURI().getPath().substring(TRACKER.length()),
                            type -> new ArrayList<>()).add(event);
                }
                send(exchange, 200, "application/json; charset=utf-8",
                        envelope(true, 0, "", done()).toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    /**
     * React Native bundles: the bundle service's record of a bundle by name (its version, its update rule, the link
     * to its zip and the zip's md5), the records newer than the device's with the pre-request rules (the hot update),
     * and the zip at that link, whose output_android folder holds the bundle's script as business.android.jsbundle.
     */
    private void reactBundleRoutes() {
        post("/api/v1/record/simpleGet", (m, q) -> bundleRecord(find(data.reactBundles, q.get("resource"))));
        // The hot update: of the bundles the device names with its versions, the records of those whose version
        // here is another; and the rules of the responses a React page's link has fetched before the page asks.
        post("/api/v4/records/diff", (m, q) -> {
            JsonArray records = new JsonArray();
            for (Map.Entry<String, JsonElement> held : JsonParser.parseString(q.getOrDefault("resources", "{}"))
                    .getAsJsonObject().entrySet()) {
                JsonObject bundle = data.reactBundles.get(held.getKey());
                if (bundle != null && !bundle.get("version").getAsString().equals(held.getValue().getAsString())) {
                    records.add(bundleRecord(bundle));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("resources", records);
            answer.add("preRequests", data.reactPreRequests.deepCopy());
            return answer;
        });
        server.createContext(REACT_BUNDLES, exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                synchronized (this) {
                    received.add("GET " + path);
                }
                JsonObject bundle = data.reactBundles.get(path.substring(REACT_BUNDLES.length()).split("/")[0]);
                if (bundle == null) {
                    send(exchange, 404, "text/plain", ("no bundle at " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/zip", bundleZip(bundle));
                }
            } finally {
                exchange.close();
            }
        });
    }

    private static final String REACT_BUNDLES = "/formula-static/";

    /** A bundle's record as the bundle service gives it: its version and update rule, the link to its zip and its md5. */
    private static JsonObject bundleRecord(JsonObject bundle) {
        JsonObject record = bundle.deepCopy();
        record.remove("script");
        record.addProperty("source", "https://rn-bundles.example" + REACT_BUNDLES + bundle.get("name").getAsString()
                + "/" + bundle.get("version").getAsString() + "/output_android.zip");
        try {
            record.addProperty("md5", String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(bundleZip(bundle)))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return record;
    }

    /** A bundle's zip, the same bytes each time (its md5 is in the record). */
    private static byte[] bundleZip(JsonObject bundle) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("output_android/business.android.jsbundle");
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write((bundle.get("script").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static JsonObject uploadToken(int cloudType, String address, String sessionToken, float qos, long now) {
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("tmp_secret_id", "standin-id");
        tokenInfo.addProperty("tmp_secret_key", "standin-key");
        tokenInfo.addProperty("session_token", sessionToken);
        tokenInfo.addProperty("start_time", now - 60);
        tokenInfo.addProperty("expired_time", now + 3600);
        JsonObject token = new JsonObject();
        token.addProperty("address", address);
        token.addProperty("bucket", StandInData.UPLOAD_BUCKET);
        token.addProperty("cloud_type", cloudType);
        token.addProperty("qos", qos);
        token.add("token_info", tokenInfo);
        return token;
    }

    /**
     * Qiniu's form upload: a multipart POST with the upload token, the key and the file; the file is kept under its
     * key and the answer is Qiniu's own (the key and a hash), not the back end's envelope. No token refuses it.
     */
    private void qiniuUpload(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> fields = new HashMap<>();
            for (String part : body.split("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                int start = part.indexOf("\r\n\r\n");
                if (name.find() && start >= 0 && part.endsWith("\r\n")) {
                    fields.put(name.group(1), part.substring(start + 4, part.length() - 2));
                }
            }
            synchronized (this) {
                received.add("POST " + QINIU_UPLOAD + "?key=" + fields.get("key"));
            }
            JsonObject answer = new JsonObject();
            if (fields.getOrDefault("token", "").isEmpty() || !fields.containsKey("file")) {
                answer.addProperty("error", "no upload token or file");
                send(exchange, 401, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = fields.get("file").getBytes(StandardCharsets.ISO_8859_1);
            synchronized (data.uploads) {
                data.uploads.put(fields.get("key"), file);
            }
            answer.addProperty("key", fields.get("key"));
            answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** A file the upload job put into the stand-in's bucket, or null. */
    public byte[] uploaded(String key) {
        synchronized (data.uploads) {
            return data.uploads.get(key);
        }
    }

    /**
     * The topic page: its header info, its notes per tab (a page at a time), its plugin blocks, and the
     * follow and unfollow of a topic (sent as a JSON array of page ids), which later reads of the topic show.
     */
    private void topicRoutes() {
        get("/api/sns/v2/page/topic", (m, q) -> data.topicPage(find(data.topics, q.get("page_id"))));
        get("/api/sns/v4/page/([^/]+)/notes", (m, q) -> data.topicNotes(find(data.topics, m.group(1)),
                Integer.parseInt(q.get("page")), Integer.parseInt(q.get("page_size")), q.getOrDefault("sort", "")));
        get("/api/sns/v2/page/topic/config", (m, q) -> data.topicPlugins(find(data.topics, q.get("page_id"))));
        post("/api/sns/v1/page/follow", (m, q) -> topicAction(q.get("data"), true));
        post("/api/sns/v1/page/unfollow", (m, q) -> topicAction(q.get("data"), false));
    }

    private JsonElement topicAction(String pageIds, boolean follow) {
        for (JsonElement id : JsonParser.parseString(pageIds).getAsJsonArray()) {
            data.followTopic(find(data.topics, id.getAsString()), follow);
        }
        return done();
    }

    /**
     * The profile page's user, as the viewer sees it (with whether the viewer follows them), and their stories; the
     * recommended users and the viewer's friends among the contacts.
     */
    private void profileAndFriendRoutes() {
        get("/api/sns/v3/user/info", (m, q) -> {
            return profile(find(data.users, q.get("user_id")));
        });
        get("/api/sns/v1/hey/profile_story", (m, q) -> {
            JsonArray albums = data.stories.getAsJsonArray(find(data.users, q.get("user_id")).get("id").getAsString());
            return albums == null ? new JsonArray() : albums.deepCopy();
        });
        // Users to follow (the recommended-users page): those the viewer does not follow, other than the user whose
        // page opened it (source_user_id), at most `num` after the one whose id is the cursor ("" starts).
        get("/api/sns/v5/recommend/user/explore", (m, q) -> {
            String cursor = q.getOrDefault("cursor_score", "");
            boolean started = cursor.isEmpty();
            JsonArray users = new JsonArray();
            for (JsonObject user : data.users.values()) {
                String id = user.get("id").getAsString();
                if (started && !StandInData.VIEWER.equals(id) && !id.equals(q.get("source_user_id"))
                        && !"follows".equals(user.get("fstatus").getAsString())
                        && users.size() < Integer.parseInt(q.get("num"))) {
                    users.add(data.recommendedUser(user));
                }
                started |= id.equals(cursor);
            }
            return users;
        });
        get("/api/sns/v1/user/social_status", (m, q) -> data.socialStatus());
        // The viewer's friends among the contacts the app has sent, CONTACTS_PAGE a page (from 1), by nickname keyword.
        get("/api/sns/v1/recommend/contacts", (m, q) -> {
            JsonArray friends = data.contactFriends(q.getOrDefault("keyword", ""));
            JsonArray page = new JsonArray();
            int from = (Integer.parseInt(q.get("page")) - 1) * CONTACTS_PAGE;
            for (int i = from; i < Math.min(friends.size(), from + CONTACTS_PAGE); i++) {
                page.add(friends.get(i));
            }
            return page;
        });
    }

    // The store tab; the contacts the contacts page sends, the tag note feed and a user's posted notes.
    private void storeAndNoteListRoutes() {
        // The phone's contacts the contacts page sends (a JSON array of [name, number]): the whole address book, so its
        // numbers replace those sent before.
        post("/api/sns/v1/social_info/contacts", (m, q) -> {
            synchronized (data) {
                data.uploadedContacts.clear();
                for (JsonElement contact : JsonParser.parseString(q.get("contacts")).getAsJsonArray()) {
                    data.uploadedContacts.add(contact.getAsJsonArray().get(1).getAsString());
                }
            }
            return done();
        });
        get("/api/store/v1/index", (m, q) -> data.store.getAsJsonObject("index").deepCopy());
        // A category's goods as feed cards, GOODS_PAGE at a time after the card whose cursor is given ("" starts).
        get("/api/store/v2/homefeed", (m, q) -> {
            JsonArray ids = data.store.getAsJsonObject("categories").getAsJsonArray(q.get("category_id"));
            if (ids == null) {
                throw new Refused("no such category: " + q.get("category_id"));
            }
            int from = 0;
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(q.get("cursor_score"))) {
                    from = i + 1;
                }
            }
            JsonArray cards = new JsonArray();
            for (int i = from; i < Math.min(ids.size(), from + GOODS_PAGE); i++) {
                JsonObject track = new JsonObject();
                track.add("cursor_score", ids.get(i));
                track.addProperty("track_id", q.get("category_id") + "." + ids.get(i).getAsString());
                JsonObject card = new JsonObject();
                card.addProperty("type", "goods");
                card.add("item_data", find(data.goods, ids.get(i).getAsString()).deepCopy());
                card.add("track_data", track);
                cards.add(card);
            }
            return cards;
        });
        // Goods like the given one: the other goods of its seller.
        get("/api/store/v1/homefeed/recommend", (m, q) -> {
            JsonObject item = find(data.goods, q.get("item_id"));
            JsonArray items = new JsonArray();
            for (JsonObject other : data.goods.values()) {
                if (other != item && other.get("user_id").equals(item.get("user_id"))) {
                    items.add(other.deepCopy());
                }
            }
            JsonObject card = new JsonObject();
            card.add("items", items);
            card.addProperty("title", "More from this shop");
            card.addProperty("recommend_reason", "Same seller");
            card.addProperty("source_id", item.get("id").getAsString());
            return card;
        });
        get("/api/store/v1/bubble", (m, q) -> data.store.getAsJsonObject("bubble").deepCopy());
        // The app itself keeps each popup window to once per user.
        get("/api/store/v1/popup", (m, q) -> data.store.getAsJsonObject("popup").deepCopy());
        // The tag note feed: the tag's notes, a page at a time after the cursor's note, pinned notes first.
        get("/api/sns/v1/quabeto/note", (m, q) -> data.tagFeed(q.getOrDefault("tag_id", ""), q.getOrDefault("cursor_score", ""),
                Integer.parseInt(q.getOrDefault("num", "3")),
                q.getOrDefault("pin_note_id", "") + "," + q.getOrDefault("pin_note_ids", "")));
        // A user's posted notes for the profile's notes tab, pinned notes first, with its tag bar; their compilations (none here).
        get("/api/sns/v4/note/user/posted", (m, q) -> data.userPosted(q.get("user_id"), q.getOrDefault("sub_tag_id", ""),
                q.getOrDefault("cursor", ""), Integer.parseInt(q.getOrDefault("num", "10")),
                q.getOrDefault("pin_note_id", "") + "," + q.getOrDefault("pin_note_ids", "")));
        get("/api/sns/v1/note/compilation/list", (m, q) -> data.compilationsOf(find(data.users, q.get("user_id"))));
    }

    /** The app's configuration and experiment values, which it loads at start. */
    private void configRoutes() {
        get("/api/sns/v1/system_service/config", (m, q) -> data.appConfig());
        get("/api/sns/v1/system_service/experiments", (m, q) -> data.experiments.deepCopy());
    }

    /**
     * The video question's answer (by its version id), which the back end keeps once per question, and the feedback
     * on how a video played.
     */
    private void videoQuestionAndFeedbackRoutes() {
        get("/api/sns/v1/system_service/question/send_feedback", (m, q) -> {
            String id = q.get("question_version_id");
            synchronized (data) {
                if (!data.questionVersions.contains(id)) {
                    throw new Refused("no such question: " + id);
                }
                data.questionsAnswered.add(id);
            }
            return done();
        });
        // The viewer's feedback on how a video played (the reason's type, its text and the play details), kept in
        // the order sent.
        post("/api/sns/v1/note/video/feedback", (m, q) -> {
            videoNote(q.get("note_id"));
            if (q.getOrDefault("type", "").isEmpty()) {
                throw new Refused("no feedback type");
            }
            synchronized (data) {
                data.videoFeedback.add(new HashMap<>(q));
            }
            return done();
        });
    }

    // The profile's content tabs.
    private void profileTabRoutes() {
        // A page of the notes that mention the user, as note cards with their like state.
        get("/api/sns/v1/note/user/([^/]+)/atme", (m, q) -> {
            find(data.users, m.group(1));
            List<String> ids = StandInData.MENTIONS.getOrDefault(m.group(1), List.of());
            int size = Integer.parseInt(q.getOrDefault("page_size", "50"));
            int from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size;
            JsonArray notes = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(ids.size(), from + size); i++) {
                JsonObject note = data.noteView(find(data.notes, ids.get(i)));
                note.add("likes", note.get("liked_count"));
                note.add("inlikes", note.get("liked"));
                if (note.has("video")) {
                    note.add("video_info", note.get("video"));
                }
                notes.add(note);
            }
            JsonObject page = new JsonObject();
            page.add("notes", notes);
            return page;
        });
        // The collect tab: a user's boards and the viewer's collected filters, a page (from 1) of num or page_size.
        get("/api/sns/v1/board/user/([^/]+)", (m, q) -> pageOf(data.boardsOf(find(data.users, m.group(1))
                .get("id").getAsString()), q.get("page"), q.getOrDefault("num", "10")));
        get("/api/sns/v1/filter/faved/filters", (m, q) -> pageOf(JsonParser.parseString(StandInData.COLLECTED_FILTERS)
                .getAsJsonArray(), q.get("page"), q.getOrDefault("page_size", "10")));
        // The tags a user collected, and the places, products, movies, brands and books of one tag type.
        get("/api/sns/v1/tag/user/([^/]+)/collected", (m, q) -> pageOf(JsonParser.parseString(
                StandInData.COLLECTED_TAGS.getOrDefault(find(data.users, m.group(1)).get("id").getAsString(), "[]"))
                .getAsJsonArray(), q.get("page"), q.getOrDefault("page_size", "10")));
        get("/api/sns/v1/page/get_collected_tag", (m, q) -> {
            JsonArray items = new JsonArray();
            for (JsonElement item : JsonParser.parseString(StandInData.COLLECTED_THINGS.getOrDefault(
                    find(data.users, q.get("user_id")).get("id").getAsString(), "[]")).getAsJsonArray()) {
                if (item.getAsJsonObject().get("tag_type").getAsString().equals(q.get("tag_type"))) {
                    items.add(item);
                }
            }
            return pageOf(items, q.get("page_index"), q.getOrDefault("page_size", "10"));
        });
    }

    private static JsonArray pageOf(JsonArray all, String page, String size) {
        int num = Integer.parseInt(size);
        int from = (Integer.parseInt(page == null ? "1" : page) - 1) * num;
        JsonArray part = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + num); i++) {
            part.add(all.get(i));
        }
        return part;
    }

    /**
     * A page of the liked-notes tab or the collected notes: the notes after the one named by the offset (the last card's cursor, "" starts),
     * each with its like state and its id as its cursor.
     */
    private static JsonArray likedPage(JsonArray notes, String offset) {
        JsonArray page = new JsonArray();
        boolean after = offset == null || offset.isEmpty();
        for (JsonElement e : notes) {
            JsonObject note = e.getAsJsonObject();
            if (after) {
                note.add("likes", note.get("liked_count"));
                note.add("inlikes", note.get("liked"));
                note.add("cursor_score", note.get("id"));
                if (note.has("video")) {
                    note.add("video_info", note.get("video"));
                }
                page.add(note);
            }
            after = after || note.get("id").getAsString().equals(offset);
        }
        return page;
    }

    /**
     * A user's profile as /v3/user/info and /v3/user/me give it: the user with their avatar picture (images), their
     * note counts (also the likes and collects at the top), the tabs it shows (@me with mentions, goods for a seller)
     * with what each holds, and what StandInData.PROFILES adds.
     */
    private JsonObject profile(JsonObject user) {
        String id = user.get("id").getAsString();
        JsonObject profile = user.deepCopy();
        profile.addProperty("userid", id);
        profile.add("images", user.get("image"));
        JsonObject stat = noteNumStat(id);
        profile.add("note_num_stat", stat);
        profile.add("liked", stat.get("liked"));
        profile.add("collected", stat.get("collected"));
        int mentions = StandInData.MENTIONS.getOrDefault(id, List.of()).size();
        boolean sells = data.goods.values().stream().anyMatch(item -> item.get("user_id").getAsString().equals(id));
        profile.add("tab_visible", JsonParser.parseString("{\"note\": true, \"collect\": true, \"like\": true, \"atme\": "
                + (mentions > 0) + ", \"goods\": " + sells + "}"));
        profile.addProperty("at_me_notes_num", mentions);
        profile.addProperty("collected_notes_num", notesWhere(id, "collected").size());
        profile.addProperty("nboards", data.boardsOf(id).size());
        profile.addProperty("collected_tags_num", JsonParser.parseString(StandInData.COLLECTED_TAGS.getOrDefault(id, "[]"))
                .getAsJsonArray().size());
        profile.addProperty("collected_filters_num", StandInData.VIEWER.equals(id)
                ? JsonParser.parseString(StandInData.COLLECTED_FILTERS).getAsJsonArray().size() : 0);
        // The collected things by tag type: 1 places, 2 products, 3 movies, 4 brands, 6 books.
        String[] counts = {"", "collected_poi_num", "collected_product_num", "collected_movie_num", "collected_brand_num",
            "", "collected_book_num"};
        for (JsonElement thing : JsonParser.parseString(StandInData.COLLECTED_THINGS.getOrDefault(id, "[]")).getAsJsonArray()) {
            String count = counts[thing.getAsJsonObject().get("tag_type").getAsInt()];
            profile.addProperty(count, (profile.has(count) ? profile.get(count).getAsInt() : 0) + 1);
        }
        JsonObject extra = JsonParser.parseString(StandInData.PROFILES).getAsJsonObject().getAsJsonObject(id);
        for (Map.Entry<String, JsonElement> field : extra == null ? Map.<String, JsonElement>of().entrySet() : extra.entrySet()) {
            profile.add(field.getKey(), field.getValue());
        }
        return profile;
    }

    /** A user's note counts as the profile shows them: notes posted, and the likes and collects those notes got. */
    private JsonObject noteNumStat(String userId) {
        JsonObject stat = new JsonObject();
        int posted = 0, liked = 0, collected = 0;
        synchronized (data) {
            for (JsonObject note : data.notes.values()) {
                if (note.get("user_id").getAsString().equals(userId)) {
                    posted++;
                    liked += note.has("liked_count") ? note.get("liked_count").getAsInt() : 0;
                    collected += note.has("collected_count") ? note.get("collected_count").getAsInt() : 0;
                }
            }
        }
        stat.addProperty("posted", posted);
        stat.addProperty("liked", liked);
        stat.addProperty("collected", collected);
        return stat;
    }

    /** The tag picker's search feedback (kept in the order it came), its pages and tags, and the sticker library. */
    private void tagPickerAndStickerRoutes() {
        post("/api/sns/v2/feedback/send", (m, q) -> {
            synchronized (data) {
                data.tagFeedback.add(new HashMap<>(q));
            }
            return done();
        });
        // The sticker library of a source: each category with at most `count` of its stickers.
        get("/api/sns/v1/media/stickers", (m, q) -> data.stickerLibrary(q.get("source"),
                Integer.parseInt(q.getOrDefault("count", "20"))));
        // The sticker panel's search: the dynamic stickers whose name holds the keyword, paged by offset and num.
        get("/api/sns/v1/media/search_stickers", (m, q) -> data.dynamicStickers(q.get("keyword"),
                Integer.parseInt(q.getOrDefault("offset", "0")), Integer.parseInt(q.getOrDefault("num", "30"))));
        // The tag picker: its default page, a type's suggestions, searches, made tags and a used tag read again.
        post("/api/sns/v1/page/suggest", (m, q) -> data.tagSuggest());
        get("/api/sns/v1/page/([^/]+)/suggest", (m, q) -> {
            String field = Map.of("location", "locations", "goods", "goods", "brand", "brands", "movie", "movies",
                    "book", "books", "vendor", "vendors").get(m.group(1));
            JsonObject result = new JsonObject();
            if (field != null) {
                result.add(field, data.tagPagesOf(m.group(1), null));
            }
            return result;
        });
        post("/api/sns/v5/page/search", (m, q) -> data.tagSearch(q.getOrDefault("keyword", ""), q.get("type")));
        post("/api/sns/v1/tag/create_undefined", (m, q) -> {
            String name = q.get("name");
            if (name == null || name.isBlank()) {
                throw new Refused("a tag needs a name");
            }
            return data.createTagPage(name);
        });
        get("/api/sns/v1/note/sticker/refresh", (m, q) -> {
            for (JsonElement page : data.tagPagesOf(q.get("type"), null)) {
                if (page.getAsJsonObject().get("id").getAsString().equals(q.get("id"))) {
                    return page;
                }
            }
            throw new Refused("no such tag: " + q.get("id"));
        });
    }

    /** Likes and replies on circle comments, kept with the notes' comments (a say is answered as its note). */
    private void commentRoutes() {
        post("/api/sns/v1/circle/comment/like", (m, q) -> {
            data.toggle(find(data.comments, q.get("comment_id")), "liked", "like_count", true);
            return done();
        });
        post("/api/sns/v1/circle/comment/dislike", (m, q) -> {
            data.toggle(find(data.comments, q.get("comment_id")), "liked", "like_count", false);
            return done();
        });
        post("/api/sns/v1/circle/([^/]+)/comment", (m, q) -> {
            String content = q.get("content");
            if (content == null || content.isBlank()) {
                throw new Refused("empty comment");
            }
            find(data.comments, q.get("target_comment_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("toast", "Reply sent");
            answer.add("comment", data.addComment(find(data.notes, m.group(1)), content, q.get("target_comment_id")));
            return answer;
        });
        // A note's comments, a page of `num` top-level ones after `start`, each with its first replies.
        get("/api/sns/v1/comment/list", (m, q) -> data.commentPage(find(data.notes, q.get("note_id")),
                q.getOrDefault("start", ""), Integer.parseInt(q.getOrDefault("num", "20")),
                Integer.parseInt(q.getOrDefault("sub_comment_num", "2"))));
        // The replies under a top-level comment, `num` of them after `start`.
        get("/api/sns/v1/comment/sub/list", (m, q) -> data.subCommentPage(find(data.comments,
                q.get("root_comment_id")), q.getOrDefault("start", ""), Integer.parseInt(q.getOrDefault("num", "5"))));
    }

    /**
     * The share panel's note operations (checking one is allowed, pinning, the copied link) and the images
     * a share puts a QR code on (the code's image, a short link).
     */
    private void shareRoutes() {
        // The viewer may edit or delete only a note of their own; another's gets the refusal the panel shows.
        get("/api/sns/v1/note/operate/validate", (m, q) -> {
            JsonObject note = find(data.notes, q.get("note_id"));
            JsonObject answer = new JsonObject();
            boolean own = StandInData.VIEWER.equals(note.get("user_id").getAsString());
            answer.addProperty("action", own ? 1 : -1);
            answer.addProperty("track_id", "track-" + q.get("function_type") + "-" + q.get("note_id"));
            JsonObject msg = new JsonObject();
            msg.addProperty("title", own ? "" : "Not your note");
            msg.addProperty("content", own ? "" : "Only its author can " + q.get("function_type") + " this note.");
            msg.addProperty("btn_confirm", "OK");
            msg.addProperty("btn_cancel", "");
            answer.add("msg", msg);
            return answer;
        });
        post("/api/sns/v1/note/delete", (m, q) -> {
            JsonObject note = find(data.notes, q.get("note_id"));
            if (!StandInData.VIEWER.equals(note.get("user_id").getAsString())) {
                throw new Refused("not the viewer's note");
            }
            data.deleteNote(note);
            return done();
        });
        // Who may see a note: privacy_type 1 only its author (the note carries its privacy, whose label the app
        // shows), 0 everyone (the note carries none, as the other public notes).
        post("/api/sns/v1/note/privacy", (m, q) -> {
            JsonObject note = find(data.notes, q.get("note_id"));
            boolean onlyAuthor = "1".equals(q.get("privacy_type"));
            if (onlyAuthor) {
                note.add("privacy", JsonParser.parseString("{\"type\": 1, \"is_private\": true, \"is_need_show\": true}"));
            } else {
                note.remove("privacy");
            }
            JsonObject answer = done();
            answer.addProperty("msg", onlyAuthor ? "Only you can see this note now" : "Everyone can see this note now");
            return answer;
        });
        post("/api/sns/v1/note/sticky", (m, q) -> {
            find(data.notes, q.get("note_id")).addProperty("sticky", "1".equals(q.get("sticky")));
            JsonObject answer = new JsonObject();
            answer.addProperty("action", 1);
            return answer;
        });
        post("/api/sns/v1/share/copy_link", (m, q) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", q.get("type") + "-" + q.get("id"));
            answer.addProperty("content", "Open this link to see it: " + q.get("link"));
            return answer;
        });
        get("/api/sns/v1/share/short_url", (m, q) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("short_url", baseUrl() + "s/" + Integer.toHexString(q.get("url").hashCode()));
            return answer;
        });
        get("/api/sns/v1/note/share/qrcode", (m, q) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("qr_code", baseUrl() + "media/qr-" + find(data.notes, q.get("note_id")).get("id").getAsString() + ".png");
            return answer;
        });
        get("/api/sns/v1/hey/share/qrcode", (m, q) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("image_url", baseUrl() + "media/qr-" + q.get("hey_id") + ".png");
            return answer;
        });
        // The profile share sheet's block; "unblock" (above) ends it, and the user's reads carry the flag.
        get("/api/sns/v1/user/block", (m, q) -> {
            find(data.users, userId(q.get("oid"))).addProperty("blocked", true);
            return done();
        });
        // The words under a note: the topics it is posted in and the goods it shows, each a search for that name.
        get("/api/sns/v1/search/note/recommend_word", (m, q) -> {
            JsonObject note = find(data.notes, q.get("note_id"));
            JsonArray queries = new JsonArray();
            List<String> names = new ArrayList<>();
            data.topics.values().stream().filter(t -> t.getAsJsonArray("note_ids").contains(note.get("id")))
                    .forEach(t -> names.add(t.get("name").getAsString()));
            if (note.has("goods_ids")) {
                note.getAsJsonArray("goods_ids").forEach(g -> names.add(find(data.goods, g.getAsString())
                        .get("title").getAsString()));
            }
            for (String name : names) {
                JsonObject word = new JsonObject();
                word.addProperty("id", "w" + queries.size());
                word.addProperty("name", name);
                word.addProperty("link", "xhsdiscover://search/result?keyword=" + name.replace(' ', '+'));
                queries.add(word);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", note.get("id").getAsString());
            answer.add("queries", queries);
            answer.addProperty("word_request_id", "words-" + note.get("id").getAsString());
            return answer;
        });
    }
}
