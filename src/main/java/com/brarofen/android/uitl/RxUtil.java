/*
 * Supplies a transformer for compose that subscribes upstream on the io scheduler and delivers
 * items on the Android main thread. applySchedulers returns the same kind of transformer.
 */
package com.brarofen.android.uitl;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换：上游在 io 线程执行，下游回到主线程
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return io_main();
    }
}
