/*
 * Retrofit service of shared endpoints. Each method carries a Domain-Name header naming the
 * base-URL key it targets, and its path is relative to that base. Most calls return RxJava
 * Observables, which send nothing until subscribed. The two report calls return a Call, which does
 * nothing until the caller executes or enqueues it. The two face-certify methods share one path;
 * the second adds name and idCard query parameters, and Retrofit leaves out any that are null.
 */
package com.brarofen.android.network;

import com.brarofen.android.entity.OfflineH5Bean;
import com.brarofen.android.entity.OssTokenBean;
import com.brarofen.android.uitl.certification.BaseFaceRiskCertifyInitBean;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 公共组件服务模块
 */
public interface BaseCommonService {

    /**
     * 上传oss图片token等信息
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Oss/stsLog?format=json")
    Observable<BaseResp<OssTokenBean>> getOssToken();

    /**
     * 云盾人脸认证
     * <p>
     * 认证 服务器初始化接口 返回认证 sdk 初始化所需要的参数
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Face/riskCertifyInit?format=json")
    Observable<BaseFaceRiskCertifyInitBean> faceRiskCertifyInit();

    /**
     * 按姓名和身份证号初始化人脸认证
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Face/riskCertifyInit?format=json")
    Observable<BaseFaceRiskCertifyInitBean> faceRiskCertifyInitByName(@Query("name") String name,
                                                                       @Query("idCard") String idCard);

    /**
     * 获取离线包信息
     **/
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Api/getOfflineH5?format=json")
    Observable<OfflineH5Bean> getOfflineH5();

    /**
     * Form-encoded POST that carries the event payload as the single field p, sent to the
     * BASE_URL_REPORT base.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_REPORT")
    @POST("report")
    Call<ResponseBody> reportEvens2(
            @Field("p") String data
    );

    /**
     * Same request shape as reportEvens2, but sent to the BASE_URL_DD_REPORT base.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_DD_REPORT")
    @POST("report")
    Call<ResponseBody> reportEvens3(
            @Field("p") String data
    );

    /**
     * @param cid      id
     * @param content1 标题
     * @param content2 描述
     * @return BaseResp
     */
    @GET("share/addShareRoom?format=json")
    @Headers("Domain-Name: BASE_URL_Y")
    Observable<BaseResp> addShareRoom(@Query("cid") int cid,
                                      @Query("title") String content1,
                                      @Query("desc") String content2);
    /**
     * 实名认证
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Card/set?format=json")
    Observable<BaseResp<RespNoData>> goUserVerify(@Query("name") String realName,
                                                  @Query("idcard") String idNumber);

}
