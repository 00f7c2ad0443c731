/*
 * Lists the user levels returned by the presenter, one row per level with an icon, a name, and the
 * coin and experience thresholds. initView builds the adapter over mList, initData asks for the
 * grades, and showGrades refills mList from the response. A tap on the bound image closes the
 * screen.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.LevelBean;
import com.ay.shakemountain.presenter.mine.LevelPresenter;
import com.ay.shakemountain.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity<LevelPresenter> implements
        ShakeMpuntainContract.LevelView {

    RecyclerView levelRecycler;
    private BaseQuickAdapter quickAdapter;
    private List<LevelBean.DataBean> mList = new ArrayList<>();

    @Override
    protected LevelPresenter createPresenter() {
        return new LevelPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_level;
    }

    @Override
    protected void initView() {

        // The adapter receives mList itself, so it shares the same list instance that showGrades
        // later refills.
        quickAdapter = new BaseQuickAdapter<LevelBean.DataBean, BaseViewHolder>(R.layout.item_level, mList) {

            @Override
            protected void convert(BaseViewHolder helper, LevelBean.DataBean item) {

                GlideUtil.loadImg(LevelActivity.this, (ImageView) helper.getView(R.id.level_img),
                        item.getIcon_url());
                helper.setText(R.id.level_name, item.getName());
                // Thresholds are shown as minimums; for example, a gold value of 100 is shown as
                // "金币≥100".
                helper.setText(R.id.tv_coin, "金币≥" + item.getGold());
                helper.setText(R.id.tv_exp, "经验≥" + item.getExp());

            }
        };

        levelRecycler.setLayoutManager(new LinearLayoutManager(this));
        levelRecycler.setAdapter(quickAdapter);
    }

    @Override
    protected void initData() {
        presenter.getGrades();
    }

    @Override
    public void showGrades(LevelBean data) {
        // On success the list is cleared first, so a repeated response replaces the rows instead
        // of adding to them; on failure the toast shows the error code string.
        if(data.getError().equals("0"))
        {
            mList.clear();
            mList.addAll(data.getData());
            quickAdapter.setNewData(mList);
        }else {
            Toast.makeText(this, data.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to the R.id.img view by LevelActivity_ViewBinding.
     */
    public void onViewClicked() {
        finish();
    }
}
