/*
 * Forwards invoke(obj, args) to a direct call: it casts obj to TypeAdapters$34$1 and args[0] to
 * JsonReader, calls read$$78584202b7f9292df06771e288705d6e$$AndroidAOP and returns its result as
 * is. args needs at least one element, and any throwable, ClassCastException included, propagates
 * unwrapped.
 */
package com.google.gson.internal.bind;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.stream.JsonReader;

public class TypeAdapters$34$1$Invokeb1ed3eda6a38a3cdf4618e208b3d8fc1 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        try {
            Object result;
            result = ((TypeAdapters$34$1) obj).read$$78584202b7f9292df06771e288705d6e$$AndroidAOP((JsonReader) args[0]);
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
