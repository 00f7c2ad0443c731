// STAND-IN: in-memory state of the stand-in backend (users, videos, follows, chats, gold, orders, ...) for the app's
// tests; not the real service. Catalogue data is loaded from seed.json.
package com.ay.shakemountain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.*;

import static com.ay.shakemountain.server.StandInServer.Fail;

/**
 * Holds the backend's state in memory as plain maps and lists, which other classes read and change
 * directly. load builds the seed users first, then videos with their comments and replies, then
 * follows; it refers to users by their index in insertion order. It also clears the publish
 * notices that newVideo adds for the seed videos. newUser reads the default avatar from the seed's
 * config, so s.seed must be set before load or newUser runs. A single nextId counter numbers
 * videos, comments, notices, messages and log rows. move changes a balance and writes a log row,
 * and spending gold also raises exp. grade picks the last seed grade whose exp is at most the
 * user's, falling back to the first grade. user and video throw Fail with an error code when
 * nothing matches.
 */
final class Store {
    final StandInServer s;
    Store(StandInServer s) { this.s = s; }

    static final class User {
        String uqid, mobile, nickname = "", avatar = "", signature = "", region = "", incode, inviter = "";
        String vipLevel = "普通会员", vipExpiry = "", isBroker = "0", brokerLevel = "0";
        long shakeid, gold, dou, exp, created = System.currentTimeMillis();
        int sex, anchor, online, timing, voiceTiming;
        boolean vip, disabled;
    }

    static final class Video {
        String id, author, name, media, cover, music;
        int isUpload, views;
        long created = System.currentTimeMillis();
        boolean deleted;
    }

    static final class Comment {
        long id, parent, time = System.currentTimeMillis();
        String fileId, uqid, content;
    }

    static final class Msg {
        long id, time = System.currentTimeMillis();
        String from, to, text;
    }

    static final class Call {
        String caller, anchor, toll;
        long started = System.currentTimeMillis(), answered, charged;
        int anchorWasOnline;
        boolean ended;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final List<Video> videos = new ArrayList<>();
    final List<String[]> likes = new ArrayList<>();          // {uqid, file_id, time}
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Long> follows = new LinkedHashMap<>(); // "a b" -> time (a follows b)
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Long> hidden = new HashMap<>();        // "owner peer" -> hidden up to message id
    final List<Map<String, Object>> notices = new ArrayList<>();
    final Map<String, TreeMap<String, Boolean>> checkins = new HashMap<>(); // uqid -> date -> make-up
    final Map<String, Long> checkinGold = new HashMap<>();
    final List<Map<String, Object>> logs = new ArrayList<>();
    final Map<String, Map<String, Integer>> owned = new HashMap<>(); // uqid -> gift id -> count
    final List<Map<String, Object>> orders = new ArrayList<>(), reports = new ArrayList<>(),
            withdrawals = new ArrayList<>(), applications = new ArrayList<>(), cards = new ArrayList<>(),
            addresses = new ArrayList<>();
    final List<Call> calls = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>(), lastCode = new HashMap<>(), imSig = new HashMap<>(), ravSig = new HashMap<>();
    final Map<String, Map<String, String>> cloudSig = new HashMap<>();
    final List<String[]> watches = new ArrayList<>();         // {uuid, file_id, time}
    final Map<String, Long> feedStarts = new HashMap<>();     // uuid -> time its feed's page 1 was listed
    final Map<String, Integer> musicUses = new HashMap<>();
    long nextId = 1000, nextShake = 10000001;

    // ---- seed ----

