/*
 * Runs MainActivity's home feed under Robolectric against the test server, covering the listed
 * videos with paging, refresh and an empty reply, a failed request while offline, like, comment,
 * follow, share, download, report, the share sheet's window dimming, the WeChat request and title
 * search. openFeed fetches the server's list into served before launching, so video(i) can be
 * compared with row(i) position by position; main, feed and served are shared fields that the
 * helpers read, so openFeed has to run before them. Some checks use reflection on private fields,
 * the adapter's list, the refresh listener and HomeFragment's api, to read state the screen does
 * not show or to put a recording proxy in place.
 */
package com.ay.shakemountain.home;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.model.bean.VideoListBean;
import com.ay.shakemountain.ui.attention.activity.FrienDetaActivity;
import com.ay.shakemountain.ui.home.activity.Report2Activity;
import com.ay.shakemountain.ui.home.activity.ReportActivity;
import com.ay.shakemountain.ui.home.activity.SerachActivity;
import com.ay.shakemountain.ui.home.adapter.VideoAdapter;
import com.ay.shakemountain.ui.home.fragment.HomeFragment;
import com.ay.shakemountain.ui.login.activity.LoginActivity;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.utils.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, its share sheet, report and search. */
public class FeedJobsTest extends AppTest {
    /**
     * Set by openFeed, main also directly by the offline test; row, video, home and started read
     * them.
     */
    MainActivity main;
    RecyclerView feed;
    JsonArray served;

