/*
 * Report form that sends the user's text as a report against another user, and against a file as
 * well when type is "1". initView reads the reported user id, the file id and the type from the
 * launching intent. Pressing commit builds the request map and hands it to the presenter, whose
 * reply arrives in showReportVideoData. Nothing is sent when the text is empty or no user is
 * logged in.
 */
package com.ay.shakemountain.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.presenter.home.HomeReportPresenter;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;

public class Report2Activity extends BaseActivity<HomeReportPresenter> implements ShakeMpuntainContract.ReportVideoView {


    /**
     * Filled by Report2Activity_ViewBinding before clicks can reach onViewClicked.
     */
    EditText reportText;
    private String mReportUqID;
    private String mReportFileID;
    private String type;

    @Override
    protected HomeReportPresenter createPresenter() {
        return new HomeReportPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Any of these extras may be null when absent.
        mReportUqID = intent.getStringExtra("ReportUqID");
        mReportFileID = intent.getStringExtra("ReportFileID");
        type = intent.getStringExtra("type");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.commit:
                // TextUtils.isEmpty treats both null and zero-length text as empty; text made only
                // of spaces still counts as content.
                if (!TextUtils.isEmpty(reportText.getText())){
                    HashMap<String,Object> maps=new HashMap<>();
                    // When no user is logged in, the tap does nothing and shows no message.
                    if (UserInfo.getInstance().isLogin()){
                        maps.put("uqid",UserInfo.getInstance().getUserId());
                        maps.put("content",reportText.getText().toString());
                        maps.put("be_uqid",mReportUqID);
                        maps.put("type",type);
                        // Comparing from the constant keeps a missing type extra from throwing
                        // here; file_id is added only for type "1".
                        if ("1".equals(type)){
                            maps.put("file_id",mReportFileID);
                        }
                        presenter.getReportVideoData(maps);
                    }
                }else {
                   Toast.makeText(activityCompat,"不能输入空内容进行举报",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showReportVideoData(EditUserInfoBean bean) {
        // Success is error equal to "0"; the screen stays open after success.
        if (bean.getError().equals("0")){
            Toast.makeText(activityCompat,"举报成功",Toast.LENGTH_SHORT).show();
        }else {
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }

}
