/*
 * Shows a one-to-one chat with the user whose id comes in the "he_uqid" extra: text is sent
 * through a Tencent IM C2C conversation, and the message history is read back through
 * MessageDataPresenter. initView wires the send button and pull-to-refresh. onResume, a sent
 * message and a sticky event of type 4 all call getImData, whose request carries the paging cursor
 * lid; the presenter answers through showMessageData. The refresh listener and showMessageData
 * share lid and isRefrence: a refresh asks for the page before the first shown message and puts it
 * on top, while any other load replaces the rows. For the peer id "xt-001" the input bar is hidden
 * and nothing is requested.
 */
package com.ay.shakemountain.ui.message.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.MessageData;
import com.ay.shakemountain.presenter.message.MessageDataPresenter;
import com.ay.shakemountain.ui.message.adapter.MessageImAdapter;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MessageIMDataActivity extends BaseActivity<MessageDataPresenter> implements ShakeMpuntainContract.MessageDataView {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.send_relative)
    RelativeLayout sendRelative;

    /**
     * Only created for peers other than "xt-001"; showMessageData uses it without a check, which
     * holds because getImData sends no request for that id.
     */
    private MessageImAdapter adapter;
    @Override
    protected MessageDataPresenter createPresenter() {
        return new MessageDataPresenter();
    }

    /**
     * Rows backing the adapter; the first response replaces this reference, and later responses
     * rewrite its contents in place.
     */
    private List<MessageData.DataBean> datas = new ArrayList<>();

    /**
     * True until the first non-null response arrives, which takes the server list as is instead of
     * merging it.
     */
    private boolean isFirst = true;
    /**
     * Paging cursor sent as "lid": empty asks for the latest page; a refresh sets it to the id of
     * the first shown message and showMessageData resets it to empty.
     */
    String lid = "";
    private String mHe_uqid;
    /**
     * Set by the refresh listener so that the next response is put before the current rows and the
     * refresh spinner is stopped.
     */
    private boolean isRefrence = false;

    /**
     * Null when the peer is "xt-001", because it is only obtained in the else branch below.
     */
    private TIMConversation conversation;


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Read before any check, so the "he_uqid" extra must be present or the equals call below
        // fails.
        mHe_uqid = intent.getStringExtra("he_uqid");
        String he_name = intent.getStringExtra("he_name");
        username.setText(he_name);

        if (mHe_uqid.equals("xt-001")){
            sendRelative.setVisibility(View.GONE);
        }else{
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mHe_uqid);
            adapter = new MessageImAdapter(this, datas);
            commentRecycler.setLayoutManager(new LinearLayoutManager(this));
            commentRecycler.setAdapter(adapter);

            // Blank input after trimming sends nothing; a non-zero result from addElement stops
            // the send before the conversation is used.
            send.setOnClickListener(view->{
                String text = etComment.getText().toString().trim();
                if (!TextUtils.isEmpty(text)){
                    TIMMessage msg = new TIMMessage();
                    //添加文本内容
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(text);
                    //将elem添加到消息
                    if(msg.addElement(elem) != 0) {
                        LogUtil.showLog(Constance.E,"addElement failed");
                        return;
                    }
                    conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtil.showLog(Constance.E,"send message failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage msg) {
                            LogUtil.showLog(Constance.E,"send message failed. code success");
                            // After a successful send the input is cleared and lid is reset so the
                            // reload fetches the newest page including this message; the
                            // empty-string event is posted on the default EventBus for other
                            // subscribers.
                            etComment.setText("");
                            lid = "";
                            getImData();
                            EventBus.getDefault().post("");
                        }

                    });
                }
            });

            // With rows present, the first row's id becomes the cursor, e.g. first id 120 gives
            // lid "120"; with no rows there is nothing to page from, so the spinner is stopped at
            // once.
            swipeRefresh.setOnRefreshListener(()->{
                if (datas.size()>0){
                    lid = String.valueOf(datas.get(0).getId());
                    isRefrence = true;
                    getImData();
                }else{
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with whatever lid currently holds.
        getImData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_imdata;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void getStickyEvent(Object value) {
        super.getStickyEvent(value);
        if (value instanceof EventModel){
            EventModel model = (EventModel) value;
            if (model.getMessageType() == 4){
                getImData();
            }
        }
    }

    public void getImData() {
        // No request is made when the user is logged out, so showMessageData is not called and
        // nothing changes.
        if (!mHe_uqid.equals("xt-001")){
            HashMap<String, Object> map = new HashMap<>();
            if (UserInfo.getInstance().isLogin()){
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("he_uqid",getIntent().getStringExtra("he_uqid"));
                map.put("lid",lid);
                presenter.getMessageData(map);
            }
        }
    }
    @Override
    public void showMessageData(MessageData messageData) {
        if (messageData != null){
            // Example of the refresh branch: 20 rows shown and 10 older ones returned gives 10 +
            // 20 rows, then a scroll to position 10 keeps the former first row near view.
            if (isFirst){
                isFirst = false;
                datas = messageData.getData();
                adapter.setNewData(datas);
                commentRecycler.smoothScrollToPosition(datas.size());
            }else{
                if (isRefrence){
                    swipeRefresh.setRefreshing(false);
                    List<MessageData.DataBean> cache = new ArrayList<>();
                    cache.addAll(datas);
                    datas.clear();
                    isRefrence = false;
                    lid = "";
                    datas.addAll(messageData.getData());
                    datas.addAll(cache);
                    adapter.setNewData(datas);
                    commentRecycler.smoothScrollToPosition(messageData.getData().size());
                }else{
                    // Any other response replaces all rows with the server list.
                    datas.clear();
                    datas.addAll(messageData.getData());
                    commentRecycler.smoothScrollToPosition(messageData.getData().size());
                    adapter.setNewData(datas);
                }
            }
        }else{
            LogUtil.showLog(Constance.E,"数据请求失败");
        }
    }

    @OnClick(R.id.exit)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }
}
