/*
 * Robolectric tests that drive the wallet screens against the test server inherited from AppTest.
 * Each test logs a user in, seeds balances, cards or orders through `server` or `call`, and opens
 * screens either directly or from the intent that the Mine tab starts. It then polls with
 * `waitFor` for replies and checks views, toasts, started intents and server state. Shared state
 * includes the static card counter, the `UserInfo` singleton, `ShadowToast`, and
 * `PayTask.testAnswer`, which one test sets and then clears in a finally block.
 */
package com.ay.shakemountain.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.ui.login.activity.PrivacyActivity;
import com.ay.shakemountain.ui.login.activity.ProtocolActivity;
import com.ay.shakemountain.ui.mine.activity.AddBankCardActivity;
import com.ay.shakemountain.ui.mine.activity.ApplyForBrokerActivity;
import com.ay.shakemountain.ui.mine.activity.BrokerActivity;
import com.ay.shakemountain.ui.mine.activity.BuyVipActivity;
import com.ay.shakemountain.ui.mine.activity.IntegralActivity;
import com.ay.shakemountain.ui.mine.activity.MyBankCradActivity;
import com.ay.shakemountain.ui.mine.activity.OrderActivity;
import com.ay.shakemountain.ui.mine.activity.RechargeActivity;
import com.ay.shakemountain.ui.mine.activity.UntiedActivity;
import com.ay.shakemountain.ui.mine.activity.WithDrawActivity;
import com.ay.shakemountain.ui.mine.activity.WithDrawSuccessActivity;
import com.ay.shakemountain.ui.mine.fragment.CoinFragment;
import com.ay.shakemountain.ui.mine.fragment.DsCoinFragment;
import com.ay.shakemountain.utils.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet records, recharge, VIP, withdraw, bank cards, broker application and card. */
public class WalletJobsTest extends AppTest {
    /**
     * Seeded from `nanoTime` so card numbers differ between runs. `newCard` pre-increments it, so
     * each call in a run gets a distinct number. Values below 10^9 also fit the 13-digit padding.
     */
    private static long cards = System.nanoTime() % 1000000000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Like idleUntil, but lets the looper clock run (layout, scrolling and animations need frames). */
    private static void waitFor(BooleanSupplier condition) {
        // The 10-second deadline is wall-clock time, not looper time. Each round advances the main
        // looper 20 ms and also sleeps 20 ms for real, so replies from background threads can
        // arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Runs after the condition check, so a condition that turns true on the last round
            // still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // `Thread.sleep` throws a checked exception; wrapping it keeps `waitFor` free of a
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    private static void waitToast(String text) {
        // Looks only at the latest toast, so an earlier toast with the same text also satisfies
        // it. Tests that expect the same text twice call `ShadowToast.reset` first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Alipay's answer reached the screen and was not a payment ("失败" logged). */
    private static void waitUnpaid() {
        // Matches a log entry under tag `Constance.E` whose message is exactly "失败".
        waitFor(() -> ShadowLog.getLogsForTag(Constance.E).stream().anyMatch(l -> "失败".equals(l.msg)));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks that the intent targets `cls` first, so a tap that routes to another screen fails
        // here. `setup()` then takes the activity through create, start and resume.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(RecyclerView list, int i) {
        // A view holder exists only after the row is laid out. `waitFor` idles the looper, which
        // lets those layout passes run.
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Takes the first attached fragment of that type. `get()` throws `NoSuchElementException`
        // if there is none.
        return activity.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get().getView();
    }

    /** A tap on a radio button (it has no click listener, so AppTest.click would refuse it). */
    private static void check(Activity activity, int id) {
        // `performClick` toggles the radio button. Idling then runs posted work, so listeners
        // reacting to the check have finished before the test reads the screen.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The Mine tab with the logged-in user's profile loaded; taps view {@code id} and returns the started intent. */
    private Intent fromMine(int id) {
        // Grants these permissions on the application shadow before `MainActivity` is built, so
        // checks for them succeed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        UserInfo.getInstance().setFirstOpen(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab5);
        String shakeid = UserInfo.getInstance().getUserDsNumber();
        // The profile loads asynchronously. Waiting until the shown user number equals the stored
        // one means the profile reply has been bound before the tap.
        waitFor(() -> shakeid.equals(text(main, R.id.user_number)));
        click(main, id);
        // Returns null if the tap started nothing; `open` would then fail on `getComponent`.
        return shadowOf(main).getNextStartedActivity();
    }

    private List<Map<String, Object>> orders(String uqid) {
        // Recomputed on every call from the server's order list, so `waitFor` sees orders as they
        // are created.
        return server.orders().stream().filter(o -> uqid.equals(o.get("uqid"))).collect(Collectors.toList());
    }

    private Map<String, Object> onlyOrder(String uqid, String kind, String payType) {
        // Requires exactly one order for the user. A duplicate order would never satisfy this, and
        // the wait would time out.
        waitFor(() -> orders(uqid).size() == 1);
        Map<String, Object> order = orders(uqid).get(0);
        assertEquals(kind, order.get("kind"));
        assertEquals(payType, order.get("pay_type"));
        assertEquals("unpaid", order.get("status"));
        return order;
    }

    private UserInfoBean.DataBean profile(String uqid) {
        // Reads the profile straight from the server API, bypassing the app, and parses it with
        // Gson.
        return new Gson().fromJson(call("GET", "/api/mine/user_info?uqid=" + uqid), UserInfoBean.class).getData();
    }

    /** A new card number of the bank the server knows as 中国工商银行 (each card can be bound once). */
    private static String newCard() {
        // The six-digit prefix plus the counter zero-padded to 13 digits gives 19 digits. For
        // example, counter 42 becomes "622202" + "0000000000042".
        return "622202" + String.format("%013d", ++cards);
    }

    private static String shown(String card) { // as the server masks it
        // Three masked groups followed by the last four digits; a card ending in 0042 shows as
        // "**** **** **** 0042".
        return "**** **** **** " + card.substring(card.length() - 4);
    }

    private void bindCard(String uqid, String card) {
        // Binds through the API without the UI. The province and city ids are placeholders.
        call("POST", "/api/mine/bank_card_binding?uqid=" + uqid + "&name=Zhang&card_number=" + card + "&province_id=P&city_id=C");
    }

    /** Opens the region picker and confirms its first choice (北京市, 北京市). */
    private static void pickRegion(AddBankCardActivity add) {
        click(add, R.id.edit_province);
        // The dialog content's first child is the picker, and the picker's first child is its
        // title bar.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2)); // title bar: cancel, title, confirm
    }

    // ---- one test per feature ----

    @Test
    public void walletShowsBalancesAndPagesCoinRecordsByLid() {
        // The 25 adjustments raise gold by 10 each step, to 250, while dou stays at 70. Every gold
        // record is therefore "+10", whatever order the rows come in.
        String me = loggedInUser();
        for (int i = 1; i <= 25; i++) {
            server.setBalances(me, i * 10, 70);
        }
        IntegralActivity wallet = open(IntegralActivity.class, fromMine(R.id.user_rmb));
        waitFor(() -> "250".equals(text(wallet, R.id.recharge_money)));
        assertEquals("70", text(wallet, R.id.withdraw_money));
        assertEquals("抖山币记录", ((TabLayout) wallet.findViewById(R.id.mine_tablayout_works_like)).getTabAt(1).getText().toString());

        RecyclerView coins = page(wallet, CoinFragment.class).findViewById(R.id.shake_recycle);
        // The first page holds 20 records; scrolling to the last row loads the remaining 5, and
        // scrolling again finds no more.
        waitFor(() -> coins.getAdapter().getItemCount() == 20);
        assertEquals("+10金币", text(row(coins, 0), R.id.addmoney));
        assertEquals("余额调整", text(row(coins, 0), R.id.success_withdraw));
        coins.smoothScrollToPosition(19);
        waitToast("加载完成");
        assertEquals(25, coins.getAdapter().getItemCount());
        coins.smoothScrollToPosition(24);
        waitToast("暂无更多记录");
        assertEquals(25, coins.getAdapter().getItemCount());

        View ds = page(wallet, DsCoinFragment.class);
        RecyclerView dsList = ds.findViewById(R.id.shake_recycle);
        // Dou was set to 70 on every call, so only one dou record is expected.
        waitFor(() -> dsList.getAdapter().getItemCount() == 1);
        assertEquals("+70抖山币", text(row(dsList, 0), R.id.addmoney));
        assertEquals(View.GONE, ds.findViewById(R.id.tv_null).getVisibility());

        click(wallet, R.id.recharge_button);
        // The recharge screen receives the shown gold balance as the "gold" extra.
        assertEquals("250", shadowOf(wallet).getNextStartedActivity().getStringExtra("gold"));
        click(wallet, R.id.withdraw_button);
        assertEquals(WithDrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.mybankcard);
        // Opened from the wallet, the card list gets `isReturn` false, so it is not in
        // card-picking mode.
        assertFalse(shadowOf(wallet).getNextStartedActivity().getBooleanExtra("isReturn", true));
    }

    @Test
    public void rechargeCreatesAnUnpaidOrderAndAddsNoGold() {
        String me = loggedInUser();
        server.setBalances(me, 100, 0);
        RechargeActivity recharge = open(RechargeActivity.class, new Intent(app, RechargeActivity.class).putExtra("gold", "100"));
        RecyclerView packages = recharge.findViewById(R.id.recharge_rcy);
        waitFor(() -> packages.getAdapter().getItemCount() == 4);
        assertEquals("100", text(recharge, R.id.rmb_num));
        // Package index 1 is the 300-gold package at ¥30.00, and its id travels to the order
        // screen as "2".
        assertEquals("300金币", text(row(packages, 1), R.id.gold));
        assertEquals("¥30.00", text(row(packages, 1), R.id.price_rmb));
        click(row(packages, 1).findViewById(R.id.relative_click));
        click(recharge, R.id.recharge_button);
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("id"));

        OrderActivity order = open(OrderActivity.class, intent);
        // The order screen shows the price and gold it received in the intent.
        assertEquals("30.00", text(order, R.id.money));
        assertEquals("300", text(order, R.id.gold));
        check(order, R.id.zfb_pay);
        click(order, R.id.pay_button);
        assertEquals("2", onlyOrder(me, "recharge", "alipay").get("package_id"));
        waitUnpaid();
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The payment answer was not a success, so gold stays at the seeded 100.
        assertEquals(100, server.gold(me));
    }

    @Test
    public void buyVipShowsTiersAndLeavesTheOrderUnpaid() {
        String me = loggedInUser();
        // The profile view on the Mine tab leads to the VIP screen.
        BuyVipActivity vip = open(BuyVipActivity.class, fromMine(R.id.edit_userinfo));
        waitFor(() -> "季度会员".equals(text(vip, R.id.tv_vip_intermediate)));
        assertEquals("抖山号：" + UserInfo.getInstance().getUserDsNumber(), text(vip, R.id.user_shakeid));
        assertEquals("普通会员", text(vip, R.id.user_type));
        assertEquals("￥288.00", text(vip, R.id.advanced_money));
        check(vip, R.id.rb_intermediate);
        // Checking the intermediate tier (季度会员) sets the amount to pay to ¥80.00, and the order
        // records `pay_id` "2".
        assertEquals("￥80.00", text(vip, R.id.pay_money));
        check(vip, R.id.zfb_pay);
        click(vip, R.id.pay_button);
        assertEquals("2", onlyOrder(me, "vip", "alipay").get("pay_id"));
        waitUnpaid();
        assertFalse(profile(me).getIs_vip());
    }

    @Test
    public void withdrawToAPickedCardLowersTheBalance() {
        String me = loggedInUser();
        server.setBalances(me, 0, 500);
        String card = newCard();
        bindCard(me, card);
        WithDrawActivity withdraw = open(WithDrawActivity.class, new Intent(app, WithDrawActivity.class).putExtra("gold", "500"));
        RecyclerView amounts = withdraw.findViewById(R.id.widthdraw_recycler);
        waitFor(() -> amounts.getAdapter().getItemCount() == 4);
        // Amount index 1 is 50, against a dou balance of 500.
        assertEquals("50", text(row(amounts, 1), R.id.text));
        click(row(amounts, 1));

        click(withdraw, R.id.withdraw);
        // Picking a card starts the card list for a result with request code 3.
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        MyBankCradActivity cards = open(MyBankCradActivity.class, pick.intent);
        click(row(cards.findViewById(R.id.my_ban_card_recycle), 0));
        assertTrue(cards.isFinishing());
        assertEquals(4, shadowOf(cards).getResultCode());
        // The two activities are built separately, so the picked card's result intent is handed
        // back to the withdraw screen by hand, with result code 4.
        shadowOf(withdraw).receiveResult(pick.intent, 4, shadowOf(cards).getResultIntent());
        assertEquals("中国工商银行(" + shown(card) + ")", text(withdraw, R.id.bankcard_name));

        click(withdraw, R.id.confirm_button);
        waitToast("提现成功");
        // 500 minus the 50 withdrawn leaves 450.
        assertEquals(450, server.dou(me));
        // An empty query string shows the withdraw parameters were not put in the URL.
        assertEquals("", server.lastQuery("api/mine/withdraw"));   // sent in the body
        WithDrawSuccessActivity done = open(WithDrawSuccessActivity.class, shadowOf(withdraw).getNextStartedActivity());
        assertEquals("50", text(done, R.id.widthdraw_money));
        assertEquals(shown(card), text(done, R.id.bank_card_num));
        click(done, R.id.confirm_button);
        assertTrue(done.isFinishing());
        click(withdraw, R.id.withdra_rule);
        Intent rules = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), rules.getComponent().getClassName());
        // The withdraw rules open `PrivacyActivity` with `isPricacy` false.
        assertFalse(rules.getBooleanExtra("isPricacy", true));
    }

