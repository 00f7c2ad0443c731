// Stand-in for the Tencent TRTC SDK (com.tencent.trtc.TRTCCloud): a thin client of the project's
// stand-in server (System property "shakemountain.server"; endpoints /trtc/enter, /trtc/exit,
// /trtc/cmd, /trtc/poll). Camera, microphone and rendering are devices: those calls do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * enterRoom asks the server (a bad sig gives onEnterRoom with its negative code); once in, a daemon
 * thread polls the room every 500 ms: other users entering and leaving become onUserEnter/onUserExit,
 * their commands onRecvCustomCmdMsg. Users already in the room when entering get one onUserEnter;
 * older commands are skipped. exitRoom (after enterRoom) ends with onExitRoom(0). All callbacks run
 * on the main thread, with the listener set at that time.
 */
public class TRTCCloud {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static TRTCCloud instance;

    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TRTCCloud");
        t.setDaemon(true);
        return t;
    });
    private volatile TRTCCloudListener listener;
    /** Bumped on every enter/exit; a poll thread or a callback of an older value is stale. */
    private volatile int session;
    private String room;
    private String user;

    public static class TRTCViewMargin {
        public float leftMargin;
        public float rightMargin;
        public float topMargin;
        public float bottomMargin;

        public TRTCViewMargin(float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    private interface Call {
        void on(TRTCCloudListener l);
    }

    /**
     * The context is ignored here, unlike TRTC, whose sharedInstance takes the application context
     * to set up the SDK.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.listener = null;
            instance.exitRoom();
            instance.io.shutdown();
            instance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Only roomId, userId and userSig reach the server; scene, sdkAppId, role, privateMapKey and
     * businessInfo are ignored, unlike TRTC, which uses the scene and role to choose how the room
     * runs and checks the app ID.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        int s = ++session;
        room = String.valueOf(params.roomId);
        user = params.userId;
        String r = room;
        String u = user;
        long start = System.currentTimeMillis();
        io.execute(() -> {
            long result;
            try {
                int code = get("/trtc/enter", "room", r, "user", u, "sig", params.userSig).get("code").getAsInt();
                result = code == 0 ? Math.max(0, System.currentTimeMillis() - start) : -Math.abs(code);
            } catch (Exception e) {
                result = -1;
            }
            if (result >= 0) {
                startPolling(r, u, s);
            }
            long res = result;
            post(s, l -> l.onEnterRoom(res));
        });
    }

    public void exitRoom() {
        if (room == null) {
            return;
        }
        String r = room;
        String u = user;
        room = null;
        user = null;
        session++;
        io.execute(() -> {
            try {
                get("/trtc/exit", "room", r, "user", u);
            } catch (Exception ignored) {
                // the server forgets the user anyway when unreachable
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                TRTCCloudListener l = listener;
                if (l != null) l.onExitRoom(0);
            });
        });
    }

    /** Sends data (as UTF-8 text) to everybody else in the room; false when not in a room. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        if (room == null) {
            return false;
        }
        String r = room;
        String u = user;
        // The bytes go as UTF-8 text, so data that is not valid UTF-8 arrives altered, and
        // reliable and ordered are ignored, unlike TRTC, which sends the bytes as given and
        // honours both flags.
        String text = new String(data, StandardCharsets.UTF_8);
        io.execute(() -> {
            try {
                get("/trtc/cmd", "room", r, "user", u, "cmd", String.valueOf(cmdID), "data", text);
            } catch (Exception ignored) {
                // lost like an unreliable message
            }
        });
        return true;
    }

    private void startPolling(String r, String u, int s) {
        Thread t = new Thread(() -> {
            long last = 0;
            boolean first = true;
            while (s == session) {
                try {
                    JsonObject reply = get("/trtc/poll", "room", r, "user", u, "after", String.valueOf(last));
                    JsonArray events = reply.has("events") ? reply.getAsJsonArray("events") : new JsonArray();
                    Set<String> present = new LinkedHashSet<>();
                    for (JsonElement e : events) {
                        JsonObject ev = e.getAsJsonObject();
                        int seq = ev.get("seq").getAsInt();
                        last = Math.max(last, seq);
                        String type = str(ev, "type");
                        String who = str(ev, "user");
                        if (first) {
                            // the room's past: only who is in it now counts
                            if ("enter".equals(type)) present.add(who);
                            else if ("exit".equals(type)) present.remove(who);
                        } else if ("enter".equals(type)) {
                            post(s, l -> l.onUserEnter(who));
                        } else if ("exit".equals(type)) {
                            post(s, l -> l.onUserExit(who, 0));
                        } else if ("cmd".equals(type)) {
                            int cmd = ev.has("cmd") ? ev.get("cmd").getAsInt() : 0;
                            byte[] data = str(ev, "data").getBytes(StandardCharsets.UTF_8);
                            post(s, l -> l.onRecvCustomCmdMsg(who, cmd, seq, data));
                        }
                    }
                    if (reply.has("last")) {
                        last = Math.max(last, reply.get("last").getAsLong());
                    }
                    for (String who : present) {
                        post(s, l -> l.onUserEnter(who));
                    }
                    first = false;
                } catch (Exception ignored) {
                    // server unreachable: try again on the next round
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "TRTCCloud-poll");
        t.setDaemon(true);
        t.start();
    }

    private void post(int s, Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TRTCCloudListener l = listener;
            if (s == session && l != null) call.on(l);
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** GET base+path with the given query (name, value, name, value ...), answer parsed as JSON. */
    private static JsonObject get(String path, String... query) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("shakemountain.server", "https://video.example") + path).newBuilder();
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1] == null ? "" : query[i + 1]);
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    // ---- devices and layout: no media in the stand-in ----

    public void enableCustomVideoCapture(boolean enable) {
    }

    public void startLocalAudio() {
    }

    public void setBeautyStyle(int style, int beauty, int white, int ruddiness) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallParam) {
    }

    public void setPriorRemoteVideoStreamType(int streamType) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setAudioRoute(int route) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setGSensorMode(int mode) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setDebugViewMargin(String userId, TRTCViewMargin margin) {
    }

    public void setLocalVideoRenderListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
    }

    public void setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
    }
}
