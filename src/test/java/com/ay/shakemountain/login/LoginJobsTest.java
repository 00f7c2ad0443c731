/*
 * Robolectric tests that drive the login, registration and agreement screens against the test
 * server inherited from AppTest, reading issued codes and account ids back from that server to
 * check what the app recorded. Each test builds a screen directly or follows the intent the
 * previous screen started through opened, then waits with idleUntil for network replies. Before
 * each test the Rx computation scheduler is replaced by one TestScheduler, and it is restored
 * after each test. As a result, the send-code countdown moves only when a test calls
 * triggerActions.
 */
package com.ay.shakemountain.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.ui.home.activity.SharedPrefrenceUtils;
import com.ay.shakemountain.ui.login.activity.LoginActivity;
import com.ay.shakemountain.ui.login.activity.PrivacyActivity;
import com.ay.shakemountain.ui.login.activity.ProtocolActivity;
import com.ay.shakemountain.ui.login.activity.RegisterActivity;
import com.ay.shakemountain.ui.login.activity.UserPrivacyActivity;
import com.ay.shakemountain.ui.mine.activity.ApplyForBrokerActivity;
import com.ay.shakemountain.ui.mine.activity.WithDrawActivity;
import com.ay.shakemountain.utils.UserInfo;
import com.tencent.imsdk.TIMManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, agreements. */
public class LoginJobsTest extends AppTest {
    /** The send-code countdown ticks only when a test says so (none is left posting into the next test). */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void holdTheCountdown() {
        // Every request for the computation scheduler now returns this TestScheduler, so work the
        // app schedules on Schedulers.computation() waits for clock.triggerActions() instead of
        // running on real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void releaseTheCountdown() {
        // A null handler removes the global hook, so later tests and other classes get the real
        // computation scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Starts the activity the given one started last (asserting its class). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Activity from, Class<T> cls) {
        // getNextStartedActivity pops the intent from the shadow's queue, so a second call for the
        // same start does not see it again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The popped intent is passed on unchanged, so the new activity receives the caller's
        // extras; setup() takes it through create, start, resume and visible, so its views are
        // ready for clicks.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Replaces the whole text, so an empty string clears the field; the id must belong to an
     * EditText or the cast throws.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The toast a tap shows at once (a local check). */
    public static String toastOf(Activity activity, int id) {
        // Reset first, so a toast from an earlier tap cannot be returned; if this tap shows none,
        // the result is null.
        ShadowToast.reset();
        click(activity, id);
        // Nothing is idled here, so a toast that comes after a server reply is missed; those cases
        // use idleUntilToast.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String page(Activity activity) {
        WebView web = activity.findViewById(R.id.web);
        // The HTML arrives after a request, so this waits for the first loadDataWithBaseURL the
        // shadow records and returns that data.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private String doc(String type) {
        // The server's stored text for a document type; tests check that the page contains it, so
        // any markup around it does not matter.
        return call("GET", "/api/mine/service_agreement?type=" + type).getAsJsonObject("data").get("value").getAsString();
    }

    @Test
    public void loginFromTheGateWithAnSmsCode() {
        String mobile = newMobile();
        String uqid = register(mobile).get("uqid").getAsString();
        UserInfo.getInstance().setFirstOpen(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping tab 5 with nobody logged in must start LoginActivity, which opened asserts.
        click(main, R.id.layout_tab5);
        LoginActivity login = opened(main, LoginActivity.class);

        type(login, R.id.phonenum, mobile);
        click(login, R.id.sendcode);
        // Each poll runs the actions due at the clock's current time without moving the clock
        // forward, so the label must reach 60s from the countdown's start alone.
        idleUntil(() -> {
            clock.triggerActions();
            return "60s".equals(text(login, R.id.sendcode));   // the countdown runs
        });
        // The button stays disabled while the countdown is pending, so another code cannot be
        // requested in that window.
        assertFalse(login.findViewById(R.id.sendcode).isEnabled());
        // The test server reports the code it issued for this number, so no SMS is involved.
        type(login, R.id.code, server.lastCode(mobile));
        click(login, R.id.login_button);
        // The screen finishing is the success signal; each place the login is recorded is checked
        // below.
        idleUntil(login::isFinishing);

        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(uqid, UserInfo.getInstance().getUserId());
        assertEquals(uqid, TIMManager.getInstance().getLoginUser());
        // The user id is also saved in shared preferences under the key data.
        assertEquals(uqid, SharedPrefrenceUtils.getObject(login, "data"));
        assertEquals("", server.lastQuery("api/user/login"));   // the number and code went in the body
    }

    @Test
    public void loginChecksPhoneAndCodeThenTheServersAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no number, both buttons refuse locally with the same toast before any request is
        // made.
        assertEquals("请输入手机号", toastOf(login, R.id.sendcode));
        assertEquals("请输入手机号", toastOf(login, R.id.login_button));
        // Eleven digits that the format check still rejects; sendcode stays enabled because
        // nothing was sent.
        type(login, R.id.phonenum, "12012345678");
        assertEquals("请输入正确手机号", toastOf(login, R.id.sendcode));
        assertTrue(login.findViewById(R.id.sendcode).isEnabled());
        assertEquals("请输入正确手机号", toastOf(login, R.id.login_button));

        String mobile = newMobile();
        register(mobile);
        type(login, R.id.phonenum, mobile);
        // A valid, registered number with an empty code field fails on the code check instead.
        assertEquals("请输入验证码", toastOf(login, R.id.login_button));
        type(login, R.id.code, "000000");   // no login code was sent to this number
        // Reset, so only toasts from this tap are recorded when the wait looks for the server's
        // refusal.
        ShadowToast.reset();
        click(login, R.id.login_button);
        idleUntilToast("验证码错误或已过期");
        // A refused code leaves the screen open and nobody logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());

        type(login, R.id.phonenum, newMobile());   // not registered: the server refuses the code
        click(login, R.id.sendcode);
        idleUntilToast("该手机号未注册");
        assertTrue(login.findViewById(R.id.sendcode).isEnabled());   // a corrected number can ask again
    }

    @Test
    public void registerFromLoginWithAnInviteCode() {
        String broker = server.uqidOf("13800000001");   // seed broker, invite code DS8888
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This link leads to RegisterActivity; finishing the registration also finishes this login
        // screen, as asserted below.
        click(login, R.id.tv_register);
        RegisterActivity reg = opened(login, RegisterActivity.class);

        String mobile = newMobile();
        type(reg, R.id.phonenum, mobile);
        click(reg, R.id.sendcode);
        // The countdown clock is not triggered here; the server holding a code is enough to show
        // that the request went out.
        idleUntil(() -> server.lastCode(mobile) != null);
        type(reg, R.id.code, server.lastCode(mobile));
        type(reg, R.id.et_invitation, "DS8888");
        click(reg, R.id.register_button);
        idleUntil(reg::isFinishing);

        String uqid = server.uqidOf(mobile);
        assertTrue(login.isFinishing());   // EventModel 9
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(uqid, UserInfo.getInstance().getUserId());
        assertEquals(uqid, TIMManager.getInstance().getLoginUser());
        // The broker's list of referred users must now contain the new id, which shows the invite
        // code linked the two accounts.
        assertTrue(call("GET", "/api/mine/get_sons_users?type=r&uqid=" + broker).toString().contains(uqid));
    }

    @Test
    public void registerChecksThenAWrongInviteCodeThenNone() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("请输入手机号", toastOf(reg, R.id.sendcode));
        assertEquals("请输入手机号", toastOf(reg, R.id.register_button));
        // Ten digits fail the format check on the register screen.
        type(reg, R.id.phonenum, "1381234567");
        assertEquals("请输入正确手机号", toastOf(reg, R.id.register_button));
        String taken = newMobile();
        register(taken);
        type(reg, R.id.phonenum, taken);
        click(reg, R.id.sendcode);
        // The server refuses to send a code to a number that is already registered.
        idleUntilToast("该手机号已注册");
        assertTrue(reg.findViewById(R.id.sendcode).isEnabled());   // a corrected number can ask again
        String mobile = newMobile();
        type(reg, R.id.phonenum, mobile);
        assertEquals("请输入验证码", toastOf(reg, R.id.register_button));

        click(reg, R.id.sendcode);
        idleUntil(() -> server.lastCode(mobile) != null);
        type(reg, R.id.code, server.lastCode(mobile));
        type(reg, R.id.et_invitation, "NOSUCH");
        // Reset, so the wait below matches only the refusal of the invite code.
        ShadowToast.reset();
        click(reg, R.id.register_button);
        idleUntilToast("邀请码不存在");
        assertTrue(reg.findViewById(R.id.register_button).isClickable());   // unlocked for a retry
        // A refused invite code creates no account.
        assertNull(server.uqidOf(mobile));

        // With the invite field cleared, the same code is submitted again and the registration
        // goes through.
        type(reg, R.id.et_invitation, "");
        click(reg, R.id.register_button);
        idleUntil(reg::isFinishing);
        assertEquals(server.uqidOf(mobile), UserInfo.getInstance().getUserId());
    }

