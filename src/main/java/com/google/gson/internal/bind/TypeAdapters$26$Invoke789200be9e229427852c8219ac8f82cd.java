/*
 * Forwards invoke(obj, args) to a direct call: it casts obj to TypeAdapters$26 and args[0] to
 * JsonReader, calls read$$0fbaf34d23e92bb1925378d10cebdbcf$$AndroidAOP and returns its result as
 * is. args needs at least one element, and any throwable, ClassCastException included, propagates
 * unwrapped.
 */
package com.google.gson.internal.bind;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.stream.JsonReader;

public class TypeAdapters$26$Invoke789200be9e229427852c8219ac8f82cd implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        try {
            Object result;
            result = ((TypeAdapters$26) obj).read$$0fbaf34d23e92bb1925378d10cebdbcf$$AndroidAOP((JsonReader) args[0]);
            Object resultValue = result;
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T  {
        // T is inferred as RuntimeException at the call, so checked throwables need no throws
        // clause.
        throw (T) throwable;
    }
}
