/*
 * Declares, per screen, a View interface of callbacks and a Presenter interface of requests. Every
 * View extends IBaseView, so each screen also receives showDataError; no Presenter here extends
 * IPersenter, so attach and detach must come from a separate base such as BasePresenter. Most
 * request methods take a Map<String, Object> and return void, so any result must come back another
 * way, such as a View callback. Several bean types are shared: EditUserInfoBean answers many
 * unrelated actions, and WXOrderBean and OrderBean recur across the payment screens.
 */
package com.ay.shakemountain.interfaces;

import com.ay.shakemountain.base.interfaces.IBaseView;
import com.ay.shakemountain.model.bean.AboutBean;
import com.ay.shakemountain.model.bean.AttentionListBean;
import com.ay.shakemountain.model.bean.BankCardListBean;
import com.ay.shakemountain.model.bean.BrokerBean;
import com.ay.shakemountain.model.bean.BuyVipBean;
import com.ay.shakemountain.model.bean.CheckRecordBean;
import com.ay.shakemountain.model.bean.CommentPeopleBean;
import com.ay.shakemountain.model.bean.EditUserInfoBean;
import com.ay.shakemountain.model.bean.FanBean;
import com.ay.shakemountain.model.bean.FriendListBean;
import com.ay.shakemountain.model.bean.GoldBean;
import com.ay.shakemountain.model.bean.HeUserInfo;
import com.ay.shakemountain.model.bean.LevelBean;
import com.ay.shakemountain.model.bean.LikeListBean;
import com.ay.shakemountain.model.bean.LikePeopleBean;
import com.ay.shakemountain.model.bean.LoginBean;
import com.ay.shakemountain.model.bean.MessageData;
import com.ay.shakemountain.model.bean.MessageListBean;
import com.ay.shakemountain.model.bean.MoreCommentBean;
import com.ay.shakemountain.model.bean.MusicListBean;
import com.ay.shakemountain.model.bean.MusicSearchBean;
import com.ay.shakemountain.model.bean.MusicShowListBean;
import com.ay.shakemountain.model.bean.MyCreationBean;
import com.ay.shakemountain.model.bean.NotifyBean;
import com.ay.shakemountain.model.bean.OneToOneStaffListBean;
import com.ay.shakemountain.model.bean.OrderBean;
import com.ay.shakemountain.model.bean.RealThingDataBean;
import com.ay.shakemountain.model.bean.RealThingGiftBean;
import com.ay.shakemountain.model.bean.ReceiptAddressBean;
import com.ay.shakemountain.model.bean.RechargeListBean;
import com.ay.shakemountain.model.bean.SearchFriendsBean;
import com.ay.shakemountain.model.bean.SearchVideoBean;
import com.ay.shakemountain.model.bean.ShowCommentBean;
import com.ay.shakemountain.model.bean.SonsBean;
import com.ay.shakemountain.model.bean.UserInfoBean;
import com.ay.shakemountain.model.bean.UserPrivacyBean;
import com.ay.shakemountain.model.bean.UserSigBean;
import com.ay.shakemountain.model.bean.VideoGiftBean;
import com.ay.shakemountain.model.bean.VideoListBean;
import com.ay.shakemountain.model.bean.VideoShowBean;
import com.ay.shakemountain.model.bean.VirtualGiftBean;
import com.ay.shakemountain.model.bean.WXOrderBean;
import com.ay.shakemountain.model.bean.WithDrawListBean;

import java.util.Map;

/**
 * View and presenter contracts of every screen. Each View is what its presenter calls back on the
 * screen; each Presenter is what the screen asks for.
 */
public interface ShakeMpuntainContract {

    /**
     * The simplest pair: one request and one callback carrying an AboutBean.
     */
    interface AboutWeView extends IBaseView {
        void showAboutDeta(AboutBean bean);
    }
    interface AboutPresenter {
        void getAboutDeta(Map<String, Object> map);
    }

