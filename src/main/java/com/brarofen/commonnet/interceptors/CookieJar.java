package com.brarofen.commonnet.interceptors;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a Retrofit service method: the call goes through the client that the app's
 * RetrofitAnnotationInterceptor.ConfigurationOkHttp set up (its cookie jar), so it sends and keeps
 * cookies. RetrofitAnnotationInterceptor applies it.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CookieJar {
}
