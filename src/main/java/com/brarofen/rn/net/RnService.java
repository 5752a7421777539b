/*
 * Retrofit interface whose calls return RxJava Observables. dynamicGet and dynamicPost take the
 * complete URL at call time and hand back the unparsed ResponseBody. getOssToken uses a fixed
 * relative path plus a Domain-Name header.
 */
package com.brarofen.rn.net;

import com.brarofen.android.entity.OssTokenBean;
import com.brarofen.android.entity.base.BaseBean1;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RnService {

    @GET
    Observable<ResponseBody> dynamicGet(@Url String url, @QueryMap Map<String, String> queryParamsMap);

    @POST
    Observable<ResponseBody> dynamicPost(@Url String url, @Body RequestBody body);

    @Headers({"Domain-Name: BASE_URL_U"})
    @GET("Oss/sts?format=json")
    Observable<BaseBean1<OssTokenBean>> getOssToken();
}
