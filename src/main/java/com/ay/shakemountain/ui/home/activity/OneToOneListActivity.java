/*
 * Shows a paged list of staff fetched through the presenter and starts a voice or video call with
 * an online entry. The presenter answers through showHomeOneToOneDate, which replaces or appends
 * to datas depending on isLoad, and showVideoSigData, which stores the call signature. Tapping an
 * item's button records mPosition and opens a C2C conversation with that entry's uqid, and the
 * bottom dialog's choice sets isPhone and asks the presenter to start the call.
 * showVideoCallStartData then sends a custom online message over that conversation and, once it is
 * sent, opens VoiceToVideoActivity with the entry at mPosition and userSig, so these fields must
 * be set before that reply arrives.
 */
package com.ay.shakemountain.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.OneToOneStaffListBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.presenter.home.HomeOneToOnePresenter;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.PermissionUtils;
import com.ay.shakemountain.utils.UserInfo;
import com.ay.shakemountain.widget.SelectBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 在线1V1列表
 */

public class OneToOneListActivity extends BaseActivity<HomeOneToOnePresenter> implements ShakeMpuntainContract.HomeOneToOneView {
    @BindView(R.id.fan_recycle)
    RecyclerView fanRecycle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * Backing list shared with the adapter; a page-1 result clears and refills it, and a load-more
     * result is appended to it.
     */
    private List<OneToOneStaffListBean.DataBean.ListBean> datas = new ArrayList<>();
    private BaseQuickAdapter mOneToOneAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SelectBottomDialog selectBottomDialog;
    /**
     * Last page number from the latest list response; scrolling requests another page only while
     * page is below it.
     */
    private int lastPage;
    /**
     * One-based page counter, reset to 1 on refresh and resume and raised by one just before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Empty until showVideoSigData arrives; it is passed unchanged to the call screen.
     */
    private String userSig = "";
    /**
     * Index into datas of the last tapped entry, read again later by the dialog callbacks and the
     * send callbacks rather than captured at tap time.
     */
    private int mPosition;
    /**
     * Set on every tap of an item's button and used by showVideoCallStartData to send the call
     * message.
     */
    private TIMConversation conversation;
    /**
     * True for voice and false for video; it picks the message suffix and the "isvoiceorvideo"
     * extra once the call start succeeds.
     */
    private boolean isPhone = false;
    /**
     * Refreshed on every scroll event by onScrolled and read when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * When true the next list result is appended to datas; when false it replaces datas.
     */
    private boolean isLoad = false;

