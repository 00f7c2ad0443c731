package com.ay.shakemountain.model.api;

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

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface ShakeMpuntainApi {
    /**
     * 登陆
     * @param map description    手机号/邮箱 和 密码/验证码 必填其中一种登录方式
     *                          phone	手机号
     *                          email	邮箱
     *                          password	登录密码
     *                          code	验证码
     *                          金额单位是分，换算为元是除以100，显示两位小数
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/login?")
    Flowable<LoginBean> getLoginData(@FieldMap Map<String, Object> map);

    /**
     * 注册
     * @param map description    nickname	昵称
     *                          avatar_url	头像
     *                          phone	手机号
     *                          email	邮箱
     *                          password	注册密码
     *                          code	验证码
     * @return
     */
    @POST("api/user/registered?")
    Flowable<LoginBean> getRegister(@QueryMap Map<String, Object> map);

    /**
     * 发送验证码
     * @param map description    type	发送类型，reg注册时发送，login登录时发送
     *                          value	邮箱或手机号
     *                          data  额外参数，比如用户昵称，当type为reg时会根据参数发送密码信息
     * @return
     */
    @GET("api/user/sms")
    Flowable<EditUserInfoBean> getSendCodeData(@QueryMap Map<String, Object> map);

    /**
     * 用户信息
     * @param map   header :Authorization : $token
     *              pk	用户id
     * @return
     */
    @GET("api/mine/user_info?")
    Flowable<UserInfoBean> getUserInfoData(@QueryMap Map<String, Object> map);

    /**
     * 编辑用户信息
     * @param map  header :Authorization : $token
     *              nickname 昵称
     *              avatar_id 头像id
     *              gender 性别 ， 0女，1男
     * @return
     */
    @POST("api/mine/user_info_edit?")
    Flowable<EditUserInfoBean> getEditUserInfoData(@QueryMap Map<String, Object> map);

    /**
     * 签到列表
     * @param map  header :Authorization : $token
     * @return
     */
    @GET("api/mine/check_in_list?")
    Flowable<CheckRecordBean> getCheckRecordData(@QueryMap Map<String, Object> map);

    /**
     * 签到
     * @param map  header :Authorization : $token
     * @return
     */
    @POST("api/mine/check_in?")
    Flowable<EditUserInfoBean> getChechData(@QueryMap Map<String, Object> map);

    /**
     *补签
     * @param map  header :Authorization : $token
     * @return
     */
    @POST("api/mine/check_sup?")
    Flowable<EditUserInfoBean> getChechsubData(@QueryMap Map<String, Object> map);

    /**
     * 充值金币选项列表
     * @param map  header : Authorization : $token
     * @return
     */
    @GET("api/mine/gold_recharge_list?")
    Flowable<RechargeListBean> getGoldRechargeListData(@QueryMap Map<String, Object> map);


    /**
     * 充值金币
     * @param map  header : Authorization : $token
     *              amount 金额
     *              method 支付方式 alipay 支付宝，wxpay 微信
     *              goods 多个金币使用逗号连接。gold_2,gold_3
     */
    @POST("api/mine/gold_recharge?")
    Flowable<WXOrderBean> getGoldRechargeData(@QueryMap Map<String, Object> map);

    /**
     * 充值商品支付宝支付
     * @return
     */
    @POST("api/mine/gold_recharge?")
    Flowable<OrderBean> getGoldRechargeDataZFb(@QueryMap Map<String, Object> map);

    @GET("/api/mine/get_gold_logs?")
    Flowable<GoldBean> getGoldLogs(@QueryMap Map<String, Object> map);

    @GET("/api/mine/get_vip_price")
    Flowable<BuyVipBean> getVipPrice(@QueryMap Map<String, Object> map);

    @POST("/api/mine/get_vip?")
    Flowable<OrderBean> getVipForZFB(@QueryMap Map<String, Object> map);

    @POST("/api/mine/get_vip?")
    Flowable<WXOrderBean> getVipForWx(@QueryMap Map<String, Object> map);


    /**
     * 提现列表
     * @param map  header : Authorization : $token
     * @return
     */
    @GET("/api/mine/withdraw_list")
    Flowable<WithDrawListBean> getWithDrawList(@QueryMap Map<String, Object> map);

    /**
     * 提现
     * @param map  header : Authorization : $token
     *              amount 提现金额
     *              password 登录密码
     */
    @FormUrlEncoded
    @POST("api/mine/withdraw?")
    Flowable<EditUserInfoBean> getWithDrawData(@FieldMap Map<String, Object> map);

    /**
     * 视频列表
     * @param map  header :Authorization : $token
     *              rec 是否为推荐视频，1是  0不是
     * @return
     */
    @GET("api/index/video?")
    Flowable<VideoListBean> getVideoListData(@QueryMap Map<String, Object> map);

    /**
     * 视频播放展示
     * @param map header :Authorization : $token
     *             video_id 视频id
     * @return
     */
    @GET("api/mine/video_show?")
    Flowable<VideoShowBean> getVideoShowData(@QueryMap Map<String, Object> map);

    /**
     * 视频评论展示
     * @param map header :Authorization : $token
     *              video_id 视频id
     * @return
     */
    @GET("api/mine/comment_show?")
    Flowable<ShowCommentBean> getShowCommentData(@QueryMap Map<String, Object> map);

    /**
     * 添加赠送礼物记录
     * @param map header :Authorization : $token
     *              hero_id 购买礼物的用户id
     *              num 购买数量
     * @return
     */
    @POST("api/index/brush_gift?")
    Flowable<EditUserInfoBean> getBrushGiftData(@QueryMap Map<String, Object> map);

    /**
     * 视频礼物列表
     * @param map  header : Authorization : $token
     * @return
     */
    @GET("/api/index/video_gift_list?")
    Flowable<VideoGiftBean> getVideoGiftData(@QueryMap Map<String, Object> map);

    /**
     * 添加视频播放点赞
     * @param map  header :Authorization : $token
     *              video_id  视频id
     *              user_id    用户id
     * @return
     */
    @POST("api/index/video_glod?")
    Flowable<EditUserInfoBean> getVideoGlodData(@QueryMap Map<String, Object> map);

    /**
     * 虚拟礼物列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/index/goods_list?")
    Flowable<VirtualGiftBean> getVirtualGiftData(@QueryMap Map<String, Object> map);

    /**
     * 实物礼物列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/index/goods_list?")
    Flowable<RealThingGiftBean> getRealThingGiftData(@QueryMap Map<String, Object> map);

    /**
     * 视频电话开始
     * @param map  header : Authorization : $token
     * @return
     */
    @PUT("api/index/video_call_start?")
    Flowable<EditUserInfoBean> getVideoCallStartData(@QueryMap Map<String, Object> map);

    /**
     *视频扣费
     * @param map  header : Authorization : $token
     * @return
     */
    @PUT("api/video_charge?")
    Flowable<EditUserInfoBean> getVideoChargeData(@QueryMap Map<String, Object> map);

    /**
     * 视频电话结束
     * @param map  header : Authorization : $token
     *              video_id 视频id
     *              user_id  用户id
     *              hero_id  购买用户id
     *              amount  金额 (单位为元)
     * @return
     */
    @PUT("api/video_call_end?")
    Flowable<EditUserInfoBean> getVideoCallEndData(@QueryMap Map<String, Object> map);


    /**
     * 实物礼物详情
     * @param map  header : Authorization : $token
     *              pk 实物礼物id
     * @return
     */
    @GET("api/index/real_good_show?")
    Flowable<RealThingDataBean> getRealThingData(@QueryMap Map<String, Object> map);

    /**
     * 添加实物礼物接口
     * @param map  header : Authorization : $token
     *              amount 金额
     *              goods_id    商品id
     *              shipping_address 收货地址
     * @return
     */
    @POST("api/index/order_add?")
    Flowable<OrderBean> getOrderData(@QueryMap Map<String, Object> map);

    /**
     * 微信支付
     * @param map  header : Authorization : $token
     *              amount 金额
     *              goods_id    商品id
     *              shipping_address 收货地址
     * @return
     */
    @POST("api/index/order_add?")
    Flowable<WXOrderBean> getWXOrderData(@QueryMap Map<String, Object> map);

    /**
     * 主播开始或者结束视频播放
     * @param map  header : Authorization : $token
     *              vido_id   视频id
     * @return
     */
    @GET("/api/index/video_watched")
    Flowable<EditUserInfoBean> getVideoWatched(@QueryMap Map<String, Object> map);

    /**
     * 用户vip状态
     * @param map  header : Authorization : $token
     *              phone 手机号
     * @return
     */
    @GET("/api/user/is_disable?")
    Flowable<OrderBean> getUserStatus(@QueryMap Map<String, Object> map);

    /**
     * 视频礼物购买
     * @param map  header : Authorization : $token
     *             video_id   视频id
     *             user_id    购买用户id
     *             hero_id    主播id
     *             shop_id    礼物id
     * @return
     */
    @POST("api/index/virtual_order_add?")
    Flowable<EditUserInfoBean> getVirtualOrderData(@QueryMap Map<String, Object> map);

    /**
     * 音乐列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/index/music_list?")
    Flowable<MusicListBean> getMusicListData(@QueryMap Map<String, Object> map);

    /**
     * 音乐关注列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/index/music_show_list?")
    Flowable<MusicShowListBean> getMusicShowListData(@QueryMap Map<String, Object> map);

    /**
     * 音乐搜索
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/index/music_search?")
    Flowable<MusicSearchBean> getMusicSearchData(@QueryMap Map<String, Object> map);

    /**
     * 好友列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/mine/friend_list?")
    Flowable<FriendListBean> getFriendListBean(@QueryMap Map<String, Object> map);

    /**
     * 搜索好友
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/mine/search_friends?")
    Flowable<SearchFriendsBean> getSearchFriendsData(@QueryMap Map<String, Object> map);

    /**
     * 添加喜欢视频
     * @param map  header : AuthorizationToken
     * @return
     */
    @POST("api/mine/love_video_add?")
    Flowable<EditUserInfoBean> getVideoLoveAddData(@QueryMap Map<String, Object> map);

    /**
     *删除喜欢视频
     * @param map  header : AuthorizationToken
     * @return
     */
    @DELETE("api/mine/love_video_del?")
    Flowable<EditUserInfoBean> getVideoLoveDelData(@QueryMap Map<String, Object> map);

    /**
     * 喜欢视频列表
     * @param map  header :  AuthorizationToken
     * @return
     */
    @GET("api/mine/like_video_list?")
    Flowable<LikeListBean> getLikeListData(@QueryMap Map<String, Object> map);

    /**
     * 删除视频
     * @param map  header : AuthorizationToken
     *              video_id	视频id
     * @return
     */
    @DELETE("api/mine/video_del?")
    Flowable<EditUserInfoBean> getVideoDelData(@QueryMap Map<String, Object> map);

    /**
     * 我的创建列表
     * @param map  header :  AuthorizationToken
     *              type 	类型，video视频，music音乐
     * @return
     */
    @GET("api/mine/my_creation_list?")
    Flowable<MyCreationBean> getMyCreationData(@QueryMap Map<String, Object> map);

    /**
     * 获取线下视频关注列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/index/one_to_one_staff_list?")
    Flowable<OneToOneStaffListBean> getOneToOneStaffListData(@QueryMap Map<String, Object> map);

    /**
     * 用户隐私协议
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/mine/service_agreement?")
    Flowable<UserPrivacyBean> getServiceAgreementData(@QueryMap Map<String, Object> map);

    /**
     * 用户协议
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/mine/about_show?")
    Flowable<AboutBean> getAboutData(@QueryMap Map<String, Object> map);

    /**
     * 获取yAPI TOKEN
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/tencent_im/get_user_sig?")
    Flowable<UserSigBean> getUserSigData(@QueryMap Map<String, Object> map);

    /**
     * 获取yAPI TOKEN
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/tencent_rav/get_user_sig?")
    Flowable<UserSigBean> getUserRavSigData(@QueryMap Map<String, Object> map);

    /**
     * 获取直播秀 TOKEN
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/tencent_cloud/cloud_sign")
    Flowable<UserSigBean> getUgcSig(@QueryMap Map<String, Object> map);

    /**
     * 获取视频消息列表
     * @param map  header : AuthorizationToken
     *             page  页数
     * @return
     */
    @GET("api/attention/message_list?")
    Flowable<MessageListBean> getMessageListData(@QueryMap Map<String, Object> map);

    /**
     * 获取粉丝列表
     * @param map  header : AuthorizationToken  用户id
     *             page  页数
     * @return
     */
    @GET("api/message/fan_list?")
    Flowable<FanBean> getFanListData(@QueryMap Map<String, Object> map);

    /**
     * 获取关注列表
     * @param map  header : AuthorizationToken  用户id
     *             page  页数
     * @return
     */
    @GET("api/attention/attention_list?")
    Flowable<AttentionListBean> getAttentionData(@QueryMap Map<String, Object> map);

    /**
     * 获取消息详情
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/attention/message_show?")
    Flowable<MessageData> getMessageData(@QueryMap Map<String, Object> map);

    /**
     * 获取评论人列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/message/comment_people_list?")
    Flowable<CommentPeopleBean> getCommentPeopleData(@QueryMap Map<String, Object> map);

    /**
     * 点赞人列表
     * @param map  header : AuthorizationToken
     * @return
     */
    @GET("api/message/like_people_list?")
    Flowable<LikePeopleBean> getLikePeopleData(@QueryMap Map<String, Object> map);

    /**
     * 视频评论添加
     * @param map  header : Authorization
     * hero_id 评论人 id
     * content 评论内容
     * video_id 视频 id
     * @return
     */
    @POST("api/mine/comment_add")
    Flowable<EditUserInfoBean> getCommentVideoAddData(@QueryMap Map<String, Object> map);

    /**
     * 更多评论
     * @param map  header : Authorization
     * pk 评论id
     * @return
     */
    @GET("api/mine/more_comment?")
    Flowable<MoreCommentBean> getMoreCommentData(@QueryMap Map<String, Object> map);

    /**
     * 关注添加
     * @param map  header : Authorization
     * attention_id 关注人 id
     * @return
     */
    @POST("api/message/attention_add")
    Flowable<EditUserInfoBean> getAttentionAddData(@QueryMap Map<String, Object> map);

    /**
     * 删除关注
     * @param map  header : Authorization
     * attention_id 关注人 id
     * @return
     */
    @DELETE("api/message/cancel_attention?")
    Flowable<EditUserInfoBean> getCancelAttentionData(@QueryMap Map<String, Object> map);

    /**
     * headers:Authorization:$token
     *     画像查看
     * @param map  header : Authorization
     * he_id 用户id
     * @return
     */
    @GET("api/attention/he_user_info?")
    Flowable<HeUserInfo> getHeUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 查看用意见反馈 | 举报
     * @param map  header : Authorization
     * type 类型：feedback反馈，report举报
     * @return
     */
    @POST("api/index/report_add?")
    Flowable<EditUserInfoBean> getReportAddData(@QueryMap Map<String, Object> map);

    /**
     * 视频搜索
     * @param map  header : Authorization
     * name 搜索内容
     * @return
     */
    @GET("api/index/video_search?")
    Flowable<SearchVideoBean> getSearchVideoData(@QueryMap Map<String, Object> map);

    /**
     *  进入视频房间 赠送金币和视频时间
     * @param map  header : Authorization
     * video_id 视频id
     * user_id 用户id
     * hero_id 主播id
     * shop_id 礼物id
     *  @return
     */
    @GET("/api/video_call_inroom?")
    Flowable<EditUserInfoBean> getVideoInRoom(@QueryMap Map<String, Object> map);


    /**
     * 上次支付宝取现账号
     * @param map  header : Authorization
     *              acount 支付宝账号
     * @return
     */
    @POST("api/mine/bank_card_binding?")
    Flowable<EditUserInfoBean> getAddBankCard(@QueryMap Map<String, Object> map);

    /**
     *
     * @param map  header : Authorization
     *              id  支付宝id
     * @return
     */
    @GET("api/mine/bank_card_list?")
    Flowable<BankCardListBean> getBankcardListData(@QueryMap Map<String, Object> map);

    /**
     *
     * @param map  header : Authorization
     *              id  支付宝id
     * @return
     */
    @DELETE("api/mine/bank_card_untied?")
    Flowable<EditUserInfoBean> getBankcardUntiedData(@QueryMap Map<String, Object> map);

    /**
     * 收货地址列表
     * @param map  header : Authorization
     * @return
     */
    @GET("api/index/shipping_addres?")
    Flowable<ReceiptAddressBean> getReceiptAddressData(@QueryMap Map<String, Object> map);


    /**
     * 添加收货地址
     * @param map  header : Authorization
     *       name    收货人
     *       phone   手机
     *       address 收货地址
     * @return
     */
    @POST("api/index/shipping_addres_add?")
    Flowable<EditUserInfoBean> getReceiptAddressAddData(@QueryMap Map<String, Object> map);

    /**
     * 删除收货地址
     * @param map  header : Authorization
     *       id    收获地址id
     * @return
     */
    @DELETE("api/index/shipping_addres_del?")
    Flowable<EditUserInfoBean> getReceiptAddressDelData(@QueryMap Map<String, Object> map);

    /**
     * 编辑收货地址
     * @param map  header : Authorization
     * @return
     */
    @PUT("api/index/shipping_addres_edit?")
    Flowable<EditUserInfoBean> getReceiptAddressEditData(@QueryMap Map<String, Object> map);

    /**
     * 代理页面
     * @param map  header : Authorization
     * @return
     */
    @GET("/api/mine/broker_page?")
    Flowable<BrokerBean> getBrokerPrice(@QueryMap Map<String, Object> map);

    /**
     * 申请经纪人
     * @param map  header : Authorization
     * price  费用
     * @return
     */
    @POST("/api/mine/be_broker?")
    Flowable<OrderBean> getBrokerForZFB(@QueryMap Map<String, Object> map);


    /**
     * 申请经纪人
     * @param map  header : Authorization
     * price  费用
     * @return
     */
    @POST("/api/mine/be_broker?")
    Flowable<WXOrderBean> getBrokerForWX(@QueryMap Map<String, Object> map);

    /**
     * 主播
     * @param map  header : Authorization
     * he_id 主播id
     * @return
     */
    @POST("/api/mine/apply_anchor?")
    Flowable<EditUserInfoBean> getApplyAnchor(@QueryMap Map<String, Object> map);

    /**
     * 编辑状态
     * @param map  header : Authorization
     * he_id 线上状态id
     * @return
     */
    @PUT("api/mine/online_edit?")
    Flowable<EditUserInfoBean> getEditOnlineData(@QueryMap Map<String, Object> map);

    /**
     * 删除消息
     * @param map  header : Authorization
     * id 消息id
     * @return
     */
    @DELETE("/api/attention/message_del?")
    Flowable<EditUserInfoBean> deleteMessage(@QueryMap Map<String, Object> map);

    /**
     * 获取通知
     * @param map header:Authorization  token
     * @return
     */
    @GET("/api/attention/notices?")
    Flowable<NotifyBean> getNotifyData(@QueryMap Map<String, Object> map);

    /**
     * 所有的子账号
     * @param map header:Authorization  token
     * pk 主账号id
     *
     * @return
     */
    @GET("/api/mine/get_sons_users?")
    Flowable<SonsBean> getSonsUsers(@QueryMap Map<String, Object> map);

    /**
     * vip
     * @param map header:Authorization  token
     *
     */
    @GET("/api/mine/grades")
    Flowable<LevelBean> getGrades();


}
