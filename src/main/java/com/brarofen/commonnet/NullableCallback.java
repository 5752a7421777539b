/*
 * Groups one-, two- and three-argument callback interfaces that return nothing, each usable as a
 * lambda target.
 */
package com.brarofen.commonnet;

public class NullableCallback {

    @FunctionalInterface
    public interface Consumer<T> {
        void accept(T t);
    }

    @FunctionalInterface
    public interface BiConsumer<T1, T2> {
        void accept(T1 t1, T2 t2);
    }

    @FunctionalInterface
    public interface TriConsumer<T1, T2, T3> {
        void accept(T1 t1, T2 t2, T3 t3);
    }


}