    @Override
    protected void initView() {
        // Each entry is bound to item_one_to_one_item, and only the whit_him button is registered
        // for child clicks, which initData handles.
        mOneToOneAdapter = new BaseQuickAdapter<OneToOneStaffListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_one_to_one_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, OneToOneStaffListBean.DataBean.ListBean item) {
                //头像
                GlideUtil.loadCircleImgForHead(mContext, ((ImageView) helper.getView(R.id.user_img)), item.getAvatar());
                //性别与是否在线
                ImageView userSex = ((ImageView) helper.getView(R.id.user_sex));
                TextView isOnLine = ((TextView) helper.getView(R.id.is_online));
                // Sex 1 and 2 pick their icons; any other value hides the icon.
                if (item.getSex() == 1) {
                    userSex.setVisibility(View.VISIBLE);
                    userSex.setImageResource(R.mipmap.nan_2x);
                } else if (item.getSex() == 2) {
                    userSex.setVisibility(View.VISIBLE);
                    userSex.setImageResource(R.mipmap.nv_2x);
                }else {
                    userSex.setVisibility(View.GONE);
                }
                // Only is_online values 0, 1 and 2 set the label; any other value leaves whatever
                // text and background the recycled row last showed.
                switch (item.getIs_online()) {
                    case 0:
                        isOnLine.setText("离线");
                        isOnLine.setBackgroundResource(R.drawable.one_to_one_yuanjiao);
                        break;
                    case 1:
                        isOnLine.setText("在线");
                        isOnLine.setBackgroundResource(R.drawable.status_yuanjiao_line);
                        break;
                    case 2:
                        isOnLine.setText("忙碌");
                        isOnLine.setBackgroundResource(R.drawable.status_yuanjiao);
                        break;
                }

                helper.setText(R.id.username_text, item.getNickname());
                // A null or empty signature shows the label with nothing after it.
                if (item.getSignature() != null && !TextUtils.isEmpty(item.getSignature())) {
                    helper.setText(R.id.signature_text, String.format("签名：%s", item.getSignature()));
                } else {

                    helper.setText(R.id.signature_text, "签名：");
                }
                // The " %d" format puts one space before the coin amount, so 30 shows as " 30".
                helper.setText(R.id.video_coin, String.format(" %d", (item.getTiming_gold())));//视频币
                helper.setText(R.id.phone_coin, String.format(" %d", (item.getVoice_timing_gold())));//语音币
                helper.addOnClickListener(R.id.whit_him);
            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        fanRecycle.setLayoutManager(linearLayoutManager);
        fanRecycle.setAdapter(mOneToOneAdapter);
        //获取相机权限
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissionsResult(OneToOneListActivity.this, 1, perms, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    @Override
    protected HomeOneToOnePresenter createPresenter() {
        return new HomeOneToOnePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_one_to_one_list;
    }


    @Override
    protected void initData() {
        // The conversation is opened before the online check, but only entries with is_online 1
        // open the call dialog.
        mOneToOneAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.whit_him) {
                mPosition = position;
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C,
                        datas.get(position).getUqid());

                if (datas.get(position).getIs_online() == 1) {
                    showMyDialog();
                } else {
                    Toast.makeText(this, "用户正忙", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Resets paging and requests page 1 with no "page" key, then adds type "rav" to the same
        // map and requests the call signature. When logged out no reply will come, so the spinner
        // is stopped here.
        swipeRefresh.setOnRefreshListener(() -> {
            isLoad = false;
            page = 1;
            HashMap<String, Object> map = new HashMap();
            if (UserInfo.getInstance().isLogin()) {
                map.put("uqid", UserInfo.getInstance().getUserId());
                presenter.getHomeOneToOneDate(map);
                map.put("type", "rav");
                presenter.getVideoSigData(map);
            } else {
                swipeRefresh.setRefreshing(false);
            }

        });
        fanRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only when scrolling has stopped, pages remain and more than 15
                // rows are shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page < lastPage) {
                    if (mOneToOneAdapter.getItemCount() > 15) {
                        // Fires when the last row is visible and the row count equals page * 20,
                        // meaning every page so far came back full. For example, on page 2 with 40
                        // rows and lastVisibleItem 39, page 3 is requested.
                        if (lastVisibleItem + 1 == mOneToOneAdapter.getItemCount() && mOneToOneAdapter.getItemCount() == page * 20) {
                            isLoad = true;
                            HashMap map = new HashMap();
                            if (UserInfo.getInstance().isLogin()) {
                                map.put("uqid", UserInfo.getInstance().getUserId());
                                page = page + 1;
                                map.put("page", page + "");
                                presenter.getHomeOneToOneDate(map);
                            }
                        }
                        // Same request when the second-to-last row is the last one visible, for
                        // example lastVisibleItem 38 with 40 rows. If the first block has already
                        // fired, page * 20 no longer equals the count (60 against 40), so at most
                        // one request goes out per scroll stop.
                        if (lastVisibleItem + 2 == mOneToOneAdapter.getItemCount() && mOneToOneAdapter.getItemCount() == page * 20) {
                            isLoad = true;
                            HashMap map = new HashMap();
                            if (UserInfo.getInstance().isLogin()) {
                                map.put("uqid", UserInfo.getInstance().getUserId());
                                page = page + 1;
                                map.put("page", page + "");
                                presenter.getHomeOneToOneDate(map);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position of the lowest visible row, kept so onScrollStateChanged can
                // compare it with the item count.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches page 1, replacing the list as a refresh does, and the call signature on every
        // return to this screen, but only when logged in.
        isLoad = false;
        page = 1;
        HashMap map = new HashMap();
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getHomeOneToOneDate(map);
            map.put("type", "rav");
            presenter.getVideoSigData(map);
        }
    }

    /**
     * Wired by the view binding to the tv_anchor and exit views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_anchor:
                startActivity(new Intent(OneToOneListActivity.this, ApplyAnchorActivity.class));
                break;
            case R.id.exit:
                finish();
                break;
        }
    }

    @Override
    public void showHomeOneToOneDate(OneToOneStaffListBean data) {
        // Error "0" means success. Any other value stops the spinner and shows the server message,
        // leaving the list unchanged.
        if (data.getError().equals("0")) {
            lastPage = data.getData().getLast_page();
            List<OneToOneStaffListBean.DataBean.ListBean> list = data.getData().getList();
            // The empty text follows only the size of the page just received, not the whole list.
            if (list.size() > 0) {
                tvNull.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.VISIBLE);
            }
            // A refresh or resume result replaces the rows and stops the spinner. A load-more
            // result is appended, and setNewData is given the same datas instance in both cases.
            if (!isLoad) {
                swipeRefresh.setRefreshing(false);
                datas.clear();
                datas.addAll(list);
                mOneToOneAdapter.setNewData(datas);
            } else {
                datas.addAll(list);
                mOneToOneAdapter.setNewData(datas);
            }

        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showVideoSigData(UserSigBean data) {
        // Stores the signature that is later passed as the "user_sig" extra; the error field is
        // not checked here.
        userSig = data.getData().getSig();
    }

    @Override
    public void showVideoCallStartData(EditUserInfoBean data) {
        // On success a custom element whose description is "<ds number>-<user id>-voice" or
        // "-video" is sent to the tapped entry. A non-zero addElement result aborts with a log
        // entry, and a send error is only logged. Only a successful send opens
        // VoiceToVideoActivity, with user_type false and the caller's own ds number as room_id.
        if (data.getError().equals("0")) {
            if (isPhone) {
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem timCustomElem = new TIMCustomElem();
                timCustomElem.setDesc(UserInfo.getInstance().getUserDsNumber() + "-" + UserInfo.getInstance().getUserId() + "-" + "voice");
                if (timMessage.addElement(timCustomElem) != 0) {
                    LogUtil.showLog(Constance.E, "addElement failed");
                    return;
                }
                conversation.sendOnlineMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.showLog(Constance.E, "send message failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        Intent intent = new Intent(OneToOneListActivity.this, VoiceToVideoActivity.class);
                        intent.putExtra("isvoiceorvideo", "voice");
                        intent.putExtra("he_userid", datas.get(mPosition).getUqid());
                        intent.putExtra("he_name", datas.get(mPosition).getNickname());
                        intent.putExtra("user_type", false);
                        intent.putExtra("room_id", UserInfo.getInstance().getUserDsNumber());
                        intent.putExtra("user_sig", userSig);
                        startActivity(intent);
                    }
                });
            } else {
                TIMMessage timMessage = new TIMMessage();
                TIMCustomElem timCustomElem = new TIMCustomElem();
                timCustomElem.setDesc(UserInfo.getInstance().getUserDsNumber() + "-" + UserInfo.getInstance().getUserId() + "-" + "video");
                if (timMessage.addElement(timCustomElem) != 0) {
                    LogUtil.showLog(Constance.E, "addElement failed");
                    return;
                }
                conversation.sendOnlineMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.showLog(Constance.E, "send message failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        Intent intent = new Intent(OneToOneListActivity.this, VoiceToVideoActivity.class);
                        intent.putExtra("isvoiceorvideo", "video");
                        intent.putExtra("he_userid", datas.get(mPosition).getUqid());
                        intent.putExtra("user_type", false);
                        intent.putExtra("he_name", datas.get(mPosition).getNickname());
                        intent.putExtra("room_id", UserInfo.getInstance().getUserDsNumber());
                        intent.putExtra("user_sig", userSig);

                        startActivity(intent);
                    }
                });
            }

        } else {
            ToastUtils.showShortToast(this, data.getMessage());
        }
    }

    /**
     * The dialog is created once and reused, and its listener is set again on every show. Its
     * callbacks read mPosition when an option is clicked.
     */
    public void showMyDialog() {
        if (selectBottomDialog == null) {
            selectBottomDialog = new SelectBottomDialog(this, R.style.selectPicDialogstyle);
        }
        selectBottomDialog.show();
        // 设置接口点击事件
        selectBottomDialog.setItemClickListener(new SelectBottomDialog.ItemClickListener() {
            @Override
            public void phone() {
                //语音聊天
                isPhone = true;
                HashMap<String, Object> map = new HashMap();
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("anchor_uqid", datas.get(mPosition).getUqid());
                map.put("toll_type", "voice");
                presenter.getVideoCallStartData(map);
            }

            @Override
            public void video() {
                //视频聊天

                isPhone = false;
                HashMap<String, Object> map = new HashMap();
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("anchor_uqid", datas.get(mPosition).getUqid());
                map.put("toll_type", "video");
                presenter.getVideoCallStartData(map);
            }

            @Override
            public void cancel() {
            }
        });
    }
}
