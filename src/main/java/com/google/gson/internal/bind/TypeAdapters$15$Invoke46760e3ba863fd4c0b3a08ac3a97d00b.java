/*
 * Forwards invoke(obj, args) to a direct call: it casts obj to TypeAdapters$15 and args[0] to
 * JsonReader, calls read$$8327ce6999fda1c264c4d1859b40253d$$AndroidAOP and returns the result, and
 * any throwable, ClassCastException included, propagates unwrapped.
 */
package com.google.gson.internal.bind;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.stream.JsonReader;

public class TypeAdapters$15$Invoke46760e3ba863fd4c0b3a08ac3a97d00b implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        try {
            return ((TypeAdapters$15) obj).read$$8327ce6999fda1c264c4d1859b40253d$$AndroidAOP((JsonReader) args[0]);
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
