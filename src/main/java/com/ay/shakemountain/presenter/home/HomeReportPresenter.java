/*
 * Submits a video report with the caller's map and passes the returned bean to the
 * ReportVideoView. A null bean is only logged.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class HomeReportPresenter extends BasePresenter<ShakeMpuntainContract.ReportVideoView> implements ShakeMpuntainContract.ReportVideoPresenter {
    @Override
    public void getReportVideoData(Map<String, Object> map) {
        // The request goes to getReportAddData, and its result is delivered as an
        // EditUserInfoBean.
        addSubscribe(HttpManager.getShakeMpuntainApis().getReportAddData(map).compose(RxUtils.rxScheduler())
        .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
            @Override
            public void onNext(EditUserInfoBean editUserInfoBean) {
                if (editUserInfoBean!=null){
                    mView.showReportVideoData(editUserInfoBean);
                }else {
                    LogUtil.showLog(Constance.D,"请求失败");
                }
            }

            // Unlike its siblings in this package, this override adds no error log, so a failure
            // shows only through CommonSubscriber's view message.
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }
}