    @Test
    public void bankCardsAddListAndUnbind() {
        String me = loggedInUser();
        // The controller is kept so that pause and resume can make the list reload after a card is
        // added.
        ActivityController<MyBankCradActivity> controller = Robolectric.buildActivity(MyBankCradActivity.class,
                new Intent(app, MyBankCradActivity.class).putExtra("isReturn", false)).setup();
        MyBankCradActivity cards = controller.get();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tv_null).getVisibility());
        click(cards, R.id.add_bank_card);
        AddBankCardActivity add = open(AddBankCardActivity.class, shadowOf(cards).getNextStartedActivity());
        String card = newCard();
        type(add, R.id.edit_bankcard, card);
        type(add, R.id.edit_username, "张三");
        // Fills the province and city, which the add screen requires before it accepts a card.
        pickRegion(add);
        assertEquals("北京市", text(add, R.id.text_province));
        assertEquals("北京市", text(add, R.id.text_city));
        click(add, R.id.edit_conflrm);
        waitToast("绑定成功");
        assertTrue(add.isFinishing());

        // Pausing and resuming the list screen makes it fetch the newly bound card.
        controller.pause().resume();
        RecyclerView list = cards.findViewById(R.id.my_ban_card_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("中国工商银行", text(row(list, 0), R.id.bank_crad_name));
        assertEquals(View.GONE, cards.findViewById(R.id.tv_null).getVisibility());
        click(row(list, 0));
        // With `isReturn` false, a plain tap does not pick the card and close the list.
        assertFalse(cards.isFinishing());
        // A long press is consumed and starts the unbind screen.
        assertTrue(row(list, 0).performLongClick());

        UntiedActivity untie = open(UntiedActivity.class, shadowOf(cards).getNextStartedActivity());
        assertEquals(shown(card), text(untie, R.id.bank_crad_num));
        click(untie, R.id.untied_text);
        waitFor(() -> untie.findViewById(R.id.untied_img).getVisibility() == View.VISIBLE);
        // the mark is in the layout from the start: wait for the server to unbind
        waitFor(() -> call("GET", "/api/mine/bank_card_list?uqid=" + me).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void applyForBrokerLeavesTheOrderUnpaid() {
        String me = loggedInUser();
        // A user who is not a broker reaches the application screen from the broker entry on the
        // Mine tab.
        ApplyForBrokerActivity apply = open(ApplyForBrokerActivity.class, fromMine(R.id.apply_for_broker));
        waitFor(() -> "￥99.00".equals(text(apply, R.id.pay_money)));
        assertEquals("￥99.00", text(apply, R.id.broker_money));
        assertEquals("service@shakemountain.example", text(apply, R.id.tv_notescontact));
        type(apply, R.id.et_incode, "DS8888");
        check(apply, R.id.zfb_pay);
        click(apply, R.id.pay_button);
        // The typed invite code is stored on the order as `incode`.
        assertEquals("DS8888", onlyOrder(me, "broker", "alipay").get("incode"));
        waitUnpaid();
        // The order stays unpaid, so the profile still reports `is_broker` "0".
        assertEquals("0", profile(me).getIs_broker());
        click(apply, R.id.tv_upgrade);
        Intent rules = shadowOf(apply).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), rules.getComponent().getClassName());
        // The upgrade link opens `ProtocolActivity` with `isPricacy` false.
        assertFalse(rules.getBooleanExtra("isPricacy", true));
    }

    @Test
    public void brokerCardShowsTheInviteCode() {
        // Switches the session to a server account that is already a broker, so the same Mine
        // entry opens the broker card instead of the application.
        String broker = server.uqidOf("13800000001");
        UserInfo.getInstance().setUserId(broker);
        UserInfo.getInstance().setUserDsNumber(profile(broker).getShakeid());
        UserInfo.getInstance().setLogin(true);
        BrokerActivity card = open(BrokerActivity.class, fromMine(R.id.apply_for_broker));
        assertEquals("山间小溪", text(card, R.id.tv_user_name));
        assertEquals("金牌经纪人", text(card, R.id.tv_broker));
        ViewGroup code = card.findViewById(R.id.tv_incode);
        StringBuilder shown = new StringBuilder();
        // The invite code is shown one character per child `TextView`, so the test joins their
        // texts.
        for (int i = 0; i < code.getChildCount(); i++) {
            shown.append(((TextView) code.getChildAt(i)).getText());
        }
        assertEquals("DS8888", shown.toString());
        click(card, R.id.rl_back);
        assertTrue(card.isFinishing());
    }

    // ---- rules and error paths ----

    @Test
    public void recordsStoppedJustBeforeTheLastRowPageOnFromTheLastRow() {
        // Dou rises by 10 on each of the 25 calls, giving 25 dou records.
        String me = loggedInUser();
        for (int i = 1; i <= 25; i++) {
            server.setBalances(me, 0, i * 10);
        }
        IntegralActivity wallet = open(IntegralActivity.class, new Intent(app, IntegralActivity.class));
        RecyclerView ds = page(wallet, DsCoinFragment.class).findViewById(R.id.shake_recycle);
        waitFor(() -> ds.getAdapter().getItemCount() == 20);
        ds.smoothScrollToPosition(18); // the last row stays just out of sight
        waitToast("加载完成");
        assertEquals(25, ds.getAdapter().getItemCount()); // no row twice
    }

    /** A short drag that ends at rest (no fling), so the list goes idle at once, before any reply can arrive. */
    private static void stopAgain(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y=300 and moves 100 px within 10 ms, which starts a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        // The finger then holds still at y=200 until the up event at 1000 ms. The velocity at
        // release is therefore zero, so there is no fling and the list goes idle as soon as the
        // finger lifts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 990, MotionEvent.ACTION_MOVE, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 200, 0));
    }

    @Test
    public void recordsStoppedTwiceAtTheEndBeforeTheReplyLoadTheNextPageOnce() {
        String me = loggedInUser();
        for (int i = 1; i <= 25; i++) {
            server.setBalances(me, i * 10, i * 10);
        }
        IntegralActivity wallet = open(IntegralActivity.class, new Intent(app, IntegralActivity.class));
        // Runs the same check on both record tabs, the gold list and the dou list.
        for (Class<? extends Fragment> tab : List.of(CoinFragment.class, DsCoinFragment.class)) {
            RecyclerView list = page(wallet, tab).findViewById(R.id.shake_recycle);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            // Brings the last loaded row into view; the wait after it confirms the row is laid
            // out.
            list.scrollToPosition(19);
            waitFor(() -> list.findViewHolderForAdapterPosition(19) != null);
            // Clears earlier toasts so that an old "加载完成" cannot satisfy the wait.
            ShadowToast.reset();
            // Two idle stops at the end happen before the first page reply arrives.
            stopAgain(list);
            stopAgain(list);
            waitToast("加载完成");
            // Waits a further 500 ms of real time, so a second, duplicate reply would have had
            // time to land.
            long until = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(25, list.getAdapter().getItemCount()); // the page once
        }
    }

    @Test
    public void walletShowsTheServersRefusal() {
        // An unknown user id makes the server refuse the wallet requests.
        UserInfo.getInstance().setUserId("nobody");
        UserInfo.getInstance().setLogin(true);
        IntegralActivity wallet = open(IntegralActivity.class, new Intent(app, IntegralActivity.class));
        waitToast("用户不存在或未登录");
        View coins = page(wallet, CoinFragment.class);
        assertEquals(View.VISIBLE, coins.findViewById(R.id.tv_null).getVisibility());
        // The refusal leaves the gold page empty and shows its empty-list text.
        assertEquals("暂无金币记录", text(coins, R.id.tv_null));
    }

    @Test
    public void paymentScreensRefuseNoChoiceAndWeChatOrdersStayUnpaid() {
        String me = loggedInUser();
        RechargeActivity recharge = open(RechargeActivity.class, new Intent(app, RechargeActivity.class));
        RecyclerView packages = recharge.findViewById(R.id.recharge_rcy);
        waitFor(() -> packages.getAdapter().getItemCount() == 4);
        click(row(packages, 0).findViewById(R.id.relative_click));
        // Two taps on the same package leave nothing selected, so the recharge button starts no
        // activity.
        click(row(packages, 0).findViewById(R.id.relative_click)); // a second tap clears the choice
        click(recharge, R.id.recharge_button);
        assertNull(shadowOf(recharge).getNextStartedActivity());

        OrderActivity order = open(OrderActivity.class, new Intent(app, OrderActivity.class)
                .putExtra("gold", "60").putExtra("price", "6.00").putExtra("id", "1"));
        click(order, R.id.pay_button);
        waitToast("请选择支付方式");
        check(order, R.id.wx_pay);
        click(order, R.id.pay_button);
        // A WeChat payment also creates a single order that stays unpaid.
        onlyOrder(me, "recharge", "wx");

        BuyVipActivity vip = open(BuyVipActivity.class, new Intent(app, BuyVipActivity.class).putExtra("data", profile(me)));
        waitFor(() -> "月度会员".equals(text(vip, R.id.tv_vip_elementary)));
        click(vip, R.id.pay_button);
        waitToast("请选择充值会员等级");
        check(vip, R.id.rb_advanced);
        check(vip, R.id.rb_elementary);
        // The tier buttons are exclusive: checking the elementary tier unchecks the advanced one
        // and sets the price to ¥30.00.
        assertFalse(((android.widget.RadioButton) vip.findViewById(R.id.rb_advanced)).isChecked());
        assertEquals("￥30.00", text(vip, R.id.pay_money));
        click(vip, R.id.pay_button);
        waitToast("请选择支付方式");

        ApplyForBrokerActivity apply = open(ApplyForBrokerActivity.class, new Intent(app, ApplyForBrokerActivity.class));
        click(apply, R.id.pay_button);
        waitToast("请输入邀请证码");
        type(apply, R.id.et_incode, "NOSUCH");
        // An unknown code with no payment method still gets the payment-method toast, so the
        // method is checked before the code.
        click(apply, R.id.pay_button);
        waitToast("请选择支付方式");
        check(apply, R.id.zfb_pay);
        click(apply, R.id.pay_button);
        waitToast("邀请码不存在");
        // The next expected toast repeats the same text, so the old one is cleared first.
        ShadowToast.reset();
        check(apply, R.id.wx_pay);
        click(apply, R.id.pay_button);
        waitToast("邀请码不存在");
        // The only order is the WeChat recharge; neither rejected broker application created one,
        // and gold is unchanged at 0.
        assertEquals(1, orders(me).size());
        assertEquals(0, server.gold(me));
    }

    @Test
    public void vipTierTappedWithoutPricesKeepsTheScreen() {
        // The profile is read while the real user id is set, before the session is switched to an
        // unknown user.
        UserInfoBean.DataBean data = profile(loggedInUser());
        UserInfo.getInstance().setUserId("nobody"); // the price request is refused: no prices come
        BuyVipActivity vip = open(BuyVipActivity.class, new Intent(app, BuyVipActivity.class).putExtra("data", data));
        check(vip, R.id.rb_advanced);
        assertTrue(((android.widget.RadioButton) vip.findViewById(R.id.rb_advanced)).isChecked());
        // With no tier prices received, checking a tier leaves the amount to pay empty.
        assertEquals("", text(vip, R.id.pay_money));
    }

    @Test
    public void alipayPaidAnswerShowsPaySuccessOnEachScreen() {
        String me = loggedInUser();
        // Sets the payment answer to result status "9000", so each screen reports 支付成功. The
        // finally block clears it so later tests do not get this answer, even when an assertion
        // fails.
        PayTask.testAnswer = Collections.singletonMap("resultStatus", "9000");
        try {
            OrderActivity order = open(OrderActivity.class, new Intent(app, OrderActivity.class)
                    .putExtra("gold", "60").putExtra("price", "6.00").putExtra("id", "1"));
            check(order, R.id.zfb_pay);
            click(order, R.id.pay_button);
            waitToast("支付成功");

            // Every screen shows the same success text, so toasts are cleared between screens.
            ShadowToast.reset();
            BuyVipActivity vip = open(BuyVipActivity.class, new Intent(app, BuyVipActivity.class).putExtra("data", profile(me)));
            waitFor(() -> "月度会员".equals(text(vip, R.id.tv_vip_elementary)));
            check(vip, R.id.rb_elementary);
            check(vip, R.id.zfb_pay);
            click(vip, R.id.pay_button);
            waitToast("支付成功");

            ShadowToast.reset();
            ApplyForBrokerActivity apply = open(ApplyForBrokerActivity.class, new Intent(app, ApplyForBrokerActivity.class));
            type(apply, R.id.et_incode, "DS8888");
            check(apply, R.id.zfb_pay);
            click(apply, R.id.pay_button);
            waitToast("支付成功");
        } finally {
            PayTask.testAnswer = null;
        }
        // One order per screen: recharge, VIP and broker.
        assertEquals(3, orders(me).size());
    }

    @Test
    public void withdrawRefusesNoAmountNoCardAndTooLittleBalance() {
        String me = loggedInUser();
        server.setBalances(me, 0, 100);
        bindCard(me, newCard());
        WithDrawActivity withdraw = open(WithDrawActivity.class, new Intent(app, WithDrawActivity.class));
        RecyclerView amounts = withdraw.findViewById(R.id.widthdraw_recycler);
        waitFor(() -> amounts.getAdapter().getItemCount() == 4);
        click(withdraw, R.id.confirm_button);
        // With no amount chosen, the withdraw is refused before any card check.
        waitToast("请您选择提现金额");
        click(row(amounts, 0));
        click(withdraw, R.id.confirm_button);
        waitToast("请选择银行卡");

        click(withdraw, R.id.withdraw);
        // Builds the result the card list would return, using the `bc_id` of the card bound above.
        Intent picked = new Intent().putExtra("bankcardname", "中国工商银行").putExtra("shownum", "1234").putExtra("bank_id",
                call("GET", "/api/mine/bank_card_list?uqid=" + me).getAsJsonArray("data").get(0).getAsJsonObject().get("bc_id").getAsString());
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent, 4, picked);
        // Amount index 3 is 500, more than the balance of 100.
        click(row(amounts, 3)); // 500
        click(withdraw, R.id.confirm_button);
        waitToast("余额不足");
        // The refused withdraw leaves the dou balance at 100.
        assertEquals(100, server.dou(me));
    }

    @Test
    public void addBankCardRefusesAWrongCardLengthMissingFieldsAndACardBoundTwice() {
        String me = loggedInUser();
        AddBankCardActivity add = open(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        // A 15-digit number is rejected as the wrong card length.
        type(add, R.id.edit_bankcard, "622202123456789");
        type(add, R.id.edit_username, "张三");
        click(add, R.id.edit_conflrm);
        waitToast("卡号输入不正确");
        String card = newCard();
        type(add, R.id.edit_bankcard, card);
        click(add, R.id.edit_conflrm);
        // A valid number without a region gets the incomplete-form toast.
        waitToast("请输入完整");

        // Another account binds the same card first, so the add screen's attempt finds the card
        // already bound.
        bindCard(server.uqidOf("13800000002"), card);
        pickRegion(add);
        click(add, R.id.edit_conflrm);
        waitToast("该银行卡已绑定");
        assertFalse(add.isFinishing());
        // The refused bind leaves the screen open and the user with no cards.
        assertEquals(0, call("GET", "/api/mine/bank_card_list?uqid=" + me).getAsJsonArray("data").size());
    }
}
