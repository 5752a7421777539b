/*
 * Declares the user centre's HTTP endpoints as a Retrofit interface, and create() gets an
 * implementation from CommonServiceFactory. Most paths already carry format=json, while a few take
 * format as an argument the caller must fill. An Observable sends its request on subscription and
 * sends it again for each new subscriber. A Call sends only when executed or enqueued, and it runs
 * once unless it is cloned. Replies come wrapped in BaseResp or BaseBean, or are read straight
 * into a bean, as each signature shows.
 */
package com.brarofen.usercenter;

import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.mine.entity.AchieveTabRedBean;
import com.brarofen.usercenter.mine.entity.AlipayRecharge;
import com.brarofen.usercenter.mine.entity.BaseBean;
import com.brarofen.usercenter.mine.entity.CertifyCheckBean;
import com.brarofen.usercenter.mine.entity.CheckBindBean;
import com.brarofen.usercenter.mine.entity.CheckHomePageBean;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;
import com.brarofen.usercenter.mine.entity.DemonInfoBean;
import com.brarofen.usercenter.mine.entity.DiamondRechargeData;
import com.brarofen.usercenter.mine.entity.EnvWhiteBean;
import com.brarofen.usercenter.mine.entity.ErrorBean;
import com.brarofen.usercenter.mine.entity.MessageHintBean;
import com.brarofen.usercenter.mine.entity.MineTabItemData;
import com.brarofen.usercenter.mine.entity.NewCardBean;
import com.brarofen.usercenter.mine.entity.OssTokenBean;
import com.brarofen.usercenter.mine.entity.SharedInfoBean;
import com.brarofen.usercenter.mine.entity.ShiPinBean;
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean;
import com.brarofen.usercenter.mine.entity.UCenterPetRoomBean;
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity;
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity;
import com.brarofen.usercenter.mine.entity.UserProfileEntity;
import com.brarofen.usercenter.mine.entity.VisibleVisitorBean;
import com.brarofen.usercenter.mine.entity.VisitorListBean;
import com.brarofen.usercenter.setting.entity.AppVersionsEntity;
import com.brarofen.usercenter.setting.entity.Code;
import com.brarofen.usercenter.setting.entity.LoginDevicesBean;
import com.brarofen.usercenter.setting.entity.WXCertifyInitBean;
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData;
import com.brarofen.usercenter.userhome.entity.GuardItemBean;
import com.brarofen.usercenter.userhome.entity.GroupInfosEntity;
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity;
import com.brarofen.usercenter.userhome.entity.UserMaterialEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The user centre's requests to the app server: Rx (Observable) calls for the screens, Call for
 * the coroutine view models. Each "Domain-Name" header names the base URL key the request goes to.
 */
public interface ApiUserCenterService {