    /**
     * Reports its result as an EditUserInfoBean, like many single-action views below.
     */
    interface AddBankCardView extends IBaseView {
        void showAddBankCard(EditUserInfoBean bean);
    }
    /**
     * getEditUserInfo has the same signature as in EditUserInfoPresenter, so one class
     * implementing both would have a single method serving the two.
     */
    interface AddBankCardPresenter {
        void getEditUserInfo(Map<String, Object> map);
    }

    /**
     * The reply is a FriendListBean, not the SearchFriendsBean used by SearchFriendsView.
     */
    interface AddFriendView extends IBaseView {
        void showAddFriendData(FriendListBean bean);
    }
    interface AddFriendPresenter {
        void getAddFriendData(Map<String, Object> map);
    }

    interface AddReceiptView extends IBaseView {
        void showAddReceiptData(EditUserInfoBean bean);
    }
    interface AddReceiptPresenter {
        void getAddReceiptData(Map<String, Object> map);
    }

    /**
     * Like most single-action views here, it replies with EditUserInfoBean.
     */
    interface ApplyAnchorView extends IBaseView {
        void showApplyAnchorData(EditUserInfoBean bean);
    }
    interface ApplyAnchorPresenter {
        void getApplyAnchorData(Map<String, Object> map);
    }

    interface AttentionListView extends IBaseView {
        void showAttentionListData(AttentionListBean bean);
        /**
         * The heUqid argument travels with the reply so the screen can tell which entry the cancel
         * was for.
         */
        void showCancelAttention(EditUserInfoBean bean, String heUqid);
    }
    interface AttentionListPresenter {
        void getAttentionListDat(Map<String, Object> map);
        /**
         * Same signature as FanListPresenter.getCancelAttention.
         */
        void getCancelAttention(Map<String, Object> map);
    }

    interface BankCardListView extends IBaseView {
        void showBankCardListDeta(BankCardListBean bean);
    }
    /**
     * Spelled BankcardListPresenter, unlike BankCardListView; code referring to it must use this
     * exact case.
     */
    interface BankcardListPresenter {
        void getBankCardListDeta(Map<String, Object> map);
    }

    /**
     * Three callbacks: the price, then an order for either payment path, each path with its own
     * bean type, WXOrderBean or OrderBean.
     */
    interface BrokerView extends IBaseView {
        void showBrokerPrice(BrokerBean bean);
        void showBrokerWXData(WXOrderBean bean);
        void showBrokerZFBData(OrderBean bean);
    }
    interface BrokerPresenter {
        void getBrokerWXData(Map<String, Object> map);
        void getBrokerZFBData(Map<String, Object> map);
        void getBrokerPrice(Map<String, Object> map);
    }

    /**
     * Same three-part shape as BrokerView, with the prices in a BuyVipBean.
     */
    interface BuyVipView extends IBaseView {
        void showVIPPrice(BuyVipBean bean);
        void showVIPWXData(WXOrderBean bean);
        void showVIPZFBData(OrderBean bean);
    }
    interface BuyVipPresenter {
        void getVIPWXData(Map<String, Object> map);
        void getVIPZFBData(Map<String, Object> map);
        void getVIPPrice(Map<String, Object> map);
    }

    /**
     * Two callbacks take EditUserInfoBean and one takes UserPrivacyBean, the type
     * UserPrivacyBeanView also receives.
     */
    interface CheckRecordView extends IBaseView {
        void showCheckIn(EditUserInfoBean bean);
        void showCheckRecordDeta(CheckRecordBean bean);
        void showCheckSub(EditUserInfoBean bean);
        void showServiceAgreementData(UserPrivacyBean bean);
    }
    interface CheckRecordPresenter {
        void getCheckRecordDeta(Map<String, Object> map);
        void getCheckIn(Map<String, Object> map);
        void geCheckSub(Map<String, Object> map);
        void getServiceAgreementData(Map<String, Object> map);
    }

