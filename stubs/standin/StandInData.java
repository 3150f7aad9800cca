package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.HashSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's REST back end (see StandInServer): its small data set of users, notes with images and
 * videos (one cut into segments), a topic, a collection, a vote with its voters, lotteries, comments, goods and
 * interest tags, music and camera props, feedback reasons, and the state that follows, likes, collects, lottery
 * sign-ups, deletes, the cart and the sign-up steps (phone codes, bindings, details, interests) and votes change. The
 * signed-in viewer is user "u1". Media URLs are
 * paths on the stand-in (/media/...).
 */
final class StandInData {

    static final String VIEWER = "u1";

    private static final String DATA_SET = """
            {
              "users": [
                {"id": "u1", "nickname": "Lin Yue", "desc": "Notes from the coast", "image": "/media/u1.png",
                 "fans": 12, "follows": 1, "fstatus": "none", "password": "8b2fee48cd255fddee9a662b55da4fd4"},
                {"id": "u2", "nickname": "Mao Xin", "desc": "Bread and bikes", "image": "/media/u2.png",
                 "fans": 340, "follows": 8, "fstatus": "none"},
                {"id": "u3", "nickname": "Qiao Ran", "desc": "Short films of long walks", "image": "/media/u3.png",
                 "fans": 5021, "follows": 30, "fstatus": "none"}
              ],
              "notes": [
                {"id": "n1", "type": "normal", "user_id": "u2", "title": "Sourdough, day three",
                 "desc": "The starter finally doubled.", "time": 1700000000,
                 "images_list": [{"url": "/media/n1-1.png", "width": 600, "height": 800, "fileid": "n1-1"},
                                 {"url": "/media/n1-2.png", "width": 800, "height": 800}],
                 "image_stickers": [{"fileid": "n1-1", "stickers": {"floating": [
                   {"type": "location", "style": 0, "unit_center": "{0.300000,0.400000}",
                    "anchor_center": "{0.300000,0.400000}", "event": {"value": {"id": "l1",
                    "name": "Bund Bakery Street", "link": "xhsdiscover://poi/detail?id=l1"}}}]}}],
                 "liked": false, "liked_count": 21, "collected": false, "collected_count": 4, "comments_count": 1,
                 "goods_ids": ["g1", "g2"]},
                {"id": "n2", "type": "video", "user_id": "u3", "title": "Harbour at six",
                 "desc": "One minute of the morning ferry.", "time": 1700086400,
                 "images_list": [{"url": "/media/n2-cover.png", "width": 720, "height": 1280}],
                 "video": {"id": "v2", "url": "/media/n2.mp4", "duration": 61, "width": 720, "height": 1280,
                           "wh_ratio": 0.5625},
                 "debug_info": "rank 1 of 2 (recent, followed topic)",
                 "segments": [{"id": "s1", "url": "/media/n2-s1.mp4", "duration": 31, "width": 720, "height": 1280,
                               "images_list": [{"url": "/media/n2-s1.png", "width": 720, "height": 1280}]},
                              {"id": "s2", "url": "/media/n2-s2.mp4", "duration": 30, "width": 720, "height": 1280,
                               "images_list": [{"url": "/media/n2-s2.png", "width": 720, "height": 1280}]}],
                 "marks": [{"id": "m1", "type": "place", "title": "East pier", "start_time": 5000, "end_time": 12000,
                            "link": "xhsdiscover://topic/v2?id=p1"},
                           {"id": "m2", "type": "goods", "title": "Ferry ticket", "start_time": 30000,
                            "end_time": 36000, "link": "xhsdiscover://other_user_page?uid=u2"},
                           {"id": "m3", "type": "place", "title": "Harbour light", "start_time": 48000,
                            "end_time": 55000, "link": "xhsdiscover://topic/v2?id=p1"}],
                 "danmakus": [{"id": "d1", "content": "Morning, harbour!", "time_mil_sec": 2000},
                              {"id": "d2", "content": "There goes the ferry", "time_mil_sec": 6000},
                              {"id": "d3", "content": "That light", "time_mil_sec": 50000}],
                 "next_step": {"type": 105, "title": "Watch it in two parts", "icon": "/media/nns-segments.png"},
                 "video_mark": {"has_marks": true, "title": "Places in this video"},
                 "liked": false, "liked_count": 130, "collected": false, "collected_count": 17, "comments_count": 1},
                {"id": "n3", "type": "normal", "user_id": "u1", "title": "Tide pools",
                 "desc": "Small crabs, big rocks.", "time": 1700172800,
                 "images_list": [{"url": "/media/n3-1.png", "width": 800, "height": 600, "fileid": "n3-1"}],
                 "image_stickers": [{"fileid": "n3-1", "stickers": {"floating": [
                   {"type": "topic", "style": 0, "unit_center": "{0.500000,0.500000}",
                    "anchor_center": "{0.500000,0.500000}", "event": {"value": {"id": "p1",
                    "name": "Slow mornings", "link": "xhsdiscover://topic/v2?id=p1"}}}]}}],
                 "liked": false, "liked_count": 3, "collected": false, "collected_count": 0, "comments_count": 0},
                {"id": "n5", "type": "video", "user_id": "u1", "title": "The bay, end to end",
                 "desc": "Low tide from the sea wall.", "time": 1700345600,
                 "images_list": [{"url": "/media/n5-cover.png", "width": 1280, "height": 720}],
                 "video": {"id": "v5", "url": "/media/n5.mp4", "duration": 20, "width": 1280, "height": 720,
                           "wh_ratio": 1.7778},
                 "privacy": {"type": 1, "is_private": true, "is_need_show": true},
                 "delete_cooperate_note_dialog_info": {"order_cooperate_status": 401,
                   "delete_note_after_public_hint": "The brand's order for this note was cancelled. Delete the note?"},
                 "liked": false, "liked_count": 9, "collected": false, "collected_count": 1, "comments_count": 0},
                {"id": "n4", "type": "video", "user_id": "u3", "title": "Gulls at noon",
                 "desc": "They know where the bread is.", "time": 1700259200,
                 "illegal_info": {"status": 2, "desc": "Reported: filmed in a closed area", "font_color": "#FFFFFF",
                                  "bg_color": "#CC5A3B00", "left_icon": "/media/illegal-warning.png",
                                  "right_text": "Ask the author", "link": "xhsdiscover://other_user_page?uid=u3"},
                 "ad": {"id": "a1", "ads_id": "a1", "title": "Feed the gulls? Mao Xin's starter jar", "bg_color": "#FF2442",
                        "link": "xhsdiscover://other_user_page?uid=u2"},
                 "charts_info": {"title": "No. 2 this week in Slow mornings", "icon": "/media/charts.png",
                                 "link": "xhsdiscover://topic/v2?id=p1"},
                 "images_list": [{"url": "/media/n4-cover.png", "width": 720, "height": 1280}],
                 "video": {"id": "v4", "url": "/media/n4.mp4", "duration": 34, "width": 720, "height": 1280,
                           "wh_ratio": 0.5625},
                 "save_forbidden": true,
                 "liked": false, "liked_count": 58, "collected": true, "collected_count": 6, "comments_count": 0}
              ],
              "topics": [
                {"id": "p1", "name": "Slow mornings", "desc": "Coffee, bread and the first light.",
                 "image": "/media/p1.png", "view_num": 1200, "fstatus": "none", "note_ids": ["n1", "n2"],
                 "places": [{"id": "l1", "name": "Bund Bakery Street", "desc": "Shanghai", "image": "/media/l1.png",
                             "link": "xhsdiscover://poi/detail?id=l1"},
                            {"id": "l2", "name": "East pier", "desc": "Harbour", "image": "/media/l2.png",
                             "link": "xhsdiscover://poi/detail?id=l2"}],
                 "filters": [{"id": "f1", "title": "Warm Film", "banner": "/media/f1.png",
                              "deeplink": "xhsdiscover://post_filter?filter=f1"},
                             {"id": "f2", "title": "Sea Blue", "banner": "/media/f2.png",
                              "deeplink": "xhsdiscover://post_filter?filter=f2"}],
                 "movies": [{"id": "mv1", "name": "Harbour at six", "desc": "One minute of the morning ferry",
                             "image": "/media/n2-cover.png", "link": "xhsdiscover://video_feed_v2/n2"},
                            {"id": "mv2", "name": "Gulls at noon", "desc": "They know where the bread is",
                             "image": "/media/n4-cover.png", "link": "xhsdiscover://video_feed_v2/n4"}]},
                {"id": "p2", "name": "Tide pools", "desc": "What the low tide leaves.",
                 "image": "/media/p2.png", "view_num": 300, "fstatus": "none", "note_ids": ["n3"]}
              ],
              "collections": [
                {"id": "k1", "name": "Mornings by the water", "note_ids": ["n1", "n2", "n3"]}
              ],
              "boards": [
                {"id": "b1", "user_id": "u1", "name": "Breakfast ideas", "cover_image": "/media/b1.png",
                 "total": 0, "note_ids": []},
                {"id": "b2", "user_id": "u1", "name": "By the sea", "cover_image": "/media/b2.png",
                 "total": 0, "note_ids": []}
              ],
              "goods": [
                {"id": "g1", "user_id": "u2", "contract_id": "k2", "title": "Starter jar", "desc": "Glass, loose lid",
                 "image": "/media/g1.png", "link": "xhsdiscover://goods_detail/g1", "new_arriving": false,
                 "item_price": [{"type": "sale_price", "price": 39.0, "index": 0}]},
                {"id": "g2", "user_id": "u2", "contract_id": "k2", "title": "Bread knife", "desc": "Long serrated blade",
                 "image": "/media/g2.png", "link": "xhsdiscover://goods_detail/g2", "new_arriving": true,
                 "item_price": [{"type": "sale_price", "price": 89.5, "index": 0},
                                {"type": "origin_price", "price": 99.0, "index": 1}]}
              ],
              "tags": [
                {"id": "t1", "name": "Baking", "image": "/media/t1.png", "type": "interest"},
                {"id": "t2", "name": "Walking", "image": "/media/t2.png", "type": "interest"},
                {"id": "t3", "name": "Seaside", "image": "/media/t3.png", "type": "interest"}
              ],
              "votes": [
                {"id": "vt1", "note_id": "n1", "options": {"o1": ["u2", "u3"], "o2": ["u1"]}},
                {"id": "vt2", "note_id": "n2", "title": "Ferry or bridge?", "options": {"o1": ["u2"], "o2": ["u3"]},
                 "option_desc": {"o1": "Ferry", "o2": "Bridge"},
                 "location": {"sticker_left": 60, "sticker_top": 200, "sticker_width": 300, "root_width": 600,
                              "root_height": 800}},
                {"id": "vt3", "note_id": "n5", "title": "Low tide or high tide?", "options": {"o1": ["u2"], "o2": ["u3"]},
                 "option_desc": {"o1": "Low tide", "o2": "High tide"},
                 "location": {"sticker_left": 60, "sticker_top": 100, "sticker_width": 300, "root_width": 600,
                              "root_height": 400}}
              ],
              "music": [
                {"id": "m1", "name": "Ferry bells", "url": "/media/m1.mp3", "md5": "", "link": "xhsdiscover://music_page/m1",
                 "click_type": 2}
              ],
              "lotteries": [
                {"id": "l1", "note_id": "n2", "status": 1, "joined": false},
                {"id": "l2", "note_id": "n1", "status": 2, "joined": false}
              ],
              "props": [
                {"id": 7, "name": "Sea glass", "share_mask": "/media/prop7.png"}
              ],
              "feedback_reasons": [
                {"id": "f1", "name": "Low quality"},
                {"id": "f2", "name": "Seen it before"},
                {"id": "f3", "name": "Misleading cover"}
              ],
              "comments": [
                {"id": "c1", "note_id": "n1", "user_id": "u3", "content": "What flour do you use?", "time": 1700003600,
                 "liked": false, "like_count": 2},
                {"id": "c2", "note_id": "n2", "user_id": "u2", "content": "I take that ferry too!", "time": 1700090000,
                 "liked": false, "like_count": 0}
              ]
            }
            """;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> notes = new LinkedHashMap<>();
    final Map<String, JsonObject> topics = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Map<String, JsonObject> collections = new LinkedHashMap<>();
    /** The users' boards, each with the notes collected into it. */
    final Map<String, JsonObject> boards = new LinkedHashMap<>();
    final Map<String, JsonObject> tags = new LinkedHashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** The viewer's cart: how many of each goods item. */
    final Map<String, Integer> cart = new LinkedHashMap<>();
    /** The notes the viewer asked to see fewer of; the video feed leaves them out. */
    private final Set<String> disliked = new HashSet<>();
    /** The last code texted to each phone ("zone phone"), and the phone each token proved. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> phoneTokens = new HashMap<>();
    private final Random random = new Random();
    final Map<String, JsonObject> lotteries = new LinkedHashMap<>();
    final Map<String, JsonObject> music = new LinkedHashMap<>();
    final Map<String, JsonObject> props = new LinkedHashMap<>();
    final Map<String, JsonObject> votes = new LinkedHashMap<>();
    /** The reasons the note detail's feedback offers, the same for every note. */
    final JsonArray feedbackReasons;

