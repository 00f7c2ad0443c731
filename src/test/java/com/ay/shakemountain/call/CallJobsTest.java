/*
 * Exercises the call features against the test server. It covers IM call invitations in
 * MainActivity, sign-out when IM login is refused, the anchor list with refresh and paging, and
 * caller and callee call screens. It also covers gifts, reporting and the anchor application form.
 * Helpers register users and anchors directly on the server through call() and build activities
 * from the intents the app starts. They wait with idleUntil because replies arrive on other
 * threads. answeredCall sets up a connected video call for several tests, and the After method
 * destroys it.
 */
package com.ay.shakemountain.call;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.model.bean.OneToOneStaffListBean;
import com.ay.shakemountain.ui.home.activity.ApplyAnchorActivity;
import com.ay.shakemountain.ui.home.activity.OneToOneListActivity;
import com.ay.shakemountain.ui.home.activity.ReportActivity;
import com.ay.shakemountain.ui.home.activity.VoiceToVideoActivity;
import com.ay.shakemountain.ui.mine.activity.RechargeActivity;
import com.ay.shakemountain.utils.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Incoming call, IM sign-out, anchors, calls, gifts, report, anchor application. */
public class CallJobsTest extends AppTest {
    /**
     * The message text of the invitation AlertDialog. Counting showing dialogs with exactly this
     * text is how the test proves only one invitation appears.
     */
    private static final String INVITE = "您收到一个通话邀请，是否接听";

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Sticky events live in the EventBus singleton across tests, so they are cleared before
        // and after each one. Otherwise the sticky EventModel checks could match an event an
        // earlier test left behind.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Controller of the call screen opened by answeredCall, kept so the After method can destroy
     * it. JUnit makes a fresh instance per test, so it stays null in tests that never call
     * answeredCall.
     */
    private ActivityController<VoiceToVideoActivity> answered;

    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
        // the call screen's gift timer runs until the screen is destroyed
        if (answered != null && !answered.get().isDestroyed()) {
            // Destroying the screen stops the gift timer. The isDestroyed check avoids tearing
            // down a screen a second time.
            answered.destroy();
        }
    }

    /** A new anchor with these prices (video, voice); online when asked. */
    private String anchor(boolean online, int video, int voice) {
        // Only the uqid from the registration reply is needed to make the user an anchor.
        String uqid = register(newMobile()).get("uqid").getAsString();
        server.approveAnchor(uqid);
        // timing_gold is the video price and voice_timing_gold the voice price, so anchor(true,
        // 40, 20) later shows as " 40" and " 20" in its row. status=1 is what marks the anchor
        // online.
        call("POST", "/api/mine/user_info_edit?uqid=" + uqid + "&timing_gold=" + video + "&voice_timing_gold=" + voice);
        if (online) {
            call("PUT", "/api/mine/online_edit?uqid=" + uqid + "&status=1");
        }
        return uqid;
    }

    /**
     * Builds and sets up the activity that from started, after checking its class, passing the
     * same intent so its extras arrive.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private static Intent started(Activity from, Class<?> type) {
        // Polled because some starts happen only after a network reply. peek leaves the intent
        // queued; getNextStartedActivity then consumes it, so a later call sees the next start
        // rather than this one.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The anchor list opened from the home tab, waited until it shows the given anchor; returns its row. */
    private View row(OneToOneListActivity list, String anchor) {
        // Reads the activity's private datas list by reflection until it contains the anchor. The
        // wait also requires the adapter count to equal the list size, so the adapter has caught
        // up with the data. If the uqid appeared twice, the last index would win.
        RecyclerView rows = list.findViewById(R.id.fan_recycle);
        int[] pos = {-1};
        idleUntil(() -> {
            List<OneToOneStaffListBean.DataBean.ListBean> datas = field(list, "datas");
            for (int i = 0; i < datas.size(); i++) {
                if (anchor.equals(datas.get(i).getUqid())) pos[0] = i;
            }
            return pos[0] >= 0 && rows.getAdapter().getItemCount() == datas.size();
        });
        // findViewHolderForAdapterPosition returns only bound, laid-out rows. A row far down a
        // 20-item page has no holder until it is scrolled to and the looper has run the layout.
        rows.scrollToPosition(pos[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(pos[0]).itemView;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String ravSig(String uqid) {
        // The sig the server issues for this user. Tests compare it with the user_sig extra the
        // app hands to the call screen.
        return call("GET", "/api/tencent_rav/get_user_sig?uqid=" + uqid).getAsJsonObject("data").get("sig").getAsString();
    }

    /** The call screen as OneToOneListActivity (caller) or MainActivity (callee) opens it. */
    private ActivityController<VoiceToVideoActivity> callScreen(String peer, String room, String type, boolean callee, String sig) {
        // user_type is true on the callee's side and room_id names the room. Only the caller's
        // screen carries he_name, which holdACallUntilTheAnchorLeaves finds shown as the screen's
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceToVideoActivity.class)
                .putExtra("isvoiceorvideo", type).putExtra("he_userid", peer).putExtra("user_type", callee)
                .putExtra("room_id", room).putExtra("user_sig", sig);
        if (!callee) {
            intent.putExtra("he_name", "主播");
        }
        return Robolectric.buildActivity(VoiceToVideoActivity.class, intent).setup();
    }

    private boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A video call from a new user (gold 100) to a new anchor (30 a minute), answered. */
    private VoiceToVideoActivity answeredCall(String[] ids) {
        // The anchor charges 30 gold for video and the caller gets 100. That gives the later
        // expectations: 70 after one 30-gold charge, or 90 after a 10-gold gift.
        String anchor = anchor(true, 30, 15);
        String me = loggedInUser();
        server.setBalances(me, 100, 0);
        call("PUT", "/api/index/video_call_start?uqid=" + me + "&anchor_uqid=" + anchor + "&toll_type=video");
        // The room is the caller's shake number, the same value the app puts in room_id when it
        // starts a call from the list.
        String room = UserInfo.getInstance().getUserDsNumber();
        answered = callScreen(anchor, room, "video", false, ravSig(me));
        VoiceToVideoActivity a = answered.get();
        idleUntil(() -> server.roomMembers(room).contains(me));
        // The close button stays hidden while only the caller is in the room. It appears once
        // server.joinRoom adds the anchor, so the returned screen is in a connected call.
        assertFalse(shown(a, R.id.iv_close));
        server.joinRoom(room, anchor);
        idleUntil(() -> shown(a, R.id.iv_close));
        // ids receives, in order, the caller's uqid, the anchor's uqid and the room id.
        ids[0] = me;
        ids[1] = anchor;
        ids[2] = room;
        return a;
    }

    // ---- MainActivity and IM ----

    @Test
    public void inviteAfterSeveralResumesShowsOneDialogAndAnswerOpensTheCall() {
        String me = loggedInUser();
        // The logged-in user is made an online anchor so another user can call them.
        server.approveAnchor(me);
        call("PUT", "/api/mine/online_edit?uqid=" + me + "&status=1");
        JsonObject caller = register(newMobile());
        String callerId = caller.get("uqid").getAsString();
        // desc uses the invitation format the app sends: caller shake number, caller uqid and call
        // type joined by hyphens, as callAnAnchorFromTheList checks on the sending side.
        String desc = caller.get("shakeid").getAsString() + "-" + callerId + "-video";
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is paused and resumed several times before any invitation arrives. The
        // one-dialog count below therefore covers an activity that resumed repeatedly.
        for (int i = 0; i < 3; i++) {
            c.pause().resume();
        }
        idleUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()));

        // no call waiting on the server: its message, no dialog
        server.sendIm(callerId, me, "custom", null, "", desc, "");
        idleUntilToast("没有来电");
        assertNull(ShadowDialog.getLatestDialog());

        // Once a call to this user is started on the server, the same invitation message brings up
        // the dialog.
        call("PUT", "/api/index/video_call_start?uqid=" + callerId + "&anchor_uqid=" + me + "&toll_type=video");
        server.sendIm(callerId, me, "custom", null, "", desc, "");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // a later text message has been handled too: any second dialog would be up by now
        server.sendIm(callerId, me, "text", "hi", "", "", "");
        idleUntil(() -> {
            EventModel<?> e = EventBus.getDefault().getStickyEvent(EventModel.class);
            return e != null && e.getMessageType() == 4;
        });
        int invites = 0;
        // getShownDialogs also lists dialogs that have since closed, so only ones still showing
        // with the invitation text are counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && INVITE.equals(shadowOf((AlertDialog) d).getMessage().toString())) invites++;
        }
        assertEquals(1, invites);

        // On the invitation dialog the negative button is the one that answers. The started intent
        // must open the call screen as callee, in the caller's room, with this user's sig.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent answer = started(c.get(), VoiceToVideoActivity.class);
        assertEquals("video", answer.getStringExtra("isvoiceorvideo"));
        assertEquals(callerId, answer.getStringExtra("he_userid"));
        assertTrue(answer.getBooleanExtra("user_type", false));
        assertEquals(caller.get("shakeid").getAsString(), answer.getStringExtra("room_id"));
        assertEquals(ravSig(me), answer.getStringExtra("user_sig"));
    }

    @Test
    public void imLoginRefusedSignsTheUserOut() {
        String me = loggedInUser();
        // With the user disabled on the server, the IM login that MainActivity starts is refused.
        // The app then clears the login flag and user id and posts a sticky EventModel of type 3.
        server.setDisabled(me, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> !UserInfo.getInstance().isLogin());
        assertEquals("", UserInfo.getInstance().getUserId());
        assertEquals(3, EventBus.getDefault().getStickyEvent(EventModel.class).getMessageType());
    }

    // ---- the anchor list and calling ----

    @Test
    public void callAnAnchorFromTheList() {
        String anchor = anchor(true, 30, 15);
        String me = loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()));
        // The anchor list is reached from the home screen's one_to_one entry, as a user would
        // reach it.
        click(main, R.id.one_to_one);
        OneToOneListActivity list = open(main, OneToOneListActivity.class);

        // No balance has been set yet, so choosing video only shows the recharge toast and starts
        // no call screen.
        click(row(list, anchor).findViewById(R.id.whit_him));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_video));
        idleUntilToast("金币不足，请先充值");

        server.setBalances(me, 100, 0);
        click(row(list, anchor).findViewById(R.id.whit_him));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone));
        // With 100 gold, voice goes through: the list starts the call screen as caller and sends
        // the anchor an IM invitation. The room is the caller's shake number.
        Intent call = started(list, VoiceToVideoActivity.class);
        String shake = UserInfo.getInstance().getUserDsNumber();
        assertEquals("voice", call.getStringExtra("isvoiceorvideo"));
        assertEquals(anchor, call.getStringExtra("he_userid"));
        assertEquals(server.users().get(anchor), call.getStringExtra("he_name"));
        assertFalse(call.getBooleanExtra("user_type", true));
        assertEquals(shake, call.getStringExtra("room_id"));
        assertEquals(ravSig(me), call.getStringExtra("user_sig"));
        // The newest message the server recorded is the invitation. Its desc is exactly the format
        // the callee's side parses in the test above.
        Map<String, Object> invite = server.imMessages().get(server.imMessages().size() - 1);
        assertEquals(anchor, invite.get("to"));
        assertEquals(shake + "-" + me + "-voice", invite.get("desc"));
    }

    @Test
    public void anchorListRefreshBusyAnchorAndPaging() throws Exception {
        // 21 offline anchors mean the first page holds a full 20 rows and more remain for page
        // two. Anchors from earlier tests on the same server only add to that.
        for (int i = 0; i < 21; i++) {
            anchor(false, 1, 1);
        }
        loggedInUser();
        ActivityController<OneToOneListActivity> screen = Robolectric.buildActivity(OneToOneListActivity.class).setup();
        OneToOneListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.fan_recycle);
        idleUntil(() -> rows.getAdapter().getItemCount() == 20);

        // an anchor busy in a call appears on refresh; tapping it gives "用户正忙"
        String busy = anchor(true, 40, 20);
        String caller = register(newMobile()).get("uqid").getAsString();
        server.setBalances(caller, 100, 0);
        // Starting a call to the new anchor makes it busy on the server before the list refreshes.
        call("PUT", "/api/index/video_call_start?uqid=" + caller + "&anchor_uqid=" + busy + "&toll_type=video");
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a pull-down would trigger it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        View row = row(list, busy);
        // A busy anchor's row shows the busy status, both prices with a leading space, and the
        // signature label followed by an empty signature.
        assertEquals("忙碌", text(row, R.id.is_online));
        assertEquals(" 40", text(row, R.id.video_coin));
        assertEquals(" 20", text(row, R.id.phone_coin));
        assertEquals("签名：", text(row, R.id.signature_text));
        click(row.findViewById(R.id.whit_him));
        idleUntilToast("用户正忙");
        // For a busy anchor the call-type chooser is never opened, so no dialog exists.
        assertNull(ShadowDialog.getLatestDialog());

        // scrolling to the end of a full page loads the next one
        assertEquals(20, rows.getAdapter().getItemCount());
        // Reaching the bottom of a full 20-row page triggers the next page, so the count must grow
        // past 20.
        scrollToTheEnd(rows);
        idleUntil(() -> rows.getAdapter().getItemCount() > 20);
        // back from a call: page 1 again, and it pages again
        screen.pause().stop().restart().start().resume();
        idleUntil(() -> rows.getAdapter().getItemCount() == 20);
        scrollToTheEnd(rows);
        idleUntil(() -> rows.getAdapter().getItemCount() > 20);
    }

    /**
     * Jumps to the top first so the smooth scroll always has distance to travel. The clock then
     * advances in 100 ms steps, at least once and at most 50 times, about 5 seconds, until the
     * scroll state returns to idle.
     */
    private static void scrollToTheEnd(RecyclerView rows) {
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 50 && rows.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    // ---- holding a call ----

    @Test
    public void holdACallUntilTheAnchorLeaves() {
        String[] ids = new String[3];
        VoiceToVideoActivity a = answeredCall(ids);
        assertEquals("主播", text(a, R.id.trtc_tv_room_id));
        assertTrue(shown(a, R.id.iv_report) && shown(a, R.id.iv_gift));
        // When the anchor leaves, the caller's screen must finish and leave the room itself. The
        // balance ends at 100 minus the 30-gold video price, 70.
        server.leaveRoom(ids[2], ids[1]);
        idleUntil(a::isFinishing);
        idleUntil(() -> !server.roomMembers(ids[2]).contains(ids[0]));
        assertEquals(70, server.gold(ids[0]));
    }

    @Test
    public void hangUpBackAndRefusedEntry() {
        String[] ids = new String[3];
        VoiceToVideoActivity a = answeredCall(ids);
        // Hanging up finishes the screen and removes the caller from the room.
        click(a, R.id.iv_close);
        idleUntil(a::isFinishing);
        idleUntil(() -> !server.roomMembers(ids[2]).contains(ids[0]));
        // The anchor leaves too, so the room is empty for the calls below, which reuse the same
        // room id.
        server.leaveRoom(ids[2], ids[1]);

        // the caller's back before the anchor joined cancels the call on the server
        String anchor = anchor(true, 0, 0);
        String me = ids[0];
        call("PUT", "/api/index/video_call_start?uqid=" + me + "&anchor_uqid=" + anchor + "&toll_type=voice");
        ActivityController<VoiceToVideoActivity> caller = callScreen(anchor, ids[2], "voice", false, ravSig(me));
        VoiceToVideoActivity voice = caller.get();
        // A voice call shows the voice layout and keeps the video area INVISIBLE rather than
        // removing it.
        assertTrue(shown(voice, R.id.rl_voice_layout));
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.trtc_video_view_layout).getVisibility());
        idleUntil(() -> server.roomMembers(ids[2]).contains(me));
        click(voice, R.id.trtc_ib_back);
        idleUntil(voice::isFinishing);
        // Asking the server whether the anchor is in a call returns error 4018 after each cancel.
        // The test uses that reply to confirm the caller's back cancelled the call.
        assertEquals("4018", call("GET", "/api/video_call_inroom?uqid=" + anchor).get("error").getAsString());
        caller.destroy();
        // so does the system back key
        call("PUT", "/api/index/video_call_start?uqid=" + me + "&anchor_uqid=" + anchor + "&toll_type=video");
        caller = callScreen(anchor, ids[2], "video", false, ravSig(me));
        idleUntil(() -> server.roomMembers(ids[2]).contains(me));
        // This goes through the activity's back-key handling rather than the on-screen back
        // button, and must also remove the caller from the room.
        caller.get().onBackPressed();
        idleUntil(() -> !server.roomMembers(ids[2]).contains(me));
        assertEquals("4018", call("GET", "/api/video_call_inroom?uqid=" + anchor).get("error").getAsString());
        caller.destroy();

        // the callee's back only closes; a sig the server did not issue: "加入房间失败" and closed
        ActivityController<VoiceToVideoActivity> callee = callScreen(anchor, ids[2], "video", true, ravSig(me));
        // On the callee's side back finishes the screen at once; no server cancel is awaited.
        click(callee.get(), R.id.trtc_ib_back);
        assertTrue(callee.get().isFinishing());
        callee.destroy();
        // A join with this sig fails, so the screen toasts and finishes without anyone leaving it.
        VoiceToVideoActivity refused = callScreen(anchor, ids[2], "video", false, "rav-stale").get();
        idleUntilToast("加入房间失败");
        idleUntil(refused::isFinishing);
    }

    // ---- gifts, report ----

    @Test
    public void sendAGiftInACall() {
        String[] ids = new String[3];
        VoiceToVideoActivity a = answeredCall(ids);
        click(a, R.id.iv_gift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        // The gift dialog shows the caller's 100 gold and a grid of six gifts. Tapping the first
        // costs 10, as the balance falls to 90.
        assertEquals("100", text(gifts.findViewById(android.R.id.content), R.id.tv_coin));
        RecyclerView grid = gifts.findViewById(R.id.rv_gift);
        assertEquals(6, grid.getAdapter().getItemCount());
        click(grid.findViewHolderForAdapterPosition(0).itemView);

        LinearLayout shownGifts = a.findViewById(R.id.ll_gift);
        // The sent gift appears as one entry in the call screen's ll_gift strip, worded from the
        // sender's side.
        idleUntil(() -> shownGifts.getChildCount() == 1);
        assertEquals("你送出了一个玫瑰", text(shownGifts.getChildAt(0), R.id.tv_gift_name));
        assertEquals(90, server.gold(ids[0]));
        // The coin text in the still-open dialog updates only after the server reply, so it is
        // polled.
        idleUntil(() -> "90".equals(text(gifts.findViewById(android.R.id.content), R.id.tv_coin)));
        // the anchor's side gets the gift as custom command 1
        JsonArray events = call("GET", "/trtc/poll?room=" + ids[2] + "&user=" + ids[1] + "&after=0").getAsJsonArray("events");
        boolean got = false;
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            got |= ev.get("cmd").getAsInt() == 1 && ev.get("data").getAsString().contains("\"name\":\"玫瑰\"");
        }
        assertTrue(got);
    }

    @Test
    public void giftRefusedReceivedAndRecharge() {
        String[] ids = new String[3];
        VoiceToVideoActivity a = answeredCall(ids);
        click(a, R.id.iv_gift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView grid = gifts.findViewById(R.id.rv_gift);
        // The sixth gift is scrolled into view so it has a holder. It costs more than 100 gold, so
        // tapping it only shows the recharge toast and leaves the balance unchanged.
        grid.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        click(grid.findViewHolderForAdapterPosition(5).itemView);
        idleUntilToast("金币不足，请先充值");
        assertEquals(100, server.gold(ids[0]));

        // The anchor sends a gift as room command 1 with the gift JSON. The caller shows it in the
        // same strip, worded as received.
        server.roomCommand(ids[2], ids[1], 1, "{\"id\":\"2\",\"img\":\"\",\"name\":\"爱心\",\"had_number\":\"0\",\"gold\":\"20\"}");
        LinearLayout shownGifts = a.findViewById(R.id.ll_gift);
        idleUntil(() -> shownGifts.getChildCount() == 1);
        assertEquals("您收到了一个爱心", text(shownGifts.getChildAt(0), R.id.tv_gift_name));

        // tv_btn starts the recharge screen with the current gold as the gold extra and closes the
        // gift dialog.
        click(gifts.findViewById(R.id.tv_btn));
        assertEquals("100", started(a, RechargeActivity.class).getStringExtra("gold"));
        assertFalse(gifts.isShowing());
    }

    @Test
    public void reportTheOtherSide() {
        String[] ids = new String[3];
        VoiceToVideoActivity a = answeredCall(ids);
        click(a, R.id.iv_report);
        ReportActivity report = open(a, ReportActivity.class);
        ((EditText) report.findViewById(R.id.report_text)).setText("骚扰");
        click(report, R.id.commit);
        idleUntilToast("举报成功");
        // The newest report names the caller as reporter and the anchor as reported, with type
        // "2". file_id is empty because no file was attached.
        Map<String, Object> last = server.reports().get(server.reports().size() - 1);
        assertEquals(ids[0], last.get("uqid"));
        assertEquals(ids[1], last.get("be_uqid"));
        assertEquals("2", last.get("type"));
        assertEquals("", last.get("file_id"));
    }

    // ---- anchor application ----

    private void fill(Activity a, String name, String wechat, String id, String address) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_wechat)).setText(wechat);
        ((EditText) a.findViewById(R.id.et_id_card)).setText(id);
        ((EditText) a.findViewById(R.id.et_address)).setText(address);
    }

    @Test
    public void applyToBecomeAnAnchor() {
        String me = loggedInUser();
        OneToOneListActivity list = Robolectric.buildActivity(OneToOneListActivity.class).setup().get();
        click(list, R.id.tv_anchor);
        // The application form is reached from the anchor list's tv_anchor entry.
        ApplyAnchorActivity apply = open(list, ApplyAnchorActivity.class);
        fill(apply, "张三", "zs_wx", "11010519491231002X", "北京市朝阳区");
        click(apply, R.id.submit_update);
        idleUntilToast("您的申请已提交,等待后台审核");
        assertTrue(apply.isFinishing());
        // The newest application on the server is this user's, carrying the typed WeChat id and ID
        // number.
        Map<String, Object> sent = server.anchorApplications().get(server.anchorApplications().size() - 1);
        assertEquals(me, sent.get("uqid"));
        assertEquals("11010519491231002X", sent.get("id_card"));
        assertEquals("zs_wx", sent.get("wx_id"));
    }

    @Test
    public void applicationChecksInOrderAndServerRefusal() {
        String me = loggedInUser();
        ApplyAnchorActivity apply = Robolectric.buildActivity(ApplyAnchorActivity.class).setup().get();
        // Each row holds the four field values and the toast expected. Each row fills more fields
        // than the one before, so the toasts show the checks run in order: name, WeChat, ID
        // number, ID format, then address. The fourth row has an address but a short ID, proving
        // the format check comes before the address check.
        String[][] cases = {
                {"", "", "", "", "请输入您的姓名"},
                {"张三", "", "", "", "请输入您的微信号"},
                {"张三", "zs", "", "", "请输入您的身份证号"},
                {"张三", "zs", "1101051949", "北京", "请输入正确的身份证号"},
                {"张三", "zs", "11010519491231002X", "", "请输入您的地址"}};
        for (String[] k : cases) {
            fill(apply, k[0], k[1], k[2], k[3]);
            click(apply, R.id.submit_update);
            idleUntilToast(k[4]);
        }
        int before = server.anchorApplications().size();
        // An application sent directly puts this user under review first. The app's submission
        // then passes the local checks but is refused by the server, and the screen stays open.
        // The count grows only by the direct application.
        call("POST", "/api/mine/apply_anchor?uqid=" + me + "&real_name=a&wx_id=b&address=c&id_card=11010519491231002X");
        fill(apply, "张三", "zs", "11010519491231002X", "北京");
        click(apply, R.id.submit_update);
        idleUntilToast("申请正在审核中");
        assertFalse(apply.isFinishing());
        assertEquals(before + 1, server.anchorApplications().size());
    }
}