    /** The feed as the server lists it for this viewer, then MainActivity as the launcher opens it. */
    void openFeed(String uqid) {
        served = call("GET", "/api/index/video?uqid=" + uqid + "&uuid=" + uqid).getAsJsonObject("data").getAsJsonArray("list");
        // With the first-open flag false, MainActivity is built as for a returning viewer.
        UserInfo.getInstance().setFirstOpen(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = main.findViewById(R.id.home_recycle);
        // Waits for both a non-empty adapter and a laid-out holder at position 0, because row(0)
        // stays null until the RecyclerView has placed that row.
        idleUntil(() -> feed.getAdapter().getItemCount() > 0 && row(0) != null);
    }

    View row(int position) {
        RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(position);
        // Null for any position the RecyclerView has not laid out.
        return holder == null ? null : holder.itemView;
    }

    void swipe(int pages) {
        for (int i = 0; i < pages; i++) {
            // Each pass flings downward and then runs two simulated seconds of the main looper so
            // the scroll and any load it sets off can finish; the test counts one pass per video,
            // so swipe(19) moves from video 0 to video 19, the last of a 20-video page.
            feed.fling(0, 8000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    JsonObject video(int i) {
        return served.get(i).getAsJsonObject();
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails here when the click did not leave a sheet showing, and throws if no popup was ever
        // shown.
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    HomeFragment home() {
        // get throws if no HomeFragment is attached to the activity.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    static String started(Activity from) {
        // Removes and returns the oldest intent started from the activity, so each call consumes
        // one launch.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void feedShowsServerVideosRecordsWatchesPagesAndRefreshes() throws Exception {
        // more than one page of videos, so the feed pages
        String author = register(newMobile()).get("uqid").getAsString();
        // Publishes until the server reports at least 23 videos, more than the 20 a page holds
        // here, so a second page exists.
        while (call("GET", "/api/index/video?uqid=" + author).getAsJsonObject("data").get("total").getAsInt() < 23) {
            publish(author);
        }
        // Read again because the count may already be above 23 when the loop starts.
        int total = call("GET", "/api/index/video?uqid=" + author).getAsJsonObject("data").get("total").getAsInt();
        String me = loggedInUser();
        openFeed(me);
        assertEquals(served.size(), feed.getAdapter().getItemCount());
        // The nickname is shown with an @ in front.
        assertEquals("@" + video(0).get("nickname").getAsString(), text(row(0), R.id.user_name));
        assertEquals(video(0).get("name").getAsString(), text(row(0), R.id.text_edit));
        assertEquals(View.GONE, main.findViewById(R.id.null_img).getVisibility());

        // swiping through page 1 (each video recorded as watched) asks for page 2: only videos page 1 did not show
        swipe(19);
        // Waits until page 2 has been appended and the adapter holds every video.
        idleUntil(() -> feed.getAdapter().getItemCount() == total);
        Field list = VideoAdapter.class.getDeclaredField("list");
        list.setAccessible(true);
        Set<String> shown = new HashSet<>();
        for (Object row : (List<?>) list.get(feed.getAdapter())) {
            // add returns false on a repeated file_id, so the assert fails if page 2 brought back
            // a video page 1 already showed.
            assertTrue(shown.add(((VideoListBean.DataBean.ListBean) row).getFile_id()));
        }
        // the watched video 0 is now listed after the unseen ones
        assertFalse(call("GET", "/api/index/video?uqid=" + me + "&uuid=" + me).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("file_id").equals(video(0).get("file_id")));
        // the bottom of page 2 asks for page 3: none, "no more", the list stays
        swipe(total - 20);
        // With total 23, swipe(3) moves from video 19 to video 22, the last row, which asks for
        // page 3.
        idleUntilToast("当前暂无更多视频");
        assertEquals(total, feed.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.null_img).getVisibility());

        // pull to refresh: reloads and stops the spinner
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        // The listener the fragment installed is called directly, as a pull would;
        // setRefreshing(true) comes first so isRefreshing turning false shows the fragment stopped
        // the spinner itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        // A refresh reloads only page 1, so with total 23 the adapter holds min(23, 20) = 20.
        assertEquals(Math.min(total, 20), feed.getAdapter().getItemCount());

        // a success reply with no list at all: an empty feed
        home().showVideoListData(new Gson().fromJson("{\"error\":\"0\",\"data\":{\"list\":null}}", VideoListBean.class));
        // Runs the UI work showVideoListData posts before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, feed.getAdapter().getItemCount());
        // An empty list shows the null_img placeholder.
        assertEquals(View.VISIBLE, main.findViewById(R.id.null_img).getVisibility());
    }

    @Test
    public void offlineTheFeedTellsThatItsRequestFailed() {
        loggedInUser();
        // A null active network leaves no connection for the feed's request.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        UserInfo.getInstance().setFirstOpen(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nothing is cached for a new user: the failure is shown, not dropped
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("only-if-cached"));
    }

    @Test
    public void likeAndUnlikeFromTheFeedWithLoginGate() {
        // Logged out, the like tap opens LoginActivity instead of liking.
        UserInfo.getInstance().setLogin(false);
        openFeed("");
        click(row(0).findViewById(R.id.my_like));
        assertEquals(LoginActivity.class.getName(), started(main));

        String me = loggedInUser();
        View row = row(0);
        String fileId = video(0).get("file_id").getAsString();
        // The like count comes from the server's list; after a like it is expected one higher, 5
        // becoming "6".
        int likes = video(0).get("like_count").getAsInt();
        click(row.findViewById(R.id.my_like));
        idleUntilToast("点赞成功");
        assertEquals(String.valueOf(likes + 1), text(row(0), R.id.like_num));
        assertTrue(call("GET", "/api/mine/like_video_list?uqid=" + me).toString().contains(fileId));
        click(row(0).findViewById(R.id.my_like));
        idleUntilToast("取消点赞");
        assertEquals(String.valueOf(likes), text(row(0), R.id.like_num));
        // Unliking removes the video from the viewer's liked list on the server.
        assertFalse(call("GET", "/api/mine/like_video_list?uqid=" + me).toString().contains(fileId));
    }

    @Test
    public void commentsReadAndPostedEmptyRefused() {
        String me = loggedInUser();
        openFeed(me);
        int count = video(0).get("comment_count").getAsInt();
        click(row(0).findViewById(R.id.my_message));
        // Waits for a popup to exist, since popup asserts that it is showing and fails on none.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = popup();
        // The header reads the count followed by 条评论, for example 3 giving "3条评论".
        assertEquals(count + "条评论", text(pop, R.id.count));
        // Sending with the input still empty is refused with a toast.
        click(pop.findViewById(R.id.send_comment));
        idleUntilToast("输入内容不能为空");
        ((EditText) pop.findViewById(R.id.comment_edit)).setText("好看");
        click(pop.findViewById(R.id.send_comment));
        idleUntilToast("评论成功");
        // The row's comment count goes up by one without reloading the feed.
        assertEquals(String.valueOf(count + 1), text(row(0), R.id.comment_num));
        String fileId = video(0).get("file_id").getAsString();
        assertTrue(call("GET", "/api/mine/comment_show?uqid=" + me + "&file_id=" + fileId).toString().contains("好看"));
        // the list comes back in a new popup, shown once the comments are reloaded
        idleUntil(() -> {
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The reloaded list is in a different content view from pop, and its header already
            // shows the new count.
            return window.isShowing() && window.getContentView() != pop && text(window.getContentView(), R.id.count).equals((count + 1) + "条评论");
        });
    }

    @Test
    public void followAndUnfollowTheAuthorAndOpenProfile() {
        String me = loggedInUser();
        openFeed(me);
        String author = video(0).get("uqid").getAsString();
        assertEquals("关注", text(row(0), R.id.isonline));
        click(row(0).findViewById(R.id.isonline));
        idleUntilToast("关注成功");
        assertEquals("已关注", text(row(0), R.id.isonline));
        // The server reports is_attention "1" once the follow has gone through, and "0" after the
        // unfollow below.
        assertEquals("1", call("GET", "/api/attention/he_user_info?uqid=" + me + "&he_uqid=" + author).getAsJsonObject("data").get("is_attention").getAsString());
        click(row(0).findViewById(R.id.isonline));
        idleUntilToast("取消关注");
        assertEquals("关注", text(row(0), R.id.isonline));
        assertEquals("0", call("GET", "/api/attention/he_user_info?uqid=" + me + "&he_uqid=" + author).getAsJsonObject("data").get("is_attention").getAsString());

        // The avatar opens the author's profile with the author's uqid as myuqid.
        click(row(0).findViewById(R.id.user_img));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(FrienDetaActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author, profile.getStringExtra("myuqid"));
    }

    @Test
    public void shareDownloadAndReport() {
        // Storage permissions are granted so the download goes straight to the DownloadManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String me = loggedInUser();
        openFeed(me);
        click(row(0).findViewById(R.id.fenxiang));
        click(popup().findViewById(R.id.wx_share));
        // WeChat is not installed in the Robolectric package manager, so both WeChat buttons give
        // the install toast.
        idleUntilToast("请先安装微信");
        click(popup().findViewById(R.id.wx_friend_share));
        idleUntilToast("请先安装微信");
        click(popup().findViewById(R.id.weibo_share));
        idleUntilToast("分享失败");

        click(row(0).findViewById(R.id.fenxiang));
        click(popup().findViewById(R.id.download));
        DownloadManager dm = (DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one request has been queued for the tapped video.
        assertEquals(1, shadowOf(dm).getRequestCount());
        long id = 0;
        while (shadowOf(dm).getRequest(id) == null) id++;
        assertEquals(video(0).get("media_url").getAsString(), shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Marking the request successful and broadcasting completion is what makes the screen show
        // its done toast.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idleUntilToast("下载完成");
        click(row(0).findViewById(R.id.fenxiang));
        click(popup().findViewById(R.id.download));
        // A second download tap is refused with a toast and queues nothing more.
        idleUntilToast("正在下载，请勿重复点击");
        assertEquals(1, shadowOf(dm).getRequestCount());

        click(popup().findViewById(R.id.report));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent is launched so the form can be filled in.
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        click(screen, R.id.commit);
        // An empty report is refused.
        idleUntilToast("不能输入空内容进行举报");
        ((EditText) screen.findViewById(R.id.report_text)).setText("低俗");
        click(screen, R.id.commit);
        idleUntilToast("举报成功");
        String fileId = video(0).get("file_id").getAsString();
        // The server recorded the report with the viewer, the video, the text and the video's
        // author as be_uqid.
        assertTrue(server.reports().stream().anyMatch((Map<String, Object> r) -> me.equals(r.get("uqid")) && fileId.equals(r.get("file_id"))
                && "低俗".equals(r.get("content")) && video(0).get("uqid").getAsString().equals(r.get("be_uqid"))));

        // the second report form, opened the same way, reports the same video
        Report2Activity second = Robolectric.buildActivity(Report2Activity.class, new Intent(report).setClass(main, Report2Activity.class)).setup().get();
        ((EditText) second.findViewById(R.id.report_text)).setText("重复");
        // The second form receives the same extras through the copied intent, so its report names
        // the same video and author.
        click(second, R.id.commit);
        idleUntil(() -> server.reports().stream().anyMatch((Map<String, Object> r) -> "重复".equals(r.get("content")) && fileId.equals(r.get("file_id"))
                && video(0).get("uqid").getAsString().equals(r.get("be_uqid"))));
    }

    @Test
    public void shareSheetClosedAtOnceLeavesNoDimMomentsGetTheVideoLink() throws Exception {
        openFeed(loggedInUser());
        click(row(0).findViewById(R.id.fenxiang));
        // Closes the sheet at once through its x button.
        click(popup().findViewById(R.id.x));
        Thread.sleep(1000); // the sheet's fade steps have all been sent
        // Runs the fade steps posted during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // The window's alpha is back to 1, so no dimming is left.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);

        // with WeChat present, a share to the moments sends the video's address as the link
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package makes the share code see WeChat as installed.
        shadowOf(main.getPackageManager()).installPackage(wechat);
        List<Object> sent = new ArrayList<>();
        Field api = HomeFragment.class.getDeclaredField("api");
        api.setAccessible(true);
        // The proxy records the argument of sendReq and returns true, as List.add does; every
        // other method returns null, so a call expecting a primitive return would throw.
        api.set(home(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add(args[0]) : null));
        click(row(0).findViewById(R.id.fenxiang));
        click(popup().findViewById(R.id.wx_friend_share));
        // The first request the friend-share button sent.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // That button targets the moments scene, not a single chat.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://video.example/share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("抖山短视频", req.message.title);
    }

    @Test
    public void searchByTitleOpensDetails() {
        String me = loggedInUser();
        openFeed(me);
        click(main, R.id.serach);
        // The search screen is launched from the intent main started when the search button was
        // tapped.
        SerachActivity search = Robolectric.buildActivity(SerachActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = search.findViewById(R.id.video_search);
        for (String title : new String[]{"月光", "没有这样的标题", "月光"}) {
            // The title length sets the expected hits: the two-character title gives 1, the
            // seven-character one gives 0.
            int count = title.length() > 2 ? 0 : 1;
            ((EditText) search.findViewById(R.id.edit_search)).setText(title);
            click(search, R.id.sousuo);
            // Waits for the adapter count and for that many laid-out children, so getChildAt(0)
            // below has a view.
            idleUntil(() -> grid.getAdapter().getItemCount() == count && grid.getChildCount() == count);
            // tv_null is visible only when the search found nothing.
            assertEquals(count == 0 ? View.VISIBLE : View.GONE, search.findViewById(R.id.tv_null).getVisibility());
        }
        // After the last search for the two-character title, the single hit is the full title.
        assertEquals("月光下的舞蹈", text(grid.getChildAt(0), R.id.video_title));
        click(grid.getChildAt(0));
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // A default of true is passed, so the assert also fails if the extra is missing.
        assertFalse(details.getBooleanExtra("isMyself", true));
        // The server confirms that the file_id handed to DetailsActivity belongs to that title.
        assertTrue(call("GET", "/api/mine/video_show?uqid=" + me + "&file_id=" + details.getStringExtra("file_id")).toString().contains("月光下的舞蹈"));
    }
}
