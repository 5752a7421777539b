/*
 * Hands out Retrofit service proxies from one shared, lazily built Retrofit. Callers configure the
 * singleton first: setLogger, then setOkHttpConfiguration to build the shared OkHttpClient through
 * CommonProvider, then setRetrofitInterceptor. The first createService or createCommonService call
 * passes those values to createRetrofit and caches the result. Settings changed after that first
 * call do not reach the cached Retrofit.
 */
package com.brarofen.commonnet;

import com.brarofen.commonnet.interceptors.RetrofitAnnotationInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonServiceFactory {

    /**
     * These fields are static, so every caller shares the configuration and the client;
     * mOkHttpClient is also public and can be read or replaced from outside.
     */
    private static CommonProvider.OkHttpConfiguration mOkHttpConfiguration;
    public static OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    /**
     * Read only inside setOkHttpConfiguration, so it must be set before that call to affect the
     * client.
     */
    private boolean isLogger = false;

    private static RetrofitAnnotationInterceptor.ConfigurationOkHttp mConfigurationOkHttp;

    public static CommonServiceFactory getInstance() {
        return CommonServiceHolder.INSTANCE;
    }

    private static class CommonServiceHolder {
        private static final CommonServiceFactory INSTANCE = new CommonServiceFactory();
    }

    /**
     * Captures the client and interceptor configuration as they are now; if setOkHttpConfiguration
     * was never called, a null client is passed on.
     */
    public void createRetrofit() {
        // 占位地址，实际请求地址由 RetrofitAnnotationInterceptor 决定
        mRetrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .callFactory(new RetrofitAnnotationInterceptor(mOkHttpClient, mConfigurationOkHttp))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * 根据配置创建公共的 OkHttpClient
     */
    public CommonServiceFactory setOkHttpConfiguration(CommonProvider.OkHttpConfiguration mOkHttpConfiguration) {
        CommonServiceFactory.mOkHttpConfiguration = mOkHttpConfiguration;
        mOkHttpClient = CommonProvider.getCommonOkHttpClient(mOkHttpConfiguration, isLogger);
        return this;
    }

    public CommonServiceFactory setRetrofitInterceptor(RetrofitAnnotationInterceptor.ConfigurationOkHttp configurationOkHttp) {
        mConfigurationOkHttp = configurationOkHttp;
        return this;
    }

    public <S> S createCommonService(Class<S> service) {
        if (mRetrofit == null) {
            createRetrofit();
        }
        return mRetrofit.create(service);
    }

    public <S> S createService(Class<S> service) {
        if (mRetrofit == null) {
            createRetrofit();
        }
        return mRetrofit.create(service);
    }

    public CommonServiceFactory setLogger(boolean b) {
        isLogger = b;
        return this;
    }
}
