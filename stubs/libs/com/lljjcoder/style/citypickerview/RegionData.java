// Stand-in for the lljjcoder city picker (not served by Maven Central): the picker's small region table,
// a few provinces with some of their cities and districts (administrative division codes as ids).
// One entry a line: P = province, G = province of Hong Kong / Macao / Taiwan (shown only with
// setShowGAT(true)), C = city of the last province, D = district of the last city.
package com.lljjcoder.style.citypickerview;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

final class RegionData {
    private static final String TABLE = ""
            + "P110000 北京市\n"
            + "C110100 北京市\n"
            + "D110101 东城区\nD110102 西城区\nD110105 朝阳区\nD110108 海淀区\n"
            + "P310000 上海市\n"
            + "C310100 上海市\n"
            + "D310101 黄浦区\nD310104 徐汇区\nD310115 浦东新区\n"
            + "P330000 浙江省\n"
            + "C330100 杭州市\n"
            + "D330102 上城区\nD330106 西湖区\nD330108 滨江区\n"
            + "C330200 宁波市\n"
            + "D330203 海曙区\nD330205 江北区\n"
            + "P440000 广东省\n"
            + "C440100 广州市\n"
            + "D440104 越秀区\nD440106 天河区\n"
            + "C440300 深圳市\n"
            + "D440304 福田区\nD440305 南山区\n"
            + "G810000 香港特别行政区\n"
            + "C810100 香港特别行政区\n"
            + "D810101 中西区\nD810102 湾仔区\n";

    private RegionData() {
    }

    static List<ProvinceBean> provinces(boolean withGAT) {
        List<ProvinceBean> provinces = new ArrayList<>();
        ProvinceBean province = null;
        CityBean city = null;
        for (String line : TABLE.split("\n")) {
            String id = line.substring(1, 7), name = line.substring(8);
            switch (line.charAt(0)) {
                case 'P':
                case 'G':
                    province = new ProvinceBean(id, name);
                    if (line.charAt(0) == 'P' || withGAT) {
                        provinces.add(province);
                    }
                    break;
                case 'C':
                    city = new CityBean(id, name);
                    province.getCityList().add(city);
                    break;
                default:
                    city.getCityList().add(new DistrictBean(id, name));
                    break;
            }
        }
        return provinces;
    }
}
