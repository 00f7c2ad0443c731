/*
 * Lists the users that the signed-in user follows, and lets them open a profile or unfollow from a
 * row. initData asks AttentionListPresenter for the list; the answer arrives in
 * showAttentionListData, which refills the list that the BaseQuickAdapter draws from. An unfollow
 * answer arrives in showCancelAttention, which removes that user's row and posts a sticky
 * EventModel(8). A sticky EventModel(7), posted by FrienDetaActivity after a follow change, makes
 * getStickyEvent reload the whole list.
 */
package com.ay.shakemountain.ui.attention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseFragment;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.eventbean.EventModel;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.AttentionListBean;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.presenter.attention.AttentionListPresenter;
import com.ay.shakemountain.ui.attention.activity.FrienDetaActivity;
import com.ay.shakemountain.utils.GlideUtil;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionFragment extends BaseFragment<AttentionListPresenter> implements ShakeMpuntainContract.AttentionListView {
    TextView nullImg;
    RecyclerView attentionRecycle;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing data shared with mAdapter. It is cleared and refilled in place, so the adapter and
     * the click listener's position lookups always read the same list object.
     */
    private List<AttentionListBean.ListBean> list = new ArrayList<>();

    @Override
    protected AttentionListPresenter createPresenter() {
        return new AttentionListPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initView(View rootView) {
        // Is_attenty "1" shows "已关注" and "0" shows "互相关注". Any other value leaves the button text
        // that the row already had, either from the layout or from a recycled row.
        mAdapter = new BaseQuickAdapter<AttentionListBean.ListBean, BaseViewHolder>(R.layout.item_attention_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, AttentionListBean.ListBean item) {
                GlideUtil.loadCircleImgForHead(mContext, (ImageView) helper.getView(R.id.attention_userimg), item.getAvatar());
                helper.setText(R.id.attention_username, item.getNickname());
                helper.setText(R.id.attention_edit, item.getSignature());
                if (item.getIs_attenty().equals("1")) {
                    helper.setText(R.id.attention_button, "已关注");
                } else if (item.getIs_attenty().equals("0")) {
                    helper.setText(R.id.attention_button, "互相关注");
                }
                // Registering these child ids sends taps on them to the
                // setOnItemChildClickListener below.
                helper.addOnClickListener(R.id.user_info);
                helper.addOnClickListener(R.id.attention_button);

            }
        };
        attentionRecycle.setLayoutManager(new LinearLayoutManager(context));
        attentionRecycle.setAdapter(mAdapter);
        // position indexes list directly. user_info opens FrienDetaActivity with that row's uqid
        // as "myuqid", the extra the activity reads. attention_button always sends an unfollow for
        // that row's user, whatever label the button shows.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.user_info:
                    Intent intent = new Intent(getActivity(), FrienDetaActivity.class);
                    intent.putExtra("myuqid", list.get(position).getUqid());
                    startActivity(intent);
                    break;
                case R.id.attention_button:
                    HashMap<String, Object> map = new HashMap<>();
                    if (UserInfo.getInstance().isLogin()) {
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        map.put("he_uqid", list.get(position).getUqid());
                        presenter.getCancelAttention(map);
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // When signed out, no request is sent and the list stays as it is.
        if (UserInfo.getInstance().isLogin()) {
            map.put("uqid", UserInfo.getInstance().getUserId());
            presenter.getAttentionListDat(map);
        }
    }


    public static AttentionFragment newInstance() {
        Bundle args = new Bundle();
        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void showAttentionListData(AttentionListBean attentionListBean) {
        // The empty-list text is visible only when the new list has no rows. A null response is
        // only logged and keeps the rows already shown.
        if (attentionListBean != null) {//获取关注列表
            if (attentionListBean.getList().size() > 0) {
                nullImg.setVisibility(View.GONE);
            } else {
                nullImg.setVisibility(View.VISIBLE);
            }
            list.clear();
            list.addAll(attentionListBean.getList());
            mAdapter.setNewData(list);
        } else {
            LogUtil.showLog(Constance.E, "数据请求失败");
        }
    }

    @Override
    public void showCancelAttention(EditUserInfoBean editUserInfoBean, String heUqid) {
        // Error "0" means success; any other code only shows the server message.
        if (editUserInfoBean.getError().equals("0")) {
            // Removes the row of the user this response unfollowed; other taps or a reload may
            // have moved the rows since the button was tapped.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUqid().equals(heUqid)) {
                    list.remove(i);
                    break;
                }
            }
            if (list.size() > 0) {
                nullImg.setVisibility(View.GONE);
            } else {
                nullImg.setVisibility(View.VISIBLE);
            }
            // Type 8 is posted for other listeners; getStickyEvent here reloads only for type 7.
            EventBus.getDefault().postSticky(new EventModel(8));
            Toast.makeText(context, "取消关注", Toast.LENGTH_SHORT).show();
            // A full refresh is needed because the index of the removed row is not passed to the
            // adapter.
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(getActivity(), editUserInfoBean.getMessage());
        }
    }

    @Override
    protected void getStickyEvent(Object object) {
        super.getStickyEvent(object);
        if (object instanceof EventModel) {
            EventModel model = (EventModel) object;
            int messageType = model.getMessageType();
            switch (messageType) {
                case 7://关注状态变化
                    HashMap<String, Object> map = new HashMap<>();
                    if (UserInfo.getInstance().isLogin()) {
                        map.put("uqid", UserInfo.getInstance().getUserId());
                        presenter.getAttentionListDat(map);
                    }
                    break;
            }
        }
    }

}