    /**
     * Both callbacks take EditUserInfoBean, so the method called, not the type, tells
     * showEditOnlineData's reply from showEditUserInfo's.
     */
    interface EditUserInfoView extends IBaseView {
        void showEditOnlineData(EditUserInfoBean bean);
        void showEditUserInfo(EditUserInfoBean bean);
    }
    interface EditUserInfoPresenter {
        void getEditUserInfo(Map<String, Object> map);
        void getEditOnlineData(Map<String, Object> map);
    }

    /**
     * Both follow and unfollow replies carry heUqid, the same pattern as
     * AttentionListView.showCancelAttention.
     */
    interface FanListView extends IBaseView {
        void showAttentionData(EditUserInfoBean bean, String heUqid);
        void showCancelAttention(EditUserInfoBean bean, String heUqid);
        void showFanListDate(FanBean bean);
    }
    interface FanListPresenter {
        void getFanListDate(Map<String, Object> map);
        void getAttentionData(Map<String, Object> map);
        void getCancelAttention(Map<String, Object> map);
    }

    /**
     * GoldBean is reached only through this view in this contract.
     */
    interface GoldCoinDataView extends IBaseView {
        void showGoldLogs(GoldBean bean);
    }
    interface GoldCoinDataPresenter {
        void getGoldLogs(Map<String, Object> map);
    }

    /**
     * Follow and unfollow both answer with EditUserInfoBean through separate callbacks, so the
     * screen tells them apart by which method is called.
     */
    interface HeUserInfoView extends IBaseView {
        void showAttention(EditUserInfoBean bean);
        void showHeUserInfo(HeUserInfo bean);
        void showNoAttention(EditUserInfoBean bean);
    }
    interface HeUserInfoPresenter {
        void getHeUserInfo(Map<String, Object> map);
        void getAttention(Map<String, Object> map);
        void getNoAttention(Map<String, Object> map);
    }

    /**
     * showVideoSigData here has the same signature as in LoginView.
     */
    interface HomeOneToOneView extends IBaseView {
        void showHomeOneToOneDate(OneToOneStaffListBean bean);
        void showVideoCallStartData(EditUserInfoBean bean);
        void showVideoSigData(UserSigBean bean);
    }
    /**
     * getVideoSigData matches LoginPresenter.getVideoSigData exactly.
     */
    interface HomeOneToOnePresenter {
        void getHomeOneToOneDate(Map<String, Object> map);
        void getVideoSigData(Map<String, Object> map);
        void getVideoCallStartData(Map<String, Object> map);
    }

    /**
     * Carries a LevelBean for a request that takes no parameters.
     */
    interface LevelView extends IBaseView {
        void showGrades(LevelBean bean);
    }
    interface LevelPresenter {
        /**
         * One of two requests in this contract without parameters;
         * WithDrawPresenter.getWithDrawList is the other.
         */
        void getGrades();
    }

    interface LikeListDataView extends IBaseView {
        void showLikeListData(LikeListBean bean);
    }
    interface LikeListDataPresenter {
        void getLikeListData(Map<String, Object> map);
    }

    /**
     * ListDateView carries LikePeopleBean, separate from LikeListDataView's LikeListBean.
     */
    interface ListDateView extends IBaseView {
        void showLikePeopleDate(LikePeopleBean bean);
    }
    interface ListDatePresenter {
        void getLikePeopleDate(Map<String, Object> map);
    }

    /**
     * Six callbacks; showUserSig and showVideoSigData both take UserSigBean, and showCode and
     * showVideoInRoom both take EditUserInfoBean, so the method called, not the type, tells them
     * apart.
     */
    interface LoginView extends IBaseView {
        void ShowLogin(LoginBean bean);
        void showCode(EditUserInfoBean bean);
        void showUserSig(UserSigBean bean);
        void showUserStatus(OrderBean bean);
        void showVideoInRoom(EditUserInfoBean bean);
        void showVideoSigData(UserSigBean bean);
    }
    /**
     * getGode and getUserSig share their signatures with RegisterPresenter, so a class
     * implementing both interfaces would serve both screens with one method each.
     */
    interface LoginPresenter {
        void getLogin(Map<String, Object> map);
        void getGode(Map<String, Object> map);
        void getUserSig(Map<String, Object> map);
        void getVideoSigData(Map<String, Object> map);
        void getUserStatus(Map<String, Object> map);
        void getVideoInRoom(Map<String, Object> map);
    }

