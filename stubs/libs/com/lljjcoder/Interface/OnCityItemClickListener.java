// Stand-in for the lljjcoder city picker (not served by Maven Central): told what the picker's user chose.
// A class with empty methods, so callers override only what they need. The city is null when the picker
// shows provinces only, the district when it shows no district wheel.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
