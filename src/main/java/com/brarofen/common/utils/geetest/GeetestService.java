package com.brarofen.common.utils.geetest;

import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.commonnet.interceptors.CookieJar;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 极验验证之后的请求：data 为 RSA 加密后的参数，其余为极验返回的校验字段
 */
public interface GeetestService {

    /**
     * 获取tgid（写入 cookie）
     */
    @GET("api/sendTGID.ashx")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<EmptyBean> gtGetTGID();

    /**
     * 获取短信验证码
     */
    @POST("api/requestCode.ashx?format=json")
    @FormUrlEncoded
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://www.example"})
    Observable<Login> gtRequestCode(@Field("data") String phoneNum,
                                    @Field("captcha_id") String captcha_id,
                                    @Field("lot_number") String lot_number,
                                    @Field("pass_token") String pass_token,
                                    @Field("gen_time") String gen_time,
                                    @Field("captcha_output") String captcha_output);

    /**
     * 账号密码登录
     */
    @POST("api/method/login?format=json")
    @FormUrlEncoded
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    Observable<Login> accPwdLogin(@Field("data") String data,
                                  @Field("captcha_id") String captcha_id,
                                  @Field("lot_number") String lot_number,
                                  @Field("pass_token") String pass_token,
                                  @Field("gen_time") String gen_time,
                                  @Field("captcha_output") String captcha_output);
}