    /**
     * The view is named MessagNotifyView while its presenter is MessageNotifyPresenter.
     */
    interface MessagNotifyView extends IBaseView {
        void showMessageNotifyData(NotifyBean bean);
    }
    interface MessageNotifyPresenter {
        void getMessageNotifyData(Map<String, Object> map);
    }

    /**
     * The type names carry the Prople spelling, while the method names use People.
     */
    interface MessageCommentPropleView extends IBaseView {
        void showMessageCommentPeopleDate(CommentPeopleBean bean);
    }
    interface MessageCommentProplePresenter {
        void getMessageCommentPeopleDate(Map<String, Object> map);
    }

    interface MessageDataView extends IBaseView {
        void showMessageData(MessageData bean);
    }
    interface MessageDataPresenter {
        void getMessageData(Map<String, Object> map);
    }

    interface MessageListView extends IBaseView {
        /**
         * msgId comes back with the reply to identify which message it concerns.
         */
        void showDeleteMessage(EditUserInfoBean bean, String msgId);
        void showMessageListData(MessageListBean bean);
    }
    interface MessageListPresenter {
        void getMessageListData(Map<String, Object> map);
        void getDeleteMessageData(Map<String, Object> map);
    }

    interface MusicListView extends IBaseView {
        void showMusicList(MusicListBean bean);
    }
    interface MusicListPresenter {
        void getMusicList(Map<String, Object> map);
    }

    /**
     * Two reply types: MusicShowListBean for the list and MusicSearchBean for the search.
     */
    interface MusicSearchDataView extends IBaseView {
        void showMusicListData(MusicShowListBean bean);
        void showMusicSearchData(MusicSearchBean bean);
    }
    interface MusicSearchDataPresenter {
        void getMusicSearchData(Map<String, Object> map);
        void getMusicListData(Map<String, Object> map);
    }

    /**
     * MyCreationDataView pairs with MyCtrationDataPresenter, and both method names use the
     * Ctration spelling.
     */
    interface MyCreationDataView extends IBaseView {
        void showMyCtrationData(MyCreationBean bean);
    }
    interface MyCtrationDataPresenter {
        void getMyCtrationData(Map<String, Object> map);
    }

    /**
     * Like the Broker and VIP views, it splits orders into an OrderBean reply and a WXOrderBean
     * reply.
     */
    interface RealThingDataView extends IBaseView {
        void showOrderData(OrderBean bean);
        void showRealThingData(RealThingDataBean bean);
        void showWXOrderData(WXOrderBean bean);
    }
    interface RealThingDataPresenter {
        void getRealThingData(Map<String, Object> map);
        void getOrderData(Map<String, Object> map);
        void getWXOrderData(Map<String, Object> map);
    }

    interface RealThingGiftView extends IBaseView {
        void showRealThingGiftDate(RealThingGiftBean bean);
    }
    interface RealThingGiftPresenter {
        void getRealThingGiftDate(Map<String, Object> map);
    }

    /**
     * Setting a default and deleting both reply with EditUserInfoBean, through separate callbacks.
     */
    interface ReceiptAddressView extends IBaseView {
        void showReceiptAddress(ReceiptAddressBean bean);
        void showReceiptDefaultAddress(EditUserInfoBean bean);
        void showReceiptDelAddress(EditUserInfoBean bean);
    }
    interface ReceiptAddressPresenter {
        void getReceiptAddress(Map<String, Object> map);
        void getReceiptDelAddress(Map<String, Object> map);
        void getReceiptDefaultAddress(Map<String, Object> map);
    }

