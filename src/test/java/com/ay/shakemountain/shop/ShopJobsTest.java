/*
 * Drives the shop screens under Robolectric against the test server. Each step builds the next
 * activity from the Intent the previous screen started, after checking its class. Tests then idle
 * the main looper until replies reach the views, and read what the server stored through call()
 * and server. The chain goes openShop (home tab, shopping click), openProduct (tap a real-tab
 * row), openOrder (tap buy), then openAddresses (tap write_address). PayTask.testAnswer is static
 * and shared by all tests, so it is reset after each one.
 */
package com.ay.shakemountain.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.model.bean.RealThingDataBean;
import com.ay.shakemountain.ui.home.activity.AddReceiptActivity;
import com.ay.shakemountain.ui.home.activity.ConfirmorderActivity;
import com.ay.shakemountain.ui.home.activity.RealDataActivity;
import com.ay.shakemountain.ui.home.activity.ReceiptActivity;
import com.ay.shakemountain.ui.home.activity.ShoppingActivity;
import com.ay.shakemountain.ui.home.adapter.RealImgAdapter;
import com.ay.shakemountain.ui.home.fragment.RealThingFragment;
import com.ay.shakemountain.ui.home.fragment.VirtualFragment;
import com.ay.shakemountain.ui.mine.activity.RechargeActivity;
import com.ay.shakemountain.utils.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop, virtual gift exchange, product details, confirm order and pay, receipt addresses. */
public class ShopJobsTest extends AppTest {

    @After
    public void resetPayTask() {
        // Without this reset, an answer set by one test would carry over into every later test in
        // the JVM.
        PayTask.testAnswer = null;
    }

    /** Builds the activity the last one started, with the Intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes an Intent off the activity's started queue, so each started screen can be
        // taken only once. If nothing was started the result is null and the next line throws
        // NullPointerException instead of failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed with its views attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // Waits until the adapter holds exactly count items and rows are attached. For count 0 it
        // instead waits until no child view is attached, so an empty list is waited on the same
        // way.
        idleUntil(() -> list.getAdapter().getItemCount() == count && (list.getChildCount() > 0) == (count > 0));
        return list;
    }

    static RecyclerView page(ShoppingActivity shop, Class<? extends Fragment> type, int count) {
        // Returns the list of the first attached fragment of the given class. Fails if no fragment
        // of that class is in the manager yet.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return rows(f.getView(), R.id.shake_recycle, count);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shop as the home tab opens it. */
    ShoppingActivity openShop() {
        return shopScreen().get();
    }

