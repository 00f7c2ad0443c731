/*
 * Collects a recipient name, phone, picked province/city/district and street address for a new
 * receipt address, and hands them to AddReceiptPresenter. Clicks arrive through onViewClicked. The
 * address row opens a three-level city wheel whose selection fills receiptAddress and stores the
 * province and city names. The save button builds the request map from the text fields and that
 * stored state. The presenter's reply comes back through showAddReceiptData, which toasts either
 * success or the server's message.
 */
package com.ay.shakemountain.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.presenter.home.AddReceiptPresenter;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.HashMap;

public class AddReceiptActivity extends BaseActivity<AddReceiptPresenter> implements ShakeMpuntainContract.AddReceiptView {

    EditText receiptName;
    RelativeLayout editReceiptName;
    EditText receiptPhone;
    RelativeLayout editReceiptPhone;
    TextView receiptAddress;
    RelativeLayout editReceiptAddress;
    EditText receiptSpecificaddress;
    RelativeLayout editReceiptSpecificaddress;
    Button buttonSave;
    /**
     * Created together with the activity, but only usable once getLayout has called init on it.
     */
    CityPickerView mPicker=new CityPickerView();


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        // Initialising the picker with this activity here means it has already run before any
        // click can reach showAddress, which configures and shows it.
        mPicker.init(this);
        return R.layout.activity_add_receipt;
    }

    @Override
    protected AddReceiptPresenter createPresenter() {
        return new AddReceiptPresenter();
    }

    @Override
    public void showAddReceiptData(EditUserInfoBean bean) {
        // An error code of "0" marks success; any other code shows the bean's message instead. The
        // screen stays open in both cases.
        if (bean.getError().equals("0")){
            ToastUtils.showShortToast(this, "添加成功");
        }else {
            ToastUtils.showShortToast(this, bean.getMessage());
        }
    }
    /**
     * Filled only by the picker's onSelected callback. Until a city is chosen, both stay null and
     * the save branch sends them as null.
     */
    private String mMy_province;
    private String mMy_city;
    private void showAddress() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#E9E9E9")//标题栏背景色
                .confirTextColor("#585858")//确认按钮文字颜色
                .confirmText("ok")//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#585858")//取消按钮文字颜色
                .cancelText("cancel")//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .province("浙江省")//默认显示的省份
                .city("杭州市")//默认显示省份下面的城市
                .district("滨江区")//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里面的textViewid
                .setLineColor("#03a9f4")//中间横线的颜色
                .setLineHeigh(5)//中间横线的高度
                .setShowGAT(true)//设置是否显示港澳台数据
                .build();

        //设置自定义的属性配置
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Only the province and city names are kept for saving; the district appears only
                // in the displayed text. With the defaults, 浙江省, 杭州市 and 滨江区 are shown as
                // 浙江省杭州市滨江区.
                mMy_province = province.getName();
                mMy_city = city.getName();
                receiptAddress.setText(String.format("%s%s%s", province.getName(), city.getName(),district.getName()));
            }

            @Override
            public void onCancel() {
                // Cancelling leaves receiptAddress and the stored province and city unchanged.
                ToastUtils.showLongToast(AddReceiptActivity.this, "已取消修改");
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_receipt_address:
                showAddress();
                break;
            case R.id.exit:
                finish();
                break;
            case R.id.button_save:
                // The request is built and sent only when the user is logged in; otherwise the
                // click does nothing. Text fields are sent as typed, with no empty check, and the
                // province and city entries carry the picked names.
                HashMap<String, Object> map = new HashMap<>();
                if(UserInfo.getInstance().isLogin()){
                    map.put("uqid",UserInfo.getInstance().getUserId());
                    map.put("name",receiptName.getText().toString());
                    map.put("mobile",receiptPhone.getText().toString());
                    map.put("province_id",mMy_province);
                    map.put("city_id",mMy_city);
                    map.put("show_address",receiptSpecificaddress.getText().toString());
                    // The presenter answers through showAddReceiptData.
                    presenter.getAddReceiptData(map);
                }
                break;
        }
    }


}
