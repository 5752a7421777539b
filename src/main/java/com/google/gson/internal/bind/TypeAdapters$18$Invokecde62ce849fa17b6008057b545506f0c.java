/*
 * Forwards invoke(obj, args) to a direct call: it casts obj to TypeAdapters$18 and args[0] to
 * JsonReader, calls read$$d948f636f23d9dc08dba25a1445ad179$$AndroidAOP and returns the result, and
 * any throwable, ClassCastException included, propagates unwrapped.
 */
package com.google.gson.internal.bind;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.stream.JsonReader;

public class TypeAdapters$18$Invokecde62ce849fa17b6008057b545506f0c implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        try {
            return ((TypeAdapters$18) obj).read$$d948f636f23d9dc08dba25a1445ad179$$AndroidAOP((JsonReader) args[0]);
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