    StandInData() {
        JsonObject root = JsonParser.parseString(DATA_SET).getAsJsonObject();
        load(root.getAsJsonArray("users"), users);
        load(root.getAsJsonArray("notes"), notes);
        load(root.getAsJsonArray("topics"), topics);
        load(root.getAsJsonArray("comments"), comments);
        load(root.getAsJsonArray("collections"), collections);
        load(root.getAsJsonArray("boards"), boards);
        load(root.getAsJsonArray("tags"), tags);
        load(root.getAsJsonArray("goods"), goods);
        load(root.getAsJsonArray("lotteries"), lotteries);
        load(root.getAsJsonArray("votes"), votes);
        load(root.getAsJsonArray("music"), music);
        load(root.getAsJsonArray("props"), props);
        feedbackReasons = root.getAsJsonArray("feedback_reasons");
    }

    private static void load(JsonArray items, Map<String, JsonObject> into) {
        for (JsonElement item : items) {
            into.put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
        }
    }

    /**
     * A note as clients see it: a copy with its author embedded (whose nickname the feeds' user model reads as its
     * "name") and its web page's link to share, also as its share info.
     */
    synchronized JsonObject noteView(JsonObject note) {
        JsonObject view = note.deepCopy();
        JsonObject user = users.get(note.get("user_id").getAsString()).deepCopy();
        user.add("name", user.get("nickname"));
        view.add("user", user);
        view.addProperty("share_link", "https://www.app.example/discovery/item/" + note.get("id").getAsString());
        JsonObject shareInfo = new JsonObject();
        shareInfo.add("link", view.get("share_link"));
        shareInfo.add("title", note.get("title"));
        shareInfo.add("desc", note.get("desc"));
        view.add("share_info", shareInfo);
        addItemParts(view);
        return view;
    }

    /**
     * What a feed item shows beside the note's own fields: the collection that holds the note and, on a video, its
     * shape (width over height) and the votes stuck on it, each as its sticker shows it to the viewer.
     */
    private void addItemParts(JsonObject view) {
        for (JsonObject collection : collections.values()) {
            if (collection.getAsJsonArray("note_ids").contains(view.get("id"))) {
                JsonObject info = new JsonObject();
                info.add("id", collection.get("id"));
                info.add("name", collection.get("name"));
                view.add("collection_info", info);
            }
        }
        JsonObject video = view.has("video") ? view.getAsJsonObject("video") : null;
        if (video == null) {
            return;
        }
        if (!video.has("wh_ratio")) {
            video.addProperty("wh_ratio", video.get("width").getAsFloat() / video.get("height").getAsFloat());
        }
        JsonArray stickers = new JsonArray();
        for (JsonObject vote : votes.values()) {
            if (vote.get("note_id").equals(view.get("id"))) {
                JsonObject sticker = voteView(vote);
                sticker.add("vote_title", vote.get("title"));
                for (JsonElement option : sticker.getAsJsonArray("vote_options")) {
                    JsonObject shown = option.getAsJsonObject();
                    shown.add("option_desc", vote.getAsJsonObject("option_desc").get(shown.get("option_id").getAsString()));
                }
                sticker.add("vote_location", vote.get("location"));
                stickers.add(sticker);
            }
        }
        video.add("vote_stickers", stickers);
    }

