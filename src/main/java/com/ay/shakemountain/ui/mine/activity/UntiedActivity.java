/*
 * Shows one bank card whose details arrive as Intent extras, and asks UntiedBankCardPresenter to
 * unbind it when the unbind text is tapped. The presenter's answer comes back through
 * showUntiedBankCardData. On success that method shows an image, and on failure it only writes a
 * log entry. The screen stays open until the exit row is tapped.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.presenter.mine.UntiedBankCardPresenter;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;

import java.util.HashMap;

public class UntiedActivity extends BaseActivity<UntiedBankCardPresenter> implements ShakeMpuntainContract.UntiedBankCardView {


    @BindView(R.id.bank_crad_name)
    TextView bankCradName;
    @BindView(R.id.bank_crad_cate)
    TextView bankCradCate;
    @BindView(R.id.bank_crad_num)
    TextView bankCradNum;
    @BindView(R.id.untied_text)
    TextView untiedText;
    @BindView(R.id.untied_img)
    ImageView untiedImg;
    @BindView(R.id.exit)
    RelativeLayout exit;
    @BindView(R.id.bank_card)
    RelativeLayout bankCard;
    /**
     * Filled from Intent extras in initView. The display number is shown on screen, while
     * mCardNumBer is the value sent in the unbind request.
     */
    private String mBankCardName;
    private String mBankCardTypeName;
    private String mShowCardNumBer;
    private String mCardNumBer;

    @Override
    protected UntiedBankCardPresenter createPresenter() {
        return new UntiedBankCardPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_untied;
    }

    @Override
    protected void initView() {


        Intent intent = getIntent();
        mBankCardName = intent.getStringExtra("BankCardName");

        mBankCardTypeName = intent.getStringExtra("BankCardTypeName");

        mShowCardNumBer = intent.getStringExtra("ShowCardNumBer");
        mCardNumBer = intent.getStringExtra("CardNumBer");

        bankCradName.setText(mBankCardName);
        bankCradCate.setText(mBankCardTypeName);
        bankCradNum.setText(mShowCardNumBer);

        // Each tap sends a new request, and no guard stops repeated taps while one is pending.
        untiedText.setOnClickListener(view -> {

            HashMap<String, Object> map = new HashMap<>();
            // When no user is logged in, the tap does nothing.
            if (UserInfo.getInstance().isLogin()) {
                map.put("uqid", UserInfo.getInstance().getUserId());
                map.put("card_number", mCardNumBer);

                presenter.getUntiedBankCard(map);
            }
        });

        exit.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showUntiedBankCardData(EditUserInfoBean bean) {
        // A null bean is logged as a network failure. A non-"0" error is logged with its code, and
        // neither case shows anything to the user.
        if (bean != null) {
            if (bean.getError().equals("0")) {
                untiedImg.setVisibility(View.VISIBLE);


            } else {
                LogUtil.showLog(Constance.E, "错误码" + bean.getError());
            }
        } else {
            LogUtil.showLog(Constance.E, "网络请求失败");
        }
    }
}