    @Test
    public void agreementAndPrivacyFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Terms opens UserPrivacyActivity, a menu from which each document screen is started.
        click(login, R.id.terms);
        UserPrivacyActivity terms = opened(login, UserPrivacyActivity.class);
        click(terms, R.id.relativelayout_protocol);
        // page waits for the loaded HTML, which must contain the server's user_pact text.
        assertTrue(page(opened(terms, ProtocolActivity.class)).contains(doc("user_pact")));
        click(terms, R.id.relativelayout_privacy);
        assertTrue(page(opened(terms, PrivacyActivity.class)).contains(doc("privacy_policy")));
        // The exit control finishes the menu screen.
        click(terms, R.id.exit);
        assertTrue(terms.isFinishing());
        // back from a page: its web view is taken down
        Robolectric.buildActivity(ProtocolActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(PrivacyActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void rulesFromWithdrawAndBroker() {
        // An account is set up before the withdraw and broker screens are built.
        loggedInUser();
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        click(withdraw, R.id.withdra_rule);
        PrivacyActivity rules = opened(withdraw, PrivacyActivity.class);
        // The same PrivacyActivity that shows the privacy policy also shows the withdraw rules;
        // its title depends on which screen started it.
        assertEquals("提现规则", text(rules, R.id.tv_title));
        assertTrue(page(rules).contains(doc("withdraw_rules")));

        ApplyForBrokerActivity apply = Robolectric.buildActivity(ApplyForBrokerActivity.class).setup().get();
        click(apply, R.id.tv_upgrade);
        ProtocolActivity upgrade = opened(apply, ProtocolActivity.class);
        // ProtocolActivity likewise shows the upgrade rules when ApplyForBrokerActivity starts it.
        assertEquals("升级规则", text(upgrade, R.id.tv_title));
        assertTrue(page(upgrade).contains(doc("broker_rules")));
    }
}
