/*
 * Shows a screen with three tappable rows. exit closes it. The protocol and privacy rows open
 * ProtocolActivity or PrivacyActivity, each with the boolean extra "isPricacy" set to true. Clicks
 * arrive through UserPrivacyActivity_ViewBinding.
 */
package com.ay.shakemountain.ui.login.activity;

import android.content.Intent;
import android.view.View;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.base.interfaces.IPersenter;

public class UserPrivacyActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns no presenter; nothing in this class calls one.
     */
    @Override
    protected IPersenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_privacy;
    }


    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.relativelayout_protocol:
                intent = new Intent(this, ProtocolActivity.class);
                // The extra key is spelled "isPricacy", and the receiving screen must read that
                // exact key.
                intent.putExtra("isPricacy", true);
                startActivity(intent);
                break;
            case R.id.relativelayout_privacy:
                intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("isPricacy", true);
                startActivity(intent);
                break;
        }
    }
}