    interface RechargeListView extends IBaseView {
        void showRechargeListDeta(RechargeListBean bean);
    }
    interface RechargeListPresenter {
        void getRechargeListDeta(Map<String, Object> map);
    }

    interface RechargeRMBView extends IBaseView {
        void showRechargeWXData(WXOrderBean bean);
        void showRechargeZFBData(OrderBean bean);
    }
    /**
     * Its second method is named showRechargeZFBData but takes a Map and sits on the presenter
     * side; a class implementing both this interface and RechargeRMBView would hold two overloads
     * of that name.
     */
    interface RechargeRMBPresenter {
        void getRechargeWXData(Map<String, Object> map);
        void showRechargeZFBData(Map<String, Object> map);
    }

    /**
     * Mirrors LoginView's first three callbacks, with ShowRegister in place of ShowLogin.
     */
    interface RegisterView extends IBaseView {
        void ShowRegister(LoginBean bean);
        void showCode(EditUserInfoBean bean);
        void showUserSig(UserSigBean bean);
    }
    interface RegisterPresenter {
        void getRegister(Map<String, Object> map);
        void getGode(Map<String, Object> map);
        void getUserSig(Map<String, Object> map);
    }

    /**
     * One request and one EditUserInfoBean reply.
     */
    interface ReportVideoView extends IBaseView {
        void showReportVideoData(EditUserInfoBean bean);
    }
    interface ReportVideoPresenter {
        void getReportVideoData(Map<String, Object> map);
    }

    /**
     * showNoAttentio is spelled without the final n, unlike the presenter's getNoAttention.
     */
    interface SearchFriendsView extends IBaseView {
        void showAttention(EditUserInfoBean bean);
        void showNoAttentio(EditUserInfoBean bean);
        void showSearchFriends(SearchFriendsBean bean);
    }
    interface SearchFriendsPresenter {
        void getSearchFriends(Map<String, Object> map);
        void getAttention(Map<String, Object> map);
        void getNoAttention(Map<String, Object> map);
    }

    interface SearchVideoDataView extends IBaseView {
        void showSearchVideoData(SearchVideoBean bean);
    }
    interface SearchVideoDataPresenter {
        void getSearchVideoData(Map<String, Object> map);
    }

    /**
     * SonsBean is used only here.
     */
    interface SonsView extends IBaseView {
        void showSons(SonsBean bean);
    }
    interface SonsPresenter {
        void getSons(Map<String, Object> map);
    }

    /**
     * Its reply type is UserSigBean, the same bean LoginView receives in showUserSig.
     */
    interface UgcView extends IBaseView {
        void showUgcData(UserSigBean bean);
    }
    interface UgcPresenter {
        void getUgcDeta(Map<String, Object> map);
    }

    interface UntiedBankCardView extends IBaseView {
        /**
         * The view's only callback takes EditUserInfoBean.
         */
        void showUntiedBankCardData(EditUserInfoBean bean);
    }
    interface UntiedBankCardPresenter {
        void getUntiedBankCard(Map<String, Object> map);
    }

    interface UserInfoView extends IBaseView {
        void showUserInfo(UserInfoBean bean);
    }
    /**
     * The request is named getUserInfp; implementations must use that exact name.
     */
    interface UserInfoPresenter {
        void getUserInfp(Map<String, Object> map);
    }

    interface UserPrivacyBeanView extends IBaseView {
        void showUserSing(UserPrivacyBean bean);
    }
    interface UserPrivacyBeanPresenter {
        void getUserSing(Map<String, Object> map);
    }

