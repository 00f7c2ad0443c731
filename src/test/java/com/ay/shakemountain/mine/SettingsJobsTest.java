/*
 * Robolectric tests for the settings screen and the screens it opens, checked against the backend
 * through `call`. `info` re-reads a user's `user_info` record after each action, so the tests can
 * compare what the screen shows with what the server now holds. `settings` builds a
 * `SettingActivity` from that same record, passed under the intent extra `data`. Tests change a
 * user's role through `server` hooks (`approveAnchor`, registering with a seed invite code) before
 * building the screen, because the role decides which rows and buttons appear.
 */
package com.ay.shakemountain.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.apps.AppContext;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.ui.home.activity.Report3Activity;
import com.ay.shakemountain.ui.home.activity.SharedPrefrenceUtils;
import com.ay.shakemountain.ui.login.activity.PrivacyActivity;
import com.ay.shakemountain.ui.login.activity.ProtocolActivity;
import com.ay.shakemountain.ui.mine.activity.AboutShaKingActivity;
import com.ay.shakemountain.ui.mine.activity.EditUserinfoActivity;
import com.ay.shakemountain.ui.mine.activity.PopularizeActivity;
import com.ay.shakemountain.ui.mine.activity.SettingActivity;
import com.ay.shakemountain.ui.mine.fragment.BrokerFragment;
import com.ay.shakemountain.ui.mine.fragment.MineFragment;
import com.ay.shakemountain.ui.mine.fragment.UserFragment;
import com.ay.shakemountain.utils.UserInfo;
import com.duma.ld.mylibrary.SwitchView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ay.shakemountain.login.LoginJobsTest.opened;
import static com.ay.shakemountain.login.LoginJobsTest.page;
import static com.ay.shakemountain.login.LoginJobsTest.toastOf;
import static com.ay.shakemountain.login.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promoted users, settings, about, feedback. */
public class SettingsJobsTest extends AppTest {

    /**
     * Sends a new request on every call, so a value read after a click shows the server's state at
     * that moment.
     */
    private JsonObject info(String uqid) {
        return call("GET", "/api/mine/user_info?uqid=" + uqid).getAsJsonObject("data");
    }

    /** SettingActivity with the record MineFragment hands on (its user_info reply). */
    private SettingActivity settings(String uqid) {
        // Gson maps the reply onto the bean the activity reads from `data`, and `setup()` runs
        // create through resume so the views are bound before the test touches them.
        UserInfoBean.DataBean data = new Gson().fromJson(info(uqid), UserInfoBean.DataBean.class);
        return Robolectric.buildActivity(SettingActivity.class, new Intent(AppContext.context(), SettingActivity.class).putExtra("data", data)).setup().get();
    }

