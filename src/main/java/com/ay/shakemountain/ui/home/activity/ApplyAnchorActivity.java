/*
 * Validates an anchor application form and sends it to ApplyAnchorPresenter. The submit click runs
 * its checks in a fixed order and stops at the first failure, showing that check's own toast. The
 * request map is built only when every check passes. showApplyAnchorData receives the reply: it
 * closes the screen on success and shows the server's message otherwise.
 */
package com.ay.shakemountain.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.presenter.home.ApplyAnchorPresenter;
import com.ay.shakemountain.utils.MyUtils;
import com.ay.shakemountain.utils.UserInfo;

import java.util.HashMap;

public class ApplyAnchorActivity extends BaseActivity<ApplyAnchorPresenter> implements ShakeMpuntainContract.ApplyAnchorView {

    EditText etName;
    EditText etIdCard;
    EditText etAddress;
    EditText etWechat;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_anchor;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ApplyAnchorPresenter createPresenter() {
        return new ApplyAnchorPresenter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.submit_update:
                // Checks run in this order: name, WeChat id, ID card present, ID card valid
                // according to MyUtils.isLegalId, then address. For example, a filled name with an
                // empty WeChat field toasts the WeChat prompt and never looks at the ID card.
                if(!TextUtils.isEmpty(etName.getText())){
                    if (!TextUtils.isEmpty(etWechat.getText())){
                        if (!TextUtils.isEmpty(etIdCard.getText())){
                            if(MyUtils.isLegalId(etIdCard.getText().toString())){
                                if(!TextUtils.isEmpty(etAddress.getText())){

                                    // Unlike the receipt screen, there is no login check; uqid
                                    // comes straight from UserInfo. The field values go in as the
                                    // Editable objects that getText returns, not as strings.
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("uqid", UserInfo.getInstance().getUserId());
                                    map.put("real_name",etName.getText());
                                    map.put("id_card",etIdCard.getText());
                                    map.put("wx_id",etWechat.getText());
                                    map.put("address",etAddress.getText());
                                    presenter.getApplyAnchorData(map);
                                }else {
                                    Toast.makeText(this, "请输入您的地址", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this, "请输入您的身份证号", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, "请输入您的微信号", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showApplyAnchorData(EditUserInfoBean bean) {
        // Error "0" is success: the user is told the application awaits review and the activity
        // finishes. Any other code keeps the form open so it can be corrected and resubmitted.
        if (bean.getError().equals("0")){
            Toast.makeText(this, "您的申请已提交,等待后台审核", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
