/*
 * Forwards invoke(obj, args) to a direct call: it casts obj to TypeAdapters$26 and args[0] to
 * JsonReader, calls read$$1f470ab40e16463e3d8c6b5b528c90da$$AndroidAOP and returns the result, and
 * any throwable, ClassCastException included, propagates unwrapped.
 */
package com.google.gson.internal.bind;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.stream.JsonReader;

public class TypeAdapters$26$Invoke211fd2b5136f9b02764d0e2acb799a36 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        try {
            return ((TypeAdapters$26) obj).read$$1f470ab40e16463e3d8c6b5b528c90da$$AndroidAOP((JsonReader) args[0]);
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
