/*
 * Drives DetailsActivity under Robolectric against the test server reached through call, covering
 * what the screen shows for a video, its like toggle, comment popup, share sheet, report and
 * author links, deletion of the viewer's own upload, taps made while logged out, the
 * download-complete receiver's lifetime and an unknown file id. Each test first reads the expected
 * values from the server, then opens the screen and waits with idleUntil or idleUntilToast,
 * because the screen fills itself only after its own requests return. popup reads the latest
 * PopupWindow the application shadow recorded, so it sees only the sheet opened by the most recent
 * click.
 */
package com.ay.shakemountain.home;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.R;
import com.ay.shakemountain.ui.attention.activity.FrienDetaActivity;
import com.ay.shakemountain.ui.home.activity.ReportActivity;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-video screen, opened as the search results, works and likes grids open it. */
public class DetailsJobsTest extends AppTest {

    /**
     * Puts the two extras the screen reads, isMyself and file_id, on the launch intent, and runs
     * setup so the activity is created, started and resumed before it is returned.
     */
    DetailsActivity open(String fileId, boolean isMyself) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        intent.putExtra("isMyself", isMyself);
        intent.putExtra("file_id", fileId);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Fetches the video as this viewer sees it; the like loop polls it to watch each toggle reach
     * the server.
     */
    JsonObject show(String me, String fileId) {
        return call("GET", "/api/mine/video_show?uqid=" + me + "&file_id=" + fileId);
    }

    /**
     * Returns the drawable resource id the like ImageView was last given, so liked and unliked
     * states are told apart by resource rather than by bitmap.
     */
    static int icon(DetailsActivity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.like)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Can be null before any popup has been shown, which is why the comment step waits for a
     * non-null, showing window.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void watchLikeUnlikeCommentShareReportAndOpenAuthor() {
        String me = loggedInUser();
        // The first search hit for the title is the video under test; its file_id drives every
        // later request.
        JsonObject video = call("GET", "/api/index/video_search?uqid=" + me + "&name=西湖").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        String fileId = video.get("file_id").getAsString();
        JsonObject data = show(me, fileId).getAsJsonObject("data");
        DetailsActivity screen = open(fileId, false);
        // The signature text marks that the screen's load has finished, so the other fields are
        // compared only after it appears.
        idleUntil(() -> text(screen, R.id.video_qianming).equals("西湖的清晨"));
        assertEquals(data.get("nickname").getAsString(), text(screen, R.id.video_name));
        assertEquals(data.get("created_at").getAsString(), text(screen, R.id.video_time));
        assertEquals(data.getAsJsonArray("comment").size(), ((RecyclerView) screen.findViewById(R.id.pinglun)).getAdapter().getItemCount());
        // Opened with isMyself false, so the delete icon has to stay hidden.
        assertFalse(screen.findViewById(R.id.iv_delete).isShown());

        // like, unlike, like again: the button toggles back each time
        for (boolean liked : new boolean[]{true, false, true}) {
            // Each pass waits until both the server's is_like and the icon agree with the expected
            // state; after true, false, true the video ends up liked.
            click(screen, R.id.like);
            idleUntil(() -> show(me, fileId).getAsJsonObject("data").get("is_like").getAsBoolean() == liked
                    && icon(screen) == (liked ? R.mipmap.like : R.mipmap.like2_2x));
        }

        click(screen, R.id.pinglun_img);
        idleUntil(() -> popup() != null && popup().isShowing());
        ((EditText) popup().getContentView().findViewById(R.id.comment_edit)).setText("拍得真好");
        click(popup().getContentView().findViewById(R.id.send_comment));
        idleUntilToast("评论成功");
        // Confirms the comment reached the server, not only the toast.
        assertTrue(call("GET", "/api/mine/comment_show?uqid=" + me + "&file_id=" + fileId).toString().contains("拍得真好"));

        click(screen, R.id.fenxiang);
        click(popup().getContentView().findViewById(R.id.wx_share));   // the WeChat SDK finds no WeChat: nothing is sent
        // The sheet closes after the choice even though nothing was sent.
        assertFalse(popup().isShowing());
        click(screen, R.id.fenxiang);
        click(popup().getContentView().findViewById(R.id.weibo_share));
        idleUntilToast("分享失败");
        click(screen, R.id.fenxiang);
        click(popup().getContentView().findViewById(R.id.report));
        // getNextStartedActivity hands out started intents in order and removes each one, so the
        // report intent must be read before the author tap starts another activity.
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(data.get("uqid").getAsString(), report.getStringExtra("ReportUqID"));
        assertEquals(fileId, report.getStringExtra("ReportFileID"));
        assertEquals("1", report.getStringExtra("type"));

        click(screen, R.id.video_img);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(FrienDetaActivity.class.getName(), profile.getComponent().getClassName());
        // The author's uqid from the server reply is what the profile screen receives as myuqid.
        assertEquals(data.get("uqid").getAsString(), profile.getStringExtra("myuqid"));
    }

