/*
 * Feedback form that reports a user whose id is read from stored preferences under the key "data",
 * always with type "2". Commit sends the text, the current user's id and that stored id through
 * the presenter. showReportVideoData closes the screen once the server accepts the report.
 */
package com.ay.shakemountain.ui.home.activity;

import android.text.TextUtils;
import android.util.Log;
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

public class Report3Activity extends BaseActivity<HomeReportPresenter> implements ShakeMpuntainContract.ReportVideoView {

    /**
     * Id of the reported user, loaded once in initView and sent as be_uqid.
     */
    private String data;
    private String loginupid;

    EditText reportText;

    @Override
    protected HomeReportPresenter createPresenter() {
        return new HomeReportPresenter();
    }

    @Override
    protected void initView() {
        data = (String) SharedPrefrenceUtils.getObject(this, "data");
        Log.i("aaaa",data);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report2;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.commit:
                // Empty or null text shows a toast and sends nothing.
                if (!TextUtils.isEmpty(reportText.getText())){
                    HashMap<String, Object> maps = new HashMap<>();
                    // No login check is made here, so the request carries whatever user id
                    // UserInfo holds.
                    maps.put("uqid", UserInfo.getInstance().getUserId());
                    maps.put("content", reportText.getText().toString());
                    maps.put("be_uqid", data);
                    // Type is fixed at "2", so no file_id is ever added.
                    maps.put("type", "2");

                    presenter.getReportVideoData(maps);
                }else {
                    Toast.makeText(activityCompat,"不能输入空内容进行举报",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showReportVideoData(EditUserInfoBean bean) {
        // On "0" the screen closes after the toast; any other value leaves it open and shows the
        // server's message.
        if (bean.getError().equals("0")){
            Toast.makeText(activityCompat,"反馈成功",Toast.LENGTH_SHORT).show();
            finish();
        }else {
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }
}
