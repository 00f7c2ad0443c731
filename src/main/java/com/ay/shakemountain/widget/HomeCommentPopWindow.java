/*
 * Popup comment sheet for a post: a count header, top-level comments each with a collapsible reply
 * list, an input box with a send button, and an empty-list placeholder. The Activity constructor
 * inflates and sizes the popup, then initData builds the list adapter and initListener wires send,
 * close and keyboard-hiding clicks. The list adapter lives in a static field that the reply
 * footers reach back to, so all instances share it and it holds the one created last. updateData
 * swaps in new comment data. Sending text hands it to onSendCommentListener and closes the popup,
 * and dismiss hides the soft keyboard first.
 */
package com.ay.shakemountain.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.apps.AppContext;
import com.ay.shakemountain.model.bean.ShowCommentBean;
import com.ay.shakemountain.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.lang.reflect.Method;
import java.util.List;

public class HomeCommentPopWindow extends PopupWindow {
    /**
     * Static, so each new popup's adapter replaces the earlier one.
     */
    public static BaseQuickAdapter adapter;
    private Activity mContext;
    private TextView mSendComment;
    private TextView mComment_count;
    private RecyclerView mCommentExList;
    private EditText mCommentEdit;
    private onSendCommentListener onSendCommentListener;
    HomeCommentPopWindow.onCopyCommentListener onCopyCommentListener;
    private ShowCommentBean showCommentBean;
    private LinearLayout linearLayout;
    private RelativeLayout cancle;
    private ClipData mClipData;
    private ClipboardManager cm;
    private TextView nullImg;

    public void setOnCopyCommentListener(onCopyCommentListener onCopyCommentListener) {
        this.onCopyCommentListener = onCopyCommentListener;
    }

    public void setOnSendCommentListener(onSendCommentListener onSendCommentListener) {
        this.onSendCommentListener = onSendCommentListener;
    }

    @SuppressLint("RestrictedApi")
    public HomeCommentPopWindow(Activity context, ShowCommentBean showCommentBean) {
        mContext = context;
        this.showCommentBean = showCommentBean;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_comment, null);

        // Screen width in pixels, used below to derive the popup height.
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        // Height is the screen width minus 100 px when a navigation bar is present and plus 100 px
        // otherwise. On a 1080 px wide screen that gives 980 or 1180 px.
        if (checkDeviceHasNavigationBar()) {
            setHeight(width - 100);

        } else {
            setHeight(width + 100);
        }

        // Focusable so the input box can take keyboard input. Outside touches close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Popupwindow);
        update();
        // Transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        linearLayout = view.findViewById(R.id.ll_layout);
        mSendComment = view.findViewById(R.id.send_comment);
        mComment_count = view.findViewById(R.id.count);
        mCommentExList = view.findViewById(R.id.comment_ex_list);
        mCommentEdit = view.findViewById(R.id.comment_edit);
        nullImg = view.findViewById(R.id.null_img);
        cancle = view.findViewById(R.id.x);

        linearLayout.setOnClickListener(v -> {
            hidesoft();
        });

        // The empty placeholder is hidden when there are comments; updateData hides or shows it again.
        if (showCommentBean.getData().getList().size() > 0) {
            nullImg.setVisibility(View.GONE);
        }