    /**
     * Shares five callbacks by exact signature with VideoShowDataView: showCancelLike,
     * showCommentData, showEditCommentData, showLikeData and showMoreCommentData, so a single
     * class can implement both.
     */
    interface VideoDatalisView extends IBaseView {
        void showCancelLike(EditUserInfoBean bean);
        void showCommentData(ShowCommentBean bean);
        void showEditCommentData(EditUserInfoBean bean);
        void showLikeData(EditUserInfoBean bean);
        void showMoreCommentData(MoreCommentBean bean);
        void showVideoDatalis(VideoShowBean bean);
        void showVideoDelData(EditUserInfoBean bean);
    }
    /**
     * Likewise shares getCommentData, getMoreCommentData, getEditCommentData, getLikeData and
     * getCancelLike with VideoShowDataPresenter, and adds the detail request and getVideoDelData.
     */
    interface VideoDatalisPresenter {
        void getVideoDatalis(Map<String, Object> map);
        void getCommentData(Map<String, Object> map);
        void getMoreCommentData(Map<String, Object> map);
        void getEditCommentData(Map<String, Object> map);
        void getLikeData(Map<String, Object> map);
        void getCancelLike(Map<String, Object> map);
        void getVideoDelData(Map<String, Object> map);
    }

    /**
     * The widest view here, with ten callbacks; seven of them take EditUserInfoBean.
     */
    interface VideoShowDataView extends IBaseView {
        void showAttention(EditUserInfoBean bean);
        void showCancelLike(EditUserInfoBean bean);
        void showCommentData(ShowCommentBean bean);
        void showEditCommentData(EditUserInfoBean bean);
        void showLikeData(EditUserInfoBean bean);
        void showMoreCommentData(MoreCommentBean bean);
        void showNoAttention(EditUserInfoBean bean);
        void showVideoGlodData(EditUserInfoBean bean);
        void showVideoListData(VideoListBean bean);
        void showVideoWatched(EditUserInfoBean bean);
    }
    /**
     * The follow requests are named getAttentionData and getNoAttentionData here, while the view
     * callbacks are showAttention and showNoAttention.
     */
    interface VideoShowDataPresenter {
        void getCommentData(Map<String, Object> map);
        void getVideoWatched(Map<String, Object> map);
        void getVideoListData(Map<String, Object> map);
        void getLikeData(Map<String, Object> map);
        void getCancelLike(Map<String, Object> map);
        void getAttentionData(Map<String, Object> map);
        void getNoAttentionData(Map<String, Object> map);
        void getMoreCommentData(Map<String, Object> map);
        void getEditCommentData(Map<String, Object> map);
        void getVideoGlodData(Map<String, Object> map);
    }

    /**
     * Three of the four callbacks take EditUserInfoBean; only the gift list has its own
     * VideoGiftBean.
     */
    interface VideoToVoiceView extends IBaseView {
        void showBrushGiftData(EditUserInfoBean bean);
        void showVideoCallEndData(EditUserInfoBean bean);
        void showVideoChargeData(EditUserInfoBean bean);
        void showVideoGiftData(VideoGiftBean bean);
    }
    interface VideoToVoicePresenter {
        void getVideoCallEndData(Map<String, Object> map);
        void getVideoChargeData(Map<String, Object> map);
        void getVideoGiftData(Map<String, Object> map);
        void getBrushGiftData(Map<String, Object> map);
    }

    /**
     * The gift list and the order reply use different beans.
     */
    interface VirtualGiftView extends IBaseView {
        void showVirtualGiftDate(VirtualGiftBean bean);
        void showVirtualOrderData(EditUserInfoBean bean);
    }
    interface VirtualGiftPresenter {
        void getVirtualGiftDate(Map<String, Object> map);
        void getVirtualOrderData(Map<String, Object> map);
    }

    interface WithDrawView extends IBaseView {
        void showWithDrawData(EditUserInfoBean bean);
        void showWithDrawList(WithDrawListBean bean);
    }
    interface WithDrawPresenter {
        void getWithDrawData(Map<String, Object> map);
        /**
         * Takes no arguments, unlike getWithDrawData.
         */
        void getWithDrawList();
    }
}
