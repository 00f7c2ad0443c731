// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a thin client of the project's stand-in server.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private String desc = "";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
