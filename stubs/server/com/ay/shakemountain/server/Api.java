// STAND-IN: the REST endpoints of the app's backend (every path of ShakeMpuntainApi) served by the stand-in server;
// answers are computed from the in-memory Store. Not the real service.
package com.ay.shakemountain.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;

import static com.ay.shakemountain.server.StandInServer.Fail;
import static com.ay.shakemountain.server.StandInServer.Req;
import static com.ay.shakemountain.server.Store.*;

final class Api {
    private final StandInServer s;
    private final Store st;

    private Api(StandInServer s) { this.s = s; this.st = s.st; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) { return StandInServer.env("0", msg, data); }

    static Map<String, Object> ok(Object data) { return ok("成功", data); }

    static <T> Map<String, Object> page(List<T> all, Req r, Function<T, Object> f) {
        int size = 20, last = Math.max(1, (all.size() + size - 1) / size), p = Math.max(1, r.i("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) out.add(f.apply(all.get(i)));
        return m("current_page", p, "last_page", last, "total", all.size(), "list", out);
    }

    private void def(String verbPath, Function<Req, Object> f) { s.routes.put(verbPath, f); }

    private User me(Req r) { return st.user(r.p("uqid")); }

    private JsonObject doc() { return s.seed.getAsJsonObject("texts"); }

    private List<JsonObject> cat(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String id) {
        for (JsonObject o : cat(name)) if (o.get(key).getAsString().equals(id)) return o;
        return null;
    }

    static void must(boolean cond, String code, String msg) { if (!cond) throw new Fail(code, msg); }

    static void register(StandInServer s) {
        Api a = new Api(s);
        a.account();
        a.videos();
        a.social();
        a.wallet();
        a.shop();
        a.calls();
        a.misc();
        s.registerCloud();
    }

    // ---- accounts ----

    private Map<String, Object> loginData(User u) {
        return ok("成功", m("uqid", u.uqid, "shakeid", String.valueOf(u.shakeid)));
    }

    private void checkCode(Req r, String type) {
        String key = type + " " + r.p("mobile");
        must(r.has("code") && r.p("code").equals(st.codes.get(key)), "4003", "验证码错误或已过期");
        st.codes.remove(key);
    }

    private User byMobile(String mobile) {
        for (User u : st.users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    private void account() {
        def("GET api/user/sms", r -> {
            String mobile = r.p("mobile"), type = r.p("type");
            must(mobile.matches("1\\d{10}"), "4002", "请输入正确的手机号");
            must(type.equals("login") || type.equals("registered"), "4002", "验证码类型错误");
            if (type.equals("login")) must(byMobile(mobile) != null, "4005", "该手机号未注册");
            else must(byMobile(mobile) == null, "4006", "该手机号已注册");
            String code = s.random(6, "0123456789");
            st.codes.put(type + " " + mobile, code);
            st.lastCode.put(mobile, code);
            // No SMS leaves this server. The code is only printed to standard output and kept in
            // codes, which checkCode matches and then removes, and in lastCode, yet the reply
            // still tells the client it was sent.
            System.out.println("[stand-in SMS] " + mobile + " " + type + " code " + code);
            return ok("验证码已发送", null);
        });
        def("POST api/user/login", r -> {
            User u = byMobile(r.p("mobile"));
            must(u != null, "4005", "该手机号未注册");
            checkCode(r, "login");
            must(!u.disabled, "4019", "该账号已被禁用");
            return loginData(u);
        });
        def("POST api/user/registered", r -> {
            must(byMobile(r.p("mobile")) == null, "4006", "该手机号已注册");
            User inviter = null;
            if (r.has("incode")) {
                for (User u : st.users.values()) if (r.p("incode").equalsIgnoreCase(u.incode)) inviter = u;
                must(inviter != null, "4007", "邀请码不存在");
            }
            checkCode(r, "registered");
            User u = st.newUser(r.p("mobile"));
            if (inviter != null) u.inviter = inviter.uqid;
            st.notice(u.uqid, "欢迎加入", "注册成功，欢迎来到抖山", "1", "");
            return loginData(u);
        });
        def("GET api/user/is_disable", r -> ok(me(r).disabled ? "1" : "0"));
        def("GET api/mine/user_info", r -> {
            User u = me(r);
            Map<String, Object> g = st.grade(u);
            long liked = 0, myLikes = 0;
            int works = 0;
            for (Video v : st.videos) if (!v.deleted && v.author.equals(u.uqid)) { works++; liked += st.likeCount(v.id); }
            for (String[] l : st.likes) if (l[0].equals(u.uqid) && alive(l[1])) myLikes++;
            return ok(m("uqid", u.uqid, "avatar", u.avatar, "nickname", u.nickname, "shakeid", String.valueOf(u.shakeid),
                    "grade_icon", g.get("icon"), "grade_name", g.get("name"), "signature", u.signature,
                    "sex", u.sex == 1 ? "男" : u.sex == 2 ? "女" : "", "is_vip", u.vip, "vip_level_name", u.vipLevel,
                    "vip_expiry", u.vipExpiry, "is_broker", u.isBroker, "broker_level", u.brokerLevel, "incode", u.incode,
                    "gold", String.valueOf(u.gold), "dou_gold", String.valueOf(u.dou),
                    "like_video_number", String.valueOf(liked), "fan_number", String.valueOf(st.fans(u.uqid)),
                    "attenty_number", String.valueOf(st.following(u.uqid)), "video_count", String.valueOf(works),
                    "like_count", String.valueOf(myLikes), "province_id", u.region, "is_online", u.online,
                    "is_anchor", u.anchor, "timing_gold", String.valueOf(u.timing),
                    "voice_timing_gold", String.valueOf(u.voiceTiming)));
        });
        def("POST api/mine/user_info_edit", r -> {
            User u = me(r);
            StandInServer.Part av = r.parts.get("avatar");
            if (av != null && av.filename != null) {
                must(av.body.length > 0, "4008", "头像文件为空");
                try { u.avatar = s.mediaUrl("avatar" + (++st.nextId) + ".png", av.body); } catch (Exception e) { throw new RuntimeException(e); }
                return ok("头像已更新", null);
            }
            if (r.q.containsKey("nickname")) { must(r.has("nickname"), "4008", "昵称不能为空"); u.nickname = r.p("nickname"); }
            if (r.has("sex")) u.sex = r.p("sex").equals("1") ? 1 : 2;
            if (r.q.containsKey("signature")) u.signature = r.p("signature");
            if (r.q.containsKey("province_id")) u.region = r.p("province_id");
            for (String k : new String[]{"timing_gold", "voice_timing_gold"}) if (r.q.containsKey(k)) {
                must(u.anchor == 1, "4009", "只有主播可以设置通话价格");
                must(r.p(k).matches("\\d{1,6}"), "4008", "请输入正确的价格");
                if (k.equals("timing_gold")) u.timing = Integer.parseInt(r.p(k)); else u.voiceTiming = Integer.parseInt(r.p(k));
            }
            return ok("修改成功", null);
        });
        def("PUT api/mine/online_edit", r -> {
            User u = me(r);
            int status = r.i("status", -1);
            must(status == 0 || status == 1, "4008", "状态错误");
            must(u.online != 2, "4010", "通话中，不能切换状态");
            u.online = status;
            return ok(status == 1 ? "已上线" : "已下线", null);
        });
        def("POST api/mine/apply_anchor", r -> {
            User u = me(r);
            must(u.anchor == 0, "4011", "你已经是主播了");
            for (Map<String, Object> ap : st.applications)
                must(!(ap.get("uqid").equals(u.uqid) && ap.get("status").equals("pending")), "4011", "申请正在审核中");
            must(r.has("real_name") && r.has("wx_id") && r.has("address"), "4008", "请填写完整信息");
            must(r.p("id_card").matches("\\d{17}[\\dXx]"), "4008", "身份证号码错误");
            st.applications.add(m("uqid", u.uqid, "real_name", r.p("real_name"), "id_card", r.p("id_card"),
                    "wx_id", r.p("wx_id"), "address", r.p("address"), "status", "pending", "created_at", time(System.currentTimeMillis())));
            return ok("提交成功，等待审核", null);
        });
        def("GET api/mine/grades", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject g : cat("grades"))
                out.add(m("icon_url", g.get("icon_url").getAsString(), "name", g.get("name").getAsString(),
                        "gold", g.get("gold").getAsString(), "exp", g.get("exp").getAsString()));
            return ok(out);
        });
        // The sig is a random hex token, generated once per user and then reused. Tencent IM
        // instead issues a UserSig, a signed ticket built from the SDKAppID, the user id and an
        // expiry with the app's secret key. Tencent's own servers would therefore not accept this
        // value; only this server's IM client does.
        def("GET api/tencent_im/get_user_sig", r -> ok(m("sig", st.imSig.computeIfAbsent(me(r).uqid, k -> "im-" + s.random(40, HEX)))));
        // This is the same kind of random per-user token, here for TRTC. Tencent's real-time audio
        // and video service likewise expects a UserSig signed with the app's secret key.
        def("GET api/tencent_rav/get_user_sig", r -> ok(m("sig", st.ravSig.computeIfAbsent(me(r).uqid, k -> "rav-" + s.random(40, HEX)))));
        // Tencent VOD's upload signature is an HMAC-SHA1 over the request parameters, signed with
        // the account's SecretKey and Base64-encoded. Here it is a random hex token, recorded in
        // cloudSig with the caller and the music name. The same value is returned under both the
        // signature and sig keys.
        def("GET api/tencent_cloud/cloud_sign", r -> {
            String sig = "vod-" + s.random(40, HEX);
            st.cloudSig.put(sig, new HashMap<>(Map.of("uqid", me(r).uqid, "music", r.p("musicName"))));
            return ok(m("signature", sig, "sig", sig));
        });
    }

    static final String HEX = "0123456789abcdef";

    private boolean alive(String fileId) {
        for (Video v : st.videos) if (v.id.equals(fileId)) return !v.deleted;
        return false;
    }

    // ---- videos ----

    private void videos() {
        def("GET api/index/video", r -> {
            User viewer = st.userOrNull(r.p("uqid"));
            String uuid = r.has("uuid") ? r.p("uuid") : r.p("uqid");
            Set<String> seen = new HashSet<>();
            // a feed is ordered by the watches before its page 1, so its later pages don't overlap it
            if (r.i("page", 1) <= 1) st.feedStarts.put(uuid, System.currentTimeMillis());
            long start = st.feedStarts.getOrDefault(uuid, Long.MAX_VALUE);
            for (String[] w : st.watches) if (w[0].equals(uuid) && Long.parseLong(w[2]) < start) seen.add(w[1]);
            List<Video> list = live();
            list.sort(Comparator.comparing((Video v) -> seen.contains(v.id)).thenComparing(v -> -v.created));
            String me = viewer == null ? null : viewer.uqid;
            return ok(page(list, r, v -> {
                User a = st.users.get(v.author);
                return m("file_id", v.id, "uqid", v.author, "media_url", v.media, "cover_url", v.cover, "name", v.name,
                        "nickname", a.nickname, "avatar", a.avatar, "music_name", v.music, "like_count", st.likeCount(v.id),
                        "comment_count", st.commentCount(v.id), "is_like", me != null && st.liked(me, v.id) ? "1" : "0",
                        "is_attention", st.follows(me, v.author) ? "1" : "0", "is_upload", v.isUpload);
            }));
        });
        def("GET api/index/video_watched", r -> {
            must(r.has("uuid"), "4008", "缺少设备标识");
            Video v = st.video(r.p("watch_id"));
            v.views++;
            st.watches.add(new String[]{r.p("uuid"), v.id, String.valueOf(System.currentTimeMillis())});
            return ok(null);
        });
        def("GET api/mine/video_show", r -> {
            User u = me(r);
            Video v = st.video(r.p("file_id"));
            User a = st.users.get(v.author);
            List<Object> cs = new ArrayList<>();
            for (Comment c : st.comments)
                if (c.fileId.equals(v.id) && c.parent == 0) cs.add(m("nickname", st.users.get(c.uqid).nickname, "content", c.content));
            return ok(m("file_id", v.id, "uqid", v.author, "avatar", a.avatar, "nickname", a.nickname,
                    "created_at", time(v.created), "name", v.name, "media_url", v.media, "cover_url", v.cover,
                    "is_like", st.liked(u.uqid, v.id), "like_count", st.likeCount(v.id), "comment", cs));
        });
        def("GET api/mine/comment_show", r -> {
            Video v = st.video(r.p("file_id"));
            List<Object> list = new ArrayList<>();
            List<Comment> top = new ArrayList<>();
            for (Comment c : st.comments) if (c.fileId.equals(v.id) && c.parent == 0) top.add(0, c);
            for (Comment c : top) {
                List<Object> sec = new ArrayList<>();
                for (Comment rc : st.comments) if (rc.parent == c.id) sec.add(commentRow(rc));
                Map<String, Object> row = commentRow(c);
                row.put("secondary_count", sec.size());
                row.put("secondary", sec);
                list.add(row);
            }
            return ok(m("count", st.commentCount(v.id), "list", list));
        });
        def("POST api/mine/comment_add", r -> {
            User u = me(r);
            Video v = st.video(r.p("file_id"));
            must(r.has("content"), "4008", "评论内容不能为空");
            long parent = 0;
            if (r.has("pk")) {
                for (Comment c : st.comments) if (String.valueOf(c.id).equals(r.p("pk")) && c.fileId.equals(v.id)) parent = c.parent == 0 ? c.id : c.parent;
                must(parent != 0, "4004", "评论不存在");
            }
            st.comment(v, u, r.p("content"), parent);
            return ok("评论成功", null);
        });
        def("GET api/mine/more_comment", r -> {
            List<Object> out = new ArrayList<>();
            boolean found = false;
            for (Comment c : st.comments) {
                if (String.valueOf(c.id).equals(r.p("pk"))) found = true;
                if (String.valueOf(c.parent).equals(r.p("pk"))) out.add(commentRow(c));
            }
            must(found, "4004", "评论不存在");
            return ok(m("list", out));
        });
        def("POST api/mine/love_video_add", r -> {
            User u = me(r);
            Video v = st.video(r.p("file_id"));
            if (!st.liked(u.uqid, v.id)) st.likes.add(new String[]{u.uqid, v.id, String.valueOf(System.currentTimeMillis())});
            return ok("点赞成功", null);
        });
        def("DELETE api/mine/love_video_del", r -> {
            User u = me(r);
            Video v = st.video(r.p("file_id"));
            st.likes.removeIf(l -> l[0].equals(u.uqid) && l[1].equals(v.id));
            return ok("已取消点赞", null);
        });
        def("GET api/mine/like_video_list", r -> {
            User u = r.has("uid") ? st.user(r.p("uid")) : me(r);
            List<Video> list = new ArrayList<>();
            for (String[] l : st.likes) if (l[0].equals(u.uqid) && alive(l[1])) list.add(0, st.video(l[1]));
            return ok(page(list, r, v -> m("file_id", v.id, "cover_url", v.cover, "like_count", st.likeCount(v.id))));
        });
        def("GET api/mine/my_creation_list", r -> {
            User owner = r.has("uid") ? st.user(r.p("uid")) : me(r);
            List<Video> list = new ArrayList<>();
            for (Video v : live()) if (v.author.equals(owner.uqid)) list.add(v);
            return ok(page(list, r, v -> m("file_id", v.id, "cover_url", v.cover, "like_counts", st.likeCount(v.id))));
        });
        def("DELETE api/mine/video_del", r -> {
            User u = me(r);
            Video v = st.video(r.p("file_id"));
            must(v.author.equals(u.uqid), "4009", "只能删除自己的作品");
            v.deleted = true;
            return ok("删除成功", null);
        });
        def("GET api/index/video_search", r -> {
            must(r.has("name"), "4008", "请输入搜索内容");
            String q = r.p("name").toLowerCase();
            List<Video> list = new ArrayList<>();
            for (Video v : live()) if (v.name.toLowerCase().contains(q)) list.add(v);
            return ok(page(list, r, v -> {
                User a = st.users.get(v.author);
                return m("file_id", v.id, "cover_url", v.cover, "avatar", a.avatar, "nickname", a.nickname, "name", v.name);
            }));
        });
        def("POST api/index/video_glod", r -> {
            User u = me(r);
            Video v = st.video(r.has("video_id") ? r.p("video_id") : r.p("file_id"));
            must(!v.author.equals(u.uqid), "4009", "不能给自己的作品打赏");
            long gold = r.has("gold") ? r.i("gold", 0) : cfg("tip_gold");
            must(gold > 0, "4008", "金额错误");
            st.pay(u, gold, "打赏作品《" + v.name + "》");
            st.move(st.users.get(v.author), "d", gold, "作品《" + v.name + "》获得打赏");
            return ok("打赏成功", null);
        });
        def("GET api/message/like_people_list", r -> {
            User u = me(r);
            List<String[]> list = new ArrayList<>();
            for (String[] l : st.likes) if (alive(l[1]) && st.video(l[1]).author.equals(u.uqid) && !l[0].equals(u.uqid)) list.add(0, l);
            return ok(page(list, r, l -> {
                User who = st.users.get(l[0]);
                return m("uqid", who.uqid, "avatar", who.avatar, "nickname", who.nickname, "cover_url", st.video(l[1]).cover,
                        "created_at", time(Long.parseLong(l[2])), "file_id", l[1]);
            }));
        });
        def("GET api/message/comment_people_list", r -> {
            User u = me(r);
            List<Comment> list = new ArrayList<>();
            for (Comment c : st.comments) if (alive(c.fileId) && st.video(c.fileId).author.equals(u.uqid) && !c.uqid.equals(u.uqid)) list.add(0, c);
            return ok(page(list, r, c -> {
                User who = st.users.get(c.uqid);
                return m("uqid", who.uqid, "avatar", who.avatar, "nickname", who.nickname, "cover_url", st.video(c.fileId).cover,
                        "created_at", time(c.time), "data", c.content, "file_id", c.fileId);
            }));
        });
    }

    private List<Video> live() {
        List<Video> out = new ArrayList<>();
        for (Video v : st.videos) if (!v.deleted) out.add(0, v);
        return out;
    }

    private Map<String, Object> commentRow(Comment c) {
        User u = st.users.get(c.uqid);
        return m("id", String.valueOf(c.id), "uqid", u.uqid, "avatar", u.avatar, "nickname", u.nickname,
                "date", time(c.time), "content", c.content);
    }

    private long cfg(String k) { return s.seed.getAsJsonObject("config").get(k).getAsLong(); }

    // ---- social, messages, notices ----

    private Map<String, Object> person(User u) {
        return m("uqid", u.uqid, "avatar", u.avatar, "nickname", u.nickname, "signature", u.signature);
    }

    private void social() {
        def("POST api/message/attention_add", r -> {
            User u = me(r);
            User he = st.user(r.p("he_uqid"));
            must(!u.uqid.equals(he.uqid), "4009", "不能关注自己");
            if (st.follows(u.uqid, he.uqid)) return ok("已关注", null);
            st.follows.put(u.uqid + " " + he.uqid, System.currentTimeMillis());
            return ok("关注成功", null);
        });
        def("DELETE api/message/cancel_attention", r -> {
            User u = me(r);
            User he = st.user(r.p("he_uqid"));
            must(st.follows.remove(u.uqid + " " + he.uqid) != null, "4009", "你还没有关注该用户");
            return ok("已取消关注", null);
        });
        def("GET api/attention/attention_list", r -> {
            User u = st.userOrNull(r.p("uqid"));
            List<User> list = new ArrayList<>();
            for (String k : st.follows.keySet()) if (u != null && k.startsWith(u.uqid + " ")) list.add(0, st.users.get(k.split(" ")[1]));
            Map<String, Object> out = page(list, r, he -> {
                Map<String, Object> row = person(he);
                row.put("is_attenty", st.follows(he.uqid, u.uqid) ? "0" : "1");
                return row;
            });
            out.put("error", u == null ? "4001" : "0");
            out.put("message", u == null ? "用户不存在或未登录" : "成功");
            return out;
        });
        def("GET api/message/fan_list", r -> {
            User u = st.userOrNull(r.p("uqid"));
            List<User> list = new ArrayList<>();
            for (String k : st.follows.keySet()) if (u != null && k.endsWith(" " + u.uqid)) list.add(0, st.users.get(k.split(" ")[0]));
            Map<String, Object> out = page(list, r, fan -> {
                Map<String, Object> row = person(fan);
                row.put("is_attention", st.follows(u.uqid, fan.uqid) ? "0" : "1");
                return row;
            });
            out.put("error", u == null ? "4001" : "0");
            out.put("message", u == null ? "用户不存在或未登录" : "成功");
            return out;
        });
        def("GET api/mine/friend_list", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (User o : st.users.values()) if (st.follows(u.uqid, o.uqid) && st.follows(o.uqid, u.uqid)) out.add(person(o));
            return ok(out);
        });
        def("GET api/mine/search_friends", r -> {
            User u = me(r);
            must(r.has("nickname"), "4008", "请输入搜索内容");
            List<Object> out = new ArrayList<>();
            for (User o : st.users.values())
                if (o != u && (o.nickname.contains(r.p("nickname")) || String.valueOf(o.shakeid).equals(r.p("nickname")))) {
                    Map<String, Object> row = person(o);
                    row.put("is_attention", st.follows(u.uqid, o.uqid) ? "1" : "0");
                    out.add(row);
                }
            return ok(out);
        });
        def("GET api/attention/he_user_info", r -> {
            User u = me(r);
            User he = st.user(r.p("he_uqid"));
            Map<String, Object> g = st.grade(he);
            long liked = 0, likes = 0;
            int works = 0;
            for (Video v : st.videos) if (!v.deleted && v.author.equals(he.uqid)) { works++; liked += st.likeCount(v.id); }
            for (String[] l : st.likes) if (l[0].equals(he.uqid) && alive(l[1])) likes++;
            boolean a = st.follows(u.uqid, he.uqid), b = st.follows(he.uqid, u.uqid);
            return ok(m("uqid", he.uqid, "avatar", he.avatar, "icon", g.get("icon"), "grade_name", g.get("name"),
                    "signature", he.signature, "nickname", he.nickname, "shakeid", String.valueOf(he.shakeid), "sex", he.sex,
                    "fan_number", String.valueOf(st.fans(he.uqid)), "liked_count", String.valueOf(liked),
                    "attenty_number", String.valueOf(st.following(he.uqid)), "is_attention", a ? (b ? "2" : "1") : "0",
                    "video_count", String.valueOf(works), "like_count", String.valueOf(likes)));
        });
        def("POST api/index/report_add", r -> {
            User u = me(r);
            must(r.has("content"), "4008", "请填写举报内容");
            User be = st.user(r.p("be_uqid"));
            if (r.p("type").equals("1")) st.video(r.p("file_id"));
            st.reports.add(m("uqid", u.uqid, "be_uqid", be.uqid, "type", r.p("type"), "file_id", r.p("file_id"),
                    "content", r.p("content"), "created_at", time(System.currentTimeMillis())));
            return ok("提交成功", null);
        });
        def("GET api/attention/message_list", r -> {
            User u = me(r);
            Map<String, Msg> latest = new LinkedHashMap<>();
            for (Msg x : st.msgs) {
                String peer = x.from.equals(u.uqid) ? x.to : x.to.equals(u.uqid) ? x.from : null;
                if (peer != null && x.id > st.hidden.getOrDefault(u.uqid + " " + peer, 0L)) latest.put(peer, x);
            }
            List<Object[]> rows = new ArrayList<>();
            for (Map.Entry<String, Msg> e : latest.entrySet()) {
                User p = st.users.get(e.getKey());
                rows.add(new Object[]{e.getValue().id, m("uqid", p.uqid, "avatar", p.avatar, "nickname", p.nickname,
                        "msg_body", body(e.getValue().text), "created_at", time(e.getValue().time), "msg_id", String.valueOf(e.getValue().id))});
            }
            Map<String, Object> last = null;
            for (Map<String, Object> n : st.notices)
                if (n.get("uqid").equals(u.uqid) && (Long) n.get("id") > st.hidden.getOrDefault(u.uqid + " xt-001", 0L)) last = n;
            if (last != null) rows.add(new Object[]{last.get("id"), m("uqid", "xt-001", "avatar", s.seed.getAsJsonObject("config").get("system_avatar").getAsString(),
                    "nickname", "系统通知", "msg_body", body((String) last.get("title")), "created_at", time((Long) last.get("time")),
                    "msg_id", String.valueOf(last.get("id")))});
            rows.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
            List<Object> out = new ArrayList<>();
            for (Object[] row : rows) out.add(row[1]);
            return ok(out);
        });
        def("DELETE api/attention/message_del", r -> {
            User u = me(r);
            for (Msg x : st.msgs)
                if (String.valueOf(x.id).equals(r.p("msg_id")) && (x.from.equals(u.uqid) || x.to.equals(u.uqid))) {
                    String peer = x.from.equals(u.uqid) ? x.to : x.from;
                    st.hidden.put(u.uqid + " " + peer, lastMsgId(u.uqid, peer));
                    return ok("删除成功", null);
                }
            for (Map<String, Object> n : st.notices)
                if (String.valueOf(n.get("id")).equals(r.p("msg_id")) && n.get("uqid").equals(u.uqid)) {
                    long maxId = 0;
                    for (Map<String, Object> o : st.notices) if (o.get("uqid").equals(u.uqid)) maxId = Math.max(maxId, (Long) o.get("id"));
                    st.hidden.put(u.uqid + " xt-001", maxId);
                    return ok("删除成功", null);
                }
            throw new Fail("4004", "会话不存在");
        });
        def("GET api/attention/message_show", r -> {
            User u = me(r);
            User he = st.user(r.p("he_uqid"));
            long before = r.has("lid") ? Long.parseLong(r.p("lid").replaceAll("\\D", "0")) : Long.MAX_VALUE;
            List<Msg> conv = new ArrayList<>();
            for (Msg x : st.msgs)
                if (x.id < before && ((x.from.equals(u.uqid) && x.to.equals(he.uqid)) || (x.from.equals(he.uqid) && x.to.equals(u.uqid))))
                    conv.add(x);
            List<Object> out = new ArrayList<>();
            for (Msg x : conv.subList(Math.max(0, conv.size() - 20), conv.size())) {
                User from = st.users.get(x.from);
                out.add(m("id", String.valueOf(x.id), "itemType", x.from.equals(u.uqid) ? 2 : 1, "from_uqid", x.from,
                        "from_avatar", from.avatar, "msg_body", body(x.text), "created_at", time(x.time)));
            }
            return ok(out);
        });
        def("GET api/attention/notices", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : st.notices)
                if (n.get("uqid").equals(u.uqid))
                    out.add(0, m("title", n.get("title"), "content", n.get("content"), "time_humans", ago((Long) n.get("time")),
                            "type", n.get("type"), "ext", n.get("ext"), "is_del", n.get("type").equals("2") && !alive((String) n.get("ext")) ? "1" : "0"));
            return ok(out);
        });
    }

    private long lastMsgId(String a, String b) {
        long id = 0;
        for (Msg x : st.msgs) if ((x.from.equals(a) && x.to.equals(b)) || (x.from.equals(b) && x.to.equals(a))) id = x.id;
        return id;
    }

    private static List<Object> body(String text) {
        return Collections.singletonList(m("MsgType", "TIMTextElem", "MsgContent", m("Text", text)));
    }

    // ---- gold, check-in, orders, withdraw, bank cards ----

    private void wallet() {
        def("GET api/mine/get_gold_logs", r -> {
            User u = me(r);
            String kind = r.p("type").equals("d") ? "d" : "g";
            long before = r.has("lid") ? Long.parseLong(r.p("lid").replaceAll("\\D", "0")) : Long.MAX_VALUE;
            List<Object> out = new ArrayList<>();
            for (int i = st.logs.size() - 1; i >= 0 && out.size() < 20; i--) {
                Map<String, Object> l = st.logs.get(i);
                if (l.get("uqid").equals(u.uqid) && l.get("kind").equals(kind) && (Long) l.get("iidd") < before)
                    out.add(m("iidd", String.valueOf(l.get("iidd")), "desc", l.get("desc"), "created_at", l.get("created_at"),
                            "funds_type", l.get("funds_type"), "gold", l.get("gold")));
            }
            return ok(m("gold", String.valueOf(u.gold), "dou_gold", String.valueOf(u.dou), "list", out));
        });
        def("GET api/mine/check_in_list", r -> {
            User u = me(r);
            String year = r.has("years") ? r.p("years") : String.valueOf(LocalDate.now().getYear());
            List<Object> out = new ArrayList<>();
            for (String d : days(u).keySet()) if (d.startsWith(year + "-")) out.add(m("created_date", d));
            return ok(m("continuous", streak(u), "total_gold", String.valueOf(st.checkinGold.getOrDefault(u.uqid, 0L)), "list", out));
        });
        def("POST api/mine/check_in", r -> {
            User u = me(r);
            String today = LocalDate.now().toString();
            must(!days(u).containsKey(today), "4012", "今天已经签到过了");
            days(u).put(today, false);
            long gold = cfg("checkin_gold");
            st.move(u, "g", gold, "签到奖励");
            st.checkinGold.merge(u.uqid, gold, Long::sum);
            return ok("签到成功，获得" + gold + "金币", null);
        });
        def("POST api/mine/check_sup", r -> {
            User u = me(r);
            LocalDate d, today = LocalDate.now();
            try { d = LocalDate.parse(r.p("date")); } catch (Exception e) { throw new Fail("4008", "日期格式错误"); }
            must(d.isBefore(today) && d.getYear() == today.getYear() && d.getMonth() == today.getMonth(), "4013", "只能补签本月之前的日期");
            must(!days(u).containsKey(d.toString()), "4012", "该日期已经签到过了");
            long cost = cfg("makeup_gold");
            must(u.gold >= cost, "4048", "金币不足，补签需要" + cost + "金币");
            st.move(u, "g", -cost, "补签 " + d);
            days(u).put(d.toString(), true);
            return ok("补签成功", null);
        });
        def("GET api/mine/gold_recharge_list", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (JsonObject p : cat("recharge"))
                out.add(m("id", p.get("id").getAsString(), "gold", p.get("gold").getAsString(), "price", p.get("price").getAsString()));
            return ok(m("balance", String.valueOf(u.gold), "list", out));
        });
        def("POST api/mine/gold_recharge", r -> {
            User u = me(r);
            JsonObject p = find("recharge", "id", r.p("id"));
            must(p != null, "4004", "充值套餐不存在");
            return order(r, u, "recharge", m("package_id", r.p("id"), "gold", p.get("gold").getAsString()),
                    p.get("price").getAsString(), "充值" + p.get("gold").getAsString() + "金币");
        });
        def("GET api/mine/get_vip_price", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (JsonObject p : cat("vip"))
                out.add(m("id", p.get("pay_id").getAsString(), "title", p.get("title").getAsString(),
                        "price", p.get("price").getAsString(), "desc", p.get("desc").getAsString()));
            return ok(m("user_vip", u.vip ? u.vipLevel : "普通会员", "is_vip", u.vip ? "1" : "0", "list", out));
        });
        def("POST api/mine/get_vip", r -> {
            User u = me(r);
            JsonObject p = find("vip", "pay_id", r.p("pay_id"));
            must(p != null, "4004", "会员套餐不存在");
            return order(r, u, "vip", m("pay_id", r.p("pay_id"), "level", p.get("level").getAsString(), "days", p.get("days").getAsInt()),
                    p.get("price").getAsString(), p.get("title").getAsString());
        });
        def("GET api/mine/broker_page", r -> {
            me(r);
            JsonObject c = s.seed.getAsJsonObject("config");
            return ok(m("contact_customer_email", c.get("contact_customer_email").getAsString(), "bebroker_price", c.get("bebroker_price").getAsString()));
        });
        def("POST api/mine/be_broker", r -> {
            User u = me(r);
            must(!u.isBroker.equals("1"), "4011", "你已经是经纪人了");
            User inviter = null;
            for (User o : st.users.values()) if (o.isBroker.equals("1") && o.incode.equalsIgnoreCase(r.p("incode"))) inviter = o;
            must(inviter != null, "4007", "邀请码不存在");
            must(inviter != u, "4007", "不能填写自己的邀请码");
            return order(r, u, "broker", m("incode", r.p("incode"), "inviter", inviter.uqid),
                    s.seed.getAsJsonObject("config").get("bebroker_price").getAsString(), "成为经纪人");
        });
        def("GET api/mine/get_sons_users", r -> {
            User u = me(r);
            boolean brokers = r.p("type").equals("b");
            List<Object> out = new ArrayList<>();
            for (User o : st.users.values())
                if (o.inviter.equals(u.uqid) && (!brokers || o.isBroker.equals("1")))
                    out.add(m("uqid", o.uqid, "avatar", o.avatar, "nickname", o.nickname, "created_at", time(o.created)));
            return ok(out);
        });
        def("GET api/mine/withdraw_list", r -> {
            me(r);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("withdraw")) out.add(m("price", e.getAsString()));
            return ok(out);
        });
        def("POST api/mine/withdraw", r -> {
            User u = me(r);
            boolean option = false;
            for (JsonElement e : s.seed.getAsJsonArray("withdraw")) option |= e.getAsString().equals(r.p("price"));
            must(option, "4008", "请选择提现金额");
            Map<String, Object> card = null;
            for (Map<String, Object> c : st.cards) if (c.get("bc_id").equals(r.p("bc_id")) && c.get("uqid").equals(u.uqid)) card = c;
            must(card != null, "4004", "请选择银行卡");
            long price = Long.parseLong(r.p("price"));
            must(u.dou >= price, "4050", "余额不足");
            st.move(u, "d", -price, "提现到" + card.get("bank_name") + card.get("shows_card_number"));
            st.withdrawals.add(m("id", String.valueOf(++st.nextId), "uqid", u.uqid, "price", r.p("price"), "bc_id", card.get("bc_id"),
                    "status", "pending", "created_at", time(System.currentTimeMillis())));
            return ok("提现申请已提交", null);
        });
        def("POST api/mine/bank_card_binding", r -> {
            User u = me(r);
            String no = r.p("card_number").replace(" ", "");
            must(r.has("name"), "4008", "请输入持卡人姓名");
            must(no.matches("\\d{16,21}"), "4008", "请输入正确的银行卡号");
            for (Map<String, Object> c : st.cards) must(!c.get("card_number").equals(no), "4014", "该银行卡已绑定");
            String bank = "银联卡";
            for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("banks").entrySet())
                if (no.startsWith(e.getKey())) bank = e.getValue().getAsString();
            st.cards.add(m("bc_id", String.valueOf(++st.nextId), "uqid", u.uqid, "name", r.p("name"), "card_number", no,
                    "shows_card_number", "**** **** **** " + no.substring(no.length() - 4), "bank_name", bank,
                    "card_type_name", "储蓄卡", "province", r.p("province_id"), "city", r.p("city_id")));
            return ok("绑定成功", null);
        });
        def("GET api/mine/bank_card_list", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.cards)
                if (c.get("uqid").equals(u.uqid))
                    out.add(m("bc_id", c.get("bc_id"), "bank_name", c.get("bank_name"), "card_type_name", c.get("card_type_name"),
                            "shows_card_number", c.get("shows_card_number"), "card_number", c.get("card_number")));
            return ok(out);
        });
        def("DELETE api/mine/bank_card_untied", r -> {
            User u = me(r);
            String no = r.p("card_number").replace(" ", "");
            must(st.cards.removeIf(c -> c.get("uqid").equals(u.uqid) && c.get("card_number").equals(no)), "4004", "银行卡不存在");
            return ok("解绑成功", null);
        });
    }

    private TreeMap<String, Boolean> days(User u) { return st.checkins.computeIfAbsent(u.uqid, k -> new TreeMap<>()); }

    private int streak(User u) {
        LocalDate d = LocalDate.now();
        if (!days(u).containsKey(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days(u).containsKey(d.toString())) { n++; d = d.minusDays(1); }
        return n;
    }

    /** Creates an unpaid order and answers with the pay data for WeChat (object) or Alipay (order string). */
    private Map<String, Object> order(Req r, User u, String kind, Map<String, Object> detail, String amount, String subject) {
        String pay = r.p("pay_type").toLowerCase();
        must(!pay.isEmpty(), "4008", "请选择支付方式");
        boolean wx = pay.contains("wx") || pay.contains("wechat");
        String id = "SM" + System.currentTimeMillis() + (++st.nextId);
        Map<String, Object> o = m("order_id", id, "uqid", u.uqid, "kind", kind, "amount", amount, "subject", subject,
                "pay_type", wx ? "wx" : "alipay", "status", "unpaid", "created_at", time(System.currentTimeMillis()));
        o.putAll(detail);
        st.orders.add(o);
        JsonObject c = s.seed.getAsJsonObject("config");
        if (wx) {
            // The prepayid is built from the order id. WeChat Pay would have returned it from its
            // unified-order call, so the WeChat app would not accept this pay data.
            Map<String, Object> d = m("appid", c.get("wx_appid").getAsString(), "partnerid", c.get("wx_partnerid").getAsString(),
                    "prepayid", "wx" + id, "package", "Sign=WXPay", "noncestr", s.random(32, HEX),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder sb = new StringBuilder();
            // WeChat Pay signs the ASCII-sorted key=value pairs joined by &, with &key= and the
            // merchant API key appended, before taking the MD5. Here the string ends in a bare &
            // and includes no key. The uppercase MD5 is therefore not a signature WeChat would
            // verify.
            for (Map.Entry<String, Object> e : new TreeMap<>(d).entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            d.put("sign", md5(sb.toString()).toUpperCase());
            return ok("下单成功", d);
        }
        String q = "app_id=" + c.get("alipay_appid").getAsString() + "&biz_content={\"out_trade_no\":\"" + id
                + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + time(System.currentTimeMillis()) + "&version=1.0";
        // Alipay's app-pay order string URL-encodes each value. It carries a SHA256withRSA
        // signature made with the app's private key and Base64-encoded, as sign_type=RSA2
        // declares. Here the values are left unencoded and sign is the MD5 hex of the whole
        // string, which Alipay would reject.
        return ok("下单成功", q + "&sign=" + md5(q));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- shop: goods, gifts, addresses ----

    private Map<String, Integer> owned(User u) { return st.owned.computeIfAbsent(u.uqid, k -> new HashMap<>()); }

    private void shop() {
        def("GET api/index/goods_list", r -> {
            me(r);
            if (r.p("type").equals("real"))
                return ok(page(cat("goods"), r, g -> m("real_id", g.get("id").getAsString(), "goods_img", g.getAsJsonArray("images").get(0).getAsString(),
                        "name", g.get("name").getAsString(), "desc", g.get("desc").getAsString(), "price", g.get("price").getAsString())));
            must(r.p("type").equals("virtual"), "4008", "商品类型错误");
            return ok(page(cat("gifts"), r, g -> m("virtual_id", g.get("id").getAsString(), "img", g.get("img").getAsString(),
                    "name", g.get("name").getAsString(), "gold", g.get("gold").getAsString())));
        });
        def("GET api/index/real_good_show", r -> {
            me(r);
            JsonObject g = find("goods", "id", r.p("id"));
            must(g != null, "4004", "商品不存在");
            List<Object> imgs = new ArrayList<>(), formats = new ArrayList<>(), tags = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("images")) imgs.add(m("img", e.getAsString()));
            for (JsonElement e : g.getAsJsonArray("formats"))
                formats.add(m("id", e.getAsJsonObject().get("id").getAsString(), "name", e.getAsJsonObject().get("name").getAsString()));
            for (JsonElement e : g.getAsJsonArray("tags")) tags.add(m("name", e.getAsString()));
            return ok(m("id", g.get("id").getAsString(), "format_id", ((Map<?, ?>) formats.get(0)).get("id"),
                    "name", g.get("name").getAsString(), "desc", g.get("desc").getAsString(), "price", g.get("price").getAsString(),
                    "fare", g.get("fare").getAsString(), "is_shipping", g.get("is_shipping").getAsInt(),
                    "counts", String.valueOf(g.get("stock").getAsInt()), "detail", g.get("detail").getAsString(),
                    "img_list", imgs, "format_list", formats, "tag_list", tags));
        });
        def("POST api/index/order_add", r -> {
            User u = me(r);
            JsonObject g = find("goods", "id", r.p("goods_id"));
            must(g != null, "4004", "商品不存在");
            String format = null;
            for (JsonElement e : g.getAsJsonArray("formats"))
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("format_id"))) format = e.getAsJsonObject().get("name").getAsString();
            must(format != null, "4008", "请选择规格");
            int n = r.i("number", 0);
            must(n >= 1, "4008", "购买数量错误");
            must(n <= g.get("stock").getAsInt(), "4015", "库存不足");
            Map<String, Object> addr = null;
            for (Map<String, Object> a : st.addresses) if (String.valueOf(a.get("shipping_id")).equals(r.p("address_id")) && a.get("uqid").equals(u.uqid)) addr = a;
            must(addr != null, "4008", "请选择收货地址");
            BigDecimal amount = new BigDecimal(g.get("price").getAsString()).multiply(BigDecimal.valueOf(n));
            if (g.get("is_shipping").getAsInt() == 0) amount = amount.add(new BigDecimal(g.get("fare").getAsString()));
            return order(r, u, "goods", m("goods_id", r.p("goods_id"), "format_id", r.p("format_id"), "format", format, "number", n,
                    "address_id", addr.get("shipping_id")), amount.setScale(2).toPlainString(), g.get("name").getAsString());
        });
        def("POST api/index/virtual_order_add", r -> {
            User u = me(r);
            JsonObject g = find("gifts", "id", r.p("virtual_id"));
            must(g != null, "4004", "礼物不存在");
            st.pay(u, g.get("gold").getAsLong(), "兑换礼物 " + g.get("name").getAsString());
            owned(u).merge(g.get("id").getAsString(), 1, Integer::sum);
            return ok("兑换成功", null);
        });
        def("GET api/index/video_gift_list", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (JsonObject g : cat("gifts"))
                out.add(m("id", g.get("id").getAsString(), "img", g.get("img").getAsString(), "name", g.get("name").getAsString(),
                        "gold", g.get("gold").getAsString(), "had_number", String.valueOf(owned(u).getOrDefault(g.get("id").getAsString(), 0))));
            return ok(m("balance_gold", String.valueOf(u.gold), "list", out));
        });
        def("POST api/index/brush_gift", r -> {
            User u = me(r);
            User anchor = st.user(r.p("anchor_uqid"));
            must(anchor != u, "4009", "不能给自己送礼物");
            JsonObject g = find("gifts", "id", r.p("virtual_id"));
            must(g != null, "4004", "礼物不存在");
            String id = g.get("id").getAsString(), name = g.get("name").getAsString();
            if (owned(u).getOrDefault(id, 0) > 0) owned(u).merge(id, -1, Integer::sum);
            else st.pay(u, g.get("gold").getAsLong(), "赠送礼物 " + name + " 给 " + anchor.nickname);
            st.move(anchor, "d", g.get("gold").getAsLong(), "收到 " + u.nickname + " 的礼物 " + name);
            return ok("赠送成功", null);
        });
        def("GET api/index/shipping_addres", r -> {
            User u = me(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.addresses)
                if (a.get("uqid").equals(u.uqid)) {
                    Map<String, Object> row = m("shipping_id", a.get("shipping_id"), "name", a.get("name"), "mobile", a.get("mobile"),
                            "show_address", a.get("show_address"), "is_default", a.get("is_default"));
                    if ((Integer) a.get("is_default") == 1) out.add(0, row); else out.add(row);
                }
            return ok(out);
        });
        def("POST api/index/shipping_addres_add", r -> {
            User u = me(r);
            must(r.has("name"), "4008", "请输入收货人姓名");
            must(r.p("mobile").matches("1\\d{10}"), "4008", "请输入正确的手机号");
            must(r.has("show_address"), "4008", "请输入详细地址");
            boolean first = true;
            for (Map<String, Object> a : st.addresses) first &= !a.get("uqid").equals(u.uqid);
            st.addresses.add(m("shipping_id", (int) ++st.nextId, "uqid", u.uqid, "name", r.p("name"), "mobile", r.p("mobile"),
                    "province", r.p("province_id"), "city", r.p("city_id"),
                    "show_address", r.p("province_id") + r.p("city_id") + r.p("show_address"), "is_default", first ? 1 : 0));
            return ok("添加成功", null);
        });
        def("DELETE api/index/shipping_addres_del", r -> {
            User u = me(r);
            Map<String, Object> a = address(u, r.p("id"));
            st.addresses.remove(a);
            if ((Integer) a.get("is_default") == 1)
                for (Map<String, Object> o : st.addresses) if (o.get("uqid").equals(u.uqid)) { o.put("is_default", 1); break; }
            return ok("删除成功", null);
        });
        def("PUT api/index/shipping_addres_edit", r -> {
            User u = me(r);
            Map<String, Object> a = address(u, r.p("id"));
            for (Map<String, Object> o : st.addresses) if (o.get("uqid").equals(u.uqid)) o.put("is_default", o == a ? 1 : 0);
            return ok("已设为默认地址", null);
        });
    }

    private Map<String, Object> address(User u, String id) {
        for (Map<String, Object> a : st.addresses) if (String.valueOf(a.get("shipping_id")).equals(id) && a.get("uqid").equals(u.uqid)) return a;
        throw new Fail("4004", "地址不存在");
    }

    // ---- one-to-one calls ----

    private long price(User anchor, String toll) { return "voice".equals(toll) ? anchor.voiceTiming : anchor.timing; }

    private void calls() {
        def("GET api/index/one_to_one_staff_list", r -> {
            User u = me(r);
            List<User> list = new ArrayList<>();
            for (User o : st.users.values()) if (o.anchor == 1 && o != u) list.add(o);
            list.sort(Comparator.comparingInt(o -> o.online == 1 ? 0 : o.online == 2 ? 1 : 2));
            return ok(page(list, r, o -> m("uqid", o.uqid, "avatar", o.avatar, "nickname", o.nickname, "signature", o.signature,
                    "sex", o.sex, "is_online", o.online, "timing_gold", o.timing, "voice_timing_gold", o.voiceTiming)));
        });
        def("PUT api/index/video_call_start", r -> {
            User u = me(r);
            User a = st.user(r.p("anchor_uqid"));
            must(a != u, "4009", "不能呼叫自己");
            must(a.anchor == 1, "4009", "对方不是主播");
            must(a.online != 2, "4016", "主播正在通话中");
            must(a.online == 1, "4017", "主播不在线");
            String toll = r.p("toll_type").equals("voice") ? "voice" : "video";
            must(u.gold >= price(a, toll), "4049", "金币不足，请先充值");
            Call c = new Call();
            c.caller = u.uqid; c.anchor = a.uqid; c.toll = toll; c.anchorWasOnline = a.online;
            st.calls.add(c);
            a.online = 2;
            return ok("呼叫中", null);
        });
        def("GET api/video_call_inroom", r -> {
            User u = me(r);
            for (Call c : st.calls)
                if (!c.ended && c.anchor.equals(u.uqid)) return ok(m("user_uqid", c.caller, "toll_type", c.toll));
            throw new Fail("4018", "没有来电");
        });
        def("PUT api/video_charge", r -> {
            User u = st.user(r.has("user_id") ? r.p("user_id") : r.p("uqid"));
            Call c = null;
            for (Call x : st.calls) if (!x.ended && (x.caller.equals(u.uqid) || x.anchor.equals(u.uqid))) c = x;
            must(c != null && c.answered > 0, "4018", "没有进行中的通话");
            User caller = st.users.get(c.caller), a = st.users.get(c.anchor);
            long p = price(a, c.toll);
            st.pay(caller, p, "通话扣费 " + a.nickname);
            st.move(a, "d", p, "通话收入 " + caller.nickname);
            c.charged += p;
            return ok("扣费成功", m("gold", String.valueOf(caller.gold)));
        });
        def("PUT api/video_call_end", r -> {
            User u = me(r);
            Call c = st.openCall(r.p("user_uqid"), r.p("anchor_uqid"));
            if (c == null) return ok("通话已结束", m("minutes", "0", "gold", "0"));
            must(u.uqid.equals(c.caller) || u.uqid.equals(c.anchor), "4009", "不是该通话的参与者");
            User caller = st.users.get(c.caller), a = st.users.get(c.anchor);
            long minutes = c.answered == 0 ? 0 : Math.max(1, (System.currentTimeMillis() - c.answered + 59999) / 60000);
            long due = Math.min(caller.gold, Math.max(0, minutes * price(a, c.toll) - c.charged));
            if (due > 0) {
                st.move(caller, "g", -due, ("voice".equals(c.toll) ? "语音" : "视频") + "通话 " + a.nickname + " " + minutes + "分钟");
                st.move(a, "d", due, ("voice".equals(c.toll) ? "语音" : "视频") + "通话收入 " + caller.nickname + " " + minutes + "分钟");
            }
            c.ended = true;
            if (a.online == 2) a.online = 1;
            return ok("通话结束", m("minutes", String.valueOf(minutes), "gold", String.valueOf(due + c.charged)));
        });
    }

    // ---- catalogue: music, texts ----

    private Map<String, Object> music(JsonObject o) {
        return m("id", o.get("id").getAsString(), "name", o.get("name").getAsString(), "author", o.get("author").getAsString(),
                "cover_url", o.get("cover_url").getAsString(), "url", o.get("url").getAsString());
    }

    private List<JsonObject> musicList(String type) {
        List<JsonObject> all = cat("music"), out = new ArrayList<>();
        if (type.equals("1")) { for (JsonObject o : all) if (o.get("suggest").getAsBoolean()) out.add(o); return out; }
        out.addAll(all);
        if (type.equals("2"))
            out.sort(Comparator.comparingInt(o -> -(o.get("uses").getAsInt() + st.musicUses.getOrDefault(o.get("name").getAsString(), 0))));
        else out.sort(Comparator.comparing((JsonObject o) -> o.get("created").getAsString()).reversed());
        return out;
    }

    private void misc() {
        def("GET api/index/music_list", r -> {
            me(r);
            Map<String, Object> d = new LinkedHashMap<>();
            String[] keys = {"music_is_suggest_list", "music_use_list", "music_new_list"};
            for (int i = 0; i < 3; i++) {
                List<Object> l = new ArrayList<>();
                for (JsonObject o : musicList(String.valueOf(i + 1))) if (l.size() < 6) l.add(music(o));
                d.put(keys[i], l);
            }
            return ok(d);
        });
        def("GET api/index/music_show_list", r -> {
            me(r);
            must(r.p("type").matches("[123]"), "4008", "类型错误");
            return ok(page(musicList(r.p("type")), r, this::music));
        });
        def("GET api/index/music_search", r -> {
            me(r);
            List<Object> out = new ArrayList<>();
            String q = r.p("name").toLowerCase();
            for (JsonObject o : cat("music"))
                if (o.get("name").getAsString().toLowerCase().contains(q) || o.get("author").getAsString().toLowerCase().contains(q)) out.add(music(o));
            return ok(out);
        });
        def("GET api/mine/service_agreement", r -> {
            must(doc().has(r.p("type")), "4008", "文档不存在");
            return ok(m("value", doc().get(r.p("type")).getAsString()));
        });
        def("GET api/mine/about_show", r -> ok(m("content", doc().get("about").getAsString())));
    }
}
