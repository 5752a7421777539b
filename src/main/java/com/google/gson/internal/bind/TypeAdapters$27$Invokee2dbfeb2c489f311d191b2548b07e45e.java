/*
 * Forwards invoke(obj, args) to a direct call: it casts obj to TypeAdapters$27 and args[0] to
 * JsonReader, calls read$$fb12f0d9c04b289b20ae880f43ce26fb$$AndroidAOP and returns the result, and
 * any throwable, ClassCastException included, propagates unwrapped.
 */
package com.google.gson.internal.bind;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.stream.JsonReader;

public class TypeAdapters$27$Invokee2dbfeb2c489f311d191b2548b07e45e implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        try {
            return ((TypeAdapters$27) obj).read$$fb12f0d9c04b289b20ae880f43ce26fb$$AndroidAOP((JsonReader) args[0]);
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
