// Stand-in for the lljjcoder city picker (not served by Maven Central): a dialog at the bottom of the
// screen with a title bar (cancel / title / confirm) and one NumberPicker wheel per level (province, city,
// district, as the wheel type says) over the small table in RegionData. The wheels start at the
// configured province/city/district (a name matches by prefix, so "北京" finds "北京市"). Confirm
// reports the choice to the listener; cancel, back or a tap outside report onCancel().
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener = new OnCityItemClickListener();

    /**
     * Only the context is kept here, while the library loads its nationwide region data in init;
     * this stub rebuilds its table from RegionData's few entries each time showCityPicker runs.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        CityConfig c = config;
        boolean showCity = c.wheelType != CityConfig.WheelType.PRO;
        boolean showDistrict = c.wheelType == CityConfig.WheelType.PRO_CITY_DIS;
        List<ProvinceBean> provinces = RegionData.provinces(c.showGAT);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(c.titleBackgroundColor));
        TextView cancel = text(bar, c.cancelText, c.cancelTextColor, c.cancelTextSize, 1);
        text(bar, c.title, c.titleTextColor, c.titleTextSize, 3);
        TextView confirm = text(bar, c.confirmText, c.confirmTextColor, c.confirmTextSize, 1);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker pWheel = wheel(wheels, true);
        NumberPicker cWheel = wheel(wheels, showCity);
        NumberPicker dWheel = wheel(wheels, showDistrict);
        root.addView(wheels);

        fill(pWheel, provinces, c.province, c.provinceCyclic);
        fill(cWheel, provinces.get(pWheel.getValue()).getCityList(), c.city, c.cityCyclic);
        fill(dWheel, provinces.get(pWheel.getValue()).getCityList().get(cWheel.getValue()).getCityList(), c.district, c.districtCyclic);
        pWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cWheel, provinces.get(newVal).getCityList(), null, c.cityCyclic);
            fill(dWheel, provinces.get(newVal).getCityList().get(0).getCityList(), null, c.districtCyclic);
        });
        cWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(dWheel, provinces.get(pWheel.getValue()).getCityList().get(newVal).getCityList(), null, c.districtCyclic));

        OnCityItemClickListener l = listener;
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> l.onCancel());
        confirm.setOnClickListener(v -> {
            ProvinceBean province = provinces.get(pWheel.getValue());
            CityBean city = showCity ? province.getCityList().get(cWheel.getValue()) : null;
            DistrictBean district = showDistrict ? city.getCityList().get(dWheel.getValue()) : null;
            dialog.dismiss();
            l.onSelected(province, city, district);
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        if (!c.showBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private TextView text(LinearLayout parent, String text, String color, int sizeSp, float weight) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, boolean shown) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (shown) {
            parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return wheel;
    }

    /** Shows the items' names on the wheel and selects the first whose name starts with {@code preferred}. */
    private static void fill(NumberPicker wheel, List<?> items, String preferred, boolean cyclic) {
        String[] names = new String[items.size()];
        int selected = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
            if (preferred != null && selected < 0 && names[i].startsWith(preferred)) {
                selected = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(selected, 0));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
