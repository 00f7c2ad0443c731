/*
 * Tests the follow tab, profiles, works and likes grids, messages tab, chat and notice screens
 * against the test server. Tests seed state straight through the server (new users, follows,
 * published videos, IM messages), build the screen, then poll the main looper until adapters hold
 * the expected counts. row() lays out and draws the whole window on each poll, so only rows truly
 * on screen are tapped. started() checks and takes the Intent a tap launched instead of running
 * the next screen.
 */
package com.ay.shakemountain.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.ui.attention.activity.FrienDetaActivity;
import com.ay.shakemountain.ui.message.activity.CommentActivity;
import com.ay.shakemountain.ui.message.activity.FanActivity;
import com.ay.shakemountain.ui.message.activity.LikeActivity;
import com.ay.shakemountain.ui.message.activity.MessageIMDataActivity;
import com.ay.shakemountain.ui.message.activity.NotifyActivity;
import com.ay.shakemountain.ui.mine.activity.DetailsActivity;
import com.ay.shakemountain.ui.mine.fragment.LikeFragment;
import com.ay.shakemountain.ui.mine.fragment.WorksFragment;
import com.ay.shakemountain.utils.UserInfo;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow tab, another user's profile, works/likes grids, messages tab, chat, notices, fans, likes, comments. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as on a device, so the screens lay out as there
public class SocialJobsTest extends AppTest {

    // ---- helpers ----

