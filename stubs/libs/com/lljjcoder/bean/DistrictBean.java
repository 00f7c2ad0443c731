// Stand-in for the lljjcoder city picker (not served by Maven Central): a district of the picker's small
// region table (com.lljjcoder.style.citypickerview.RegionData), with its code and name.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