    @Test
    public void myOwnVideoCannotOpenMyProfileAndIsDeleted() throws Exception {
        String me = loggedInUser();
        // The signature from cloud_sign is passed to the upload so the server accepts it under
        // this viewer.
        String sig = call("GET", "/api/tencent_cloud/cloud_sign?uqid=" + me).getAsJsonObject("data").get("signature").getAsString();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("video", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24})).build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/ugc/upload?signature=" + sig + "&title=mine")
                .post(body).build()).execute().body().string();
        String fileId = new Gson().fromJson(reply, JsonObject.class).get("videoId").getAsString();

        // Opened with isMyself true, the case in which the delete icon is shown.
        DetailsActivity screen = open(fileId, true);
        idleUntil(() -> text(screen, R.id.video_qianming).equals("mine"));
        assertTrue(screen.findViewById(R.id.iv_delete).isShown());
        click(screen, R.id.video_img);
        // On one's own video the author tap yields the refusal toast instead of a profile.
        idleUntilToast("不可查看自己");
        click(screen, R.id.iv_delete);
        idleUntilToast("删除成功");
        assertTrue(screen.isFinishing());
        // After deletion the video is gone from the viewer's creation list.
        assertFalse(call("GET", "/api/mine/my_creation_list?uqid=" + me).toString().contains(fileId));
    }

    @Test
    public void notLoggedInTheTapsThatNeedTheVideoDoNothing() {
        // Storage permissions are granted so a missing download can only come from the video not
        // having loaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailsActivity screen = open("any", true); // not logged in: the video never loads
        // Each of these taps needs loaded video data; the asserts below check that none started an
        // activity, queued a download or closed the screen.
        for (int id : new int[]{R.id.like, R.id.video_img, R.id.iv_delete, R.id.pinglun_img, R.id.show_more_comment}) {
            click(screen, id);
        }
        click(screen, R.id.fenxiang);
        click(popup().getContentView().findViewById(R.id.report));
        click(popup().getContentView().findViewById(R.id.download));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aDownloadsReceiverGoesWithTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = loggedInUser();
        String fileId = call("GET", "/api/index/video_search?uqid=" + me + "&name=西湖").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("file_id").getAsString();
        // Built through a controller rather than open so the test can later drive pause, stop and
        // destroy; no isMyself extra is set.
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("file_id", fileId)).setup();
        DetailsActivity screen = controller.get();
        idleUntil(() -> text(screen, R.id.video_qianming).equals("西湖的清晨"));
        click(screen, R.id.fenxiang);
        click(popup().getContentView().findViewById(R.id.download));
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The download tap registers a receiver for ACTION_DOWNLOAD_COMPLETE.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(done));
        controller.pause().stop().destroy();
        // Once the screen is destroyed that receiver is no longer registered.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(done));
    }

    @Test
    public void unknownVideoShowsTheMessageAndCloses() {
        loggedInUser();
        DetailsActivity screen = open("no-such-video", false);
        // An id the server does not know gives the not-found toast and the screen finishes.
        idleUntilToast("视频不存在或已删除");
        assertTrue(screen.isFinishing());
    }
}
