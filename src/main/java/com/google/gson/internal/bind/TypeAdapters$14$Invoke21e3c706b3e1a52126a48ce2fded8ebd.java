/*
 * Forwards invoke(obj, args) to a direct call: it casts obj to TypeAdapters$14 and args[0] to
 * JsonReader, calls read$$20f9e973ecb117820393bad84c7d5398$$AndroidAOP and returns the result, and
 * any throwable, ClassCastException included, propagates unwrapped.
 */
package com.google.gson.internal.bind;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.stream.JsonReader;

public class TypeAdapters$14$Invoke21e3c706b3e1a52126a48ce2fded8ebd implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        try {
            return ((TypeAdapters$14) obj).read$$20f9e973ecb117820393bad84c7d5398$$AndroidAOP((JsonReader) args[0]);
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
