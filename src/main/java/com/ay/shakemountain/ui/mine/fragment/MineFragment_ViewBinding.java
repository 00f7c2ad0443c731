/*
 * Looks up nineteen views under the given source view by id, stores each in a field of the
 * MineFragment, and sends clicks on ten of them to the fragment's single onViewClicked method
 * through debouncing listeners. Lookups go through ButterKnife's Utils, which throw when an id is
 * absent or the view has the wrong type, so the layout must contain every id used here. The ten
 * clickable views are also kept in this object so unbind can detach their listeners. unbind nulls
 * the fragment's fields and may run only once.
 */
package com.ay.shakemountain.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ay.shakemountain.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. It is null afterwards, and unbind uses that null to detect
     * a second call.
     */
    private MineFragment target;

    /**
     * Each of these keeps a clickable view whose listener was set in the constructor, so unbind
     * can still reach it after the fragment's own field has been nulled.
     */
    private View mineCalendarView;
    private View mineSettingView;
    private View userImgView;
    private View userNameView;
    private View userCategoryView;
    private View editUserinfoView;
    private View userRmbView;
    private View addFriendView;
    private View userCategoryImgView;
    private View applyForBrokerView;

    /**
     * Must run on the main thread, as all view access does. Any missing id or wrong view type
     * aborts the binding with an exception partway through.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup. The found view is assigned to the fragment field and
        // also saved in the matching private field below.
        View view;
        // The description string names both the field and the click method, and it appears in the
        // exception message if the id is not found.
        view = Utils.findRequiredView(source, R.id.mine_calendar, "field 'mineCalendar' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it is assigned to the
        // fragment's field.
        target.mineCalendar = Utils.castView(view, R.id.mine_calendar, "field 'mineCalendar'", ImageView.class);
        mineCalendarView = view;
        // ButterKnife's debouncing listener drops a click that comes in before the main thread has
        // run the re-enable step posted by an earlier debounced click. The flag is shared by all
        // such listeners, so a near-simultaneous tap on a second view is dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same method with the clicked view, so the fragment
                // has to tell them apart by view id. The anonymous listener captures target, which
                // is why unbind removes it.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
        target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", ImageView.class);
        mineSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onViewClicked'");
        target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", ImageView.class);
        userImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
        target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // userSex has no click handler, so one call finds and casts it, and no reference is kept
        // for unbind.
        target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.user_category, "field 'userCategory' and method 'onViewClicked'");
        target.userCategory = Utils.castView(view, R.id.user_category, "field 'userCategory'", TextView.class);
        userCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
        target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
        
        view = Utils.findRequiredView(source, R.id.edit_userinfo, "field 'editUserinfo' and method 'onViewClicked'");
        target.editUserinfo = Utils.castView(view, R.id.edit_userinfo, "field 'editUserinfo'", Button.class);
        editUserinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_rmb, "field 'userRmb' and method 'onViewClicked'");
        target.userRmb = Utils.castView(view, R.id.user_rmb, "field 'userRmb'", ImageView.class);
        userRmbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onViewClicked'");
        target.addFriend = Utils.castView(view, R.id.add_friend, "field 'addFriend'", ImageView.class);
        addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.fanNum = Utils.findRequiredViewAsType(source, R.id.fan_num, "field 'fanNum'", TextView.class);
        target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attentionNum'", TextView.class);
        // The tab layout and view pager are only bound as fields. Wiring them together is left to
        // the fragment.
        target.mineTablayoutWorksLike = Utils.findRequiredViewAsType(source, R.id.mine_tablayout_works_like, "field 'mineTablayoutWorksLike'", TabLayout.class);
        target.mineViewpager = Utils.findRequiredViewAsType(source, R.id.mine_viewpager, "field 'mineViewpager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.user_category_img, "field 'userCategoryImg' and method 'onViewClicked'");
        target.userCategoryImg = Utils.castView(view, R.id.user_category_img, "field 'userCategoryImg'", ImageView.class);
        userCategoryImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'tvBroker'", TextView.class);

        // applyForBroker is a Button rather than an ImageView, but it is bound in the same way as
        // the other clickable views.
        view = Utils.findRequiredView(source, R.id.apply_for_broker, "field 'applyForBroker' and method 'onViewClicked'");
        target.applyForBroker = Utils.castView(view, R.id.apply_for_broker, "field 'applyForBroker'", Button.class);
        applyForBrokerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first. A second unbind then sees null and throws
        // instead of dereferencing the nulled views.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nineteen fragment fields are nulled, so the fragment no longer holds views from the
        // torn-down layout.
        target.mineCalendar = null;
        target.mineSetting = null;
        target.userImg = null;
        target.userName = null;
        target.userSex = null;
        target.userCategory = null;
        target.userNumber = null;
        target.userSignature = null;
        target.editUserinfo = null;
        target.userRmb = null;
        target.addFriend = null;
        target.likeNum = null;
        target.fanNum = null;
        target.attentionNum = null;
        target.mineTablayoutWorksLike = null;
        target.mineViewpager = null;
        target.userCategoryImg = null;
        target.tvBroker = null;
        target.applyForBroker = null;

        // Removing each listener drops the view's reference to the captured fragment. This must
        // happen before the saved view is nulled, because afterwards there is no way to reach it.
        mineCalendarView.setOnClickListener(null);
        mineCalendarView = null;

        mineSettingView.setOnClickListener(null);
        mineSettingView = null;

        userImgView.setOnClickListener(null);
        userImgView = null;

        userNameView.setOnClickListener(null);
        userNameView = null;

        userCategoryView.setOnClickListener(null);
        userCategoryView = null;

        editUserinfoView.setOnClickListener(null);
        editUserinfoView = null;

        userRmbView.setOnClickListener(null);
        userRmbView = null;

        addFriendView.setOnClickListener(null);
        addFriendView = null;

        userCategoryImgView.setOnClickListener(null);
        userCategoryImgView = null;

        applyForBrokerView.setOnClickListener(null);
        applyForBrokerView = null;
    }
}