        initData();
        initListener();
    }

    /**
     * These attribute constructors only run the PopupWindow setup and set none of the fields here.
     * Only the Activity constructor yields a working comment sheet.
     */
    public HomeCommentPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCommentPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCommentPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void initData() {
        // Shows the server's total count, not the list size, e.g. 12 gives "12条评论".
        mComment_count.setText(String.format("%d条评论", showCommentBean.getData().getCount()));
        adapter = new BaseQuickAdapter<ShowCommentBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_comment_item,
                showCommentBean.getData().getList()) {
            @Override
            protected void convert(BaseViewHolder helper, ShowCommentBean.DataBean.ListBean item) {

                ImageView headImg = helper.getView(R.id.comment_user_img);
                GlideUtil.loadCircleImgForHead(mContext, headImg, item.getAvatar());
                helper.setText(R.id.comment_user_name, item.getNickname());
                helper.setText(R.id.comment_time, item.getDate());
                helper.setText(R.id.comment_text, item.getContent());

                RecyclerView ry = helper.getView(R.id.comment_child_ry);
                // Replies show only when the server's reply count is above zero. Otherwise the
                // nested list is hidden.
                if (item.getSecondary_count() > 0) {

                    ry.setVisibility(View.VISIBLE);

                    List<ShowCommentBean.DataBean.ListBean.SecondaryBean> secondary = item.getSecondary();
                    // The nested list starts with just the first reply. subList(0, 1) needs at
                    // least one reply in the list.
                    BaseQuickAdapter childAdapter = new BaseQuickAdapter<ShowCommentBean.DataBean.ListBean.SecondaryBean, BaseViewHolder>(R.layout.item_comment_child_item,
                            secondary.subList(0, 1)) {
                        @Override
                        protected void convert(BaseViewHolder helper, ShowCommentBean.DataBean.ListBean.SecondaryBean item) {

                            ImageView childImg = helper.getView(R.id.comment_user_img);
                            GlideUtil.loadCircleImgForHead(mContext, childImg, item.getAvatar());
                            helper.setText(R.id.comment_user_name, item.getNickname());
                            helper.setText(R.id.comment_time, item.getDate());
                            helper.setText(R.id.comment_text, item.getContent());

                        }

                    };

                    // Long-pressing a reply toasts its position. Returning false leaves the long
                    // press unconsumed.
                    childAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            ToastUtils.showShortToast(AppContext.context(),"下表是"+position);
                            return false;
                        }
                    });

                    // A fresh layout manager and adapter are set on every bind, because a recycled
                    // row may still hold another comment's replies.
                    ry.setLayoutManager(new LinearLayoutManager(mContext));
                    ry.setAdapter(childAdapter);

                    //为子view添加footview
                    View footView = LayoutInflater.from(mContext).inflate(R.layout.view_footview, null);
                    // Each bind inflates a new footer for the new child adapter.
                    childAdapter.addFooterView(footView);
                    //查看更多评论
                    footView.findViewById(R.id.look_more).setOnClickListener(v -> {
                        // Expands the nested list from the first reply to all of them.
                        childAdapter.setNewData(secondary);
                        HomeCommentPopWindow.adapter.notifyLoadMoreToLoading();
                    });

                } else {

                    ry.setVisibility(View.GONE);

                }
            }
        };


        mCommentExList.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentExList.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes showCommentBean's list. updateData sets both that list and the
                // adapter's rows from the same bean, so the two stay in step.
                String content = showCommentBean.getData().getList().get(position).getContent();
                cm = (ClipboardManager) AppContext.context().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", content);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShortToast(AppContext.context(),"复制成功");

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }


    public interface onCopyCommentListener {
        void copy(String userId);
    }


    /**
     * Receives the non-empty text from the input box when send is tapped.
     */
    public interface onSendCommentListener {
        void onSend(String content);
    }

    /**
     * Starts from the platform's config_showNavigationBar resource, then lets the qemu.hw.mainkeys
     * system property, read through reflection on SystemProperties, override it.
     */
    private boolean checkDeviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources rs = mContext.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, which leaves the result false.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            @SuppressLint("PrivateApi") Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" means hardware keys are present, "0" forces a navigation bar
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    private void initListener() {
        mSendComment.setOnClickListener(v -> {
            // Empty input shows a toast and keeps the popup open. Non-empty input goes to the
            // listener, the box is cleared and the popup closes. onSendCommentListener must be set
            // before send is tapped.
            if (!TextUtils.isEmpty(mCommentEdit.getText().toString())) {
                onSendCommentListener.onSend(mCommentEdit.getText().toString());
                mCommentEdit.setText("");
                dismiss();
            } else
                ToastUtils.showShortToast(mContext, "输入内容不能为空");
        });

        // Clicking the list hides the keyboard.
        mCommentExList.setOnClickListener(v -> {
            hidesoft();
        });

        cancle.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void updateData(ShowCommentBean showCommentBean) {
        // Replaces the stored bean so later long presses copy from the new list, then toggles the
        // placeholder and refreshes the count and rows.
        this.showCommentBean = showCommentBean;
        if (showCommentBean.getData().getList().size() > 0) {
            nullImg.setVisibility(View.GONE);
        } else {
            nullImg.setVisibility(View.VISIBLE);
        }
        mComment_count.setText(String.format("%d条评论", showCommentBean.getData().getCount()));
        adapter.setNewData(showCommentBean.getData().getList());
    }

    private void hidesoft() {
        InputMethodManager imm = (InputMethodManager) mContext.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and the input box is attached to
        // a window.
        if (imm.isActive() && mCommentEdit != null) {
            if (mCommentEdit.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mCommentEdit.
                        getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void dismiss() {
        // Send and the close button both close through here, so the keyboard is hidden before the
        // window goes away.
        hidesoft();
        super.dismiss();
    }

}
