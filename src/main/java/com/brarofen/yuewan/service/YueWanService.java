/*
 * Declares the Retrofit client interface for the app's backend. Each abstract method stands for
 * one HTTP endpoint, and its annotations fix the verb, the relative path, the static headers and
 * whether each argument becomes a query parameter, form field, header, body or full URL. Retrofit
 * builds the implementation at runtime. Each call returns an RxJava Observable or Single that
 * sends the request only when subscribed and emits the response converted to the declared bean
 * type. Every method except downloadImage sends a Domain-Name header whose value is one of several
 * BASE_URL_ keys, which groups the endpoints by that key. The interface holds no state, and the
 * shown code imposes no call order.
 */
package com.brarofen.yuewan.service;

import com.brarofen.android.entity.AppUpgradeBean;
import com.brarofen.android.entity.base.BaseBean1;
import com.brarofen.common.bean.AppNewListBean;
import com.brarofen.common.bean.Base2Bean;
import com.brarofen.common.bean.CheckMacBean;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.GetTGIDBean;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.common.bean.SocketResultMapBean;
import com.brarofen.common.bean.base.BaseBean2;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.bean.login.VerficationBean;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.yuewan.entity.ActivityListBean;
import com.brarofen.yuewan.entity.AddUserInfoBean1;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.yuewan.entity.AppParaBean;
import com.brarofen.yuewan.entity.BalanceHistoryBean;
import com.brarofen.yuewan.entity.BindShenFenBean;
import com.brarofen.yuewan.entity.BindStatusListBean;
import com.brarofen.yuewan.entity.CanJoinGameRoomBean;
import com.brarofen.yuewan.entity.ChannelChatBean;
import com.brarofen.yuewan.entity.ChatEmotionBean;
import com.brarofen.yuewan.entity.ChatUserArray;
import com.brarofen.yuewan.entity.ClipboardPermissionsBean;
import com.brarofen.yuewan.entity.CodeBean;
import com.brarofen.yuewan.entity.CommentInfoBean;
import com.brarofen.yuewan.entity.CommentListBean;
import com.brarofen.yuewan.entity.DemonInfoBean;
import com.brarofen.yuewan.entity.DevoteRankBean;
import com.brarofen.yuewan.entity.DianDanBean;
import com.brarofen.yuewan.entity.DirMp3Bean;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.FuHaoBean;
import com.brarofen.yuewan.entity.GameBannerBean;
import com.brarofen.yuewan.entity.GameGZBean;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.yuewan.entity.HomeChatRoomLabelBean;
import com.brarofen.yuewan.entity.HomePopTeamListBean;
import com.brarofen.yuewan.entity.HomeTeacherListBean;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.entity.HomeUserInfoBean;
import com.brarofen.yuewan.entity.HonorWallBean;
import com.brarofen.yuewan.entity.IfHasPrice99Bean;
import com.brarofen.yuewan.entity.IndexBaseData;
import com.brarofen.yuewan.entity.IndexInfoBean;
import com.brarofen.yuewan.entity.InviteCodeBean;
import com.brarofen.yuewan.entity.IsCompletes;
import com.brarofen.yuewan.entity.MainMessageTipReadState;
import com.brarofen.yuewan.entity.MainMessageTipsBean;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.entity.MatchResultBean;
import com.brarofen.yuewan.entity.MatchTabsBean;
import com.brarofen.yuewan.entity.MatchTopDataBean;
import com.brarofen.yuewan.entity.MessageUserInfoBean;
import com.brarofen.yuewan.entity.NewCardBean;
import com.brarofen.yuewan.entity.NewHomeBean;
import com.brarofen.yuewan.entity.NewOrderListBean;
import com.brarofen.yuewan.entity.NewSplashBean;
import com.brarofen.yuewan.entity.NewUserBean;
import com.brarofen.yuewan.entity.OSSFileBean;
import com.brarofen.yuewan.entity.OnLineBean;
import com.brarofen.yuewan.entity.Online;
import com.brarofen.yuewan.entity.OrderServiceListBean;
import com.brarofen.yuewan.entity.OrdersCenterBean;
import com.brarofen.yuewan.entity.OssTokenBean;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.yuewan.entity.PhoneNumber;
import com.brarofen.yuewan.entity.PopApiBean;
import com.brarofen.yuewan.entity.Privacy;
import com.brarofen.yuewan.entity.PushBean;
import com.brarofen.yuewan.entity.QQQunBean;
import com.brarofen.yuewan.entity.QuickJoinTableBean;
import com.brarofen.yuewan.entity.ReDuBean;
import com.brarofen.yuewan.entity.ReortClickNavBean;
import com.brarofen.yuewan.entity.RiginalBean;
import com.brarofen.yuewan.entity.SelectServiceBean;
import com.brarofen.yuewan.entity.ShenFenInfoBean;
import com.brarofen.yuewan.entity.ShiPinBean;
import com.brarofen.yuewan.entity.SquareBannerBean;
import com.brarofen.yuewan.entity.SquareBean;
import com.brarofen.yuewan.entity.StatusChongBean;
import com.brarofen.yuewan.entity.TeacherHomepageBean;
import com.brarofen.yuewan.entity.TeacherServiceListBean;
import com.brarofen.yuewan.entity.ThirdAccountBindingBean;
import com.brarofen.yuewan.entity.UpHeaderPicBean;
import com.brarofen.yuewan.entity.VipInfoBean;
import com.brarofen.yuewan.entity.Withdrawalsbean;
import com.brarofen.yuewan.entity.WolfGameLoadingEntity;
import com.brarofen.yuewan.entity.YuEBean;
import com.brarofen.yuewan.entity.YuYueHistoryListBean;
import com.brarofen.yuewan.entity.ZuoQiListBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface YueWanService {
    /**
     * 校验Mac地址
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("Api/auth?format=json")
    Observable<CheckMacBean> checkMac(@Query("mac") String mac);

    /**
     * 验证码登录
     */
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @FormUrlEncoded
    @POST("api/method/smslogin")
    Observable<Login> smsLogin(@Field("data") String data, @Query("format") String format, @Header("tgid") String tgid);

    /**
     * 校验手机号
     */
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @FormUrlEncoded
    @POST("api/method/checktel")
    Observable<Login> checkTel(@Field("data") String data, @Query("format") String format);

    /**
     * This overload posts a form body holding the single field data. The later requestCode sends
     * four values in the URL and returns VerficationBean. Java picks between them by argument
     * count, so two Strings reach this one and four reach the other, even though both hit the same
     * path.
     */
    @Headers({"Domain-Name: BASE_URL_PASSPORT", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @FormUrlEncoded
    @POST("Auth/requestCode")
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    /**
     * Here format travels as a form field in the POST body, not as a query parameter as in most
     * calls. current and size are sent exactly as passed, with no range check on the client.
     */
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    @POST("user/listMyDDCommentRemind")
    @FormUrlEncoded
    Observable<BaseBean2<MainMessageTipsBean>> mainMessageTipList(@Field("format") String format,
                                                                  @Field("current") int current,
                                                                  @Field("size") int size);

    /**
     * The long id is written as its decimal text in the form body, so values beyond the int range
     * still reach the server unchanged.
     */
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    @POST("user/setDDRemindRead")
    @FormUrlEncoded
    Observable<BaseBean2<MainMessageTipReadState>> updateMessageReadState(@Field("format") String format, @Field("id") long id);

    /**
     * 留言用户评论
     *
     */
    @Headers({"Domain-Name: BASE_URL_API"})
    @FormUrlEncoded
    @POST("mobileteach/?data=usersolocomment&format=json")
    Observable<CodeBean> pingHistory(@Field("id") String id,
                                     @Field("content") String content,
                                     @Field("user_score") int user_score,
                                     @Field("anonymous") int anonymous);

    /////////////////////////////////////////////////////////////////////////

    /**
     * 绑定第三方账号
     *
     */
    @Headers({"Domain-Name: BASE_URL_OPEN"})
    @FormUrlEncoded
    @POST("api/umeng/callback.ashx")
    Observable<Base2Bean<ThirdAccountBindingBean>> thirdAccountBinding(@FieldMap Map<String, String> params);

    @Headers({"Domain-Name: BASE_URL_USER"})
    @GET("bind/bind.aspx")
    Observable<Base2Bean> thirdAccountBinding2(@QueryMap Map<String, String> params);


    ///////////////////////////////////////////////////////////////////////////
    // 实名认证接口信息 start
    ///////////////////////////////////////////////////////////////////////////
    @Headers({"Domain-Name: BASE_URL_API"})
    @GET("mobileplay/?data=BindIDCard")
    Observable<ShenFenInfoBean> getBindIDCardInfo(@Query("format") String format,
                                                  @Query("apiver") String apiver);

    /**
     * format and apiver are fixed in the path, while the five values go in the form body. Compare
     * getBindIDCardInfo, which reads the same data key and takes format and apiver as query
     * arguments from the caller.
     */
    @Headers({"Domain-Name: BASE_URL_API"})
    @FormUrlEncoded
    @POST("mobileplay/?data=BindIDCard&format=json&apiver=1")
    Observable<BindShenFenBean> bindIdCard(@Field("file_text1") String file_text1,
                                           @Field("file_text2") String file_text2,
                                           @Field("file_text3") String file_text3,
                                           @Field("name") String name,
                                           @Field("idcard") String idcard);

    /**
     * Because this is a GET, all four values, including name, idcard and mobile, are placed in the
     * URL query string.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("User/findYouth")
    Observable<ErrorMsgBean> findYouth(@Query("format") String format,
                                       @Query("name") String name,
                                       @Query("idcard") String idcard,
                                       @Query("mobile") String mobile);

    /**
     * open is an int and is always sent. If pwd is null, the pwd key is left out of the URL.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("User/setYouth")
    Observable<ErrorMsgBean> setYouth(@Query("format") String format,
                                      @Query("open") int open,
                                      @Query("pwd") String pwd);

    /**
     * Takes no arguments: every value the server sees is fixed in the path's query string, so
     * changing any of them means editing the annotation.
     */
    @Headers({"Domain-Name: BASE_URL_API"})
    @GET("mobileplay/?data=game_info&returntype=1&platform=app&ver=0.0.7&format=json")
    Observable<TeacherServiceListBean> getTeacherServiceList();

    /**
     * A form POST whose path already carries format=json. device and platform are the only body
     * fields, and platform is always sent as a number.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @FormUrlEncoded
    @POST("User/pushBind?format=json")
    Observable<PushBean> bindPush(@Field("device") String device, @Field("platform") int platform);

    /**
     * Sends seven query values, five of them ints that are always present, so clone1 to clone3
     * reach the server even when they are 0.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("/User/bindDevice?format=json")
    Observable<ErrorMsgBean> bindDevice(@Query("mac") String mac, @Query("typeid") int typeid, @Query("device") String device, @Query("platform") int platform, @Query("clone1") int clone1, @Query("clone2") int clone2, @Query("clone3") int clone3);


    ///////////////////////////////////////////////////////////////////////////
    // 首页信息接口 start
    ///////////////////////////////////////////////////////////////////////////
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Index/index")
    Observable<NewHomeBean> getHomeDataV3(@Query("format") String format,
                                          @Query("apiver") String apiver,//接口版本号
                                          @Query("typeid") int typeid,//导航id（产品id）
                                          @Query("ver") String ver,
                                          @Query("source") int source,
                                          @Query("refresh") int refresh);
    ///////////////////////////////////////////////////////////////////////////
    // 排位赛接口 start
    ///////////////////////////////////////////////////////////////////////////

    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Quickmatch/getNavv2")
    Observable<MatchTabsBean> getMatchNavv2(@Query("format") String format);

    /**
     * Carries the project's own Timeout annotation set to 5 seconds. Only this call and getAppPara
     * carry it. uids is a single string, so any list of ids must already be joined by the caller.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Quickmatch/getUserList")
    @Timeout(value = 5,unit = TimeUnit.SECONDS)
    Observable<MatchTopDataBean> getMatchUserList(@Query("format") String format, @Query("navid") int navid, @Query("uids") String uids);

    /**
     * navid is the only argument, and format is fixed in the path. It shares MatchResultBean with
     * recommendActon, so both replies are read with the same type.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Quickmatch/getMatch?format=json")
    Observable<MatchResultBean> getMatch(@Query("navid") int navid);

    /**
     * params is sent as one query value. If the caller packs several values into it, the caller
     * must build and encode that string, because Retrofit only URL-encodes it as a whole.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Quickmatch/recommendActon?format=json")
    Observable<MatchResultBean> recommendActon(@Query("params") String params);

    ///////////////////////////////////////////////////////////////////////////


    /**
     * CODE验证 - 手机号修改
     *
     */
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @FormUrlEncoded
    @POST("api/method/setmobile")
    Observable<Login> setMobile( @Field("data") String data,
                                 @Query("format") String format,
                                 @Header("Cookie") String token);

    /**
     * 修改手机号
     *
     */
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @FormUrlEncoded
    @POST("api/method/editmobile")
    Observable<Login> editMobile(@Field("data") String data, @Query("format") String format);

    /**
     * 请求 code
     *
     * @param mobile 手机号
     */
    @Headers({"Domain-Name: BASE_URL_PASSPORT"})

    @POST("Auth/requestCode")
    Observable<VerficationBean> requestCode(@Query("token") String token, @Query("mobile") String mobile, @Query("type") String type, @Query("platform") String platform);

    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    // 广场接口 start
    ///////////////////////////////////////////////////////////////////////////
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Square/listsV2")
    Observable<SquareBean> getSquareListData(@Query("format") String format, @Query("page") int page, @Query("uids") String uids);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Playteach/getAppIndexBanner")
    Observable<GameBannerBean> getBannerGame(@Query("format") String format);
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // 广场接口 end
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // 消息界面接口 start
    ///////////////////////////////////////////////////////////////////////////
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @POST("Chatroom/getUserInfo")
    Observable<MessageUserInfoBean> getItemUserInfo(@Query("uids") String uids, @Query("format") String format, @Query("typeid") int typeid, @Query("extend") String extend, @Query("ver") String ver);
    ///////////////////////////////////////////////////////////////////////////
    // 消息界面接口 end
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // 游戏相关接口 start
    ///////////////////////////////////////////////////////////////////////////
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Chatroom/addCollect")
    Observable<ErrorBean> addCollect(@Query("format") String format,
                                     @Query("cid") String cid);

    /**
     * mac and typeid are the only arguments; format is already in the path.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("odds/addOddsmac?format=json")
    Observable<ErrorMsgBean> addOddsmac(@Query("mac") String mac, @Query("typeid") int typeid);

    // 贡献榜
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/getDevoteRank")
    Observable<List<DevoteRankBean>> getDevoteRank_Teacher(@Query("format") String format,
                                                           @Query("teacherid") int teacherid,
                                                           @Query("limit") int limit);

    /**
     * is_activity is chosen by the caller here. getAppNavV4 fixes is_activity=1 and format=json in
     * its path and returns the same HomeChatRoomLabelBean.
     */
    @GET("chatroom/getAppNavv3")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<HomeChatRoomLabelBean> getAppNav(@Query("format") String format, @Query("is_activity") int is_activity);


    /**
     * The caller's umengcode value is sent under the key sub_umengcode. Renaming the Java
     * parameter does not change the key.
     */
    @GET("chatroom/getAppNavv4?format=json&is_activity=1")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<HomeChatRoomLabelBean> getAppNavV4(@Query("sub_umengcode") String umengcode);


    /**
     * Six query values, five of them ints. getAppNewList uses the same set plus uids and a fixed
     * live_ver, and reads a different bean.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("Chatroom/getUserListV3")
    Observable<HomeTeacherListBean> getUserListV3(@Query("format") String format,
                                                  @Query("platform") int platform,
                                                  @Query("apiver") int apiver,
                                                  @Query("navid") int navid,
                                                  @Query("tagid") int tagid,
                                                  @Query("page") int page);

    /**
     * Only format is sent. getBannerGame reads banner data from another path under the same
     * Domain-Name key, but maps it to GameBannerBean instead of SquareBannerBean.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("BASE_URL_Y_APIPlayteach/getBanner")
    Observable<SquareBannerBean> getBanner(@Query("format") String format);

    /**
     * platform is always sent. No paging argument exists, so each subscription fetches the whole
     * list the server returns.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Fleet/getListV2")
    Observable<HomePopTeamListBean> flushTeamList(@Query("format") String format,
                                                  @Query("platform") int platform);

    /**
     * navid selects the activity list, and format comes from the caller.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("chatroom/getActivityList")
    Observable<ActivityListBean> getActivityList(@Query("format") String format, @Query("navid") int navid);

    /**
     * sid is the only caller value; format is fixed in the path.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("odds/getdiandan?format=json")
    Observable<DianDanBean> getOneOrderRechargeInfo(@Query("sid") int sid);

    /**
     * The only call here that uses the BASE_URL_YLOCAL key. fid is sent as the only query value,
     * after the fixed format.
     */
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    @GET("gamesource/canJoinRoomV2?format=json")
    Observable<CanJoinGameRoomBean> canJoinCocosGame(@Query("fid") int fid);

    /**
     * The token is passed explicitly as a query argument rather than through a cookie or header,
     * so the caller must supply it on every call.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Fleet/add")
    Observable<ErrorMsgBean> addTeamInPop(@Query("format") String format,
                                          @Query("cid") int cid,
                                          @Query("fid") int fid,
                                          @Query("fleet_num") int fleet_num,
                                          @Query("token") String token);


    /**
     * 反馈信息
     *
     * @param format
     * @param content
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("Compliant/add")
    Observable<ErrorBean> complaintsCommit(@Query("format") String format, @Query("content") String content);

    /**
     * Takes no arguments, so the whole request, path included, is fixed by the annotation.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("User/getDrawData&format=json")
    Observable<Withdrawalsbean> getDrawData();

    /**
     * 短视频删除
     *
     * @param format
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/delVideo")
    Observable<ErrorBean> deleteVideo(@Query("format") String format);
    ///////////////////////////////////////////////////////////////////////////


    /****************************************** 游戏接口 start *******************************************************/

    @GET("Playteach/getGiftRank")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ReDuBean> getGiftRank(@Query("format") String format, @Query("typeid") int typeid, @Query("limit") int limit);

    /**
     * Takes the same three arguments as getGiftRank and getReDuRank and differs only in path and
     * bean. getGiftRank and getReDuRank both map to ReDuBean, while this one maps to FuHaoBean.
     */
    @GET("Playteach/getPayRank")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<FuHaoBean> getPayRank(@Query("format") String format, @Query("typeid") int typeid, @Query("limit") int limit);

    /**
     * 热度排行
     */
    @GET("Playteach/getOrderRank")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ReDuBean> getReDuRank(@Query("format") String format, @Query("typeid") int typeid, @Query("limit") int limit);

    /**
     * 荣誉墙
     */
    @GET("Playteach/getHonorRank")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<HonorWallBean> getHonorRank(@Query("format") String format,
                                           @Query("page") int pages,
                                           @Query("limit") int limit,
                                           @Query("tab") int tab, @Query("type") int type);


    /**
     * The reply is read as EmptyBean, so callers learn only whether the request completed. All
     * four values are sent, and the three ints are always present.
     */
    @GET("Report/clickPlay")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<EmptyBean> tjClickPlay(@Query("format") String format, @Query("typeid") int typeid, @Query("value") int value, @Query("platform")int platform);

    /**
     * Sends teacherid, platform and cid as ints alongside format. The reply is read as EmptyBean.
     */
    @GET("Report/imChatClick")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<EmptyBean> tjImJumpChatRoom(@Query("format") String format,
                                           @Query("teacherid") int teacherid,
                                           @Query("platform")int platform, @Query("cid")int cid);

    /**
     * Sends no query values at all, not even format, so the reply format is whatever the server
     * picks by default.
     */
    @GET("Api/cuttingBoard")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ClipboardPermissionsBean> checkClipboardPermissions();


    /**
     * Only teacherid accompanies format. The ErrorBean reply carries the outcome.
     */
    @GET("Report/appClick")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> notifyServiceClickTeacher(@Query("format") String format,
                                                    @Query("teacherid") int teacherid);

    /**
     * 添加优秀导师
     *
     * @param format
     * @param teacherid 导师 ID
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Attention/add")
    Observable<ErrorBean> add_Attention(@Query("format") String format,
                                  @Query("teacherid") int teacherid);

    /**
     * 取消优秀导师
     * 取消用户关注
     *  @param format
     * @param teacherid 导师 ID
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Attention/cencel")
    Observable<ErrorBean> cencel_Attention(@Query("format") String format,
                                      @Query("teacherid") int teacherid);


    /**
     * The Java parameter parent_type is sent under the query key "type". The other Diamond
     * purchase calls take no type at all.
     */
    @GET("diamond/chatAttr")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> buyYue(@Query("format") String format,
                                     @Query("platform") int platform,
                                     @Query("type") String parent_type,
                                     @Query("id") int id);

    /**
     * Has the same three-argument shape as the other Diamond purchases; only the path segment
     * differs. id identifies the item to buy.
     */
    @GET("Diamond/car")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> buyZuoQi(@Query("format") String format,
                                    @Query("platform") int platform,
                                    @Query("id") int id);

    /**
     * Same request shape as buyZuoQi, aimed at the pendant path.
     */
    @GET("Diamond/pendant")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> buyGuaJian(@Query("format") String format,
                                   @Query("platform") int platform,
                                   @Query("id") int id);

    /**
     * Same request shape as buyZuoQi, aimed at the bubble path.
     */
    @GET("Diamond/bubble")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> buyQiPao(@Query("format") String format,
                                     @Query("platform") int platform,
                                     @Query("id") int id);

    /**
     * Same request shape as buyZuoQi, aimed at the medal path.
     */
    @GET("Diamond/medal")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> buyTouXian(@Query("format") String format,
                                     @Query("platform") int platform,
                                     @Query("id") int id);


    /**
     * Same request shape as buyZuoQi, aimed at the color path. This and the four before it all
     * return ErrorBean.
     */
    @GET("Diamond/color")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> buyCaiSe(@Query("format") String format,
                                   @Query("platform") int platform,
                                   @Query("id") int id);


    /**
     * type is a string naming the category, id picks the item and status is an int. All three go
     * in the query, and the ints are always present.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("user/wear") //修改佩戴装备
    Observable<ErrorBean> changeWear(@Query("format") String format,
                                     @Query("type") String type,
                                     @Query("id") int id,
                                     @Query("status") int status);

    /**
     * Lists items of the given type. apiver is an int here, while getBindIDCardInfo takes apiver
     * as a String.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("user/getUserWearAttr")
    Observable<ZuoQiListBean> getUserWearAttr(@Query("format") String format,
                                              @Query("type") String type,
                                              @Query("apiver") int apiver
    );


    /**
     * aliapppay1 and aliapppay2 are identical in verb, path, header, parameters and bean, so
     * either sends the same request.
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> aliapppay1(@Query("format") String format,
                                     @Query("aid") String aid,
                                     @Query("typeid") int typeid,
                                     @Query("source") int source,
                                     @Query("actid") int actid,
                                     @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Identical to aliapppay1. Changing one does not change the other, so keep both in step if the
     * endpoint changes.
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> aliapppay2(@Query("format") String format,
                                      @Query("aid") String aid,
                                      @Query("typeid") int typeid,
                                      @Query("source") int source,
                                      @Query("actid") int actid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion);


    /**
     * teacherids is a single string, so several ids must be joined by the caller. time is a String
     * as well.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/setMoreConfession")
    Observable<ErrorBean> addBiaoBai(@Query("format") String format,
                                          @Query("teacherids") String teacherids,
                                          @Query("time") String time,
                                          @Query("content") String content,
                                          @Query("platform") int platform,
                                          @Query("tid") int tid);

    /**
     * 取消表白
     *
     */
    @GET("Teacher/cancelConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> removeBiaoBai(@Query("format") String format,
                                             @Query("teacherid") int teacherid,
                                             @Query("int") int va,
                                             @Query("platform") int platform,
                                             @Query("tid") int tid);

    /**
     * Has the same path and key as getOSSToken, but fixes format=json and wraps OssTokenBean in
     * the com.brarofen.android.entity.base BaseBean1.
     */
    @Headers({"Domain-Name: BASE_URL_U"})
    @GET("Oss/sts?format=json")
    Observable<BaseBean1<OssTokenBean>> getOssToken();

    /**
     * Same endpoint as getOssToken, but format comes from the caller and the reply is read as
     * OSSFileBean.
     */
    @Headers({"Domain-Name: BASE_URL_U"})
    @GET("Oss/sts")
    Observable<OSSFileBean> getOSSToken(@Query("format") String format);

    @Headers("Domain-Name: BASE_URL_U")
    @POST("Avatar/upload?format=json")
    Single<UpHeaderPicBean> uploadFile(@Body RequestBody file);

    /**
     * Only format is sent. The reply maps to ChatEmotionBean.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Chatroom/getEmotion")
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    /**
     * cid is a String here, while addTeamInPop takes cid as an int. game_type is a String.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("gamesource/getQuickFidv2?format=json")
    Observable<QuickJoinTableBean> getQuickFidv2(@Query("cid") String cid, @Query("game_type") String game_type);

    /**
     * id is a String and is the only caller value; format is fixed in the path.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("api/buy?format=json")
    Observable<PopApiBean> getApiBuy(@Query("id") String id);


    /**
     * Takes the same six arguments as aliapppay1, but on the wxpay path, and maps to
     * AlipayRecharge.
     */
    @GET("wxpay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayRecharge> wxpay1(@Query("format") String format,
                                     @Query("aid") String aid,
                                     @Query("typeid") int typeid,
                                     @Query("source") int source,
                                     @Query("actid") int actid,
                                     @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Identical to wxpay1 in every annotation and parameter, so both send the same request.
     */
    @GET("wxpay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayRecharge> wxpay2(@Query("format") String format,
                                      @Query("aid") String aid,
                                      @Query("typeid") int typeid,
                                      @Query("source") int source,
                                      @Query("actid") int actid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * num and tid are ints and always sent. num is passed through without any check on the client.
     */
    @GET("Teacher/addOrderNum")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addOrderNum(@Query("format") String format,
                                         @Query("num") int num,
                                         @Query("tid") int tid);


    /**
     * page and type are ints. The reply maps to GameGZBean.
     */
    @GET("Attentionappv2/listsMore")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GameGZBean> getGameGuanZhu1(@Query("format") String format,
                                                @Query("page") int page, @Query("type") int type);


    /**
     * Sends eight query values, including time, content and tname as Strings. Null Strings are
     * dropped, while the four ints are always present.
     */
    @GET("Teacher/setNaming")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addGuanMing(@Query("format") String format,
                                         @Query("teacherid") int teacherid,
                                         @Query("id") int id,
                                         @Query("time") String time,
                                         @Query("content") String content,
                                         @Query("tname") String tname,
                                         @Query("platform") int platform,
                                         @Query("tid") int tid);


    /**
     * Takes the same four arguments as getGuanMingInfo and differs only in path. Both return
     * GuanMingInfoBean.
     */
    @GET("Teacher/checkConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GuanMingInfoBean> getBiaoBaiInfo(@Query("format") String format,
                                                @Query("teacherid") int teacherid,
                                                @Query("platform") int platform,
                                                @Query("tid") int tid);

    /**
     * Same request shape as getBiaoBaiInfo, aimed at the naming check path.
     */
    @GET("Teacher/checkNaming")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GuanMingInfoBean> getGuanMingInfo(@Query("format") String format,
                                                 @Query("teacherid") int teacherid,
                                                 @Query("platform") int platform,
                                                 @Query("tid") int tid);


    /**
     * Takes no arguments; data and format are fixed in the path on the BASE_URL_API key.
     */
    @Headers({"Domain-Name: BASE_URL_API"})
    @GET("mobileteach/?data=appbespeak&format=json")
    Observable<YuYueHistoryListBean>  getYuYueList();

    /**
     * type, data and format are fixed in the path, so aid is the only value the caller supplies.
     */
    @GET("mobileteach/?type=wx&data=bscancel&format=json")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<ErrorBean> quxiaoYuYue(@Query("aid")String aid);

    /**
     * place and balance are ints and always sent, after the fixed format.
     */
    @GET("Recharge/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<PayPopListBean> getPayPopList(@Query("platform")int platform,
                                             @Query("place")int place,
                                             @Query("balance")int balance);


    /**
     * A POST with no body parameters, so Retrofit sends an empty request body.
     */
    @POST("User/isNew?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<NewUserBean> getUserIsNew();

    /**
     * Same verb, path, key and parameters as getUserInfoByPapi, so the two send identical
     * requests. getItemUserInfo hits the same path with extra values.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @POST("Chatroom/getUserInfo")
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids, @Query("format") String format, @Query("ver") String ver);

    /**
     * Identical to getUserInfo in every annotation and parameter.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @POST("Chatroom/getUserInfo")
    Observable<ChatUserArray> getUserInfoByPapi(@Query("uids") String uids, @Query("format") String format, @Query("ver") String ver);

    /**
     * The Java parameter online_status is sent under the key "status".
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("User/online")
    Observable<ErrorBean> changeOnLineInfo(@Query("format") String format, @Query("status") int online_status);

    /**
     * Only format is sent. The reply maps to Online.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("User/onlineinfo")
    Observable<Online> getOnLineInfo(@Query("format") String format);

    /**
     * teacherid is a String here, while most other teacherid arguments are ints.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/onlineinfo")
    Observable<OnLineBean> teachIfOnline(@Query("format") String format, @Query("teacherid") String teacherid);


    /**
     * Uses the BASE_URL_U key, as the OSS, avatar upload and setBlackU calls do.
     */
    @Headers({"Domain-Name: BASE_URL_U"})
    @GET("Netease/logout")
    Observable<ErrorMsgBean> logoutNetease(@Query("format") String format);

    /**
     * page and length are ints and both are always sent, along with the item id.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Content/getCommentListApi")
    Observable<CommentListBean> getCommentList(@Query("format") String format, @Query("id") int id,
                                               @Query("page") int page, @Query("length") int length);

    /**
     * platform is a String here, while most calls take platform as an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/inviteCode")
    Observable<InviteCodeBean> inviteCode(@Query("format") String format,
                                          @Query("code") String code,
                                          @Query("platform") String platform,
                                          @Query("mac") String mac);

    /**
     * typeid is the only value beyond format. The reply shares SharedInfoBean with
     * getShareContent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Activity/inviteShareInfo")
    Observable<SharedInfoBean> inviteShareInfo(@Query("format") String format,
                                               @Query("typeid") int typeid);

    /**
     * Takes no arguments. The result lands in IfHasPrice99Bean, and the int price99 argument of
     * mappV15List and getIndexInfo is a separate value the caller provides.
     */
    @GET("Lists/getPrice99?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<IfHasPrice99Bean> ifHasPrice99();

    /**
     * 我的个人信息页面
     *
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("User/getInfo")
    Observable<HomeUserInfoBean> getHomeUserInfo(@Query("format") String format);

    /**
     * 获取订单列表
     *
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Order/getOrderApi")
    Observable<OrdersCenterBean> getOrdersList(@Query("format") String format,
                                               @Query("status") int status,
                                               @Query("page") int page);

    /**
     * 服务页获取订单列表
     * */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/getServicesOrderNum")
    Observable<OrderServiceListBean> getOrderServiceList(@Query("format")String format);

    /**
     * 游戏列表选择服务
     *
     */
    @Headers({"Domain-Name: BASE_URL_API"})
    @GET("mobileplay/?data=se_service&format=json")
    Observable<SelectServiceBean> selectService(@Query("dtid") int dtid);


    /**
     * The caller chooses data, and so the operation on the mobileplay path. For example,
     * mobilePlayInfo("se_service", "json", dtid) builds the same URL as selectService(dtid), but
     * the reply is read as RiginalBean.
     */
    @Headers({"Domain-Name: BASE_URL_API"})
    @GET("mobileplay/")
    Observable<RiginalBean> mobilePlayInfo(@Query("data")String data, @Query("format") String format,@Query("dtid")int dtid);

    /**
     * Only format is sent. The reply maps to VipInfoBean.
     */
    @GET("User/members")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<VipInfoBean> getVIPInfo(@Query("format") String format);

    /**
     * Sends nine query values. homeuid and tagid are Strings and are dropped when null, while the
     * six ints, price99 included, are always present.
     */
    @GET("Lists/appV151List")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<MapListBean> mappV15List(@Query("format") String format, @Query("dtid") int dtid,
                                        @Query("page")int page, @Query("refresh") int refresh, @Query("homeuid") String homeuid,
                                        @Query("sex") int sex, @Query("tagid") String tagid,
                                        @Query("auto") int auto, @Query("price99") int price99
                                        );


    /**
     * Reads the state that setPrivacy writes, under the same Domain-Name key.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/getLocState")
    Observable<Privacy> getPrivacy(@Query("format") String format);

    /**
     * state is passed as a String, so the caller picks its exact text.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/updateLocState")
    Observable<ErrorBean> setPrivacy(@Query("format") String format,@Query("state")String state);


    /**
     * Only format is sent. The reply shares GiftListBean with getGiftList_Teacher.
     */
    @GET("Teacher/haveGift")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GiftListBean> mGetHaveGift(@Query("format") String format);


    /**
     * All five values after format are ints and always present, so anonymous and worth are sent
     * even when 0.
     */
    @GET("Teacher/giveGift")

    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<CodeBean> mGiveGift(@Query("format") String format,@Query("giftid")int giftid,@Query("teacherid")int teacherid
                                 ,@Query("num") int num,@Query("anonymous") int anonymous,@Query("worth") int worth);

    /**
     * Takes no arguments; format is fixed in the path.
     */
    @GET("Teacher/getIndexBaseData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<IndexBaseData> mGetIndexBaseData();

    /**
     * sid is the only caller value besides format.
     */
    @GET("Content/getCommentIndex")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CommentInfoBean> getCommentInfo(@Query("format") String format, @Query("sid") int sid);


    /**
     * The parameter order is platform, then format, which is reversed from most methods here.
     * Query order follows parameter order.
     */
    @GET("Activity/getQq")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QQQunBean> getQQQun(@Query("platform")int  platform, @Query("format") String format);



    /**
     * navid is a String here, while reortClickNav takes navid as an int.
     */
    @GET("chatroom/editnav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> editnav(@Query("format") String format,@Query("navid") String navid);

    /**
     * Sends an int navid and reads ReortClickNavBean, the same bean reortPullNav returns.
     */
    @GET("chatroom/reortClickNav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ReortClickNavBean> reortClickNav(@Query("format") String format,@Query("navid") int navid);


    /**
     * Only format is sent, and the reply shares ReortClickNavBean with reortClickNav.
     */
    @GET("chatroom/reortPullNav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ReortClickNavBean> reortPullNav(@Query("format") String format);


    /**
     * Only format is sent. The reply maps to ErrorMsgBean.
     */
    @GET("chatroom/cancelEditNav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> cancelEditNav(@Query("format") String format);


    /**
     * Takes no arguments. The reply maps to AppUpgradeBean from the com.brarofen.android.entity
     * package.
     */
    @GET("Api/appUpgrade?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AppUpgradeBean> appUpgrade();

    /**
     * Sends no query values, not even format. The reply is read as EmptyBean.
     */
    @GET("api/confirmNotify")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<EmptyBean> confirmNotify();

    /**
     * 按完整地址下载图片
     */
    @GET
    Observable<ResponseBody> downloadImage(@Url String url);

    /**
     * live_ver=2 is fixed in the path, and the seven caller values follow it in the query.
     */
    @GET("Chatroom/getAppNewListV3?live_ver=2")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<AppNewListBean> getAppNewList(@Query("format") String format,
                                             @Query("platform") int platform,
                                             @Query("apiver") int apiver,
                                             @Query("navid") int navid,
                                             @Query("tagid") int tagid,
                                             @Query("page") int page,
                                             @Query("uids") String uids);

    /**
     * Carries the Timeout annotation set to 2 seconds, the shorter of the two values used here.
     * format is fixed in the path.
     */
    @Timeout(value = 2,unit = TimeUnit.SECONDS)
    @GET("user/appPara?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AppParaBean> getAppPara(@Query("sub_umengcode") String sub_umengcode);

    /**
     * Only format is sent. The reply maps to BindStatusListBean.
     */
    @GET("User/getBindList")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BindStatusListBean> getBindList(@Query("format") String format);

    /**
     * Only format is sent. The reply maps to NewCardBean.
     */
    @GET("Teacher/getPartnerUser")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<NewCardBean> getCardsInfo(@Query("format") String format);

    /**
     * Only format is sent, on the BASE_URL_PAPI key.
     */
    @GET("Api/getChannelChat")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ChannelChatBean> getChannelChat(@Query("format") String format);

    /**
     * Only format is sent. The reply maps to DirMp3Bean.
     */
    @GET("Api/dirMp3")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DirMp3Bean> getDIRMp3(@Query("format") String format);

    /**
     * type=android is fixed in the path, and format comes from the caller.
     */
    @GET("Diamond/paylist?type=android")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DemonInfoBean> getDeiamondInfo(@Query("format") String format);

    /**
     * timesamp is a String sent under that exact key; type and teacherid are ints.
     */
    @GET("Teacher/getGiftList")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GiftListBean> getGiftList_Teacher(@Query("format") String format,
                                                 @Query("teacherid") int teacherid,
                                                 @Query("timesamp") String timesamp,
                                                 @Query("type") int type);

    /**
     * All three values are Strings. format is fixed in the path.
     */
    @GET("api/getTips?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<HomeTipsBean> getHomeTips(@Query("platform") String platform,
                                         @Query("mac") String mac,
                                         @Query("sub_umengcode") String sub_umengcode);

    /**
     * type and app are Strings, and price99 and apiver are ints. Null Strings are dropped from the
     * query.
     */
    @GET("User/indexInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<IndexInfoBean> getIndexInfo(@Query("format") String format,
                                           @Query("type") String type,
                                           @Query("app") String app,
                                           @Query("price99") int price99,
                                           @Query("apiver") int apiver);

    /**
     * page is an int and always sent.
     */
    @GET("song/list")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<MusicListBean> getMyMusicList(@Query("format") String format, @Query("page") int page);

    /**
     * Hits the same path with the same parameters as getOrdersList, but reads the reply as
     * NewOrderListBean instead of OrdersCenterBean.
     */
    @GET("Order/getOrderApi")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<NewOrderListBean> getNewOrderList(@Query("format") String format,
                                                 @Query("status") int status,
                                                 @Query("page") int page);

    /**
     * format and source are fixed in the path, so ver is the only caller value.
     */
    @GET("Api/splash?format=json&source=4")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<NewSplashBean> getNewSplashInfo(@Query("ver") String ver);

    /**
     * type and page are ints; format is fixed in the path.
     */
    @GET("Order/payRecordV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BalanceHistoryBean> getPayRecordList(@Query("type") int type, @Query("page") int page);

    /**
     * id is an int. The reply shares SharedInfoBean with inviteShareInfo.
     */
    @GET("Share/getContent?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedInfoBean> getShareContent(@Query("id") int id);

    /**
     * Takes no arguments. The reply maps to SocketResultMapBean.
     */
    @GET("Api/getBaseUrl?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<SocketResultMapBean> getSocketResul();

    /**
     * Sends cid, uuid and sub_channel as Strings and reads GetTGIDBean. smsLogin is the call here
     * that takes a tgid header value.
     */
    @GET("Report/channel?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GetTGIDBean> getUmengQuCookie(@Query("cid") String cid,
                                             @Query("uuid") String uuid,
                                             @Query("sub_channel") String sub_channel);

    /**
     * Takes no arguments, so the whole request, path included, is fixed by the annotation.
     */
    @GET("User/appExtInfo&format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AddUserInfoBean1> getUserExtInfo1();

    /**
     * The only call on the BASE_URL_GAME_SERVER key. The reply is wrapped in BaseResp with
     * WolfGameLoadingEntity as its type argument.
     */
    @GET("wolfKill/getLaunchScreen")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Observable<BaseResp<WolfGameLoadingEntity>> getWolfGameLoadingInfo();

    /**
     * Only format is sent. The reply maps to YuEBean.
     */
    @GET("User/getYuWanye")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YuEBean> getYuE(@Query("format") String format);

    /**
     * Only format is sent. The reply maps to ErrorMsgBean.
     */
    @GET("Activity/rebateResult")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> ifAllowShowSuccess(@Query("format") String format);

    /**
     * Hits the same path as mSyncuserInfoNew, but takes arbitrary keys from params. The result is
     * typed as Object, so its shape depends on the converter. A null key or value in params fails
     * the request at build time.
     */
    @GET("User/syncuserinfonew")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<Object> info(@QueryMap Map<String, String> params);

    /**
     * type is a String, and the reply maps to IsCompletes.
     */
    @GET("User/checkInfo")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<IsCompletes> iscomplete(@Query("format") String format, @Query("type") String type);

    /**
     * The result is com.brarofen.yuewan.entity.ErrorBean, written out in full, not the imported
     * com.brarofen.common.bean.ErrorBean the other calls return. The two types are not
     * interchangeable at call sites.
     */
    @GET("Diamond/gift")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<com.brarofen.yuewan.entity.ErrorBean> mDiamondGift(@Query("format") String format,
                                                               @Query("id") int id,
                                                               @Query("num") int num,
                                                               @Query("uid") int uid,
                                                               @Query("anonymous") int anonymous,
                                                               @Query("source") int source);

    /**
     * Takes no arguments; format is fixed in the path.
     */
    @GET("User/loginout?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> mLogInout();

    /**
     * The Java parameter mobile is sent under the key "moblie", which is what the server receives.
     * province, city and sex are ints and always sent, while null Strings are dropped.
     */
    @GET("User/syncuserinfonew?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> mSyncuserInfoNew(@Query("qq") String qq,
                                              @Query("moblie") String mobile,
                                              @Query("nickname") String nickname,
                                              @Query("province") int province,
                                              @Query("city") int city,
                                              @Query("birthday") String birthday,
                                              @Query("teacher") String teacher,
                                              @Query("timeStart") String timeStart,
                                              @Query("timeEnd") String timeEnd,
                                              @Query("sex") int sex,
                                              @Query("idcard") String idcard);

    /**
     * Takes the same three arguments as mTeacherNewIndex and differs only in path. Both return
     * TeacherHomepageBean.
     */
    @GET("Content/TeacherIndex3")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<TeacherHomepageBean> mTeacherIndex(@Query("format") String format,
                                                  @Query("sid") int sid,
                                                  @Query("verodds") int verodds);

    /**
     * Same request shape as mTeacherIndex, aimed at the TeacherIndex4 path.
     */
    @GET("Content/TeacherIndex4")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<TeacherHomepageBean> mTeacherNewIndex(@Query("format") String format,
                                                     @Query("sid") int sid,
                                                     @Query("verodds") int verodds);

    /**
     * The reply wraps the nested type PhoneNumber.DataBean in BaseBean2, on the BASE_URL_USER key.
     */
    @GET("api/method/userextinfo")
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<BaseBean2<PhoneNumber.DataBean>> obtainUserInfo();

    /**
     * Hits the same path as getOrdersList and getNewOrderList, but sends only data and types the
     * result as Object.
     */
    @GET("Order/getOrderApi")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<Object> order(@Query("data") String data);

    /**
     * Only format is sent. The reply maps to ErrorBean.
     */
    @GET("User/refresh")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> reflushOnLineInfo(@Query("format") String format);

    /**
     * A POST that puts data in the query with an empty body, while smsLogin sends its data as a
     * form field. The result is typed as Object.
     */
    @Headers({"Domain-Name: BASE_URL_USER"})
    @POST("api/method/register")
    Observable<Object> register(@Query("data") String data);

    /**
     * The result is com.brarofen.common.bean.base.BaseBean1, not the imported
     * com.brarofen.android.entity.base.BaseBean1 that getOssToken wraps. Check the package before
     * swapping one for the other.
     */
    @GET("Report/realChannel?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<com.brarofen.common.bean.base.BaseBean1> reportRealChannel();

    /**
     * The reply type is the raw BaseResp, with no type argument. uid is an int and always sent.
     */
    @GET("Content/descEdit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> saveUserSampleProfile(@Query("uid") int uid, @Query("desc") String desc);

    /**
     * A POST with only query values, so the request body is empty.
     */
    @Headers({"Domain-Name: BASE_URL_U"})
    @POST("Netease/setBlack")
    Observable<ErrorBean> setBlackU(@Query("format") String format, @Query("uid") int uid, @Query("typeid") int typeid);

    /**
     * The three ints are always sent, along with format.
     */
    @GET("Report/clickSquare")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> statisticalSquare(@Query("format") String format,
                                            @Query("teacherid") int teacherid,
                                            @Query("typeid") int typeid,
                                            @Query("platform") int platform);

    /**
     * uuid and uuid2 are Strings, and either is dropped when null.
     */
    @GET("Activity/appRebate")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<StatusChongBean> statusChongZhi(@Query("format") String format,
                                               @Query("uuid") String uuid,
                                               @Query("uuid2") String uuid2);

    /**
     * wz_install and hp_install are ints, so the caller must encode each state as a number.
     * version is a String.
     */
    @GET("Newpersonguidance/new_user")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> uploadNewUser(@Query("format") String format,
                                           @Query("platform") int platform,
                                           @Query("wz_install") int wz_install,
                                           @Query("hp_install") int hp_install,
                                           @Query("version") String version);

    /**
     * The video url goes in the query as a single value, which Retrofit URL-encodes.
     */
    @GET("User/addVideo")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ShiPinBean> uploadTeacherInfoVideo(@Query("format") String format, @Query("url") String url);

    /**
     * nickname goes in the query. If it is null, the key is left out of the URL.
     */
    @GET("Teacher/changeName")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> userRenameCard(@Query("format") String format, @Query("nickname") String nickname);
}
