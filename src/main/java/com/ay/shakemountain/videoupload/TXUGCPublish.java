/*
 * Uploads a video, plus a cover if one exists, as a multipart POST to the server's /ugc/upload on
 * a new thread for each call. The signature and title travel as query parameters. The JSON reply
 * fills a TXPublishResult. On success one progress callback with the full file size is posted, and
 * every run ends with one onPublishComplete on the main thread. Any exception, such as a missing
 * file, an HTTP failure or malformed JSON, becomes retCode -1 with the exception message.
 */
package com.ay.shakemountain.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a video (and its cover) with an upload signature to the server's /ugc/upload on a
 * background thread. Progress and the result reach the listener on the main thread; the listener is
 * read when the result is delivered, so it may be set right after publishVideo.
 */
public class TXUGCPublish {
    /**
     * One client shared by all instances, so connections and threads are pooled across uploads.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * volatile so that a listener set on one thread is seen when the posted callbacks read it.
     */
    private volatile TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; always 0, every failure is reported to the listener. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                // A null path becomes an empty File, which isFile rejects, so it fails as "not
                // found".
                File video = new File(param.videoPath == null ? "" : param.videoPath);
                if (!video.isFile()) {
                    throw new IllegalArgumentException("video file not found: " + param.videoPath);
                }
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("video", video.getName(), RequestBody.create(OCTET, video));
                // A cover that is empty, missing or a directory is left out, and the upload goes
                // on with the video alone.
                File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
                if (cover != null && cover.isFile()) {
                    body.addFormDataPart("cover", cover.getName(), RequestBody.create(OCTET, cover));
                }
                // The base comes from the system property shakemountain.server, with a built-in
                // fallback. A null signature or title is sent as an empty parameter.
                HttpUrl url = HttpUrl.get(System.getProperty("shakemountain.server", "https://video.example") + "/ugc/upload")
                        .newBuilder()
                        .addQueryParameter("signature", param.signature == null ? "" : param.signature)
                        .addQueryParameter("title", param.fileName == null ? "" : param.fileName)
                        .build();
                JsonObject r;
                // try-with-resources closes the response even when parsing fails. A body that is
                // not a JSON object throws and ends as retCode -1.
                try (Response response = HTTP.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
                    r = new JsonParser().parse(response.body().string()).getAsJsonObject();
                }
                // A missing "code" field throws here and is reported as -1 as well.
                result.retCode = r.get("code").getAsInt();
                // On success descMsg is fixed to "ok"; otherwise it is the server's message, or ""
                // when that field is absent.
                result.descMsg = result.retCode == 0 ? "ok" : str(r, "message");
                result.videoId = str(r, "videoId");
                result.videoURL = str(r, "videoURL");
                result.coverURL = str(r, "coverURL");
                if (result.retCode == 0) {
                    // Progress is reported once, after the server accepts, with the file length as
                    // both uploaded and total bytes. It is posted before the completion post, so
                    // the main thread runs it first.
                    long total = video.length();
                    main.post(() -> {
                        TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
                        if (l != null) l.onPublishProgress(total, total);
                    });
                }
            } catch (Exception e) {
                // Fields already parsed before the failure keep their values; only retCode and
                // descMsg are overwritten.
                result.retCode = -1;
                // String.valueOf turns a null exception message into "null".
                result.descMsg = String.valueOf(e.getMessage());
            }
            // The listener is read at delivery time, so one set or replaced after publishVideo
            // still gets the result.
            main.post(() -> {
                TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
                if (l != null) l.onPublishComplete(result);
            });
        }, "TXUGCPublish").start();
        return 0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // An absent or JSON-null field becomes ""; an object or array value would make getAsString
        // throw.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