    private MainActivity main(int tab) {
        // The first-open flag is set before MainActivity is built; tab is the id of the bottom tab
        // clicked afterwards.
        UserInfo.getInstance().setFirstOpen(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tab);
        return main;
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        // Builds Intents from the application context, for screens opened directly rather than by
        // a tap.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static Intent started(Activity from, Class<?> type) {
        // Takes the launched Intent off the queue and fails unless it targets the given class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A row as the screen shows it once the list is scrolled to it, where a finger can reach it. */
    private static View row(RecyclerView rv, int position) {
        // Each poll advances the looper 20 ms and draws the window into an offscreen bitmap, so
        // pending layout and scrolling settle. It stops once the holder exists and part of it is
        // visible on screen. The root must already have a nonzero size, since createBitmap rejects
        // zero dimensions.
        rv.scrollToPosition(position);
        View screen = rv.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // a frame: the screen lays out and draws
            screen.draw(canvas);
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(position);
            return row != null && row.itemView.getGlobalVisibleRect(new Rect());
        });
        // The holder is looked up again because the lambda only returns whether it was ready.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's drag up the screen, from its middle to its top. */
    private static void dragUp(Activity activity) {
        // The events go to the decor view, so whatever scrolling parent lies under the middle
        // receives them.
        View screen = activity.getWindow().getDecorView();
        int x = screen.getWidth() / 2, y = screen.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart each lift the finger a tenth of the start height. On a 1920-pixel
        // screen, y starts at 960, drops 96 per move and reaches 0 at 160 ms; the up follows at
        // 200 ms.
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * y / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(RecyclerView rv) {
        // A list with no adapter yet, before its first reply, counts as empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The grid of a works/likes page inside a (nested) pager. */
    private static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> page) {
        // Pages inside nested pagers attach later, so this waits until find locates the grid.
        idleUntil(() -> find(activity.getSupportFragmentManager(), page) != null);
        return find(activity.getSupportFragmentManager(), page);
    }

    private static RecyclerView find(FragmentManager fm, Class<? extends Fragment> page) {
        for (Fragment f : fm.getFragments()) {
            // The search is depth-first: a fragment of the page class yields its grid, and any
            // other fragment is searched through its child fragments. The first match in manager
            // order wins.
            RecyclerView rv = page.isInstance(f) ? f.getView().findViewById(R.id.shake_recycle) : find(f.getChildFragmentManager(), page);
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    private String user() {
        // Each call registers a fresh mobile number, so every test user is new and unrelated.
        return register(newMobile()).get("uqid").getAsString();
    }

    private String nick(String uqid) {
        // The server's users map gives the nickname for a uqid, which the screens show as the
        // name.
        return server.users().get(uqid);
    }

    private void follow(String a, String b) {
        // An error field other than "0" fails the test at setup, not later on screen.
        assertEquals("0", call("POST", "/api/message/attention_add?uqid=" + a + "&he_uqid=" + b).get("error").getAsString());
    }

    private boolean follows(String a, String b) {
        // Any is_attention other than "0" counts as following, whether one-way or mutual.
        return !"0".equals(call("GET", "/api/attention/he_user_info?uqid=" + a + "&he_uqid=" + b)
                .getAsJsonObject("data").get("is_attention").getAsString());
    }

    private void assertOpensVideo(Activity from, String fileId, boolean myself) {
        Intent next = started(from, DetailsActivity.class);
        assertEquals(fileId, next.getStringExtra("file_id"));
        // The default is the opposite of the expected value, so a missing isMyself extra fails
        // either way.
        assertEquals(myself, next.getBooleanExtra("isMyself", !myself));
    }

    private MessageIMDataActivity chat(String he) {
        // The chat screen gets the partner's id and nickname as extras, as a conversation row
        // sends them.
        return open(MessageIMDataActivity.class, intent(MessageIMDataActivity.class).putExtra("he_uqid", he).putExtra("he_name", nick(he)));
    }

    // ---- one test per feature ----

    @Test
    public void followTabListsWhomIFollowAndUnfollows() {
        String me = loggedInUser(), oneWay = user(), mutual = user();
        follow(me, oneWay);
        follow(me, mutual);
        follow(mutual, me);
        MainActivity main = main(R.id.layout_tab2);
        RecyclerView rv = main.findViewById(R.id.attention_recycle);
        // The tab lists the most recently followed first, so row 0 is the mutual user and row 1
        // the one-way one.
        idleUntil(() -> count(rv) == 2);
        assertEquals(nick(mutual), text(row(rv, 0), R.id.attention_username));
        assertEquals("互相关注", text(row(rv, 0), R.id.attention_button));
        assertEquals("已关注", text(row(rv, 1), R.id.attention_button));
        click(row(rv, 1).findViewById(R.id.user_info));
        // The row's user area opens that user's profile with myuqid set to his id.
        assertEquals(oneWay, started(main, FrienDetaActivity.class).getStringExtra("myuqid"));

        // Unfollowing removes the row on screen and the follow on the server.
        click(row(rv, 1).findViewById(R.id.attention_button));
        idleUntilToast("取消关注");
        assertEquals(1, count(rv));
        assertEquals(nick(mutual), text(row(rv, 0), R.id.attention_username));
        assertFalse(follows(me, oneWay));
    }

    @Test
    public void followTabUnfollowsTwoRowsTappedBeforeTheFirstReply() {
        // an earlier test's sticky follow event would reload the list after the taps
        EventBus.getDefault().removeAllStickyEvents();
        String me = loggedInUser(), kept = user(), b = user(), c = user();
        follow(me, kept);
        follow(me, b);
        follow(me, c);
        MainActivity main = main(R.id.layout_tab2);
        RecyclerView rv = main.findViewById(R.id.attention_recycle);
        idleUntil(() -> count(rv) == 3);
        // Both buttons are taken before either tap, since a removed row would shift the rows after
        // it.
        View first = row(rv, 0).findViewById(R.id.attention_button), second = row(rv, 1).findViewById(R.id.attention_button);
        assertTrue(first.performClick());
        assertTrue(second.performClick());   // before the first reply
        // The tab lists the newest follows first, so the two tapped rows are the users followed
        // after the kept one. Only the kept user may remain, and both unfollows must reach the
        // server.
        idleUntil(() -> !follows(me, b) && !follows(me, c) && count(rv) == 1);
        assertEquals(nick(kept), text(row(rv, 0), R.id.attention_username));
    }

    @Test
    public void profileShowsTheUserAndFollowsAndUnfollows() {
        String me = loggedInUser(), he = user();
        // One published video makes his works tab read 1.
        publish(he);
        FrienDetaActivity profile = open(FrienDetaActivity.class, intent(FrienDetaActivity.class).putExtra("myuqid", he));
        idleUntil(() -> nick(he).equals(text(profile, R.id.user_name)));
        assertEquals("0", text(profile, R.id.fan_num));
        assertEquals("关注", text(profile, R.id.attention));
        TabLayout tabs = profile.findViewById(R.id.tablayout);
        assertEquals("作品(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("喜欢(0)", tabs.getTabAt(1).getText().toString());

        click(profile, R.id.attention);
        idleUntilToast("关注成功");
        assertEquals("互相关注", text(profile, R.id.attention));
        // fan_num counts his fans, so my follow raises it from 0 to 1 and the unfollow lowers it
        // back.
        assertEquals("1", text(profile, R.id.fan_num));
        assertTrue(follows(me, he));

        click(profile, R.id.attention);
        idleUntilToast("取消关注");
        assertEquals("关注", text(profile, R.id.attention));
        assertEquals("0", text(profile, R.id.fan_num));
        assertFalse(follows(me, he));
    }

    @Test
    public void worksGridsOpenTheVideo() {
        String me = loggedInUser(), he = user();
        String mine = publish(me), his = publish(he);
        FrienDetaActivity profile = open(FrienDetaActivity.class, intent(FrienDetaActivity.class).putExtra("myuqid", he));
        // The works grid lives in a pager inside the profile, so it is found through child
        // fragment managers.
        RecyclerView works = grid(profile, WorksFragment.class);
        idleUntil(() -> count(works) == 1);
        click(row(works, 0));
        // Another user's video opens with isMyself false.
        assertOpensVideo(profile, his, false);

        // tab5 is my own profile, whose works grid opens my video with isMyself true.
        MainActivity main = main(R.id.layout_tab5);
        RecyclerView myWorks = grid(main, WorksFragment.class);
        idleUntil(() -> count(myWorks) == 1);
        dragUp(main);   // the header scrolls away, up to the tabs
        click(row(myWorks, 0));
        assertOpensVideo(main, mine, true);
    }

    @Test
    public void likesGridOpensTheVideo() {
        loggedInUser();
        String he = user(), author = user(), liked = publish(author);
        // He likes the author's video through the API, so it appears in his likes grid.
        call("POST", "/api/mine/love_video_add?uqid=" + he + "&file_id=" + liked);
        FrienDetaActivity profile = open(FrienDetaActivity.class, intent(FrienDetaActivity.class).putExtra("myuqid", he));
        RecyclerView likes = grid(profile, LikeFragment.class);
        idleUntil(() -> count(likes) == 1);
        // Switching to the likes tab brings that page on screen, which row() needs before it
        // returns the row.
        click(((TabLayout) profile.findViewById(R.id.tablayout)).getTabAt(1).view);
        // like_num shows the video's one like.
        assertEquals("1", text(row(likes, 0), R.id.like_num));
        click(row(likes, 0));
        assertOpensVideo(profile, liked, false);
    }

    @Test
    public void messagesTabListsConversationsOpensAndDeletes() {
        String me = loggedInUser(), he = user();
        server.sendIm(he, me, "text", "你好", null, null, null);
        MainActivity main = main(R.id.layout_tab4);
        RecyclerView rv = main.findViewById(R.id.shake_recycle);
        // Two rows: the conversation with him and the fixed system notice row.
        idleUntil(() -> count(rv) == 2);
        assertEquals(nick(he), text(row(rv, 0), R.id.message_username));
        assertEquals("你好", text(row(rv, 0), R.id.message_useredit));
        assertEquals("系统通知", text(row(rv, 1), R.id.message_username));

        click(row(rv, 1).findViewById(R.id.chat_layout));
        // The notice row opens the notice screen for the system sender's id.
        assertEquals("xt-001", started(main, NotifyActivity.class).getStringExtra("he_uqid"));
        click(row(rv, 0).findViewById(R.id.chat_layout));
        Intent chat = started(main, MessageIMDataActivity.class);
        assertEquals(he, chat.getStringExtra("he_uqid"));
        assertEquals(nick(he), chat.getStringExtra("he_name"));
        // The header buttons open the fans, likes and comments screens.
        click(main, R.id.fan);
        started(main, FanActivity.class);
        click(main, R.id.like);
        started(main, LikeActivity.class);
        click(main, R.id.comment);
        started(main, CommentActivity.class);

        // Deleting the conversation removes its row, and the server's message list then holds one
        // entry.
        click(row(rv, 0).findViewById(R.id.tv_delete));
        idleUntil(() -> count(rv) == 1);
        assertEquals("系统通知", text(row(rv, 0), R.id.message_username));
        assertEquals(1, call("GET", "/api/attention/message_list?uqid=" + me).getAsJsonArray("data").size());
    }

    @Test
    public void chatShowsHistorySendsAndReloadsOnAnIncomingMessage() {
        String me = loggedInUser(), he = user();
        server.sendIm(he, me, "text", "在吗", null, null, null);
        main(R.id.layout_tab4);
        // The chat needs the IM login that the messages tab starts, so this waits until it is done
        // before opening the chat.
        idleUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()));
        MessageIMDataActivity chat = chat(he);
        assertEquals(nick(he), text(chat, R.id.username));
        RecyclerView rv = chat.findViewById(R.id.comment_recycler);
        idleUntil(() -> count(rv) == 1);
        assertEquals("在吗", text(row(rv, 0), R.id.context));

        ((EditText) chat.findViewById(R.id.et_comment)).setText(" 在 ");
        click(chat, R.id.send);
        idleUntil(() -> count(rv) == 2);
        // The input " 0 " is trimmed, so the sent message shows as the single character.
        assertEquals("在", text(row(rv, 1), R.id.context));
        assertEquals(2, rv.getAdapter().getItemViewType(1));
        assertEquals("", text(chat, R.id.et_comment));

        server.sendIm(he, me, "text", "好的", null, null, null);
        // An incoming message reloads the open chat.
        idleUntil(() -> count(rv) == 3);
        assertEquals("好的", text(row(rv, 2), R.id.context));
    }

    @Test
    public void noticesOpenTheirLiveVideo() {
        // Two videos are published and the first deleted, leaving three notices: two publish
        // notices and a welcome.
        String me = loggedInUser(), gone = publish(me), live = publish(me);
        call("DELETE", "/api/mine/video_del?uqid=" + me + "&file_id=" + gone);
        NotifyActivity notices = open(NotifyActivity.class, intent(NotifyActivity.class).putExtra("he_uqid", "xt-001").putExtra("he_name", "系统通知"));
        RecyclerView rv = notices.findViewById(R.id.notify_recycler);
        idleUntil(() -> count(rv) == 3);
        // Notices run newest first, so row 0 belongs to the video still live.
        assertEquals("作品发布成功", text(row(rv, 0), R.id.title_text));
        assertEquals("欢迎加入", text(row(rv, 2), R.id.title_text));
        click(row(rv, 2));
        click(row(rv, 1));
        // Tapping the welcome notice or the deleted video's notice starts nothing.
        assertNull(shadowOf(notices).getNextStartedActivity());
        click(row(rv, 0));
        assertOpensVideo(notices, live, false);
    }

    @Test
    public void fansFollowBackAndUnfollow() {
        String me = loggedInUser(), fan = user(), friend = user();
        follow(fan, me);
        follow(friend, me);
        follow(me, friend);
        FanActivity fans = open(FanActivity.class, intent(FanActivity.class));
        RecyclerView rv = fans.findViewById(R.id.fan_recycle);
        idleUntil(() -> count(rv) == 2);
        // Fans are listed most recent first, so the friend, who followed me last, is row 0.
        assertEquals(nick(friend), text(row(rv, 0), R.id.attention_username));
        assertEquals("互相关注", text(row(rv, 0), R.id.attention_button));
        assertEquals("关注", text(row(rv, 1), R.id.attention_button));

        click(row(rv, 1).findViewById(R.id.attention_button));
        idleUntilToast("关注成功");
        // Following the fan back turns his label to mutual.
        assertEquals("互相关注", text(row(rv, 1), R.id.attention_button));
        assertTrue(follows(me, fan));
        click(row(rv, 0).findViewById(R.id.attention_button));
        idleUntilToast("取消关注");
        // Unfollowing the friend leaves plain follow, since he still follows me.
        assertEquals("关注", text(row(rv, 0), R.id.attention_button));
        assertFalse(follows(me, friend));
        click(row(rv, 0).findViewById(R.id.user_info));
        assertEquals(friend, started(fans, FrienDetaActivity.class).getStringExtra("myuqid"));
    }

    @Test
    public void whoLikedMyVideosOpensTheVideo() {
        String me = loggedInUser(), fan = user(), mine = publish(me);
        call("POST", "/api/mine/love_video_add?uqid=" + fan + "&file_id=" + mine);
        LikeActivity likes = open(LikeActivity.class, intent(LikeActivity.class));
        RecyclerView rv = likes.findViewById(R.id.fan_recycle);
        idleUntil(() -> count(rv) == 1);
        assertEquals(nick(fan), text(row(rv, 0), R.id.text_name));
        // The empty-state image stays hidden while the list has rows.
        assertEquals(View.GONE, likes.findViewById(R.id.null_img).getVisibility());
        click(row(rv, 0));
        assertOpensVideo(likes, mine, false);
    }

    @Test
    public void commentsOnMyVideosShowTheTextAndOpenTheVideo() {
        String me = loggedInUser(), fan = user(), mine = publish(me);
        // The comment text is sent percent-encoded in the query; the screen shows it decoded.
        call("POST", "/api/mine/comment_add?uqid=" + fan + "&file_id=" + mine + "&content=%E5%A5%BD%E7%9C%8B");
        CommentActivity comments = open(CommentActivity.class, intent(CommentActivity.class));
        RecyclerView rv = comments.findViewById(R.id.fan_recycle);
        idleUntil(() -> count(rv) == 1);
        assertEquals(nick(fan), text(row(rv, 0), R.id.text_name));
        assertEquals("好看", text(row(rv, 0), R.id.context));
        click(row(rv, 0));
        assertOpensVideo(comments, mine, false);
    }

    // ---- rules and error paths ----

    @Test
    public void followButtonsShowTheServersRefusalAndAFollowedOnlyLabelDoesNothing() {
        String me = loggedInUser(), he = user(), fan = user();
        follow(me, he);
        follow(fan, me);
        follow(me, fan);
        // the follow tab: unfollowed meanwhile elsewhere
        MainActivity main = main(R.id.layout_tab2);
        RecyclerView following = main.findViewById(R.id.attention_recycle);
        idleUntil(() -> count(following) == 2);
        // The follow is cancelled on the server behind the screen's back. The tap then gets the
        // server's refusal, and the list keeps both rows.
        call("DELETE", "/api/message/cancel_attention?uqid=" + me + "&he_uqid=" + he);
        click(row(following, 1).findViewById(R.id.attention_button));
        idleUntilToast("你还没有关注该用户");
        assertEquals(2, count(following));
        // fans: the same
        FanActivity fans = open(FanActivity.class, intent(FanActivity.class));
        RecyclerView rv = fans.findViewById(R.id.fan_recycle);
        // Only the fan is listed; he no longer follows anyone else of mine here, the friend case
        // being absent.
        idleUntil(() -> count(rv) == 1);
        call("DELETE", "/api/message/cancel_attention?uqid=" + me + "&he_uqid=" + fan);
        ShadowToast.reset();
        click(row(rv, 0).findViewById(R.id.attention_button));
        idleUntilToast("你还没有关注该用户");
        // After the refusal the fan row keeps its mutual label.
        assertEquals("互相关注", text(row(rv, 0), R.id.attention_button));
        // my own profile: the server refuses
        FrienDetaActivity self = open(FrienDetaActivity.class, intent(FrienDetaActivity.class).putExtra("myuqid", me));
        idleUntil(() -> "关注".equals(text(self, R.id.attention)));
        // On my own profile the button reads follow, and the server refuses a self-follow.
        click(self, R.id.attention);
        idleUntilToast("不能关注自己");
        // a profile the server does not know
        open(FrienDetaActivity.class, intent(FrienDetaActivity.class).putExtra("myuqid", "nobody"));
        idleUntilToast("用户不存在或未登录");
        // "已关注" (I follow, he does not follow back): no request
        follow(me, he);
        FrienDetaActivity profile = open(FrienDetaActivity.class, intent(FrienDetaActivity.class).putExtra("myuqid", he));
        // A one-way follow shows 已关注, and tapping it sends nothing, so the follow stays on the
        // server.
        idleUntil(() -> "已关注".equals(text(profile, R.id.attention)));
        click(profile, R.id.attention);
        assertEquals("已关注", text(profile, R.id.attention));
        assertTrue(follows(me, he));
    }

    @Test
    public void followTabAndMessagesTabReloadOnTheirEvents() {
        String me = loggedInUser(), he = user();
        MainActivity main = main(R.id.layout_tab2);
        RecyclerView following = main.findViewById(R.id.attention_recycle);
        // The IM login must finish before an incoming message can reach the messages tab.
        idleUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()));
        FrienDetaActivity profile = open(FrienDetaActivity.class, intent(FrienDetaActivity.class).putExtra("myuqid", he));
        idleUntil(() -> "关注".equals(text(profile, R.id.attention)));
        click(profile, R.id.attention);
        // Following on another screen must reload the follow tab through its event, from 0 rows to
        // 1.
        idleUntil(() -> count(following) == 1);

        click(main, R.id.layout_tab4);
        RecyclerView messages = main.findViewById(R.id.shake_recycle);
        // Before any chat the messages tab holds only the system notice row.
        idleUntil(() -> count(messages) == 1);
        server.sendIm(he, me, "text", "嗨", null, null, null);
        // An incoming message adds its conversation on top, ahead of the notice row.
        idleUntil(() -> count(messages) == 2);
        assertEquals("嗨", text(row(messages, 0), R.id.message_useredit));
    }

