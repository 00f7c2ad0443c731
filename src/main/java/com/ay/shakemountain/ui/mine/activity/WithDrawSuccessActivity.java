/*
 * Shows the result of a withdrawal: initView fills two text views with the amount and card number
 * passed as extras by WithDrawActivity, and either the exit or the confirm button closes the
 * screen.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;

import butterknife.BindView;
import butterknife.OnClick;

public class WithDrawSuccessActivity extends BaseActivity {

    @BindView(R.id.widthdraw_money)
    TextView widthdrawMoney;
    @BindView(R.id.bank_card_num)
    TextView bankCardNum;

    @Override
    protected IPersenter createPresenter() {
        // No presenter is made; this screen only reads its intent and sends no requests.
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is missing.
        String banknum = intent.getStringExtra("bankcardnum");
        String withdrawNum = intent.getStringExtra("withdrawnum");
        widthdrawMoney.setText(withdrawNum);
        bankCardNum.setText(banknum);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_with_draw_success;
    }

    @OnClick({R.id.confirm_button, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                finish();
                break;
            case R.id.exit:
                finish();
        }
    }
}
