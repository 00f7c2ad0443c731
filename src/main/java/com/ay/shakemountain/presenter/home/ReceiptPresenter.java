/*
 * Lists, deletes and edits delivery addresses for the receipt address screen. Each method passes
 * the caller's map to its own API call from HttpManager, applies RxUtils.rxScheduler(), and
 * subscribes a CommonSubscriber built on mView through addSubscribe. A non-null reply goes to the
 * matching ReceiptAddressView method, and a null one is only logged under Constance.D. Deleting
 * and editing return only an EditUserInfoBean, so the view has to call getReceiptAddress again to
 * see the changed list.
 */
package com.ay.shakemountain.presenter.home;

import com.ay.shakemountain.base.BasePresenter;
import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.interfaces.ShakeMpuntainContract;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.ReceiptAddressBean;
import com.ay.shakemountain.model.http.CommonSubscriber;
import com.ay.shakemountain.model.http.HttpManager;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.RxUtils;

import java.util.Map;

public class ReceiptPresenter extends BasePresenter<ShakeMpuntainContract.ReceiptAddressView>implements ShakeMpuntainContract.ReceiptAddressPresenter {
    /**
     * 收货地址列表
     * @param map
     */
    @Override
    public void getReceiptAddress(Map<String, Object> map) {
        // Loads the address list through getReceiptAddressData, and the full ReceiptAddressBean
        // goes to showReceiptAddress.
        addSubscribe(HttpManager.getShakeMpuntainApis().getReceiptAddressData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ReceiptAddressBean>(mView) {
                    @Override
                    public void onNext(ReceiptAddressBean receiptAddressBean) {
                        if(receiptAddressBean != null){
                            mView.showReceiptAddress(receiptAddressBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     *地址删除
     * @param map
     */
    @Override
    public void getReceiptDelAddress(Map<String, Object> map) {
        // Deletes an address through getReceiptAddressDelData. Which address is deleted is decided
        // only by the map, and nothing here removes it from any list the view holds.
        addSubscribe(HttpManager.getShakeMpuntainApis().getReceiptAddressDelData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        // The reply goes to showReceiptDelAddress only when non-null, so a view
                        // waiting on it to refresh the list gets nothing when the bean is null.
                        if(editUserInfoBean != null){
                            mView.showReceiptDelAddress(editUserInfoBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     *地址编辑
     * @param map
     */
    @Override
    public void getReceiptDefaultAddress(Map<String, Object> map) {
        // The view callback is named showReceiptDefaultAddress, but the request goes to
        // getReceiptAddressEditData. What is changed on the address is set only by the keys in the
        // map.
        addSubscribe(HttpManager.getShakeMpuntainApis().getReceiptAddressEditData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<EditUserInfoBean>(mView) {
                    @Override
                    public void onNext(EditUserInfoBean editUserInfoBean) {
                        if(editUserInfoBean != null){
                            mView.showReceiptDefaultAddress(editUserInfoBean);
                        }else{
                            LogUtil.showLog(Constance.D,"请求失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failures are handled only by CommonSubscriber's onError.
                        super.onError(e);
                    }
                }));
    }
}
