/*
 * Declares Retrofit endpoints whose calls come back as RxJava Observables of response beans,
 * covering install and channel reporting, user and room lookups, song list editing, face
 * verification, emotions, live room data and device binding. Every endpoint except downloadImage
 * sends a Domain-Name header holding one of two keys, BASE_URL_Y_API or BASE_URL_PAPI, which the
 * networking layer reads when building the request. Several endpoints fix format=json in the path
 * while others expect the caller to pass format explicitly.
 */
package com.brarofen.common;

import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.common.bean.CheckMacBean;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.FaceRiskCertifyInitBean;
import com.brarofen.common.bean.IsNewUserBean;
import com.brarofen.common.bean.ItemChatRoomInfoBean;
import com.brarofen.common.bean.LoginVideoResp;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.common.bean.RoomLiveInfoBean;
import com.brarofen.common.bean.TeacherInfoBean;
import com.brarofen.common.bean.UserInfoOfQiYu;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CommonService {

    /**
     * FormUrlEncoded is required for the Field parameters, which go in the request body, while
     * format still travels in the query string.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("report/addAdHuawei")
    Observable<ErrorBean> reportHauWei(
            @Query("format") String format,
            @Field("enter_time") String enterTime,
            @Field("finish_time") String finish_time,
            @Field("download_time") String downloadTime,
            @Field("index_trackid") String indexTrackId);

    /**
     * Takes no arguments; the whole request is fixed by the path.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Api/xtClick?format=json")
    Observable<ErrorBean> reportDouyinRechargeEvent();

    /**
     * apiver is an int, so it is always sent, while Retrofit leaves out any String query argument
     * passed as null.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Api/toutiaoGame?format=json")
    Observable<ErrorBean> reportDouyinRegisterEvent(@Query("android_id") String android_id,
                                                    @Query("package_name") String package_name,
                                                    @Query("oaid") String oaid,
                                                    @Query("apiver") int api_ver);

    /**
     * Activation report with fourteen query parameters; null Strings are dropped from the url, but
     * actid, being an int, is always present.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Api/activate")
    Observable<EmptyBean> reportChannel(
            @Query("format") String format,
            @Query("imei") String imei,
            @Query("android_id") String android_id,
            @Query("mac") String mac,
            @Query("oaid") String oaid_android_id,
            @Query("uuid") String uuid,
            @Query("pkg") String pkg,
            @Query("ver") String ver,
            @Query("channel") String channel,
            @Query("actid") int actid,
            @Query("sub_channel") String sub_channel,
            @Query("and_uuid") String and_uuid,
            @Query("ipv6") String ipv6,
            @Query("adv_android_id") String adv_android_id
    );


    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Report/chLog")
    Observable<ErrorBean> reportUdid(@Query("uuid") String uuid);

    /**
     * The only endpoint here with a Timeout annotation, set to 6 seconds; apiver and format are
     * fixed in the path.
     */
    @Timeout(unit = TimeUnit.SECONDS, value = 6)
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("User/getInfo?format=json&apiver=1")
    Observable<IsNewUserBean> checkIsNewUser();

    /**
     * Declared as POST but every argument goes in the query string and no body is declared.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @POST("Chatroom/getUserInfo")
    Observable<TeacherInfoBean> getItemUserInfo(@Query("uids") String uids,
                                                @Query("format") String format,
                                                @Query("typeid") int typeid,
                                                @Query("extend") String extend,
                                                @Query("ver") String ver);

    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("Api/auth?format=json")
    Observable<CheckMacBean> checkMac(@Query("mac") String mac, @Query("wifi") int wifi);


    /**
     * The id and format are both sent as query parameters.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Chatroom/getAppH5RoomListV2")
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id") int id,
                                                     @Query("format") String format);


    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("song/search")
    Observable<MusicListBean> searchMusicList(@Query("format") String format, @Query("name") String name);


    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("song/add")
    Observable<ErrorBean> addMusic(@Query("format") String format, @Query("name") String name);


    /**
     * id and song_id are both required ints.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("song/edit")
    Observable<ErrorBean> editMusic(@Query("format") String format, @Query("id") int id, @Query("song_id") int song_id);


    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("song/del")
    Observable<ErrorBean> delMusic(@Query("format") String format, @Query("id") int id);


    /**
     * The payload is wrapped in BaseResp, unlike most endpoints here, which return their bean
     * directly.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Api/getLoginVideo?format=json")
    Observable<BaseResp<LoginVideoResp>> checkLoginVideoDownload();


    /**
     * The full url passed in replaces the base url, and the raw ResponseBody is returned, so the
     * caller reads the bytes and must close the body.
     */
    @GET
    Observable<ResponseBody> downloadImage(@Url String url);

    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Face/riskCertifyInit?format=json")
    Observable<FaceRiskCertifyInitBean> faceRiskCertifyInitByUid(@Query("uid") String uid);

    /**
     * Sends the outcome of the verification started by faceRiskCertifyInitByUid, keyed by uid and
     * orderNo.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Face/riskCertifyCallback?format=json")
    Observable<ErrorBean> tencentRiskCertifyCallback(@Query("uid") String uid, @Query("orderNo") String orderNo, @Query("global") int global, @Query("riskErrorNo") String riskErrorNo, @Query("riskErrorMsg") String riskErrorMsg);

    /**
     * token and ver are sent alongside the fixed format; the result is wrapped in BaseResp.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("qykefu/userinfo?format=json")
    Observable<BaseResp<UserInfoOfQiYu>> userBanned(@Query("token") String token, @Query("ver") String ver);

    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Chatroom/getEmotion")
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("live/tvRoomInfo?format=json")
    Observable<RoomLiveInfoBean> getLiveRoomInfo(@Query("cid") int cid, @Query("video_typeid") int video_id);


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base url; serialNumber is sent under the name mac.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("/User/bindDevice?format=json")
    Observable<EmptyBean> bindDevice(@Query("mac") String serialNumber,
                                     @Query("typeid") int typeId,
                                     @Query("device") String device,
                                     @Query("platform") int platform);
}
