package com.ay.shakemountain;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ay.shakemountain.server.SharedServer;
import com.ay.shakemountain.server.StandInServer;
import com.ay.shakemountain.utils.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the shared stand-in server, a logged-in user, and waiting on the main looper. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    protected StandInServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = SharedServer.get();
        // ButterKnife re-enables taps from a main-looper task; one dropped at the end of a test would block every tap after it
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopClients() {
        TIMManager.getInstance().logout(null);
        TRTCCloud.destroySharedInstance();
    }

    /** Runs the main looper until the condition holds (replies come from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap, then the main looper run (ButterKnife takes no second tap before that). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void idleUntilToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String newMobile() {
        return "139" + String.format("%08d", MOBILES.incrementAndGet() % 100000000);
    }

    /** Calls the stand-in server directly (not through the app), e.g. to set up another user. */
    public JsonObject call(String method, String pathAndQuery) {
        try {
            Request.Builder request = new Request.Builder().url(server.baseUrl() + pathAndQuery);
            if (!method.equals("GET")) {
                request.method(method, RequestBody.create(null, new byte[0]));
            }
            String body = new OkHttpClient().newCall(request.build()).execute().body().string();
            return new Gson().fromJson(body, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a new user on the server and returns the reply's data (uqid, shakeid). */
    public JsonObject register(String mobile) {
        call("GET", "/api/user/sms?mobile=" + mobile + "&type=registered");
        return call("POST", "/api/user/registered?mobile=" + mobile + "&code=" + server.lastCode(mobile)).getAsJsonObject("data");
    }

    /** A video of this user, published as the app does (cloud_sign, then /ugc/upload); its file_id. */
    public String publish(String uqid) {
        String sig = call("GET", "/api/tencent_cloud/cloud_sign?uqid=" + uqid).getAsJsonObject("data").get("signature").getAsString();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("video", "v.mp4",
                RequestBody.create(MediaType.parse("video/mp4"), new byte[]{1, 2, 3})).build();
        Request request = new Request.Builder().url(server.baseUrl() + "/ugc/upload?title=t&signature=" + sig).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class).get("videoId").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user, stored as logged in the way LoginActivity stores one. */
    public String loggedInUser() {
        String mobile = newMobile();
        JsonObject user = register(mobile);
        String uqid = user.get("uqid").getAsString();
        UserInfo.getInstance().setUserId(uqid);
        UserInfo.getInstance().setUserDsNumber(user.get("shakeid").getAsString());
        UserInfo.getInstance().setLogin(true);
        return uqid;
    }
}
