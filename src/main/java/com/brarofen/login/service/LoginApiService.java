/*
 * Declares the login-related HTTP endpoints as a Retrofit interface; each method returns an RxJava
 * Observable that emits the parsed response body. getService supplies the implementation through
 * CommonServiceFactory. Every endpoint sends a Domain-Name header whose value is a key such as
 * BASE_URL_USER or BASE_URL_USER_CENTER rather than a URL. Paths are relative except onkeyLogin's,
 * which begins with a slash and so, under Retrofit's rules, resolves from the host root. Methods
 * marked @CookieJar carry that custom annotation for the networking layer. Five requests pass a
 * caller-supplied tgid header, and the @FieldMap methods send whatever map the caller builds as
 * form fields.
 */
package com.brarofen.login.service;

import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.bean.login.LoginBean;
import com.brarofen.common.utils.geetest.GtGetPhoneCodeBean;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.login.bean.BaseBean;
import com.brarofen.login.bean.CheckTokenBean;
import com.brarofen.login.bean.ShanYanNewLoginBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApiService {
    /**
     * Gets the implementation from the object returned by CommonServiceFactory.getInstance(); the
     * interface itself holds no instance.
     */
    static LoginApiService getService() {
        return CommonServiceFactory.getInstance().createService(LoginApiService.class);
    }

    /**
     * Takes no parameters, and its response body is mapped to EmptyBean.
     */
    @GET("api/sendTGID.ashx")
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<EmptyBean> gtGetTGID();

    /**
     * 一键登录
     *
     * @param token
     * @param dataToken
     * @param platform
     * @return
     */
    @CookieJar
    @FormUrlEncoded
    @POST("/api/method/flashlogin")
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<ShanYanNewLoginBean> onkeyLogin(
            @Field("token") String token,
            @Query("data") String dataToken,
            @Query("platform") String platform);

    /**
     * 一键登陆绑定手机号
     *
     * @param token
     * @param dataToken
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("api/method/flashbind?format=json")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<Login> oneLoginBind(
            @Field("token") String token,
            @Query("data") String dataToken,
            @Query("platform") String platform);

    /**
     * 账号登录
     *
     * @param data
     * @param format
     * @return
     */
    @FormUrlEncoded
    @CookieJar
    @POST("api/method/login")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<Login> accountLogin(@Field("data") String data, @Query("format") String format);

    /**
     * 判断用户登录过期
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("account/tokenCheck")
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    Observable<BaseBean<CheckTokenBean>> checkToken(
            @FieldMap Map<String, String> params);

    /**
     * Sends a third-party account's details as form fields. env is the only int and goes out as
     * its decimal text; format goes in the query string, and tgId is sent as a header rather than
     * in the body.
     */
    @FormUrlEncoded
    @POST("api/umeng/callback.ashx")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_OPEN",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<Login> umengLogin(
            @Field("openid") String openid,
            @Field("token") String token,
            @Field("name") String nickName,
            @Field("iconurl") String iconUrl,
            @Field("appname") String platform,
            @Field("unionid") String unionid,
            @Field("env") int env,
            @Query("format") String format,
            @Header("tgid") String tgId);

    /**
     * Posts a single string field named data plus a format query to the BASE_URL_PASSPORT domain
     * and maps the reply to PhoneCodeBean; unlike gtRequestCode below, it does not target
     * BASE_URL_USER.
     */
    @FormUrlEncoded
    @POST("Auth/requestCode")
    @Headers({"Domain-Name: BASE_URL_PASSPORT",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    @FormUrlEncoded
    @POST("api/requestCode.ashx")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<GtGetPhoneCodeBean> gtRequestCode(@Field("data") String data, @Query("format") String format);

    @FormUrlEncoded
    @POST("api/method/mobileregister")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<Login> registeAccount(@Field("data") String data,
                                     @Query("format") String format,
                                     @Header("tgid") String tgId);

    /**
     * Uses the same form, query and header set as accountLogin and also returns Login; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("api/method/editmobile")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<Login> editMobile(@Field("data") String data, @Query("format") String format);

    /**
     * Same request and response shape as editMobile and accountLogin; only the path, smsverify,
     * differs.
     */
    @FormUrlEncoded
    @POST("api/method/smsverify")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<Login> smsverify(@Field("data") String data, @Query("format") String format);

    /**
     * This SMS login posts to BASE_URL_USER and returns Login, while loginFromServer below posts a
     * field map to BASE_URL_USER_CENTER. Their response types also differ: loginFromServer's
     * LoginBean is the imported common.bean.login class, whereas thirdLogin spells out
     * com.brarofen.login.bean.LoginBean, so the two are different classes.
     */
    @FormUrlEncoded
    @POST("api/method/smslogin")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://app.example"
    })
    Observable<Login> smsLogin(@Field("data") String data,
                               @Query("format") String format,
                               @Header("tgid") String tgId);

    /**
     * 第三方登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("account/thirdlogin")
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    Observable<BaseBean<com.brarofen.login.bean.LoginBean>> thirdLogin(
            @FieldMap Map<String, String> params,
            @Header("tgid") String tgId
    );

    /**
     * 发送验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("account/getSmscode")
    @Headers({"Domain-Name: BASE_URL_SDK_USER"})
    Observable<BaseBean> getServerSmsCode(
            @FieldMap Map<String, String> params
    );

    /**
     * 登录请求
     *
     * @param params 登录参数封装
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("account/smslogin")
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    Observable<BaseBean<LoginBean>> loginFromServer(
            @FieldMap Map<String, String> params,
            @Header("tgid") String tgId
    );
}
