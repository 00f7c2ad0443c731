/*
 * Robolectric tests for the profile tab and the screens it leads to: the check-in calendar,
 * levels, profile editing with avatar upload, the friends list with IM chat, and user search with
 * following. Most tests first set up accounts and relations through the server API with call. They
 * then open a screen, wait with idleUntil for its request to land, and compare the views with what
 * the server holds. The field main is set when MainActivity is built and read by openEdit, so
 * openEdit needs openMine to have run earlier in the same test. The find helpers search view trees
 * by a predicate, so dialog entries and calendar cells can be reached without ids.
 */
package com.ay.shakemountain.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ay.shakemountain.AppTest;
import com.ay.shakemountain.MainActivity;
import com.ay.shakemountain.R;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.ui.message.activity.MessageIMDataActivity;
import com.ay.shakemountain.ui.mine.activity.AddFridendActivity;
import com.ay.shakemountain.ui.mine.activity.ApplyForBrokerActivity;
import com.ay.shakemountain.ui.mine.activity.BuyVipActivity;
import com.ay.shakemountain.ui.mine.activity.CalendarActivity;
import com.ay.shakemountain.ui.mine.activity.EditUserinfoActivity;
import com.ay.shakemountain.ui.mine.activity.IntegralActivity;
import com.ay.shakemountain.ui.mine.activity.LevelActivity;
import com.ay.shakemountain.ui.mine.activity.SearchFriendActivity;
import com.ay.shakemountain.ui.mine.activity.SettingActivity;
import com.ay.shakemountain.ui.mine.fragment.LikeFragment;
import com.ay.shakemountain.utils.UserInfo;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, check-in, levels, edit profile, friends, search and follow. */
public class MineJobsTest extends AppTest {
    /**
     * The MainActivity built by the current test, whose started intents openEdit reads.
     */
    private MainActivity main;