    @Test
    public void chatSendsNoEmptyMessagePagesOlderHistoryAndHasNoSendBarForNotices() {
        String me = loggedInUser(), he = user();
        for (int i = 1; i <= 21; i++) {
            server.sendIm(he, me, "text", "m" + i, null, null, null);
        }
        main(R.id.layout_tab4);
        idleUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()));
        MessageIMDataActivity chat = chat(he);
        RecyclerView rv = chat.findViewById(R.id.comment_recycler);
        // The first page is the newest 20 of 21 messages, m2 to m21, so row 0 is m2.
        idleUntil(() -> count(rv) == 20);
        assertEquals("m2", text(row(rv, 0), R.id.context));
        int sent = server.imMessages().size();
        ((EditText) chat.findViewById(R.id.et_comment)).setText("   ");
        click(chat, R.id.send);
        // Blank input trims to nothing, so no message is sent.
        assertEquals(sent, server.imMessages().size());

        SwipeRefreshLayout pull = chat.findViewById(R.id.swipe_refresh);
        // The refresh listener is read from the private mListener field and called as a pull
        // would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // Loading older history adds m1 in front, giving all 21 in order.
        idleUntil(() -> count(rv) == 21);
        assertEquals("m1", text(row(rv, 0), R.id.context));
        assertEquals("m21", text(row(rv, 20), R.id.context));
        assertFalse(pull.isRefreshing());
        // a new message then reloads the newest page again
        server.sendIm(he, me, "text", "m22", null, null, null);
        // m22 reloads the newest 20, m3 to m22, so m22 is row 19.
        idleUntil(() -> count(rv) == 20 && "m22".equals(text(row(rv, 19), R.id.context)));

        MessageIMDataActivity notices = open(MessageIMDataActivity.class,
                intent(MessageIMDataActivity.class).putExtra("he_uqid", "xt-001").putExtra("he_name", "系统通知"));
        // The system notice conversation shows no send bar.
        assertEquals(View.GONE, notices.findViewById(R.id.send_relative).getVisibility());
    }
}
