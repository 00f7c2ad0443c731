/*
 * Shows the logged-in user's conversation list, plus shortcuts to the fan, like and comment
 * screens. The presenter is asked for the list on resume, when the fragment is shown again after
 * being hidden, and on an EventModel of type 4. Each result reaches showMessageListData, which
 * replaces mList and hands it to the adapter. A row tap opens the notice screen for the "xt-001"
 * entry or a chat screen for any other entry. The swipe menu's delete sends a request, and
 * showDeleteMessage then removes the matching row locally. MessageFragment_ViewBinding assigns the
 * view fields and routes header clicks to onViewClicked.
 */
package com.ay.shakemountain.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.MessageListBean;
import com.ay.shakemountain.presenter.message.MessageListPresenter;
import com.ay.shakemountain.ui.message.activity.CommentActivity;
import com.ay.shakemountain.ui.message.activity.FanActivity;
import com.ay.shakemountain.ui.message.activity.LikeActivity;
import com.ay.shakemountain.ui.message.activity.MessageIMDataActivity;
import com.ay.shakemountain.ui.message.activity.NotifyActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageFragment extends BaseFragment<MessageListPresenter> implements
        ShakeMpuntainContract.MessageListView {

    /**
     * These fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    TextView fan;
    TextView like;
    TextView comment;
    RecyclerView shakeRecycle;
    TextView nullImg;
    /**
     * The click handler indexes this list by adapter position, so it must be the same list the
     * adapter shows; every update therefore ends with setNewData(mList).
     */
    private List<MessageListBean.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder>(R.layout.item_message_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, MessageListBean.DataBean item) {
                // The "xt-001" entry gets the local notice icon instead of a downloaded avatar,
                // and below its swipe menu is disabled so it cannot be deleted.
                if (item.getUqid().equals("xt-001")) {
                    GlideUtil.loadImgLocal(mContext, helper.getView(R.id.message_userimg), R.drawable.ic_notify);
                } else {
                    GlideUtil.loadCircleImgForHead(mContext, helper.getView(R.id.message_userimg), item.getAvatar());
                }
                helper.setText(R.id.message_username, item.getNickname());
                // Only the first msg_body entry is shown; an empty body list throws here.
                helper.setText(R.id.message_useredit, item.getMsg_body().get(0).getMsgContent().getText());
                helper.setText(R.id.message_usertime, item.getCreated_at());
                // These registrations route taps on the delete button and the row body to the
                // item-child listener set after the adapter is attached.
                helper.addOnClickListener(R.id.tv_delete);
                helper.addOnClickListener(R.id.chat_layout);
                SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_menu_layout);
                if (item.getUqid().equals("xt-001")) {
                    swipeMenuLayout.setSwipeEnable(false);
                } else {
                    swipeMenuLayout.setSwipeEnable(true);
                }
            }
        };
        shakeRecycle.setLayoutManager(new LinearLayoutManager(context));
        shakeRecycle.setAdapter(mAdapter);
        // position is the adapter position and is used directly as an index into mList.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View clickedView, int position) -> {
            switch (clickedView.getId()) {
                case R.id.tv_delete:
                    //进行删除操作
                    HashMap<String, Object> map = new HashMap<>();
                    // The request carries the current user id, the type "im" and the row's msg_id;
                    // the row stays visible until showDeleteMessage removes it.
                    map.put("uqid", UserInfo.getInstance().getUserId());
                    map.put("type", "im");
                    map.put("msg_id", mList.get(position).getMsg_id());
                    presenter.getDeleteMessageData(map);
                    break;
                case R.id.chat_layout:
                    // Both targets receive the same he_uqid and he_name extras; only the
                    // destination activity differs.
                    if (mList.get(position).getUqid().equals("xt-001")) {
                        Intent intent = new Intent(getActivity(), NotifyActivity.class);
                        intent.putExtra("he_uqid", mList.get(position).getUqid());
                        intent.putExtra("he_name", mList.get(position).getNickname());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MessageIMDataActivity.class);
                        intent.putExtra("he_uqid", mList.get(position).getUqid());
                        intent.putExtra("he_name", mList.get(position).getNickname());
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        });
        mAdapter.bindToRecyclerView(this.shakeRecycle);

        // 触摸列表时刷新，以收起已展开的侧滑菜单
        shakeRecycle.setOnTouchListener((View v, MotionEvent motionEvent) -> {
            // Finds the row under the touch point; any refresh reruns convert for the visible
            // rows.
            View childView = shakeRecycle.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (childView != null) {
                View stateButton = childView.findViewById(R.id.chat_layout);
                if (stateButton != null) {
                    // Only a row whose own id is tv_delete skips the refresh; a touch on any other
                    // row, or outside every row, notifies the adapter.
                    if (childView.getId() != R.id.tv_delete) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        return false;
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Every path returns false, so the touch is never consumed here and scrolling and
            // child clicks still proceed.
            return false;
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment becomes visible again after being hidden; onResume covers
        // returning from another screen.
        if (!hidden) {
            HashMap<String, Object> map = new HashMap<>();
            // A logged-out user sends no request, so the current list stays as it is.
            if (UserInfo.getInstance().isLogin()) {
                map.put("uqid", UserInfo.getInstance().getUserId());
                presenter.getMessageListData(map);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> map = new HashMap<>();
        // Same request as in onHiddenChanged; only a logged-in user triggers a load.
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getMessageListData(map);
        }
    }

    @Override
    public void showMessageListData(MessageListBean messageListBean) {
        // A null response is only logged, and the rows already shown stay on screen.
        if (messageListBean != null) {
            // Clears the old list, which is also the adapter's data, then points mList at the
            // response's list; getData must not return null, or the size check below throws.
            mList.clear();
            mList = messageListBean.getData();
            /**
             * 通过对消息列表中的数据进行判断是否显示暂无数据
             */
            if (mList.size() > 0) {
                // The placeholder is shown only when the list is empty, and the same check is
                // repeated after each delete.
                nullImg.setVisibility(View.GONE);
            } else {
                nullImg.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(mList);
        } else {
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @Override
    public void showDeleteMessage(EditUserInfoBean editUserInfoBean, String msgId) {
        // The row of the deleted msg_id is removed locally; the response content is not checked.
        for (int i = 0; i < mList.size(); i++) {
            // Only the first row with a matching msg_id is removed; if none matches, the list is
            // unchanged but is still re-set.
            if (mList.get(i).getMsg_id().equals(msgId)) {
                mList.remove(i);
                break;
            }
        }
        if (mList.size() > 0) {
            nullImg.setVisibility(View.GONE);

        } else {
            nullImg.setVisibility(View.VISIBLE);
        }
        // Re-sets the same list on the adapter so the removed row disappears from the display.
        mAdapter.setNewData(mList);
    }

    /**
     * 接收EventBus的消息处理事件
     *
     * @param event 消息内容
     */
    @Override
    protected void getStickyEvent(Object event) {
        super.getStickyEvent(event);
        /**
         * 判断接收的消息类型，需要时刷新消息列表
         */
        if (event instanceof EventModel) {
            EventModel model = (EventModel) event;
            // Only message type 4 reloads the list; every other type is ignored.
            switch (model.getMessageType()) {
                case 4:
                    HashMap<String, Object> map = new HashMap<>();
                    // As with resume, no request is made unless a user is logged in.
                    if (UserInfo.getInstance().isLogin()) {
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        presenter.getMessageListData(map);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Called by the binding's click listeners for the fan, like and comment views; each case opens
     * its screen with the fragment's context.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fan:
                startActivity(new Intent(context, FanActivity.class));
                break;
            case R.id.like:
                startActivity(new Intent(context, LikeActivity.class));
                break;
            case R.id.comment:
                startActivity(new Intent(context, CommentActivity.class));
                break;
            default:
                break;
        }
    }
}
