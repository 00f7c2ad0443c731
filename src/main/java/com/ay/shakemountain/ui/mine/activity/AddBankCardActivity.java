/*
 * Collects a bank card number, holder name, province and city, and submits them to bind the card.
 * The province row opens a CityPickerView wheel whose selection fills the province and city
 * labels. The confirm button validates the inputs, builds a parameter map and passes it to
 * AddBankCardPresenter, whose result comes back through showAddBankCard. The exit button finishes
 * the activity.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ay.shakemountain.R;
import com.ay.shakemountain.base.BaseActivity;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.presenter.mine.AddBankCardPresenter;
import com.ay.shakemountain.utils.UserInfo;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.HashMap;
import java.util.regex.Pattern;

public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements ShakeMpuntainContract.AddBankCardView {


    EditText editBankcard;
    EditText editUsername;
    RelativeLayout editProvince;
    RelativeLayout editCity;
    EditText editBank;
    Button editConflrm;
    TextView textProvince;
    TextView textCity;

    LinearLayout pickdatecl;
    /**
     * The whole input must be 16 to 21 digits: "6222020200112233" (16 digits) matches, while 15
     * digits, 22 digits or any space or dash fails.
     */
    public static final Pattern ACCOUNT_NUMBER_PATTERN = Pattern.compile("\\d{16,21}");
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * Created with the activity; init(this) in getLayout gives it the activity before wheel()
     * configures and shows it.
     */
    CityPickerView mCityPickerView = new CityPickerView();

    @Override
    protected int getLayout() {
        mCityPickerView.init(this);
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected AddBankCardPresenter createPresenter() {
        return new AddBankCardPresenter();
    }

    @Override
    protected void initView() {
        // Replaces the PRO_CITY_DIS default, so the picker built in wheel() shows only the
        // province and city wheels.
        mWheelType = CityConfig.WheelType.PRO_CITY;
        setWheelType(mWheelType);

    }

    private void setWheelType(CityConfig.WheelType type) {
        if (type == CityConfig.WheelType.PRO) {

        }
        if (type == CityConfig.WheelType.PRO_CITY) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showAddBankCard(EditUserInfoBean bean) {
        // On "0" the card counts as bound and the screen closes; otherwise the server message is
        // shown and the form stays open for another try.
        if (bean.getError().equals("0")) {
            Toast.makeText(activityCompat, "绑定成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(activityCompat,bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void wheel() {

        // Opens preset on the given province and district, shows five rows per wheel and does not
        // wrap around at either end of a list.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)
                .province("北京")
                .district("海淀区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(false)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Only non-null levels overwrite their label, so a missing city leaves the
                // previous city text in place.
                if (province != null)
                    textProvince.setText(province.getName());
                if (city != null)
                    textCity.setText(city.getName());
            }
        });
        mCityPickerView.showCityPicker();
    }

    public static boolean isAccountNumber(final String input) {
        return ACCOUNT_NUMBER_PATTERN.matcher(input).matches();
    }

    public void onViewClicked(View view) {
        HashMap<String, Object> mapEdit = new HashMap<>();

        switch (view.getId()) {
            case R.id.edit_province:
                wheel();
                break;
            case R.id.edit_conflrm:
                // The card format is checked first, so an empty card number reports the format
                // message rather than the incomplete-form one.
                if (isAccountNumber(editBankcard.getText().toString())) {
                    if (TextUtils.isEmpty(editUsername.getText().toString()) || TextUtils.isEmpty(editBankcard.getText().toString()) || TextUtils.isEmpty(textProvince.getText().toString()) || TextUtils.isEmpty(textCity.getText().toString())) {
                        Toast.makeText(activityCompat, "请输入完整", Toast.LENGTH_SHORT).show();
                    } else {
                        // Without a logged-in user nothing is sent and no message appears.
                        if (UserInfo.getInstance().isLogin()) {
                            mapEdit.put("uqid", UserInfo.getInstance().getUserId());
                            mapEdit.put("name", editUsername.getText().toString());
                            mapEdit.put("card_number", editBankcard.getText().toString());
                            // Province and city are sent as the display names picked on the wheel,
                            // under the province_id and city_id keys.
                            mapEdit.put("province_id", textProvince.getText().toString());
                            mapEdit.put("city_id", textCity.getText().toString());
                            presenter.getEditUserInfo(mapEdit);
                        }
                    }
                } else {
                    Toast.makeText(activityCompat, "卡号输入不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.exit:
                finish();
                break;
        }
    }
}
