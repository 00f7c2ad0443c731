/*
 * Robolectric tests for the flow from recording through background music, editing and publishing.
 * Device services are driven by hand: permissions are granted before each test, `DownloadManager`
 * requests are completed or failed by `finishDownload` and `failDownload`, and
 * `ShadowMediaMetadataRetriever` supplies song lengths. Screens opened through `open` are kept in
 * `opened` and torn down after each test. Sticky EventBus events are cleared at the same time,
 * because the music picker hands its choice over as a sticky `EventModel`. Recorder timing
 * advances only through `sleep`, which moves the main looper's clock instead of waiting.
 */
package com.ay.shakemountain.record;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.R;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.ui.recording.MusicAllActivity;
import com.ay.shakemountain.ui.recording.activity.MusicActivity;
import com.ay.shakemountain.ui.recording.activity.TCVideoRecordActivity;
import com.ay.shakemountain.ui.ugcui.TCBGMInfo;
import com.ay.shakemountain.ui.ugcui.TCVideoEditerActivity;
import com.ay.shakemountain.ui.ugcui.UGCUploadActivity;
import com.ay.shakemountain.utils.MFileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record, background music, edit, publish. Camera, downloads and media files are the device's. */
public class RecordJobsTest extends AppTest {
    /**
     * Holds the controller of every screen opened through `open`. `leave` removes entries early,
     * so `close` never destroys a screen twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grant() {
        // Grants camera, audio and storage permissions for the whole application, so each screen's
        // permission checks pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Screens left open would take later tests' sticky events. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Also drops the `EventModel` a music pick posts, so `getStickyEvent` in a later test
        // cannot return an earlier song.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // `setup()` runs create through resume. Idling the main looper then runs any posted work,
        // such as first list loads, before the activity is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The screen the activity started last, opened with the intent it built. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // `getNextStartedActivity` takes the intent off the shadow's queue. The screen is then
        // opened with that same intent, so the extras the caller built are what it sees.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** A small video file, as the device's own. */
    private static File deviceVideo() throws IOException {
        // A temporary file with fixed 20-byte content. The tests compare copies and uploads
        // against it byte for byte.
        File f = File.createTempFile("clip", ".mp4");
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4, 5, 6, 7, 8});
        return f;
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Waits until the list has laid out a holder at this position. Callers fetch the row again
        // after each click, because rebinding can replace the holder.
        idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void sleep(long ms) {
        // Advances the main looper's clock and runs tasks due within that span. For example,
        // `sleep(2000)` between two record presses gives `2.0秒`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static byte[] get(String url) throws IOException {
        // A blocking GET that returns the whole body.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** The device's download manager: fetches the newest queued download into its destination and announces it. */
    private static void finishDownload(Activity a) throws IOException {
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = dm.query(new DownloadManager.Query());
        long id = -1;
        // Keeps the id of the last row, which the helper treats as the newest download. If nothing
        // is queued, the id stays -1.
        while (queued.moveToNext()) {
            id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        File dest = new File(shadowOf(request).getDestination().getPath());
        dest.getParentFile().mkdirs();
        // Fetches the real file from the request's URI into its destination, creating the parent
        // directories first.
        Files.write(dest.toPath(), get(shadowOf(request).getUri().toString()));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries no download id, so a receiver has to query the manager to learn
        // which download finished and how.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** The device's download manager: the newest queued download fails. */
    private static void failDownload(Activity a) {
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = dm.query(new DownloadManager.Query());
        long id = -1;
        while (queued.moveToNext()) {
            id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // Marks the newest request failed without writing any file, then sends the same completion
        // broadcast.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** A downloaded song knows its length on the device; its remote copy can't be read (offline). */
    private static void offline(String remote, String song, String ms) {
        // Reading the remote URL throws, so any length the app reports must come from the local
        // file in the custom music folder. For example, `offline(..., "4000")` later surfaces as a
        // duration of 4000.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(remote), new IllegalArgumentException("offline"));
        ShadowMediaMetadataRetriever.addMetadata(MFileUtils.getCustomMusic() + "/" + song + ".mp3", MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
    }

    private static int downloadReceivers() {
        // Counts the receivers registered anywhere in the application for the download-complete
        // action.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size();
    }

    /** The user leaves the screen for good. */
    private void leave(Activity a) {
        // Iterates over a copy so matching controllers can be removed from `opened` during the
        // loop.
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            if (c.get() == a) {
                opened.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void recordInPartsDeleteOneAndConfirmOrPickAVideo() throws IOException {
        loggedInUser();
        TCVideoRecordActivity rec = open(TCVideoRecordActivity.class, new Intent());
        rec.findViewById(R.id.rb_fast).performClick();
        // Once tapped, the speed button shows its selected background colour.
        assertEquals(0x99FF2D55, ((ColorDrawable) rec.findViewById(R.id.rb_fast).getBackground()).getColor());
        click(rec, R.id.compose_record_btn);
        sleep(2000);
        click(rec, R.id.compose_record_btn);
        assertEquals("2.0秒", text(rec, R.id.progress_time));
        click(rec, R.id.compose_record_btn);
        sleep(1000);
        click(rec, R.id.compose_record_btn);
        // A second part of one second adds to the first: 2.0 becomes 3.0 seconds. Deleting the
        // last part brings the total back to 2.0.
        assertEquals("3.0秒", text(rec, R.id.progress_time));
        click(rec, R.id.btn_delete_last_part);
        assertEquals("2.0秒", text(rec, R.id.progress_time));
        click(rec, R.id.btn_confirm);
        Intent edit = shadowOf(rec).getNextStartedActivity();
        assertEquals(TCVideoEditerActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(new File(edit.getStringExtra("videopath")).isFile());
        // A recorded clip reaches the editor with `videotype` 0. A picked file, below, arrives
        // with 1.
        assertEquals(0, edit.getIntExtra("videotype", -1));

        click(rec, R.id.layout_upload);
        Intent pick = shadowOf(rec).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File clip = deviceVideo();
        // Returns the device file as the picker's result. The editor receives a copy whose bytes
        // match the original.
        shadowOf(rec).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        edit = shadowOf(rec).getNextStartedActivity();
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(edit.getStringExtra("videopath")).toPath()));
        assertEquals(1, edit.getIntExtra("videotype", -1));
    }

    @Test
    public void recorderRulesConfirmEmptyTimeLimitTorchAndBeauty() {
        loggedInUser();
        TCVideoRecordActivity rec = open(TCVideoRecordActivity.class, new Intent());
        // The confirm button is invisible but still handles clicks: it raises a toast and starts
        // nothing.
        assertEquals(View.INVISIBLE, rec.findViewById(R.id.btn_confirm).getVisibility());
        click(rec, R.id.btn_confirm);
        assertEquals("请先录制视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rec).getNextStartedActivity());

        click(rec, R.id.compose_record_btn);
        // Sleeping past the 60-second limit stops recording at `60.0秒` and shows the confirm
        // button. Pressing record again only repeats the limit toast.
        sleep(61000);
        assertEquals("已达到最长录制时间", ShadowToast.getTextOfLatestToast());
        assertEquals("60.0秒", text(rec, R.id.progress_time));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.btn_confirm).getVisibility());
        click(rec, R.id.compose_record_btn);
        assertEquals("已达到最长录制时间", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.btn_confirm).getVisibility());

        click(rec, R.id.btn_torch);
        assertEquals(android.R.drawable.btn_star_big_on,
                shadowOf(((ImageView) rec.findViewById(R.id.btn_torch)).getDrawable()).getCreatedFromResId());
        click(rec, R.id.btn_beauty);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.layout_beauty).getVisibility());
        // The second child of the beauty panel selects a filter, whose name appears in the filter
        // label.
        click(((ViewGroup) rec.findViewById(R.id.beauty_pannel)).getChildAt(1));
        assertEquals("黑白", text(rec, R.id.record_tv_filter));
        // Tapping the mask closes the beauty panel and brings the record controls back.
        click(rec, R.id.mask);
        assertEquals(View.GONE, rec.findViewById(R.id.layout_beauty).getVisibility());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.record_layout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as on a device, so the music page lays out as there
    public void downloadAndUseMusicForTheRecorder() throws IOException {
        loggedInUser();
        TCVideoRecordActivity rec = open(TCVideoRecordActivity.class, new Intent());
        ArrayList<View> musicButton = new ArrayList<>();
        // The music entry is found by its text.
        rec.getWindow().getDecorView().findViewsWithText(musicButton, "音乐", View.FIND_VIEWS_WITH_TEXT);
        click(musicButton.get(0));
        MusicActivity music = next(rec, MusicActivity.class);
        View first = row(music, R.id.rv_recommend, 0);
        String song = text(first, R.id.music_name);
        assertEquals("下载", text(first, R.id.tv_btn));
        assertTrue(((RecyclerView) music.findViewById(R.id.rv_hot)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) music.findViewById(R.id.rv_new)).getAdapter().getItemCount() > 0);
        for (int list : new int[]{R.id.rv_recommend, R.id.rv_hot, R.id.rv_new}) {
            for (int i = 0; i < ((RecyclerView) music.findViewById(list)).getAdapter().getItemCount(); i++) {
                row(music, list, i);   // every row is laid out on the scrolling page
            }
        }
        // The first press starts a download and changes the label. Pressing again while it runs
        // raises the duplicate-click toast and queues nothing more.
        click(first.findViewById(R.id.tv_btn));
        assertEquals("正在下载", text(row(music, R.id.rv_recommend, 0), R.id.tv_btn));
        click(row(music, R.id.rv_recommend, 0).findViewById(R.id.tv_btn));
        assertEquals("当前文件正在下载，请勿重复点击", ShadowToast.getTextOfLatestToast());

        finishDownload(music);
        idleUntilToast("下载完成");
        idleUntil(() -> text(row(music, R.id.rv_recommend, 0), R.id.tv_btn).equals("使用"));
        // The test assumes the first recommended song is served as `music1.mp3`.
        offline(server.baseUrl() + "/media/music1.mp3", song, "5000");
        click(row(music, R.id.rv_recommend, 0).findViewById(R.id.tv_btn));
        // Choosing a downloaded song closes the picker and names the song in a toast. Recording
        // and confirming then pass its name and local path on to the editor.
        assertTrue(music.isFinishing());
        assertEquals("背景音乐：" + song, ShadowToast.getTextOfLatestToast());
        click(rec, R.id.compose_record_btn);
        sleep(1000);
        click(rec, R.id.btn_confirm);
        Intent edit = shadowOf(rec).getNextStartedActivity();
        assertEquals(song, edit.getStringExtra("musicName"));
        assertTrue(new File(edit.getStringExtra("musicPath")).isFile());
    }

    @Test
    public void fullCategoryAndSearchUseClosesThePicker() throws IOException {
        loggedInUser();
        MusicActivity music = open(MusicActivity.class, new Intent());
        click(music, R.id.tv_search);
        // Searching with an empty field starts no screen.
        assertNull(shadowOf(music).getNextStartedActivity());
        click(music, R.id.tv_hot_all);
        MusicAllActivity all = next(music, MusicAllActivity.class);
        RecyclerView rv = all.findViewById(R.id.rv_music);
        // The full category list holds six songs, with `轻松午后` first.
        idleUntil(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals("轻松午后", text(row(all, R.id.rv_music, 0), R.id.music_name));

        ((EditText) music.findViewById(R.id.edit_search)).setText("彩虹");
        click(music, R.id.tv_search);
        MusicAllActivity found = next(music, MusicAllActivity.class);
        View hit = row(found, R.id.rv_music, 0);
        assertEquals("雨后彩虹", text(hit, R.id.music_name));
        assertEquals(View.GONE, found.findViewById(R.id.tv_null).getVisibility());
        // already downloaded on this device
        new File(MFileUtils.getCustomMusic()).mkdirs();
        Files.write(new File(MFileUtils.getCustomMusic(), "雨后彩虹.mp3").toPath(), get(server.baseUrl() + "/media/music6.mp3"));
        offline(server.baseUrl() + "/media/music6.mp3", "雨后彩虹", "4000");
        ((RecyclerView) found.findViewById(R.id.rv_music)).getAdapter().notifyDataSetChanged();
        idleUntil(() -> text(row(found, R.id.rv_music, 0), R.id.tv_btn).equals("使用"));
        click(row(found, R.id.rv_music, 0).findViewById(R.id.tv_btn));
        assertTrue(found.isFinishing());
        // Choosing from search results closes both the results and the picker behind them. The
        // choice is left as a sticky `EventModel` holding a `TCBGMInfo`, whose duration comes from
        // the local metadata.
        assertTrue(music.isFinishing());
        TCBGMInfo info = (TCBGMInfo) EventBus.getDefault().getStickyEvent(EventModel.class).getData();
        assertEquals("雨后彩虹", info.getSongName());
        assertEquals("晴天", info.getSingerName());
        assertEquals(4000, info.getDuration());

        // the same in a category list
        Files.write(new File(MFileUtils.getCustomMusic(), "轻松午后.mp3").toPath(), get(server.baseUrl() + "/media/music3.mp3"));
        offline(server.baseUrl() + "/media/music3.mp3", "轻松午后", "3000");
        rv.getAdapter().notifyDataSetChanged();
        idleUntil(() -> text(row(all, R.id.rv_music, 0), R.id.tv_btn).equals("使用"));
        click(row(all, R.id.rv_music, 0).findViewById(R.id.tv_btn));
        assertTrue(all.isFinishing());
        info = (TCBGMInfo) EventBus.getDefault().getStickyEvent(EventModel.class).getData();
        assertEquals("轻松午后", info.getSongName());
        assertEquals(3000, info.getDuration());
    }

    @Test
    public void failedDownloadCanStartAgainAndLeavingReleasesTheReceiver() {
        loggedInUser();
        MusicActivity music = open(MusicActivity.class, new Intent());
        click(row(music, R.id.rv_recommend, 0).findViewById(R.id.tv_btn));
        failDownload(music);
        // A failed download returns the row's label to `下载`, so it can be started again.
        idleUntil(() -> text(row(music, R.id.rv_recommend, 0), R.id.tv_btn).equals("下载"));
        click(music, R.id.tv_hot_all);
        MusicAllActivity all = next(music, MusicAllActivity.class);
        idleUntil(() -> ((RecyclerView) all.findViewById(R.id.rv_music)).getAdapter().getItemCount() == 6);
        click(row(all, R.id.rv_music, 0).findViewById(R.id.tv_btn));
        click(row(all, R.id.rv_music, 1).findViewById(R.id.tv_btn));
        // Only the newest request fails, so row 1 goes back to `下载` while row 0 is still
        // downloading.
        failDownload(all);
        assertEquals("正在下载", text(row(all, R.id.rv_music, 0), R.id.tv_btn));
        assertEquals("下载", text(row(all, R.id.rv_music, 1), R.id.tv_btn));
        assertEquals(2, downloadReceivers());   // one a screen, however many downloads
        leave(all);
        leave(music);
        // Destroying both screens unregisters both receivers.
        assertEquals(0, downloadReceivers());
    }

    @Test
    public void editPlayMusicSettingsAndDone() throws IOException {
        loggedInUser();
        File clip = deviceVideo();
        // Gives the clip a frame at time 0, so the editor can produce a cover file for the upload
        // screen.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        TCVideoEditerActivity edit = open(TCVideoEditerActivity.class, new Intent().putExtra("videopath", clip.getPath())
                .putExtra("videotype", 1).putExtra("musicName", "夜曲").putExtra("musicPath", clip.getPath()));
        ImageView play = edit.findViewById(R.id.editer_ib_play);
        click(play);
        // Tapping play toggles between the pause and play icons.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(play);
        assertEquals(android.R.drawable.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The first tool shows the music name passed in. Tapping it opens the music settings
        // panel.
        View bgm = ((ViewGroup) edit.findViewById(R.id.editer_tools_view)).getChildAt(0);
        assertTrue(((android.widget.TextView) bgm).getText().toString().contains("夜曲"));
        click(bgm);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_bgm_setting).getVisibility());
        click(edit, R.id.editer_tv_done);
        // Done passes the video path, the cover file, `videotype` and the music name to the upload
        // screen.
        Intent up = shadowOf(edit).getNextStartedActivity();
        assertEquals(UGCUploadActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(clip.getPath(), up.getStringExtra("videopath"));
        assertTrue(new File(up.getStringExtra("coverUrl")).isFile());
        assertEquals(1, up.getIntExtra("videotype", -1));
        assertEquals("夜曲", up.getStringExtra("musicName"));
    }

    @Test
    public void publishAppearsAmongMyWorks() throws IOException {
        String me = loggedInUser();
        File clip = deviceVideo();
        UGCUploadActivity up = open(UGCUploadActivity.class, new Intent().putExtra("videopath", clip.getPath())
                .putExtra("videotype", 0).putExtra("musicName", "夜曲"));
        ((EditText) up.findViewById(R.id.et_text)).setText("山里的早晨");
        click(up, R.id.btn_confirm);
        // A second tap while publishing raises the busy toast. Only one work appears on the server
        // afterwards.
        click(up, R.id.btn_confirm);
        assertEquals("正在发布，请勿操作", ShadowToast.getTextOfLatestToast());
        idleUntilToast("发布成功,等待后台审核");
        assertTrue(up.isFinishing());
        JsonArray works = call("GET", "/api/mine/my_creation_list?uqid=" + me).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, works.size());
        JsonObject video = call("GET", "/api/mine/video_show?uqid=" + me + "&file_id="
                + works.get(0).getAsJsonObject().get("file_id").getAsString()).getAsJsonObject("data");
        assertEquals("山里的早晨", video.get("name").getAsString());
        // The published video is fetched back from its `media_url` and must match the local clip
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), get(video.get("media_url").getAsString()));
    }

    @Test
    public void publishRefusesEmptyTitleReportsFailureAndBackCloses() throws IOException {
        String me = loggedInUser();
        UGCUploadActivity up = open(UGCUploadActivity.class, new Intent().putExtra("videopath", deviceVideo().getPath())
                .putExtra("musicName", ""));
        // An empty title is refused, and the screen stays open.
        click(up, R.id.btn_confirm);
        idleUntilToast("请输入标题");
        assertFalse(up.isFinishing());
        UGCUploadActivity lost = open(UGCUploadActivity.class, new Intent().putExtra("videopath", "/no/such.mp4")
                .putExtra("musicName", ""));
        ((EditText) lost.findViewById(R.id.et_text)).setText("标题");
        click(lost, R.id.btn_confirm);
        // A missing video file makes the upload fail with a toast, and the screen stays open until
        // back is tapped.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("video file not found"));
        assertFalse(lost.isFinishing());
        click(lost, R.id.rl_back);
        assertTrue(lost.isFinishing());
        // Neither failed attempt published anything.
        assertEquals(0, call("GET", "/api/mine/my_creation_list?uqid=" + me).getAsJsonObject("data").getAsJsonArray("list").size());
        click(up, R.id.rl_back);
        assertTrue(up.isFinishing());
    }
}
