package com.brarofen.commonnet.interceptors;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * On a Retrofit service method: the connect, read and write timeouts of that call, in place of the
 * client's. RetrofitAnnotationInterceptor applies it.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Timeout {
    int value();

    TimeUnit unit();
}
