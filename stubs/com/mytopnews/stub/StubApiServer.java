/*
 * Stand-in for the app's own servers (the novel, feed, config, interaction, user, task, popup, invite and SSP
 * services under *.example), which cannot be had here. A small HTTP server on 127.0.0.1 that the app reaches through the
 * `api.host` setting: it routes by path only, reads its data from stubs/stub-data.json at start, keeps
 * sessions and OTP codes in memory and answers in the envelope ApiCallback reads:
 * {"code":0,"data":...} on success, {"code":N,"user_msg":"..."} on failure.
 * A session is found from the body's "user_token", the token that register and login hand out.
 * Start it with the README command ("Stub server"), or in-process: StubApiServer.start(0).
 */
package com.mytopnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class StubApiServer {
    private static final int PAGE_SIZE = 10;

    private interface Route {
        JsonObject handle(Req r) throws Exception;
    }

    /** A reply with this code and message instead of data. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its exchange (headers, cookies to set) and its JSON body. */
    private static class Req {
        final HttpExchange ex;
        final JsonObject body;

        Req(HttpExchange ex, JsonObject body) {
            this.ex = ex;
            this.body = body;
        }

        String str(String key) {
            return StubApiServer.str(body, key);
        }

        long num(String key) {
            String s = str(key);
            if (s == null) throw new Fail(1000, "Missing " + key);
            return Long.parseLong(s);
        }

        int num(String key, int def) {
            return str(key) == null ? def : (int) num(key);
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Long, JsonObject> novels = new HashMap<>();
    private final List<JsonObject> novelsByHot = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>(); // token -> session
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();    // uid -> user
    private final Map<String, String> otps = new ConcurrentHashMap<>();         // phone -> code
    private final List<JsonObject> stats = new CopyOnWriteArrayList<>();
    private final List<JsonObject> sspReports = new CopyOnWriteArrayList<>();
    private final List<String> exposed = new CopyOnWriteArrayList<>();               // user, day and task
    private final Map<String, long[]> checkins = new ConcurrentHashMap<>();         // user token -> streak, last day
    private final AtomicLong ids = new AtomicLong(20000);
    private final SecureRandom random = new SecureRandom();

    public static StubApiServer start(int port) throws IOException {
        return new StubApiServer(port);
    }

    public static void main(String[] args) throws Exception {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("Stub API server at " + server.host() + " (set -Dapi.host=" + server.host() + ")");
        Thread.currentThread().join();
    }

    private StubApiServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/stub-data.json"))).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("novels")) {
            novels.put(e.getAsJsonObject().get("story_id").getAsLong(), e.getAsJsonObject());
            novelsByHot.add(e.getAsJsonObject());
        }
        novelsByHot.sort(Comparator.comparingLong((JsonObject n) -> n.get("hot").getAsLong()).reversed());
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "uid"), e.getAsJsonObject());
        }
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's api.host setting. */
    public String host() {
        return "http://127.0.0.1:" + port();
    }

    /** The last OTP code sent to this phone number and not yet used for a login, or null. */
    public String lastOtp(String phone) {
        return otps.get(phone);
    }

    /** The stats events reported so far, oldest first. */
    public List<JsonObject> stats() {
        return stats;
    }

    /** The SSP ad events reported so far (their request bodies), oldest first. */
    public List<JsonObject> sspReports() {
        return sspReports;
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    private void addRoutes() {
        // novel service (NewsApi)
        route("/v1/novel/get_home_page", r -> {
            JsonArray recommend = new JsonArray();
            for (JsonElement id : data.getAsJsonObject("home_page").getAsJsonArray("recommend")) {
                recommend.add(bean(novel(id.getAsLong())));
            }
            JsonArray rows = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                JsonObject row = new JsonObject();
                row.add("category", c);
                row.add("list", novels(n -> n.get("category_id").equals(c.getAsJsonObject().get("category_id"))));
                rows.add(row);
            }
            JsonObject home = whole(new JsonObject());
            home.add("recommend", recommend);
            home.add("data", rows);
            home.add("categorys", data.get("categories"));
            return home;
        });
        route("/v1/novel/get_banners", r -> ok(data.get("banners")));
        route("/v1/novel/get_recommend_list", r -> whole(page(novels(n -> true), r)));
        route("/v1/novel/get_gender_novel_list", r -> {
            int category = r.num("category_id", 0);
            int male = r.num("male", 1);
            return whole(page(novels(n -> n.get("male").getAsInt() == male
                    && (category <= 0 || n.get("category_id").getAsInt() == category)), r));
        });
        route("/v1/novel/get_novel_info", r -> ok(bean(novel(r.num("story_id")))));
        route("/v1/novel/get_all_chapters", r -> {
            JsonObject novel = novel(r.num("story_id"));
            JsonArray list = new JsonArray();
            for (int i = 1; i <= novel.getAsJsonArray("chapters").size(); i++) {
                list.add(chapter(novel, i));
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("story_id", novel.get("story_id"));
            wrapper.add("list", list);
            return ok(wrapper);
        });
        // also the chapter info (NewsApi.getChapterInfo): same path, title and content
        route("/v1/novel/get_chapters_content", r -> {
            JsonObject novel = novel(r.num("story_id"));
            int index = (int) r.num("chapter_index");
            if (index < 1 || index > novel.getAsJsonArray("chapters").size()) {
                throw new Fail(1405, "No such chapter");
            }
            JsonObject chapter = chapter(novel, index);
            chapter.add("story_id", novel.get("story_id"));
            chapter.addProperty("content", text(novel, index));
            return ok(chapter);
        });

        // config and interaction services (InteractionApi)
        route("/v1/config/init", r -> ok(data.get("remote_config")));
        route("/v1/config/get_pinned_entry", r -> {
            // a channel's own entries ("<tab>/<cid>"), else the tab's
            JsonObject entries = data.getAsJsonObject("pinned_entries");
            JsonArray icons = entries.getAsJsonArray(r.str("tab") + "/" + r.str("cid"));
            if (icons == null) icons = entries.getAsJsonArray(r.str("tab"));
            JsonObject pinned = new JsonObject();
            pinned.add("icons", icons == null ? new JsonArray() : icons);
            return ok(pinned);
        });
        route("/user_config_api/v1/get_home_entry_config", r -> ok(data.get("home_entries")));

        // ad and stats services (AdvertApi, StatEventDispatcher)
        route("/advert/novel", r -> ok(data.get("novel_advert")));
        route("/v1/stats/report", r -> {
            r.body.getAsJsonArray("events").forEach(e -> stats.add(e.getAsJsonObject()));
            return ok(null);
        });

        // user service (UserApi)
        route("/v1/users/register", r -> {
            JsonObject reply = data.getAsJsonObject("register_config").deepCopy();
            JsonObject session = newSession(r, ids.incrementAndGet());
            for (String key : session.keySet()) {
                reply.add(key, session.get(key));
            }
            return ok(reply);
        });
        route("/v1/otp/send", r -> {
            String phone = phone(r.body);
            String code = String.format("%06d", random.nextInt(1000000));
            otps.put(phone, code);
            System.out.println("OTP for " + phone + ": " + code);
            return ok(null);
        });
        route("/v1/otp/verify", r -> {
            checkOtp(r.body);
            return ok(null);
        });
        route("/v1/accounts/login", r -> {
            JsonObject credentials = r.body.has("data") ? r.body.getAsJsonObject("data") : new JsonObject();
            String phone = checkOtp(credentials);
            otps.remove(phone);
            JsonObject user = users.values().stream()
                    .filter(u -> phone.equals(str(u.getAsJsonObject("account"), "mobile_phone")))
                    .findFirst().orElseGet(() -> newUser(phone));
            return ok(newSession(r, user.get("uid").getAsLong()));
        });
        route("/v1/users/get_info", r -> ok(user(r)));
        route("/v1/accounts/logout", r -> {
            JsonObject session = session(r);
            if (session == null) throw new Fail(1102, "Please log in first");
            sessions.remove(str(session, "token"));
            r.ex.getResponseHeaders().add("Set-Cookie", "token=; Path=/; Max-Age=0");
            return ok(null);
        });

        // task service (TaskApi): a reading reward for enough reading, to a logged-in user only
        route("/v1/tasks/reading/reward", r -> {
            JsonObject session = session(r);
            JsonObject rule = data.getAsJsonObject("reading_reward");
            if (session == null || !users.containsKey(str(session, "uid"))) {
                // "url" carries the reward the dialog shows beside the message
                JsonObject reply = fail(1102, "Log in to receive your reading reward");
                reply.addProperty("url", "+" + rule.get("coins").getAsInt() + " coins");
                return reply;
            }
            if (r.num("read_seconds") < rule.get("seconds").getAsLong()) throw new Fail(1103, "Keep reading to earn this reward");
            JsonObject user = users.get(str(session, "uid"));
            int coins = rule.get("coins").getAsInt();
            user.addProperty("coins", (user.has("coins") ? user.get("coins").getAsInt() : 0) + coins);
            JsonObject bonus = new JsonObject();
            bonus.addProperty("value", coins);
            bonus.addProperty("url", "xblocal://novel_reward?reward_text="
                    + URLEncoder.encode("+" + coins + " coins", StandardCharsets.UTF_8));
            JsonObject reward = new JsonObject();
            reward.add("bonus", bonus);
            return ok(reward);
        });

        // short-video feed (NewsApi.getShortVideoFeed), by "page"
        route("/api/short_video/home_feed", r -> whole(page(data.getAsJsonArray("short_videos"), r)));

        // notices (NotificationApi), by pull_notify_scene
        route("/v1/notifications", r -> {
            JsonArray notices = data.getAsJsonObject("notifications").getAsJsonArray(r.str("pull_notify_scene"));
            return ok(notices == null ? new JsonArray() : notices);
        });

        // the logged-in user's history and comments (InteractionApi), posters (InviteApi, RecruitPosterApi)
        route("/v1/article/history_list", r -> {
            JsonObject page = page(mine("history", r), r);
            JsonObject reply = ok(page.get("list"));
            if (page.has("page_token")) reply.add("page_token", page.get("page_token"));
            return reply;
        });
        route("/v1/article/history_list/remove", r -> {
            JsonArray ids = r.body.getAsJsonArray("content_ids");
            mine("history", r).asList().removeIf(h -> ids.contains(h.getAsJsonObject().get("content_id")));
            return ok(null);
        });
        route("/v1/article/history_list/remove_all", r -> {
            mine("history", r).asList().clear();
            return ok(null);
        });
        route("/v1/comment/published_list", r -> ok(page(mine("published_comments", r), r)));
        route("/v1/comment/delete", r -> {
            long id = r.num("comment_id");
            if (!mine("published_comments", r).asList().removeIf(c -> c.getAsJsonObject().get("id").getAsLong() == id)) {
                throw new Fail(1404, "No such comment");
            }
            return ok(null);
        });
        route("/invite_code/get_invite_code", r -> {
            JsonObject info = whole(new JsonObject());
            info.add("invite_code", user(r).getAsJsonObject("referral").getAsJsonObject("info").get("invite_code"));
            info.add("image_list", mine("invite_images", r));
            return info;
        });
        route("/recruit_poster/get_recruit_poster", r -> {
            JsonObject info = whole(new JsonObject());
            info.add("page_list", mine("recruit_pages", r));
            return info;
        });
        // SSP host (SspAdReporter)
        route("/v1/ssp/report", r -> {
            sspReports.add(r.body);
            return ok(null);
        });
        // popup and check-in services (PopupApi, TaskApi): the first task in the data's order that answers
        // the action on the asking tab, other than the last one shown and not yet exposed today
        route("/v1/popup/query", r -> {
            for (JsonElement e : data.getAsJsonArray("popups")) {
                JsonObject task = e.getAsJsonObject();
                JsonArray locations = task.getAsJsonArray("task_locations");
                if (task.getAsJsonArray("actions").contains(new JsonPrimitive(String.valueOf(r.str("action"))))
                        && !task.get("task_name").getAsString().equals(r.str("last_popup_task_name"))
                        && !exposed.contains(today(r) + task.get("task_name").getAsString())
                        && (locations.isEmpty() || locations.contains(new JsonPrimitive(String.valueOf(r.str("location")))))) {
                    return ok(task);
                }
            }
            return ok(new JsonObject());
        });
        route("/v1/popup/report/expose", r -> {
            exposed.add(today(r) + r.str("task_name"));
            return ok(null);
        });
        route("/v1/tasks/checkin/query", r -> ok(checkin(r, false)));
        route("/v1/tasks/checkin/reward", r -> ok(checkin(r, true)));
    }

    // ---- popups and check-in

    /** The user's day: the request's user token and today's date. */
    private static String today(Req r) {
        return r.str("user_token") + " " + LocalDate.now() + " ";
    }

    /**
     * The user's check-in days and streak; with reward, checks in for today: the streak goes on from
     * yesterday (after the 30th day it starts again) or starts at 1, once a day.
     */
    private JsonObject checkin(Req r, boolean reward) {
        long day = LocalDate.now().toEpochDay();
        long[] state = checkins.computeIfAbsent(String.valueOf(r.str("user_token")), k -> new long[]{0, 0}); // streak, last day
        if (reward) {
            if (state[1] == day) throw new Fail(1301, "You have already checked in today");
            state[0] = state[1] == day - 1 && state[0] < 30 ? state[0] + 1 : 1;
            state[1] = day;
        }
        JsonObject sign = new JsonObject();
        sign.add("task_list", data.get("checkin_days"));
        sign.addProperty("continue_checkin_day", state[1] >= day - 1 ? state[0] : 0);
        return sign;
    }

    /** The logged-in user's list under the data's key (lists by uid); an empty one for a user without. */
    private JsonArray mine(String key, Req r) {
        String uid = str(user(r), "uid");
        JsonObject lists = data.getAsJsonObject(key);
        if (!lists.has(uid)) lists.add(uid, new JsonArray());
        return lists.getAsJsonArray(uid);
    }

    // ---- novels

    private JsonObject novel(long storyId) {
        JsonObject novel = novels.get(storyId);
        if (novel == null) throw new Fail(1404, "No such novel");
        return novel;
    }

    /** A novel as the app's NovelBean reads it: no chapter titles, with its category name. */
    private JsonObject bean(JsonObject novel) {
        JsonObject bean = novel.deepCopy();
        bean.remove("chapters");
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("category_id").equals(novel.get("category_id"))) {
                bean.add("category_name", c.getAsJsonObject().get("category_name"));
            }
        }
        return bean;
    }

    private JsonArray novels(Predicate<JsonObject> keep) {
        JsonArray list = new JsonArray();
        novelsByHot.stream().filter(keep).map(this::bean).forEach(list::add);
        return list;
    }

    private static JsonObject chapter(JsonObject novel, int index) {
        JsonObject chapter = new JsonObject();
        chapter.addProperty("chapter_index", index);
        chapter.addProperty("title", "Chapter " + index + ": "
                + novel.getAsJsonArray("chapters").get(index - 1).getAsString());
        return chapter;
    }

    /** A chapter's text: its title, then the data's paragraphs twice over, starting at a place of its own. */
    private String text(JsonObject novel, int index) {
        JsonArray paragraphs = data.getAsJsonArray("paragraphs");
        StringBuilder text = new StringBuilder(chapter(novel, index).get("title").getAsString()).append('\n');
        int first = (int) (novel.get("story_id").getAsLong() + index);
        for (int i = 0; i < 2 * paragraphs.size(); i++) {
            text.append('\n').append(paragraphs.get((first + i) % paragraphs.size()).getAsString()).append('\n');
        }
        return text.toString();
    }

    /** One page of a list: by "page_token" (the offset the last page gave) or by "page" (from 1). */
    private static JsonObject page(JsonArray all, Req r) {
        String token = r.str("page_token");
        int from = token != null && !token.isEmpty() ? Integer.parseInt(token) : (r.num("page", 1) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, all.size()); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        if (from + PAGE_SIZE < all.size()) page.addProperty("page_token", String.valueOf(from + PAGE_SIZE));
        return page;
    }

    // ---- sessions and users

    private JsonObject newSession(Req r, long uid) {
        JsonObject session = new JsonObject();
        session.addProperty("id", "s" + ids.incrementAndGet());
        session.addProperty("uid", String.valueOf(uid));
        session.addProperty("alias", "u" + uid);
        byte[] token = new byte[16];
        random.nextBytes(token);
        session.addProperty("token", hex(token));
        sessions.put(str(session, "token"), session);
        r.ex.getResponseHeaders().add("Set-Cookie", "token=" + str(session, "token") + "; Path=/");
        return session;
    }

    private JsonObject session(Req r) {
        String token = r.str("user_token");
        return token == null ? null : sessions.get(token);
    }

    /** The logged-in user of the request's session; code 1102 without one. */
    private JsonObject user(Req r) {
        JsonObject session = session(r);
        JsonObject user = session == null ? null : users.get(str(session, "uid"));
        if (user == null) throw new Fail(1102, "Please log in first");
        return user;
    }

    private JsonObject newUser(String phone) {
        long uid = ids.incrementAndGet();
        JsonObject user = JsonParser.parseString(String.format("{uid:%d,account:{mobile_phone:'%s',"
                + "nickname:'Reader %s',avatar:'',gender:'',facebook_logined:0,line_logined:0},"
                + "referral:{info:{invite_code:'MT%1$d',invite_text:'Read with me on MyTopNews, code MT%1$d'}}}",
                uid, phone, phone.substring(phone.length() - 4))).getAsJsonObject();
        users.put(String.valueOf(uid), user);
        return user;
    }

    private static String phone(JsonObject o) {
        String phone = str(o, "mobile_phone");
        if (phone == null || !phone.matches("\\+?\\d{6,15}")) throw new Fail(1001, "Please enter a valid phone number");
        return phone;
    }

    /** The phone number whose OTP the body carries; code 1002 for a wrong or missing code. */
    private String checkOtp(JsonObject o) {
        String phone = phone(o);
        String code = str(o, "otp_code");
        if (code == null || !code.equals(otps.get(phone))) throw new Fail(1002, "Wrong verification code");
        return phone;
    }

    // ---- envelope and plumbing

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = whole(new JsonObject());
        if (data != null) reply.add("data", data);
        return reply;
    }

    /** Success for the calls that decode the whole reply rather than its "data". */
    private static JsonObject whole(JsonObject reply) {
        reply.addProperty("code", 0);
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("user_msg", msg);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        JsonObject reply;
        try {
            Route route = routes.get(ex.getRequestURI().getPath());
            String digest = ex.getRequestHeaders().getFirst("digest");
            if (route == null) {
                status = 404;
                reply = fail(404, "No such path");
            } else if (digest != null && digest.startsWith("xbsig_v1=") && !digest.substring(9).equals(
                    hex(MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8))))) {
                reply = fail(1010, "Bad signature");
            } else {
                reply = route.handle(new Req(ex, body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject()));
            }
        } catch (Fail f) {
            reply = fail(f.code, f.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = fail(500, String.valueOf(e));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