    /**
     * A page of a collection's notes, each with its place in the collection as its "cursor_score": num notes after
     * the cursor's note, or -num notes before it; an empty cursor starts the page at the anchor note itself.
     */
    synchronized JsonArray collectionPage(JsonObject collection, String anchorId, String cursor, int num) {
        JsonArray ids = collection.getAsJsonArray("note_ids");
        int from;
        int to;
        if (cursor == null || cursor.isEmpty()) {
            int anchor = 0;
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(anchorId)) {
                    anchor = i;
                }
            }
            from = num >= 0 ? anchor : anchor + num + 1;
            to = num >= 0 ? anchor + num : anchor + 1;
        } else {
            int at = Integer.parseInt(cursor);
            from = num >= 0 ? at + 1 : at + num;
            to = num >= 0 ? at + 1 + num : at;
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(ids.size(), to); i++) {
            JsonObject note = noteView(notes.get(ids.get(i).getAsString()));
            note.addProperty("cursor_score", String.valueOf(i));
            page.add(note);
        }
        return page;
    }

    /** Sets the viewer's follow of a user, keeping both users' counts in step. */
    synchronized JsonObject follow(JsonObject user, boolean follow) {
        boolean was = "follows".equals(user.get("fstatus").getAsString());
        if (was != follow) {
            int step = follow ? 1 : -1;
            add(user, "fans", step);
            add(users.get(VIEWER), "follows", step);
            user.addProperty("fstatus", follow ? "follows" : "none");
        }
        return user;
    }

    /** "Texts" a new six-digit code to the phone: it is kept for {@link #checkCode} and {@link #smsCode}. */
    synchronized void sendCode(String zone, String phone) {
        smsCodes.put(zone + " " + phone, String.format("%06d", random.nextInt(1_000_000)));
    }

    synchronized String smsCode(String zone, String phone) {
        return smsCodes.get(zone + " " + phone);
    }

    /** A new token proving the phone, for the code last texted to it; null for any other code. */
    synchronized String checkCode(String zone, String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(zone + " " + phone))) {
            return null;
        }
        smsCodes.remove(zone + " " + phone);
        String token = UUID.randomUUID().toString();
        phoneTokens.put(token, zone + " " + phone);
        return token;
    }

    /** Whether the token proved this phone, or with a null phone any phone. */
    synchronized boolean proves(String token, String zone, String phone) {
        String proved = token == null ? null : phoneTokens.get(token);
        return proved != null && (phone == null || proved.equals(zone + " " + phone));
    }

    /** Sets a boolean flag such as "liked" and moves its counter by one when the flag changes. */
    synchronized JsonObject toggle(JsonObject item, String flag, String counter, boolean on) {
        if (item.get(flag).getAsBoolean() != on) {
            item.addProperty(flag, on);
            add(item, counter, on ? 1 : -1);
        }
        return item;
    }

    /** Ends the viewer's block of a user. */
    synchronized JsonObject unblock(JsonObject user) {
        user.addProperty("blocked", false);
        return user;
    }

    synchronized JsonObject followTopic(JsonObject topic, boolean follow) {
        topic.addProperty("fstatus", follow ? "follows" : "none");
        return topic;
    }

    /**
     * A new comment of the viewer on the note, kept and counted on the note; returned as clients see it, with its
     * author embedded (under "userid", as the app reads users).
     */
    synchronized JsonObject addComment(JsonObject note, String content, String targetCommentId) {
        int number = comments.size() + 1;
        while (comments.containsKey("c" + number)) {
            number++;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c" + number);
        comment.addProperty("note_id", note.get("id").getAsString());
        comment.addProperty("user_id", VIEWER);
        comment.addProperty("content", content);
        comment.addProperty("time", System.currentTimeMillis() / 1000);
        comment.addProperty("liked", false);
        comment.addProperty("like_count", 0);
        comment.addProperty("target_comment_id", targetCommentId);
        comments.put(comment.get("id").getAsString(), comment);
        add(note, "comments_count", 1);
        JsonObject view = comment.deepCopy();
        JsonObject user = users.get(VIEWER).deepCopy();
        user.addProperty("userid", VIEWER);
        view.add("user", user);
        return view;
    }

    synchronized JsonObject deleteComment(JsonObject comment) {
        comments.remove(comment.get("id").getAsString());
        add(notes.get(comment.get("note_id").getAsString()), "comments_count", -1);
        return comment;
    }

    /** Deletes the note: later reads, its topics', collections' and boards' notes among them, leave it out. */
    synchronized void deleteNote(JsonObject note) {
        notes.remove(note.get("id").getAsString());
        for (Map<String, JsonObject> lists : List.of(topics, collections, boards)) {
            for (JsonObject list : lists.values()) {
                list.getAsJsonArray("note_ids").remove(note.get("id"));
            }
        }
    }

    private static void add(JsonObject item, String counter, int step) {
        item.addProperty(counter, item.get(counter).getAsInt() + step);
    }

    /**
     * Up to num of the users who chose the vote's option, after the cursor (a voter's place in the order, "" for the
     * start), each with the cursor that follows it, and how many chose the option; null when the vote has no such
     * option.
     */
    synchronized JsonObject voters(JsonObject vote, String optionId, String cursor, int num) {
        JsonArray ids = vote.getAsJsonObject("options").getAsJsonArray(optionId);
        if (ids == null) {
            return null;
        }
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        JsonArray page = new JsonArray();
        for (int i = from; i < ids.size() && i < from + num; i++) {
            JsonObject user = users.get(ids.get(i).getAsString());
            JsonObject voter = new JsonObject();
            voter.add("id", user.get("id"));
            voter.add("name", user.get("nickname"));
            voter.add("desc", user.get("desc"));
            voter.add("image", user.get("image"));
            voter.addProperty("cursor", String.valueOf(i + 1));
            page.add(voter);
        }
        JsonObject result = new JsonObject();
        result.add("user_infos", page);
        result.addProperty("total_count", ids.size());
        return result;
    }

    /** The lottery of a note, or null when the note has none. */
    synchronized JsonObject lotteryOf(String noteId) {
        for (JsonObject lottery : lotteries.values()) {
            if (lottery.get("note_id").getAsString().equals(noteId)) {
                return lottery;
            }
        }
        return null;
    }

    /** A lottery as clients see it. */
    synchronized JsonObject lotteryView(JsonObject lottery) {
        JsonObject view = new JsonObject();
        view.addProperty("lottery_id", lottery.get("id").getAsString());
        view.addProperty("lottery_status", lottery.get("status").getAsInt());
        view.addProperty("has_join_lottery", lottery.get("joined").getAsBoolean());
        return view;
    }

    /** Signs the viewer up to a running lottery; false for one that has ended (status 2). */
    synchronized boolean join(JsonObject lottery) {
        if (lottery.get("status").getAsInt() == 2) {
            return false;
        }
        lottery.addProperty("joined", true);
        return true;
    }

    /** Page page (from 1) of the video feed opened on a note: that note first, then the other videos in order. */
    /** A user's boards, as copies. */
    synchronized JsonArray boardsOf(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject board : boards.values()) {
            if (board.get("user_id").getAsString().equals(userId)) {
                list.add(board.deepCopy());
            }
        }
        return list;
    }

    /** Puts a note into a board once; the board's total counts its notes. */
    synchronized void collectInto(JsonObject board, String noteId) {
        JsonArray ids = board.getAsJsonArray("note_ids");
        JsonPrimitive id = new JsonPrimitive(noteId);
        if (!ids.contains(id)) {
            ids.add(id);
            board.addProperty("total", ids.size());
        }
    }

    synchronized void dislike(JsonObject note) {
        disliked.add(note.get("id").getAsString());
    }

    /**
     * The notes the viewer marked not interested (bit 30 of the engage bitmap) in the engagement the app reports with
     * a video feed page ("feedback": a JSON array of notes, each with its engage bitmap).
     */
    static Set<String> notInterested(String feedback) {
        Set<String> ids = new HashSet<>();
        if (feedback != null && !feedback.isEmpty()) {
            for (JsonElement element : JsonParser.parseString(feedback).getAsJsonArray()) {
                JsonObject stat = element.getAsJsonObject();
                if ((stat.get("engage_bitmap").getAsInt() & 1 << 30) != 0) {
                    ids.add(stat.get("note_id").getAsString());
                }
            }
        }
        return ids;
    }

    synchronized JsonArray videoFeed(String anchorId, int page, int num, Set<String> leftOut) {
        List<JsonObject> videos = new ArrayList<>();
        JsonObject anchor = notes.get(anchorId);
        if (anchor != null && "video".equals(anchor.get("type").getAsString())) {
            videos.add(anchor);
        }
        for (JsonObject note : notes.values()) {
            if (note != anchor && "video".equals(note.get("type").getAsString())
                    && !disliked.contains(note.get("id").getAsString()) && !leftOut.contains(note.get("id").getAsString())) {
                videos.add(note);
            }
        }
        JsonArray feed = new JsonArray();
        for (int i = Math.max(0, (page - 1) * num); i < Math.min(videos.size(), page * num); i++) {
            feed.add(noteView(videos.get(i)));
        }
        return feed;
    }

    /** A user's video notes around one of them, paged as a collection is (see collectionPage). */
    synchronized JsonArray userVideos(JsonObject user, String anchorId, String cursor, int num) {
        JsonArray ids = new JsonArray();
        for (JsonObject note : notes.values()) {
            if (note.get("user_id").getAsString().equals(user.get("id").getAsString())
                    && "video".equals(note.get("type").getAsString())) {
                ids.add(note.get("id").getAsString());
            }
        }
        JsonObject videos = new JsonObject();
        videos.add("note_ids", ids);
        return collectionPage(videos, anchorId, cursor, num);
    }

    /** The reasons offered for seeing fewer notes like this one: fewer by its author, fewer of its kind. */
    synchronized JsonArray dislikeReasons(JsonObject note) {
        JsonObject author = users.get(note.get("user_id").getAsString());
        JsonArray reasons = new JsonArray();
        JsonObject byAuthor = new JsonObject();
        byAuthor.addProperty("id", "user." + author.get("id").getAsString());
        byAuthor.addProperty("name", "Fewer notes by " + author.get("nickname").getAsString());
        reasons.add(byAuthor);
        JsonObject ofKind = new JsonObject();
        ofKind.addProperty("id", "type." + note.get("type").getAsString());
        ofKind.addProperty("name", "Fewer " + note.get("type").getAsString() + " notes");
        reasons.add(ofKind);
        return reasons;
    }

    /** Puts the viewer's vote on the option, taking it off any other; false when the vote has no such option. */
    synchronized boolean vote(JsonObject vote, String optionId) {
        JsonObject options = vote.getAsJsonObject("options");
        if (optionId == null || !options.has(optionId)) {
            return false;
        }
        JsonPrimitive viewer = new JsonPrimitive(VIEWER);
        for (Map.Entry<String, JsonElement> option : options.entrySet()) {
            option.getValue().getAsJsonArray().remove(viewer);
        }
        options.getAsJsonArray(optionId).add(viewer);
        return true;
    }

    /** A vote as its sticker shows it to the viewer: each option's count, the total and the viewer's option. */
    synchronized JsonObject voteView(JsonObject vote) {
        JsonObject view = new JsonObject();
        view.add("vote_id", vote.get("id"));
        JsonArray options = new JsonArray();
        int total = 0;
        String mine = "";
        for (Map.Entry<String, JsonElement> option : vote.getAsJsonObject("options").entrySet()) {
            JsonArray voters = option.getValue().getAsJsonArray();
            JsonObject shown = new JsonObject();
            shown.addProperty("option_id", option.getKey());
            shown.addProperty("count", voters.size());
            options.add(shown);
            total += voters.size();
            if (voters.contains(new JsonPrimitive(VIEWER))) {
                mine = option.getKey();
            }
        }
        view.add("vote_options", options);
        view.addProperty("total_count", total);
        view.addProperty("vote_option_id", mine);
        view.addProperty("already_vote", !mine.isEmpty());
        return view;
    }

    /**
     * Up to num of a video's marks after the one whose id is the cursor ("" starts), each carrying its id as the next
     * cursor, with how many marks the video has; the page that reaches the last mark is complete.
     */
    synchronized JsonObject marks(JsonObject note, String cursor, int num) {
        JsonArray all = note.has("marks") ? note.getAsJsonArray("marks") : new JsonArray();
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("id").getAsString().equals(cursor)) {
                from = i + 1;
            }
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + num); i++) {
            JsonObject mark = all.get(i).getAsJsonObject().deepCopy();
            mark.add("cursor_id", mark.get("id"));
            items.add(mark);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("count", all.size());
        page.addProperty("has_load_complete", from + num >= all.size());
        return page;
    }

    /**
     * Up to num of a video's danmakus (by play time) from begin on, within span ms of it; the next page begins after
     * the last one given, or at the span's end.
     */
    synchronized JsonObject danmakus(JsonObject note, long begin, int num, long span) {
        List<JsonObject> all = new ArrayList<>();
        (note.has("danmakus") ? note.getAsJsonArray("danmakus") : new JsonArray()).forEach(d -> all.add(d.getAsJsonObject()));
        all.sort(Comparator.comparingLong(StandInData::danmakuTime));
        JsonArray page = new JsonArray();
        all.stream().filter(d -> danmakuTime(d) >= begin && danmakuTime(d) < begin + span).limit(num)
                .forEach(d -> page.add(d.deepCopy()));
        long next = page.size() == num ? danmakuTime(page.get(num - 1).getAsJsonObject()) + 1 : begin + span;
        JsonObject answer = new JsonObject();
        answer.add("danmakus", page);
        answer.addProperty("has_next", all.stream().anyMatch(d -> danmakuTime(d) >= next));
        answer.addProperty("next_begin_mil_sec", next);
        return answer;
    }

    private static long danmakuTime(JsonObject danmaku) {
        return danmaku.get("time_mil_sec").getAsLong();
    }

    /** Keeps a danmaku the viewer sent at a play time of the video; later pages carry it. */
    synchronized void sendDanmaku(JsonObject note, String content, long time) {
        if (!note.has("danmakus")) {
            note.add("danmakus", new JsonArray());
        }
        JsonObject danmaku = new JsonObject();
        danmaku.addProperty("id", "d" + (note.getAsJsonArray("danmakus").size() + 1) + "-" + VIEWER);
        danmaku.addProperty("content", content);
        danmaku.addProperty("time_mil_sec", time);
        note.getAsJsonArray("danmakus").add(danmaku);
    }

    // Sign-in and account recovery
    /** The users' red ids, by which account recovery (and the user search) finds an account. */
    static final Map<String, String> RED_IDS = Map.of("u1", "100001", "u2", "100002", "u3", "100003");
    /** The search words a recovery offers; the first is the one each account searched for. */
    static final List<String> SEARCH_WORDS = List.of("sourdough", "ferry", "bikes", "harbour");
    /** The goods each account bought, which a recovery asks it to pick out. */
    static final Map<String, String> BOUGHT = Map.of("u1", "g1", "u2", "g2", "u3", "g1");
    /** The phone the viewer's account was made with, until it binds another. */
    static final String VIEWER_PHONE = "13800000001";

    /** The account whose phone this is, or null. */
    synchronized JsonObject withPhone(String phone) {
        for (JsonObject user : users.values()) {
            String own = user.has("phone") ? user.get("phone").getAsString()
                    : VIEWER.equals(user.get("id").getAsString()) ? VIEWER_PHONE : null;
            if (phone != null && phone.equals(own)) {
                return user;
            }
        }
        return null;
    }

    /** Makes a new account for the phone. */
    synchronized JsonObject register(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + (users.size() + 1));
        user.addProperty("nickname", "");
        user.addProperty("desc", "");
        user.addProperty("image", "");
        user.addProperty("phone", phone);
        user.addProperty("fans", 0);
        user.addProperty("follows", 0);
        user.addProperty("fstatus", "none");
        users.put(user.get("id").getAsString(), user);
        return user;
    }

    /** Each recovery under way by its token: the account it recovers, and whether it has bound a phone. */
    private final Map<String, JsonObject> recoveries = new HashMap<>();

    /** The account a phone ("zone number" typed as one run of digits) or red id names, or null. */
    synchronized JsonObject recoverable(String phone, String redId) {
        for (JsonObject user : users.values()) {
            String id = user.get("id").getAsString();
            String own = user.has("phone") ? user.get("phone").getAsString() : VIEWER.equals(id) ? VIEWER_PHONE : "";
            if (!phone.isEmpty() && !own.isEmpty() && phone.endsWith(own) || redId.equals(RED_IDS.get(id))) {
                return user;
            }
        }
        return null;
    }

    /** Starts recovering the user's account: the token of the recovery. */
    synchronized String startRecovery(String userId) {
        String token = UUID.randomUUID().toString();
        JsonObject recovery = new JsonObject();
        recovery.addProperty("user", userId);
        recoveries.put(token, recovery);
        return token;
    }

    /** The recovery the token stands for, or null. */
    synchronized JsonObject recovery(String token) {
        return token == null ? null : recoveries.get(token);
    }

    // The trend tab
    /**
     * The trend tab: its top (banners and hot words) and its cards in feed order. A card names its notes by id and a
     * user card its user; both are filled in from the data set on each read, so a follow shows on the next read.
     */
    private static final String TREND_SET = """
            {
              "top": {
                "banners": [{"id": "b1", "image": "/media/b1.png", "link": "xhsdiscover://topic/v2?id=p1"},
                            {"id": "b2", "image": "/media/b2.png", "link": "xhsdiscover://other_user_page?uid=u3"}],
                "hot_word_card": {"title": "Hot right now", "words": [
                  {"id": "w1", "name": "Sourdough", "desc": "2.1k notes today", "image": "/media/w1.png",
                   "link": "xhsdiscover://topic/v2?id=p1", "hot_icon": 1},
                  {"id": "w2", "name": "Harbour walks", "desc": "860 notes today", "image": "/media/w2.png",
                   "link": "xhsdiscover://topic/v2?id=p1", "hot_icon": 2},
                  {"id": "w3", "name": "Tide pools", "desc": "120 notes today", "image": "/media/w3.png",
                   "link": "xhsdiscover://topic/v2?id=p1", "hot_icon": 0}]}
              },
              "cards": [
                {"model_type": "trend_tag", "id": "t1", "track_id": "tr1", "note_show_type": 1,
                 "title": "Slow mornings", "sub_title": "Coffee, bread and the first light", "note_count": "2 notes",
                 "note_count_link": "xhsdiscover://topic/v2?id=p1", "show_more_link": "xhsdiscover://topic/v2?id=p1",
                 "note_ids": ["n1", "n3"]},
                {"model_type": "trend_user", "id": "c1", "track_id": "tr2", "note_show_type": 1,
                 "title": "Bakers to follow", "user_id": "u2", "show_recommend": false, "recommend": "Bakes every day",
                 "show_more_link": "xhsdiscover://other_user_page?uid=u2", "note_ids": ["n1"]},
                {"model_type": "trend_live", "id": "l1", "track_id": "tr3", "note_show_type": 1,
                 "title": "Live now", "sub_title": "Two hosts on air", "show_all_title": "All lives",
                 "show_all_link": "xhsdiscover://live/all", "show_more_link": "xhsdiscover://live/all",
                 "notes": [{"type": "live", "name": "Harbour at six", "link": "xhsdiscover://live/r1", "user_id": "u3",
                            "nickname": "Qiao Ran", "avatar": "/media/u3.png", "title": "Harbour at six",
                            "corner_type": "live", "cover": "/media/r1.png"},
                           {"type": "live", "name": "Morning bake", "link": "xhsdiscover://live/r2", "user_id": "u2",
                            "nickname": "Mao Xin", "avatar": "/media/u2.png", "title": "Morning bake",
                            "corner_type": "live", "cover": "/media/r2.png"}]},
                {"model_type": "trend_tag", "id": "t2", "track_id": "tr4", "note_show_type": 0,
                 "title": "Harbour films", "sub_title": "One minute by the water", "note_count": "1 note",
                 "note_count_link": "xhsdiscover://topic/v2?id=p1", "show_more_link": "xhsdiscover://topic/v2?id=p1",
                 "note_ids": ["n2"]},
                {"model_type": "trend_user", "id": "c2", "track_id": "tr5", "note_show_type": 0,
                 "title": "Filmmakers to follow", "user_id": "u3", "show_recommend": false,
                 "recommend": "Short films of long walks", "show_more_link": "xhsdiscover://other_user_page?uid=u3",
                 "note_ids": ["n4"]}
              ]
            }
            """;
    private final JsonObject trend = JsonParser.parseString(TREND_SET).getAsJsonObject();

    JsonObject trendTop() {
        return trend.getAsJsonObject("top").deepCopy();
    }

    /** Up to num cards from index on, each with a cursor_score of its place; past the end none. */
    synchronized JsonArray trendCards(int index, int num) {
        JsonArray all = trend.getAsJsonArray("cards");
        JsonArray cards = new JsonArray();
        for (int i = Math.max(index, 0); i < all.size() && cards.size() < num; i++) {
            JsonObject card = all.get(i).getAsJsonObject().deepCopy();
            card.addProperty("cursor_score", String.valueOf(i + 1));
            if (card.has("note_ids")) {
                JsonArray feeds = new JsonArray();
                for (JsonElement id : card.remove("note_ids").getAsJsonArray()) {
                    feeds.add(trendNote(notes.get(id.getAsString())));
                }
                card.add("notes", feeds);
            }
            if (card.has("user_id")) {
                JsonObject user = users.get(card.remove("user_id").getAsString());
                JsonObject shown = new JsonObject();
                shown.add("id", user.get("id"));
                shown.add("name", user.get("nickname"));
                shown.add("image", user.get("image"));
                shown.add("desc", user.get("desc"));
                shown.addProperty("followed", "follows".equals(user.get("fstatus").getAsString()));
                card.add("user", shown);
            }
            cards.add(card);
        }
        return cards;
    }

    /** A note as a trend card shows it: its first images, its video, and the link that opens it. */
    private JsonObject trendNote(JsonObject note) {
        JsonObject feed = new JsonObject();
        for (String field : new String[] {"id", "type", "title", "desc", "liked_count", "collected_count"}) {
            feed.add(field, note.get(field));
        }
        feed.add("image_list", note.get("images_list").deepCopy());
        if (note.has("video")) {
            feed.add("video", note.get("video").deepCopy());
            feed.add("video_info", note.get("video").deepCopy());
        }
        // A video note opens the video feed, as the app's own cards open one; any other note its detail feed.
        feed.addProperty("link", "video".equals(note.get("type").getAsString()) ? "xhsdiscover://video_feed_v2/" + note.get("id").getAsString()
                : "xhsdiscover://portrait_feed?note_id=" + note.get("id").getAsString());
        return feed;
    }

    // The topic page
    /** The topic's notes offered as tabs: the most liked first, or the newest first. */
    static final String[][] TOPIC_TABS = {{"Hot", "hot"}, {"Latest", "time"}};

    /**
     * A topic's page as the topic page reads it: its header (name, banner, counts, whether the viewer follows it),
     * its share texts, its note tabs and its plugin module (the topic itself).
     */
    synchronized JsonObject topicPage(JsonObject topic) {
        String id = topic.get("id").getAsString();
        String name = topic.get("name").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("banner", topic.get("image").getAsString());
        info.addProperty("discuss_num", topic.getAsJsonArray("note_ids").size());
        info.addProperty("view_num", topic.get("view_num").getAsLong());
        info.addProperty("is_followed", "follows".equals(topic.get("fstatus").getAsString()));
        JsonObject share = new JsonObject();
        share.addProperty("title", name);
        share.addProperty("desc", topic.get("desc").getAsString());
        share.addProperty("link", "xhsdiscover://topic/v2?id=" + id);
        share.addProperty("image", topic.get("image").getAsString());
        JsonArray tabs = new JsonArray();
        for (String[] tab : TOPIC_TABS) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", tab[0]);
            entry.addProperty("value", tab[1]);
            tabs.add(entry);
        }
        JsonObject page = new JsonObject();
        page.addProperty("module_id", id);
        page.addProperty("post_text", "Post about " + name);
        page.add("page_info", info);
        page.add("share_info", share);
        page.add("tabs", tabs);
        JsonArray plugins = new JsonArray();
        for (JsonElement block : topicPlugins(topic)) {
            plugins.add(block.getAsJsonObject().get("type").getAsString());
        }
        page.add("plugin_list", plugins);
        return page;
    }

    /**
     * One page (from 1) of a topic's notes in the tab's order ("hot": most liked first, "time": newest first), as
     * note cards; with the count of notes and of their distinct authors.
     */
    synchronized JsonObject topicNotes(JsonObject topic, int page, int pageSize, String sort) {
        List<JsonObject> all = new ArrayList<>();
        Set<String> authors = new LinkedHashSet<>();
        for (JsonElement id : topic.getAsJsonArray("note_ids")) {
            JsonObject note = notes.get(id.getAsString());
            all.add(note);
            authors.add(note.get("user_id").getAsString());
        }
        String key = "hot".equals(sort) ? "liked_count" : "time";
        if ("hot".equals(sort) || "time".equals(sort)) {
            all.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        }
        JsonArray cards = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            JsonObject card = noteView(all.get(i));
            card.addProperty("image", card.getAsJsonArray("images_list").get(0).getAsJsonObject().get("url").getAsString());
            card.add("likes", card.get("liked_count"));
            card.add("inlikes", card.get("liked"));
            card.add("collects", card.get("collected_count"));
            cards.add(card);
        }
        JsonObject answer = new JsonObject();
        answer.add("notes", cards);
        answer.addProperty("total_note_count", all.size());
        answer.addProperty("total_user_count", authors.size());
        return answer;
    }

    /**
     * A topic's plugin blocks: its banner, which leads to the topic's first note; the users who posted its notes;
     * the goods those users sell; and the topic's places, filters and films, where it has some.
     */
    synchronized JsonArray topicPlugins(JsonObject topic) {
        JsonObject banner = new JsonObject();
        banner.addProperty("image", topic.get("image").getAsString());
        banner.addProperty("link", "xhsdiscover://item/" + topic.getAsJsonArray("note_ids").get(0).getAsString());
        banner.addProperty("show_ads", false);
        JsonArray userList = new JsonArray();
        JsonArray goodsList = new JsonArray();
        Set<String> authors = new LinkedHashSet<>();
        for (JsonElement id : topic.getAsJsonArray("note_ids")) {
            authors.add(notes.get(id.getAsString()).get("user_id").getAsString());
        }
        for (String id : authors) {
            JsonObject user = users.get(id);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id);
            entry.addProperty("nickname", user.get("nickname").getAsString());
            entry.addProperty("subtitle", user.get("desc").getAsString());
            entry.addProperty("image", user.get("image").getAsString());
            entry.addProperty("living", false);
            entry.addProperty("live_link", "xhsdiscover://other_user_page?uid=" + id);
            userList.add(entry);
            for (JsonObject item : goods.values()) {
                if (id.equals(item.get("user_id").getAsString())) {
                    JsonObject entry2 = new JsonObject();
                    entry2.addProperty("id", item.get("id").getAsString());
                    entry2.addProperty("name", item.get("title").getAsString());
                    entry2.addProperty("desc", item.get("desc").getAsString());
                    entry2.addProperty("image", item.get("image").getAsString());
                    entry2.add("link", item.get("link"));
                    goodsList.add(entry2);
                }
            }
        }
        JsonObject usersBlock = new JsonObject();
        usersBlock.addProperty("title", "Who posts here");
        usersBlock.add("user_list", userList);
        JsonObject goodsBlock = new JsonObject();
        goodsBlock.addProperty("title", "Goods from this topic");
        goodsBlock.add("goods_list", goodsList);
        JsonArray topicList = new JsonArray();
        for (JsonObject other : topics.values()) {
            if (other != topic) {
                JsonObject entry = new JsonObject();
                entry.addProperty("page_id", other.get("id").getAsString());
                entry.addProperty("topic_link", "xhsdiscover://topic/v2?id=" + other.get("id").getAsString());
                entry.addProperty("topic_name", other.get("name").getAsString());
                entry.addProperty("topic_image", other.get("image").getAsString());
                entry.addProperty("discuss_num", other.getAsJsonArray("note_ids").size());
                topicList.add(entry);
            }
        }
        JsonObject topicsBlock = new JsonObject();
        topicsBlock.addProperty("title", "Related topics");
        topicsBlock.add("topic_list", topicList);
        JsonArray noteTabs = new JsonArray();
        for (String[] tab : TOPIC_TABS) {
            JsonArray noteList = new JsonArray();
            for (JsonElement note : topicNotes(topic, 1, 10, tab[1]).getAsJsonArray("notes")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", note.getAsJsonObject().get("id").getAsString());
                entry.addProperty("type", note.getAsJsonObject().get("type").getAsString());
                entry.addProperty("title", note.getAsJsonObject().get("title").getAsString());
                entry.addProperty("image", note.getAsJsonObject().getAsJsonArray("images_list").get(0)
                        .getAsJsonObject().get("url").getAsString());
                noteList.add(entry);
            }
            JsonObject noteTab = new JsonObject();
            noteTab.addProperty("tab_name", tab[0]);
            noteTab.add("note_list", noteList);
            noteTabs.add(noteTab);
        }
        JsonObject notesBlock = new JsonObject();
        notesBlock.addProperty("title", "Notes of the week");
        notesBlock.add("note_tab_list", noteTabs);
        JsonArray blocks = new JsonArray();
        blocks.add(pluginBlock("BANNER", banner));
        if (topicList.size() > 0) {
            blocks.add(pluginBlock("TOPICS", topicsBlock));
        }
        blocks.add(pluginBlock("NOTES", notesBlock));
        blocks.add(pluginBlock("USERS", usersBlock));
        if (goodsList.size() > 0) {
            blocks.add(pluginBlock("GOODS", goodsBlock));
        }
        if (topic.has("places")) {
            JsonObject placesBlock = new JsonObject();
            placesBlock.addProperty("title", "Places in this topic");
            placesBlock.add("poi_list", topic.get("places").deepCopy());
            blocks.add(pluginBlock("POI", placesBlock));
        }
        if (topic.has("filters")) {
            JsonObject filtersBlock = new JsonObject();
            filtersBlock.addProperty("title", "Filters for this topic");
            filtersBlock.addProperty("link_text", "All filters");
            filtersBlock.addProperty("link_url", "xhsdiscover://post_filter");
            filtersBlock.add("filter_list", topic.get("filters").deepCopy());
            blocks.add(pluginBlock("FILTERS", filtersBlock));
        }
        if (topic.has("movies")) {
            JsonObject moviesBlock = new JsonObject();
            moviesBlock.addProperty("title", "Films of this topic");
            moviesBlock.add("movie_list", topic.get("movies").deepCopy());
            blocks.add(pluginBlock("MOVIES", moviesBlock));
        }
        return blocks;
    }

    private static JsonObject pluginBlock(String type, JsonObject config) {
        JsonObject block = new JsonObject();
        block.addProperty("type", type);
        block.add("config", config);
        block.addProperty("create_at", "1700000000");
        return block;
    }

    // The in-app update, the React bundles and the cloud-storage uploads
    /** The newest build the back end offers for update checks, with its apk served under /media/. */
    final JsonObject latestBuild = new JsonObject();

    {
        latestBuild.addProperty("version_code", 2);
        latestBuild.addProperty("apk_url", "/media/update/matrix-2.apk");
        latestBuild.addProperty("apk_size", 4096);
        latestBuild.addProperty("update_log", "Version 2: scan QR codes and clean the cache");
        latestBuild.addProperty("force", false);
        latestBuild.addProperty("md5", "");
        latestBuild.addProperty("show_tip_type", 1);
    }

    /**
     * The React Native bundles the bundle service keeps, by name: each record's version and update rule, and the
     * script of its business bundle, which the stand-in zips to serve.
     */
    final Map<String, JsonObject> reactBundles = new LinkedHashMap<>();

    {
        JsonObject shop = new JsonObject();
        shop.addProperty("name", "shop");
        shop.addProperty("version", "1.0.0");
        shop.addProperty("updateWhen", "always");
        shop.addProperty("force", false);
        shop.addProperty("buildType", "metro");
        shop.addProperty("script", "// shop 1.0.0: the store's pages (goods detail, cart)");
        reactBundles.put("shop", shop);
    }

    /** The pre-request rules: a store page of the shop bundle has the store's index fetched as its link opens. */
    final JsonArray reactPreRequests = JsonParser.parseString("""
            [{"matchRule": "^shop/", "requests": [{"url": "https://www.app.example/api/store/v1/index"}]}]
            """).getAsJsonArray();

    /** The bucket upload tokens name, and the files put into it (by key), as the upload job sent them. */
    static final String UPLOAD_BUCKET = "standin-uploads";
    final Map<String, byte[]> uploads = new LinkedHashMap<>();

    // The store tab's index (banner blocks, category tabs, page settings), its bubble and popup.
    static final String STORE_SET = """
            {
              "index": {
                "screen_setting": {"bigsale_color": "", "pendant_banner": {"image": "", "link": ""}},
                "server_time": 1700000000,
                "homefeed_banners": [
                  {"id": "b1", "banner_layout": {"model_type": "strip"},
                   "data": [{"id": "b1-1", "title": "Baking week", "image": "/media/b1.png",
                             "link": "xhsdiscover://store/event/baking", "width": 355, "height": 100}]},
                  {"id": "b2", "banner_layout": {"model_type": "one-column-multi"},
                   "data": [{"id": "b2-1", "title": "Jars", "image": "/media/b2-1.png", "link": "xhsdiscover://store/jars"},
                            {"id": "b2-2", "title": "Knives", "image": "/media/b2-2.png", "link": "xhsdiscover://store/knives"}]}
                ],
                "top_tabs": [
                  {"id": "categoryforall", "name": "For you"},
                  {"id": "kitchen", "name": "Kitchen", "sub_title": "new"}
                ],
                "extra_info": {"cart_link": "xhsdiscover://store/cart"}
              },
              "categories": {"categoryforall": ["g1", "g2"], "kitchen": ["g2"]},
              "bubble": {"type": 1, "content": "New deals in the store", "end_time": 0},
              "popup": {"id": "p1", "start_time": 1700000000, "end_time": 1900000000,
                        "image": {"link": "/media/p1.png", "width": 300, "height": 400}, "link": "xhsdiscover://store/event/baking"}
            }
            """;

    final JsonObject store = JsonParser.parseString(STORE_SET).getAsJsonObject();
    // The questions the app may ask on leaving the video feed, and those the viewer has been sent.
    final Set<String> questionVersions = new HashSet<>(List.of("7"));
    final Set<String> questionsAnswered = new HashSet<>();
    /** The feedback sent on how videos played, in the order it came. */
    final List<Map<String, String>> videoFeedback = new ArrayList<>();
    /**
     * The app's configuration as the app loads it at start: the question asked on leaving the video feed (7, due at
     * any time), the follow lead at a video's end (its last 5 seconds, on a first play of 10 seconds to 10 minutes)
     * and the profile's compilations and drafts; the playback feedback's reasons are added from feedbackReasons.
     */
    private static final String APP_CONFIG = """
            {"version": 1,
             "question_info": {"id": 7, "title": "Are you enjoying the video feed?",
                               "sub_title": "Tell us in the Slow mornings topic", "image_url": "/media/question7.png",
                               "link": "xhsdiscover://topic/v2?id=p1",
                               "rules": [{"start_time": 0, "end_time": 4102444800000}]},
             "user_video_feed_lead_rules": [{"min_length": 10, "max_length": 600, "repeat_count": 0,
                                             "lead_end_length": 5}],
             "user_profile_collection_enable": true}
            """;
    /**
     * The experiment values the app writes to its switch store at start: the video page's rows from the item builder
     * (item_binder on, collect_board off) with the v1 player (video_v2 off), the danmaku overlay and the video and
     * danmaku guides, the tag picker's record chips, the bind-phone prompt of each action (1: at most once in its
     * interval), the low-storage prompt under 500 MB free (at most once a day), the resource cache's disk LRU, the
     * app's own video view in React pages, and QUIC for the stand-in's images (their host maps to itself as its QUIC
     * host).
     */
    final JsonObject experiments = JsonParser.parseString("""
            {"enabled": true, "item_binder": true, "collect_board": false, "video_v2": false,
             "danmaku": true, "video_guide": true, "danmaku_guide": true,
             "android_tags_record": 1,
             "Android_comment_bind_phone": 1, "Android_note_bind_phone": 1, "Android_hey_bind_phone": 1,
             "Android_live_comment_bind_phone": 1, "Android_onboarding_phonenum": 1,
             "android_hint_space_not_enough_threshold": 500, "android_hint_space_not_enough_interval": 1,
             "Android_resource_cache_exp": 1, "Android_rn_use_red_player": 1,
             "android_quic_config": {"enable": true, "image_mapping": {"http://127.0.0.1": "http://127.0.0.1"}}}
            """).getAsJsonObject();

    /** The configuration, with the feedback reasons as the playback feedback lists them (type and text). */
    JsonObject appConfig() {
        JsonObject config = JsonParser.parseString(APP_CONFIG).getAsJsonObject();
        JsonArray reasons = new JsonArray();
        for (JsonElement element : feedbackReasons) {
            JsonObject reason = new JsonObject();
            reason.add("type", element.getAsJsonObject().get("id"));
            reason.add("reason", element.getAsJsonObject().get("name"));
            reasons.add(reason);
        }
        config.add("video_feedback_reasons", reasons);
        return config;
    }
    // The profile's content tabs: mentions and collections
    /** The notes that mention each user (the "@me" tab), newest first. */
    static final Map<String, List<String>> MENTIONS = Map.of("u1", List.of("n4", "n2"), "u2", List.of("n3"));
    /** The filters the viewer collected (the collect tab's filter tag). */
    static final String COLLECTED_FILTERS = """
            [{"id": "f1", "filter_id": "f1", "china_name": "Warm Film", "user_count_desc": "1.2k used it",
              "image_list": ["/media/f1.png"]},
             {"id": "f2", "filter_id": "f2", "china_name": "Sea Blue", "user_count_desc": "860 used it",
              "image_list": ["/media/f2.png"]}]
            """;
    /** The tags each user collected, with the notes under each (the collect tab's tag tag). */
    static final Map<String, String> COLLECTED_TAGS = Map.of("u1", """
            [{"id": "t1", "name": "Baking", "notes_num": 12}, {"id": "t2", "name": "Coastlines", "notes_num": 5}]
            """);
    /** The places (1), products (2), movies (3), brands (4) and books (6) each user collected, by tag type. */
    static final Map<String, String> COLLECTED_THINGS = Map.of("u1", """
            [{"id": "p1", "name": "Harbour Bakery", "tag_type": 1}, {"id": "b1", "name": "The Tide Book", "tag_type": 6}]
            """);

    // The tag picker and the sticker library
    /** The tag-search feedback sent (type, first_scene, content, recommend_content). */
    final List<Map<String, String>> tagFeedback = new ArrayList<>();
    /** The sticker library: per source, its categories, each with its stickers (id, business, source file, source model). */
    final JsonObject stickers = JsonParser.parseString("{\"CAPA\": ["
            + "{\"name\": \"Hot\", \"stickers\": [{\"id\": \"s1\", \"business\": \"emoji\", \"source_file\": {\"source_file_id\": 1, \"source_file_url\": \"/media/s1.png\"}, \"source_model\": {\"sticker_type\": \"image\", \"cn_name\": \"Smile\"}},"
            + " {\"id\": \"s2\", \"business\": \"emoji\", \"source_file\": {\"source_file_id\": 2, \"source_file_url\": \"/media/s2.png\"}}]},"
            + "{\"name\": \"Watermarks\", \"stickers\": [{\"id\": \"w1\", \"business\": \"watermark\", \"source_file\": {\"source_file_id\": 3, \"source_file_url\": \"/media/w1.png\"}, \"source_model\": {\"sticker_type\": \"water_maker\", \"water_marker_type\": \"date_sticker\"}}]}]}")
            .getAsJsonObject();

    JsonObject stickerLibrary(String source, int count) {
        JsonArray categories = new JsonArray();
        JsonArray all = stickers.getAsJsonArray(source);
        for (JsonElement element : all != null ? all : new JsonArray()) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            JsonArray kept = new JsonArray();
            for (JsonElement sticker : category.getAsJsonArray("stickers")) {
                if (kept.size() < count) {
                    kept.add(sticker);
                }
            }
            category.add("stickers", kept);
            categories.add(category);
        }
        JsonObject config = new JsonObject();
        config.add("categories", categories);
        return config;
    }

    /** The dynamic stickers the sticker panel's search finds (their files are the server's placeholder images). */
    final JsonArray dynamicStickers = JsonParser.parseString("["
            + "{\"id\": \"d1\", \"name\": \"Happy cat\", \"original_url\": \"/media/d1.png\", \"original_gif_url\": \"/media/d1.png\"},"
            + "{\"id\": \"d2\", \"name\": \"Dancing bread\", \"original_url\": \"/media/d2.png\", \"original_gif_url\": \"/media/d2.png\"},"
            + "{\"id\": \"d3\", \"name\": \"Sleepy cat\", \"original_url\": \"/media/d3.png\", \"original_gif_url\": \"/media/d3.png\"}]")
            .getAsJsonArray();

    /** The dynamic stickers whose name holds the keyword (every one for none), from offset, at most num. */
    JsonArray dynamicStickers(String keyword, int offset, int num) {
        JsonArray found = new JsonArray();
        int index = 0;
        for (JsonElement element : dynamicStickers) {
            String name = element.getAsJsonObject().get("name").getAsString().toLowerCase();
            if ((keyword == null || name.contains(keyword.toLowerCase())) && index++ >= offset && found.size() < num) {
                found.add(element.deepCopy());
            }
        }
        return found;
    }

    /** The tag pages the picker suggests and finds: topics, goods, places, brands and movies (made ones join them). */
    final JsonArray tagPages = JsonParser.parseString("["
            + "{\"id\": \"t1\", \"name\": \"Sourdough baking\", \"type\": \"topic\"},"
            + "{\"id\": \"g1\", \"name\": \"Rye flour\", \"type\": \"goods\", \"subtitle\": \"Mill Co.\"},"
            + "{\"id\": \"l1\", \"name\": \"Bund Bakery Street\", \"type\": \"location_page\", \"subtitle\": \"Shanghai\"},"
            + "{\"id\": \"b1\", \"name\": \"Hearth Bakery\", \"type\": \"brand_page\"},"
            + "{\"id\": \"m1\", \"name\": \"The Bread Story\", \"type\": \"movie_page\"}]").getAsJsonArray();
    /** The result types the picker offers as tabs and chips (suggested ones show on the default page). */
    final JsonArray tagCategories = JsonParser.parseString("["
            + "{\"name\": \"Places\", \"type\": \"location\", \"suggested\": true},"
            + "{\"name\": \"Goods\", \"type\": \"goods\", \"suggested\": true},"
            + "{\"name\": \"Brands\", \"type\": \"brand\", \"suggested\": false}]").getAsJsonArray();
    /** The picker's records: the viewer's recent ones, suggested ones and the units a new record may take. */
    final JsonObject tagRecords = JsonParser.parseString("{\"history\": ["
            + "{\"record_id\": 1, \"record_name\": \"Loaves baked\", \"record_emoji\": \"[点赞]\", \"record_unit\": \"loaves\", \"record_count\": 3},"
            + "{\"record_id\": 2, \"record_name\": \"Walks\", \"record_emoji\": \"[微笑]\", \"record_unit\": \"km\", \"record_count\": 12}],"
            + "\"suggest\": ["
            + "{\"record_id\": 3, \"record_name\": \"Cups of coffee\", \"record_emoji\": \"[爱心]\", \"record_unit\": \"cups\", \"record_count\": 1},"
            + "{\"record_id\": 1, \"record_name\": \"Loaves baked\", \"record_emoji\": \"[点赞]\", \"record_unit\": \"loaves\", \"record_count\": 1}],"
            + "\"units\": [\"loaves\", \"km\", \"cups\"]}").getAsJsonObject();
    /** The keywords searched in the picker, in order. */
    final List<String> tagSearches = new ArrayList<>();

    /** The tag pages of one result type ("location" takes location_page, "all" or "" takes every page). */
    JsonArray tagPagesOf(String type, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement element : tagPages) {
            JsonObject page = element.getAsJsonObject();
            String pageType = page.get("type").getAsString();
            boolean typed = type == null || type.isEmpty() || "all".equals(type) || pageType.startsWith(type);
            boolean named = keyword == null || page.get("name").getAsString().toLowerCase().contains(keyword.toLowerCase());
            if (typed && named) {
                found.add(page.deepCopy());
            }
        }
        return found;
    }

    /** The picker's default page: pages by module, the result types and the search hint. */
    JsonObject tagSuggest() {
        JsonObject result = new JsonObject();
        result.add("topics", tagPagesOf("topic", null));
        result.add("goods", tagPagesOf("goods", null));
        result.add("locations", tagPagesOf("location", null));
        result.add("brands", tagPagesOf("brand", null));
        result.add("categories", tagCategories.deepCopy());
        result.add("module_order", JsonParser.parseString("[\"topics\", \"goods\", \"locations\", \"brands\"]"));
        result.addProperty("search_placeholder", "Search places, goods, brands");
        result.add("records", tagRecords.deepCopy());
        return result;
    }

    /** One search of the picker: the matching pages of the type, as one group. */
    synchronized JsonObject tagSearch(String keyword, String type) {
        tagSearches.add(keyword);
        JsonObject group = new JsonObject();
        group.addProperty("group_key", type == null || type.isEmpty() ? "all" : type);
        group.addProperty("group_name", "");
        group.add("group_items", tagPagesOf(type, keyword));
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject result = new JsonObject();
        result.add("tags", groups);
        return result;
    }

    /** Makes a custom tag page of the name, which later searches find too. */
    synchronized JsonObject createTagPage(String name) {
        JsonObject page = new JsonObject();
        page.addProperty("id", "c" + (tagPages.size() + 1));
        page.addProperty("name", name);
        page.addProperty("type", "custom");
        tagPages.add(page);
        return page.deepCopy();
    }

    // Comments and their replies
    /** The top-level comment a comment stands under (itself when it replies to none). */
    synchronized JsonObject rootComment(JsonObject comment) {
        JsonObject root = comment;
        String target = root.has("target_comment_id") ? root.get("target_comment_id").getAsString() : "";
        while (!target.isEmpty() && comments.containsKey(target)) {
            root = comments.get(target);
            target = root.has("target_comment_id") ? root.get("target_comment_id").getAsString() : "";
        }
        return root;
    }

    /** A comment as clients see it: its author embedded, its target comment's id kept. */
    private JsonObject commentView(JsonObject comment) {
        JsonObject view = comment.deepCopy();
        JsonObject user = users.get(comment.get("user_id").getAsString()).deepCopy();
        user.addProperty("userid", comment.get("user_id").getAsString());
        view.add("user", user);
        return view;
    }

    /** The replies under a top-level comment, oldest first. */
    private List<JsonObject> repliesOf(JsonObject root) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject comment : comments.values()) {
            if (comment != root && rootComment(comment) == root) {
                replies.add(comment);
            }
        }
        return replies;
    }

    /** After the comment `start` (from the first when empty or unknown), at most `num` of `items`. */
    private static List<JsonObject> after(List<JsonObject> items, String start, int num) {
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get("id").getAsString().equals(start)) {
                from = i + 1;
            }
        }
        return items.subList(Math.min(from, items.size()), Math.min(from + num, items.size()));
    }

    /**
     * A page of the note's top-level comments, newest first, each with its first `subNum` replies and their count;
     * with the note's comment count and its count of top-level comments.
     */
    synchronized JsonObject commentPage(JsonObject note, String start, int num, int subNum) {
        List<JsonObject> roots = new ArrayList<>();
        int all = 0;
        for (JsonObject comment : comments.values()) {
            if (comment.get("note_id").getAsString().equals(note.get("id").getAsString())) {
                all++;
                if (rootComment(comment) == comment) {
                    roots.add(0, comment);
                }
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject root : after(roots, start, num)) {
            JsonObject view = commentView(root);
            List<JsonObject> replies = repliesOf(root);
            JsonArray shown = new JsonArray();
            for (JsonObject reply : after(replies, "", subNum)) {
                shown.add(commentView(reply));
            }
            view.add("sub_comments", shown);
            view.addProperty("sub_comment_count", replies.size());
            page.add(view);
        }
        JsonObject answer = new JsonObject();
        answer.add("comments", page);
        answer.addProperty("comment_count", all);
        answer.addProperty("first_comment_count", roots.size());
        return answer;
    }

    /** The replies under a top-level comment after `start`, at most `num`. */
    synchronized JsonArray subCommentPage(JsonObject root, String start, int num) {
        JsonArray page = new JsonArray();
        for (JsonObject reply : after(repliesOf(root), start, num)) {
            page.add(commentView(reply));
        }
        return page;
    }

    // The profile page, its recommended users and the friend pages
    /** Each user's story ("hey") albums, for the strip of their profile: type 1 an image, 2 a video. */
    final JsonObject stories = JsonParser.parseString("""
            {"u2": [{"album_name": "Bakery", "cover_image": "/media/hey-u2-1.png", "hey_list": [
                        {"id": "h1", "type": 1, "url": "/media/hey-h1.png", "user": {"id": "u2", "nickname": "Mao Xin"}},
                        {"id": "h2", "type": 2, "url": "/media/hey-h2.mp4", "placeholder": "/media/hey-h2.png",
                         "user": {"id": "u2", "nickname": "Mao Xin"}}]},
                    {"album_name": "Rides", "cover_image": "/media/hey-u2-2.png", "hey_list": [
                        {"id": "h3", "type": 1, "url": "/media/hey-h3.png", "user": {"id": "u2", "nickname": "Mao Xin"}}]}],
             "u1": [{"album_name": "Shore", "cover_image": "/media/hey-u1-1.png", "hey_list": [
                        {"id": "h4", "type": 1, "url": "/media/hey-h4.png", "user": {"id": "u1", "nickname": "Lin Yue"}}]}]}
            """).getAsJsonObject();
    /** What a profile adds for some users: u2 is a brand (its contact card and conversions), u3 has a violation. */
    static final String PROFILES = """
            {"u2": {"red_official_verify_content": "Brand account: Hearth Bakery",
                    "brand_account_info": {"phone": "021-5550-0102", "trade_type_first_name": "Bakery",
                        "location": {"name": "Hearth Bakery", "address": "12 Harbour Road", "latitude": 31.2304,
                                     "longitude": 121.4737},
                        "conversions": [{"id": "shop", "name": "Shop", "icon": "/media/conv-shop.png",
                                         "link": "xhsdiscover://rn/shop/detail?id=g1"},
                                        {"id": "menu", "name": "Menu", "icon": "/media/conv-menu.png",
                                         "link": "xhsdiscover://topic/v2?id=p1"}]}},
             "u3": {"illegal_info": {"forbidden_reason": 1},
                    "community_rule_url": "xhsdiscover://webview/community_rules"}}
            """;

    /** Each user's phone number, and the numbers of the viewer's contacts that the app has sent. */
    final Map<String, String> phones = Map.of("u1", "13800000001", "u2", "13800000002", "u3", "13800000003");
    final Set<String> uploadedContacts = new LinkedHashSet<>();

    /** The viewer's shipping addresses. */
    final JsonArray addresses = JsonParser.parseString("""
            [{"name": "Lin Yue", "phone": "13800000001", "city": "Shanghai", "detail": "1 Bund Road"}]
            """).getAsJsonArray();

    /** A user as the recommended-users page lists them: profile, follow state, their notes, not live. */
    synchronized JsonObject recommendedUser(JsonObject user) {
        String id = user.get("id").getAsString();
        JsonObject shown = new JsonObject();
        shown.addProperty("user_id", id);
        shown.add("nickname", user.get("nickname"));
        shown.add("images", user.get("image"));
        shown.add("desc", user.get("desc"));
        shown.addProperty("followed", "follows".equals(user.get("fstatus").getAsString()));
        shown.addProperty("track_id", "rec." + id);
        shown.addProperty("cursor_score", id);
        JsonArray noteList = new JsonArray();
        for (JsonObject note : notes.values()) {
            if (id.equals(note.get("user_id").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", note.get("id"));
                item.add("type", note.get("type"));
                item.add("title", note.get("title"));
                item.add("image", note.getAsJsonArray("images_list").get(0).getAsJsonObject().get("url"));
                JsonObject recommendNote = new JsonObject();
                recommendNote.add("show_item", item);
                noteList.add(recommendNote);
            }
        }
        shown.add("note_list", noteList);
        JsonObject live = new JsonObject();
        live.addProperty("user_id", id);
        live.addProperty("live_state", 0);
        shown.add("user_live_state", live);
        return shown;
    }

    /** Where the viewer's friends are: the users among the contacts the app has sent; no Weibo linked. */
    synchronized JsonObject socialStatus() {
        int found = 0;
        for (Map.Entry<String, String> phone : phones.entrySet()) {
            if (!VIEWER.equals(phone.getKey()) && uploadedContacts.contains(phone.getValue())) {
                found++;
            }
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("friend_count", found);
        contact.addProperty("desc", found + " friends from your contacts");
        JsonObject status = new JsonObject();
        status.add("contact", contact);
        status.addProperty("contact_user_count", found);
        status.addProperty("weibo_authorized", false);
        return status;
    }

    /** The users among the contacts the app has sent whose nickname holds the keyword, with the viewer's follow state. */
    synchronized JsonArray contactFriends(String keyword) {
        JsonArray friends = new JsonArray();
        for (Map.Entry<String, String> phone : phones.entrySet()) {
            JsonObject user = users.get(phone.getKey());
            if (!VIEWER.equals(phone.getKey()) && uploadedContacts.contains(phone.getValue())
                    && user.get("nickname").getAsString().contains(keyword)) {
                JsonObject friend = new JsonObject();
                friend.addProperty("userid", phone.getKey());
                friend.add("nickname", user.get("nickname"));
                friend.add("image", user.get("image"));
                friend.add("fstatus", user.get("fstatus"));
                friend.addProperty("is_xhs_user", true);
                friends.add(friend);
            }
        }
        return friends;
    }

    // The tag note feed
    /**
     * The notes of the trend tag card [tagId] as the tag note feed lists them, [num] after the place [cursor] ("" starts);
     * on the first page the pinned notes ([pinIds], comma-separated) come first. Each is one post: its author and the
     * note, with a track id and the cursor of its place.
     */
    synchronized JsonArray tagFeed(String tagId, String cursor, int num, String pinIds) {
        List<String> ids = new ArrayList<>();
        for (JsonElement card : trend.getAsJsonArray("cards")) {
            JsonObject tag = card.getAsJsonObject();
            if ("trend_tag".equals(tag.get("model_type").getAsString()) && tag.get("id").getAsString().equals(tagId)) {
                for (JsonElement id : tag.getAsJsonArray("note_ids")) {
                    ids.add(id.getAsString());
                }
            }
        }
        if (cursor.isEmpty()) {
            List<String> pins = new ArrayList<>();
            for (String pin : pinIds.split(",")) {
                if (notes.containsKey(pin) && !pins.contains(pin)) {
                    pins.add(pin);
                }
            }
            ids.removeAll(pins);
            ids.addAll(0, pins);
        }
        int from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        JsonArray posts = new JsonArray();
        for (int i = from; i < Math.min(ids.size(), from + num); i++) {
            JsonObject note = notes.get(ids.get(i));
            JsonObject user = users.get(note.get("user_id").getAsString());
            JsonObject author = new JsonObject();
            for (String field : new String[] {"id", "nickname", "image"}) {
                author.add(field, user.get(field));
            }
            author.addProperty("followed", "follows".equals(user.get("fstatus").getAsString()));
            JsonObject feed = new JsonObject();
            for (String field : new String[] {"id", "type", "title", "desc", "time", "liked", "liked_count", "collected",
                    "collected_count", "comments_count"}) {
                feed.add(field, note.get(field));
            }
            feed.add("user", author.deepCopy());
            feed.add("image_list", note.get("images_list").deepCopy());
            if (note.has("video")) {
                feed.add("video", note.get("video").deepCopy());
            }
            JsonArray list = new JsonArray();
            list.add(feed);
            JsonObject post = new JsonObject();
            post.add("user", author);
            post.add("note_list", list);
            post.addProperty("friend_post_feed_index", i);
            post.addProperty("track_id", tagId + "." + ids.get(i));
            post.addProperty("cursor", String.valueOf(i + 1));
            posts.add(post);
        }
        return posts;
    }

    // A user's posted notes, as the profile's notes tab lists them.
    /** The tag of all of a user's notes, newest first. */
    static final String ALL_NOTES_TAG = "special.note_time_desc";

    /**
     * A page of [userId]'s notes, newest first: [num] after the place [cursor] ("" starts), of the note type that
     * [tagId] names ("type.video", ...), or all of them for "" and the all-notes tag. The tag bar comes with each page:
     * all notes, then one tag a note type, each with its count. The notes to pin ([pinIds], comma-separated) come
     * first.
     */
    synchronized JsonObject userPosted(String userId, String tagId, String cursor, int num, String pinIds) {
        users.get(userId).getAsJsonObject();
        List<JsonObject> mine = new ArrayList<>();
        Map<String, Integer> typeCounts = new LinkedHashMap<>();
        for (JsonObject note : notes.values()) {
            if (note.get("user_id").getAsString().equals(userId)) {
                mine.add(note);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<String> pins = List.of(pinIds.split(","));
        mine.sort(Comparator.comparing(note -> !pins.contains(note.get("id").getAsString())));
        JsonArray tags = new JsonArray();
        tags.add(noteTag(ALL_NOTES_TAG, "All notes", mine.size(), tagId.isEmpty() || tagId.equals(ALL_NOTES_TAG)));
        for (JsonObject note : mine) {
            typeCounts.merge(note.get("type").getAsString(), 1, Integer::sum);
        }
        List<JsonObject> shown = new ArrayList<>();
        for (Map.Entry<String, Integer> type : typeCounts.entrySet()) {
            tags.add(noteTag("type." + type.getKey(), type.getKey(), type.getValue(), tagId.equals("type." + type.getKey())));
        }
        for (JsonObject note : mine) {
            if (tagId.isEmpty() || tagId.equals(ALL_NOTES_TAG) || tagId.equals("type." + note.get("type").getAsString())) {
                shown.add(note);
            }
        }
        int from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor) + 1;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(shown.size(), from + num); i++) {
            JsonObject note = shown.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[] {"id", "type", "title", "desc"}) {
                item.add(field, note.get(field));
            }
            item.add("display_title", note.get("title"));
            item.add("likes", note.get("liked_count"));
            item.add("inlikes", note.get("liked"));
            item.addProperty("cursor_score", String.valueOf(i));
            item.add("images_list", note.get("images_list").deepCopy());
            item.add("cover", note.getAsJsonArray("images_list").get(0).deepCopy());
            if (note.has("video")) {
                item.add("video_info", note.get("video").deepCopy());
            }
            JsonObject user = users.get(userId).deepCopy();
            user.add("userid", user.get("id"));
            user.add("images", user.get("image"));
            item.add("user", user);
            item.add("recommend", JsonParser.parseString("{\"desc\": \"\", \"icon\": \"\"}"));
            page.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("notes", page);
        answer.add("tags", tags);
        return answer;
    }

    private static JsonObject noteTag(String id, String name, int count, boolean checked) {
        JsonObject tag = new JsonObject();
        tag.addProperty("id", id);
        tag.addProperty("name", name);
        tag.addProperty("notes_count", count);
        tag.addProperty("checked", checked);
        return tag;
    }

    /** The collections that hold a note of [user], as the notes tab's compilation strip shows them (with the page each opens). */
    synchronized JsonArray compilationsOf(JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonObject collection : collections.values()) {
            for (JsonElement id : collection.getAsJsonArray("note_ids")) {
                JsonObject note = notes.get(id.getAsString());
                if (note.get("user_id").equals(user.get("id"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", collection.get("id"));
                    item.add("name", collection.get("name"));
                    item.add("icon", note.getAsJsonArray("images_list").get(0).getAsJsonObject().get("url"));
                    item.addProperty("link", "xhsdiscover://collection_note_list?collection_id=" + collection.get("id").getAsString());
                    items.add(item);
                    break;
                }
            }
        }
        return items;
    }
}