    void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("mobile").getAsString());
            u.nickname = str(o, "nickname"); u.avatar = str(o, "avatar"); u.signature = str(o, "signature");
            u.region = str(o, "region"); u.sex = num(o, "sex"); u.anchor = num(o, "is_anchor");
            u.online = num(o, "is_online"); u.timing = num(o, "timing_gold"); u.voiceTiming = num(o, "voice_timing_gold");
            u.gold = num(o, "gold"); u.dou = num(o, "dou_gold"); u.exp = num(o, "exp");
            if (o.has("is_broker")) { u.isBroker = str(o, "is_broker"); u.brokerLevel = str(o, "broker_level"); }
            if (o.has("incode")) u.incode = str(o, "incode");
        }
        List<User> us = new ArrayList<>(users.values());
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            Video v = newVideo(us.get(num(o, "user")), str(o, "name"), str(o, "music_name"));
            v.media = str(o, "media_url"); v.cover = str(o, "cover_url"); v.isUpload = num(o, "is_upload");
            v.created -= num(o, "age_minutes") * 60000L;
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                Comment top = comment(v, us.get(num(co, "user")), str(co, "content"), 0);
                for (JsonElement rp : co.getAsJsonArray("replies"))
                    comment(v, us.get(num(rp.getAsJsonObject(), "user")), str(rp.getAsJsonObject(), "content"), top.id);
            }
        }
        notices.clear(); // the publish notices of seed videos are not wanted
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            follows.put(us.get(a.get(0).getAsInt()).uqid + " " + us.get(a.get(1).getAsInt()).uqid, System.currentTimeMillis());
        }
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int num(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    JsonObject cfg() { return s.seed.getAsJsonObject("config"); }

    // ---- users ----

    User newUser(String mobile) {
        User u = new User();
        do u.uqid = s.random(24, "abcdefghijklmnopqrstuvwxyz0123456789"); while (users.containsKey(u.uqid));
        u.mobile = mobile;
        u.shakeid = nextShake++;
        u.incode = s.random(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        u.nickname = "用户" + u.shakeid;
        u.avatar = cfg().get("default_avatar").getAsString();
        users.put(u.uqid, u);
        return u;
    }

    User user(String uqid) {
        User u = uqid == null ? null : users.get(uqid.trim());
        if (u == null) throw new Fail("4001", "用户不存在或未登录");
        return u;
    }

    User userOrNull(String uqid) { return uqid == null ? null : users.get(uqid.trim()); }

    boolean follows(String a, String b) { return a != null && follows.containsKey(a + " " + b); }

    int fans(String u) { int n = 0; for (String k : follows.keySet()) if (k.endsWith(" " + u)) n++; return n; }

    int following(String u) { int n = 0; for (String k : follows.keySet()) if (k.startsWith(u + " ")) n++; return n; }

    Map<String, Object> grade(User u) {
        JsonObject best = null;
        for (JsonElement e : s.seed.getAsJsonArray("grades"))
            if (best == null || e.getAsJsonObject().get("exp").getAsLong() <= u.exp) best = e.getAsJsonObject();
        return Api.m("name", best.get("name").getAsString(), "icon", best.get("icon_url").getAsString());
    }

    // ---- gold ----

    /** Changes a balance ("g" gold, "d" DS coins) by delta and writes a log row. */
    void move(User u, String kind, long delta, String desc) {
        if (delta == 0) return;
        if ("g".equals(kind)) u.gold += delta; else u.dou += delta;
        if ("g".equals(kind) && delta < 0) u.exp -= delta;
        logs.add(Api.m("iidd", ++nextId, "uqid", u.uqid, "kind", kind, "funds_type", delta > 0 ? "1" : "2",
                "gold", String.valueOf(Math.abs(delta)), "desc", desc, "created_at", time(System.currentTimeMillis())));
    }

    void pay(User u, long gold, String desc) {
        if (u.gold < gold) throw new Fail("4049", "金币不足，请先充值");
        move(u, "g", -gold, desc);
    }

    // ---- videos, comments, notices ----

    Video newVideo(User author, String title, String music) {
        Video v = new Video();
        v.id = String.valueOf(++nextId);
        v.author = author.uqid;
        String[] t = title.split("\\{\\|\\}", 2);
        v.name = t[0];
        v.isUpload = t.length > 1 && t[1].trim().equals("0") ? 0 : 1;
        v.music = music == null ? "" : music;
        if (!v.music.isEmpty()) musicUses.merge(v.music, 1, Integer::sum);
        videos.add(v);
        notice(author.uqid, "作品发布成功", "你的作品《" + v.name + "》已发布", "2", v.id);
        return v;
    }

    Video video(String id) {
        for (Video v : videos) if (v.id.equals(id.trim()) && !v.deleted) return v;
        throw new Fail("4004", "视频不存在或已删除");
    }

    Comment comment(Video v, User u, String content, long parent) {
        Comment c = new Comment();
        c.id = ++nextId; c.fileId = v.id; c.uqid = u.uqid; c.content = content; c.parent = parent;
        comments.add(c);
        return c;
    }

    boolean liked(String uqid, String fileId) {
        for (String[] l : likes) if (l[0].equals(uqid) && l[1].equals(fileId)) return true;
        return false;
    }

    int likeCount(String fileId) { int n = 0; for (String[] l : likes) if (l[1].equals(fileId)) n++; return n; }

    int commentCount(String fileId) { int n = 0; for (Comment c : comments) if (c.fileId.equals(fileId)) n++; return n; }

    void notice(String uqid, String title, String content, String type, String ext) {
        notices.add(Api.m("id", ++nextId, "uqid", uqid, "title", title, "content", content, "type", type,
                "ext", ext == null ? "" : ext, "time", System.currentTimeMillis()));
    }

    // ---- chat ----

    void chat(String from, String to, String text) {
        Msg m = new Msg();
        m.id = ++nextId; m.from = from; m.to = to; m.text = text;
        msgs.add(m);
    }

    // ---- calls ----

    Call openCall(String caller, String anchor) {
        for (Call c : calls) if (!c.ended && c.caller.equals(caller) && c.anchor.equals(anchor)) return c;
        return null;
    }

    /** Called when the members of a TRTC room change: a call is answered once caller and anchor are both in. */
    void answered(Set<String> members) {
        for (Call c : calls)
            if (!c.ended && c.answered == 0 && members.contains(c.caller) && members.contains(c.anchor))
                c.answered = System.currentTimeMillis();
    }

    // ---- helpers ----

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static String ago(long t) {
        long sec = (System.currentTimeMillis() - t) / 1000;
        if (sec < 60) return "刚刚";
        if (sec < 3600) return sec / 60 + "分钟前";
        if (sec < 86400) return sec / 3600 + "小时前";
        return sec / 86400 + "天前";
    }

    String media(String name) {
        try { return s.mediaUrl(name, null); } catch (IOException e) { throw new RuntimeException(e); }
    }
}