    /**
     * Only `VISIBLE` counts as shown, so both `INVISIBLE` and `GONE` read as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of view id in each row of the list. */
    private static List<String> rows(RecyclerView list, int id) {
        // Builds and binds a fresh holder for each adapter position instead of reading laid-out
        // children, so rows that are off-screen or not yet laid out still count. The result holds
        // one entry per item, in adapter order, and is empty when the adapter has no items.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, id));
        }
        return out;
    }

    @Test
    public void settingsFromMineSwitchCacheAndEntries() throws IOException {
        String me = loggedInUser();
        UserInfo.getInstance().setFirstOpen(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab5);
        // Relies on the fragment for the fifth tab being registered under the tag `appid4` once
        // the tab click above has run.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("appid4");
        // Waits until the name no longer shows the default string resource, which means the
        // user_info reply has been applied before settings is opened from this fragment.
        idleUntil(() -> !text(mine.getView(), R.id.user_name).equals(main.getString(R.string.user_name)));
        click(mine.getView().findViewById(R.id.mine_setting));
        SettingActivity set = opened(main, SettingActivity.class);

        // a new user: offline, no anchor, no broker
        SwitchView online = set.findViewById(R.id.switchview);
        // A freshly logged-in user has the switch off, and both the anchor price button and the
        // broker row are hidden. The later tests show these turning visible once the role changes.
        assertFalse(online.isChecked());
        assertFalse(shown(set, R.id.submit));
        assertFalse(shown(set, R.id.rl_popularize));
        click(online);
        idleUntilToast("您已在线");
        assertTrue(online.isChecked());
        // The switch is checked against the server as well as the widget: `is_online` is 1 after
        // switching on and 0 after switching off.
        assertEquals(1, info(me).get("is_online").getAsInt());
        click(online);
        idleUntilToast("您已离线");
        assertFalse(online.isChecked());
        assertEquals(0, info(me).get("is_online").getAsInt());

        // A 300000-byte file makes the video cache non-empty, so the clear has something to
        // remove. Afterwards the label reads `0.0MB` and the whole `video` directory is gone.
        File videos = new File(set.getCacheDir(), "video");
        videos.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(videos, "a.mp4"))) {
            out.write(new byte[300000]);
        }
        assertEquals("清除成功", toastOf(set, R.id.relativelayout_shan));
        assertEquals("0.0MB", text(set, R.id.tv_cache));
        assertFalse(videos.exists());

        click(set, R.id.rl_userinfo);
        EditUserinfoActivity edit = opened(set, EditUserinfoActivity.class);
        // The edit screen gets the same record that settings holds, matched here by `shakeid`.
        assertEquals(info(me).get("shakeid").getAsString(), ((UserInfoBean.DataBean) edit.getIntent().getSerializableExtra("data")).getShakeid());
        click(set, R.id.relativelayout_about);
        opened(set, AboutShaKingActivity.class);
        click(set, R.id.agreement);
        // Both legal screens must receive `isPricacy` set to true. The default of false makes a
        // missing extra fail the assertion.
        assertTrue(opened(set, ProtocolActivity.class).getIntent().getBooleanExtra("isPricacy", false));
        click(set, R.id.privacy_policy);
        assertTrue(opened(set, PrivacyActivity.class).getIntent().getBooleanExtra("isPricacy", false));
        click(set, R.id.report_Layout);
        opened(set, Report3Activity.class);
        click(set, R.id.exit);
        assertTrue(set.isFinishing());
    }

    @Test
    public void onlineSwitchRestoredWhenTheServerRefuses() {
        String caller = loggedInUser();
        String anchor = loggedInUser();
        server.approveAnchor(anchor);
        // Puts the anchor online before the screen is built, so the switch starts checked.
        call("PUT", "/api/mine/online_edit?status=1&uqid=" + anchor);
        SettingActivity set = settings(anchor);
        SwitchView online = set.findViewById(R.id.switchview);
        assertTrue(online.isChecked());
        // Starting a call moves the anchor's `is_online` to 2, the state in which the server
        // refuses a switch.
        call("PUT", "/api/index/video_call_start?toll_type=video&uqid=" + caller + "&anchor_uqid=" + anchor);   // now in a call

        // Clears earlier toasts so the wait below only matches a toast raised by this click.
        ShadowToast.reset();
        click(online);
        idleUntilToast("通话中，不能切换状态");
        // The refused request must leave the switch checked and the server value still at 2.
        assertTrue(online.isChecked());
        assertEquals(2, info(anchor).get("is_online").getAsInt());
    }

    @Test
    public void anchorPricesSentOnlyWhenTypedAndRefusedWhenWrong() {
        String me = loggedInUser();
        server.approveAnchor(me);
        SettingActivity set = settings(me);
        assertTrue(shown(set, R.id.submit));
        // With both price fields empty, submitting sends nothing, so no toast appears.
        type(set, R.id.et_video_price, "");
        type(set, R.id.et_voice_price, "");
        assertNull(toastOf(set, R.id.submit));   // nothing sent

        type(set, R.id.et_video_price, "50");
        click(set, R.id.submit);
        idleUntilToast("信息修改成功");
        assertEquals("50", info(me).get("timing_gold").getAsString());
        // Only the typed video price is sent; the voice price stays at the server's `0`.
        assertEquals("0", info(me).get("voice_timing_gold").getAsString());

        // A seven-digit voice price is refused with a toast, and the stored value is unchanged.
        type(set, R.id.et_voice_price, "1234567");
        ShadowToast.reset();
        click(set, R.id.submit);
        idleUntilToast("请输入正确的价格");
        assertEquals("0", info(me).get("voice_timing_gold").getAsString());
    }

    @Test
    public void logOutClearsUserStopsImAndRestartsMain() {
        // Runs the whole logout check once for each of the two logout buttons, with a new user and
        // IM session each time.
        for (int button : new int[]{R.id.login_out, R.id.logout}) {
            String me = loggedInUser();
            String sig = call("GET", "/api/tencent_im/get_user_sig?uqid=" + me).getAsJsonObject("data").get("sig").getAsString();
            TIMManager.getInstance().login(me, sig, null);
            // Waits until the IM SDK reports this user as logged in, so the empty login user
            // asserted later comes from the logout and not from a login that never finished.
            idleUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()));
            SettingActivity set = settings(me);

            click(set, button);
            Intent restart = shadowOf(set).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            // The restart must set `FLAG_ACTIVITY_CLEAR_TASK`, tested by masking the intent's
            // flags.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(set.isFinishing());
            assertFalse(UserInfo.getInstance().isLogin());
            assertEquals("", UserInfo.getInstance().getUserId());
            assertEquals("", TIMManager.getInstance().getLoginUser());
        }
    }

    @Test
    public void aboutShowsTheServersTextWhenLoggedIn() {
        AboutShaKingActivity out = Robolectric.buildActivity(AboutShaKingActivity.class).setup().get();
        // Before any login, the about page has made no `loadDataWithBaseURL` call.
        assertNull(shadowOf((android.webkit.WebView) out.findViewById(R.id.web)).getLastLoadDataWithBaseURL());
        // Drives a second instance all the way through destroy, so its teardown runs with no user
        // logged in.
        Robolectric.buildActivity(AboutShaKingActivity.class).setup().pause().stop().destroy();

        SettingActivity set = settings(loggedInUser());
        click(set, R.id.relativelayout_about);
        // Requests the about text with an empty uqid, then expects it inside the page the screen
        // loaded.
        String about = call("GET", "/api/mine/about_show?uqid=").getAsJsonObject("data").get("content").getAsString();
        assertTrue(page(opened(set, AboutShaKingActivity.class)).contains(about));
    }

    @Test
    public void feedbackRefusedEmptyAndSentWithMyOwnId() {
        String me = loggedInUser();
        // The feedback screen takes the sender from this stored value, which is why both `uqid`
        // and `be_uqid` are asserted as `me` below.
        SharedPrefrenceUtils.putObject(AppContext.context(), "data", me);   // as LoginActivity stores it
        SettingActivity set = settings(me);
        click(set, R.id.report_Layout);
        Report3Activity report = opened(set, Report3Activity.class);
        assertEquals("不能输入空内容进行举报", toastOf(report, R.id.commit));

        type(report, R.id.report_text, "设置页打不开");
        click(report, R.id.commit);
        idleUntilToast("反馈成功");
        assertTrue(report.isFinishing());
        // Picks this user's report out of everything the server holds; `get()` throws if no report
        // was recorded.
        Map<String, Object> sent = server.reports().stream().filter(r -> me.equals(r.get("uqid"))).findFirst().get();
        assertEquals(me, sent.get("uqid"));
        assertEquals(me, sent.get("be_uqid"));
        assertEquals("2", sent.get("type"));
        assertEquals("设置页打不开", sent.get("content"));
    }

    @Test
    public void brokerSeesPromotedUsersAndBrokers() {
        String broker = server.uqidOf("13800000001");   // seed broker, invite code DS8888
        String mobile = newMobile();
        call("GET", "/api/user/sms?type=registered&mobile=" + mobile);
        // Registering with the broker's invite code makes the new user one the broker promoted.
        call("POST", "/api/user/registered?incode=DS8888&mobile=" + mobile + "&code=" + server.lastCode(mobile));
        String son = info(server.uqidOf(mobile)).get("nickname").getAsString();
        // Signs in as the seed broker directly, because that account already exists on the server.
        UserInfo.getInstance().setUserId(broker);
        UserInfo.getInstance().setLogin(true);

        SettingActivity set = settings(broker);
        assertTrue(shown(set, R.id.rl_popularize));
        click(set, R.id.rl_popularize);
        PopularizeActivity pop = opened(set, PopularizeActivity.class);
        UserFragment users = null;
        BrokerFragment brokers = null;
        // Fragments are found by type. If either is missing, the dereference below throws.
        for (Object f : pop.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) users = (UserFragment) f;
            if (f instanceof BrokerFragment) brokers = (BrokerFragment) f;
        }
        RecyclerView list = users.getView().findViewById(R.id.shake_recycle);
        // The promoted list loads asynchronously, so the test waits for the new user's nickname to
        // appear. The empty label then stays hidden.
        idleUntil(() -> rows(list, R.id.user_name).contains(son));
        assertEquals(View.GONE, users.getView().findViewById(R.id.tv_null).getVisibility());
        // The broker has promoted no brokers, so that tab shows its empty text.
        assertEquals("暂无推广经纪人", text(brokers.getView(), R.id.tv_null));
        assertEquals(View.VISIBLE, brokers.getView().findViewById(R.id.tv_null).getVisibility());
    }
}