    /**
     * Returns the controller rather than the activity so a test can drive the shop's lifecycle
     * later, as the paging test does.
     */
    ActivityController<ShoppingActivity> shopScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.shopping);
        // Robolectric records started activities without launching them, so the shop is built here
        // from the recorded Intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShoppingActivity.class, intent).setup();
    }

    /** The details of the real tab's row {@code row}, opened by its button. */
    RealDataActivity openProduct(int row) {
        ShoppingActivity shop = openShop();
        // getChildAt indexes attached row views; it matches the adapter position only while the
        // list sits at its top, as it does right after loading.
        click(page(shop, RealThingFragment.class, 20).getChildAt(row).findViewById(R.id.shop_date));
        return next(shop, RealDataActivity.class);
    }

    ConfirmorderActivity openOrder(int row) {
        RealDataActivity real = openProduct(row);
        // desc is filled by the details reply, so buy is tapped only on a loaded screen.
        idleUntil(() -> !text(real, R.id.desc).isEmpty());
        click(real, R.id.buy);
        ConfirmorderActivity order = next(real, ConfirmorderActivity.class);
        // total stays empty until the order screen's own reply arrives.
        idleUntil(() -> !text(order, R.id.total).isEmpty());
        return order;
    }

    /** Stores an address in the user's own book on the server. */
    void addAddress(String uqid, String name) throws Exception {
        // Writes straight to the address API without the UI. Every address gets the same phone,
        // province and city, and show_address is the name plus a fixed street suffix. The order
        // screen later shows province, city and show_address joined.
        call("POST", "/api/index/shipping_addres_add?uqid=" + uqid + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&mobile=13812345678&province_id=" + URLEncoder.encode("浙江省", "UTF-8") + "&city_id="
                + URLEncoder.encode("杭州市", "UTF-8") + "&show_address=" + URLEncoder.encode(name + "路1号", "UTF-8"));
    }

    JsonArray addresses(String uqid) {
        // Tests read index 0 of this array as the default address, the one the server lists first.
        return call("GET", "/api/index/shipping_addres?uqid=" + uqid).getAsJsonArray("data");
    }

    List<Map<String, Object>> orders(String uqid) {
        // Keeps the server's order of recorded orders, so index 0 is the first order this user
        // placed and index 1 the second.
        return server.orders().stream().filter(o -> uqid.equals(o.get("uqid"))).collect(Collectors.toList());
    }

    /** From the order screen to the address book (request 8), as write_address opens it. */
    static ReceiptActivity openAddresses(ConfirmorderActivity order, int count) {
        // write_address starts the book for a result. The test checks request code 8, then later
        // delivers the book's result by hand, because built activities do not pass results to each
        // other.
        click(order, R.id.write_address);
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(8, started.requestCode);
        ReceiptActivity book = Robolectric.buildActivity(ReceiptActivity.class, started.intent).setup().get();
        // The book's list is looked up from the window's decor view rather than from a fragment.
        rows(book.getWindow().getDecorView(), R.id.receipt_recycle, count);
        return book;
    }

    /** A tap on a radio button (it has no click listener, so performClick answers false). */
    static void check(Activity activity, int id) {
        // The click checks the radio button even though no listener answers it. Idling then lets
        // any checked-change listener run.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleUntilLog(String tag, String msg) {
        // Polls captured log entries under the tag until one message matches exactly, for outcomes
        // the app only logs.
        idleUntil(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> msg.equals(l.msg)));
    }

    // ---- one test per feature ----

    @Test
    public void browseTheShop() {
        loggedInUser();
        ShoppingActivity shop = openShop();
        // Children are counted only after the server's first page has arrived.
        RecyclerView real = page(shop, RealThingFragment.class, 20); // a page of 20 of the 22 goods
        assertEquals("山茶花礼盒", text(real.getChildAt(0), R.id.shop_name));
        assertEquals("手工山茶花茶，250克", text(real.getChildAt(0), R.id.shop_biaoqian));
        assertEquals("68.00", text(real.getChildAt(0), R.id.shop_num));
        // The empty-state text sits in the list's grandparent layout; it must stay hidden once
        // goods arrive.
        assertEquals(View.GONE, ((View) real.getParent().getParent()).findViewById(R.id.tv_null).getVisibility());
        RecyclerView virtual = page(shop, VirtualFragment.class, 6);
        assertEquals("玫瑰", text(virtual.getChildAt(0), R.id.shop_name));
        assertEquals("10", text(virtual.getChildAt(0), R.id.shop_num));
        assertEquals("兑换", text(virtual.getChildAt(0), R.id.shop_date));
        // The exit button finishes the shop.
        click(shop, R.id.exit);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void exchangeAVirtualGift() {
        String uqid = loggedInUser();
        // Gold starts at 100 and the rose costs 10, the shop_num shown on the virtual tab, so a
        // successful exchange leaves 100 − 10 = 90.
        server.setBalances(uqid, 100, 0);
        ShoppingActivity shop = openShop();
        click(page(shop, VirtualFragment.class, 6).getChildAt(0).findViewById(R.id.shop_date));
        // The success dialog appears only after the exchange reply, so the gold check below waits
        // on it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(90, server.gold(uqid));
        // The gift list read back from the server must show the user now holds one of the first
        // gift.
        JsonObject rose = call("GET", "/api/index/video_gift_list?uqid=" + uqid).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("1", rose.get("had_number").getAsString());
        click(shown.findViewById(R.id.yes));
        // Tapping yes dismisses the dialog.
        assertFalse(shown.isShowing());
    }

    @Test
    public void productDetails() {
        loggedInUser();
        RealDataActivity real = openProduct(0);
        // add_html is the product's rich description; once its text arrives, the whole details
        // reply has been applied.
        idleUntil(() -> text(real, R.id.add_html).contains("精选高山山茶花"));
        assertEquals("山茶花礼盒", text(real, R.id.desc));
        assertEquals("￥68.00", text(real, R.id.real_price));
        assertEquals("50", text(real, R.id.real_num));
        assertEquals("不包邮", text(real, R.id.shipping));
        ViewPager pager = real.findViewById(R.id.real_img);
        assertEquals(2, pager.getAdapter().getCount());
        // new images replace the pages already shown
        List<View> shown = new ArrayList<>();
        // The page views shown before the data change are kept to compare object identity
        // afterwards.
        for (int i = 0; i < pager.getChildCount(); i++) shown.add(pager.getChildAt(i));
        assertEquals(2, shown.size());
        ((RealImgAdapter) pager.getAdapter()).setUpData(new Gson().fromJson("[{\"img\":\"/a.png\"},{\"img\":\"/b.png\"}]",
                new TypeToken<List<RealThingDataBean.DataBean.ImgListBean>>() {}.getType()));
        // Idling lets the pager rebuild its pages after setUpData changes the adapter's data.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getChildCount());
        // None of the current children may be a view object from before, so the old pages were
        // removed rather than kept beside or reused for the new ones.
        for (int i = 0; i < 2; i++) assertFalse(shown.contains(pager.getChildAt(i)));
        click(real, R.id.buy);
        Intent buy = shadowOf(real).getNextStartedActivity();
        assertEquals(ConfirmorderActivity.class.getName(), buy.getComponent().getClassName());
        // The product id reaches the order screen as the string extra realid.
        assertEquals("101", buy.getStringExtra("realid"));
    }

    @Test
    public void confirmOrderAndPayWithAlipay() throws Exception {
        String uqid = loggedInUser();
        addAddress(uqid, "张三");
        ConfirmorderActivity order = openOrder(0);
        assertEquals("山茶花礼盒", text(order, R.id.acticle_name));
        assertEquals("￥8.00", text(order, R.id.yunfei));
        // Worked total: price 68.00 plus shipping 8.00 gives 76.
        assertEquals("￥76", text(order, R.id.total));
        // This product offers two specs to choose from.
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.guige_rcy)).getAdapter().getItemCount());
        click(order, R.id.img_add);
        assertEquals("2", text(order, R.id.article_num));
        assertEquals("共2件", text(order, R.id.acticle_num));
        assertEquals("￥136", text(order, R.id.article_price));
        // After img_add the quantity is 2: 2 × 68 = 136 for the goods, plus 8 shipping gives 144,
        // also shown on the pay bar.
        assertEquals("￥144", text(order, R.id.total));
        assertEquals("￥144", text(order, R.id.price));

        ReceiptActivity book = openAddresses(order, 1);
        // Tapping a row picks it: the book sets result code 9 and finishes.
        click(((RecyclerView) book.findViewById(R.id.receipt_recycle)).getChildAt(0));
        assertEquals(9, shadowOf(book).getResultCode());
        assertTrue(book.isFinishing());
        // The result is delivered by hand with the pair the order screen expects, request 8 and
        // result 9.
        shadowOf(order).callOnActivityResult(8, 9, shadowOf(book).getResultIntent());
        assertEquals("浙江省杭州市张三路1号", text(order, R.id.showaddress_text));
        idleUntil(() -> text(order, R.id.total).equals("￥144")); // the resume reloads, the quantity stays

        check(order, R.id.zfb_pay);
        click(order, R.id.button_pay);
        idleUntilLog(Constance.E, "失败"); // the billing stand-in answers unpaid
        // The order is stored before payment is attempted. It keeps the pay method, the 144.00
        // total from quantity 2, the chosen spec, and the picked address's shipping_id, and it
        // stays unpaid.
        Map<String, Object> placed = orders(uqid).get(0);
        assertEquals("alipay", placed.get("pay_type"));
        assertEquals("144.00", placed.get("amount"));
        assertEquals(2, placed.get("number"));
        assertEquals("1011", placed.get("format_id"));
        assertEquals(addresses(uqid).get(0).getAsJsonObject().get("shipping_id").getAsInt(), placed.get("address_id"));
        assertEquals("unpaid", placed.get("status"));
        // A failed payment must not show the success toast.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageReceiptAddresses() throws Exception {
        String uqid = loggedInUser();
        addAddress(uqid, "张三");
        addAddress(uqid, "李四");
        // The book is opened from the second product's order and must list both stored addresses.
        ReceiptActivity book = openAddresses(openOrder(1), 2);
        RecyclerView list = book.findViewById(R.id.receipt_recycle);
        assertEquals("张三", text(list.getChildAt(0), R.id.addressname));
        assertEquals("13812345678", text(list.getChildAt(0), R.id.phone));
        assertEquals("浙江省杭州市李四路1号", text(list.getChildAt(1), R.id.address));

        // Setting the second address as default keeps both rows on screen and moves it to the
        // front of the server's list.
        click(list.getChildAt(1).findViewById(R.id.default_address));
        idleUntilToast("设为默认地址");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("李四", addresses(uqid).get(0).getAsJsonObject().get("name").getAsString());

        // The screen keeps its row order after the default change, so row 0 is still the first
        // address added. Deleting it leaves only the default one, both on screen and on the
        // server.
        click(list.getChildAt(0).findViewById(R.id.del_address));
        rows(book.getWindow().getDecorView(), R.id.receipt_recycle, 1);
        assertEquals("李四", text(list.getChildAt(0), R.id.addressname));
        assertEquals(1, addresses(uqid).size());

        click(book, R.id.add_receipt_address);
        // The add button starts the add-address screen.
        assertEquals(AddReceiptActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addAnAddressWithTheCityPicker() {
        String uqid = loggedInUser();
        // A new user has no addresses, so the book waits for an empty list.
        ReceiptActivity book = openAddresses(openOrder(0), 0);
        click(book, R.id.add_receipt_address);
        AddReceiptActivity add = next(book, AddReceiptActivity.class);
        ((EditText) add.findViewById(R.id.receipt_name)).setText("王五");
        ((EditText) add.findViewById(R.id.receipt_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.receipt_specificaddress)).setText("江南大道100号");
        // This opens the city picker dialog.
        click(add, R.id.edit_receipt_address);
        // Confirming without scrolling keeps the picker's initial selection, which fills
        // receipt_address with province, city and district.
        pickerButton("ok").performClick();
        assertEquals("浙江省杭州市滨江区", text(add, R.id.receipt_address));
        click(add, R.id.button_save);
        idleUntilToast("添加成功");
        // After the success toast the add screen stays open.
        assertFalse(add.isFinishing());
        JsonObject saved = addresses(uqid).get(0).getAsJsonObject();
        assertEquals("王五", saved.get("name").getAsString());
        // The stored show_address is the province and city followed by the typed street, without
        // the district the picker showed.
        assertEquals("浙江省杭州市江南大道100号", saved.get("show_address").getAsString());
    }

    /** The city picker's title-bar button with this text. */
    static View pickerButton(String label) {
        // Walks the dialog's content view: its first child's first child is the title bar. Every
        // child of that bar is cast to TextView and matched by its text.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        bar = (ViewGroup) bar.getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no " + label);
    }

    // ---- rules and error paths ----

    /** A user's drag up that ends at rest (no fling): the list reports scroll state idle. */
    static void dragUp(RecyclerView list) {
        // All three events share down time t. The finger moves 200 pixels up within 100 ms, then
        // rests until the up at 1000 ms, so release velocity is about zero and no fling starts.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 200, 0));
        // Idling lets the scroll-state change and any load it starts run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagingAddsThe2ndPageAndAResumeStartsAgainAtThe1st() {
        loggedInUser();
        ActivityController<ShoppingActivity> shop = shopScreen();
        RecyclerView real = page(shop.get(), RealThingFragment.class, 20);
        // Scrolling to row 19, the last of the 20 loaded, puts the list at its end before the
        // drag.
        real.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        dragUp(real);
        // 22 is the first page of 20 plus the 2 remaining goods.
        idleUntil(() -> real.getAdapter().getItemCount() == 22);
        shop.pause().stop().restart().start().resume(); // back from a product's details
        // The resume reloads page one, so the 22 rows drop back to 20.
        idleUntil(() -> real.getAdapter().getItemCount() == 20);
        real.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        dragUp(real);
        // A second drag must load page two again, so the page counter was reset along with the
        // rows.
        idleUntil(() -> real.getAdapter().getItemCount() == 22);
    }

    @Test
    public void aRefusedListShowsItsMessageAndTheEmptyText() {
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.shopping);
        UserInfo.getInstance().setUserId("nobody"); // the server no longer knows the stored user
        // The stored id is changed after the tap but before the shop is built, so the shop's
        // requests carry an id the server does not know.
        ShoppingActivity shop = next(main, ShoppingActivity.class);
        idleUntilToast("用户不存在或未登录");
        Fragment real = shop.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, real.getView().findViewById(R.id.tv_null).getVisibility());
        // The refused real tab shows its empty text.
        assertEquals("暂无实物", text(real.getView(), R.id.tv_null));
    }

    @Test
    public void exchangeRefusedOffersRecharge() {
        String uqid = loggedInUser();
        // 5 gold is below the rose's price of 10, so the exchange is refused and the balance stays
        // 5.
        server.setBalances(uqid, 5, 0);
        ShoppingActivity shop = openShop();
        click(page(shop, VirtualFragment.class, 6).getChildAt(0).findViewById(R.id.shop_date));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("金币不足，请先充值", shadowOf(refused).getMessage().toString());
        assertEquals(5, server.gold(uqid));
        // The negative button of the refusal dialog leads to recharge.
        click(refused.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(RechargeActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeShippingShowsTheTagAndUnknownProductItsMessage() {
        String uqid = loggedInUser();
        RealDataActivity real = openProduct(1);
        idleUntil(() -> !text(real, R.id.shipping).isEmpty());
        // The second product ships free, so its tag and the order's shipping field both say so.
        assertEquals("包邮", text(real, R.id.shipping));
        click(real, R.id.buy);
        ConfirmorderActivity order = next(real, ConfirmorderActivity.class);
        idleUntil(() -> !text(order, R.id.total).isEmpty());
        assertEquals("包邮", text(order, R.id.yunfei));
        assertEquals("￥49.9", text(order, R.id.total));
        click(order, R.id.img_del); // never below 1
        assertEquals("1", text(order, R.id.article_num));

        // The server knows no product with this id. The same Intent is then reused for the order
        // screen through setClass.
        Intent unknown = new Intent(order, RealDataActivity.class).putExtra("realid", "999");
        Robolectric.buildActivity(RealDataActivity.class, unknown).setup();
        idleUntilToast("商品不存在");
        // its order screen: the same message, and pay orders nothing
        ShadowToast.reset();
        // The toast reset just before clears the details screen's message, so this wait sees the
        // order screen's own one.
        ConfirmorderActivity none = Robolectric.buildActivity(ConfirmorderActivity.class, unknown.setClass(order, ConfirmorderActivity.class)).setup().get();
        idleUntilToast("商品不存在");
        check(none, R.id.zfb_pay);
        click(none, R.id.button_pay);
        // Paying with a method chosen but no product loaded places no order.
        assertTrue(orders(uqid).isEmpty());
    }

    @Test
    public void payNeedsAMethodAndAnAddressAndAlipayPaidSaysSo() throws Exception {
        String uqid = loggedInUser();
        ConfirmorderActivity order = openOrder(0);
        click(order, R.id.button_pay);
        // The missing pay method is caught before any request, so the toast is checked without
        // idling.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(orders(uqid).isEmpty());

        check(order, R.id.wx_pay);
        click(order, R.id.button_pay);
        idleUntilToast("请选择收货地址"); // address_id 0: the server refuses
        assertTrue(orders(uqid).isEmpty());

        addAddress(uqid, "张三");
        ReceiptActivity book = openAddresses(order, 1);
        click(((RecyclerView) book.findViewById(R.id.receipt_recycle)).getChildAt(0));
        // Picks the only address and delivers it to the order screen, as in the Alipay test.
        shadowOf(order).callOnActivityResult(8, 9, shadowOf(book).getResultIntent());
        click(order, R.id.button_pay); // WeChat: an order with WeChat pay data; no WeChat app here to pay it
        // The order is recorded by the server even though nothing can complete the WeChat payment
        // here.
        idleUntil(() -> orders(uqid).size() == 1);
        assertEquals("wx", orders(uqid).get(0).get("pay_type"));

        // The Alipay task then returns resultStatus 9000 without the SDK; the success toast below
        // shows the app counts it as paid.
        PayTask.testAnswer = Collections.singletonMap("resultStatus", "9000");
        check(order, R.id.zfb_pay);
        // The two pay buttons are exclusive: checking Alipay unchecks WeChat.
        assertFalse(((android.widget.RadioButton) order.findViewById(R.id.wx_pay)).isChecked());
        click(order, R.id.button_pay);
        idleUntilToast("支付成功");
        // The paid order is the user's second one, after the WeChat order.
        assertEquals("alipay", orders(uqid).get(1).get("pay_type"));
    }

    @Test
    public void pickerCancelAndServerRefusalAreShown() {
        String uqid = loggedInUser();
        // The add screen is built on its own, with no Intent.
        AddReceiptActivity add = Robolectric.buildActivity(AddReceiptActivity.class).setup().get();
        click(add, R.id.edit_receipt_address);
        pickerButton("cancel").performClick();
        // Cancelling the picker shows its own toast.
        idleUntilToast("已取消修改");
        click(add, R.id.edit_receipt_address);
        pickerButton("ok").performClick();
        ((EditText) add.findViewById(R.id.receipt_name)).setText("王五");
        ((EditText) add.findViewById(R.id.receipt_phone)).setText("12345");
        ((EditText) add.findViewById(R.id.receipt_specificaddress)).setText("江南大道100号");
        click(add, R.id.button_save);
        // A five-digit phone number is refused with a toast, and no address is stored.
        idleUntilToast("请输入正确的手机号");
        assertEquals(0, addresses(uqid).size());
    }
}