    /**
     * Adds nothing of its own; base URL, client and converters are whatever the factory configures
     * for this interface.
     */
    static ApiUserCenterService create() {
        return CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class);
    }

    /**
     * Retrofit appends query arguments after the query already in the path. For example, uid=1024
     * gives user/checkHomePage?format=json&uid=1024.
     */
    @GET("user/checkHomePage?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CheckHomePageBean> checkHomePage(@Query("uid") int uid);

    @GET("User/inviteCode?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<InviteCodeBean> inviteCode(@Query("code") String code, @Query("platform") String platform);

    /**
     * Takes no arguments and reads the reply straight into CheckBindBean, with no BaseResp
     * envelope. getPetRoomInfo below works the same way.
     */
    @GET("User/checkBind?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CheckBindBean> checkBind();

    @GET("user/getPetRoomInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UCenterPetRoomBean> getPetRoomInfo();

    /**
     * Uses the cp/ path but the same host key and the same uid argument as the user calls.
     */
    @GET("cp/getCpFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UCenterCPRoomBean> getCPRoomInfo(@Query("uid") int uid);

    /**
     * The item data arrives inside BaseResp, so callers unwrap the envelope before using
     * MineTabItemData.
     */
    @GET("user/getMyPageData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<MineTabItemData>> mineTabItemList();

    /**
     * The reply carries RespNoData, so success can only be read from the BaseResp envelope.
     */
    @GET("user/reportRed?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> reportRed(@Query("typeid") int typeId);

    @GET("share/getShareInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedInfoBean> getComShareInfo(@Query("typeid") int typeId);

    /**
     * format is not fixed in the path, so the caller passes it. A null format leaves it out of the
     * URL entirely.
     */
    @GET("user/wear")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> changeWear(@Query("format") String format,
                                     @Query("type") String type,
                                     @Query("id") int id,
                                     @Query("status") int status);

    /**
     * Both ints are always sent, and uid and giftid together pick one gift-wall entry.
     */
    @GET("user/getUserGiftWallInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<GiftWallSingleData>> getSingleGiftData(@Query("uid") int uid, @Query("giftid") int giftId);

    @GET("user/getUserMaterial?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<UserMaterialEntity>> getUserMaterial(@Query("uid") int uid);

    /**
     * The query key here is userId, not uid as in the neighbouring user calls.
     */
    @GET("group/userGroups?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GroupInfosEntity> getUserGroupsWithJava(@Query("userId") int userId);

    /**
     * Returns a Call, for the coroutine callers, which executes or awaits it once. selectIndex
     * travels as a plain int query value.
     */
    @GET("user/getHomePage?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<UserHomeInfoEntity>> getUserHomeInfo(@Query("uid") int uid, @Query("selectIndex") int selectIndex);

    @GET("user/achieveRedDot?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<AchieveTabRedBean>> refreshAchieveRedDotServer();

    /**
     * page and limit are passed through unchanged; any paging base or cap is the server's. For
     * example, page=2 and limit=20 append &page=2&limit=20.
     */
    @GET("User/getGuessViewLog?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<VisitorListBean>> getMyVisitedListServer(@Query("page") int page, @Query("limit") int limit);

    /**
     * Same paging pair as getMyVisitedListServer, read into the same VisitorListBean.
     */
    @GET("User/getFootUserLog?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<VisitorListBean>> getVisitedFootListServer(@Query("page") int page, @Query("limit") int limit);

    // 编辑资料

    @GET("Teacher/getPartnerUser")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<NewCardBean>> getCardsInfo(@Query("format") String format);

    /**
     * The nickname travels in the query, so Retrofit percent-encodes it. Non-ASCII characters
     * become UTF-8 %XX sequences.
     */
    @GET("Teacher/changeName?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> userRenameCard(@Query("nickname") String nickname);

    /**
     * Sends type, value and add as a form-urlencoded body, while format=json stays in the URL. A
     * null argument is left out of the body.
     */
    @FormUrlEncoded
    @POST("User/updateInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> updateUserInfo(@Field("type") String type, @Field("value") String value, @Field("add") String add);

    /**
     * Each map entry becomes one form field, converted to text with toString by default. Retrofit
     * throws IllegalArgumentException for a null key or value. The path has no format=json, so any
     * format must come in through the map.
     */
    @FormUrlEncoded
    @POST("User/editProfile")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> editUserProfileData(@FieldMap Map<String, ?> params);

    /**
     * Unlike the form calls, this puts its map into the query string. Null keys or values throw,
     * and the path carries no format, so callers add it to the map if needed.
     */
    @GET("User/delPhoto")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> deleteUserProfilePhoto(@QueryMap Map<String, Object> params);

    /**
     * The caller builds the RequestBody, for example a MultipartBody with the image part. Its
     * content type becomes the request's Content-Type.
     */
    @POST("User/uploadAvatar?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<UploadUserAvatarEntity>> uploadUserAvatar(@Body RequestBody body);

    /**
     * Same raw-body handling as uploadUserAvatar, answered with an UploadUserPhotoEntity.
     */
    @POST("User/uploadPhoto?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<UploadUserPhotoEntity>> uploadUserProfilePhoto(@Body RequestBody body);

    /**
     * Only a url string is sent; no file body goes out here. The caller also supplies format.
     */
    @GET("User/addVideo")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ShiPinBean> uploadTeacherInfoVideo(@Query("format") String format, @Query("url") String url);

    /**
     * A POST with no parameters and no body argument, so Retrofit sends an empty body.
     */
    @POST("User/delVideo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> deleteVideo();

    /**
     * Declared with an untyped BaseResp, so its data field has no element type for callers. desc
     * is percent-encoded into the query.
     */
    @GET("Content/descEdit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> saveUserSampleProfile(@Query("uid") int uid, @Query("desc") String desc);

    /**
     * Sent to the BASE_URL_U key rather than BASE_URL_Y_API, as logoutNetease also is.
     */
    @GET("Oss/sts?format=json")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<BaseResp<OssTokenBean>> getOssToken();

    // 设置

    @GET("Im/getSwitchHint?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<MessageHintBean> messageHint();

    /**
     * open is an int flag, and the reply is a bare ErrorBean, as with changeWear.
     */
    @GET("Im/setSwitch?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> setImSwitch(@Query("open") int open);

    @GET("User/getInvisibleVisitor?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<VisibleVisitorBean>> getInvisibleVisitor();

    /**
     * The setter answers with the same VisibleVisitorBean type as getInvisibleVisitor, so callers
     * can update their state from the reply.
     */
    @GET("User/setInvisibleVisitor?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<VisibleVisitorBean>> setInvisibleVisitor(@Query("typeid") int typeId);

    /**
     * Thirteen query values go out in one GET, and each null argument is dropped from the URL.
     * Only non-null values reach the server, and the path has no built-in format.
     */
    @GET("User/syncuserinfonew")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> mSyncuserInfoNew(@Query("format") String format,
                                                      @Query("qq") String qq,
                                                      @Query("wechat") String wechat,
                                                      @Query("moblie") String mobile,
                                                      @Query("nickname") String nickname,
                                                      @Query("province") String province,
                                                      @Query("city") String city,
                                                      @Query("birthday") String birthday,
                                                      @Query("teacher") String teacher,
                                                      @Query("timeStart") String timeStart,
                                                      @Query("timeEnd") String timeEnd,
                                                      @Query("sex") String sex,
                                                      @Query("idcard") String idcard);

    /**
     * BaseResp<Object> leaves the data untyped; callers can read only the envelope reliably.
     */
    @GET("User/logonDeviceDel?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<Object>> logonDeviceDel(@Query("mac") String mac, @Query("device") String device);

    /**
     * A plain GET with no arguments; the version data comes inside BaseResp.
     */
    @GET("User/checkAppVersion?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<AppVersionsEntity>> checkAppVersions();

    /**
     * Read straight into EnvWhiteBean, with no envelope.
     */
    @GET("User/getEnvWhite?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<EnvWhiteBean> getEnvWhite();

    @GET("User/getAppInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<UserProfileEntity>> getAppInfo();

    /**
     * Sends uid and page but no limit, so the page size is the server's choice.
     */
    @GET("user/getUserEuDemon?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GuardItemBean> getUserEuDemon(@Query("uid") int uid, @Query("page") int page);

    /**
     * mac is the only argument, and the list arrives as a bare LoginDevicesBean.
     */
    @GET("User/obtainLoginDeviceList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<LoginDevicesBean> obtainLoginDeviceList(@Query("mac") String mac);

    @Headers({"Domain-Name: BASE_URL_U"})
    @GET("Netease/logout")
    Observable<BaseResp<RespNoData>> logoutNetease(@Query("format") String format);

    /**
     * cardCheck sends an int type, while certifyCheck below sends nothing. Both read into
     * CertifyCheckBean.
     */
    @GET("User/cardCheck?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CertifyCheckBean> cardCheck(@Query("type") int type);

    @GET("User/certifyCheck?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CertifyCheckBean> certifyCheck();

    /**
     * The only call on BASE_URL_USER and the only one wrapped in BaseBean instead of BaseResp.
     * data is percent-encoded as given.
     */
    @GET("User/authqrcode?format=json")
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<BaseBean<RespNoData>> authqrcode(@Query("data") String data);

    /**
     * Nine query values: type and certType are ints and the rest are strings, each left out when
     * null. returnurl is encoded as a query component, so its own ? and & arrive intact.
     */
    @GET("Face/certifyInit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<WXCertifyInitBean> getCertifyInit(@Query("method") String method,
                                                 @Query("platform") String platform,
                                                 @Query("certname") String certname,
                                                 @Query("certno") String certno,
                                                 @Query("returnurl") String returnurl,
                                                 @Query("type") int type,
                                                 @Query("mac") String mac,
                                                 @Query("certtype") int certType,
                                                 @Query("region") String region);

    /**
     * Takes orderNo as a string and reads the reply into a Code entity rather than an envelope.
     */
    @GET("Face/certifyCallback?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<Code> wxCertifyCallback(@Query("orderNo") String orderNo);

    // 钻石充值

    @GET("Diamond/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<DemonInfoBean.DataBean>> getDeiamondKtInfo(@Query("rechargeType") int rechargeType);

    /**
     * Same rechargeType argument and host key as getDeiamondKtInfo, with the data typed as
     * DiamondRechargeData.
     */
    @GET("Diamond/getActivityData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<DiamondRechargeData>> getActivityData(@Query("rechargeType") int rechargeType);

    /**
     * Both ints go into the query; for example, money=6 and rechargeType=1 append
     * &money=6&rechargeType=1.
     */
    @GET("Diamond/recharge?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> diamondrRecharge(@Query("money") int money, @Query("rechargeType") int rechargeType);

    /**
     * Sent to BASE_URL_PAY. rechargePackage goes out as "true" or "false", and a null actid is
     * omitted. The data arrives as a String.
     */
    @GET("aliapppay/pay/?format=json")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Call<BaseResp<String>> aliRecharge(@Query("money") int money,
                                       @Query("typeid") int typeId,
                                       @Query("rechargePackage") boolean rechargePackage,
                                       @Query("actid") String actid,
                                       @Query("rechargeType") int rechargeType);

    /**
     * Same arguments and host key as aliRecharge, but the data is parsed as
     * AlipayRecharge.DataBean.
     */
    @GET("wxpay/pay/?format=json")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Call<BaseResp<AlipayRecharge.DataBean>> wxRecharge(@Query("money") int money,
                                                       @Query("typeid") int typeId,
                                                       @Query("rechargePackage") boolean rechargePackage,
                                                       @Query("actid") String actid,
                                                       @Query("rechargeType") int rechargeType);
}
