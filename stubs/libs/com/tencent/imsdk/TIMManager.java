// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a thin client of the project's stand-in server
// (System property "shakemountain.server"; endpoints /im/login, /im/send, /im/poll, /im/logout).
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Login is checked by the server (a bad sig gives its code, 70009). While logged in, a daemon thread
 * polls /im/poll every 500 ms and hands new messages to the message listeners on the main thread;
 * messages stored before the login are skipped. All callbacks run on the main thread; logout stops
 * the polling.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TIMManager");
        t.setDaemon(true);
        return t;
    });
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private volatile TIMUserConfig userConfig = new TIMUserConfig();
    private volatile String loginUser = "";
    /** Bumped on every login change; a poll thread or a delivery of an older value is stale. */
    private volatile int generation;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are ignored and the result is always true, whereas the real SDK sets itself
     * up here from the config's app ID.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * The type is ignored, so every conversation sends one-to-one to the peer; the real SDK also
     * builds group conversations.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        io.execute(() -> {
            try {
                JsonObject r = get("/im/login", "identifier", identifier, "usersig", userSig);
                int code = r.get("code").getAsInt();
                if (code != 0) {
                    generation++;
                    loginUser = "";
                    post(() -> { if (callback != null) callback.onError(code, str(r, "desc")); });
                    return;
                }
                if (!identifier.equals(loginUser)) {
                    // the messages already stored are not delivered: start after the newest one
                    long last = lastSeq(get("/im/poll", "identifier", identifier, "after", "0"), 0);
                    int gen = ++generation;
                    loginUser = identifier;
                    startPolling(identifier, gen, last);
                }
                TIMConnListener conn = userConfig.connListener;
                post(() -> {
                    if (conn != null) conn.onConnected();
                    if (callback != null) callback.onSuccess();
                });
            } catch (Exception e) {
                post(() -> { if (callback != null) callback.onError(-1, String.valueOf(e)); });
            }
        });
    }

    /** Also drops the message listeners (MainActivity adds its listener again before each login). */
    public void logout(TIMCallBack callback) {
        String id = loginUser;
        generation++;
        loginUser = "";
        messageListeners.clear();
        io.execute(() -> {
            // again, after a login that was still running
            generation++;
            loginUser = "";
            try {
                if (!id.isEmpty()) {
                    get("/im/logout", "identifier", id);
                }
                post(() -> { if (callback != null) callback.onSuccess(); });
            } catch (Exception e) {
                post(() -> { if (callback != null) callback.onError(-1, String.valueOf(e)); });
            }
        });
    }

    /** Sends each element of msg as one server message (text or custom). */
    void send(String peer, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String from = loginUser;
        io.execute(() -> {
            int code = -1;
            String desc = from.isEmpty() ? "not logged in" : "empty message";
            try {
                for (int i = 0; !from.isEmpty() && i < msg.getElementCount(); i++) {
                    TIMElem elem = msg.getElement(i);
                    JsonObject r = elem instanceof TIMTextElem
                            ? get("/im/send", "from", from, "to", peer, "type", "text", "text", ((TIMTextElem) elem).getText())
                            : get("/im/send", "from", from, "to", peer, "type", "custom", "desc", ((TIMCustomElem) elem).getDesc(), "data", "", "ext", "");
                    code = r.get("code").getAsInt();
                    desc = str(r, "desc");
                    if (code != 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                code = -1;
                desc = String.valueOf(e);
            }
            int c = code;
            String d = desc;
            post(() -> {
                if (callback == null) return;
                if (c == 0) callback.onSuccess(msg);
                else callback.onError(c, d);
            });
        });
    }

    private void startPolling(String id, int gen, long after) {
        Thread t = new Thread(() -> {
            long last = after;
            while (gen == generation) {
                try {
                    JsonObject r = get("/im/poll", "identifier", id, "after", String.valueOf(last));
                    last = lastSeq(r, last);
                    List<TIMMessage> batch = new ArrayList<>();
                    for (JsonElement e : r.has("messages") ? r.getAsJsonArray("messages") : new JsonArray()) {
                        JsonObject m = e.getAsJsonObject();
                        TIMMessage msg = new TIMMessage();
                        if ("custom".equals(str(m, "type"))) {
                            TIMCustomElem elem = new TIMCustomElem();
                            elem.setDesc(str(m, "desc"));
                            msg.addElement(elem);
                        } else {
                            TIMTextElem elem = new TIMTextElem();
                            elem.setText(str(m, "text"));
                            msg.addElement(elem);
                        }
                        batch.add(msg);
                    }
                    if (!batch.isEmpty()) {
                        post(() -> {
                            if (gen != generation) return;
                            for (TIMMessageListener l : messageListeners) {
                                if (l.onNewMessages(batch)) break;
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // server unreachable: try again on the next round
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "TIMManager-poll");
        t.setDaemon(true);
        t.start();
    }

    private static long lastSeq(JsonObject r, long last) {
        if (r.has("messages")) {
            for (JsonElement e : r.getAsJsonArray("messages")) {
                last = Math.max(last, e.getAsJsonObject().get("seq").getAsLong());
            }
        }
        return r.has("last") ? Math.max(last, r.get("last").getAsLong()) : last;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** GET base+path with the given query (name, value, name, value ...), answer parsed as JSON. */
    static JsonObject get(String path, String... query) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("shakemountain.server", "https://video.example") + path).newBuilder();
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1] == null ? "" : query[i + 1]);
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