    /**
     * Depth-first in pre-order: the root is tested first, then each child's subtree in order. The
     * loop stops at the first match, so the earliest view in tree order wins; null means nothing
     * matched.
     */
    private static View find(View root, Predicate<View> p) {
        View found = p.test(root) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), p);
        }
        return found;
    }

    private static View withText(View root, String text) {
        // Matches the full displayed text exactly, so a label that merely contains the text does
        // not match.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View dialogView() {
        // ShadowDialog keeps the most recently created dialog; asserting that it is showing
        // confirms the previous tap actually opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static String started(Activity from) {
        // Pops one started intent per call and returns its class name, so repeated calls check
        // starts one by one.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Tab 5 of the main screen, once the logged-in user's profile has loaded. */
    private View openMine() {
        UserInfo.getInstance().setFirstOpen(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab5);
        // The profile fragment is looked up by the tag appid4 in the main screen's fragment
        // manager.
        View mine = main.getSupportFragmentManager().findFragmentByTag("appid4").getView();
        // The DS number appearing means the profile request has answered and the views are filled;
        // counters read earlier could still hold placeholders.
        idleUntil(() -> text(mine, R.id.user_number).equals(UserInfo.getInstance().getUserDsNumber()));
        return mine;
    }

    /** The edit screen opened from the profile's name, with the extra the profile puts in. */
    private EditUserinfoActivity openEdit(View mine) {
        // Tapping the name starts the edit screen; the popped intent is handed to the new activity
        // so it gets the same extras.
        click(mine.findViewById(R.id.user_name));
        return Robolectric.buildActivity(EditUserinfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private JsonObject profile(String uqid) {
        // Reads the stored profile straight from the API, independent of any screen.
        return call("GET", "/api/mine/user_info?uqid=" + uqid).getAsJsonObject("data");
    }

    private static RecyclerView.ViewHolder row(Activity a, int recycler, int position) {
        RecyclerView list = a.findViewById(recycler);
        // A holder exists only once the adapter has data and that position is laid out, so this
        // also waits for the list's request.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void mineTabShowsCountersAndOpensEachEntry() {
        String me = loggedInUser();
        String fan = register(newMobile()).get("uqid").getAsString();
        call("POST", "/api/message/attention_add?uqid=" + fan + "&he_uqid=" + me);
        // The first video of the home feed for this user is the one liked.
        String video = call("GET", "/api/index/video?uqid=" + me).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("file_id").getAsString();
        call("POST", "/api/mine/love_video_add?uqid=" + me + "&file_id=" + video);
        View mine = openMine();
        // With no nickname set, the name shows the prefix followed by the DS number.
        assertEquals("用户" + UserInfo.getInstance().getUserDsNumber(), text(mine, R.id.user_name));
        assertEquals("1", text(mine, R.id.fan_num));
        assertEquals("0", text(mine, R.id.attention_num));
        assertEquals("签名:", text(mine, R.id.user_signature));
        assertEquals("青铜", text(mine, R.id.user_category));
        assertEquals("充值会员", text(mine, R.id.edit_userinfo));
        assertEquals("升级经纪人", text(mine, R.id.apply_for_broker));
        // The broker badge is hidden for a non-broker, and the sex icon stays hidden while no sex
        // is set.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_broker).getVisibility());
        TabLayout tabs = mine.findViewById(R.id.mine_tablayout_works_like);
        assertEquals("作品(0)", tabs.getTabAt(0).getText().toString());
        assertEquals("喜欢(1)", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.user_sex).getVisibility());
        // After switching to the second tab, the LikeFragment is found among the profile
        // fragment's children; its list must reach one item, the video liked above.
        click(tabs.getTabAt(1).view);
        Fragment likes = main.getSupportFragmentManager().findFragmentByTag("appid4").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof LikeFragment).findFirst().get();
        RecyclerView liked = likes.getView().findViewById(R.id.shake_recycle);
        idleUntil(() -> liked.getAdapter() != null && liked.getAdapter().getItemCount() == 1);

        // ids and screens are parallel arrays: the tap on ids[i] must start screens[i]. For
        // example, edit_userinfo, whose label reads as recharge membership above, opens
        // BuyVipActivity.
        int[] ids = {R.id.mine_calendar, R.id.mine_setting, R.id.user_img, R.id.user_category, R.id.user_rmb,
                R.id.edit_userinfo, R.id.apply_for_broker, R.id.add_friend};
        Class<?>[] screens = {CalendarActivity.class, SettingActivity.class, EditUserinfoActivity.class, LevelActivity.class,
                IntegralActivity.class, BuyVipActivity.class, ApplyForBrokerActivity.class, AddFridendActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            // started pops each intent, so every tap is checked against its own start and not
            // against an earlier one.
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void profileTapsBeforeAProfileLoadedOpenNothing() {
        // A made-up id marked as logged in makes the profile request fail, so no profile is ever
        // loaded.
        UserInfo.getInstance().setUserId("nobody");
        UserInfo.getInstance().setLogin(true);
        UserInfo.getInstance().setFirstOpen(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_tab5);
        idleUntilToast("用户不存在或未登录"); // the profile request failed
        View mine = main.getSupportFragmentManager().findFragmentByTag("appid4").getView();
        for (int id : new int[]{R.id.mine_setting, R.id.user_img, R.id.user_name, R.id.edit_userinfo, R.id.apply_for_broker}) {
            click(mine.findViewById(id));
            // No screen may start from these taps while the profile is missing; an empty queue
            // returns null.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    private CalendarActivity openCalendar() {
        CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The streak label is filled from the server's check-in data, so its prefix appearing
        // means the calendar has loaded.
        idleUntil(() -> text(cal, R.id.continuous_check).startsWith("已经连续签到"));
        return cal;
    }

    private static TextView day(Activity cal, LocalDate date) {
        // Calendar cells are tagged with their CalendarDay, so a date's cell is found by tag
        // rather than by its number.
        return (TextView) find(cal.findViewById(R.id.calendarView), v -> CalendarDay.from(date).equals(v.getTag()));
    }

    private static boolean marked(Activity cal, LocalDate date) {
        CharSequence label = day(cal, date).getText();
        // A checked-in day carries a DotSpan in its label; plain text or other spans count as
        // unmarked.
        return label instanceof Spanned && ((Spanned) label).getSpans(0, label.length(), DotSpan.class).length > 0;
    }

    @Test
    public void checkInTodayOnceThenRefused() {
        String me = loggedInUser();
        CalendarActivity cal = openCalendar();
        // A new account starts with a streak of zero.
        assertEquals("已经连续签到0天", text(cal, R.id.continuous_check));
        org.robolectric.shadows.ShadowWebView rules = shadowOf((android.webkit.WebView) cal.findViewById(R.id.riqiandao));
        // The rules web view must first load HTML containing the gold rules heading.
        idleUntil(() -> rules.getLastLoadDataWithBaseURL() != null && rules.getLastLoadDataWithBaseURL().data.contains("金币获取规则"));
        click(cal, R.id.check_button);
        idleUntilToast("签到成功");
        idleUntil(() -> text(cal, R.id.continuous_check).equals("已经连续签到1天"));
        // One check-in gives 10 gold, shown on screen and held by the server.
        assertEquals("10", text(cal, R.id.rmb_num));
        assertTrue(marked(cal, LocalDate.now()));
        assertEquals(10, server.gold(me));

        // A second check-in the same day is refused, and the balance stays at 10.
        click(cal, R.id.check_button);
        idleUntilToast("今日已签到 ");
        assertEquals(10, server.gold(me));
    }

    @Test
    public void makeUpNeedsGoldAndOnlyThisMonth() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // assumeTrue skips the test rather than failing it when yesterday is in the previous
        // month, for example on the 1st, because make-ups are allowed only inside the current
        // month.
        assumeTrue(yesterday.getMonth() == LocalDate.now().getMonth());
        String me = loggedInUser();
        CalendarActivity cal = openCalendar();
        // Selecting yesterday's cell turns the check button into a make-up request; with no gold
        // it is refused and the day stays unmarked.
        click(day(cal, yesterday));
        click(cal, R.id.check_button);
        idleUntilToast("补签消费金币不足！ ");
        assertFalse(marked(cal, yesterday));

        // Starting from 20 gold (the second value set to 0) and ending at 0 shows that this
        // make-up used all 20.
        server.setBalances(me, 20, 0);
        click(cal, R.id.check_button);
        idleUntilToast("补签成功");
        idleUntil(() -> marked(cal, yesterday));
        assertEquals(0, server.gold(me));
        // Tapping again with the made-up day still selected is refused with the same message as a
        // repeated check-in.
        click(cal, R.id.check_button);
        idleUntilToast("今日已签到 ");

        // today, tapped after another day: today's check-in
        ShadowToast.reset();
        click(day(cal, LocalDate.now()));
        click(cal, R.id.check_button);
        idleUntilToast("签到成功");
        // Today's check-in adds 10 to the 0 left after the make-up.
        assertEquals(10, server.gold(me));

        // a day of last month
        click(withText(cal.findViewById(R.id.calendarView), "<"));
        // The preceding tap on the '<' arrow moved the calendar back one month, so the first of
        // last month has a cell that day() can find.
        click(day(cal, LocalDate.now().minusMonths(1).withDayOfMonth(1)));
        click(cal, R.id.check_button);
        // Refused locally, so the toast is read at once without waiting for the server.
        assertEquals("仅可补签本月未签到日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelsListTheServersGrades() {
        loggedInUser();
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        RecyclerView.ViewHolder first = row(level, R.id.level_recycler, 0);
        // row has already waited for layout, so the count read here is the full list of five
        // grades.
        assertEquals(5, ((RecyclerView) level.findViewById(R.id.level_recycler)).getAdapter().getItemCount());
        assertEquals("青铜", text(first.itemView, R.id.level_name));
        assertEquals("金币≥0", text(first.itemView, R.id.tv_coin));
        assertEquals("经验≥500", text(row(level, R.id.level_recycler, 1).itemView, R.id.tv_exp));
        // Tapping img finishes the screen.
        click(level, R.id.img);
        assertTrue(level.isFinishing());
    }

    @Test
    public void editProfileSavesAndTheProfileReloads() {
        String me = loggedInUser();
        View mine = openMine();
        EditUserinfoActivity edit = openEdit(mine);
        // A new account shows its DS number and the placeholders for unset sex and membership.
        assertEquals(UserInfo.getInstance().getUserDsNumber(), text(edit, R.id.edit_doushannumber));
        assertEquals("请选择性别", text(edit, R.id.user_sex));
        assertEquals("暂无会员", text(edit, R.id.tv_vip));

        // an empty nickname: the server refuses (4008), only logged, the screen stays
        ((EditText) edit.findViewById(R.id.edit_username)).setText("");
        click(edit, R.id.submit);
        // ShadowLog keeps log entries per tag; the wait ends when the refusal's code appears under
        // Constance.E.
        idleUntil(() -> ShadowLog.getLogsForTag(Constance.E).stream().anyMatch(l -> l.msg.equals("请求码4008")));
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.edit_username)).setText("山里人");
        ((EditText) edit.findViewById(R.id.user_signatrue)).setText("爱爬山");
        // recycle_five opens the sex dialog, and the chosen entry is written straight into the
        // field.
        click(edit, R.id.recycle_five);
        click(withText(dialogView(), "男"));
        assertEquals("男", text(edit, R.id.user_sex));
        click(edit, R.id.edit_address);
        // Confirming the address picker without scrolling keeps its initial selection, which
        // becomes the asserted address.
        click(withText(dialogView(), edit.getString(R.string.sure)));
        assertEquals("浙江省杭州市滨江区", text(edit, R.id.edit_useraddress));
        click(edit, R.id.submit);
        idleUntilToast("修改成功");
        assertTrue(edit.isFinishing());

        // EventModel(1) reloads the profile tab
        idleUntil(() -> text(mine, R.id.user_name).equals("山里人"));
        // The sex icon becomes visible once a sex is saved.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.user_sex).getVisibility());
        assertEquals("签名:爱爬山", text(mine, R.id.user_signature));
        JsonObject p = profile(me);
        assertEquals("男", p.get("sex").getAsString());
        // The whole joined address is stored in the province_id field.
        assertEquals("浙江省杭州市滨江区", p.get("province_id").getAsString());
    }

    private static void writeJpeg(File file) throws IOException {
        // Parent folders are created because the crop output path can point into a folder that
        // does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 300x300 bitmap compressed at quality 90 gives a real JPEG file to upload.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void avatarTakenOrPickedIsCroppedAndUploaded() throws IOException {
        String me = loggedInUser();
        // Granted up front, so the edit screen's permission checks pass during the camera and
        // album paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String before = profile(me).get("avatar").getAsString();
        EditUserinfoActivity edit = openEdit(openMine());
        ShadowActivity shadow = shadowOf(edit);

        // camera: the photo goes to crop
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Robolectric's package manager resolves no activity for an intent unless one is
        // registered, so a fake camera is added for ACTION_IMAGE_CAPTURE.
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(edit, R.id.edit_userimg);
        click(dialogView().findViewById(R.id.tv_takephoto));
        ShadowActivity.IntentForResult take = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The capture is answered with RESULT_OK and no data, and the screen must then start a
        // crop.
        shadow.receiveResult(take.intent, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadow.getNextStartedActivityForResult().intent.getAction());

        // album: the picked picture goes to crop, the crop is uploaded
        click(edit, R.id.edit_userimg);
        click(dialogView().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Any content Uri will do here; it is only checked to be passed through to the crop
        // intent.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        // The crop intent names its expected output file in EXTRA_OUTPUT and asks for a width of
        // 300; because no crop activity runs, the test writes that file itself.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(300, crop.intent.getIntExtra("outputX", 0));
        writeJpeg(new File(out.getPath()));
        // An empty result intent makes the screen read the file at the output Uri and upload it.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idleUntilToast("上传成功");
        String after = profile(me).get("avatar").getAsString();
        assertFalse(after.equals(before));
        // The stored avatar changed and now points at an uploaded media path.
        assertTrue(after.contains("/media/"));

        // crop file missing
        assertTrue(new File(out.getPath()).delete());
        // The same crop result arriving again after the file is deleted gives a local toast at
        // once.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals("未找到裁剪图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendsListOpensChatAndSearch() {
        String me = loggedInUser();
        JsonObject friend = register(newMobile());
        String he = friend.get("uqid").getAsString();
        call("POST", "/api/message/attention_add?uqid=" + me + "&he_uqid=" + he);
        // Each user follows the other before the list is opened, and the list then shows one row
        // for him.
        call("POST", "/api/message/attention_add?uqid=" + he + "&he_uqid=" + me);
        AddFridendActivity friends = Robolectric.buildActivity(AddFridendActivity.class).setup().get();
        View item = row(friends, R.id.add_friend_rcy, 0).itemView;
        // With no nickname set, the shown name is the prefix followed by his shakeid.
        String name = "用户" + friend.get("shakeid").getAsString();
        assertEquals(name, text(item, R.id.friend_text));
        assertEquals(View.GONE, friends.findViewById(R.id.tv_null).getVisibility());

        click(item.findViewById(R.id.liaotian));
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(MessageIMDataActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries his id and display name as extras.
        assertEquals(he, chat.getStringExtra("he_uqid"));
        assertEquals(name, chat.getStringExtra("he_name"));
        // The IM SDK is logged in with a signature from the server before the chat screen sends
        // anything.
        String sig = call("GET", "/api/tencent_im/get_user_sig?uqid=" + me).getAsJsonObject("data").get("sig").getAsString();
        AtomicBoolean online = new AtomicBoolean();
        TIMManager.getInstance().login(me, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // Only success sets the flag, so a failed login leaves it false and the wait below
                // does not end.
                online.set(true);
            }
        });
        idleUntil(online::get);
        MessageIMDataActivity im = Robolectric.buildActivity(MessageIMDataActivity.class, chat).setup().get();
        assertEquals(name, text(im, R.id.username));
        ((EditText) im.findViewById(R.id.et_comment)).setText("你好");
        click(im, R.id.send);
        RecyclerView messages = im.findViewById(R.id.comment_recycler);
        // Sending adds one message to the list, and the last message the test server recorded must
        // be addressed to him.
        idleUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals(he, server.imMessages().get(server.imMessages().size() - 1).get("to"));
        click(friends, R.id.add_friends);
        assertEquals(SearchFriendActivity.class.getName(), started(friends));
    }

    /** Searches and waits for the answer. */
    private SearchFriendActivity search(String text) {
        SearchFriendActivity s = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        AtomicBoolean answered = new AtomicBoolean();
        ((RecyclerView) s.findViewById(R.id.video_search)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered.set(true);
            }
        });
        ((EditText) s.findViewById(R.id.edit_search)).setText(text);
        click(s, R.id.sousuo);
        idleUntil(answered::get);
        return s;
    }

    @Test
    public void searchThenFollowAndUnfollow() {
        String me = loggedInUser();
        JsonObject other = register(newMobile());
        String he = other.get("uqid").getAsString();
        // Searching by his shakeid must put him in row 0.
        SearchFriendActivity s = search(other.get("shakeid").getAsString());
        TextView button = row(s, R.id.video_search, 0).itemView.findViewById(R.id.attention_button);
        assertEquals("关注", button.getText().toString());
        assertEquals(View.GONE, s.findViewById(R.id.tv_null).getVisibility());

        // The label changes as soon as it is tapped, before the server answers; the toast then
        // confirms the request.
        click(button);
        assertEquals("已关注", button.getText().toString());
        idleUntilToast("关注成功");
        // My follow count on the server is now 1.
        assertEquals(1, profile(me).get("attenty_number").getAsInt());

        click(button);
        assertEquals("关注", button.getText().toString());
        idleUntilToast("取消关注");
        // After the unfollow, his fan count on the server is back to 0.
        assertEquals(0, profile(he).get("fan_number").getAsInt());
    }

    @Test
    public void searchNothingFoundAndUnfollowRefused() {
        String me = loggedInUser();
        JsonObject other = register(newMobile());
        String he = other.get("uqid").getAsString();

        // The nanoTime suffix gives a query that no account matches.
        SearchFriendActivity none = search("没有这个人" + System.nanoTime());
        assertEquals("暂无好友", text(none, R.id.tv_null));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_null).getVisibility());

        // shown as followed, but no longer followed when tapped: the server's message
        call("POST", "/api/message/attention_add?uqid=" + me + "&he_uqid=" + he);
        SearchFriendActivity s = search(other.get("shakeid").getAsString());
        TextView button = row(s, R.id.video_search, 0).itemView.findViewById(R.id.attention_button);
        assertEquals("已关注", button.getText().toString());
        // The follow is removed on the server after the list was loaded, so the button still shows
        // followed.
        call("DELETE", "/api/message/cancel_attention?uqid=" + me + "&he_uqid=" + he);
        click(button);
        // The server's refusal message is shown as the toast.
        idleUntilToast("你还没有关注该用户");
    }
}
